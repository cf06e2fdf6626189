/*
 * Binds the three views of one task list row into a GameAdvenAdapter.ViewHolder, looking each one
 * up in the row view passed as source. The row container is kept as a plain View because the
 * adapter only uses its tag and click listener. No listeners are set here, since the adapter
 * attaches the row click itself, and reset nulls the fields.
 */
package com.elmetia.barchat.ui.adventure;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class AdventureTaskActivity$GameAdvenAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.adventure.AdventureTaskActivity.GameAdvenAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_task_layout, "field 'viewLayout'");
    target.viewLayout = view;
    view = finder.findRequiredView(source, R.id.item_task_name, "field 'tvtaskName'");
    target.tvtaskName = finder.castView(view, R.id.item_task_name, "field 'tvtaskName'");
    view = finder.findRequiredView(source, R.id.item_task_checkbox, "field 'cbTask'");
    target.cbTask = finder.castView(view, R.id.item_task_checkbox, "field 'cbTask'");
  }

  @Override public void reset(T target) {
    target.viewLayout = null;
    target.tvtaskName = null;
    target.cbTask = null;
  }
}
