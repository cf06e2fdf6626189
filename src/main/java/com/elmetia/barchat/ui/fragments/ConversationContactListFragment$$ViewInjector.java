/*
 * Binds the fragment's view fields to views in its inflated layout and wires click handling, then
 * clears those fields on reset. inject looks up each id with findRequiredView and narrows it with
 * castView to the field's type. For the search container and the two title-bar text views, it
 * routes clicks through a DebouncingOnClickListener to the fragment's onViewClick, which tells
 * them apart by view id. reset nulls the twelve fields that inject set, so the fragment holds no
 * view references after it runs.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ConversationContactListFragment$$ViewInjector<T extends ConversationContactListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails instead of returning null when an id is absent, so the fragment
        // layout must contain every id listed here. The description string only names the field
        // for that failure message.
        view = (View) finder.findRequiredView(source, R.id.contact_sidrbar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.contact_sidrbar, "field 'sideBar'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlRightConfirmlTv' and method 'onViewClick'");
        target.titlRightConfirmlTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titlRightConfirmlTv'");
        // All three click targets call the same onViewClick, so each id bound here must match a
        // case in its switch or the click is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titlLeftCancelTv' and method 'onViewClick'");
        target.titlLeftCancelTv = finder.castView(view, R.id.titlebar_left_tv, "field 'titlLeftCancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.contact_search_edt, "field 'searchEdt'");
        target.searchEdt = finder.castView(view, R.id.contact_search_edt, "field 'searchEdt'");
        view = (View) finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
        target.hintTextView = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
        view = (View) finder.findRequiredView(source, R.id.contact_search_container, "field 'searchContainer' and method 'onViewClick'");
        // Fields declared as plain View take the found view directly, since there is no type to
        // narrow to.
        target.searchContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.sidebar_letter_hint, "field 'sidebarLetterHint'");
        target.sidebarLetterHint = finder.castView(view, R.id.sidebar_letter_hint, "field 'sidebarLetterHint'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'scanButn'");
        target.scanButn = view;
        view = (View) finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'NotyButn'");
        target.NotyButn = view;
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlTv'");
        target.titlTv = finder.castView(view, R.id.titlebar_title, "field 'titlTv'");
        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titlView'");
        target.titlView = view;
    }

    @Override
    public void reset(T target) {

        // Only the fields are cleared; the click listeners set in inject stay attached to the
        // views.
        target.sideBar = null;
        target.titlRightConfirmlTv = null;
        target.titlLeftCancelTv = null;
        target.searchEdt = null;
        target.hintTextView = null;
        target.searchContainer = null;
        target.listView = null;
        target.sidebarLetterHint = null;
        target.scanButn = null;
        target.NotyButn = null;
        target.titlTv = null;
        target.titlView = null;
    }
}
