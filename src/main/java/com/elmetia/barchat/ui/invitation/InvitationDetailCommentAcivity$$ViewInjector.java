/*
 * Binds the comment activity's title bar, praise images, apply button, content layout and list to
 * their layout views, and clears them again. inject looks up each id in source through the finder,
 * which fails with the quoted field description when a view is absent, casts it to the field's
 * type and stores it on the target activity. The back and report views also get click listeners
 * that call backRecent and startAccusation. reset nulls every field that inject set, so it belongs
 * after the views are no longer needed.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class InvitationDetailCommentAcivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the finder's error message; it names the field so a
    // missing or mistyped id in the layout can be traced from the error.
    view = finder.findRequiredView(source, R.id.act_detail_apply_butn, "field 'butnApply'");
    target.butnApply = finder.castView(view, R.id.act_detail_apply_butn, "field 'butnApply'");
    view = finder.findRequiredView(source, R.id.comment_layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.comment_layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.detail_comment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.detail_comment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.show_praise, "field 'mPraiseimg'");
    target.mPraiseimg = finder.castView(view, R.id.show_praise, "field 'mPraiseimg'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTv' and method 'startAccusation'");
    target.titleRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTv'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a double tap opens the report flow only once; the clicked view is passed on to
    // startAccusation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startAccusation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    target.mPraiseLeftimg = finder.castView(view, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.show_praise_right, "field 'mPraiseRightimg'");
    target.mPraiseRightimg = finder.castView(view, R.id.show_praise_right, "field 'mPraiseRightimg'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // Same debounced wiring for the back button; backRecent takes no argument, so the clicked view
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backRecent();
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
  }

  /**
   * Only the fields are nulled; listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.butnApply = null;
    target.layoutContent = null;
    target.mListView = null;
    target.mPraiseimg = null;
    target.titleRightTv = null;
    target.mPraiseLeftimg = null;
    target.tv_title = null;
    target.titleLeftTvDefaultGone = null;
    target.mPraiseRightimg = null;
    target.backButn = null;
    target.rightProgressBarDefaultGone = null;
  }
}
