package com.elmetia.barchat.message.util;

import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.utils.StringUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 会话类型与 int 的转换（用于 Intent 传递），以及命令消息的显示文字
 */
public class ChatUtil {

	public static int getConversationTypeToIntValue(Conversation.ConversationType type) {
		if (type == Conversation.ConversationType.GROUP) {
			return 2;
		} else if (type == Conversation.ConversationType.SYSTEM) {
			return 3;
		}
		return 1;
	}

	/**
	 * 未知的值按单聊处理
	 */
	public static Conversation.ConversationType getConversationTypeFromIntValue(int value) {
		if (value == 2) {
			return Conversation.ConversationType.GROUP;
		} else if (value == 3) {
			return Conversation.ConversationType.SYSTEM;
		}
		return Conversation.ConversationType.PRIVATE;
	}

	/**
	 * 收到玫瑰时显示的文字
	 */
	public static String getRoseSendContent(MessageComandResultEntity entity) {
		MessageCommandDataEntity content = entity.getContent();
		Integer roseNum = content == null ? null : content.getRoseNumber();
		return "送给你" + (roseNum != null && roseNum > 0 ? roseNum + "朵" : "") + "玫瑰";
	}

	/**
	 * 收到酒水时显示的文字
	 */
	public static String getDrinkSendContent(MessageComandResultEntity entity) {
		MessageCommandDataEntity content = entity.getContent();
		return StringUtils.doNullStr(content == null ? null : content.getUsername()) + "送给你一份酒水";
	}

	/**
	 * 配对（探探）消息显示的文字
	 */
	public static String getTTSendContent(MessageComandResultEntity entity) {
		return "和你配对成功啦";
	}

	/**
	 * 消息摘要（会话列表、通知栏显示）
	 */
	public static String getDigest(MessageContent content) {
		if (content instanceof TextMessage) {
			return StringUtils.doNullStr(((TextMessage) content).getContent());
		} else if (content instanceof ImageMessage) {
			return "[图片]";
		} else if (content instanceof VoiceMessage) {
			return "[语音]";
		} else if (content instanceof LocationMessage) {
			return "[位置]";
		}
		return "[消息]";
	}
}
