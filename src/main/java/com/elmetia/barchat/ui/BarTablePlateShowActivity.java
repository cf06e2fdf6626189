/*
 * Shows a table plan as a grid of balls, one cell per table. startBarPlateShow passes the table
 * result through the launching intent, and initView reads it back, finishes on a missing result,
 * and otherwise feeds its table list to the adapter. setView injects the views that initView then
 * dereferences, so it has to run first. Each cell's ViewHolder keeps its current position, so a
 * tap on the cell opens the detail screen for the table shown there.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.view.multichoosepic.MyImageView;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class BarTablePlateShowActivity extends BaseActivity {

	/**
	 * The same key is used to write the extra in startBarPlateShow and to read it in initView.
	 */
	private static String TABLE_KEY = "BarTablePlateShowActivity.TABLE_KEY";

	/**
	 * This is set in initView and passed to the detail screen with every cell tap.
	 */
	BarTableResultEntity tableResultEntity = null;

	@InjectView(R.id.container)
	View bgContainer;
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.child_grid)
	GridView mGridView;
	@InjectView(R.id.titlebar_title)
	TextView title;

	private TableGridAdapter adapter;

	private Context context;

	public static void startBarPlateShow(Context context,
			BarTableResultEntity tableResultEntity) {
		Intent intent = new Intent();
		intent.putExtra(TABLE_KEY, tableResultEntity);
		intent.setClass(context, BarTablePlateShowActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.show_image_activity);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		context = getApplicationContext();
		hideScanNotiButn();
		iv_back.setVisibility(View.VISIBLE);
		title.setText("桌台平面图");
		Intent intent = getIntent();
		tableResultEntity = (BarTableResultEntity) intent
				.getSerializableExtra(TABLE_KEY);
		if (tableResultEntity == null) {
			ToastUtil.showShort(context, "没有桌台数据...");
			finish();
			return;
		}
		ArrayList<BarTableInfoEntity> tableList = tableResultEntity
				.getTableList();
		// A null table list becomes an empty list in the adapter, so the grid just shows no cells.
		adapter = new TableGridAdapter(this, tableList);
		mGridView.setSelector(R.drawable.bg_butn_selector);
		mGridView.setAdapter(adapter);

	}

	@Override
	public void setListener() {

	}

	/**
	 * Both the system back key and the title-bar back button end up here, and each only finishes
	 * the activity.
	 */
	@Override
	@OnClick({ R.id.titlebar_back })
	public void onBackPressed() {
		finish();
	}

	class TableGridAdapter extends BaseAdapter {

		/**
		 * This holds the activity passed in by initView, so toasts and the detail screen started
		 * from cell taps use the activity context.
		 */
		private Context context;

		private ArrayList<BarTableInfoEntity> tableList;

		protected LayoutInflater mInflater;

		protected DisplayImageOptions options;

		private Point mPoint = new Point(0, 0);

		private Drawable noneDrawlable;
		public TableGridAdapter(Context context,
				ArrayList<BarTableInfoEntity> tableList) {
			this.context = context;
			// Replacing null with an empty list keeps getCount and getItem from failing, and
			// getCount then returns 0.
			this.tableList = tableList == null ? new ArrayList<BarTableInfoEntity>()
					: tableList;
			mInflater = LayoutInflater.from(context);
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.friends_sends_pictures_no)
					.showImageForEmptyUri(
							R.drawable.friends_sends_pictures_no)
					.showImageOnFail(R.drawable.friends_sends_pictures_no)
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new ScaleBitmapDisplayer()).build();

			// This red ball is shown for a null entry in the list.
			noneDrawlable = context.getResources().getDrawable(R.drawable.ball_red);
		}

		@Override
		public int getCount() {
			return tableList.size();
		}

		@Override
		public BarTableInfoEntity getItem(int position) {
			return tableList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled view is reused only if it carries a ViewHolder tag. Otherwise a new cell
			// is inflated and tagged, and the assignment inside the condition picks up the
			// existing holder.
			if (convertView == null
					|| (viewHolder = (ViewHolder) convertView.getTag()) == null) {
				convertView = mInflater.inflate(R.layout.table_item_layout,
						null);
				viewHolder = new ViewHolder(convertView);
				viewHolder.tableImg
						.setOnMeasureListener(new MyImageView.OnMeasureListener() {

							@Override
							public void onMeasureSize(int width, int height) {
								mPoint.set(width, height);
							}
						});
				convertView.setTag(viewHolder);
			}
			BarTableInfoEntity item = getItem(position);
			Drawable dr = viewHolder.tableImg.getDrawable();
			dr.getIntrinsicWidth();
			dr.getIntrinsicHeight();
			// The click listener is attached only once, when the holder is made, so updating the
			// position here lets a recycled cell resolve the item it currently shows.
			viewHolder.setPosition(position);
			if(item != null){
				// An empty table gets a blank name and a transparent image. An occupied table gets
				// its name and a yellow ball if it is the user's own table, or a red ball if not.
				// For example, an occupied own table at position 3 shows its name on ball_yellow.
				if(item.isEmptyTable()){
					viewHolder.tableName.setText("");
					viewHolder.tableImg.setImageResource(R.color.transparent);
				}else {
					viewHolder.tableName.setText(item.getTable_name());
					if(item.isMyTable()){
						viewHolder.tableImg.setImageResource(R.drawable.ball_yellow);
					}else{
						viewHolder.tableImg.setImageResource(R.drawable.ball_red);
					}
				}
			}else{
				viewHolder.tableImg.setImageDrawable(noneDrawlable);
				viewHolder.tableName.setText("");
			}

			return convertView;
		}

		/**
		 * The holder is the click listener for the whole cell, not just for the image.
		 */
		class ViewHolder implements View.OnClickListener {
			int position;
			@InjectView(R.id.show_tabname_tv)
			TextView tableName;
			@InjectView(R.id.table_item_ico)
			MyImageView tableImg;

			View view;

			public int getPosition() {
				return position;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
				this.view = view;
				view.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				try {
					// This reads the activity's adapter, which is this same instance. Any
					// exception thrown while handling the tap, such as an out-of-range position,
					// is printed and the tap is ignored.
					BarTableInfoEntity tableInfoEntity = adapter
							.getItem(position);
					// A null entry shows the table_unable toast instead of opening the detail
					// screen.
					if (tableInfoEntity == null)
						ToastUtil.showShort(context, R.string.table_unable);
					else
						BarTableUserActivity.showTableDetail(context,
								tableInfoEntity, tableResultEntity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
