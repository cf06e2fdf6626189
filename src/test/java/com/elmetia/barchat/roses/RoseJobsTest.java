/*
 * Tests for roses that run under Robolectric: sending to one user, lucky and equal packets in a
 * group, scattering in a scanned bar, grabbing a packet and buying more. The store behind
 * Jobs.server() is seeded directly, mostly each member's rose_total, and the tests check it again
 * after clicking through the screens. launch() is shared with GiftJobsTest; it returns only once
 * the chat client reports CONNECTED. waitForPackages waits for packet rows by creator. Tests that
 * need the recipient's side save her with User.save2Sp and launch again as her.
 */
package com.elmetia.barchat.roses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.bars.OrdersJobsTest;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.BuyRoseActivity;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.MyRoseActivity;
import com.elmetia.barchat.ui.RobRoseActivity;
import com.elmetia.barchat.ui.RosePackageActivity;
import com.elmetia.barchat.ui.ScatterRoseActivity;
import com.elmetia.barchat.ui.SendRoseGroupAcivity;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.global.barchat.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import standin.server.Store;

/** Roses: send to a user or a group, scatter in a bar, grab a packet, buy. */
@RunWith(RobolectricTestRunner.class)
public class RoseJobsTest {

	/**
	 * Shorthand for the server's store that every seed and check goes through.
	 */
	static Store store() {
		return Jobs.server().store;
	}

	/**
	 * Overwrites the member's rose balance in the store; the one-argument roses reads it back.
	 */
	static void roses(User u, long n) {
		store().user(u.getM_id()).put("rose_total", n);
	}

	/** The program's start, then the chat connection (messages sent before it fail). */
	public static Activity launch() {
		Activity main = Jobs.launch();
		// Polls the chat client's connection status instead of sleeping for a fixed time.
		Jobs.waitFor("the chat connection", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
			}
		});
		return main;
	}

	static long roses(User u) {
		return store().user(u.getM_id()).getLongValue("rose_total");
	}

	@Test
	public void sendRosesToAUserFromTheProfile() {
		final User her = Jobs.member("13915000102", "小红", 2);
		final User me = Jobs.signIn("13915000101", "小明", 1);
		// Seeds 20 roses so that a request for 50 runs out and a request for 5 does not.
		roses(me, 20);
		Activity main = launch();
		UserDetailActivity.startUserShowActivity(main, her.getM_id());
		UserDetailActivity profile = Jobs.next(UserDetailActivity.class);
		Jobs.click(profile, R.id.butn_user_show_send_gifts);
		Jobs.clickPopup(R.id.btn_send_gifts_package);
		final SendRoseAcivity send = Jobs.next(SendRoseAcivity.class);
		assertTrue(Jobs.text(send), Jobs.text(send).contains("账户剩余初吻：20个"));

		// 50 is more than the 20 held, so sending offers to buy instead; accepting opens the buy
		// screen, and the balance is left untouched.
		Jobs.type(send, R.id.send_rose_input, "50");
		Jobs.click(send, R.id.rose_send_butn);
		Jobs.waitFor("the offer to buy", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.dialogView(R.id.dialog_right_butn) != null;
			}
		});
		Jobs.clickDialog(R.id.dialog_right_butn);
		Jobs.next(BuyRoseActivity.class);
		assertEquals(20, roses(me));

		// The send screen is still alive under the buy screen, so the same activity can be typed
		// into again.
		Jobs.type(send, R.id.send_rose_input, "5");
		Jobs.click(send, R.id.rose_send_butn);
		Jobs.waitFor("the rose message to her", new Callable<Boolean>() {
			public Boolean call() {
				for (JSONObject m : store().all("imQueue", "receiver", her.getM_id()))
					if (String.valueOf(m.get("content")).contains("MeetIM_Gift_Rose"))
						return true;
				return false;
			}
		});
		// 20 − 5 = 15, both in the store and on the screen.
		assertEquals(15, roses(me));
		assertTrue(Jobs.text(send).contains("账户剩余初吻：15个"));
		assertNotNull(store().find("packages", "creator_m_id", me.getM_id()));
		ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		// A successful send opens the chat and finishes the send screen.
		assertTrue(send.isFinishing());
	}

	@Test
	public void sendALuckyAndAnEqualPacketInAGroupChat() {
		final User her = Jobs.member("13915000202", "小红", 2);
		final User me = Jobs.signIn("13915000201", "小明", 1);
		roses(me, 30);
		// The group and its membership are made through direct server calls before launch, so the
		// app finds them on startup.
		JSONObject group = new JSONObject();
		group.put("m_id", me.getM_id());
		group.put("group_name", "周五酒局");
		final Long gid = JSON.parseObject(Jobs.call("createusergroup", group)).getLong("id");
		JSONObject add = new JSONObject();
		add.put("g_id", gid);
		add.put("oper_m_id", me.getM_id());
		add.put("m_ids", new Long[] { her.getM_id() });
		Jobs.call("groupmemberbatch", add);
		Activity main = launch();

		SendRoseAcivity.startSendRoseGroup(main, gid);
		SendRoseAcivity lucky = Jobs.next(SendRoseAcivity.class);
		// A group packet starts as a lucky packet.
		assertTrue(Jobs.text(lucky), Jobs.text(lucky).contains("当前为拼手气红包"));
		Jobs.type(lucky, R.id.send_rose_input, "10");
		Jobs.type(lucky, R.id.send_rose_divide, "3");
		Jobs.click(lucky, R.id.rose_send_butn);
		waitForPackages(me, 1);
		Jobs.next(ChatDetailActivity.class);

		SendRoseAcivity.startSendRoseGroup(main, gid);
		SendRoseAcivity equal = Jobs.next(SendRoseAcivity.class);
		Jobs.click(equal, R.id.btn_package_type_change);
		Jobs.type(equal, R.id.send_rose_input, "4");
		Jobs.type(equal, R.id.send_rose_divide, "2");
		// An equal packet shows the total as the amount per share times the shares: 4 × 2 = 8.
		assertEquals("8", ((TextView) equal.findViewById(R.id.tv_send_rose_amount)).getText().toString());
		Jobs.click(equal, R.id.rose_send_butn);
		List<JSONObject> sent = waitForPackages(me, 2);

		// The lucky packet is stored with package_type 3 and its 10 roses split into 3 shares; the
		// equal packet is stored with type 5 and shares [4,4].
		assertEquals(3, sent.get(0).getIntValue("package_type"));
		assertEquals(10, sent.get(0).getIntValue("quantity"));
		assertEquals(3, sent.get(0).getJSONArray("shares").size());
		assertEquals(5, sent.get(1).getIntValue("package_type"));
		assertEquals("[4,4]", sent.get(1).getJSONArray("shares").toJSONString());
		// 30 − 10 − 8 = 12.
		assertEquals(12, roses(me));
		Jobs.waitFor("both packets in the group chat", new Callable<Boolean>() {
			public Boolean call() {
				int n = 0;
				for (JSONObject m : store().all("imQueue", "receiver", her.getM_id()))
					if ("GROUP".equals(m.get("conversationType")) && String.valueOf(m.get("content")).contains("MeetIM_Gift_Rose"))
						n++;
				return n == 2;
			}
		});
	}

	static List<JSONObject> waitForPackages(final User creator, final int n) {
		Jobs.waitFor(n + " packets", new Callable<Boolean>() {
			public Boolean call() {
				// Waits for at least n packet rows, since a later one may already be written.
				return store().all("packages", "creator_m_id", creator.getM_id()).size() >= n;
			}
		});
		// Gives the app 300 ms more, then reads again, so the returned list can hold more than n
		// rows.
		Jobs.settle(300);
		return store().all("packages", "creator_m_id", creator.getM_id());
	}

	@Test
	public void scatterRosesInTheScannedBarThenSeeTheRecords() {
		final User her = Jobs.member("13915000302", "小红", 2);
		final User him = Jobs.member("13915000303", "阿刚", 1);
		// Seats both members at another table of the bar he will scan, so the scatter has someone
		// to reach.
		for (User u : new User[] { her, him })
			Jobs.seat(u, "T2-2");
		final User me = Jobs.signIn("13915000301", "小明", 1);
		roses(me, 100);
		Activity main = launch();
		BarTableSkyMapActivity.showSkyMap(main, "T2-1", false);
		Jobs.next(BarTableSkyMapActivity.class);
		Jobs.waitFor("the scanned bar", new Callable<Boolean>() {
			public Boolean call() {
				// Scanning T2-1 stores the bar id "2" in the cache; the scatter targets that bar.
				return "2".equals(ACache.get(RuntimeEnvironment.getApplication()).getAsString("PunchAdpoleGameActivity.organ_id"));
			}
		});

		SendRoseGroupAcivity.showSendRoseGroup(main);
		SendRoseGroupAcivity scatter = Jobs.next(SendRoseGroupAcivity.class);
		assertTrue(Jobs.text(scatter).contains("100"));
		// These controls set the fields checked below: the 9-rose button gives quantity 9, 3
		// shares, female gender 2, and spinner index 2 a two-hour validity.
		Jobs.click(scatter, R.id.rose9Butn);
		Jobs.type(scatter, R.id.rose_group_divide_num, "3");
		Jobs.click(scatter, R.id.rose_group_female);
		((Spinner) scatter.findViewById(R.id.rose_group_timelength_spinner)).setSelection(2);
		Jobs.type(scatter, R.id.et_send_rose_blessing, "干杯");
		Jobs.click(scatter, R.id.btn_send_rose_group);
		((EditText) Jobs.dialogView(R.id.rose_group_password)).setText("12345");
		Jobs.settle(300);
		assertTrue(store().all("packages", "creator_m_id", me.getM_id()).isEmpty());
		((EditText) Jobs.dialogView(R.id.rose_group_password)).setText("123456");
		JSONObject p = waitForPackages(me, 1).get(0);
		assertEquals(9, p.getIntValue("quantity"));
		assertEquals(3, p.getIntValue("package_divide_number"));
		assertEquals(2, p.getIntValue("gender"));
		assertEquals("干杯", p.getString("blessing"));
		assertEquals("2", p.getJSONObject("target").getString("org_id"));
		long validity = p.getLongValue("invalid_time") - p.getLongValue("create_time");
		// The stored validity must be within a minute of two hours (7,200,000 ms).
		assertTrue("two hours: " + validity, Math.abs(validity - 2 * 3600000L) < 60000);
		Jobs.waitFor("the new balance", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("已撒出9朵玫瑰");
			}
		});
		// 100 − 9 = 91.
		assertEquals(91, roses(me));
		// 撒给本吧的女士: 她收到可抢的玫瑰, 他没有
		Jobs.waitFor("the scatter pushed to her", new Callable<Boolean>() {
			public Boolean call() {
				for (JSONObject m : store().all("imQueue", "receiver", her.getM_id()))
					if (String.valueOf(m.get("content")).contains("\"rosepackage\""))
						return true;
				return false;
			}
		});
		// Only the messages queued for him so far can be checked; none of them may carry a rose
		// packet.
		for (JSONObject m : store().all("imQueue", "receiver", him.getM_id()))
			assertTrue(!String.valueOf(m.get("content")).contains("\"rosepackage\""));

		Jobs.click(scatter, R.id.titlebar_right_imgbutn_for_group);
		Jobs.clickPopup(R.id.popup_cast_rose);
		final ScatterRoseActivity records = Jobs.next(ScatterRoseActivity.class);
		Jobs.waitFor("the record", new Callable<Boolean>() {
			public Boolean call() {
				// The record shows how many of the 3 shares are taken, 0 at this point.
				return Jobs.text(records).contains("已领完0/3");
			}
		});
		assertTrue(Jobs.text(records).contains("9"));

		// 她在和我的会话里抢到一份
		User.save2Sp(RuntimeEnvironment.getApplication(), her);
		Activity hers = launch();
		ChatDetailActivity.startChat(hers, Conversation.ConversationType.PRIVATE, String.valueOf(me.getM_id()));
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the scattered roses in the chat", new Callable<Boolean>() {
			public Boolean call() {
				return chat.findViewById(R.id.msg_gift_get) != null;
			}
		});
		Jobs.click(chat, R.id.msg_gift_get);
		RobRoseActivity rob = Jobs.next(RobRoseActivity.class);
		// Taking a card is what creates her single receives row.
		Jobs.click(rob, R.id.rob_rose_layout1);
		Jobs.waitFor("her share", new Callable<Boolean>() {
			public Boolean call() {
				return store().all("receives", "m_id", her.getM_id()).size() == 1;
			}
		});
	}

	@Test
	public void grabAPacketFromTheChatThenSeeWhoTookWhat() {
		final User her = Jobs.member("13915000402", "小红", 2);
		User me = Jobs.signIn("13915000401", "小明", 1);
		// Seeds 10 roses; he sends her 3 in one packet.
		roses(me, 10);
		Activity main = launch();
		SendRoseAcivity.startSendRose(main, her.getM_id());
		SendRoseAcivity send = Jobs.next(SendRoseAcivity.class);
		Jobs.type(send, R.id.send_rose_input, "3");
		Jobs.click(send, R.id.rose_send_butn);
		waitForPackages(me, 1);
		Jobs.next(ChatDetailActivity.class);

		User.save2Sp(RuntimeEnvironment.getApplication(), her);
		main = launch();
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(me.getM_id()));
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the rose message", new Callable<Boolean>() {
			public Boolean call() {
				return chat.findViewById(R.id.msg_gift_get) != null;
			}
		});
		Jobs.click(chat, R.id.msg_gift_get);
		RobRoseActivity rob = Jobs.next(RobRoseActivity.class);
		assertTrue(Jobs.text(rob).contains("小明"));
		// Her balance before grabbing, so the change can be checked exactly.
		final long before = roses(her);
		// offline, the grab gets no answer: the card turns and stays; "看看大家的手气" asks again
		String proxyPort = System.getProperty("http.proxyPort");
		// Points the HTTP proxy at port 1 so the grab's request gets no answer; the finally block
		// restores the saved value so later requests reach the server.
		System.setProperty("http.proxyPort", "1");
		try {
			Jobs.click(rob, R.id.rob_rose_layout1);
			final android.view.View second = rob.findViewById(R.id.rob_rose_layout2);
			Jobs.waitFor("the turned card", new Callable<Boolean>() {
				public Boolean call() {
					// Offline, the second card still turns, and the progress dialog is gone rather
					// than left spinning.
					return second.getVisibility() == android.view.View.VISIBLE && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
				}
			});
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		// No answer means no roses were credited.
		assertEquals(before, roses(her));
		Jobs.click(rob, R.id.tv_rob_check_other);
		Jobs.waitFor("her share", new Callable<Boolean>() {
			public Boolean call() {
				// Asking again through the check-others link does credit the 3 roses and opens the
				// packet detail.
				return roses(her) == before + 3;
			}
		});
		final RosePackageActivity detail = Jobs.next(RosePackageActivity.class);
		Jobs.waitFor("who took what", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(detail).contains("已领取1份") && Jobs.text(detail).contains("3个");
			}
		});
		assertEquals("3", ((TextView) detail.findViewById(R.id.tv_package_orsenum)).getText().toString());

		// Clicking the message again goes straight to the packet detail, not to the grab screen.
		Jobs.click(chat, R.id.msg_gift_get);
		final RosePackageActivity again = Jobs.next(RosePackageActivity.class);
		Jobs.waitFor("the packet again", new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(((TextView) again.findViewById(R.id.tv_package_orsenum)).getText().toString());
			}
		});
		// Both visits together leave a single receives row for her.
		assertEquals(1, store().all("receives", "m_id", her.getM_id()).size());
		assertTrue(Jobs.text(chat).contains("已经领取"));
	}

	@Test
	public void buyRosesAndTheWalletPaysForThem() {
		User me = Jobs.signIn("13915000501", "小明", 1);
		// Seeds 7 roses and 300.0 in the wallet; buying 200 roses should cost 200.0 of it.
		roses(me, 7);
		store().user(me.getM_id()).put("wallet", 300.0);
		// No chat is used here, so the plain launch is enough, without waiting for the connection.
		Jobs.launch();
		// Kept as a controller so the screen's lifecycle can be driven again after paying.
		ActivityController<MyRoseActivity> screen = Robolectric.buildActivity(MyRoseActivity.class).setup();
		MyRoseActivity mine = screen.get();
		assertEquals("7", ((TextView) mine.findViewById(R.id.myrose_tv_roseNum)).getText().toString());
		Jobs.click(mine, R.id.myrose_btn_buy);
		BuyRoseActivity buy = Jobs.next(BuyRoseActivity.class);
		Jobs.waitFor("the rose price", new Callable<Boolean>() {
			public Boolean call() {
				// The price has loaded once the latest dialog is no longer showing.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Jobs.click(buy, R.id.radio_button2);
		// The second option is 200 roses for 200.0, and the order's goods quantity matches.
		assertEquals("200.0", ((TextView) buy.findViewById(R.id.buy_rose_money)).getText().toString());
		Jobs.click(buy, R.id.btn_buy_rose);
		ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		JSONObject order = store().find("orders", "order_creator_id", me.getM_id());
		assertEquals(200, order.getJSONArray("goods_list").getJSONObject(0).getIntValue("goods_quantity"));
		OrdersJobsTest.payByWallet(pay);
		// 7 + 200 = 207 roses, and the wallet goes 300.0 − 200.0 = 100.0.
		assertEquals(207, roses(me));
		assertEquals(100.0, store().user(me.getM_id()).getDoubleValue("wallet"), 0.001);
		// Stopping and restarting the screen makes it read the balance again, so it shows 207.
		screen.pause().stop().restart().start().resume();
		assertEquals("207", ((TextView) mine.findViewById(R.id.myrose_tv_roseNum)).getText().toString());
	}
}
