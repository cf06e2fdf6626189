/*
 * Covers the bar features end to end: each test signs in a different user and drives real screens.
 * It checks results both on screen and in the server's store, which the tests read and sometimes
 * change directly. barList and waitRows are shared helpers. Row positions start after the list's
 * headers: index 1 in the bar list is the first bar, because the pull header occupies position 0.
 * Tests that add or remove store data put it back in finally blocks, so later tests see the same
 * data.
 */
package com.elmetia.barchat.bars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elmetia.barchat.support.Jobs.find;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.ui.BarDetailsShowActivity;
import com.elmetia.barchat.ui.BarTabledesActivity;
import com.elmetia.barchat.ui.BusinessListActivity;
import com.elmetia.barchat.ui.ManageDetailActivity;
import com.elmetia.barchat.ui.ManageListShowActivity;
import com.elmetia.barchat.ui.MyCollectActivity;
import com.elmetia.barchat.ui.base.BaseWebActivity;
import com.elmetia.barchat.ui.fragments.BarListFragment;
import com.elmetia.barchat.widget.MainTabHost;
import com.elmetia.barchat.widget.spinnerwheel.AbstractWheel;
import com.global.barchat.R;

/** Bars: the list, collections, detail and its activities, sales managers, reservations, followed shops. */
@RunWith(RobolectricTestRunner.class)
public class BarsJobsTest {

	@Test
	public void barListBySearchRefreshAndMore() {
		// Appends 9 copies of the first bar under new ids, all in the same city, so the list has
		// enough rows to page.
		List<JSONObject> bars = Jobs.server().store.list("bars");
		for (int i = 0; i < 9; i++) {
			JSONObject bar = (JSONObject) bars.get(0).clone();
			bar.put("id", 200 + i);
			bar.put("organ_name", "北京酒吧" + i);
			bar.put("city", "北京市");
			bar.put("latitude", 39.9);
			bars.add(bar);
		}
		try {
			Jobs.signIn("13900001001", "酒客一", 1);
			final ListView list = barList();
			// The first page holds 8 of the 12 bars. Clicking the footer, the list's last adapter
			// position, loads the rest.
			waitRows(list, 8);
			View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			footer.performClick();
			waitRows(list, 12);
			((EditText) list.getRootView().findViewById(R.id.actv_search_input)).setText("蓝调");
			list.getRootView().findViewById(R.id.iv_search_butn).performClick();
			waitRows(list, 1);
			Jobs.pull(list);
			waitRows(list, 8);
		} finally {
			// Keeps only the first three bars, removing the copies added above.
			bars.subList(3, bars.size()).clear();
		}
	}

	@Test
	public void collectABarThenSeeItInMyCollection() {
		User u = Jobs.signIn("13900001002", "酒客二", 2);
		final ListView list = barList();
		waitRows(list, 3);
		View row = list.getAdapter().getView(1, null, list);
		((CheckBox) row.findViewById(R.id.bar_listitem_right_collected)).setChecked(true);
		final Long mId = u.getM_id();
		Jobs.waitFor("the collection", new Callable<Boolean>() {
			public Boolean call() {
				return !Jobs.server().store.all("favorites", "m_id", mId).isEmpty();
			}
		});
		JSONObject fav = Jobs.server().store.all("favorites", "m_id", mId).get(0);
		// The first listed bar has organ id 3.
		assertEquals(3L, fav.getLongValue("organ_id"));
		MyCollectActivity mine = Jobs.start(MyCollectActivity.class);
		final GridView grid = (GridView) mine.findViewById(R.id.user_collect_gridview);
		Jobs.waitFor("my collected bars", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 1;
			}
		});
		// A new row view for the same bar must show it as collected. Unchecking it must then
		// remove the favorite.
		row = list.getAdapter().getView(1, null, list);
		assertTrue(((CheckBox) row.findViewById(R.id.bar_listitem_right_collected)).isChecked());
		((CheckBox) row.findViewById(R.id.bar_listitem_right_collected)).setChecked(false);
		Jobs.waitFor("the uncollection", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.all("favorites", "m_id", mId).isEmpty();
			}
		});
	}

	@Test
	public void barDetailWithItsActivitiesAndPages() {
		Jobs.signIn("13900001003", "酒客三", 1);
		final ListView list = barList();
		waitRows(list, 3);
		// Position 1 is the first bar, since the XListView header takes position 0.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		final BarDetailsShowActivity detail = Jobs.next(BarDetailsShowActivity.class);
		final ListView acts = (ListView) detail.findViewById(R.id.bardetail_listview);
		waitRows(acts, 2);
		// Row 1 again skips the detail list's pull header and should carry the bar's description.
		View top = acts.getAdapter().getView(1, null, acts);
		assertEquals("每晚九点乐队驻唱，周五女士免费畅饮。",
				((TextView) top.findViewById(R.id.bardetail_tv_prompt_long)).getText().toString());
		Jobs.pull(acts);
		waitRows(acts, 2);
		// The first row after the headers is the first activity; its full view opens a web page
		// whose url ends in the activity's page name.
		Jobs.showRow(acts, acts.getHeaderViewsCount()).findViewById(R.id.baract_all_view).performClick();
		BaseWebActivity web = Jobs.next(BaseWebActivity.class);
		assertTrue(web.getIntent().getStringExtra("url").endsWith("baract1.html"));
	}

	@Test
	public void aBarWithoutDescriptionStillShowsItsActivities() {
		JSONObject bar = Jobs.server().store.find("bars", "id", 3L);
		// Removing the bar's description checks that the detail screen still lists the bar's
		// activities; finally puts the field back.
		Object info = bar.remove("info_content");
		try {
			Jobs.signIn("13900001007", "酒客七", 1);
			ListView list = barList();
			waitRows(list, 3);
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
			BarDetailsShowActivity detail = Jobs.next(BarDetailsShowActivity.class);
			ListView acts = (ListView) detail.findViewById(R.id.bardetail_listview);
			waitRows(acts, 2);
			assertTrue(Jobs.text(detail).contains("周五女士之夜：女士免费畅饮"));
		} finally {
			bar.put("info_content", info);
		}
	}

	@Test
	public void aBarsSalesManagersAndAManagersPage() {
		Jobs.signIn("13900001004", "酒客四", 2);
		ListView list = barList();
		waitRows(list, 3);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		// The order button on the detail screen leads to the bar's sales manager list.
		Jobs.click(Jobs.next(BarDetailsShowActivity.class), R.id.bardetail_btn_online_order);
		final ManageListShowActivity managers = Jobs.next(ManageListShowActivity.class);
		Jobs.waitFor("the first manager", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(managers).contains("夜色经理阿杰");
			}
		});
		Jobs.click(managers, R.id.id_content);
		final ManageDetailActivity page = Jobs.next(ManageDetailActivity.class);
		Jobs.waitFor("the manager's page", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(page).contains("夜色经理阿杰");
			}
		});
	}

	@Test
	public void reserveATableFromAManagersPage() {
		Jobs.signIn("13900001005", "酒客五", 1);
		Jobs.launch();
		// Opens manager 11's page directly; the reservation message is later looked up by receiver
		// 11.
		final ManageDetailActivity page = Jobs.start(ManageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ManageDetailActivity.class).putExtra(ManageDetailActivity.INTENT_EXTRA_KEY_USER_ID, 11L));
		Jobs.waitFor("the manager's page", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(page).contains("夜色经理阿杰");
			}
		});
		Jobs.click(page, R.id.userdetail_order_table);
		BarTabledesActivity form = Jobs.next(BarTabledesActivity.class);
		Jobs.type(form, R.id.bar_table_people, "4");
		Jobs.click(form, R.id.ll_bartable_type);
		Jobs.waitFor("the table types", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		ListView types = Jobs.dialogList();
		// The third table type; the sent message must name it.
		types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
		Jobs.click(form, R.id.ll_bartable_goto_time);
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AbstractWheel day = (AbstractWheel) picker.findViewById(R.id.day_picker);
		// Moving the day wheel forward one step goes through AbstractWheel.setCurrentItem, which
		// clamps or wraps the index and notifies the picker's listeners.
		day.setCurrentItem(day.getCurrentItem() + 1);
		Jobs.clickPopup(R.id.timepicker_confirm);
		Jobs.click(form, R.id.btn_bartabledes_ok);
		Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the reservation message", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("imQueue", "receiver", 11) != null;
			}
		});
		String sent = String.valueOf(Jobs.server().store.find("imQueue", "receiver", 11).get("content"));
		// The message text must include the people count typed above and the chosen table type.
		assertTrue(sent, sent.contains("预定人数：4") && sent.contains("桌台类型：包厢"));
	}

	@Test
	public void followedShopsSearchAndUnfollow() {
		final User u = Jobs.signIn("13900001006", "酒客六", 1);
		// Follows three shops (organ ids 3, 2 and 8) through the favorite call with type 2, before
		// the app is launched.
		for (long organ : new long[] { 3, 2, 8 }) {
			JSONObject follow = new JSONObject();
			follow.put("m_id", u.getM_id());
			follow.put("type", 2);
			follow.put("organ_id", organ);
			Jobs.call("mbfavoper", follow);
		}
		Activity main = Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainTabHost.TYPE_TAB_CHAT).performClick();
		Jobs.click(main, R.id.conversation_tab_friends);
		Jobs.click(main, R.id.contact_item_business);
		BusinessListActivity shops = Jobs.next(BusinessListActivity.class);
		ListView list = (ListView) shops.findViewById(R.id.fragment_listview);
		waitRows(list, 3);
		Jobs.type(shops, R.id.contact_search_edt, "蓝调");
		waitRows(list, 1);
		Jobs.type(shops, R.id.contact_search_edt, "");
		waitRows(list, 3);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		Jobs.waitFor("the unfollow", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.all("favorites", "m_id", u.getM_id()).size() == 2;
			}
		});
		waitRows(list, 2);
		// Unfollowing while a filter is active should empty the filtered list and leave one
		// favorite.
		Jobs.type(shops, R.id.contact_search_edt, "夜色");
		waitRows(list, 1);
		row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		Jobs.waitFor("the unfollow while searching", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.all("favorites", "m_id", u.getM_id()).size() == 1;
			}
		});
		waitRows(list, 0);
	}

	/** The bar list of the main screen's bars tab. */
	static ListView barList() {
		FragmentActivity main = (FragmentActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainTabHost.TYPE_TAB_BAR).performClick();
		// Gives the tab switch time to attach the fragment before the fragments are searched.
		Jobs.settle(300);
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof BarListFragment)
				return (ListView) f.getView().findViewById(R.id.fragment_listview);
		throw new AssertionError("no bar list");
	}

	/** Waits until the list holds n rows besides its headers and footers. */
	static void waitRows(final ListView list, final int n) {
		Jobs.waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				// Headers and footers are subtracted, so XListView's pull header and load-more
				// footer don't count as rows.
				return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n;
			}
		});
		// Lets pending UI work finish after the count matches, before the test acts on the rows.
		Jobs.settle(200);
	}
}
