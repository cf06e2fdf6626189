/*
 * Shows one user's profile page. initView reads the user id from the launching intent and finishes
 * the activity if the id is missing or below 1; otherwise it builds the three-tab pager and the
 * avatar popup and calls queryUserInfo. queryUserInfo shows any cached User from UserContent at
 * once and requests fresh data from the server in both cases. initData runs on every resume and
 * after each load: it fills the header (gender icon, circular avatar, blurred background, age,
 * name, table button) and then calls initLikeAndPraise, which derives hasLiked and hasPraise and
 * redraws the counters. The like, unlike and praise callbacks patch userInfo's relation list and
 * counters, write the user back to UserContent and redraw; isCurrentUser switches the page between
 * own-profile and visitor layouts.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.adapter.ViewPagerFragmentAdapter;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AccusationRequest;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.UserContent;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.UserShowDetail1;
import com.elmetia.barchat.ui.fragments.UserShowDetail2;
import com.elmetia.barchat.ui.fragments.UserShowDetail3;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.AsynRunnableTask;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.FastBlur;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.DrawableCenterButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.SimpleViewPagerIndicator;
import com.elmetia.barchat.widget.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The id travels as a long extra and initView reads it with -1 as the default, so a launch
     * without it ends the activity straight away.
     */
    public final static String INTENT_EXTRA_KEY_USER_ID = "com.elmetia.barchat.ui.UserShowDetailActivity.INTENT_EXTRA_KEY_USER_ID";
    public final static String INTENT_EXTRA_ISSHOW_RIGHT_MENU = "com.elmetia.barchat.ui.UserShowDetailActivity.INTENT_EXTRA_ISSHOW_RIGHT_MENU";
    public final static String FROM_OTHER = "MyPhotoActivity.fromOther";

    /**
     * Every launch helper stores the id as a long; a value below 1 makes initView show the
     * userinfo_fail toast and finish.
     */
    public static void startUserShowActivity(Context context, long showUserId) {
        Intent in = new Intent(context, UserDetailActivity.class);
        in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
        context.startActivity(in);
    }

    public static void startUserShowActivity(Context context, long showUserId, Boolean isShowRightMenu) {
        Intent in = new Intent(context, UserDetailActivity.class);
        in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
        in.putExtra(INTENT_EXTRA_ISSHOW_RIGHT_MENU, isShowRightMenu);
        context.startActivity(in);
    }

    /**
     * In this class setResult(RESULT_OK) is called only after the chat button opens a
     * conversation, so that is the only case in which this code reports RESULT_OK back to the
     * caller.
     */
    public static void startUserShowForResult(Activity context, long showUserId, int requestCode) {
        Intent in = new Intent(context, UserDetailActivity.class);
        in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
        context.startActivityForResult(in, requestCode);
    }


    /**
     * Views of the full-screen avatar popup. They are assigned in initHeadPopUpWindow, which does
     * not run when initView rejects the user id.
     */
    private FrameLayout pop_frameLayout;
    private ImageView pop_small_pic;
    private TouchImageView pop_big_pic;
    private ProgressBar pop_progressbar;
    private PopupWindow headPopupWindow;
    private LayoutInflater mInflater;


    /**
     * Bound to the header avatar through the injector's debounced listener.
     */
    @OnClick(R.id.iv_user_show_head)
    void headClick(View view) {
        showHeadImg();
    }

    /**
     * On the user's own profile, the cached current user is reread first so that an avatar changed
     * on another screen is used. The popup opens only when the user has an avatar URL and the
     * popup exists and is not already showing.
     */
    private void showHeadImg() {
        if (isCurrentUser) {
            userInfo = User.getCachedCurrUser();
        }
        if (!TextUtils.isEmpty(User.getHeadIcoUrl(userInfo)) &&
                headPopupWindow != null && !headPopupWindow.isShowing()) {
            // The window is MATCH_PARENT in both directions, so showing it at 0,0 with NO_GRAVITY
            // covers the whole screen.
            headPopupWindow.showAtLocation(ivUserHead, Gravity.NO_GRAVITY, 0, 0);
            // The drawable already shown in the header is reused so the popup has an image at
            // once; the full-size load below then replaces pop_big_pic.
            Drawable drawable = ivUserHead.getDrawable();
            if (drawable != null) {
                pop_small_pic.setImageDrawable(drawable);
                pop_big_pic.setImageDrawable(drawable);
            } else {
                // Without a header drawable, only the small view gets a placeholder, and
                // pop_big_pic waits for the loader.
                pop_small_pic.setImageResource(R.drawable.bg_default_empty_img);
            }
            // options carries no CircleBitmapDisplayer, so the enlarged avatar is shown as the
            // full image rather than a circle.
            ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(userInfo), pop_big_pic,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            // On failure only the progress bar is hidden, so the small image in
                            // pop_frameLayout stays on screen.
                            pop_progressbar.setVisibility(View.GONE);//失败
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            // Once the full image arrives, the small-image frame is hidden and the
                            // zoomable big view takes its place.
                            pop_frameLayout.setVisibility(View.GONE);
                            pop_big_pic.setVisibility(View.VISIBLE);
                        }
                    });

        }
    }


    /**
     * 原型点击放大弹出框初始化
     */
    private void initHeadPopUpWindow() {
        // 加载popupWindow的布局文件
        mInflater = LayoutInflater.from(mActivity);
        // Inflated with no parent, because the PopupWindow below sets the size itself.
        View view = mInflater.inflate(R.layout.popupwindow_head, null);

        pop_frameLayout = ButterKnife.findById(view, R.id.pophead_layout);
        pop_small_pic = ButterKnife.findById(view, R.id.pophead_small);
        pop_big_pic = ButterKnife.findById(view, R.id.pophead_big);
        pop_progressbar = ButterKnife.findById(view, R.id.pophead_progressbar);

        // The final true makes the window focusable, which is what lets the key listener below
        // receive BACK.
        headPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 设置弹入弹出动画
        headPopupWindow.setAnimationStyle(R.style.Popup_Animation_ScaleScale);

        headPopupWindow.setOutsideTouchable(true);
        // 要为popWindow设置一个背景才有效
        headPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // A tap on the enlarged image closes the popup; the isShowing check means that extra taps
        // after dismissal do nothing.
        pop_big_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((headPopupWindow != null) && headPopupWindow.isShowing()) {
                    headPopupWindow.dismiss();
                }
            }
        });

        // BACK dismisses the popup. The listener returns true for every key, so no key passes
        // through while the popup has focus.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if ((headPopupWindow != null) && headPopupWindow.isShowing()) {
                            headPopupWindow.dismiss();
                        }
                        break;
                }
                return true;
            }
        });
        //设置头像
        ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(User.getCachedCurrUser()),
                pop_small_pic, options);
    }


    /**
     * Stays -1 until initView reads the intent. The menu listeners ignore clicks while it is still
     * -1.
     */
    private long queryUserId = -1;
    /**
     * Stays true until the header avatar has loaded once. After that, initData skips reloading the
     * avatar and redoing the blur on each resume; a failed load leaves it true, so the next
     * initData tries again.
     */
    boolean needLoadHeadimg = true;
    /**
     * Built in initView and used for the popup images: male placeholders, no circular crop.
     */
    private DisplayImageOptions options;
    private View rootView;
    /**
     * Circular avatar options with placeholders for each gender. initData uses the male set only
     * when gender equals 1, so a null gender or any other value gets the female set.
     */
    private DisplayImageOptions malecicleOptions;
    private DisplayImageOptions femalecicleOptions;

    /**
     * Builds the two circular option sets, sets rootView as the content and injects the views. The
     * inject call must come after setContentView for the required lookups to succeed, and rootView
     * is kept as the anchor for the gift popup.
     */
    @Override
    public void setView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_user_show_layout, null);
        //初始化图片加载参数
        malecicleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_male) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.ico_head_default_male)// 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .displayer(new CircleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        femalecicleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_female) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.ico_head_default_female)// 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ico_head_default_female)
                .displayer(new CircleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        setContentView(rootView);
        ButterKnife.inject(this);
    }


    /**
     * The order matters: options must exist before initHeadPopUpWindow uses them, the id must be
     * checked before anything uses it, isCurrentUser must be set before the pager listener and
     * initData read it, and queryUserInfo comes last because it fills the injected views.
     */
    @Override
    public void initView() {
        hideScanNotiButn();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_male) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.ico_head_default_male)// 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        //获取传递的信息
        queryUserId = getIntent().getLongExtra(INTENT_EXTRA_KEY_USER_ID, -1);
        // The -1 test is already covered by < 1. For example, a missing extra (-1) and an id of 0
        // both reach the toast, and the return keeps the rest of the setup from running.
        if (queryUserId == -1 || queryUserId < 1) {
            ToastUtil.showShort(mActivity, R.string.userinfo_fail);
            finish();
            return;
        }
        initHeadPopUpWindow();
        // Created here, before queryUserInfo, because queryUserInfoFromWeb calls mDialog.show()
        // straight away.
        mDialog = new LoadingDialog(mActivity);

        tv_title.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        //判断是不是当前用户
        User mUser = User.getCachedCurrUser();
        // The boxed M_id is compared as a long. When the cached user has no id, the page is
        // treated as another user's.
        if (mUser.getM_id() != null && queryUserId == mUser.getM_id().longValue()) {
            isCurrentUser = true;
        }
        // The user's own profile hides the contact bar and shows the edit bar; another user's
        // profile does the opposite.
        contactView.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        ChangeInfoView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);

        // The title bar's right button becomes the "more" menu, which onClick opens only for
        // logged-in users.
        rightButn.setImageResource(R.drawable.ico_contact_menu_more);
        rightButn.setVisibility(View.VISIBLE);
        //初始化viewpager
        initViewPage();
        //初始化控件监听
        initEvents();
        //获取用户信息
        queryUserInfo();
    }

    /**
     * 喜欢某人
     */
    private void addFriend() {
        // Sends a relation request of type 2 from the current user to queryUserId. The dialog is
        // shown only if it is not already visible, so overlapping calls do not stack dialogs.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
        requestEntity.setRelation_type(2);
        requestEntity.setUser_master_id(User.getUserMId(User.getCachedCurrUser()));
        requestEntity.setUser_record_id(queryUserId);
        // On failure, closing the dialog is the only visible effect. On success, the local copy of
        // the relation is patched by hand rather than reloaded.
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                UserRelationRequestEntity entity = (UserRelationRequestEntity) requestObject;
                LogUtil.i("添加喜欢结果：" + result);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    NetResultDataEntity.getDatas(resultEntity);
                    try {
                        // Up to the first two relation entries are checked one by one, and each
                        // one whose master is the current user is set to type 2. For example, in
                        // [me→them, them→me] only index 0 changes.
                        List<UserRelationRequestEntity> relationList = userInfo.getRelation();

                        if (!relationList.isEmpty()) {
                            if (relationList.size() > 0) {
                                final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(0);

                                Long masterId1 = uProfRelatedEntity1.getUser_master_id();
                                Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                                // The ids are compared through intValue, so only their low 32 bits
                                // are matched.
                                if (masterId1.intValue() == cacheMid.intValue()) {
                                    uProfRelatedEntity1.setRelation_type(2);
                                }

                            }
                            if (relationList.size() > 1) {
                                final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(1);

                                Long masterId2 = uProfRelatedEntity1.getUser_master_id();
                                Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                                if (masterId2.intValue() == cacheMid.intValue()) {
                                    uProfRelatedEntity1.setRelation_type(2);
                                }
                            }
                        } else {
                            // With no relation on record, a single entry from the current user to
                            // queryUserId is created in its place.
                            relationList = new ArrayList<UserRelationRequestEntity>();
                            UserRelationRequestEntity newRelation = new UserRelationRequestEntity();
                            newRelation.setUser_master_id(User.getUserMId(User.getCachedCurrUser()));
                            newRelation.setUser_record_id(queryUserId);
                            newRelation.setRelation_type(2);
                            relationList.add(newRelation);
                        }
                        userInfo.setRelation(relationList);
                        // The pre-increment updates the field and userInfo together; for example,
                        // 4 becomes 5 in both.
                        userInfo.setBe_like_total(++beLikeTotal);
                        // Writing back to UserContent means a later cache lookup in queryUserInfo
                        // already shows the liked state.
                        UserContent.getInstance(mActivity).addUser(userInfo);//修改缓存
                        // Re-derives hasLiked from the patched list, which changes the like
                        // button's text and icon.
                        initLikeAndPraise(userInfo);//修改信息的界面
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Like, unlike, blacklist and praise all go through requestAddFirend; the fields set on
        // the entity decide which action it is.
        NetRequests.requestAddFirend(mActivity, requestEntity, resultProcessor);
    }

    @InjectView(R.id.user_detail_skymap_find_button)
    DrawableCenterButton butnFindUser;


    /**
     * Null until the cache or the server supplies the user; while it is null, initData only clears
     * the title.
     */
    User userInfo;
    LoadingDialog mDialog;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.titlebar_back)
    View backBtn;
    @InjectView(R.id.butn_user_show_contact_view)
    View contactView;
    @InjectView(R.id.userdetail_change_info)
    View ChangeInfoView;

    @InjectView(R.id.tv_user_show_name)
    TextView tvUserName;
    @InjectView(R.id.iv_user_show_gender)//性别：
            ImageView ivUserGender;
    @InjectView(R.id.tv_user_show_constell1)
    TextView tvUserConstell;//星座
    @InjectView(R.id.tv_user_show_age)
    TextView tvUserAge;//年龄

    @InjectView(R.id.homepager_praise_num_tv)
    TextView tvPraise;//赞
    @InjectView(R.id.tv_user_detail_like_total)
    TextView tvUserLikeTotal;//被喜欢次数
    @InjectView(R.id.tv_user_detail_affinity)
    TextView tvUserAffinity;//亲密度
    @InjectView(R.id.tv_user_detail_visitor)
    TextView tvUserVisitor;//访客数
    @InjectView(R.id.iv_user_show_head)//头像
            ImageView ivUserHead;
    @InjectView(R.id.homepager_like_button)
    DrawableCenterButton butnLikeUser;
    /**
     * Its text follows the pager page on the user's own profile, and UserClick uses posotion to
     * decide what a click does.
     */
    @InjectView(R.id.butn_user_show_change_date)//编辑资料 / 发布帖子
            Button butnChangeDate;
    @InjectView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;

    //内容视图
    private UserShowDetail1 detailFragment1;
    private UserShowDetail2 detailFragment2;
    private UserShowDetail3 detailFragment3;
    //标题
    private String[] mTitles = new String[]{"个人资料", "动态", "活动",};

    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    ImageButton rightButn;

    /**
     * Rerunning initData on every resume picks up changes made on other screens, such as an edited
     * own profile, on return.
     */
    protected void onResume() {
        super.onResume();

        initData();
    }

    /**
     * Set only in initView. It never goes back to false, so one activity instance serves one
     * viewer mode.
     */
    private boolean isCurrentUser;
    /**
     * 初始化页面数据
     */
    private void initData() {
        // With no data yet, the title is blanked and the rest is left as laid out.
        if (userInfo == null) {
            tv_title.setText("");
            return;
        } else {

            //判断是不是当前用户
            if (isCurrentUser) {
                // For the user's own page, the cached current user replaces the loaded copy so
                // local edits take priority.
                userInfo = User.getCachedCurrUser();
            }
            String headIcoUrl = User.getHeadIcoUrl(userInfo);

            //性别
            Integer gender = userInfo.getGender();
            // A null gender hides the icon, 1 shows the male icon, and any other value shows the
            // female icon.
            if (gender == null) {
                ivUserGender.setVisibility(View.GONE);
            } else if (gender == 1) {
                ivUserGender.setImageResource(R.drawable.ico_male);
            } else {
                ivUserGender.setImageResource(R.drawable.ico_female);
            }


            // Loads the header avatar. Only a completed load clears needLoadHeadimg and starts the
            // background blur.
            if (needLoadHeadimg) {
                ImageLoader.getInstance().displayImage(headIcoUrl, ivUserHead, (gender != null && gender == 1) ? malecicleOptions : femalecicleOptions,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                setBlur(loadedImage);
                                needLoadHeadimg = false;
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            }
            //年龄
            String userage = User.getUserAge(userInfo);
            // The age string gets the suffix 岁 appended.
            tvUserAge.setText(new StringBuilder(String.valueOf(userage)).append("岁").toString());

            tvUserConstell.setText(StringUtils.doNullStr(userInfo.getConstellation()));
            String userName = User.getUserName(userInfo);
            //用户名
            tvUserName.setText(TextUtils.isEmpty(userName) ? getString(R.string.anonymous_user) : userName);
            tv_title.setText(TextUtils.isEmpty(userName) ? getString(R.string.anonymous_user) : userName);

            //如果扫码的id与当前的id相等  就是相会过 允许找到她
            Long scanID = userInfo.getScan_org_id();
            // The comparison value starts at 1 and is replaced by the organ id cached under the
            // given key when one exists.
            Long acacheOrganId = 1l;
            String organId = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
            if (!TextUtils.isEmpty(organId)) {
                acacheOrganId = Long.parseLong(organId);
            }

            // isInOrgan is only ever set to true, so once the ids match, the find button stays
            // visible for this activity.
            if (scanID != null && scanID.intValue() == acacheOrganId.intValue()) {
                isInOrgan = true;
            }


            String tableName = StringUtils.doNullStr(userInfo.getTable_name());
            // For example, table name "A3" gives the text 桌台A3找到ta.
            String textString = "桌台" + tableName + "找到ta";
            SpannableStringBuilder txtStyle = new SpannableStringBuilder(textString);
            // fend is where the suffix starts, so the colour span runs from index 2, after the
            // two-character prefix, up to the suffix; for "A3" that is [2,4), covering only the
            // table name.
            int fend = textString.indexOf("找到ta");
            txtStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#87dd7a")), 2, fend,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            butnFindUser.setText(txtStyle);
            butnFindUser.setVisibility(isInOrgan ? View.VISIBLE : View.GONE);

            initLikeAndPraise(userInfo);
        }

    }

    /**
     * The parameter hides the userInfo field, so callers decide which user object drives the
     * buttons. The second argument of getLikedOrPraiseState selects the like state (1) or the
     * praise state (2).
     */
    private void initLikeAndPraise(User userInfo) {
        hasLiked = User.getLikedOrPraiseState(userInfo, 1);
        hasPraise = User.getLikedOrPraiseState(userInfo, 2);

        int affinity = User.getAffinity(userInfo);
        tvUserAffinity.setText(String.valueOf(affinity));

        //到访次数：
        int visitor_total = User.getVisit_times(userInfo);
        tvUserVisitor.setText(String.valueOf(visitor_total));

        //被喜欢的次数：
        beLikeTotal = User.getBeLikeTotal(userInfo);
        tvUserLikeTotal.setText(String.valueOf(beLikeTotal));

        //多少个赞
        tvPraise.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        tvPraise.setText(String.valueOf(User.getPraiseTotal(userInfo)));
        // A hasPraise of 0 shows the unpraised icon, and it is also the only state in which
        // onClick sends a praise.
        tvPraise.setCompoundDrawablesWithIntrinsicBounds((hasPraise == 0) ? R.drawable.ic_user_detail_parise : R.drawable.ic_user_detail_parised, 0, 0, 0);
        tvPraise.setCompoundDrawablePadding(8);

        // 5dp converted to pixels for the current screen density.
        int padding = ScreenUtils.dip2px(mActivity, 5);
        butnLikeUser.setCompoundDrawablePadding(padding);
        // 0 shows 喜欢, 1 shows 已喜欢, and any other value shows 相互喜欢, each with its own icon.
        if (hasLiked == 0) {
            butnLikeUser.setText("喜欢");
            butnLikeUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_detail_addlike, 0, 0, 0);
        } else if (hasLiked == 1) {
            butnLikeUser.setText("已喜欢");
            butnLikeUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_detail_liked, 0, 0, 0);
        } else {
            butnLikeUser.setText("相互喜欢");
            butnLikeUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_detail_each_liked, 0, 0, 0);
        }
    }

    @InjectView(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIndicator;//指示器

    @InjectView(R.id.id_stickynavlayout_topview)
    LinearLayout stickyView;//顶部视图

    @InjectView(R.id.mine_head_view_all)
    ImageView ivHeadViewBlur;//背景

    /**
     * Blurs the loaded avatar on a background task and shows it as the header background. run
     * receives the bitmap passed to execute and keeps its result in the inner field.
     * onPostExecute, which runs after that, sets the image from the same field.
     */
    private void setBlur(Bitmap bitmap) {
        AsynRunnableTask.Runnable taskRunnable = new AsynRunnableTask.Runnable() {
            private Bitmap bitmap;

            @Override
            public Object run(Object... params) {
                Bitmap bmp = (Bitmap) params[0];
                if (bmp != null) {
                    bitmap = blur(bmp);
                }
                return bitmap;
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null) {
                    // The background takes the sticky top view's measured height at full width, so
                    // it covers exactly the header area.
                    int sHeight = stickyView.getMeasuredHeight();
                    LogUtil.i("个人主页sHeight", sHeight + "");
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sHeight);
                    ivHeadViewBlur.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivHeadViewBlur.setLayoutParams(layoutParams);
                    ivHeadViewBlur.setImageBitmap(bitmap);
                }
            }
        };
        new AsynRunnableTask(taskRunnable).execute(bitmap);
    }

    /**
     * The bitmap is halved in each dimension first (for example 400x400 becomes 200x200), which
     * quarters the pixel count, before FastBlur runs with radius 60. The elapsed time is printed.
     */
    private Bitmap blur(Bitmap bkg) {
        long startMs = System.currentTimeMillis();
        float radius = 60;
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        Bitmap newBitmap = Bitmap.createBitmap(bkg, 0, 0, bkg.getWidth(), bkg.getHeight(), matrix, true);
        LogUtil.e("原长，高" + bkg.getWidth() + "," + bkg.getHeight() + "现在：" + newBitmap.getWidth() + "," + newBitmap.getHeight());
        Bitmap overlay = null;

        overlay = FastBlur.doBlur(newBitmap, (int) radius, true);
        System.out.println("模糊用时" + (System.currentTimeMillis() - startMs) + "ms");
        return overlay;
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        // Every fragment is created for the same queryUserId, and they are added in the order of
        // mTitles.
        detailFragment1 = UserShowDetail1.getInstance(queryUserId);
        detailFragment2 = UserShowDetail2.getInstance(queryUserId);
        detailFragment3 = UserShowDetail3.getInstance(queryUserId);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(detailFragment1);
        adapter.addFragment(detailFragment2);
        adapter.addFragment(detailFragment3);

        // A limit of 3 is above the two neighbours that three pages can have, so no page is ever
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        // The indicator is attached after the adapter, so it sees the pages.
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * 初始化要显示的用户数据 已知用户id 从本地查询
     */
    public void queryUserInfo() {
        //根据用户id 从本地获取  若没获取到 联网获取
        userInfo = UserContent.getInstance(mActivity).getUserById(queryUserId);

        // A cached user is drawn at once; the server request runs in both branches, so the page
        // always refreshes.
        if (userInfo != null) {
            initData();
            //上面已经获取到当前的信息，可以等到之后再刷新相关的
            queryUserInfoFromWeb();
        } else {//本地没有  联网获取
            queryUserInfoFromWeb();
        }
    }


    /**
     * 联网获取信息
     */
    private void queryUserInfoFromWeb() {
        // mDialog must already exist, which initView ensures by creating it before calling
        // queryUserInfo.
        mDialog.show();
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                LogUtil.i(result);
                mDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    User parsedUser = NetResultDataEntity.parseResultObject(resultEntity, User.class);
                    // If the reply parses to no user, the current userInfo is kept and only a
                    // toast is shown.
                    if (parsedUser == null) {
                        //还可以再次加载
                        ToastUtil.showShort(mActivity, R.string.query_failed);
                        return;
                    }
                    userInfo = parsedUser;
                    UserInfoRequestEngtity engtity = (UserInfoRequestEngtity) requestObject;
                    //更新用户信息
                    MessageContext.getInstance().addUserInfo(userInfo);
                    //添加到缓存列表
                    UserContent.getInstance(mActivity).addUser(userInfo);
                    //发送一条意图VisitYou 用于招贴
                    ChatMessageSendUtil.sendEmptyMessage(String.valueOf(queryUserId), "MeetIM_Intention_VisitYou");
                    initData();
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    //失败
                    ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
                }
            }
        };
        NetRequests.requestUserInfo(mActivity, null , queryUserId, null, resultProcessor);
    }


    /**
     * Builds a 130dp popup below the tapped view. The delete row and its divider are always hidden
     * here; clear history and its divider appear only when MessageContext says the user is a
     * friend.
     */
    public void showContactOperateMenu(View view) {
        //是否是好友
        boolean isFriend = MessageContext.getInstance().isFriend(queryUserId);
        View groupMenu = LayoutInflater.from(mActivity).inflate(R.layout.popup_friend_operate, null);
        int width = ScreenUtils.dip2px(mActivity, 130);
        final PopupWindow popupWindow = new PopupWindow(groupMenu, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        Button clearContact = ButterKnife.findById(groupMenu, R.id.popup_contact_clear_his);
        Button blackListContact = ButterKnife.findById(groupMenu, R.id.popup_contact_black_list);
        Button deleteFriend = ButterKnife.findById(groupMenu, R.id.popup_contact_delete_friend);
        Button reportContact = ButterKnife.findById(groupMenu, R.id.popup_contact_report);

        View divider = ButterKnife.findById(groupMenu, R.id.popup_contact_delete_divider);
        View clearDivider = ButterKnife.findById(groupMenu, R.id.popup_contact_clear_his_divider);
        divider.setVisibility(View.GONE);
        deleteFriend.setVisibility(View.GONE);

        clearContact.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        clearDivider.setVisibility(isFriend ? View.VISIBLE : View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before any action, and nothing runs while queryUserId is -1.
                popupWindow.dismiss();
                if (queryUserId == -1) {
                    return;
                }
                // The context of the clicked view is used for the progress dialogs and the
                // requests.
                final Context context = v.getContext();
                switch (v.getId()) {
                    case R.id.popup_contact_clear_his:
                        //清空聊天记录
                        if (RongIMClient.getInstance() != null) {
                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE,
                                    String.valueOf(queryUserId), new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean paramT) {
                                            LogUtil.e("消息记录删除：结果：" + (paramT == null ? false : paramT));
                                            // A null result counts as failure, so only an explicit
                                            // true shows 清空成功.
                                            showToast((paramT != null && paramT) ? "清空成功" : "清空失败");
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode paramErrorCode) {
                                            showToast("清空失败");
                                        }
                                    });
                        }

                        break;
                    case R.id.popup_contact_black_list:
                        //添加黑名单
                        final ProgressDialog dialog0 = ProgressDialog.show(context, null, "正在加入黑名单");
                        final UserRelationRequestEntity requestEntity0 = new UserRelationRequestEntity();
                        // The blacklist uses relation type 3 on the same endpoint. Only a toast
                        // reports the result; userInfo is not changed.
                        requestEntity0.setRelation_type(3);
                        requestEntity0.setUser_master_id(User.getCurrUserId());
                        requestEntity0.setUser_record_id(queryUserId);
                        IConnResult resultProcessor0 = new IConnResult() {
                            @Override
                            public void commonConectResult(String result, int connectionType, Object requestObject) {
                                dialog0.dismiss();
                                UserRelationRequestEntity entity = (UserRelationRequestEntity) requestObject;
                                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                                if (NetResultDataEntity.isSuccess(resultEntity)) {
                                    showToast("加入黑名单成功");
                                } else {
                                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                                    showToast("加入黑名单失败 " + errorMsg);
                                    LogUtil.i("加入黑名单失败 " + errorMsg);
                                }
                            }
                        };
                        NetRequests.requestAddFirend(context, requestEntity0, resultProcessor0);

                        break;
                    case R.id.popup_contact_delete_friend:
                        //删除好友
                        deleteFriend(context);

                        break;
                    case R.id.popup_contact_report:
                        //举报
                        showAccusation();
                        break;
                    default:
                        break;
                }
            }
        };
        clearContact.setOnClickListener(listener);
        blackListContact.setOnClickListener(listener);
        deleteFriend.setOnClickListener(listener);

        reportContact.setOnClickListener(listener);

        popupWindow.showAsDropDown(view);
    }

    /**
     * 删除好友
     *
     * @param context
     */
    private void deleteFriend(Context context) {
        // Sends relation type 0 for the current user and queryUserId. Both the cancel-like popup
        // and the contact menu's delete row call it. A failure is only logged, with no toast.
        final ProgressDialog dialog0 = ProgressDialog.show(context, null, "正在取消");
        final UserRelationRequestEntity requestEntity0 = new UserRelationRequestEntity();
        requestEntity0.setRelation_type(0);
        requestEntity0.setUser_master_id(User.getCurrUserId());
        requestEntity0.setUser_record_id(queryUserId);
        IConnResult resultProcessor0 = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                dialog0.dismiss();
                UserRelationRequestEntity requestEntity = (UserRelationRequestEntity) requestObject;

                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    //移除好友信息和联系人信息
                    MessageContext.getInstance().deleteFriend(requestEntity.getUser_record_id());
                    List<UserRelationRequestEntity> relationList = userInfo.getRelation();

                    if (!relationList.isEmpty()) {
                        if (relationList.size() > 0) {
                            final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(0);

                            Long masterId1 = uProfRelatedEntity1.getUser_master_id();
                            Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                            // As in addFriend, the first two entries whose master is the current
                            // user are reset to type 0.
                            if (masterId1.intValue() == cacheMid.intValue()) {
                                uProfRelatedEntity1.setRelation_type(0);
                            }

                        }
                        if (relationList.size() > 1) {
                            final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(1);

                            Long masterId2 = uProfRelatedEntity1.getUser_master_id();
                            Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                            if (masterId2.intValue() == cacheMid.intValue()) {
                                uProfRelatedEntity1.setRelation_type(0);
                            }
                        }
                    } else {
                        relationList = new ArrayList<UserRelationRequestEntity>();
                        UserRelationRequestEntity newRelation = new UserRelationRequestEntity();
                        newRelation.setUser_master_id(User.getUserMId(User.getCachedCurrUser()));
                        newRelation.setUser_record_id(queryUserId);
                        newRelation.setRelation_type(0);
                        relationList.add(newRelation);
                    }
                    userInfo.setRelation(relationList);
                    // The pre-decrement updates both copies; for example, 5 becomes 4.
                    userInfo.setBe_like_total(--beLikeTotal);
                    UserContent.getInstance(mActivity).addUser(userInfo);//修改缓存
                    initLikeAndPraise(userInfo);//修改信息的界面
                    //刷新好友列表
                    ChatMessageSendUtil.sendRemoveFriendMessage(String.valueOf(queryUserId));
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    LogUtil.i("删除失败 " + errorMsg);
                }
            }
        };
        NetRequests.requestAddFirend(context, requestEntity0, resultProcessor0);
    }

    /**
     * 选择举报事由
     */
    private void showAccusation() {
        // The chosen reason string itself becomes the report reason.
        final String[] accusas = new String[]{"色情", "辱骂", "广告", "欺诈", "其他"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final AlertDialog alertDialog;
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity, android.R.layout.simple_list_item_1, accusas);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // builder.show() returns the dialog before the item listener is set, so the listener can
        // close it by capturing it.
        alertDialog = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                String reason = accusas[position];
                ruquestAccusation(reason);
            }
        });
    }

    /**
     * 举报某个用户
     *
     * @param reason
     */
    private void ruquestAccusation(String reason) {
        // Sends a report with handler_type and type both fixed at 1, from the current user against
        // queryUserId. The server's error message is shown as a toast if the report fails.
        mDialog.show();
        AccusationRequest request = new AccusationRequest();
        request.setHandler_type(1);
        request.setType(1);
        request.setReport_m_id(User.getCurrUserId());
        request.setAccused_m_id(queryUserId);
        request.setReason(reason);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                mDialog.dismiss();
                System.out.println(result);
                NetResultDataEntity resultDataEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (resultDataEntity.isSuccess()) {
                    ToastUtil.showShort(mActivity, "举报成功");
                } else {
                    String errmsg = resultDataEntity.getErrorMsg();
                    ToastUtil.showShort(mActivity, errmsg);
                }
            }
        };
        NetRequests.requestAccusation(mActivity, request, resultProcessor);
    }

    @Override
    public void setListener() {
        // These four views are handled by this.onClick; the back button simply finishes. The
        // injected buttons get their listeners from ButterKnife instead.
        tvPraise.setOnClickListener(this);
        butnLikeUser.setOnClickListener(this);
        butnFindUser.setOnClickListener(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 初始化控件状态改变事件监听
     */
    private void initEvents() {
        mIndicator.setTitles(mTitles);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the swipe offset to the indicator so that its marker follows the finger.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // On the user's own profile, pages 0 and 1 show the bar with different labels. The
                // pager's bottom padding is set to the bar's height so the content is not hidden
                // under it.
                if (position == 0 && isCurrentUser) {
                    //显示 编辑资料
                    butnChangeDate.setText("编辑资料");
                    ChangeInfoView.setVisibility(View.VISIBLE);
                    // getMeasuredHeight is 0 until the bar has been laid out once, and then no
                    // padding is added.
                    mViewPager.setPadding(0, 0, 0, ChangeInfoView.getMeasuredHeight());
                } else if (position == 1 && isCurrentUser) {
                    //显示发布帖子
                    butnChangeDate.setText("发布帖子");
                    ChangeInfoView.setVisibility(View.VISIBLE);
                    mViewPager.setPadding(0, 0, 0, ChangeInfoView.getMeasuredHeight());
                } else if (position == 2 && isCurrentUser) {
                    // Page 2 hides the bar and removes the padding. On another user's profile none
                    // of these branches runs.
                    ChangeInfoView.setVisibility(View.GONE);
                    mViewPager.setPadding(0, 0, 0, 0);
                }
                // Recorded for every page so that UserClick knows which action the bar button
                // stands for.
                posotion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //去找她
            case R.id.user_detail_skymap_find_button:
                //关于找她
                String QRCode = ACache.get(mActivity).getAsString("Main.barScanIdKey");
                // The sky map opens only when a scan code is cached; otherwise the tap does
                // nothing.
                if (!TextUtils.isEmpty(QRCode)) {
                    BarTableSkyMapActivity.showSkyMap(mActivity, QRCode, false, userInfo.getD_id());
                }
                break;
            case R.id.homepager_praise_num_tv:
                // After a praise succeeds, initLikeAndPraise sets hasPraise to nonzero, so further
                // taps are ignored.
                if (hasPraise == 0) {
                    OnPraiseTo(Long.valueOf(queryUserId));
                }
                break;
            case R.id.homepager_like_button:
                // 0 sends a like; 1 or any other state opens the cancel popup, which unlikes.
                if (hasLiked == 0) {
                    addFriend();
                } else if (hasLiked == 1) {
                    showCancelLikeMenu(v);
                } else {
                    showCancelLikeMenu(v);
                }
                break;
            case R.id.titlebar_right_imgbutn_default_scan://点击联系人,更多好多菜单啊
                // The more menu requires login; otherwise the no-login dialog is shown instead.
                if (!isLogin) {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                    return;
                }
                showContactOperateMenu(v);
                break;
            default:
                break;
        }
    }

    /**
     * A focusable 120dp popup under the like button with one button that calls deleteFriend. Being
     * focusable lets BACK close it.
     */
    private void showCancelLikeMenu(View v) {
        View groupMenu = LayoutInflater.from(mActivity).inflate(R.layout.popup_cancel_like, null);
        int width = ScreenUtils.dip2px(mActivity, 120);
        PopupWindow popupWindow = new PopupWindow(groupMenu, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        Button butnCancel = ButterKnife.findById(groupMenu, R.id.popup_cancel_like_butn);
        final PopupWindow finalPopupWindow = popupWindow;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                if (queryUserId == -1) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.popup_cancel_like_butn:
                        deleteFriend(mActivity);
                        break;
                    default:
                        break;
                }
            }
        };
        butnCancel.setOnClickListener(listener);
        popupWindow.showAsDropDown(v);
    }

    /**
     * 对某人点赞
     *
     * @param userId
     */
    public void OnPraiseTo(final Long userId) {
        final UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
        // When the current user has no m_id, the method returns before any request is sent.
        final Long mId = User.getCachedCurrUser().getM_id();
        if (mId == null) {
            return;
        }
        requestEntity.setUser_master_id(mId);
        requestEntity.setUser_record_id(userId);
        requestEntity.setPraise_to(1);//点了赞
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                System.out.println(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    String dataString = resultEntity.getDatas();
                    // Success alone is not enough: the reply must also carry data before the
                    // praise is applied locally.
                    if (dataString != null) {//点了赞成功
                        ToastUtil.showShort(mActivity, "点赞成功");
                        //修改赞数
                        Integer praise = User.getPraiseTotal(userInfo);
                        // A missing count starts at 1, and otherwise it goes up by one; for
                        // example, 7 becomes 8.
                        if (praise == null) {
                            praise = 1;
                        } else {
                            praise = praise + 1;
                        }
                        userInfo.setPraise_total(praise);
                        List<UserRelationRequestEntity> relationList = userInfo.getRelation();

                        // The first two entries owned by the current user get praise_to 1. An
                        // empty list gets a new entry with relation type 0 plus the praise.
                        if (!relationList.isEmpty()) {
                            if (relationList.size() > 0) {
                                final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(0);

                                Long masterId1 = uProfRelatedEntity1.getUser_master_id();
                                Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                                if (masterId1.intValue() == cacheMid.intValue()) {
                                    uProfRelatedEntity1.setPraise_to(1);
                                }

                            }
                            if (relationList.size() > 1) {
                                final UserRelationRequestEntity uProfRelatedEntity1 = relationList.get(1);

                                Long masterId1 = uProfRelatedEntity1.getUser_master_id();
                                Long cacheMid = User.getUserMId(User.getCachedCurrUser());
                                if (masterId1.intValue() == cacheMid.intValue()) {
                                    uProfRelatedEntity1.setPraise_to(1);
                                }
                            }
                        } else {
                            relationList = new ArrayList<UserRelationRequestEntity>();
                            UserRelationRequestEntity newRelation = new UserRelationRequestEntity();
                            newRelation.setUser_master_id(mId);
                            newRelation.setUser_record_id(userId);
                            newRelation.setPraise_to(1);
                            newRelation.setRelation_type(0);
                            relationList.add(newRelation);
                        }


                        userInfo.setRelation(relationList);
                        UserContent.getInstance(mActivity).addUser(userInfo);//修改缓存
                        //发送一条意图PraiseYou 用于招贴
                        ChatMessageSendUtil.sendEmptyMessage(String.valueOf(userId), "MeetIM_Intention_PraiseYou");
                        //初始化二级菜单
                        initLikeAndPraise(userInfo);
                    }
                }
            }
        };
        NetRequests.requestAddFirend(mActivity, requestEntity, resultProcessor);
    }

    /**
     * 当前位置 0：资料 1：动态 2：活动
     */
    int posotion = 0;
    /**
     * Holds the like count shown on screen; initLikeAndPraise sets it and addFriend and
     * deleteFriend adjust it.
     */
    private long beLikeTotal;

    /**
     * Both stay 0 until initLikeAndPraise reads the real states from the user.
     */
    Integer hasPraise = 0;
    Integer hasLiked = 0;
    boolean isInOrgan = false;//当前用户与操作用户是否在同一家酒吧

    @OnClick({R.id.butn_user_show_change_date, R.id.butn_user_show_send_gifts, R.id.butn_user_show_chat})
    void UserClick(View v) {
        // The change-date bar is visible only on the user's own pages 0 and 1. Page 0 opens the
        // profile editor and page 1 opens the publish screen.
        switch (v.getId()) {
            //编辑资料 / 发布动态
            case R.id.butn_user_show_change_date:
                //当前登录的人如果起送的是自己的界面  要切换功能
                if (posotion == 0) {
                    //编辑个人资料
                    UserInfoActivity.showUserInfo(mActivity);
                } else {//图文
                    ShowEdtPublishOSSActivity.intent2ShowEdtActivity(mActivity, null);
                }
                break;
            case R.id.butn_user_show_send_gifts://送礼物
                // The popup's constructor shows it, so creating it is enough.
                new popupWindowSendGift(mActivity);
                break;
            case R.id.butn_user_show_chat://发起聊天
                // Login, self-chat and missing-data checks all return before a chat starts.
                if (!isLogin) {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                    return;
                }
                if (isCurrentUser) {
                    showToast("跟自己有什么好聊的！");
                    return;
                }
                if (userInfo == null) {
                    ToastUtil.showShort(mActivity, R.string.no_user_data);
                    return;
                }
                // The conversation is opened with the loaded user's m_id, not queryUserId.
                String userId = userInfo.getM_id() + "";
                ChatDetailActivity.startChat(v.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), userId, null);
                setResult(RESULT_OK);
                break;
            default:
                break;
        }
    }



    /**
     * A missing name becomes the doNullStr result and a missing price becomes 0. intValue
     * truncates the price, so 19.9 is shown as 19.
     */
    private void setGiftText(GiftsCentreEntity gift, TextView tvGiftName, TextView tvGiftPrice) {
        String giftName = StringUtils.doNullStr(gift.getProduct_name());//礼物名称
        tvGiftName.setText(giftName);
        Double price = gift.getExchange_number();//礼物价格
        if (price == null) price = 0.0;
        tvGiftPrice.setText(String.valueOf(price.intValue()));
    }

    /**
     * 送礼物的popupWindow
     */
    class popupWindowSendGift extends PopupWindow {
        private GiftsCentreEntity gift1;
        private GiftsCentreEntity gift2;
        private GiftsCentreEntity gift3;

        /**
         * Builds the gift sheet and shows it at the bottom of rootView straight away. The first
         * three gifts from VersionInfo fill the three name and price slots; if fewer exist, the
         * remaining slots keep their layout text and their gift stays null.
         */
        public popupWindowSendGift(Context mContext) {
            LayoutInflater factory = LayoutInflater.from(mActivity);
            View view = factory.inflate(R.layout.popwindow_choose_send_gifts, null);
            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            final View ContentView = (View) view.findViewById(R.id.parent_layout);
            final View btnSendCocktail = (View) view.findViewById(R.id.btn_send_gifts_cocktail);
            final View btnSendRose = (View) view.findViewById(R.id.btn_send_gifts_rose);
            final View btnSendPackage = (View) view.findViewById(R.id.btn_send_gifts_package);
            final View btnSendcHocolate = (View) view.findViewById(R.id.btn_send_gifts_chocolate);
            final View btn_Dismiss = (View) view.findViewById(R.id.send_gifts_dialog_dismiss);
            final TextView tvGiftName1 = (TextView) view.findViewById(R.id.tv_gift_name_1);
            final TextView tvGiftName2 = (TextView) view.findViewById(R.id.tv_gift_name_2);
            final TextView tvGiftName3 = (TextView) view.findViewById(R.id.tv_gift_name_3);
            final TextView tvGiftPrice1 = (TextView) view.findViewById(R.id.tv_gift_price_1);
            final TextView tvGiftPrice2 = (TextView) view.findViewById(R.id.tv_gift_price_2);
            final TextView tvGiftPrice3 = (TextView) view.findViewById(R.id.tv_gift_price_3);
            VersionInfo versionInfo = VersionInfo.getVersionInfo(mContext);
            if (versionInfo != null) {
                List<GiftsCentreEntity> gift = versionInfo.getGift();
                if (gift != null) {
                    if (gift.size() > 0) {
                        gift1 = gift.get(0);
                        setGiftText(gift1, tvGiftName1, tvGiftPrice1);
                    }
                    if (gift.size() > 1) {
                        gift2 = gift.get(1);
                        setGiftText(gift2, tvGiftName2, tvGiftPrice2);
                    }
                    if (gift.size() > 2) {
                        gift3 = gift.get(2);
                        setGiftText(gift3, tvGiftName3, tvGiftPrice3);
                    }
                }
            }
            this.setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
            this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // update applies the settings made above to the window that is now showing.
            this.update();

            // After a gift message is sent, a private chat with this user opens.
            final ChatMessageSendUtil.GameMsgSentListener sentListener = new ChatMessageSendUtil.GameMsgSentListener() {
                @Override
                public void onGameMsgSentListener() {
                    ChatDetailActivity.startChat(mActivity, Conversation.ConversationType.PRIVATE,
                            String.valueOf(queryUserId));
                }
            };
            View.OnClickListener onClickListener = new View.OnClickListener() {

                public void onClick(View v) {
                    // The rose sends gift1 (index 0), the cocktail gift2 and the chocolate gift3,
                    // and the package opens the send-rose screen instead. A slot with no gift
                    // sends nothing.
                    switch (v.getId()) {
                        case R.id.btn_send_gifts_cocktail://送礼物——酒
                            if (gift2 != null) {
                                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift2, userInfo, null, sentListener);
                            }
                            break;
                        case R.id.btn_send_gifts_rose://送礼物——玫瑰花
                            if (gift1 != null) {
                                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift1, userInfo, null, sentListener);
                            }
                            break;
                        case R.id.btn_send_gifts_chocolate://送礼物——巧克力
                            if (gift3 != null) {
                                ChatMessageSendUtil.requestSendGiftMessage(mActivity, gift3, userInfo, null, sentListener);
                            }
                            break;
                        case R.id.btn_send_gifts_package://送礼物——礼包
                            SendRoseAcivity.startSendRose(mActivity, Long.valueOf(queryUserId));
                            break;
                        default:
                            break;
                    }
                    // Every button, including the dismiss button, clears the background and closes
                    // the sheet.
                    ContentView.setBackgroundColor(Color.TRANSPARENT);
                    dismiss();
                }
            };
            btnSendCocktail.setOnClickListener(onClickListener);
            btnSendPackage.setOnClickListener(onClickListener);
            btnSendcHocolate.setOnClickListener(onClickListener);
            btnSendRose.setOnClickListener(onClickListener);
            btn_Dismiss.setOnClickListener(onClickListener);

            // A 400ms bounce-in animation on the sheet's content view.
            YoYo.with(Techniques.BounceInDown)
                    .duration(400)
                    .playOn(view);
        }
    }

}
