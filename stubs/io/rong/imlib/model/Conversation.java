// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: one chat (a type and a target
// id) as kept in RongIMClient's local store, with its unread count and latest message.
package io.rong.imlib.model;

public class Conversation {
	public enum ConversationType {
		PRIVATE, GROUP, SYSTEM
	}

	ConversationType conversationType;
	String targetId;
	int unreadMessageCount;
	Message latestMessage;
	LocalStore store;

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	/** 0 also marks the conversation's stored messages as read. */
	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
		if (unreadMessageCount == 0 && store != null) {
			store.clearUnread(conversationType, targetId);
		}
	}

	public MessageContent getLatestMessage() {
		return latestMessage == null ? null : latestMessage.getContent();
	}

	/** Time of the latest message: when it was received, or sent for one of ours. */
	public long getSentTime() {
		if (latestMessage == null) {
			return 0;
		}
		return latestMessage.getReceivedTime() > 0 ? latestMessage.getReceivedTime() : latestMessage.getSentTime();
	}
}
