/*
 * Shows a chat group's details and lets the user clear its history, toggle its notifications,
 * invite members and leave it. The group id arrives in an intent extra. processIntent reads it
 * into groupId, and queryGroupAndTableInfo then fetches the group and up to 500 members.
 * showGroupInfo fills the text fields and wires the notification switch and the clear-history
 * view, while UserGridAdapter shows the members with an optional invite cell. groupId of -1 means
 * no id was received, and quitting, clearing history, inviting and the notification switch all
 * check for it first.
 */
package com.elmetia.barchat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.BarApplication;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GroupDetailEntity;
import com.elmetia.barchat.entity.GroupDetailEntityResult;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GroupDetailRequest;
import com.elmetia.barchat.entity.request.GroupMemberContrlBatchEntity;
import com.elmetia.barchat.game.punchtadpole.EmptyChooseActivity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.ToggleButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 群开详情界面
 * 
 */
public class GroupDetaileInfoActivity extends BaseActivity {
	/**
	 * Key under which getshowGroupDetailIntent stores the group id as a long; processIntent reads
	 * it back with -1 as the missing value.
	 */
	private static final String KEY_EXTRA_GROUP_ID = "GroupDetaileInfoActivity.KEY_EXTRA_GROUP_ID";
	/** 选择联系人请求码 */
	private final int REQUEST_CHOOSE_CONTACT = 11212;
	/** 查看联系人请求码 */
	private final int REQUEST_CHECK_CONTACT = 10012;
	@InjectView(R.id.group_quit_butn)
	Button quitGroupButn;
	/** 返回按肽 */
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	// 成员网格
	@InjectView(R.id.group_user_grid)
	GridView userGrid;
	// 群聊名称
	@InjectView(R.id.group_name_tv)
	TextView groupNameTv;
	@InjectView(R.id.group_name_view)
	View groupNameView;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	/** 群通知开关 */
	@InjectView(R.id.group_message_ingorn_switcher)
	ToggleButton notifySwitcher;
	@InjectView(R.id.group_location_tv)
	TextView groupLocationTv;
	@InjectView(R.id.titlebar_right_noty_imgbutn)
	ImageButton rightNotiButn;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	@InjectView(R.id.group_createtime_tv)
	TextView groupCreateTimeTv;
	/** 群组id*/
	@InjectView(R.id.group_number_tv)
	TextView groupNumberTv;
	/** 群聊聊天背景视图 */
	@InjectView(R.id.group_message_background_view)
	View groupBackgroupView;
	/** 用户适配器 */
	private UserGridAdapter mAdapter;
	@InjectView(R.id.group_clear_his_view)
	View groupHisClearView;//群聊清空视图按肽
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.group_message_recorde_view)
	View groupMessageRecodeView;
	@InjectView(R.id.group_number_view)
	View groupNumberView;
	
	@InjectView(R.id.titlebar_right_imgbutn_default_scan)
	ImageButton rightImgButn;

	/**
	 * Dispatches the two bound clicks by view id. The quit branch sends a batch member-control
	 * request of type 2 naming the current user both as the member to remove and as the operator.
	 * On success it sets result code 7, asks the IM client to remove the group's conversation,
	 * refreshes the group list and finishes without waiting for the removal callback; on failure
	 * it shows the server's error message and stays open.
	 */
	@OnClick({R.id.group_quit_butn, R.id.titlebar_back})
	void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.group_quit_butn:
			// Without a group id no request can be built, so only a toast is shown.
			if (groupId==-1) {
				 ToastUtil.showShort(mActivity, "未获取到群组信息");
				break;
			}
			final GroupMemberContrlBatchEntity requestEntity = new GroupMemberContrlBatchEntity();
			requestEntity.setType(2);
			requestEntity.setM_ids(new long[] { User.getCurrUserId() });
			requestEntity.setG_id(groupId);
			requestEntity.setOper_m_id(User.getCurrUserId());
			// setCancelable(true) lets the user dismiss the dialog with back, but the request
			// keeps running and the callback still calls dismiss on it.
			final ProgressDialog progressDialog = ProgressDialog.show(mActivity,
					null, "正在退出群组...");
			progressDialog.setCancelable(true);

			final IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result, int connectionType,
						Object requestObject) {
					progressDialog.dismiss();
					// 解析获取字符串
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						ToastUtil.showShort(mActivity, "退出群组成功");
						setResult(7);
						// The conversation id is the numeric group id as a string, e.g. group 1234
						// becomes "1234"; the callback only prints the outcome, with a null result
						// printed as false.
						RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId+"", new RongIMClient.ResultCallback<Boolean>(){

							@Override
							public void onSuccess(Boolean result) {
								System.out.println("删除群组会话结果："+(result==null? false:(boolean)result));
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
								System.out.println("删除会话失败");
							}
							
						});
						GroupListActivity.refreshGroupList(mActivity);
						finish();
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, "退出群组失败 " + errorMsg);
					}

				}
			};
			NetRequests.requestGroupMemberControlBATCH(mActivity, requestEntity,
					resultProcessor);
			break;
		}
	}

/**
 * Callers must pass a real id, since processIntent treats -1 as a missing extra and closes the
 * screen.
 */
public static Intent getshowGroupDetailIntent(Context context,long id){
	Intent intent = new Intent(context, GroupDetaileInfoActivity.class);
	intent.putExtra(KEY_EXTRA_GROUP_ID, id);
	return intent;
}
private long groupId;
	/**
	 * ButterKnife.inject must follow setContentView because it looks the fields' views up in the
	 * layout just inflated.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_group_detail_layout);
		ButterKnife.inject(this);
		backButn.setVisibility(View.VISIBLE);
		tv_title.setText("查看群组");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first because processIntent reads getIntent(); without it the
		// previous group id would be reloaded.
		setIntent(intent);
		processIntent();
	}
	
	/**
	 * A missing extra yields -1, which ends the screen with a toast; otherwise a fresh detail
	 * query starts. It is called from initView for the first intent and from onNewIntent, so a
	 * reused instance reloads for the new group.
	 */
	private void processIntent(){
		//获取id
		groupId = getIntent().getLongExtra(KEY_EXTRA_GROUP_ID, -1);
		if (groupId==-1) {
			ToastUtil.showShort(mActivity, "未获取到群组信息");
			finish();
			return;
		}
		queryGroupAndTableInfo();
	}

	@Override
	public void initView() {
		// initView uses backButn, which is only bound once setView has called ButterKnife.inject.
		hideScanNotiButn();
		backButn.setVisibility(View.VISIBLE);
		processIntent();
	}

	/** 群组对象 */
	protected GroupDetailEntityResult groupDetailEntity;

	/**
	 * 查询群组信息
	 */
	private void queryGroupAndTableInfo() {
		// The request asks for the member list but not the table list, for the current user, at
		// page 0 with up to 500 members per page.
		final GroupDetailRequest requestEntity = new GroupDetailRequest();
		requestEntity.setG_id(groupId);
		requestEntity.setTable_list(false);
		requestEntity.setMembers_list(true);
		requestEntity.setM_id(User.getCurrUserId());
		//设置加载条数
		requestEntity.setCurrentPage(0);
		requestEntity.setPageSize(500);

		final ProgressDialog progressDialog = ProgressDialog.show(mActivity,
				null, "正在获取群组信息...");
		progressDialog.setCancelable(true);

		final IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println(result);
				progressDialog.dismiss();
				// 解析获取字符串
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				// s becomes true only when the reply parses to an entity with a non-null member
				// list, even an empty one; in every other case, including a failed request or a
				// null entity, the toast after the checks shows the error message.
				boolean s = false;
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					GroupDetailEntityResult groupDetailEntity = NetResultDataEntity
							.parseResultObject(resultEntity,
									GroupDetailEntityResult.class);
					if (groupDetailEntity != null) {
						if (groupDetailEntity.getGroup() != null) {
							// The group and each member receive the reply's top-level url_img. The
							// parsed entity is stored in the field only when it has a group,
							// because showGroupInfo reads the field rather than this local.
							groupDetailEntity.getGroup().setUrl_img(groupDetailEntity.getUrl_img());
							GroupDetaileInfoActivity.this.groupDetailEntity = groupDetailEntity;
							showGroupInfo();
						}
						List<User> users = groupDetailEntity.getMemberList();
						if (users != null) {
							s = true;
							if (users.size() > 0) {
								String url_img = groupDetailEntity.getUrl_img();
								MessageContext messageContext = MessageContext.getInstance();
								// Members with an id are added to MessageContext only if it has no
								// entry for that id as a string, so existing entries are left as
								// they are; members without an id are skipped here and later
								// dropped by the adapter.
								for(User u:users){
									u.setUrl_img(url_img);
									Long userMId = u.getM_id();
									if (userMId!=null) {
										String mid = Long.toString(userMId);
										if (!messageContext.isUserExist(mid)) {
											messageContext.addUserInfo(u);
										}
									}
								}
								// Each successful load replaces the adapter; requesting layout on
								// the grid's parent makes the enclosing layout measure again for
								// the new rows.
								mAdapter = new UserGridAdapter(mActivity, users,
										R.drawable.ico_head_default_male);
								userGrid.setAdapter(mAdapter);
								userGrid.getParent().requestLayout();
							} else {
								ToastUtil.showShort(mActivity,
										R.string.table_user_empty);
							}
						}
					}
				}
				if (!s) {
					ToastUtil.showShort(mActivity,
							"未获取到群组信息 " + NetResultDataEntity.getErrorMsg(resultEntity));
				}

			}
		};
		NetRequests.requestGroupDetail(mActivity, requestEntity, resultProcessor);
	}

	/**
	 * 显示群组信息
	 */
	private void showGroupInfo() {
		// Does nothing until a load has stored a group. A null name or address goes through
		// StringUtils.doNullStr, and a null id becomes an empty string. The create time is treated
		// as epoch milliseconds and formatted in the device's default time zone; a null time
		// leaves the field empty.
		if (groupDetailEntity != null) {
			GroupDetailEntity group = groupDetailEntity.getGroup();
			if (group != null) {
				groupNameTv.setText(StringUtils.doNullStr(group.getGroup_name()));
				groupNumberTv.setText(group.getId()==null? "":group.getId()+"");
				groupLocationTv.setText(StringUtils.doNullStr(group.getAddress()));
				String timeInfo="";
				Long createTime = group.getCreate_time();
				if (createTime!=null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(createTime);
					//格式化时间
					SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm");   
					timeInfo = sdf.format(calendar.getTime());  
				}
				groupCreateTimeTv.setText(timeInfo);
				groupNameTv.setText(StringUtils.doNullStr(group.getGroup_name()));
				groupNameTv.setText(StringUtils.doNullStr(group.getGroup_name()));
				if (groupId!=-1) {
					// The switch is checked when the group id, as a string, is in
					// Constant.groupIdNoNotifySet; turning it on adds the id, turning it off
					// removes it, and each change is saved through
					// BarApplication.savedGroupNotiConfig.
					notifySwitcher.setChecked(Constant.groupIdNoNotifySet.contains(groupId+""));
					notifySwitcher.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
						
						@Override
						public void onToggle(ToggleButton toggleButton, boolean on) {
							if (groupId!=-1) {
								if(!on){
									Constant.groupIdNoNotifySet.remove(groupId+"");
								}else{
									Constant.groupIdNoNotifySet.add(groupId+"");
								}
								((BarApplication)getApplication()).savedGroupNotiConfig();
							}
						}
					});
				}
				//设置监听
				groupHisClearView.setOnClickListener(clicker);
				
			}
		}
	}

	@Override
	public void setListener() {

	}

	/***
	 * 群聊中成员适配器
	 * 
	 */
	public class UserGridAdapter extends AdapterBase<User> {
		/**
		 * 是否可邀请好友
		 */
		private boolean addFriendsAble = false;
		/**
		 * Row count last returned by getCount. The click listener and getView treat position
		 * count-1 as the invite cell, so they rely on getCount having run after the latest
		 * initAdapter.
		 */
		private int count;
		/**
		 * Each cell carries its position under R.id.key_msg_data. The invite cell opens the
		 * contact chooser for REQUEST_CHOOSE_CONTACT; any other cell opens that member's details
		 * for REQUEST_CHECK_CONTACT, whose OK result closes this screen.
		 */
		View.OnClickListener gridClicker = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v
						.getTag(R.id.key_msg_data);
				if (addFriendsAble&&position==count-1) {
					Intent intent = EmptyChooseActivity.getStartChooseActivityIntent(v.getContext(), 3);
					startActivityForResult(intent, REQUEST_CHOOSE_CONTACT);
					
				}else {
					User item = (User) getItem(position);
					UserDetailActivity.startUserShowForResult(GroupDetaileInfoActivity.this, User.getUserMId(item),
							REQUEST_CHECK_CONTACT);
				}
				
			}
		};
		private int textColor = Color.parseColor("#202020");

		// 视图状态
		class ViewHolder {
			@InjectView(R.id.group_user_ico)
			ImageView userImag;
			@InjectView(R.id.group_user_name)
			TextView userName;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		public UserGridAdapter(Context context, List<User> datas,
				int defaultRes) {
			super(context, datas, defaultRes);
			// initAdapter runs right after the base constructor takes the list, so members without
			// an id are removed before the first getCount.
			initAdapter();
		}

		// 设置数据源
		public void setDataSoucre(List<User> datas) {
			this.datas = datas;
			initAdapter();
			notifyDataSetChanged();
		}
		
		/**
		 * The added users also go through initAdapter, so any without an id are dropped and the
		 * invite cell is checked again against the new size.
		 */
		public void addContact(List<User> list){
			this.datas.addAll(list);
			initAdapter();
			notifyDataSetChanged();
		}

		/**
		 * Removes members whose id is null through the iterator, which is needed to delete while
		 * iterating, then finds the current user: inviting is allowed only if that user is a group
		 * manager and fewer than 50 members remain. Example: a manager in a 49-member group gets
		 * an invite cell, 50 cells in all; at 50 members the cell disappears. If the current user
		 * is not in the list, addFriendsAble keeps its previous value.
		 */
		private void initAdapter(){
			long currUserId = User.getCurrUserId();
			Iterator<User> iterator = datas.iterator();
			while (iterator.hasNext()) {
				User next = iterator.next();
				Long userMId = User.getUserMId(next);
				if (userMId==null) {
					iterator.remove();
				}
			}
			for(User u:datas){
				Long userMId = User.getUserMId(u);
				if (userMId!=null&&userMId==currUserId) {
					addFriendsAble = u.isGroupManager() && datas.size()<50;
					break;
				}
			}
		}
		
		@Override
		public int getCount() {
			// One extra row is reported for the invite cell, e.g. 12 members with inviting allowed
			// give 13 rows, the invite cell at position 12.
			count = addFriendsAble? datas.size()+1:datas.size();
			return count;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.group_user_item_layout,
						parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The position tag is set on every call because a recycled cell may now show a
			// different position.
			convertView.setTag(R.id.key_msg_data, position);
			convertView.setOnClickListener(gridClicker);
			// getView设置字体颜色的时候使用
			viewHolder.userName.setTextColor(textColor);
			if (addFriendsAble&&position==count-1) {
				viewHolder.userName.setText("邀请");
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.group_icon_add, viewHolder.userImag);
			}else {
				

			User item = (User) getItem(position);
			boolean female = User.isFemale(item);
			viewHolder.userImag
					.setImageResource(female ? R.drawable.ico_gender_female
							: R.drawable.ico_gender_male);
			viewHolder.userName.setText(User.getUserName(item));
			ImageLoader.getInstance().displayImage(
					User.getHeadIcoUrl(item), viewHolder.userImag,
					female ? femaleCicleOptions : maleCicleOptions);
			}

			return convertView;
		}

	}

	/**
	 * 结果代码
	 */
	private int RESULT_CODE=-1;
	/**
	 * 监听群聊聊天记录的点击视图
	 */
	private View.OnClickListener clicker = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// flag stays true only when RongIMClient.getInstance() returned null, in which case
			// the dialog is dismissed at once with a failure toast. Otherwise the group's messages
			// are cleared asynchronously, and the callback dismisses the dialog and reports the
			// outcome.
			if (v==groupHisClearView) {
				if(groupId==-1){
					ToastUtil.showShort(mActivity, "未获取到群组信息");
				}else{
					/**
					 * 清空单个会话的消息记录
					 */
					RongIMClient rongIMClient = RongIMClient.getInstance();
					boolean flag = true;
					//等待对话框
					final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在操作...");
					progressDialog.setCancelable(true);
					if(rongIMClient!=null){
						flag = false;
						rongIMClient.clearMessages(Conversation.ConversationType.GROUP, groupId+"", new RongIMClient.ResultCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean sucess) {
								progressDialog.dismiss();
								if(sucess){
									ToastUtil.showShort(mActivity, "删除成功");
								}else{
									ToastUtil.showShort(mActivity, "删除失败");
								}
							}
							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
								progressDialog.dismiss();
								LogUtil.e("删除出错 "+StringUtils.doNullStr(errorCode.getMessage()));
								ToastUtil.showShort(mActivity, "删除出错 ");
							}
						});
						// RESULT_CODE becomes 8 as soon as the clear request is issued, before its
						// outcome is known; onBackPressed later hands it to the caller.
						RESULT_CODE=8;
					}
					if(flag){
						//结束  对话框
						progressDialog.dismiss();
						ToastUtil.showShort(mActivity, "操作失败");
					}
				}
				
				
			}
			
		}
	} ;
	
	
	@Override
	public void onBackPressed() {
		// RESULT_CODE stays -1, the value of Activity.RESULT_OK, unless clearing history was
		// requested.
		setResult(RESULT_CODE);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from the member detail screen closes this screen too.
		if (requestCode == REQUEST_CHECK_CONTACT) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		} else if (requestCode == REQUEST_CHOOSE_CONTACT) {
			// The chosen users arrive as a serialized ArrayList under a key string. A non-OK
			// result, a null intent or an absent key is ignored without feedback, while an empty
			// selection gets a toast.
			if (resultCode == RESULT_OK && data != null
					&& data.hasExtra("ConversationContactListFragment.KEY_RESULT_CHOOSE_CONTACT")) {
				//返回结果
				final ArrayList<User> users = (ArrayList<User>) data
						.getSerializableExtra("ConversationContactListFragment.KEY_RESULT_CHOOSE_CONTACT");
				if (users!=null&&!users.isEmpty()) {
					if (groupId!=-1) {
						// Each chosen user's id is copied into m_ids in list order.
						long[] m_ids = new long[users.size()];
						for (int i = 0 ; i < users.size();i++) {
							User user = users.get(i);
							Long userMId = User.getUserMId(user);
							m_ids[i] = userMId;
						}
						// Type 1 with actor type 3 adds the listed ids to the group, with the
						// current user as operator. On success the same users are appended to the
						// grid adapter, if one exists, instead of reloading from the server. This
						// progress dialog is not made cancelable.
						GroupMemberContrlBatchEntity requestEntity = new GroupMemberContrlBatchEntity();
						requestEntity.setType(1);
						requestEntity.setG_id(groupId);
						requestEntity.setOper_m_id(User.getCurrUserId());
						requestEntity.setActor_type(3);
						requestEntity.setM_ids(m_ids);
						final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null,
								"正在邀请好友加入...");
						IConnResult resultProcessor = new IConnResult() {
							
							@Override
							public void commonConectResult(String result, int connectionType,
									Object requestObject) {
								progressDialog.dismiss();
								// 解析获取字符串
								NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
								if (NetResultDataEntity.isSuccess(resultEntity)) {
									ToastUtil.showShort(mActivity, "添加群组成员成功 ");
									if (mAdapter!=null) {
										mAdapter.addContact(users);
									}
								}else{
									String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
									ToastUtil.showShort(mActivity, "添加群组成员失败 "+errorMsg);
								}
								
							}
						};
						NetRequests.requestGroupMemberControlBATCH(mActivity, requestEntity, resultProcessor);
					}else {
						ToastUtil.showShort(mActivity, "未获取到群组信息");
					}	
				}else{
					System.out.println("没有选择联系人");
					ToastUtil.showShort(mActivity, "没有选择联系人");
				}
			}
		}
	}
}
