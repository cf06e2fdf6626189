/*
 * Looks up the eight views of one ranking row by id and assigns them to the row holder's fields;
 * reset sets the same eight fields back to null. Each lookup uses findRequiredView, which fails
 * with the quoted field name when the id is absent from the row layout. castView then converts the
 * found view to the field's declared type.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BestHeatFragment$TopUserListAdapter$ViewTopHolder$$ViewInjector<T extends BestHeatFragment.TopUserListAdapter.ViewTopHolder> implements ButterKnife.Injector<T> {
  /**
   * The row holder passes its inflated row view as source, so every id here must exist in that row
   * layout or building the row fails.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'affinityTv'");
    target.affinityTv = finder.castView(view, R.id.userdetail_affinity_tv, "field 'affinityTv'");
    view = finder.findRequiredView(source, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    target.itemDistanceTv = finder.castView(view, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    view = finder.findRequiredView(source, R.id.show_moat_top_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.show_moat_top_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemUserNameTv'");
    target.itemUserNameTv = finder.castView(view, R.id.conversation_type_name, "field 'itemUserNameTv'");
    view = finder.findRequiredView(source, R.id.conversation_content_tv, "field 'itemSignTV'");
    target.itemSignTV = finder.castView(view, R.id.conversation_content_tv, "field 'itemSignTV'");
    view = finder.findRequiredView(source, R.id.show_top_type, "field 'tvTopType'");
    target.tvTopType = finder.castView(view, R.id.show_top_type, "field 'tvTopType'");
    view = finder.findRequiredView(source, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    target.roseReceivNumTv = finder.castView(view, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
  }

  /**
   * Nulls each field that inject set; the order differs from inject but does not matter because
   * the fields are independent.
   */
  @Override public void reset(T target) {
    target.affinityTv = null;
    target.itemDistanceTv = null;
    target.tvRanking = null;
    target.itemUserNameTv = null;
    target.itemSignTV = null;
    target.tvTopType = null;
    target.roseReceivNumTv = null;
    target.itemImg = null;
  }
}
