/*
 * Shows a match screen for another user. The caller passes that user in the launching intent, and
 * initView reads it back to load both users' circular avatars and a caption built from the other
 * user's name. The send-message button opens a private chat with that user and closes the screen,
 * while the continue and title-bar back buttons only close it. The view fields are filled by
 * ButterKnife in setView, so initView has to run after it.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.model.Conversation;

public class TanTanPairingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which startPairing stores the matched user and initView reads it
     * back.
     */
    private static final String PAIRING_USER_KEY = "TanTanPairingActivity.PAIRING_USER_KEY";
    @InjectView(R.id.titlebar_back)
    View iv_back;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.tantan_pairing_name)
    TextView tvPairName;
    @InjectView(R.id.tantan_pairing_head1)
    ImageView ivPairHead1;
    @InjectView(R.id.tantan_pairing_head2)
    ImageView ivPairHead2;
    private DisplayImageOptions options;
    /**
     * The matched user read from the intent; it stays null when the extra is missing.
     */
    private User tUser;
    /**
     * The current user, taken from the cache only when a matched user is present.
     */
    private User mUser;

    public static void startPairing(Context context, User user) {
        Intent paringIntent = new Intent(context, TanTanPairingActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context such as the
        // application context.
        paringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paringIntent.putExtra(PAIRING_USER_KEY, user);
        context.startActivity(paringIntent);
    }

    @OnClick(R.id.tantan_butn_sendmsg)
    void sendMsg(View v) {
        // There are three outcomes: a logged-out user gets the login prompt, a matched user id of
        // 0 counts as missing data and shows a toast, and otherwise the id is turned into a string
        // and a private conversation is opened.
        if (!isLogin) {
            NoLoginDialog.showNoLoginDialog(mActivity);
        } else if (User.getUserMId(tUser) == 0) {
            ToastUtil.showShort(mActivity, R.string.no_user_data);
        } else {
            String mUserId = User.getUserMId(tUser) + "";
            ChatDetailActivity.startChat(v.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), mUserId);
            // Finishing after starting the chat means going back from the chat does not return to
            // this screen.
            finish();
        }
    }

    @OnClick(R.id.tantan_butn_continue)
    void Continue(View v) {
        finish();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_tantan_pairing);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.bar_tantan);
        // This read pairs with the putExtra in startPairing, so User has to be serializable for
        // the round trip.
        tUser = (User) getIntent().getSerializableExtra(PAIRING_USER_KEY);
        if (tUser == null) {
            // With no matched user the screen stays open with only the title bar filled in.
            ToastUtil.showShort(mActivity, "信息获取失败");
        } else {
            mUser = User.getCachedCurrUser();
            String headIcoUrl = User.getHeadIcoUrl(tUser);
            String myHeadIcoUrl = User.getHeadIcoUrl(mUser);
            // head1 shows the matched user and head2 the current user; both show the default male
            // icon while loading and on failure.
            ImageLoader.getInstance().displayImage(headIcoUrl, ivPairHead1, options);
            ImageLoader.getInstance().displayImage(myHeadIcoUrl, ivPairHead2, options);
            // The anonymous-user string is passed to StringUtils as the alternative to the matched
            // user's name.
            String name = "你和" + StringUtils.getStringWithoutNull(
                    User.getUserName(tUser),
                    getString(R.string.anonymous_user));
            tvPairName.setText(name);
        }
    }

    @Override
    public void setListener() {
        // Only the back arrow goes through onClick; the two buttons are bound by their @OnClick
        // annotations.
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
