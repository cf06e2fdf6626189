/*
 * Binds the name text of one result row onto a CreateGroupLocationFragment ViewHolder and clears
 * it on reset. The holder has no bound base class, so this class implements ButterKnife.Injector
 * directly and calls no super method.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class CreateGroupLocationFragment$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.CreateGroupLocationFragment.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.addr_item_name, "field 'addrTv'");
        target.addrTv = (TextView) finder.castView(view, R.id.addr_item_name, "field 'addrTv'");

    }

    @Override
    public void reset(T target) {

        target.addrTv = null;
    }
}
