/*
 * Binds the four views of InvitationComplaintActivity by their ids into its fields and makes the
 * complaint button call Complaint through a debouncing click listener; reset clears the same four
 * fields.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class InvitationComplaintActivity$$ViewInjector<T extends InvitationComplaintActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complain_cause_image_iv, "field 'ivCauseImg'");
    target.ivCauseImg = finder.castView(view, R.id.complain_cause_image_iv, "field 'ivCauseImg'");
    // The button view is looked up once and serves both as the field and as the click source, so
    // the field and the handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.butn_complaint_act, "field 'butnComplaint' and method 'Complaint'");
    target.butnComplaint = finder.castView(view, R.id.butn_complaint_act, "field 'butnComplaint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.Complaint(view);
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_act_desc_tv, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.complaint_act_desc_tv, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.complain_cause_text_edit, "field 'etCauseText'");
    target.etCauseText = finder.castView(view, R.id.complain_cause_text_edit, "field 'etCauseText'");
  }

  /**
   * Nulls exactly the fields that inject filled, so the activity keeps no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.ivCauseImg = null;
    target.butnComplaint = null;
    target.tvDesc = null;
    target.etCauseText = null;
  }
}
