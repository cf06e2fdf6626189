/*
 * Binds one comment row's time, user name, avatar and content views to a
 * CommentListAdapter.ViewHolder and clears them in reset. Each lookup fails with the quoted
 * description if the row layout lacks the id, and the avatar also gets a debounced click listener.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class InvitationDetailCommentAcivity$CommentListAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity.CommentListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_comment_time_info, "field 'showCommentsTimeTv'");
    target.showCommentsTimeTv = finder.castView(view, R.id.show_comment_time_info, "field 'showCommentsTimeTv'");
    view = finder.findRequiredView(source, R.id.show_comment_head_user, "field 'showContentUserNameTv'");
    target.showContentUserNameTv = finder.castView(view, R.id.show_comment_head_user, "field 'showContentUserNameTv'");
    view = finder.findRequiredView(source, R.id.show_comment_head_img, "field 'itemBgImg' and method 'onHeadClick'");
    target.itemBgImg = finder.castView(view, R.id.show_comment_head_img, "field 'itemBgImg'");
    // The avatar tap calls onHeadClick, which reads the holder's stored position to find the
    // comment, so the adapter sets that position on every bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_comment_content, "field 'showCommentsContentTv'");
    target.showCommentsContentTv = finder.castView(view, R.id.show_comment_content, "field 'showCommentsContentTv'");
  }

  /**
   * Nulls the four view fields; the avatar listener stays attached.
   */
  @Override public void reset(T target) {
    target.showCommentsTimeTv = null;
    target.showContentUserNameTv = null;
    target.itemBgImg = null;
    target.showCommentsContentTv = null;
  }
}
