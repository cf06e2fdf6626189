/*
 * Binds the back image and the title text of the system explanation screen for ButterKnife, and
 * makes a click on the back image call the activity's backRecent. reset nulls both fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class SystemExplainAcitivity$$ViewInjector<T extends com.elmetia.barchat.ui.SystemExplainAcitivity> implements ButterKnife.Injector<T> {

		@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
			View view;
			view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'backRecent'");
			target.backImg = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'backImg'");
			// The debouncing listener ignores further clicks until the current one has been
			// handled, so a quick double tap calls backRecent once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.backRecent();
				}
			});
			view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
			target.titleTv = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
		}

		@Override public void reset(T target) {
			target.backImg = null;
			target.titleTv = null;
		}
	}
