/*
 * Shows one instant-messaging conversation, or a read-only list of locally stored notification
 * messages when opened for an "other message" type, and lets the user send text, emoji, voice,
 * pictures, location and gifts. startChat or startOtherMsgChat put extras on the intent; setUpView
 * reads them, sets the title and panels, creates a fresh MessageAdapter and calls getHisMsgList.
 * getHisMsgList queries a page on a worker thread and hands it to msgHanlder, which prepends it on
 * the main thread and restores the scroll position. A registered receiver appends live messages,
 * and isInButtom decides whether a new-message hint appears. isloading, haveMoreData and the
 * scroll listener work together so only one history query runs at a time.
 */
package com.elmetia.barchat.message;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.animation.FlakeView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.RongCloudEvent;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.message.util.Emoji;
import com.elmetia.barchat.message.util.PathUtil;
import com.elmetia.barchat.message.util.RoseSendUtil;
import com.elmetia.barchat.message.util.VoicePlayClickListener;
import com.elmetia.barchat.message.util.VoiceRecorder;
import com.elmetia.barchat.ui.GroupDetaileInfoActivity;
import com.elmetia.barchat.ui.SendCocktailActivity;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CirclePageIndicator;
import com.elmetia.barchat.widget.CopyPaseEditText;
import com.elmetia.barchat.widget.ExpandGridView;
import com.nineoldandroids.animation.Animator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Runs only when scrolling settles. It records the first visible row and its pixel top, which
     * msgHanlder reuses as the offset after a page of older messages is prepended. It starts
     * paging when the top row is reached, and tracks whether the last row is on screen.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // mFirstItem is stored here, but only mFirstItemTop is read later, by
                    // msgHanlder as the top offset for the restore listener.
                    mFirstItem = view.getFirstVisiblePosition();
                    mFirstItemTop = view.getChildAt(0).getTop();

                    // first item
                    if (view.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                        // Detaching the listener stops further idle events from starting a second
                        // query while one runs; msgHanlder reattaches scrollListener once the page
                        // arrives.
                        listView.setOnScrollListener(null);
                        getHisMsgList();
                    }

                    // bottom
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        Log.e("log", "滑到底部");
                        newMsgNum = 0;
                        NewMsgHint.setVisibility(View.GONE);
                        isInButtom = true;
                    } else {
                        isInButtom = false;
                    }

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * Keeps the visible content anchored when the list's bottom edge moves, for example when the
     * keyboard or a panel changes the space the list has. The list's own layout listener calls run
     * directly with the new and old bottoms.
     */
    class ScrollRunnable implements Runnable {
        private int bottomValue;
        private int oldBottomValue;

        /**
         * Holds the list's new and old bottom coordinates from its layout change until the
         * parent's next layout is handled.
         */
        public void setBottomValue(int bottom, int oldBottom) {
            this.bottomValue = bottom;
            this.oldBottomValue = oldBottom;
        }

        @Override
        public void run() {
            final ViewGroup parent = (ViewGroup) listView.getParent();
            // The shift is applied on the parent's next layout pass, once the list has its new
            // size. Applying it earlier would work from stale child positions.
            parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing itself first makes the shift apply once per bottom change, not on
                    // every later layout of the parent.
                    parent.removeOnLayoutChangeListener(this);
                    if (listView.getChildCount() > 0) {
                        // 滑出去的高度
                        int result = bottomValue - oldBottomValue;
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        int firstVisibleTop = listView.getChildAt(0).getTop();
                        listView.setSelectionFromTop(firstVisiblePosition, result + firstVisibleTop);

                    }
                }
            });
        }
    }

    /**
     * One-shot global layout listener that msgHanlder adds after prepending older messages. It
     * positions the list only after the new rows are laid out, then removes itself.
     */
    class OnloaderMoreGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Adapter index to place at the top after the prepend; msgHanlder sets it to the page size
         * minus one.
         */
        private int newPosition;
        /**
         * Pixel offset from the top for newPosition, taken from mFirstItemTop as recorded by the
         * scroll listener.
         */
        private int prexFirstPosition;
        /**
         * When true, the layout pass jumps to the last row instead of restoring newPosition.
         */
        public boolean scroll2Bottom;

        public void setScroll2Bottom(boolean scroll2Bottom) {
            this.scroll2Bottom = scroll2Bottom;
        }

        public void setPositions(int newPosition, int prexFirstPosition) {
            this.newPosition = newPosition;
            this.prexFirstPosition = prexFirstPosition;
        }

        @Override
        public void onGlobalLayout() {

            if (scroll2Bottom) {
                scrool2Bottom();
            } else {
                // For example, after 20 older messages are prepended, newPosition is 19 and the
                // offset is the old first row's top, so the last row of the new page lands at the
                // top edge and the earlier first row sits just below it.
                listView.setSelectionFromTop(this.newPosition, this.prexFirstPosition);
            }
            // Removal keeps this a single restore. Otherwise every later layout, such as a new
            // message arriving, would snap the list back to this position.
            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        }
    }

    /**
     * Clipboard text that starts with this prefix is treated as an image path. The
     * REQUEST_CODE_COPY_AND_PASTE branch strips the prefix and sends the rest as a picture.
     */
    public static final String COPY_IMAGE = "EASEMOBIMG";
    /**
     * Integer chat types as passed in EXTRA_KEY_CHAT_TYPE; setUpView turns the extra back into a
     * ConversationType through ChatUtil.getConversationTypeFromIntValue.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /**
     * Intent extra keys read by setUpView. EXTRA_KEY_OTHER_MSG_TYPE, when present, switches the
     * screen to the other-message mode regardless of the other extras.
     */
    public static String EXTRA_KEY_CHAT_TYPE = "ChatDetailActivity.chatType";
    public static String EXTRA_KEY_TARGETID_TYPE = "ChatDetailActivity.targetId";
    public static String EXTRA_KEY_OTHER_MSG_TYPE = "ChatDetailActivity.EXTRA_KEY_OTHER_MSG_TYPE";
    public static String EXTRA_KEY_GREOUP_NAME = "ChatDetailActivity.EXTRA_KEY_GREOUP_NAME";

    private RelativeLayout rootLayout;
    View contentView;
    private View recordingContainer;

    private ImageView micImage;
    private TextView recordingHint;
    // ------------消息相关----------------------------
    private ListView listView;
    private CopyPaseEditText mEditTextContent;
    private View buttonSetModeKeyboard;
    private RelativeLayout edittext_layout;
    private View buttonSetModeVoice;
    private View buttonSend;
    private View buttonPressToSpeak;

    private ViewPager expressionViewpager;
    private LinearLayout btnContainer;
    private RelativeLayout emojiIconContainer;
    private Button btnMore;

    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private ProgressBar loadmorePB;

    private LinearLayout btnSendDrinks;// 送酒水

    private MessageAdapter adapter;
    private File cameraFile;// 照相文件
    private View more;

    private final int pagesize = 20;

    private boolean haveMoreData = true;
    private VoiceRecorder voiceRecorder;

    private Drawable[] micImages;

    /**
     * VoiceRecorder is given this handler and posts a frame index in msg.what. The index is
     * clamped into the array range: with 10 drawables, what=15 shows index 9 and what=-2 shows
     * index 0.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 切换msg切换图片
            int imgIndex = msg.what;
            if (imgIndex < 0) {
                imgIndex = 0;
            } else if (imgIndex > micImages.length - 1) {
                imgIndex = micImages.length - 1;
            }
            micImage.setImageDrawable(micImages[imgIndex]);
        }
    };
    /**
     * Held while recording. It is released in stopAndSendRecording, in onPause, and when starting
     * the recorder fails.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * True when opened through startOtherMsgChat. Sending is then disabled in every send method,
     * history comes from the local LitePal table, and onActivityResult ignores results.
     */
    private boolean isOtherMsg;

    /**
     * Kept as a field so paging can detach it and msgHanlder can reattach the same instance.
     */
    private ListScrollListener scrollListener = new ListScrollListener();

    private ClipboardManager clipboard;

    private InputMethodManager manager;

    public int playMsgId;

    /**
     * Set by getHisMsgList and cleared by msgHanlder. The scroll listener will not start another
     * page while it is true.
     */
    private boolean isloading;

    /**
     * Created and registered only when null, so a new intent through setUpView does not register a
     * second receiver. onDestroy unregisters it.
     */
    private NewMessageBroadcastReceiver receiver;
    /**
     * Static reference to the open chat screen, set in setUpView and cleared in onDestroy.
     * isOpenChat compares it against an incoming conversation.
     */
    public static ChatDetailActivity activityInstance = null;

    /**
     * One shared instance that the list's layout listener reconfigures and runs on every bottom
     * change.
     */
    ScrollRunnable scrollRunnable = new ScrollRunnable();

    /**
     * 会话类型
     */
    private Conversation.ConversationType targetType;
    /**
     * 会话id
     */
    private String targetId;

    // ------------------------------------------
    public static final int RESULT_CODE_COPY = 1;
    /**
     * Result codes returned to this screen. CLEAR_GROUP_MESSAGE and EXIT_GROUP are checked on any
     * request; COPY and DELETE are handled only for REQUEST_CODE_CONTEXT_MENU.
     */
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_EXIT_GROUP = 7;
    public static final int RESULT_CODE_CLEAR_GROUP_MESSAGE = 8;

    /**
     * Request codes for startActivityForResult. This one shares the value 2 with
     * RESULT_CODE_DELETE, but the two are compared against different parameters of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    private static final int REQUEST_CODE_MAP = 4;
    public static final int REQUEST_CODE_TEXT = 5;
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_NET_DISK = 9;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_PICK_VIDEO = 12;
    public static final int REQUEST_CODE_DOWNLOAD_VIDEO = 13;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_DOWNLOAD_VOICE = 15;
    public static final int REQUEST_CODE_SELECT_USER_CARD = 16;
    public static final int REQUEST_CODE_SEND_USER_CARD = 17;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_CLICK_DESTORY_IMG = 20;
    public static final int REQUEST_CODE_GROUP_DETAIL = 21;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;

    /**
     * The picture chooser popup. It is null when none is shown, which onBackPressed relies on.
     */
    private PopupWindow popupWindow;

    /**
     * Static row index that resendMessage selects after one of the resend request codes returns
     * RESULT_OK.
     */
    public static int resendPos;
    // ------------------------------------------

    TextView title;

    // 粒子动画
    FlakeView flakeView;
    /**
     * Whether the last row is visible. It is updated by the scroll listener and scrool2Bottom,
     * passed to adapter.addLatestMessage, and decides whether the new-message hint shows.
     */
    boolean isInButtom; // 是否在最底部
    // 最底部的按钮.... 新消息提示
    @InjectView(R.id.chat_new_msg_hint_view)
    View NewMsgHint;
    @InjectView(R.id.chat_new_msg_hint_close)
    ImageButton butnNewMsgClose; // 关闭新消息提示
    @InjectView(R.id.chat_new_msg_hint_num_tv)
    TextView tvNewMsgNum; // 新消息条数

    /**
     * 打开聊天页面
     *
     * @param context
     * @param chattype
     * @param targetId 聊天对象的id
     */
    public static void startChat(Context context, int chattype, String targetId, String groupName) {
        // Builds an explicit intent with type, target and optional group name. setUpView uses the
        // group name as the title for group and other non-private types.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_CHAT_TYPE, chattype);
        intent.putExtra(EXTRA_KEY_TARGETID_TYPE, targetId);
        intent.putExtra(EXTRA_KEY_GREOUP_NAME, groupName);
        intent.setClass(context, ChatDetailActivity.class);
        context.startActivity(intent);
    }
    //跳转到聊天界面
    public static void startChat(Context context, Conversation.ConversationType type, String targetId) {
        // Converts the ConversationType to its int form so the extra round-trips through ChatUtil
        // in setUpView.
        startChat(context, ChatUtil.getConversationTypeToIntValue(type), targetId, null);
    }

    /**
     * Same as the four-argument form without a group name, so a group title is null in that case.
     */
    public static void startChat(Context context, int chatType, String targetId) {
        startChat(context, chatType, targetId, null);
    }

    /**
     * 打开其他消息聊天页面
     *
     * @param context
     * @param otherMsgType
     */
    public static void startOtherMsgChat(Context context, int otherMsgType) {
        // Only the other-message type is put here. Its mere presence makes setUpView take the
        // other-message path, and the value selects the title and filter: 2 to 8, with 6 as system
        // messages.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_OTHER_MSG_TYPE, otherMsgType);
        intent.setClass(context, ChatDetailActivity.class);
        context.startActivity(intent);
    }

    /** 是否正在查看该会话（还没有消息时会话不存在，Constant.currConversation为null） */
    public static boolean isOpenChat(Conversation.ConversationType type, String id) {
        // Matches only when this screen is alive and showing exactly this type and id. id must be
        // non-null because equals is called on it.
        return activityInstance != null && type == activityInstance.targetType && id.equals(activityInstance.targetId);
    }

    /**
     * Same extras as startChat, but returned unstarted so the caller can launch it itself, for
     * example for a result.
     */
    public static Intent getGroupChatIntent(Context context, int chattype, String targetId, String groupName) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_CHAT_TYPE, chattype);
        intent.putExtra(EXTRA_KEY_TARGETID_TYPE, targetId);
        intent.putExtra(EXTRA_KEY_GREOUP_NAME, groupName);
        intent.setClass(context, ChatDetailActivity.class);
        return intent;
    }

    @Override
    public void setView() {
        // contentView is kept because showHeadPicPopWindow uses it as the popup's parent.
        contentView = LayoutInflater.from(this).inflate(R.layout.message_layout_activity_chat, null);
        setContentView(contentView);

        // Binds the @InjectView fields and the @OnClick handler newMsgClick. It must follow
        // setContentView because it looks the views up in the content.
        ButterKnife.inject(this);
    }

    /**
     * Called at the end of setUpView. It registers the rose receiver through RoseSendUtil and sets
     * the title-bar right button per conversation type. Nothing is set for other-message screens.
     */
    @Override
    public void setListener() {
        RoseSendUtil.registRoseEventBroadcast(this, roseEventReceiver);
        hideNotiButn();
        hideScanNotiButn();
        if (!this.isOtherMsg) {

            if (targetType == Conversation.ConversationType.PRIVATE) {
                // 用户信息

                if (targetId != null) {
                    try {
                        // A non-numeric id throws NumberFormatException, which is caught, so the
                        // button keeps whatever state it had. Ids below 10 hide the button,
                        // matching setUpView's rule for system users: "7" hides it and "10245"
                        // shows it.
                        final long userId = Long.parseLong(targetId);

                        titleScanImgButn.setVisibility(userId < 10 ? View.GONE : View.VISIBLE);
                        titleScanImgButn.setImageResource(R.drawable.ico_chat_user_detail);
                        titleScanImgButn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Makes onResume clear the adapter and reload history when the
                                // user returns from the profile screen.
                                setNeedRefresh(true);
                                UserDetailActivity.startUserShowActivity(v.getContext(), userId);
                            }
                        });
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            } else if (targetType == Conversation.ConversationType.GROUP) {
                // 群组信息
                if (targetId != null) {
                    try {
                        // Group ids are parsed the same way; on failure the group detail button is
                        // not wired.
                        final long groupId = Long.parseLong(targetId);

                        titleScanImgButn.setVisibility(View.VISIBLE);
                        titleScanImgButn.setImageResource(R.drawable.ico_chat_group_detail);

                        titleScanImgButn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent showGroupDetail = GroupDetaileInfoActivity.getshowGroupDetailIntent(v.getContext(), groupId);
                                // Started for a result. REQUEST_CODE_GROUP_DETAIL only refreshes
                                // the list, while RESULT_CODE_EXIT_GROUP or CLEAR_GROUP_MESSAGE
                                // from this screen finish or clear the chat in onActivityResult.
                                startActivityForResult(showGroupDetail, REQUEST_CODE_GROUP_DETAIL);
                            }
                        });
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Binds the intent-independent views, builds the emoji pager, voice recorder and input
     * listeners, then calls setUpView for the parts that depend on the intent.
     */
    @Override
    @SuppressLint({ "NewApi", "InlinedApi" })
    public void initView() {
        // Prepares the storage directories that PathUtil.getImagePath later returns for camera
        // files and video thumbnails.
        PathUtil.getInstance().initDirs("chuxian", "temp", getApplicationContext());
        NewMsgHint.setVisibility(View.GONE);
        // The chat opens scrolled to the newest message, so no new-message hint is shown until the
        // user scrolls up.
        isInButtom = true;

        // 动画的根目录
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);// 根View

        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.list);
        mEditTextContent = (CopyPaseEditText) findViewById(R.id.et_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonSend.setOnClickListener(this);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        emojiIconContainer = (RelativeLayout) findViewById(R.id.ll_face_container);
        // When the emoji panel is shown, hidden or resized, the list and its parent are asked to
        // lay out again so the list takes the freed or lost space.
        emojiIconContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                listView.requestLayout();
                listView.getParent().requestLayout();
            }
        });
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        loadmorePB = (ProgressBar) findViewById(R.id.pb_load_more);
        btnMore = (Button) findViewById(R.id.btn_more);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = findViewById(R.id.more);
        btnSendDrinks = (LinearLayout) findViewById(R.id.btn_send_drinks);
        btnSendDrinks.setVisibility(View.GONE);

        // Ten frames in which frames 3 to 6 repeat, so recorder levels 6 to 9 reuse the same
        // images as 2 to 5. micImageHandler clamps indices to this length.
        micImages = new Drawable[] {
                getResources().getDrawable(R.drawable.record_animate_01), getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05), getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05), getResources().getDrawable(R.drawable.record_animate_06) };

        // emojili
        List<Emoji> emojiList = AndroidEmoji.getEmojiList();
        final int size = emojiList.size();
        // Ceiling division. For example, 45 emojis with pagesize 20 give 2 + 1 = 3 pages, and the
        // last page holds 5. pagesize is also the history page size.
        int pageCount = size / pagesize + (size % pagesize > 0 ? 1 : 0);
        List<View> expressionPage = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // The last-page flag lets getGridChildView end the sublist at the list size instead of
            // overrunning past it.
            View childEmjoView = getGridChildView(emojiList, i, i == pageCount - 1);
            expressionPage.add(childEmjoView);
        }
        ExpressionPagerAdapter expressionAdapter = new ExpressionPagerAdapter(expressionPage);
        expressionViewpager.setAdapter(expressionAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.vpager_indicator);
        indicator.setViewPager(expressionViewpager);
        // Gives focus to the input container rather than the EditText, together with the
        // always-hidden soft input mode set in setUpView.
        edittext_layout.requestFocus();
        // The recorder gets micImageHandler to drive the microphone level animation while
        // recording.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());

        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEditTextContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击输入框 关闭一些功能
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
            }
        });

        mEditTextContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button replaces the more button whenever the field holds any text, and
                // switches back when it is emptied.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-sets the text through AndroidEmoji.ensure. The watcher is removed around
                // setText because setText would call afterTextChanged again and recurse without
                // end. The saved selection is put back because setText moves the cursor.
                if (s.length() > 0) {
                    int start = mEditTextContent.getSelectionStart();
                    int end = mEditTextContent.getSelectionEnd();
                    mEditTextContent.removeTextChangedListener(this);
                    mEditTextContent.setText(AndroidEmoji.ensure(s.toString()));
                    mEditTextContent.addTextChangedListener(this);
                    mEditTextContent.setSelection(start, end);
                }
            }

        });

        setUpView();
        // Reacts only when both bottoms are positive and differ, which skips the first layout
        // where oldBottom is 0. The listener is removed and re-added around the call so it is not
        // re-entered while the parent listener is registered.
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                System.out.println("layout changed");
                if (bottom > 0 && oldBottom > 0) {
                    if (bottom != oldBottom) {
                        listView.removeOnLayoutChangeListener(this);
                        if (bottom > 0) {
                            scrollRunnable.setBottomValue(bottom, oldBottom);
                            scrollRunnable.run();
                        }
                        listView.addOnLayoutChangeListener(this);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        needRefresh = false;
        setIntent(intent);
        setUpView();
    }

    /**
     * Runs from initView and from each new intent. It reads the extras, sets title and panels,
     * replaces the adapter (dropping rows shown before), registers the new-message receiver once,
     * wires the title button and starts the first history page.
     */
    private void setUpView() {
        LogUtil.e("初始化聊天功能");

        activityInstance = this;
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        // 获取系统剪贴版管理
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard hidden when the window gains focus. hideKeyboard compares against
        // STATE_HIDDEN, a different value, so this mode does not stop it from hiding the keyboard.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A new screen-dim wake lock is created on every setup; PressToSpeakListen acquires it
        // while recording.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        title = (TextView) findViewById(R.id.titlebar_title);

        // Turned off for system screens and for private ids below 10; passed to the adapter to
        // disable tapping avatars.
        boolean headClikable = true;
        final Intent intent = getIntent();
        // Other-message screens hide the bottom input bar and take their title from the type: 3,
        // 2, 4, 5, 7, 6 and 8 each get a name. Any other value leaves the title empty. Type 6 also
        // disables avatar clicks.
        if (intent.hasExtra(EXTRA_KEY_OTHER_MSG_TYPE)) {
            // 其他的消息，与正常的消息不一样
            isOtherMsg = true;
            otherMsgType = intent.getIntExtra(EXTRA_KEY_OTHER_MSG_TYPE, 5);

            String msgTypeName = "";
            if (otherMsgType == 3) {
                msgTypeName = "漂流瓶";
            } else if (otherMsgType == 2) {
                msgTypeName = "订台信息";
            } else if (otherMsgType == 4) {
                msgTypeName = "游戏消息";
            } else if (otherMsgType == 5) {
                msgTypeName = "心意信息";
            } else if (otherMsgType == 7) {
                msgTypeName = "@我的";
            } else if (otherMsgType == 6) {
                msgTypeName = getString(R.string.system_msg_name);
                headClikable = false;
            } else if (otherMsgType == 8) {
                msgTypeName = "活动信息";

            }
            // 这里显示不一样了
            title.setText(msgTypeName);
            findViewById(R.id.bar_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bar_bottom).setVisibility(View.VISIBLE);
            // A missing chat type defaults to 0 and is converted by ChatUtil. targetType and
            // targetId are only assigned on this path.
            final int typeValue = intent.getIntExtra(EXTRA_KEY_CHAT_TYPE, 0);
            targetType = ChatUtil.getConversationTypeFromIntValue(typeValue);
            targetId = intent.getStringExtra(EXTRA_KEY_TARGETID_TYPE);

            this.isOtherMsg = false;
            otherMsgType = 0;
            if (targetType == Conversation.ConversationType.PRIVATE) {
                // User info comes from the MessageContext cache, so it can be null on a first
                // visit.
                this.userInfo = MessageContext.getInstance().getUserInfoById(targetId);
                String nickName = "";

                // Ids 0 to 9 are system users: avatars are not clickable, the voice call and scan
                // buttons hide, and the name starts as the system string. A cached user name still
                // replaces it a few lines below.
                if (Long.parseLong(targetId) < 10) {
                    // 小于10的ID ，设定为一个客服ID ，客服 不存在交流
                    headClikable = false;
                    //0~9  为系统用户
                    nickName = getString(R.string.system_msg_chuxian);
                    findViewById(R.id.container_voice_call).setVisibility(View.GONE);
                    findViewById(R.id.titlebar_right_imgbutn_default_scan).setVisibility(View.GONE);
                }
                // Gift buttons show for every private chat; the group branch hides them.
                findViewById(R.id.btn_send_rose_gift).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_send_cocktail).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_send_chocolate).setVisibility(View.VISIBLE);
                // When the user is not cached yet, the cache is checked once more after 5000 ms,
                // and the title is updated only if the user has arrived by then.
                if (userInfo != null) {
                    nickName = User.getUserName(userInfo);
                } else {
                    // 用户信息暂未获取到，稍后再查询一次
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            User cacheUserInfo = MessageContext.getInstance().getUserInfoById(targetId);
                            if (cacheUserInfo != null) {
                                userInfo = cacheUserInfo;
                                if (title != null) {
                                    title.setText(User.getUserName(userInfo));
                                }
                            }
                        }
                    }, 5000);
                }
                // The StringUtils helper combines the resolved nickname with the fallback title
                // "聊天".
                title.setText(StringUtils.getStringWithoutNull(nickName, "聊天"));
            } else if (targetType == Conversation.ConversationType.SYSTEM) {
                // System conversations are read-only: the input bar is hidden and avatars are not
                // clickable.
                findViewById(R.id.bar_bottom).setVisibility(View.GONE);
                title.setText(getString(R.string.system_msg_name));
                headClikable = false;
            } else if (targetType == Conversation.ConversationType.GROUP) {
                // Group chats hide voice call, drinks and the three gift buttons, and show the
                // group name from the extra. It can be null when opened through a startChat form
                // without a name.
                findViewById(R.id.container_voice_call).setVisibility(View.GONE);
                findViewById(R.id.btn_send_drinks).setVisibility(View.GONE);
                findViewById(R.id.btn_send_rose_gift).setVisibility(View.GONE);
                findViewById(R.id.btn_send_cocktail).setVisibility(View.GONE);
                findViewById(R.id.btn_send_chocolate).setVisibility(View.GONE);
                String groupName = getIntent().getStringExtra(EXTRA_KEY_GREOUP_NAME);
                title.setText(groupName);
            } else {
                findViewById(R.id.container_voice_call).setVisibility(View.GONE);
                String groupName = getIntent().getStringExtra(EXTRA_KEY_GREOUP_NAME);
                title.setText(groupName);
            }
            // Constant.currConversation is the app-wide current conversation. It is null when the
            // conversation has no messages yet, so the unread reset only touches an existing
            // conversation object.
            Constant.currConversation = RongIMClient.getInstance().getConversation(targetType, targetId);
            // 清除聊天 未读消息记录
            if (Constant.currConversation != null) {
                Constant.currConversation.setUnreadMessageCount(0);
            }
            // 清除消息通知
            resetUnreadState();
        }

        // A fresh adapter per setup. The head-click flag decided above is applied before the
        // adapter is attached.
        adapter = new MessageAdapter(this, listView);
        adapter.setHeadClickable(headClikable);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        // Touching the list hides the keyboard and every panel. It returns false so the list still
        // receives the touch and scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(false);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                return false;
            }

        });
        // The filter uses the literal string "Constant.ACTION_RECEIVE_NEW_MSG", not a constant, so
        // broadcasters must send that exact action.
        if (receiver == null) {
            receiver = new NewMessageBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("Constant.ACTION_RECEIVE_NEW_MSG");
            registerReceiver(receiver, intentFilter);
        }
        // Back arrow shown and routed through onClick, where titlebar_back finishes.
        View backView = findViewById(R.id.titlebar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        setListener();

        LogUtil.e("开始查询聊天数据");
        // Loads the first page. The adapter is new and empty here, so msgHanlder treats the result
        // as the initial load and not as a prepend.
        getHisMsgList();

        LogUtil.e("初始化完成");
    }

    /**
     * Other-message screens ignore all results. resultCode 100 calls finish but does not return,
     * so the branches below still run. Group exit and group clear are checked by result code
     * before any request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isOtherMsg) {
            return;
        }
        if (resultCode == 100) {
            // 关闭
            finish();
        }
        if (resultCode == RESULT_CODE_EXIT_GROUP) {
            setResult(RESULT_CODE_EXIT_GROUP);
            finish();
        } else if (resultCode == RESULT_CODE_CLEAR_GROUP_MESSAGE) {
            // Clears the rows locally only; no client call is made here.
            adapter.clearMessages();
        } else {
            if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
                switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // The context menu returns the row position in the "position" extra. Only text
                    // messages are copied, using their plain content.
                    final int positon = data.getIntExtra("position", -1);
                    Message copyMsg = adapter.getItem(positon);
                    if (copyMsg.getContent() instanceof TextMessage) {
                        clipboard.setText(((TextMessage) copyMsg.getContent()).getContent());
                    }
                    break;
                case RESULT_CODE_DELETE: // 删除消息
                    Message deleteMsg = adapter.getItem(data.getIntExtra("position", -1));
                    int msgId[] = new int[1];
                    msgId[0] = deleteMsg.getMessageId();
                    // Deletes through the client with empty callbacks. notifyDataSetChanged runs
                    // at once instead of waiting for the result.
                    RongIMClient.getInstance().deleteMessages(msgId, new RongIMClient.ResultCallback<Boolean>() {

                        @Override
                        public void onSuccess(Boolean paramT) {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode paramErrorCode) {
                        }
                    });
                    adapter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_FORWARD: // 转发消息
                    Message forwardMsg = adapter.getItem(data.getIntExtra("position", 0));
                    break;
                case RESULT_CODE_OPEN: // 打开消息
                    break;
                case RESULT_CODE_DWONLOAD: // 下载消息
                    break;
                case RESULT_CODE_TO_CLOUD: // 发送到我的电脑

                    break;
                default:
                    break;
                }
            }

            if (resultCode == RESULT_OK) {
                // Only RESULT_OK results reach this dispatch. Emptying history refreshes the list
                // whether the clear succeeded or failed.
                if (requestCode == REQUEST_CODE_EMPTY_HISTORY) {
                    // 清空会话
                    RongIMClient.getInstance().clearMessages(targetType, targetId, new RongIMClient.ResultCallback<Boolean>() {

                        @Override
                        public void onSuccess(Boolean paramT) {
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode paramErrorCode) {
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    // cameraFile was set by selectPicFromCamera before the camera started. It
                    // exists only if the camera wrote to it.
                    if (cameraFile != null && cameraFile.exists()) {
                        Log.e("cameraFile.getAbsolutePath()------>>>>", cameraFile.getAbsolutePath());
                        sendPicture(cameraFile.getAbsolutePath(), false);
                    }
                } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 发送选中的视频

                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // Thumbnail name uses the current time, so repeated selections do not
                    // overwrite each other.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    Bitmap bitmap = null;
                    FileOutputStream fos = null;
                    try {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        // When no frame can be extracted, the app's video icon is used as the
                        // thumbnail instead.
                        if (bitmap == null) {
                            LogUtil.d("chatactivity", "problem load video thumbnail bitmap,use default icon");
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_panel_video_icon);
                        }
                        fos = new FileOutputStream(file);

                        // Written as a JPEG at quality 100. The finally block closes the stream
                        // and recycles the bitmap whether or not writing failed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }

                    }
                    // The picker returns the duration in milliseconds, converted here to whole
                    // seconds: 12500 becomes 12.
                    sendVideo(videoPath, file.getAbsolutePath(), duration / 1000);
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // Picks go through sendPicByUri, which resolves the content URI to a
                            // file path first.
                            sendPicByUri(selectedImage);
                        }
                    }

                } else if (requestCode == REQUEST_CODE_SELECT_FILE) { // 发送选中文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFile(uri);
                        }
                    }

                } else if (requestCode == REQUEST_CODE_MAP) { // 地图
                    // Missing coordinates default to 0. An empty or null address shows the toast
                    // instead of sending. more(more) toggles the panel before the message is sent.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        more(more);
                        sendLocationMsg(latitude, longitude, "", locationAddress);
                    } else {
                        Toast.makeText(this, "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
                    }
                    // 重发消息
                } else if (requestCode == REQUEST_CODE_TEXT || requestCode == REQUEST_CODE_VOICE || requestCode == REQUEST_CODE_PICTURE
                        || requestCode == REQUEST_CODE_LOCATION || requestCode == REQUEST_CODE_VIDEO || requestCode == REQUEST_CODE_FILE) {
                    // These resend request codes only refresh the list and jump to resendPos.
                    resendMessage();

                } else if (requestCode == REQUEST_CODE_COPY_AND_PASTE) {
                    // 粘贴
                    if (!TextUtils.isEmpty(clipboard.getText())) {
                        String pasteText = clipboard.getText().toString();
                        // Only text carrying the image prefix is handled. replace removes every
                        // occurrence, so "EASEMOBIMG/sdcard/a.jpg" becomes "/sdcard/a.jpg".
                        if (pasteText.startsWith(COPY_IMAGE)) {
                            // 把图片前缀去掉，还原成正常的path
                            sendPicture(pasteText.replace(COPY_IMAGE, ""), false);
                        }

                    }
                } else if (requestCode == REQUEST_CODE_ADD_TO_BLACKLIST) { // 移入黑名单
                    // Blacklists the target id of the message at the returned position.
                    int position = data.getIntExtra("position", -1);
                    Message deleteMsg1 = adapter.getItem(position);
                    addUserToBlacklist(deleteMsg1.getTargetId());
                } else if (requestCode == REQUEST_CODE_GROUP_DETAIL) {

                    // 更新ui
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * First three gifts from the cached VersionInfo, used by the rose, cocktail and chocolate
     * buttons. Each is assigned only when the list has that many entries, so with two gifts the
     * chocolate button does nothing.
     */
    private GiftsCentreEntity gift1, gift2, gift3;

    @Override
    public void onClick(View v) {
        // The gift fields are refreshed from the cache on every click, before the view id is
        // dispatched.
        VersionInfo entity = VersionInfo.getVersionInfo(mActivity);
        if (entity != null) {
            List<GiftsCentreEntity> entities = entity.getGift();
            if (entities != null) {
                if (entities.size() > 0) {
                    gift1 = entities.get(0);
                }
                if (entities.size() > 1) {
                    gift2 = entities.get(1);
                }
                if (entities.size() > 2) {
                    gift3 = entities.get(2);
                }
            }
        }

        switch (v.getId()) {
        case R.id.titlebar_back: // 返回
            finish();
            break;
        case R.id.btn_send: // 发送消息
            String s = mEditTextContent.getText().toString();

            // sendText ignores empty text and other-message screens.
            sendText(s);

            break;
        // 照片
        case R.id.btn_picture:
            showHeadPicPopWindow(v.getContext());
            break;

        case R.id.btn_send_red_package:
            // Stays true, and the failure toast shows, only when targetId is empty or parsing
            // throws. Types other than private and group clear it without opening anything.
            boolean isFail = true;
            if (!TextUtils.isEmpty(targetId)) {
                try {

                    if (targetType == Conversation.ConversationType.PRIVATE) {

                        long receiveTargetId = Long.parseLong(targetId);
                        SendRoseAcivity.startSendRose(mActivity, receiveTargetId);
                        // On return, onResume clears and reloads history so rose messages sent
                        // from the other screen appear.
                        needRefresh = true;
                    } else if (targetType == Conversation.ConversationType.GROUP) {

                        long group_id = Long.parseLong(targetId);
                        SendRoseAcivity.startSendRoseGroup(mActivity, group_id);
                        needRefresh = true;
                    }

                    isFail = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isFail) {
                ToastUtil.showShort(this, "很抱歉，赠送玫瑰失败");
            }
            break;
        // The emoji grid opens inside the more container with the other buttons hidden. The
        // keyboard closes, the input is forced to text mode, and send or more follows the field's
        // content.
        case R.id.iv_emoticons_normal: // 点击显示表情框
            more.setVisibility(View.VISIBLE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE); // 隐藏其他的按钮
            emojiIconContainer.setVisibility(View.VISIBLE);// 显示表情
            hideKeyboard(false);
            edittext_layout.setVisibility(View.VISIBLE);
            buttonSetModeKeyboard.setVisibility(View.GONE); // 键盘显示
            buttonSetModeVoice.setVisibility(View.VISIBLE); // 说话按钮的显示
            buttonPressToSpeak.setVisibility(View.GONE); // 说话按钮的隐藏
            if (TextUtils.isEmpty(mEditTextContent.getText())) {
                // 没有内容时，
                btnMore.setVisibility(View.VISIBLE);
                buttonSend.setVisibility(View.GONE);
            } else {
                btnMore.setVisibility(View.GONE);
                buttonSend.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.iv_emoticons_checked: // 点击隐藏表情框
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.GONE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            break;
        case R.id.btn_file: // 点击文件选择
            selectFileFromLocal();
            break;

        case R.id.btn_voice_call: // 点击语音电话
            // Only checks the connection and shows a toast when it is not connected.
            RongIMClient.ConnectionStatusListener.ConnectionStatus mConnectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
            if (mConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.btn_send_drinks: // 点击赠送饮料
            if (targetId != null) {
                // The current bar comes from ACache under the game activity's key. An empty value
                // or "1" shows the not-in-bar toast instead of opening the drink screen.
                int user_id = Integer.parseInt(targetId);
                // 判断，我是不是在该家酒吧
                String organ_id = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
                if (TextUtils.isEmpty(organ_id) || organ_id.equals("1")) {
                    showToast("您不在酒吧，无法完成酒水赠送！");
                } else {
                    SendCocktailActivity.startSendDrink(mActivity, user_id);
                }

            }

            break;
        case R.id.btn_game_adventure:
            // 冒险消息
            ChatMessageSendUtil.requestGameAdven(this, targetId, targetType, adapter, false, null);
            break;
        case R.id.btn_send_rose_gift:
            if (gift1 != null) {
                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift1, userInfo, adapter, null);
            }
            break;

        case R.id.btn_send_cocktail:
            if (gift2 != null) {
                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift2, userInfo, adapter, null);
            }
            break;

        case R.id.btn_send_chocolate:
            if (gift3 != null) {
                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift3, userInfo, adapter, null);
            }
            break;

        }

        // Every click, including back, scrolls to the newest row. resumeListBottom makes onResume
        // scroll again when the user returns from a screen this click opened.
        scrool2Bottom();
        resumeListBottom = true;
    }

    /**
     * Cached profile of the private chat partner, set in setUpView or by its delayed retry, and
     * passed with gift requests.
     */
    User userInfo;

    public void showHeadPicPopWindow(Context context) {
        // A new popup is created on each call. popupWindow is nulled again only after the exit
        // animation ends or when back dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View popView = LayoutInflater.from(this).inflate(R.layout.popup_choosepic, null);
        popupWindow.setContentView(popView);

        popupWindow.setBackgroundDrawable(new ColorDrawable());

        final View bottomView = ButterKnife.findById(popView, R.id.pop_operate_view);
        Button chooseButn = ButterKnife.findById(popView, R.id.popup_choosepic_choose);
        Button takeButn = ButterKnife.findById(popView, R.id.popup_choosepic_take);
        Button cancelButn = ButterKnife.findById(popView, R.id.popup_choosepic_cancel);

        popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);

        // Shown at the bottom of the activity's content view, and the panel bounces in.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        View.OnClickListener onPopClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, first runs its action and then plays the
                // slide-out. onAnimationEnd dismisses the popup, so it stays visible for the 250
                // ms animation.
                switch (v.getId()) {
                case R.id.popup_choosepic_choose:
                    // 选择
                    selectPicFromLocal();
                    break;
                case R.id.popup_choosepic_take:
                    // 照相
                    selectPicFromCamera();
                    break;
                default:
                    // 取消操作
                    break;
                }

                // 退出动画
                YoYo.with(Techniques.SlideOutDown).duration(250).withListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {
                    }
                }).playOn(bottomView);
            }
        };
        chooseButn.setOnClickListener(onPopClick);
        takeButn.setOnClickListener(onPopClick);
        cancelButn.setOnClickListener(onPopClick);

        YoYo.with(Techniques.BounceInDown).duration(300).playOn(bottomView);
    }

    /**
     * 照相获取图片
     */
    public void selectPicFromCamera() {
        // Without external storage no file path is prepared and the camera is not started.
        if (!FileUtils.isSDCardEnable()) {
            Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
            return;
        }

        UUID randomUUID = UUID.randomUUID();
        // UUID plus time keeps names unique. The camera writes the full image to this file, which
        // the REQUEST_CODE_CAMERA branch then sends.
        cameraFile = new File(PathUtil.getInstance().getImagePath(),
                randomUUID.toString() + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);

    }

    /**
     * 选择文件
     */
    private void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 any openable content type can be chosen; from 19 the picker is limited to
        // images in MediaStore. Both return under REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * 从图库获取图片
     */
    public void selectPicFromLocal() {
        Intent intent;
        // Same API split as the file picker, limited to images. Results arrive as
        // REQUEST_CODE_LOCAL and go through sendPicByUri.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 发送消息
     *
     * @param msgContent 消息内容
     * @param push 推送内容
     */
    private void sendMessage(MessageContent msgContent, String push) {
        // 把消息显示到ui上
        if (!this.isOtherMsg) {
            // Other-message screens never send. ChatMessageSendUtil gets the target, adapter and
            // push text, and a false return shows a long network toast.
            boolean send = ChatMessageSendUtil.sendMessage(targetId, targetType, msgContent, adapter, push);
            if (!send) {
                // 发送失败了。。。
                Toast.makeText(this, "发送失败，请检查网络连接是否正常", Toast.LENGTH_LONG).show();

            }
        }

    }

    private int otherMsgType;

    /**
     * 发送文本消息
     *
     * @param content 消息内容
     */
    private void sendText(String content) {

        // Empty text is dropped. The push text is the sender's name, a colon and the message, for
        // example "Ann:hi".
        if ((!this.isOtherMsg) && content.length() > 0) {

            TextMessage msgContet = TextMessage.obtain(content);
            Message message = Message.obtain(targetId, targetType, msgContet);

            String pushContent = User.getCurrUserName() + ":" + content;

            sendMessage(msgContet, pushContent);

            // The field is cleared only after sending; the watcher then swaps send for the more
            // button.
            mEditTextContent.setText("");
            // RESULT_OK tells the opening screen something was sent.
            setResult(RESULT_OK);
        }

    }

    /**
     * 发送语音
     *
     * @param filePath
     * @param fileName
     * @param length
     * @param isResend
     */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {

        // A missing file sends nothing. A length that does not parse is sent as 0 seconds.
        File file = new File(filePath);
        if (file.exists()) {
            int timeLen = 0;
            try {
                timeLen = Integer.parseInt(length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The path is parsed as a URI as is, without a file scheme, and the voice message
                // carries the length in seconds.
                Uri localUri = Uri.parse(filePath);
                VoiceMessage voiceMsg = VoiceMessage.obtain(localUri, timeLen);

                String pushContent = User.getCurrUserName() + "发来一段语音";

                sendMessage(voiceMsg, pushContent);

                setResult(RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    private void sendPicture(String filePath, boolean is_share) {
        // Other-message screens cannot send pictures.
        if (this.isOtherMsg) {
            // 其他请求不使用
            return;
        }
        Log.e("filePath------>>>>", filePath);
        File imageFileSource = new File(filePath);

        // The thumbnail goes to the app cache with a UUID-and-time name, separate from the source
        // image.
        File imageFileThumb = new File(getCacheDir(), UUID.randomUUID().toString() + System.currentTimeMillis() + "thumb.jpg");
        try {
            FileInputStream fisSource = new FileInputStream(imageFileSource);
            // The stream is closed right after decoding. An undecodable file returns without
            // sending anything.
            Bitmap bmpSource = BitmapFactory.decodeStream(fisSource);
            fisSource.close();
            if (bmpSource == null) {
                return;
            }
            Matrix m = new Matrix();
            // CENTER scaling keeps the aspect ratio inside a 160 by 160 box: 1600x1200 scales by
            // 0.1 to 160x120, and 800x2000 scales by 0.08 to 64x160. createBitmap keeps only the
            // scale of the matrix, so no padding is added.
            m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 160, 160),
                    Matrix.ScaleToFit.CENTER);
            Bitmap bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), m, true);
            imageFileThumb.createNewFile();
            FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
            // The thumbnail is written as a JPEG at quality 60. Any IOException while decoding or
            // writing abandons the send.
            bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);
            fosThumb.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        // The message carries the small local thumbnail and the full source image as file URIs,
        // plus the current user's info.
        ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));

        imgMsg.setUserInfo(User.conver2UserInfo(User.getCachedCurrUser()));

        String pushContent = User.getCurrUserName() + "发来一张图片";

        // The client reports attach, progress, then success or error. Each callback finds the
        // adapter's own copy by findPosition, because the object passed back may not be the one
        // the adapter holds.
        RongIMClient.getInstance().sendImageMessage(targetType, targetId, imgMsg, pushContent, "",
                new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onSuccess(Message message) {
                        // 更新 图片消息状态
                        int position = adapter.findPosition(message);
                        LogUtil.e("图片发送position" + position);
                        if (position != -1) {
                            Message savedMsg = adapter.getMessageByPosition(position);
                            if (savedMsg != null) {
                                savedMsg.setSentStatus(Message.SentStatus.SENT);
                                // Marks the adapter's copy as sent with progress "100" so the row
                                // drops its progress display.
                                savedMsg.setExtra(String.valueOf(100));
                                LogUtil.e("图片发送setSentStatus SentStatus.SENT");
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // 更新 消息数据库
                        message.setSentStatus(Message.SentStatus.SENT);

                        // The sent state is also saved through ChatMessageSendUtil and reported to
                        // RongCloudEvent.
                        ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendImageMessage方法");
                        RongCloudEvent.getInstance().onSend(message);
                        LogUtil.e("图片发送完成");
                    }

                    @Override
                    public void onProgress(Message paramMessage, int paramInt) {
                        // Progress is written to the adapter copy's extra as a percent string.
                        // Only that row is redrawn, not the whole list.
                        int position = adapter.findPosition(paramMessage);
                        Message savedMsg = null;
                        if (position != -1) {
                            savedMsg = adapter.getMessageByPosition(position);

                        }
                        if (savedMsg != null) {
                            savedMsg.setExtra(String.valueOf(paramInt));
                            savedMsg.setSentStatus(Message.SentStatus.SENDING);
                            adapter.updateItemView(position);
                        }

                        paramMessage.setExtra(String.valueOf(paramInt));
                        paramMessage.setSentStatus(Message.SentStatus.SENDING);
                    }

                    @Override
                    public void onError(Message paramMessage, RongIMClient.ErrorCode paramErrorCode) {
                        int position = adapter.findPosition(paramMessage);
                        Message savedMsg = null;
                        if (position != -1) {
                            savedMsg = adapter.getMessageByPosition(position);
                        }
                        if (savedMsg != null) {
                            // A failed send marks the row FAILED and saves the state so it
                            // survives reloads.
                            savedMsg.setSentStatus(Message.SentStatus.FAILED);
                            adapter.updateItemView(position);
                        }

                        ChatMessageSendUtil.savedMsgSendState(paramMessage.getMessageId(), paramMessage.getSentStatus(),
                                "sendImageMessage send faild 方法");

                        adapter.notifyDataSetChanged(false);

                    }

                    @Override
                    public void onAttached(Message message) {
                        // onAttached is when the message first appears: it is saved as SENDING and
                        // appended, following the bottom if isInButtom.
                        message.setSentStatus(Message.SentStatus.SENDING);

                        ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendImageMessage方法");

                        message.setReceivedStatus(new Message.ReceivedStatus(1));
                        adapter.addLatestMessage(message, Message.MessageDirection.SEND, isInButtom);
                    }
                });

        // The adapter is re-attached right after the send is queued, and the caller is told
        // something was sent.
        listView.setAdapter(adapter);
        setResult(RESULT_OK);
    }

    /**
     * 发送视频消息
     *
     * @param filePath
     * @param thumbPath
     * @param length
     */
    private void sendVideo(final String filePath, final String thumbPath, final int length) {
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    private void sendPicByUri(Uri selectedImage) {
        // Resolves a content URI through its DATA column. A missing column, an empty cursor, or
        // the literal "null" all end in the not-found toast.
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
            cursor = null;

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath, false);
        } else {
            // When the resolver returns no cursor, the URI path itself is treated as a file path
            // and must exist.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicture(file.getAbsolutePath(), false);
        }

    }

    /**
     * 发送位置信息
     *
     * @param latitude
     * @param longitude
     * @param imagePath
     * @param locationAddress
     */
    private void sendLocationMsg(double latitude, double longitude, String imagePath, String locationAddress) {
        Uri imgUri = Uri.parse(imagePath);
        // The location message carries latitude, longitude, address and an image URI parsed from
        // imagePath.
        LocationMessage locationMsgContent = LocationMessage.obtain(latitude, longitude, locationAddress, imgUri);

        // Push text is the sender's name followed by ":位置信息".
        String pushContent = User.getCurrUserName() + ":位置信息";
        sendMessage(locationMsgContent, pushContent);
        setResult(RESULT_OK);
    }

    /**
     * 发送文件
     *
     * @param uri
     */
    private void sendFile(Uri uri) {
    }

    /**
     * Used for the resend request codes: the list is redrawn and jumps to the static resendPos
     * row.
     */
    private void resendMessage() {
        adapter.notifyDataSetChanged();
        listView.setSelection(resendPos);
    }

    /**
     * 显示语音图标按钮
     */
    public void setModeVoice(View view) {
        // Voice mode hides the text field and every panel and shows the press-to-speak button.
        // hideKeyboard(true) also scrolls to the bottom.
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonSend.setVisibility(View.GONE);
        btnMore.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.GONE);
        btnContainer.setVisibility(View.VISIBLE);
        emojiIconContainer.setVisibility(View.GONE);
        hideKeyboard(true);
    }

    /**
     * 显示键盘图标
     */
    public void setModeKeyboard(View view) {
        // Back to text input: focus moves to the field, and send or more depends on whether it
        // holds text.
        more.setVisibility(View.GONE);
        edittext_layout.setVisibility(View.VISIBLE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.requestFocus();
        buttonPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }
        // The adapter moves to its last row after the mode switch.
        adapter.locateLastItem();
    }

    /**
     * 显示或隐藏图标按钮页
     *
     * @param view
     */
    public void more(View view) {

        // Three states. Hidden opens the button grid. An open emoji grid switches to the buttons.
        // An open button grid closes. The list scrolls to the bottom afterwards.
        if (more.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard(false);
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
        } else {
            if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                emojiIconContainer.setVisibility(View.GONE);
                emojiIconContainer.requestLayout();
                btnContainer.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.GONE);
            }

        }
        scrool2Bottom();
    }

    /**
     * Tapping the input while the panel is open closes the panel and resets the emoji toggle, then
     * the adapter jumps to the last row.
     */
    public void editClick(View v) {
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.GONE);

        }
        adapter.locateLastItem();
    }

    /**
     * Drives hold-to-talk. Down starts recording, move enforces the time limit, up stops and
     * sends, and any other action discards. Returning true keeps the gesture's later events
     * coming; a down without storage returns false, so the rest of that gesture is not delivered.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isDown = false;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!FileUtils.isSDCardEnable()) {
                    Toast.makeText(ChatDetailActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    break;
                } else {

                    try {
                        v.setPressed(true);
                        // The wake lock keeps the screen on while recording. Any playing voice
                        // message is stopped first.
                        wakeLock.acquire();

                        if (VoicePlayClickListener.isPlaying) {
                            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        }

                        recordingContainer.setVisibility(View.VISIBLE);

                        recordingHint.setText("手指上滑，取消发送");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);

                        // On failure the button, wake lock, recorder and overlay are reset and
                        // false is returned, so the gesture ends here.
                        voiceRecorder.startRecording(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChatDetailActivity.this, "录音失败", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                // Clearing isStopted lets this gesture's up event send the recording.
                isStopted = false;
                isDown = true;
                break;
            case MotionEvent.ACTION_UP:
                // Skipped when the move handler already sent at the limit, so one recording is not
                // sent twice.
                if (!isStopted) {
                    stopAndSendRecording(v, event);
                }
                isDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isStopted) {
                    isDown = true;
                    break;
                }

                // The recording time is compared against MAX_RECORD_LENGTH (60) and HINT_LENGTH
                // (50).
                int recordTime = voiceRecorder.getRecordingTime();
                if (recordTime >= MAX_RECORD_LENGTH) {
                    stopAndSendRecording(v, event);
                    // At the limit the clip is sent and isStopped set, so later moves and the up
                    // event are ignored.
                    isStopted = true;

                } else {
                    // From 50 onward the hint counts down: at 53 it reads "还可以说7秒".
                    if (recordTime >= HINT_LENGTH) {
                        recordingHint.setText("还可以说" + (MAX_RECORD_LENGTH - recordTime) + "秒");
                    } else {
                        // A negative y means the finger is above the button. Both branches show
                        // the same text and differ only in how the background is reset.
                        if (event.getY() < 0) {
                            recordingHint.setText("手指上滑，取消发送");
                            recordingHint.setBackgroundResource(0);
                        } else {
                            recordingHint.setText("手指上滑，取消发送");
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
                isDown = true;
                break;
            // Cancel and other actions hide the overlay and drop the recording without sending.
            default:
                recordingContainer.setVisibility(View.INVISIBLE);
                if (voiceRecorder != null) {
                    voiceRecorder.discardRecording();
                }
                break;
            }
            return isDown;
        }

    }

    /**
     * Called on release or at the time limit. The button, overlay and wake lock are reset first.
     */
    private void stopAndSendRecording(View v, MotionEvent event) {
        v.setPressed(false);
        recordingContainer.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Releasing above the button cancels; the audio is discarded instead of sent.
        if (event.getY() < 0) {
            // discard the recorded audio.
            voiceRecorder.discardRecording();

        } else {
            // 发送语音消息
            try {
                int length = voiceRecorder.stopRecoding();
                // Positive lengths are sent. -1011 means no permission or a file error, and any
                // other value counts as too short.
                if (length > 0) {
                    sendVoice(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(), Integer.toString(length), false);
                } else if (length == -1011) {

                    // permission denied or file io error.
                    Toast.makeText(getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one emoji page: the slice for page i plus a delete key.
     */
    private View getGridChildView(List<Emoji> emojiList, int i, final boolean isLastPage) {
        View view = View.inflate(this, R.layout.message_layout_expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<Emoji> list = new ArrayList<Emoji>();

        // For example, page 2 of 45 emojis starts at 40 and ends at the list size, giving 5 emojis
        // and the delete key.
        int startIndex = i * pagesize;
        // The slice is copied into a new list so appending the delete key does not write through
        // the subList view into emojiList.
        List<Emoji> subList = emojiList.subList(startIndex, isLastPage ? emojiList.size() : startIndex + pagesize);
        list.addAll(subList);

        // Code -1 marks the delete key, which the click handler tests for.
        Emoji big = new Emoji(-1, R.drawable.rc_ic_delete);
        big.setCode(-1);
        big.setRes(R.drawable.rc_ic_delete);

        list.add(big);
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);

        gv.setAdapter(expressionAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 筛选输入
                final Emoji emoji = (Emoji) expressionAdapter.getItem(position);
                try {
                    // Taps only edit the text while the keyboard-mode button is hidden, that is,
                    // in text mode; in voice mode they do nothing.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (emoji.getCode() != -1) {
                            // Character.toChars returns one char for basic code points and a
                            // surrogate pair above 0xFFFF. Appending fires the watcher, which
                            // re-renders emoji through AndroidEmoji.ensure.
                            for (char ch : Character.toChars(emoji.getCode())) {
                                mEditTextContent.getText().append(ch);
                            }
                        } else {
                            // 删除按钮：模拟删除键
                            int keyCode = KeyEvent.KEYCODE_DEL;
                            // The delete key sends a DEL down and up to the field, removing one
                            // character at the cursor. Nothing is sent on an empty field.
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
                                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
                                mEditTextContent.onKeyDown(keyCode, keyEventDown);
                                mEditTextContent.onKeyUp(keyCode, keyEventUp);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    // ---------------------

    public void setNeedRefresh(boolean needRefresh) {
        // Makes the next onResume clear the adapter and reload history.
        this.needRefresh = needRefresh;
    }

    public void setNeedUpdate(boolean needUpdate) {
        // Makes the next onResume redraw the list without reloading.
        this.needUpdate = needUpdate;
    }

    /**
     * Set when recording stops at the time limit, so the following up event does not stop and send
     * again. Reset on each down.
     */
    private boolean isStopted = false;
    /**
     * True between onResume and onPause. The rose receiver animates only while it is true.
     */
    private boolean isRunning = false;

    /**
     * Recording limit and the point where the countdown hint starts: 60 and 50.
     */
    private int MAX_RECORD_LENGTH = 60;
    private int HINT_LENGTH = MAX_RECORD_LENGTH - 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling listView tells a running history query and msgHanlder to drop their result
        // instead of touching destroyed views.
        listView = null;
        activityInstance = null;
        // Clearing these static references means isOpenChat and other readers no longer see this
        // screen as open.
        Constant.currConversation = null;
        try {
            // Either receiver may not be registered, so each unregister is wrapped in its own try
            // and exceptions are ignored.
            unregisterReceiver(roseEventReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(receiver);
            receiver = null;
        } catch (Exception e) {
        }

    }

    /**
     * needRefresh and needUpdate are consumed and reset by onResume. resumeListBottom is set by
     * onClick and also consumed there.
     */
    private boolean needRefresh = false;
    private boolean needUpdate = false;
    private boolean resumeListBottom = false;

    /**
     * Plays the rose animation only when the event's user id matches this chat and the screen is
     * running, then clears the saved flag. Events that arrive otherwise are picked up by onResume
     * through RoseSendUtil.getIfHasRoseEvent.
     */
    BroadcastReceiver roseEventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("ACTION_NEW_ROSE_KEY")) {
                String targetUserId = intent.getStringExtra("ACTION_NEW_ROSE_KEY");
                if (!TextUtils.isEmpty(targetUserId)) {
                    if (targetUserId.equals(targetId) && isRunning) {
                        showSendRoseAnim();
                        RoseSendUtil.savedNewRoseEvent(context, targetId, false);
                    }
                }
            }
        }
    };

    /**
     * Handles history pages on the main thread. what 0 carries the message list in obj and the
     * query outcome in arg1, 1 for failure.
     */
    private Handler msgHanlder = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
            // 历史消息
            case 0:
                // destroy
                if (listView == null) {
                    // After destroy the result is dropped and only the loading flag is reset.
                    isloading = false;
                    return;
                }

                loadmorePB.setVisibility(View.GONE);
                List<Message> listMessage = (List<Message>) msg.obj;
                if (listMessage != null && listMessage.size() > 0) {
                    // preCount stays 0 on the first page. A non-zero value means rows already
                    // exist and the new page is prepended with a scroll restore.
                    int preCount = 0;
                    int prexFirstPosition = mFirstItemTop;
                    // The index of the last message in the new page, which becomes the row placed
                    // at the top after the prepend.
                    int newPosition = listMessage.size() - 1;

                    if (adapter.getCount() > 0 && listView.getChildCount() > 0) {
                        preCount = adapter.getCount();
                        // 如果有子孩子
                        listView.setSelection(newPosition);

                    }
                    // The flag tells the adapter whether this is the initial load.
                    adapter.addNewMessage(listMessage, preCount == 0);

                    // Only prepends register the one-shot restore listener; the first page keeps
                    // the adapter's own placement.
                    if (preCount > 0) {
                        globalLayoutListener.setPositions(newPosition, prexFirstPosition);
                        listView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    }

                    // A full page means there may be more: 20 results keep paging on, while 13
                    // stop it.
                    haveMoreData = listMessage.size() == pagesize;

                } else if (msg.arg1 == 0) {
                    // An empty result from a successful query ends paging. After a failure
                    // haveMoreData stays, so scrolling to the top retries.
                    haveMoreData = false;
                }

                // Reattaches the listener detached at the start of paging, then lets the next
                // query start.
                listView.setOnScrollListener(scrollListener);
                isloading = false;
                break;
            }

        }
    };

    private OnloaderMoreGlobalLayoutListener globalLayoutListener = new OnloaderMoreGlobalLayoutListener();

    /**
     * Order on return: pending rose animation, pending scroll to the bottom, running flag, redraw,
     * then a full reload when needRefresh was set.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A rose event saved while the screen was away plays now and is then cleared.
        if (!TextUtils.isEmpty(targetId)) {
            boolean ifHasRoseEvent = RoseSendUtil.getIfHasRoseEvent(this, targetId);
            if (ifHasRoseEvent) {
                showSendRoseAnim();
                RoseSendUtil.savedNewRoseEvent(this, targetId, false);
            }
        }

        if (resumeListBottom) {
            resumeListBottom = false;
            scrool2Bottom();
        }

        isRunning = true;

        if (needUpdate) {
            needUpdate = false;
            adapter.notifyDataSetChanged();
        }
        // A full reload clears the adapter first, so the new query starts from the newest
        // messages.
        if (needRefresh) {
            needRefresh = false;
            adapter.clearMessages();
            getHisMsgList();
        }

        // 更新Gift数据
        GiftsCentreEntity.getGiftEntity(mActivity);

    }

    /**
     * Jumps to the last row and marks the list as at the bottom. It does nothing after onDestroy
     * has nulled listView.
     */
    public void scrool2Bottom() {

        if (listView != null) {
            listView.setSelection(listView.getCount() - 1);
            isInButtom = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops rose animations and releases the wake lock if recording was cut off.
        isRunning = false;

        if (wakeLock.isHeld()) {
            wakeLock.release();

        }

        // Playback is stopped only when a current player exists.
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

        // An unfinished recording is discarded, not sent. Errors from the recorder are ignored.
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }

    }

    Integer mFirstItem = 0;
    /**
     * Pixel top of the first visible row at the last idle scroll, used by msgHanlder as the offset
     * after a prepend.
     */
    Integer mFirstItemTop = 0;

    private void showSendRoseAnim() {

        // The flake view is created once and added to the root layout; later events resume it. On
        // API 11 and up its layer type is set to NONE.
        if (flakeView == null) {
            flakeView = new FlakeView(mActivity, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            rootLayout.addView(flakeView);
        } else {
            flakeView.resume();
        }

    }

    @SuppressWarnings("deprecation")
    private void hideKeyboard(boolean repositionList) {
        // Skipped when the soft input mode equals STATE_HIDDEN or nothing has focus. The keyboard
        // is hidden through the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Callers that switch input modes pass true to also scroll to the newest row.
        if (repositionList) {
            scrool2Bottom();
        }
    }

    /**
     * 加入到黑名单
     */
    private void addUserToBlacklist(String userId) {
        try {
            // Success shows a short toast; 0 is LENGTH_SHORT. A client error is silent, and only
            // an exception from the call itself shows the failure toast.
            RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {

                @Override
                public void onSuccess() {
                    Toast.makeText(getApplicationContext(), "移入黑名单成功", 0).show();
                }

                @Override
                public void onError(RongIMClient.ErrorCode paramErrorCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "移入黑名单失败", 0).show();

        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        // Named handler for a back view, presumably wired from a layout onClick; it only finishes.
        finish();
    }

    /**
     * 覆盖手机返回键
     */
    @Override
    public void onBackPressed() {

        // Back first closes the popup, then the bottom panel, and only then finishes the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            if (more.getVisibility() == View.VISIBLE) {
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
            } else {
                finish();
                super.onBackPressed();
            }
        }

    }

    /**
     * Decides whether a broadcast message belongs on this screen, then appends it and updates the
     * hint. Other-message screens match by command name, or by system conversation for type 6;
     * normal chats require the same target id and type.
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Message message = intent.getParcelableExtra("Constant.ACTION_RECEIVE_NEW_MSG");
            boolean isAdd = false;
            if (message != null) {

                if (isOtherMsg) {
                    if (otherMsgType == 6) {
                        // 系统消息
                        isAdd = message.getConversationType() == Conversation.ConversationType.SYSTEM;
                    } else {

                        MessageContent messageContent = message.getContent();
                        if (messageContent instanceof CommandNotificationMessage) {
                            CommandNotificationMessage cMsg = (CommandNotificationMessage) messageContent;
                            // 根据数据
                            String msgName = StringUtils.doNullStr(cMsg.getName());

                            // The command names per type are the same sets queryOtherMsg uses for
                            // its database filters, so live and stored messages agree.
                            if (otherMsgType == 3) {
                                // 漂流瓶
                                isAdd = msgName.equals("wish");
                            } else if (otherMsgType == 2) {
                                // 订台信息
                                isAdd = msgName.equals("drinks_info");
                            } else if (otherMsgType == 4) {
                                // 游戏消息
                                if (msgName.equals("game1_invite") || msgName.equals("adventurerosepackage")
                                        || msgName.equals("adventureresponse")) {
                                    isAdd = true;
                                } else {
                                    isAdd = false;
                                }
                            } else if (otherMsgType == 5) {
                                // 心意消息
                                isAdd = msgName.equals("rr") || msgName.equals("tt") || msgName.equals("rosepackage")
                                        || msgName.equals("MeetIM_Gift_Wine") || msgName.equals("MeetIM_Gift_Rose");
                            } else if (otherMsgType == 7) {
                                isAdd = msgName.equals("MeetIM_Praise_Or_Comment");
                            } else if (otherMsgType == 8) {
                                isAdd = msgName.equals("act_msg");
                            }
                        }
                    }
                } else {

                    // Null checks guard the case where the screen was set up without a target.
                    if (targetId != null && targetType != null && (targetId.equals(message.getTargetId()) && targetType == message.getConversationType())) {
                        isAdd = true;
                    }
                }

            }

            if (isAdd) {
                // 将消息状态设为已读（所有信息）
                if (targetType != null) {
                    // Clears the conversation's unread status on the client. Skipped when
                    // targetType was never assigned, as on an other-message screen.
                    RongIMClient.getInstance().clearMessagesUnreadStatus(targetType,
                            targetId, new RongIMClient.ResultCallback<Boolean>() {

                                @Override
                                public void onSuccess(Boolean paramT) {
                                    // 成功
                                    LogUtil.e("设置receive 状态成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode paramErrorCode) {
                                    LogUtil.e("设置receive 状态失败");
                                }
                            });
                }

                if (isOtherMsg) {
                    ContentValues values = new ContentValues();
                    values.put("receivedStatus", 1);
                    // On other-message screens the stored row with this message id is marked
                    // received in the local table.
                    DataSupport.updateAll(HisCommandMesageData.class, values, "messageId = ?", message.getMessageId() + "");
                }
                resetUnreadState();
                // Appended in its own direction, following the bottom only when the list is
                // already there.
                adapter.addLatestMessage(message, message.getMessageDirection(), isInButtom);
                // Off the bottom, arrivals are counted on the hint: three messages show "3条新消息".
                if (!isInButtom) {
                    // 不在最底部，显示通知
                    newMsgNum++;
                    NewMsgHint.setVisibility(View.VISIBLE);
                    tvNewMsgNum.setText(newMsgNum + "条新消息");
                } else {
                    NewMsgHint.setVisibility(View.GONE);
                }

            }

        }
    }

    Integer newMsgNum = 0; // 消息数变化

    /**
     * Tapping the hint resets the count and jumps to the newest row. The close button only hides
     * it and resets the count.
     */
    @OnClick({ R.id.chat_new_msg_hint_view, R.id.chat_new_msg_hint_close })
    void newMsgClick(View view) {
        switch (view.getId()) {
        case R.id.chat_new_msg_hint_view:
            // 消息监听
            NewMsgHint.setVisibility(View.GONE);
            newMsgNum = 0;
            scrool2Bottom();
            break;
        case R.id.chat_new_msg_hint_close:
            NewMsgHint.setVisibility(View.GONE);
            System.out.println("点击小叉叉");
            newMsgNum = 0;
            break;
        }
    }

    /**
     * Starts one history query on a new thread. isloading and the progress bar are set first so
     * the scroll listener will not start a second query.
     */
    private void getHisMsgList() {

        isloading = true;
        loadmorePB.setVisibility(View.VISIBLE);

        Runnable queryHisRunnale = new Runnable() {

            @Override
            public void run() {
                List<Message> listMessage = null;
                boolean queryFailed = false;
                final long startTime = System.currentTimeMillis();
                LogUtil.e("查询聊天记录开始");
                // Other-message screens read the LitePal table. Chats ask the client for pagesize
                // messages before adapter.getFirstMsgId, and the returned order is reversed before
                // handing it on.
                if (isOtherMsg) {
                    // 其他消息处理
                    listMessage = queryOtherMsg();
                } else {
                    try {
                        listMessage = RongIMClient.getInstance().getHistoryMessages(targetType, targetId, adapter.getFirstMsgId(), pagesize);
                        if (listMessage != null) {
                            Collections.reverse(listMessage);
                        }

                    } catch (Exception e) {
                        // A failed client query is reported through arg1 so msgHanlder keeps
                        // paging enabled.
                        queryFailed = true;
                    }

                }

                // 至少延迟750ms
                final long endTime = System.currentTimeMillis();
                // Keeps the spinner up at least 750 ms: a 200 ms query sleeps 550 ms, while a 900
                // ms one does not sleep.
                final long timeLength = endTime - startTime;

                final long desTime = 750;
                if (timeLength < desTime) {
                    long sleepTime = desTime - timeLength;
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Stored copies of some notification commands are deleted while the page is handed
                // over.
                listMessage = deleteExcessMessage(listMessage);
                LogUtil.e("查询聊天记录结束：时长" + timeLength);
                android.os.Message msg = msgHanlder.obtainMessage();
                msg.what = 0;
                msg.obj = listMessage;
                msg.arg1 = queryFailed ? 1 : 0;

                // Skips posting when the screen was destroyed during the query.
                if (listView != null) {
                    msgHanlder.sendMessage(msg);
                }
            }
        };
        new Thread(queryHisRunnale).start();
    }

    /**
     * 删除过多无用的消息
     *
     * @param listMessage
     */
    private List<Message> deleteExcessMessage(List<Message> listMessage) {
        // Deletes the stored copy of each message whose command name is in the fixed list. The
        // list is returned unchanged, so those messages are still part of this page.
        if (listMessage == null) {
            return null;
        }
        for (Message m : listMessage) {
            MessageContent messageContext = m.getContent();
            if (messageContext instanceof CommandNotificationMessage) {
                CommandNotificationMessage commandMsg = (CommandNotificationMessage) messageContext;
                final String cmdName = commandMsg.getName();
                if (cmdName != null) {
                    // 删除 过多的对应
                    if (commandMsg.getName().equals("tabledatachg") || cmdName.equals("quitgroup")
                            || cmdName.equals("gift_remind") || cmdName.equals("MeetIM_Friend_AddNew")
                            || cmdName.equals("MeetIM_Friend_Remove") || cmdName.equals("refund_rose")
                            || cmdName.equals("gift_remind") || cmdName.equals("MeetIM_Intention_PraiseYou")
                            || cmdName.equals("MeetIM_Intention_VisitYou")) {

                        // Deletion runs through the client; the callbacks only log the outcome.
                        RongIMClient.getInstance().deleteMessages(new int[] { m.getMessageId() }, new RongIMClient.ResultCallback<Boolean>() {

                            @Override
                            public void onError(RongIMClient.ErrorCode arg0) {
                                LogUtil.i("删除不需要会话结果：失败错误");
                            }

                            @Override
                            public void onSuccess(Boolean paramT) {

                                LogUtil.i("删除不需要的会话结果：" + ((paramT == null) ? false : paramT));
                            }
                        });

                    }

                }
            }

        }
        return listMessage;
    }

    /**
     * 查询其他消息的内容
     */
    private List<Message> queryOtherMsg() {
        // Builds a page from the local LitePal table, filtered by current user and the command
        // names of the screen's type. Type 6 filters by system conversation type instead. An
        // unknown type or a user id of 0 returns an empty list.
        ArrayList<Message> listMessage = new ArrayList<>();

        if (User.getCurrUserId() == 0) {
            // 未获取到Id .不予查询
            return listMessage;
        }
        List<HisCommandMesageData> hisMsgs = null;

        // 查询数据库

        Message message = adapter.getFirstMsg();
        // Paging cursor: only rows received before the oldest message already shown are read. With
        // no message shown, the query starts from the newest.
        String firstReceiveTime = null;
        if (message != null) {
            firstReceiveTime = message.getReceivedTime() + "";
        }

        if (otherMsgType == 3) {
            // 漂流瓶
            if (message == null) {
                // LIKE without wildcards matches the name exactly apart from ASCII case. Rows come
                // newest first, capped at pagesize.
                hisMsgs = DataSupport.where("currUserId =? and commandName like ?", User.getCurrUserId() + "", "wish")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport.where("receivedTime<? and currUserId =? and commandName like ?", firstReceiveTime, User.getCurrUserId() + "",
                        "wish").order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            }
        } else if (otherMsgType == 2) {
            // 订台信息
            if (message == null) {

                hisMsgs = DataSupport.where("currUserId =? and commandName like ?", User.getCurrUserId() + "", "drinks_info")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport.where("receivedTime<? and currUserId =? and commandName like ?", firstReceiveTime, User.getCurrUserId() + "",
                        "drinks_info").order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            }
        } else if (otherMsgType == 4) {
            // 游戏消息
            // 查询游戏，冒险等 消息
            if (message == null) {
                hisMsgs = DataSupport
                        .where(" currUserId =? and ( commandName like ? or commandName like ? or commandName like ?)", User.getCurrUserId() + "",
                                "game1_invite", "adventurerosepackage", "adventureresponse")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport
                        .where("receivedTime<? and currUserId =? and ( commandName like ? or commandName like ? or commandName like ?)", firstReceiveTime,
                                User.getCurrUserId() + "", "game1_invite", "adventurerosepackage",
                                "adventureresponse")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            }
        } else if (otherMsgType == 5) {
            // 心意消息
            if (message == null) {
                // 查询 心意消息的全部内容
                hisMsgs = DataSupport
                        .where("currUserId =? and (commandName like ? or commandName like ? or commandName like ? or commandName like ? or commandName like ?)",
                                User.getCurrUserId() + "", "rr",
                                "tt", "rosepackage",
                                "MeetIM_Gift_Wine",
                                "MeetIM_Gift_Rose").order("receivedTime desc").limit(pagesize)
                        .find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport
                        .where("receivedTime<? and  currUserId =? and (commandName like ? or commandName like ? or commandName like ? or commandName like ? or commandName like ?)",
                                firstReceiveTime, User.getCurrUserId() + "", "rr",
                                "tt", "rosepackage",
                                "MeetIM_Gift_Wine",
                                "MeetIM_Gift_Rose").order("receivedTime desc").limit(pagesize)
                        .find(HisCommandMesageData.class);
            }
        } else if (otherMsgType == 7) {
            // 动态评论 点赞 。。。
            if (message == null) {
                // 查询 评论点赞消息的全部内容
                hisMsgs = DataSupport.where("currUserId =? and commandName like ?", User.getCurrUserId() + "", "MeetIM_Praise_Or_Comment")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport
                        .where("receivedTime<? and currUserId =? and commandName like ?", firstReceiveTime, User.getCurrUserId() + "",
                                "MeetIM_Praise_Or_Comment")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            }

        } else if (otherMsgType == 8) {
            // 活动消息
            if (message == null) {
                // 查询 消息的全部内容
                hisMsgs = DataSupport.where("currUserId =? and commandName like ?", User.getCurrUserId() + "", "act_msg")
                        .order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport.where("receivedTime<? and currUserId =? and commandName like ?", firstReceiveTime, User.getCurrUserId() + "",
                        "act_msg").order("receivedTime desc").limit(pagesize).find(HisCommandMesageData.class);
            }

        } else if (otherMsgType == 6) {
            // 系统消息

            if (message == null) {
                // 查询 系统消息
                hisMsgs = DataSupport.where("currUserId =? and conversationType = ? ", User.getCurrUserId() + "",
                        HisCommandMesageData.getConversationTypeValue(Conversation.ConversationType.SYSTEM) + "").order("receivedTime desc").limit(pagesize)
                        .find(HisCommandMesageData.class);
            } else {
                hisMsgs = DataSupport.where(" receivedTime<? and currUserId =? and conversationType = ? ", firstReceiveTime, User.getCurrUserId() + "",
                        HisCommandMesageData.getConversationTypeValue(Conversation.ConversationType.SYSTEM) + "").order("receivedTime desc").limit(pagesize)
                        .find(HisCommandMesageData.class);
            }

        }

        if (hisMsgs == null || hisMsgs.isEmpty()) {
            return listMessage;
        }
        for (HisCommandMesageData hisMsg : hisMsgs) {
            // Inserting each at index 0 reverses the newest-first rows into oldest-first order:
            // rows at times 500, 400 and 300 become 300, 400, 500.
            listMessage.add(0, hisMsg.convert2Message());
        }

        return listMessage;
    }
}
