/*
 * Binds the title bar, the task list, the typed-task input and the next button of
 * AdventureTaskActivity. Each lookup uses findRequiredView, so a layout missing any of these ids
 * makes inject fail with the quoted field or method description. The back and rules views share
 * the activity's onClick, and the next button calls onStartAdventure. reset clears only the five
 * field references and leaves the listeners in place.
 */
package com.elmetia.barchat.ui.adventure;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class AdventureTaskActivity$$ViewInjector<T extends com.elmetia.barchat.ui.adventure.AdventureTaskActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.adventure_task_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.adventure_task_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.adventure_misson_input_edt, "field 'etTaskInput'");
    target.etTaskInput = finder.castView(view, R.id.adventure_misson_input_edt, "field 'etTaskInput'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    target.backButn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightTv gets a click listener here even though the activity hides it in initView, so its
    // clicks only arrive if it is shown again.
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap is not delivered twice to onStartAdventure.
    view = finder.findRequiredView(source, R.id.adventure_next_butn, "method 'onStartAdventure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartAdventure(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.titleTv = null;
    target.mListView = null;
    target.etTaskInput = null;
    target.backButn = null;
    target.rightTv = null;
  }
}
