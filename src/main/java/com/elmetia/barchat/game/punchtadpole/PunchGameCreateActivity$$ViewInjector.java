/*
 * Binds the create-game screen's views to the activity's fields and sends their clicks to its
 * onClick. inject finds each view by id in source, casts it to the field's type and stores it on
 * target. Every view except userNameTv and roseNumEdt also gets a DebouncingOnClickListener that
 * passes the clicked view to target.onClick. reset sets the same eight fields back to null, so the
 * target keeps no view references after it runs.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class PunchGameCreateActivity$$ViewInjector<T extends PunchGameCreateActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field, and the handler where there is one, bound to this id, for
    // the finder to use.
    view = finder.findRequiredView(source, R.id.gs_user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.gs_user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.gs_head_ico, "field 'headIco' and method 'onClick'");
    target.headIco = finder.castView(view, R.id.gs_head_ico, "field 'headIco'");
    // Each listener captures the final target, so clicks reach the same activity instance that
    // inject was called with.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.gs_decrease_rose_butn, "field 'decreaseRoseButn' and method 'onClick'");
    target.decreaseRoseButn = finder.castView(view, R.id.gs_decrease_rose_butn, "field 'decreaseRoseButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    // backButn is declared as a plain View, so it is stored without a cast step.
    target.backButn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.gs_endtime_tv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = finder.castView(view, R.id.gs_endtime_tv, "field 'endTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.gs_create_butn, "field 'createGameButn' and method 'onClick'");
    target.createGameButn = finder.castView(view, R.id.gs_create_butn, "field 'createGameButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    // roseNumEdt is only used for text input, so it gets no click listener.
    view = finder.findRequiredView(source, R.id.gs_rose_num_edt, "field 'roseNumEdt'");
    target.roseNumEdt = finder.castView(view, R.id.gs_rose_num_edt, "field 'roseNumEdt'");
    view = finder.findRequiredView(source, R.id.gs_increase_rose_butn, "field 'increaseRoseButn' and method 'onClick'");
    target.increaseRoseButn = finder.castView(view, R.id.gs_increase_rose_butn, "field 'increaseRoseButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears exactly the fields inject set. The listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.userNameTv = null;
    target.headIco = null;
    target.decreaseRoseButn = null;
    target.backButn = null;
    target.endTimeTv = null;
    target.createGameButn = null;
    target.roseNumEdt = null;
    target.increaseRoseButn = null;
  }
}
