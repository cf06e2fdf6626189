/*
 * Robolectric tests that drive the main screen from a signed-in launch: paging through the tabs,
 * an unread badge raised by a message sent over HTTP, start-up effects, the routes a scanned code
 * takes, a cached bar and the back key. Every test first calls main() with its own mobile number.
 * Server records are seeded through Jobs.call before the screen is driven. The helpers started()
 * and scan() read the application's queue of started activities, and each started() call takes one
 * intent off that queue, so every route assertion must follow the action that started it.
 */
package com.elmetia.barchat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.AwardQRResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.ScanCodePayActivity;
import com.elmetia.barchat.ui.adventure.AdventureAwardQRShowOrGetActivity;
import com.elmetia.barchat.ui.fragments.BarListFragment;
import com.elmetia.barchat.ui.fragments.ConversationFragment;
import com.elmetia.barchat.ui.fragments.FindModuleFragment;
import com.elmetia.barchat.ui.fragments.MineFragment;
import com.elmetia.barchat.ui.fragments.PinterestFragment;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.utils.ACache;
import com.global.barchat.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** The main screen: its pages and tabs, badges, start-up work, the scan routes, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	/**
	 * Signs in and then launches, so the launched activity already has a current user; the cast
	 * assumes the launch lands on MainActivity.
	 */
	private static MainActivity main(String mobile) {
		Jobs.signIn(mobile, "小明", 1);
		return (MainActivity) Jobs.launch();
	}

	@Test
	public void theFivePagesOpenFromTheTabsUnderTheirTitles() {
		MainActivity main = main("13908000201");
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		TextView title = (TextView) main.findViewById(R.id.titlebar_title);
		// Index 2 is the third entry of the pages array below, so the pager opens on the
		// PinterestFragment page.
		assertEquals("the play page first", 2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_logo_view).getVisibility());
		Class<?>[] pages = { ConversationFragment.class, BarListFragment.class, PinterestFragment.class,
				FindModuleFragment.class, MineFragment.class };
		// The null at index 2 skips the title check for the page that shows the logo, whose
		// visibility is asserted above.
		String[] titles = { "消息", "酒吧", null, "Show", "我的" };
		for (int i = 0; i < pages.length; i++) {
			tabs.getChildAt(i).performClick();
			// Gives the page change and the fragment's view creation time to finish before the
			// pager and the fragment are checked.
			Jobs.settle(200);
			assertEquals(i, pager.getCurrentItem());
			// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
			// fragments, so this finds page i's fragment; a non-null view means it was created and
			// inflated.
			Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
			assertTrue("page " + i + ": " + page, pages[i].isInstance(page) && page.getView() != null);
			if (titles[i] != null)
				assertEquals(titles[i], title.getText().toString());
		}
		// the title button on the Show page publishes a post
		tabs.getChildAt(3).performClick();
		// Clicked while tab 3 is selected, the same title button id opens the publish screen
		// instead of the scan.
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		started(ShowEdtPublishOSSActivity.class);
	}

	@Test
	public void theChatTabCountsUnreadMessages() throws Exception {
		User friend = Jobs.member("13908000203", "小红", 2);
		final MainActivity main = main("13908000202");
		// Gets the friend's IM token, so the message below is sent as the friend to the signed-in
		// user.
		JSONObject token = JSON.parseObject(Jobs.call("memberToken", "{\"m_id\":" + friend.getM_id() + "}"));
		JSONObject msg = new JSONObject();
		msg.put("token", token.getString("token"));
		msg.put("conversationType", "PRIVATE");
		msg.put("targetId", String.valueOf(User.getCurrUserId()));
		msg.put("type", "text");
		msg.put("content", JSON.parseObject("{\"content\":\"你好\"}"));
		// Posts the message JSON to the IM send URL, so the app receives it as an incoming private
		// message; the 200 check confirms the send was accepted before the badge is awaited.
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.rongcloud.stand-in/im/send").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(msg.toJSONString().getBytes("UTF-8"));
		out.close();
		assertEquals(200, c.getResponseCode());
		// The unread badge of tab 0, the chat tab.
		final TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)
				.findViewById(R.id.tab_unread_notify);
		Jobs.waitFor("the chat badge", new Callable<Boolean>() {
			public Boolean call() {
				// One message sent, so the badge must be visible and read exactly "1".
				return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString());
			}
		});
	}

	@Test
	public void startUpConnectsTheImLoadsFriendsAndChecksForUpdates() {
		User friend = Jobs.member("13908000205", "小红", 2);
		User me = Jobs.member("13908000204", "小明", 1);
		// The relation is stored before main() runs, so the friends list that start-up loads
		// already contains the friend.
		JSONObject like = new JSONObject();
		like.put("user_master_id", me.getM_id());
		like.put("user_record_id", friend.getM_id());
		like.put("relation_type", 2);
		Jobs.call("memberaddfriendsv2_1", like);
		main("13908000204");
		// One condition covers all three start-up effects, and it holds only once each of them has
		// happened.
		Jobs.waitFor("the IM connection, the version and the friends", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance() != null
						&& RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED
						&& VersionInfo.getVersionInfo(RuntimeEnvironment.getApplication()) != null
						&& MessageContext.getInstance().getFriendsList() != null && !MessageContext.getInstance().getFriendsList().isEmpty();
			}
		});
		// The seeded relation is the user's only one, so the first loaded friend must be that
		// member.
		assertEquals(friend.getM_id(), MessageContext.getInstance().getFriendsList().get(0).getM_id());
	}

	@Test
	public void aScannedCodeOpensItsScreen() {
		MainActivity main = main("13908000206");
		// The qr_code query parameter carries the table code that the routes below expect back.
		String tableCode = "http://www.app.example:8088/app-manage/api/download.do?qr_code=T1-1";
		// a table code: the bar's table map
		scan(main, tableCode, false);
		// The table route passes the qr_code value on unchanged as the bar code extra.
		assertEquals("T1-1", started(BarTableSkyMapActivity.class).getStringExtra(BarTableSkyMapActivity.EXTRA_BAR_QRCODE_KEY));
		// the same code in the pay mode: pay the bar
		scan(main, tableCode, true);
		// In pay mode the same table code leads to the pay screen with org id 3.
		assertEquals(3, started(ScanCodePayActivity.class).getIntExtra(ScanCodePayActivity.KEY_CODEPAY_ORGID, 0));
		// an offline order made by a bar's manager: the pay screen
		JSONObject order = new JSONObject();
		order.put("org_id", 3);
		order.put("seller_id", 9);
		order.put("order_amount", 88.0);
		order.put("goods_payable_amts", 88.0);
		order.put("goods_paid_amts", 88.0);
		// The response text of createtemporder is scanned as the code itself; its amount of 88.0
		// must reach the pay screen's offline-order extra.
		scan(main, Jobs.call("createtemporder", order), false);
		assertEquals(88.0, started(ChoosePayWayActivity.class).getDoubleExtra(ChoosePayWayActivity.TYPE_OFFLINE_ORDER_MONEY, 0), 0.001);
		// anything else
		scan(main, "hello", false);
		assertEquals("不识别的二维码", Jobs.toast());
	}

	/** The screen the route asked for (its content is another area's job). */
	private static Intent started(Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls check
		// consecutive launches; with none queued the comparison fails against a null name.
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** The title's scan button: back to the main screen in its scan mode, then the capture screen. */
	private static void scan(MainActivity main, String code, boolean pay) {
		// The order matters: the button sends the app back to the main screen in scan mode, the
		// new intent delivers that, and only then is the code fed in.
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.newIntent(main);
		Jobs.scan(main, code, pay);
	}

	@Test
	public void anAdventureAwardCodeIsClaimedFromTheScan() {
		User initiator = Jobs.member("13908000208", "小红", 2);
		MainActivity main = main("13908000207");
		JSONObject pack = new JSONObject();
		pack.put("creator_m_id", initiator.getM_id());
		pack.put("quantity", 10);
		pack.put("package_divide_number", 1);
		pack.put("package_type", 4);
		pack.put("challenge", "唱一首歌");
		// The new package's id is read from the create response, and the signup and the award
		// refer to that package.
		Long pId = JSON.parseObject(Jobs.call("giftpackagecreatev2", pack)).getLong("packageId");
		JSONObject signup = new JSONObject(); // the award goes to a challenger of that adventure
		signup.put("p_id", pId);
		signup.put("sign_up_m_id", User.getCurrUserId());
		Jobs.call("adventuresignup", signup);
		// The award entity is serialized to JSON and placed in the qr_code parameter of the
		// scanned URL.
		AwardQRResultEntity award = new AwardQRResultEntity();
		award.setP_id(pId);
		award.setM_id(initiator.getM_id());
		award.setRose_num(10);
		award.setChallenge("唱一首歌");
		// an award message's "scan to claim" returns to the main screen's award scan
		UIHelper.showScanGameAwardType(main);
		Jobs.newIntent(main);
		Jobs.scan(main, "http://www.app.example:8088/app-manage/api/download.do?qr_code=" + JSON.toJSONString(award), false);
		started(AdventureAwardQRShowOrGetActivity.class);
		// Claiming the award, which carries 10 roses, must leave the current user's rose_total at
		// 110.
		assertEquals(110L, Jobs.server().store.user(User.getCurrUserId()).getLongValue("rose_total"));
	}

	@Test
	public void withASavedBarEnteringTheBarSkipsTheScan() {
		MainActivity main = main("13908000209");
		// as the table map saves the bar scanned last (12 h)
		ACache.get(main.getApplicationContext()).put(MainActivity.barScanIdKey, "T1-1", 12 * 3600);
		// With a bar id cached, the scan tab's new intent opens the table map for that id straight
		// away, and no capture screen is involved.
		UIHelper.showScanTab(main, true);
		Jobs.newIntent(main);
		assertEquals("T1-1", started(BarTableSkyMapActivity.class).getStringExtra(BarTableSkyMapActivity.EXTRA_BAR_QRCODE_KEY));
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainActivity main = main("13908000210");
		// The first back press only shows the toast and leaves the activity running; a second
		// press finishes it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", Jobs.toast());
		assertTrue(!main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
