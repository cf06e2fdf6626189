package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of one level of a two-level choice (category and item); the adapters keep the selection.
 */
public class MultiListView extends ListView {

	public MultiListView(Context context) {
		super(context);
	}

	public MultiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
