package com.elmetia.barchat.message.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.app.BarApplication;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.MessageCmdRegistGiftRemind;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.message.util.HomePageUpdateUtil;
import com.elmetia.barchat.message.util.RongBroadCastFriendChanged;
import com.elmetia.barchat.message.util.RoseSendUtil;
import com.elmetia.barchat.ui.CustomDialogActivity;
import com.elmetia.barchat.ui.GiftRemindActivity;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;

/**
 * 融云事件：连接状态和收到消息的监听，新消息广播和提醒，发送次数统计
 */
public class RongCloudEvent {
	/**
	 * 只用来更新界面或数据的命令消息，处理后即删除，不显示
	 */
	private static final List<String> EVENT_COMMANDS = Arrays.asList("tabledatachg", "quitgroup", "gift_remind",
			"MeetIM_Friend_AddNew", "MeetIM_Friend_Remove", "refund_rose", "MeetIM_Intention_PraiseYou",
			"MeetIM_Intention_VisitYou");

	private static RongCloudEvent instance;
	/**
	 * 发送消息次数，随位置统计上报后清零
	 */
	public static long messageSendTime = 0;
	private Context context;

	private RongCloudEvent(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new RongCloudEvent(context.getApplicationContext());
	}

	public static RongCloudEvent getInstance() {
		return instance;
	}

	/**
	 * 连接成功后注册连接状态和收消息的监听
	 */
	public void setOtherListener() {
		RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
			@Override
			public void onChanged(ConnectionStatus status) {
				LogUtil.i("聊天连接状态：" + status);
				MessageInitor.CONNECTED = status == ConnectionStatus.CONNECTED;
			}
		});
		RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
			@Override
			public boolean onReceived(Message message, int left) {
				onReceive(message);
				return true;
			}
		});
	}

	/**
	 * 消息发送成功
	 */
	public void onSend(Message message) {
		messageSendTime++;
	}

	/**
	 * 发送新消息广播（聊天界面、会话列表接收）
	 *
	 * @param message
	 * @param isReceived 收到的消息，需要提醒
	 */
	public void broadCastNewMessage(Message message, boolean isReceived) {
		Intent intent = new Intent("Constant.ACTION_RECEIVE_NEW_MSG");
		intent.putExtra("Constant.ACTION_RECEIVE_NEW_MSG", message);
		context.sendBroadcast(intent);
		if (isReceived) {
			remind(message);
		}
	}

	/**
	 * 发送时判断与对方的关系
	 *
	 * @param message
	 * @param type    1 发送
	 * @return 1 搭话（对方不是好友，也未给我发过消息），2 回复搭话（对方不是好友，给我发过消息），0 其他
	 */
	public int checkIsFriend(Message message, int type) {
		if (type != 1 || message.getConversationType() != Conversation.ConversationType.PRIVATE) {
			return 0;
		}
		try {
			if (MessageContext.getInstance().isFriend(Long.parseLong(message.getTargetId()))) {
				return 0;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
				message.getTargetId(), -1, 20);
		for (Message his : history) {
			if (his.getMessageDirection() == Message.MessageDirection.RECEIVE) {
				return 2;
			}
		}
		return 1;
	}

	private void onReceive(Message message) {
		MessageContent content = message.getContent();
		String cmdName = null;
		if (content instanceof CommandNotificationMessage) {
			cmdName = StringUtils.doNullStr(((CommandNotificationMessage) content).getName());
		}
		if (cmdName != null && EVENT_COMMANDS.contains(cmdName)) {
			onEventCommand(message, cmdName);
			RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
			return;
		}
		if (cmdName != null || message.getConversationType() == Conversation.ConversationType.SYSTEM) {
			HisCommandMesageData.from(message).save();
		}
		if ("MeetIM_Gift_Rose".equals(cmdName) || "rosepackage".equals(cmdName)) {
			RoseSendUtil.savedNewRoseEvent(context, message.getTargetId(), true);
			RoseSendUtil.sendRoseEventBroadCast(context, message.getTargetId());
		} else if ("adventurerosepackage".equals(cmdName) || "adventureresponse".equals(cmdName)) {
			MessageCommandDataEntity data = getCommandData((CommandNotificationMessage) content);
			if (data != null && data.getM_id() != null) {
				UserBase user = new UserBase();
				user.setmId(data.getM_id());
				user.setUserName(data.getUsername());
				user.setHeadIco(data.getHead_icon());
				user.setTableName(data.getTablename());
				user.setChallenge(data.getChallenge());
				if ("adventureresponse".equals(cmdName))
					CustomDialogActivity.showGameAcceptDialog(context, user);
				else
					CustomDialogActivity.showGameNewDialog(context, user, message);
			}
		}
		broadCastNewMessage(message, true);
	}

	/**
	 * 处理只用来更新的命令消息
	 */
	private void onEventCommand(Message message, String cmdName) {
		if (cmdName.equals("MeetIM_Intention_VisitYou")) {
			HomePageUpdateUtil.sendUpdateEventBroadCast(context, 1);
		} else if (cmdName.equals("MeetIM_Intention_PraiseYou")) {
			HomePageUpdateUtil.sendUpdateEventBroadCast(context, 2);
		} else if (cmdName.equals("MeetIM_Friend_AddNew")) {
			HomePageUpdateUtil.sendUpdateEventBroadCast(context, 3);
			RongBroadCastFriendChanged.sendFriendsChangedBroadCastMessage(context);
		} else if (cmdName.equals("MeetIM_Friend_Remove")) {
			MessageCommandDataEntity data = getCommandData((CommandNotificationMessage) message.getContent());
			if (data != null) {
				MessageContext.getInstance().deleteFriend(data.getM_id());
			}
			HomePageUpdateUtil.sendUpdateEventBroadCast(context, -1);
			RongBroadCastFriendChanged.sendFriendsChangedBroadCastMessage(context);
		} else if (cmdName.equals("gift_remind")) {
			MessageCmdRegistGiftRemind remind = JSONObject.parseObject(((CommandNotificationMessage) message.getContent()).getData(),
					MessageCmdRegistGiftRemind.class);
			if (remind != null && remind.getContent() != null)
				GiftRemindActivity.showRegistExChange(context, remind.getContent());
		} else if (cmdName.equals("tabledatachg")) {
			MessageCommandDataEntity data = getCommandData((CommandNotificationMessage) message.getContent());
			Intent intent = new Intent("Constant.KEY_NEW_TABLE_DATA");
			intent.putExtra("Constant.KEY_NEW_TABLE_DATA", data);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	private MessageCommandDataEntity getCommandData(CommandNotificationMessage cmdMsg) {
		try {
			MessageComandResultEntity entity = JSONObject.parseObject(cmdMsg.getData(), MessageComandResultEntity.class);
			return entity == null ? null : entity.getContent();
		} catch (Exception e) {
			LogUtil.e("命令消息解析失败 " + cmdMsg.getName());
			return null;
		}
	}

	/**
	 * 新消息提醒：声音、震动、通知栏（按设置；不提醒的群组和正在查看的会话除外）
	 */
	private void remind(Message message) {
		String targetId = message.getTargetId();
		if (message.getConversationType() == Conversation.ConversationType.GROUP && Constant.groupIdNoNotifySet.contains(targetId)) {
			return;
		}
		if (ChatDetailActivity.isOpenChat(message.getConversationType(), targetId)) {
			return;
		}
		if (Constant.isSound && context instanceof BarApplication) {
			((BarApplication) context).playMessageSound();
		}
		if (Constant.isVibrate) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
		}
		if (Constant.isNotify) {
			UserInfo userInfo = message.getContent().getUserInfo();
			CharSequence title = userInfo != null && userInfo.getName() != null ? userInfo.getName()
					: context.getApplicationInfo().loadLabel(context.getPackageManager());
			String text = Constant.isHideMsg ? "您收到一条新消息" : ChatUtil.getDigest(message.getContent());
			Intent intent = ChatDetailActivity.getGroupChatIntent(context,
					ChatUtil.getConversationTypeToIntValue(message.getConversationType()), targetId, null);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, targetId.hashCode(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_logo)
					.setContentTitle(title).setContentText(text).setTicker(text).setAutoCancel(true).setContentIntent(pendingIntent);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(targetId.hashCode(), builder.build());
		}
	}
}
