/*
 * Binds a comment row's avatar, text, time and author-name views into its holder, and makes a tap
 * on the avatar call onHeadClick through a debouncing listener. Each lookup is required, so a row
 * layout that lacks one of these ids makes inject throw.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ShowCommentAcivity$ShowCommentListAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.ShowCommentAcivity.ShowCommentListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_comment_head_img, "field 'itemBgImg' and method 'onHeadClick'");
    target.itemBgImg = (ImageView) finder.castView(view, R.id.show_comment_head_img, "field 'itemBgImg'");
    // The listener is added to the same avatar view that was just stored in itemBgImg, so the tap
    // target and the displayed image are one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_comment_content, "field 'showCommentsContentTv'");
    target.showCommentsContentTv = (TextView) finder.castView(view, R.id.show_comment_content, "field 'showCommentsContentTv'");
    view = (View) finder.findRequiredView(source, R.id.show_comment_time_info, "field 'showCommentsTimeTv'");
    target.showCommentsTimeTv = (TextView) finder.castView(view, R.id.show_comment_time_info, "field 'showCommentsTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.show_comment_head_user, "field 'showContentUserNameTv'");
    target.showContentUserNameTv = (TextView) finder.castView(view, R.id.show_comment_head_user, "field 'showContentUserNameTv'");
  }

  /**
   * Clearing the fields leaves the avatar's click listener attached to its view.
   */
  @Override public void reset(T target) {
    target.itemBgImg = null;
    target.showCommentsContentTv = null;
    target.showCommentsTimeTv = null;
    target.showContentUserNameTv = null;
  }
}
