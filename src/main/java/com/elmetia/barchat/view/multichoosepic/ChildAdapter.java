/*
 * Backs a grid of local image files, where each cell loads its path through the shared ImageLoader
 * and its checkbox adds or removes the cell's position in one set, capped at max. The set lives in
 * the adapter rather than in the views, so a recycled cell takes its checked state from the set
 * each time it is bound.
 */
package com.elmetia.barchat.view.multichoosepic;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.global.barchat.R;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ShowImageActivity 的图片网格：每格一张本地图片和一个勾选框，最多选 max 张，选中的位置由 getSelectItems 返回。
 */
public class ChildAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> list;
	private final int max;
	/**
	 * TreeSet keeps positions in ascending order, so getSelectItems hands them back sorted; the
	 * caller receives this live set itself.
	 */
	private final Set<Integer> selected = new TreeSet<Integer>();

	public ChildAdapter(Context context, List<String> list, int max) {
		this.context = context;
		this.list = list;
		this.max = max;
	}

	public Set<Integer> getSelectItems() {
		return selected;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_child_item, parent, false);
		}
		MyImageView image = (MyImageView) convertView.findViewById(R.id.child_image);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
		ImageLoader.getInstance().displayImage("file://" + list.get(position), image);
		// The old listener is detached before setChecked, so restoring a recycled view's state
		// does not fire the previous cell's listener and change the wrong position.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(selected.contains(position));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A check past the cap is undone at once. The nested setChecked(false) re-enters
				// this listener with isChecked false and removes a position that was never added,
				// so the set is unchanged. E.g. with max 9 and 9 chosen, a tenth tap still leaves
				// 9.
				if (isChecked && selected.size() >= max) {
					checkBox.setChecked(false);
					ToastUtil.showShort(context, "最多选择" + max + "张图片");
					return;
				}
				if (isChecked) {
					selected.add(position);
				} else {
					selected.remove(position);
				}
			}
		});
		return convertView;
	}
}
