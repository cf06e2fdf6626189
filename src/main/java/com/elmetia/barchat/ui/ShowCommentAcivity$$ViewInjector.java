/*
 * Binds the comment screen's views into the activity's fields and wires its click handlers; reset
 * clears those fields again. inject looks up each id in source through the finder, casts it to the
 * field's type and stores it. A missing view or a wrong type makes ButterKnife throw, and the
 * quoted description names the field or method involved. Clicks on the back button, the report
 * text, and the send and face buttons are routed to the activity through
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. reset
 * nulls each field that inject set but leaves the click listeners on the views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.widget.ChatInputLayout;
import com.elmetia.barchat.widget.ResizeRelativeLayout;

public class ShowCommentAcivity$$ViewInjector<T extends com.elmetia.barchat.ui.ShowCommentAcivity> implements ButterKnife.Injector<T> {
  /**
   * target and finder are final because the anonymous listeners below capture them, and each
   * listener calls into the same activity instance that was injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    target.mPraiseLeftimg = (ImageView) finder.castView(view, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    view = (View) finder.findRequiredView(source, R.id.show_praise_right, "field 'mPraiseRightimg'");
    target.mPraiseRightimg = (ImageView) finder.castView(view, R.id.show_praise_right, "field 'mPraiseRightimg'");
    view = (View) finder.findRequiredView(source, R.id.show_praise, "field 'mPraiseimg'");
    target.mPraiseimg = (ImageView) finder.castView(view, R.id.show_praise, "field 'mPraiseimg'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = (ProgressBar) finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    // The back button is both stored and given a listener, so one lookup serves the field and the
    // backRecent handler.
    view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backRecent();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_detail_input_layout, "field 'chatInputView'");
    target.chatInputView = (ChatInputLayout) finder.castView(view, R.id.show_detail_input_layout, "field 'chatInputView'");
    view = (View) finder.findRequiredView(source, R.id.comment_layout_content, "field 'layoutContent'");
    target.layoutContent = (ResizeRelativeLayout) finder.castView(view, R.id.comment_layout_content, "field 'layoutContent'");
    view = (View) finder.findRequiredView(source, R.id.detail_comment_listview, "field 'detailCommentsList'");
    target.detailCommentsList = (JazzyListView) finder.castView(view, R.id.detail_comment_listview, "field 'detailCommentsList'");
    // The title-bar right text passes the clicked view through to startAccusation, while
    // backRecent takes no argument.
    view = (View) finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTv' and method 'startAccusation'");
    target.titleRightTv = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startAccusation(p0);
      }
    });
    // The send and face buttons have no field. They are looked up only to attach a listener, and
    // both forward to the activity's single onClick, which branches on the view id.
    view = (View) finder.findRequiredView(source, R.id.chat_btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chat_btn_face, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The send and face buttons never got fields, so nothing here
   * refers to them.
   */
  @Override public void reset(T target) {
    target.titleLeftTvDefaultGone = null;
    target.tv_title = null;
    target.mPraiseLeftimg = null;
    target.mPraiseRightimg = null;
    target.mPraiseimg = null;
    target.rightProgressBarDefaultGone = null;
    target.backButn = null;
    target.chatInputView = null;
    target.layoutContent = null;
    target.detailCommentsList = null;
    target.titleRightTv = null;
  }
}
