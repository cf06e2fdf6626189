/*
 * Feeds a chat ListView from an in-memory list of RongIMClient Message objects kept oldest first:
 * pages of history are inserted at the front, and live messages are either appended or merged into
 * an existing row by message id. getView picks a row layout from the content class, the command
 * name of a CommandNotificationMessage and the direction. It fills a ViewHolder with the views
 * that layout has and hands the row to a handle* method for that kind. Unless the handler returns
 * the row early, shared code then sets the send-failure retry icon, the sender avatar and the
 * group sender name. Several click listeners are created once and reused; they read their data
 * from view tags, and some actions call the server, then store a new received-status flag and
 * refresh the list.
 */
package com.elmetia.barchat.message;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.AwardQRResultEntity;
import com.elmetia.barchat.entity.GameStartResult;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.ShowListResultEntity;
import com.elmetia.barchat.entity.SysPackageInfo;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.WishContent;
import com.elmetia.barchat.entity.WishMessageEntity;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.game.punchtadpole.PunchAdpoleGameActivity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.message.entity.AdventureSubContent;
import com.elmetia.barchat.message.entity.CommandMsgGroupJoinChildEntity;
import com.elmetia.barchat.message.entity.CommandMsgGroupJoinEntity;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.entity.MessageBaseEntity;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.message.util.VoicePlayClickListener;
import com.elmetia.barchat.ui.MineWalletActivity;
import com.elmetia.barchat.ui.ReceivedGiftActivity;
import com.elmetia.barchat.ui.RobDrinksActivity;
import com.elmetia.barchat.ui.RobRoseActivity;
import com.elmetia.barchat.ui.RosePackageActivity;
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.adventure.AdventureAwardQRShowOrGetActivity;
import com.elmetia.barchat.ui.adventure.AdventureScreenActivity;
import com.elmetia.barchat.ui.fragments.MineActFragment;
import com.elmetia.barchat.ui.fragments.ShowListFragment;
import com.elmetia.barchat.ui.invitation.InvitationComplaintActivity;
import com.elmetia.barchat.ui.invitation.MineInvitationEnrollInfoActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.DateUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CircleImageViewWithBottomTxt;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;
import io.rong.imlib.RongIMClient.SendMessageCallback;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.Message.ReceivedStatus;
import io.rong.imlib.model.Message.SentStatus;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter over the chat activity's messages. It keeps the ChatDetailActivity both as a Context and
 * as the owner of flags it sets (setNeedRefresh, setNeedUpdate) or reads (playMsgId), and it
 * starts every other screen from that activity.
 */
public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Backing list, oldest message first: addNewMessage prepends older pages at index 0 and
     * addLatestMessage appends at the end. Every position passed to getItem, findPosition,
     * getMessageByPosition and updateItemView indexes this list directly, with no header offset.
     */
    private List<Message> messages = new ArrayList<Message>();
    /**
     * Used to scroll (setSelection, smoothScrollToPosition) and to find the on-screen child view
     * in updateItemView, so it must be the list this adapter is attached to.
     */
    private ListView listView;
    private ChatDetailActivity activity;
    /**
     * Loading dialog for requestGetPackage; it is shown only if not already showing and is
     * dismissed in the request callback.
     */
    private LoadingDialog mDialog;

	/**
	 * Avatar options: the default male head while loading, for an empty URI and on failure, memory
	 * and disk caching, RGB_565 bitmaps, and a CircleBitmapDisplayer that draws the head as a
	 * circle.
	 */
	private DisplayImageOptions cicleOptions;
    /**
     * Options for chat pictures: a white empty-image placeholder in all three fallback states and
     * RGB_565 bitmaps, with no displayer or scale type of its own, unlike cicleOptions.
     */
    private DisplayImageOptions roundCornorOptions;

	// 个人头像缩放尺寸
	private int userHeadSize;
	/**
	 * When false, getView removes the avatar click listener, so tapping a head opens nothing; true
	 * by default.
	 */
	private boolean headClickable = true;

    /**
     * Builds both image-option sets once so every row reuses them. The LoadingDialog is created
     * here but is only shown by requestGetPackage.
     */
    public MessageAdapter(ChatDetailActivity context, ListView listView) {
        inflater = LayoutInflater.from(context);
        activity = context;
        mDialog = new LoadingDialog(context);
        this.listView = listView;

        cicleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();

        roundCornorOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_empty_img_white)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img_white)
                .showImageOnFail(R.drawable.bg_default_empty_img_white)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public boolean isHeadClickable() {
        return headClickable;
    }

    /**
     * Takes effect when a row is next bound, because getView sets or clears the head listener
     * during binding; rows already on screen keep their old listener until the list refreshes.
     */
    public void setHeadClickable(boolean headClickable) {
        this.headClickable = headClickable;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Empties the list and refreshes without scrolling, because the no-argument
     * notifyDataSetChanged passes false.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Prepends a page of earlier messages and refreshes. A null page is ignored. When
     * locateFirstItem is true, the refresh then jumps the list to its last row through
     * notifyDataSetChanged(boolean). Unlike addLatestMessage, this method does not check for ids
     * already in the list, so the same message can appear twice.
     */
    public void addNewMessage(List<Message> messages, boolean locateFirstItem) {
        if (messages != null) {
            // addAll at index 0 keeps the page's internal order, e.g. list [m5, m6] plus page [m3,
            // m4] becomes [m3, m4, m5, m6].
            this.messages.addAll(0, messages);
            notifyDataSetChanged(locateFirstItem);
        }
    }

    /**
     * Smooth-scrolls to index messages.size(); does nothing while the list is empty.
     */
    public void locateLastItem() {
        if (messages.size() > 0) {
            listView.smoothScrollToPosition(messages.size());
        }
    }

    /**
     * Every plain refresh, including those triggered by callbacks inside this class, keeps the
     * current scroll position.
     */
    @Override
    public void notifyDataSetChanged() {
        notifyDataSetChanged(false);
    }

    /**
     * With true, the list also jumps to its last rows. The value passed to setSelection is the
     * list's last position, counting headers and footers.
     */
    public void notifyDataSetChanged(boolean locateLastMsg) {
        // The base refresh runs first, before the selection below is computed from
        // listView.getCount().
        super.notifyDataSetChanged();

        if (locateLastMsg) {
            if (listView != null) {
                // getCount includes header and footer rows, so with one header and 10 messages the
                // count is 11 and position 10, the last row, is selected.
                listView.setSelection(listView.getCount() - 1);
            }
        }
    }

    /**
     * 刷新页面
     */
    public void addLatestMessage(Message newMessage, MessageDirection msgDirection, boolean needScrollToButtom) {
        // Inserts or merges one live message. The direction is overwritten on every call that gets
        // past the null check. Outgoing messages get the current clock as their sent time, and
        // that time also drives the timestamp separators in getView. If the id is already listed,
        // the new object is not added; the listed copy is updated instead. This lets a send
        // callback for a pending message update that row instead of adding a second one.
        if (messages == null || newMessage == null) {
            return;
        }
        newMessage.setMessageDirection(msgDirection);
        if (msgDirection == MessageDirection.SEND) {
            // Stamping SEND messages here makes their sent time the moment the row was added
            // locally, whatever time the message carried before.
            newMessage.setSentTime(System.currentTimeMillis());
        }

        boolean isContain = false;

        int newMsgId = newMessage.getMessageId();
        // Linear scan by messageId; the first match wins and the loop stops.
        for (Message childMsg : messages) {
            int messageId = childMsg.getMessageId();
            if (newMsgId != messageId) {
                continue;
            }
            isContain = true;
            // The matched row gets received flag 1, replacing whatever flag it had.
            ReceivedStatus receivedStatus = new ReceivedStatus(1);
            childMsg.setReceivedStatus(receivedStatus);
            // The new object's sent status is copied over; a null status is stored as SENT, so the
            // merged row is drawn as sent.
            SentStatus sentStatus = newMessage.getSentStatus();
            if (sentStatus == null) {
                sentStatus = SentStatus.SENT;
            }
            childMsg.setSentStatus(sentStatus);
            break;
        }

        if (!isContain) {
            // Only an unseen id is appended at the end, keeping the list oldest first.
            messages.add(newMessage);
        }

        // Jumps to the last row only when the caller asks for it.
        notifyDataSetChanged(needScrollToButtom);
    }

    /**
     * 刷新页面
     */
    public void addLatestMessage(Message newMessage, MessageDirection msgDirection) {
        // Same insert-or-merge as the three-argument overload, but the refresh always jumps to the
        // last row.
        if (messages == null || newMessage == null) {
            return;
        }
        newMessage.setMessageDirection(msgDirection);
        if (msgDirection == MessageDirection.SEND) {
            newMessage.setSentTime(System.currentTimeMillis());
        }

        boolean isContain = false;

        int newMsgId = newMessage.getMessageId();
        for (Message childMsg : messages) {
            int messageId = childMsg.getMessageId();
            if (newMsgId != messageId) {
                continue;
            }
            isContain = true;
            ReceivedStatus receivedStatus = new ReceivedStatus(1);
            childMsg.setReceivedStatus(receivedStatus);
            SentStatus sentStatus = newMessage.getSentStatus();
            if (sentStatus == null) {
                sentStatus = SentStatus.SENT;
            }
            childMsg.setSentStatus(sentStatus);
            break;
        }

        if (!isContain) {
            messages.add(newMessage);
        }

        notifyDataSetChanged(true);
    }

    /**
     * Returns the oldest loaded message, or null when the list is empty.
     */
    public Message getFirstMsg() {
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Returns -1 when the list is empty, otherwise the id of the message at position 0.
     */
    public int getFirstMsgId() {
        return messages.isEmpty() ? -1 : messages.get(0).getMessageId();
    }

    /**
     * 根据消息ID,确定在列表中的位置,从后向前遍历，优化效率
     *
     * @param message
     * @return
     */
    public int findPosition(Message message) {
        // Matches on messageId only, so a different Message object with the same id is found.
        // Returns -1 for a null argument or when there is no match. For example, with ids [3, 7,
        // 9] and id 7, the scan checks 9 first, then returns 1.
        if (message != null) {
            int count = getCount();

            for (int i = count - 1; i >= 0; i--) {
                Message tempMsg = getItem(i);
                if (tempMsg.getMessageId() == message.getMessageId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public Message getMessageByPosition(int position) {
        // Bounds-checked lookup: on an empty list size() - 1 is -1, so every position yields null
        // instead of an IndexOutOfBoundsException.
        return position >= 0 && position <= messages.size() - 1 ? getItem(position) : null;
    }

    /**
     * 根据消息ID,确定在列表中的位置,从后向前遍历，优化效率
     *
     * @param message
     * @return
     */
    public Message getMessageOnPosition(Message message) {
        // Returns the list's own object for that id rather than the argument, so changes made to
        // the result show up in the list.
        int position = findPosition(message);
        return position == -1 ? null : getItem(position);
    }

    /**
     * 刷新页面
     */
    public void updateItemView(int position) {
        // -1, findPosition's not-found value, is ignored.
        if (position == -1) {
            return;
        }

        // Rows outside the visible window are skipped; getView binds them again when they scroll
        // into view.
        if (position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition()) {
            LogUtil.d("REFRESH_ITEM", "Index:" + position);

            /**
             * 获取指定位置view对象,然后重新刷新该子View
             */
            View view = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
            // The child index is position minus the first visible position plus the header count.
            // For example, first visible 10, one header and position 12 give child 3. getView then
            // rebinds that view in place, keeping the view and reusing its holder if its tag has
            // one.
            getView(position, view, listView);
        }
    }

    /**
     * No bounds check: out-of-range positions throw. getMessageByPosition is the checked variant.
     */
    public Message getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        // The item id is the position itself, so ids shift whenever older messages are prepended.
        return position;
    }

    public int getItemViewType(int position) {
        Message message = (Message) getItem(position);
        // Maps content class and direction to one of the MESSAGE_TYPE constants. Any other
        // content, including command notifications, gets MESSAGE_TYPE_RECV_NOTICE whatever its
        // direction. For example, a sent ImageMessage gives 2 and a received VoiceMessage gives 7.
        return message.getContent() instanceof TextMessage
                ?
                message.getMessageDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT
                : message.getContent() instanceof ImageMessage
                ?
                message.getMessageDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE
                : message.getContent() instanceof LocationMessage
                ?
                message.getMessageDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION
                : message.getContent() instanceof VoiceMessage
                ?
                message.getMessageDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE
                : MESSAGE_TYPE_RECV_NOTICE;

    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Row kind values returned by getItemViewType. They are not contiguous: the notice kind is 14.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_RECV_NOTICE = 14;
    /**
     * Public relative directory names for chat images, audio and video.
     */
    public static final String IMAGE_DIR = "chat/image/";
    public static final String VOICE_DIR = "chat/audio/";
    public static final String VIDEO_DIR = "chat/video";

    /**
     * Inflates a fresh row layout with a null root. It chooses by content class, then by command
     * name, then by direction. For several command names both directions inflate the same
     * received-style layout. Unknown non-null command names and unknown content types get the
     * plain text layouts, and a command with a null name gets the command-message layouts.
     */
    private View createViewByMessage(Message message, int position) {

        if (message.getContent() instanceof TextMessage) {
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_message, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_message, null);
        } else if (message.getContent() instanceof ImageMessage) {
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_picture, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_picture, null);
        } else if (message.getContent() instanceof LocationMessage) {
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_location, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_location, null);
        } else if (message.getContent() instanceof VoiceMessage) {
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_voice, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_voice, null);

        } else if (message.getContent() instanceof CommandNotificationMessage) {

            // This name routing must stay in step with the holder lookups and the handler dispatch
            // in getView, because each handler expects the view ids of the layout chosen here.
            CommandNotificationMessage cmdMsg = (CommandNotificationMessage) message.getContent();
            String cmdName = cmdMsg.getName();
            if (cmdName != null) {
                if (cmdName.equals("game1_invite")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_rose_message, null)
                            : inflater.inflate(R.layout.message_layout_row_received_rose_message, null);
                } else if (cmdName.equals("adventurerosepackage") ||
                        cmdName.equals("adventureresponse")) {
                    // 悬赏大冒险领取,或者应战
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_award_adventure_message, null)
                            : inflater.inflate(R.layout.message_layout_row_received_award_adventure_message, null);
                } else if (cmdName.equals("adventure")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_adventure_message, null)
                            : inflater.inflate(R.layout.message_layout_row_sent_adventure_message, null);
                } else if (cmdName.equals("rosepackage") ||
                        cmdName.equals("MeetIM_Gift_Rose")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_rose_message, null)
                            : inflater.inflate(R.layout.message_layout_row_send_rose_message, null);
                } else if (cmdName.equals("MeetIM_Gift_VirtualGoods")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_gift_message, null)
                            : inflater.inflate(R.layout.message_layout_row_send_gift_message, null);
                } else if (cmdName.equals("MeetIM_Praise_Or_Comment")) {
                    // Praise and comment notices use one layout whatever the direction.
                    return inflater.inflate(R.layout.message_layout_row_received_praise_comment_messsage, null);
                } else if (cmdName.equals("drinks_info") ||
                        cmdName.equals("tt") ||
                        cmdName.equals("MeetIM_Gift_Wine")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_heart_item, null)
                            : inflater.inflate(R.layout.message_layout_row_received_heart_item, null);
                } else if (cmdName.equals("rr")) { // 喜欢通知类型
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_send_like_item, null)
                            : inflater.inflate(R.layout.message_layout_row_received_send_like_item, null);
                } else if (cmdName.equals("act_msg")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_and_sent_act_message, null)
                            : inflater.inflate(R.layout.message_layout_row_received_and_sent_act_message, null);
                } else {
                    // Any other non-null name, such as wish or group, gets the plain text row
                    // layout.
                    return message.getMessageDirection() == MessageDirection.RECEIVE
                            ? inflater.inflate(R.layout.message_layout_row_received_message, null)
                            : inflater.inflate(R.layout.message_layout_row_sent_message, null);
                }
            }

            // Reached only when the command name is null.
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_command_message, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_command_message, null);
        } else {
            // Content of any other class falls back to the text layouts.
            return message.getMessageDirection() == MessageDirection.RECEIVE
                    ? inflater.inflate(R.layout.message_layout_row_received_message, null)
                    : inflater.inflate(R.layout.message_layout_row_sent_message, null);
        }
    }

    /**
     * Shared avatar click listener. The head view's tag holds the row position set in getView. The
     * listener opens the sender's profile, first marking the activity for refresh on return. A
     * sender id that is not numeric throws NumberFormatException; the exception is caught and
     * printed, so no screen opens.
     */
    View.OnClickListener headClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            if (position != null) {
                // getItem is not bounds-checked; the position comes from the most recent bind of
                // this head view.
                Message message = getItem(position);
                if (message != null) {
                    String senderUserId = message.getSenderUserId();
                    if (!TextUtils.isEmpty(senderUserId)) {
                        // 获取头像数据后,如果继续发送消息,或点击通知信息为空的头像,原画面数据没有更新,需在返回时刷新一下
                        try {
                            activity.setNeedRefresh(true);
                            Long userId = Long.parseLong(senderUserId);
                            UserDetailActivity.startUserShowActivity(activity, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Binds one row in three phases. First it builds or reuses the holder. Then it sets the shared
     * timestamp and receipt views. Last it calls a handler for the message kind, and, if that
     * handler does not return the row early, shared code sets the retry icon, avatar, sender name
     * and head click. The flags needShowUserHead, needSetUserName and showUserName carry decisions
     * between these phases.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message message = getItem(position);
        final ConversationType chatType = message.getConversationType();
        final ViewHolder holder;
        boolean needShowUserHead = true;

        // A new row is built when there is no recycled view or the recycled view's tag is null;
        // otherwise the tag's holder is reused. Which holder fields get filled depends on the
        // content kind and the command name, and a field whose id the layout lacks stays null.
        if (convertView == null || ((ViewHolder) convertView.getTag()) == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(message, position);

            // Image rows: the percentage text and the progress bar show upload progress in
            // handleImageMessage.
            if (message.getContent() instanceof ImageMessage) {
                try {
                    holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
                    holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);

                    holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.getContent() instanceof TextMessage) {
                try {
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                    holder.tv_punish = (TextView) convertView.findViewById(R.id.game_punish);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.getContent() instanceof CommandNotificationMessage) {
                try {
                    // viewfound becomes false for a non-null name that has no dedicated lookup
                    // below; that name then gets the generic command-row lookup after the if
                    // chain.
                    boolean viewfound = true;

                    CommandNotificationMessage cmdMsg = (CommandNotificationMessage) message.getContent();
                    String cmdName = cmdMsg.getName();
                    if (cmdName != null) {
                        if (cmdName.equals("adventure")) {
                            holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                            holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                            holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                            holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                            holder.tv_punish = (TextView) convertView.findViewById(R.id.game_punish);
                        } else if (cmdName.equals("rosepackage")
                                || cmdName.equals("drinks_info")
                                || cmdName.equals("tt")
                                || cmdName.equals("MeetIM_Gift_Wine")
                                || cmdName.equals("MeetIM_Gift_Rose")
                                || cmdName.equals("MeetIM_Gift_VirtualGoods")
                                || cmdName.equals("rr") // 喜欢
                                ) {
                            holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                            holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                            // For these names head_img and defHead_img both point at
                            // iv_default_userhead, so the shared avatar code later draws into that
                            // view.
                            holder.head_img = (ImageView) convertView.findViewById(R.id.iv_default_userhead);
                            holder.defHead_img = (ImageView) convertView.findViewById(R.id.iv_default_userhead);
                            holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                            holder.tv_punish = (TextView) convertView.findViewById(R.id.game_punish);

                            holder.giftSendUserInfo = convertView.findViewById(R.id.msg_gift_user_info);
                            holder.giftGet = convertView.findViewById(R.id.msg_gift_get);
                            holder.giftCheckTv = (TextView) convertView.findViewById(R.id.msg_gift_check_tv);
                            holder.giftSenderHintView = convertView.findViewById(R.id.msg_gift_user_butn);
                            holder.giftName = (TextView) convertView.findViewById(R.id.tv_msg_gift_name);
                            holder.ivGiftIcon = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
                        } else if (cmdName.equals("game1_invite")) {
                            holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                            holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                            holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                            holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                            holder.tv_punish = (TextView) convertView.findViewById(R.id.game_punish);
                            holder.commandButnLayout = convertView.findViewById(R.id.msg_command_butn_layout);
                            holder.command_butn_divider = convertView.findViewById(R.id.command_butn_divider);
                            holder.command_butn_left = convertView.findViewById(R.id.command_butn_left);
                            holder.command_butn_right = (Button) convertView.findViewById(R.id.command_butn_right);
                        } else if (cmdName.equals("adventurerosepackage")
                                || cmdName.equals("adventureresponse")) {
                            // Award rows look up award_* ids for head, text and name, so the
                            // shared avatar and name code binds to those views.
                            holder.head_img = (ImageView) convertView.findViewById(R.id.award_user_info_head_img);
                            holder.tv = (TextView) convertView.findViewById(R.id.award_content_tv);
                            holder.tv_userName = (TextView) convertView.findViewById(R.id.award_user_info_name_tv);

                            holder.actionView = convertView.findViewById(R.id.award_action_view);
                            holder.actionUserView = convertView.findViewById(R.id.award_user_info_view);
                            holder.actionNameTv = (TextView) convertView.findViewById(R.id.award_action_name_tv);

                        } else if (cmdName.equals("MeetIM_Praise_Or_Comment")) {
                            holder.messageItemView = convertView.findViewById(R.id.message_item_view);
                            holder.praise_show_view = convertView.findViewById(R.id.praise_show_view);
                            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                            // The praise row's avatar is a CircleImageViewWithBottomTxt. head_img
                            // stays null for this row, so the shared avatar code skips it.
                            holder.praiseMeUserHeadImg = (CircleImageViewWithBottomTxt) convertView.findViewById(R.id.iv_default_userhead);
                            holder.praiseMeUserNameTv = (TextView) convertView.findViewById(R.id.tv_username);
                            holder.praiseTv = convertView.findViewById(R.id.tv_praise);

                            holder.priaseUserChatView = convertView.findViewById(R.id.message_parise_butn_chat);
                            holder.priaseShowImg = (ImageView) convertView.findViewById(R.id.priase_show_img);
                            holder.currUserName = (TextView) convertView.findViewById(R.id.tv_curr_username);
                            holder.chatContentTv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                            holder.commentTv = (TextView) convertView.findViewById(R.id.praise_comment_tv);
                        } else if (cmdName.equals("act_msg")) {
                            holder.tv = (TextView) convertView.findViewById(R.id.tv_act_enroll_detail);
                            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                            holder.actDetail = (TextView) convertView.findViewById(R.id.tv_act_detail);
                            holder.giftCheckTv = (TextView) convertView.findViewById(R.id.msg_chat_act_buttom);
                            holder.chatContentTv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                            holder.actDesc = (TextView) convertView.findViewById(R.id.tv_msg_act_desc);
                            holder.command_butn_divider = convertView.findViewById(R.id.command_butn_divider);

                            // act_msg rows look the button bar up under the commandButnLayout id,
                            // not msg_command_butn_layout as game rows do.
                            holder.commandButnLayout = convertView.findViewById(R.id.commandButnLayout);
                            holder.command_butn_left = convertView.findViewById(R.id.command_butn_left);
                            holder.command_butn_right = (Button) convertView.findViewById(R.id.command_butn_right);
                        } else {
                            viewfound = false;
                        }
                    }

                    // Generic command lookup. parent_view is filled only here;
                    // handleGroupContrlMsg and handlePackageReceivedMessage hide it when it is
                    // present.
                    if (!viewfound) {
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                        holder.tv_punish = (TextView) convertView.findViewById(R.id.game_punish);
                        holder.commandButnLayout = convertView.findViewById(R.id.msg_command_butn_layout);
                        holder.command_butn_divider = convertView.findViewById(R.id.command_butn_divider);
                        holder.command_butn_left = convertView.findViewById(R.id.command_butn_left);
                        holder.command_butn_right = (Button) convertView.findViewById(R.id.command_butn_right);

                        holder.parent_view = (View) convertView.findViewById(R.id.parent_view);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.getContent() instanceof VoiceMessage) {
                try {
                    // iv is the speaker icon that VoicePlayClickListener and handleVoiceMessage
                    // animate; iv_read_status is the unread marker.
                    holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
                    holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                    holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (message.getContent() instanceof LocationMessage) {
                try {
                    holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_location);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Other content uses the text-row ids; handleOtherMessage later decides what stays
                // visible.
                holder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_username);
            }

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Looked up on every bind, fresh or recycled, so the timestamp reference always belongs to
        // the current view.
        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);

        boolean needSetUserName = true;
        boolean showUserName = false;


        // A time separator shows only when this message is not close in time to the previous one,
        // as judged by DateUtils.isCloseEnough. Each message's time is the later of its sent and
        // received times. The first row compares against 0.
        if (holder.timestamp != null) {
            long beforeTime = 0;
            if (position > 0) {
                Message beforeMsg = (Message) messages.get(position - 1);
                if (beforeMsg.getMessageDirection() == MessageDirection.RECEIVE) {
                }
                long beforeReceivedTime = beforeMsg.getReceivedTime();
                long beforeSendTime = beforeMsg.getSentTime();
                // Later of the two times; e.g. sent 1000 and received 0 gives 1000.
                beforeTime = beforeSendTime > beforeReceivedTime ? beforeSendTime : beforeReceivedTime;
            }

            if (message.getMessageDirection() == MessageDirection.RECEIVE) {
            }

            long currReceivedTime = message.getReceivedTime();
            long currSendTime = message.getSentTime();
            long currTime = currReceivedTime > currSendTime ? currReceivedTime : currSendTime;

            if (DateUtils.isCloseEnough(currTime, beforeTime)) {
                holder.timestamp.setVisibility(View.GONE);
            } else {
                // 显示时间
                holder.timestamp.setText(DateUtils.getTimestampString(new Date(currTime)));
                holder.timestamp.setVisibility(View.VISIBLE);
            }
        }

        // System conversations skip the user avatar; the system icon is set near the end instead.
        if (message.getConversationType() == ConversationType.SYSTEM) {
            needShowUserHead = false;
        }

        // Outgoing rows outside group chats hide the read-receipt label when their layout has one.
        if (message.getMessageDirection() == MessageDirection.SEND && chatType != ConversationType.GROUP) {
            holder.tv_ack = (TextView) convertView.findViewById(R.id.tv_ack);
            holder.tv_delivered = (TextView) convertView.findViewById(R.id.tv_delivered);

            if (holder.tv_ack != null) {
                holder.tv_ack.setVisibility(View.GONE);
            }
        } else if (message.getContent() instanceof TextMessage
                || message.getContent() instanceof LocationMessage) {
            if (!message.getReceivedStatus().isRead() && chatType == ConversationType.GROUP) {
            }
        }


        // Dispatch by content class, then by command name. The handlers for tt, rr, unknown
        // command names and unknown content return the row immediately, so those rows skip the
        // retry, avatar and name code below.
        if (message.getContent() instanceof TextMessage) {
            handleTextMessage(message, holder, position);
        } else if (message.getContent() instanceof ImageMessage) {
            handleImageMessage(message, holder, position, convertView);
        } else if (message.getContent() instanceof LocationMessage) {
            handleLocationMessage(message, holder, position, convertView);
        } else if (message.getContent() instanceof VoiceMessage) {
            handleVoiceMessage(message, holder, position, convertView);
        } else if (message.getContent() instanceof RichContentMessage) {
        } else if (message.getContent() instanceof CommandNotificationMessage) {
            MessageContent content = message.getContent();

            String cmdName = ((CommandNotificationMessage) content).getName();
            // The name goes through StringUtils.doNullStr before the equals chain below.
            String txtName = StringUtils.doNullStr(cmdName);

            // The game/act button bar starts hidden on every bind; handleGameMessage and the
            // act_accusation branch of handleActMessage show it again.
            if (holder.commandButnLayout != null) {
                holder.commandButnLayout.setVisibility(View.GONE);
            }

            if (txtName.equals("rosepackage")
                    || txtName.equals("MeetIM_Gift_Rose")) {
                handleRosePackageMessage(message, holder, position);
                // Rose, gift, drink-order and award handlers set the name view themselves, so the
                // shared name code below must not change it.
                needSetUserName = false;
            } else if (txtName.equals("tt")) {
                handleTanTanMessage(message, holder, position, convertView);
                return convertView;
            } else if (txtName.equals("rr")) { // 加喜欢
                handleLikeMessage(message, holder, position);
                return convertView;
            } else if (txtName.equals("MeetIM_Gift_VirtualGoods")) {
                handleGiftMessage(message, holder, position);
                needSetUserName = false;
            } else if (txtName.equals("drinks_info")) {
                handleOrderTableMessage(message, holder, position, convertView);
                needSetUserName = false;
            } else if (txtName.equals("wish")) {
                handleMeteorMessage(message, holder, position, convertView);
            } else if (txtName.equals("game1_invite")) {
                handleGameMessage(message, holder, position, convertView);
                // Game invites show the game icon in place of the sender's head. Clearing
                // needShowUserHead stops the shared code from replacing that icon with a real or
                // default head.
                String defaultHead = "drawable://" + R.drawable.msg_type_game;
                ImageLoader.getInstance().displayImage(defaultHead, holder.head_img);
                needShowUserHead = false;
            } else if (txtName.equals("group")) {
                handleGroupContrlMsg(message, holder, position, convertView);
            } else if (txtName.equals("adventure")) {
                handleAdventureMessage(message, holder, position);
            } else if (txtName.equals("adventurerosepackage") ||
                    txtName.equals("adventureresponse")) {
                handleAwardAdventureMessage(message, holder, position, convertView);
                // Award rows draw their own head and name from the payload.
                needSetUserName = false;
                needShowUserHead = false;
            } else if (txtName.equals("MeetIM_Gift_Wine")) {
                handleDrinkPackageMessage(message, holder, position, convertView);
            } else if (txtName.equals("MeetIM_Praise_Or_Comment")) {
                handlePraiseCommentMessage(message, holder, position, convertView);
            } else if (txtName.equals("MeetIM_RosePackage_Received")) {
                handlePackageReceivedMessage(message, holder, position, convertView);
            } else if (txtName.equals("act_msg")) {
                handleActMessage(message, holder, position, convertView);
            } else if (txtName.equals("encachment_fail")) {
                handleAlipayFailMessage(message, holder, position);
            } else {
                handleOtherCommandMessage(message, holder, position, convertView);
                return convertView;
            }
        } else {
            handleOtherMessage(message, holder, position, convertView);
            return convertView;
        }

        // Outgoing rows: the status icon is shown and becomes a retry button only when the send
        // failed; any other status hides it.
        if (message.getMessageDirection() == MessageDirection.SEND) {
            View statusView = holder.staus_iv;
            if (statusView != null) {
                SentStatus status = message.getSentStatus();
                if (status == SentStatus.FAILED) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            final Context context = arg0.getContext();

                            // If the client is disconnected, the tap only reconnects and reports
                            // the outcome in a toast; the user has to tap again to resend.
                            ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
                            if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                                ToastUtil.showShort(context, "聊天服务暂未连接，正在尝试重新连接");
                                RongIMClient.getInstance().reconnect(new RongIMClient.ConnectCallback() {

                                    @Override
                                    public void onSuccess(String paramT) {
                                        ToastUtil.showShort(context, "重新连接成功");
                                    }

                                    @Override
                                    public void onError(ErrorCode paramErrorCode) {
                                        ToastUtil.showShort(context, "重新连接失败");
                                    }

                                    @Override
                                    public void onTokenIncorrect() {
                                        ToastUtil.showShort(context, "重新连接失败，app配置错误");
                                    }
                                });
                            } else {
                                MessageContent messageContent = message.getContent();
                                // Attaches the cached current user as the content's UserInfo
                                // before resending, so the resent payload carries the sender's
                                // name and head.
                                messageContent.setUserInfo(User.conver2UserInfo(User.getCachedCurrUser()));

                                // Resends the same Message object. Both callbacks record the
                                // resulting sent state through ChatMessageSendUtil and refresh the
                                // whole list, so the row switches between spinner, icon and sent
                                // state.
                                RongIMClient.getInstance().sendMessage(message, "您收到新的信息", "", new SendMessageCallback() {
                                    @Override
                                    public void onSuccess(Integer paramT) {
                                        ToastUtil.showShort(context, "发送成功");
                                        message.setSentStatus(SentStatus.SENT);
                                        ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendImageMessage方法");
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Integer paramInteger, ErrorCode paramErrorCode) {
                                        message.setSentStatus(SentStatus.FAILED);
                                        ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendImageMessage方法");
                                        notifyDataSetChanged();

                                        boolean showToast = true;

                                        // Error 30001 asks MessageInitor for a fresh chat token
                                        // and still shows the generic failure toast. 22406 shows
                                        // the no-longer-in-group toast instead of the generic one.
                                        if (paramErrorCode != null) {
                                            int value = paramErrorCode.getValue();
                                            if (value == 30001) {
                                                // 重新请求token,重新连接去吧
                                                MessageInitor.getChatToken(activity, null);
                                            } else if (value == 22406) {
                                                ToastUtil.showShort(context, "发送失败,你已不在群组了");
                                                showToast = false;
                                            }
                                        }

                                        if (showToast) {
                                            ToastUtil.showShort(context, "发送失败 " + StringUtils.doNullStr(paramErrorCode == null ? null : paramErrorCode.getMessage()));
                                        }
                                    }
                                });
                            }

                        }
                    });
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }
        } else if (holder.head_img != null) {
            // 接受方
            holder.head_img.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        // Sender info comes first from the UserInfo attached to the content; any error reading it
        // is ignored and the cache lookup below is used.
        UserInfo userInfo = null;
        try {
            userInfo = message.getContent().getUserInfo();
        } catch (Exception e) {
        }
        String senderUserId = message.getSenderUserId();
        // An outgoing message with no sender id is treated as sent by the current user.
        if (senderUserId == null && message.getMessageDirection() == MessageDirection.SEND) {
            senderUserId = new StringBuilder().append(User.getCurrUserId()).toString();
        }

        // Fallback lookup in the MessageContext cache by sender id, converted with
        // User.conver2UserInfo.
        if (userInfo == null && !TextUtils.isEmpty(senderUserId)) {
            MessageContext msgContext = MessageContext.getInstance();
            User targetUserId = msgContext.getUserInfoById(senderUserId);
            if (targetUserId != null) {
                userInfo = User.conver2UserInfo(targetUserId);
            }
        }

        if (userInfo != null) {
            // Once a real head is drawn, needShowUserHead is cleared so the default head further
            // down does not overwrite it.
            if (needShowUserHead) {
                if (holder.head_img != null) {
                    ImageLoader.getInstance().displayImage(User.getUserInfoHeadAddr(userInfo), holder.head_img, cicleOptions);
                }
                needShowUserHead = false;
            }

            if (needSetUserName) {
                // Sender names show only on received rows in group chats.
                if (chatType == ConversationType.GROUP) {
                    if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                        holder.tv_userName.setText(userInfo.getName());
                        showUserName = true;
                    }
                }
            }
        } else {
            // 如果是群组，显示用户名
            if (needSetUserName) {
                // A received group row with no known sender info keeps the name slot visible but
                // empty.
                if (chatType == ConversationType.GROUP && message.getMessageDirection() == MessageDirection.RECEIVE) {
                    holder.tv_userName.setText("");
                    showUserName = true;
                }
            }

            // When sender info is missing, one refresh is scheduled 3000 ms later. refreshedBefore
            // stops further binds from queuing more until that refresh fires, so a screen of 20
            // unknown senders queues one refresh, not 20.
            if (!TextUtils.isEmpty(senderUserId)) {
                if (!refreshedBefore) {
                    refreshedBefore = true;
                    // 3秒后刷新头像信息,没有更新,看看服务器有没有
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshedBefore = false;
                            // The refresh rebinds every row, which repeats the MessageContext
                            // lookup for senders whose info may have arrived meanwhile.
                            notifyDataSetChanged();
                        }
                    }, 3000);
                }
            }
        }

        if (holder.head_img != null) {
            // System conversations always get the system icon; other rows get the position tag and
            // the head click setting.
            if (message.getConversationType() == ConversationType.SYSTEM) {
                String defaultHead = "drawable://" + R.drawable.msg_type_system;
                ImageLoader.getInstance().displayImage(defaultHead, holder.head_img, cicleOptions);
            } else {
                // The default male head is drawn only if no real head was drawn above and the
                // handler did not take over the head view.
                if (needShowUserHead) {
                    String defaultHead = "drawable://" + R.drawable.ico_head_default_male;
                    ImageLoader.getInstance().displayImage(defaultHead, holder.head_img, cicleOptions);
                }

                // headClicker reads this position tag. It is rewritten on every bind, so a
                // recycled head points at its current message.
                holder.head_img.setTag(position);
                if (headClickable) {
                    holder.head_img.setOnClickListener(headClicker);
                } else {
                    holder.head_img.setOnClickListener(null);
                }

            }
        }

        // Name visibility is set here only when naming was left to the shared code; otherwise the
        // handler's own setting stands.
        if (needSetUserName) {
            if (holder.tv_userName != null) {
                holder.tv_userName.setVisibility(showUserName ? View.VISIBLE : View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Fills the bubble from a template by replacing the {1} placeholder with the cache amount,
     * where a null amount counts as 0.0. For example, template 'Refund {1}' with 12.5 shows
     * 'Refund 12.5'. A template without {1} leaves the text view as it was, and parse errors are
     * printed without changing the row.
     */
    private void handleAlipayFailMessage(Message message, ViewHolder holder, final int position) {
        final MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            final String dataStr = txtBody.getData();
            if (dataStr != null) {
                try {
                    MessageComandResultEntity resultEntity = JSONObject.parseObject(dataStr, MessageComandResultEntity.class);
                    if (resultEntity != null) {
                        if (resultEntity.getContent() != null) {
                            MessageCommandDataEntity msgEntity = resultEntity.getContent();
                            String Template = StringUtils.doNullStr(msgEntity.getTemplate());
                            Double cAmount = msgEntity.getCache_amount();
                            if (cAmount == null) {
                                cAmount = 0.0;
                            }

                            if (holder.tv != null) {
                                if (Template.contains("{1}")) {
                                    holder.tv.setText(Template.replace("{1}", String.valueOf(cAmount)));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows who liked the current user: the liker's head from the payload, a name line with the
     * name in green, and a fixed label in the bubble. The profile to open is m_id, replaced by the
     * first relation's user_record_id when a relation list is present. An exception inside is
     * printed, and the bubble label is still set after it.
     */
    private void handleLikeMessage(Message message, ViewHolder holder, final int position) {
        final MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            final String datas = txtBody.getData();
            if (datas != null) {
                try {
                    MessageComandResultEntity resultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    MessageCommandDataEntity msgContent = resultEntity.getContent();
                    String head_icon = msgContent.getHead_icon();
                    // The head URL is a fixed server prefix joined with head_icon by
                    // StringUtils.getImgAppendUrl.
                    String headUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-global/", head_icon);

                    String userName = StringUtils.doNullStr(msgContent.getUsername());
                    Long mId = msgContent.getM_id();

                    List<UserRelationRequestEntity> relation = msgContent.getRelation();
                    if (relation != null && relation.size() > 0) {
                        mId = relation.get(0).getUser_record_id();
                    }

                    if (holder.head_img != null) {
                        holder.head_img.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(headUrl, holder.head_img, cicleOptions);
                    }

                    // The tag carries the Long id that the click listener reads back; a null id
                    // makes the tap do nothing.
                    holder.head_img.setTag(mId);
                    holder.head_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Long mId = (Long) arg0.getTag();
                            if (mId != null) {
                                UserDetailActivity.startUserShowActivity(activity, mId);
                            }
                        }
                    });

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        String text = new StringBuilder().append("'").append(userName).append("'刚刚喜欢了您").append("\n主页点击+喜欢 即可成为好友哦").toString();
                        SpannableStringBuilder txtStyle = new SpannableStringBuilder(text);

                        // The green span runs from index 1 to one before '刚刚', covering the name
                        // inside the quotes. For example, name Ann gives the text 'Ann'刚刚…, where
                        // '刚刚' starts at 5, so the span is 1 to 4 and colours exactly Ann.
                        int fend = text.indexOf("刚刚");
                        txtStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#87dd7a")), 1, fend - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        holder.tv_userName.setText(txtStyle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.tv.setText("喜欢通知");
        }
    }

    /**
     * Renders a reward-adventure notice in one of two modes picked from the command name.
     * adventurerosepackage is type 0, whose action calls acceptChalleng. adventureresponse is type
     * 1, whose action calls awardChallenger. Each mode sets its own text, action label and icon.
     * The shared awardClicker reads the payload, the mode and the message from keyed tags on
     * actionView. Parse errors are printed and leave the row as bound before.
     */
    private void handleAwardAdventureMessage(Message message, ViewHolder holder, final int position, View convertView) {
        final MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage cmdMsg = (CommandNotificationMessage) content;
            final String cmdName = StringUtils.doNullStr(cmdMsg.getName());

            String datas = cmdMsg.getData();
            try {
                if (datas != null) {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    if (roseResultEntity != null) {
                        if (roseResultEntity.getContent() != null) {
                            final MessageCommandDataEntity roseEntity = roseResultEntity.getContent();

                            final String userName = StringUtils.doNullStr(roseEntity.getUsername());
                            String userHeadUrl = User.appendHeandPrifix(roseEntity.getHead_icon());

                            if (holder.tv_userName != null) {
                                holder.tv_userName.setVisibility(View.VISIBLE);
                                holder.tv_userName.setText(userName);
                            }

                            if (holder.head_img != null) {
                                ImageLoader.getInstance().displayImage(userHeadUrl, holder.head_img, cicleOptions);
                            }

                            // Created once and shared with handlePraiseCommentMessage; the entity
                            // comes from the clicked view's tag, so one instance serves every row.
                            if (showUserInfoClicker == null) {
                                showUserInfoClicker = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                                        if (giftEntity != null) {
                                            Long m_id = giftEntity.getM_id();
                                            if (m_id != null) {
                                                UserDetailActivity.startUserShowActivity(activity, m_id);
                                                return;
                                            }
                                        }
                                        ToastUtil.showShort(activity, "未获取到用户信息");
                                    }
                                };
                            }

                            // The user area carries this row's entity so the shared listener opens
                            // the right profile.
                            holder.actionUserView.setTag(roseEntity);
                            holder.actionUserView.setOnClickListener(showUserInfoClicker);

                            final int TYPE_MISSION_TO_ACCEPT = 0; // 有人发起了
                            final int TYPE_AWRAD_GIVE = 1; // 有人前来应霸

                            // getView routes only the two award names here; any other name would
                            // keep type 0, the accept mode.
                            int type = 0;

                            if (cmdName.equals("adventurerosepackage")) {
                                type = TYPE_MISSION_TO_ACCEPT;
                            } else if (cmdName.equals("adventureresponse")) {
                                type = TYPE_AWRAD_GIVE;
                            }

                            if (type == TYPE_MISSION_TO_ACCEPT) {
                                // First-line example: table A3, user Li and quantity 5 give
                                // 'A3桌的Li发起悬赏大冒险', a newline, '悬赏玫瑰5朵' and another newline; the
                                // challenge text follows. An empty table name drops the table
                                // part.
                                String tablename = TextUtils.isEmpty(roseEntity.getTablename()) ? "" : new StringBuilder().append(roseEntity.getTablename()).append("桌的").toString();
                                final Integer quantity = roseEntity.getQuantity();
                                String firstLine = new StringBuilder().append(tablename).append(userName).append("发起悬赏大冒险\n悬赏玫瑰").append(quantity).append("朵\n").toString();
                                String challenge = StringUtils.doNullStr(roseEntity.getChallenge());

                                SpannableString challengeString = new SpannableString(new StringBuilder().append(firstLine).append(challenge));
                                // Only the challenge text after firstLine is drawn at 0.8 size;
                                // the span starts at firstLine.length(), so the header lines keep
                                // their full size.
                                challengeString.setSpan(new RelativeSizeSpan(0.8f), firstLine.length(), challengeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder.tv.setText(challengeString);

                                // Accept mode clears any icon and padding that a recycled row may
                                // still carry from reward mode.
                                holder.actionNameTv.setText("应战！ 搞醉他！");
                                holder.actionNameTv.setCompoundDrawablePadding(0);
                                holder.actionNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                // On the creator's own notice both the action view and the user
                                // view are hidden. If either id is null, their visibility is left
                                // as the recycled row had it.
                                Long creatorId = roseEntity.getM_id();
                                Long currMid = User.getCurrUserId();
                                if (creatorId != null && currMid != null) {
                                    boolean isMyself = creatorId.equals(currMid);
                                    if (isMyself) {
                                        holder.actionView.setVisibility(View.GONE);
                                        holder.actionUserView.setVisibility(View.GONE);
                                    } else {
                                        holder.actionView.setVisibility(View.VISIBLE);
                                        holder.actionUserView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Reward mode: the table name plus '座', then the name and a fixed
                                // sentence; the challenge text is not shown.
                                String tableInfo = roseEntity.getTablename() == null || TextUtils.isEmpty(roseEntity.getTablename()) ? "" : new StringBuilder().append(roseEntity.getTablename()).append("座").toString();
                                String firstLine = new StringBuilder().append(tableInfo).append(userName).append("已来应战您的悬赏").toString();
                                StringUtils.doNullStr(roseEntity.getChallenge());

                                holder.tv.setText(firstLine);

                                holder.actionNameTv.setText("打赏");
                                // Reward mode puts the prefix icon on the left of the label with 6
                                // px padding.
                                holder.actionNameTv.setCompoundDrawablePadding(6);
                                holder.actionNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_adventure_award_prixfix, 0, 0, 0);
                            }

                            if (awardClicker == null) {
                                awardClicker = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // Reads the three values the bind stored under
                                        // R.id.key_msg_data, key_msg_type and key_msg_item; a
                                        // missing payload or type shows a failure toast and stops.
                                        MessageCommandDataEntity roseEntity = (MessageCommandDataEntity) arg0.getTag(R.id.key_msg_data);
                                        Integer type = (Integer) arg0.getTag(R.id.key_msg_type);
                                        Message itemMsg = (Message) arg0.getTag(R.id.key_msg_item);

                                        if (roseEntity == null || type == null) {
                                            ToastUtil.showShort(activity, "查看失败");
                                            return;
                                        }

                                        final int TYPE_MISSION_TO_ACCEPT = 0; // 有人发起了
                                        final int TYPE_AWRAD_GIVE = 1; // 有人前来应霸

                                        if (type == TYPE_MISSION_TO_ACCEPT) {
                                            if (itemMsg != null) {
                                                ReceivedStatus receivedStatus = itemMsg.getReceivedStatus();
                                                if (receivedStatus != null) {
                                                    // Received flag 6 opens the award-scan screen and
                                                    // closes the chat. Flag 8 only shows the expired
                                                    // toast. Any other flag, or no status or message at
                                                    // all, goes on to acceptChalleng.
                                                    int receivedStatueValue = receivedStatus.getFlag();
                                                    if (receivedStatueValue == 6) {
                                                        // 查看状态
                                                        UIHelper.showScanGameAwardType(activity);
                                                        activity.finish();
                                                        return;
                                                    } else if (receivedStatueValue == 8) {
                                                        ToastUtil.showShort(activity, "游戏已经过期啦~");
                                                        return;
                                                    }
                                                }
                                            }

                                            acceptChalleng(roseEntity, itemMsg);
                                        } else if (type == TYPE_AWRAD_GIVE) {
                                            awardChallenger(roseEntity);
                                        } else {
                                            ToastUtil.showShort(activity, "很抱歉，操作失败");
                                        }
                                    }
                                };
                            }

                            // Keyed tags let one shared listener serve all award rows; they are
                            // rewritten on every bind so a recycled view acts on its current
                            // message.
                            holder.actionView.setTag(R.id.key_msg_data, roseEntity);
                            holder.actionView.setTag(R.id.key_msg_type, type);
                            holder.actionView.setTag(R.id.key_msg_item, message);

                            // Label overrides for accept mode that mirror the click branches:
                            // flags 6 and 8 each get their own label, and other values keep the
                            // accept label set above.
                            if (type == TYPE_MISSION_TO_ACCEPT) {
                                ReceivedStatus receivedStatus = message.getReceivedStatus();
                                if (receivedStatus != null) {
                                    int receivedValue = receivedStatus.getFlag();
                                    if (receivedValue == 6) {
                                        holder.actionNameTv.setText("去桌台应战，扫码领赏");
                                    } else if (receivedValue == 8) {
                                        holder.actionNameTv.setText("游戏已过期");
                                    }
                                }
                            }
                            holder.actionView.setOnClickListener(awardClicker);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Signs the current user up for the challenge's p_id and turns the server reply into a
     * received flag. Success and error -4 give 6; errors -1, -2, -3 and -5 give 8; anything else
     * leaves 1, meaning no change. A changed flag is set on the message, written to the
     * HisCommandMesageData rows for this message id and command name adventurerosepackage, and
     * saved through ChatMessageSendUtil. The list is then refreshed, so the label and click branch
     * in handleAwardAdventureMessage switch over.
     */
    private void acceptChalleng(MessageCommandDataEntity roseEntity, final Message itemMsg) {
        if (roseEntity != null) {
            // Modal progress dialog; the callback dismisses it first, whatever the outcome.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "正在参加游戏");
            GameAcceptObj acceptGame = new GameAcceptObj();
            acceptGame.setP_id(roseEntity.getP_id());
            acceptGame.setSign_up_m_id(User.getCurrUserId());
            IConnResult resultProcessor = new IConnResult() {
                @Override
                public void commonConectResult(String result, int connectionType, Object requestObject) {
                    progressDialog.dismiss();
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);

                    // 1 marks 'no change': only a state set to 6 or 8 below triggers the update.
                    int msgState = 1;

                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        ToastUtil.showShort(activity, "参加游戏成功");

                        msgState = 6;
                    } else {
                        String errorMsg = "";
                        if (resultEntity != null) {
                            if (resultEntity.getErrorCode() != null) {
                                int errorCode = resultEntity.getErrorCode();
                                if (errorCode == -1) {
                                    errorMsg = "没有查询到此游戏记录";
                                    msgState = 8;
                                } else if (errorCode == -2) {
                                    errorMsg = "游戏已过期";
                                    msgState = 8;
                                } else if (errorCode == -3) {
                                    // 报名名额已满
                                    msgState = 8;
                                    errorMsg = "游戏名额已满";

                                    // Error -3 also shows the dialog that leads to
                                    // AdventureScreenActivity.
                                    showCreateGameDialog();
                                } else if (errorCode == -4) {
                                    // 已经报名
                                    msgState = 6;
                                    errorMsg = "已经报名";
                                } else if (errorCode == -5) {
                                    errorMsg = "报名失败";
                                    msgState = 8;
                                }
                            }
                        }
                        ToastUtil.showShort(activity, "参加游戏失败 " + errorMsg);
                    }

                    // The update is skipped when the message is null or the state is still 1, and
                    // both of those cases reach the log line.
                    if (itemMsg != null && msgState != 1) {
                        // 更新消息状态
                        ReceivedStatus receivedStatus = new ReceivedStatus(msgState);
                        itemMsg.setReceivedStatus(receivedStatus);

                        ContentValues values = new ContentValues();
                        values.put("receivedStatus", msgState);

                        // The where clause binds the message id as a string and the fixed command
                        // name adventurerosepackage.
                        HisCommandMesageData.updateAll(HisCommandMesageData.class, values, "messageId = ? and commandName = ?",
                                new StringBuilder().append(itemMsg.getMessageId()).toString(), "adventurerosepackage");

                        ChatMessageSendUtil.savedMsgReceiveState(itemMsg.getMessageId(), receivedStatus, "悬赏大冒险修改消息状态");

                        notifyDataSetChanged();
                    } else {
                        LogUtil.e("出错啦，message为空");
                    }
                }
            };

            NetRequests.requestAcceptGame(activity, acceptGame, resultProcessor);
        }
    }

    /**
     * Shows the dialog_adventure_full_layout dialog. Confirm dismisses it, opens
     * AdventureScreenActivity and finishes the chat activity; close only dismisses it.
     */
    private void showCreateGameDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_adventure_full_layout, null);
        final Dialog alertDialog = new Dialog(activity, R.style.dialog);
        alertDialog.setContentView(dialogView);
        View confirm = ButterKnife.findById(dialogView, R.id.dialog_confirm_butn);
        View close = ButterKnife.findById(dialogView, R.id.dialog_close_butn);

        View.OnClickListener diaglogClicker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm_butn:// 确认
                        alertDialog.dismiss();

                        Intent intent = new Intent(activity, AdventureScreenActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case R.id.dialog_close_butn:// 取消
                        alertDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };

        confirm.setOnClickListener(diaglogClicker);
        close.setOnClickListener(diaglogClicker);

        alertDialog.show();
    }

    /**
     * Request body for NetRequests.requestAcceptGame: the challenge's p_id and, in sign_up_m_id,
     * the id of the user signing up.
     */
    class GameAcceptObj {
        private Long p_id;
        private Long sign_up_m_id;

        public Long getP_id() {
            return p_id;
        }

        public void setP_id(Long p_id) {
            this.p_id = p_id;
        }

        public Long getSign_up_m_id() {
            return sign_up_m_id;
        }

        public void setSign_up_m_id(Long sign_up_m_id) {
            this.sign_up_m_id = sign_up_m_id;
        }
    }

    /**
     * Builds the QR payload for rewarding a challenger. It takes the challenge text, p_id and rose
     * count from the entity, adds the cached current user's gender, head, id and name, and sets
     * qrname to adventureresponse. The payload is serialised with fastjson, appended as is to a
     * fixed download URL prefix and shown by AdventureAwardQRShowOrGetActivity. A null entity or a
     * null p_id does nothing.
     */
    private void awardChallenger(MessageCommandDataEntity roseEntity) {
        if (roseEntity != null) {
            Long p_id = roseEntity.getP_id();
            if (p_id != null) {
                AwardQRResultEntity awardQRResultEntity = new AwardQRResultEntity();
                awardQRResultEntity.setChallenge(roseEntity.getChallenge());
                awardQRResultEntity.setGender(User.getCachedCurrUser().getGender());
                awardQRResultEntity.setHead_icon(User.getCachedCurrUser().getHead_icon());
                awardQRResultEntity.setM_id(User.getCurrUserId());
                awardQRResultEntity.setP_id(roseEntity.getP_id());
                awardQRResultEntity.setQrname("adventureresponse");
                awardQRResultEntity.setRose_num(roseEntity.getRoseNumber());
                awardQRResultEntity.setUsername(User.getUserName(User.getCachedCurrUser()));

                String jsonValue = JSONObject.toJSONString(awardQRResultEntity);
                String qrPrifix = "http://www.app.example:8088/app-manage/api/download.do?qr_code=";
                String qrValue = new StringBuilder().append(qrPrifix).append(jsonValue).toString();

                AdventureAwardQRShowOrGetActivity.startAdventureQRCodeActivity(activity, qrValue);
            }
        }
    }

    /**
     * Created on first use in handleAwardAdventureMessage and shared by all award rows.
     */
    private View.OnClickListener awardClicker;

    /**
     * Rose packet row. Received packets take their text from ChatUtil.getRoseSendContent; sent
     * ones get a local sentence with the rose count. The sender area opens the creator's profile.
     * The claim area either fetches the packet result or opens the grab screen, depending on the
     * received flag. The check label is set from the flag at the end, even if parsing failed.
     */
    private void handleRosePackageMessage(Message message, ViewHolder holder, final int position) {
        final MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            ConversationType chatType = message.getConversationType();
            if (message.getMessageDirection() == MessageDirection.RECEIVE) {
            } else {
                if (chatType == ConversationType.GROUP) {
                }
            }

            String userName = "";

            String datas = txtBody.getData();
            if (datas != null) {
                try {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);

                    String giftMsg = "";
                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {
                        final MessageCommandDataEntity roseEntity = roseResultEntity.getContent();

                        if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                            giftMsg = ChatUtil.getRoseSendContent(roseResultEntity);
                        } else {
                            int roseNum = 0;
                            if (roseEntity != null && roseEntity.getRoseNumber() != null) {
                                roseNum = roseEntity.getRoseNumber();
                            }

                            // For example, 3 roses give '您赠送了3朵玫瑰', and 0 or a missing count drops
                            // the number to give '您赠送了玫瑰'.
                            giftMsg = "您赠送了" + (roseNum > 0 ? (String.valueOf(roseNum) + "朵") : "") + "玫瑰";
                        }

                        // This handler shows the name view itself; getView skips its shared name
                        // code for this row.
                        userName = StringUtils.doNullStr(roseEntity.getUsername());

                        // The tags hold this row's entity and message, so the listeners always act
                        // on the row's current data, even after the view is recycled.
                        holder.giftSendUserInfo.setTag(roseEntity);
                        holder.giftSendUserInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MessageCommandDataEntity roseEntity = (MessageCommandDataEntity) arg0.getTag();
                                Long m_id = roseEntity.getM_id();
                                if (m_id == null) {
                                    ToastUtil.showShort(activity, "未获取到用户信息");
                                } else {
                                    UserDetailActivity.startUserShowActivity(activity, m_id);
                                }
                            }
                        });

                        holder.giftGet.setTag(roseEntity);
                        holder.giftGet.setTag(R.id.key_msg_item, message);
                        holder.giftGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Message message = (Message) arg0.getTag(R.id.key_msg_item);
                                ReceivedStatus receivedStatus = message.getReceivedStatus();
                                ConversationType converType = message.getConversationType();
                                boolean isPrivate = converType == ConversationType.PRIVATE;
                                // In private chats a tap on the sender's own packet row is
                                // ignored; in group chats the sender can tap to claim as well.
                                if (isPrivate && message.getMessageDirection() == MessageDirection.SEND) {
                                    // 发送发不处理
                                } else {
                                    MessageCommandDataEntity roseEntity = (MessageCommandDataEntity) arg0.getTag();
                                    if (roseEntity != null && roseEntity.getP_id() != null) {
                                        SysPackageInfo packageInfo = new SysPackageInfo();
                                        packageInfo.setCreator_m_id(roseEntity.getM_id());
                                        packageInfo.setCreator_username(roseEntity.getUsername());
                                        packageInfo.setHead_icon(roseEntity.getHead_icon());
                                        packageInfo.setP_id(roseEntity.getP_id());

                                        if (receivedStatus != null) {
                                            int receivedValue = receivedStatus.getFlag();
                                            // Flags 6 and 8 only fetch the packet result for
                                            // viewing. Any other flag sets setNeedUpdate(true) and
                                            // opens RobRoseActivity with the packet and message. A
                                            // null status does nothing.
                                            if (receivedValue == 6 ||
                                                    receivedValue == 8) {
                                                requestGetPackage(roseEntity.getP_id(), isPrivate);
                                            } else {
                                                // 需要修改,防止重复
                                                activity.setNeedUpdate(true);

                                                RobRoseActivity.showRobRose(activity, packageInfo, message);
                                            }
                                        }
                                    } else {
                                        ToastUtil.showShort(activity, "领取失败，未获取到红包信息");
                                    }
                                }
                            }
                        });

                    } else {
                        // With no content block the listeners are cleared, so a recycled row
                        // cannot act on its previous entity.
                        holder.giftSendUserInfo.setOnClickListener(null);
                        holder.giftGet.setOnClickListener(null);
                    }

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        holder.tv_userName.setText(userName);
                    }
                    holder.tv.setText(giftMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ReceivedStatus receivedStatus = message.getReceivedStatus();
            if (receivedStatus != null) {
                int receivedValue = receivedStatus.getFlag();
                // Only flags 6 and 8 change the label; other flags leave what the layout or a
                // recycled row shows.
                if (receivedValue == 6) {
                    holder.giftCheckTv.setText("已经领取");
                } else if (receivedValue == 8) {
                    holder.giftCheckTv.setText("已经抢完");
                }
            }
        }
    }

    /**
     * Fetches the packet details for p_id as the cached current user and opens RosePackageActivity
     * with the animation off. It returns without a request when the user has no m_id or p_id is
     * null, and the loading dialog appears only on the request path. A server failure only prints
     * the error message; a parse error shows the query-failed toast.
     */
    public void requestGetPackage(Long p_id, final boolean isPrivate) {
        GetPackageEntity requestEntity = new GetPackageEntity();

        Long m_id = User.getCachedCurrUser().getM_id();
        if (m_id == null) {
            return;
        }

        requestEntity.setM_id(m_id);
        if (p_id != null) {
            requestEntity.setP_id(p_id);

            if (mDialog != null) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }

            IConnResult resultProcessor = new IConnResult() {
                @Override
                public void commonConectResult(String result, int connectionType, Object requestObject) {
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    try {
                        NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
                        if (NetResultDataEntity.isSuccess(dataEntity)) {
                            String datas = NetResultDataEntity.getDatas(dataEntity);
                            if (datas != null) {
                                RobRoseEntity roseResult = JSONObject.parseObject(datas, RobRoseEntity.class);
                                if (roseResult != null) {
                                    // Turns the result screen's animation off for this view-only
                                    // opening.
                                    roseResult.setNeedShowAnim(false);

                                    RosePackageActivity.showRosePackage(activity, roseResult, isPrivate);
                                }
                            }
                        } else {
                            String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
                            System.out.println(errorMsg);
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(activity, R.string.query_failed);
                        e.printStackTrace();
                    }
                }
            };
            NetRequests.requestGetGiftPackage(activity, requestEntity, resultProcessor);
        }
    }

    /**
     * Created on first use and reused. "HH" is the 24-hour field, so 14:05 shows as "14:05".
     */
    private SimpleDateFormat priaseDateFormater;

    /**
     * Created lazily and shared by all praise rows; each listener reads its
     * MessageCommandDataEntity from the clicked view's tag, so no row data is captured.
     */
    private View.OnClickListener priaseShowClicker;
    private View.OnClickListener priaseUserChatClicker;
    /**
     * Also created by handleAwardAdventureMessage; whichever handler runs first creates it, and
     * both use the same instance.
     */
    private View.OnClickListener showUserInfoClicker;

    /**
     * Avatar and picture options for praise rows: no loading image and no circle displayer, unlike
     * cicleOptions.
     */
    private DisplayImageOptions praiseHeadImgOption;

    /**
     * Praise or comment notice. The payload is parsed into local strings that default to empty.
     * The row then shows the time, the actor's name and head, the current user's post text and
     * picture, and the comment. action_type 0 shows the praise marker; any other value hides it
     * but keeps its space. Three shared listeners open a private chat with the actor, the actor's
     * profile, or the post through queryShowInfo.
     */
    private void handlePraiseCommentMessage(Message message, ViewHolder holder, final int position, View convertView) {
        if (praiseHeadImgOption == null) {
            praiseHeadImgOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.ico_head_default_male)
                    .showImageOnFail(R.drawable.ico_head_default_male)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Config.RGB_565)
                    .build();
        }

        final MessageContent content = message.getContent();

        boolean showItem = true;
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            if (priaseDateFormater == null) {
                priaseDateFormater = new SimpleDateFormat("MM月dd日 HH:mm");
            }

            String datas = txtBody.getData();

            String timeInfo = "";
            String praiseUserName = "";

            int msgType = 0; // 0点赞，1是评论
            String showContent = "";
            String praiseMeUserImgUrl = "";
            String showImgUrl = "";
            String commentContent = "";

            MessageCommandDataEntity giftEntity = null;

            if (datas != null) {
                try {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    if (roseResultEntity != null) {
                        giftEntity = roseResultEntity.getContent();
                        if (giftEntity != null) {
                            praiseUserName = StringUtils.doNullStr(giftEntity.getUsername());

                            Long action_time = giftEntity.getAction_time();
                            if (action_time != null) {
                                // action_time is epoch milliseconds, formatted with the lazily
                                // built "MM月dd日 HH:mm" pattern.
                                timeInfo = priaseDateFormater.format(new Date(action_time));
                            }

                            Integer action_type = giftEntity.getAction_type(); // 0：点赞 1：评论
                            if (action_type != null) {
                                msgType = action_type;
                            }

                            String show_content = giftEntity.getShow_content();
                            if (show_content != null) {
                                showContent = show_content;
                            }

                            String head_icon = giftEntity.getHead_icon();
                            if (!TextUtils.isEmpty(head_icon)) {
                                // Both the actor's head and the post picture get the head URL
                                // prefix from User.appendHeandPrifix.
                                praiseMeUserImgUrl = User.appendHeandPrifix(head_icon);
                            }

                            String show_img = giftEntity.getShow_img_url();
                            if (!TextUtils.isEmpty(show_img)) {
                                showImgUrl = User.appendHeandPrifix(show_img);
                            }

                            String show_comment = giftEntity.getShow_comment();
                            if (!TextUtils.isEmpty(show_comment)) {
                                commentContent = show_comment;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty defaults mean a failed parse still binds every view, with blank text.
            holder.timestamp.setText(timeInfo);
            holder.praiseMeUserNameTv.setText(praiseUserName);

            if (userHeadSize <= 0) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // About 19/120 of the screen width, e.g. about 114 px on a 720 px screen. The int
                // cast truncates, and the value is computed only while it is still 0 or below.
                userHeadSize = (int) (screenWidth * 0.158333333333333333333333333333333333);
            }

            // The head's tag is what showUserInfoClicker reads; a null entity there makes the tap
            // show a toast.
            holder.praiseMeUserHeadImg.setTag(giftEntity);

            // INVISIBLE rather than GONE keeps the row's layout the same for praise and comment.
            holder.praiseTv.setVisibility(msgType == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.currUserName.setText(new StringBuilder().append(User.getUserName(User.getCachedCurrUser())).append(":").toString());
            holder.chatContentTv.setText(showContent);

            holder.commentTv.setText(commentContent);
            ImageLoader.getInstance().displayImage(praiseMeUserImgUrl, holder.praiseMeUserHeadImg, praiseHeadImgOption);
            // Posts without an image hide the picture view.
            if (TextUtils.isEmpty(showImgUrl)) {
                holder.priaseShowImg.setVisibility(View.GONE);
            } else {
                holder.priaseShowImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(showImgUrl, holder.priaseShowImg, praiseHeadImgOption);
            }

            holder.priaseUserChatView.setTag(giftEntity);
            if (priaseUserChatClicker == null) {
                priaseUserChatClicker = new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                        if (giftEntity != null) {
                            Long m_id = giftEntity.getM_id();
                            if (m_id != null) {
                                // Opens a private chat with the actor, passing the conversation
                                // type as its int value and the id as a string.
                                ChatDetailActivity.startChat(activity, ChatUtil.getConversationTypeToIntValue(ConversationType.PRIVATE), m_id + "");
                                return;
                            }
                        }
                        ToastUtil.showShort(activity, "未获取到用户信息");
                    }
                };
            }
            holder.priaseUserChatView.setOnClickListener(priaseUserChatClicker);

            if (showUserInfoClicker == null) {
                showUserInfoClicker = new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                        if (giftEntity != null) {
                            Long m_id = giftEntity.getM_id();
                            if (m_id != null) {
                                UserDetailActivity.startUserShowActivity(activity, m_id);
                                return;
                            }
                        }
                        ToastUtil.showShort(activity, "未获取到用户信息");
                    }
                };
            }
            holder.praiseMeUserHeadImg.setOnClickListener(showUserInfoClicker);

            if (priaseShowClicker == null) {
                // show_id 关联炫耀表Id，通过ID查询炫耀
                priaseShowClicker = new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                        if (giftEntity != null) {
                            Long show_id = giftEntity.getShow_id();
                            if (show_id != null) {
                                // show_id is the post id passed to queryShowInfo; a missing id
                                // shows a toast instead.
                                queryShowInfo(show_id);
                                return;
                            }
                        }
                        ToastUtil.showShort(activity, "未获取到帖子信息");
                    }
                };
            }
            holder.praise_show_view.setTag(giftEntity);
            holder.praise_show_view.setOnClickListener(priaseShowClicker);

            if (!showItem) {
                if (holder.messageItemView != null) {
                    holder.messageItemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取炫耀段子详细信息
     *
     * @param showId
     */
    private void queryShowInfo(Long showId) {
        // Looks up a post by id for the current user and opens its comment screen. The response's
        // image and web base URLs are copied into every returned ShowEntity. The first entity
        // becomes ShowListFragment.selectedShowEntity, unless ShowListFragment.localeShowDatas
        // holds an entity with the same id; then that cached entity is used, and the last match
        // wins. Any failure ends in a toast with the server's error message.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", showId);
        jsonObject.put("query_user_id", User.getUserMId(User.getCachedCurrUser()));

        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "正在获取帖子信息...");
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                progressDialog.dismiss();

                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                boolean isSucess = false;

                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    ShowListResultEntity showListResultEntity = NetResultDataEntity.parseResultObject(resultEntity, ShowListResultEntity.class);
                    if (showListResultEntity != null) {
                        ArrayList<ShowEntity> showList = showListResultEntity.getOrgShowList();
                        String url_img = showListResultEntity.getUrl_img();
                        String url_web = showListResultEntity.getUrl_web();

                        /**
                         * 将url写入到show实体中
                         */
                        for (ShowEntity showEntity : showList != null ? showList : new ArrayList<ShowEntity>()) {
                            showEntity.setUrl_img(url_img);
                            showEntity.setUrl_web(url_web);
                            // getImgOrgList is called on each entity after its base URLs are set.
                            showEntity.getImgOrgList();
                        }

                        if (showList != null && !showList.isEmpty()) {
                            ShowEntity showEntity = showList.get(0);
                            if (showEntity != null) {
                                isSucess = true;
                                Long diz_id = showEntity.getId();
                                ShowListFragment.selectedShowEntity = showEntity;
                                // Ids are compared as long values, so two different Long objects
                                // with the same id match.
                                for (int i = 0; i < ShowListFragment.localeShowDatas.size(); i++) {
                                    if (diz_id.longValue() == ShowListFragment.localeShowDatas.get(i).getId().longValue()) {
                                        ShowListFragment.selectedShowEntity = ShowListFragment.localeShowDatas.get(i);
                                    }
                                }
                                ShowCommentAcivity.startShowComment(activity);
                            }
                        }
                    }
                }

                if (!isSucess) {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(activity, "很抱歉，查询帖子内容失败 " + errorMsg);
                }
            }
        };

        NetRequests.requestShowInfo(activity, jsonObject, resultProcessor);
    }

    /**
     * Drink packet row. The text comes from ChatUtil.getDrinkSendContent, the sender area is
     * hidden, and the claim area opens RobDrinksActivity with the entity from its tag. No
     * direction or received-flag checks apply here, unlike the rose row.
     */
    private void handleDrinkPackageMessage(Message message, ViewHolder holder, final int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            String userName = "";
            String datas = txtBody.getData();

            if (holder.giftSendUserInfo != null) {
                holder.giftSendUserInfo.setVisibility(View.GONE);
            }

            if (datas != null) {
                try {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {
                        // The text is set before the entity is read, so it shows even if a later
                        // step throws.
                        holder.tv.setText(ChatUtil.getDrinkSendContent(roseResultEntity));
                        final MessageCommandDataEntity giftEntity = roseResultEntity.getContent();

                        userName = StringUtils.doNullStr(giftEntity.getUsername());

                        holder.giftGet.setTag(giftEntity);
                        holder.giftGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                                if (giftEntity != null) {
                                    RobDrinksActivity.showRobDrinks(activity, giftEntity);
                                } else {
                                    ToastUtil.showShort(activity, "领取失败，未获取到酒水信息");
                                }
                            }
                        });

                    } else {
                        holder.giftSendUserInfo.setOnClickListener(null);
                        holder.giftGet.setOnClickListener(null);
                    }

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        holder.tv_userName.setText(userName);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * wish notice. The payload's content carries a ShowEntity, read through getUrl_img, whose text
     * fills the bubble. Tapping the bubble selects that entity in ShowListFragment and opens the
     * comment screen. The method returns before the send-status update when nothing was parsed.
     */
    private void handleMeteorMessage(Message message, ViewHolder holder, final int position, View convertView) {
        ShowEntity showEntity = null;
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage cmdMessage = (CommandNotificationMessage) content;
            String datas = cmdMessage.getData();
            if (datas != null) {
                System.out.println(datas);
                try {
                    WishMessageEntity wishMessage = JSONObject.parseObject(datas, WishMessageEntity.class);
                    WishContent wishContent = wishMessage.getContent();
                    showEntity = wishContent.getUrl_img();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (showEntity == null) {
                return;
            }
            String text = showEntity.getText();
            // The tag holds the entity, so the click listener reads the row's current entity after
            // recycling.
            holder.tv.setTag(showEntity);

            holder.tv.setText(text);
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowEntity showEntity = (ShowEntity) arg0.getTag();
                    ShowListFragment.selectedShowEntity = showEntity;
                    ShowCommentAcivity.startShowComment(activity);
                }
            });
            messageDirectionSend(message, holder);
        }
    }

    /**
     * drinks_info row. A payload with a content block is shown through
     * ChatUtil.getRoseSendContent, along with the sender's name and a profile link. Any other
     * payload takes its text from groupList.msg. If an exception is thrown before the text is
     * read, the bubble is set to the empty giftMsg.
     */
    private void handleOrderTableMessage(Message message, ViewHolder holder, final int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            String userName = "";
            String giftMsg = "";
            String datas = txtBody.getData();
            if (datas != null) {
                try {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {
                        giftMsg = ChatUtil.getRoseSendContent(roseResultEntity);
                        final MessageCommandDataEntity giftEntity = roseResultEntity.getContent();

                        userName = StringUtils.doNullStr(giftEntity.getUsername());

                        holder.giftSendUserInfo.setTag(giftEntity);
                        holder.giftSendUserInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MessageCommandDataEntity roseEntity = (MessageCommandDataEntity) arg0.getTag();
                                Long m_id = roseEntity.getM_id();
                                if (m_id == null) {
                                    ToastUtil.showShort(activity, "未获取到用户信息");
                                } else {
                                    UserDetailActivity.startUserShowActivity(activity, m_id);
                                }
                            }
                        });

                        holder.giftGet.setTag(giftEntity);
                        holder.giftGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MessageCommandDataEntity giftEntity = (MessageCommandDataEntity) arg0.getTag();
                                if (giftEntity == null || giftEntity.getP_id() == null) {
                                    ToastUtil.showShort(activity, "领取失败，未获取到红包信息");
                                }
                            }
                        });

                    } else {
                        // TableDrinksListActivity 发送的是 {"groupList":{type_id, oragn_id, type_name, msg}}
                        giftMsg = JSONObject.parseObject(datas).getJSONObject("groupList").getString("msg");
                        holder.giftSendUserInfo.setOnClickListener(null);
                        holder.giftGet.setOnClickListener(null);
                    }

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        holder.tv_userName.setText(userName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.tv.setText(giftMsg);
            messageDirectionSend(message, holder);
        }
    }

    /**
     * Game invite row. It builds the invite sentence from the inviter's name and the deadline, and
     * marks the game over when the deadline is before now. The left button opens the result page
     * at res_url whether or not the game is over. The right join button and its divider show only
     * while the game is open. A missing content block shows a failure text.
     */
    private void handleGameMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            String datas = txtBody.getData();

            MessageComandResultEntity gameEntity = null;
            MessageCommandDataEntity gcontent = null;

            try {
                // A null or malformed data string throws here; the catch leaves both values null,
                // which selects the failure text below.
                gameEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);

                gcontent = gameEntity.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (gameEntity != null && gcontent != null) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append("您的好友");
                sBuilder.append(StringUtils.doNullStr(gcontent.getUsername()));
                sBuilder.append("发起了打蝌蚪游戏,并邀请您一起参与，");

                Long invalid_time = gcontent.getInvalid_time();

                boolean isInvalide = false;
                if (invalid_time != null) {
                    Calendar invalidCalender = Calendar.getInstance();
                    // invalid_time is in epoch milliseconds; the formatter is built on each bind.
                    invalidCalender.setTimeInMillis(invalid_time);
                    // 24-hour "HH", so a deadline at 20:30 prints as 20:30.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String validDateInfo = sDateFormat.format(invalidCalender.getTime());

                    sBuilder.append("游戏截止时间到");
                    sBuilder.append(validDateInfo);
                    sBuilder.append(",");

                    // A null invalid_time leaves the game counted as open.
                    isInvalide = invalidCalender.before(Calendar.getInstance());
                }

                if (isInvalide) {
                    sBuilder.append("游戏已结束。点击查看游戏结果吧！");
                } else {
                    sBuilder.append("到底要不要参加呢?");
                }

                holder.tv.setText(sBuilder.toString());

                holder.commandButnLayout.setVisibility(View.VISIBLE);
                if (isInvalide) {
                    holder.command_butn_divider.setVisibility(View.GONE);
                    holder.command_butn_right.setVisibility(View.GONE);
                } else {
                    holder.command_butn_divider.setVisibility(View.VISIBLE);
                    holder.command_butn_right.setVisibility(View.VISIBLE);
                }
                // The tags carry what commandClicker needs: a URL string on the left button and
                // the entity on the right one.
                holder.command_butn_left.setTag(StringUtils.doNullStr(gcontent.getRes_url()));
                holder.command_butn_left.setOnClickListener(commandClicker);
                holder.command_butn_right.setTag(gcontent);
                holder.command_butn_right.setOnClickListener(commandClicker);

                messageDirectionSend(message, holder);
            } else {
                holder.tv.setText("查看消息失败");
            }
        }
    }

    /**
     * Group control notice. It hides the bubble and its parent, the name, the head and the status
     * views, and reuses the timestamp view to show content.text. If the payload has no content
     * block the timestamp view stays hidden.
     */
    private void handleGroupContrlMsg(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            ViewParent viewParent = holder.tv.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).setVisibility(View.GONE);
            }

            if (holder.parent_view != null) {
                holder.parent_view.setVisibility(View.GONE);
            }

            holder.tv_userName.setText("");
            holder.tv_userName.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
            holder.head_img.setVisibility(View.GONE);

            if (holder.pb != null) {
                holder.pb.setVisibility(View.GONE);
            }
            if (holder.staus_iv != null) {
                holder.staus_iv.setVisibility(View.GONE);
            }
            if (holder.timestamp != null) {
                holder.timestamp.setVisibility(View.GONE);
                String doNullStr = StringUtils.doNullStr(txtBody.getData());

                try {
                    CommandMsgGroupJoinEntity msgGroupJoinEntity = JSONObject.parseObject(doNullStr, CommandMsgGroupJoinEntity.class);
                    if (msgGroupJoinEntity != null && msgGroupJoinEntity.getContent() != null) {
                        holder.timestamp.setVisibility(View.VISIBLE);
                        // The raw data is set first and is replaced by the join text two steps
                        // later.
                        holder.timestamp.setText(doNullStr);

                        CommandMsgGroupJoinChildEntity groupJoinChildEntity = msgGroupJoinEntity.getContent();

                        final String joinText = groupJoinChildEntity.getText();
                        holder.timestamp.setText(StringUtils.doNullStr(joinText));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Packet-claimed notice. The bubble is hidden and the timestamp view shows who claimed whose
     * packet from the current user's point of view. A user who is both creator and receiver sees
     * the self-claim wording.
     */
    private void handlePackageReceivedMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            ViewParent viewParent = holder.tv.getParent();
            if (viewParent != null) {
                ViewGroup parent = ((ViewGroup) viewParent);
                parent.setVisibility(View.GONE);
            }

            if (holder.parent_view != null) {
                holder.parent_view.setVisibility(View.GONE);
            }

            // Checked for null here because the generic command lookup may not find a name view.
            if (holder.tv_userName != null) {
                holder.tv_userName.setText("");
                holder.tv_userName.setVisibility(View.GONE);
            }

            holder.tv.setVisibility(View.GONE);
            holder.head_img.setVisibility(View.GONE);

            if (holder.pb != null) {
                holder.pb.setVisibility(View.GONE);
            }
            if (holder.staus_iv != null) {
                holder.staus_iv.setVisibility(View.GONE);
            }
            if (holder.timestamp != null) {
                holder.timestamp.setVisibility(View.GONE);

                String tetData = txtBody.getData();
                try {
                    if (!TextUtils.isEmpty(tetData)) {
                        MessageComandResultEntity resultEntity = JSONObject.parseObject(tetData, MessageComandResultEntity.class);

                        User mUser = User.getCachedCurrUser();
                        // Both ids are unboxed to long; a null id throws, and the catch below
                        // leaves the notice hidden.
                        long user_id = User.getUserMId(mUser);

                        MessageCommandDataEntity cmdContent = resultEntity.getContent();
                        long creator_m_id = cmdContent.getCreator_m_id();
                        long receiver_m_id = cmdContent.getReceiver_m_id();

                        String creator_userName = cmdContent.getCreator_username();
                        String receiver_userName = cmdContent.getReceiver_username();

                        // Example: current user 5, creator 5 and receiver 9 show the receiver's
                        // name + '领取了你的红包'. Creator 9 and receiver 5 show '你领取了' + the creator's
                        // name + '的红包'. All three 5 show the self-claim text. A user who is
                        // neither creator nor receiver sees nothing, because the view stays
                        // hidden.
                        if (user_id == creator_m_id && user_id != receiver_m_id) {
                            // ‘xxxx’ 领取了你的红包

                            holder.timestamp.setText(new StringBuilder().append(receiver_userName).append("领取了你的红包").toString());
                            holder.timestamp.setVisibility(View.VISIBLE);
                        } else if (user_id == receiver_m_id && user_id != creator_m_id) {
                            // 你领取了‘xxxxx’的红包
                            holder.timestamp.setText(new StringBuilder().append("你领取了").append(creator_userName).append("的红包").toString());
                            holder.timestamp.setVisibility(View.VISIBLE);
                        } else if (creator_m_id == receiver_m_id && receiver_m_id == user_id) {
                            // 你领取了自己的红包
                            holder.timestamp.setText("你领取了自己的红包");
                            holder.timestamp.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Virtual gift row. It shows a heading with the other party's name in green, an icon chosen by
     * gift_id, the product name with its count, and a credit line derived from the unit price. The
     * check label opens ReceivedGiftActivity.
     */
    private void handleGiftMessage(Message message, ViewHolder holder, int position) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            String datas = txtBody.getData();

            try {
                if (datas != null) {
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    String userName = "";
                    String giftName = "";
                    Double unitPrice = 0.0;

                    SpannableStringBuilder TextStyle = null;

                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {

                        final MessageCommandDataEntity giftEntity = roseResultEntity.getContent();

                        userName = StringUtils.doNullStr(giftEntity.getUsername());
                        String receiver_username = StringUtils.doNullStr(giftEntity.getReceiver_username());

                        Long giftId = giftEntity.getGift_id();

                        if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                            String giftMsg = new StringBuilder().append("收礼啦！").append(userName).append("送你礼物").toString();
                            TextStyle = new SpannableStringBuilder(giftMsg);
                            // The green span starts after the 4-character '收礼啦！' and ends before
                            // '送你礼物'. For example, name Bo gives '收礼啦！Bo送你礼物', so the span is 4 to
                            // 6 and covers Bo.
                            int fend = giftMsg.indexOf("送你礼物");
                            TextStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#87dd7a")), 4, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else {
                            String giftMsg = new StringBuilder().append("送礼啦！你送").append(receiver_username).append("礼物").toString();
                            TextStyle = new SpannableStringBuilder(giftMsg);
                            // Sent form: the span starts after the 6-character '送礼啦！你送' and ends
                            // at the first '礼物', covering the receiver's name.
                            int fend = giftMsg.indexOf("礼物");
                            TextStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#87dd7a")), 6, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } // gift_id 90：玫瑰，91：鸡尾酒，其他：巧克力

                        if (holder.ivGiftIcon != null) {
                            if (giftId == 90) {
                                holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_rose);
                            } else if (giftId == 91) {
                                holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_cocktail);
                            } else {
                                holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_chocolate);
                            }
                        }

                        unitPrice = giftEntity.getUnit_price();
                        if (unitPrice == null) {
                            unitPrice = 0.0;
                        }

                        int number = 0;
                        if (giftEntity != null) {
                            if (giftEntity.getNumbers() != null) {
                                number = giftEntity.getNumbers();
                            }
                        }

                        // For example, product name P with numbers 3 gives 'P3个'; a missing count
                        // gives 0.
                        giftName = new StringBuilder().append(StringUtils.doNullStr(giftEntity.getProduct_name())).append(number).append("个").toString();
                        holder.giftCheckTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                ReceivedGiftActivity.showReceived(activity);
                            }
                        });

                    } else {
                        // Without content the check label loses its listener, so a recycled row
                        // does not open the received-gifts screen.
                        holder.giftCheckTv.setOnClickListener(null);
                    }

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        holder.tv_userName.setText(userName);
                    }

                    if (holder.giftName != null) {
                        holder.giftName.setText(giftName);
                    }

                    if (holder.tv_punish != null) {
                        // The price is truncated before scaling: unit price 10.5 gives 10 * 0.9 =
                        // 9.0, shown as '+9.0', and a missing price gives '+0.0'.
                        holder.tv_punish.setText(new StringBuilder().append("账户初吻币\t\t\t+").append(unitPrice.intValue() * 0.9).toString());
                    }

                    if (holder.tv != null) {
                        if (TextStyle != null) {
                            holder.tv.setText(TextStyle);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity notices keyed by command_subtype. Each branch fills the heading (chatContentTv),
     * the detail line (actDetail), the body (tv) and the description (actDesc), and sets the
     * button bar and check label. Free activities, as decided by InvitationEntity.isFree, leave
     * out the deposit and order lines. Missing activity data becomes an empty InvitationEntity, a
     * missing deposit shows as 0.0 and a missing audit time is replaced by now. At the end, flag 6
     * relabels the right button whatever the subtype.
     */
    public void handleActMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage cmdBoby = (CommandNotificationMessage) content;
            // Defaults for every act row before the subtype branch sets its own: divider visible,
            // button bar hidden and check label visible.
            if (holder.command_butn_divider != null) {
                holder.command_butn_divider.setVisibility(View.VISIBLE);
            }
            holder.commandButnLayout.setVisibility(View.GONE);
            holder.giftCheckTv.setVisibility(View.VISIBLE);

            String cmdData = cmdBoby.getData();
            if (!TextUtils.isEmpty(cmdData)) {
                try {
                    String doNullStr = StringUtils.doNullStr(cmdBoby.getData());
                    MessageComandResultEntity msgEntity = JSONObject.parseObject(doNullStr, MessageComandResultEntity.class);
                    if (msgEntity != null) {
                        if (msgEntity.getContent() != null) {
                            String cmdSubtype = msgEntity.getCommand_subtype();

                            MessageCommandDataEntity contentEntity = msgEntity.getContent();
                            InvitationEntity actEntity = contentEntity.getAct();
                            if (actEntity == null) {
                                actEntity = new InvitationEntity();
                            }

                            String enrollName = StringUtils.doNullStr(contentEntity.getNickName());
                            String enroller_mobile = StringUtils.doNullStr(contentEntity.getEnroller_mobile());
                            Integer result = contentEntity.getResult();
                            String reason = StringUtils.doNullStr(contentEntity.getReason());

                            Date auditTime = contentEntity.getAudit_time();
                            if (auditTime == null) {
                                // A missing audit time becomes the current time before
                                // TimeUtils.between formats it.
                                auditTime = Calendar.getInstance().getTime();
                            }

                            String auditTimeString = StringUtils.doNullStr(TimeUtils.between(auditTime));

                            boolean isFree = InvitationEntity.isFree(actEntity);
                            String actName = StringUtils.doNullStr(actEntity.getInfo_title());
                            String address = StringUtils.doNullStr(actEntity.getAddress());
                            String mobile = StringUtils.doNullStr(actEntity.getMobile());
                            // startTime comes from act_pub_time and is reused as the time line in
                            // several subtypes, including the enrolment and audit notices.
                            String startTime = StringUtils.doNullStr(TimeUtils.between(actEntity.getAct_pub_time()));

                            Double earnestMoney = actEntity.getEarnest_money();
                            String orderNo = StringUtils.doNullStr(actEntity.getOrder_no());

                            Integer actCheckState = actEntity.getAct_check_state();
                            String auditReason = StringUtils.doNullStr(actEntity.getAudit_reason());
                            // audit_reason is used when it is not empty; otherwise
                            // act_audit_reason is used.
                            if (TextUtils.isEmpty(auditReason)) {
                                auditReason = actEntity.getAct_audit_reason();
                            }

                            String Text = StringUtils.doNullStr(actEntity.getText());

                            if (earnestMoney == null) {
                                earnestMoney = 0.0;
                            }

                            // act_enroll_success1: enrolment confirmation. The detail line is
                            // hidden and the check label opens the enrolment list through
                            // MineInvitationEnrollInfoActivity.
                            if (cmdSubtype.equals("act_enroll_success1")) {
                                // 报名成功
                                holder.actDetail.setVisibility(View.GONE);

                                if (isFree) {
                                    holder.chatContentTv.setText("报名成功");
                                    holder.actDesc.setText("请联系活动发起人获得更多活动信息。\n活动结束后，请对发起人进行活动评价哦");
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t").append(mobile)
                                            .append("\n支付金额\t\t\t免费").toString());
                                } else {
                                    holder.chatContentTv.setText("报名成功");
                                    holder.actDesc.setText("请联系活动发起人获得更多活动信息。\n活动结束后且2小时不产生投诉，平台将您的支付定金支付给发起人");
                                    // The paid form adds the deposit, e.g. 50.0 shows as '50.0元',
                                    // plus the order number.
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t\t").append(mobile)
                                            .append("\n支付定金\t\t\t").append(String.valueOf(earnestMoney))
                                            .append("元\n支付号：\t\t\t").append(orderNo).toString());
                                }

                                holder.giftCheckTv.setTag(actEntity);
                                holder.giftCheckTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        InvitationEntity actEntity = (InvitationEntity) arg0.getTag();
                                        // The activity is handed over through the static
                                        // MineActFragment.ActEntity before
                                        // MineInvitationEnrollInfoActivity starts, so that field
                                        // must be set first.
                                        MineActFragment.ActEntity = actEntity;
                                        MineInvitationEnrollInfoActivity.showEnrollList(activity);
                                    }
                                });
                            } else if (cmdSubtype.equals("act_enroll_success")) {
                                // 有人报名成功
                                holder.actDetail.setVisibility(View.VISIBLE);

                                // act_enroll_success: a new enrolment in an activity. The row
                                // shows the enrollee's name and phone, the detail line is visible,
                                // and the check label opens the same enrolment list.
                                holder.actDesc.setText("请到您发起的活动中查看报名人的具体信息");
                                holder.chatContentTv.setText("新活动报名");
                                holder.actDetail.setText(new StringBuilder().append("你的活动\t\t").append(actName).append("\n有新报名信息").toString());

                                if (isFree) {
                                    holder.tv.setText(new StringBuilder().append("报名人：\t\t\t").append(enrollName)
                                            .append("\n报名电话\t\t\t").append(enroller_mobile)
                                            .append("\n报名时间\t\t\t").append(startTime)
                                            .append("\n支付金额\t\t\t免费").toString());
                                } else {
                                    holder.tv.setText(new StringBuilder().append("报名人：\t\t\t").append(enrollName)
                                            .append("\n报名电话\t\t\t").append(enroller_mobile)
                                            .append("\n报名时间\t\t\t").append(startTime)
                                            .append("\n支付定金\t\t\t").append(earnestMoney)
                                            .append("元\n支付号：").append(orderNo).toString());
                                }

                                holder.giftCheckTv.setTag(actEntity);
                                holder.giftCheckTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        InvitationEntity actEntity = (InvitationEntity) arg0.getTag();
                                        MineActFragment.ActEntity = actEntity;
                                        MineInvitationEnrollInfoActivity.showEnrollList(activity);
                                    }
                                });
                            } else if (cmdSubtype.equals("act_accusation")) {
                                // 收到某个活动被投诉
                                holder.chatContentTv.setText("被投诉通知");
                                // act_accusation: a complaint about an activity. The row shows the
                                // reason and the complaint time, hides the check label and shows
                                // the button bar.
                                holder.actDetail.setText(new StringBuilder().append("你的活动\t\t").append(actName).append("\n被匿名投诉").toString());
                                holder.tv.setText(new StringBuilder().append("投诉原因\t\t\t").append(Text).append("\n投诉时间\t\t\t").append(auditTimeString).toString());
                                holder.actDesc.setText("若该投诉为恶意投诉，请提交驳回凭证：以照片、截图+文字的形式提交。系统将于24小时审核该投诉。若投诉审核通过，将扣除活动定金。月累计被投诉超过2次，平台将对此做出警告或封号处理。\n若投诉审核不通过，判定为恶意投诉，则对投诉人做封号处理");
                                holder.commandButnLayout.setVisibility(View.VISIBLE);
                                holder.giftCheckTv.setVisibility(View.GONE);

                                ReceivedStatus receivedStatus = message.getReceivedStatus();
                                // Flag 6 relabels the right button and attaches no listener. Any
                                // other flag makes the button set setNeedUpdate(true) and open
                                // InvitationComplaintActivity with the message. A null status
                                // leaves the button as it was.
                                if (receivedStatus != null) {
                                    int receivedValue = receivedStatus.getFlag();
                                    if (receivedValue == 6) {
                                        holder.command_butn_right.setText("已驳回");
                                    } else {
                                        holder.command_butn_right.setTag(message);
                                        holder.command_butn_right.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Message message = (Message) v.getTag();

                                                activity.setNeedUpdate(true);
                                                InvitationComplaintActivity.showComplaint(activity, message);
                                            }
                                        });
                                    }
                                }
                            } else if (cmdSubtype.equals("act_accusation1")) {
                                // act_accusation1: a complaint is under review. The button bar,
                                // divider and check label are all hidden.
                                holder.chatContentTv.setText("投诉审核中");
                                holder.actDetail.setText(new StringBuilder().append("你投诉了\t\t“").append(actName).append("”\t活动\n投诉原因\t\t").append(Text).toString());

                                if (isFree) {
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t").append(mobile)
                                            .append("\n支付金额\t\t\t免费").toString());
                                } else {
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t\t").append(mobile)
                                            .append("\n支付定金\t\t\t").append(String.valueOf(earnestMoney)).append("元").toString());
                                }

                                holder.actDesc.setText("平台客服将于24小时内完成投诉审核，请注意查收通知");
                                holder.commandButnLayout.setVisibility(View.GONE);
                                holder.command_butn_divider.setVisibility(View.GONE);
                                holder.giftCheckTv.setVisibility(View.GONE);
                            } else if (cmdSubtype.equals("act_accusation_res")) {
                                holder.chatContentTv.setText("被投诉结果通知");
                                // result 1 selects the upheld wording; any other value selects the
                                // rejected wording with its reason.
                                if (result == 1) {
                                    holder.actDetail.setText(new StringBuilder().append("您被匿名投诉的\t\t“").append(actName)
                                            .append("”\t活动\n投诉原因\t\t").append(Text)
                                            .append("\n投诉审核结果：审核通过").toString());

                                    holder.actDesc.setText("投诉已审核通过，平台将把活动定金退回到报名者的原支付账户。月累积被投诉2次，平台将对此做出警告或封号处理");
                                } else {
                                    holder.actDetail.setText(new StringBuilder().append("您被匿名投诉的\t\t“").append(actName)
                                            .append("”\t活动\n投诉原因\t\t").append(Text)
                                            .append("\n投诉审核结果：审核不通过一般投诉\n审核原因：").append(reason).toString());

                                    holder.actDesc.setText("投诉审核不通过，一般投诉。若出现恶意投诉，则对投诉人做封号处理");
                                }

                                holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                        .append("\n活动时间\t\t\t").append(startTime)
                                        .append("\n活动地址\t\t\t").append(address).toString());
                                holder.commandButnLayout.setVisibility(View.GONE);
                                holder.command_butn_divider.setVisibility(View.GONE);
                                holder.giftCheckTv.setVisibility(View.GONE);
                            } else if (cmdSubtype.equals("act_accusation_res1")) {
                                // act_accusation_res1: complaint result for the complainant. The
                                // result 1 and other-result wordings are split the same way as
                                // act_accusation_res, followed by the free or paid activity
                                // summary.
                                holder.chatContentTv.setText("投诉结果通知");
                                if (result == 1) {
                                    holder.actDetail.setText(new StringBuilder().append("您投诉了\t\t“").append(actName)
                                            .append("”\t活动\n投诉原因\t\t").append(Text)
                                            .append("\n投诉审核结果：审核通过").toString());
                                    holder.actDesc.setText("您的投诉已审核通过，平台将把活动定金退回到您的原支付账户，感谢您的反馈");
                                } else {
                                    holder.actDetail.setText(new StringBuilder().append("您投诉了\t\t“").append(actName)
                                            .append("”\t活动\n投诉原因\t\t").append(Text)
                                            .append("\n投诉审核结果：审核不通过一般投诉\n审核不通过原因：").append(reason).toString());
                                    holder.actDesc.setText("为了保持平台的健康运营，如出现恶意投诉，平台将做封号处理。");
                                }

                                if (isFree) {
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t").append(mobile)
                                            .append("\n支付金额\t\t\t免费").toString());
                                } else {
                                    holder.tv.setText(new StringBuilder().append("活动主题\t\t\t").append(actName)
                                            .append("\n活动时间\t\t\t").append(startTime)
                                            .append("\n活动地址\t\t\t").append(address)
                                            .append("\n发起人电话\t\t").append(mobile)
                                            .append("\n支付定金\t\t\t").append(String.valueOf(earnestMoney)).append("元").toString());
                                }

                                holder.commandButnLayout.setVisibility(View.GONE);
                                holder.command_butn_divider.setVisibility(View.GONE);
                                holder.giftCheckTv.setVisibility(View.GONE);
                            } else if (cmdSubtype.equals("act_audit_res")) {
                                // 收到活动审核结果消息通知
                                holder.chatContentTv.setText("活动审核结果通知");
                                holder.tv.setText(new StringBuilder().append("审核时间\t\t\t").append(startTime).toString());

                                // act_check_state 2 and 4 each set their own detail and
                                // description; any other state leaves those views as they were.
                                if (actCheckState == 2) {
                                    holder.actDetail.setText(new StringBuilder().append("你的活动\t\t\t").append(actName)
                                            .append("\n审核结果\t\t\t审核通过").toString());
                                    holder.actDesc.setText("活动审核通过，您将可以在初现邀约板块看到您发布的活动信息。请关注活动的报名情况，如活动有临时变化，请及时通知报名者。");
                                } else if (actCheckState == 4) {
                                    holder.actDetail.setText(new StringBuilder().append("你的活动\t\t\t").append(actName)
                                            .append("\n审核结果\t\t\t审核未通过\n未通过原因\t\t").append(auditReason).toString());
                                    holder.actDesc.setText("请及时处理重新编辑您的活动信息，确保您的活动正常发布");
                                }

                                holder.commandButnLayout.setVisibility(View.GONE);
                                holder.command_butn_divider.setVisibility(View.GONE);
                                holder.giftCheckTv.setVisibility(View.GONE);
                            } else if (cmdSubtype.equals("act_finish")) {
                                // act_finish: deposit settlement, with the check label turned into
                                // a wallet shortcut.
                                holder.chatContentTv.setText("活动定金支付通知");
                                holder.actDetail.setText("你的活动\t\t\t" + StringUtils.doNullStr(contentEntity.getActivity_name()) + "\n有新支付消息");
                                holder.actDesc.setText("活该活动已结束，结束2小时内无投诉，定金金额已全部到您钱包。");

                                Integer accusaNum = contentEntity.getAccusation_number();
                                // The complaint count and frozen amount are added only when
                                // accusation_number is non-zero. For example, 3 enrolments, a 20.0
                                // deposit, a 60.0 total and no complaints show just those three
                                // lines.
                                if (accusaNum == null || accusaNum == 0) {
                                    holder.tv.setText("活动报名人数 ：\t\t\t" + contentEntity.getJoin_number()
                                            + "人\n活动定金金额：\t\t\t" + contentEntity.getBook_money()
                                            + "元\n活动支付总额：\t\t\t" + contentEntity.getPay_amount() + "元");
                                } else {
                                    holder.tv.setText(new StringBuilder().append("活动报名人数 ：\t\t\t").append(contentEntity.getJoin_number())
                                            .append("人\n活动定金金额：\t\t\t").append(contentEntity.getBook_money())
                                            .append("元\n产生投诉\t\t\t\t\t").append(accusaNum)
                                            .append("人\n活动支付总额：\t\t\t").append(contentEntity.getPay_amount())
                                            .append("元\n冻结定金金额\t\t\t").append(contentEntity.getFrozen_amount()).append("元").toString());
                                }

                                holder.commandButnLayout.setVisibility(View.GONE);
                                holder.command_butn_divider.setVisibility(View.GONE);
                                holder.giftCheckTv.setVisibility(View.VISIBLE);
                                holder.giftCheckTv.setText("我的钱包");
                                holder.giftCheckTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        MineWalletActivity.showWallet(activity);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after every subtype, so flag 6 relabels the right button even when the subtype
            // hid the bar.
            Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
            if (receivedStatus != null) {
                int receivedValue = receivedStatus.getFlag();
                if (receivedValue == 6) {
                    holder.command_butn_right.setText("已驳回");
                }
            }
        }
    }

    /**
     * Unknown command names: hides the bubble and its parent, the head and the status views, and
     * shows the raw data string in the timestamp view. Without a timestamp view the row is left
     * untouched.
     */
    private void handleOtherCommandMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            if (holder.timestamp != null) {
                if (holder.tv != null) {
                    // The text view's parent is cast to ViewGroup and hidden as well, so no empty
                    // bubble frame remains.
                    ViewGroup popParent = (ViewGroup) holder.tv.getParent();
                    popParent.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                }

                holder.head_img.setVisibility(View.GONE);
                if (holder.pb != null) {
                    holder.pb.setVisibility(View.GONE);
                }
                if (holder.staus_iv != null) {
                    holder.staus_iv.setVisibility(View.GONE);
                }
                if (holder.timestamp != null) {
                    holder.timestamp.setText(StringUtils.doNullStr(txtBody.getData()));
                }
            }
        }
    }

    /**
     * For CommandNotificationMessage content, hides the bubble, the head and the status views and
     * shows the raw data in the timestamp view; other content is left as bound.
     */
    private void handleOtherMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;
            if (holder.timestamp != null && holder.tv != null) {
                holder.tv.setVisibility(View.GONE);
                ViewGroup parent = ((ViewGroup) holder.tv.getParent());
                parent.setVisibility(View.GONE);
            }

            holder.head_img.setVisibility(View.GONE);
            if (holder.pb != null) {
                holder.pb.setVisibility(View.GONE);
            }
            if (holder.staus_iv != null) {
                holder.staus_iv.setVisibility(View.GONE);
            }
            if (holder.timestamp != null) {
                holder.timestamp.setText(StringUtils.doNullStr(txtBody.getData()));
            }
        }
    }

    /**
     * tt notice. The data string is rewritten so that a JSON object stored as a quoted string
     * becomes a nested object, and is then parsed. The text comes from ChatUtil.getTTSendContent,
     * and the sender area opens the profile. When data is present the claim area is hidden.
     */
    private void handleTanTanMessage(Message message, ViewHolder holder, int position, View convertView) {

        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage txtBody = (CommandNotificationMessage) content;

            String userName = "";
            String giftMsg = "";
            String datas = txtBody.getData();

            try {
                if (datas != null) {
                    try {
                        // Example: {"content":"{\"a\":1}"} first loses its backslashes and becomes
                        // {"content":"{"a":1}"}; dropping the quote before { gives
                        // {"content":{"a":1}"}, and dropping the quote after } gives
                        // {"content":{"a":1}}. Every backslash in the data is removed, including
                        // escapes inside ordinary string values.
                        datas = datas.replaceAll("\\\\", "");
                        datas = datas.replaceAll("\"\\{", "\\{");
                        datas = datas.replaceAll("\\}\"", "\\}");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MessageComandResultEntity roseResultEntity = null;
                    try {
                        roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {
                        giftMsg = ChatUtil.getTTSendContent(roseResultEntity);
                        final MessageCommandDataEntity roseEntity = roseResultEntity.getContent();

                        userName = StringUtils.doNullStr(roseEntity.getUsername());
                        holder.giftSendUserInfo.setTag(roseEntity);
                        holder.giftSendUserInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                MessageCommandDataEntity roseEntity = (MessageCommandDataEntity) arg0.getTag();
                                Long m_id = roseEntity.getM_id();
                                if (m_id == null) {
                                    ToastUtil.showShort(activity, "未获取到用户信息");
                                } else {
                                    UserDetailActivity.startUserShowActivity(activity, m_id);
                                }
                            }
                        });

                    } else {
                        holder.giftSendUserInfo.setOnClickListener(null);
                        holder.giftGet.setOnClickListener(null);
                    }

                    if (holder.giftGet != null) {
                        holder.giftGet.setVisibility(View.GONE);
                    }

                    if (holder.tv_userName != null) {
                        holder.tv_userName.setVisibility(View.VISIBLE);
                        holder.tv_userName.setText(userName);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set outside the try so a failed parse still clears the bubble to an empty string.
            holder.tv.setText(giftMsg);
            messageDirectionSend(message, holder);
        }
    }

    /**
     * Text row. Emoji codes become image spans through AndroidEmoji. A long press deletes the
     * message by id through RongIMClient; on success it drops the message from the list and
     * refreshes, and errors are ignored. The long-press handler returns false, so the press is not
     * consumed.
     */
    private void handleTextMessage(final Message message, ViewHolder holder, final int position) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            TextMessage txtBody = (TextMessage) content;

            Spannable span = AndroidEmoji.getSmiledText(txtBody.getContent());
            holder.tv.setText(span, BufferType.SPANNABLE);
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The tag carries the int message id that the long-press handler reads back.
            holder.tv.setTag(message.getMessageId());
            holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int msgId = (Integer) v.getTag();
                    System.out.println(new StringBuilder().append(msgId).toString());

                    RongIMClient.getInstance().deleteMessages(new int[]{msgId}, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean arg0) {
                            ToastUtil.showShort(activity, "删除成功");
                            // Removes the captured Message object with List.remove, which drops
                            // the first element equal to it.
                            messages.remove(message);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(ErrorCode arg0) {
                        }
                    });

                    return false;
                }
            });
            messageDirectionSend(message, holder);
        }
    }

    /**
     * 奇遇消息处理
     *
     * @param message
     * @param holder
     * @param position
     */
    private void handleAdventureMessage(Message message, ViewHolder holder, int position) {
        MessageContent content = message.getContent();
        if (content instanceof CommandNotificationMessage) {
            CommandNotificationMessage cmdMsg = (CommandNotificationMessage) content;
            String msgData = cmdMsg.getData();

            // Empty data returns before the send-status update.
            if (TextUtils.isEmpty(msgData)) {
                return;
            }

            if (cmdMsg.getName() != null && cmdMsg.getName().equals("adventure")) {
                try {
                    // The data parses into MessageBaseEntity, whose parseAdventureContent gives
                    // the challenge for the bubble, with emoji, and the punish line. A parse error
                    // or missing sub-content returns without updating the send status.
                    MessageBaseEntity entity = JSONObject.parseObject(msgData, MessageBaseEntity.class);
                    AdventureSubContent adventureContent = entity.parseAdventureContent();

                    if (adventureContent == null) {
                        return;
                    }

                    String challenge = adventureContent.getChallenge();
                    String punlish = adventureContent.getPunish();

                    holder.tv_punish.setVisibility(View.VISIBLE);
                    holder.tv_punish.setText(StringUtils.doNullStr(punlish));

                    Spannable span = AndroidEmoji.getSmiledText(StringUtils.doNullStr(challenge));
                    holder.tv.setText(span, BufferType.SPANNABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                messageDirectionSend(message, holder);
            }
        }
    }

    /**
     * Sets the spinner and failure icon of outgoing rows from the sent status: SENDING shows only
     * the spinner, FAILED shows only the icon, and every other status, including null, hides both.
     * Received rows are left untouched.
     */
    private void messageDirectionSend(Message message, ViewHolder holder) {
        if (message.getMessageDirection() == MessageDirection.SEND) {
            SentStatus sentStatus = message.getSentStatus();
            if (sentStatus == SentStatus.SENT) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            } else if (sentStatus == SentStatus.SENDING) {
                holder.pb.setVisibility(View.VISIBLE);
                holder.staus_iv.setVisibility(View.GONE);
            } else if (sentStatus == SentStatus.FAILED) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.VISIBLE);
            } else if (sentStatus == SentStatus.DESTROYED) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            } else if (sentStatus == SentStatus.READ) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            } else if (sentStatus == SentStatus.RECEIVED) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            } else {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the game invite buttons and switched on view id. The left button opens the res_url
     * web page with the game-statistics title, or shows a toast when the URL is empty. The right
     * button starts PunchAdpoleGameActivity with the packet id and the current user. Other ids do
     * nothing.
     */
    OnClickListener commandClicker = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.command_butn_left:
                    String url = (String) arg0.getTag();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.showShort(arg0.getContext(), "-｡- 查看失败");
                    } else {
                        UIHelper.showWebView(arg0.getContext(), "游戏统计", url);
                    }
                    break;
                case R.id.command_butn_right:

                    MessageCommandDataEntity cont = (MessageCommandDataEntity) arg0.getTag();
                    if (cont != null) {
                        GameStartResult startGameResult = new GameStartResult();
                        startGameResult.setPackageId(cont.getP_id());
                        startGameResult.setMembers(User.getCachedCurrUser());
                        PunchAdpoleGameActivity.startGame(startGameResult, activity);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picture row. Received pictures load the thumbnail, or else the remote URI, and show no
     * progress. Sent pictures load the first non-null of the local, thumbnail and remote URIs,
     * URL-decoded, and show upload progress from the message's extra field while SENDING. A tap
     * opens the full picture through showImgPop.
     */
    private void handleImageMessage(final Message message, ViewHolder holder, final int position, View convertView) {
        // The progress bar is tagged with the row position.
        holder.pb.setTag(position);

        holder.iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                System.err.println("image view on click");
                showImgPop(message);
            }
        });

        if (message.getMessageDirection() == MessageDirection.RECEIVE) {
            ImageMessage imgBody = (ImageMessage) message.getContent();
            Uri imgUri = imgBody.getThumUri();
            if (imgUri == null) {
                imgUri = imgBody.getRemoteUri();
            }


            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);

            if (imgUri == null) {
                holder.iv.setImageResource(R.drawable.bg_default_empty_img_white);
            } else {
                ImageLoader.getInstance().displayImage(imgUri.toString(), holder.iv, roundCornorOptions);
            }
        } else {
            // 发送的消息
            ImageMessage imgBody = (ImageMessage) message.getContent();
            Uri filePath = imgBody.getLocalUri();
            if (filePath == null) {
                filePath = imgBody.getThumUri();
            }
            if (filePath == null) {
                filePath = imgBody.getRemoteUri();
            }

            if (filePath != null) {
                if (holder.iv != null) {
                    String pathString = filePath.toString();
                    String pathDecoded = "";
                    try {
                        // Decoding turns escapes such as %20 into spaces, so the loader gets the
                        // plain path; if decoding throws, the empty string is loaded instead.
                        pathDecoded = URLDecoder.decode(pathString, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageLoader.getInstance().displayImage(pathDecoded, holder.iv, roundCornorOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                            System.out.println("图片加载开始");
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                            System.out.println(new StringBuilder().append("图片加载Failed").append(arg2 == null || arg2.getCause() == null ? "" : arg2.getCause().getMessage()).toString());
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                            System.out.println("图片加载Complete");
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                            System.out.println("图片加载Cancelled");
                        }
                    });
                }
            } else {
                if (holder.iv != null) {
                    ImageLoader.getInstance().displayImage("", holder.iv);
                }
            }

            SentStatus sentStatus = message.getSentStatus();
            LogUtil.e("图片进度：" + StringUtils.doNullStr(message.getExtra()));
            if (sentStatus == SentStatus.SENT) {
                holder.pb.setVisibility(View.GONE);
                holder.tv.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
                LogUtil.e("图片SENT");
            } else if (sentStatus == SentStatus.FAILED) {
                holder.pb.setVisibility(View.GONE);
                holder.tv.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.VISIBLE);
                LogUtil.e("图片FAILED");
            } else if (sentStatus == SentStatus.SENDING) {
                LogUtil.e("图片SENDING");
                holder.staus_iv.setVisibility(View.GONE);
                holder.pb.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.VISIBLE);

                String extra = message.getExtra();
                int progress = 0;
                // Progress is read from the message's extra field as an integer percent; a null,
                // empty or non-numeric value counts as 0. For example, '45' shows '45%', '0' shows
                // the waiting text, and 100 or more hides both the text and the spinner.
                if (extra != null && !extra.isEmpty()) {
                    try {
                        progress = Integer.parseInt(extra);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (progress < 100) {
                    if (progress == 0) {
                        holder.tv.setText("等待中");
                    } else {
                        holder.tv.setText(progress + "%");
                    }
                    holder.tv.setVisibility(View.VISIBLE);
                } else {
                    holder.tv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.GONE);
                }
            } else {
                LogUtil.e("什么都没有干");
            }
        }

    }

    /**
     * Opens PhotoActivity with the remote URI and the thumbnail URI; content that is not an image
     * does nothing.
     */
    public void showImgPop(Message msg) {
        MessageContent msgData = msg.getContent();
        if (msgData instanceof ImageMessage) {
            ImageMessage imgMsg = (ImageMessage) msgData;
            Uri thumUri = imgMsg.getThumUri();
            Uri remoteUriPrifix = imgMsg.getRemoteUri();

            PhotoActivity.showPhotoActivity(activity, remoteUriPrifix, thumUri);
        }
    }

    /**
     * Voice row. It shows the duration, puts a VoicePlayClickListener on the icon, and picks
     * either the playing animation or a static icon for the direction. Received rows show the
     * unread marker until the clip has been listened to. Sent rows set the spinner and failure
     * icon, and statuses other than SENT, FAILED and SENDING go to sendMsgInBackground.
     */
    private void handleVoiceMessage(Message message, ViewHolder holder, int position, View convertView) {
        MessageContent msgContent = message.getContent();
        if (msgContent instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) msgContent;
            // For example, duration 7 shows 7 followed by a double quote.
            holder.tv.setText(new StringBuilder().append(voiceMessage.getDuration()).append("\"").toString());
            holder.iv.setOnClickListener(new VoicePlayClickListener(message, holder.iv, holder.iv_read_status, this, activity));

            // playMsgId -1 means nothing is playing. The animation is started again on every bind
            // of the playing row, so a rebound or recycled view keeps animating.
            if (activity.playMsgId != -1 && activity.playMsgId == message.getMessageId() && VoicePlayClickListener.isPlaying) {
                if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                    holder.iv.setImageResource(R.anim.voice_from_icon);
                } else {
                    holder.iv.setImageResource(R.anim.voice_to_icon);
                }
                AnimationDrawable voiceAnimation = (AnimationDrawable) holder.iv.getDrawable();
                voiceAnimation.start();
            } else if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                holder.iv.setImageResource(R.drawable.msg_chatfrom_voice_playing);
            } else {
                holder.iv.setImageResource(R.drawable.chatto_voice_playing_f3);
            }

            // The unread marker uses INVISIBLE, so the bubble keeps its width whether or not the
            // clip has been heard.
            if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                if (message.getReceivedStatus().isListened()) {
                    holder.iv_read_status.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_read_status.setVisibility(View.VISIBLE);
                }
                System.err.println("it is receive msg");
                holder.pb.setVisibility(View.INVISIBLE);
            } else {
                SentStatus sentStatus = message.getSentStatus();
                if (sentStatus == SentStatus.SENT) {
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                } else if (sentStatus == SentStatus.FAILED) {
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                } else if (sentStatus == SentStatus.SENDING) {
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.staus_iv.setVisibility(View.GONE);
                } else {
                    sendMsgInBackground(message, holder);
                }
            }
        }
    }

    /**
     * Location row. The POI text is looked up directly on convertView, and a MapClickListener
     * holds the coordinates and the POI. For outgoing rows, SENDING only shows the spinner and
     * leaves the failure icon as it was, and statuses other than SENT, SENDING and FAILED go to
     * sendMsgInBackground.
     */
    private void handleLocationMessage(Message message, ViewHolder holder, int position, View convertView) {
        TextView locationView = (TextView) convertView.findViewById(R.id.tv_location);
        LocationMessage locBody = (LocationMessage) message.getContent();
        locationView.setText(locBody.getPoi());
        double lat = locBody.getLat();
        double lng = locBody.getLng();
        LatLng loc = new LatLng(lat, lng);
        locationView.setOnClickListener(new MapClickListener(loc, locBody.getPoi()));

        if (message.getMessageDirection() != MessageDirection.RECEIVE) {
            SentStatus sentStatus = message.getSentStatus();
            if (sentStatus == SentStatus.SENT) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.GONE);
            } else if (sentStatus == SentStatus.SENDING) {
                holder.pb.setVisibility(View.VISIBLE);
            } else if (sentStatus == SentStatus.FAILED) {
                holder.pb.setVisibility(View.GONE);
                holder.staus_iv.setVisibility(View.VISIBLE);
            } else {
                sendMsgInBackground(message, holder);
            }
        }
    }

    /**
     * Hides both the failure icon and the spinner; it does not send anything itself.
     */
    public void sendMsgInBackground(Message message, ViewHolder holder) {
        holder.staus_iv.setVisibility(View.GONE);
        holder.pb.setVisibility(View.GONE);
        System.currentTimeMillis();
    }

    /**
     * Same percent display as sent pictures: while SENDING it shows '等待中' at 0 and 'n%' below 100;
     * otherwise it hides the text. getSentStatus must not be null, because equals is called on it.
     */
    private void showDownloadImageProgress(Message message, ViewHolder holder) {
        System.err.println("!!! show download image progress");
        String extra = message.getExtra();
        int progress = 0;
        if (extra != null && !extra.isEmpty()) {
            try {
                progress = Integer.parseInt(extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.getSentStatus().equals(SentStatus.SENDING) && progress < 100) {
            if (progress == 0) {
                holder.tv.setText("等待中");
            } else {
                holder.tv.setText(progress + "%");
            }
            holder.tv.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a row into the initial upload state: spinner and '0%' visible, failure icon hidden.
     * Exceptions from missing views are printed.
     */
    private void sendPictureMessage(Message message, ViewHolder holder) {
        try {
            holder.staus_iv.setVisibility(View.GONE);
            holder.pb.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.VISIBLE);
            holder.tv.setText("0%");
            System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from any thread because the work is posted with runOnUiThread. It shows a
     * failure toast when the status is FAILED, then refreshes the whole list.
     */
    private void updateSendedView(final Message message, ViewHolder holder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message.getSentStatus() != SentStatus.SENT
                        && message.getSentStatus() == SentStatus.FAILED) {
                    Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the coordinates and POI text of one location row for its click handler.
     */
    class MapClickListener implements View.OnClickListener {
        LatLng location;
        String address;

        public MapClickListener(LatLng loc, String address) {
            location = loc;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * View references for one row, filled in getView from whichever ids the chosen layout has; a
     * field with no matching view stays null, which is why most handlers check before use. One
     * class serves every row kind, so a field such as tv holds chat text, picture percentage,
     * voice length or activity details depending on the layout.
     */
    public static class ViewHolder {
        ImageView iv;
        TextView tv;
        TextView tv_punish;
        ProgressBar pb;
        ImageView staus_iv;
        ImageView head_img;
        ImageView defHead_img;
        TextView tv_userName;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        LinearLayout ll_container;
        ImageView iv_read_status;
        // 显示已读回执状态
        TextView tv_ack;
        // 显示送达回执状态
        TextView tv_delivered;

        TextView timestamp;
        ImageView playBtn;
        TextView timeLength;
        TextView size;
        LinearLayout container_status_btn;
        View parent_view;

        View commandButnLayout;
        View command_butn_left;
        Button command_butn_right;
        View command_butn_divider;
        View giftSenderHintView;

        View giftSendUserInfo; // 送礼人信息
        View giftGet; // 领取
        TextView giftCheckTv; // 查看

        TextView giftName;
        ImageView ivGiftIcon;

        TextView actDetail;
        TextView chatContentTv;
        TextView actDesc;

        TextView praiseMeUserNameTv;
        TextView currUserName;
        CircleImageViewWithBottomTxt praiseMeUserHeadImg;
        ImageView priaseShowImg;

        View priaseUserChatView;
        View praiseTv;
        TextView commentTv;

        View praise_show_view;

        View actionView;
        View actionUserView;
        TextView actionNameTv;

        View messageItemView;
    }

    /**
     * True while a delayed refresh queued by getView is pending; that refresh resets it, so the
     * next unknown sender can queue another.
     */
    private boolean refreshedBefore = false;

}
