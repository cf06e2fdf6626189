/*
 * Binds a contact row's six views into its holder and clears them again: inject finds each id in
 * the row layout as a required view, narrowing typed fields with castView while the two divider
 * fields take the plain View, and reset nulls the same six fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ConversationContactListFragment$ContactFriendsListAdapter$ViewHolder$$ViewInjector<T extends ConversationContactListFragment.ContactFriendsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.itemTypeInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemTypeInfoTv'"), R.id.conversation_type_name, "field 'itemTypeInfoTv'");
        // The top divider id goes to itemDivideLine and item_divide_line goes to
        // itemDivideLineBottom; getView hides and shows these two fields separately, so swapping
        // the ids would swap which divider appears.
        target.itemDivideLine = (View) finder.findRequiredView(source, R.id.item_divide_line_top, "field 'itemDivideLine'");
        target.contactCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.conv_contact_check, "field 'contactCheckBox'"), R.id.conv_contact_check, "field 'contactCheckBox'");
        target.itemDivideLineBottom = (View) finder.findRequiredView(source, R.id.item_divide_line, "field 'itemDivideLineBottom'");
        target.itemSortTv = finder.castView((View) finder.findRequiredView(source, R.id.item_sort_tv, "field 'itemSortTv'"), R.id.item_sort_tv, "field 'itemSortTv'");
        target.itemImg = finder.castView((View) finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'"), R.id.conv_item_img, "field 'itemImg'");
    }

    @Override
    public void reset(T target) {

        target.itemTypeInfoTv = null;
        target.itemDivideLine = null;
        target.contactCheckBox = null;
        target.itemDivideLineBottom = null;
        target.itemSortTv = null;
        target.itemImg = null;
    }
}
