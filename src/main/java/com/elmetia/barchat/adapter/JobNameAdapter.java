/*
 * Lists the job names of one industry, every row showing that industry's icon to the left of its
 * name. The icon is picked once in the constructor from the industry's position, so all rows of
 * one adapter share it. getView reuses a recycled row when the list offers one and only rebinds
 * its text and icon.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * 职业选择右侧某一行业下的职业列表，每行带该行业的图标。
 */
public class JobNameAdapter extends BaseAdapter {

	/**
	 * Indexed by industry position; with nine entries, positions 0 to 8 get an icon.
	 */
	private static final int[] TYPE_ICONS = { R.drawable.ic_profession01, R.drawable.ic_profession02,
			R.drawable.ic_profession03, R.drawable.ic_profession04, R.drawable.ic_profession05,
			R.drawable.ic_profession06, R.drawable.ic_profession07, R.drawable.ic_profession08,
			R.drawable.ic_profession09 };

	private final LayoutInflater inflater;
	private final String[] names;
	private final int typeIcon;

	public JobNameAdapter(Context context, String[] names, int typePosition) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		// A position outside the table, such as -1 or 9, gives 0, which
		// setCompoundDrawablesWithIntrinsicBounds takes as no drawable, so the rows show text
		// only.
		this.typeIcon = typePosition >= 0 && typePosition < TYPE_ICONS.length ? TYPE_ICONS[typePosition] : 0;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public String getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_item_for_jobname, parent, false);
		TextView tvName = (TextView) convertView.findViewById(R.id.type_name);
		tvName.setText(names[position]);
		// Set on every bind so a recycled row never keeps an icon from another adapter.
		tvName.setCompoundDrawablesWithIntrinsicBounds(typeIcon, 0, 0, 0);
		return convertView;
	}
}
