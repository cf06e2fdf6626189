/*
 * Fills a list row holder's six view fields from the row layout and wires the more button to the
 * holder's MenuView toggle. inject has to run on the inflated row before any holder field is read,
 * and reset sets every field back to null.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class CoverGrilFragment$CoverGrilAdapter$ViewHolder$$ViewInjector<T extends CoverGrilFragment.CoverGrilAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.butn_cover_gril_sendmsg, "field 'butnSendRose'");
    target.butnSendRose = finder.castView(view, R.id.butn_cover_gril_sendmsg, "field 'butnSendRose'");
    view = finder.findRequiredView(source, R.id.ll_cover_gril_menu_view, "field 'llMenuView'");
    // The menu container is kept as a plain View, so no cast is needed.
    target.llMenuView = view;
    // This view is both a field and a click source, so after the cast it also gets a debouncing
    // listener that forwards the click to MenuView.
    view = finder.findRequiredView(source, R.id.butn_cover_gril_more, "field 'butnMore' and method 'MenuView'");
    target.butnMore = finder.castView(view, R.id.butn_cover_gril_more, "field 'butnMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.MenuView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_item_cover_gril_img, "field 'ivCoverGrilBg'");
    target.ivCoverGrilBg = finder.castView(view, R.id.iv_item_cover_gril_img, "field 'ivCoverGrilBg'");
    view = finder.findRequiredView(source, R.id.butn_cover_gril_comment, "field 'butnComment'");
    target.butnComment = finder.castView(view, R.id.butn_cover_gril_comment, "field 'butnComment'");
    view = finder.findRequiredView(source, R.id.iv_item_cover_gril_head, "field 'ivCoverGrilHead'");
    target.ivCoverGrilHead = finder.castView(view, R.id.iv_item_cover_gril_head, "field 'ivCoverGrilHead'");
  }

  /**
   * Only the fields are cleared; the click listener set on the more button stays on that view.
   */
  @Override public void reset(T target) {
    target.butnSendRose = null;
    target.llMenuView = null;
    target.butnMore = null;
    target.ivCoverGrilBg = null;
    target.butnComment = null;
    target.ivCoverGrilHead = null;
  }
}
