/*
 * Binds the list header's four filter radio buttons, their RadioGroup, the city label and the
 * search button into a TopViewHolder, and nulls them in reset. ButterKnife.inject in the
 * TopViewHolder constructor runs this, so initView can use every field right away.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class InvitationListFragment$TopViewHolder$$ViewInjector<T extends InvitationListFragment.TopViewHolder> implements ButterKnife.Injector<T> {
   /**
    * Each required lookup throws with the field's name if the header layout lacks the id, and
    * castView throws if the widget has a different type.
    */
   @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invatation_top_view_radiobutn_1, "field 'rbTopButton1'");
    target.rbTopButton1 = (RadioButton) finder.castView(view, R.id.invatation_top_view_radiobutn_1, "field 'rbTopButton1'");
    view = finder.findRequiredView(source, R.id.invitation_top_city_textview, "field 'tvTopCity'");
    target.tvTopCity = (TextView) finder.castView(view, R.id.invitation_top_city_textview, "field 'tvTopCity'");
    view = finder.findRequiredView(source, R.id.invatation_top_view_radiobutn_2, "field 'rbTopButton2'");
    target.rbTopButton2 = (RadioButton) finder.castView(view, R.id.invatation_top_view_radiobutn_2, "field 'rbTopButton2'");
    view = finder.findRequiredView(source, R.id.invatation_top_view_radiobutn_4, "field 'rbTopButton4'");
    target.rbTopButton4 = (RadioButton) finder.castView(view, R.id.invatation_top_view_radiobutn_4, "field 'rbTopButton4'");
    view = finder.findRequiredView(source, R.id.invatation_top_view_radiobutn_3, "field 'rbTopButton3'");
    target.rbTopButton3 = (RadioButton) finder.castView(view, R.id.invatation_top_view_radiobutn_3, "field 'rbTopButton3'");
    view = finder.findRequiredView(source, R.id.invitation_top_search_butn, "field 'butnTopSearch'");
    // The search button is stored as a plain View, so it needs no cast; the fragment only attaches
    // a click listener to it.
    target.butnTopSearch = view;
    view = finder.findRequiredView(source, R.id.invatation_top_view_radiogroup, "field 'rgTopView'");
    target.rgTopView = (RadioGroup) finder.castView(view, R.id.invatation_top_view_radiogroup, "field 'rgTopView'");
  }

  /**
   * Clears all seven bound fields; the holder's topView reference is not touched here.
   */
  @Override public void reset(T target) {
    target.rbTopButton1 = null;
    target.tvTopCity = null;
    target.rbTopButton2 = null;
    target.rbTopButton4 = null;
    target.rbTopButton3 = null;
    target.butnTopSearch = null;
    target.rgTopView = null;
  }
}
