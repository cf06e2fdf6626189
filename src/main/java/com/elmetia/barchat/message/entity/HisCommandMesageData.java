package com.elmetia.barchat.message.entity;

import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.util.ChatUtil;

import org.litepal.crud.DataSupport;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.TextMessage;

/**
 * 收到的命令消息和系统消息的本地记录（按类别查看“其他消息”时读取）
 */
public class HisCommandMesageData extends DataSupport {
	private int messageId;
	private String commandName;
	private long currUserId;
	private long receivedTime;
	private long sentTime;
	private int conversationType;
	private int receivedStatus;
	private String targetId;
	private String senderUserId;
	/** 命令消息的数据，文本消息的文字 */
	private String data;

	/**
	 * 由收到的消息生成记录（当前用户的）
	 */
	public static HisCommandMesageData from(Message message) {
		HisCommandMesageData his = new HisCommandMesageData();
		MessageContent content = message.getContent();
		if (content instanceof CommandNotificationMessage) {
			his.commandName = ((CommandNotificationMessage) content).getName();
			his.data = ((CommandNotificationMessage) content).getData();
		} else if (content instanceof TextMessage) {
			his.data = ((TextMessage) content).getContent();
		}
		his.messageId = message.getMessageId();
		his.currUserId = User.getCurrUserId();
		his.receivedTime = message.getReceivedTime();
		his.sentTime = message.getSentTime();
		his.conversationType = getConversationTypeValue(message.getConversationType());
		his.receivedStatus = message.getReceivedStatus() == null ? 0 : message.getReceivedStatus().getFlag();
		his.targetId = message.getTargetId();
		his.senderUserId = message.getSenderUserId();
		return his;
	}

	public static int getConversationTypeValue(Conversation.ConversationType type) {
		return ChatUtil.getConversationTypeToIntValue(type);
	}

	/**
	 * 还原成收到的消息：有命令名的是命令消息，否则是文本消息
	 */
	public Message convert2Message() {
		MessageContent content = commandName != null ? CommandNotificationMessage.obtain(commandName, data) : TextMessage.obtain(data);
		Message message = Message.obtain(targetId, ChatUtil.getConversationTypeFromIntValue(conversationType), content);
		message.setMessageId(messageId);
		message.setSenderUserId(senderUserId);
		message.setMessageDirection(Message.MessageDirection.RECEIVE);
		message.setSentStatus(Message.SentStatus.SENT);
		message.setReceivedStatus(new Message.ReceivedStatus(receivedStatus));
		message.setSentTime(sentTime);
		message.setReceivedTime(receivedTime);
		return message;
	}
}
