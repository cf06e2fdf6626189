/*
 * Connects the publish-show screen's layout to its activity. inject finds each required view by
 * resource ID in source, casts it to the field's type and stores it on the target. It also gives
 * the back button, the right title text and the send button a debouncing click listener that
 * forwards to target.onClick. reset nulls every field that inject set, so the activity keeps no
 * view references afterwards.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ShowEdtPublishActivity$$ViewInjector<T extends com.elmetia.barchat.ui.pubshow.ShowEdtPublishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from the inflated layout, and the description
    // string is what names the field in that failure message.
    view = finder.findRequiredView(source, R.id.show_anonymous_toggle, "field 'cbAnonymous'");
    target.cbAnonymous = finder.castView(view, R.id.show_anonymous_toggle, "field 'cbAnonymous'");
    view = finder.findRequiredView(source, R.id.pubshow_hint_arrow, "field 'HintArrow'");
    // HintArrow is declared as a plain View, so it is stored without a cast.
    target.HintArrow = view;
    view = finder.findRequiredView(source, R.id.show_content_edt, "field 'contentEdt'");
    target.contentEdt = finder.castView(view, R.id.show_content_edt, "field 'contentEdt'");
    view = finder.findRequiredView(source, R.id.show_content_share_text, "field 'tvShareText'");
    target.tvShareText = finder.castView(view, R.id.show_content_share_text, "field 'tvShareText'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_display_toggle, "field 'cbShowDisplay'");
    target.cbShowDisplay = finder.castView(view, R.id.show_display_toggle, "field 'cbShowDisplay'");
    view = finder.findRequiredView(source, R.id.show_24hours_toggle, "field 'cbShow24Hour'");
    target.cbShow24Hour = finder.castView(view, R.id.show_24hours_toggle, "field 'cbShow24Hour'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone' and method 'onClick'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    // The send button has no field, so its view is used only to attach the listener and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.butn_pubshow_send, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on their views and still point at the
   * target.
   */
  @Override public void reset(T target) {
    target.cbAnonymous = null;
    target.HintArrow = null;
    target.contentEdt = null;
    target.tvShareText = null;
    target.backButn = null;
    target.cbShowDisplay = null;
    target.cbShow24Hour = null;
    target.tv_title = null;
    target.titleLeftTvDefaultGone = null;
    target.titleRightTvDefaultGone = null;
    target.noScrollgridview = null;
    target.rightProgressBarDefaultGone = null;
  }
}
