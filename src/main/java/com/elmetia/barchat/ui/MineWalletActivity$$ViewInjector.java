/*
 * Binds three views of MineWalletActivity from its layout into its package-visible fields, and
 * nulls them again in reset. ButterKnife.inject(this) finds this class by the target's name and
 * calls inject with the activity as source, so it must run after setContentView.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MineWalletActivity$$ViewInjector<T extends MineWalletActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // then casts to the field's type.
        view = finder.findRequiredView(source, R.id.tv_user_wallet_amount, "field 'tvWalletAmount'");
        target.tvWalletAmount = finder.castView(view, R.id.tv_user_wallet_amount, "field 'tvWalletAmount'");
        view = finder.findRequiredView(source, R.id.butn_wallet_apply, "field 'tvApply'");
        target.tvApply = finder.castView(view, R.id.butn_wallet_apply, "field 'tvApply'");
        view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.titlebar_right_tv, "field 'tvRight'");
    }

    @Override public void reset(T target) {
        target.tvWalletAmount = null;
        target.tvApply = null;
        target.tvRight = null;
    }
}
