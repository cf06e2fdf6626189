/*
 * Shows every image of one album in a grid, lets the user pick some, and hands the picks on.
 * setView must run before initView, which reads the injected title bar views and builds the
 * adapter from the list in the intent extra. The adapter relabels the complete button through a
 * count callback and posts message 0 to mHandler when the limit is hit. Complete copies the picked
 * paths into the shared ImgContent list and opens the editor chosen by fromClass, while cancel or
 * back returns to the album list.
 */
package com.elmetia.barchat.ui.pubshow;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.invitation.PublishInvitationActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 显示一个文件夹里面的所有图片
 * 
 */
public class ImageGridActivity extends BaseActivity {

	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageItem> dataList;
	GridView gridView;
	@SuppressWarnings("rawtypes")
	ImageGridAdapter adapter;
	@InjectView(R.id.complete)
	Button bt;

	// 页面来源，决定点击完成后跳转到哪个页面
	private int fromClass;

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
		setContentView(R.layout.pubshow_activity_image_grid);
		ButterKnife.inject(this);
	}
	@Override
	public void initView() {
		tv_title.setText(R.string.alblum);
		hideScanNotiButn();
		
		titleRightTvDefaultGone.setText(R.string.cancle);
		titleRightTvDefaultGone.setVisibility(View.VISIBLE);
		//提供两个退出界面
		backButn.setVisibility(View.GONE);

		dataList = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);

		// 判断页面来源，从而选择完成后的跳转页面
		fromClass = getIntent().getIntExtra("fromclass", 1);

		initViewGridView();
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The adapter posts message 0 when the stored plus picked count has already
				// reached 4; duration 0 is the short toast length.
				Toast.makeText(ImageGridActivity.this, "最多选择4张图片", 0).show();
				break;
			}
		}
	};

	@OnClick({R.id.complete,R.id.titlebar_right_tv})
	void OnClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right_tv:
		backTop();
			break;
		case R.id.complete:
			back2Edt();
			break;
		}
	}
	@Override
	public void setListener() { 

	}

	// 以下是重写键盘上物理返回键的方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			backTop();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 返回到选择相册的界面
	private void backTop() {
		// Opens a new album list that carries fromClass forward, then closes this grid so it is
		// not left beneath it.
		Intent intent = new Intent(ImageGridActivity.this,PhotoListActivity.class);
		intent.putExtra("fromclass", fromClass);
		startActivity(intent);
		finish();
	}

	// 返回Edt界面并且存储值
	private void back2Edt() {
		ArrayList<String> list = new ArrayList<String>();
		Collection<String> c = adapter.map.values();
		Iterator<String> it = c.iterator();
		// HashMap values come out in no defined order, so the picked paths need not follow the tap
		// order.
		for (; it.hasNext();) {
			list.add(it.next());
		}
		// 这里只是控制传过去的值的个数，上面的界面最多选择四张图片
		for (int i = 0; i < list.size(); i++) {
			if (ImgContent.imgAdrrsList.size() < 4) {
				ImgContent.imgAdrrsList.add(list.get(i));
			}
		}

		if (fromClass == 10) {// 跳转到发布活动的页面
			Intent intent = new Intent(ImageGridActivity.this,PublishInvitationActivity.class);
			startActivity(intent);
			this.finish();
		} else {
			Intent intent = new Intent(ImageGridActivity.this,ShowEdtPublishOSSActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	/**
	 * 初始化GridView
	 */
	private void initViewGridView() {
		// 初始化布局控件
		gridView = (GridView) findViewById(R.id.gridview);
		// 设置选择时的框为透明
		gridView.setSelector(new ColorDrawable(0));
		// 初始化适配器,可以在Adapter里面对图片进行压缩
		adapter = new ImageGridAdapter(this, dataList, mHandler);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onListen(int count) {
				bt.setText("完成(" + count + ")");
			}
		});
	}

}
