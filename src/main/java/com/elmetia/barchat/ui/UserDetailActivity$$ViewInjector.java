/*
 * Binds the activity's view fields and click handlers through ButterKnife's Injector contract.
 * inject looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. It also attaches debounced click listeners to four views,
 * forwarding them to the target's UserClick or headClick. reset sets every field that inject
 * assigned back to null, so the target drops its view references. Every lookup is required, so
 * inject can only run once the layout exists; the activity's setView calls ButterKnife.inject
 * right after setContentView.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.DrawableCenterButton;
import com.elmetia.barchat.widget.SimpleViewPagerIndicator;

public class UserDetailActivity$$ViewInjector<T extends UserDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds a view and then stores it. The local variable is reused for each one,
   * so a listener attached after a cast always refers to the view that was just found.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and ButterKnife uses it only in the exception it throws
    // when the id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_user_detail_like_total, "field 'tvUserLikeTotal'");
    target.tvUserLikeTotal = finder.castView(view, R.id.tv_user_detail_like_total, "field 'tvUserLikeTotal'");
    view = finder.findRequiredView(source, R.id.homepager_praise_num_tv, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.homepager_praise_num_tv, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_affinity, "field 'tvUserAffinity'");
    target.tvUserAffinity = finder.castView(view, R.id.tv_user_detail_affinity, "field 'tvUserAffinity'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'stickyView'");
    target.stickyView = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'stickyView'");
    view = finder.findRequiredView(source, R.id.homepager_like_button, "field 'butnLikeUser'");
    target.butnLikeUser = finder.castView(view, R.id.homepager_like_button, "field 'butnLikeUser'");
    view = finder.findRequiredView(source, R.id.userdetail_change_info, "field 'ChangeInfoView'");
    // ChangeInfoView, backBtn and contactView are declared as plain View, so the found view is
    // stored without a castView step.
    target.ChangeInfoView = view;
    view = finder.findRequiredView(source, R.id.tv_user_show_constell1, "field 'tvUserConstell'");
    target.tvUserConstell = finder.castView(view, R.id.tv_user_show_constell1, "field 'tvUserConstell'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.mine_head_view_all, "field 'ivHeadViewBlur'");
    target.ivHeadViewBlur = finder.castView(view, R.id.mine_head_view_all, "field 'ivHeadViewBlur'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_visitor, "field 'tvUserVisitor'");
    target.tvUserVisitor = finder.castView(view, R.id.tv_user_detail_visitor, "field 'tvUserVisitor'");
    view = finder.findRequiredView(source, R.id.user_detail_skymap_find_button, "field 'butnFindUser'");
    target.butnFindUser = finder.castView(view, R.id.user_detail_skymap_find_button, "field 'butnFindUser'");
    // This view is both a field and a click target, so the description names both, and a missing
    // view reports both uses.
    view = finder.findRequiredView(source, R.id.butn_user_show_change_date, "field 'butnChangeDate' and method 'UserClick'");
    target.butnChangeDate = finder.castView(view, R.id.butn_user_show_change_date, "field 'butnChangeDate'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread resets
    // its shared enabled flag, so a fast double tap reaches doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Three ids (change date, send gifts and chat) all route to UserClick, which tells them
          // apart by v.getId().
          target.UserClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_show_head, "field 'ivUserHead' and method 'headClick'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_show_head, "field 'ivUserHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.headClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backBtn'");
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.butn_user_show_contact_view, "field 'contactView'");
    target.contactView = view;
    view = finder.findRequiredView(source, R.id.tv_user_show_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_show_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'rightButn'");
    target.rightButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'rightButn'");
    view = finder.findRequiredView(source, R.id.iv_user_show_gender, "field 'ivUserGender'");
    target.ivUserGender = finder.castView(view, R.id.iv_user_show_gender, "field 'ivUserGender'");
    view = finder.findRequiredView(source, R.id.tv_user_show_age, "field 'tvUserAge'");
    target.tvUserAge = finder.castView(view, R.id.tv_user_show_age, "field 'tvUserAge'");
    // The send-gifts and chat buttons have no field; they are looked up only so a listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.butn_user_show_send_gifts, "method 'UserClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.UserClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.butn_user_show_chat, "method 'UserClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.UserClick(p0);
        }
      });
  }

  /**
   * Clears the same 21 fields that inject assigned. The click listeners stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvUserLikeTotal = null;
    target.tvPraise = null;
    target.tvUserAffinity = null;
    target.stickyView = null;
    target.butnLikeUser = null;
    target.ChangeInfoView = null;
    target.tvUserConstell = null;
    target.mViewPager = null;
    target.ivHeadViewBlur = null;
    target.tvUserVisitor = null;
    target.butnFindUser = null;
    target.butnChangeDate = null;
    target.ivUserHead = null;
    target.tv_title = null;
    target.backBtn = null;
    target.contactView = null;
    target.tvUserName = null;
    target.mIndicator = null;
    target.rightButn = null;
    target.ivUserGender = null;
    target.tvUserAge = null;
  }
}
