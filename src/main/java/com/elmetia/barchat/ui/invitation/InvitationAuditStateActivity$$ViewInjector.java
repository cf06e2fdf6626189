/*
 * Wires InvitationAuditStateActivity's views. inject stores the back button on the target and
 * sends clicks on the finish button to finishClick, through a listener that drops rapid repeat
 * clicks. reset clears only the back button, because the finish button is never stored in a field.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class InvitationAuditStateActivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationAuditStateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.audit_state_button_finish, "method 'finishClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
  }
}
