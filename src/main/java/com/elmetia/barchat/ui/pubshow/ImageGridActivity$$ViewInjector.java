/*
 * Binds the image-grid screen's views into its fields by layout id and sends clicks on the
 * complete button and the right title text to its OnClick method. inject needs the layout already
 * set, because each lookup searches the given source, and reset later clears the same six fields.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ImageGridActivity$$ViewInjector<T extends com.elmetia.barchat.ui.pubshow.ImageGridActivity> implements ButterKnife.Injector<T>
{

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView does the same when the view's type does not match the field.
        view = (View)finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
        target.titleLeftTvDefaultGone = (TextView)finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
        view = (View)finder.findRequiredView(source, R.id.complete, "field 'bt' and method 'OnClick'");
        target.bt = (Button)finder.castView(view, R.id.complete, "field 'bt'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap gives only one
        // OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {

                target.OnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
        target.rightProgressBarDefaultGone = (ProgressBar)finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
        view = (View)finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn'");
        target.backButn = (ImageButton)finder.castView(view, R.id.titlebar_back, "field 'backButn'");
        view = (View)finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone' and method 'OnClick'");
        target.titleRightTvDefaultGone = (TextView)finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {

                target.OnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = (TextView)finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    }

    /**
     * Nulling the fields lets the activity drop its view references; the listeners set in inject
     * stay on the views themselves.
     */
    @Override public void reset(T target)
    {

        target.titleLeftTvDefaultGone = null;
        target.bt = null;
        target.rightProgressBarDefaultGone = null;
        target.backButn = null;
        target.titleRightTvDefaultGone = null;
        target.tv_title = null;
    }

}
