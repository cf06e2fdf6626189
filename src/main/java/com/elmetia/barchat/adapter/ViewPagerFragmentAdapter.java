/*
 * Feeds a ViewPager its pages in the order the fragments were added: position n is the n-th added
 * fragment.
 */
package com.elmetia.barchat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序显示碎片的ViewPager适配器。
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Notifies after each add so a pager that already shows this adapter picks up the new page
	 * count.
	 */
	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// Throws for a position not yet added; the pager asks only for positions below getCount.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
