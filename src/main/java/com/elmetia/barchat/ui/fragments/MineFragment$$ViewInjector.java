/*
 * Binds MineFragment's view fields and click handlers to the views found under a root source
 * object, and clears those fields again. inject does one lookup per resource id and casts the
 * found view to the field's declared type. For the thirteen clickable ids it also attaches a
 * listener that forwards the click to the matching fragment method. Every lookup uses
 * findRequiredView, so each id must exist under the source. reset undoes only the field side: it
 * nulls all twenty-eight fields that inject assigns and leaves the listeners on the views
 * themselves.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;

public class MineFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.MineFragment> implements ButterKnife.Injector<T> {
  /**
   * Each binding follows the same two steps. findRequiredView looks the id up in source and fails
   * with the given description if it is missing. castView then narrows the view to the field's
   * type and reports the same description if the type does not match. Each description names the
   * fragment member, so a layout mismatch points straight at the field or method involved.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_head_view_blur, "field 'headLayoutBlur'");
    target.headLayoutBlur = finder.castView(view, R.id.mine_head_view_blur, "field 'headLayoutBlur'");
    view = finder.findRequiredView(source, R.id.manager_work_image, "field 'ivWorkImage'");
    target.ivWorkImage = finder.castView(view, R.id.manager_work_image, "field 'ivWorkImage'");
    view = finder.findRequiredView(source, R.id.mine_work_sign_textview, "field 'tv_WorkSign'");
    target.tv_WorkSign = finder.castView(view, R.id.mine_work_sign_textview, "field 'tv_WorkSign'");
    view = finder.findRequiredView(source, R.id.tv_mine_user_constell1, "field 'tv_userConstell'");
    target.tv_userConstell = finder.castView(view, R.id.tv_mine_user_constell1, "field 'tv_userConstell'");
    view = finder.findRequiredView(source, R.id.ll_manager_work_data, "field 'll_ManagerWorkData'");
    target.ll_ManagerWorkData = finder.castView(view, R.id.ll_manager_work_data, "field 'll_ManagerWorkData'");
    // DotLikeMine, DotVisitorMine, DotPraiseMine, hintFirst, mManagePrivate and mManageView are
    // declared as plain View in the fragment, so the found view is assigned to them with no cast.
    view = finder.findRequiredView(source, R.id.iv_like_mine_reddot, "field 'DotLikeMine'");
    target.DotLikeMine = view;
    view = finder.findRequiredView(source, R.id.tv_mine_user_sign, "field 'tv_userSign'");
    target.tv_userSign = finder.castView(view, R.id.tv_mine_user_sign, "field 'tv_userSign'");
    view = finder.findRequiredView(source, R.id.tv_mine_user_age, "field 'tv_userAge'");
    target.tv_userAge = finder.castView(view, R.id.tv_mine_user_age, "field 'tv_userAge'");
    view = finder.findRequiredView(source, R.id.menu_manager_dot, "field 'dot_Manager'");
    target.dot_Manager = finder.castView(view, R.id.menu_manager_dot, "field 'dot_Manager'");
    view = finder.findRequiredView(source, R.id.tv_mine_detail_affinity_total, "field 'tvUserAffinity'");
    target.tvUserAffinity = finder.castView(view, R.id.tv_mine_detail_affinity_total, "field 'tvUserAffinity'");
    view = finder.findRequiredView(source, R.id.iv_visitor_mine_reddot, "field 'DotVisitorMine'");
    target.DotVisitorMine = view;
    view = finder.findRequiredView(source, R.id.menu_myphoto_dot, "field 'dotMyPhoto'");
    target.dotMyPhoto = finder.castView(view, R.id.menu_myphoto_dot, "field 'dotMyPhoto'");
    view = finder.findRequiredView(source, R.id.mine_fragment_menu_gridview, "field 'menuGridView'");
    target.menuGridView = finder.castView(view, R.id.mine_fragment_menu_gridview, "field 'menuGridView'");
    view = finder.findRequiredView(source, R.id.hint_first_show_mine, "field 'hintFirst'");
    target.hintFirst = view;
    view = finder.findRequiredView(source, R.id.tv_mine_detail_visitor_total, "field 'tvUserVisitor'");
    target.tvUserVisitor = finder.castView(view, R.id.tv_mine_detail_visitor_total, "field 'tvUserVisitor'");
    view = finder.findRequiredView(source, R.id.create_offline_function, "field 'll_offlineView'");
    target.ll_offlineView = finder.castView(view, R.id.create_offline_function, "field 'll_offlineView'");
    view = finder.findRequiredView(source, R.id.iv_praise_mine_reddot, "field 'DotPraiseMine'");
    target.DotPraiseMine = view;
    view = finder.findRequiredView(source, R.id.mime_scrollview, "field 'mPullScrollView'");
    target.mPullScrollView = finder.castView(view, R.id.mime_scrollview, "field 'mPullScrollView'");
    view = finder.findRequiredView(source, R.id.iv_mine_user_head, "field 'iv_userHead'");
    target.iv_userHead = finder.castView(view, R.id.iv_mine_user_head, "field 'iv_userHead'");
    view = finder.findRequiredView(source, R.id.tv_mine_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_mine_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.mine_manager_private, "field 'mManagePrivate'");
    target.mManagePrivate = view;
    // This id serves both a field and a click method, so one lookup feeds both. The description
    // names both uses, so an error for a missing view covers either.
    view = finder.findRequiredView(source, R.id.mine_manager_view, "field 'mManageView' and method 'isShowManager'");
    target.mManageView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches isShowManager once. That matters here because isShowManager flips a toggle, and
    // a second delivery would undo the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.isShowManager(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_detail_likemine_total, "field 'tvUserLikeMine'");
    target.tvUserLikeMine = finder.castView(view, R.id.tv_mine_detail_likemine_total, "field 'tvUserLikeMine'");
    view = finder.findRequiredView(source, R.id.tv_mine_detail_mineliked_total, "field 'tvUserMineLike'");
    target.tvUserMineLike = finder.castView(view, R.id.tv_mine_detail_mineliked_total, "field 'tvUserMineLike'");
    view = finder.findRequiredView(source, R.id.iv_mine_user_gender, "field 'iv_userGender'");
    target.iv_userGender = finder.castView(view, R.id.iv_mine_user_gender, "field 'iv_userGender'");
    view = finder.findRequiredView(source, R.id.mine_phone_textview, "field 'tv_Phone'");
    target.tv_Phone = finder.castView(view, R.id.mine_phone_textview, "field 'tv_Phone'");
    // Same pattern as the manager view: tvUserPraiseTotal is kept as a TextView, and tapping it
    // also calls showPraise.
    view = finder.findRequiredView(source, R.id.mine_homepager_praise_tv, "field 'tvUserPraiseTotal' and method 'showPraise'");
    target.tvUserPraiseTotal = finder.castView(view, R.id.mine_homepager_praise_tv, "field 'tvUserPraiseTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showPraise(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_duty_textview, "field 'tv_Duty'");
    target.tv_Duty = finder.castView(view, R.id.mine_duty_textview, "field 'tv_Duty'");
    // From here on each view is bound only to a method. It is looked up to attach its listener and
    // is not stored anywhere, which is why reset has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.mine_homepager_visitor_view, "method 'showVisitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showVisitor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_work_data_view, "method 'isShowManagerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.isShowManagerInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_phone_view, "method 'changePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changePhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_item_mine_like_view, "method 'showMineLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMineLike(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_duty_view, "method 'changeDuty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeDuty(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_center_photo_view, "method 'showMyPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMyPhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_work_sign_view, "method 'changeSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeSign(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_item_like_mine_view, "method 'showLikeMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showLikeMine(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_work_img_view, "method 'showWorkimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showWorkimg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_center_attention_view, "method 'showFollowed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showFollowed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_create_offline_view, "method 'createOfflineOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.createOfflineOrder(p0);
      }
    });
  }

  /**
   * Nulls every field that inject assigned, so the fragment holds no view references after the
   * binding is reset. Listeners set during inject are not touched, and the views bound only to
   * click methods were never stored, so there is nothing to clear for them.
   */
  @Override public void reset(T target) {
    target.headLayoutBlur = null;
    target.ivWorkImage = null;
    target.tv_WorkSign = null;
    target.tv_userConstell = null;
    target.ll_ManagerWorkData = null;
    target.DotLikeMine = null;
    target.tv_userSign = null;
    target.tv_userAge = null;
    target.dot_Manager = null;
    target.tvUserAffinity = null;
    target.DotVisitorMine = null;
    target.dotMyPhoto = null;
    target.menuGridView = null;
    target.hintFirst = null;
    target.tvUserVisitor = null;
    target.ll_offlineView = null;
    target.DotPraiseMine = null;
    target.mPullScrollView = null;
    target.iv_userHead = null;
    target.tvUserName = null;
    target.mManagePrivate = null;
    target.mManageView = null;
    target.tvUserLikeMine = null;
    target.tvUserMineLike = null;
    target.iv_userGender = null;
    target.tv_Phone = null;
    target.tvUserPraiseTotal = null;
    target.tv_Duty = null;
  }
}
