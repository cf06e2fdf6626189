/*
 * Binds the search activity's seven view fields from the given source. Each field is looked up by
 * its resource id with findRequiredView, which fails with the quoted field description when the
 * view is missing. Most fields are then cast to their declared type through castView, but the
 * empty-hint and back views are stored as plain Views. reset nulls the same seven fields, so any
 * field added to inject must also be cleared there.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.widget.FlowViewLayout;

public class InvitationSearchActivity$$ViewInjector<T extends InvitationSearchActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.invitation_listview,
				"field 'mListView'");
		target.mListView = (JazzyListView) finder.castView(view, R.id.invitation_listview,
				"field 'mListView'");

		view = finder.findRequiredView(source, R.id.titlebar_title,
				"field 'tv_title'");
		target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title,
				"field 'tv_title'");

		view = finder.findRequiredView(source, R.id.empty_hint_tv,
				"field 'vEmptyHint'");
		target.vEmptyHint = view;

		view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
		target.iv_back = view;

		view = finder.findRequiredView(source, R.id.actv_search_input,
				"field 'etSearchInput'");
		target.etSearchInput = (EditText) finder.castView(view, R.id.actv_search_input,
				"field 'etSearchInput'");
		view = finder.findRequiredView(source, R.id.invitation_flowview,
				"field 'mFlowViewLayout'");
		target.mFlowViewLayout = (FlowViewLayout) finder.castView(view,
				R.id.invitation_flowview, "field 'mFlowViewLayout'");

		view = finder.findRequiredView(source, R.id.iv_search_delete_butn,
				"field 'butnSearchDelete'");
		target.butnSearchDelete = (ImageButton) finder.castView(view,
				R.id.iv_search_delete_butn, "field 'butnSearchDelete'");
	}

	/**
	 * Clears every field that inject assigned, so the activity keeps no references into a released
	 * layout.
	 */
	@Override
	public void reset(T target) {
		target.mListView = null;
		target.tv_title = null;
		target.vEmptyHint = null;
		target.iv_back = null;
		target.etSearchInput = null;
		target.mFlowViewLayout = null;
		target.butnSearchDelete = null;
	}
}
