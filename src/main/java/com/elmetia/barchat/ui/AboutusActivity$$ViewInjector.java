/*
 * Binds AboutusActivity's views and click handlers for Butter Knife. inject finds each required
 * view in source, casts it into the matching target field, and attaches debounced click listeners
 * that forward to mfinish, showProduct and showFAQ. reset clears the three field references again.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class AboutusActivity$$ViewInjector<T extends AboutusActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.about_versions_tv, "field 'tv_versions'");
    target.tv_versions = finder.castView(view, R.id.about_versions_tv, "field 'tv_versions'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'mfinish'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // The back button is bound both to a field and to a click handler, so the same view reference
    // is reused for both.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mfinish(p0);
        }
      });
    // The product and FAQ views only get click handlers, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.about_product_view, "method 'showProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showProduct(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_product_faq, "method 'showFAQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showFAQ(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_versions = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
