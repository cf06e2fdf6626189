/*
 * Binds the UserInfoActivity layout to the activity: inject looks up each view by id, casts it to
 * the field's type and stores it, and puts click listeners on views that forward to the activity's
 * handler methods. reset clears the same fields. inject has to run after the layout is in place,
 * because a missing view or a view of the wrong type makes findRequiredView or castView fail with
 * the quoted description string. The listeners are DebouncingOnClickListener instances, so a click
 * that arrives right after another one is dropped rather than handled twice.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Binding order does not matter, since each lookup is independent. The local view is reused for
   * every lookup, so each setOnClickListener call applies to the view found just before it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_emotion_state_tv, "field 'tvEmotionState'");
    target.tvEmotionState = finder.castView(view, R.id.user_emotion_state_tv, "field 'tvEmotionState'");
    view = finder.findRequiredView(source, R.id.user_constellation_tv, "field 'constellationTv'");
    target.constellationTv = finder.castView(view, R.id.user_constellation_tv, "field 'constellationTv'");
    view = finder.findRequiredView(source, R.id.user_age_tv, "field 'birthTv'");
    target.birthTv = finder.castView(view, R.id.user_age_tv, "field 'birthTv'");
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.photo_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.user_autograph_tv, "field 'autographTv'");
    target.autographTv = finder.castView(view, R.id.user_autograph_tv, "field 'autographTv'");
    // The head image is bound both as the headImg field and as a click source, so the description
    // names both. A missing view reports both uses.
    view = finder.findRequiredView(source, R.id.user_head_img, "field 'headImg' and method 'onClick'");
    target.headImg = finder.castView(view, R.id.user_head_img, "field 'headImg'");
    // The listener closes over target (final), not over view. Reassigning view further down does
    // not change which method the click reaches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.user_hobby_tv, "field 'hobbyTv'");
    target.hobbyTv = finder.castView(view, R.id.user_hobby_tv, "field 'hobbyTv'");
    view = finder.findRequiredView(source, R.id.tv_user_job, "field 'jobTvText'");
    target.jobTvText = finder.castView(view, R.id.tv_user_job, "field 'jobTvText'");
    // The back arrow calls the activity's onBackPressed override, which ignores the clicked view.
    // Tapping it and pressing the system back key behave the same way.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'onBackPressed'");
    target.backImg = finder.castView(view, R.id.titlebar_back, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.tags_flowview, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.tags_flowview, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.user_info_scrollview, "field 'mPullScrollView'");
    target.mPullScrollView = finder.castView(view, R.id.user_info_scrollview, "field 'mPullScrollView'");
    view = finder.findRequiredView(source, R.id.user_nick_name_tv, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.user_nick_name_tv, "field 'nickNameTv'");
    // headView is stored as a plain View with no castView, so any view type with this id is
    // accepted. The activity later hands it to mPullScrollView.setHeader.
    view = finder.findRequiredView(source, R.id.user_info_head_view, "field 'headView'");
    target.headView = view;
    // From here on, views are looked up only to attach listeners and are kept in no field. Several
    // row ids share the activity's onClick, which tells them apart by the view id.
    view = finder.findRequiredView(source, R.id.user_center_info_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_nick_name, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_age_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_autograph_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_hobby_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_myphoto_upload_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each of the remaining rows is routed to its own show* method, which receives the clicked
    // view.
    view = finder.findRequiredView(source, R.id.user_video_view, "method 'showVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showVideo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_car_auth_view, "method 'showCarAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCarAuth(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_friends_view, "method 'showFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showFriends(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_job_view, "method 'showJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showJob(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_emotion_state_view, "method 'showEmotion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEmotion(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_autonym_view, "method 'showAutonym'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showAutonym(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners stay on the views, which still hold a
   * reference to target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.tvEmotionState = null;
    target.constellationTv = null;
    target.birthTv = null;
    target.mGridView = null;
    target.autographTv = null;
    target.headImg = null;
    target.titleTv = null;
    target.hobbyTv = null;
    target.jobTvText = null;
    target.backImg = null;
    target.mFlowView = null;
    target.mPullScrollView = null;
    target.nickNameTv = null;
    target.headView = null;
  }
}
