/*
 * Tests for the gift screens that run under Robolectric and check both what the screens show and
 * what lands in the store behind Jobs.server(). Each test seeds that store, for example with gift
 * points or a wallet balance. It then launches through RoseJobsTest.launch, so the chat connection
 * is up before anything is sent. From there it clicks from screen to screen with Jobs.next,
 * polling with Jobs.waitFor because the app's requests finish asynchronously. The command helper
 * appends a service-account message to the store's imQueue list, and that message is what raises
 * the gift reminder. To act as the other member, a test saves her with User.save2Sp and launches
 * again.
 */
package com.elmetia.barchat.roses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.ExChangeGiftActivity;
import com.elmetia.barchat.ui.GiftCenterActivity;
import com.elmetia.barchat.ui.GiftDetailsActivity;
import com.elmetia.barchat.ui.GiftRemindActivity;
import com.elmetia.barchat.ui.MineAccountActivity;
import com.elmetia.barchat.ui.ReceivedGiftActivity;
import com.elmetia.barchat.ui.RobDrinksActivity;
import com.elmetia.barchat.ui.SendCocktailActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.utils.ACache;
import com.global.barchat.R;

import io.rong.imlib.model.Conversation;
import standin.server.Store;

/** Gifts: the gift centre and its exchange, gifts received, drinks sent and claimed. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

	/**
	 * Shorthand for the server's store, through which every seed and every check in these tests
	 * reads and writes.
	 */
	static Store store() {
		return Jobs.server().store;
	}

	/**
	 * Reads the user's gift_total from the store rather than from the screen, so the checks see
	 * what the server actually deducted.
	 */
	static double points(User u) {
		return store().user(u.getM_id()).getDoubleValue("gift_total");
	}

	/** Every view with the id under root (the rows of a list or grid). */
	static List<View> all(View root, int id) {
		// Walks the tree depth-first, root before children and children in index order, so the
		// matches come back in layout order.
		List<View> found = new ArrayList<View>();
		if (root.getId() == id)
			found.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), id));
		return found;
	}

	/** The row (or grid cell) of a list at position, scrolled into view. */
	static View row(AbsListView list, int position) {
		// Scrolls the position into view, then gives layout 200 ms so its child exists before it
		// is read.
		list.setSelection(position);
		Jobs.settle(200);
		// An AbsListView holds children only for visible rows, so the adapter position is offset
		// by the first visible one; position 2 with row 1 first on screen is child 1, and a row
		// still off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A command the server sends a member from the service account, as ImApi.command queues it. */
	static void command(Long to, String name, Object data) {
		JSONObject content = new JSONObject();
		content.put("name", name);
		// The payload travels as a JSON string inside content, not as a nested object.
		content.put("data", JSONObject.toJSONString(data));
		JSONObject item = new JSONObject();
		item.put("receiver", to);
		item.put("conversationType", "PRIVATE");
		// Target and sender are both the service account, so the command arrives in that private
		// conversation with the member.
		item.put("targetId", "9");
		item.put("senderUserId", "9");
		item.put("type", "command");
		item.put("content", content);
		item.put("sentTime", System.currentTimeMillis());
		// Appends while holding the store's lock, so the append cannot interleave with other code
		// that locks the same store.
		synchronized (store()) {
			store().list("imQueue").add(item);
		}
	}

	@Test
	public void theGiftReminderLeadsToTheCentreWhereGiftsAreExchangedForPoints() {
		final User me = Jobs.signIn("13915000601", "小红", 2);
		// Starts the member on 700 points so the later deductions can be checked exactly.
		store().user(me.getM_id()).put("gift_total", 700.0);
		Activity main = RoseJobsTest.launch();
		JSONObject remind = new JSONObject();
		remind.put("command_type", "gift_remind");
		// Uses the first three gifts of the store's catalogue as the reminder's content.
		remind.put("content", new JSONArray(new ArrayList<Object>(store().list("gifts").subList(0, 3))));
		command(me.getM_id(), "gift_remind", remind);
		// Any recorded activity start counts as the reminder having been handled; Jobs.next then
		// checks that it is GiftRemindActivity.
		Jobs.waitFor("the reminder", new Callable<Boolean>() {
			public Boolean call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Jobs.next(GiftRemindActivity.class);
		assertTrue(((android.widget.TextView) Jobs.dialogView(R.id.gift_total_exchange_number2)).getText().toString().contains("520"));
		Jobs.clickDialog(R.id.gift_giftcenter_tv);
		final GiftCenterActivity centre = Jobs.next(GiftCenterActivity.class);
		final AbsListView grid = (AbsListView) centre.findViewById(R.id.giftCenter_gridview);
		Jobs.waitFor("the gifts", new Callable<Boolean>() {
			public Boolean call() {
				// The centre's grid is expected to list four gifts.
				return grid.getCount() == 4;
			}
		});
		row(grid, 0).findViewById(R.id.btn_gift_exchange).performClick();
		Jobs.waitFor("the bear exchanged", new Callable<Boolean>() {
			public Boolean call() {
				// The first exchange takes 700 down to 601, so that gift costs 99 points; the
				// record dialog's button appearing marks the exchange as finished.
				return points(me) == 601.0 && Jobs.dialogView(R.id.btn_check_record) != null;
			}
		});
		Jobs.clickDialog(R.id.butn_ok);

		row(grid, 1).findViewById(R.id.gift_all_view).performClick();
		final GiftDetailsActivity detail = Jobs.next(GiftDetailsActivity.class);
		// The exchange form comes prefilled with the signed-in member's phone number.
		assertEquals("13915000601", ((EditText) detail.findViewById(R.id.exchange_gift_mobile_edt)).getText().toString());
		assertTrue(Jobs.text(detail).contains("香水"));
		Jobs.click(detail, R.id.butn_gift_detail_exchange);
		Jobs.waitFor("the perfume exchanged", new Callable<Boolean>() {
			public Boolean call() {
				// From 601, the second exchange leaves 81.0, so it costs 520.
				return Jobs.text(detail).contains("账户玫瑰积分：81.0");
			}
		});
		Jobs.waitFor("the exchange's dialog", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.dialogView(R.id.btn_check_record) != null;
			}
		});
		Jobs.clickDialog(R.id.btn_check_record);
		final ExChangeGiftActivity records = Jobs.next(ExChangeGiftActivity.class);
		Jobs.waitFor("the exchange records", new Callable<Boolean>() {
			public Boolean call() {
				String t = Jobs.text(records);
				return t.contains("香水") && t.contains("小熊公仔") && t.contains("兑换中");
			}
		});
		// One giftOrders row per exchange: two so far.
		assertEquals(2, store().all("giftOrders", "m_id", me.getM_id()).size());

		// This goes back to the centre's grid, which is still alive under the records screen; the
		// third gift costs more than the remaining 81 points, so it is refused and the balance
		// stays unchanged.
		row(grid, 2).findViewById(R.id.btn_gift_exchange).performClick();
		Jobs.waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("玫瑰积分不足");
			}
		});
		assertEquals(81.0, points(me), 0.001);
	}

	@Test
	public void giftsIReceivedFromTheProfileGiftButtons() {
		// She is created as a plain member before he signs in, so he is the current user until she
		// is saved to preferences.
		final User her = Jobs.member("13915000702", "小红", 2);
		final User me = Jobs.signIn("13915000701", "小明", 1);
		Activity main = RoseJobsTest.launch();
		UserDetailActivity.startUserShowActivity(main, her.getM_id());
		UserDetailActivity profile = Jobs.next(UserDetailActivity.class);
		Jobs.click(profile, R.id.butn_user_show_send_gifts);
		Jobs.clickPopup(R.id.btn_send_gifts_cocktail);
		Jobs.waitFor("the cocktail", new Callable<Boolean>() {
			public Boolean call() {
				// The gift counts as sent once the store holds a giftRecords row addressed to her.
				return store().find("giftRecords", "receiver_m_id", her.getM_id()) != null;
			}
		});
		Jobs.next(ChatDetailActivity.class);
		// After the cocktail, his rose_total in the store is expected to read 90.
		assertEquals(90, store().user(me.getM_id()).getLongValue("rose_total"));

		// Saving her into shared preferences makes the next launch run as her.
		com.elmetia.barchat.entity.User.save2Sp(org.robolectric.RuntimeEnvironment.getApplication(), her);
		main = RoseJobsTest.launch();
		MineAccountActivity.startAccount(main);
		MineAccountActivity account = Jobs.next(MineAccountActivity.class);
		Jobs.click(account, R.id.account_gift_market);
		final ReceivedGiftActivity received = Jobs.next(ReceivedGiftActivity.class);
		Jobs.waitFor("the gift from him", new Callable<Boolean>() {
			public Boolean call() {
				// Her received list must show the sender's name and the points it brought her.
				return Jobs.text(received).contains("小明") && Jobs.text(received).contains("+9.0");
			}
		});
	}

	@Test
	public void sendDrinksPaidFromTheWalletThenSheClaimsThemFromTheChat() {
		final User her = Jobs.member("13915000802", "小红", 2);
		final User me = Jobs.signIn("13915000801", "小明", 1);
		store().user(me.getM_id()).put("wallet", 100.0);
		Activity main = RoseJobsTest.launch();
		// Sets the cache key that the scanned bar writes (see RoseJobsTest), so the drinks screen
		// works for bar "2" without scanning.
		ACache.get(main).put("PunchAdpoleGameActivity.organ_id", "2");
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(her.getM_id()));
		ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.click(chat, R.id.btn_send_drinks);
		final SendCocktailActivity drinks = Jobs.next(SendCocktailActivity.class);
		final ListView list = (ListView) drinks.findViewById(R.id.send_drinks_list_listview);
		Jobs.waitFor("the bar's gift drinks: the cocktail and the mojito", new Callable<Boolean>() {
			public Boolean call() {
				// Header and footer views are counted by getCount, so they are subtracted to leave
				// just the two drink rows.
				return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2;
			}
		});
		Jobs.waitFor("the drinks shown", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(drinks).contains("鸡尾酒");
			}
		});
		Jobs.click(drinks, R.id.drink_check_box);
		Jobs.click(drinks, R.id.btn_drinks_add);
		// Checking the drink and pressing add once must give a total of 38.0; the screen's text is
		// the failure message.
		assertTrue(Jobs.text(drinks), Jobs.text(drinks).contains("合计金额：38.0元"));
		Jobs.click(drinks, R.id.drinks_send_buy_butn);
		final ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		Jobs.click(pay, R.id.view_wallet_plugin);
		Jobs.click(pay, R.id.btn_verify_pay);
		Jobs.waitFor("the drinks packet", new Callable<Boolean>() {
			public Boolean call() {
				return store().find("packages", "creator_m_id", me.getM_id()) != null;
			}
		});
		// Paying from the wallet takes 100.0 down to 62.0, exactly the 38.0 total.
		assertEquals(62.0, store().user(me.getM_id()).getDoubleValue("wallet"), 0.001);
		Jobs.waitFor("the drinks message to her", new Callable<Boolean>() {
			public Boolean call() {
				for (JSONObject m : store().all("imQueue", "receiver", her.getM_id()))
					if (String.valueOf(m.get("content")).contains("MeetIM_Gift_Wine"))
						return true;
				return false;
			}
		});

		com.elmetia.barchat.entity.User.save2Sp(org.robolectric.RuntimeEnvironment.getApplication(), her);
		main = RoseJobsTest.launch();
		// Now signed in as her, she opens the private chat with him to find the drinks message.
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(me.getM_id()));
		final ChatDetailActivity hers = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the drinks message", new Callable<Boolean>() {
			public Boolean call() {
				return hers.findViewById(R.id.msg_gift_get) != null;
			}
		});
		Jobs.click(hers, R.id.msg_gift_get);
		RobDrinksActivity claim = Jobs.next(RobDrinksActivity.class);
		assertTrue(Jobs.text(claim).contains("小明"));
		Jobs.click(claim, R.id.butn_rob_drinks);
		Jobs.waitFor("the claim", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("领取成功");
			}
		});
		// The claim is recorded as a confirmed receives row for her.
		assertTrue(store().find("receives", "m_id", her.getM_id()).getBooleanValue("confirmed"));
	}
}
