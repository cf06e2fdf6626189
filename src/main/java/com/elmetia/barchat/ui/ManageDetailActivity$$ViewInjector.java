/*
 * Binds each view field of ManageDetailActivity to its view in the layout and wires click handling
 * for four of those views. inject looks up each id through the given Finder, casts the view to the
 * field's type and assigns it. For the chat, call, question and photo views it also installs a
 * debouncing listener that forwards to the activity's onClick. reset clears the same nineteen
 * fields, so both methods must change together when a field is added or removed.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ManageDetailActivity$$ViewInjector<T extends ManageDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if the id is not found under source, ButterKnife's Finder throws, and
   * the quoted text names the field in that error. castView casts the view to the field's declared
   * type, so a layout widget of another class fails here rather than at first use. The target's
   * fields are package-private, which is what lets this class in the same package assign them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to whatever view
    // it holds at that moment, so a listener must directly follow the lookup it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.userdetail_chat, "field 'butnChat' and method 'onClick'");
    target.butnChat = finder.castView(view, R.id.userdetail_chat, "field 'butnChat'");
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so rapid repeat taps are dropped. doClick passes the clicked view to onClick, which
    // tells the views apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_userdetail_hobby, "field 'tvHobby'");
    target.tvHobby = finder.castView(view, R.id.user_userdetail_hobby, "field 'tvHobby'");
    view = finder.findRequiredView(source, R.id.userdetail_order_table, "field 'butnOTable'");
    target.butnOTable = finder.castView(view, R.id.userdetail_order_table, "field 'butnOTable'");
    view = finder.findRequiredView(source, R.id.userdetail_username_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userdetail_username_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.userdetail_constell_tv, "field 'tvConstell'");
    target.tvConstell = finder.castView(view, R.id.userdetail_constell_tv, "field 'tvConstell'");
    view = finder.findRequiredView(source, R.id.userdetail_call, "field 'butnCall' and method 'onClick'");
    target.butnCall = finder.castView(view, R.id.userdetail_call, "field 'butnCall'");
    // Same forwarding as for the chat button; for this view, the activity's onClick opens the
    // dialer.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.banner_show_next, "field 'showNextButn'");
    target.showNextButn = finder.castView(view, R.id.banner_show_next, "field 'showNextButn'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.show_question, "field 'questionImg' and method 'onClick'");
    target.questionImg = finder.castView(view, R.id.show_question, "field 'questionImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userdetail_diamond_tv, "field 'tvDiamond'");
    target.tvDiamond = finder.castView(view, R.id.userdetail_diamond_tv, "field 'tvDiamond'");
    view = finder.findRequiredView(source, R.id.useretail_indicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = finder.castView(view, R.id.useretail_indicator, "field 'circlePageIndicator'");
    view = finder.findRequiredView(source, R.id.show_photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = finder.castView(view, R.id.show_photo, "field 'mPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_userdetail_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.user_userdetail_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.userdateil_rose_tv, "field 'tvRoseNum'");
    target.tvRoseNum = finder.castView(view, R.id.userdateil_rose_tv, "field 'tvRoseNum'");
    view = finder.findRequiredView(source, R.id.banner_show_before, "field 'showBeforeButn'");
    target.showBeforeButn = finder.castView(view, R.id.banner_show_before, "field 'showBeforeButn'");
    view = finder.findRequiredView(source, R.id.usershow_pager, "field 'showViewPager'");
    target.showViewPager = finder.castView(view, R.id.usershow_pager, "field 'showViewPager'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.userdetail_userage_tv, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.userdetail_userage_tv, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.user_lable_tv, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.user_lable_tv, "field 'tv_hobby'");
  }

  /**
   * Clears each of the nineteen fields that inject set, so the activity stops holding references
   * to the old view tree; listeners already set on those views stay attached to them.
   */
  @Override public void reset(T target) {
    target.butnChat = null;
    target.tvHobby = null;
    target.butnOTable = null;
    target.userNameTv = null;
    target.tvConstell = null;
    target.butnCall = null;
    target.showNextButn = null;
    target.titleTv = null;
    target.questionImg = null;
    target.tvDiamond = null;
    target.circlePageIndicator = null;
    target.mPhoto = null;
    target.tvSign = null;
    target.tvRoseNum = null;
    target.showBeforeButn = null;
    target.showViewPager = null;
    target.iv_back = null;
    target.tv_age = null;
    target.tv_hobby = null;
  }
}
