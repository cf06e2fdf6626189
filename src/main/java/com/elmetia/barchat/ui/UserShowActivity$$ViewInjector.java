/*
 * Connects UserShowActivity's fields to the views of its layout and routes some of those views'
 * clicks to the activity. inject looks up each view by id in source through finder, casts it to
 * the field's type and stores it in target. For four ids it also attaches a listener that calls
 * target.onClick, and for one more it calls target.showChangeInfo. reset clears the same fields
 * again. inject must run after the layout is in place, because every lookup here is required.
 */
package com.elmetia.barchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.FlowViewLayout;
import com.elmetia.barchat.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Injector for UserShowActivity; T is the activity class or a subclass, so fields and handlers are
 * reached directly on target.
 */
public class UserShowActivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserShowActivity> implements ButterKnife.Injector<T> {
  /**
   * Finder lets the same code look views up in an activity, a view or a dialog. The quoted text
   * passed with each id describes the field or method, so a failed lookup or cast can name what
   * was expected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mine_user_constell, "field 'tv_Constell'");
    target.tv_Constell = finder.castView(view, R.id.tv_mine_user_constell, "field 'tv_Constell'");
    view = finder.findRequiredView(source, R.id.user_tags_tv, "field 'tv_Tags'");
    target.tv_Tags = finder.castView(view, R.id.user_tags_tv, "field 'tv_Tags'");
    // changeView, FristShowUser and contactView are declared as plain View, so the found view is
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.userdetail_change_info, "field 'changeView'");
    target.changeView = view;
    view = finder.findRequiredView(source, R.id.tv_mine_user_age, "field 'tv_Age'");
    target.tv_Age = finder.castView(view, R.id.tv_mine_user_age, "field 'tv_Age'");
    view = finder.findRequiredView(source, R.id.userdetail_username_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userdetail_username_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_tags_view, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.user_tags_view, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.user_detail_attention, "field 'butnAttention'");
    target.butnAttention = finder.castView(view, R.id.user_detail_attention, "field 'butnAttention'");
    view = finder.findRequiredView(source, R.id.user_mariage_status, "field 'tv_Mariage'");
    target.tv_Mariage = finder.castView(view, R.id.user_mariage_status, "field 'tv_Mariage'");
    view = finder.findRequiredView(source, R.id.userdetail_rosenum_tv, "field 'tv_RoseNum'");
    target.tv_RoseNum = finder.castView(view, R.id.userdetail_rosenum_tv, "field 'tv_RoseNum'");
    view = finder.findRequiredView(source, R.id.usershow_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.usershow_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.user_detail_head_img, "field 'iv_UserHead'");
    target.iv_UserHead = finder.castView(view, R.id.user_detail_head_img, "field 'iv_UserHead'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.userdetail_recyleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.userdetail_recyleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hint_frist_user_show, "field 'FristShowUser'");
    target.FristShowUser = view;
    view = finder.findRequiredView(source, R.id.tv_user_job, "field 'tv_duty'");
    target.tv_duty = finder.castView(view, R.id.tv_user_job, "field 'tv_duty'");
    // This view is both stored in a field and given a click handler, so the description names
    // both. The cast result goes into the field, and the listener is then set on the same found
    // view.
    view = finder.findRequiredView(source, R.id.show_question, "field 'questionImg' and method 'onClick'");
    target.questionImg = finder.castView(view, R.id.show_question, "field 'questionImg'");
    // Each of these DebouncingOnClickListener objects ignores a click that comes too soon after
    // another, then forwards the accepted one through doClick to the target's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userdetail_info_send_gifts, "field 'sendGiftView'");
    target.sendGiftView = finder.castView(view, R.id.userdetail_info_send_gifts, "field 'sendGiftView'");
    view = finder.findRequiredView(source, R.id.bardetail_layout_banner, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.bardetail_layout_banner, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.userdetail_diamond_tv, "field 'tv_Diamond'");
    target.tv_Diamond = finder.castView(view, R.id.userdetail_diamond_tv, "field 'tv_Diamond'");
    view = finder.findRequiredView(source, R.id.userdetail_contact_view, "field 'contactView'");
    target.contactView = view;
    view = finder.findRequiredView(source, R.id.usershow_pager, "field 'recycleViewPager'");
    target.recycleViewPager = finder.castView(view, R.id.usershow_pager, "field 'recycleViewPager'");
    view = finder.findRequiredView(source, R.id.userdetail_info_tabledes, "field 'tv_tabledes' and method 'onClick'");
    target.tv_tabledes = finder.castView(view, R.id.userdetail_info_tabledes, "field 'tv_tabledes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_hobbies_tv, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.user_hobbies_tv, "field 'tv_hobby'");
    view = finder.findRequiredView(source, R.id.iv_mine_user_gender, "field 'iv_Gender'");
    target.iv_Gender = finder.castView(view, R.id.iv_mine_user_gender, "field 'iv_Gender'");
    view = finder.findRequiredView(source, R.id.user_lable_tv, "field 'tv_lable'");
    target.tv_lable = finder.castView(view, R.id.user_lable_tv, "field 'tv_lable'");
    view = finder.findRequiredView(source, R.id.show_photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = finder.castView(view, R.id.show_photo, "field 'mPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // The chat button has no field and is only wired for clicks, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.userdetail_info_chat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The edit-date view calls showChangeInfo rather than onClick, so it never reaches the
    // activity's onClick switch.
    view = finder.findRequiredView(source, R.id.userdetail_change_date, "method 'showChangeInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showChangeInfo(p0);
        }
      });
  }

  /**
   * Sets each of the 27 fields filled by inject back to null. Listeners attached during inject are
   * not removed here.
   */
  @Override public void reset(T target) {
    target.tv_Constell = null;
    target.tv_Tags = null;
    target.changeView = null;
    target.tv_Age = null;
    target.userNameTv = null;
    target.mFlowView = null;
    target.butnAttention = null;
    target.tv_Mariage = null;
    target.tv_RoseNum = null;
    target.mScrollView = null;
    target.iv_UserHead = null;
    target.titleTv = null;
    target.mRecyclerView = null;
    target.FristShowUser = null;
    target.tv_duty = null;
    target.questionImg = null;
    target.sendGiftView = null;
    target.relativeLayout = null;
    target.tv_Diamond = null;
    target.contactView = null;
    target.recycleViewPager = null;
    target.tv_tabledes = null;
    target.tv_hobby = null;
    target.iv_Gender = null;
    target.tv_lable = null;
    target.mPhoto = null;
    target.iv_back = null;
  }
}
