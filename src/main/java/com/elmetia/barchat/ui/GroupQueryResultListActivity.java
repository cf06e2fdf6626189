/*
 * Searches groups by keyword and shows the results in a paged pull-to-refresh list. Every edit of
 * the search box resets paging and calls getData, which sends a list request and appends the
 * parsed entries to datas, the list the adapter reads. A sequence counter makes only the newest
 * request's response change the list. Each row's checkbox sends a collect request (type 2) or an
 * uncollect request (type 3). A successful reply updates the row entity's m_id, which getView then
 * reads to redraw the checkbox.
 */
package com.elmetia.barchat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.elmetia.barchat.ui.base.SwipeBackBaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupQueryResultListActivity extends SwipeBackBaseActivity implements View.OnClickListener,XListView.IXListViewListener,AdapterView.OnItemClickListener{
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView hintTv;
	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.query_group_edt)
	EditText groupQuery;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	/**
	 * Intent extra key for the initial search text. startGroupQueryResultList writes it and
	 * initView reads it.
	 */
	private static String KEY_LABLE_NAME = "GroupQueryResultListActivity.KEY_LABLE_NAME"; 
	
	/**
	 * Shared backing list: the adapter displays it directly, onRefresh clears it, responses append
	 * to it, and onItemClick and the checkbox listener index into it.
	 */
	private List<BarEntity> datas = new ArrayList<BarEntity>();
	private GroupListAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Zero-based page sent with each request. onLoadMore raises it, a failed response lowers it,
	 * and a successful response may overwrite it with the server's page.
	 */
	private int currPage = 0;
	private int pageSize = 15;
	private String currKeyWord;
	/**
	 * Raised once per getData call. A response whose captured value no longer matches is dropped.
	 * For example, typing "a" then "ab" quickly gives the requests 1 and 2, so a late reply to 1
	 * is ignored.
	 */
	private int requestSeq = 0;
	
	public static void startGroupQueryResultList(Context ctx,String lableName){
		Intent intent = new Intent(ctx, GroupQueryResultListActivity.class);
		// An empty or null label leaves the extra out, so initView does not prefill the box.
		if(!TextUtils.isEmpty(lableName)){
			intent.putExtra(KEY_LABLE_NAME, lableName);
		}
		ctx.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_qurygroup_result_layout);
		// Must run after setContentView, because the injector looks views up in the layout just
		// set.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("搜索群组");
		hintTv.setText("没有找到相关群组~");
		
		titleRightTvDefaultGone.setVisibility(View.GONE);
		titleRightTvDefaultGone.setEnabled(false);
		hideScanNotiButn();
		
		// The adapter wraps datas itself, so changing datas and then calling notifyDataSetChanged
		// is enough to refresh the rows.
		adapter = new GroupListAdapter(mActivity,datas, com.global.barchat.R.drawable.bg_default_empty_img);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a response shows a full page.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		mListView.setTransitionEffect(Constant.listview_animation);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查找群组");
		progressDialog.setCancelable(true);
		
		groupQuery.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String searchInfo = s.toString();
				boolean isEmpty = TextUtils.isEmpty(searchInfo);
				// Pull-to-refresh is enabled only while the box is empty. Typed text is searched
				// by the watcher itself.
				mListView.setPullRefreshEnable(isEmpty);
				if(isEmpty){
					mListView.setPullLoadEnable(false);
				}else{
					// Puts the cursor at the end, which matters when the text is set in code from
					// the intent extra.
					groupQuery.setSelection(searchInfo.length());
				}
				currKeyWord = searchInfo;
				onRefresh();
			}
		});
		
		Intent intent = getIntent();
		if(intent.hasExtra(KEY_LABLE_NAME)){
			String key = intent.getStringExtra(KEY_LABLE_NAME);
			// setText fires afterTextChanged, so a prefilled label starts the first search without
			// an explicit call.
			groupQuery.setText(key);
		}
	}

	@Override
	public void onRefresh() {
		currPage = 0;
		datas.clear();
		mListView.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onLoadMore() {
		currPage += 1;
		getData();
	}
	/**
	 * Stops both list indicators and disables load-more. The response handler decides whether
	 * load-more comes back.
	 */
	private void getData(){
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView.setPullLoadEnable(false);
		MainActivity.isCityChange = false;
			 
		// The blocking dialog is shown only for a first-page search, not for load-more.
		if (currPage == 0) {
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
		BarRequestEntity requestBarEntity = new BarRequestEntity();
		requestBarEntity.setPageSize(pageSize);
		requestBarEntity.setCurrentPage(currPage);
		// The search keyword is carried in the request's city field.
		requestBarEntity.setCity(currKeyWord);
		requestBarEntity.setM_id(User.getCachedCurrUser().getM_id());
		// The sequence number is captured before sending, so the callback can compare it with the
		// counter when the reply arrives.
		final int thisRequestSeq = ++requestSeq;
		// Coordinates are added only when a location is cached. Otherwise the request goes out
		// without them.
		if (Appdatas.location != null) {
			double longitude = Appdatas.location.getLongitude();
			double latitude = Appdatas.location.getLatitude();
			requestBarEntity.setLatitude(latitude);
			requestBarEntity.setLongitude(longitude);
		}
		
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// Only the most recent request may update the list.
				if (thisRequestSeq != requestSeq) {
					return;
				}
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				mListView.stopLoadMore();
				mListView.stopRefresh();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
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
							// Every entry gets the list-level image and web base URLs. getView
							// combines url_img with each entry's cover path.
							for (BarEntity barEntity : clubList) {
								barEntity.setUrl_img(url_img);
								barEntity.setUrl_web(url_web);
							}
							// The server's page number, when present, replaces the local count.
							if (barListResultEntity.getCurrentPage() != null) {
								currPage = barListResultEntity.getCurrentPage();
							}
							// Load-more is enabled only when the page came back full. With a page
							// size of 15, 15 entries enable it and 9 disable it.
							mListView.setPullLoadEnable(clubList.size() >= barListResultEntity.getPageSize());
							datas.addAll(clubList);
							adapter.notifyDataSetChanged();
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, getString(R.string.query_failed)
								+ " " + errorMsg);
						// Steps the page back after a server error so the next load-more asks for
						// the same page again. Page 0 stays at 0.
						if (currPage > 0) {
							currPage -= 1;
						}
					}
				} catch (Exception e) {
					// A parse failure shows a toast, but currPage is not stepped back on this
					// path.
					ToastUtil.showShort(mActivity, R.string.query_failed);
				}
				// The empty hint follows the adapter's count, so it also shows after an error
				// leaves the list empty.
				if(hintTv != null) 
					hintTv.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			}
		};
		
		NetRequests.requestBarListInfo(mActivity, requestBarEntity, resultProcessor);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // The click position is shifted down by one before indexing datas, so position 1 opens the
        // first entry.
        BarEntity barEntity=datas.get(position-1);
        UIHelper.showBarDetails(mActivity, barEntity);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		titleRightTvDefaultGone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is handled here. Clicks on any other view fall through to the
		// default case.
		case com.global.barchat.R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}
	public class GroupListAdapter extends AdapterBase<BarEntity> {

		public GroupListAdapter(Context context, List<BarEntity> datas,
				int defaultImgRes) {
			super(context, datas, defaultImgRes);
		}

		class ViewHolder {
			ImageView barImg;
			TextView barName;
			TextView barType;
			TextView barDistance;
			CheckBox barCollection;
			RatingBar barRattingBar;
		}

		/**
		 * The checkbox tag holds the row position set in getView. Checking sends type 2 (collect)
		 * and unchecking sends type 3 (uncollect) for that entity.
		 */
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Integer postion = (Integer) buttonView.getTag();
				BarEntity barEntity = datas.get(postion);

				if (isChecked ) {
					collectOrgan(User.getCachedCurrUser().getM_id(),
							2, barEntity);
				} else if(!isChecked)  {
					collectOrgan(User.getCachedCurrUser().getM_id(),
							3, barEntity);
				}
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled row reuses the holder stored in its tag instead of searching the layout
			// again.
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
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final BarEntity item = (BarEntity) getItem(position);
			ImageLoader.getInstance().displayImage(
					StringUtils.getImgAppendUrl(item.getUrl_img(),
							item.getOrgan_front_cover()),
					viewHolder.barImg, options);

			// The listener is removed before setChecked and attached again afterwards. Otherwise
			// recycling a row would fire collect or uncollect requests for it.
			viewHolder.barCollection.setTag(position);
			viewHolder.barCollection.setOnCheckedChangeListener(null);

			viewHolder.barName.setText(item.getAbbr_name());
			if (item.getDistancefromcurrentlocation() != null) {
				viewHolder.barDistance.setVisibility(View.VISIBLE);
				// The raw distance is divided by 1000 before formatting and shown with a km
				// suffix, so 1234 becomes 1.234 before StringUtils.formatDouble(2, ...).
				double distance = StringUtils.formatDouble(2,
						item.getDistancefromcurrentlocation() / 1000d);
				viewHolder.barDistance.setText(distance + "km");
			} else {
				viewHolder.barDistance.setVisibility(View.INVISIBLE);
			}
			viewHolder.barType.setText(item.getBarType());
			viewHolder.barRattingBar.setRating(item.getHot_degree().intValue()); // 设置评分
			// Shown as collected only when the entity's m_id equals the current user's id. A null
			// m_id means not collected.
			viewHolder.barCollection.setChecked(item.getM_id() != null && item.getM_id().equals(User
					.getCachedCurrUser().getM_id()));
			viewHolder.barCollection.setOnCheckedChangeListener(listener);
			return convertView;
		}

		/**
		 * The entity travels in the request so the callback can update the same object the row
		 * shows.
		 */
		public void collectOrgan(Long m_id, Integer type, BarEntity barEntity) {
			CollectOrganRequst collectOrganRequst = new CollectOrganRequst();
			collectOrganRequst.setM_id(m_id);
			collectOrganRequst.setType(type);
			collectOrganRequst.setOrgan_id(barEntity.getId());
			collectOrganRequst.setBarEntity(barEntity);
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result, int connectionType,
						Object requestObject) {
					System.out.println(result);
					try {
						CollectOrganRequst collectOrganRequst = (CollectOrganRequst) requestObject;
						NetResultDataEntity resultEntity = NetResultDataEntity
								.parseDataResultEntity(result);
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							BarEntity barEntity = ((CollectOrganRequst) requestObject)
									.getBarEntity();
							boolean collected = false;
							// A successful collect shows a toast, saves a config flag and sends a
							// broadcast. A successful uncollect only shows a toast.
							if (collectOrganRequst.getType().intValue() == 2) {
								ToastUtil.showShort(context,
										R.string.collec_success);
								Constant.Seve_config(context,
										"COLLECT.unreaddot",
										"COLLECT.unreaddot");
								Intent intent1 = new Intent();
								intent1.setAction("GIFT.unreaddot");
								sendBroadcast(intent1);
								collected = true;
							} else if (collectOrganRequst.getType().intValue() == 3) {
								ToastUtil.showShort(context,
										R.string.collec_dis_success);
							}
							// 更新数据
							if (barEntity != null) {
								// Stores the user id after a collect and null after an uncollect,
								// which getView turns into the checkbox state.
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
											+ " " + StringUtils.doNullStr(errorMsg));
						}
						// Redraws the rows in every case. After a failure the entity's m_id is
						// unchanged, so the checkbox goes back to its previous state.
						notifyDataSetChanged();
					} catch (Exception e) {
						ToastUtil.showShort(context, R.string.action_fail);
						notifyDataSetChanged();
					}
				}
			};
			NetRequests.requestCollectOrgan(context, collectOrganRequst,
					resultProcessor);
		}
	}
}
