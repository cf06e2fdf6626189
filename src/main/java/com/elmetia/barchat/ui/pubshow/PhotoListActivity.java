/*
 * Lists the phone's image albums in a grid and opens the image grid for the album tapped. initView
 * loads the albums from AlbumHelper after setView has injected the title bar, then builds the
 * adapter. The fromclass value received is passed on unchanged so the grid knows where to go on
 * complete, and the cancel text closes this screen.
 */
package com.elmetia.barchat.ui.pubshow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 这个是联系载入所有手机图片的界面
 * 
 */
public class PhotoListActivity extends BaseActivity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	@SuppressWarnings("rawtypes")
	ImageBucketAdapter adapter;
	AlbumHelper helper;
	GridView gridView;
	private int fromClass;
	List<ImageBucket> dataList;

	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	@Override
	public void setView() {
		setContentView(R.layout.pubshow_activity_image_bucket);
		ButterKnife.inject(this);
	}


	@Override
	public void initView() {
		tv_title.setText(R.string.alblum);
		titleRightTvDefaultGone.setText(R.string.cancle);
		titleRightTvDefaultGone.setVisibility(View.VISIBLE);
		backButn.setVisibility(View.GONE);
		hideScanNotiButn();
		//获取相册帮助类实例
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		fromClass = getIntent().getIntExtra("fromclass", 1);
		initData();
		initImgGridView();
	}

	@Override
	public void setListener() {

	}

	@OnClick({R.id.titlebar_right_tv})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_right_tv:
				finish();
				break;
		}
	}
	/**
	 * 初始化相册的数据,直接显示文件夹
	 */
	private void initData() {
		// The list is fetched once here; initImgGridView must follow, since both the adapter and
		// the click handler read it.
		dataList = helper.getImagesBucketList(false);
	}

	/**
	 * 初始化布局控件
	 */
	private void initImgGridView() {
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PhotoListActivity.this, ImageGridActivity.class);
				// The key matches ImageGridActivity.EXTRA_IMAGE_LIST; the cast throws at tap time
				// if the bucket's list object is not Serializable.
				intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).imageList);
				// 把页面来源标识传给下一个页面
				intent.putExtra("fromclass", fromClass);
				// This screen is not finished, so it stays beneath the grid.
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		// 返回到这个页面时刷新相册列表
		super.onResume();
		// The null check guards against the adapter not being built yet; the refresh redraws the
		// same dataList without fetching it again.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
