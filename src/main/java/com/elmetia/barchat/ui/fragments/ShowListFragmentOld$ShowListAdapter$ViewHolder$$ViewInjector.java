/*
 * Binds the fourteen child views of one ShowListAdapter row onto its ViewHolder in inject and
 * clears them in reset. Each id is looked up in source, the row view, and cast to the field's
 * type. A missing id or a view of the wrong class fails inject, with the quoted field name in the
 * message. No click listeners are set in this class.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ShowListFragmentOld$ShowListAdapter$ViewHolder$$ViewInjector<T extends ShowListFragmentOld.ShowListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each call performs fourteen id searches in source; keeping the results on target lets later
     * code reach the views without searching again.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_item_content_tv, "field 'showContentInfoTv'");
        target.showContentInfoTv = finder.castView(view, R.id.show_item_content_tv, "field 'showContentInfoTv'");
        view = finder.findRequiredView(source, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
        target.showRemarkNumTv = finder.castView(view, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
        view = finder.findRequiredView(source, R.id.show_item_bg_img, "field 'itemBgImg'");
        target.itemBgImg = finder.castView(view, R.id.show_item_bg_img, "field 'itemBgImg'");
        // showComent is assigned straight from the lookup with no castView step, unlike most
        // fields here; butnPraise below is handled the same way.
        target.showComent = finder.findRequiredView(source, R.id.show_coment_view, "field 'showComent'");
        view = finder.findRequiredView(source, R.id.show_item_user_round_img, "field 'userHeadImg'");
        target.userHeadImg = finder.castView(view, R.id.show_item_user_round_img, "field 'userHeadImg'");
        view = finder.findRequiredView(source, R.id.show_item_age_tv, "field 'showAgeTv'");
        target.showAgeTv = finder.castView(view, R.id.show_item_age_tv, "field 'showAgeTv'");
        view = finder.findRequiredView(source, R.id.show_item_time_tv, "field 'showTime'");
        target.showTime = finder.castView(view, R.id.show_item_time_tv, "field 'showTime'");
        // The row contains a nested grid view; binding it here only stores the reference and
        // leaves its contents untouched.
        view = finder.findRequiredView(source, R.id.show_item_gridview, "field 'gvItemGridView'");
        target.gvItemGridView = finder.castView(view, R.id.show_item_gridview, "field 'gvItemGridView'");
        view = finder.findRequiredView(source, R.id.show_item_send_msg, "field 'showSendMsg'");
        target.showSendMsg = finder.castView(view, R.id.show_item_send_msg, "field 'showSendMsg'");
        view = finder.findRequiredView(source, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
        target.showPraiseNumTv = finder.castView(view, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
        view = finder.findRequiredView(source, R.id.show_item_name, "field 'showUserName'");
        target.showUserName = finder.castView(view, R.id.show_item_name, "field 'showUserName'");
        view = finder.findRequiredView(source, R.id.show_item_address_tv, "field 'showAddress'");
        target.showAddress = finder.castView(view, R.id.show_item_address_tv, "field 'showAddress'");
        // tvPraiseState and butnPraise come from two different ids, so the praise state and the
        // praise control are separate views in the row.
        view = finder.findRequiredView(source, R.id.show_list_praise_state, "field 'tvPraiseState'");
        target.tvPraiseState = finder.castView(view, R.id.show_list_praise_state, "field 'tvPraiseState'");
        target.butnPraise = finder.findRequiredView(source, R.id.show_list_praise_butn, "field 'butnPraise'");
    }

    /**
     * Nulls all fourteen fields that inject filled, dropping the holder's references to the row's
     * views.
     */
    @Override public void reset(T target) {
        target.showContentInfoTv = null;
        target.showRemarkNumTv = null;
        target.itemBgImg = null;
        target.showComent = null;
        target.userHeadImg = null;
        target.showAgeTv = null;
        target.showTime = null;
        target.gvItemGridView = null;
        target.showSendMsg = null;
        target.showPraiseNumTv = null;
        target.showUserName = null;
        target.showAddress = null;
        target.tvPraiseState = null;
        target.butnPraise = null;
    }
}
