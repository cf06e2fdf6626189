/*
 * Binds GroupListActivity's view fields by resource id and routes clicks on the search container
 * to the activity's onViewClick; reset clears the same five fields. inject must run before the
 * activity touches any of these fields, and after reset they are null again, which is what the
 * activity's network callback checks for.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class GroupListActivity$$ViewInjector<T extends GroupListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the layout fails here instead of
   * leaving a null field. The quoted text names the field in that failure, and castView checks
   * that the view has the field's widget type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_search_edt, "field 'searchEdt'");
    target.searchEdt = (EditText) finder.castView(view, R.id.contact_search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backbutn'");
    target.backbutn = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'backbutn'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
    target.hintTextView = (TextView) finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
    view = finder.findRequiredView(source, R.id.contact_search_container, "field 'searchContainer' and method 'onViewClick'");
    target.searchContainer = view;
    // The debouncing listener passes the tapped view on to onViewClick, which opens the keyboard
    // for the search box.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.fragment_listview, "field 'mListView'");
  }

  /**
   * Nulls every field bound above so the activity drops its view references; the click listener
   * set on the search container is not removed here.
   */
  @Override public void reset(T target) {
    target.searchEdt = null;
    target.backbutn = null;
    target.hintTextView = null;
    target.searchContainer = null;
    target.mListView = null;
  }
}
