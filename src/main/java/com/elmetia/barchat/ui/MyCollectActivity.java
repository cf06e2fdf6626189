/*
 * Shows the user's saved items as a grid of round logos with names. initView finds the title bar
 * and grid by id, attaches the adapter and calls getData, which shows a loading dialog and sends
 * one request. The callback dismisses the dialog, keeps the image base URL from the response in
 * URl, appends the favourites to datas and refreshes the grid. The adapter reads datas directly
 * and builds each logo address by joining URl with the item's logo name.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.entity.Favorite;
import com.elmetia.barchat.entity.MyCollectEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.CollectOrganRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private DisplayImageOptions options;
	List<Favorite> datas = new ArrayList<Favorite>();

	private LoadingDialog mDialog;
	private CollectAdapter mAdapter;
	private LayoutInflater mInflater;
	/**
	 * This tv_title field hides the one inherited from BaseActivity, so it is set here from
	 * R.id.titlebar_title.
	 */
	TextView tv_title;
	ImageButton btn_back;
	private GridView mGridView;
	public String URl;

	@Override
	public void setView() {
		setContentView(R.layout.activity_mycollect_layout);

		// Logos are cached on disk, decoded as RGB_565 at two bytes per pixel, and drawn round by
		// CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();

	}

	@Override
	public void initView() {
		// The application context serves the inflater and the toasts. The loading dialog takes the
		// activity instead, since a dialog needs an activity window.
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText("我的收藏");

		btn_back = (ImageButton) findViewById(R.id.titlebar_back);
		btn_back.setOnClickListener(this);
		btn_back.setVisibility(View.VISIBLE);
		mGridView = (GridView) findViewById(R.id.user_collect_gridview);
		mAdapter = new CollectAdapter();
		mGridView.setAdapter(mAdapter);
		hideScanNotiButn();

		getData();

	}

	public void getData() {
		mDialog.show();
		User user = User.getCachedCurrUser();
		CollectOrganRequst collectOrganRequst = new CollectOrganRequst();
		collectOrganRequst.setM_id(user.getM_id());
		collectOrganRequst.setType(1);

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// Dismissed first, so the dialog closes on success, server error and exception
				// alike.
				mDialog.dismiss();
				System.out.println(result);

				// Any exception here, such as addAll on a null favourite list, ends in the generic
				// query-failed toast.
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {
							MyCollectEntity collectEntity = JSONObject
									.parseObject(barData,
											MyCollectEntity.class);
							// Stored for getView, which prefixes it to each logo name.
							URl = collectEntity.getUrl_img();
							List<Favorite> favorites = collectEntity
									.getFavorite();
							// Appends to whatever datas already holds.
							datas.addAll(favorites);
							mAdapter.notifyDataSetChanged();
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, errorMsg);
					}

				} catch (Exception e) {

					ToastUtil.showShort(context, R.string.query_failed);
				}

			}
		};
		NetRequests.requestCollectOrgan(context, collectOrganRequst,
				resultProcessor);
	}

	@Override
	public void setListener() {
	}

	class CollectAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Favorite getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row's position serves as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Inflating with the parent but without attaching applies the item layout's size
				// parameters inside the grid.
				convertView = mInflater.inflate(R.layout.gridview_mycollect_item, parent,
						false);
				holder = new ViewHolder();
				holder.ItemCollectImg = (ImageView) convertView
						.findViewById(R.id.my_collect_img);
				holder.CollectNameTv = (TextView) convertView
						.findViewById(R.id.item_collect_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Favorite item = getItem(position);
			// A row without a logo cancels any load still pending for a recycled ImageView and
			// clears it, so an earlier row's logo cannot show or arrive late.
			if (!TextUtils.isEmpty(item.getOrgan_logo())) {
				ImageLoader.getInstance().displayImage(
						URl + item.getOrgan_logo(),
						holder.ItemCollectImg, options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.ItemCollectImg);
				holder.ItemCollectImg.setImageDrawable(null);
			}

			holder.CollectNameTv.setText(item.getAbbr_name());
			return convertView;
		}

		class ViewHolder {
			TextView CollectNameTv;
			ImageView ItemCollectImg;
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the list the adapter reads from as the activity is destroyed.
		if (datas != null) {
			datas.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button of the title bar closes the screen.
		case R.id.titlebar_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
