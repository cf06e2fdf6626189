/*
 * Binds the head-step views onto CreateGroupHeadFragment on top of the base fragment's bindings,
 * and unbinds them again. The default-head checkbox, the custom-head text and the title-bar right
 * text all send debounced clicks to the fragment's onItemClick. The head image is only stored in a
 * field. reset mirrors inject: each field set here is nulled there, after the base class has
 * cleared its own fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class CreateGroupHeadFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.CreateGroupHeadFragment>
        extends com.elmetia.barchat.ui.fragments.BaseCreateGroupFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field and method in that error, so the fragment can use these fields without null
        // checks.
        view = finder.findRequiredView(source, R.id.head_default, "field 'defaultSelect' and method 'onItemClick'");
        target.defaultSelect = (CheckBox) finder.castView(view, R.id.head_default, "field 'defaultSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");

        view = finder.findRequiredView(source, R.id.head_custome, "field 'customSelect' and method 'onItemClick'");
        target.customSelect = (TextView) finder.castView(view, R.id.head_custome, "field 'customSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });

        // Only a click listener is attached to the title-bar view; this class gives it no field.
        view = finder.findRequiredView(source, R.id.titlebar_right_tv, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });


    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.defaultSelect = null;
        target.headImg = null;
        target.customSelect = null;
    }
}
