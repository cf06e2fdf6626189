/*
 * Score screen with a back arrow, two buttons and a list whose rows come from datas through the
 * inner SimpleAdapter. initView looks up the title bar, buttons and list by id and attaches the
 * adapter. setListener registers this activity as click listener on those views, so it needs
 * initView to have run first. onClick closes the screen when the back arrow is tapped.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.BarGradeEntity;
import com.elmetia.barchat.ui.base.SwipeBackBaseActivity;
import com.elmetia.barchat.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BarGradeActivity extends SwipeBackBaseActivity implements OnClickListener {

	private Context context;
	private LoadingDialog mDialog;

	private ImageView iv_back;
	private TextView tv_title;
	private ListView listView;
	private Button btn_detail, btn_illustrate;
	private SimpleAdapter mAdapter;
	private LayoutInflater mInflater;
	/**
	 * Backing list for SimpleAdapter; getCount returns its size, so the list shows one row for
	 * each entry it holds.
	 */
	private List<BarGradeEntity> datas = new ArrayList<BarGradeEntity>();

	@Override
	public void setView() {
		setContentView(R.layout.activity_bargrade);

	}

	@Override
	public void initView() {
		context = this.getApplicationContext();
		mDialog = new LoadingDialog(this);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		btn_detail = (Button) findViewById(R.id.bargrade_btn_detail);
		btn_illustrate = (Button) findViewById(R.id.bargrade_btn_illustrate);
		listView = (ListView) findViewById(R.id.bargrade_listview);

		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.menu_user_my_score);

		mAdapter = new SimpleAdapter();
		listView.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		btn_detail.setOnClickListener(this);
		btn_illustrate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.titlebar_back:
			finish();
			break;

		default:
			break;
		}
	}

	class SimpleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public BarGradeEntity getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id stays tied to a row only while the list order does
			// not change.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A row is inflated only when ListView offers no recycled view. The holder keeps the
			// two text views on the row's tag, so reused rows skip findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Passing the parent with false applies the parent's layout parameters without
				// attaching the row, leaving attachment to the ListView.
				convertView = mInflater.inflate(R.layout.listitem_bargrade, parent, false);
				viewHolder.name = (TextView) convertView.findViewById(R.id.listitem_name);
				viewHolder.score = (TextView) convertView.findViewById(R.id.listitem_score);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			return convertView;
		}

		class ViewHolder {
			TextView name;
			TextView score;
		}

	}

}
