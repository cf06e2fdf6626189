/*
 * Lists industries for the left column of job selection and highlights one row. The caller stores
 * the chosen index with setSelectedPosition and then has to refresh the list, because getView
 * compares against the index only when it binds a row. The selected row gets a white background
 * and red text, the others a grey background and dark text.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * 职业选择左侧的行业列表，选中的行高亮。
 */
public class JobTypeAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final String[] types;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public JobTypeAdapter(Context context, String[] types) {
		this.inflater = LayoutInflater.from(context);
		this.types = types;
	}

	/**
	 * Only stores the index and does not notify, so visible rows keep their old colours until the
	 * list redraws.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public String getItem(int position) {
		return types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_item_for_jobtype, parent, false);
		TextView tvName = (TextView) convertView.findViewById(R.id.type_name);
		tvName.setText(types[position]);
		boolean selected = position == selectedPosition;
		// Both branches set a colour on every bind, because a recycled row may still carry the
		// highlight of the row it showed before.
		convertView.findViewById(R.id.type_layout).setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f2f2f2"));
		tvName.setTextColor(selected ? Color.parseColor("#e8383d") : Color.parseColor("#333333"));
		return convertView;
	}
}
