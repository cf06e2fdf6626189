/*
 * Binds eight child views of one TopUserListAdapter row onto its ViewTopHolder in inject and nulls
 * them in reset, with no click handlers. Several ids start with conversation_, conv_ or
 * userdetail_ rather than show_. Lookup is by id only, so the row layout just has to contain them.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ShowListFragmentOld$TopUserListAdapter$ViewTopHolder$$ViewInjector<T extends ShowListFragmentOld.TopUserListAdapter.ViewTopHolder> implements ButterKnife.Injector<T> {

    /**
     * A missing id throws with the quoted field name, and any fields bound before it stay set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
        target.itemDistanceTv = finder.castView(view, R.id.conversation_extra_info_tv, "field 'itemDistanceTv'");
        view = finder.findRequiredView(source, R.id.show_moat_top_ranking, "field 'tvRanking'");
        target.tvRanking = finder.castView(view, R.id.show_moat_top_ranking, "field 'tvRanking'");
        view = finder.findRequiredView(source, R.id.show_top_type, "field 'tvTopType'");
        target.tvTopType = finder.castView(view, R.id.show_top_type, "field 'tvTopType'");
        // The id conversation_content_tv fills itemSignTV and conversation_type_name fills
        // itemUserNameTv; the mapping goes by id, whatever the id names suggest.
        view = finder.findRequiredView(source, R.id.conversation_content_tv, "field 'itemSignTV'");
        target.itemSignTV = finder.castView(view, R.id.conversation_content_tv, "field 'itemSignTV'");
        view = finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'affinityTv'");
        target.affinityTv = finder.castView(view, R.id.userdetail_affinity_tv, "field 'affinityTv'");
        view = finder.findRequiredView(source, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
        target.roseReceivNumTv = finder.castView(view, R.id.userdetail_rose_tv, "field 'roseReceivNumTv'");
        view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemUserNameTv'");
        target.itemUserNameTv = finder.castView(view, R.id.conversation_type_name, "field 'itemUserNameTv'");
        view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
        target.itemImg = finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
    }

    /**
     * Clears the same eight fields inject set, leaving the holder with no view references.
     */
    @Override public void reset(T target) {
        target.itemDistanceTv = null;
        target.tvRanking = null;
        target.tvTopType = null;
        target.itemSignTV = null;
        target.affinityTv = null;
        target.roseReceivNumTv = null;
        target.itemUserNameTv = null;
        target.itemImg = null;
    }
}
