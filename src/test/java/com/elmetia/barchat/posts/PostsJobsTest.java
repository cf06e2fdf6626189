/*
 * Drives the app's post screens under Robolectric, with each test seeding members and posts
 * through Jobs, signing in, clicking real views and then waiting until the store behind
 * Jobs.server() or the screens' own lists show the result. The helpers at the bottom reach screens
 * by tab and menu taps (feed, publishMenu, myPosts) and fake the phone's media (photo, shoot,
 * write). They also find rows by the text they display (row, shows) and drain the queue of started
 * screens (started). Several checks read static lists of the app,
 * ShowListFragment.localeShowDatas, TopicMineActivity.showLists and ImgContent, so what one screen
 * loaded stays visible to later steps.
 */
package com.elmetia.barchat.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elmetia.barchat.support.Jobs.find;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.ImageBrowserActivity;
import com.elmetia.barchat.ui.InvateLaunchAcivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.MeteorVaseActivity;
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.TopicMineActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.fragments.FindModuleFragment;
import com.elmetia.barchat.ui.fragments.MineFragment;
import com.elmetia.barchat.ui.fragments.ShowListFragment;
import com.elmetia.barchat.ui.pubshow.ImageFilterActivity;
import com.elmetia.barchat.ui.pubshow.ImageGridActivity;
import com.elmetia.barchat.ui.pubshow.ImgContent;
import com.elmetia.barchat.ui.pubshow.PhotoActivity;
import com.elmetia.barchat.ui.pubshow.PhotoListActivity;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.widget.MainTabHost;
import com.global.barchat.R;

/** Posts: the feed, publishing with photos, crop and filter, comments, my posts, camera, drift bottle, cover girls. */
@RunWith(RobolectricTestRunner.class)
public class PostsJobsTest {

	/** The phone's storage card is in, as the photo screens expect. */
	@Before
	public void card() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Runs what the last click left queued (ButterKnife re-enables its clicks on the next frame). */
	@After
	public void idle() {
		Jobs.settle(100);
	}

	@Test
	public void theFeedLoadsMorePraisesAndOpensPhotosAndChat() {
		// The author only exists on the server; a different member signs in below, so the praise
		// and chat buttons act on someone else's post.
		User author = Jobs.member("13900001301", "小红", 2);
		// Ten posts in all against a first page of eight, so the oldest text post must wait for
		// the footer's next page, as the asserts below check.
		for (int i = 1; i <= 8; i++)
			post(author, "第" + i + "条", null);
		// Several photos are one comma-separated string of keys in img_org, which the row's grid
		// turns into cells.
		post(author, "四张照片", "bucket/show/1/a.jpg,bucket/show/1/b.jpg,bucket/show/1/c.jpg,bucket/show/1/d.jpg");
		long id = post(author, "今晚一起喝", "bucket/show/1/a.jpg");
		Jobs.signIn("13900001302", "小刚", 1);
		ListView list = (ListView) feed((MainActivity) Jobs.launch()).getView().findViewById(R.id.fragment_listview);
		Jobs.waitFor("the first page", () -> has(ShowListFragment.localeShowDatas, "今晚一起喝"));
		assertEquals(8, ShowListFragment.localeShowDatas.size());
		assertFalse(has(ShowListFragment.localeShowDatas, "第1条"));
		// The adapter's last position is the load-more footer, not a post.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer
		Jobs.waitFor("the next page", () -> has(ShowListFragment.localeShowDatas, "第1条"));
		row(list, "今晚一起喝").findViewById(R.id.show_list_praise_butn).performClick();
		// Waiting on both the stored count and the row's text proves the screen redrew, not only
		// that the request arrived.
		Jobs.waitFor("the praise", () -> Jobs.server().store.find("posts", "id", id).getIntValue("praise_num") == 1
				&& "1".equals(praises(list, "今晚一起喝")));
		// A second tap on the same button withdraws the praise, bringing both counts back to zero.
		row(list, "今晚一起喝").findViewById(R.id.show_list_praise_butn).performClick();
		Jobs.waitFor("the praise withdrawn", () -> Jobs.server().store.find("posts", "id", id).getIntValue("praise_num") == 0
				&& "0".equals(praises(list, "今晚一起喝")));
		// Empties the queue of started screens, so the next started() can only return what this
		// click asked for.
		started();
		row(list, "今晚一起喝").findViewById(R.id.show_item_bg_img).performClick();
		assertEquals(ImageBrowserActivity.class.getName(), started().getComponent().getClassName());
		// four photos: two, a gap, two; the fourth photo opens the browser on the fourth picture
		AdapterView<?> grid = (AdapterView<?>) row(list, "四张照片").findViewById(R.id.show_item_gridview);
		grid.getAdapter().getView(0, null, grid);
		assertEquals(5, grid.getAdapter().getCount());
		// Cell 4 maps to picture index 3 because the gap cell is skipped: cells 0, 1, 3, 4 hold
		// pictures 0 to 3.
		grid.getAdapter().getView(4, null, grid).findViewById(R.id.myphoto_item_img).performClick();
		Intent browser = started();
		// The browser receives every path of the post, not only the tapped one, plus the index to
		// open on.
		String[] pictures = ((MyPhotoEntity) browser.getSerializableExtra("photos")).getResultFilePaths();
		assertEquals(4, pictures.length);
		assertEquals("opens on the fourth picture", 3, browser.getIntExtra("position", -1));
		assertTrue(pictures[3], pictures[3].endsWith("/d.jpg"));
		row(list, "今晚一起喝").findViewById(R.id.show_item_send_msg).performClick();
		Intent chat = started();
		assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is addressed to the author's id as a string.
		assertEquals(String.valueOf(author.getM_id()), chat.getStringExtra(ChatDetailActivity.EXTRA_KEY_TARGETID_TYPE));
	}

	@Test
	public void publishAPostWithAPhotoFromTheAlbum() throws Exception {
		User me = Jobs.signIn("13900001311", "小刚", 1);
		// Both pictures go into the media store before launch, so the album screen lists them when
		// it first queries.
		photo("IMG_0001.jpg");
		photo("IMG_0002.jpg");
		MainActivity main = (MainActivity) Jobs.launch();
		publishMenu(main);
		ShowEdtPublishOSSActivity editor = Jobs.next(ShowEdtPublishOSSActivity.class);
		Jobs.click(editor, R.id.titlebar_right_tv);
		// With neither text nor photo, publishing stops at a toast and the editor stays open.
		assertEquals("an empty post", editor.getString(R.string.show_no_content), Jobs.toast());
		// While no photo is chosen, cell 0 of the selected grid opens the choose-picture popup.
		tapItem((AdapterView<?>) editor.findViewById(R.id.selectedPhotoGridview), 0);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		PhotoListActivity albums = Jobs.next(PhotoListActivity.class);
		tapItem((AdapterView<?>) albums.findViewById(R.id.gridview), 0);
		ImageGridActivity pictures = Jobs.next(ImageGridActivity.class);
		AdapterView<?> pics = (AdapterView<?>) pictures.findViewById(R.id.gridview);
		// Each picture is chosen by clicking its image view inside the cell, not by an item click
		// on the grid.
		pics.getAdapter().getView(0, null, pics).findViewById(R.id.image).performClick();
		pics.getAdapter().getView(1, null, pics).findViewById(R.id.image).performClick();
		Jobs.click(pictures, R.id.complete);
		// Completing returns to a new editor instance, which Jobs.next picks up.
		editor = Jobs.next(ShowEdtPublishOSSActivity.class);
		// ImgContent.max is static and counts the photos the editor has prepared.
		Jobs.waitFor("the photos prepared", () -> ImgContent.max == 2);
		// Once photos are chosen, cell 0 opens a preview screen instead of the popup.
		tapItem((AdapterView<?>) editor.findViewById(R.id.selectedPhotoGridview), 0);
		assertEquals(PhotoActivity.class.getName(), started().getComponent().getClassName());
		Jobs.type(editor, R.id.show_content_edt, "周末的酒");
		// the two uploads end together: one is slow between noting its key and comparing, and the other's comes meanwhile
		final java.util.concurrent.CountDownLatch both = new java.util.concurrent.CountDownLatch(2);
		// The editor's private list of uploaded keys is swapped by reflection; each add blocks on
		// a shared latch of two, for at most one second, so both completions run at once.
		org.robolectric.util.ReflectionHelpers.setField(editor, "uploadSuccessFileNames", new java.util.ArrayList<String>() {
			@Override
			public boolean add(String key) {
				synchronized (this) {
					super.add(key);
				}
				both.countDown();
				try {
					both.await(1, java.util.concurrent.TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return true;
			}
		});
		// Publishing now uploads the two photos and must still store exactly one post.
		Jobs.click(editor, R.id.titlebar_right_tv);
		Jobs.waitFor("the post", () -> Jobs.server().store.find("posts", "text", "周末的酒") != null);
		for (String key : Jobs.server().store.find("posts", "text", "周末的酒").getString("img_org").split(",")) {
			// Every key lies under the signed-in member's folder and has its bytes in the store.
			assertTrue(key, key.startsWith("bucket/show/" + me.getM_id() + "/"));
			assertNotNull("uploaded", Jobs.server().store.file(key));
		}
		Jobs.waitFor("the post in the feed", () -> has(ShowListFragment.localeShowDatas, "周末的酒"));
		myPosts(main);
		Jobs.waitFor("in my posts", () -> has(TopicMineActivity.showLists, "周末的酒"));
		// Overlapping completions must not each create a post.
		assertEquals("stored once", 1, Jobs.server().store.all("posts", "text", "周末的酒").size());
	}

	/** Filters read real pixels: native graphics (the JVM needs --add-opens java.base/java.io=ALL-UNNAMED). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTakenPhotoIsCroppedAndFilteredBeforeItIsPublished() throws Exception {
		User me = Jobs.signIn("13900001331", "小刚", 1);
		publishMenu((MainActivity) Jobs.launch());
		// Built through a controller from the intent the menu queued, so the test can pause,
		// resume and hand it new intents.
		ActivityController<ShowEdtPublishOSSActivity> c = Robolectric.buildActivity(ShowEdtPublishOSSActivity.class, started()).setup();
		ShowEdtPublishOSSActivity editor = c.get();
		tapItem((AdapterView<?>) editor.findViewById(R.id.selectedPhotoGridview), 0);
		Jobs.clickPopup(R.id.popup_choosepic_take);
		// Paused as the camera screen would cover it.
		c.pause();
		Intent camera = started();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's job: a 120 by 160 grey JPEG written where the editor's request pointed,
		// then RESULT_OK delivered back, which makes the editor ask for a crop.
		shoot(camera, 120, 160);
		Shadows.shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = started();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop's output, 110 by 100, written to the crop request's own output path.
		shoot(crop, 110, 100);
		Shadows.shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
		Intent edit = started();
		ImageFilterActivity filters = Jobs.start(ImageFilterActivity.class, edit);
		RecyclerView strip = (RecyclerView) filters.findViewById(R.id.image_filter_recyleview);
		// The strip is not laid out, so a holder is made and bound by hand; position 1 is the
		// second filter in its adapter.
		RecyclerView.ViewHolder scene = strip.getAdapter().createViewHolder(strip, 0);
		strip.getAdapter().bindViewHolder(scene, 1);
		scene.itemView.findViewById(R.id.itemview).performClick();
		// Applying a filter shows a dialog that closes when the picture is done.
		Jobs.waitFor("the filtered picture", () -> !ShadowDialog.getLatestDialog().isShowing());
		Jobs.click(filters, R.id.photo_bt_enter);
		// The filter screen's result code and intent go back to the editor as its activity result.
		Shadows.shadowOf(editor).receiveResult(edit, Shadows.shadowOf(filters).getResultCode(), Shadows.shadowOf(filters).getResultIntent());
		Intent back = started();
		assertEquals(ShowEdtPublishOSSActivity.class.getName(), back.getComponent().getClassName());
		// The editor asked for itself again; the new intent plus resume lets it take the edited
		// photo.
		c.newIntent(back).resume();
		Jobs.waitFor("the photo prepared", () -> ImgContent.max == 1);
		assertEquals(1, ImgContent.imgAdrrsList.size());
		Jobs.click(editor, R.id.butn_pubshow_send);
		Jobs.waitFor("the post", () -> Jobs.server().store.find("posts", "user_id", me.getM_id()) != null);
		// One photo makes img_org a single key, whose stored bytes are decoded here.
		byte[] sent = Jobs.server().store.file(Jobs.server().store.find("posts", "user_id", me.getM_id()).getString("img_org"));
		Bitmap published = BitmapFactory.decodeByteArray(sent, 0, sent.length);
		int p = published.getPixel(published.getWidth() / 2, published.getHeight() / 2);
		// GRAY has equal red and blue, so a centre pixel whose red and blue differ by more than 20
		// can only come from the filter.
		assertTrue("the filtered picture, not the grey photo", Math.abs(Color.red(p) - Color.blue(p)) > 20);
	}

	@Test
	public void readAPostCommentPraiseReportAndTheAuthorIsTold() {
		User author = Jobs.member("13900001321", "小红", 2);
		long id = post(author, "来喝一杯", null);
		// A second member's comment is stored straight through the same server call, before the
		// reader opens the screen.
		JSONObject c = new JSONObject();
		c.put("club_show_diz_id", id);
		c.put("user_follow_id", Jobs.member("13900001322", "小李", 1).getM_id());
		c.put("type", 2);
		c.put("text", "我也去");
		Jobs.call("orgshowdizpraisev4", c);
		Jobs.signIn("13900001323", "小刚", 1);
		ListView list = (ListView) feed((MainActivity) Jobs.launch()).getView().findViewById(R.id.fragment_listview);
		Jobs.waitFor("the feed", () -> has(ShowListFragment.localeShowDatas, "来喝一杯"));
		// The comment icon on the feed row opens the post's comment screen.
		row(list, "来喝一杯").findViewById(R.id.show_coment_view).performClick();
		ShowCommentAcivity screen = Jobs.next(ShowCommentAcivity.class);
		ListView comments = (ListView) screen.findViewById(R.id.detail_comment_listview);
		Jobs.waitFor("the comments", () -> row(comments, "我也去") != null);
		// The comment list's top row shows the post itself, found by its text.
		View top = row(comments, "来喝一杯");
		top.findViewById(R.id.show_detail_praise).performClick();
		// Praising must raise the count and also queue a notice to the author.
		Jobs.waitFor("the praise and its notice", () -> Jobs.server().store.find("posts", "id", id).getIntValue("praise_num") == 1
				&& notice(author, "MeetIM_Praise_Or_Comment"));
		Jobs.type(screen, R.id.chat_et_content, "几点？");
		Jobs.click(screen, R.id.chat_btn_send);
		Jobs.waitFor("the comment and its notice", () -> Jobs.server().store.find("comments", "text", "几点？") != null
				&& notice(author, "几点？"));
		// The comment is tied to the post's author, not to the reader who wrote it.
		assertEquals(author.getM_id(), Jobs.server().store.find("comments", "text", "几点？").getLong("user_publish_id"));
		Jobs.click(screen, R.id.titlebar_right_tv);
		ListView reasons = null;
		// The report reasons are the ListView inside whichever shown dialog has one; if none is
		// found, tapItem is handed null.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && find(d.getWindow().getDecorView(), ListView.class) != null)
				reasons = find(d.getWindow().getDecorView(), ListView.class);
		tapItem(reasons, 0);
		Jobs.waitFor("the report", () -> Jobs.server().store.find("accusations", "accused_diz_id", id) != null);
		// Drained so the head tap's screen is the one checked next.
		started();
		top.findViewById(R.id.show_detail_head_img).performClick();
		assertEquals(UserDetailActivity.class.getName(), started().getComponent().getClassName());
		// The pause lets the row take another click, as the @After step explains.
		Jobs.settle(100);
		top.findViewById(R.id.show_detail_chat).performClick();
		assertEquals(String.valueOf(author.getM_id()), started().getStringExtra(ChatDetailActivity.EXTRA_KEY_TARGETID_TYPE));
	}

	@Test
	public void myPostsFromTheMineTabAndDeleteOne() {
		User me = Jobs.signIn("13900001341", "小刚", 1);
		post(me, "第一条", null);
		long second = post(me, "第二条", null);
		TopicMineActivity mine = myPosts((MainActivity) Jobs.launch());
		Jobs.waitFor("my posts", () -> has(TopicMineActivity.showLists, "第一条") && has(TopicMineActivity.showLists, "第二条"));
		// The delete icon opens a confirm dialog; the next line confirms.
		row((ListView) mine.findViewById(R.id.topic_listview), "第二条").findViewById(R.id.show_item_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_order).performClick();
		// The post must leave both the server and the static list, while the other post stays.
		Jobs.waitFor("the post deleted", () -> Jobs.server().store.find("posts", "id", second) == null
				&& !has(TopicMineActivity.showLists, "第二条"));
		assertTrue(has(TopicMineActivity.showLists, "第一条"));
	}

	@Test
	public void takeAPhotoWithTheInAppCameraAndPublishIt() {
		User me = Jobs.signIn("13900001351", "小刚", 1);
		InvateLaunchAcivity camera = Jobs.start(InvateLaunchAcivity.class);
		// Gives the camera screen time to set itself up before the shutter.
		Jobs.settle(300);
		// The first shutter press takes a picture and marks the button with a tag; the second,
		// after typing, publishes.
		Jobs.click(camera, R.id.btn_shutter);
		assertNotNull("the picture taken", camera.findViewById(R.id.btn_shutter).getTag());
		Jobs.type(camera, R.id.invate_content_edt, "现场");
		Jobs.click(camera, R.id.btn_shutter);
		Jobs.waitFor("the post", () -> Jobs.server().store.find("posts", "text", "现场") != null);
		JSONObject post = Jobs.server().store.find("posts", "text", "现场");
		assertEquals(me.getM_id(), post.getLong("user_id"));
		assertNotNull("uploaded", Jobs.server().store.file(post.getString("img_org")));
	}

	@Test
	public void throwADriftBottleFromTheSkyMapAndSomeoneIsToldTheWish() throws Exception {
		// A second member exists so the wish has someone to reach besides the thrower.
		Jobs.member("13900001361", "小红", 2);
		User me = Jobs.signIn("13900001362", "小刚", 1);
		Uri picture = photo("IMG_0002.jpg");
		MainActivity main = (MainActivity) Jobs.launch();
		// The scan button, then a table code scanned through Jobs, leads to the table's sky map.
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.newIntent(main);
		Jobs.scan(main, "http://www.app.example:8088/app-manage/api/download.do?qr_code=T2-4", false);
		Jobs.click(Jobs.next(BarTableSkyMapActivity.class), R.id.map_game_floatingbottle_btn);
		MeteorVaseActivity bottle = Jobs.next(MeteorVaseActivity.class);
		Jobs.type(bottle, R.id.et_input_wish, "想认识新朋友");
		Jobs.click(bottle, R.id.butn_make_vow);
		// A wish without a picture is refused with the choose-picture hint.
		assertEquals("no picture yet", bottle.getString(R.string.show_choose_pic_hint), Jobs.toast());
		Jobs.click(bottle, R.id.butn_add_image);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		Intent album = started();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// The picker's answer carries the picture inserted earlier.
		Shadows.shadowOf(bottle).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
		Jobs.settle(1000);
		Jobs.click(bottle, R.id.butn_make_vow);
		Jobs.waitFor("the bottle", () -> Jobs.server().store.find("posts", "text", "想认识新朋友") != null);
		JSONObject wish = Jobs.server().store.find("posts", "text", "想认识新朋友");
		// Posts seeded through post() use diz_type 2; the bottle is stored with 3.
		assertEquals(3, wish.getIntValue("diz_type"));
		assertNotNull("uploaded", Jobs.server().store.file(wish.getString("img_org")));
		boolean told = false;
		// Looks through the chat queue for a message from the thrower that carries the wish.
		for (JSONObject m : Jobs.server().store.list("imQueue"))
			told |= String.valueOf(me.getM_id()).equals(m.getString("senderUserId")) && String.valueOf(m.get("content")).contains("想认识新朋友");
		assertTrue("the wish in someone's chat", told);
		Jobs.waitFor("the wish cleared", () -> ((TextView) bottle.findViewById(R.id.et_input_wish)).getText().length() == 0);
		Jobs.type(bottle, R.id.et_input_wish, "再扔一个");
		Jobs.click(bottle, R.id.butn_make_vow);
		// The picture is used up by the first wish, so the second throw gets the same hint.
		assertEquals("the photo went with the first wish", bottle.getString(R.string.show_choose_pic_hint), Jobs.toast());
		Jobs.settle(1000);
		// The pause above gives a wrongly sent request time to land before this check.
		assertNull("not thrown with the old photo", Jobs.server().store.find("posts", "text", "再扔一个"));
	}

	@Test
	public void myPostsShowEachPostOnceAfterPublishingTwiceFromThere() {
		User me = Jobs.signIn("13900001371", "小刚", 1);
		post(me, "昨晚", null);
		MainActivity main = (MainActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(4).performClick();
		Jobs.settle(500);
		// Cell 4 of the mine menu is "my posts", as in myPosts, but here the screen is built
		// through a controller so it can be paused and resumed.
		tapItem((AdapterView<?>) fragment(main, MineFragment.class).getView().findViewById(R.id.mine_fragment_menu_gridview), 4);
		ActivityController<TopicMineActivity> c = Robolectric.buildActivity(TopicMineActivity.class, started()).setup();
		try {
			Jobs.waitFor("my posts", () -> has(TopicMineActivity.showLists, "昨晚"));
			for (String text : new String[] { "今晚", "明晚" }) {
				// The right title button on my posts opens the editor; the list is paused while
				// the editor covers it.
				Jobs.click(c.get(), R.id.titlebar_right_tv);
				c.pause();
				ShowEdtPublishOSSActivity editor = Jobs.next(ShowEdtPublishOSSActivity.class);
				Jobs.type(editor, R.id.show_content_edt, text);
				Jobs.click(editor, R.id.titlebar_right_tv);
				// The editor finishing marks the publish as done.
				Jobs.waitFor("the post " + text, () -> editor.isFinishing());
				// Each resume may reload the static list, so reloads must not add posts twice.
				c.resume();
			}
			Jobs.waitFor("the new posts", () -> has(TopicMineActivity.showLists, "明晚"));
			// Lets late reloads land before counting: one seeded post plus two new ones make 3.
			Jobs.settle(1000);
			assertEquals("each post once", 3, TopicMineActivity.showLists.size());
		} finally {
			c.pause().stop().destroy(); // its list is static: the next test starts empty
		}
	}

	/**
	 * Stores a post straight through the server call, bypassing the app; imgs is null for a text
	 * post, and the new id is read from the JSON reply.
	 */
	static long post(User author, String text, String imgs) {
		JSONObject p = new JSONObject();
		p.put("user_id", author.getM_id());
		p.put("text", text);
		p.put("img_org", imgs);
		p.put("diz_type", 2);
		p.put("is_anonymous", 2);
		return JSONObject.parseObject(Jobs.call("orgshowdizaddasyncro", p)).getLongValue("id");
	}

	/** The find tab's post feed on the main screen: the 发现 tab, then its second page. */
	static ShowListFragment feed(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainTabHost.TYPE_TAB_SHOW).performClick();
		// Inside the find tab this header switches find_viewpager to its posts page, page 1.
		Jobs.click(main, R.id.show_tab_regal);
		Jobs.settle(1500);
		// Both pagers are checked so a missed tap fails here, not later in the feed.
		assertEquals(MainTabHost.TYPE_TAB_SHOW, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("the posts page", 1, ((ViewPager) main.findViewById(R.id.find_viewpager)).getCurrentItem());
		return fragment(main, ShowListFragment.class);
	}

	/** The find tab's publish menu: "publish a post"; returns the screen it asks for. */
	static Intent publishMenu(MainActivity main) {
		// The publish button sits on the find tab's title bar, so the feed is opened first.
		feed(main);
		fragment(main, FindModuleFragment.class).getView().findViewById(R.id.titlebar_back).performClick();
		Jobs.settle(300);
		// The popup entry with this id is the publish-a-post item.
		Jobs.clickPopup(R.id.btn_send_gifts_rose);
		// Peeked, not taken, so the intent stays queued for started() or Jobs.next.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** The mine tab's "my posts". */
	static TopicMineActivity myPosts(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(4).performClick();
		Jobs.settle(500);
		// Cell 4 of the mine menu grid is "my posts".
		tapItem((AdapterView<?>) fragment(main, MineFragment.class).getView().findViewById(R.id.mine_fragment_menu_gridview), 4);
		return Jobs.next(TopicMineActivity.class);
	}

	/**
	 * Returns the first fragment of the type among the activity's top-level support fragments;
	 * fragments held by child managers are not searched, and a miss fails the test with the type's
	 * name.
	 */
	static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** A photo on the phone: a JPEG saved through the media store, where the album pickers find it. */
	static Uri photo(String name) throws Exception {
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
		Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		// The DATA column gives the file path the media store assigned, where the JPEG is then
		// written.
		Cursor c = media.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		// A 64 by 48 grey JPEG, small enough for the pickers' thumbnails.
		write(new File(c.getString(0)), 64, 48);
		c.close();
		return uri;
	}

	/** What the device's camera or crop screen does: writes a picture where the app asked (extra output). */
	static void shoot(Intent request, int w, int h) throws Exception {
		// The request's EXTRA_OUTPUT Uri names the file the app will read back.
		write(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), w, h);
	}

	static void write(File file, int w, int h) throws Exception {
		// The output folder may not exist yet.
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A uniform grey, so any change of colour can only come from an edit.
		b.eraseColor(Color.GRAY);
		FileOutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** Taps a cell of a grid or list as the user would (the cell drawn by its own adapter). */
	static void tapItem(AdapterView<?> grid, int position) {
		// The cell's view comes fresh from the adapter and its position doubles as the id; the
		// pause lets the click's work run.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Jobs.settle(300);
	}

	/** The screen the app asked for last, not started. */
	static Intent started() {
		// getNextStartedActivity removes each intent it returns, so the loop empties the queue and
		// keeps the last one, or null when nothing was asked for.
		Intent last = null, next;
		while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			last = next;
		return last;
	}

	/** The row the list shows with this text (drawn by the list's own adapter), or null. */
	static View row(ListView list, String text) {
		// Each row is drawn fresh with no recycled view, so rows off screen count too; the first
		// match wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (shows(v, text))
				return v;
		}
		return null;
	}

	/**
	 * Depth-first over the view tree, matching a TextView's whole text exactly.
	 */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** The praise count the row of this post shows. */
	static String praises(ListView list, String text) {
		// If no row shows the text, row gives null and this call fails.
		return ((TextView) row(list, text).findViewById(R.id.show_item_praise_num_tv)).getText().toString();
	}

	/**
	 * Exact match on the post text, used on the app's static post lists.
	 */
	static boolean has(List<ShowEntity> posts, String text) {
		for (ShowEntity e : posts)
			if (text.equals(e.getText()))
				return true;
		return false;
	}

	/** A notice waiting in the member's chat, holding this text. */
	static boolean notice(User to, String text) {
		// Matches the member id against the message's receiver and looks for the text anywhere in
		// its content.
		for (JSONObject m : Jobs.server().store.list("imQueue"))
			if (to.getM_id().equals(m.getLong("receiver")) && String.valueOf(m.get("content")).contains(text))
				return true;
		return false;
	}
}
