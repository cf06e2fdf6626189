/*
 * Shows the user's groups in a pull-to-refresh list, filled page by page from the server into the
 * shared Appdatas.groupList, with a search box that filters by group name or by the name's
 * CharacterParser spelling. initView builds the footer and the adapter and starts the first
 * getData. The request callback clears the shared list when it answers page 0, appends each page,
 * and updates the empty hint and the footer count. onRefresh resets the page to 0 and onLoadMore
 * advances it; both go through getData. Tapping a row opens the group chat, and a result code of 7
 * from that chat reloads the list.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GroupEntity;
import com.elmetia.barchat.entity.GroupListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GroupListRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CharacterParser;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 群组列表
 */
public class GroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener, View.OnClickListener {
	/**
	 * Its backing list is either the shared Appdatas.groupList or a filtered copy, and the footer
	 * count is read from it.
	 */
	private GroupListAdapter adapter;
	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	@InjectView(R.id.contact_search_edt)
	EditText searchEdt;
	private LoadingDialog mDialog;
	/**
	 * Page sent with the next request: reset to 0 by onRefresh, raised by onLoadMore, replaced by
	 * the server's page number on success, and stepped back after a failed reply.
	 */
	private int currPage = 0;
	/**
	 * Rows requested per page; load-more is turned on only when a reply holds at least the page
	 * size the reply itself reports.
	 */
	private int pageSize = 125;
	private Context context;
	@InjectView(R.id.titlebar_back)
	ImageButton backbutn;
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView hintTextView;
	@InjectView(R.id.contact_search_container)
	View searchContainer;

	/**
	 * Tapping anywhere in the search strip focuses the search box and shows the keyboard, so the
	 * whole container acts as the input target.
	 */
	@OnClick( { R.id.contact_search_container })
	void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.contact_search_container:
			SysUtil.showKeyBorad(view.getContext(), searchEdt);
			break;

		default:
			break;
		}
	}

	@Override
	public void setView() {
		// The layout has to be set before ButterKnife.inject, because inject looks the views up
		// inside it; initView then relies on those fields being bound.
		setContentView(R.layout.activity_group_list);
		ButterKnife.inject(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent, so initIntent reads the new extras rather than the
		// ones the activity was first started with.
		setIntent(intent);
		initIntent();
	}

	private void initIntent() {
		// Only an intent carrying this extra, as sent by refreshGroupList, triggers a reload; any
		// other new intent leaves the list as it is.
		if (getIntent().hasExtra("GroupListActivity")) {
			onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		context = this;
		tv_title.setText("群组列表");
		hideScanNotiButn();
		backbutn.setVisibility(View.VISIBLE);
		backbutn.setOnClickListener(this);
		hintTextView.setText("暂无群组信息");
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		// The adapter wraps this shared list directly, so the list must exist before the adapter
		// is built; an existing list is reused along with its earlier contents.
		if (Appdatas.groupList == null) {
			Appdatas.groupList = new ArrayList<GroupEntity>();
		}
		// Footer row showing how many groups are shown. It is added before setAdapter, and its
		// text is rewritten after each reply and on each filter change.
		groupCountTv = new TextView(context);
		groupCountTv.setHeight(ScreenUtils.dp2px(context, 45));
		groupCountTv.setTextColor(Color.parseColor("#B7B7B7"));
		groupCountTv.setTextSize(16);
		groupCountTv.setGravity(Gravity.CENTER);
		groupCountTv.setText("0个群组");
		mListView.addFooterView(groupCountTv);

		adapter = new GroupListAdapter(context, Appdatas.groupList, R.drawable.ico_contact_group);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setBackgroundColor(Color.WHITE);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a reply fills a whole page.
		mListView.setPullLoadEnable(false);
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(this);
		mListView.setTransitionEffect(Constant.listview_animation);
		searchEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					ArrayList<GroupEntity> tempFilterUsers = new ArrayList<GroupEntity>();
					for (GroupEntity groupEntity : Appdatas.groupList) {
						String searchKey = s.toString().toUpperCase(Locale.CHINA);
						String group_name = groupEntity.getGroup_name();
						// Groups with no name never match, so they drop out of any non-empty
						// filter.
						if (group_name != null) {
							String pinyin = CharacterParser.getInstance().getSelling(group_name, true)
									.toUpperCase(Locale.CHINA);
							if (group_name.toUpperCase(Locale.CHINA).contains(searchKey)
									|| pinyin.contains(searchKey)) {
								tempFilterUsers.add(groupEntity);
							}
						}
					}
					// From here the adapter holds a separate list, so rows appended to
					// Appdatas.groupList later are shown only after the box is cleared.
					adapter.setDataSoucre(tempFilterUsers);
				} else {
					adapter.setDataSoucre(Appdatas.groupList);
				}
			}
		});
		// Hides the keyboard when the search box loses focus.
		searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					SysUtil.disMissKeyBorad(v.getContext(), v);
				}
			}
		});
		getData();
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getData() {
		// Stops both pull animations and turns off load-more before sending, so no further
		// load-more can begin while this request is pending; the reply decides whether load-more
		// comes back.
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView.setPullLoadEnable(false);
		// 查询群组
		boolean savedUser = User.getSavedUser(this);
		// Without a saved user, nothing is requested, and the list stays in the reset pull state
		// set above.
		if (savedUser) {
			// The loading dialog is shown only for page 0; later pages load without it.
			if (currPage == 0)
				mDialog.show();
			GroupListRequest requestEntity = new GroupListRequest();
			requestEntity.setPageSize(pageSize);
			requestEntity.setCurrentPage(currPage);
			requestEntity.setM_id(User.getCachedCurrUser().getM_id());
			requestEntity.setActor_type(3);
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result, int connectionType, Object requestObject) {
					// onDestroy's ButterKnife.reset nulls mListView, so a reply that arrives after
					// the activity is gone is ignored here.
					if (mListView != null) {
						// Whether to clear the list depends on the page of the request being
						// answered, not on the current currPage; a page-0 reply empties the shared
						// list before its rows are added.
						GroupListRequest requestEntity = (GroupListRequest) requestObject;
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
						mListView.stopLoadMore();
						mListView.stopRefresh();
						System.out.println(result);
						try {
							NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
							if (NetResultDataEntity.isSuccess(resultEntity)) {
								if (requestEntity.getCurrentPage() == 0)
									Appdatas.groupList.clear();
								String groupData = NetResultDataEntity.getDatas(resultEntity);
								if (groupData != null) {
									GroupListResultEntity groupResultEntity = JSONObject.parseObject(groupData,
											GroupListResultEntity.class);
									List<GroupEntity> clubList = groupResultEntity.getGroupList();
									String url_img = groupResultEntity.getUrl_img();
									// The reply carries one url_img value, and it is copied onto
									// every group entity in that page.
									for (GroupEntity groupEntity : clubList) {
										groupEntity.setUrl_img(url_img);
									}
									MessageContext.getInstance().addGroupInfos(clubList);
									// Adopts the server's page number when the reply has one, so
									// the next onLoadMore continues from it.
									if (groupResultEntity.getCurrentPage() != null)
										currPage = groupResultEntity.getCurrentPage();
									// Example: if the reply reports a page size of 125, a page of
									// 125 groups turns load-more on and a page of 40 leaves it
									// off.
									mListView.setPullLoadEnable(clubList.size() >= groupResultEntity.getPageSize());
									MessageContext.getInstance().addGroupInfos(clubList);
									Appdatas.groupList.addAll(clubList);
								}
							} else {
								String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
								ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg);
								// Undoes the step taken by onLoadMore, so the next load-more asks
								// for the same page again; page 0 is never lowered below 0.
								if (currPage > 0)
									currPage--;
							}
						} catch (Exception e) {
							// Parse failures show a generic toast and do not step currPage back; a
							// page-0 clear that already happened stays in effect.
							ToastUtil.showShort(context, R.string.query_failed);
						}
						// The empty hint and the footer count follow the adapter, so while a
						// filter is active they count only the filtered rows.
						if (hintTextView != null)
							hintTextView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
						groupCountTv.setText(adapter.getCount() + "个群组");
						adapter.notifyDataSetChanged();
					}
				}
			};
			NetRequests.requestGroupListQuery(context, requestEntity, resultProcessor);
		}
	}

	@Override
	public void onRefresh() {
		// Old rows stay visible until the page-0 reply succeeds, because clearing happens in the
		// callback.
		currPage = 0;
		mListView.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onLoadMore() {
		// If the request fails, the callback steps this back.
		currPage++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		int dataIndex = position - 1;
		if (dataIndex >= 0 && adapter.getCount() > dataIndex) {
			GroupEntity barEntity = (GroupEntity) adapter.getItem(dataIndex);
			// A group without an id cannot be opened as a chat, so the tap only shows a toast.
			if (barEntity.getId() == null) {
				ToastUtil.showShort(context, "未获取到群组信息");
				return;
			}
			String groupName = StringUtils.doNullStr(barEntity.getGroup_name());
			Intent groupChatIntent = ChatDetailActivity.getGroupChatIntent(context,
					ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.GROUP),
					"" + barEntity.getId(), groupName);
			// Opened for a result so that onActivityResult can reload the list when the chat
			// returns.
			startActivityForResult(groupChatIntent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 7 reloads the list; any other result leaves it unchanged.
		if (resultCode == 7) {
			onRefresh();
		}
	}

	/**
	 * Footer count view, written both by the request callback and by the adapter's setDataSoucre.
	 */
	TextView groupCountTv;
	Handler handler;

	/**
	 * A non-static inner class, so it can reach the activity's groupCountTv and adapter fields.
	 */
	public class GroupListAdapter extends AdapterBase<GroupEntity> {

		public GroupListAdapter(Context context, List<GroupEntity> datas, int defaultRes) {
			super(context, datas, defaultRes);
		}

		/**
		 * Swaps in the given list as the backing data, then redraws and updates the footer count.
		 * The count is read through the outer adapter field, which holds this same adapter.
		 */
		public void setDataSoucre(List<GroupEntity> datas) {
			this.datas = datas;
			notifyDataSetChanged();
			groupCountTv.setText(adapter.getCount() + "个群组");
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row view is inflated only when nothing is recycled; its holder is kept in the
			// view's tag for reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_contact_list, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			GroupEntity item = (GroupEntity) getItem(position);
			viewHolder.divideLine.setVisibility(View.VISIBLE);
			// The icon is reset to the default first, so a recycled row does not keep the previous
			// group's image when the new group has no URL or while the new image loads.
			viewHolder.barImg.setImageResource(R.drawable.ico_contact_group);
			String groupImgUrl = item.getFullGroupIco();
			if (!TextUtils.isEmpty(groupImgUrl))
				ImageLoader.getInstance().displayImage(groupImgUrl, viewHolder.barImg, options);
			viewHolder.barName.setText(item.getGroup_name());
			return convertView;
		}

		class ViewHolder {
			@InjectView(R.id.conv_item_img)
			ImageView barImg;
			@InjectView(R.id.conversation_type_name)
			TextView barName;
			@InjectView(R.id.item_divide_line)
			View divideLine;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the window goes away, and reset then nulls the bound
		// views that a late request callback checks.
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		ButterKnife.reset(this);
		super.onDestroy();
	}

	/**
	 * Starts the activity with the GroupListActivity extra. When the intent reaches a running
	 * instance through onNewIntent, initIntent reloads the list.
	 */
	public static void refreshGroupList(Context ctx) {
		Intent intent = new Intent();
		intent.setClass(ctx, GroupListActivity.class);
		intent.putExtra("GroupListActivity", true);
		ctx.startActivity(intent);
	}
}
