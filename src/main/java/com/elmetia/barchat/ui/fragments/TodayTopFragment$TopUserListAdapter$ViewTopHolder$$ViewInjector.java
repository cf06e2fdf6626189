/*
 * Fills a ranking row holder's nine widget fields from the row view passed as source, casting each
 * to its CheckBox, TextView or ImageView type. The holder's constructor runs inject once for each
 * inflated row, and reset clears the same fields. No click listeners are attached here, because
 * the holder sets up its own row click handling.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class TodayTopFragment$TopUserListAdapter$ViewTopHolder$$ViewInjector<T extends TodayTopFragment.TopUserListAdapter.ViewTopHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A row layout that lacks one of these ids fails with an error naming
   * the field, and castView reports a widget of the wrong class the same way.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chbox_user_choose, "field 'chboxUserChoose'");
    target.chboxUserChoose = (CheckBox) finder.castView(view, R.id.chbox_user_choose, "field 'chboxUserChoose'");
    view = finder.findRequiredView(source, R.id.conversation_content_tv, "field 'itemContentTV'");
    target.itemContentTV = (TextView) finder.castView(view, R.id.conversation_content_tv, "field 'itemContentTV'");
    view = finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'affinityTv'");
    target.affinityTv = (TextView) finder.castView(view, R.id.userdetail_affinity_tv, "field 'affinityTv'");
    view = finder.findRequiredView(source, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    target.itemDistanceTv = (TextView) finder.castView(view, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
    target.itemImg = (ImageView) finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.show_top_type, "field 'tvTopType'");
    target.tvTopType = (TextView) finder.castView(view, R.id.show_top_type, "field 'tvTopType'");
    view = finder.findRequiredView(source, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    target.roseReceivNumTv = (TextView) finder.castView(view, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemUserNameTv'");
    target.itemUserNameTv = (TextView) finder.castView(view, R.id.conversation_type_name, "field 'itemUserNameTv'");
    view = finder.findRequiredView(source, R.id.show_moat_top_ranking, "field 'tvRanking'");
    target.tvRanking = (TextView) finder.castView(view, R.id.show_moat_top_ranking, "field 'tvRanking'");
  }

  /**
   * Unlike inject, this takes no source view; it only drops the references and leaves the views
   * themselves untouched.
   */
  @Override public void reset(T target) {
    target.chboxUserChoose = null;
    target.itemContentTV = null;
    target.affinityTv = null;
    target.itemDistanceTv = null;
    target.itemImg = null;
    target.tvTopType = null;
    target.roseReceivNumTv = null;
    target.itemUserNameTv = null;
    target.tvRanking = null;
  }
}
