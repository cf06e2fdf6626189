/*
 * Supplies OrderFragment pages for a ViewPager, one per tab index, titled from titleStr. getCount
 * returns 3 whether or not isManager is set, so only the first three titles are used. Because
 * getItemPosition returns POSITION_NONE, the pager drops and re-adds every page when
 * notifyDataSetChanged is called.
 */
package com.elmetia.barchat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmetia.barchat.ui.fragments.OrderFragment;

/**
 * 订单调整
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {


    private String[] titleStr = {"全部", "未付款", "已付款", "线下支付"};
    boolean isManager;

    public OrderPagerAdapter(FragmentManager fragmentManager, boolean isManager) {
        super(fragmentManager);
        this.isManager = isManager;

    }

    @Override
    public int getCount() {

        int count = 3;
        if (isManager) {
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleStr[position];
    }

    @Override
    public Fragment getItem(int position) {

        // The page index goes straight to OrderFragment, for example 1 for the 未付款 tab.
        return OrderFragment.newInstance(position);
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }
}
