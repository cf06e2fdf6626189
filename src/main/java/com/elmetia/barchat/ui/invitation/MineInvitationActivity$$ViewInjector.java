/*
 * Copies views from the activity's inflated layout into twelve of its fields by resource id,
 * casting to the field's declared widget type where that type is narrower than View. It also wires
 * each of the three tab radio buttons to call the activity's initTab with the clicked view. reset
 * clears the same twelve fields, so they hold no views after unbinding. It must run after the
 * layout has been set, since every lookup is required.
 */
package com.elmetia.barchat.ui.invitation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class MineInvitationActivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.MineInvitationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with a message built from the quoted description if the id is
   * absent from source, so a layout missing any of these ids stops the whole binding rather than
   * leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_layout, "field 'mLayout'");
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.find_fragment_index1, "field 'viewIndex1'");
    target.viewIndex1 = view;
    // The description names both the field and initTab, so an error for this id also says which
    // click method it would have served.
    view = finder.findRequiredView(source, R.id.act_mine_liked, "field 'tabOrderUnpayed' and method 'initTab'");
    target.tabOrderUnpayed = (RadioButton) finder.castView(view, R.id.act_mine_liked, "field 'tabOrderUnpayed'");
    // The debouncing listener drops a click that follows too closely on an earlier one, so quick
    // repeated taps do not call initTab back to back; all three tabs route to the same method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_title_bar, "field 'mTitleBar'");
    target.mTitleBar = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tvRightText'");
    target.tvRightText = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.find_fragment_index2, "field 'viewIndex2'");
    target.viewIndex2 = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.act_mine_apply, "field 'tabOrderPayed' and method 'initTab'");
    target.tabOrderPayed = (RadioButton) finder.castView(view, R.id.act_mine_apply, "field 'tabOrderPayed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_mine_upblish, "field 'tabOrderAll' and method 'initTab'");
    target.tabOrderAll = (RadioButton) finder.castView(view, R.id.act_mine_upblish, "field 'tabOrderAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.find_fragment_index3, "field 'viewIndex3'");
    target.viewIndex3 = view;
    view = finder.findRequiredView(source, R.id.act_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.act_pager, "field 'viewPager'");
  }

  /**
   * Nulls exactly the fields inject assigned; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.viewIndex1 = null;
    target.tabOrderUnpayed = null;
    target.mTitleBar = null;
    target.tvRightText = null;
    target.viewIndex2 = null;
    target.tv_title = null;
    target.tabOrderPayed = null;
    target.tabOrderAll = null;
    target.iv_back = null;
    target.viewIndex3 = null;
    target.viewPager = null;
  }
}
