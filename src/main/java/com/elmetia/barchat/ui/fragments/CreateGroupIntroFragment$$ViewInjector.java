/*
 * Binds the group-introduction edit text onto CreateGroupIntroFragment after the base fragment's
 * bindings. reset clears it after the base fields have been cleared.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class CreateGroupIntroFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.CreateGroupIntroFragment>
        extends com.elmetia.barchat.ui.fragments.BaseCreateGroupFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // Throws if the layout has no such id, so the fragment can use introEdt without a null
        // check.
        view = finder.findRequiredView(source, R.id.group_create_intro_edt, "field 'introEdt'");
        target.introEdt = (EditText) finder.castView(view, R.id.group_create_intro_edt, "field 'introEdt'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.introEdt = null;
    }
}
