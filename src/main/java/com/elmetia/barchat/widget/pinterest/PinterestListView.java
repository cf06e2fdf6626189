/*
 * Wraps the caller's adapter in a ColumnAdapter that turns each run of mColumnCount items into one
 * list row of equal-width cells, and hands the wrapper to XListView. Column count and cell padding
 * are read once from XML, with the count following the orientation at construction. The wrapper
 * passes on the caller's change and invalidate notices. setAdapter unregisters the old wrapper's
 * observer before making a new one. Each cell stores its item's view type as a tag, so recycled
 * content goes back only to items of the same type.
 */
package com.elmetia.barchat.widget.pinterest;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.global.barchat.R;

/**
 * 多列（瀑布流式）列表：adapter 的各项按顺序从左到右排进 plaColumnNumber 列（横屏时
 * plaLandscapeColumnNumber 列），每列左右留 plaColumnPaddingLeft/Right；上下滚动、下拉刷新、
 * 上拉加载同 XListView。点击一项时报告的 position 为该项在 adapter 中的位置 + 1（头部占第 0 位）。
 */
public class PinterestListView extends PLA_AdapterView<ListAdapter> {

	private final int mColumnCount;
	private final int mColumnPaddingLeft;
	private final int mColumnPaddingRight;
	private ColumnAdapter mColumnAdapter;

	public PinterestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		int columns = a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, 2);
		boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// At least one column, so a zero or negative attribute cannot break the row division.
		mColumnCount = Math.max(1, landscape
				? a.getInt(R.styleable.PinterestLikeAdapterView_plaLandscapeColumnNumber, columns) : columns);
		mColumnPaddingLeft = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingLeft, 0);
		mColumnPaddingRight = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingRight, 0);
		a.recycle();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mColumnAdapter != null) {
			mColumnAdapter.mAdapter.unregisterDataSetObserver(mColumnAdapter.mObserver);
		}
		mColumnAdapter = adapter == null ? null : new ColumnAdapter(adapter);
		super.setAdapter(mColumnAdapter);
	}

	/** 把原 adapter 的每 mColumnCount 项排成列表的一行，每项一格 */
	private class ColumnAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;
		private DataSetObserver mObserver;

		ColumnAdapter(ListAdapter adapter) {
			mAdapter = adapter;
			adapter.registerDataSetObserver(mObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			// Rounds up so a partial last row still shows: 7 items in 3 columns give (7 + 2) / 3 =
			// 3 rows.
			return (mAdapter.getCount() + mColumnCount - 1) / mColumnCount;
		}

		@Override
		public Object getItem(int row) {
			// A row has no single item; clicks are reported per cell instead.
			return null;
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout rowView = (LinearLayout) convertView;
			if (rowView == null) {
				rowView = new LinearLayout(getContext());
				// A new row gets its cells once; a recycled row already has mColumnCount cells,
				// since the count is fixed for this view.
				for (int i = 0; i < mColumnCount; i++) {
					FrameLayout cell = new FrameLayout(getContext());
					cell.setPadding(mColumnPaddingLeft, 0, mColumnPaddingRight, 0);
					rowView.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				}
			}
			for (int i = 0; i < mColumnCount; i++) {
				final FrameLayout cell = (FrameLayout) rowView.getChildAt(i);
				final int position = row * mColumnCount + i;
				// Cells past the last item in the final row are emptied and made unclickable, so
				// they keep their width but show nothing.
				if (position >= mAdapter.getCount()) {
					cell.removeAllViews();
					cell.setOnClickListener(null);
					cell.setClickable(false);
					continue;
				}
				// 同类型的旧格子内容才交给 adapter 复用
				int type = mAdapter.getItemViewType(position);
				View old = cell.getChildCount() > 0 && Integer.valueOf(type).equals(cell.getTag()) ? cell.getChildAt(0) : null;
				View item = mAdapter.getView(position, old, cell);
				if (item != old) {
					cell.removeAllViews();
					cell.addView(item);
				}
				cell.setTag(type);
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adds the header count so the listener sees list positions: with one
						// header, item 0 is reported as 1.
						performPLAItemClick(cell.getChildAt(0), position + getHeaderViewsCount(), mAdapter.getItemId(position));
					}
				});
			}
			return rowView;
		}
	}
}
