/*
 * Binds the send-rose screen's layout views into the fields of a SendRoseAcivity, and wires its
 * back button. ButterKnife runs inject once the layout is set: each view is looked up by resource
 * id, cast to the field's declared type and stored on the target. reset later clears those
 * references. The target's bound fields are package-private because this class, in the same
 * package, writes them directly.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.UIRippleButton;

/**
 * The generic bound lets the same injector serve SendRoseAcivity or any subclass, and it reaches
 * the fields through the typed target.
 */
public class SendRoseAcivity$$ViewInjector<T extends SendRoseAcivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		// This one lookup serves both the backButn field and the click binding. That is why its
		// description names a field and a method.
		View view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
		target.backButn = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'backButn'");
		// The debouncing listener drops clicks that arrive while a previous click is still being
		// handled. A fast double tap therefore calls backRecent, and so finish(), only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.backRecent();
			}
		});

		// Fields declared as plain View need no castView step. Only typed widgets go through
		// castView, which throws a ClassCastException-style error naming the field if the layout's
		// view has another type.
		view = (View) finder.findRequiredView(source, R.id.user_account_change_view, "field 'AccountChangeView'");
		target.AccountChangeView = view;

		view = (View) finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
		target.titleLeftTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");

		view = (View) finder.findRequiredView(source, R.id.user_account_change_imageview, "field 'ivChangeImage'");
		target.ivChangeImage = (ImageView) finder.castView(view, R.id.user_account_change_imageview, "field 'ivChangeImage'");

		view = (View) finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
		target.rightProgressBarDefaultGone = (ProgressBar) finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");

		view = (View) finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
		target.titleRightTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");

		view = (View) finder.findRequiredView(source, R.id.ll_send_rose_amount_view, "field 'RoseAmountView'");
		target.RoseAmountView = view;

		view = (View) finder.findRequiredView(source, R.id.btn_package_type_change, "field 'butnPackageTypeChange'");
		target.butnPackageTypeChange = (TextView) finder.castView(view, R.id.btn_package_type_change, "field 'butnPackageTypeChange'");

		// flakeLayout is bound here, but the FlakeView placed inside it is created in code and is
		// not touched by the injector.
		view = (View) finder.findRequiredView(source, R.id.send_rose_flake, "field 'flakeLayout'");
		target.flakeLayout = (RelativeLayout) finder.castView(view, R.id.send_rose_flake, "field 'flakeLayout'");

		view = (View) finder.findRequiredView(source, R.id.user_account_change_text, "field 'tvChangeText'");
		target.tvChangeText = (TextView) finder.castView(view, R.id.user_account_change_text, "field 'tvChangeText'");

		view = (View) finder.findRequiredView(source, R.id.tv_this_package_type, "field 'tvThisPackageType'");
		target.tvThisPackageType = (TextView) finder.castView(view, R.id.tv_this_package_type, "field 'tvThisPackageType'");

		view = (View) finder.findRequiredView(source, R.id.send_rose_input_hint, "field 'tvInputHint'");
		target.tvInputHint = (TextView) finder.castView(view, R.id.send_rose_input_hint, "field 'tvInputHint'");

		view = (View) finder.findRequiredView(source, R.id.ll_package_type_change_view, "field 'PackageTypeView'");
		target.PackageTypeView = view;

		view = (View) finder.findRequiredView(source, R.id.tv_send_rose_amount, "field 'tvAmount'");
		target.tvAmount = (TextView) finder.castView(view, R.id.tv_send_rose_amount, "field 'tvAmount'");

		view = (View) finder.findRequiredView(source, R.id.send_rose_group_detail_tv, "field 'tvGroupDetail'");
		target.tvGroupDetail = (TextView) finder.castView(view, R.id.send_rose_group_detail_tv, "field 'tvGroupDetail'");

		view = (View) finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'rightTvImgButnNotyGone'");
		target.rightTvImgButnNotyGone = (ImageButton) finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'rightTvImgButnNotyGone'");

		view = (View) finder.findRequiredView(source, R.id.send_rose_divide, "field 'etDivide'");
		target.etDivide = (EditText) finder.castView(view, R.id.send_rose_divide, "field 'etDivide'");

		view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
		target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");

		view = (View) finder.findRequiredView(source, R.id.rose_ramain_num_tv, "field 'roseRemainTv'");
		target.roseRemainTv = (TextView) finder.castView(view, R.id.rose_ramain_num_tv, "field 'roseRemainTv'");

		view = (View) finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgMoreDefaultGone'");
		target.rightImgMoreDefaultGone = (ImageButton) finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgMoreDefaultGone'");

		view = (View) finder.findRequiredView(source, R.id.rose_send_butn, "field 'roseSendButn'");
		target.roseSendButn = (UIRippleButton) finder.castView(view, R.id.rose_send_butn, "field 'roseSendButn'");

		view = (View) finder.findRequiredView(source, R.id.send_rose_divide_view, "field 'ViewDivide'");
		target.ViewDivide = view;

		view = (View) finder.findRequiredView(source, R.id.send_rose_input, "field 'etRoseNum'");
		target.etRoseNum = (EditText) finder.castView(view, R.id.send_rose_input, "field 'etRoseNum'");
	}

	@Override
	public void reset(T target)
	{
		// reset nulls each of the 23 fields that inject assigned, so the activity stops holding
		// view references after unbinding. It leaves the back button's click listener in place on
		// the view.
		target.AccountChangeView = null;
		target.titleLeftTvDefaultGone = null;
		target.ivChangeImage = null;
		target.rightProgressBarDefaultGone = null;
		target.titleRightTvDefaultGone = null;
		target.RoseAmountView = null;
		target.butnPackageTypeChange = null;
		target.flakeLayout = null;
		target.tvChangeText = null;
		target.tvThisPackageType = null;
		target.tvInputHint = null;
		target.PackageTypeView = null;
		target.tvAmount = null;
		target.tvGroupDetail = null;
		target.rightTvImgButnNotyGone = null;
		target.etDivide = null;
		target.tv_title = null;
		target.roseRemainTv = null;
		target.rightImgMoreDefaultGone = null;
		target.backButn = null;
		target.roseSendButn = null;
		target.ViewDivide = null;
		target.etRoseNum = null;
	}
}
