/*
 * Shows the messages page of the main screen, switching between the conversation list and a child
 * contact fragment. onCreateView builds the list with a header holding one hidden row per category
 * in the parallel OTHER_MSG_* arrays, registers a receiver, and selects the message tab. onResume
 * and every received broadcast call refresh. refresh reloads conversations from RongIMClient,
 * shows the category rows that have stored history, and updates the empty hint, the tab dot and
 * the main tab's unread count. A tab id that another screen leaves in ACache is applied once, in
 * onResume or when the page becomes visible.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.GroupEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.GroupCreateActivity;
import com.elmetia.barchat.ui.GroupQueryRecommendActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.litepal.crud.DataSupport;

/**
 * 主界面消息页：会话列表（最后一条消息、未读数）和好友列表两个标签
 */
public class ConversationFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView msgTabTv;
	private TextView friendsTabTv;
	private View msgDot;
	private View listContainer;
	private TextView emptyHint;
	private ConversationContactListFragment contactFragment;
	/**
	 * mAdapter holds this same list, and refresh clears and refills it in place, so the adapter
	 * never needs a new list.
	 */
	private List<Conversation> conversations = new ArrayList<Conversation>();
	private ConversationListAdapter mAdapter;
	/**
	 * Holds at most one delayed redraw posted by refresh; it is cleared both in refresh and in
	 * onDestroyView.
	 */
	private Handler handler = new Handler();
	/**
	 * 其他消息（按类别查看，ChatDetailActivity.startOtherMsgChat）：类别、名称、图标、命令名（系统通知按会话类型）
	 */
	private static final int[] OTHER_MSG_TYPES = { 8, 7, 5, 4, 3, 2, 6 };
	/**
	 * These arrays are parallel to OTHER_MSG_TYPES by index and must keep the same length, since
	 * loops run to OTHER_MSG_TYPES.length and index the others with the same i.
	 */
	private static final String[] OTHER_MSG_NAMES = { "活动信息", "@我的", "心意信息", "游戏消息", "漂流瓶", "订台信息", "系统通知" };
	private static final int[] OTHER_MSG_ICONS = { R.drawable.msg_type_activity, R.drawable.msg_type_to_me, R.drawable.msg_type_heart,
			R.drawable.msg_type_game, R.drawable.msg_type_heart, R.drawable.msg_type_order, R.drawable.msg_type_system };
	/**
	 * Each entry lists the command names its history query matches; an empty array, as in the last
	 * entry, makes the query match by system conversation type instead.
	 */
	private static final String[][] OTHER_MSG_COMMANDS = { { "act_msg" }, { "MeetIM_Praise_Or_Comment" },
			{ "rr", "tt", "rosepackage", "MeetIM_Gift_Wine", "MeetIM_Gift_Rose" }, { "game1_invite", "adventurerosepackage", "adventureresponse" },
			{ "wish" }, { "drinks_info" }, {} };
	/**
	 * These header rows are built in onCreateView and kept so that refreshOtherMsgRows can show,
	 * hide and fill them by index.
	 */
	private View[] otherMsgRows = new View[OTHER_MSG_TYPES.length];

	public static ConversationFragment newInstance() {
		return new ConversationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_conversation, container, false);
		msgTabTv = (TextView) v.findViewById(R.id.conversation_tab_msg_tv);
		friendsTabTv = (TextView) v.findViewById(R.id.conversation_tab_friends_tv);
		msgDot = v.findViewById(R.id.dot_msg);
		v.findViewById(R.id.conversation_tab_msg).setOnClickListener(this);
		v.findViewById(R.id.conversation_tab_friends).setOnClickListener(this);

		ViewGroup content = (ViewGroup) v.findViewById(R.id.conversation_content);
		// The same content container later also hosts the contact fragment, so selectTab toggles
		// this view's visibility rather than replacing it.
		listContainer = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout_for_conv_list, content, false);
		content.addView(listContainer);
		emptyHint = (TextView) listContainer.findViewById(R.id.fragmen_empty_hint_tv);
		ListView listView = (ListView) listContainer.findViewById(R.id.fragment_listview);
		// All category rows go into this one header view, which shifts conversation positions by
		// one in onItemClick.
		LinearLayout otherMsgHeader = new LinearLayout(activity);
		otherMsgHeader.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < OTHER_MSG_TYPES.length; i++) {
			// Copied into a final local so that each row's click listener opens its own category.
			final int otherMsgType = OTHER_MSG_TYPES[i];
			otherMsgRows[i] = inflater.inflate(R.layout.listitem_for_conversation_list, otherMsgHeader, false);
			((ImageView) otherMsgRows[i].findViewById(R.id.conv_item_img)).setImageResource(OTHER_MSG_ICONS[i]);
			((TextView) otherMsgRows[i].findViewById(R.id.conversation_type_name)).setText(OTHER_MSG_NAMES[i]);
			// Rows start hidden; refreshOtherMsgRows shows the ones that have stored history.
			otherMsgRows[i].setVisibility(View.GONE);
			otherMsgRows[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatDetailActivity.startOtherMsgChat(activity, otherMsgType);
				}
			});
			otherMsgHeader.addView(otherMsgRows[i]);
		}
		// The header is added before setAdapter, because older Android versions reject header
		// views added after an adapter is set.
		listView.addHeaderView(otherMsgHeader);
		mAdapter = new ConversationListAdapter(activity, conversations);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		// Picks up a contact fragment already in the container, such as one restored by the child
		// fragment manager, so selectTab reuses it instead of adding a second one.
		contactFragment = (ConversationContactListFragment) getChildFragmentManager().findFragmentById(R.id.conversation_content);

		// Lets MainActivity's title-bar group button open the popup built by groupMenuClicker.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).setGroupMenuListener(groupMenuClicker);
		}
		// Either action triggers refresh through receiver; the receiver is unregistered in
		// onDestroyView.
		IntentFilter filter = new IntentFilter("Constant.ACTION_RECEIVE_NEW_MSG");
		filter.addAction(MessageInitor.ACTION_ON_CHAT_CONNECT);
		activity.registerReceiver(receiver, filter);
		// Starts on the message tab; restoreTab in onResume may switch to the other one.
		selectTab(R.id.conversation_tab_msg);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		restoreTab();
		// Reloads the conversations and counts every time the page returns to the foreground.
		refresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// msgTabTv is null until onCreateView has run, and this hint can arrive before the view
		// exists, so restoreTab would otherwise touch null views.
		if (isVisibleToUser && msgTabTv != null) {
			restoreTab();
		}
		if (isVisibleToUser && activity instanceof MainActivity) {
			// 消息页的标题栏显示群组按钮
			((MainActivity) activity).resetTitlelRightInfo(true, true);
		}
	}

	/**
	 * 标题栏群组按钮：创建群组、查找群组
	 */
	private View.OnClickListener groupMenuClicker = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			View menu = LayoutInflater.from(activity).inflate(R.layout.popup_group_option, null);
			// The popup is focusable (last argument true) and gets a non-null background, so
			// touches outside it and the back key dismiss it.
			final PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			View.OnClickListener itemClicker = new View.OnClickListener() {
				@Override
				public void onClick(View item) {
					popupWindow.dismiss();
					// The create item opens GroupCreateActivity; the other wired item, find, opens
					// GroupQueryRecommendActivity.
					startActivity(new Intent(activity, item.getId() == R.id.group_option_create ? GroupCreateActivity.class
							: GroupQueryRecommendActivity.class));
				}
			};
			menu.findViewById(R.id.group_option_create).setOnClickListener(itemClicker);
			menu.findViewById(R.id.group_option_find).setOnClickListener(itemClicker);
			popupWindow.showAsDropDown(v);
		}
	};

	@Override
	public void onDestroyView() {
		// Drops the pending delayed redraw so that it cannot run after the view is gone.
		handler.removeCallbacksAndMessages(null);
		// unregisterReceiver throws if the receiver is not registered; the catch keeps teardown
		// going.
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A receiver registered without a handler runs on the main thread, so refresh can
			// touch views directly.
			refresh();
		}
	};

	@Override
	public void onClick(View v) {
		selectTab(v.getId());
	}

	/**
	 * 其他界面要求显示的标签（MainActivity 写入 ACache），读取后删除
	 */
	private void restoreTab() {
		ACache aCache = ACache.get(activity);
		Object tabId = aCache.getAsObject("Constant.KEY_CONVERSATION_TAB_KEY");
		if (tabId instanceof Integer) {
			// The key is removed before use, so the requested tab is applied once and not on every
			// resume.
			aCache.remove("Constant.KEY_CONVERSATION_TAB_KEY");
			selectTab((Integer) tabId);
		}
	}

	/**
	 * Any id other than the friends tab selects the message tab. The contact fragment is created
	 * on the first switch to friends and afterwards only hidden or shown, which keeps its state.
	 * While it does not exist, choosing messages needs no transaction, so the method returns
	 * early. For example, the first tap on friends adds it, a tap on messages hides it, and the
	 * next tap on friends shows it.
	 */
	private void selectTab(int tabId) {
		boolean isMsg = tabId != R.id.conversation_tab_friends;
		msgTabTv.setTextColor(isMsg ? Color.parseColor("#1EA270") : Color.parseColor("#999999"));
		friendsTabTv.setTextColor(isMsg ? Color.parseColor("#999999") : Color.parseColor("#1EA270"));
		listContainer.setVisibility(isMsg ? View.VISIBLE : View.GONE);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (contactFragment == null) {
			if (isMsg) {
				return;
			}
			contactFragment = ConversationContactListFragment.newInstance();
			ft.add(R.id.conversation_content, contactFragment);
		} else if (isMsg) {
			ft.hide(contactFragment);
		} else {
			ft.show(contactFragment);
		}
		// Commits even after the activity's state has been saved, at the cost that this change may
		// not be restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 重新读取会话列表，更新未读数
	 */
	private void refresh() {
		// mAdapter is null before onCreateView, so there is nothing to draw yet.
		if (mAdapter == null || RongIMClient.getInstance() == null) {
			return;
		}
		conversations.clear();
		conversations.addAll(RongIMClient.getInstance().getConversationList());
		int unread = 0;
		// 用户或群组信息尚未获取到（正在查询），稍后再显示一次
		boolean infoMissing = false;
		for (Conversation conversation : conversations) {
			// The unread counts of all conversations are summed for the tab dot and the main tab
			// badge.
			unread += conversation.getUnreadMessageCount();
			if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
				// The |= keeps the flag true once any group or private target lacks cached info;
				// other conversation types never set it.
				infoMissing |= !MessageContext.getInstance().getGroupInfos().containsKey(conversation.getTargetId());
			} else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
				infoMissing |= !MessageContext.getInstance().isUserExist(conversation.getTargetId());
			}
		}
		mAdapter.notifyDataSetChanged();
		boolean hasOtherMsg = refreshOtherMsgRows();
		// The empty hint shows only when there are no conversations and no category row either.
		emptyHint.setVisibility(conversations.isEmpty() && !hasOtherMsg ? View.VISIBLE : View.GONE);
		msgDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		if (activity instanceof MainActivity) {
			MainActivity.refreshChatTabNum(unread);
		}
		// Removes any earlier pending redraw, so repeated refreshes leave only one.
		handler.removeCallbacksAndMessages(null);
		if (infoMissing) {
			// After 3000 ms the list is redrawn once, so names and head images fetched in the
			// meantime appear; it does not call refresh, so it does not repeat.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}
			}, 3000);
		}
	}

	/**
	 * 有记录的类别显示一行：最后一条的时间和摘要
	 *
	 * @return 是否有任何一类的记录
	 */
	private boolean refreshOtherMsgRows() {
		boolean any = false;
		for (int i = 0; i < OTHER_MSG_TYPES.length; i++) {
			String[] commands = OTHER_MSG_COMMANDS[i];
			List<String> conditions = new ArrayList<String>();
			// Builds a LitePal where clause and its arguments in one list, then inserts the clause
			// at index 0, because DataSupport.where takes the clause first and its placeholder
			// values after. For the third category this gives "currUserId = ? and commandName in
			// (?, ?, ?, ?, ?)", followed by the user id and the five command names.
			StringBuilder where = new StringBuilder("currUserId = ? and ");
			conditions.add(String.valueOf(User.getCurrUserId()));
			// With an empty command list, the query matches by system conversation type instead of
			// by command name.
			if (commands.length == 0) {
				where.append("conversationType = ?");
				conditions.add(String.valueOf(HisCommandMesageData.getConversationTypeValue(Conversation.ConversationType.SYSTEM)));
			} else {
				where.append("commandName in (");
				for (int j = 0; j < commands.length; j++) {
					where.append(j == 0 ? "?" : ", ?");
					conditions.add(commands[j]);
				}
				where.append(")");
			}
			conditions.add(0, where.toString());
			// Returns only the newest record: sorted by receivedTime descending and limited to
			// one.
			List<HisCommandMesageData> latest = DataSupport.where(conditions.toArray(new String[conditions.size()]))
					.order("receivedTime desc").limit(1).find(HisCommandMesageData.class);
			otherMsgRows[i].setVisibility(latest.isEmpty() ? View.GONE : View.VISIBLE);
			if (!latest.isEmpty()) {
				any = true;
				// Converted to a Message so the row uses the same time format and digest as the
				// conversation rows.
				Message message = latest.get(0).convert2Message();
				((TextView) otherMsgRows[i].findViewById(R.id.conversation_extra_info_tv)).setText(DateUtils.getTimestampString(new Date(message
						.getReceivedTime())));
				((TextView) otherMsgRows[i].findViewById(R.id.conversation_content_tv)).setText(ChatUtil.getDigest(message.getContent()));
			}
		}
		return any;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position includes the header, so subtracting the header count maps the first
		// conversation to 0; with one header, position 1 becomes index 0. The header itself gives
		// a negative index and is ignored here, since its rows have their own click listeners.
		position -= ((ListView) parent).getHeaderViewsCount();
		if (position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		Conversation conversation = mAdapter.getItem(position);
		String groupName = null;
		if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
			GroupEntity group = MessageContext.getInstance().getGroupInfoById(conversation.getTargetId());
			// The name is null while the group info is not cached, and it is passed on as null.
			groupName = group == null ? null : group.getGroup_name();
		}
		ChatDetailActivity.startChat(activity, ChatUtil.getConversationTypeToIntValue(conversation.getConversationType()),
				conversation.getTargetId(), groupName);
	}

	/**
	 * Conversation rows reuse the header rows' layout; every field is set on each call, because
	 * convertView may be recycled from another conversation.
	 */
	class ConversationListAdapter extends AdapterBase<Conversation> {

		public ConversationListAdapter(Context context, List<Conversation> datas) {
			super(context, datas, R.drawable.ico_head_default_male);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_conversation_list, parent, false);
			}
			ImageView headImg = (ImageView) convertView.findViewById(R.id.conv_item_img);
			TextView nameTv = (TextView) convertView.findViewById(R.id.conversation_type_name);
			TextView timeTv = (TextView) convertView.findViewById(R.id.conversation_extra_info_tv);
			TextView contentTv = (TextView) convertView.findViewById(R.id.conversation_content_tv);
			TextView unreadTv = (TextView) convertView.findViewById(R.id.tab_unread_notify);

			Conversation conversation = getItem(position);
			String targetId = conversation.getTargetId();
			String name = null;
			String headUrl = null;
			// The head image is reset to a default first, so a recycled row does not keep another
			// conversation's picture while ImageLoader loads the new one.
			if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
				headImg.setImageResource(R.drawable.ico_contact_group);
				GroupEntity group = MessageContext.getInstance().getGroupInfoById(targetId);
				if (group != null) {
					name = group.getGroup_name();
					headUrl = group.getFullGroupIco();
				}
			} else if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM || Long.parseLong(targetId) < 10) {
				// 0~9 为系统用户
				headImg.setImageResource(R.drawable.ico_head_default_male);
				name = context.getString(R.string.system_msg_chuxian);
			} else {
				headImg.setImageResource(R.drawable.ico_head_default_male);
				User user = MessageContext.getInstance().getUserInfoById(targetId);
				if (user != null) {
					name = User.getUserName(user);
					headUrl = User.getHeadIcoUrl(user);
				}
			}
			// Without a URL, the default image set above stays.
			if (!TextUtils.isEmpty(headUrl)) {
				ImageLoader.getInstance().displayImage(headUrl, headImg, cicleOptions);
			}
			// Falls back to the raw target id while user or group info is missing; the delayed
			// redraw posted by refresh can then replace it.
			nameTv.setText(name == null ? targetId : name);
			timeTv.setText(DateUtils.getTimestampString(new Date(conversation.getSentTime())));
			contentTv.setText(ChatUtil.getDigest(conversation.getLatestMessage()));
			int unread = conversation.getUnreadMessageCount();
			unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			// Counts above 99 are capped: 150 shows as "99+", while 7 shows as "7".
			unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
			return convertView;
		}
	}
}
