package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserCenterAcitivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserCenterAcitivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_collect_view, "field 'userCollectionView' and method 'itemClick'");
    target.userCollectionView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_center_order, "field 'userOrderView' and method 'showOrderView'");
    target.userOrderView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showOrderView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_center_login_info_tv, "field 'loginTimeInfoTv'");
    target.loginTimeInfoTv = finder.castView(view, R.id.user_center_login_info_tv, "field 'loginTimeInfoTv'");
    view = finder.findRequiredView(source, R.id.user_center_score_view, "field 'userScoreView' and method 'itemClick'");
    target.userScoreView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alertinfo_iv_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.alertinfo_iv_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.menu_exchange_dot, "field 'exchangeDot'");
    target.exchangeDot = finder.castView(view, R.id.menu_exchange_dot, "field 'exchangeDot'");
    view = finder.findRequiredView(source, R.id.user_center_topic_view, "field 'userTopicView' and method 'showTopicMine'");
    target.userTopicView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showTopicMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_order_dot, "field 'orderDot'");
    target.orderDot = finder.castView(view, R.id.menu_order_dot, "field 'orderDot'");
    view = finder.findRequiredView(source, R.id.user_center_gift_view, "field 'userGiftView' and method 'showgift'");
    target.userGiftView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showgift(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_center_container, "field 'userCenterContainerView'");
    target.userCenterContainerView = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'backRecent'");
    target.backImg = finder.castView(view, R.id.titlebar_back, "field 'backImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backRecent();
        }
      });
    view = finder.findRequiredView(source, R.id.alertinfo_tv_nickname, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.alertinfo_tv_nickname, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.menu_collect_dot, "field 'collectDot'");
    target.collectDot = finder.castView(view, R.id.menu_collect_dot, "field 'collectDot'");
    view = finder.findRequiredView(source, R.id.userdetail_affinity_ratingbar, "field 'userAffinityRattingbar'");
    target.userAffinityRattingbar = finder.castView(view, R.id.userdetail_affinity_ratingbar, "field 'userAffinityRattingbar'");
    view = finder.findRequiredView(source, R.id.user_center_photo_view, "field 'userPhotoView' and method 'itemClick'");
    target.userPhotoView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_center_info_view, "field 'userInfoView' and method 'itemClick'");
    target.userInfoView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_topic_dot, "field 'topicDot'");
    target.topicDot = finder.castView(view, R.id.menu_topic_dot, "field 'topicDot'");
  }

  @Override public void reset(T target) {
    target.userCollectionView = null;
    target.userOrderView = null;
    target.loginTimeInfoTv = null;
    target.userScoreView = null;
    target.headImg = null;
    target.exchangeDot = null;
    target.userTopicView = null;
    target.orderDot = null;
    target.userGiftView = null;
    target.userCenterContainerView = null;
    target.titleTv = null;
    target.backImg = null;
    target.userNameTv = null;
    target.collectDot = null;
    target.userAffinityRattingbar = null;
    target.userPhotoView = null;
    target.userInfoView = null;
    target.topicDot = null;
  }
}
