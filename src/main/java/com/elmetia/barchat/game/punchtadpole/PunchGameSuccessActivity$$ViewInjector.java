/*
 * Binds the views of PunchGameSuccessActivity's layout to its annotated fields and routes their
 * taps to its onClick, using ButterKnife's finder. inject looks up each view by id, stores it in
 * the target's field and, for clickable options, attaches a listener that calls target.onClick
 * with the tapped view. reset clears the same nine fields so the activity no longer holds the
 * views.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class PunchGameSuccessActivity$$ViewInjector<T extends com.elmetia.barchat.game.punchtadpole.PunchGameSuccessActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView is the required-lookup form, so a layout missing this id makes
		// injection fail with the quoted description instead of leaving a null field.
		view = (View) finder.findRequiredView(source, R.id.gs_choose_all_female, "field 'chooseAllFemale' and method 'onClick'");
		// castView checks that the found view is a TextView and reports the field name if it is
		// not.
		target.chooseAllFemale = (android.widget.TextView) finder.castView(view, R.id.gs_choose_all_female,
				"field 'chooseAllFemale'");
		// The debouncing listener drops a tap that arrives while an earlier one is still being
		// handled, so rapid taps do not open several confirmation dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gs_no_limit, "field 'chooseNoLimite' and method 'onClick'");
		target.chooseNoLimite = (android.widget.TextView) finder.castView(view, R.id.gs_no_limit, "field 'chooseNoLimite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gs_self_table, "field 'chooseSelfTable' and method 'onClick'");
		target.chooseSelfTable = (android.widget.TextView) finder.castView(view, R.id.gs_self_table, "field 'chooseSelfTable'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		// The hint text and the head icon are display-only: they are bound to fields but get no
		// click listener.
		view = (View) finder.findRequiredView(source, R.id.gr_hint_tv, "field 'gameHintTv'");
		target.gameHintTv = (android.widget.TextView) finder.castView(view, R.id.gr_hint_tv, "field 'gameHintTv'");
		view = (View) finder.findRequiredView(source, R.id.gs_choose_rank, "field 'chooseRank' and method 'onClick'");
		target.chooseRank = (android.widget.TextView) finder.castView(view, R.id.gs_choose_rank, "field 'chooseRank'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gr_head_ico, "field 'headIco'");
		target.headIco = (android.widget.ImageView) finder.castView(view, R.id.gr_head_ico, "field 'headIco'");
		view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
		// backButn is declared as a plain View, so no cast is needed.
		target.backButn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gs_choose_all_man, "field 'chooseAllMan' and method 'onClick'");
		target.chooseAllMan = (android.widget.TextView) finder.castView(view, R.id.gs_choose_all_man, "field 'chooseAllMan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.gs_choose_table, "field 'chooseTable' and method 'onClick'");
		target.chooseTable = (android.widget.TextView) finder.castView(view, R.id.gs_choose_table, "field 'chooseTable'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.chooseAllFemale = null;
		target.chooseNoLimite = null;
		target.chooseSelfTable = null;
		target.gameHintTv = null;
		target.chooseRank = null;
		target.headIco = null;
		target.backButn = null;
		target.chooseAllMan = null;
		target.chooseTable = null;
	}
}
