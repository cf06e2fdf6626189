/*
 * Binds the two monthly credit rating bars of the summary header: inject looks up each required id
 * in the header view and casts it to RatingBar, and reset sets both fields back to null.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserShowDetail3$TopViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.UserShowDetail3.TopViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails at once if the id is missing from the inflated header layout.
        view = finder.findRequiredView(source, R.id.act_thismonth_user_credit_bar, "field 'ThisMonthCredit'");
        target.ThisMonthCredit = (RatingBar) finder.castView(view, R.id.act_thismonth_user_credit_bar, "field 'ThisMonthCredit'");
        view = finder.findRequiredView(source, R.id.act_lastmonth_user_credit_bar, "field 'LastMonthCredit'");
        target.LastMonthCredit = (RatingBar) finder.castView(view, R.id.act_lastmonth_user_credit_bar, "field 'LastMonthCredit'");
    }

    @Override public void reset(T target) {
        target.ThisMonthCredit = null;
        target.LastMonthCredit = null;
    }
}
