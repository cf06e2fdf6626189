/*
 * Binds the enroll screen's list view and its empty-data hint from the source view tree. inject
 * looks up each id as a required view and fails when one is missing, and reset sets both fields
 * back to null.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class MineInvitationEnrollInfoActivity$$ViewInjector<T extends MineInvitationEnrollInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enroll_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.enroll_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.enroll_hint_tv, "field 'vHintNoData'");
    target.vHintNoData = view;
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.vHintNoData = null;
  }
}
