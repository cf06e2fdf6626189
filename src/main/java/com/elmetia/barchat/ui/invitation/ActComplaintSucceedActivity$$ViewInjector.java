/*
 * Binds the success screen's views into ActComplaintSucceedActivity. inject finds the message text
 * view and the back button in source and stores them on the target, failing with an error that
 * names the field if either id is missing. reset nulls both references.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ActComplaintSucceedActivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.ActComplaintSucceedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_succeed_text, "field 'tvTextView'");
    target.tvTextView = finder.castView(view, R.id.tv_succeed_text, "field 'tvTextView'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
  }

  @Override public void reset(T target) {
    target.tvTextView = null;
    target.iv_back = null;
  }
}
