/*
 * Finds the eight widgets of one ranking row by id inside the row view, casts each to its field's
 * type and stores it in the row holder; reset sets the same eight fields back to null. The
 * holder's constructor runs this through ButterKnife.inject before it installs its touch and click
 * listeners, so those listeners and the adapter's getView can rely on the fields being set. Every
 * id is required, so a row layout missing any of them throws during inject.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BestMoatFragment$TopUserListAdapter$ViewTopHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.BestMoatFragment.TopUserListAdapter.ViewTopHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument only labels the field in the error raised when the id is absent or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'affinityTv'");
        target.affinityTv = finder.castView(view, R.id.userdetail_affinity_tv, "field 'affinityTv'");
        view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
        target.itemImg = finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
        view = finder.findRequiredView(source, R.id.show_moat_top_ranking, "field 'tvRanking'");
        target.tvRanking = finder.castView(view, R.id.show_moat_top_ranking, "field 'tvRanking'");
        view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemUserNameTv'");
        target.itemUserNameTv = finder.castView(view, R.id.conversation_type_name, "field 'itemUserNameTv'");
        view = finder.findRequiredView(source, R.id.conversation_content_tv, "field 'itemSignTV'");
        target.itemSignTV = finder.castView(view, R.id.conversation_content_tv, "field 'itemSignTV'");
        view = finder.findRequiredView(source, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
        target.roseReceivNumTv = finder.castView(view, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
        view = finder.findRequiredView(source, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
        target.itemDistanceTv = finder.castView(view, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
        view = finder.findRequiredView(source, R.id.show_top_type, "field 'tvTopType'");
        target.tvTopType = finder.castView(view, R.id.show_top_type, "field 'tvTopType'");
    }

    @Override public void reset(T target) {
        target.affinityTv = null;
        target.itemImg = null;
        target.tvRanking = null;
        target.itemUserNameTv = null;
        target.itemSignTV = null;
        target.roseReceivNumTv = null;
        target.itemDistanceTv = null;
        target.tvTopType = null;
    }
}
