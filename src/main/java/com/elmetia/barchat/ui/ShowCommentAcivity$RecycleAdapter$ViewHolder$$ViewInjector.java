/*
 * Binds one row of the horizontal image strip: the compass image goes to imageView, and the
 * itemview container goes to itemView without a cast because that field is a plain View; reset
 * clears both fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ShowCommentAcivity$RecycleAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.ShowCommentAcivity.RecycleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.compass, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.compass, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.itemview, "field 'itemView'");
    target.itemView = view;
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.itemView = null;
  }
}
