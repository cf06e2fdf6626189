/*
 * Robolectric tests that drive the drinks menu, the order screens and the pay screen as a
 * signed-in member would, then read the server's order and user records through
 * Jobs.server().store to check amounts, bar ids and statuses. Each test signs in with Jobs.signIn
 * before Jobs.launch, so the app starts as that member. Orders are built either by the UI or
 * directly by order(), and pay() opens one on the pay screen. In these checks status "1" is an
 * unpaid order and "3" a paid one.
 */
package com.elmetia.barchat.bars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.ui.AlipayBayActivity;
import com.elmetia.barchat.ui.BarGradeActivity;
import com.elmetia.barchat.ui.BarListActivity;
import com.elmetia.barchat.ui.BarTableLayoutActivity;
import com.elmetia.barchat.ui.BarTablePlateShowActivity;
import com.elmetia.barchat.ui.BarTableUserActivity;
import com.elmetia.barchat.ui.BuyCocktailActivity;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.DrinksDetailsActivity;
import com.elmetia.barchat.ui.DrinksListActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.OrderOfMineActivity;
import com.elmetia.barchat.ui.ScanCodePayActivity;
import com.elmetia.barchat.ui.TableDrinksListActivity;
import com.elmetia.barchat.ui.VerifyOrderActivity;
import com.elmetia.barchat.ui.fragments.OrderFragment;
import com.elmetia.barchat.widget.MainTabHost;
import com.elmetia.barchat.widget.TouchImageView;
import com.global.barchat.R;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;

/** Drinks, orders and payment. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

	@Test
	public void tickDrinksToOrderOrBuyOneFromItsDetail() {
		final User u = Jobs.signIn("13900001021", "点酒一", 1);
		Jobs.launch();
		// Bar 2's menu is opened directly with its id as an extra. The loop below then requires
		// every drink between the headers and footers to carry org_id 2, so a menu that mixes in
		// other bars' drinks fails here.
		DrinksListActivity menu = Jobs.start(DrinksListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DrinksListActivity.class).putExtra(DrinksListActivity.KEY_EXTRA_BAR_ID, 2L));
		ListView list = (ListView) menu.findViewById(R.id.drinks_list_listview);
		BarsJobsTest.waitRows(list, 5);
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			assertEquals("the bar's own drinks", Integer.valueOf(2), ((DrinksEntity) list.getAdapter().getItem(i)).getOrg_id());
		// Ticking the box and pressing add puts the mojito in the order. The order button then
		// creates a server order for bar 2 worth 58.0.
		View row = drinkRow(list, "莫吉托");
		((CheckBox) row.findViewById(R.id.drink_check_box)).setChecked(true);
		row.findViewById(R.id.btn_drinks_add).performClick();
		Jobs.click(menu, R.id.drinks_list_order_butn);
		Jobs.next(ChoosePayWayActivity.class);
		// find returns the member's order by creator id; at this point the member has only this
		// one.
		JSONObject order = Jobs.server().store.find("orders", "order_creator_id", u.getM_id());
		assertEquals(58.0, order.getDoubleValue("amount"), 0.001);
		assertEquals(2L, order.getLongValue("organ_id"));

		// The menu's list is reused after the pay screen opened, to open the beer's detail screen
		// through the row's item layout.
		drinkRow(list, "百威啤酒").findViewById(R.id.item_layout).performClick();
		DrinksDetailsActivity detail = Jobs.next(DrinksDetailsActivity.class);
		Jobs.click(detail, R.id.btn_buy_drinks);
		// In the buy dialog, one press of add and then buy now give an order of quantity 2 worth
		// 50.0, that is 25.0 each.
		Jobs.clickDialog(R.id.btn_drinks_add);
		Jobs.clickDialog(R.id.btn_now_buy);
		VerifyOrderActivity verify = Jobs.next(VerifyOrderActivity.class);
		// Index 1 is the member's second order, the one from the buy-now dialog; the menu's order
		// is at index 0.
		JSONObject bought = Jobs.server().store.all("orders", "order_creator_id", u.getM_id()).get(1);
		assertEquals(50.0, bought.getDoubleValue("amount"), 0.001);
		assertEquals(2, bought.getJSONArray("goods_list").getJSONObject(0).getIntValue("goods_quantity"));
		Jobs.click(verify, R.id.btn_order_pay);
		ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		// The pay screen writes the amount as the double followed by 元, so 50.0 shows as "50.0元".
		assertEquals("50.0元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
	}

	@Test
	public void alipayAndWechatLeaveTheOrderUnpaid() {
		User u = Jobs.signIn("13900001022", "点酒二", 2);
		Jobs.launch();
		// order() creates an unpaid order for one of goods 9 through the server, without the menu.
		OrderEntity order = order(u, 9, 1);
		ChoosePayWayActivity pay = pay(order);
		// The Alipay plugin's answer comes back later as a toast containing 支付取消 (payment
		// cancelled), so the test polls for it.
		Jobs.click(pay, R.id.view_alipay_plugin);
		Jobs.click(pay, R.id.btn_verify_pay);
		Jobs.waitFor("Alipay's answer", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("支付取消");
			}
		});
		// For WeChat the only check is that a request reached the WeChat API, seen as any log
		// under the WXAPI tag. The pay screen must stay open because no result comes back.
		Jobs.click(pay, R.id.view_weixin_pay);
		Jobs.click(pay, R.id.btn_verify_pay);
		Jobs.waitFor("the request handed to WeChat", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowLog.getLogsForTag("WXAPI").isEmpty();
			}
		});
		assertTrue(!pay.isFinishing());
		// The Alipay web path opens AlipayBayActivity. The test calls the page's WebViewClient
		// directly with the app's back-home URL, and the screen must then show its failure view.
		Jobs.click(pay, R.id.view_alipay_wap);
		Jobs.click(pay, R.id.btn_verify_pay);
		final AlipayBayActivity web = Jobs.next(AlipayBayActivity.class);
		WebView page = (WebView) web.findViewById(R.id.charge_web_view);
		Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "maibow://backhome");
		Jobs.waitFor("the unpaid answer", new Callable<Boolean>() {
			public Boolean call() {
				return web.findViewById(R.id.pay_fail_view).getVisibility() == View.VISIBLE;
			}
		});
		// After all three attempts, the server still has the order at "1", the unpaid state it was
		// created with.
		assertEquals("1", Jobs.server().store.find("orders", "order_no", order.getOrder_no()).getString("order_status"));
	}

	@Test
	public void theWalletPaysWhenItsBalanceSufficesAndOnlyThen() {
		User u = Jobs.signIn("13900001023", "点酒三", 1);
		// The balance is set on the server record before launch, so the app loads 100.0.
		Jobs.server().store.user(u.getM_id()).put("wallet", 100.0);
		Jobs.launch();
		// One of goods 8 costs more than 100.0, so the not-enough note shows. Picking the wallet
		// is not taken as a choice: verifying asks for a way to pay, and the order stays unpaid.
		OrderEntity big = order(u, 8, 1);
		ChoosePayWayActivity pay = pay(big);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.wallet_noenough_tv).getVisibility());
		Jobs.click(pay, R.id.view_wallet_plugin);
		Jobs.click(pay, R.id.btn_verify_pay);
		assertEquals("请选择支付方式", Jobs.toast());
		assertEquals("1", Jobs.server().store.find("orders", "order_no", big.getOrder_no()).getString("order_status"));

		// One of goods 9 is 58.0, so 100.0 − 58.0 leaves 42.0. This must hold both on the server
		// and in the cached current user.
		OrderEntity small = order(u, 9, 1);
		payByWallet(pay(small));
		assertEquals("3", Jobs.server().store.find("orders", "order_no", small.getOrder_no()).getString("order_status"));
		assertEquals(42.0, Jobs.server().store.user(u.getM_id()).getDoubleValue("wallet"), 0.001);
		assertEquals(42.0, User.getCachedCurrUser().getWallet(), 0.001);
	}

	@Test
	public void payABarAnAmountAfterScanningItsCode() {
		User u = Jobs.signIn("13900001024", "点酒四", 2);
		MainActivity main = (MainActivity) Jobs.launch();
		// The scan button starts the scanner. Jobs.newIntent and Jobs.scan then hand the main
		// screen a table code with true as the third argument; with this argument the result is
		// the bar's amount keypad, whereas skyMap passes false and gets the sky map.
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.newIntent(main);
		Jobs.scan(main, TablesJobsTest.CODE + "T2-1", true);
		ScanCodePayActivity keypad = Jobs.next(ScanCodePayActivity.class);
		// The keys 6 then 8 enter 68, which becomes a 68.0 order for the scanned table's bar,
		// organ 2.
		Jobs.click(keypad, R.id.btn_six);
		Jobs.click(keypad, R.id.btn_eight);
		Jobs.click(keypad, R.id.butn_scan_code_pay);
		ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		assertEquals("68.0元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
		JSONObject order = Jobs.server().store.find("orders", "order_creator_id", u.getM_id());
		assertEquals(2L, order.getLongValue("organ_id"));
		assertEquals(68.0, order.getDoubleValue("amount"), 0.001);
	}

	@Test
	public void myOrdersByStateDeleteAndPay() {
		User u = Jobs.signIn("13900001025", "点酒五", 1);
		Jobs.server().store.user(u.getM_id()).put("wallet", 200.0);
		// Three orders, oldest first: goods 7 unpaid, goods 9 paid at once, two of goods 10
		// unpaid. The all page therefore has 3 rows, the to-pay page 2 and the done page 1.
		order(u, 7, 1);
		OrderEntity paid = order(u, 9, 1);
		JSONObject wallet = new JSONObject();
		wallet.put("m_id", u.getM_id());
		wallet.put("order_no", paid.getOrder_no());
		// orderpaysubmitv2 is called directly with pay_method 8 against the 200.0 balance, so this
		// order is done without the pay screen.
		wallet.put("pay_method", 8);
		Jobs.call("orderpaysubmitv2", wallet);
		OrderEntity unpaid = order(u, 10, 2);
		FragmentActivity main = (FragmentActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainTabHost.TYPE_TAB_MINE).performClick();
		// After the mine tab opens, grid item 2 is the entry that opens OrderOfMineActivity.
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.mine_fragment_menu_gridview);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		OrderOfMineActivity mine = Jobs.next(OrderOfMineActivity.class);
		// Pages 0, 1 and 2 are the all, to-pay and done lists, told apart by each OrderFragment's
		// "tag" argument.
		ListView all = orders(mine, 0), toPay = orders(mine, 1), done = orders(mine, 2);
		BarsJobsTest.waitRows(all, 3);
		BarsJobsTest.waitRows(toPay, 2);
		BarsJobsTest.waitRows(done, 1);
		// 订单编号: 下单时间到秒再接编号, 显示去掉年月日
		JSONObject first = Jobs.server().store.find("orders", "order_no", unpaid.getOrder_no());
		// The expected number is the creation time as HHmmss followed by the record id. For
		// example, an order created at 21:05:09 with id 12 reads 21050912. The first row is the
		// newest order, the unpaid one.
		String number = new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date(first.getLongValue("order_create_time")))
				+ first.getLongValue("id");
		assertEquals("订单编号：" + number, ((TextView) all.getAdapter().getView(all.getHeaderViewsCount(), null, all)
				.findViewById(R.id.tv_order_no)).getText().toString());

		// Row header+2 is the third and oldest order. After the dialog, the list drops to 2 rows
		// while the store still holds that order with delte_flag set, so deleting marks the record
		// rather than removing it.
		all.getAdapter().getView(all.getHeaderViewsCount() + 2, null, all).findViewById(R.id.btn_order_delete).performClick();
		Jobs.clickDialog(R.id.btn_delete_order);
		BarsJobsTest.waitRows(all, 2);
		assertTrue(Jobs.server().store.all("orders", "order_creator_id", u.getM_id()).get(0).getBooleanValue("delte_flag"));

		// The operate button of the first to-pay row opens the pay screen for the newest unpaid
		// order, carried in EXTRA_ORDER_ENTITY.
		toPay.getAdapter().getView(toPay.getHeaderViewsCount(), null, toPay).findViewById(R.id.btn_order_operate).performClick();
		ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		assertEquals(unpaid.getOrder_no(), ((OrderEntity) pay.getIntent().getSerializableExtra(ChoosePayWayActivity.EXTRA_ORDER_ENTITY)).getOrder_no());
		assertEquals(unpaid.getAmount() + "元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
	}

	@Test
	public void aManagersOfflineOrderIsScannedAndPaid() {
		User manager = Jobs.signIn("13900001026", "经理六", 1);
		// The type name 营销经理 and organ 2 make this member a manager of bar 2, who gets the
		// create-offline entry that is clicked next.
		Jobs.server().store.user(manager.getM_id()).put("type_name", "营销经理");
		Jobs.server().store.user(manager.getM_id()).put("organ_id", 2);
		FragmentActivity main = (FragmentActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainTabHost.TYPE_TAB_MINE).performClick();
		Jobs.click(main, R.id.mine_create_offline_view);
		DrinksListActivity menu = Jobs.next(DrinksListActivity.class);
		ListView list = (ListView) menu.findViewById(R.id.drinks_list_listview);
		BarsJobsTest.waitRows(list, 5);
		View row = drinkRow(list, "果盘");
		((CheckBox) row.findViewById(R.id.drink_check_box)).setChecked(true);
		row.findViewById(R.id.btn_drinks_add).performClick();
		// The offline order dialog's money field is prefilled with the total of the ticked drinks,
		// 68.0 for one fruit plate.
		Jobs.click(menu, R.id.drinks_list_offline_order_butn);
		assertEquals("68.0", ((TextView) Jobs.dialogView(R.id.offline_order_money_edt)).getText().toString());
		Jobs.clickDialog(R.id.offline_order_create_butn);
		// qr() returns null until a dialog holding a TouchImageView shows, so it serves as the
		// wait condition.
		Jobs.waitFor("the order's QR code", new Callable<Boolean>() {
			public Boolean call() {
				return qr() != null;
			}
		});
		ImageView qr = qr();
		// The code decoded from the QR bitmap must start with 2009. The customer scans this same
		// string, and the server stores it in the order's code field.
		String code = QRCodeBitmapGenerateAndDecoder.handleQRCodeFormPhoto(((BitmapDrawable) qr.getDrawable()).getBitmap());
		assertTrue(code, code.startsWith("2009"));

		// A second sign-in switches the app to the customer, who scans the manager's code with
		// false as the third argument.
		User customer = Jobs.signIn("13900001027", "顾客七", 2);
		Jobs.server().store.user(customer.getM_id()).put("wallet", 100.0);
		MainActivity home = (MainActivity) Jobs.launch();
		Jobs.click(home, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.newIntent(home);
		Jobs.scan(home, code, false);
		// The wallet pays 68.0 out of 100.0, leaving 32.0. The order turns paid (3), and its
		// creator becomes the customer who paid.
		payByWallet(Jobs.next(ChoosePayWayActivity.class));
		JSONObject order = Jobs.server().store.find("orders", "code", code);
		assertEquals("3", order.getString("order_status"));
		assertEquals(customer.getM_id(), order.getLong("order_creator_id"));
		assertEquals(32.0, Jobs.server().store.user(customer.getM_id()).getDoubleValue("wallet"), 0.001);
		// showWallet opens the wallet screen, whose text must show the same balance as ¥32.0.
		com.elmetia.barchat.ui.MineWalletActivity.showWallet(home);
		android.app.Activity wallet = Jobs.next(com.elmetia.barchat.ui.MineWalletActivity.class);
		assertTrue(Jobs.text(wallet), Jobs.text(wallet).contains("¥32.0"));
	}

	@Test
	public void screensNothingStartsOpenAndOrder() {
		User u = Jobs.signIn("13900001028", "点酒八", 1);
		User friend = Jobs.member("13900001029", "朋友九", 2);
		Jobs.launch();
		// The bar list must reach 3 rows under its 酒吧列表 title; the score screen only has to show
		// its own title string.
		BarListActivity bars = Jobs.start(BarListActivity.class);
		BarsJobsTest.waitRows((ListView) bars.findViewById(R.id.fragment_listview), 3);
		assertTrue(Jobs.text(bars).contains("酒吧列表"));
		BarGradeActivity score = Jobs.start(BarGradeActivity.class);
		assertTrue(Jobs.text(score), Jobs.text(score).contains(score.getString(R.string.menu_user_my_score)));

		// One press of the cocktail add button and then buy makes a 2.0 order.
		BuyCocktailActivity cocktails = Jobs.start(BuyCocktailActivity.class);
		Jobs.click(cocktails, R.id.btn_cocktail_add);
		Jobs.click(cocktails, R.id.buy_cocktail_btn);
		Jobs.next(ChoosePayWayActivity.class);
		assertEquals(2.0, Jobs.server().store.find("orders", "order_creator_id", u.getM_id()).getDoubleValue("amount"), 0.001);

		// These are drinks sent to another member, with type id 0 and the friend's id as an int
		// extra. After the mojito is ticked, send-buy must hand the receiver id to the pay screen
		// as a string extra, with 58.0 to pay.
		TableDrinksListActivity gifts = Jobs.start(TableDrinksListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TableDrinksListActivity.class).putExtra(TableDrinksListActivity.KEY_EXTRA_BAR_ID, 2L)
				.putExtra(TableDrinksListActivity.KEY_DRINKS_TYPE_ID, 0)
				.putExtra(TableDrinksListActivity.KEY_EXTRA_USER_ID, friend.getM_id().intValue()));
		ListView list = (ListView) gifts.findViewById(R.id.drinks_list_listview);
		BarsJobsTest.waitRows(list, 2);
		View row = drinkRow(list, "莫吉托");
		((CheckBox) row.findViewById(R.id.drink_check_box)).setChecked(true);
		row.findViewById(R.id.btn_drinks_add).performClick();
		Jobs.click(gifts, R.id.drinks_send_buy_butn);
		ChoosePayWayActivity pay = Jobs.next(ChoosePayWayActivity.class);
		assertEquals(String.valueOf(friend.getM_id()), pay.getIntent().getStringExtra("ChoosePayWayActivity.DRINKS_RECEIVE_USER_ID"));
		assertEquals("58.0元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
	}

	@Test
	public void theOldTableScreensOpen() {
		User u = Jobs.signIn("13900001030", "桌客十", 1);
		Jobs.launch();
		BarTableLayoutActivity cards = Jobs.start(BarTableLayoutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BarTableLayoutActivity.class).putExtra(BarTableLayoutActivity.EXTRA_BAR_ID_KEY, "T2-1"));
		// Before any table data is loaded, the random button only shows the loading toast.
		Jobs.click(cards, R.id.compass_random_btn);
		assertEquals("加载桌台数据中...", Jobs.toast());

		// Jobs.seat seats the member at T2-1 and returns the table data as JSON, parsed into the
		// entity the plate screen takes under TABLE_KEY. Its grid must hold 6 tables, and the
		// first opens table 1's detail.
		BarTableResultEntity tables = JSON.parseObject(Jobs.seat(u, "T2-1"), BarTableResultEntity.class);
		BarTablePlateShowActivity plate = Jobs.start(BarTablePlateShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BarTablePlateShowActivity.class).putExtra("BarTablePlateShowActivity.TABLE_KEY", tables));
		android.widget.GridView grid = (android.widget.GridView) plate.findViewById(R.id.child_grid);
		assertEquals(6, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).performClick();
		BarTableUserActivity table = Jobs.next(BarTableUserActivity.class);
		assertEquals("1号桌", ((TextView) table.findViewById(R.id.show_tabname_tv)).getText().toString());
	}

	/** The QR code image of a dialog shown. */
	static ImageView qr() {
		// Searches each shown dialog's decor view for a TouchImageView and returns the first
		// found, or null when there is none.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			ImageView found = Jobs.find(d.getWindow().getDecorView(), TouchImageView.class);
			if (found != null)
				return found;
		}
		return null;
	}

	/** An unpaid order of the member for a drink, as the drinks menu makes it. */
	static OrderEntity order(User u, int goodsId, int quantity) {
		// Builds the createorder body the way the menu does: the goods' bar, the member,
		// sell_price × quantity as order_amount, a one-line goods list and the thumbnail followed
		// by ##. For example, a sell_price of 29.0 with quantity 2 gives 58.0. The server's answer
		// is parsed into an OrderEntity, whose order number tests use to find the record.
		JSONObject goods = Jobs.server().store.find("goods", "product_id", goodsId);
		JSONObject line = new JSONObject();
		line.put("goods_id", goodsId);
		line.put("goods_quantity", quantity);
		JSONObject o = new JSONObject();
		o.put("org_id", goods.get("org_id"));
		o.put("order_creator_id", u.getM_id());
		o.put("order_amount", goods.getDoubleValue("sell_price") * quantity);
		o.put("goods_list", new Object[] { line });
		o.put("good_images", goods.getString("img_thumb") + "##");
		return JSON.parseObject(Jobs.call("createorder", o), OrderEntity.class);
	}

	/** Pays on the pay screen from the wallet; waits until the screen closes. */
	public static void payByWallet(final ChoosePayWayActivity pay) {
		// A finishing pay screen is the sign that the wallet payment completed.
		Jobs.click(pay, R.id.view_wallet_plugin);
		Jobs.click(pay, R.id.btn_verify_pay);
		Jobs.waitFor("the payment", new Callable<Boolean>() {
			public Boolean call() {
				return pay.isFinishing();
			}
		});
	}

	static ChoosePayWayActivity pay(OrderEntity order) {
		// Opens the pay screen directly for the order, passed under EXTRA_ORDER_ENTITY.
		return Jobs.start(ChoosePayWayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ChoosePayWayActivity.class).putExtra(ChoosePayWayActivity.EXTRA_ORDER_ENTITY, order));
	}

	/** The row of a drink in the drinks menu. */
	static View drinkRow(ListView list, String name) {
		// Looks only at positions between the header and footer views and matches the product name
		// exactly. The row view is built by the adapter without a view to reuse. When no drink
		// matches, it throws AssertionError.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			if (name.equals(((DrinksEntity) list.getAdapter().getItem(i)).getProduct_name()))
				return list.getAdapter().getView(i, null, list);
		throw new AssertionError("no drink " + name);
	}

	/** The order list of one page of my orders. */
	static ListView orders(FragmentActivity a, int page) {
		// Matches OrderFragment instances by their int "tag" argument; if no fragment has that
		// page, it throws AssertionError.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f instanceof OrderFragment && f.getArguments().getInt("tag") == page)
				return (ListView) f.getView().findViewById(R.id.order_listview);
		throw new AssertionError("no order page " + page);
	}
}
