/*
 * Keeps the host activity from onAttach in a protected field and leaves a loading dialog field for
 * subclasses to fill.
 */
package com.elmetia.barchat.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 碎片基类：保存宿主Activity和加载对话框。
 */
public class BaseFragment extends Fragment {

	protected Activity activity;
	protected LoadingDialog mDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

}
