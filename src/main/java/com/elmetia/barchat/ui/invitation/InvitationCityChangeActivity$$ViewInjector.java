/*
 * Binds InvitationCityChangeActivity's six view fields from source: the current-city row, its name
 * and coverage labels, the title-bar title and back button, and the city list. Each lookup fails
 * with an error naming the field if the id is absent, and castView checks the view's type before
 * the explicit cast stores it. reset nulls all six fields so the activity stops holding the views.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class InvitationCityChangeActivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationCityChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // butnCurrentCity and iv_back are kept as plain View, so they skip the castView step.
    view = finder.findRequiredView(source, R.id.invitation_current_city, "field 'butnCurrentCity'");
    target.butnCurrentCity = view;
    view = finder.findRequiredView(source, R.id.city_change_current, "field 'tvCurrenCity'");
    target.tvCurrenCity = (TextView) finder.castView(view, R.id.city_change_current, "field 'tvCurrenCity'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.city_change_current_cover_state, "field 'tvCurrenCityState'");
    target.tvCurrenCityState = (TextView) finder.castView(view, R.id.city_change_current_cover_state, "field 'tvCurrenCityState'");
    view = finder.findRequiredView(source, R.id.city_change_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.city_change_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.butnCurrentCity = null;
    target.tvCurrenCity = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tvCurrenCityState = null;
    target.mListView = null;
  }
}
