package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * The main screen's bottom bar: five tabs (chat, bar, play, show, mine), each with an icon, a
 * title and an unread badge. A TYPE_TAB_ value is also the tab's page in the pager; tapping a tab
 * shows its page.
 */
public class MainTabHost extends LinearLayout {

	public static final int TYPE_TAB_CHAT = 0;
	public static final int TYPE_TAB_BAR = 1;
	public static final int TYPE_TAB_PLAY = 2;
	public static final int TYPE_TAB_SHOW = 3;
	public static final int TYPE_TAB_MINE = 4;

	private static final int[] TITLES = { R.string.maintab_chat, R.string.maintab_bar, R.string.maintab_play,
			R.string.maintab_show, R.string.maintab_mine };
	private static final int[] ICONS = { R.drawable.main_nav_chat, R.drawable.main_nav_bar, R.drawable.main_nav_play,
			R.drawable.main_nav_show, R.drawable.main_nav_mine };
	private static final int[] ICONS_SELECTED = { R.drawable.main_nav_chat_selected, R.drawable.main_nav_bar_selected,
			R.drawable.main_nav_play_selected, R.drawable.main_nav_show_selected, R.drawable.main_nav_mine_selected };
	private static final int COLOR_SELECTED = Color.parseColor("#e6b34a");
	private static final int COLOR_NORMAL = Color.parseColor("#999999");

	private final View[] tabViews = new View[TITLES.length];
	private ViewPager mViewPager;
	private int selected = -1;

	public MainTabHost(Context context) {
		this(context, null);
	}

	public MainTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < TITLES.length; i++) {
			View tab = inflater.inflate(R.layout.layout_main_tab, this, false);
			((TextView) tab.findViewById(R.id.tab_btn_title)).setText(TITLES[i]);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTabItemSelected(index);
					if (mViewPager != null) {
						mViewPager.setCurrentItem(index, false);
					}
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabViews[i] = tab;
		}
		setTabItemSelected(TYPE_TAB_CHAT);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
	}

	/**
	 * Highlights the tab; the page itself is switched by a tap or by the pager's owner.
	 */
	public void setTabItemSelected(int type) {
		if (type < 0 || type >= tabViews.length || type == selected) {
			return;
		}
		selected = type;
		for (int i = 0; i < tabViews.length; i++) {
			boolean on = i == type;
			((ImageView) tabViews[i].findViewById(R.id.tab_btn_default)).setImageResource(on ? ICONS_SELECTED[i] : ICONS[i]);
			((TextView) tabViews[i].findViewById(R.id.tab_btn_title)).setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
			tabViews[i].setSelected(on);
		}
	}

	/**
	 * Shows num on the tab's unread badge; empty or "0" hides the badge.
	 */
	public void setInfoNum(int type, String num) {
		TextView badge = (TextView) tabViews[type].findViewById(R.id.tab_unread_notify);
		if (TextUtils.isEmpty(num) || "0".equals(num)) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setText(num);
			badge.setVisibility(View.VISIBLE);
		}
	}

	public void setInfoNum(int type, int num) {
		setInfoNum(type, num > 99 ? "99+" : String.valueOf(Math.max(num, 0)));
	}
}
