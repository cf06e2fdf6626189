/*
 * An ArrayAdapter of strings whose rows are centred and drawn in a fixed dark grey, whatever text
 * colour the dialog theme would give.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 对话框里的选择列表：文字居中、深色，不受对话框主题影响。
 */
public class MyArrayAdapter extends ArrayAdapter<String> {

	public MyArrayAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// A layout whose root is not a TextView is returned unchanged, so only plain text rows get
		// the centring and colour.
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.parseColor("#333333"));
		}
		return view;
	}
}
