/*
 * Shows a pull-to-refresh list of bars fetched page by page from the server, with a search box
 * that filters by the typed city, a title bar with an optional scan button, and a collect toggle
 * on each row. onCreateView injects the views, and initView fills the list first from a disk
 * cache. lazyLoad then triggers the first refresh only once. onRefresh, onLoadMore and the search
 * click all go through getData, whose callback rewrites barListData and currPage and redraws the
 * adapter. The inner adapter renders rows and sends collect or uncollect requests, updating the
 * shown entity in place on success.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.BarEntity;
import com.elmetia.barchat.entity.BarListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarRequestEntity;
import com.elmetia.barchat.entity.request.CollectOrganRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户
 * 
 */
public class BarListFragment extends BaseLazyLoadFragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnClickListener {

	private String tag = "BarListFragment";

	private View contentView;

	private Activity context;

	private JazzyListView mListView;

	/**
	 * Backing list shared by the fragment and its adapter through the constructor. It is only
	 * cleared and appended to, never replaced, so each change must be followed by
	 * adapter.notifyDataSetChanged.
	 */
	private ArrayList<BarEntity> barListData = new ArrayList<BarEntity>();
	private BarListAdapter adapter;

	/**
	 * Zero-based index of the page last requested. onLoadMore increments it before the request,
	 * and the failure paths in getData step it back.
	 */
	private int currPage = 0;
	/**
	 * Rows asked for per page. The pageSize in the server's reply, not this field, decides whether
	 * load-more stays enabled.
	 */
	private int pageSize = 8;

	private ACache aCache;

	@InjectView(R.id.titlebar_right_noty_imgbutn)
	View NotiButn;

	@InjectView(R.id.titlebar_right_imgbutn_default_scan)
	View scanButn;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	private TextView hintTv;

	/**
	 * title and scanBarVisible must be set before onCreateView to take effect, because initView
	 * reads each of them once; a null title falls back to R.string.maintab_bar.
	 */
	private String title;
	/**
	 * 是否显示scan
	 */
	private boolean scanBarVisible = true;
	
	ImageView ivSearch;

	Handler handler;

	/**
	 * Opens the scan screen only when User.getSavedUser reports a saved user; otherwise it shows
	 * the not-logged-in dialog.
	 */
	@OnClick(R.id.titlebar_right_imgbutn_default_scan)
	void showScan(View v) {
		if (User.getSavedUser(context)) {
			UIHelper.showScanTab(getActivity(), false);
		} else {
			NoLoginDialog.showNoLoginDialog(activity);
		}
	}

	public BarListFragment() {

	}
	
	/**
	 * Reads the cached list under barDataSavedKey, creating aCache lazily from context, so
	 * onAttach must have run. It returns null when nothing is cached, and also when the read or
	 * cast throws, since the exception is only printed.
	 */
	public ArrayList<BarEntity> getSavedBarData(){
		if(aCache==null){
			aCache = ACache.get(context);
		}
		ArrayList<BarEntity> barData = null;
		try {
			barData = (ArrayList<BarEntity>) aCache.getAsObject(barDataSavedKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return barData;
	}
	
	private final String barDataSavedKey = "BarListFragment.barDataSavedKey";
	/**
	 * 60*60*24 = 86400, passed as the lifetime argument of aCache.put.
	 */
	private int saveTime = 60*60*24;
	/**
	 * Stores the whole current barListData under one key, replacing the previous entry. getData
	 * calls it only after a successful page leaves the list non-empty, so after a load-more the
	 * cache holds every page loaded so far.
	 */
	public void savdBarData(){
		if(aCache==null){
			aCache = ACache.get(context);
		}
		aCache.put(barDataSavedKey, barListData, saveTime);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isScanBarVisible() {
		return scanBarVisible;
	}

	public void setScanBarVisible(boolean scanBarVisible) {
		this.scanBarVisible = scanBarVisible;
	}

	public static BarListFragment newInstance() {
		BarListFragment barFragment = new BarListFragment();
		return barFragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.e("barlist visible ："+isVisibleToUser);
	}

	@Override
	public void onAttach(Activity activity) {
		LogUtil.i(tag, "onAttach()");
		super.onAttach(activity);
		// Kept as the Context for the cache, adapter, toasts and network requests.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.e("barlist onCreateView");

		contentView = inflater.inflate(R.layout.fragment_barlist_hint_layout, null);
		// Injection must come before initView, which at once dereferences the injected tv_title,
		// NotiButn and scanButn.
		ButterKnife.inject(this, contentView);
		initView(contentView);
		prepared();
		return contentView;
	}

	@Override
	public void onResume() {
		LogUtil.e("barlist onResume");
		super.onResume();
	}

	/**
	 * Sets up the title bar, loading dialog, search box, empty hint and list. Pull-to-load-more
	 * starts disabled and only a server reply turns it on.
	 */
	private void initView(View v) {
		if (title == null) {
			title = getString(R.string.maintab_bar);
		}
		tv_title.setText(title);
		NotiButn.setVisibility(View.GONE);
		scanButn.setVisibility(scanBarVisible ? View.VISIBLE : View.GONE);

		aCache = ACache.get(context);
		mDialog = new LoadingDialog(getActivity());
		mDialog.setCancelable(true);
		
		actv_input = (AutoCompleteTextView) v.findViewById(R.id.actv_search_input);
		hintTv = (TextView) v.findViewById(R.id.fragmen_empty_hint_tv);
		hintTv.setText("没有找到相关商户~");
		hintTv.setVisibility(View.GONE);
		
		ivSearch = (ImageView) v.findViewById(R.id.iv_search_butn);
		ivSearch.setOnClickListener(this);
		
		
		mListView = (JazzyListView) v.findViewById(R.id.fragment_listview);
		adapter = new BarListAdapter(context, barListData, R.drawable.bg_default_empty_img);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);

		// Cached bars are shown at once so the list is not blank before the first reply; the first
		// page-0 reply clears them again.
		ArrayList<BarEntity> barData = getSavedBarData();
		if(barData!=null && !barData.isEmpty()){
			barListData.addAll(barData);
			mListView.setPullLoadEnable(false);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Set by the first getData call. lazyLoad checks it so the automatic refresh happens once per
	 * fragment instance; later loads come only from pull gestures or search.
	 */
	private boolean queryedBarList = false;
	/**
	 * Sends one page request for currPage, and with queryByCity the trimmed search-box text is
	 * added as the city. Load-more is disabled until the reply decides whether another page
	 * exists, so a second load-more cannot fire while one is pending.
	 */
	private void getData(boolean queryByCity) {
		queryedBarList = true;
		mListView.setPullLoadEnable(false);
		MainActivity.isCityChange = false;
		// Only page-0 requests (refresh or search) show the loading dialog; load-more requests
		// show none.
		if (currPage == 0) {
			mDialog.show();
		}

		BarRequestEntity requestBarEntity = new BarRequestEntity();
		requestBarEntity.setPageSize(pageSize);
		requestBarEntity.setCurrentPage(currPage);
		requestBarEntity.setM_id(User.getCachedCurrUser().getM_id());
		// Location is optional; without Appdatas.location the request carries no coordinates.
		if (Appdatas.location != null) {
			double longitude = Appdatas.location.getLongitude();
			double latitude = Appdatas.location.getLatitude();
			requestBarEntity.setLatitude(latitude);
			requestBarEntity.setLongitude(longitude);
		}
		if (queryByCity) {
			String city = actv_input.getText().toString().trim();
			requestBarEntity.setCity(city);
		}

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {

				// On every reply, whether it succeeds, fails or throws, the dialog is dismissed
				// and both pull indicators are stopped.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				mListView.stopLoadMore();
				mListView.stopRefresh();

				System.out.println(result);

				// The page comes from the request object handed back to the callback rather than
				// from currPage, which onRefresh or search may have reset since the request was
				// sent.
				BarRequestEntity requestBarEntity = (BarRequestEntity) requestObject;
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						// 刷新
						if (requestBarEntity.getCurrentPage() == 0) {
							// A page-0 reply replaces the list: existing rows, cached ones
							// included, are cleared before the new page is appended.
							barListData.clear();
							adapter.notifyDataSetChanged();
						}
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {
							BarListResultEntity barListResultEntity = JSONObject
									.parseObject(barData,
											BarListResultEntity.class);
							ArrayList<BarEntity> clubList = barListResultEntity
									.getClubList();
							String url_img = barListResultEntity.getUrl_img();
							String url_web = barListResultEntity.getUrl_web();
							// The reply carries the image and web base URLs once for the whole
							// page. They are copied onto each entity so every row can build its
							// full image URL on its own.
							for (BarEntity barEntity : clubList) {
								barEntity.setUrl_img(url_img);
								barEntity.setUrl_web(url_web);
							}
							// When present, the server's page number overrides the local counter.
							if (barListResultEntity.getCurrentPage() != null) {
								currPage = barListResultEntity.getCurrentPage();
							}
							// For example, with a reply pageSize of 8, a reply of 8 rows keeps
							// load-more on, while 5 rows turns it off as the last page.
							mListView.setPullLoadEnable(clubList.size() >= barListResultEntity
									.getPageSize());
							barListData.addAll(clubList);
							adapter.notifyDataSetChanged();
							
							
							if (!barListData.isEmpty()) {
								savdBarData();
							}
						}

					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, context.getString(R.string.query_failed) +" "+errorMsg);
						// Undoes the onLoadMore increment so the same page is asked for again next
						// time, and re-enables load-more. A failed page 0 stays at 0 with
						// load-more off.
						if (currPage > 0) {
							currPage--;
							mListView.setPullLoadEnable(true);
						}
					}
				} catch (Exception e) {

					ToastUtil.showShort(context, R.string.query_failed);
					// Same rollback as the failure branch, but computed from the request's page,
					// and the toast shows only the generic failure text.
					if (requestBarEntity.getCurrentPage() > 0) {
						currPage = requestBarEntity.getCurrentPage() - 1;
						mListView.setPullLoadEnable(true);
					}

				}
				// The empty hint shows whenever the adapter has no rows after a reply, including
				// after a failed first load.
				if(hintTv!=null){
					hintTv.setVisibility(adapter.getCount()>0?View.GONE:View.VISIBLE);
				}
			}
		};

		NetRequests.requestBarListInfo(context, requestBarEntity,
				resultProcessor);
	}

	@Override
	public void onRefresh() {
		// Restarting at page 0 makes getData show the loading dialog and clear the list when the
		// reply arrives; the old rows stay visible until then.
		currPage = 0;
		mListView.setPullLoadEnable(false);
		getData(false);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent, and getData's failure paths undo this.
		currPage++;
		getData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the clicked row position before indexing barListData, so row 1 opens
		// the first bar.
		BarEntity barEntity = barListData.get(position - 1);
		UIHelper.showBarDetails(context,barEntity);
	}

	/*
	 * 
	 * 商吧
	 */
	public class BarListAdapter extends AdapterBase<BarEntity> {

		/**
		 * One listener shared by every row, which reads the row's position from the CheckBox tag
		 * set in getView. Checking sends type 2 and unchecking sends type 3 for the current user's
		 * m_id.
		 */
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				Integer postion = (Integer) buttonView.getTag();
				BarEntity barEntity = datas.get(postion);

				if (isChecked) {
					addBar2Collect(User.getCachedCurrUser().getM_id(), 2,
							barEntity);
				} else if (!isChecked) {
					addBar2Collect(User.getCachedCurrUser().getM_id(), 3,
							barEntity);
				}
			}

		};

		public BarListAdapter(Context context, List<BarEntity> datas,
				int defdefaultRes) {
			super(context, datas, defdefaultRes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.listitem_for_bar_list, parent, false);
				viewHolder.barImg = (ImageView) convertView
						.findViewById(R.id.bar_item_img);
				viewHolder.barName = (TextView) convertView
						.findViewById(R.id.bar_listitem_name);
				viewHolder.barDistance = (TextView) convertView
						.findViewById(R.id.bar_distance_tv);
				viewHolder.barCollection = (CheckBox) convertView
						.findViewById(R.id.bar_listitem_right_collected);
				viewHolder.barType = (TextView) convertView
						.findViewById(R.id.bar_listitem_right_type_tv);
				viewHolder.barRattingBar = (RatingBar) convertView
						.findViewById(R.id.bar_ratingbar);
				viewHolder.barAddress = (TextView) convertView.findViewById(R.id.bar_address_tv);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			BarEntity item = (BarEntity) getItem(position);
			ImageLoader.getInstance().displayImage(
					StringUtils.getImgAppendUrl(item.getUrl_img(),
							item.getOrgan_logo()), viewHolder.barImg, options);
			viewHolder.barCollection.setTag(position);
			// The listener is detached before setChecked below, so restoring a recycled row's
			// checked state sends no collect request. It is attached again at the end of getView.
			viewHolder.barCollection.setOnCheckedChangeListener(null);
			viewHolder.barName.setText(item.getAbbr_name());
			viewHolder.barAddress.setText(item.getAddress());
			if(item.getDistancefromcurrentlocation()!=null){
				viewHolder.barDistance.setVisibility(View.VISIBLE);
				// The distance is divided by 1000 and formatted with 2 passed to formatDouble. For
				// example, 1534 becomes 1.534 before formatting and is shown with a KM suffix;
				// rows without a distance hide the field.
				double distance = StringUtils.formatDouble(2,item.getDistancefromcurrentlocation()/1000.0);
				viewHolder.barDistance.setText(distance+"KM");
			}else{
				viewHolder.barDistance.setVisibility(View.GONE);
			}
			viewHolder.barType.setText(item.getBarType());
			viewHolder.barRattingBar.setRating(item.getHot_degree());
			// A bar counts as collected when its m_id equals the current user's m_id.
			// addBar2Collect's callback sets or clears that m_id to keep this in step.
			viewHolder.barCollection.setChecked(item.getM_id() != null
					&& item.getM_id().equals(User.getCachedCurrUser().getM_id()));
			viewHolder.barCollection.setOnCheckedChangeListener(listener);

			return convertView;
		}

		/**
		 * 
		 * @param m_id
		 *            操作用户id
		 * @param type
		 *            1.收藏商吧 2 2.取消收藏 3
		 * @param barEntity
		 */
		public void addBar2Collect(Long m_id, Integer type, BarEntity barEntity) {
			// The entity travels inside the request, so the callback updates the same object the
			// list shows without looking up its position again.
			CollectOrganRequst collectOrganRequst = new CollectOrganRequst();
			collectOrganRequst.setM_id(m_id);
			collectOrganRequst.setType(type);
			collectOrganRequst.setOrgan_id(barEntity.getId());
			collectOrganRequst.setBarEntity(barEntity);

			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {

					System.out.println(result);
					try {
						CollectOrganRequst collectOrganRequst = (CollectOrganRequst) requestObject;

						NetResultDataEntity resultEntity = NetResultDataEntity
								.parseDataResultEntity(result);
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							boolean collected = false;
							BarEntity barEntity = collectOrganRequst
									.getBarEntity();
							// A successful collect also stores the unread-dot flag through
							// Constant.Seve_config and broadcasts the GIFT.unreaddot action.
							if (collectOrganRequst.getType().intValue() == 2) {// 收藏成功
								ToastUtil.showShort(context,
										R.string.collec_success);
								// 消息提醒
								Constant.Seve_config(context,
										"COLLECT.unreaddot", "COLLECT.unreaddot");
								Intent intent = new Intent();
								intent.setAction("GIFT.unreaddot");
								context.sendBroadcast(intent);
								collected = true;
							} else if (collectOrganRequst.getType().intValue() == 3) {
								ToastUtil.showShort(context,
										R.string.collec_dis_success);
								collected = false;
							}
							if (barEntity != null) {
								barEntity
										.setM_id(collected ? User
												.getCachedCurrUser().getM_id()
												: null);
							}
						} else {
							String errorMsg = NetResultDataEntity
									.getErrorMsg(resultEntity);
							ToastUtil.showShort(context,
									context.getString(R.string.action_fail)
											+ " "
											+ StringUtils.doNullStr(errorMsg));
						}
						// Redrawing after every outcome resets each CheckBox from its entity's
						// m_id. A failed request therefore flips the box back to its previous
						// state.
						BarListAdapter.this.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showShort(context, R.string.action_fail);
						BarListAdapter.this.notifyDataSetChanged();
					}
				}
			};

			NetRequests.requestCollectOrgan(context, collectOrganRequst,
					resultProcessor);
		}

		class ViewHolder {
			ImageView barImg;
			TextView barName;
			TextView barDistance;
			TextView barType;
			RatingBar barRattingBar;
			CheckBox barCollection;
			TextView barAddress;
		}
	}
	
	@Override
	public void onDestroy() {
		// Clearing the shared list also empties the adapter's data.
		if(barListData!=null){
			barListData.clear();
		}
		super.onDestroy();
	}
	
	AutoCompleteTextView actv_input;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_butn:
			
			// A search starts over with page 0, an empty list and load-more disabled, before
			// getData(true) sends the city filter.
			currPage = 0;
			barListData.clear();
			mListView.setPullLoadEnable(false);
			adapter.notifyDataSetChanged();
			
			getData(true);
			break;
		}
	}

	@Override
	protected void lazyLoad() {
		// Runs onRefresh only while no request has been made yet.
		if(!queryedBarList){
			onRefresh();
		}
	}
}
