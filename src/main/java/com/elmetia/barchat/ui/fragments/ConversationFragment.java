package com.elmetia.barchat.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.GroupEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.message.util.ChatUtil;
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
	private List<Conversation> conversations = new ArrayList<Conversation>();
	private ConversationListAdapter mAdapter;
	private Handler handler = new Handler();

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
		listContainer = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout_for_conv_list, content, false);
		content.addView(listContainer);
		emptyHint = (TextView) listContainer.findViewById(R.id.fragmen_empty_hint_tv);
		ListView listView = (ListView) listContainer.findViewById(R.id.fragment_listview);
		mAdapter = new ConversationListAdapter(activity, conversations);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		contactFragment = (ConversationContactListFragment) getChildFragmentManager().findFragmentById(R.id.conversation_content);

		IntentFilter filter = new IntentFilter("Constant.ACTION_RECEIVE_NEW_MSG");
		filter.addAction(MessageInitor.ACTION_ON_CHAT_CONNECT);
		activity.registerReceiver(receiver, filter);
		selectTab(R.id.conversation_tab_msg);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		restoreTab();
		refresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && msgTabTv != null) {
			restoreTab();
		}
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacksAndMessages(null);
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
			aCache.remove("Constant.KEY_CONVERSATION_TAB_KEY");
			selectTab((Integer) tabId);
		}
	}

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
		ft.commitAllowingStateLoss();
	}

	/**
	 * 重新读取会话列表，更新未读数
	 */
	private void refresh() {
		if (mAdapter == null || RongIMClient.getInstance() == null) {
			return;
		}
		conversations.clear();
		conversations.addAll(RongIMClient.getInstance().getConversationList());
		int unread = 0;
		// 用户或群组信息尚未获取到（正在查询），稍后再显示一次
		boolean infoMissing = false;
		for (Conversation conversation : conversations) {
			unread += conversation.getUnreadMessageCount();
			if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
				infoMissing |= !MessageContext.getInstance().getGroupInfos().containsKey(conversation.getTargetId());
			} else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
				infoMissing |= !MessageContext.getInstance().isUserExist(conversation.getTargetId());
			}
		}
		mAdapter.notifyDataSetChanged();
		emptyHint.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
		msgDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		if (activity instanceof MainActivity) {
			MainActivity.refreshChatTabNum(unread);
		}
		handler.removeCallbacksAndMessages(null);
		if (infoMissing) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}
			}, 3000);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Conversation conversation = mAdapter.getItem(position);
		String groupName = null;
		if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
			GroupEntity group = MessageContext.getInstance().getGroupInfoById(conversation.getTargetId());
			groupName = group == null ? null : group.getGroup_name();
		}
		ChatDetailActivity.startChat(activity, ChatUtil.getConversationTypeToIntValue(conversation.getConversationType()),
				conversation.getTargetId(), groupName);
	}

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
			if (!TextUtils.isEmpty(headUrl)) {
				ImageLoader.getInstance().displayImage(headUrl, headImg, cicleOptions);
			}
			nameTv.setText(name == null ? targetId : name);
			timeTv.setText(DateUtils.getTimestampString(new Date(conversation.getSentTime())));
			contentTv.setText(ChatUtil.getDigest(conversation.getLatestMessage()));
			int unread = conversation.getUnreadMessageCount();
			unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
			return convertView;
		}
	}
}
