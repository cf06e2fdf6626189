/*
 * Binds the group-detail screen's views into the activity's fields and undoes that binding. inject
 * looks up each view by resource id in the source, casts it to the field's declared type where
 * that type is narrower than View, and assigns it to the target. The quit button and the title-bar
 * back button also get a debounced click listener that forwards to the activity's onViewClick.
 * reset clears every field inject sets, so the activity holds no views after unbinding.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class GroupDetaileInfoActivity$$ViewInjector<T extends com.elmetia.barchat.ui.GroupDetaileInfoActivity> implements ButterKnife.Injector<T> {

        /**
         * target is final because the two anonymous click listeners capture it; each description
         * string names the field, and the method where one is bound, and the finder reports it if
         * a required id is missing from the layout or a view has the wrong type.
         */
        @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_quit_butn, "field 'quitGroupButn' and method 'onViewClick'");
    target.quitGroupButn = finder.castView(view, R.id.group_quit_butn, "field 'quitGroupButn'");
    // The listener must be attached here, before view is reassigned by the next lookup, since view
    // is one reused local; DebouncingOnClickListener filters rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_clear_his_view, "field 'groupHisClearView'");
    // Fields declared as plain View need no cast, so the found view is stored directly.
    target.groupHisClearView = view;
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgButn'");
    target.rightImgButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgButn'");
    view = finder.findRequiredView(source, R.id.group_name_view, "field 'groupNameView'");
    target.groupNameView = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'rightNotiButn'");
    target.rightNotiButn = finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'rightNotiButn'");
    view = finder.findRequiredView(source, R.id.group_message_recorde_view, "field 'groupMessageRecodeView'");
    target.groupMessageRecodeView = view;
    view = finder.findRequiredView(source, R.id.group_number_view, "field 'groupNumberView'");
    target.groupNumberView = view;
    view = finder.findRequiredView(source, R.id.group_user_grid, "field 'userGrid'");
    target.userGrid = finder.castView(view, R.id.group_user_grid, "field 'userGrid'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.group_message_ingorn_switcher, "field 'notifySwitcher'");
    target.notifySwitcher = finder.castView(view, R.id.group_message_ingorn_switcher, "field 'notifySwitcher'");
    view = finder.findRequiredView(source, R.id.group_location_tv, "field 'groupLocationTv'");
    target.groupLocationTv = finder.castView(view, R.id.group_location_tv, "field 'groupLocationTv'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.group_createtime_tv, "field 'groupCreateTimeTv'");
    target.groupCreateTimeTv = finder.castView(view, R.id.group_createtime_tv, "field 'groupCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.group_message_background_view, "field 'groupBackgroupView'");
    target.groupBackgroupView = view;
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.group_number_tv, "field 'groupNumberTv'");
    target.groupNumberTv = finder.castView(view, R.id.group_number_tv, "field 'groupNumberTv'");
    // The back button's description names both its field and onViewClick because it is bound as a
    // field and also routed to the click handler attached below.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onViewClick'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

        /**
         * Sets every field injected above back to null, so code that touches these fields after
         * reset will hit a NullPointerException.
         */
        @Override public void reset(T target) {
    target.quitGroupButn = null;
    target.groupHisClearView = null;
    target.rightProgressBarDefaultGone = null;
    target.rightImgButn = null;
    target.groupNameView = null;
    target.rightNotiButn = null;
    target.groupMessageRecodeView = null;
    target.groupNumberView = null;
    target.userGrid = null;
    target.tv_title = null;
    target.notifySwitcher = null;
    target.groupLocationTv = null;
    target.titleRightTvDefaultGone = null;
    target.groupCreateTimeTv = null;
    target.groupBackgroupView = null;
    target.groupNameTv = null;
    target.titleLeftTvDefaultGone = null;
    target.groupNumberTv = null;
    target.backButn = null;
  }
}
