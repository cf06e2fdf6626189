/*
 * Binds three views of a ChatDetailActivity to its fields and wires their clicks. inject looks up
 * each required view in the source by id, casts it where the field has a specific type, and stores
 * it. reset clears the same three fields so the target no longer holds those views.
 */
package com.elmetia.barchat.message;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ChatDetailActivity$$ViewInjector<T extends com.elmetia.barchat.message.ChatDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_new_msg_hint_close, "field 'butnNewMsgClose' and method 'newMsgClick'");
    target.butnNewMsgClose = finder.castView(view, R.id.chat_new_msg_hint_close, "field 'butnNewMsgClose'");
    // The close button and the hint view both call newMsgClick with the clicked view, and the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newMsgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_new_msg_hint_view, "field 'NewMsgHint' and method 'newMsgClick'");
    target.NewMsgHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newMsgClick(p0);
      }
    });
    // The number text view gets no listener and is bound only so the activity can set its text.
    view = finder.findRequiredView(source, R.id.chat_new_msg_hint_num_tv, "field 'tvNewMsgNum'");
    target.tvNewMsgNum = finder.castView(view, R.id.chat_new_msg_hint_num_tv, "field 'tvNewMsgNum'");
  }

  @Override public void reset(T target) {
    target.butnNewMsgClose = null;
    target.NewMsgHint = null;
    target.tvNewMsgNum = null;
  }
}
