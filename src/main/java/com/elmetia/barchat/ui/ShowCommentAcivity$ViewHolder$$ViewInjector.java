/*
 * Binds the header block shown above the comment list: publisher name, city, age line, text, time,
 * images, praise state, comment count, empty hint and loading bar. Four views also get debouncing
 * listeners: the chat area, the chat icon, the avatar and the praise button. All four forward to
 * onTopClick with the clicked view, and onTopClick tells them apart by id. Every lookup is
 * required, so the header layout must contain each id or inject throws. reset nulls the seventeen
 * fields again.
 */
package com.elmetia.barchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;

public class ShowCommentAcivity$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.ShowCommentAcivity.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * final lets the anonymous click listeners reach target; source is the header root that the
   * holder's constructor passes in.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_detail_head_user, "field 'userNameTv'");
    target.userNameTv = (TextView) finder.castView(view, R.id.show_detail_head_user, "field 'userNameTv'");
    view = (View) finder.findRequiredView(source, R.id.show_item_address_tv, "field 'AddressTv'");
    target.AddressTv = (TextView) finder.castView(view, R.id.show_item_address_tv, "field 'AddressTv'");
    // butnChat and butnPraise are plain View fields, so the found view is assigned without
    // castView, and any view type in the layout satisfies them.
    view = (View) finder.findRequiredView(source, R.id.show_detail_chat, "field 'butnChat' and method 'onTopClick'");
    target.butnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // onTopClick receives the clicked view, so the same handler is attached separately to each
    // view and dispatches on its id rather than on which listener fired.
    view = (View) finder.findRequiredView(source, R.id.show_start_chat, "field 'chatImg' and method 'onTopClick'");
    target.chatImg = (ImageView) finder.castView(view, R.id.show_start_chat, "field 'chatImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_detail_head_img, "field 'headImgView' and method 'onTopClick'");
    target.headImgView = (ImageView) finder.castView(view, R.id.show_detail_head_img, "field 'headImgView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_item_bg_img, "field 'itemBgImg'");
    target.itemBgImg = (ImageView) finder.castView(view, R.id.show_item_bg_img, "field 'itemBgImg'");
    // imgRecyleView and mGridView are looked up as RecyclerView and NoScrollGridView; castView
    // fails if the layout declares another class under these ids.
    view = (View) finder.findRequiredView(source, R.id.show_img_list_recyleview, "field 'imgRecyleView'");
    target.imgRecyleView = (RecyclerView) finder.castView(view, R.id.show_img_list_recyleview, "field 'imgRecyleView'");
    view = (View) finder.findRequiredView(source, R.id.loading_progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.loading_progress_bar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.show_item_gridview, "field 'mGridView'");
    target.mGridView = (NoScrollGridView) finder.castView(view, R.id.show_item_gridview, "field 'mGridView'");
    // hintView is the empty-comments message that the activity toggles after each page load.
    view = (View) finder.findRequiredView(source, R.id.comment_no_hint, "field 'hintView'");
    target.hintView = (TextView) finder.castView(view, R.id.comment_no_hint, "field 'hintView'");
    view = (View) finder.findRequiredView(source, R.id.detail_comments_title_num_tv, "field 'commentNumTv'");
    target.commentNumTv = (TextView) finder.castView(view, R.id.detail_comments_title_num_tv, "field 'commentNumTv'");
    view = (View) finder.findRequiredView(source, R.id.show_detail_praise_tv, "field 'tvPraiseState'");
    target.tvPraiseState = (TextView) finder.castView(view, R.id.show_detail_praise_tv, "field 'tvPraiseState'");
    view = (View) finder.findRequiredView(source, R.id.show_detail_time_info, "field 'pubTimeTv'");
    target.pubTimeTv = (TextView) finder.castView(view, R.id.show_detail_time_info, "field 'pubTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.show_detail_praise_img, "field 'ivPraiseState'");
    target.ivPraiseState = (ImageView) finder.castView(view, R.id.show_detail_praise_img, "field 'ivPraiseState'");
    // The praise button gets its listener here. The activity also makes the button unclickable
    // while a praise request is pending, and the debouncing listener guards only against fast
    // double taps.
    view = (View) finder.findRequiredView(source, R.id.show_detail_praise, "field 'butnPraise' and method 'onTopClick'");
    target.butnPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_detail_age_tv, "field 'AgeConstellTv'");
    target.AgeConstellTv = (TextView) finder.castView(view, R.id.show_detail_age_tv, "field 'AgeConstellTv'");
    view = (View) finder.findRequiredView(source, R.id.show_detail_info_tv, "field 'detailInfoTv'");
    target.detailInfoTv = (TextView) finder.castView(view, R.id.show_detail_info_tv, "field 'detailInfoTv'");
  }

  /**
   * Nulling the fields drops the references to the header views, while the four click listeners
   * stay on their views.
   */
  @Override public void reset(T target) {
    target.userNameTv = null;
    target.AddressTv = null;
    target.butnChat = null;
    target.chatImg = null;
    target.headImgView = null;
    target.itemBgImg = null;
    target.imgRecyleView = null;
    target.progressBar = null;
    target.mGridView = null;
    target.hintView = null;
    target.commentNumTv = null;
    target.tvPraiseState = null;
    target.pubTimeTv = null;
    target.ivPraiseState = null;
    target.butnPraise = null;
    target.AgeConstellTv = null;
    target.detailInfoTv = null;
  }
}
