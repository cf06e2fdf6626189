/*
 * Binds the scan-pay activity's views by id and wires its back button. inject looks up each
 * required view in the given source, casts it to the type of the matching field on the target and
 * assigns it. It also routes clicks on the back view to the activity's goback method. reset sets
 * the same eighteen fields back to null so the activity keeps no view references after unbinding.
 * inject must run before any of these fields are read.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

/**
 * The type bound lets inject and reset reach the activity's package-private view fields and its
 * goback method without casts.
 */
public class ScanCodePayActivity$$ViewInjector<T extends ScanCodePayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and only shows up in the error raised when this id
        // cannot be found in the source.
        view = finder.findRequiredView(source, R.id.tv_number_edittext, "field 'etNumBer'");
        // castView converts the found view to the declared field type, so a layout widget of the
        // wrong class fails here rather than at first use.
        target.etNumBer = finder.castView(view, R.id.tv_number_edittext, "field 'etNumBer'");
        view = finder.findRequiredView(source, R.id.btn_eight, "field 'eight'");
        target.eight = finder.castView(view, R.id.btn_eight, "field 'eight'");
        view = finder.findRequiredView(source, R.id.btn_six, "field 'six'");
        target.six = finder.castView(view, R.id.btn_six, "field 'six'");
        // The id, field name and description keep their spelling as declared so the lookup and the
        // error text match the activity's field.
        view = finder.findRequiredView(source, R.id.btn_neigh, "field 'neiht'");
        target.neiht = finder.castView(view, R.id.btn_neigh, "field 'neiht'");
        view = finder.findRequiredView(source, R.id.btn_three, "field 'three'");
        target.three = finder.castView(view, R.id.btn_three, "field 'three'");
        view = finder.findRequiredView(source, R.id.btn_one, "field 'one'");
        target.one = finder.castView(view, R.id.btn_one, "field 'one'");
        view = finder.findRequiredView(source, R.id.btn_two, "field 'two'");
        target.two = finder.castView(view, R.id.btn_two, "field 'two'");
        view = finder.findRequiredView(source, R.id.butn_scan_code_pay, "field 'butnPay'");
        target.butnPay = finder.castView(view, R.id.butn_scan_code_pay, "field 'butnPay'");
        view = finder.findRequiredView(source, R.id.btn_four, "field 'four'");
        target.four = finder.castView(view, R.id.btn_four, "field 'four'");
        view = finder.findRequiredView(source, R.id.btn_seven, "field 'seven'");
        target.seven = finder.castView(view, R.id.btn_seven, "field 'seven'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.btn_delete, "field 'delete'");
        view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tv_left'");
        target.tv_left = finder.castView(view, R.id.titlebar_left_tv, "field 'tv_left'");
        view = finder.findRequiredView(source, R.id.tv_number_text, "field 'tv_numberLock'");
        target.tv_numberLock = finder.castView(view, R.id.tv_number_text, "field 'tv_numberLock'");
        view = finder.findRequiredView(source, R.id.btn_five, "field 'five'");
        target.five = finder.castView(view, R.id.btn_five, "field 'five'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.btn_zero, "field 'zero'");
        target.zero = finder.castView(view, R.id.btn_zero, "field 'zero'");
        view = finder.findRequiredView(source, R.id.btn_dot, "field 'dot'");
        target.dot = finder.castView(view, R.id.btn_dot, "field 'dot'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'goback'");
        // The field is declared as a plain View, so the lookup result is stored directly without a
        // cast.
        target.iv_back = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so goback
        // runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                // The clicked view is passed through unchanged to the activity's handler.
                target.goback(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that inject filled; the listener set on the back view is not
     * removed here.
     */
    @Override public void reset(T target) {
        target.etNumBer = null;
        target.eight = null;
        target.six = null;
        target.neiht = null;
        target.three = null;
        target.one = null;
        target.two = null;
        target.butnPay = null;
        target.four = null;
        target.seven = null;
        target.delete = null;
        target.tv_left = null;
        target.tv_numberLock = null;
        target.five = null;
        target.tv_title = null;
        target.zero = null;
        target.dot = null;
        target.iv_back = null;
    }
}
