/*
 * Binds UserListShowActivity's view fields and two click handlers from the inflated layout, as the
 * ButterKnife injector for that activity. inject looks up each required view by resource id, casts
 * it to the field's declared type and assigns it. For the back icon and the next button it also
 * attaches a debouncing click listener that calls the activity's back() or showImg(). reset nulls
 * the same ten fields, so the activity stops holding references to the views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.MyRecyclerView;

public class UserListShowActivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserListShowActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails, quoting the given field description, when the id is missing from
     * source. castView quotes the same description when the view's class does not match the field,
     * so a layout change is reported here by field name.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_content, "field 'mImg'");
        target.mImg = (ImageView) finder.castView(view, R.id.id_content, "field 'mImg'");
        view = (View) finder.findRequiredView(source, R.id.banner_show_before, "field 'preViewButn'");
        target.preViewButn = (Button) finder.castView(view, R.id.banner_show_before, "field 'preViewButn'");
        view = (View) finder.findRequiredView(source, R.id.userdetail_affinity_tv, "field 'tv_affinity'");
        target.tv_affinity = (TextView) finder.castView(view, R.id.userdetail_affinity_tv, "field 'tv_affinity'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
        // The listener goes on the looked-up view rather than the cast field; both are the same
        // object. DebouncingOnClickListener filters repeated rapid clicks before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_reserve_table, "field 'btn_Rtable'");
        target.btn_Rtable = (Button) finder.castView(view, R.id.btn_reserve_table, "field 'btn_Rtable'");
        view = (View) finder.findRequiredView(source, R.id.banner_show_next, "field 'nextButn' and method 'showImg'");
        target.nextButn = (Button) finder.castView(view, R.id.banner_show_next, "field 'nextButn'");
        // Same pattern as the back icon: a click on the next button ends in showImg().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.showImg();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_call_manager, "field 'btn_call'");
        target.btn_call = (Button) finder.castView(view, R.id.btn_call_manager, "field 'btn_call'");
        view = (View) finder.findRequiredView(source, R.id.userdetail_username_tv, "field 'tv_username'");
        target.tv_username = (TextView) finder.castView(view, R.id.userdetail_username_tv, "field 'tv_username'");
        view = (View) finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
        target.mRecyclerView = (MyRecyclerView) finder.castView(view, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    }

    /**
     * Clears exactly the fields inject assigned, so a field added to inject needs a matching null
     * here.
     */
    public void reset(T target) {
        target.mImg = null;
        target.preViewButn = null;
        target.tv_affinity = null;
        target.iv_back = null;
        target.btn_Rtable = null;
        target.nextButn = null;
        target.btn_call = null;
        target.tv_username = null;
        target.mRecyclerView = null;
        target.tv_title = null;
    }
}
