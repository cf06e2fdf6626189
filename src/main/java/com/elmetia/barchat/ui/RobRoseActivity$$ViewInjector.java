/*
 * Binds the ten views of the rob-rose layout to the matching fields of a RobRoseActivity and later
 * clears them. The binding is done by inject and the clearing by reset. Both touch the same ten
 * fields, so a field added to the activity needs a line in each method.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class RobRoseActivity$$ViewInjector<T extends RobRoseActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls first finds the view by its id in source and then casts it to the field's
     * declared type. The quoted text names the field, which the ButterKnife Finder uses in its
     * error message if a required view is missing or has the wrong type. All lookups are required,
     * so a layout without any one of these ids makes injection fail.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.rob_rose_layout1, "field 'rl_RobRose1'");
      target.rl_RobRose1 = finder.castView(view, R.id.rob_rose_layout1, "field 'rl_RobRose1'");
      view = finder.findRequiredView(source, R.id.tv_rob_rose_state, "field 'tv_RobState'");
      target.tv_RobState = finder.castView(view, R.id.tv_rob_rose_state, "field 'tv_RobState'");
      view = finder.findRequiredView(source, R.id.iv_rob_group_dismiss, "field 'iv_RobDismiss'");
      target.iv_RobDismiss = finder.castView(view, R.id.iv_rob_group_dismiss, "field 'iv_RobDismiss'");
      view = finder.findRequiredView(source, R.id.tv_rob_invalid_time, "field 'tv_InvalidTime'");
      target.tv_InvalidTime = finder.castView(view, R.id.tv_rob_invalid_time, "field 'tv_InvalidTime'");
      view = finder.findRequiredView(source, R.id.rob_rose_layout2, "field 'rl_RobRose2'");
      target.rl_RobRose2 = finder.castView(view, R.id.rob_rose_layout2, "field 'rl_RobRose2'");
      view = finder.findRequiredView(source, R.id.viewgroup_container, "field 'mContainer'");
      target.mContainer = finder.castView(view, R.id.viewgroup_container, "field 'mContainer'");
      view = finder.findRequiredView(source, R.id.tv_rob_check_other, "field 'tv_CheckOther'");
      target.tv_CheckOther = finder.castView(view, R.id.tv_rob_check_other, "field 'tv_CheckOther'");
      view = finder.findRequiredView(source, R.id.tv_rob_user_nkname, "field 'tv_UserName'");
      target.tv_UserName = finder.castView(view, R.id.tv_rob_user_nkname, "field 'tv_UserName'");
      view = finder.findRequiredView(source, R.id.iv_rob_user_head, "field 'iv_HeadImg'");
      target.iv_HeadImg = finder.castView(view, R.id.iv_rob_user_head, "field 'iv_HeadImg'");
      view = finder.findRequiredView(source, R.id.tv_rob_blessing, "field 'tv_Blessing'");
      target.tv_Blessing = finder.castView(view, R.id.tv_rob_blessing, "field 'tv_Blessing'");
    }

    /**
     * Nulls every field that inject assigned, so the activity no longer holds references to the
     * views once it is unbound.
     */
    @Override public void reset(T target) {
      target.rl_RobRose1 = null;
      target.tv_RobState = null;
      target.iv_RobDismiss = null;
      target.tv_InvalidTime = null;
      target.rl_RobRose2 = null;
      target.mContainer = null;
      target.tv_CheckOther = null;
      target.tv_UserName = null;
      target.iv_HeadImg = null;
      target.tv_Blessing = null;
    }
  }
