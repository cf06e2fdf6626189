/*
 * Shows a paged, pull-to-refresh list of the current user's activities for one query type fixed at
 * creation, and offers per-row actions that depend on that type. newInstance stores the type in
 * the arguments, onCreate reads it back, and onCreateView builds the list, its adapter over the
 * shared datas list and the empty hint, then loads page 0. onRefresh and onLoadMore move currPage
 * and call getMineAct, whose response handler merges rows into datas, keeps firstPageTime and
 * decides whether more pages may be pulled. The adapter paints each row's buttons from queryType
 * and the item's state; its click listeners put the tapped item into the static ActEntity before
 * opening the grading, complaint or enroll-info screen, and cancelling a like removes the row once
 * the server accepts it.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.InvitationListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.entity.request.InvitationListRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.OrderOfMineActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.ui.invitation.InvitationComplaintActivity;
import com.elmetia.barchat.ui.invitation.InvitationGradeActivity;
import com.elmetia.barchat.ui.invitation.MineInvitationEnrollInfoActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as the list's listener in initView, so pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
public class MineActFragment extends BaseLazyLoadFragment implements XListView.IXListViewListener {

	public static final String ORDER_ACTION = "MineActFragment.action";

	private JazzyListView mListView;
	private MineActAdapter mAdapter;

	private Context mContext;
	private User user;
	/** 查询类型 1已发布,2已喜欢,3已报名 */
	private int queryType;
	/**
	 * Server time from the latest successful response that carried data; it is sent with every
	 * request for a page after 0 and copied into each loaded row, where the grade and complaint
	 * clicks use it as the current time.
	 */
	private Date firstPageTime;

	/** 当前页码，从0开始 */
	private int currPage = 0;

	/** 每页显示数量 */
	private int pageSize = 20;
	OrderOfMineActivity.MyOnTouchListener myOnTouchListener;

	private TextView tvHintType, tvHintDetail;
	private View vActHint;
	/**
	 * Filled only by the response handler, emptied on a successful page 0, by a cancelled like and
	 * in onDestroy; each change is followed by notifyDataSetChanged on the adapter built over it.
	 */
	private List<InvitationEntity> datas = new ArrayList<>();
	/**
	 * Static, so one value is shared by every instance of this fragment; the row listeners set it
	 * to the tapped item before opening another screen, and onDestroy clears it.
	 */
	public static InvitationEntity ActEntity;

	/**
	 * getView indexes this with act_type minus one, so act_type must be 1 to 7: type 3 picks the
	 * third entry, and any other value throws.
	 */
	String[] actTypeArr = { "聚会", "夜店", "运动", "户外", "电影", "音乐", "其他" };
	private Boolean needRefresh = false;
	public Integer postion;

	/**
	 * The tag goes into the fragment arguments rather than a field, so it is still there when the
	 * system recreates the fragment and onCreate reads it as queryType.
	 */
	public static MineActFragment newInstance(int tag) {
		MineActFragment f = new MineActFragment();
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments queryType stays 0; initView then shows the enrolled hint, and getView
		// matches none of its button branches.
		if (args != null) {
			queryType = args.getInt("tag");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Null until onCreateView has built the adapter; otherwise rows are rebound from datas
		// each time the fragment resumes.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		System.out.println("onResume");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mineact, container, false);
		initView(v);
		prepared();
		return v;
	}

	private void initView(View v) {
		mContext = getActivity();
		user = User.getCachedCurrUser();
		// The dialog is shown only for page-0 requests in getMineAct and dismissed when any
		// response arrives; being cancelable, the user can close it while the request is still
		// running.
		mDialog = new LoadingDialog(mContext);
		mDialog.setCancelable(true);

		vActHint = v.findViewById(R.id.act_hint);

		tvHintType = (TextView) v.findViewById(R.id.act_hint_type_tv);
		tvHintDetail = (TextView) v.findViewById(R.id.act_hint_detail);

		mListView = (JazzyListView) v.findViewById(R.id.act_listview);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setFocusableInTouchMode(true);
		mAdapter = new MineActAdapter(mContext, datas);
		mListView.setAdapter(mAdapter);
		mListView.setTransitionEffect(Constant.listview_animation);

		// Only 1 and 2 get their own texts; every other value falls into the enrolled wording.
		if (queryType == 1) {
			tvHintType.setText("小可怜，你还没发布活动哦");
			tvHintDetail.setText("快去发现板块发布吧");
		} else if (queryType == 2) {
			tvHintType.setText("小可怜，你还没喜欢活动哦");
			tvHintDetail.setText("快去发现板块喜欢吧");
		} else {
			tvHintType.setText("小可怜，你还没报名活动哦");
			tvHintDetail.setText("快去发现板块报名吧");
		}
		// currPage is 0 at this point, so the first request shows the loading dialog and sends no
		// firstPageTime.
		getMineAct();

	}

	@Override
	public void onRefresh() {
		// Page 0 makes getMineAct show the dialog and omit firstPageTime; the old rows are removed
		// only when the new page 0 succeeds, so a failed refresh keeps them.
		currPage = 0;
		getMineAct();

	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; the failure branch of the handler decrements it again,
		// so after a failed load of page 3 currPage is back to 2 and the next pull asks for 3
		// again.
		currPage++;
		getMineAct();
	}

	private void getMineAct() {
		if (mDialog != null && !mDialog.isShowing() && currPage == 0) {
			mDialog.show();
		}
		// Hiding the hint and disabling pull-up while the request is out means no second load-more
		// can start before this one is answered; the handler turns pull-up back on only for a full
		// page or after a failed later page.
		vActHint.setVisibility(View.GONE);
		mListView.setPullLoadEnable(false);
		InvitationListRequest requestEntity = new InvitationListRequest();
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setQuery_type(queryType);
		requestEntity.setQuery_user_id(User.getUserMId(User.getCachedCurrUser()));
		// Page 0 never carries a time, so its response sets a fresh firstPageTime for the pages
		// that follow.
		if (firstPageTime != null && currPage != 0) {
			requestEntity.setFirstPageTime(firstPageTime);
		}
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				// Every response, success or failure, ends the dialog and both list indicators
				// before the result is examined.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				LogUtil.e(result);
				mListView.stopLoadMore();
				mListView.stopRefresh();
				InvitationListRequest requestAct = (InvitationListRequest) requestObject;

				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// Uses the page of the request that produced this response, not the field
					// currPage. On page 0 the rows are cleared only once the request succeeds.
					if (requestAct.getCurrentPage() == 0) {
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					// 请求活动列表数据成功返回
					String data = resultEntity.getDatas();
					if (data != null) {
						InvitationListResultEntity AvtListEntity = JSONObject.parseObject(data, InvitationListResultEntity.class);
						// Replaced by each successful response with data, later pages included, so
						// rows loaded at different times carry different times.
						firstPageTime = AvtListEntity.getCurrent_time();
						ArrayList<InvitationEntity> activityList = AvtListEntity.getActivityList();
						if (activityList != null) {
							if (activityList.size() > 0) {
								for (InvitationEntity invitationEntity : activityList) {
									// Rows keep the response time for the two-hour checks in the
									// click listeners, and act_id is copied from id.
									invitationEntity.setFirstpagetime(firstPageTime);
									invitationEntity.setAct_id(invitationEntity.getId());
									datas.add(invitationEntity);
								}
								mAdapter.notifyDataSetChanged();
							}
							// Pull-up stays on only when a full page came back: with a page size
							// of 20, 20 rows enable it and 13 rows disable it. If the list is
							// absent, pull-up stays off as set before the request.
							mListView.setPullLoadEnable(activityList.size() >= AvtListEntity.getPageSize());
							mListView.setPullRefreshEnable(true);
						}
					}

				} else {
					// 请求失败
					String error = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mContext, error);
					// A failed page 0 leaves currPage at 0 and pull-up off; only later pages are
					// rolled back and allowed to retry.
					if (currPage > 0) {
						currPage--;
						mListView.setPullLoadEnable(true);
					}
				}

				// Decided after every response: the hint appears only when the adapter holds no
				// rows, so a failed refresh over existing rows keeps it hidden.
				vActHint.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		};
		NetRequests.requestMineActList(mContext, requestEntity, resultProcessor);
	}

	/**
	 * Sends an is_delete request of type 3 for the item's publisher, the current user and the
	 * activity; on success the same entity object is removed from datas and the list redrawn, on
	 * failure only the server's message is shown.
	 */
	private void CancleLiked(final InvitationEntity item) {

		ActFollowRequest requestEntity = new ActFollowRequest();

		requestEntity.setAct_publish_m_id(item.getM_id() == null ? null : item.getM_id());
		requestEntity.setAct_follow_m_id(user.getM_id() == null ? null : user.getM_id());
		requestEntity.setAct_id(item.getId() != null ? item.getId() : null);
		requestEntity.setType(3);
		requestEntity.setIs_delete(1);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				LogUtil.i(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					ActFollowRequest requestEntity = (ActFollowRequest) requestObject;
					if (requestEntity.getIs_delete() != null) {
						ToastUtil.showShort(MineActFragment.this.mContext, "取消喜欢");
						datas.remove(item);
						mAdapter.notifyDataSetChanged();
					}
				} else {
					// 请求失败
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(MineActFragment.this.mContext, errorMsg);

				}

			}
		};
		NetRequests.requestActFollow(mContext, requestEntity, resultProcessor);

	}

	/**
	 * Inner class, so getView reads queryType and actTypeArr from the fragment and its listeners
	 * can call CancleLiked and set ActEntity.
	 */
	class MineActAdapter extends AdapterBase<InvitationEntity> {

		public MineActAdapter(Context context, List<InvitationEntity> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A holder is made once per inflated row and kept as its tag; a recycled row still
			// carries the texts, colors, tags and listeners of its previous item, which the
			// branches below overwrite.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_invitation_search_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final InvitationEntity item = (InvitationEntity) getItem(position);
			// The image list is expected to be non-null; only its first entry is used for the row
			// background.
			ArrayList<String> actimgList = item.getActImgList();
			String act_img = null;
			if (!actimgList.isEmpty()) {
				act_img = actimgList.get(0);
			}

			if (!TextUtils.isEmpty(act_img)) {
				String[] sysImgUrl = NetRequestUrl.sysImgUrl;
				// The values "1" to "5" select entries 0 to 4 of sysImgUrl, so "3" shows
				// sysImgUrl[2]; any other value, including an empty or null one, is passed to
				// getImgAppendUrl with the fixed image host.
				if (act_img.equals("1")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[0], holder.ivInvitationBg, options);
				} else if (act_img.equals("2")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[1], holder.ivInvitationBg, options);
				} else if (act_img.equals("3")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[2], holder.ivInvitationBg, options);
				} else if (act_img.equals("4")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[3], holder.ivInvitationBg, options);
				} else if (act_img.equals("5")) {
					ImageLoader.getInstance().displayImage(sysImgUrl[4], holder.ivInvitationBg, options);
				} else {
					ImageLoader.getInstance()
							.displayImage(
									StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-images/", act_img),
									holder.ivInvitationBg, options);
				}
			} else {
				ImageLoader.getInstance()
				.displayImage(
						StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-images/", act_img),
						holder.ivInvitationBg, options);
			}
			

			Integer actType = item.getAct_type();
			String actTypeName = actTypeArr[actType - 1];
			holder.tvType.setText(actTypeName);

			holder.tvTitle.setText(item.getInfo_title());
			holder.tvTime.setText(TimeUtils.convertStartEndTime(item.getAct_pub_time(), item.getAct_end_time()));
			holder.tvAddress.setText(item.getAddress());
			holder.tvPublishName.setText(item.getUsername());
			Double Act_Amonut = item.getAct_amount();
			// isFree alone decides the label; otherwise a null amount is shown as 0, and 35.0
			// shows as "35.0元/人".
			boolean isFree = InvitationEntity.isFree(item);
			Act_Amonut = Act_Amonut == null ? (double) 0 : Act_Amonut;
			holder.tvPrice.setText(isFree ? "免费" : String.valueOf(Act_Amonut) + "元/人");

			holder.tvEnrollNum.setText(InvitationEntity.getJoinNum(item) + "");

			// The enroll-info button is shown only for published activities, though its tag and
			// listener are set for every type below.
			holder.butnCheckEnroll.setVisibility(queryType == 1 ? View.VISIBLE : View.GONE);
			int redDrawable = R.drawable.bg_butn_red_select;
			int greenDrawable = R.drawable.bg_butn_green_select;
			int blueDrawable = R.drawable.bg_butn_blue_select;
			int redColor = Color.parseColor("#e63154");
			// For published activities a null check state counts as 1. Only states 1, 2 and 4
			// repaint the buttons; another value leaves them as the recycled row had them.
			if (queryType == 1) {
				boolean isStart = item.getActIsStart();
				boolean isEnd = item.getActIsEnd();

				Integer actState = item.getAct_check_state();
				actState = actState == null ? 1 : actState;
				if (actState == 1) {
					holder.butnButtom1.setVisibility(View.GONE);
					holder.butnButtom2.setText("审核中");
					holder.butnButtom2.setTextColor(Color.WHITE);
					holder.butnButtom2.setBackgroundResource(redDrawable);
					holder.butnButtom2.setOnClickListener(null);
				} else if (actState == 2) {
					holder.butnButtom1.setVisibility(View.GONE);
					holder.butnButtom2.setText("审核通过");
					holder.butnButtom2.setTextColor(Color.WHITE);
					holder.butnButtom2.setBackgroundResource(redDrawable);
					holder.butnButtom2.setOnClickListener(null);

					// The started and ended checks run in this order, so an activity that is both
					// shows only the grey expired button.
					if (isStart) {
						holder.butnButtom1.setVisibility(View.VISIBLE);
						holder.butnButtom1.setText("进行中");
						holder.butnButtom1.setTextColor(Color.WHITE);
						holder.butnButtom1.setBackgroundResource(greenDrawable);
						holder.butnButtom1.setOnClickListener(null);

						holder.butnButtom2.setText("已发布");
						holder.butnButtom2.setTextColor(Color.WHITE);
						holder.butnButtom2.setBackgroundResource(blueDrawable);
						holder.butnButtom2.setOnClickListener(null);
					}
					if (isEnd) {
						holder.butnButtom1.setVisibility(View.GONE);
						holder.butnButtom2.setText("已过期");
						holder.butnButtom2.setTextColor(Color.GRAY);
						holder.butnButtom2.setBackgroundResource(R.drawable.bg_bar_search_input);
						holder.butnButtom2.setOnClickListener(null);
					}
				} else if (actState == 4) {
					holder.butnButtom1.setVisibility(View.GONE);
					holder.butnButtom2.setText("审核未通过");
					holder.butnButtom2.setTextColor(Color.WHITE);
					holder.butnButtom2.setBackgroundResource(redDrawable);
					holder.butnButtom2.setOnClickListener(null);
				}

			} else if (queryType == 2) {
				holder.butnButtom1.setText("取消喜欢");
				holder.butnButtom1.setBackgroundResource(R.drawable.bg_bar_search_input);
				holder.butnButtom1.setTextColor(redColor);
				holder.butnButtom1.setTag(item);
				holder.butnButtom1.setOnClickListener(cancelLiked);
				boolean isStart = item.getActIsStart();
				boolean isEnd = item.getActIsEnd();
				if (!isStart) {
					holder.butnButtom2.setText("未开始");
					holder.butnButtom2.setTextColor(Color.WHITE);
					holder.butnButtom2.setBackgroundResource(greenDrawable);
					holder.butnButtom2.setOnClickListener(null);
				} else if (!isEnd) {
					holder.butnButtom2.setText("进行中");
					holder.butnButtom2.setBackgroundResource(greenDrawable);
					holder.butnButtom2.setTextColor(Color.WHITE);
					holder.butnButtom2.setOnClickListener(null);
				} else if (isEnd) {
					holder.butnButtom2.setText("已过期");
					holder.butnButtom2.setTextColor(Color.GRAY);
					holder.butnButtom2.setBackgroundResource(R.drawable.bg_bar_search_input);
					holder.butnButtom2.setOnClickListener(null);
				}
			} else if (queryType == 3) {
				Integer hasAccused = item.getHas_accused();
				Integer hasScored = item.getHas_scored();
				if (hasAccused == null) {
					holder.butnButtom2.setText("投诉");
					holder.butnButtom2.setTextColor(redColor);
					holder.butnButtom2.setBackgroundResource(R.drawable.bg_bar_search_input);
					holder.butnButtom2.setTag(item);
					holder.butnButtom2.setOnClickListener(buttomClick2);
				} else {
					holder.butnButtom2.setText("投诉审核中");
					holder.butnButtom2.setTextColor(redColor);
					holder.butnButtom2.setBackgroundResource(R.drawable.bg_bar_search_input);
					holder.butnButtom2.setOnClickListener(null);
				}
				if (hasScored == null) {
					holder.butnButtom1.setText("评分");
					holder.butnButtom1.setTextColor(Color.parseColor("#369949"));
					holder.butnButtom1.setBackgroundResource(R.drawable.bg_bar_search_input);
					holder.butnButtom1.setTag(item);
					holder.butnButtom1.setOnClickListener(buttomClick1);
				} else {
					holder.butnButtom1.setText("已评分");
					holder.butnButtom1.setTextColor(Color.parseColor("#626262"));
					holder.butnButtom1.setBackgroundResource(R.drawable.bg_bar_search_input);
					holder.butnButtom1.setTag(item);
					holder.butnButtom1.setOnClickListener(ActGradeed);
				}
			}
			holder.butnCheckEnroll.setTag(item);
			holder.butnCheckEnroll.setOnClickListener(CheckEnrollClick);
			return convertView;

		}

		/**
		 * Each listener is one shared adapter field; every row's button carries its own item in
		 * the tag, set in getView before the listener is attached.
		 */
		android.view.View.OnClickListener cancelLiked = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				CancleLiked(item);
			}
		};
		/**
		 * ActEntity is set before the checks, so unlike buttomClick2 it changes even when grading
		 * is refused.
		 */
		android.view.View.OnClickListener buttomClick1 = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				ActEntity = item;
				Date actEndTime = item.getAct_end_time();
				boolean ActIsEnd = item.getActIsEnd();
				if (!ActIsEnd) {
					ToastUtil.showShort(mContext, "活动还未结束，不能评分");
				} else {
					long endTime = actEndTime.getTime();
					long currTime = item.getFirstpagetime().getTime();
					// The window is measured from the row's first-page time, not the device clock:
					// with an end at 18:00, a time of 19:30 gives 5400 s and opens grading, while
					// 20:30 gives 9000 s, over 7200, and is refused.
					if ((currTime - endTime) / 1000 > 60 * 60 * 2) {
						ToastUtil.showShort(mContext, "活动结束超过2小时，不能评分");
					} else {

						InvitationGradeActivity.showGrade(mContext);
					}
				}

			}
		};

		/**
		 * Reopens the grading screen with the stored score; a null score leaves the tap without
		 * effect.
		 */
		android.view.View.OnClickListener ActGradeed = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				ActEntity = item;
				Integer scoreValue = item.getScore_value();
				if (scoreValue != null) {
					InvitationGradeActivity.showGrade(mContext, scoreValue);
				}
			}
		};

		android.view.View.OnClickListener buttomClick2 = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				Date actEndTime = item.getAct_end_time();
				boolean ActIsEnd = item.getActIsEnd();
				if (!ActIsEnd) {
					ToastUtil.showShort(mContext, "活动还未结束，不能投诉");
				} else {
					long endTime = actEndTime.getTime();
					long currTime = item.getFirstpagetime().getTime();
					// Same two-hour rule as grading; here ActEntity is set only when the complaint
					// screen is actually opened.
					if ((currTime - endTime) / 1000 > 60 * 60 * 2) {
						ToastUtil.showShort(mContext, "活动结束超过2小时，不能投诉");
					} else {
						ActEntity = item;
						InvitationComplaintActivity.showComplaint(mContext, null);
					}
				}
			}
		};

		android.view.View.OnClickListener CheckEnrollClick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				ActEntity = item;
				MineInvitationEnrollInfoActivity.showEnrollList(mContext);
			}
		};

		/**
		 * Fields are filled by ButterKnife.inject from the annotated ids; the constructor then
		 * forces vButtomView visible for every row.
		 */
		class ViewHolder {
			@InjectView(R.id.invitation_search_publish_name_tv)
			TextView tvPublishName;
			@InjectView(R.id.invitation_search_time_tv)
			TextView tvTime;
			@InjectView(R.id.invitation_search_title_tv)
			TextView tvTitle;
			@InjectView(R.id.invitation_search_address_tv)
			TextView tvAddress;
			@InjectView(R.id.act_enroll_num)
			TextView tvEnrollNum;
			@InjectView(R.id.invitation_search_type_tv)
			TextView tvType;
			@InjectView(R.id.invitaion_buttom_view)
			View vButtomView;
			@InjectView(R.id.invitation_search_auth_tv)
			TextView tvAuthState;
			@InjectView(R.id.act_check_enroll_butn)
			View butnCheckEnroll;
			@InjectView(R.id.invitation_buttom_butn1)
			Button butnButtom1;
			@InjectView(R.id.invitation_buttom_butn2)
			Button butnButtom2;
			@InjectView(R.id.invitation_search_price_tv)
			TextView tvPrice;
			@InjectView(R.id.invitation_search_bgimg_iv)
			ImageView ivInvitationBg;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
				vButtomView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Each of the three buttons only dismisses the dialog.
	 */
	public void showDeletOrder() {
		final Dialog builder = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.alert_delete_order, null);
		builder.setContentView(view);
		View btnDelete = view.findViewById(R.id.btn_delete_order);
		View btncancel = view.findViewById(R.id.btn_cancel);
		View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone; a null
	 * time makes format throw, which is caught, and "未知" is returned.
	 */
	public String between(Long time) {
		String s = "未知";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			s = dateFormat.format(time);
		} catch (Exception e) {
		}
		return s;

	}

	/**
	 * Because ActEntity is static, destroying any instance clears it for all instances.
	 */
	@Override
	public void onDestroy() {
		if (datas != null) {
			datas.clear();
		}
		if (ActEntity != null) {
			ActEntity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Result code 2 shows a payment-success toast; every result is still passed on to the base
		// class.
		if (resultCode == 2) {
			ToastUtil.showShort(mContext, "支付成功");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void lazyLoad() {
		needRefresh.booleanValue();
	}

	public interface MyOnTouchListener {
		public boolean dispatchTouchEvent(MotionEvent ev);
	}

}
