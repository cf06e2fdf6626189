/*
 * Binds the nine views of one search-result row to a ViewHolder; the holder's constructor triggers
 * this through ButterKnife.inject(this, view). Each view is required by id, so a row layout
 * without one of them fails at inflation time with the quoted field name. Eight views are cast to
 * TextView or ImageView, while contentView stays a plain View. reset nulls all nine fields in step
 * with inject.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class InvitationSearchActivity$SearchAdapter$ViewHolder$$ViewInjector<T extends InvitationSearchActivity.SearchAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source,
				R.id.invitation_search_address_tv, "field 'tvAddress'");
		target.tvAddress = (TextView) finder.castView(view,
				R.id.invitation_search_address_tv, "field 'tvAddress'");

		view = finder.findRequiredView(source, R.id.invitation_search_time_tv,
				"field 'tvTime'");
		target.tvTime = (TextView) finder.castView(view, R.id.invitation_search_time_tv,
				"field 'tvTime'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_bgimg_iv, "field 'ivInvitationBg'");
		target.ivInvitationBg = (ImageView) finder.castView(view,
				R.id.invitation_search_bgimg_iv, "field 'ivInvitationBg'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_publish_name_tv, "field 'tvPublishName'");
		target.tvPublishName = (TextView) finder.castView(view,
				R.id.invitation_search_publish_name_tv, "field 'tvPublishName'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_price_tv, "field 'tvPrice'");
		target.tvPrice = (TextView) finder.castView(view,
				R.id.invitation_search_price_tv, "field 'tvPrice'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_title_tv, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view,
				R.id.invitation_search_title_tv, "field 'tvTitle'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_auth_tv, "field 'tvAuthState'");
		target.tvAuthState = (TextView) finder.castView(view,
				R.id.invitation_search_auth_tv, "field 'tvAuthState'");

		view = finder.findRequiredView(source,
				R.id.invitation_search_type_tv, "field 'tvType'");
		target.tvType = (TextView) finder.castView(view,
				R.id.invitation_search_type_tv, "field 'tvType'");

		// contentView needs no cast, because the adapter only sets its tag and click listener.
		view = finder.findRequiredView(source,
				R.id.contentView, "field 'contentView'");
		target.contentView = view;
	}

	/**
	 * Mirrors inject field for field, so a new holder field has to be added to both methods.
	 */
	@Override
	public void reset(T target) {
		target.tvAddress = null;
		target.tvTime = null;
		target.ivInvitationBg = null;
		target.tvPublishName = null;
		target.tvPrice = null;
		target.tvTitle = null;
		target.tvAuthState = null;
		target.tvType = null;
		target.contentView=null;
	}
}
