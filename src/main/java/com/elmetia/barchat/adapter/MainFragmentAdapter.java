/*
 * Maps the main screen's tabs to fragments: titles come from the list passed in, and getCount
 * follows its size. getItem picks the fragment by index, with indices 0 to 3 each getting their
 * own fragment and every index from 4 up getting MineFragment. A title list longer than five
 * therefore repeats that page. POSITION_NONE makes notifyDataSetChanged rebuild all pages.
 */
package com.elmetia.barchat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.elmetia.barchat.ui.fragments.BarListFragment;
import com.elmetia.barchat.ui.fragments.ConversationFragment;
import com.elmetia.barchat.ui.fragments.FindModuleFragment;
import com.elmetia.barchat.ui.fragments.MineFragment;
import com.elmetia.barchat.ui.fragments.PinterestFragment;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter
{

    private List<String> tabTitles;

    public MainFragmentAdapter(FragmentManager fm, List<String> tabs)
    {
        super(fm);
        // The list is kept by reference, so changing it alters getCount and the titles only after
        // the pager is notified.
        tabTitles = tabs;
    }

    @Override
    public int getCount()
    {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabTitles.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return position == 0 ? ConversationFragment.newInstance() :
                position == 1 ? BarListFragment.newInstance() :
                position == 2 ? PinterestFragment.getInstance() :
                position == 3 ? FindModuleFragment.newInstance() : MineFragment.newInstance();
    }

    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

}
