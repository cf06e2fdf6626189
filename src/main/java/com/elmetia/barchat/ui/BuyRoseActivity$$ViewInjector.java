/*
 * Binds the ten views of a BuyRoseActivity layout to that activity's fields, and clears them
 * again. inject looks up each id under source through finder. Each view is required, and the
 * quoted field description is what the error names if the view is missing or cannot be cast to the
 * field's type. reset sets every field that inject filled back to null, so the activity stops
 * holding those views.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BuyRoseActivity$$ViewInjector<T extends BuyRoseActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup, because every view is cast and stored in
        // its field at once.
        View view;
        // Each pair finds the view, then casts it to the declared field type. The binding order
        // has no effect, since each field is set on its own.
        view = finder.findRequiredView(source, R.id.radio_button6, "field 'radioButton6'");
        target.radioButton6 = finder.castView(view, R.id.radio_button6, "field 'radioButton6'");
        view = finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'");
        target.radioButton2 = finder.castView(view, R.id.radio_button2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
        target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
        view = finder.findRequiredView(source, R.id.radio_button3, "field 'radioButton3'");
        target.radioButton3 = finder.castView(view, R.id.radio_button3, "field 'radioButton3'");
        view = finder.findRequiredView(source, R.id.radio_button9, "field 'radioButton9'");
        target.radioButton9 = finder.castView(view, R.id.radio_button9, "field 'radioButton9'");
        view = finder.findRequiredView(source, R.id.radio_button8, "field 'radioButton8'");
        target.radioButton8 = finder.castView(view, R.id.radio_button8, "field 'radioButton8'");
        view = finder.findRequiredView(source, R.id.radio_button5, "field 'radioButton5'");
        target.radioButton5 = finder.castView(view, R.id.radio_button5, "field 'radioButton5'");
        view = finder.findRequiredView(source, R.id.radio_button7, "field 'radioButton7'");
        target.radioButton7 = finder.castView(view, R.id.radio_button7, "field 'radioButton7'");
        // The price label is bound the same way as the nine radio buttons, so BuyRoseActivity can
        // write the computed total into it.
        view = finder.findRequiredView(source, R.id.buy_rose_money, "field 'tvRoseMoney'");
        target.tvRoseMoney = finder.castView(view, R.id.buy_rose_money, "field 'tvRoseMoney'");
        view = finder.findRequiredView(source, R.id.radio_button4, "field 'radioButton4'");
        target.radioButton4 = finder.castView(view, R.id.radio_button4, "field 'radioButton4'");
    }

    @Override
    public void reset(T target) {
        // The same ten fields are nulled here, so any view added to inject must also be added
        // here.
        target.radioButton6 = null;
        target.radioButton2 = null;
        target.radioButton1 = null;
        target.radioButton3 = null;
        target.radioButton9 = null;
        target.radioButton8 = null;
        target.radioButton5 = null;
        target.radioButton7 = null;
        target.tvRoseMoney = null;
        target.radioButton4 = null;
    }
}
