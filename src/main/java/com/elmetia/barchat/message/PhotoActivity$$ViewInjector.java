/*
 * Binds seven views of a PhotoActivity to its fields and routes clicks from four of them to
 * onViewClick. inject finds each view by id in the source, casts it when the field has a specific
 * type, and attaches a debouncing listener where a method is bound. reset nulls all seven fields,
 * so calling it after inject releases the activity's references to those views.
 */
package com.elmetia.barchat.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class PhotoActivity$$ViewInjector<T extends com.elmetia.barchat.message.PhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so every id used
    // here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.pophead_big, "field 'photoView' and method 'onViewClick'");
    target.photoView = finder.castView(view, R.id.pophead_big, "field 'photoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    // The progress bar, the scan view and the small picture get no listener; the activity only
    // shows or hides them.
    view = finder.findRequiredView(source, R.id.pophead_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pophead_progressbar, "field 'progressBar'");
    // The scan button, the frame layout and the save button share this single handler, which tells
    // them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.qrcode_scan_butn, "field 'scanButn' and method 'onViewClick'");
    target.scanButn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pophead_layout, "field 'frameLayout' and method 'onViewClick'");
    target.frameLayout = finder.castView(view, R.id.pophead_layout, "field 'frameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qr_scan_view, "field 'scanView'");
    target.scanView = view;
    view = finder.findRequiredView(source, R.id.pophead_small, "field 'small_pic'");
    target.small_pic = finder.castView(view, R.id.pophead_small, "field 'small_pic'");
    view = finder.findRequiredView(source, R.id.imagebrowser_save_butn, "field 'imgSave' and method 'onViewClick'");
    target.imgSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that inject assigned, leaving the target with no view references.
   */
  @Override public void reset(T target) {
    target.photoView = null;
    target.progressBar = null;
    target.scanButn = null;
    target.frameLayout = null;
    target.scanView = null;
    target.small_pic = null;
    target.imgSave = null;
  }
}
