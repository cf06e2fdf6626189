/*
 * Binds the invite-launch activity's views by resource id and wires two click handlers, in the
 * form of a ButterKnife injector. inject fills each annotated field through the finder, and reset
 * clears the same fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class InvateLaunchAcivity$$ViewInjector<T extends com.elmetia.barchat.ui.InvateLaunchAcivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes the finder fail instead of
   * leaving a null field; the quoted text names the field or method in that error. This needs the
   * layout to be set first, which is why setView calls setContentView before ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // The listener goes on the view just found for backButn, so tapping it calls backRecent; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.backRecent();
        }
      });
    view = finder.findRequiredView(source, R.id.invate_big_pic, "field 'imgBig'");
    target.imgBig = finder.castView(view, R.id.invate_big_pic, "field 'imgBig'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.btn_shutter, "field 'shutterButn' and method 'onTakePicClick'");
    target.shutterButn = finder.castView(view, R.id.btn_shutter, "field 'shutterButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // The tapped view itself is passed so onTakePicClick can read the file path stored in
          // its tag.
          target.onTakePicClick(v);
        }
      });
    // No listener is attached here; the activity sets its own click handler for this button in
    // initView.
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'changeCameraButn'");
    target.changeCameraButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'changeCameraButn'");
    view = finder.findRequiredView(source, R.id.camera_surfaceview, "field 'cameraSurfaceView'");
    target.cameraSurfaceView = finder.castView(view, R.id.camera_surfaceview, "field 'cameraSurfaceView'");
    view = finder.findRequiredView(source, R.id.invate_content_edt, "field 'contentEdt'");
    target.contentEdt = finder.castView(view, R.id.invate_content_edt, "field 'contentEdt'");
  }

  /**
   * Only the field references are cleared; listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.backButn = null;
    target.imgBig = null;
    target.titleTv = null;
    target.shutterButn = null;
    target.changeCameraButn = null;
    target.cameraSurfaceView = null;
    target.contentEdt = null;
  }
}
