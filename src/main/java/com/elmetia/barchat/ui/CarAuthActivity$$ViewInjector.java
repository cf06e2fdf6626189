/*
 * Binds the seven views of a CarAuthActivity layout, which are four text inputs, a commit button
 * and the title bar's back icon and title, to that activity's fields. inject finds each required
 * id under source and casts it to the field's type, naming the field in any error. reset nulls the
 * same seven fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class CarAuthActivity$$ViewInjector<T extends CarAuthActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for each lookup, since every result is cast and stored in its
        // field at once.
        View view;
        view = finder.findRequiredView(source, R.id.et_car_icard, "field 'etCard'");
        target.etCard = finder.castView(view, R.id.et_car_icard, "field 'etCard'");
        view = finder.findRequiredView(source, R.id.et_car_license, "field 'etCarLicense'");
        target.etCarLicense = finder.castView(view, R.id.et_car_license, "field 'etCarLicense'");
        view = finder.findRequiredView(source, R.id.et_car_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_car_name, "field 'etName'");
        // The title bar views are bound here too, so CarAuthActivity can set its title and back
        // button without its own lookups.
        view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.butn_commit, "field 'butnCommit'");
        target.butnCommit = finder.castView(view, R.id.butn_commit, "field 'butnCommit'");
        view = finder.findRequiredView(source, R.id.et_car_mark, "field 'etCarMark'");
        target.etCarMark = finder.castView(view, R.id.et_car_mark, "field 'etCarMark'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    }

    @Override
    public void reset(T target) {
        // This list matches the fields set in inject, so a new binding there needs a matching null
        // here.
        target.etCard = null;
        target.etCarLicense = null;
        target.etName = null;
        target.iv_back = null;
        target.butnCommit = null;
        target.etCarMark = null;
        target.tv_title = null;
    }
}
