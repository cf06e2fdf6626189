/*
 * Binds four child views of one CoverGrilAdapter row onto its ViewHolder fields in inject, and
 * reset nulls the same four fields; no click handlers are attached here.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ShowListFragmentOld$CoverGrilAdapter$ViewHolder$$ViewInjector<T extends ShowListFragmentOld.CoverGrilAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * source is the row view, and a missing id throws at once, so the row layout must contain all
     * four ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.butn_cover_gril_comment, "field 'butnComment'");
        target.butnComment = finder.castView(view, R.id.butn_cover_gril_comment, "field 'butnComment'");
        view = finder.findRequiredView(source, R.id.iv_item_cover_gril_img, "field 'ivCoverGrilBg'");
        target.ivCoverGrilBg = finder.castView(view, R.id.iv_item_cover_gril_img, "field 'ivCoverGrilBg'");
        view = finder.findRequiredView(source, R.id.iv_item_cover_gril_head, "field 'ivCoverGrilHead'");
        target.ivCoverGrilHead = finder.castView(view, R.id.iv_item_cover_gril_head, "field 'ivCoverGrilHead'");
        // The sendmsg id is stored in the field named butnSendRose; the id, not the field name,
        // decides which view is bound.
        view = finder.findRequiredView(source, R.id.butn_cover_gril_sendmsg, "field 'butnSendRose'");
        target.butnSendRose = finder.castView(view, R.id.butn_cover_gril_sendmsg, "field 'butnSendRose'");
    }

    @Override public void reset(T target) {
        target.butnComment = null;
        target.ivCoverGrilBg = null;
        target.ivCoverGrilHead = null;
        target.butnSendRose = null;
    }
}
