/*
 * Fills one row holder of the wallet detail list with its type, amount and time TextViews. The
 * holder's constructor calls ButterKnife.inject(this, v) with the inflated row as source, so the
 * ids are looked up in that row only. A missing id makes findRequiredView fail, naming the field.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MineWalletDetailListActivity$WalletDetaiAdapter$ViewHolder$$ViewInjector<T extends MineWalletDetailListActivity.WalletDetaiAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wellet_income_amount_tv, "field 'tvIncomeAmount'");
        target.tvIncomeAmount = finder.castView(view, R.id.wellet_income_amount_tv, "field 'tvIncomeAmount'");
        view = finder.findRequiredView(source, R.id.wellet_income_time_tv, "field 'tvIncomeTime'");
        target.tvIncomeTime = finder.castView(view, R.id.wellet_income_time_tv, "field 'tvIncomeTime'");
        view = finder.findRequiredView(source, R.id.wellet_income_type_tv, "field 'tvIncomeType'");
        target.tvIncomeType = finder.castView(view, R.id.wellet_income_type_tv, "field 'tvIncomeType'");
    }

    /**
     * Nulls the same three fields that inject set.
     */
    @Override public void reset(T target) {
        target.tvIncomeAmount = null;
        target.tvIncomeTime = null;
        target.tvIncomeType = null;
    }
}
