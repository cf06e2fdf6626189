/*
 * Backs a fragment pager with three fixed tabs, each a MineActFragment built from a type code. The
 * titles array decides the page count and the tab labels, and getItem maps each position to its
 * code.
 */
package com.elmetia.barchat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmetia.barchat.ui.fragments.MineActFragment;

public class MineActPagerAdapter extends FragmentPagerAdapter{
	
	/**
	 * The titles read "launched", "signed up" and "liked" activities; their order must match the
	 * codes in getItem.
	 */
	private String[] titleStr =new String[]{"发起的活动","报名的活动","喜欢的活动"};

	public MineActPagerAdapter(FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
	}

	@Override
	public int getCount() {
		return titleStr.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titleStr[position];
	}

	@Override
	public Fragment getItem(int position) {
		// Maps positions to codes: 0 to 1, 1 to 3, 2 to 2, and any other position to 1.
		return position==0?MineActFragment.newInstance(1)
				:(position==1?MineActFragment.newInstance(3)
				:position==2?MineActFragment.newInstance(2):
					MineActFragment.newInstance(1));
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and rebuild its pages each time
		// notifyDataSetChanged is called.
		return POSITION_NONE;
	}

}
