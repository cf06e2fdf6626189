/*
 * A plain TextView subclass with no added behaviour; its two constructors let it be created in
 * code or inflated from XML.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The page counter ("2/5") over the image browser.
 */
public class PhotoTextView extends TextView {

	public PhotoTextView(Context context) {
		super(context);
	}

	public PhotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
