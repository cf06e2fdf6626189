/*
 * Binds the send-rose-group screen's views into the activity's annotated fields and wires the
 * title bar's back button, as ButterKnife's injector for that activity. inject looks up each view
 * by resource id in the given source, casts it to the field's declared type and assigns it to the
 * target. reset clears the same fields again. Both methods must list the same fields, so a field
 * added to the activity with an injection annotation needs a lookup here and a matching null
 * assignment in reset.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.GradientShadowTextView;

public class SendRoseGroupAcivity$$ViewInjector<T extends SendRoseGroupAcivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds a required view and then casts it. If the layout lacks the id, the
   * lookup fails with an error quoting the description string, so that string should name the
   * field, and any bound method, exactly as declared in the activity. The cast uses the field's
   * type, so a layout view of another class makes injection fail here rather than later in the
   * activity.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_logo_view, "field 'iv_title_logo'");
    target.iv_title_logo = finder.castView(view, R.id.title_logo_view, "field 'iv_title_logo'");
    view = finder.findRequiredView(source, R.id.btn_send_rose_group, "field 'roseSendButn'");
    target.roseSendButn = finder.castView(view, R.id.btn_send_rose_group, "field 'roseSendButn'");
    view = finder.findRequiredView(source, R.id.rose_group_rose_num, "field 'et_Rosenum'");
    target.et_Rosenum = finder.castView(view, R.id.rose_group_rose_num, "field 'et_Rosenum'");
    view = finder.findRequiredView(source, R.id.rose_group_divide_num_decrease, "field 'DivideDecrease'");
    target.DivideDecrease = finder.castView(view, R.id.rose_group_divide_num_decrease, "field 'DivideDecrease'");
    view = finder.findRequiredView(source, R.id.send_rose_group_flake, "field 'groupflakeLayout'");
    target.groupflakeLayout = finder.castView(view, R.id.send_rose_group_flake, "field 'groupflakeLayout'");
    view = finder.findRequiredView(source, R.id.rose_people_radio_group, "field 'sendPeopleGroup'");
    target.sendPeopleGroup = finder.castView(view, R.id.rose_people_radio_group, "field 'sendPeopleGroup'");
    view = finder.findRequiredView(source, R.id.rose_radio_group, "field 'sendRoseNums'");
    target.sendRoseNums = finder.castView(view, R.id.rose_radio_group, "field 'sendRoseNums'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.rose_group_divide_num, "field 'et_Dividenum'");
    target.et_Dividenum = finder.castView(view, R.id.rose_group_divide_num, "field 'et_Dividenum'");
    view = finder.findRequiredView(source, R.id.rose_group_timelength_decrease, "field 'TimeDecrease'");
    target.TimeDecrease = finder.castView(view, R.id.rose_group_timelength_decrease, "field 'TimeDecrease'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_for_group, "field 'btnRightGroup'");
    target.btnRightGroup = finder.castView(view, R.id.titlebar_right_imgbutn_for_group, "field 'btnRightGroup'");
    view = finder.findRequiredView(source, R.id.rose_group_divide_num_increase, "field 'DivideIncrease'");
    target.DivideIncrease = finder.castView(view, R.id.rose_group_divide_num_increase, "field 'DivideIncrease'");
    view = finder.findRequiredView(source, R.id.rose_group_rose_num_decrease, "field 'RoseDecrease'");
    target.RoseDecrease = finder.castView(view, R.id.rose_group_rose_num_decrease, "field 'RoseDecrease'");
    view = finder.findRequiredView(source, R.id.et_send_rose_blessing, "field 'et_Blessing'");
    target.et_Blessing = finder.castView(view, R.id.et_send_rose_blessing, "field 'et_Blessing'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgMoreDefaultGone'");
    target.rightImgMoreDefaultGone = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgMoreDefaultGone'");
    view = finder.findRequiredView(source, R.id.rose_group_timelength_spinner, "field 'sp_TimeLength'");
    target.sp_TimeLength = finder.castView(view, R.id.rose_group_timelength_spinner, "field 'sp_TimeLength'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.rose_group_timelength_increase, "field 'TimeIncrease'");
    target.TimeIncrease = finder.castView(view, R.id.rose_group_timelength_increase, "field 'TimeIncrease'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    // This lookup's description names both the field and the click method, because the same view
    // also receives the listener set just below.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // burst of taps on back calls backRecent, and hence finish, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can still reach it after inject
          // returns.
          target.backRecent();
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'rightTvImgButnNotyGone'");
    target.rightTvImgButnNotyGone = finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'rightTvImgButnNotyGone'");
    view = finder.findRequiredView(source, R.id.rose_group_ramain_num_tv, "field 'tv_Ramainnum'");
    target.tv_Ramainnum = finder.castView(view, R.id.rose_group_ramain_num_tv, "field 'tv_Ramainnum'");
    view = finder.findRequiredView(source, R.id.rose_group_timelength, "field 'tv_Timelength'");
    target.tv_Timelength = finder.castView(view, R.id.rose_group_timelength, "field 'tv_Timelength'");
    view = finder.findRequiredView(source, R.id.rose_group_rose_num_increase, "field 'ReseIncrease'");
    target.ReseIncrease = finder.castView(view, R.id.rose_group_rose_num_increase, "field 'ReseIncrease'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
  }

  /**
   * Undoes inject by dropping every view reference it assigned, so the activity no longer holds
   * them. The back button's click listener stays set on the view itself.
   */
  @Override public void reset(T target) {
    target.iv_title_logo = null;
    target.roseSendButn = null;
    target.et_Rosenum = null;
    target.DivideDecrease = null;
    target.groupflakeLayout = null;
    target.sendPeopleGroup = null;
    target.sendRoseNums = null;
    target.titleRightTvDefaultGone = null;
    target.et_Dividenum = null;
    target.TimeDecrease = null;
    target.btnRightGroup = null;
    target.DivideIncrease = null;
    target.RoseDecrease = null;
    target.et_Blessing = null;
    target.rightImgMoreDefaultGone = null;
    target.sp_TimeLength = null;
    target.titleLeftTvDefaultGone = null;
    target.TimeIncrease = null;
    target.rightProgressBarDefaultGone = null;
    target.backButn = null;
    target.rightTvImgButnNotyGone = null;
    target.tv_Ramainnum = null;
    target.tv_Timelength = null;
    target.ReseIncrease = null;
    target.tv_title = null;
  }
}
