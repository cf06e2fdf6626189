/*
 * Robolectric tests of a bar's table map, reached by scanning a table's QR code from the main
 * screen. skyMap takes the path from the scan to BarTableSkyMapActivity and waits for the map's
 * markers, and ball picks a table's marker by its entity id. Other members are seated first with
 * Jobs.seat so the map and the choose screens have people to show. Results are read from the
 * server store or from the result intents the choose screens set.
 */
package com.elmetia.barchat.bars;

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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.game.punchtadpole.EmptyChooseActivity;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.BarTableUserActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.TodayTopActivity;
import com.global.barchat.R;
import com.qozix.tileview.TileView;

/** Bars: the table sky map with its game box and choose modes, a table's detail. */
@RunWith(RobolectricTestRunner.class)
public class TablesJobsTest {

	/**
	 * Prefix of a table's QR content; a qr_code such as T2-1 is appended to it. OrdersJobsTest
	 * reuses it for the scan-to-pay keypad.
	 */
	static final String CODE = "http://www.app.example:8088/app-manage/api/download.do?qr_code=";

	@Test
	public void scanATableToSeeTheSkyMapAndItsGameBox() {
		User u = Jobs.signIn("13900001011", "桌客一", 1);
		BarTableSkyMapActivity map = skyMap("T2-1");
		// Scanning T2-1 seats the member, so the user's d_id becomes 7, that table's id.
		assertEquals(7L, Jobs.server().store.user(u.getM_id()).getLongValue("d_id"));
		Jobs.click(map, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.click(map, R.id.map_today_top);
		// The today-top screen is checked through the application's next started intent.
		Intent top = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TodayTopActivity.class.getName(), top.getComponent().getClassName());
	}

	@Test
	public void chooseATableAndPeopleForAGame() {
		// The neighbour sits at T2-3, which is table 9 below, so both choose modes have something
		// to pick.
		User other = Jobs.member("13900001015", "邻桌", 2);
		Jobs.seat(other, "T2-3");
		Jobs.signIn("13900001012", "桌客二", 2);
		skyMap("T2-2");
		Activity choose = Jobs.start(EmptyChooseActivity.class,
				EmptyChooseActivity.getStartChooseActivityIntent(RuntimeEnvironment.getApplication(),
						EmptyChooseActivity.TYPE_TABLE_CHOOSE));
		// In table-choose mode, tapping table 9's ball and confirming in the popup returns
		// RESULT_OK with 9 under the PunchGameSuccessActivity key.
		ball(waitTables(choose), 9L).performClick();
		Jobs.clickPopup(R.id.table_choose_confirm);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(choose).getResultCode());
		assertEquals(9L, Shadows.shadowOf(choose).getResultIntent().getLongExtra("PunchGameSuccessActivity.RESULT_EXTRA_KEY", 0));

		choose = Jobs.start(EmptyChooseActivity.class, EmptyChooseActivity.getStartChooseActivityIntent(
				RuntimeEnvironment.getApplication(), EmptyChooseActivity.TYPE_TABLE_USER_CHOOSE));
		// In people-choose mode, each marker's arc layout holds head images tagged with their
		// User, and the neighbour's head is found by m_id.
		View head = null;
		for (View marker : waitTables(choose).getMarkerManager().getMarkers()) {
			ViewGroup arc = (ViewGroup) marker.findViewById(R.id.arc_layout);
			for (int i = 0; i < arc.getChildCount(); i++) {
				User user = (User) arc.getChildAt(i).getTag(R.id.skymap_headimg_key_userinfo);
				if (user != null && user.getM_id().equals(other.getM_id()))
					head = arc.getChildAt(i);
			}
		}
		head.performClick();
		Jobs.click(choose, R.id.titlebar_right_tv);
		// Confirming people sets result code 1, not RESULT_OK, and puts the chosen users in a
		// serializable list.
		assertEquals(1, Shadows.shadowOf(choose).getResultCode());
		List<?> chosen = (List<?>) Shadows.shadowOf(choose).getResultIntent().getSerializableExtra("TodayTopActivity.KEY_CHOOSE_EXTRA");
		assertEquals(other.getM_id().longValue(), ((UserBase) chosen.get(0)).getmId());
	}

	@Test
	public void aTablesPeopleThemeGreetingAndGroup() {
		Jobs.seat(Jobs.member("13900001013", "同桌", 2), "T2-3");
		Jobs.signIn("13900001014", "桌客三", 1);
		BarTableSkyMapActivity map = skyMap("T2-1");
		// Table 9's ball opens its detail screen. Its people are polled for, since the screen is
		// not tested as filled on opening.
		ball((TileView) map.findViewById(R.id.tile_view), 9L).performClick();
		final BarTableUserActivity table = Jobs.next(BarTableUserActivity.class);
		Jobs.waitFor("the people at the table", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(table).contains("同桌");
			}
		});
		// born on 1 January: the star sign under the name
		assertTrue(Jobs.text(table), Jobs.text(table).contains("同桌\n摩羯座"));
		// Editing the theme writes table_nick_name on table 9's server record, and the wait ends
		// once the store shows it.
		Jobs.click(table, R.id.table_detaile_edt_butn);
		Jobs.type(table, R.id.table_detaile_theme_name_edt, "生日快乐");
		Jobs.click(table, R.id.table_detaile_theme_edt_confirm_butn);
		Jobs.waitFor("the new theme", new Callable<Boolean>() {
			public Boolean call() {
				return "生日快乐".equals(Jobs.server().store.find("tables", "id", 9).getString("table_nick_name"));
			}
		});
		// The table icon's popup sends a drink greeting, stored as a tableInteractions record for
		// d_id 9 with the text 敬一杯.
		Jobs.click(table, R.id.table_item_ico);
		Jobs.clickPopup(R.id.table_pop_drink);
		Jobs.waitFor("the greeting", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("tableInteractions", "d_id", 9) != null;
			}
		});
		assertEquals("敬一杯", Jobs.server().store.find("tableInteractions", "d_id", 9).getString("interaction"));
		// The join request is only seen as a toast containing 申请成功 (application succeeded).
		assertTrue("the join button shows to one not in the group", table.findViewById(R.id.table_detail_applay_join).isShown());
		Jobs.click(table, R.id.table_detail_applay_join);
		Jobs.waitFor("joining the table's group", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("申请成功");
			}
		});
	}

	@Test
	public void aTableWithoutAPlaceOnTheMapIsLeftOff() {
		// A seventh table of bar 8 is added straight to the store, with a qr_code but without map
		// coordinates.
		com.alibaba.fastjson.JSONObject unplaced = new com.alibaba.fastjson.JSONObject();
		unplaced.put("id", 19);
		unplaced.put("organ_id", 8);
		unplaced.put("table_no", "A07");
		unplaced.put("table_name", "7号桌");
		unplaced.put("qr_code", "T8-7");
		unplaced.put("status", "1");
		Jobs.server().store.list("tables").add(unplaced);
		Jobs.signIn("13900001016", "桌客四", 1);
		// the six placed tables show (waitTables), the seventh has no coordinates
		skyMap("T8-1");
	}

	/** Scans a table's code from the main screen: the bar's sky map, with its tables placed. */
	static BarTableSkyMapActivity skyMap(String table) {
		// The launch, the scan button, a new intent for the main screen and the scanned content
		// CODE + table, with false as the third argument, lead to the sky map.
		MainActivity main = (MainActivity) Jobs.launch();
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.newIntent(main);
		Jobs.scan(main, CODE + table, false);
		BarTableSkyMapActivity map = Jobs.next(BarTableSkyMapActivity.class);
		waitTables(map);
		return map;
	}

	static TileView waitTables(Activity a) {
		// Waits until exactly 6 markers are placed. If the unplaced seventh table got a marker,
		// the count of 6 would never be met.
		final TileView tiles = (TileView) a.findViewById(R.id.tile_view);
		Jobs.waitFor("the tables", new Callable<Boolean>() {
			public Boolean call() {
				return tiles.getMarkerManager().getMarkers().size() == 6;
			}
		});
		return tiles;
	}

	/** The ball of a table on the map. */
	static View ball(TileView tiles, long tableId) {
		// Only markers whose table_ico tag is a BarTableInfoEntity with that id count, and exactly
		// one must match, so a table drawn twice or not at all fails here.
		List<View> found = new ArrayList<View>();
		for (View marker : tiles.getMarkerManager().getMarkers()) {
			View ball = marker.findViewById(R.id.table_ico);
			if (ball.getTag() instanceof BarTableInfoEntity && ((BarTableInfoEntity) ball.getTag()).getId() == tableId)
				found.add(ball);
		}
		assertEquals(1, found.size());
		return found.get(0);
	}
}
