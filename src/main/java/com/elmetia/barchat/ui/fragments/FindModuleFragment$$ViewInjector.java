/*
 * Wires a discover-screen fragment's fields to views found in a layout, and clears them in reset.
 * Each lookup goes through findRequiredView, which throws with the quoted field description when
 * the id is absent. castView likewise fails with that description when the view has the wrong
 * type. One listener is also attached that forwards clicks on the title-bar back button to the
 * fragment's showEdtActivity.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class FindModuleFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.FindModuleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View, such as mTitleBar or viewIndex1, take the found view without
    // castView. Typed fields such as RadioGroup, TextView or ViewPager go through castView.
    view = finder.findRequiredView(source, R.id.conversation_tab_radio_group, "field 'tabRadiuGroup'");
    target.tabRadiuGroup = finder.castView(view, R.id.conversation_tab_radio_group, "field 'tabRadiuGroup'");
    view = finder.findRequiredView(source, R.id.hint_first_fragment_showiv2, "field 'ivFirstShow2'");
    target.ivFirstShow2 = finder.castView(view, R.id.hint_first_fragment_showiv2, "field 'ivFirstShow2'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tv_LeftText'");
    target.tv_LeftText = finder.castView(view, R.id.titlebar_left_tv, "field 'tv_LeftText'");
    view = finder.findRequiredView(source, R.id.layout_titlebar, "field 'mTitleBar'");
    target.mTitleBar = view;
    view = finder.findRequiredView(source, R.id.find_fragment_index1, "field 'viewIndex1'");
    target.viewIndex1 = view;
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'mLayout'");
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.find_fragment_index2, "field 'viewIndex2'");
    target.viewIndex2 = view;
    // The description names both the field and the click method, because this one lookup serves
    // both the ivLeftImage binding and the click listener below.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'ivLeftImage' and method 'showEdtActivity'");
    target.ivLeftImage = finder.castView(view, R.id.titlebar_back, "field 'ivLeftImage'");
    // DebouncingOnClickListener runs doClick only for the first of several clicks that arrive
    // close together. Rapid double taps therefore open the publish popup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showEdtActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_tab_locale, "field 'tabLocale'");
    target.tabLocale = finder.castView(view, R.id.show_tab_locale, "field 'tabLocale'");
    view = finder.findRequiredView(source, R.id.find_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.find_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.show_tab_popularity, "field 'tabPopularityTop'");
    target.tabPopularityTop = finder.castView(view, R.id.show_tab_popularity, "field 'tabPopularityTop'");
    view = finder.findRequiredView(source, R.id.hint_first_fragment_show, "field 'FirstShowView'");
    target.FirstShowView = view;
    view = finder.findRequiredView(source, R.id.find_fragment_index3, "field 'viewIndex3'");
    target.viewIndex3 = view;
    view = finder.findRequiredView(source, R.id.hint_first_fragment_showiv1, "field 'ivFirstShow1'");
    target.ivFirstShow1 = finder.castView(view, R.id.hint_first_fragment_showiv1, "field 'ivFirstShow1'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'butnScanCode'");
    target.butnScanCode = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'butnNotyImg'");
    target.butnNotyImg = view;
    view = finder.findRequiredView(source, R.id.show_tab_regal, "field 'tabRegalTop'");
    target.tabRegalTop = finder.castView(view, R.id.show_tab_regal, "field 'tabRegalTop'");
  }

  /**
   * Sets every view field bound in inject back to null. The target then holds no references to the
   * old view hierarchy once its view is destroyed.
   */
  @Override public void reset(T target) {
    target.tabRadiuGroup = null;
    target.ivFirstShow2 = null;
    target.tv_LeftText = null;
    target.mTitleBar = null;
    target.viewIndex1 = null;
    target.mLayout = null;
    target.tv_title = null;
    target.viewIndex2 = null;
    target.ivLeftImage = null;
    target.tabLocale = null;
    target.viewPager = null;
    target.tabPopularityTop = null;
    target.FirstShowView = null;
    target.viewIndex3 = null;
    target.ivFirstShow1 = null;
    target.butnScanCode = null;
    target.butnNotyImg = null;
    target.tabRegalTop = null;
  }
}
