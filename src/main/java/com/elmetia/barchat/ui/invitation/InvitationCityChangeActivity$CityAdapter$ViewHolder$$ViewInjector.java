/*
 * Binds the city text view of one list row to a CityAdapter.ViewHolder. Because source is the row
 * view, the id is searched only inside that row, even though the activity layout uses the same id
 * for its own label. reset clears the reference.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class InvitationCityChangeActivity$CityAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationCityChangeActivity.CityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_change_current, "field 'tvCurrentCity'");
    target.tvCurrentCity = (TextView) finder.castView(view, R.id.city_change_current, "field 'tvCurrentCity'");
  }

  @Override public void reset(T target) {
    target.tvCurrentCity = null;
  }
}
