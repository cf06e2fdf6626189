/*
 * Fills the three view fields of a filter-strip row holder from its inflated row view, and nulls
 * them again in reset.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;

import com.global.barchat.R;

public class ImageFilterActivity$RecycleAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.pubshow.ImageFilterActivity.RecycleAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemview, "field 'itemView'");
    // Assigned uncast because the field is a plain View; it hides, rather than replaces, the
    // itemView field inherited from RecyclerView.ViewHolder.
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.image_filter_text, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.image_filter_text, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.round_image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.round_image_view, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.itemView = null;
    target.tvFilter = null;
    target.imageView = null;
  }
}
