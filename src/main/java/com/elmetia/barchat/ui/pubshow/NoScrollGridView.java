package com.elmetia.barchat.ui.pubshow;

import android.content.Context;
import android.util.AttributeSet;

import com.elmetia.barchat.widget.ExpandGridView;

/**
 * A GridView inside a scrolling list or page: it is as tall as all its rows and does not scroll.
 */
public class NoScrollGridView extends ExpandGridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
