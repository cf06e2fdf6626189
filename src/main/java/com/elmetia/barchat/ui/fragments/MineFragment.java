/*
 * Drives the user's own profile screen: it shows the cached current user's profile and counters,
 * manager-only sections, a grid menu of account pages, and a flow for replacing the user's
 * industry photo. onAttach builds image options, stores the context and registers two broadcast
 * receivers. onCreateView inflates and binds the layout, after which initView fills the menu and
 * builds the head-photo popup. onResume calls initData, which copies User's cached state into the
 * views; broadcasts adjust counters or unread dots and re-run initData. The photo flow goes popup,
 * camera or gallery, crop, then upload, all through the single file in mCurrentPhotoFile and the
 * three request codes declared first.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.RequestAuth;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.util.HomePageUpdateUtil;
import com.elmetia.barchat.ui.DrinksListActivity;
import com.elmetia.barchat.ui.HomePageLikeListActivity;
import com.elmetia.barchat.ui.HomePagePraiseActivity;
import com.elmetia.barchat.ui.HomePageVisitorActivity;
import com.elmetia.barchat.ui.MineAccountActivity;
import com.elmetia.barchat.ui.MineWalletActivity;
import com.elmetia.barchat.ui.OrderOfMineActivity;
import com.elmetia.barchat.ui.SettingActivity;
import com.elmetia.barchat.ui.TopicMineActivity;
import com.elmetia.barchat.ui.UserFollowedListActivity;
import com.elmetia.barchat.ui.UserInfoActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.invitation.MineInvitationActivity;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.AsynRunnableTask;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.FastBlur;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * desc : 个人主页fragment
 */

public class MineFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    // 照相的request code
    private static final int CAMERA_WITH_DATA = 10005;
    // 相册选择
    private static final int CHOOSE_PICTURE = 10006;
    // 裁剪
    private static final int CROOP_IMAGE = 10007;

    @InjectView(R.id.mine_fragment_menu_gridview)
    NoScrollGridView menuGridView;
    @InjectView(R.id.mine_head_view_blur)
    ImageView headLayoutBlur;//顶部个人信息模糊背景

    @InjectView(R.id.iv_like_mine_reddot)
    View DotLikeMine;
    @InjectView(R.id.iv_visitor_mine_reddot)
    View DotVisitorMine;
    @InjectView(R.id.iv_praise_mine_reddot)
    View DotPraiseMine;
    @InjectView(R.id.menu_manager_dot)
    ImageView dot_Manager;
    @InjectView(R.id.menu_myphoto_dot)
    ImageView dotMyPhoto;

    /**
     * options shows the head photo as a plain image in the enlarged popup, while cicleOptions adds
     * CircleBitmapDisplayer for the round avatar and industry image; both fall back to the default
     * male head on loading, failure or an empty URI.
     */
    private DisplayImageOptions options;
    protected DisplayImageOptions cicleOptions;
    @InjectView(R.id.mime_scrollview)
    ScrollView mPullScrollView;

    @InjectView(R.id.iv_mine_user_head)
    ImageView iv_userHead;
    @InjectView(R.id.tv_mine_user_name)
    TextView tvUserName;
    /**
     * Both like lists open through HomePageLikeListActivity.showLike and differ only in the number
     * passed, 16 here and 17 in showMineLike.
     */
    @OnClick(R.id.menu_item_like_mine_view)
    void showLikeMine(View view) {//喜欢我
        HomePageLikeListActivity.showLike(context, 16);
    }

    @OnClick(R.id.menu_item_mine_like_view)
    void showMineLike(View view) {//我喜欢
        HomePageLikeListActivity.showLike(context, 17);
    }

    @InjectView(R.id.tv_mine_detail_likemine_total)
    TextView tvUserLikeMine;

    @InjectView(R.id.tv_mine_detail_mineliked_total)
    TextView tvUserMineLike;


    private LayoutInflater mInflater;

    /**
     * The head popup and its pop_* views are built once in initHeadPopUpWindow and reused by every
     * showHeadImg call.
     */
    private PopupWindow headPopupWindow;
    private FrameLayout pop_frameLayout;
    private TouchImageView pop_big_pic;
    private ImageView pop_small_pic;
    private ProgressBar pop_progressbar;
    /**
     * Root of the inflated layout; showHeadPicPopWindow uses it as the anchor for the photo
     * chooser.
     */
    private View contentView;

    @InjectView(R.id.manager_work_image)
    ImageView ivWorkImage;//行业头像

    @OnClick(R.id.mine_work_img_view)
    void showWorkimg (View view){
        showHeadPicPopWindow(context);
    }//修改行业头像
    @InjectView(R.id.mine_manager_view)
    View mManageView;//经理人框框
    @InjectView(R.id.mine_manager_private)
    View mManagePrivate;
    @OnClick(R.id.mine_homepager_visitor_view)
    void showVisitor(View view){//最近来访
        HomePageVisitorActivity.showVisitor(context);
    }
    @InjectView(R.id.ll_manager_work_data)
    LinearLayout ll_ManagerWorkData;//经理人本人信息
    @InjectView(R.id.tv_mine_detail_visitor_total)
    TextView tvUserVisitor;//访客人数
    @InjectView(R.id.create_offline_function)
    LinearLayout ll_offlineView;
    @InjectView(R.id.mine_homepager_praise_tv)
    TextView tvUserPraiseTotal;//被赞总数
    @OnClick(R.id.mine_homepager_praise_tv)
    void showPraise(View view) {//最近被赞
        HomePagePraiseActivity.showPraise(context);
    }
    @InjectView(R.id.tv_mine_detail_affinity_total)
    TextView tvUserAffinity;//亲密人数
    @InjectView(R.id.tv_mine_user_age)
    TextView tv_userAge;//年龄
    @OnClick(R.id.user_center_attention_view)
    void showFollowed(View v) {//我关注的人
        UserFollowedListActivity.showFollowed(activity);
    }
    @InjectView(R.id.tv_mine_user_sign)
    TextView tv_userSign;//个人签名
    @InjectView(R.id.tv_mine_user_constell1)
    TextView tv_userConstell;//星座

    @InjectView(R.id.mine_work_sign_textview)
    TextView tv_WorkSign;//个人行业个性签名
    /**
     * The sign, phone and duty editors share UIHelper.showChangeInfo and differ only in the
     * current text passed and the trailing code: 9 here, 8 for the phone and 7 for the duty.
     */
    @OnClick(R.id.mine_work_sign_view)
    void changeSign(View view) {//改变签名
        UIHelper.showChangeInfo(activity, tv_WorkSign.getText().toString(), 9);
    }
    @InjectView(R.id.mine_phone_textview)
    TextView tv_Phone;//个人行业手机号码
    @OnClick(R.id.mine_phone_view)
    void changePhone(View view) {//改变手机号码
        UIHelper.showChangeInfo(activity, tv_Phone.getText().toString(), 8);
    }
    @InjectView(R.id.mine_duty_textview)
    TextView tv_Duty;//个人行业
    @OnClick(R.id.mine_duty_view)
    void changeDuty(View view) {//改变行业
        UIHelper.showChangeInfo(activity,tv_Duty.getText().toString(),7);
    }
    @OnClick(R.id.user_center_photo_view)
    void showMyPhoto(View v){//跳转到我的相册
        // The user must be logged in. The dot is cleared in two ways: an empty string is passed to
        // Constant.Seve_config for the same key that setDot reads, and the dot is hidden at once.
        if(isLogin){
            UIHelper.showMyPhotos(v.getContext(),null, User.getUserMId(User.getCachedCurrUser()));
            Constant.Seve_config(context,"MYPHOTO.unreaddot","");
            dotMyPhoto.setVisibility(View.GONE);
        }else{
            NoLoginDialog.showNoLoginDialog(activity);
        }
    }
    @InjectView(R.id.iv_mine_user_gender)
    ImageView iv_userGender;//性别（男♂女♀）

    /**
     * true means the next tap on the manager box shows the offline-order panel.
     */
    boolean isShowOffView = true;
    @OnClick(R.id.mine_manager_view)//显示经理人快捷方式
    void isShowManager(View v){
        // Example: the first tap shows ll_offlineView and sets the flag false. The second tap
        // hides it, and if the work-data panel is open it closes that as well and resets
        // isShowManagerInfo to true, so the next work-data tap opens it again instead of doing
        // nothing visible.
        if (isShowOffView) {
            ll_offlineView.setVisibility(View.VISIBLE);
            isShowOffView = false;
        } else {
            ll_offlineView.setVisibility(View.GONE);
            if(ll_ManagerWorkData.getVisibility() == View.VISIBLE){
              ll_ManagerWorkData.setVisibility(View.GONE);
              isShowManagerInfo = true;
            }
            isShowOffView = true;
        }
    }

    private boolean isLogin = false;

    /**
     * Same convention as isShowOffView: true means the next tap on the work-data view expands
     * ll_ManagerWorkData.
     */
    private boolean isShowManagerInfo = true;

    @OnClick(R.id.mine_work_data_view)//是否显示行业信息
    void isShowManagerInfo(View v){
        if (isShowManagerInfo) {
            ll_ManagerWorkData.setVisibility(View.VISIBLE);
            isShowManagerInfo = false;
        } else {
            ll_ManagerWorkData.setVisibility(View.GONE);
            isShowManagerInfo = true;
        }
    }

    @OnClick(R.id.mine_create_offline_view)
    void createOfflineOrder(View v){//创建线下订单
        // Opens the drinks list in offline-order mode, flag value 1, for the current user's organ
        // id. It reads the cached user without a login check.
        Intent intent = new Intent(v.getContext(),DrinksListActivity.class);
        intent.putExtra("DrinksListActivity.KEY_BAR_MANAGER_OFFLINE_ORDER",1);
        intent.putExtra("DrinksListActivity.KEY_EXTRA_BAR_ID",User.getCachedCurrUser().getOrgan_id());
        startActivity(intent);
    }

    private Context context;
    List<String> menuArr = new ArrayList<String>();
    private PopupWindow popupWindow;
    /**
     * Assigned in onResume and then changed in place by updateReceiver, so the counter updates
     * depend on onResume having run first.
     */
    User mUser;

    /**
     * The pay URL comes from VersionInfo and defaults to an empty string. If it ends with "#",
     * String.replace swaps every "#" in it for the member id, so "abc#" with id 42 becomes
     * "abc42". A URL without a trailing "#" is used unchanged.
     */
    void bindAccount(){//绑定账户
       VersionInfo vInfo = VersionInfo.getVersionInfo(context);
       String payUrl = "";
       if(vInfo!=null && vInfo.getPay_url()!=null){
           payUrl = vInfo.getPay_url();
       }
       if(payUrl.endsWith("#")){
           payUrl = payUrl.replace("#",""+User.getUserMId(User.getCachedCurrUser()));
       }
       UIHelper.showWebView(activity,"绑定收款账户",payUrl);
    }

    /**
     * 提供修改头像的弹窗
     */
    public void showHeadPicPopWindow(Context context){
        // A new popup is built on every call. It fills the screen and uses popup_choosepic as its
        // content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_choosepic, null);
        popupWindow.setContentView(popView);
        View bottomView = ButterKnife.findById(popView, R.id.pop_operate_view);
        Button chooseButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_choose);
        Button takeButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_take);
        Button cancelButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_cancel);
        //动画
        popupWindow.setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
        // Focusable lets the popup receive key events, so the back-key listener on popView below
        // can close it.
        popupWindow.setFocusable(true);
        //显示
        popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
        android.view.View.OnClickListener onPopClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_choosepic_choose://选择照片
                        initFile();
                        openGallery();
                        break;

                    case R.id.popup_choosepic_take://拍照
                        initFile();
                        openCamera();
                        break;

                    default:
                        break;
                }
                // Any button closes the popup, including cancel, which reaches the default branch
                // and does nothing else.
                popupWindow.dismiss();
                popupWindow = null;
            }
        };

        // Consumes every key while the chooser is up, not only back, and dismisses the popup on
        // back.
        popView.setOnKeyListener(new android.view.View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        break;
                }
                return true;
            }
        });

        chooseButn.setOnClickListener(onPopClick);
        takeButn.setOnClickListener(onPopClick);
        cancelButn.setOnClickListener(onPopClick);
        // Animates only the bottom button panel into view; the popup itself has no enter
        // animation.
        YoYo.with(Techniques.BounceInDown).duration(300).playOn(bottomView);
    }

    /*打开相机*/
    public void openCamera() {
        // The camera writes into mCurrentPhotoFile, and on CAMERA_WITH_DATA onActivityResult crops
        // that same file.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //指定使用照相机拍照后照片的存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        //启动相机程序
        startActivityForResult(intent, CAMERA_WITH_DATA);

    }
    /**
     * 用户新的行业头像文件，需要在挑选图片和拍照截图时保存处理结果使用
     */
    private File mCurrentPhotoFile;

    /*打开相册*/
    public void openGallery() {
        // The picked image comes back as data.getData() in onActivityResult, not through the
        // output file.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * An empty fileName means initFile has not yet chosen its path. Once it is set, later calls
     * reuse the same file.
     */
    private String fileName = "";

    /*初始化文件*/
    public void initFile() {
        // Runs once per fragment instance. With external storage available it creates the chuxian
        // folder and points mCurrentPhotoFile at user_duty_photo.jpg in it, replacing the temp
        // file chosen in onCreateView. Without storage it only shows a toast and keeps the earlier
        // file.
        if (fileName.equals("")) {
            if (FileUtils.isSDCardEnable()) {
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + "chuxian" + File.separator;
                try {
                    FileUtils.createDir(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileName = path + "user_duty_photo.jpg";
                mCurrentPhotoFile = new File(fileName);
            } else {
                ToastUtil.showShort(context, "请插入SD卡");
            }
        }
    }

    /**
     * Chains the photo steps. A camera or gallery result goes to cropPhoto, and a successful crop
     * goes to updataDutyimg. Results that are not RESULT_OK stop the chain without any message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA_WITH_DATA:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(Uri.fromFile(mCurrentPhotoFile));
                }
                break;

            case CHOOSE_PICTURE:
                // 取消选择时没有返回数据
                if (resultCode == Activity.RESULT_OK && data != null) {
                    cropPhoto(data.getData());
                }
                break;

            case CROOP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    updataDutyimg();//更新行业头像
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /*更新行业头像*/
    private void updataDutyimg(){
        // Uploads the cropped mCurrentPhotoFile with auth type 3 for the current member. On
        // success the returned user replaces the cached one and the saved copy, and initData
        // redraws the screen. A failed request or an unparsable user only shows the modify_failed
        // toast.
        RequestAuth auth = new RequestAuth();
        auth.setM_id(User.getCachedCurrUser().getM_id().intValue());
        auth.setType(3);

        IConnResult resultProcessor = new IConnResult()
        {
            @Override
            public void commonConectResult(String result,int connectionType, Object requestObject)
            {
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity))
                {
                    User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
                    if (userInfo == null)
                    {
                        ToastUtil.showShort(context, R.string.modify_failed);
                    } else
                    {
                        User.setUser(userInfo);//更新缓存数据
                        ToastUtil.showShort(context, R.string.modify_success);
                        User.save2Sp(activity, userInfo);
                        initData();
                    }
                } else
                {
                    ToastUtil.showShort(context, R.string.modify_failed);
                }
            }
        };

        NetRequests.requestAuthInfo(context, auth, mCurrentPhotoFile.getPath(), resultProcessor);

    }

    /*截图*/
    public void cropPhoto(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 500x500, written back into
        // mCurrentPhotoFile, so the upload always reads that one path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", true);
        // 裁剪宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪输出大小
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        startActivityForResult(intent, CROOP_IMAGE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Scrolls to the top each time the page becomes visible. The null check covers calls made
        // before onCreateView has bound mPullScrollView.
        if (isVisibleToUser) {
            if (mPullScrollView != null) {
                mPullScrollView.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs while needRefresh is still true, so the avatar and blur load on the first
        // resume. Clearing the flag afterwards skips reloading on later resumes until the profile
        // menu entry sets it again.
        initData();
        needRefresh = false;
        mPullScrollView.smoothScrollTo(0, 0);
        isLogin = User.getSavedUser(context);
        mUser = User.getCachedCurrUser();
    }

    public static MineFragment newInstance() {
        MineFragment centerFragment = new MineFragment();
        return centerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before setListener and initView, which both use the bound fields.
        contentView = inflater.inflate(R.layout.fragment_mine_layout, null);
        ButterKnife.inject(this, contentView);

        // Default target for the camera and crop output, in the chuxian/image folder under
        // external storage. initFile may replace it.
        mCurrentPhotoFile = FileUtils.createFile("tempDuty"
                , new File(Environment.getExternalStorageDirectory() + "/chuxian/image").getAbsolutePath());
        setListener();
        initView(contentView);
        return contentView;
    }

    private void setListener() {
        iv_userHead.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built in onAttach so that both option sets exist before any view loads an image.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        cicleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .displayer(new CircleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // context is the attached activity. initData does nothing while it is null.
        context = activity;
        registBroadCast();
        // Unregistered in onDestroy together with receiveBroadCast.
        HomePageUpdateUtil.registUpdateEventBroadcast(getActivity(), updateReceiver);
    }

    /**
     * 用于接受 更新事件广播
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("ACTION_NEW_UPDATE_TYPE")) {
                int updateType = intent.getIntExtra("ACTION_NEW_UPDATE_TYPE", 0);
                if (updateType == 0) {
                    return;
                }
                // 1 adds a visit, 2 adds a praise, 3 adds one to the liked-by count and -1
                // subtracts one; for example, a liked-by count of 5 becomes 4 on -1. Any other
                // nonzero type changes nothing but still saves and redraws.
                switch (updateType) {
                    case 1:
                        int visit = User.getVisit_times(mUser);
                        mUser.setVisit_times(visit + 1L);
                        break;
                    case 2:
                        Integer praise = User.getPraiseTotal(mUser);
                        mUser.setPraise_total(++praise);
                        break;

                    case 3:
                        long beLikeIncreased = User.getBeLikeTotal(mUser);
                        mUser.setBe_like_total(beLikeIncreased + 1);
                        break;

                    case -1:
                        long beLikeDecreased = User.getBeLikeTotal(mUser);
                        mUser.setBe_like_total(beLikeDecreased - 1);
                        break;
                    default:
                        break;
                }
                User.save2Sp(context, mUser);
                initData();
            }
        }
    };
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Creates the receiver once and reuses it on later calls. Of the five actions it listens for,
     * only MYPHOTO.unreaddot changes anything in onReceive.
     */
    public void registBroadCast() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ORDER.unreaddot");
        filter.addAction("GIFT.unreaddot");
        filter.addAction("User.ACTION_USER_INFO_UPDATED");
        filter.addAction("MYPHOTO.unreaddot");
        filter.addAction("TOPIC.unreaddot");
        getActivity().registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public void onDestroy() {
        // Both receivers are unregistered only if the fragment still has an activity.
        if (receiveBroadCast != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiveBroadCast);
        }
        if (updateReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the fragment is detached or being removed, so dotMyPhoto is
            // not touched then.
            if (MineFragment.this.isDetached() || MineFragment.this.isRemoving()) {
                return;
            }
            String action = intent.getAction();
            if (MineFragment.this.getActivity() != null) {
                if (action.equals("ORDER.unreaddot")) {
                } else if (action.equals("TOPIC.unreaddot")) {

                } else if (action.equals("MYPHOTO.unreaddot")) {
                    dotMyPhoto.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 设置中心小圆点
     */
    public  void setDot() {
        // Constant.Get_center supplies the unread flags by key. The photo dot shows only when the
        // value stored under MYPHOTO.unreaddot equals that key string; any other value, such as
        // the empty string showMyPhoto stores, hides it.
        Map<String, String> map = Constant.Get_center(context);
        String gift = map.get("GIFT.unreaddot");
        String topic = map.get("TOPIC.unreaddot");
        String order = map.get("ORDER.unreaddot");
        String collect = map.get("COLLECT.unreaddot");
        String photo = map.get("MYPHOTO.unreaddot");
        if (!gift.equals("GIFT.unreaddot") && !topic.equals("TOPIC.unreaddot")) {
            collect.equals("COLLECT.unreaddot");
        }
        dotMyPhoto.setVisibility(photo.equals("MYPHOTO.unreaddot") ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the menu adapter first. initHeadPopUpWindow then sets mInflater, which
     * MenuAdapter.getView needs when the grid first lays out its cells.
     */
    private void initView(View v) {
        MenuAdapter mAdapter = new MenuAdapter(context, getMenuString());
        menuGridView.setAdapter(mAdapter);
        menuGridView.setOnItemClickListener(this);
        initHeadPopUpWindow();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The first-use hint stays visible only for a logged-in user who has not yet seen it, and
        // the preference is set at once so it never shows again. In every other case it is hidden,
        // and a tap hides it too.
        if (!preferences.getBoolean("HINT_ISFIRST_MINE", false) && User.getSavedUser(context)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("HINT_ISFIRST_MINE", true);
            edit.commit();// 提交修改
        } else {
            hintFirst.setVisibility(View.GONE);
        }
        hintFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintFirst.setVisibility(View.GONE);
            }
        });
    }

    @InjectView(R.id.hint_first_show_mine)
    View hintFirst;

    /**
     * Returns the same list instance each time, refilled in order. A normal user gets 7 entries
     * and a manager gets 9, with the invitation-code and bind-account entries before settings.
     */
    private List<String> getMenuString() {
        if (menuArr == null) {
            menuArr = new ArrayList<String>();
        }
        // 重新创建视图时不重复添加菜单项
        menuArr.clear();

        menuArr.add("我的钱包");
        menuArr.add("账户");
        menuArr.add("我的订单");
        menuArr.add("我的活动");
        menuArr.add("我的动态");
        menuArr.add("我的资料");
        //如果用户时经理人则显示
        if (User.isManager(User.getCachedCurrUser())) {
            menuArr.add("我的邀请码");
            menuArr.add("绑定收款账号");
        }
        menuArr.add("设置");
        return menuArr;
    }

    /**
     * Reads everything from User's cached state. It refreshes isLogin first and does nothing until
     * onAttach has stored the context.
     */
    private void initData() {
        if (context != null) {
            try {
                isLogin = User.getSavedUser(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            User user = User.getCachedCurrUser();
            boolean isFemale = User.isFemale(user);
            // The avatar reload, and the blurred header built from it, happen only when
            // needRefresh is set. The text fields and counters below are refreshed on every call.
            if (needRefresh) {
            ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(user), iv_userHead, cicleOptions, new ImageLoadingListener()
            {
                @Override
                public void onLoadingStarted(String imageUri, View view)
                {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                   setBlur(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view)
                {

                }
            });
            }
            mManagePrivate.setVisibility(User.isManager(user) ? View.VISIBLE : View.GONE);
            Date birth = user.getBirth();
            int age = 0;
            try {
                age = User.getAgeByBirthday(birth);
            } catch (Exception e) {
            }
            // A missing or failing birthday leaves age at 0. Any age of 0 or less hides the age
            // label instead of showing it.
            if (age > 0) {
                tv_userAge.setText(age + "岁");
            } else {
                tv_userAge.setVisibility(View.GONE);
            }
            tvUserName.setText(User.getUserName(user));
            tv_userSign.setText(StringUtils.doNullStr(User.getSignature(user)));
            tv_userConstell.setText(StringUtils.doNullStr(user.getConstellation()));
            //喜欢我的，我喜欢的，亲密
            tvUserLikeMine.setText(String.valueOf(User.getBeLikeTotal(user)));
            tvUserMineLike.setText(String.valueOf(User.getLikeTotal(user)));
            tvUserAffinity.setText(String.valueOf(User.getAffinity(user)));

            tvUserVisitor.setText(String.valueOf(User.getVisit_times(user)));
            tvUserPraiseTotal.setText(String.valueOf(User.getPraiseTotal(user)));

            String Dutyurl = User.getDutyImgUrl(user);//获取行业头像
            ImageLoader.getInstance().displayImage(Dutyurl, ivWorkImage, cicleOptions);
            tv_Duty.setText(user.getDuty_name());
            tv_Phone.setText(user.getDuty_tel());
            tv_WorkSign.setText(user.getDuty_sign());
            iv_userGender.setImageResource(isFemale ? R.drawable.ico_female : R.drawable.ico_male);
            mDialog = new LoadingDialog(context);

            // The like, visitor and praise dots follow the shared Appdatas flags; setDot then
            // handles the photo dot.
            DotLikeMine.setVisibility(Appdatas.hasLikeYou ? View.VISIBLE : View.GONE);
            DotVisitorMine.setVisibility(Appdatas.hasVisitorYou ? View.VISIBLE : View.GONE);
            DotPraiseMine.setVisibility(Appdatas.hasPraiseYou ? View.VISIBLE : View.GONE);
            setDot();
        }
    }

    /**
     * Blurs through AsynRunnableTask, which passes the result of run to onPostExecute. A null
     * bitmap yields a null result, and then the header keeps its previous image.
     */
    private void setBlur(Bitmap bitmap)
    {
        AsynRunnableTask.Runnable taskRunnable = new AsynRunnableTask.Runnable()
        {
            private Bitmap bitmap;

            @Override
            public Object run(Object... params)
            {
                Bitmap bmp = (Bitmap) params[0];
                if(bmp!=null)
                {
                    bitmap = blur(bmp);
                }
                return bitmap;
            }

            @Override
            public void onPostExecute(Object result)
            {
                if(result!=null){
                    headLayoutBlur.setImageBitmap(bitmap);
                }
            }
        };
        new AsynRunnableTask(taskRunnable).execute(bitmap);
    }
    /**
     * Halves both sides before blurring to cut the work, so a 400x300 avatar becomes 200x150, and
     * then applies FastBlur with radius 40. The log lines record the sizes and the time taken.
     */
    private Bitmap blur(Bitmap bkg)
    {
        long startMs = System.currentTimeMillis();
        float radius = 40;
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); // 长和宽放大缩小的比例
        Bitmap newBitmap = Bitmap.createBitmap(bkg, 0, 0, bkg.getWidth(), bkg.getHeight(), matrix, true);
        LogUtil.e("原长，高" + bkg.getWidth() + "," + bkg.getHeight() + "现在：" + newBitmap.getWidth() + "," + newBitmap.getHeight());
        Bitmap bitmap = FastBlur.doBlur(newBitmap, (int) radius, true);
        System.out.println("模糊用时" + (System.currentTimeMillis() - startMs) + "ms");
        return bitmap;
    }

    /**
     * Shows only if initHeadPopUpWindow has built the popup and it is not already open. The
     * current avatar drawable fills both images at once while the full image loads; when it
     * arrives pop_frameLayout is hidden and the zoomable image is shown. A failure hides only the
     * progress bar.
     */
    private void showHeadImg() {
        if (headPopupWindow != null && !headPopupWindow.isShowing()) {
            headPopupWindow.showAtLocation(iv_userHead, Gravity.NO_GRAVITY, 0, 0);
            Drawable drawable = iv_userHead.getDrawable();
            if (drawable != null) {
                pop_small_pic.setImageDrawable(drawable);
                pop_big_pic.setImageDrawable(drawable);
            } else {
                pop_small_pic.setImageResource(R.drawable.bg_default_empty_img);
            }

            ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(User.getCachedCurrUser()), pop_big_pic, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    pop_progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    pop_frameLayout.setVisibility(View.GONE);
                    pop_big_pic.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initHeadPopUpWindow() {
        // mInflater is set here and used again by MenuAdapter.getView.
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popupwindow_head, null);
        pop_frameLayout = (FrameLayout) ButterKnife.findById(view, R.id.pophead_layout);
        pop_small_pic = (ImageView) ButterKnife.findById(view, R.id.pophead_small);
        pop_big_pic = (TouchImageView) ButterKnife.findById(view, R.id.pophead_big);
        pop_progressbar = (ProgressBar) ButterKnife.findById(view, R.id.pophead_progressbar);
        headPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        headPopupWindow.setAnimationStyle(R.style.Popup_Animation_ScaleScale);
        headPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch lets a tap outside the image close the
        // popup.
        headPopupWindow.setBackgroundDrawable(new ColorDrawable());

        pop_big_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPopupWindow != null && headPopupWindow.isShowing()) {
                    headPopupWindow.dismiss();
                }
            }
        });

        view.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (headPopupWindow != null && headPopupWindow.isShowing()) {
                            headPopupWindow.dismiss();
                        }
                        break;
                }
                // Consumes every key while the popup is shown and dismisses it on back.
                return true;
            }
        });
        // Preloads the small image so the popup has a picture before showHeadImg runs.
        ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(User.getCachedCurrUser()), pop_small_pic, options);
    }


    @Override
    public void onClick(View v) {
        // Only the avatar uses this listener, through setListener. Logged-out users get the login
        // dialog instead of the enlarged image.
        switch (v.getId()) {
            case R.id.iv_mine_user_head://用户头像
                if (isLogin) {
                    showHeadImg();
                } else {
                    NoLoginDialog.showNoLoginDialog(activity);
                }
                break;
        }
    }

    /**
     * Starts true so that the first initData loads the avatar. Choosing the profile entry,
     * position 5, sets it again, so the avatar reloads on the next resume.
     */
    private boolean needRefresh = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every entry requires login and shows the login dialog otherwise.
        if (!isLogin) {
            NoLoginDialog.showNoLoginDialog(activity);
            return;
        }
        boolean isManager = User.isManager(User.getCachedCurrUser());
        // Positions follow getMenuString. A normal user's settings entry is at 6. A manager has
        // the invitation code at 6, which takes no action here, then bind account at 7 and
        // settings at 8. The isManager checks keep a normal user's 6 from being treated as a
        // manager entry.
        switch (position) {
            case 0://钱包
                MineWalletActivity.showWallet(getActivity());
                break;
            case 1://账户
                MineAccountActivity.startAccount(getActivity());
                break;
            case 2://我的订单
                Intent intent = new Intent(getActivity(), OrderOfMineActivity.class);
                startActivity(intent);
                Constant.Seve_config(context, "ORDER.unreaddot", "");
                break;
            case 3://我的活动
                MineInvitationActivity.showMineAct(getActivity());
                break;
            case 4://我的动态
                Intent topicIntent = new Intent(getActivity(), TopicMineActivity.class);
                startActivity(topicIntent);
                Constant.Seve_config(context, "TOPIC.unreaddot", "");
                break;
            case 5://我的资料
                UserInfoActivity.showUserInfo(getActivity());
                needRefresh = true;
                break;
            case 6://设置,普通用户
                if(!isManager){
                    Intent Setting = new Intent(getActivity(), SettingActivity.class);
                    startActivity(Setting);
                }
                break;
            case 7://绑定收款账号（经理人）
                if(isManager){
                    bindAccount();
                }
                break;
            case 8://设置,经理人
                if(isManager) {
                    Intent Setting = new Intent(getActivity(), SettingActivity.class);
                    startActivity(Setting);
                }
                break;
        }
    }

    class MenuAdapter extends AdapterBase<String> {
        int[] drawable = null;

        public MenuAdapter(Context context, List<String> data) {
            super(context, data);
            // The icon array is sized from the list passed in, 7 or 9 entries. The manager check
            // here must agree with the one in getMenuString; otherwise index 7 or 8 falls outside
            // a 7-entry array.
            if (drawable == null) {
                drawable = new int[getCount()];
            }
            boolean isManager = User.isManager(User.getCachedCurrUser());
            //普通用户
            drawable[0] = R.drawable.ic_mine_wallet;//"我的钱包"
            drawable[1] = R.drawable.ic_mine_accout;//"账户"
            drawable[2] = R.drawable.ic_mine_order;//"我的订单"
            drawable[3] = R.drawable.ic_mine_act;//"我的活动"
            drawable[4] = R.drawable.ic_mine_show_diz;//"我的动态"
            drawable[5] = R.drawable.ic_mine_date;//"我的资料"
            if(isManager){
                drawable[6] = R.drawable.ic_mine_invitation_code;//"我的邀请码"
                drawable[7] = R.drawable.ic_mine_bind_account;//绑定收款账号
                drawable[8] = R.drawable.ic_mine_setting;//设置
            }else{
                drawable[6] = R.drawable.ic_mine_setting;//设置
            }
        }

        /**
         * Reuses convertView and its tagged holder when one is given. Only the invitation-code
         * entry shows the member id. Other cells use INVISIBLE rather than GONE, so every cell
         * keeps the same layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.mine_fragment_menu_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = (String) getItem(position);
            holder.tvMenuName.setText(item);
            holder.ivMenuIcon.setImageResource(drawable[position]);
            if (item.equals("我的邀请码")) {
                holder.tvInvitationCode.setVisibility(View.VISIBLE);
                holder.tvInvitationCode.setText(""+ User.getUserMId(User.getCachedCurrUser()));
            } else {
                holder.tvInvitationCode.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Holds one cell's views, bound by ButterKnife.inject in its constructor.
         */
        class ViewHolder {
            @InjectView(R.id.mine_menu_name)
            TextView tvMenuName;
            @InjectView(R.id.mine_menu_icon)
            ImageView ivMenuIcon;
            @InjectView(R.id.tv_mine_invitation_code)
            TextView tvInvitationCode;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
