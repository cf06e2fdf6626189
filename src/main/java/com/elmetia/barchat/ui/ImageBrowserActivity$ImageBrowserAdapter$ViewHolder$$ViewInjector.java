/*
 * Fills the five view fields of an image-pager page holder by looking each one up by its id in the
 * given source. Both the overlay frame and the large image are also wired so that a tap calls the
 * holder's finishs method. reset clears the same fields after the views are no longer needed.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.TouchImageView;

public class ImageBrowserActivity$ImageBrowserAdapter$ViewHolder$$ViewInjector<T extends ImageBrowserActivity.ImageBrowserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // and castView fails the same way when the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.imagebrowser_save_butn, "field 'saveButn'");
    target.saveButn = (Button) finder.castView(view, R.id.imagebrowser_save_butn, "field 'saveButn'");
    // This view fills a field and also takes a click handler, so its description names both, and
    // an error message would point at either use.
    view = (View) finder.findRequiredView(source, R.id.pophead_layout, "field 'frameLayout' and method 'finishs'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.pophead_layout, "field 'frameLayout'");
    // The debouncing listener drops repeat clicks that come in quickly after one another, so a
    // double tap runs finishs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishs(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pophead_big, "field 'photoView' and method 'finishs'");
    target.photoView = (TouchImageView) finder.castView(view, R.id.pophead_big, "field 'photoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishs(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pophead_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.pophead_progressbar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.pophead_small, "field 'small_pic'");
    target.small_pic = (ImageView) finder.castView(view, R.id.pophead_small, "field 'small_pic'");
  }

  /**
   * Nulls exactly the five fields set by inject. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.saveButn = null;
    target.frameLayout = null;
    target.photoView = null;
    target.progressBar = null;
    target.small_pic = null;
  }
}
