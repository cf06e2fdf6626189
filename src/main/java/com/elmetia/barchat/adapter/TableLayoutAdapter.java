/*
 * Backs a RecyclerViewEx whose rows each hold a ListView, and outer row r shows the numbers in
 * dataArr[r]. Each SimpleViewHolder creates its own ListViewAdapter, and each bind copies the
 * bound row's ints into it. A click on a whole row goes to OnItemClickLitener with the bound
 * position. PredrawListener sets an ImageView's height from its width once before drawing.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerViewEx;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.global.barchat.R;

import java.util.ArrayList;
import java.util.Random;

public class TableLayoutAdapter extends RecyclerViewEx.Adapter<TableLayoutAdapter.SimpleViewHolder> {
	/**
	 * Ten rows of twenty values. getItemCount returns the row count, so there are ten outer rows.
	 */
	public int[][]		dataArr	= new int[10][20];
	Random				random;
	private final Context			mContext;
	/**
	 * Only addItem1 increments it.
	 */
	private int						mCurrentItemId		= 0;
	private final RecyclerViewEx	mRecyclerView;

	public TableLayoutAdapter(Context context, RecyclerViewEx recyclerView) {
		random = new Random();
		mContext = context;
		mRecyclerView = recyclerView;
		// Fills dataArr before the first bind.
		initData();
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public void initData() {
		for (int row = 0; row < dataArr.length; row++) {
			int[] temp = dataArr[row];
			for (int col = 0; col < temp.length; col++) {
				// The value is row*10+col, so row 2, col 13 gives 33. With twenty columns, row 1,
				// col 10 and row 2, col 0 both give 20.
				temp[col] = row * 10 + col;
			}
		}
	}

	public void addItem1(int position) {
		mCurrentItemId++;
		notifyItemInserted(position);
	}

	public void removeItem1(int position) {
		notifyItemRemoved(position);
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.table_list_layout, parent, false);
		return new SimpleViewHolder(v);
	}
	
	
	@Override
	public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
		// The click listener is attached only if one was set before this bind, so a listener set
		// later reaches a row only once that row is bound again.
		if(mOnItemClickLitener!=null){
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position captured at bind time, not the holder's current adapter
					// position.
					mOnItemClickLitener.onItemClick(viewHolder.itemView,position);
				}
			});
		}
		// The cast holds because SimpleViewHolder always installs a ListViewAdapter on its
		// ListView.
		ListViewAdapter mAdapter=(ListViewAdapter) viewHolder.list.getAdapter();
		int[] temp=dataArr[position];
		// Boxes the row into a fresh list, because setData takes an ArrayList<Integer>.
		ArrayList<Integer> tempList=new ArrayList<Integer>();
		for(int item:temp){
			tempList.add(item);
		}
		mAdapter.setData(tempList);
	}

	@Override
	public int getItemCount() {
		return dataArr.length;
	}
	
	class PredrawListener implements ViewTreeObserver.OnPreDrawListener {

		ImageView		imgView;
		double	ratio;

		public PredrawListener(ImageView dstView, double ratio) {
			this.imgView = dstView;
			this.ratio = ratio;
		}

		@Override
		public boolean onPreDraw() {

			int height = imgView.getMeasuredHeight();
			int width = imgView.getMeasuredWidth();

			// The height follows the ratio from the measured width, so a width of 300 and a ratio
			// of 1.5 give 200.
			height = (int) (width / ratio);

			imgView.getLayoutParams().height = height;
			// Removing itself makes the resize run only once, and returning true lets the draw go
			// ahead.
			imgView.getViewTreeObserver().removeOnPreDrawListener(this);

			imgView.invalidate();
			return true;

		}

	}

	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	public class SimpleViewHolder extends RecyclerViewEx.ViewHolder {
		ListView	list;

		public SimpleViewHolder(View itemView) {
			super(itemView);
			list = (ListView) itemView.findViewById(R.id.list);
			ListViewAdapter mAdapter = new ListViewAdapter();
			list.setAdapter(mAdapter);
		}
	}

	class ListItemHolder {
		TextView	contentTv;
		ImageView bgImg;
	}

	class ListViewAdapter extends BaseAdapter {
		private ArrayList<Integer> data=new ArrayList<Integer>();

		@Override
		public int getCount() {
			return data.size();
		}
		
		/**
		 * Replaces the contents with a copy of datas and redraws the list.
		 */
		public void setData(ArrayList<Integer> datas){
			data.clear();
			data.addAll(datas);
			notifyDataSetChanged();
		}

		@Override
		public Integer getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder viewHolder;
			// Inflates a new row when there is no recycled view or when the recycled view carries
			// no ListItemHolder tag.
			if (convertView == null || (viewHolder = (ListItemHolder) convertView.getTag()) == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.table_item_layout,null);
				viewHolder = new ListItemHolder();
				viewHolder.bgImg=(ImageView) convertView.findViewById(R.id.table_item_ico);
				viewHolder.contentTv = (TextView) convertView.findViewById(R.id.show_item_content_tv);
			}
			viewHolder.contentTv.setText(getItem(position) + "");
			return convertView;
		}
	}
}
