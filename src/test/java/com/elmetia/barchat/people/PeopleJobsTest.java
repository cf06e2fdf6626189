/*
 * Robolectric tests, run at a 1280dp screen height, for the people features: profiles, editing
 * one's own profile and album, authentication, like, praise, visitor and follow lists, card
 * matching and rankings. Each test seeds members and relations through Jobs.call, launches, drives
 * the screens and then polls the server store through store(), often with the relation() and
 * userKey() conditions. Device replies are played by hand. A JPEG is written where a pick, crop or
 * camera intent asks for one, and the result is returned with receiveResult. nextIntent() and
 * Jobs.next() take launched intents off the application's queue, so each call must come right
 * after the action that launched its screen.
 */
package com.elmetia.barchat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.TagsEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.utils.ACache;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.AutonymAuthActivity;
import com.elmetia.barchat.ui.CarAuthActivity;
import com.elmetia.barchat.ui.ChangeInfoActivity;
import com.elmetia.barchat.ui.HomePageLikeListActivity;
import com.elmetia.barchat.ui.HomePagePraiseActivity;
import com.elmetia.barchat.ui.HomePageVisitorActivity;
import com.elmetia.barchat.ui.ImageBrowserActivity;
import com.elmetia.barchat.ui.MyPhotoActivity;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.TanTanActivity;
import com.elmetia.barchat.ui.TanTanPairingActivity;
import com.elmetia.barchat.ui.TodayTopActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.UserFollowedListActivity;
import com.elmetia.barchat.ui.UserInfoActivity;
import com.elmetia.barchat.ui.UserProfessionActivity;
import com.elmetia.barchat.ui.UserShowActivity;
import com.elmetia.barchat.ui.VideoAuthActivity;
import com.elmetia.barchat.ui.invitation.InvitationAuditStateActivity;
import com.global.barchat.R;

import standin.server.Store;

/** People: profiles, my profile and album, authentication, lists, matching, rankings, the waterfall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class PeopleJobsTest {

	@Test
	public void aProfileIsVisitedLikedPraisedReportedAndBlacklisted() {
		final User me = Jobs.signIn("13912000001", "阿明", 1);
		final User her = Jobs.member("13912000002", "小红", 2);
		// Before launch, a third member praises her.
		relate(Jobs.member("13912000003", "阿丙", 1), her, "praise_to", 1);
		Activity main = Jobs.launch();
		// 玩乐页的瀑布流中点她
		tapWaterfall(main, waterfallIndex(me, her));
		final UserDetailActivity page = Jobs.next(UserDetailActivity.class);
		Jobs.waitFor("her profile and its tab", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(page).contains("小红") && Jobs.text(page).contains("跳舞");
			}
		});
		// Opening her profile must record exactly one visit with her as the host.
		assertTrue(store().all("visits", "master_m_id", her.getM_id()).size() == 1);

		// The like is checked as relation_type 2 on the me→her record, and the praise as praise_to
		// 1 on the same record.
		Jobs.click(page, R.id.homepager_like_button);
		Jobs.waitFor("the like", relation(me, her, "relation_type", 2));
		Jobs.click(page, R.id.homepager_praise_num_tv);
		Jobs.waitFor("the praise", relation(me, her, "praise_to", 1));
		Jobs.waitFor("the praise shown", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(page).contains("已喜欢") && Jobs.toast().contains("点赞成功");
			}
		});

		// The title button opens a popup; reporting then picks the first reason in the dialog
		// list.
		Jobs.click(page, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.clickPopup(R.id.popup_contact_report);
		dialogItem(0);
		Jobs.waitFor("the report", new Callable<Boolean>() {
			public Boolean call() {
				return store().find("accusations", "accused_m_id", her.getM_id()) != null;
			}
		});
		Jobs.click(page, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.clickPopup(R.id.popup_contact_black_list);
		// Blacklisting sets relation_type 3 on the me→her record that the like had set to 2.
		Jobs.waitFor("the blacklist", relation(me, her, "relation_type", 3));

		Jobs.click(page, R.id.butn_user_show_send_gifts);
		Jobs.clickPopup(R.id.btn_send_gifts_package);
		Jobs.next(SendRoseAcivity.class);
		Jobs.click(page, R.id.butn_user_show_chat);
		Jobs.next(ChatDetailActivity.class);
	}

	@Test
	public void theOldProfileFollowsAndUnfollows() {
		final User me = Jobs.signIn("13912000091", "阿北", 1);
		final User her = Jobs.member("13912000092", "小南", 2);
		Jobs.launch();
		// 无人启动它：由宿主按清单启动
		Intent open = new Intent(RuntimeEnvironment.getApplication(), UserShowActivity.class)
				.putExtra(UserShowActivity.INTENT_EXTRA_KEY_USER_ID, her.getM_id().longValue());
		// The extra holds her id as a long, which the activity reads to load her profile.
		final UserShowActivity page = Jobs.start(UserShowActivity.class, open);
		shows(page, "小南");
		Jobs.click(page, R.id.user_detail_attention);
		Jobs.waitFor("the follow", relation(me, her, "has_followed", 1));
		shows(page, "已关注");
		// A second click on the same button unfollows, which sets has_followed back to 0.
		Jobs.click(page, R.id.user_detail_attention);
		Jobs.waitFor("the unfollow", relation(me, her, "has_followed", 0));
	}

	@Test
	public void myProfileGetsAnAvatarNameBirthdayTagsAndJob() throws Exception {
		final User me = Jobs.signIn("13912000011", "阿亮", 1);
		Activity main = Jobs.launch();
		final UserInfoActivity info = openUserInfo(main);

		// 头像: 相册 → 裁剪 → OSS → /mbmodify
		Jobs.click(info, R.id.user_center_info_view);
		pickAndCrop(info, "pick.jpg");
		Jobs.waitFor("the new avatar", new Callable<Boolean>() {
			public Boolean call() {
				String head = store().user(me.getM_id()).getString("head_icon");
				// The stored head_icon must lie under bucket/profile/, and the uploaded file must
				// exist in the store at "/" plus that path.
				return head.startsWith("bucket/profile/") && store().file("/" + head) != null;
			}
		});

		// 昵称
		Jobs.click(info, R.id.user_nick_name);
		// nextIntent(null) accepts whatever screen was asked for, and the test then starts it by
		// hand as ChangeInfoActivity.
		Intent edit = nextIntent(null);
		ChangeInfoActivity change = Jobs.start(ChangeInfoActivity.class, edit);
		Jobs.type(change, R.id.changeinfo_edit, "新名字");
		Jobs.click(change, R.id.titlebar_right_tv);
		Jobs.waitFor("the new name", userKey(me, "username", "新名字"));
		// ChangeInfoActivity was started by the test, so its result is handed back to the info
		// screen by hand (RESULT_OK, no data), and only then is the new name expected there.
		Shadows.shadowOf(info).receiveResult(edit, Activity.RESULT_OK, null);
		assertTrue(Jobs.text(info).contains("新名字"));

		// 生日: 16 到 100 岁
		Jobs.click(info, R.id.user_age_view);
		// DatePicker months are zero-based, so this is 1 January 2015, a birthday that is refused
		// with the toast.
		pickDate(2015, 0, 1);
		assertEquals("表骗我，你肯定成年了", Jobs.toast());
		Jobs.click(info, R.id.user_age_view);
		// Month 2 is March, so the date is 25 March 1995, which must be stored as the
		// constellation below.
		pickDate(1995, 2, 25);
		Jobs.waitFor("the birthday", userKey(me, "constellation", "白羊座"));

		// 标签: 最多6个
		Jobs.waitFor("the tags", new Callable<Boolean>() {
			public Boolean call() {
				return TagsEntity.getTags(RuntimeEnvironment.getApplication()) != null;
			}
		});
		Jobs.click(info, R.id.user_autograph_view);
		ListView tags = Jobs.dialogList();
		// Seven clicks are one more than the limit of six, so the last click is refused with the
		// toast and six tags stay selected.
		for (int i = 0; i < 7; i++)
			tags.getAdapter().getView(i, null, tags).findViewById(R.id.item_tags_layout).performClick();
		assertEquals("最多选择6个标签", Jobs.toast());
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Jobs.waitFor("six tags", new Callable<Boolean>() {
			public Boolean call() {
				return store().user(me.getM_id()).getString("hobbies").split(",").length == 6;
			}
		});

		// 职业
		Jobs.click(info, R.id.user_job_view);
		UserProfessionActivity job = Jobs.start(UserProfessionActivity.class, nextIntent(null));
		ListView jobs = (ListView) job.findViewById(R.id.subListView);
		// Picks the first profession; the check only asks that some profession is stored.
		jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
		Jobs.waitFor("the job", new Callable<Boolean>() {
			public Boolean call() {
				return store().user(me.getM_id()).getString("profession") != null;
			}
		});
	}

	/**
	 * NATIVE graphics mode gives bitmaps real pixel data, which centre() needs for the colour
	 * checks below.
	 */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void myAlbumUploadsListsBrowsesAndDeletes() throws Exception {
		final User me = Jobs.signIn("13912000021", "阿光", 1);
		Activity main = Jobs.launch();
		UserInfoActivity info = openUserInfo(main);
		Jobs.click(info, R.id.user_myphoto_upload_view);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		Intent pick = nextIntent(null);
		// The picker's reply carries the chosen files as a String array of paths under this extra
		// key.
		Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("EXTRA_KEY_SELECTED_PIC_selectFile", new String[] { image("album.jpg").getPath() }));
		Jobs.waitFor("the album photo", new Callable<Boolean>() {
			public Boolean call() {
				String album = store().user(me.getM_id()).getString("memberAlbum");
				// memberAlbum must be a full URL under the album bucket, and the stored file is
				// looked up by the part that starts at "/maibow-global/".
				return album != null && album.startsWith("http://203.0.113.10:8088/maibow-global/bucket/album/")
						&& store().file(album.substring(album.indexOf("/maibow-global/"))) != null;
			}
		});
		// 第二张, 蓝色
		Jobs.click(info, R.id.user_myphoto_upload_view);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		pick = nextIntent(null);
		File blue = image("album2.jpg");
		// The second photo is blue and the first red, so the grid check can tell which photo fills
		// which cell.
		writeImage(blue, Color.BLUE);
		Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("EXTRA_KEY_SELECTED_PIC_selectFile", new String[] { blue.getPath() }));
		Jobs.waitFor("the second album photo", new Callable<Boolean>() {
			public Boolean call() {
				return store().user(me.getM_id()).getString("memberAlbum").split(",").length == 2;
			}
		});
		// The second album entry is kept so that, after the first is deleted, memberAlbum can be
		// compared to it alone.
		final String second = store().user(me.getM_id()).getString("memberAlbum").split(",")[1];

		Jobs.click(main, R.id.user_center_photo_view);
		final MyPhotoActivity photos = Jobs.next(MyPhotoActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) photos.findViewById(R.id.myphoto_gridview);
		Jobs.waitFor("the photos listed", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 2;
			}
		});
		// 每格显示自己的照片: 第一格红, 第二格蓝
		final View shown = grid.getAdapter().getView(0, null, grid);
		final View shown2 = grid.getAdapter().getView(1, null, grid);
		Jobs.waitFor("each photo in its own cell", new Callable<Boolean>() {
			public Boolean call() {
				int px = centre(shown), px2 = centre(shown2);
				// The thresholds leave room for JPEG compression at quality 90: the first cell
				// must read strongly red, the second strongly blue.
				return Color.red(px) > 200 && Color.blue(px) < 60 && Color.blue(px2) > 200 && Color.red(px2) < 60;
			}
		});
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Jobs.next(ImageBrowserActivity.class);
		View cell = grid.getAdapter().getView(0, null, grid);
		// The long click is sent straight to the grid's listener for cell 0, and the confirm
		// dialog's positive button then deletes that photo.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Jobs.waitFor("the photo deleted", new Callable<Boolean>() {
			public Boolean call() {
				// After deleting the first photo, memberAlbum must equal the second entry alone,
				// and the grid must show one cell.
				return second.equals(store().user(me.getM_id()).getString("memberAlbum")) && grid.getAdapter().getCount() == 1;
			}
		});
	}

	/** The colour at the centre of a grid cell's photo (0 while none is shown). */
	private static int centre(View cell) {
		// A drawable that is not a BitmapDrawable, or none at all, gives 0, whose red and blue are
		// both 0, so the colour checks keep failing until the photo is set.
		android.graphics.drawable.Drawable d = ((android.widget.ImageView) cell.findViewById(R.id.myphoto_item_img)).getDrawable();
		Bitmap b = d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
		return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void realNameCarVideoAndDutyPhoto() throws Exception {
		// Marks external storage as mounted for the camera flow that follows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final User me = Jobs.signIn("13912000031", "阿强", 1);
		Activity main = Jobs.launch();
		UserInfoActivity info = openUserInfo(main);
		Jobs.click(info, R.id.user_autonym_view);
		AutonymAuthActivity auth = Jobs.next(AutonymAuthActivity.class);
		Jobs.click(auth, R.id.iv_identity_card);
		Jobs.clickPopup(R.id.popup_choosepic_take);
		// The camera intent names its output file in EXTRA_OUTPUT; writing a JPEG there before the
		// result plays the camera's part.
		Intent camera = nextIntent(MediaStore.ACTION_IMAGE_CAPTURE);
		writeImage(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		Shadows.shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
		Jobs.type(auth, R.id.et_autonym_name, "王强");
		Jobs.click(auth, R.id.auth_gender_select_view);
		dialogItem(0);
		Jobs.click(auth, R.id.auth_profession_select_view);
		Intent pick = nextIntent(null);
		UserProfessionActivity job = Jobs.start(UserProfessionActivity.class, pick);
		ListView jobs = (ListView) job.findViewById(R.id.subListView);
		jobs.performItemClick(jobs.getAdapter().getView(1, null, jobs), 1, 0);
		// The profession choice reaches the auth screen only through the result intent of the
		// by-hand started picker, which is forwarded here.
		Shadows.shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(job).getResultIntent());
		Jobs.click(auth, R.id.auth_monthly_income_view);
		dialogItem(2);
		Jobs.type(auth, R.id.auth_user_phone_edit, "13912000031");
		Jobs.click(auth, R.id.auth_get_auth_code_butn);
		Jobs.waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				return store().find("sms", "mobile", "13912000031") != null;
			}
		});
		Jobs.settle(500);
		// The SMS code is read from the store's sms record for this mobile and typed in as the
		// user would.
		Jobs.type(auth, R.id.auth_get_auth_code_edit, store().find("sms", "mobile", "13912000031").getString("code"));
		Jobs.click(auth, R.id.butn_commit);
		Jobs.waitFor("the documents", new Callable<Boolean>() {
			public Boolean call() {
				JSONObject doc = store().find("docs", "m_id", me.getM_id());
				return doc != null && "王强".equals(doc.getString("username")) && doc.getString("ic_card_img") != null;
			}
		});

		// Committing the documents leads to the audit state screen.
		Jobs.next(InvitationAuditStateActivity.class);
		Jobs.click(info, R.id.user_car_auth_view);
		CarAuthActivity car = Jobs.next(CarAuthActivity.class);
		assertTrue(Jobs.text(car), Jobs.text(car).contains("车辆认证"));
		// The title back button must finish each auth screen.
		Jobs.click(car, R.id.titlebar_back);
		assertTrue(car.isFinishing());
		Jobs.click(info, R.id.user_video_view);
		VideoAuthActivity video = Jobs.next(VideoAuthActivity.class);
		assertTrue(Jobs.text(video), Jobs.text(video).contains("视频认证"));
		Jobs.click(video, R.id.titlebar_back);
		assertTrue(video.isFinishing());

		// 行业头像 (经理人): 我的 → 相册 → 裁剪 → /mbextramodify
		Jobs.click(main, R.id.mine_work_img_view);
		pickAndCrop(main, "duty.jpg");
		Jobs.waitFor("the duty photo", new Callable<Boolean>() {
			public Boolean call() {
				return store().user(me.getM_id()).getString("duty_img") != null;
			}
		});
	}

	@Test
	public void whoLikesPraisesVisitsAndWhomIFollow() {
		User me = Jobs.signIn("13912000041", "阿伟", 1);
		User fan = Jobs.member("13912000042", "小兰", 2);
		User star = Jobs.member("13912000043", "小云", 2);
		relate(fan, me, "relation_type", 2);
		relate(fan, me, "praise_to", 1);
		relate(me, star, "has_followed", 1);
		visit(me, fan);

		Activity main = Jobs.launch();
		Jobs.click(main, R.id.menu_item_like_mine_view);
		shows(Jobs.next(HomePageLikeListActivity.class), "小兰");
		Jobs.click(main, R.id.mine_homepager_praise_tv);
		shows(Jobs.next(HomePagePraiseActivity.class), "小兰");
		Jobs.click(main, R.id.mine_homepager_visitor_view);
		shows(Jobs.next(HomePageVisitorActivity.class), "小兰");
		Jobs.click(main, R.id.user_center_attention_view);
		shows(Jobs.next(UserFollowedListActivity.class), "小云");
	}

	@Test
	public void theLikesListLoadsItsNextPage() {
		User me = Jobs.signIn("13912000046", "阿亮", 1);
		// 21 likers, each with its own generated mobile, so the likes list must load more than its
		// first page to show them all.
		for (int i = 0; i < 21; i++)
			relate(Jobs.member(String.valueOf(13912009000L + i), "粉丝" + i, 2), me, "relation_type", 2);
		try {
			Activity main = Jobs.launch();
			Jobs.click(main, R.id.menu_item_like_mine_view);
			Activity likes = Jobs.next(HomePageLikeListActivity.class);
			shows(likes, "粉丝");
			final ListView list = (ListView) likes.findViewById(R.id.fragment_listview);
			// Clicks the adapter's last row, which asks the list for its next page.
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
			// the list's own count, which moves only when it is told of the new rows
			Jobs.waitFor("the second page", new Callable<Boolean>() {
				public Boolean call() {
					// Headers and footers are subtracted, so only data rows count, and all 21
					// likers must be listed.
					return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 21;
				}
			});
		} finally {
			// 21 likes would put him first in the popularity ranking of the later cases
			for (JSONObject r : new java.util.ArrayList<JSONObject>(store().list("relations")))
				if (Store.same(r.get("user_record_id"), me.getM_id()))
					store().list("relations").remove(r);
		}
	}

	@Test
	public void aRefreshThatFailsKeepsTheVisitorsShown() {
		User me = Jobs.signIn("13912000044", "阿明", 1);
		User fan = Jobs.member("13912000045", "小秋", 2);
		visit(me, fan);
		Activity main = Jobs.launch();
		Jobs.click(main, R.id.mine_homepager_visitor_view);
		Activity visitors = Jobs.next(HomePageVisitorActivity.class);
		shows(visitors, "小秋");
		// no network: the proxy points at a closed port until the server is asked for again
		System.setProperty("http.proxyPort", "1");
		try {
			Jobs.pull((ListView) visitors.findViewById(R.id.fragment_listview));
			Jobs.settle(1500);
		} finally {
			// Asking for the server again undoes the proxy change, even if the pull fails.
			Jobs.server();
		}
		// After the failed refresh, the visitor loaded before must still be shown.
		assertTrue(Jobs.text(visitors), Jobs.text(visitors).contains("小秋"));
	}

	@Test
	public void swipingRightOnSomeoneWhoPraisedMeIsAMatch() {
		User me = Jobs.signIn("13912000051", "阿杰", 1);
		final User her = Jobs.member("13912000052", "小美", 2);
		relate(her, me, "praise_to", 1);
		Jobs.launch();
		final TanTanActivity tantan = Jobs.start(TanTanActivity.class);
		Jobs.click(tantan, R.id.info);
		// Picks the female filter in the popup and confirms it, so her card can appear.
		Jobs.clickPopup(R.id.rb_female);
		Jobs.clickPopup(R.id.popup_btn_ok);
		Jobs.waitFor("her card", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(tantan).contains("小美");
			}
		});
		// The signed-in user's own card must never be among the cards.
		assertTrue(!Jobs.text(tantan).contains("阿杰"));
		// 右滑的是排在首位的卡片，直到遇到她
		final SwipeFlingAdapterView cards = (SwipeFlingAdapterView) tantan.findViewById(R.id.frame);
		// 左滑掉排在她前面的卡片
		while (!her.getM_id().equals(((User) cards.getAdapter().getItem(0)).getM_id())) {
			final Object top = cards.getAdapter().getItem(0);
			Jobs.click(tantan, R.id.left);
			Jobs.waitFor("the next card", new Callable<Boolean>() {
				public Boolean call() {
					return cards.getAdapter().getCount() > 0 && cards.getAdapter().getItem(0) != top;
				}
			});
			Jobs.settle(300);
		}
		// Swiping right on her sets my praise to her, and because she has praised me, the pairing
		// screen opens.
		Jobs.click(tantan, R.id.right);
		Jobs.waitFor("the praise", relation(me, her, "praise_to", 1));
		TanTanPairingActivity pairing = Jobs.next(TanTanPairingActivity.class);
		assertTrue(Jobs.text(pairing).contains("你和小美"));
	}

	@Test
	public void popularityAndTodaysRankingInTheBar() {
		User me = Jobs.signIn("13912000061", "阿飞", 1);
		User her = Jobs.member("13912000062", "小玲", 2);
		// Three members each like and praise her, so her popularity is 3 + 3 = 6, the number the
		// podium must show.
		for (User fan : new User[] { me, Jobs.member("13912000063", "阿甲", 1), Jobs.member("13912000064", "阿乙", 1) }) {
			relate(fan, her, "relation_type", 2);
			relate(fan, her, "praise_to", 1);
		}
		// She is seated at table T1-1.
		Jobs.seat(her, "T1-1");
		JSONObject roses = new JSONObject();
		roses.put("giving_user_id", me.getM_id());
		roses.put("receive_user_id", her.getM_id());
		roses.put("goods_num", 5);
		// Five roses are given to her, which is the count today's ranking must show.
		Jobs.call("giftgivingoperate", roses);

		final Activity main = Jobs.launch();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
		// The tab is found by its text rather than by its position.
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (texts(tabs.getChildAt(i)).contains("发现"))
				tabs.getChildAt(i).performClick();
		Jobs.click(main, R.id.show_tab_popularity);
		shows(main, "小玲");
		// 领奖台上是她排名所依据的人气: 3个喜欢 + 3个赞
		Jobs.waitFor("her popularity on the podium", new Callable<Boolean>() {
			public Boolean call() {
				return "小玲".equals(((TextView) main.findViewById(R.id.show_popular_first_username)).getText().toString())
						&& "6".equals(((TextView) main.findViewById(R.id.show_popular_first_treasure)).getText().toString());
			}
		});

		// Caches bar id 3 under the key that today's ranking uses.
		ACache.get(main).put("PunchAdpoleGameActivity.organ_id", "3");
		TodayTopActivity.showTodyTop(main);
		final TodayTopActivity today = Jobs.next(TodayTopActivity.class);
		shows(today, "小玲");
		// 今日收到5朵玫瑰: 排第一
		Jobs.waitFor("today's roses on the podium", new Callable<Boolean>() {
			public Boolean call() {
				return "小玲".equals(((TextView) today.findViewById(R.id.show_popular_first_username)).getText().toString())
						&& "5.0".equals(((TextView) today.findViewById(R.id.show_popular_first_treasure)).getText().toString());
			}
		});

		TodayTopActivity.chooseTodyTopUser(main);
		// The chooser's launch intent is taken from the queue and started by hand, so its result
		// can be read from its shadow.
		final TodayTopActivity choose = (TodayTopActivity) Jobs.start(TodayTopActivity.class, nextIntent(null));
		shows(choose, "小玲");
		row((ViewGroup) choose.findViewById(R.id.bar_listview), "小玲").performClick();
		Jobs.click(choose, R.id.titlebar_right_tv);
		// Confirming returns result code 1 with a list of UserBase, and the first entry must be
		// her.
		assertEquals(1, Shadows.shadowOf(choose).getResultCode());
		List<?> chosen = (List<?>) Shadows.shadowOf(choose).getResultIntent().getSerializableExtra(TodayTopActivity.KEY_CHOOSE_EXTRA);
		assertEquals(her.getM_id().longValue(), ((UserBase) chosen.get(0)).getmId());
	}

	@Test
	public void likingAndPraisingBackSomeoneWhoLikedMeFirst() {
		User me = Jobs.signIn("13912000101", "阿杰", 1);
		final User her = Jobs.member("13912000102", "小雪", 2);
		// She has already liked and praised me, and she is seated at T1-2, so her profile shows
		// where to find her.
		relate(her, me, "relation_type", 2);
		relate(her, me, "praise_to", 1);
		Jobs.seat(her, "T1-2");

		Activity main = Jobs.launch();
		ACache.get(main).put("PunchAdpoleGameActivity.organ_id", "3");
		UserDetailActivity.startUserShowActivity(main, her.getM_id());
		final UserDetailActivity page = Jobs.next(UserDetailActivity.class);
		shows(page, "桌台2号桌找到ta");
		assertTrue(Jobs.text(page), Jobs.text(page).contains("喜欢"));

		Jobs.click(page, R.id.homepager_like_button);
		// Liking back makes the like mutual, and the server must queue an IM message to her with
		// the friend-added marker.
		shows(page, "相互喜欢");
		Jobs.waitFor("the new friend told to her", new Callable<Boolean>() {
			public Boolean call() {
				for (JSONObject m : store().all("imQueue", "receiver", her.getM_id()))
					if (String.valueOf(m.get("content")).contains("MeetIM_Friend_AddNew"))
						return true;
				return false;
			}
		});

		final TextView praises = (TextView) page.findViewById(R.id.homepager_praise_num_tv);
		Jobs.click(page, R.id.homepager_praise_num_tv);
		Jobs.waitFor("my praise", new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(praises.getText().toString()) && Jobs.toast().contains("点赞成功");
			}
		});
		Jobs.waitFor("the praise stored", relation(me, her, "praise_to", 1));
		// A second praise click must leave the count at 1.
		Jobs.click(page, R.id.homepager_praise_num_tv);
		Jobs.settle(1000);
		assertEquals("1", praises.getText().toString());
	}

	/**
	 * Unwraps the header/footer adapter to reach the row adapter underneath.
	 */
	private static ListAdapter columns(AdapterView<?> fall) {
		return ((HeaderViewListAdapter) fall.getAdapter()).getWrappedAdapter();
	}

	private static void tapWaterfall(Activity main, int index) {
		AdapterView<?> fall = (AdapterView<?>) main.findViewById(R.id.pinterest_listview);
		ListAdapter rows = columns(fall);
		// Every row holds n cells, taken from row 0, so cell index maps to row index / n and
		// column index % n; with n = 2, index 5 is row 2, column 1.
		int n = ((ViewGroup) rows.getView(0, null, fall)).getChildCount();
		((ViewGroup) rows.getView(index / n, null, fall)).getChildAt(index % n).performClick();
	}

	/** Where the waterfall puts someone: after my cell and the banner, in the server's order, without me. */
	private static int waterfallIndex(User me, User who) {
		// Repeats the waterfall's query (relation_type 14, organ 0, page size 22) to learn the
		// order in which the server returns members.
		JSONObject q = new JSONObject();
		q.put("user_master_id", me.getM_id());
		q.put("relation_type", 14);
		q.put("organ_id", 0);
		q.put("pageSize", 22);
		// Starts at 2 for my cell and the banner and skips my own entry; for a reply of [A, me,
		// who], A sits at 2 and who at 3.
		int i = 2;
		for (Object o : com.alibaba.fastjson.JSON.parseObject(Jobs.call("memberqueryfriendsv2", q)).getJSONArray("memberList")) {
			Long id = ((JSONObject) o).getLong("m_id");
			if (id.equals(who.getM_id()))
				return i;
			if (!id.equals(me.getM_id()))
				i++;
		}
		// The member must be in that page of results, or the test fails here.
		throw new AssertionError("not in the waterfall");
	}

	private static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (texts(v).contains(text))
				return v;
		}
		throw new AssertionError("no row with " + text);
	}

	/**
	 * Collects text depth-first, one line per child; a TextView, buttons included, contributes
	 * only its own text.
	 */
	private static String texts(View v) {
		if (v instanceof android.widget.TextView)
			return ((android.widget.TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
		return sb.toString();
	}


	private static void dialogItem(int position) {
		ListView list = Jobs.dialogList();
		// Clicks the dialog's list item at that position and settles so the dialog's handler can
		// run.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Jobs.settle(200);
	}

	private static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Sets the date and then confirms with the positive button; the month is zero-based.
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Jobs.settle(300);
	}

	/** 相册 → 裁剪: the photo picked from the album, then cropped, both answered as the device would. */
	private static void pickAndCrop(Activity a, String photo) throws Exception {
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		// The album pick must come first and the crop second; the crop's EXTRA_OUTPUT file is
		// filled before its result returns.
		Intent pick = nextIntent(Intent.ACTION_PICK);
		Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(photo))));
		Intent crop = nextIntent("com.android.camera.action.CROP");
		writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		Shadows.shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
	}

	/** The next screen the app asked for (action or, for null, any), without starting it. */
	private static Intent nextIntent(String action) {
		Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails when no screen was asked for or the action differs; either way the intent has been
		// taken off the queue.
		if (i == null || (action != null && !action.equals(i.getAction())))
			throw new AssertionError("expected " + action + " but got " + i);
		return i;
	}

	private static UserInfoActivity openUserInfo(Activity main) {
		AdapterView<?> menu = (AdapterView<?>) main.findViewById(R.id.mine_fragment_menu_gridview);
		// Grid item 5 of the mine page menu opens the user info screen.
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		return Jobs.next(UserInfoActivity.class);
	}

	private static void shows(final Activity a, final String text) {
		// The text and the screen's class name label the wait.
		Jobs.waitFor(text + " on " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(a).contains(text);
			}
		});
	}

	/** The visitor opens the host's profile, which puts the visitor among the host's visitors. */
	private static void visit(User host, User visitor) {
		JSONObject visit = new JSONObject();
		visit.put("m_id", host.getM_id());
		visit.put("query_user_id", visitor.getM_id());
		// The detail query with query_user_id set is what records the visit.
		Jobs.call("mbdetailqueryv3", visit);
	}

	private static void relate(User from, User to, String key, int value) {
		JSONObject r = new JSONObject();
		r.put("user_master_id", from.getM_id());
		r.put("user_record_id", to.getM_id());
		r.put(key, value);
		// Each call sets one key on the from→to relation, so several keys need several calls.
		Jobs.call("memberaddfriendsv2_1", r);
	}

	private static Callable<Boolean> relation(final User from, final User to, final String key, final int value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Only the first record matching from and to decides; false if there is none or
				// its value differs.
				for (JSONObject r : store().list("relations"))
					if (Store.same(r.get("user_master_id"), from.getM_id()) && Store.same(r.get("user_record_id"), to.getM_id()))
						return r.getIntValue(key) == value;
				return false;
			}
		};
	}

	private static Callable<Boolean> userKey(final User u, final String key, final String value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Calls equals on the expected value, so a missing stored value yields false.
				return value.equals(store().user(u.getM_id()).getString(key));
			}
		};
	}

	private static Store store() {
		return Jobs.server().store;
	}

	/** A real image in the app's files dir, as a picked photo. */
	private static File image(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		writeImage(f);
		return f;
	}

	private static void writeImage(File f) throws Exception {
		writeImage(f, Color.RED);
	}

	private static void writeImage(File f, int colour) throws Exception {
		// Creates parent directories, since camera and crop output paths may not have them yet.
		f.getParentFile().mkdirs();
		// A 60×60 ARGB image filled with one colour and saved as JPEG at quality 90.
		Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
