/*
 * Binds the five annotated view fields of GroupChatInfoActivity to views found by id in the given
 * source, and nulls them again in reset. Each required view is looked up, and where the field type
 * is narrower than View it is cast through the finder. The field name is passed for the error
 * message when an id is missing or the view has the wrong type.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.ToggleButton;

public class GroupChatInfoActivity$$ViewInjector<T extends GroupChatInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_component_grideview, "field 'groupComponentRecyclerView'");
    target.groupComponentRecyclerView = (GridView) finder.castView(view, R.id.group_component_grideview, "field 'groupComponentRecyclerView'");
    view = finder.findRequiredView(source, R.id.group_chat_top_toggle, "field 'groupChatTopToggle'");
    target.groupChatTopToggle = (ToggleButton) finder.castView(view, R.id.group_chat_top_toggle, "field 'groupChatTopToggle'");
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = (TextView) finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.group_name_view, "field 'groupNameView'");
    // The two plain View fields need no cast and take the found view directly.
    target.groupNameView = view;
    view = finder.findRequiredView(source, R.id.group_rect_code_view, "field 'groupRectCodeView'");
    target.groupRectCodeView = view;
  }

  @Override public void reset(T target) {
    target.groupComponentRecyclerView = null;
    target.groupChatTopToggle = null;
    target.groupNameTv = null;
    target.groupNameView = null;
    target.groupRectCodeView = null;
  }
}
