/*
 * Robolectric tests for invitations, the bar activities members publish and join. Each test sets
 * up its invitations, enrolments and likes through direct server calls (publish, enrolled,
 * Jobs.call), signs a member in and launches the main screen, then walks the screens and checks
 * the records in Jobs.server().store: acts, enrolls, actFollows, accusations, sms and users'
 * wallets. Lists are read through their own adapters by the row helpers, which match an item's
 * JSON key, so a row can be found and clicked without depending on the list's layout. Times are
 * offsets in milliseconds from now, built from HOUR and DAY, and negative offsets give invitations
 * that have already started or ended. Screens started for a result, such as the city picker and
 * the photo album, are driven by hand, and the result is passed back to the screen that asked for
 * it.
 */
package com.elmetia.barchat.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elmetia.barchat.support.Jobs.dialogList;
import static com.elmetia.barchat.support.Jobs.find;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.fragments.FindModuleFragment;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.ui.fragments.MineActFragment;
import com.elmetia.barchat.ui.fragments.MineFragment;
import com.elmetia.barchat.ui.invitation.ActComplaintSucceedActivity;
import com.elmetia.barchat.ui.invitation.InvitationApplyActivity;
import com.elmetia.barchat.ui.invitation.InvitationAuditStateActivity;
import com.elmetia.barchat.ui.invitation.InvitationCityChangeActivity;
import com.elmetia.barchat.ui.invitation.InvitationComplaintActivity;
import com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity;
import com.elmetia.barchat.ui.invitation.InvitationGradeActivity;
import com.elmetia.barchat.ui.invitation.InvitationSearchActivity;
import com.elmetia.barchat.ui.invitation.MineInvitationActivity;
import com.elmetia.barchat.ui.invitation.MineInvitationEnrollInfoActivity;
import com.elmetia.barchat.ui.invitation.PublishInvitationActivity;
import com.elmetia.barchat.ui.pubshow.ImageGridActivity;
import com.elmetia.barchat.ui.pubshow.ImageItem;
import com.elmetia.barchat.ui.pubshow.ImgContent;
import com.elmetia.barchat.ui.pubshow.PhotoListActivity;
import com.elmetia.barchat.widget.spinnerwheel.AbstractWheel;
import com.global.barchat.R;

/** Invitations (bar activities): list, search, publish, detail, enrol, my invitations, rating, complaint. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

	/**
	 * HOUR is 3,600,000 ms and DAY is 86,400,000 ms; for example, publish(..., DAY, 2 * DAY)
	 * starts tomorrow and ends the day after.
	 */
	static final long HOUR = 3600000L, DAY = 24 * HOUR;

	@Test
	public void listByCityAndLikeFromTheRow() {
		User host = Jobs.member("13900001401", "阿花", 2);
		// Before each act, the host's last_city is recorded, so the same host publishes one act
		// from each city.
		publish(host, "上海市", "外滩派对", 3, 0, DAY, 2 * DAY);
		final JSONObject beijing = publish(host, "北京市", "三里屯夜场", 3, 0, DAY, 2 * DAY);
		Jobs.signIn("13900001402", "小李", 1);
		final Activity main = Jobs.launch();
		View tab = fragment(main, InvitationListFragment.class).getView();
		final ListView list = (ListView) tab.findViewById(R.id.fragment_listview);
		// The list first shows only the Shanghai act.
		waitForRow(list, "外滩派对");
		assertNull(row(list, "三里屯夜场"));
		// The city picker is not opened until the version info, which carries the cities, has been
		// stored.
		Jobs.waitFor("the version info (cities)", new Callable<Boolean>() {
			public Boolean call() {
				return VersionInfo.getVersionInfo(main) != null;
			}
		});

		// The city view starts the picker for a result; the test starts the picker with that same
		// intent and hands its result code and intent back to main itself.
		tab.findViewById(R.id.invitation_top_city_textview).performClick();
		Intent asked = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		InvitationCityChangeActivity cities = Jobs.start(InvitationCityChangeActivity.class, asked);
		// Clicking item 1 picks the city and finishes the picker.
		Shadows.shadowOf((ListView) cities.findViewById(R.id.city_change_listview)).performItemClick(1);
		assertTrue(cities.isFinishing());
		Shadows.shadowOf(main).receiveResult(asked, Shadows.shadowOf(cities).getResultCode(),
				Shadows.shadowOf(cities).getResultIntent());
		// After the result, the list holds the Beijing act and no longer the Shanghai one.
		Jobs.waitFor("the Beijing list", new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "三里屯夜场") != null && row(list, "外滩派对") == null;
			}
		});

		// Liking from the row adds one follow of type 3 to the act and changes the row's state
		// text.
		row(list, "三里屯夜场").findViewById(R.id.invitation_praise_butn).performClick();
		Jobs.waitFor("the like", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().equals("喜欢成功");
			}
		});
		assertEquals(1, follows(beijing, 3).size());
		assertEquals("已喜欢", ((TextView) row(list, "三里屯夜场").findViewById(R.id.invitation_praise_state)).getText().toString());
	}

	@Test
	public void searchByAKeywordChip() {
		User host = Jobs.member("13900001403", "阿花", 2);
		publish(host, "上海市", "周五蹦迪", 3, 0, DAY, 2 * DAY);
		publish(host, "上海市", "读书会", 3, 0, DAY, 2 * DAY);
		Jobs.signIn("13900001404", "小李", 1);
		Activity main = Jobs.launch();
		fragment(main, InvitationListFragment.class).getView().findViewById(R.id.invitation_top_search_butn).performClick();
		InvitationSearchActivity search = Jobs.next(InvitationSearchActivity.class);
		final ViewGroup chips = (ViewGroup) search.findViewById(R.id.invitation_flowview);
		// The keyword chips load from the server, so the test waits until the flow view has
		// children.
		Jobs.waitFor("the keyword chips", new Callable<Boolean>() {
			public Boolean call() {
				return chips.getChildCount() > 0;
			}
		});
		// Only the chip whose text is the keyword is clicked.
		for (int i = 0; i < chips.getChildCount(); i++)
			if ("蹦迪".equals(((TextView) chips.getChildAt(i)).getText().toString()))
				chips.getChildAt(i).performClick();
		ListView list = (ListView) search.findViewById(R.id.invitation_listview);
		waitForRow(list, "周五蹦迪");
		assertNull(row(list, "读书会"));
		// Once results are shown, the chip area is hidden and only the matching act is listed.
		assertEquals(View.GONE, chips.getVisibility());
		// The row's content view opens the detail screen for that act.
		row(list, "周五蹦迪").findViewById(R.id.contentView).performClick();
		InvitationDetailCommentAcivity detail = Jobs.next(InvitationDetailCommentAcivity.class);
		assertTrue(Jobs.text(detail).contains("周五蹦迪"));
	}

	@Test
	public void searchAnotherWordAfterLoadingMore() {
		User host = Jobs.member("13900001418", "阿花", 2);
		for (int i = 1; i <= 21; i++) // more than a page (20)
			publish(host, "上海市", "蹦迪夜" + i, 3, 0, DAY, 2 * DAY);
		publish(host, "上海市", "读书会", 3, 0, DAY, 2 * DAY);
		Jobs.signIn("13900001419", "小李", 1);
		Activity main = Jobs.launch();
		fragment(main, InvitationListFragment.class).getView().findViewById(R.id.invitation_top_search_butn).performClick();
		InvitationSearchActivity search = Jobs.next(InvitationSearchActivity.class);
		ListView list = (ListView) search.findViewById(R.id.invitation_listview);
		searchFor(search, "蹦迪");
		// The test waits for the first page of results, then clicks the last adapter position, the
		// load-more footer, to fetch the twenty-first act.
		waitForRow(list, "蹦迪夜2");
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer: more
		waitForRow(list, "蹦迪夜1");

		// A second search replaces the loaded pages and does not add to them.
		searchFor(search, "读书");
		waitForRow(list, "读书会");
		// Header and footer views are counted by the adapter, so they are subtracted: a count of 3
		// with one header and one footer leaves the single matching act.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void publishFromTheFindTab() throws Exception {
		User me = Jobs.signIn("13900001405", "小李", 1);
		// The photo is put in the media store before launch, so the album lists it.
		albumPhoto("party.jpg");
		Activity main = Jobs.launch();
		// The find tab's title-bar button opens a popup whose button leads to the publish form.
		fragment(main, FindModuleFragment.class).getView().findViewById(R.id.titlebar_back).performClick();
		Jobs.clickPopup(R.id.btn_send_gifts_drinks);
		PublishInvitationActivity publish = Jobs.next(PublishInvitationActivity.class);
		Jobs.type(publish, R.id.upblish_invitation_title_edit, "周六包场");
		// a photo from the album: the picker returns to this form, the title still typed
		AdapterView<?> photos = (AdapterView<?>) publish.findViewById(R.id.selectedPhotoGridview);
		// The first cell of the photo grid opens the popup that chooses between camera and album.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		AdapterView<?> albums = (AdapterView<?>) Jobs.next(PhotoListActivity.class).findViewById(R.id.gridview);
		albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
		ImageGridActivity pictures = Jobs.next(ImageGridActivity.class);
		AdapterView<?> pics = (AdapterView<?>) pictures.findViewById(R.id.gridview);
		// Only the picture whose path contains "/party" is selected, through its cell's image
		// click.
		for (int i = 0; i < pics.getCount(); i++)
			if (((ImageItem) pics.getItemAtPosition(i)).imagePath.contains("/party"))
				pics.getAdapter().getView(i, null, pics).findViewById(R.id.image).performClick();
		Jobs.click(pictures, R.id.complete);
		// The album picker hands back to the form, and the typed title must still be in it.
		publish = backTo(publish);
		assertEquals("周六包场", ((TextView) publish.findViewById(R.id.upblish_invitation_title_edit)).getText().toString());
		// ImgContent.max counts the chosen photos, and 1 means the photo reached the form.
		Jobs.waitFor("the photo in the form", new Callable<Boolean>() {
			public Boolean call() {
				return ImgContent.max == 1;
			}
		});
		// The start time is one day ahead and the end time two days ahead, so the end falls after
		// the start.
		Jobs.click(publish, R.id.upblish_invitation_start_time_view);
		pickDay(1);
		Jobs.click(publish, R.id.upblish_invitation_end_time_view);
		pickDay(2);
		Jobs.click(publish, R.id.upblish_invitation_type_view);
		// The type dialog's first item is chosen; the record then holds act type 1.
		Shadows.shadowOf(dialogList()).performItemClick(0);
		Jobs.type(publish, R.id.upblish_act_male_limit_edit, "6");
		Jobs.type(publish, R.id.upblish_invitation_price, "100");
		Jobs.type(publish, R.id.upblish_invitation_payment, "50");
		Jobs.type(publish, R.id.upblish_invitation_desc_edittext, "不醉不归");
		final android.widget.ImageView preset = (android.widget.ImageView) publish.findViewById(R.id.upblish_invitation_sysimg2);
		// The preset image loads asynchronously, so the test waits until its centre pixel is
		// within 12 of each channel of the orange colour.
		Jobs.waitFor("the second preset background, orange", new Callable<Boolean>() {
			public Boolean call() {
				android.graphics.drawable.Drawable d = preset.getDrawable();
				android.graphics.Bitmap b = d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
				int px = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
				return Math.abs(android.graphics.Color.red(px) - 0xE6) < 12 && Math.abs(android.graphics.Color.green(px) - 0x7E) < 12
						&& Math.abs(android.graphics.Color.blue(px) - 0x22) < 12;
			}
		});
		// Tapping the second preset makes it the first image of act_img, ahead of the uploaded
		// photo.
		Jobs.click(publish, R.id.upblish_invitation_sysimg2);
		Jobs.click(publish, R.id.upblish_invitation_clause_cb);
		Jobs.click(publish, R.id.upblish_invitation_butn);
		// With the address left empty, publishing is refused with a toast and nothing is sent.
		assertEquals("请输入活动地址", Jobs.toast());

		Jobs.type(publish, R.id.upblish_invitation_address_edit, "外滩18号");
		Jobs.click(publish, R.id.upblish_invitation_butn);
		Jobs.waitFor("the invitation", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("acts", "info_title", "周六包场") != null;
			}
		});
		Jobs.next(InvitationAuditStateActivity.class);
		JSONObject act = Jobs.server().store.find("acts", "info_title", "周六包场");
		assertEquals(me.getM_id(), act.getLong("m_id"));
		// the chosen preset, then the uploaded photo
		String[] img = act.getString("act_img").split(",");
		assertEquals("2", img[0]);
		// The second entry names the uploaded file, which the store must hold.
		assertNotNull(Jobs.server().store.file(img[1]));
		assertEquals(1, act.getIntValue("member_type"));
		assertEquals(6, act.getIntValue("male_limite"));
		// A payment of 50 is stored as earnest_money.
		assertEquals(50.0, act.getDoubleValue("earnest_money"), 0.001);
		assertEquals(1, act.getIntValue("act_type"));
		assertTrue(act.getLongValue("act_end_time") > act.getLongValue("act_pub_time"));
	}

	@Test
	public void detailCommentLikeRemindAndReport() {
		User host = Jobs.member("13900001406", "阿花", 2);
		final JSONObject act = publish(host, "上海市", "屋顶酒会", 3, 0, DAY, 2 * DAY);
		User me = Jobs.signIn("13900001407", "小李", 1);
		// Being enrolled puts an enrolment record on the server, where the reminder is stored
		// later.
		enrolled(me, act);
		final InvitationDetailCommentAcivity detail = openDetail(Jobs.launch(), "屋顶酒会");

		// The comment editor opens from the detail screen and is hidden again once the comment is
		// sent.
		Jobs.click(detail, R.id.invitation_detail_editcomment);
		Jobs.type(detail, R.id.act_detail_comment_edit, "我也去");
		Jobs.click(detail, R.id.act_detail_sendcomment_butn);
		final ListView comments = (ListView) detail.findViewById(R.id.detail_comment_listview);
		Jobs.waitFor("the comment in the list", new Callable<Boolean>() {
			public Boolean call() {
				return row(comments, "text", "我也去") != null;
			}
		});
		assertEquals(View.GONE, detail.findViewById(R.id.act_detail_comment_layoutview).getVisibility());

		Jobs.click(detail, R.id.invitation_praise_butn);
		Jobs.waitFor("the like", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(detail).contains("已喜欢");
			}
		});
		// The reminder button sets expiration_remind to 1 on the viewer's enrolment record for
		// this act.
		Jobs.click(detail, R.id.butn_act_start_remind);
		Jobs.waitFor("the reminder", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("enrolls", "act_id", act.getLong("id")).getIntValue("expiration_remind") == 1;
			}
		});
		Jobs.click(detail, R.id.titlebar_right_tv);
		// The third report reason is recorded as the reason, with the host as the accused member.
		Shadows.shadowOf(dialogList()).performItemClick(2);
		Jobs.waitFor("the report", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().equals("举报成功");
			}
		});
		JSONObject report = Jobs.server().store.find("accusations", "accused_diz_id", act.getLong("id"));
		assertEquals("广告", report.getString("reason"));
		assertEquals(host.getM_id(), report.getLong("accused_m_id"));
		// The like made on the detail screen is the act's only type-3 follow.
		assertEquals(1, follows(act, 3).size());
	}

	@Test
	public void leaveTheDetailBeforeItLoads() {
		User host = Jobs.member("13900001420", "阿花", 2);
		publish(host, "上海市", "匆匆一瞥", 3, 0, DAY, 2 * DAY);
		Jobs.signIn("13900001421", "小李", 1);
		Activity main = Jobs.launch();
		ListView list = (ListView) fragment(main, InvitationListFragment.class).getView().findViewById(R.id.fragment_listview);
		waitForRow(list, "匆匆一瞥");
		synchronized (Jobs.server().store) { // a slow network: no reply until the user has left
			// The detail is opened, and then left with its back button, while the store's lock is
			// held.
			InvitationDetailCommentAcivity detail = openDetail(main, "匆匆一瞥");
			Jobs.click(detail, R.id.titlebar_back);
			assertTrue(detail.isFinishing());
			// Pause, stop and destroy are run by hand so the detail is gone before its replies
			// come in.
			android.app.Instrumentation life = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
			life.callActivityOnPause(detail);
			life.callActivityOnStop(detail);
			life.callActivityOnDestroy(detail);
		}
		Jobs.settle(1000); // the detail's replies arrive
		// The late replies must neither finish the main screen nor clear its list.
		assertTrue(!main.isFinishing() && row(list, "匆匆一瞥") != null);
	}

	@Test
	public void enrolFreeAtOnceAndPaidWithTheWallet() {
		User host = Jobs.member("13900001408", "阿强", 1);
		JSONObject free = publish(host, "上海市", "免费品酒", 3, 0, DAY, 2 * DAY);
		// With enrollMethod 1 and a deposit of 30, publish stores an earnest_money of 30 and an
		// act_amount of 60.
		JSONObject paid = publish(host, "上海市", "包厢派对", 1, 30, DAY, 2 * DAY);
		User me = Jobs.member("13900001409", "小美", 2);
		// The wallet is set on the server before sign-in, so the app reads a balance of 100.
		Jobs.server().store.user(me.getM_id()).put("wallet", 100.0);
		Jobs.signIn("13900001409", "小美", 2);
		Activity main = Jobs.launch();

		// The free enrolment uses a typed mobile, which is the one stored on the record.
		final InvitationApplyActivity apply = apply(openDetail(main, "免费品酒"), R.id.invitation_free_apply_butn, "13700001409");
		Jobs.waitFor("the free enrolment", new Callable<Boolean>() {
			public Boolean call() {
				return apply.isFinishing();
			}
		});
		assertEquals("报名成功", Jobs.toast());
		JSONObject e = Jobs.server().store.find("enrolls", "act_id", free.getLong("id"));
		// The free enrolment is recorded with action_state 1 and gender 2, the second item of the
		// gender dialog.
		assertEquals(1, e.getIntValue("action_state"));
		assertEquals(2, e.getIntValue("gender"));
		assertEquals("13700001409", e.getString("mobile"));

		// Null keeps the prefilled mobile; the paid enrolment then goes on to choose a payment
		// method.
		apply(openDetail(main, "包厢派对"), R.id.invitation_pay_apply_butn, null);
		final ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		assertTrue(Jobs.text(pay).contains("30.0元"));
		Jobs.click(pay, R.id.view_wallet_plugin);
		Jobs.click(pay, R.id.btn_verify_pay);
		Jobs.waitFor("the wallet payment", new Callable<Boolean>() {
			public Boolean call() {
				return pay.isFinishing();
			}
		});
		assertEquals("报名成功", Jobs.toast());
		// Paying from the wallet marks the enrolment as paid and moves 30 from her wallet of 100,
		// leaving 70, to the host's wallet.
		assertEquals(1, Jobs.server().store.find("enrolls", "act_id", paid.getLong("id")).getIntValue("action_pay_state"));
		assertEquals(70.0, Jobs.server().store.user(me.getM_id()).getDoubleValue("wallet"), 0.001);
		assertEquals(30.0, Jobs.server().store.user(host.getM_id()).getDoubleValue("wallet"), 0.001);
		Jobs.next(InvitationDetailCommentAcivity.class);
	}

	@Test
	public void myInvitationsAndTheEnrolmentList() {
		User host = Jobs.member("13900001410", "阿强", 1);
		User guest = Jobs.member("13900001411", "小美", 2);
		User me = Jobs.signIn("13900001412", "小李", 1);
		// This act started an hour ago and ends in a day, so it is in progress.
		publish(me, "上海市", "正在进行的酒会", 3, 0, -HOUR, DAY);
		// A guest is enrolled in the viewer's own act, so its enrolment list has a row.
		enrolled(guest, publish(me, "上海市", "我的生日会", 3, 0, DAY, 2 * DAY));
		enrolled(me, publish(host, "上海市", "球赛之夜", 3, 0, DAY, 2 * DAY));
		// The like is stored through the orgfollow call as a type-3 follow by the viewer.
		JSONObject like = new JSONObject();
		like.put("act_id", publish(host, "上海市", "电影之夜", 3, 0, DAY, 2 * DAY).getLong("id"));
		like.put("act_follow_m_id", me.getM_id());
		like.put("type", 3);
		Jobs.call("orgfollow", like);

		// Kind 1 lists the acts the viewer published, kind 3 the ones they enrolled in, and kind 2
		// the ones they liked.
		MineInvitationActivity my = myInvitations(Jobs.launch(), 1, "我的生日会");
		waitForRow(mineList(my, 3), "球赛之夜");
		waitForRow(mineList(my, 2), "电影之夜");
		// An act the viewer only enrolled in does not appear among the ones they published.
		assertNull(row(mineList(my, 1), "球赛之夜"));
		// A published act that is under way shows its first button as the in-progress state.
		Button state = (Button) row(mineList(my, 1), "正在进行的酒会").findViewById(R.id.invitation_buttom_butn1);
		assertEquals(View.VISIBLE, state.getVisibility());
		assertEquals("进行中", state.getText().toString());

		// The enrolment list shows the guest with the mobile stored on the enrolment.
		row(mineList(my, 1), "我的生日会").findViewById(R.id.act_check_enroll_butn).performClick();
		MineInvitationEnrollInfoActivity enrolments = Jobs.next(MineInvitationEnrollInfoActivity.class);
		ListView list = (ListView) enrolments.findViewById(R.id.enroll_listview);
		waitForRow(list, "username", "小美");
		TextView phone = (TextView) row(list, "username", "小美").findViewById(R.id.act_enroll_user_mobile);
		assertEquals("联系电话：13900001411", phone.getText().toString());

		// The title bar's right button on my invitations opens the publish form.
		Jobs.click(my, R.id.titlebar_right_tv);
		Jobs.next(PublishInvitationActivity.class);
	}

	@Test
	public void rateAnEndedInvitationWithTags() {
		User host = Jobs.member("13900001413", "阿强", 1);
		// The act ended an hour ago, so its row in the enrolled list offers a rating.
		JSONObject act = publish(host, "上海市", "昨晚的派对", 3, 0, -5 * HOUR, -HOUR);
		enrolled(Jobs.signIn("13900001414", "小李", 1), act);
		MineInvitationActivity my = myInvitations(Jobs.launch(), 3, "昨晚的派对");
		Button rate = (Button) row(mineList(my, 3), "昨晚的派对").findViewById(R.id.invitation_buttom_butn1);
		assertEquals("评分", rate.getText().toString());
		rate.performClick();
		final InvitationGradeActivity grade = Jobs.next(InvitationGradeActivity.class);
		((RatingBar) grade.findViewById(R.id.act_grade_rating_bar)).setRating(5);
		// The feedback text and the two checked tags are stored together, comma-joined, in the
		// type-2 follow's text along with the score of 5.
		Jobs.click(grade, R.id.act_grade_cb1);
		Jobs.click(grade, R.id.act_grade_cb3);
		Jobs.type(grade, R.id.act_grade_feedback_edit, "很开心");
		Jobs.click(grade, R.id.act_grade_commit_butn);
		Jobs.waitFor("the grade", new Callable<Boolean>() {
			public Boolean call() {
				return grade.findViewById(R.id.act_grade_finish_view).getVisibility() == View.VISIBLE;
			}
		});
		JSONObject g = follows(act, 2).get(0);
		assertEquals(5, g.getIntValue("score"));
		assertEquals("很开心,组织性好,环境好", g.getString("text"));
	}

	@Test
	public void complainWithAPhotoThenThePublisherRejectsIt() throws Exception {
		User host = Jobs.member("13900001415", "阿强", 1);
		User other = Jobs.member("13900001416", "阿花", 2);
		// Both acts have ended; the host is enrolled in the other member's act so he can complain
		// about it later.
		JSONObject act = publish(host, "上海市", "失望的派对", 3, 0, -5 * HOUR, -HOUR);
		enrolled(host, publish(other, "上海市", "另一场派对", 3, 0, -5 * HOUR, -HOUR));
		enrolled(Jobs.signIn("13900001417", "小李", 1), act);
		MineInvitationActivity my = myInvitations(Jobs.launch(), 3, "失望的派对");
		Button complain = (Button) row(mineList(my, 3), "失望的派对").findViewById(R.id.invitation_buttom_butn2);
		assertEquals("投诉", complain.getText().toString());
		complain.performClick();
		InvitationComplaintActivity complaint = Jobs.next(InvitationComplaintActivity.class);
		assertEquals("投诉", ((TextView) complaint.findViewById(R.id.titlebar_title)).getText().toString());
		// External storage is reported as mounted before the image picker is opened.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Jobs.click(complaint, R.id.complain_cause_image_iv);
		// a photo from the album (the camera's goes the same way)
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		// The album picker is a pick intent; the test answers it with the album photo's uri as if
		// the user chose it.
		Intent album = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		Shadows.shadowOf(complaint).receiveResult(album, Activity.RESULT_OK, new Intent().setData(albumPhoto("cause.jpg")));
		Jobs.type(complaint, R.id.complain_cause_text_edit, "和描述不符");
		Jobs.click(complaint, R.id.butn_complaint_act);
		assertTrue(Jobs.text(Jobs.next(ActComplaintSucceedActivity.class)).contains("投诉已成功提交"));
		// The complaint is stored as a type-4 follow whose text is the typed cause and whose img
		// names the uploaded photo.
		JSONObject accused = follows(act, 4).get(0);
		assertEquals("和描述不符", accused.getString("text"));
		assertNotNull(Jobs.server().store.file(accused.getString("img")));

		// the publisher gets the notice; the "活动信息" list (ChatDetailActivity type 8) has no in-app starter
		Jobs.signIn("13900001415", "阿强", 1);
		Activity main = Jobs.launch();
		Jobs.waitFor("the complaint notice", new Callable<Boolean>() {
			public Boolean call() {
				return !DataSupport.where("commandName = ?", "act_msg").find(HisCommandMesageData.class).isEmpty();
			}
		});
		// The notice list opens from an intent with the other-message type 8, as the app has no
		// button for it.
		Intent notices = new Intent(main, ChatDetailActivity.class);
		notices.putExtra(ChatDetailActivity.EXTRA_KEY_OTHER_MSG_TYPE, 8);
		final ListView list = (ListView) Jobs.start(ChatDetailActivity.class, notices).findViewById(R.id.list);
		Jobs.waitFor("the notice row", new Callable<Boolean>() {
			public Boolean call() {
				return noticeButton(list) != null;
			}
		});
		// The notice row's button opens the complaint screen in reject mode, with its own title.
		noticeButton(list).performClick();
		InvitationComplaintActivity reject = Jobs.next(InvitationComplaintActivity.class);
		assertEquals("投诉驳回", ((TextView) reject.findViewById(R.id.titlebar_title)).getText().toString());
		Jobs.type(reject, R.id.complain_cause_text_edit, "活动按描述进行");
		Jobs.click(reject, R.id.butn_complaint_act);
		assertTrue(Jobs.text(Jobs.next(ActComplaintSucceedActivity.class)).contains("驳回已成功提交"));
		// The rejection is stored on the same follow as accusrev.
		assertEquals("活动按描述进行", Jobs.server().store.find("actFollows", "id", accused.getLong("id")).getString("accusrev"));

		// a later complaint of the publisher's own is a complaint again, not a rejection
		my = myInvitations(main, 3, "另一场派对");
		row(mineList(my, 3), "另一场派对").findViewById(R.id.invitation_buttom_butn2).performClick();
		complaint = Jobs.next(InvitationComplaintActivity.class);
		assertEquals("投诉", ((TextView) complaint.findViewById(R.id.titlebar_title)).getText().toString());
	}

	/** Types the words in the search box and presses the keyboard's search key. */
	static void searchFor(Activity search, String words) {
		TextView input = (TextView) search.findViewById(R.id.actv_search_input);
		input.requestFocus(); // the tap in the box
		// The shadow's current focus is set too, so the screen sees the search box as focused.
		Shadows.shadowOf(search).setCurrentFocus(input);
		Jobs.type(search, R.id.actv_search_input, words);
		// The search key is sent as an editor action, the same way the keyboard sends it.
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
	}

	/** The screen the album picker asked for: the running form when the manifest makes it single-task, as Android does; else a new one. */
	static <T extends Activity> T backTo(T form) throws Exception {
		// Only peeks at the intent the picker started, so it is still there when a new screen is
		// taken.
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		// Without a single-task launch mode, the picker's intent makes a new form, which Jobs.next
		// takes.
		if (form.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK)
			return (T) Jobs.next(form.getClass());
		// With single-task, the running form is paused, given the new intent and resumed, as
		// Android does for a running single-task screen.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
		Jobs.newIntent(form);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
		return form;
	}

	/** A photo on the phone: a JPEG saved through the media store, where the album finds it. */
	static Uri albumPhoto(String name) throws Exception {
		android.content.ContentValues v = new android.content.ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		// The media store gives the row a file path under the DATA column, and the file is written
		// there.
		android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		java.io.File file = new java.io.File(c.getString(0));
		c.close();
		// The parent folders may not exist yet, so they are created before the JPEG is written.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A blank 40 by 30 image saved as JPEG at quality 90 is enough for the album and for the
		// upload.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return uri;
	}

	/** An invitation published by the member from the city, start to end in ms from now (negative: past). */
	static JSONObject publish(User by, String city, String title, int enrollMethod, double deposit, long start, long end) {
		JSONObject where = new JSONObject();
		where.put("m_id", by.getM_id());
		where.put("last_city", city);
		// The member's last city is recorded first, and the act is published from that city.
		Jobs.call("appresrecordv2", where);
		JSONObject act = new JSONObject();
		act.put("m_id", by.getM_id());
		act.put("info_title", title);
		act.put("address", "外滩18号");
		act.put("act_type_name", "聚会");
		act.put("act_desc", "一起来玩");
		act.put("act_img", "1");
		act.put("member_type", 3);
		act.put("male_limite", 5);
		act.put("famale_limite", 5);
		act.put("enroll_method", enrollMethod);
		// Enrollment method 3 is the free one in these tests; any other method gets an act_amount
		// of twice the deposit, so a deposit of 30 gives 60.
		if (enrollMethod != 3) {
			act.put("act_amount", deposit * 2);
			act.put("earnest_money", deposit);
		}
		act.put("act_pub_time", System.currentTimeMillis() + start);
		act.put("act_end_time", System.currentTimeMillis() + end);
		// The parsed reply is the act record, whose id the other helpers read.
		return JSON.parseObject(Jobs.call("orgactpublish", act));
	}

	/** Enrolled in a free invitation on the server, as the enrolment screen leaves it. */
	static void enrolled(User who, JSONObject act) {
		JSONObject enrol = new JSONObject();
		enrol.put("act_id", act.getLong("id"));
		enrol.put("m_id", who.getM_id());
		enrol.put("username", who.getUsername());
		enrol.put("mobile", who.getMobile());
		enrol.put("gender", who.getGender());
		// The record returned by actenroll is passed straight to actpayconfirm, which confirms the
		// enrolment.
		Jobs.call("actpayconfirm", JSON.parseObject(Jobs.call("actenroll", enrol)).getJSONObject("enroll"));
	}

	/** The server's follows of the invitation of one type (1 comment, 2 grade, 3 like, 4 complaint). */
	static List<JSONObject> follows(JSONObject act, int type) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		// All follows of the act are fetched, and only the ones of the given type are kept.
		for (JSONObject f : Jobs.server().store.all("actFollows", "act_id", act.getLong("id")))
			if (f.getIntValue("type") == type)
				found.add(f);
		return found;
	}

	static <T extends Fragment> T fragment(Activity a, Class<T> type) {
		// The first fragment of the type wins; if there is none, an AssertionError names the type
		// and the activity.
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName() + " on " + a);
	}

	/** The row of the list that shows the title (built by the list's own adapter), or null. */
	static View row(ListView list, String title) {
		return row(list, "info_title", title);
	}

	/** The row of the list whose item has the value under the key, or null. */
	static View row(ListView list, String key, String value) {
		// Every adapter position is checked, headers and footers included.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Null items and items that are views are skipped; other items go through fastjson to
			// a JSONObject, so any item class can be matched by key.
			if (item != null && !(item instanceof View) && value.equals(JSON.parseObject(JSON.toJSONString(item)).getString(key)))
				return list.getAdapter().getView(i, null, list);
		}
		return null;
	}

	static void waitForRow(ListView list, String title) {
		waitForRow(list, "info_title", title);
	}

	static void waitForRow(final ListView list, final String key, final String value) {
		// The value doubles as the wait's label.
		Jobs.waitFor(value, new Callable<Boolean>() {
			public Boolean call() {
				return row(list, key, value) != null;
			}
		});
	}

	/** The detail screen of the invitation, opened from its row on the find tab. */
	static InvitationDetailCommentAcivity openDetail(Activity main, String title) {
		ListView list = (ListView) fragment(main, InvitationListFragment.class).getView().findViewById(R.id.fragment_listview);
		waitForRow(list, title);
		// The row's content view opens the detail screen.
		row(list, title).findViewById(R.id.invitation_content_view).performClick();
		InvitationDetailCommentAcivity detail = Jobs.next(InvitationDetailCommentAcivity.class);
		// The wait lets the detail's first replies arrive before the test uses the screen.
		Jobs.settle(500);
		return detail;
	}

	/** Enrolment from the detail screen: the mobile (null: the prefilled one), the SMS code read in the messages app, the gender (女), the agreement, then the button. */
	static InvitationApplyActivity apply(InvitationDetailCommentAcivity detail, int button, String typed) {
		Jobs.click(detail, R.id.act_detail_apply_butn);
		InvitationApplyActivity apply = Jobs.next(InvitationApplyActivity.class);
		if (typed != null)
			Jobs.type(apply, R.id.invitation_apply_phone_edit, typed);
		final String mobile = ((TextView) apply.findViewById(R.id.invitation_apply_phone_edit)).getText().toString();
		// The number of codes sent to this mobile is counted first, so the wait is for a new code
		// and not an earlier one.
		final int before = Jobs.server().store.all("sms", "mobile", mobile).size();
		Jobs.click(apply, R.id.invitation_get_auth_code_butn);
		Jobs.waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.all("sms", "mobile", mobile).size() > before;
			}
		});
		Jobs.settle(300);
		// off to the messages app for the code, and back
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(apply);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(apply);
		// The latest code sent to the mobile is the one typed.
		List<JSONObject> sms = Jobs.server().store.all("sms", "mobile", mobile);
		Jobs.type(apply, R.id.invitation_apply_auth_code_edit, sms.get(sms.size() - 1).getString("code"));
		Jobs.click(apply, R.id.invitation_apply_gender_select);
		// Item 1 of the gender dialog is 女, which the enrolment stores as gender 2.
		Shadows.shadowOf(dialogList()).performItemClick(1);
		Jobs.click(apply, R.id.upblish_invitation_clause_cb);
		// The button is passed in because free and paid enrolments use different buttons on the
		// same screen.
		Jobs.click(apply, button);
		return apply;
	}

	/** My invitations from the mine tab's menu, once the list of one kind (1 published, 3 enrolled, 2 liked) shows the title. */
	static MineInvitationActivity myInvitations(Activity main, int kind, String title) {
		AdapterView<?> menu = (AdapterView<?>) fragment(main, MineFragment.class).getView().findViewById(R.id.mine_fragment_menu_gridview);
		// The fourth cell of the mine tab's menu, index 3, opens my invitations.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		MineInvitationActivity my = Jobs.next(MineInvitationActivity.class);
		waitForRow(mineList(my, kind), title);
		return my;
	}

	static ListView mineList(MineInvitationActivity mine, int kind) {
		// Each list fragment carries its kind in the "tag" argument; if no fragment matches, an
		// AssertionError names the kind.
		for (Fragment f : mine.getSupportFragmentManager().getFragments())
			if (f instanceof MineActFragment && f.getArguments().getInt("tag") == kind)
				return (ListView) f.getView().findViewById(R.id.act_listview);
		throw new AssertionError("no list " + kind);
	}

	/** Picks a day some days ahead on the date-time wheel popup just opened, and confirms. */
	static void pickDay(int daysAhead) {
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The date-time popup steps by day on its mon_day_week_picker wheel.
		AbstractWheel days = (AbstractWheel) pop.getContentView().findViewById(R.id.mon_day_week_picker);
		days.setCurrentItem(days.getCurrentItem() + daysAhead);
		Jobs.clickPopup(R.id.timepicker_confirm);
	}

	/** The button of an activity notice row that has a handler, or null. */
	static Button noticeButton(ListView list) {
		// Each row is built anew by the adapter, and only a right-hand button that has a click
		// listener counts.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			Button b = v == null ? null : (Button) v.findViewById(R.id.command_butn_right);
			if (b != null && b.hasOnClickListeners())
				return b;
		}
		return null;
	}
}
