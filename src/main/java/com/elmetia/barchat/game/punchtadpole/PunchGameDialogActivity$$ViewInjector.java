/*
 * Binds seven clickable views of PunchGameDialogActivity to its fields, and sends every click on
 * them to the activity's single onClick(View), which picks the action by view id. reset clears
 * those fields again. inject has to run after the activity's layout is in place, because each
 * lookup here is a required one.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class PunchGameDialogActivity$$ViewInjector<T extends PunchGameDialogActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The view variable is reused for every lookup: each view is found once, cast into its
		// field, and then given its click listener.
		View view;
		// findRequiredView fails with this description string, naming the field and the method,
		// when the id is not in source. A layout without any one of these ids breaks injection
		// instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.gs_choose_all_female, "field 'chooseAllFemale' and method 'onClick'");
		target.chooseAllFemale = finder.castView(view, R.id.gs_choose_all_female, "field 'chooseAllFemale'");
		// The anonymous listener captures target, so clicks reach the same activity instance that
		// was injected. The debouncing base class drops rapid repeat taps before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gs_choose_rank, "field 'chooseRank' and method 'onClick'");
		target.chooseRank = finder.castView(view, R.id.gs_choose_rank, "field 'chooseRank'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gs_choose_all_man, "field 'chooseAllMan' and method 'onClick'");
		target.chooseAllMan = finder.castView(view, R.id.gs_choose_all_man, "field 'chooseAllMan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gs_self_table, "field 'chooseSelfTable' and method 'onClick'");
		target.chooseSelfTable = finder.castView(view, R.id.gs_self_table, "field 'chooseSelfTable'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gs_choose_table, "field 'chooseTable' and method 'onClick'");
		target.chooseTable = finder.castView(view, R.id.gs_choose_table, "field 'chooseTable'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The activity's touch listener on this button also calls performClick, which fires the
		// listener set here.
		view = finder.findRequiredView(source, R.id.punch_close_img_butn, "field 'closeButn' and method 'onClick'");
		target.closeButn = finder.castView(view, R.id.punch_close_img_butn, "field 'closeButn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gs_no_limit, "field 'chooseNoLimite' and method 'onClick'");
		target.chooseNoLimite = finder.castView(view, R.id.gs_no_limit, "field 'chooseNoLimite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.chooseAllFemale = null;
		target.chooseRank = null;
		target.chooseAllMan = null;
		target.chooseSelfTable = null;
		target.chooseTable = null;
		target.closeButn = null;
		target.chooseNoLimite = null;
	}
}
