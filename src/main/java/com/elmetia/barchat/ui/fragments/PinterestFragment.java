/*
 * Shows a pull-to-refresh list of users from a relation query, with the current user in the first
 * row and a fixed banner in the second, under a title bar that opens a city picker or a scan
 * screen. onCreateView injects the views, and initView builds the image options, adapter and
 * listeners, then fetches page 0. getPinterestData builds a request from currPage, the cached
 * organ id and the location. Its callback merges the response into pinterData and refreshes the
 * adapter. onRefresh resets currPage to 0 and onLoadMore increments it before fetching, so the
 * request and its callback share currPage and pinterData.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.invitation.InvitationCityChangeActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.pinterest.PLA_AdapterView;
import com.elmetia.barchat.widget.pinterest.PinterestListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/***
 * 全球初现列表View
 */
public class PinterestFragment extends BaseFragment implements PinterestListView.IXListViewListener,
		PLA_AdapterView.OnItemClickListener, View.OnClickListener{

	@InjectView(R.id.titlebar_title) TextView tvTitle;

	@InjectView(R.id.pinterest_listview)
	PinterestListView mListView;
	
	@InjectView(R.id.titlebar_right_tv) TextView tvRightText;
	@InjectView(R.id.titlebar_left_tv) TextView tvLeftText;
	@InjectView(R.id.titlebar_right_noty_imgbutn) ImageButton titleNotiImgButn;
	@InjectView(R.id.titlebar_right_imgbutn_default_scan) ImageButton titleScanImgButn;
	
	/**
	 * Set only from the city picker's result and only shown in the left title text.
	 */
	private String CityName;
	
	private boolean queryDataFormWeb;
	
	/**
	 * Zero-based page index sent with each request. Page 0 shows the loading dialog, clears the
	 * list on success and inserts the two lead rows.
	 */
	Integer currPage = 0;
	/**
	 * A page that returns at least this many users turns load-more on: 22 users turns it on, 21
	 * turns it off.
	 */
	Integer pageSize = 22;

	private DisplayImageOptions mOptions;
    private Context mContext;
	
	/***当前登录用户*/
	User mUser;
	
	/**
	 * Keeps the last parsed value, so when the cache entry is empty the previous id, or 0, is
	 * sent.
	 */
	private int organId;

	/**
	 * Shared by the adapter and the request callback: index 0 is the current user, index 1 is the
	 * banner placeholder, and later indexes hold fetched users.
	 */
	List<User> pinterData = new ArrayList<User>();
	PinterestAdapter mAdapter;

	public PinterestFragment(){
		super();
	}

	/**
	 * 创建一个趴当前的实例对象
	 */
	public static PinterestFragment getInstance(){
		PinterestFragment mFragment = new PinterestFragment();
		return mFragment;
	}

	private void hideScanNotiButn()
	{
		titleNotiImgButn.setVisibility(View.GONE);
		titleScanImgButn.setVisibility(View.GONE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pinterest_layout, null);
		// Must run before initView, which dereferences every injected field.
		ButterKnife.inject(this, rootView);
		initView(rootView);
		return rootView;
	}

	private void initView(View rootView) {
		// getPinterestData calls mUser.getM_id(), so a null cached user fails the first fetch.
		mUser = User.getCachedCurrUser();
		// Shows the same placeholder while loading, for an empty URI and on failure, and caches in
		// memory and on disk. RGB_565 uses two bytes per pixel instead of four.
		mOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default_empty_img)
		.showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565).displayer(new ScaleBitmapDisplayer())
		.build();
		
		mDialog = new LoadingDialog(activity);
		
		// mContext is set in onAttach, which runs before onCreateView, so it is non-null here.
		mAdapter = new PinterestAdapter(mContext, pinterData);
		// Load-more stays off until a page returns at least pageSize users.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		hideScanNotiButn();
		
		tvLeftText.setVisibility(View.GONE);
		tvRightText.setVisibility(View.VISIBLE);
		
		tvLeftText.setText("长沙");
		tvLeftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_act_address, 0, 0, 0);
		tvRightText.setText("进入现场");
		tvRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.global_title_erweima, 0);
		tvRightText.setOnClickListener(this);
		tvLeftText.setOnClickListener(this);
		
		tvTitle.setText("初现");
		
		getPinterestData();
	}

	@Override
	public void onAttach(Activity activity) {
        mContext = activity;
		super.onAttach(activity);
	}
	
	private void getPinterestData()
	{
		queryDataFormWeb = true;
		// The dialog is shown only for the first page, and the callback dismisses it only when
		// currPage is 0.
		if(currPage == 0)
			mDialog.show();
		
		// Load-more is turned off while a request is pending, so another onLoadMore cannot raise
		// currPage again before the callback sets it.
		mListView.setPullLoadEnable(false);
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity.setUser_master_id(mUser.getM_id());
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setRelation_type(14);
		// A non-numeric cached value makes Integer.parseInt throw NumberFormatException before the
		// request is sent.
		String organId_new16 = ACache.get(mContext).getAsString("PunchAdpoleGameActivity.organ_id");
		if(!TextUtils.isEmpty(organId_new16))
			organId = Integer.parseInt(organId_new16);
		
		requestEntity.setOrgan_id(organId);
		// Without a location fix, lon and lat are left unset on the request.
		if(Appdatas.location != null){
			double lon = Appdatas.location.getLongitude();// 经度
			double lat = Appdatas.location.getLatitude();// 纬度
			requestEntity.setLon(lon);
			requestEntity.setLat(lat);
		}
		
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// currPage is read when the response arrives, not when the request was sent.
				if(currPage == 0){
					if(mDialog != null && mDialog.isShowing())
						mDialog.dismiss();
				}
				System.out.println(result);
				// When the list view is gone, the response is dropped; only the dialog handling
				// above still runs.
				if(mListView != null){
					mListView.stopLoadMore();
					mListView.stopRefresh();
					
					// The image and web base URLs of the cached current user are copied onto every
					// fetched user.
					User sysUser = User.getCachedCurrUser();
					String url_img = sysUser.getUrl_img();
					String url_web = sysUser.getUrl_web();
					
					boolean requestSuccess = false;
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						// The list is cleared on a successful response, not the request, so the old
						// rows stay visible until new data arrives.
						if(currPage == 0){
							pinterData.clear();
							mAdapter.notifyDataSetChanged();
						}
						try
						{
							UserResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, UserResultEntity.class);

							List<User> users = resultObject.getMemberList();
							if(users!= null){
								
								// 第0项为当前用户，第1项为横幅占位
								if(currPage == 0){
									pinterData.add(0,User.getCachedCurrUser());
									pinterData.add(1,User.getCachedCurrUser());
								}
								

								mListView
										.setPullLoadEnable((users.size() >= pageSize) ? true
												: false);
								mListView.setPullRefreshEnable(true);
								
								for (User user : users) {
									user.setUrl_img(url_img);
									user.setUrl_web(url_web);
									// Fetched users whose m_id matches the current user are
									// skipped, so a page can add fewer rows than it returned while
									// load-more stays on.
									if (User.getUserMId(user).longValue() != User
											.getUserMId(mUser).longValue()) {
										pinterData.add(user);
										MessageContext.getInstance().addUserInfo(user);
									}
								}

								mAdapter.notifyDataSetChanged();
							}
							// Also reached when memberList is null, so that case does not roll
							// back currPage.
							requestSuccess = true;
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(activity, activity.getString(R.string.query_failed) + errorMsg);
					}
					
					// On failure the counter steps back, so the next load-more asks for the same
					// page again, with load-more on. A failure on page 0 stays at 0 with load-more
					// off.
					if (requestSuccess == false) {
						mListView.setPullLoadEnable(currPage > 0);
						currPage--;
						if (currPage < 0) {
							currPage = 0;
						}
					}
				}
			}
		};

		NetRequests.requestUserRelationInfo(activity, requestEntity, resultProcessor);
	}

	@Override
	public void onRefresh() {
		// Existing rows stay until a successful page-0 response clears them.
		currPage = 0;
		getPinterestData();
	}

	@Override
	public void onLoadMore() {
		// A failed request steps currPage back down in the callback.
		currPage += 1;
		getPinterestData();
	}

	/**
	 * Renders two row types: a user row with head image, hot badge and in-organ label, and a
	 * banner row.
	 */
	class PinterestAdapter extends AdapterBase<User>
	{
		final int TYPE1 = 0;
		final int TYPE2 = 1;

		public PinterestAdapter(Context context, List<User> datas) {
			super(context, datas);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ViewHolderBanner holderBanner = null;

			// Because getViewTypeCount returns 2, the list recycles views per type, so the tag
			// cast below matches the layout inflated for that type.
			int type = getItemViewType(position);
			if (convertView == null) {
				if (type == TYPE1) {
					convertView = mInflater.inflate(R.layout.listitem_pinterest_layout, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					convertView = mInflater.inflate(R.layout.listitem_pinterest_banner, null);
					holderBanner = new ViewHolderBanner(convertView);
					convertView.setTag(holderBanner);
				}
			} else {
				if(type == TYPE1)
					holder = (ViewHolder) convertView.getTag();
				else
					holderBanner = (ViewHolderBanner) convertView.getTag();
			}

			User item = getItem(position);
			String headIcon = item.getHead_icon();
			int affinity = User.getAffinity(item);
			Long scanID = item.getOrgan_id();
			// Defaults to 1 when nothing is cached, and row 0 shows its label only when the cached
			// id differs from 1.
			Long acacheOrganId = 1L;
			String organId_old = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");
			if(!TextUtils.isEmpty(organId_old))
				acacheOrganId = Long.parseLong(organId_old);
			
			boolean isInOrgan = false;
			// A null organ_id never matches, so its label stays hidden.
			if(scanID != null && scanID.intValue() == acacheOrganId.intValue())
				isInOrgan = true;
			
			// Built by StringUtils.getImgAppendUrl from a fixed server base and the user's
			// head_icon.
			String headUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", headIcon);

			if (type == TYPE1){
				ImageLoader.getInstance().displayImage(headUrl, holder.ivHeadView,
						mOptions);
				// Affinity 101 shows the hot badge, and 100 hides it.
				holder.ivHot.setVisibility(affinity > 100 ? View.VISIBLE : View.GONE);
				if(position == 0)
				{
					holder.tvInOrgan.setVisibility((acacheOrganId != 1) ? View.VISIBLE : View.GONE);
				}else
					holder.tvInOrgan.setVisibility(isInOrgan ? View.VISIBLE : View.GONE);
			}
			else{
				holderBanner.ivHeadView.setImageResource(R.drawable.bg_pinterest_banner);
			}

			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			// Only position 1, the banner placeholder, uses the banner layout.
			return (position != 1) ? TYPE1 : TYPE2;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		class ViewHolderBanner {
			public ViewHolderBanner(View view)
			{
				ButterKnife.inject(this, view);
			}
			@InjectView(R.id.iv_pinterest_banner_view) ImageView ivHeadView;
		}

		class ViewHolder {
			public ViewHolder(View view)
			{
				ButterKnife.inject(this, view);
			}
			@InjectView(R.id.iv_pinterest_hot) ImageView ivHot;
			@InjectView(R.id.tv_pinterest_isinorgan) TextView tvInOrgan;
			@InjectView(R.id.iv_pinterest_head_view) ImageView ivHeadView;
		}
	}

	@Override
	public void onItemClick(
			PLA_AdapterView<?> parent,
			View view, int position, long id) {
		// The click position runs one ahead of the adapter index. Tapping position 3 gives index
		// 2, the first fetched user, while index 1, the banner, opens nothing.
		int dataIndex = position - 1;
		if(dataIndex != 1){
			User item = mAdapter.getItem(dataIndex);
			if(item != null && item.getM_id() != null)
			{
				// Index 0 holds the current user, so tapping it opens that user's own detail
				// screen.
				Long showUserId = User.getUserMId(item);
				UserDetailActivity.startUserShowActivity(mContext, showUserId);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.titlebar_left_tv:
			intent = new Intent(activity,InvitationCityChangeActivity.class);
			// The request code 1015 is matched in onActivityResult.
			startActivityForResult(intent, 1015);
			break;
		case R.id.titlebar_right_tv:
			// With a cached scan id the table map opens for it; otherwise the scan tab is shown.
			String QRCode =  ACache.get(mContext).getAsString("Main.barScanIdKey");
			if (!TextUtils.isEmpty(QRCode))
				BarTableSkyMapActivity.showSkyMap(mContext, QRCode, false);
			else {
				UIHelper.showScanTab(getActivity(), false);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked: any result with a non-empty city extra renames the label
		// and reloads from page 0.
		if(requestCode == 1015)
		{
			if(data!=null)
			{
				String city = data.getStringExtra("CITY_CHANGE_RESULT_EXTRA");
				if(!TextUtils.isEmpty(city))
				{
					CityName = city;
					tvLeftText.setText(CityName);
					
					onRefresh();
				}
			}else
			{
				System.out.println("data==null");
			}
		}
		// Runs for every request code, including 1015.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
