/*
 * Shows a paged list of users related to the current user, with the relation type passed in as the
 * "tag" argument. initView sets up the list and adapter and makes the first request. onRefresh
 * resets to page 0 and onLoadMore moves to the next page, and both call requestData. Its callback
 * replaces or appends rows, turns load-more on or off, steps the page back on failure, and shows
 * the empty hint. The adapter draws each user row, choosing the like-button label from the query
 * type and the user's relation_type.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.DrawableCenterButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LikeListFragment extends BaseFragment implements
		XListView.IXListViewListener {

	/**
	 * Read from the "tag" argument (0 without arguments). It is sent as relation_type and also
	 * picks the button labels in getView.
	 */
	private int queryType;

	public static LikeListFragment newInstance(int tag) {
		LikeListFragment fragment = new LikeListFragment();

		Bundle args = new Bundle();
		args.putInt("tag", tag);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			queryType = bundle.getInt("tag");
		}
	}

	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvEmptyHint;
	
	LikeListAdapter mAdapter;
	List<User> datas = new ArrayList<User>();
	/**
	 * Zero-based page index. Page 0 means a first load or refresh: it shows the dialog and clears
	 * the rows on success.
	 */
	int currPage = 0;
	/**
	 * A response with at least this many users turns load-more on.
	 */
	int pageSize = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_listview_with_empty_hint_layout, null);

		// Injection must come before initView, which uses mListView right away.
		ButterKnife.inject(this, view);
		initView(view);

		return view;
	}

	/**
	 * 界面初始化
	 */
	private void initView(View view) {
		mDialog = new LoadingDialog(activity);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a response returns a full page.
		mListView.setPullLoadEnable(false);
		mListView.setFocusableInTouchMode(true);
		mListView.setTransitionEffect(Constant.listview_animation);
		mAdapter = new LikeListAdapter(getActivity(), datas);
		mListView.setAdapter(mAdapter);
		requestData();
	}

	@Override
	public void onRefresh() {
		currPage = 0;
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. The callback steps it back if the request
		// fails.
		currPage++;
		requestData();
	}

	/**
	 * 请求后台数据
	 */
	private void requestData() {
		if (currPage == 0) {
			mDialog.show();
		}
		// Load-more is turned off while a request is in flight, so the user cannot start a second
		// page load.
		mListView.setPullLoadEnable(false);
		
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity
				.setUser_master_id(User.getUserMId(User.getCachedCurrUser()));
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setRelation_type(queryType);

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				if (mDialog != null && mDialog.isShowing()) {
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				System.out.println(result);
				// Both indicators are stopped, whichever gesture started the request.
				mListView.stopLoadMore();
				mListView.stopRefresh();

				boolean requestSuccess = false;
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// Rows are cleared only when a successful response arrives, so old rows stay
					// visible during a refresh and after a failed one.
					if (currPage == 0) {
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					try {
						UserResultEntity resultObject = NetResultDataEntity
								.parseResultObject(resultEntity,
										UserResultEntity.class);
						List<User> list = resultObject.getMemberList();
						// For example, 20 users turns load-more on and 7 turns it off. A null list
						// still counts as a success, but leaves load-more off.
						if (list != null) {
							mListView.setPullLoadEnable(list != null
									&& list.size() >= pageSize);
							datas.addAll(list);
							mAdapter.notifyDataSetChanged();
						}
						requestSuccess = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(activity, activity.getString(R.string.query_failed)+" "+errorMsg);
				}

				if (!requestSuccess) {
					// Load-more stays on when the failed request was a later page.
					mListView.setPullLoadEnable(currPage > 0);
					// For example, if loading page 1 fails, the page goes back to 0. A failed page
					// 0 is clamped so it stays at 0.
					currPage--;
					currPage = currPage < 0 ? 0 : currPage;
				}
				// Checked after every response, failures included, so the hint matches the rows
				// actually shown.
				if (tvEmptyHint != null) {
					tvEmptyHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE
							: View.VISIBLE);
				}
			}
		};
		NetRequests.requestUserRelationInfo(activity, requestEntity,resultProcessor);
	}
	
	class LikeListAdapter extends AdapterBase<User>{
		
		public LikeListAdapter(Context context, List<User> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their holder from the tag, and the code below resets every field
			// it shows.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.listitem_for_visitor_list, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.visitorView.setVisibility(View.GONE);
			holder.ButnLike.setVisibility(View.VISIBLE);
			User item = (User)getItem(position);
			String headIcon = User.getHeadIcoUrl(item);
			boolean isFemale = User.isFemale(item);
			String userName = User.getUserName(item);
			Integer relationType = item.getRelation_type();
			Long ctime = item.getCreate_time();
			// A missing create time is shown relative to now.
			if (ctime==null) {ctime = System.currentTimeMillis();}
			String cTime = TimeUtils.between(new Date(ctime));
			holder.tvLastTime.setText(cTime);
			// With type 16, a null relation_type shows "喜欢" and any other value shows "相互喜欢". Type
			// 17 shows "已喜欢" in the null case. For other types, the button keeps whatever label
			// and icon it already had.
			if ( queryType == 16) {
				holder.ButnLike.setText(relationType==null?"喜欢":"相互喜欢");
				holder.ButnLike.setCompoundDrawablesWithIntrinsicBounds(relationType==null?R.drawable.ic_user_detail_addlike:R.drawable.ic_user_detail_each_liked, 0, 0, 0);
			}else if (queryType == 17) {
				holder.ButnLike.setText(relationType==null?"已喜欢":"相互喜欢");
				holder.ButnLike.setCompoundDrawablesWithIntrinsicBounds(relationType==null? R.drawable.ic_user_detail_liked:R.drawable.ic_user_detail_each_liked, 0, 0, 0);
			}
			Integer hasread = item.getRead_relation();
			// A missing read flag counts as read, so no dot is shown.
			if (hasread==null) hasread = 1;
			// 0 未读 ,1 已读
			holder.unReadDot.setVisibility(hasread==0?View.VISIBLE:View.GONE);
			Long sum = item.getSum();
			if (sum==null) sum = 0l;

			ImageLoader.getInstance().displayImage(headIcon, holder.ivUserHead,isFemale?femaleCicleOptions:maleCicleOptions);
			holder.tvUserName.setText(userName);
			holder.tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale?R.drawable.ico_female:R.drawable.ico_male, 0);
			Long showUserId = User.getUserMId(item);
			// The user id is kept in the view's tag so that one shared listener can serve every
			// row.
			holder.cView.setTag(showUserId);
			holder.cView.setOnClickListener(ViewClike);
			return convertView;
		}
		
		View.OnClickListener ViewClike = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Long showUserId = (Long)v.getTag();
				UserDetailActivity.startUserShowActivity(activity, showUserId);
			}
		};
		
		/**
		 * Filled by the generated injector, which binds each annotated field by id.
		 */
		class ViewHolder {
			public ViewHolder(View convertView) {
				ButterKnife.inject(this, convertView);
			}
			
			@InjectView(R.id.contentView)
			View cView;
			@InjectView(R.id.homepager_visitor_view)
			View visitorView;
			@InjectView(R.id.iv_user_head)
			ImageView ivUserHead;
			@InjectView(R.id.homepager_like_button)
			DrawableCenterButton ButnLike;
			@InjectView(R.id.iv_hasread)
			View unReadDot;
			@InjectView(R.id.sum_tv)
			TextView tvVisitorSum;
			@InjectView(R.id.time_tv)
			TextView tvLastTime;
			@InjectView(R.id.user_name_tv)
			TextView tvUserName;
			@InjectView(R.id.tv_inorgan)
			TextView tvInorgan;
		}
		
	}

}
