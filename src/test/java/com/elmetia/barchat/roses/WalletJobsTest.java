/*
 * Drives the account and wallet screens end to end against the server store reached through Jobs,
 * and checks both what the screens show and what the store holds afterwards. Each test signs in
 * its own mobile number and seeds the store's user record (rose_total or wallet) before it opens a
 * screen, so that screen's first load sees the seeded value. Asynchronous results are awaited with
 * Jobs.waitFor or Jobs.settle before the store is read. Screens left in the back stack are
 * refreshed by invoking onResume by reflection.
 */
package com.elmetia.barchat.roses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.GiftGroup;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.AccountChangeActivity;
import com.elmetia.barchat.ui.ApplyCashActivity;
import com.elmetia.barchat.ui.ApplyCashDetailActivity;
import com.elmetia.barchat.ui.CashToWalletActivity;
import com.elmetia.barchat.ui.MineAccountActivity;
import com.elmetia.barchat.ui.MineWalletActivity;
import com.elmetia.barchat.ui.MineWalletDetailListActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.global.barchat.R;

import standin.server.Store;

/** The account (roses, consumption, cashable, roses to wallet, ledger) and the wallet (history, cash out). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

	/**
	 * Shortcut to the store of the server Jobs.server returns; the tests seed and read user
	 * records through it directly, without going through the screens.
	 */
	static Store store() {
		return Jobs.server().store;
	}

	@Test
	public void myAccountTurnsRosesIntoWalletMoneyAndKeepsTheLedger() {
		// The rose total is seeded after sign-in but before launch, so the account screen's first
		// load sees 10000.
		final User me = Jobs.signIn("13915000901", "小明", 1);
		store().user(me.getM_id()).put("rose_total", 10000L);
		Activity main = Jobs.launch();
		MineAccountActivity.startAccount(main);
		final MineAccountActivity account = Jobs.next(MineAccountActivity.class);
		// The screen text doubles as the failure message, so a mismatch prints what the screen did
		// show.
		assertTrue(Jobs.text(account), Jobs.text(account).contains("10000"));
		assertTrue(Jobs.text(account).contains("60.0"));

		Jobs.click(account, R.id.butn_cash_to_wallet_apply);
		final CashToWalletActivity cash = Jobs.next(CashToWalletActivity.class);
		Jobs.type(cash, R.id.wallet_cach_amount_et, "."); // the first key of ".5": no amount yet
		Jobs.settle(200);
		// A lone dot must neither close the screen nor produce an amount: the shown amount has to
		// stay 0.
		assertFalse(cash.isFinishing());
		assertEquals("0", ((TextView) cash.findViewById(R.id.tv_cash_amount)).getText().toString());
		// 40 is typed and applied, yet the store must still hold all 10000 roses after the pause,
		// so that request must not be carried out.
		Jobs.type(cash, R.id.wallet_cach_amount_et, "40");
		Jobs.click(cash, R.id.butn_cash_to_wallet_apply);
		Jobs.settle(500);
		assertEquals(10000, store().user(me.getM_id()).getLongValue("rose_total"));
		Jobs.type(cash, R.id.wallet_cach_amount_et, "50");
		// The 8334.0 quoted for 50 is the drop checked below: 10000 - 8334 leaves 1666 roses.
		assertTrue(Jobs.text(cash).contains("8334.0"));
		Jobs.click(cash, R.id.butn_cash_to_wallet_apply);
		// A successful conversion closes the cash screen, and that is the signal polled for.
		Jobs.waitFor("the roses turned into money", new Callable<Boolean>() {
			public Boolean call() {
				return cash.isFinishing();
			}
		});
		assertEquals(1666, store().user(me.getM_id()).getLongValue("rose_total"));
		// The 50 typed ends up in the stored wallet; the 0.001 delta absorbs double rounding.
		assertEquals(50.0, store().user(me.getM_id()).getDoubleValue("wallet"), 0.001);
		// The account screen stays under the finished cash screen, so onResume is invoked by
		// reflection to make it reload the lowered total.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(account, "onResume");
		assertTrue(Jobs.text(account).contains("1666"));

		User her = Jobs.member("13915000902", "小红", 2); // she sends him five private packets, and he grabs them
		// Each packet is created through the server call, and then grabbed with the packageId that
		// call returns, so each grab reaches the ledger without any chat screen.
		for (int i = 0; i < 5; i++) {
			GiftPackageEntity pack = new GiftPackageEntity();
			pack.setCreator_m_id(her.getM_id());
			pack.setPackage_type(GiftPackageEntity.TYPE_GIFT_PRIVATE);
			pack.setPackage_divide_number(1);
			pack.setQuantity(9);
			GiftGroup to = new GiftGroup();
			to.setM_ids(Arrays.asList(String.valueOf(me.getM_id())));
			pack.setTarget(to);
			JSONObject grab = new JSONObject();
			grab.put("p_id", JSON.parseObject(Jobs.call("giftpackagecreatev2", pack)).getLong("packageId"));
			grab.put("m_id", me.getM_id());
			Jobs.call("getgiftpackagev2_1", grab);
		}

		Jobs.click(account, R.id.titlebar_right_tv);
		final AccountChangeActivity ledger = Jobs.next(AccountChangeActivity.class);
		final ListView rows = (ListView) ledger.findViewById(R.id.account_listview);
		Jobs.waitFor("the ledger", new Callable<Boolean>() {
			public Boolean call() {
				// Counts only data rows by subtracting header and footer views from the adapter
				// count; seven are expected after the conversion and the five grabs.
				return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 7;
			}
		});
		Jobs.showRow(rows, rows.getCount() - 1); // more rows than a screen: scrolled to the end and back
		assertTrue(Jobs.text(ledger).contains("提现到钱包") && Jobs.text(ledger).contains("注册送初吻"));
		// The first data row comes right after the headers; clicking its view must open the
		// sender's detail screen, with her id passed as the user-id extra.
		Jobs.showRow(rows, rows.getHeaderViewsCount()).findViewById(R.id.account_change_view).performClick();
		assertEquals((long) her.getM_id(), Jobs.next(UserDetailActivity.class).getIntent().getLongExtra(UserDetailActivity.INTENT_EXTRA_KEY_USER_ID, 0));
	}

	@Test
	public void myWalletShowsTheWholeCents() {
		// signed in with 0.29 already on the account, so the log-in brings it; no main screen,
		// whose queries would still be running when the next test signs in
		User me = Jobs.member("13915001101", "小明", 1);
		store().user(me.getM_id()).put("wallet", 0.29);
		Jobs.signIn("13915001101", "小明", 1);
		MineWalletActivity wallet = Jobs.start(MineWalletActivity.class);
		// Both decimals of 0.29 must appear after the currency sign.
		assertTrue(Jobs.text(wallet), Jobs.text(wallet).contains("¥0.29"));
	}

	@Test
	public void myWalletShowsItsHistoryAndCashesOutToAlipay() {
		final User me = Jobs.signIn("13915001001", "小明", 1);
		// The wallet is seeded at 80 before launch, which the first screen must show.
		store().user(me.getM_id()).put("wallet", 80.0);
		Activity main = Jobs.launch();
		MineWalletActivity.showWallet(main);
		final MineWalletActivity wallet = Jobs.next(MineWalletActivity.class);
		assertTrue(Jobs.text(wallet), Jobs.text(wallet).contains("¥80.0"));

		Jobs.click(wallet, R.id.butn_wallet_apply);
		ApplyCashActivity apply = Jobs.next(ApplyCashActivity.class);
		Jobs.type(apply, R.id.wallet_cach_amount_et, "30");
		Jobs.click(apply, R.id.wallet_alipay_apply);
		// 30 is below the minimum the toast names, so nothing is sent and the same screen takes
		// the next attempt.
		assertTrue(Jobs.toast().contains("提现不能少于50元"));
		Jobs.type(apply, R.id.wallet_cach_amount_et, "60");
		Jobs.type(apply, R.id.wallet_alipay_id_et, "xiaoming@example.com");
		Jobs.type(apply, R.id.wallet_alipay_name_et, "王小明");
		Jobs.click(apply, R.id.wallet_alipay_apply);
		// The request goes out only after the confirmation dialog is accepted.
		Jobs.clickDialog(R.id.butn_ok);
		Jobs.waitFor("the cash-out", new Callable<Boolean>() {
			public Boolean call() {
				// A cash-out record for this member appearing in the store marks the request as
				// received.
				return store().find("cashouts", "m_id", me.getM_id()) != null;
			}
		});
		final ApplyCashDetailActivity done = Jobs.next(ApplyCashDetailActivity.class);
		Jobs.waitFor("the cash-out shown", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(done).contains("60.0");
			}
		});
		// 80 - 60 leaves 20 in the stored wallet.
		assertEquals(20.0, store().user(me.getM_id()).getDoubleValue("wallet"), 0.001);
		Jobs.click(done, R.id.wallet_cash_complete_butn);
		// The wallet screen is under the detail screen, so its onResume is called by reflection to
		// reload the 20.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(wallet, "onResume");
		assertTrue(Jobs.text(wallet).contains("¥20.0"));

		Jobs.click(wallet, R.id.titlebar_right_tv);
		final MineWalletDetailListActivity history = Jobs.next(MineWalletDetailListActivity.class);
		Jobs.waitFor("the history", new Callable<Boolean>() {
			public Boolean call() {
				// The history must list the cash-out as a negative 60.0 entry.
				return Jobs.text(history).contains("提取现金") && Jobs.text(history).contains("-60.0");
			}
		});
	}
}
