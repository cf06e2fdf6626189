/*
 * Builds outgoing RongCloud chat messages, sends them through the RongIMClient singleton and
 * records their sent and received status. requestGameAdven and requestSendGiftMessage first call
 * the app server through NetRequests, then turn the reply into a JSON command payload. They hand
 * that payload to sendGameText or sendGiftMessage, and both of those end in sendMessage.
 * sendMessage tags the content, sends it, saves the resulting status through savedMsgReceiveState
 * and savedMsgSendState, and adds the message to an optional MessageAdapter. The paths share the
 * cached current user from User and the RongIMClient singleton.
 */
package com.elmetia.barchat.message.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.entity.GameAdventureEntity;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.SendGiftRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.MessageAdapter;
import com.elmetia.barchat.message.core.RongCloudEvent;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.ui.BuyRoseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ChatMessageSendUtil {
	public static RongIMClient mRongIMClient;

	/**
	 * sendMessage writes this into the content's extra when checkIsFriend returns 1, and writes
	 * replyAccost when it returns 2.
	 */
	static final String Accost = "%~~1";// 搭话中 ---自己的消息的header名称
	static final String replyAccost = "%~~2";// 回复消息---对方发过来的消息的header名称


	/**
	 * 保存消息状态
	 * @param msgId
	 * @param revState
	 * @param logInfo
	 */
	public static void savedMsgReceiveState(int msgId,
			Message.ReceivedStatus revState, final String logInfo) {
		// The result is only logged with logInfo as a prefix, so callers get no signal when the
		// store update fails.
		RongIMClient.getInstance().setMessageReceivedStatus(msgId, revState,
				new RongIMClient.ResultCallback<Boolean>() {

					@Override
					public void onSuccess(Boolean paramT) {
						boolean isSuccess = true;
						// A null Boolean from the SDK counts as failure, the same as false.
						if (paramT == null) {
							isSuccess = false;
						} else {
							isSuccess = paramT.booleanValue();
						}
						LogUtil.i(StringUtils.doNullStr(logInfo) + "消息保存接收状态结果："+ isSuccess);
					}

					@Override
					public void onError(RongIMClient.ErrorCode paramErrorCode) {
						LogUtil.i(StringUtils.doNullStr(logInfo)+ "消息状态接收结果失败");
					}
				});
	}

	/**
	 * 保存消息的发送状态
	 * @param msgId
	 * @param readStatus
	 * @param logInfo
	 */
	public static void savedMsgSendState(int msgId,
			Message.SentStatus readStatus, final String logInfo) {
		// Mirrors savedMsgReceiveState but stores the sent status: the outcome is only logged, and
		// a null result counts as failure.
		RongIMClient.getInstance().setMessageSentStatus(msgId, readStatus,
				new RongIMClient.ResultCallback<Boolean>() {
					@Override
					public void onSuccess(Boolean paramT) {
						boolean isSuccess = true;
						if (paramT == null) {
							isSuccess = false;
						} else {
							isSuccess = paramT.booleanValue();
						}
						LogUtil.i(StringUtils.doNullStr(logInfo) + "消息发送状态保存结果："+ isSuccess);
					}

					@Override
					public void onError(RongIMClient.ErrorCode paramErrorCode) {
						LogUtil.i(StringUtils.doNullStr(logInfo)+ "消息发送状态结果失败");
					}

				});
	}
	
	/**
	 * 发送消息，并且在之后对 消息进行保存
	 * @param targetUserId
	 * @param coverstationTyp
	 * @param msgContent
	 * @param adapter 当前的messageAdapter，可为空
	 * @param pushContent
	 */
	public static boolean sendMessage(String targetUserId,Conversation.ConversationType coverstationTyp,MessageContent msgContent,final MessageAdapter adapter,String pushContent){
		// Returning false here is the only failure report; any later send error arrives through
		// the callbacks below, after this method has already returned true.
		if (RongIMClient.getInstance() == null) {
			return false;
		}

		// The sender's user info is stamped on every content before the Message wraps it, so the
		// receiver sees the current cached user.
		msgContent.setUserInfo(User.conver2UserInfo(User.getCachedCurrUser()));// 设置用户信息
		final Message message = Message.obtain(targetUserId, coverstationTyp,
				msgContent);// 使用消息产生信息
		// The friend relation decides the extra tag below, for example 1 gives Accost and 2 gives
		// replyAccost; any other value leaves the extra unchanged.
		int friendtype = RongCloudEvent.getInstance().checkIsFriend(message,1);// 1表示为发送
		// The local clock gives the sent time, so the adapter can order the message before the
		// server replies.
		message.setSentTime(System.currentTimeMillis());// 设置发送中的时间

		MessageContent content = message.getContent();

		if (content instanceof TextMessage) {

			TextMessage textMessage = (TextMessage) content;
			if (friendtype == 1) {
				textMessage.setExtra(ChatMessageSendUtil.Accost);
			} else if (friendtype == 2) {
				textMessage.setExtra(ChatMessageSendUtil.replyAccost);
			}

		} else if (content instanceof ImageMessage) {


			ImageMessage imageMessage = (ImageMessage) content;
			if (friendtype == 1) {
				imageMessage.setExtra(ChatMessageSendUtil.Accost);
			} else if (friendtype == 2) {
				imageMessage.setExtra(ChatMessageSendUtil.replyAccost);
			}

		} else if (content instanceof VoiceMessage) {

			VoiceMessage voiceMessage = (VoiceMessage) content;
			if (friendtype == 1) {
				voiceMessage.setExtra(ChatMessageSendUtil.Accost);
			} else if (friendtype == 2) {
				voiceMessage.setExtra(ChatMessageSendUtil.replyAccost);
			}

		} else if (content instanceof RichContentMessage) {

			RichContentMessage richMessage = (RichContentMessage) content;
			if (friendtype == 1) {
				richMessage.setExtra(ChatMessageSendUtil.Accost);
			} else if (friendtype == 2) {

				richMessage.setExtra(ChatMessageSendUtil.replyAccost);

			}

		} else if (content instanceof CommandNotificationMessage) {
			CommandNotificationMessage comMessage = (CommandNotificationMessage) content;
		}

		// The first callback reports the send result; the second receives the stored Message and
		// also adds it to the adapter when one was given.
		RongIMClient.getInstance().sendMessage(message, pushContent, "", new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer paramT) {
				LogUtil.i("消息发送成功");
				//对消息结果进行保存
				message.setReceivedStatus(new Message.ReceivedStatus(1));// 保存收取的状态
				message.setSentStatus(Message.SentStatus.SENT);
				//同时先保存在本地，先在本地回显，后直接浏览位置
				savedMsgReceiveState(message.getMessageId(),message.getReceivedStatus(), "发送消息");
				savedMsgSendState(message.getMessageId(), message.getSentStatus(), "发送消息后");

				if(adapter!=null){
					adapter.addLatestMessage(message,Message.MessageDirection.SEND);
				}
				// Only a successful send is reported to RongCloudEvent.onSend; the error path
				// below skips it.
				RongCloudEvent.getInstance().onSend(message);
			}

			@Override
			public void onError(Integer paramInteger, RongIMClient.ErrorCode paramErrorCode) {
				LogUtil.i("消息发送失败 "+paramErrorCode.getMessage());
				// A failed message is still stored as FAILED and shown in the adapter, so the user
				// sees it with its failed state.
				message.setSentStatus(Message.SentStatus.FAILED);
				savedMsgSendState(message.getMessageId(), message.getSentStatus(), "发送消息后");
				
				if(adapter!=null){
					adapter.addLatestMessage(message,Message.MessageDirection.SEND);
				}
			}
		}, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message paramT) {
				if(adapter!=null){
					adapter.addLatestMessage(paramT,Message.MessageDirection.SEND);
				}
			}

			@Override
			public void onError(RongIMClient.ErrorCode paramErrorCode) {

			}
		});
		
		// True means the send was started, not that it succeeded.
		return true;
	}
	

	
	
	/**
	 * 请求并且发送大冒险聊天文字
	 */
	public static void requestGameAdven(final Activity mActivity,final String targetId,final Conversation.ConversationType coverStationId,final MessageAdapter messageAdapter,
			final boolean isShowHint,final GameMsgSentListener gameMsgListener) {

		// The server reply carries a challenge and a punishment, and both are packed into an
		// "adventure" invite command and sent to targetId.
		IConnResult resultProcessor = new IConnResult() {
		
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println(result);
				NetResultDataEntity requestData = NetResultDataEntity
						.parseDataResultEntity(result);

				// A success with null datas ends silently, with no message, toast or listener
				// call.
				if (NetResultDataEntity.isSuccess(requestData)) {
					String datas = NetResultDataEntity.getDatas(requestData);
					if (datas!= null) {
						User mUser =User.getCachedCurrUser();
						GameAdventureEntity adentureResult = JSONObject.parseObject(datas, GameAdventureEntity.class);


						// Only the content text of the challenge and of the punishment is sent,
						// not the whole entities.
						String Challenge = adentureResult.getChallenge().getContent();
						
						String Punish = adentureResult.getPunish().getContent();

						JSONObject sendObject = new JSONObject();
						
						// Command envelope: command_type "adventure" with subtype "invite"; the
						// sender's icon, name and m_id go in the nested content object.
						sendObject.put("command_action", "");
						sendObject.put("command_show", 1);
						sendObject.put("command_type", "adventure");
						sendObject.put("command_subtype", "invite");
						sendObject.put("command_time", 0);
						
						JSONObject content = new JSONObject();
						content.put("head_icon", User.getHeadIcoUrl(mUser));
						content.put("challenge", Challenge);
						content.put("punish", Punish);
						content.put("username", User.getUserName(mUser));
						content.put("m_id", mUser.getM_id());
						sendObject.put("content", content);
						String sendJson = sendObject.toJSONString();
						// The hint toast and the listener below run as soon as sendGameText
						// returns, not from the send callbacks, so they don't wait for the send
						// result.
						sendGameText(mActivity,sendJson,targetId,coverStationId,messageAdapter);
						if(isShowHint){
							ToastUtil.showShort(mActivity, "发送成功 ");
						}
						
						if(gameMsgListener!=null){
							gameMsgListener.onGameMsgSentListener();
						}
					}
				}else{
					ToastUtil.showShort(mActivity, "发送大冒险消息失败 "+NetResultDataEntity.getErrorMsg(requestData));
				}
			}
		};

		NetRequests.requestGameAdventure(mActivity, resultProcessor);
	}
	
	
	/**
	 * 请求并且发送礼物
	 * @param mActivity
	 * @param giftEntity
	 * @param receiveUser 接收人
	 */
	public static void requestSendGiftMessage(final Activity mActivity,final GiftsCentreEntity giftEntity,final User receiveUser,final MessageAdapter messageAdapter,final GameMsgSentListener gameMsgListener){
		SendGiftRequestEntity giftRequest=new SendGiftRequestEntity();
		
		// The price falls back to 0.0 when the gift has no exchange number.
		Double Total_price=0.0;
		if(giftEntity!=null&&giftEntity.getExchange_number()!=null){
			Total_price = giftEntity.getExchange_number();
		}
		
		giftRequest.setM_id(User.getUserMId(User.getCachedCurrUser()));
		giftRequest.setReceiver_m_id(User.getUserMId(receiveUser));
		// Exactly one gift is sent, so unit and total price are the same, for example an exchange
		// number of 5.0 gives 5.0 for both.
		giftRequest.setNumbers(1);
		giftRequest.setGift_id(giftEntity.getGift_id());
		giftRequest.setTotal_price(Total_price);
		giftRequest.setUnit_price(Total_price);
		
		IConnResult resultProcessor = new IConnResult() {
			
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// requestObject is cast back to the gift request, which then gains the product
				// name and receiver name that sendGiftMessage needs but the server request did not
				// carry.
				SendGiftRequestEntity requestDataEntity = (SendGiftRequestEntity) requestObject;
				requestDataEntity.setProduct_name(giftEntity.getProduct_name());
				requestDataEntity.setReceiver_username(User.getUserName(receiveUser));
				
				LogUtil.i(result);
				NetResultDataEntity requestData = NetResultDataEntity
						.parseDataResultEntity(result);

				if (NetResultDataEntity.isSuccess(requestData)) {
					String dataStr = NetResultDataEntity.getDatas(requestData);
					if (dataStr!= null) {
						// The server returns the updated sender, and it is saved before the chat
						// message goes out.
						User resultUser = JSONObject.parseObject(dataStr,User.class);
						if(resultUser!=null){
							User.save2Sp(mActivity, resultUser);
						}
						//获取用户的id以马上进行发送聊天的问题
						sendGiftMessage(String.valueOf(User.getUserMId(receiveUser)),requestDataEntity,messageAdapter);
						
						if(gameMsgListener!=null){
							gameMsgListener.onGameMsgSentListener();
						}
					}
				}else{
					String errInfo = NetResultDataEntity.getErrorMsg(requestData);
					// -1 表示玫瑰不足
					if(NetResultDataEntity.getErrorCode(requestData)==-1){
						// On that error code the buy dialog is shown, and the toast with the error
						// text still follows it.
						showRoseNotreach(mActivity);
					}
					ToastUtil.showShort(mActivity, errInfo);
				}
			}
		};
		
		NetRequests.requestSendGift(mActivity, giftRequest, resultProcessor);
	}
	
	/**
	 * 发送礼物消息
	 * @param receiveUserId
	 * @param giftEntity
	 * @param adapter
	 */
	public static void sendGiftMessage(String receiveUserId,SendGiftRequestEntity giftEntity,MessageAdapter adapter){
		User mUser = User.getCachedCurrUser();
		
		MessageComandResultEntity giftDataEntity = new MessageComandResultEntity();
		
		giftDataEntity.setCommand_action("");
		giftDataEntity.setCommand_show(1L);
		// The sender's icon, name, id and gender, and the gift's price, count, id, name and
		// receiver, travel together in one JSON payload.
		giftDataEntity.setCommand_type("2");//type 为2
		
		MessageCommandDataEntity content = new MessageCommandDataEntity();
		content.setHead_icon(mUser.getHead_icon());
		content.setUsername(User.getUserName(mUser));
		content.setM_id(User.getUserMId(mUser));
		content.setGender(mUser.getGender());
		
		content.setUnit_price(giftEntity.getUnit_price());
		content.setNumbers(giftEntity.getNumbers());
		content.setGift_id(giftEntity.getGift_id());
		content.setProduct_name(giftEntity.getProduct_name());
		content.setReceiver_username(giftEntity.getReceiver_username());

		giftDataEntity.setContent(content);
		
		String msgContent = JSONObject.toJSONString(giftDataEntity);
		String sendtypeStr = "MeetIM_Gift_VirtualGoods";
		// The command name marks this payload as a virtual gift, and it always goes to a private
		// conversation.
		CommandNotificationMessage sendCommandMsg = CommandNotificationMessage.obtain(sendtypeStr, msgContent);
		sendCommandMsg.setUserInfo(User.conver2UserInfo(User.getCachedCurrUser()));
		
		// Push content is the current user's name followed by the gift notice.
		String pushContent = User.getCurrUserName()+"送给你礼物";
		sendMessage(receiveUserId, Conversation.ConversationType.PRIVATE, sendCommandMsg, adapter,pushContent);

	}
	
	public static void showRoseNotreach(Activity mActivity){
		// The dialog offers two ways out: one button opens the rose purchase screen, and the other
		// two only close the dialog.
		final Dialog mDialog = new Dialog(mActivity, R.style.dialog);
		View dialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.alert_rose_notreach, null);
		mDialog.setContentView(dialogLayout);
		
		View btnBuyRose = dialogLayout.findViewById(R.id.dialog_right_butn);
		View btnOnRose = dialogLayout.findViewById(R.id.dialog_left_butn);
		View btnDismiss = dialogLayout.findViewById(R.id.dialog_dimss);
		
		// The purchase screen is started before the dialog is dismissed.
		btnBuyRose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mActivity,BuyRoseActivity.class);
				mActivity.startActivity(mIntent);
				mDialog.dismiss();
			}
		});
		
		btnOnRose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mDialog.show();
	}
	
	/**
	 * 发送游戏文字
	 * @param mActivitiy
	 * @param text
	 * @param targetId
	 * @param coverType
	 * @param adapter
	 */
	private static void sendGameText(Activity mActivitiy,String text,String targetId,Conversation.ConversationType coverType,MessageAdapter adapter) {
		// Empty text sends nothing and leaves the activity result unset.
		if (text.length() > 0) {
			
			CommandNotificationMessage sendCommandMsg = CommandNotificationMessage.obtain("adventure", text);
			String pushContent = User.getCurrUserName()+"发来真心话大冒险消息";

			sendMessage(targetId, coverType, sendCommandMsg,adapter,pushContent);
			// RESULT_OK is set as soon as the send starts, whatever its later outcome.
			mActivitiy.setResult(Activity.RESULT_OK);
			
		}
	}

	/**
	 * 发送一个空的命令消息
	 * @param targetUserId
	 * @param commandTyp
	 */
	public static void sendEmptyMessage(String targetUserId,String commandTyp) {
		// The command has empty data, no adapter and no push content, so it carries only its name
		// to the private conversation.
		CommandNotificationMessage sendCommandMsg = CommandNotificationMessage.obtain(commandTyp, "");
		sendMessage(targetUserId, Conversation.ConversationType.PRIVATE, sendCommandMsg, null,null);
	}
	
	/**
	 * 发送删除好友的消息
	 * @param targetId
	 */
	public static void sendRemoveFriendMessage(String targetId){
		User mUser = User.getCachedCurrUser();
		
		// The envelope matches the gift one, command_type "2", but content holds only the sender's
		// name and m_id.
		MessageComandResultEntity giftDataEntity = new MessageComandResultEntity();
		
		giftDataEntity.setCommand_action("");
		giftDataEntity.setCommand_show(1L);
		giftDataEntity.setCommand_type("2");//type 为2
		
		MessageCommandDataEntity content = new MessageCommandDataEntity();
		content.setUsername(User.getUserName(mUser));
		content.setM_id(User.getUserMId(mUser));
		giftDataEntity.setContent(content);
		
		String msgContent = JSONObject.toJSONString(giftDataEntity);
		String sendtypeStr = "MeetIM_Friend_Remove";
		CommandNotificationMessage sendCommandMsg = CommandNotificationMessage.obtain(sendtypeStr, msgContent);
		sendMessage(targetId, Conversation.ConversationType.PRIVATE, sendCommandMsg, null,null);
	}

	/**
	 * 游戏文字消息发送完成的监听
	 */
	public interface GameMsgSentListener{
		/**
		 * Called by requestGameAdven and requestSendGiftMessage after the server call succeeds and
		 * the chat message has been handed to sendMessage.
		 */
		public void onGameMsgSentListener();
	}
}
