package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab strip of the secret screen. SecretActivity only declares a field of this type.
 */
public class SecretPagerTab extends LinearLayout {

	public SecretPagerTab(Context context) {
		super(context);
	}

	public SecretPagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
