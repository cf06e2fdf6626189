/*
 * Binds the album list screen's title bar views into its fields by id and sends taps on the right
 * title text to onClick. reset nulls those five fields again.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class PhotoListActivity$$ViewInjector<T extends com.elmetia.barchat.ui.pubshow.PhotoListActivity> implements ButterKnife.Injector<T>
{

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // A missing id or a view of the wrong type stops injection with an error naming the quoted
        // field.
        view = (View)finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = (TextView)finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
        view = (View)finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
        target.titleLeftTvDefaultGone = (TextView)finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
        view = (View)finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone' and method 'onClick'");
        target.titleRightTvDefaultGone = (TextView)finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
        // Only the right title text gets a listener; the debouncing wrapper drops rapid repeat
        // taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {

                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
        target.rightProgressBarDefaultGone = (ProgressBar)finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
        view = (View)finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn'");
        target.backButn = (ImageButton)finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    }

    /**
     * Clearing the fields stops the activity from holding views once reset runs; listeners stay
     * attached to the views themselves.
     */
    @Override public void reset(T target)
    {

        target.tv_title = null;
        target.titleLeftTvDefaultGone = null;
        target.titleRightTvDefaultGone = null;
        target.rightProgressBarDefaultGone = null;
        target.backButn = null;
    }

}
