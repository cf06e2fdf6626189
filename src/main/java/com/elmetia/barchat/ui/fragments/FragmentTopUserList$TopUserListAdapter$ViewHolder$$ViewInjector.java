/*
 * Binds the six text and image views of one user list row to a row holder's fields, and clears
 * them again. inject is called with the inflated row from the holder's constructor, so lookups
 * happen once per row view. Each required lookup fails with its quoted description if the row
 * layout lacks that id, and reset nulls the same six fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class FragmentTopUserList$TopUserListAdapter$ViewHolder$$ViewInjector<T extends FragmentTopUserList.TopUserListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * No listeners are attached here; the holder sets its own touch and click handling on the whole
   * row view.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    target.roseReceivNumTv = finder.castView(view, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
    view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.conversation_content_tv, "field 'itemSignTV'");
    target.itemSignTV = finder.castView(view, R.id.conversation_content_tv, "field 'itemSignTV'");
    view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemUserNameTv'");
    target.itemUserNameTv = finder.castView(view, R.id.conversation_type_name, "field 'itemUserNameTv'");
    view = finder.findRequiredView(source, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    target.itemDistanceTv = finder.castView(view, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
    view = finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'affinityTv'");
    target.affinityTv = finder.castView(view, R.id.userdetail_affinity_tv, "field 'affinityTv'");
  }

  /**
   * Clears only the injected fields; the row view and position kept on the holder are left as they
   * are.
   */
  @Override public void reset(T target) {
    target.roseReceivNumTv = null;
    target.itemImg = null;
    target.itemSignTV = null;
    target.itemUserNameTv = null;
    target.itemDistanceTv = null;
    target.affinityTv = null;
  }
}
