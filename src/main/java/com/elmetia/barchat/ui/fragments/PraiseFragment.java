/*
 * Shows a paged list of users fetched from the server for one relation type, with pull-to-refresh,
 * load-more and an empty-state hint. The relation type comes from the fragment arguments, and each
 * request asks for the page in currPage with pageSize rows. The network callback parses the reply,
 * replaces the list on page 0 or appends on later pages, and rolls currPage back when a page
 * fails. Tapping a row opens that user's detail screen; rows show avatar, name, gender icon,
 * praise time text and an unread dot.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class PraiseFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvEmptyHint;
	/**
	 * Backing list shared with mAdapter; it is changed only in the request callback, each time
	 * followed by notifyDataSetChanged.
	 */
	List<User> datas = new ArrayList<User>();
	VisitorAdapter mAdapter;
	/**
	 * Zero-based page index sent to the server; refresh resets it to 0 and load more advances it
	 * before the request is sent.
	 */
	int currPage = 0;
	// 每一次加载20条数据
	int pageSize = 20;
	/**
	 * Sent as relation_type; stays 0 when the fragment has no arguments.
	 */
	private int queryType;

	public static PraiseFragment newInstance(int tag) {
		PraiseFragment fragment = new PraiseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tag", tag);
		fragment.setArguments(bundle);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout, null);
		ButterKnife.inject(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {
		mDialog = new LoadingDialog(activity);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		// Load more starts off and is turned on only after a page comes back full.
		mListView.setPullLoadEnable(false);
		mListView.setFocusableInTouchMode(true);
		mListView.setTransitionEffect(Constant.listview_animation);
		mListView.setOnItemClickListener(this);
		mAdapter = new VisitorAdapter(getActivity(), datas);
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
		currPage++;
		requestData();
	}

	private void requestData() {
		// 第一页的时候显示loading框
		if (currPage == 0) {
			mDialog.show();
		}
		// Load more is turned off while a request is in flight, so a second page cannot be
		// requested before this one answers.
		mListView.setPullLoadEnable(false);
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity.setUser_master_id(User.getUserMId(User.getCachedCurrUser()));
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setRelation_type(queryType);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				// 关闭对话框
				if (mDialog != null && mDialog.isShowing()) {
					// Dismiss is wrapped so an exception there does not skip the rest of the
					// result handling.
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				System.out.println(result);
				mListView.stopLoadMore();
				mListView.stopRefresh();

				boolean requestSuccess = false;
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// 请求成功
					// 如果当前是第一页，则需要清空原来的数据，重新加载
					if (currPage == 0) {
						// On page 0 the old rows are cleared before parsing, so if parsing then
						// fails the list is left empty.
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					try {
						UserResultEntity userResultEntity = NetResultDataEntity.parseResultObject(resultEntity,
								UserResultEntity.class);
						List<User> users = userResultEntity.getMemberList();
						// A success reply with no member list still counts as success and leaves
						// load more off. With pageSize 20, a reply of 20 users turns load more on
						// and one of 7 turns it off.
						if (users != null) {
							// 如果返回的数据条数小于每页请求的条数，那么表明已经全查询完毕了，不允许上拉加载
							mListView.setPullLoadEnable(users.size() < pageSize ? false : true);
							datas.addAll(users);
							mAdapter.notifyDataSetChanged();
						}
						requestSuccess = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 请求失败
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(activity, activity.getString(R.string.query_failed) + " " + errorMsg);
				}
				// Reached on an error reply and also when parsing a success reply throws.
				if (!requestSuccess) {
					// Undo the page advance. A failed page 2 returns to 1 with load more still on.
					// A failed page 1 returns to 0 with load more still on. A failed page 0 would go
					// to -1, is clamped to 0, and load more turns off.
					mListView.setPullLoadEnable(currPage > 0);
					currPage--;
					if (currPage < 0) {
						currPage = 0;
					}
				}
				// The hint shows whenever the adapter has no rows, including after a failed first
				// page.
				if (tvEmptyHint != null) {
					tvEmptyHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
				}
			}
		};
		NetRequests.requestUserRelationInfo(activity, requestEntity, resultProcessor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is shifted down by one before indexing the adapter, so row 1 opens
		// the first user.
		position = position - 1;
		if (mAdapter != null) {
			User user = mAdapter.getItem(position);
			Long mid = User.getUserMId(user);
			UserDetailActivity.startUserShowActivity(activity, mid.longValue());
		}
	}

	class VisitorAdapter extends AdapterBase<User> {

		public VisitorAdapter(Context context, List<User> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new view gets a holder stored in its tag, and a reused view
			// gets its holder back from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_visitor_list, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// These two parts of the row layout are always hidden in this list.
			holder.visitorView.setVisibility(View.GONE);
			holder.ButnLike.setVisibility(View.GONE);
			User user = getItem(position);
			String headIcon = User.getHeadIcoUrl(user);
			boolean isFemale = User.isFemale(user);
			String userName = User.getUserName(user);
			@SuppressWarnings("unused")
			Long sum = user.getSum();
			if (sum == null) {
				sum = 0l;
			}

			Integer hasread = user.getRead_praise();
			// A missing read flag counts as read, so the dot shows only when the flag is exactly
			// 0.
			if (hasread == null) {
				hasread = 1;
			}
			holder.unReadDot.setVisibility((hasread == 0) ? View.VISIBLE : View.GONE);
			// 点赞时间
			Date praiseTime = user.getLast_praise_time();
			holder.tvLastTime.setText(TimeUtils.between(praiseTime));
			// The gender picks both the avatar display options here and the name's right-hand icon
			// below.
			ImageLoader.getInstance().displayImage(headIcon, holder.ivUserHead,
					isFemale ? femaleCicleOptions : maleCicleOptions);
			holder.tvUserName.setText(userName);
			// 设置用户性别
			holder.tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female
					: R.drawable.ico_male, 0);
			return convertView;
		}

		class ViewHolder {
			@InjectView(R.id.iv_hasread)
			View unReadDot;
			@InjectView(R.id.homepager_visitor_view)
			View visitorView;
			@InjectView(R.id.homepager_like_button)
			DrawableCenterButton ButnLike;
			@InjectView(R.id.tv_inorgan)
			TextView tvInorgan;
			@InjectView(R.id.sum_tv)
			TextView tvVisitorSum;
			@InjectView(R.id.user_name_tv)
			TextView tvUserName;
			@InjectView(R.id.iv_user_head)
			ImageView ivUserHead;
			@InjectView(R.id.time_tv)
			TextView tvLastTime;

			/**
			 * Binds all eight fields through the row injector, so the row layout must contain
			 * every id.
			 */
			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}

		}
	}

}
