/*
 * Binds the publish screen's views to ShowEdtPublishOSSActivity fields and attaches its click
 * handlers. inject looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. The back button, the title-bar right text and the send button all route clicks to
 * the activity's single onClick, which switches on the view id. reset nulls the same twelve fields
 * that inject assigns; the send button has no field, so reset does not touch it.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ShowEdtPublishOSSActivity$$ViewInjector<T extends ShowEdtPublishOSSActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field or method that needs the view, and the Finder
    // uses it when reporting a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.show_display_toggle, "field 'cbShowDisplay'");
    target.cbShowDisplay = finder.castView(view, R.id.show_display_toggle, "field 'cbShowDisplay'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTv' and method 'onClick'");
    target.titleRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTv'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a quick double tap
    // here does not start two sends.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pubshow_hint_arrow, "field 'HintArrow'");
    // HintArrow is declared as a plain View, so the found view is assigned without a cast.
    target.HintArrow = view;
    view = finder.findRequiredView(source, R.id.show_anonymous_toggle, "field 'cbAnonymous'");
    target.cbAnonymous = finder.castView(view, R.id.show_anonymous_toggle, "field 'cbAnonymous'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.show_content_edt, "field 'contentEdt'");
    target.contentEdt = finder.castView(view, R.id.show_content_edt, "field 'contentEdt'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.show_24hours_toggle, "field 'cbShow24Hour'");
    target.cbShow24Hour = finder.castView(view, R.id.show_24hours_toggle, "field 'cbShow24Hour'");
    view = finder.findRequiredView(source, R.id.show_content_share_text, "field 'tvShareText'");
    target.tvShareText = finder.castView(view, R.id.show_content_share_text, "field 'tvShareText'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The send button is looked up only to attach the listener; the activity keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.butn_pubshow_send, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.cbShowDisplay = null;
    target.titleRightTv = null;
    target.HintArrow = null;
    target.cbAnonymous = null;
    target.titleLeftTvDefaultGone = null;
    target.contentEdt = null;
    target.rightProgressBarDefaultGone = null;
    target.noScrollgridview = null;
    target.tv_title = null;
    target.cbShow24Hour = null;
    target.tvShareText = null;
    target.backButn = null;
  }
}
