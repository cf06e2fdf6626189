/*
 * Base for list adapters: keeps the context, an inflater and the data list, and builds four image
 * display options once per adapter. Subclasses write getView and choose one option set per image.
 * Count and item access go straight to the list, which is held by reference, so the caller and the
 * adapter see the same list and clear() empties it for both.
 */
package com.elmetia.barchat.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.global.barchat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 列表适配器基类：持有数据列表和常用的图片显示选项；defaultRes为图片加载中/失败时的默认图。
 */
public abstract class AdapterBase<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater mInflater;
	protected List<T> datas;
	/** 普通图片 */
	protected DisplayImageOptions options;
	/** 圆形头像 */
	protected DisplayImageOptions cicleOptions;
	protected DisplayImageOptions maleCicleOptions;
	protected DisplayImageOptions femaleCicleOptions;

	public AdapterBase(Context context, List<T> datas) {
		this(context, datas, 0);
	}

	public AdapterBase(Context context, List<T> datas, int defaultRes) {
		this.context = context;
		this.datas = datas;
		this.mInflater = LayoutInflater.from(context);
		// defaultRes 0 means the built-in placeholders; a nonzero value replaces the placeholder
		// of the plain and the circle options only, never the two gendered ones.
		options = build(defaultRes != 0 ? defaultRes : R.drawable.bg_default_empty_img, false);
		cicleOptions = build(defaultRes != 0 ? defaultRes : R.drawable.ico_head_default_male, true);
		maleCicleOptions = build(R.drawable.ico_head_default_male, true);
		femaleCicleOptions = build(R.drawable.ico_head_default_female, true);
	}

	/**
	 * One image serves while loading, for an empty URI and on failure; RGB_565 stores 2 bytes per
	 * pixel instead of 4 for ARGB_8888 and has no alpha; circle adds a displayer that draws the
	 * bitmap round.
	 */
	private static DisplayImageOptions build(int res, boolean circle) {
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().showImageOnLoading(res)
				.showImageForEmptyUri(res).showImageOnFail(res).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
		if (circle)
			b.displayer(new CircleBitmapDisplayer());
		return b.build();
	}

	/**
	 * 清空数据（调用者随后notifyDataSetChanged）。
	 */
	public void clear() {
		if (datas != null)
			datas.clear();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list never asks getItem for a position.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
