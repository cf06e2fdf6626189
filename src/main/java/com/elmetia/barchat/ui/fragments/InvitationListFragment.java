/*
 * Shows a paged, pull-to-refresh list of invitations under a header with a city label, a search
 * button and four filter tabs, and lets the user like or unlike an entry. onCreateView binds views
 * and calls initView, which wires the header, builds the adapter and selects the first tab. Tab
 * changes, pull-down, city changes and load-more all reset or advance currPage and then call
 * getInvatationData. That method's callback either replaces (page 0) or appends to the shared
 * datas list, then toggles load-more and the empty hint. onPraise sends a like toggle and patches
 * the tapped entity in place before redrawing.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.InvitationListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.entity.request.InvitationListRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.invitation.InvitationCityChangeActivity;
import com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity;
import com.elmetia.barchat.ui.invitation.InvitationSearchActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvitationListFragment extends BaseFragment implements
		XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Binds InvitationEntity rows to listitem_for_invitation_item views; its click handlers reach
	 * back into the enclosing fragment for mAdapter, selectedActEntity, onPraise and actTypeArr.
	 */
	class InvitationAdapter extends AdapterBase<InvitationEntity> {
		/**
		 * Holds a row's widgets so a recycled row view is rebound without searching its hierarchy
		 * again; ButterKnife fills every annotated field in the constructor.
		 */
		class ViewHolder {

			@InjectView(R.id.invitation_pushhead_icon_iv)
			ImageView ivPushHead;
			@InjectView(R.id.invitation_apply_num_tv)
			TextView tvApplyNum;
			@InjectView(R.id.invitation_time_tv)
			TextView tvInvitationTime;
			@InjectView(R.id.invitation_push_bg_iv)
			ImageView ivInvitationBg;
			@InjectView(R.id.invitation_address_tv)
			TextView tvInvitationAddress;
			@InjectView(R.id.invitation_title_tv)
			TextView tvInvitationTitle;
			@InjectView(R.id.invitation_pushname_tv)
			TextView tvPushName;
			@InjectView(R.id.invitation_orgtype_tv)
			TextView tvOrgType;
			@InjectView(R.id.invitation_auth_tv)
			TextView tvInvitationAuth;
			@InjectView(R.id.invitation_praise_num_tv)
			TextView tvPraiseNum;
			@InjectView(R.id.invitation_praise_butn)
			View butnPraise;
			@InjectView(R.id.invitation_praise_state)
			TextView tvPraiseState;

			@InjectView(R.id.invitation_content_view)
			View contentView;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}

		}

		public InvitationAdapter(Context context, List<InvitationEntity> datas) {
			super(context, datas);
		}

		public InvitationAdapter(Context context, List<InvitationEntity> datas,
				int defaultImgRes) {
			super(context, datas, defaultImgRes);
		}

		/**
		 * Reuses convertView when given and reads its holder from the tag, otherwise inflates a
		 * row and stores a new holder in its tag, so every row reaching the else branch carries a
		 * holder. Every widget is then reset from the item, because a reused row still shows the
		 * previous item's values.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.listitem_for_invitation_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InvitationEntity item = (InvitationEntity) getItem(position);
			ArrayList<String> actimgList = item.getActImgList();
			String act_img = null;
			String[] sysImgUrl = NetRequestUrl.sysImgUrl;
			// Only the first entry of the image list is used as the background.
			if(!actimgList.isEmpty()){
				act_img = actimgList.get(0);
			}
			// "1" to "5" select one of the built-in system background images
			if(!TextUtils.isEmpty(act_img)){
				// For example "3" loads sysImgUrl[2]; any other non-empty value is treated as a
				// path and appended to the image server base.
				if (act_img.equals("1")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[0],
							holder.ivInvitationBg, options);
				} else if (act_img.equals("2")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[1],
							holder.ivInvitationBg, options);
				} else if (act_img.equals("3")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[2],
							holder.ivInvitationBg, options);
				}else if(act_img.equals("4")){
					ImageLoader.getInstance().displayImage(sysImgUrl[3],
							holder.ivInvitationBg, options);
				}
				else if(act_img.equals("5")){
					ImageLoader.getInstance().displayImage(sysImgUrl[4],
							holder.ivInvitationBg, options);
				}
				else {
					ImageLoader.getInstance().displayImage(
							StringUtils.getImgAppendUrl(
									"http://203.0.113.10:8088/app-global/",
									act_img),
							holder.ivInvitationBg, options);
				}
			}else{
				// An empty or missing background value is still passed to getImgAppendUrl instead
				// of skipping the load, so each bind issues a load for the background view.
				ImageLoader.getInstance().displayImage(
						StringUtils.getImgAppendUrl(
								"http://203.0.113.10:8088/app-global/",
								act_img),
						holder.ivInvitationBg, options);
			}
			
			
			// The gender flag picks both the avatar's display options and the icon drawn to the
			// right of the name.
			boolean isfemale = InvitationEntity.isFemale(item);
			String headicon = item.getHead_icon();
			String headURl = StringUtils.getImgAppendUrl(
					"http://203.0.113.10:8088/app-global/", headicon);
			ImageLoader.getInstance().displayImage(headURl,
					holder.ivPushHead,
					isfemale ? femaleCicleOptions : maleCicleOptions);
			holder.tvPushName.setText(StringUtils.doNullStr(item.getUsername()));
			holder.tvPushName
					.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							isfemale ? R.drawable.ico_female
									: R.drawable.ico_male, 0);

			holder.tvInvitationTitle.setText(StringUtils.doNullStr(item
					.getInfo_title()));
			holder.tvInvitationAddress.setText(StringUtils.doNullStr(item
					.getAddress()));
			Date start = item.getAct_pub_time();
			Date end = item.getAct_end_time();
			holder.tvInvitationTime.setText(TimeUtils.convertStartEndTime(
					start, end));
			holder.tvApplyNum
					.setText(String.valueOf(InvitationEntity.getJoinNum(item)));
			// A null praise count is shown as "0".
			Integer praiseNum = item.getPraise_num();
			String praiseNumStr = "0";
			if (praiseNum != null)
				praiseNumStr = String.valueOf(praiseNum);
			// act_type is a 1-based index into the seven labels of actTypeArr; a null type falls
			// back to 7, the last label, and type 3, for example, shows actTypeArr[2].
			Integer actType = item.getAct_type();
			if (actType == null) {
				actType = 7;
			}
			String actTypeName = actTypeArr[actType - 1];
			holder.tvOrgType.setText(actTypeName);
			holder.tvPraiseNum.setText(praiseNumStr);
			// Both the label and its left icon follow getIsPraised, so the row reflects the entity
			// fields that onPraise updates after a successful request.
			holder.tvPraiseState
					.setText(item.getIsPraised() ? "已喜欢" : "喜欢");
			holder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(
					item.getIsPraised() ? R.drawable.ic_act_liked
							: R.drawable.ic_act_unlike, 0, 0, 0);
			// The click listener looks up the item by this stored position at click time.
			holder.contentView.setTag(position);
			holder.contentView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int positions = (Integer) v.getTag();
					if (mAdapter != null && getItem(positions) != null) {
						InvitationEntity item = (InvitationEntity) getItem(positions);
						// The tapped entity is passed on only through the static
						// selectedActEntity; startComment receives just the context, so this
						// assignment must come before the start call.
						selectedActEntity = item;
						InvitationDetailCommentAcivity.startComment(mContext);

					}
				}
			});
			// The tag holds the publisher's m_id as a Long; when the entity has no m_id the tag is
			// null and the click does nothing.
			holder.ivPushHead.setTag(item.getM_id());
			holder.ivPushHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Long userId = (Long) v.getTag();
					if (userId != null) {
						UserDetailActivity.startUserShowActivity(mContext,
								userId);
					}
				}
			});
			// The entity itself is the tag, so onPraise edits the same instance held in datas and
			// the redraw picks up the change.
			holder.butnPraise.setTag(item);
			holder.butnPraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InvitationEntity itemEntity = (InvitationEntity) v.getTag();
					onPraise(itemEntity);
				}
			});
			return convertView;
		}

	}

	/**
	 * Static, so it outlives this fragment instance; it refers to the same object held in datas,
	 * so changes made through it appear here on the next redraw, such as the one in onResume.
	 */
	public static InvitationEntity selectedActEntity;

	/**
	 * Holds the header widgets bound from invitation_top_view_layout; topView keeps the root so
	 * initView can add it to the list as a header.
	 */
	class TopViewHolder {
		@InjectView(R.id.invitation_top_city_textview)
		TextView tvTopCity;
		@InjectView(R.id.invitation_top_search_butn)
		View butnTopSearch;
		@InjectView(R.id.invatation_top_view_radiogroup)
		RadioGroup rgTopView;
		@InjectView(R.id.invatation_top_view_radiobutn_1)
		RadioButton rbTopButton1;
		@InjectView(R.id.invatation_top_view_radiobutn_2)
		RadioButton rbTopButton2;
		@InjectView(R.id.invatation_top_view_radiobutn_3)
		RadioButton rbTopButton3;
		@InjectView(R.id.invatation_top_view_radiobutn_4)
		RadioButton rbTopButton4;

		View topView;

		public TopViewHolder(View topView) {
			ButterKnife.inject(this, topView);
			this.topView = topView;
		}

	}

	/**
	 * Backs the adapter; the list callback clears it for page-0 responses and appends each
	 * received entity.
	 */
	ArrayList<InvitationEntity> datas = new ArrayList<InvitationEntity>();
	InvitationAdapter mAdapter;
	/**
	 * Zero-based page index of the latest request: onRefresh sets 0, onLoadMore adds 1, and a
	 * failed later page rolls it back by 1.
	 */
	int currPage = 0;
	/**
	 * Page size sent with each request.
	 */
	int pageSize = 8;

	/**
	 * City picked in the city screen; once set it overrides the located city in every later
	 * request.
	 */
	String CityName;
	/**
	 * Set in onAttach, which runs before onCreateView, so the adapter and dialog built in initView
	 * get a non-null context.
	 */
	Context mContext;

	User mUser;

	/**
	 * Server time from the most recent successful list response; sent with requests for pages
	 * after the first and copied onto every received entity.
	 */
	Date firstPageTime;

	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvHint;

	private DisplayImageOptions headOptions;

	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;

	private TopViewHolder topViewHolder;

	/**
	 * Filter code sent as query_type, set by initTab from the checked tab.
	 */
	int queryType;

	public static InvitationListFragment newInstance() {

		InvitationListFragment fragment = new InvitationListFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_listview_with_empty_hint_layout, null);
		View topView = LayoutInflater.from(activity).inflate(
				R.layout.invitation_top_view_layout, null);
		topViewHolder = new TopViewHolder(topView);
		// Fills tvHint and mListView, which initView uses next; the header holder was bound
		// separately from its own inflated layout.
		ButterKnife.inject(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {

		// Its m_id is sent with list and like requests.
		mUser = User.getCachedCurrUser();
		headOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_head_default_male)
				.showImageForEmptyUri(R.drawable.ico_head_default_male)
				.showImageOnFail(R.drawable.ico_head_default_male)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();

		// Shows the located city when a location exists; a city chosen later replaces it in
		// onActivityResult.
		if (Appdatas.location != null) {
			topViewHolder.tvTopCity.setText(StringUtils.doNullStr(Appdatas.location
					.getCity()));
		}
		topViewHolder.tvTopCity.setOnClickListener(this);
		topViewHolder.butnTopSearch.setOnClickListener(this);

		// The list starts with 20 blank entities; the first successful page-0 response clears them
		// before real ones are added.
		for (int i = 0; i < 20; i++) {
			datas.add(new InvitationEntity());
		}
		mAdapter = new InvitationAdapter(mContext, datas,
				R.drawable.bg_default_empty_img);

		// Pull-down refresh is on from the start, while load-more stays off until a response
		// returns a full page.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setAdapter(mAdapter);
		mListView.addHeaderView(topViewHolder.topView);
		tvHint.setText("未查询到活动信息~");
		tvHint.setVisibility(View.GONE);
		mDialog = new LoadingDialog(mContext);
		topViewHolder.rgTopView
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						initTab(checkedId);

					}
				});
		// The tab array must be filled before initTab, since resetTabView calls setChecked on each
		// of its four elements.
		tabButns[0] = topViewHolder.rbTopButton1;
		tabButns[1] = topViewHolder.rbTopButton2;
		tabButns[2] = topViewHolder.rbTopButton3;
		tabButns[3] = topViewHolder.rbTopButton4;
		currPage = 0;
		// Selecting the first tab sets queryType 3 and calls onRefresh, which sends a page-0
		// request.
		initTab(R.id.invatation_top_view_radiobutn_1);
		getInvatationData();

	}

	/**
	 * Maps the checked id to a tab index and query type: button 1 gives index 0 and type 3, button
	 * 2 index 1 and type 2, button 3 index 2 and type 1, and button 4 index 3 and type 4. An
	 * unknown id keeps index 0 and leaves queryType as it was. Each call then rechecks the tabs
	 * and reloads from page 0.
	 */
	private void initTab(int checkedId) {
		int index = 0;
		switch (checkedId) {
		case R.id.invatation_top_view_radiobutn_1:
			index = 0;
			queryType = 3;
			break;
		case R.id.invatation_top_view_radiobutn_2:
			index = 1;
			queryType = 2;
			break;
		case R.id.invatation_top_view_radiobutn_3:
			index = 2;
			queryType = 1;
			break;
		case R.id.invatation_top_view_radiobutn_4:
			index = 3;
			queryType = 4;
			break;
		}
		resetTabView(index);
		onRefresh();
	}

	private RadioButton[] tabButns = new RadioButton[4];

	/**
	 * Checks the button at position and unchecks the other three; for position 2 only tabButns[2]
	 * stays checked.
	 */
	public void resetTabView(int position) {
		for (int i = 0; i < tabButns.length; i++) {
			boolean z = i == position ? true : false;
			tabButns[i].setChecked(z);
		}
	}

	/**
	 * Builds an InvitationListRequest from currPage, pageSize, queryType, the user id and the
	 * location, then sends it; the callback below merges the result into datas.
	 */
	private void getInvatationData() {
		// The loading dialog appears only for page 0, so load-more shows none.
		if (mDialog != null && !mDialog.isShowing()) {
			if (currPage == 0) {
				mDialog.show();
			}
		}
		// Load-more is disabled while a request runs; the callback turns it back on only when a
		// full page arrives or a later page fails.
		mListView.setPullLoadEnable(false);
		InvitationListRequest requestEntity = new InvitationListRequest();
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setQuery_type(queryType);
		requestEntity.setQuery_user_id(User.getUserMId(mUser));
		if (Appdatas.location != null) {
			BDLocation location = Appdatas.location;
			requestEntity.setLat(location.getLatitude());
			requestEntity.setLon(location.getLongitude());
			requestEntity.setCity_name(location.getCity());
		}
		// A chosen city overrides the located city name, while latitude and longitude still come
		// from the location.
		if (!TextUtils.isEmpty(CityName)) {
			requestEntity.setCity_name(CityName);
		}
		// Page-0 requests never carry firstPageTime; later pages send the time saved from the
		// previous response.
		if (firstPageTime != null && currPage != 0) {
			requestEntity.setFirstPageTime(firstPageTime);
		}
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				LogUtil.e(result);
				mListView.stopLoadMore();
				mListView.stopRefresh();
				// The page is read from the request object returned with the response, not from
				// currPage, which may have changed since sending.
				InvitationListRequest requestAct = (InvitationListRequest) requestObject;
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// A page-0 response replaces the list, dropping the blank placeholders or the
					// previous tab's items.
					if (requestAct.getCurrentPage() == 0) {
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					String data = resultEntity.getDatas();
					if (data != null) {
						InvitationListResultEntity AvtListEntity = JSONObject
								.parseObject(data,
										InvitationListResultEntity.class);
						firstPageTime = AvtListEntity.getCurrent_time();
						ArrayList<InvitationEntity> activityList = AvtListEntity
								.getActivityList();
						if (activityList != null) {
							if (activityList.size() > 0) {
								for (InvitationEntity invitationEntity : activityList) {
									invitationEntity.setFirstpagetime(firstPageTime);
									datas.add(invitationEntity);
								}
								mAdapter.notifyDataSetChanged();
							}
							// Load-more stays on only after a full page: if the server reports a
							// page size of 8, a response of 8 items enables it and one of 5
							// disables it. A null activity list leaves it off.
							mListView.setPullLoadEnable(activityList.size() >= AvtListEntity
									.getPageSize());
						}
					}
				} else {
					String error = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mContext, error);
					// A failed later page rolls currPage back and re-enables load-more, so the
					// next pull retries the same page: if page 2 fails, currPage becomes 1, and
					// the next onLoadMore asks for page 2 again. A failed page 0 leaves load-more
					// off.
					if (currPage > 0) {
						currPage--;
						mListView.setPullLoadEnable(true);
					}
				}
				// The empty hint is shown only when the adapter reports no items, after either
				// success or failure.
				tvHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE
						: View.VISIBLE);
			}
		};
		NetRequests.requestActList(mContext, requestEntity, resultProcessor);
	}

	/**
	 * Labels for act_type values 1 to 7, indexed by act_type minus one in getView.
	 */
	String[] actTypeArr = new String[] { "聚会", "夜店", "运动", "户外", "电影",
			"音乐", "其他" };

	/**
	 * Sends a type-3 follow request for the entity; an entity already liked gets is_delete 1, so
	 * the same button toggles between like and unlike.
	 */
	void onPraise(final InvitationEntity ActEntity) {
		ActFollowRequest requestEntity = new ActFollowRequest();
		requestEntity
				.setAct_publish_m_id(ActEntity.getM_id() == null ? null
						: ActEntity.getM_id());
		requestEntity.setAct_follow_m_id(mUser.getM_id() == null ? null : mUser
				.getM_id());
		requestEntity
				.setAct_id(ActEntity.getId() != null ? ActEntity.getId() : null);
		requestEntity.setType(3);
		if (ActEntity.getIsPraised()) {
			requestEntity.setIs_delete(1);
		}
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				LogUtil.i(result);
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					ActFollowRequest requestEntity = (ActFollowRequest) requestObject;
					ShowPraiseCommentResultEntity resultObject = NetResultDataEntity
							.parseResultObject(resultEntity,
									ShowPraiseCommentResultEntity.class);
					InvitationEntity Act = resultObject.getAct();
					// The new count comes from the act returned by the server, or 0 when that act
					// or its count is absent.
					int praiseNum = 0;
					if (Act != null && Act.getPraise_num() != null) {
						praiseNum = Act.getPraise_num();
					}
					// Reads is_delete from the request actually sent rather than from the entity
					// to tell an unlike from a like, then patches the entity and redraws.
					if (requestEntity.getIs_delete() != null) {
						ActEntity.setAct_follow_m_id(null);
						ActEntity.setHas_praised(0);
						ActEntity.setPraise_num(praiseNum);
						ToastUtil.showShort(mContext, "取消喜欢");
						mAdapter.notifyDataSetChanged();
					} else {
						ActEntity.setAct_follow_m_id(mUser.getM_id());
						ActEntity.setHas_praised(1);
						ToastUtil.showShort(mContext, "喜欢成功");
						ActEntity.setPraise_num(praiseNum);
						mAdapter.notifyDataSetChanged();
					}

				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil
							.showShort(mContext,
									mContext.getString(R.string.action_fail) + errorMsg);
				}
			}
		};
		NetRequests.requestActFollow(mContext, requestEntity, resultProcessor);
	}

	@Override
	public void onAttach(Activity activity) {
		this.mContext = activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		// Redraws rows on return, so changes made to shared entity objects elsewhere, for example
		// through selectedActEntity, become visible.
		super.onResume();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		currPage = 0;
		mListView.setPullLoadEnable(false);
		getInvatationData();
	}

	@Override
	public void onLoadMore() {
		currPage += 1;
		getInvatationData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invitation_top_city_textview:
			Intent cityIntent = new Intent(activity,
					InvitationCityChangeActivity.class);
			// Request code 1015 is the one onActivityResult checks to pick up the chosen city.
			startActivityForResult(cityIntent, 1015);
			break;
		case R.id.invitation_top_search_butn:
			Intent searchIntent = new Intent(activity,
					InvitationSearchActivity.class);
			startActivity(searchIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-empty city from the picker sets CityName, updates the header and reloads from
		// page 0.
		if (requestCode == 1015) {
			if (data != null) {
				String city = data.getStringExtra("CITY_CHANGE_RESULT_EXTRA");
				if (!TextUtils.isEmpty(city)) {
					CityName = city;
					topViewHolder.tvTopCity.setText(city);
					onRefresh();
				}
			} else {
				// When the picker returns no data, the list and city are left unchanged.
				System.out.println("data==null");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
