/*
 * Binds RecycleAdapter.ViewHolder's itemView and imageView fields to the views with ids itemview
 * and round_image_view inside the row passed as source, and reset clears both fields; the holder's
 * constructor runs this right after calling super.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.RoundImageView;

public class UserShowActivity$RecycleAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.UserShowActivity.RecycleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemview, "field 'itemView'");
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.round_image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.round_image_view, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.itemView = null;
    target.imageView = null;
  }
}
