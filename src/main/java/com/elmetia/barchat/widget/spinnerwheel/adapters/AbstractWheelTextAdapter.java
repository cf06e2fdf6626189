/*
 * Base for wheel adapters: subclasses supply the item count and each item's text, and getItem
 * builds or reuses a row view and fills its text. AbstractWheel passes a null convertView on every
 * rebuild, so each call there inflates a new view.
 */
package com.elmetia.barchat.widget.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项 adapter：每项由 itemResource 布局生成（NO_RESOURCE 时为一个 TextView），
 * 其中 itemTextResource 指定的 TextView 显示 getItemText 的文字。
 */
public abstract class AbstractWheelTextAdapter {

	/** 不使用布局资源 */
	public static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		inflater = LayoutInflater.from(context);
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes return null, which AbstractWheel's non-cyclic rebuild replaces with
		// an invisible placeholder.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = itemResourceId == NO_RESOURCE ? new TextView(context)
					: inflater.inflate(itemResourceId, parent, false);
		}
		// Without a text resource, the row itself must be the TextView. If the lookup finds
		// nothing, or finds a non-TextView, the row is returned without text.
		View textView = itemTextResourceId == NO_RESOURCE ? convertView
				: convertView.findViewById(itemTextResourceId);
		if (textView instanceof TextView) {
			CharSequence text = getItemText(index);
			((TextView) textView).setText(text == null ? "" : text);
		}
		return convertView;
	}
}
