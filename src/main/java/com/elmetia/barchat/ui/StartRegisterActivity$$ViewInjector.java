/*
 * Binds the four views of the start-register screen into the activity's fields by resource id, for
 * ButterKnife. inject finds each view in the source and casts it to its field's type, and reset
 * clears the same four fields to null.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.CirclePageIndicator;

public class StartRegisterActivity$$ViewInjector<T extends com.elmetia.barchat.ui.StartRegisterActivity> implements ButterKnife.Injector<T> {

		@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
			View view;
			// Each required lookup fails rather than returning null when the id is missing, and
			// the quoted text names the field in that failure message.
			view = finder.findRequiredView(source, R.id.guide_pager, "field 'mViewPager'");
			target.mViewPager = (ViewPager) finder.castView(view, R.id.guide_pager, "field 'mViewPager'");
			view = finder.findRequiredView(source, R.id.guide_indicator, "field 'circlePageIndicator'");
			target.circlePageIndicator = (CirclePageIndicator) finder.castView(view, R.id.guide_indicator, "field 'circlePageIndicator'");
			view = finder.findRequiredView(source, R.id.start_register2register_butn, "field 'butn2Register'");
			target.butn2Register = (Button) finder.castView(view, R.id.start_register2register_butn, "field 'butn2Register'");
			view = finder.findRequiredView(source, R.id.start_register2login_butn, "field 'butn2Login'");
			target.butn2Login = (Button) finder.castView(view, R.id.start_register2login_butn, "field 'butn2Login'");
		}

		/**
		 * Drops the view references so the activity no longer holds on to its views.
		 */
		@Override public void reset(T target) {
			target.mViewPager = null;
			target.circlePageIndicator = null;
			target.butn2Register = null;
			target.butn2Login = null;
		}
	}
