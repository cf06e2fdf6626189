/*
 * Supplies three pages to a ViewPager, titled from titleStr and backed by a new fragment instance
 * for each index. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager
 * drop and rebuild its pages instead of keeping them.
 */
package com.elmetia.barchat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.elmetia.barchat.ui.fragments.BestHeatFragment;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.ui.fragments.ShowListFragment;

public class FindModulePagerAdapter extends FragmentPagerAdapter
{

    /**
     * The array length sets getCount, so adding a title adds a page; getItem needs a matching
     * branch, or the new index falls through to ShowListFragment.
     */
    private String[] titleStr = {"邀约", "动态", "人气"};

    public FindModulePagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

        @Override
        public int getCount()
        {
            return titleStr.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titleStr[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            return position == 0 ? InvitationListFragment.newInstance() :
                    position == 1 ? ShowListFragment.newInstance() :
                    position == 2 ? BestHeatFragment.newInstance() : ShowListFragment.newInstance();
        }

    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

}
