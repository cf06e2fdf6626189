// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one chat message as RongIMClient
// stores, sends and delivers it. Parcelable (it travels in Intent extras); the content is written
// as its relay type and JSON.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Parcelable {
	public enum MessageDirection {
		SEND, RECEIVE
	}

	public enum SentStatus {
		SENDING, SENT, FAILED, DESTROYED, READ, RECEIVED
	}

	/**
	 * Flags the app sets and reads: bit 1 read, bit 2 listened (voice); other values (6, 8) are the
	 * app's own and kept as given.
	 */
	public static class ReceivedStatus {
		private int flag;

		public ReceivedStatus(int flag) {
			this.flag = flag;
		}

		public int getFlag() {
			return flag;
		}

		public boolean isRead() {
			return (flag & 1) == 1;
		}

		public boolean isListened() {
			return (flag & 2) == 2;
		}

		public void setListened() {
			flag |= 2;
		}
	}

	int messageId;
	Conversation.ConversationType conversationType;
	String targetId;
	String senderUserId;
	MessageDirection messageDirection;
	SentStatus sentStatus;
	ReceivedStatus receivedStatus = new ReceivedStatus(0);
	long sentTime;
	long receivedTime;
	String extra;
	MessageContent content;

	public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
		Message message = new Message();
		message.targetId = targetId;
		message.conversationType = type;
		message.content = content;
		return message;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	public SentStatus getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(SentStatus sentStatus) {
		this.sentStatus = sentStatus;
	}

	public ReceivedStatus getReceivedStatus() {
		return receivedStatus;
	}

	public void setReceivedStatus(ReceivedStatus receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public MessageContent getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(messageId);
		out.writeString(conversationType == null ? null : conversationType.name());
		out.writeString(targetId);
		out.writeString(senderUserId);
		out.writeString(messageDirection == null ? null : messageDirection.name());
		out.writeString(sentStatus == null ? null : sentStatus.name());
		out.writeInt(receivedStatus == null ? 0 : receivedStatus.getFlag());
		out.writeLong(sentTime);
		out.writeLong(receivedTime);
		out.writeString(extra);
		// The content goes into the parcel as its tag and JSON text and comes back through
		// LocalStore.decode, unlike IMLib, where MessageContent is itself Parcelable and is
		// written whole.
		out.writeString(LocalStore.typeOf(content));
		out.writeString(content == null ? null : content.encode().toString());
	}

	public static final Creator<Message> CREATOR = new Creator<Message>() {
		@Override
		public Message createFromParcel(Parcel in) {
			Message m = new Message();
			m.messageId = in.readInt();
			String type = in.readString();
			m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
			m.targetId = in.readString();
			m.senderUserId = in.readString();
			String direction = in.readString();
			m.messageDirection = direction == null ? null : MessageDirection.valueOf(direction);
			String sent = in.readString();
			m.sentStatus = sent == null ? null : SentStatus.valueOf(sent);
			m.receivedStatus = new ReceivedStatus(in.readInt());
			m.sentTime = in.readLong();
			m.receivedTime = in.readLong();
			m.extra = in.readString();
			String contentType = in.readString();
			String json = in.readString();
			try {
				// A tag that has no registered class, or JSON that fails to parse, leaves the
				// content null instead of failing the whole message.
				m.content = json == null ? null : LocalStore.decode(contentType, new JSONObject(json));
			} catch (JSONException e) {
				m.content = null;
			}
			return m;
		}

		@Override
		public Message[] newArray(int size) {
			return new Message[size];
		}
	};
}
