/*
 * Shows a venue's tables as markers on a zoomable tile map, with members' avatars on an arc around
 * each table once zoom passes a threshold. requestBarData sends the saved scan code, or else the
 * last known location, then resetData rebuilds every marker from the response; a location
 * broadcast retries when neither is known, and a local broadcast of seat changes edits member
 * lists through modifyTableData. Setters chosen before onCreateView select browsing, table-choose
 * or user-choose mode. An orientation sensor turns the markers around the user's own table.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.BarTableResultCountEntity;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.entity.request.TableScanRequestEntity;
import com.elmetia.barchat.game.punchtadpole.PunchGameCreateActivity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.ui.BarTableUserActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.MeteorVaseActivity;
import com.elmetia.barchat.ui.TanTanActivity;
import com.elmetia.barchat.ui.TodayTopActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.UserInfoActivity;
import com.elmetia.barchat.ui.adventure.AdventureScreenActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.ClickAnimUtil;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AutoScaleTextView;
import com.elmetia.barchat.widget.CircleImageViewWithBottomTxt;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.arclayout.ArcLayout;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qozix.layouts.AnchorLayout;
import com.qozix.layouts.ZoomPanLayout;
import com.qozix.tileview.TileView;
import com.qozix.tileview.detail.DetailManager;
import com.qozix.tileview.graphics.BitmapDecoder;
import com.qozix.tileview.markers.MarkerEventListener;
import com.qozix.tileview.markers.MarkerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 星空图
 */
public class BarTableSkyMapFragment extends BaseLazyLoadFragment {
    public static final String EXTRA_BAR_QRCODE_KEY = "BarTableSkyMapFragment.EXTRA_BAR_QRCODE_KEY";
    /**
     * Table icon currently highlighted in table-choose mode; markerCliker restores its normal ball
     * before highlighting the next tap.
     */
    private ImageView preSeletedTableView;
    @InjectView(R.id.tile_view)
    TileView barMapView;

    @InjectView(R.id.title_logo_view)
    ImageView titleBarLogo;

    /**
     * Copy of the table list from the last successful response; resetData walks it to place
     * markers.
     */
    List<BarTableInfoEntity> datas = new ArrayList<>();
    /**
     * Last successful response, null until the first one; isInOranize, onStart and modifyTableData
     * depend on it.
     */
    BarTableResultEntity tableResultEntity = null;
    /**
     * The user's own table from the last response; addMarker paints it yellow, and its id goes
     * back as d_id on the next request.
     */
    private BarTableInfoEntity myTable = null;
    /**
     * False from the start of a request until resetData has placed all markers.
     */
    private boolean isTableShowed = false;

    /**
     * Neither scale is reassigned in this class, so coordinates and sizes are scaled by screen
     * density alone.
     */
    private  float objectSpaceScaleValue = 1.0f;//座位图中台子之间距离缩放倍率
    private  float objectBallSizeValue = 1.0f;//座位图中台子大小及位置缩放倍率

    /**
     * MIN_SCALE and MAX_SCALE bound the pinch zoom. At or above MIN_SHOW_HEAD_SCALE, avatars show
     * and are clickable and the flashing occupancy icon hides. currScale keeps the last zoom
     * across rebuilds.
     */
    private final double MAX_SCALE = 2;
    private final double MIN_SCALE = 0.55f;
    private final double MIN_SHOW_HEAD_SCALE = 1.4f;
    private double currScale = 1;

    private boolean isTypeTableChoose = false;//是否是点击台子选择的类型
    private boolean isTypeUserChoose = false;//是否是点击用户头像选择的类型

    /**
     * Avatar load options: a gender-matched placeholder while loading, on empty URL and on
     * failure, with memory and disk caching and RGB_565 bitmaps.
     */
    DisplayImageOptions maleCicleOptions;
    DisplayImageOptions femaleCicleOptions;

    /**
     * Every avatar view built by showArcUserHead; onScaleChanged toggles them, resetData clears
     * the list and modifyTableData prunes rebuilt ones.
     */
    private ArrayList<com.elmetia.barchat.widget.CircleImageViewWithBottomTxt> headImgViewList = new ArrayList<>();
    /**
     * One arc per marker in insertion order; modifyTableData finds a table's arc through its tags.
     */
    private ArrayList<ArcLayout> arcLayoutList = new ArrayList<>();
    /**
     * Inner container of each marker, rotated by the sensor listener opposite to the marker
     * itself.
     */
    private ArrayList<View> tableContainerList = new ArrayList<>();
    /**
     * Users picked in user-choose mode, at most one entry per member id because a second tap
     * removes it; the confirm button returns this list.
     */
    private ArrayList<UserBase> checkUserBase = new ArrayList<>();

    private Random random = new Random();

    /**
     * Up to this many avatars keep the default size on an arc; beyond it each shrinks by maxSum /
     * count.
     */
    private int  maxSum = 8;
    /**
     * Host activity saved in onAttach; used as context for inflation, caches, dialogs and
     * requests.
     */
    private Activity context;
    /**
     * Border colours for male, female and current-user avatars.
     */
    private int colorMaleCicle = Color.parseColor("#6595EA");
    private int colorFemaleCicle = Color.parseColor("#FE71A9");
    private int colorMySelfCicle = Color.parseColor("#FAE373");

    PopupWindow popupWindow;
    Animation rotateAnim;

    /**
     * onCreateView reads this flag to set up the title bar, and addMarker reads it per table, so
     * it must be set before the view is created.
     */
    public void setChooseTableType(boolean isChooseType) {
        this.isTypeTableChoose = isChooseType;
    }

    /**
     * Same ordering rule as setChooseTableType; in this mode tables are not clickable and avatars
     * toggle selection.
     */
    public void setChooseUserType(boolean isTypeUserChoose) {
        this.isTypeUserChoose = isTypeUserChoose;
    }

    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    View scanButn;
    @InjectView(R.id.table_activity_view)
    View activityView;
    @InjectView(R.id.titlebar_right_noty_imgbutn)
    View notyButn;

    @InjectView(R.id.hint_first_show_playiv1)
    ImageView ivFirstShow1;
    @InjectView(R.id.titlebar_title)
    TextView titleTv;
    @InjectView(R.id.title_view)
    View titleView;
    @InjectView(R.id.hint_first_show_playiv2)
    ImageView ivFirstShow2;
    @InjectView(R.id.titlebar_back)
    ImageButton titleLeftButn;
    @InjectView(R.id.titlebar_right_tv)
    TextView tv_confirmTv;
    @InjectView(R.id.hint_first_show_playiv3)
    ImageView ivFirstShow3;

    @InjectView(R.id.hint_first_show_play)
    View FirstShowView;

    @InjectView(R.id.table_game_box_view)
    View gameBoxView;
    @InjectView(R.id.table_game_box_out_view)
    View gameBoxContainerView;

    @OnClick({R.id.map_game_start_btn,R.id.map_game_floatingbottle_btn,R.id.table_game_box_out_view,R.id.map_tantan_butn,
            R.id.map_adventure_butn,R.id.map_today_top,R.id.titlebar_back,R.id.titlebar_right_imgbutn_default_scan,
            R.id.title_logo_view,R.id.titlebar_right_tv,R.id.skymap_refresh_butn})
    void onButnClick(View v) {
        // One handler for all bound ids; each branch closes the game box first when it leaves the
        // map.
        switch (v.getId()) {
            // In browsing mode the back button toggles the game box; in either choose mode it
            // closes the host activity.
            case R.id.titlebar_back:
                ClickAnimUtil.startButnAnim(v,0.5f);

                if(!isTypeTableChoose&&!isTypeUserChoose){

                    if(gameBoxView.getVisibility()==View.VISIBLE){
                        closeGameBox();
                    }else{
                        // The enabled flag doubles as an animation lock: it is off while the box
                        // slides in and turns on again at animation end, so taps during the slide
                        // are ignored.
                        if(gameBoxView.isEnabled()){
                            gameBoxView.setEnabled(false);
                            // The outer container is shown too, so tapping outside the box reaches
                            // the table_game_box_out_view branch and closes it.
                            gameBoxContainerView.setVisibility(View.VISIBLE);
                            gameBoxView.setVisibility(View.VISIBLE);
                            titleLeftButn.setImageResource(R.drawable.ico_game_box);
                            YoYo.with(Techniques.SlideInDown).duration(200).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    gameBoxView.setEnabled(true);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).playOn(gameBoxView);
                        }
                    }
                }else{
                    activity.finish();
                }
                break;
            case R.id.map_game_start_btn:
                closeGameBox();
                // Game creation needs a saved login; the organisation id comes from the last
                // response and may still be null.
                if(User.getSavedUser(context)){
                    PunchGameCreateActivity.showCreateGame(context,organ_id);
                }else{
                    NoLoginDialog.showNoLoginDialog(context);
                }
                break;
            case R.id.map_game_floatingbottle_btn:
                MeteorVaseActivity.showMeteor(context);
                break;
            case R.id.table_game_box_out_view:
                closeGameBox();
                break;
            case R.id.map_tantan_butn:

                closeGameBox();

                if(User.getSavedUser(context)){
                    // The organisation id is cached by requestBarData; an empty value, the value
                    // "1", or a response without membership all lead to the scan dialog.
                    String organId = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");
                    if(!TextUtils.isEmpty(organId)&&!organId.equals("1")&& isInOranize()){
                        Intent intent = new Intent(context, TanTanActivity.class);
                        startActivity(intent);
                    }else{
                        showScanDialog();
                    }
                }else{
                    NoLoginDialog.showNoLoginDialog(context);
                }

                break;
            case R.id.map_adventure_butn:
                closeGameBox();
               // Same login and membership gate as the previous branch, opening the adventure
               // screen instead.
               if(User.getSavedUser(context)){
                   String organId = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");

                   if(!TextUtils.isEmpty(organId)&&!organId.equals("1")&& isInOranize()){
                       Intent intent = new Intent(v.getContext(), AdventureScreenActivity.class);
                       startActivity(intent);
                   }else{
                       showScanDialog();
                   }
               }else{
                   NoLoginDialog.showNoLoginDialog(context);
               }
                break;
            case R.id.map_today_top:
               closeGameBox();

                // Same gate with the test inverted: any failing condition shows the scan dialog,
                // otherwise the daily top list opens.
                String organId = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");

                if (User.getSavedUser(context)) {
                    if (TextUtils.isEmpty(organId)||organId.equals("1")||!isInOranize()) {
                        showScanDialog();
                    } else {
                        TodayTopActivity.showTodyTop(context);
                    }
                } else {
                    NoLoginDialog.showNoLoginDialog(context);
                }
                break;

            case R.id.title_logo_view:
                // The title logo runs the same gate as the top-list button without closing the
                // game box.
                String organId2 = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");

                if (User.getSavedUser(context)) {
                    if (TextUtils.isEmpty(organId2)||organId2.equals("1")||!isInOranize()) {
                        showScanDialog();
                    } else {
                        TodayTopActivity.showTodyTop(context);
                    }
                } else {
                    NoLoginDialog.showNoLoginDialog(context);
                }
                break;
            case R.id.skymap_refresh_butn:
                // The refresh button is ignored while refreshing is set. The flag is cleared in
                // the response callback of requestBarData, or when the request is abandoned.
                if(!refreshing){
                  // With true, initBarTableData may show the scan dialog instead of requesting
                  // when no scan id is saved.
                  initBarTableData(true);
                }
                ClickAnimUtil.startButnAnim(v,0.5f);
                break;
            case R.id.titlebar_right_imgbutn_default_scan:
                // Opening the scanner needs a saved login.
                if (User.getSavedUser(context)) {
                    UIHelper.showScanTab(getActivity(), false);
                } else {
                    NoLoginDialog.showNoLoginDialog(context);
                }
                break;
            case R.id.titlebar_right_tv:
                // Confirm returns the chosen users with result code 1 and closes the activity;
                // with none chosen only a toast shows.
                boolean hasUser= checkUserBase != null&& !checkUserBase.isEmpty();

                if (!hasUser) {
                    ToastUtil.showShort(activity, "您还未选择参与者哦");
                } else {
                    Intent data = new Intent();
                    data.putExtra("TodayTopActivity.KEY_CHOOSE_EXTRA", checkUserBase);
                    activity.setResult(1, data);
                    activity.finish();
                }
                break;
        }
    }

    private void showScanDialog(){
        // Reuses the no-login dialog layout: swaps icon, text and left button label, and hides the
        // divider and right button so one action remains.
        final Dialog scanDialog = new Dialog(activity, R.style.dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_nologin_layout, null);
        scanDialog.setContentView(dialogView);
        ImageView icoView = (ImageView) dialogView.findViewById(R.id.dialog_nologin_img);
        TextView textView = (TextView) dialogView.findViewById(R.id.dialog_nologin_text);
        Button startButn = (Button) dialogView.findViewById(R.id.dialog_left_butn);
        View divider = dialogView.findViewById(R.id.dialog_divider);
        View rightButn = dialogView.findViewById(R.id.dialog_right_butn);

        View closeView = dialogView.findViewById(R.id.dialog_nologin_dimss);
        icoView.setImageResource(R.drawable.ico_dialog_scan);
        textView.setText("纳尼，你还没扫码入桌？\n点击右上角扫一扫，快来~");
        startButn.setText("扫一扫");


        divider.setVisibility(View.GONE);
        rightButn.setVisibility(View.GONE);

        View.OnClickListener butnClikcer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    // The left button opens the scanner and dismisses; the close view only
                    // dismisses.
                    case R.id.dialog_left_butn:
                        UIHelper.showScanTab(getActivity(), false);
                        scanDialog.dismiss();
                        break;
                    case R.id.dialog_nologin_dimss:
                        scanDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        startButn.setOnClickListener(butnClikcer);
        closeView.setOnClickListener(butnClikcer);

        scanDialog.show();
    }

    private boolean closeGameBox(){
        // Starts the slide-out only when the box is visible and no animation is running, and
        // returns true in that case.
        boolean result = false;
        if (gameBoxView.isEnabled() && gameBoxView.getVisibility() == View.VISIBLE) {
            result = true;
            // The container stays visible during the slide and both go GONE at animation end, when
            // the enabled lock is released.
            gameBoxContainerView.setVisibility(View.VISIBLE);
            gameBoxView.setEnabled(false);
            titleLeftButn.setImageResource(R.drawable.ico_game_box);
            YoYo.with(Techniques.SlideOutUp).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    gameBoxView.setEnabled(true);
                    gameBoxView.setVisibility(View.GONE);
                    gameBoxContainerView.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).duration(200).playOn(gameBoxView);
        }
        return result;
    }

    /**
     * Static handle to the instance attached to MainActivity, cleared in onDetach; selectedTable
     * holds the last table opened for detail.
     */
    public static BarTableSkyMapFragment currSkyMapFragment;
    public static BarTableInfoEntity selectedTable;

    @Override
    public void onAttach(Activity activity) {
        // The receiver for table-change broadcasts is registered here and unregistered in
        // onDetach, so the two must stay paired.
        super.onAttach(activity);
        this.context = activity;
        if (activity instanceof MainActivity) {
            currSkyMapFragment = this;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("Constant.KEY_NEW_TABLE_DATA");
        LocalBroadcastManager.getInstance(activity).registerReceiver(tableUpateReceiver,filter);
    }

    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view binding come first because every later step touches bound views; the
        // map is configured before the first data request whose callback fills it.
        super.onCreateView( );
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_table_map, null);
        ButterKnife.inject(this, contentView);

        // Table-choose mode hides scan, activity, notification and logo, and shows the back button
        // and choice hint.
        if (isTypeTableChoose) {


            activityView.setVisibility(View.GONE);
            scanButn.setVisibility(android.view.View.GONE);

            titleTv.setText("");

            titleLeftButn.setVisibility(View.VISIBLE);
            chooseHint.setVisibility(View.VISIBLE);

            notyButn.setVisibility(View.GONE);
            titleBarLogo.setVisibility(View.GONE);

        } else if (isTypeUserChoose) {
            // User-choose mode shows the confirm text, disabled until updateRightButnState sees at
            // least one choice.
            activityView.setVisibility(View.GONE);
            scanButn.setVisibility(android.view.View.GONE);

            titleTv.setText("");

            tv_confirmTv.setVisibility(View.VISIBLE);
            tv_confirmTv.setText("确定");
            tv_confirmTv.setEnabled(false);
            tv_confirmTv.setTextColor(Color.parseColor("#E63153"));
            titleTv.setTextColor(Color.parseColor("#E63153"));

            titleLeftButn.setVisibility(View.VISIBLE);
            chooseHint.setVisibility(View.VISIBLE);
            chooseHint.setText("点击头像选择参与用户");

            notyButn.setVisibility(View.GONE);
            titleBarLogo.setVisibility(View.GONE);
        } else {

            // Browsing mode: the back button shows the game-box icon and toggles the box.
            chooseHint.setVisibility(View.GONE);

            titleTv.setText("");
            notyButn.setVisibility(android.view.View.GONE);

            titleLeftButn.setVisibility(View.VISIBLE);
            titleLeftButn.setImageResource(R.drawable.ico_game_box);
            titleBarLogo.setVisibility(View.VISIBLE);
        }
        maleCicleOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male).showImageOnFail(R.drawable.ico_head_default_male)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        femaleCicleOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_head_default_female)
                .showImageForEmptyUri(R.drawable.ico_head_default_female).showImageOnFail(R.drawable.ico_head_default_female)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        initTileView();
        mDialog = new LoadingDialog(context);
        initFirstShowPlay();
        //扫码获取酒吧id
        initBarTableData(false);

        initSensorServices();
        prepared( );

        // The game box starts hidden; the back button opens it.
        gameBoxView.setVisibility(View.GONE);
        gameBoxContainerView.setVisibility(View.GONE);

        return contentView;
    }

    public void updateRightButnState() {
        // The label carries the count, e.g. three chosen users give the confirm text followed by
        // "(3)" and an enabled button; none gives "(0)" and disabled.
        boolean hasUser = checkUserBase != null && !checkUserBase.isEmpty();
        tv_confirmTv.setEnabled(hasUser);
        tv_confirmTv.setText("确定" + "(" + (hasUser ? checkUserBase.size() : 0) + ")");
    }


    private void initBarTableData(boolean showScanDialog){
        // Reads the scan id cached by requestBarData. The dialog appears only when that id is
        // empty, the caller asked for it and the last response reported membership; otherwise a
        // request is sent.
        String savedbarId = ACache.get(context).getAsString("Main.barScanIdKey");
        barQRId = savedbarId;

        if (TextUtils.isEmpty(barQRId)&&showScanDialog&&isInOranize()) {
            showScanDialog();
        } else {
            onGetQRCoe(barQRId, false);
        }
    }

    /**
     * 扫码所获取的id
     */
    private String barQRId;

    /**
     * 首次打开代表性内容
     */
    private void initFirstShowPlay() {

        // Shows the three-step hint overlay once to a logged-in user; the flag is committed as
        // soon as it shows, so leaving halfway does not bring it back.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                context);
        boolean isFirstPlay = preferences.getBoolean("HINT_ISFIRST_PLAY", false);

        if (!isFirstPlay && User.getSavedUser(context)) {
            FirstShowView.setVisibility(View.VISIBLE);

            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("HINT_ISFIRST_PLAY", true);
            edit.commit();
        } else {
            FirstShowView.setVisibility(View.GONE);
        }

        // Each tap hides the current hint image and shows the next one.
        ivFirstShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFirstShow1.setVisibility(View.GONE);
                ivFirstShow2.setVisibility(View.VISIBLE);
            }
        });

        ivFirstShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFirstShow2.setVisibility(View.GONE);
                ivFirstShow3.setVisibility(View.VISIBLE);
            }
        });

        ivFirstShow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFirstShow3.setVisibility(View.GONE);
                FirstShowView.setVisibility(View.GONE);

                // After the last hint, a second flag makes sure the user-centre guide opens once.
                boolean isfirstcenter = preferences.getBoolean("isfirstcenter", false);

                if (!isfirstcenter && User.getSavedUser(context)) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("isfirstcenter", true);
                    //存入数据
                    edit.commit();
                    showUserGuide();
                }
            }
        });
    }

    private void showUserGuide() {
        // The left button dismisses; the right one opens the profile editor, then dismisses.
        final Dialog builder = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_user_center_show, null);
        builder.setContentView(view);
        View btnDimss = view.findViewById(R.id.dialog_left_butn);
        btnDimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        btnDimss = view.findViewById(R.id.dialog_right_butn);
        btnDimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UserInfoActivity.class);
                startActivity(intent);
                builder.dismiss();
            }
        });

        builder.show();
    }

    /**
     * 接收扫码返回过来的id
     */
    public void onGetQRCoe(String qrCode, boolean manual) {
        // Entry point for a scan result. A non-empty code cancels any pending location wait, since
        // the request will use the code.
        this.barQRId = qrCode;
        if (!TextUtils.isEmpty(qrCode) && locationReceiver != null) {

            try {
                // Unregistering a receiver that is no longer registered throws, so the call is
                // guarded and the reference dropped either way.
                activity.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            locationReceiver = null;
        }

        requestBarData(barQRId, manual);

    }

    private void initTileView() {

        BitmapDecoder barMapDecoder = new BitmapDecoder() {


            @Override
            public Bitmap decode(String fileName, Context context) {
                return null;
            }
        };

        barMapView.setDecoder(barMapDecoder);
        // Anchor offsets of minus half the width and height centre each marker view on its
        // coordinate; scale-to-fit is off so the map keeps the size set in resetData.
        barMapView.setMarkerAnchorPoints(-0.5f, -0.5f);
        barMapView.setScaleToFit(false);
    }

    /**
     * 在指定的x,y位置添加一个台子和对应标签图标
     *
     * @param barTable
     * @param x
     * @param y
     */
    private void addMarker(BarTableInfoEntity barTable, double x, double y, float density) {
        // Builds one marker: a ball sized from the table's dimensions, a name label, a flashing
        // occupancy icon, and an arc for avatars.
        if (barTable == null) {
            return;
        }
        Long id = barTable.getId();
        String table_name = StringUtils.doNullStr(barTable.getTable_name());
        boolean isMyTable = false;
        Integer table_type = barTable.getTable_type();
        int iconResId;
        // Colour: own table yellow, table types 1 and 2 purple, all others red.
        if (myTable != null && id.equals(myTable.getId())) {
            iconResId = R.drawable.ball_yellow;
            isMyTable = true;

        } else {
            if (table_type == 1 || table_type == 2) {
                iconResId = R.drawable.ball_purple;
            } else {
                iconResId = R.drawable.ball_red;
            }
        }

        // Size uses the larger of width and length, falling back to radius when both are missing
        // or zero. Example: width 40, length 60, density 2 gives icoSize 60*2*2*1 = 240, a 160x240
        // label and a 120x120 flash icon.
        double table_width = barTable.getTable_width() == null ? 0 : barTable.getTable_width();
        double table_length = barTable.getTable_length() == null ? 0 : barTable.getTable_length();
        double baseSize = table_width > table_length ? table_width : table_length;

        int resetIntSize = (int) baseSize;
        if (resetIntSize == 0) {
            Integer radius = barTable.getRadius();
            if (radius != null) {
                resetIntSize = radius;
            }
        }

        int icoSize = (int) (resetIntSize * 2 * density * objectBallSizeValue);
        View markerView = LayoutInflater.from(context).inflate(R.layout.bar_table_lable_with_head_icos_layout, null);
        View contentView = markerView.findViewById(R.id.bar_table_container);
        ImageView tableIco = ButterKnife.findById(markerView, R.id.table_ico);
        View hintChooseView = ButterKnife.findById(markerView, R.id.table_ico_choose_hint);
        ViewGroup.LayoutParams layoutParams = tableIco.getLayoutParams();
        layoutParams.width = icoSize;
        layoutParams.height = icoSize;

        tableIco.setImageResource(iconResId);


        AutoScaleTextView tableLableTv = ButterKnife.findById(markerView, R.id.table_plate_view);
        ViewGroup.LayoutParams labelLayoutParams = tableLableTv.getLayoutParams();
        labelLayoutParams.width = icoSize * 2 / 3;
        labelLayoutParams.height = icoSize;
        tableLableTv.setLayoutParams(labelLayoutParams);
        tableLableTv.invalidate();

        ImageView mIvFlash = ButterKnife.findById(markerView, R.id.table_plate_probar);
        ViewGroup.LayoutParams ivLayoutParams = mIvFlash.getLayoutParams();

        // The flash image's drawable must be an AnimationDrawable, which this cast expects from
        // the layout.
        AnimationDrawable aDrawable = (AnimationDrawable) mIvFlash.getDrawable();
        int pWidth = icoSize / 2;
        ivLayoutParams.width = pWidth;
        ivLayoutParams.height = pWidth;
        mIvFlash.setLayoutParams(ivLayoutParams);
        mIvFlash.invalidate();

        // In table-choose mode a hint above each ball bobs 3 px up and down every 500 ms without
        // end.
        if (!isTypeTableChoose) {
            hintChooseView.setVisibility(View.GONE);
        } else {
            hintChooseView.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -3, 3);
            translateAnimation.setDuration(500);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            hintChooseView.startAnimation(translateAnimation);
        }

        ArcLayout arcLayout = ButterKnife.findById(markerView, R.id.arc_layout);
        arcLayoutList.add(arcLayout);
        boolean showHeadNowable = currScale >= MIN_SHOW_HEAD_SCALE;

        // Occupied tables flash only while avatars are hidden by zoom; empty tables or zoom above
        // the threshold stop the animation.
        if (!barTable.getMembers().isEmpty() && !showHeadNowable) {
            mIvFlash.setVisibility(View.VISIBLE);
            aDrawable.start();

        } else {
            aDrawable.stop();
            mIvFlash.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the arc's space in the marker layout.
        arcLayout.setVisibility(showHeadNowable ? View.VISIBLE : View.INVISIBLE);
        // The table and icoSize stored on the arc let modifyTableData rebuild avatars without
        // recomputing marker geometry.
        arcLayout.setTag(R.id.key_msg_data, barTable);
        arcLayout.setTag(R.id.key_msg_item, icoSize);

        // Table-choose mode builds no avatars.
        if (!isTypeTableChoose) {
            showArcUserHead(arcLayout, barTable, icoSize);
        }

        TextView plateTv = ButterKnife.findById(markerView, R.id.table_plate_view);
        plateTv.setText(table_name);

        // markerCliker reads the table from the ball icon's tag, so that tag must stay a
        // BarTableInfoEntity.
        markerView.setTag(arcLayout);
        tableIco.setTag(barTable);

        // In user-choose mode tables are not clickable; only avatars respond.
        if (!isTypeUserChoose)
            tableIco.setOnClickListener(markerCliker);
        // myTableView is the pivot for sensor rotation and the target of centring.
        if (isMyTable)
            myTableView = markerView;
        // x and y are map pixels already offset by resetData.
        barMapView.addMarker(markerView, x, y);
        // The container list order matches the arc list, one entry per added marker.
        tableContainerList.add(contentView);
    }

    private void showArcUserHead(ArcLayout mArcLayout, BarTableInfoEntity barTable, int icoSize) {
        // Lays members around the arc. Example with icoSize 240: default avatar
        // (int)(240*0.294117647) = 70 and axis radius 120 - 35 = 85; with 10 members each shrinks
        // to 70*0.8 = 56 and the radius becomes 92.
        List<User> members = barTable.getMembers();
        if (members == null || members.isEmpty()) {
            return;
        }

        int defaultImgSize = (int) (icoSize * 0.294117647f);

        int currSize = defaultImgSize;
        int userCount = members.size();

        if (userCount > maxSum) {
            float scaleSize = maxSum * 1.0f / userCount;
            currSize = (int) (defaultImgSize * scaleSize);
        }


        int axiRadio = icoSize / 2 - currSize / 2;
        mArcLayout.setAxisRadius(axiRadio);
        // Old children are removed, but callers must drop those views from headImgViewList
        // themselves.
        mArcLayout.removeAllViews();

        boolean isCurrUser = false;
        boolean hasCurrUser = false;
        long sysUserId = User.getCurrUserId();
        for (int i = 0; i < userCount; i++) {
            User user = members.get(i);
            if (user != null) {
                long tempUserId = User.getUserMId(user);
                // Members whose id resolves to 0 are skipped and get no avatar.
                if (tempUserId != 0) {
                    if (sysUserId != 0) {
                        isCurrUser = tempUserId == sysUserId ? true : false;
                        if (isCurrUser) {
                            hasCurrUser = true;
                        }
                    }

                    com.elmetia.barchat.widget.CircleImageViewWithBottomTxt userImg = new com.elmetia.barchat.widget.CircleImageViewWithBottomTxt(activity);
                    userImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    boolean female = User.isFemale(user);
                    userImg.setImageResource(female ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
                    userImg.setOutBorderColor(isCurrUser ? colorMySelfCicle : (female ? colorFemaleCicle : colorMaleCicle),1.5f);

                    // Visibility and click listener follow the zoom at build time; onScaleChanged
                    // updates them later.
                    boolean clickable = currScale >= MIN_SHOW_HEAD_SCALE;

                    userImg.setVisibility(clickable ? View.VISIBLE : View.GONE);
                    userImg.setOnClickListener(clickable ? headClicker : null);

                    ArcLayout.LayoutParams imgParam = new ArcLayout.LayoutParams(currSize, currSize);
                    userImg.setLayoutParams(imgParam);
                    mArcLayout.addView(userImg);
                    // headClicker and onScaleChanged read the member from this tag.
                    userImg.setTag(R.id.skymap_headimg_key_userinfo, user);

                    if (isTypeUserChoose) {
                        long uid = User.getUserMId(user);
                        // Restores the checked mark from checkUserBase, so a rebuild keeps earlier
                        // picks.
                        UserBase userChecked = isUserChecked(user);
                        userImg.setChecked(userChecked != null);
                    }

                    headImgViewList.add(userImg);

                    if (isCurrUser) {
                        userImg.setId(R.id.skymap_myself);
                    }
                    String headUrl = User.appendHeandPrifix(user.getHead_icon());

                    // The listener records success or failure in a tag, so onScaleChanged retries
                    // only avatars not yet shown.
                    ImageLoader.getInstance().displayImage(headUrl, userImg, female ? femaleCicleOptions : maleCicleOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            System.out.println("头像加载开始：" + imageUri);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            String failMsg = "";
                            if (failReason != null && failReason.getCause() != null) {
                                failMsg = StringUtils.doNullStr(failReason.getCause().getMessage());
                            }
                            System.out.println("头像加载失败：" + imageUri + ",失败原因：" + failMsg);
                            view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            view.setTag(R.id.skymap_headimg_key_imgdisplayflag, true);
                            System.out.println("头像加载完成" + imageUri);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            System.out.println("头像加载取消" + imageUri);
                        }
                    });
                    System.out.println("头像：" + headUrl);
                }
            }
        }

        // A table holding the current user gets a transparent arc background.
        if (hasCurrUser) {

            mArcLayout.setBackgroundColor(0);
            mArcLayout.invalidate();
        }
    }

    private void showFunctionPop(View bottomView, Long table_id) {
        // Confirmation popup of 150x85 dp above the tapped ball. Example: ball at (300, 800), 120
        // px wide, density 2, gives x = 300 + 60 - 150 = 210 and y = 800 - 170 = 630.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.table_choose_confirm_dialog_layout, null);
        Context context = bottomView.getContext();

        int width = ScreenUtils.dp2px(context, 150);
        int height = ScreenUtils.dp2px(context, 85);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        Button cancelButn = ButterKnife.findById(contentView, R.id.table_choose_cancle);
        Button confirmButn = ButterKnife.findById(contentView, R.id.table_choose_confirm);

        confirmButn.setTag(table_id);
        View.OnClickListener butnCliker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Any button dismisses; only confirm returns the table id with result code -1 and
                // finishes.
                switch (v.getId()) {
                    case R.id.table_choose_confirm:
                        Long table_id = (Long) v.getTag();

                        if (table_id != null) {
                            Intent intent = new Intent();
                            intent.putExtra("PunchGameSuccessActivity.RESULT_EXTRA_KEY", table_id);
                            activity.setResult(-1, intent);
                            activity.finish();
                        }

                        break;
                }
            }
        };

        cancelButn.setOnClickListener(butnCliker);
        confirmButn.setOnClickListener(butnCliker);


        int parentWidth = bottomView.getMeasuredWidth();
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);

        popupWindow.showAtLocation(bottomView, Gravity.NO_GRAVITY, location[0] + parentWidth / 2 - width / 2, location[1] - height);
    }


    private boolean needQueryLocationBar = true;
    /**
     * Set for the whole request and cleared in the callback or when the request stops for lack of
     * location; the refresh button checks it.
     */
    private boolean refreshing = false;

    public void requestBarData(final String qrcodeId, final boolean manual) {
        // Starts a table request. With a usable scan code it sends the code; otherwise it needs a
        // known location or it waits for a location broadcast.
        isTableShowed = false;
        if (myTableView != null)
            barMapView.moveToMarker(myTableView);
        refreshing = true;

        final long startMs = System.currentTimeMillis();
        final LoadingDialog mDialog = new LoadingDialog(context);

        TableScanRequestEntity requestEntity = new TableScanRequestEntity();

        User user = User.getCachedCurrUser();
        requestEntity.setIs_manual_scan(manual);

        // The previous own table id goes along, so the server knows where the user sat.
        if (myTable != null) {
            Long d_id = myTable.getId();
            requestEntity.setD_id(d_id);
        }

        // The literal text "null" is treated like an empty code.
        if (!TextUtils.isEmpty(qrcodeId) && !qrcodeId.equalsIgnoreCase("null")) {
            requestEntity.setQRCode(qrcodeId);
            requestEntity.setHas_scan(true);
            requestEntity.setM_id(User.getUserMId(user));
        } else {
            // Without code or location the flag is cleared, a one-shot location receiver is armed
            // to call onGetQRCoe again, and nothing is sent.
            if (Appdatas.location == null) {
                needQueryLocationBar = true;
                refreshing = false;
                registLocationListener();
                ToastUtil.showShort(context, "未获取到酒吧信息和位置信息");
                return;
            }
            requestEntity.setLat(Appdatas.location.getLatitude());
            requestEntity.setLon(Appdatas.location.getLongitude());
            requestEntity.setHas_scan(false);
            requestEntity.setM_id(User.getUserMId(user));
        }

        // Coordinates are added whenever known, also for scan requests.
        if (Appdatas.location != null) {
            requestEntity.setLat(Appdatas.location.getLatitude());
            requestEntity.setLon(Appdatas.location.getLongitude());
        }

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connctionType, Object requestObject) {
                // Flags are cleared before parsing, so a failed or empty response still unlocks
                // refresh.
                refreshing = false;
                needQueryLocationBar = false;
                System.out.println(result);
                mDialog.dismiss();
                NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(dataResultEntity)) {
                    BarTableResultEntity tableEntity = NetResultDataEntity.parseResultObject(dataResultEntity, BarTableResultEntity.class);
                    if (tableEntity == null) {
                        ToastUtil.showShort(context, context.getString(R.string.failed_get_table_info));

                    } else {
                        System.out.println("请求星空图成功 用时" + (System.currentTimeMillis() - startMs) + "ms");
                        tableResultEntity = tableEntity;
                        List<BarTableInfoEntity> barTables = tableEntity.getTableList();
                        // The own table is stored in app-wide fields as well as here.
                        myTable = tableEntity.getMyTable();
                        Appdatas.MYTABLE_ID = myTable.getId();
                        Appdatas.MYTABLE = myTable;
                        datas.clear();
                        datas.addAll(barTables);
                        // 12*60*60 = 43200, the lifetime given to both cache entries below.
                        int time = 12 * 60 * 60;
                        //如果是扫一扫，缓存该酒吧12小时
                        if (!TextUtils.isEmpty(qrcodeId) && !qrcodeId.equalsIgnoreCase("null")) {
                            ACache cache = ACache.get(context);
                            cache.put("Main.barScanIdKey", qrcodeId, time);
                        }
                        //获取组织的id
                        organ_id = myTable.getOrgan_id();
                        if(organ_id!=null){
                            ACache cache = ACache.get(context);
                            cache.put("PunchAdpoleGameActivity.organ_id", organ_id.toString(), time);
                        }

                        // barMapView is null after onDetach, so a late response updates data but
                        // builds no markers.
                        if (barMapView != null) {
                            resetData();
                        }
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(dataResultEntity);
                    ToastUtil.showShort(context, errorMsg);
                }
            }
        };

        NetRequests.requestTableInfov8(context, requestEntity, resultProcessor);

    }

    private View myTableView;

    /**
     * Replaces any earlier receiver. The new one unregisters itself on the first location
     * broadcast, then retries with the current barQRId.
     */
    private void registLocationListener() {
        if (locationReceiver != null) {
            try {
                activity.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //解除定位注册
                locationReceiver = null;
                try {
                    activity.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onGetQRCoe(barQRId, false);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Constant.ACTION_GET_CURRENT_LOCATION");
        // Registered on the activity, not through LocalBroadcastManager, so onDestroy and
        // onGetQRCoe must unregister it there.
        activity.registerReceiver(locationReceiver, intentFilter);
    }

    private BroadcastReceiver locationReceiver;

    @Override
    public void onDestroy() {
        if (locationReceiver != null) {
            try {
                activity.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            locationReceiver = null;
        }
        super.onDestroy();
    }

    private void resetData() {
        // Sizes the square map and places markers so the own table lands at the centre. Example,
        // density 2: maxx 1000, maxy 800 become 2000 and 1600; own table (100,100) becomes
        // (200,200); farthest table (400,500) becomes (800,1000), 1000 px away, so space is 1001.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float metaDensity = dm.density;
        long startMs = System.currentTimeMillis();
        BarTableResultCountEntity coor = tableResultEntity.getCoor();
        // Without a coor block both extents fall back to 6000 px.
        Integer maxx = coor == null ? 6000 : (int) (coor.getMaxx() * metaDensity);
        Integer maxy = coor == null ? 6000 : (int) (coor.getMaxy() * metaDensity);
        int space = 0;
        int maxRadiu = 0;


        Integer cxMy = myTable.getCoordinate_x();
        Integer cYMy = myTable.getCoordinate_y();


        if (cxMy != null && cYMy != null) {
            cxMy =(int)(cxMy*objectSpaceScaleValue*metaDensity);
            cYMy = (int)(cYMy*objectSpaceScaleValue*metaDensity);

            for (int i = 0; i < datas.size(); i++) {
                BarTableInfoEntity barTable = datas.get(i);
                Integer coordinate_x = barTable.getCoordinate_x();
                Integer coordinate_y = barTable.getCoordinate_y();
                if (coordinate_x != null && coordinate_y != null) {
                    coordinate_x = (int)(coordinate_x*objectSpaceScaleValue*metaDensity);
                    coordinate_y = (int)(coordinate_y*objectSpaceScaleValue*metaDensity);

                    double length = Math.sqrt(Math.pow(coordinate_x - cxMy, 2) + Math.pow(coordinate_y - cYMy, 2));
                    // space ends one pixel beyond the longest distance from the own table, and
                    // stays 0 when that table has no coordinates.
                    space = (int) (space > length ? space : (1 + length));

                    System.out.println("距离：" + length);

                }
                Integer radiu = barTable.getRadius();
                if (radiu != null && maxRadiu <= radiu) {
                    maxRadiu = radiu;
                }
            }

        }
        System.out.println("最长距离：" + space);

        int extraSpace = space;

        int xyOffSet = extraSpace;

        //加上向左右延伸出去的空间，最终的内容宽高
        int mapWidth = (int) (maxx * objectSpaceScaleValue*2.0+xyOffSet);
        int mapHeight = (int) (maxy *objectSpaceScaleValue*2.0+xyOffSet);

        mapWidth = Math.max(mapWidth, mapHeight);
        mapHeight = mapWidth;

        barMapView.setSize(mapWidth, mapHeight);
        int cxInMap = mapWidth / 2;
        int cyInMap = mapHeight / 2;
        int translateX = 0;
        int translateY = 0;

        //计算我的座位点相对于画布中点位置的偏移量，将所有台子的xy整体往偏移量方向移到一个位置
        if (cxMy != null && cYMy != null) {
            // Own table shifted by the offset: 200 + 1001 = 1201, so translate = 2500 - 1201 =
            // 1299 on each axis, and the own table then lands at 200 + 1299 + 1001 = 2500, the
            // centre.
            cxMy = cxMy+xyOffSet;
            cYMy =cYMy+xyOffSet;
            int xOffFromCenterX = cxInMap - cxMy;
            int xOffFromCenterY = cyInMap - cYMy;
            translateX = xOffFromCenterX;
            translateY = xOffFromCenterY;
        }

        barMapView.setScaleLimits(MIN_SCALE, MAX_SCALE);
        // Markers and the three view lists are emptied together so they keep matching the new
        // markers.
        barMapView.getMarkerManager().clearMarkers();
        myTableView = null;
        headImgViewList.clear();
        arcLayoutList.clear();
        tableContainerList.clear();
        // User-choose mode raises zoom to 1.5, above the threshold, so avatars are visible and
        // clickable.
        if (isTypeUserChoose && currScale < MIN_SHOW_HEAD_SCALE) {
            currScale = MIN_SHOW_HEAD_SCALE+0.1f;
        }
        barMapView.setScale(currScale);
        for (int i = 0; i < datas.size(); i++) {
            BarTableInfoEntity barTable = datas.get(i);
            Integer coordinate_x = barTable.getCoordinate_x();
            Integer coordinate_y = barTable.getCoordinate_y();
            if (coordinate_x != null && coordinate_y != null) {
                // Example: a table at (400,500) goes to 800 + 1299 + 1001 = 3100 and 1000 + 1001 +
                // 1299 = 3300.
                addMarker(barTable, coordinate_x*objectBallSizeValue*metaDensity + translateX + xyOffSet,
                        coordinate_y*objectBallSizeValue*metaDensity + xyOffSet + translateY, metaDensity);
            }
        }

        initZoomListener();
        registSensor();
        // Makes the next sensor event centre the own table once.
        centerMyTable = true;
        if (myTableView != null) {
            barMapView.moveToMarker(myTableView);
        }
        isTableShowed = true;
        System.out.println("星空图初始化" + (System.currentTimeMillis() - startMs) + "ms");

    }

    private void initZoomListener() {
        // The null check keeps a single zoom listener across rebuilds.
        if (listener == null) {
            listener = new ZoomPanLayout.ZoomPanListener() {

                @Override
                public void onZoomStart(double scale) {

                }

                @Override
                public void onZoomPanEvent() {


                }

                @Override
                public void onZoomComplete(double scale) {
                    System.out.println("scale" + ":" + scale);

                }

                @Override
                public void onScrollChanged(int x, int y) {
                    checkVisibleTables();
                }

                @Override
                public void onScaleChanged(double scale) {
                    // Stores the scale for rebuilds, shows or hides arcs and avatars at the
                    // threshold, and reattaches click listeners only to visible avatars that carry
                    // a member.
                    currScale = scale;
                    int visible = scale >= MIN_SHOW_HEAD_SCALE ? View.VISIBLE : View.GONE;
                    if (!isTypeTableChoose) {
                        for (View view : arcLayoutList) {
                            view.setVisibility(visible);
                        }
                        for (com.elmetia.barchat.widget.CircleImageViewWithBottomTxt headImg : headImgViewList) {
                            headImg.setVisibility(visible);
                            boolean setClikerNull = true;
                            if (visible == View.VISIBLE) {
                                User user = (User) headImg.getTag(R.id.skymap_headimg_key_userinfo);
                                if (user != null) {
                                    headImg.setOnClickListener(headClicker);
                                    setClikerNull = false;
                                    Boolean isDisplayed = (Boolean) headImg.getTag(R.id.skymap_headimg_key_imgdisplayflag);
                                    // Avatars whose load failed or never finished are loaded again
                                    // when they become visible.
                                    if (isDisplayed == null || !isDisplayed) {
                                        String headUrl = User.appendHeandPrifix(user.getHead_icon());
                                        boolean female = User.isFemale(user);
                                        ImageLoader.getInstance().displayImage(headUrl, headImg, female ?
                                                femaleCicleOptions : maleCicleOptions, new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                                System.out.println("缩放后头像加载开始：" + imageUri);
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);
                                                String failMsg = "";
                                                if (failReason != null && failReason.getCause() != null) {
                                                    failMsg = StringUtils.doNullStr(failReason.getCause().getMessage());
                                                }
                                                System.out.println("缩放后头像加载失败：" + imageUri + ",失败原因：" + failMsg);
                                                view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);

                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                                view.setTag(R.id.skymap_headimg_key_imgdisplayflag, true);
                                                view.setTag(R.id.skymap_headimg_key_imgdisplayflag, true);
                                                System.out.println("缩放后头像加载完成" + imageUri);
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {
                                                System.out.println("缩放后头像加载取消" + imageUri);
                                            }
                                        });
                                    }
                                }
                            }
                            // Hidden avatars, or ones without a member tag, lose their listener
                            // and clickability.
                            if (setClikerNull) {
                                headImg.setOnClickListener(null);
                                headImg.setClickable(false);
                            }
                        }
                    }
                    checkVisibleTables();

                }
            };
            barMapView.addZoomPanListener(listener);
        }

    }

    ZoomPanLayout.ZoomPanListener listener;

    public void checkVisibleTables() {
        // Counts markers whose anchor point, scaled by zoom, falls inside the current viewport.
        // Example: anchor (1000,500) at scale 1.5 is tested at (1500,750). The result is only
        // logged.
        MarkerManager markerManager = barMapView.getMarkerManager();
        if (markerManager != null) {
            DetailManager detailManager = markerManager.getDetailManager();
            if (detailManager != null) {
                Rect currViewport = detailManager.getViewport();//当前窗口
                if (currViewport != null) {
                    Set<View> markers = markerManager.getMarkers();
                    System.out.println("currViewPort" + ":" + currViewport);
                    int count = 0;
                    StringBuffer sBuffer = new StringBuffer();
                    sBuffer.append("显示的桌台：");
                    double scale = barMapView.getScale();

                    for (View view : markers) {

                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (params instanceof AnchorLayout.LayoutParams) {
                            AnchorLayout.LayoutParams anchorLayoutParams = (AnchorLayout.LayoutParams) params;
                            int scaledX = (int) (anchorLayoutParams.x * scale);
                            int scaledY = (int) (anchorLayoutParams.y * scale);
                            boolean inVisibleRect = isInVisibleRect(currViewport, scaledX, scaledY);
                            if (inVisibleRect)
                                count++;
                        }
                    }

                    System.out.println("visible count:" + count + sBuffer.toString());
                }
            }
        }
    }

    private boolean isInVisibleRect(Rect viewportRect, Rect childRect) {
        int centerX = childRect.centerX();
        int centerY = childRect.centerY();
        return viewportRect.contains(centerX, centerY);
    }

    private boolean isInVisibleRect(Rect viewportRect, int x, int y) {
        return viewportRect.contains(x, y);
    }

    private UserBase isUserChecked(User currUser) {
        // Linear search by member id; an id of 0 matches nothing and returns null.
        long mId = User.getUserMId(currUser);

        if (mId != 0) {
            for (int i = 0; i < checkUserBase.size(); i++) {
                UserBase baseUser = checkUserBase.get(i);
                long tempMid = baseUser.getmId();
                if (mId == tempMid) {
                    return baseUser;
                }
            }
        }
        return null;
    }

    private SensorManager mSensorManager;
    private Sensor mOrientationSensor;

    private void initSensorServices() {
        // The orientation sensor may be absent, leaving mOrientationSensor null; registSensor
        // checks this.
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registSensor() {
        if (mOrientationSensor != null) {
            // Game delay gives frequent enough updates for smooth rotation.
            mSensorManager.registerListener(mOrientationSensorEventListener, mOrientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregistSensor() {
        if (mOrientationSensorEventListener != null) {
            try {
                mSensorManager.unregisterListener(mOrientationSensorEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private boolean centerMyTable = false;

    private SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        float preDegress = 0;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        private float mTargetDirection;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Acts only in browsing mode while the fragment is visible and resumed, and only after
            // markers exist.
            if (BarTableSkyMapFragment.this.isVisible && BarTableSkyMapFragment.this.isResumed && !isTypeTableChoose && !isTypeUserChoose) {


                if (barMapView != null && myTableView != null) {
                    // values[0] is the azimuth in degrees; negating it turns the map against the
                    // device heading.
                    mTargetDirection = event.values[0] * -1.0f; // 方位角取反

                    for (View view : tableContainerList) {

                        int centerX = view.getWidth() / 2;
                        int centerY = view.getHeight() / 2;
                        view.setPivotX(centerX);
                        view.setPivotY(centerY);
                        // Containers turn opposite to their parent marker, so both rotations
                        // cancel and labels stay level while positions swing.
                        view.setRotation(-mTargetDirection);
                    }


                    int centXMTable = (int) (myTableView.getX() + myTableView.getWidth() / 2);
                    int centYMTable = (int) (myTableView.getY() + myTableView.getHeight() / 2);
                    MarkerManager markerManager = barMapView.getMarkerManager();
                    Set<View> markers = markerManager.getMarkers();
                    for (View view : markers) {
                        // Each marker's pivot is the own table's centre in that marker's
                        // coordinates, so the whole layout turns around the own table. Example:
                        // azimuth 90 rotates markers by -90 and containers by +90.
                        view.setPivotX(centXMTable - view.getX());
                        view.setPivotY(centYMTable - view.getY());
                        view.setRotation(mTargetDirection);
                        if (myTableView != null && view == myTableView) {
                            // Recentres once after a rebuild, then drops the flag.
                            if (centerMyTable)
                                barMapView.moveToMarker(myTableView);
                            centerMyTable = false;
                        }
                    }
                    preDegress = mTargetDirection;
                }
            }
        }

    };

    private BroadcastReceiver tableUpateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Seat-change messages arrive as a serializable extra under the same key as the
            // action.
            MessageCommandDataEntity newTableData = (MessageCommandDataEntity) intent.getSerializableExtra("Constant.KEY_NEW_TABLE_DATA");
            if(newTableData!=null){
                modifyTableData(newTableData);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The sensor starts here only after data has loaded, and only in browsing mode.
        barMapView.resume();
        if (!isTypeUserChoose&&!isTypeTableChoose&&tableResultEntity!=null) {
            registSensor();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported to the base class as becoming invisible.
        onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void onVisible() {

        LogUtil.e("星空图","onVisible");

        super.onVisible();

    }

    @Override
    protected void onInvisible() {

        LogUtil.e("星空图","onInvisible");
        super.onInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping clears map content and sensor updates; onStart resumes the map.
        barMapView.clear();
        unregistSensor();
    }

    private boolean isInOranize() {
        // False until a response reports membership.
        if (tableResultEntity != null) {
            Boolean in_org = tableResultEntity.getIn_org();
            if (in_org != null)
                return in_org;
        }

        return false;
    }

    public void modifyTableData(MessageCommandDataEntity newTableData) {
        if(  !isTableShowed && newTableData == null){

            return;
        }


        // Applies one member's seat change without a new request, by editing the member lists held
        // in the arc tags and rebuilding the affected arcs.
        Integer gender = newTableData.getGender();
        String headIco = newTableData.getHead_icon();
        Long m_id = newTableData.getM_id();
        Long new_d_id = newTableData.getNew_d_id();
        Long old_d_id = newTableData.getOld_d_id();
        String username = newTableData.getUsername();
        if (m_id == null || new_d_id == null || tableResultEntity == null) {
            return;
        }

        ArrayList<BarTableInfoEntity> tableList = tableResultEntity.getTableList();

        if (tableList == null) {
            return;
        }
        boolean needAdd = true;

        // A move to the same table changes nothing.
        if (new_d_id.equals(old_d_id)) {
            needAdd = false;
        }

        if (!needAdd) {

            return;
        } else {
            for (ArcLayout arcView : arcLayoutList) {
                BarTableInfoEntity tagTableInfo = (BarTableInfoEntity) arcView.getTag(R.id.key_msg_data);
                Integer icoSize = (Integer) arcView.getTag(R.id.key_msg_item);
                if (tagTableInfo == null || icoSize == null) {
                    continue;
                }

                Long arcTableId = tagTableInfo.getId();

                List<User> members = tagTableInfo.getMembers();
                if (members == null || arcTableId == null) {
                    continue;
                }


                boolean newReshow = false;

                // On the new table any earlier entry for the member is removed first, so a
                // repeated message does not duplicate the avatar.
                if (new_d_id.equals(arcTableId)) {
                    //如果是新的座位的
                    for (Iterator<User> iterator = members.iterator(); iterator.hasNext(); ) {
                        User user = iterator.next();
                        Long tempUid = User.getUserMId(user);
                        if (m_id.equals(tempUid)) {
                            iterator.remove();
                        }
                    }

                    User newUser = new User();
                    newUser.setGender(gender);
                    newUser.setHead_icon(headIco);
                    newUser.setM_id(m_id);
                    members.add(newUser);
                    newReshow = true;
                } else if (old_d_id != null && old_d_id.equals(arcTableId)) {
                    //人员离开指定座位
                    for (Iterator<User> iterator = members.iterator(); iterator.hasNext(); ) {
                        User user = iterator.next();
                        Long tempUid = User.getUserMId(user);
                        if (m_id.equals(tempUid)) {
                            iterator.remove();
                        }
                    }
                    newReshow = true;
                }

                if (!newReshow) {
                    continue;
                }

                int arcChildCount = arcView.getChildCount();
                System.out.println("删除前:"+headImgViewList.size());
                // Avatar views of a rebuilt arc must leave headImgViewList, or zoom changes would
                // keep touching detached views.
                for (int childIndex=0;childIndex<arcChildCount;childIndex++) {
                    View childView = arcView.getChildAt(childIndex);
                    headImgViewList.remove(childView);
                }
                System.out.println("删除后:"+headImgViewList.size());
                arcView.removeAllViews();
                showArcUserHead(arcView, tagTableInfo, icoSize);
            }
        }
    }

    private void showPopup(View parentView,int x,int y,BarTableInfoEntity barTable){

        // Popup with the table name at the given screen coordinates; tapping it warns when the
        // table id is -1.
        String tableName = StringUtils.doNullStr(barTable.getTable_name());
        final Long table_id = barTable.getId();

        View popview = LayoutInflater.from(context).inflate(R.layout.popup_text, null);
        TextView tv_name = (TextView) popview.findViewById(R.id.popup_text_name);
        TextView tvNum = (TextView) popview.findViewById(R.id.popup_text_num);
        ImageView ivIcon = (ImageView) popview.findViewById(R.id.popup_icon);
        popview.findViewById(R.id.layout_text);
        tv_name.setText(tableName);
        int height = popview.getMeasuredHeight();
        int width = popview.getMeasuredWidth();

        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        popview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (table_id == -1) {
                    ToastUtil.showShort(context, R.string.table_unable);
                }
            }
        });

        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY,x, y);

    }

    @Override
    public void onDetach() {
        // Undoes the onAttach registration and static handle, then destroys and nulls the map so
        // late callbacks skip marker work.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(tableUpateReceiver);
        super. onDetach();
        currSkyMapFragment = null;

        // 释放地图内存
        barMapView.destroy();
        barMapView = null;
        ButterKnife.reset(this);
    }

    View.OnClickListener markerCliker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Table taps need a saved login and membership; otherwise the login or scan dialog
            // appears.
            if (User.getSavedUser(context)) {
                if(!isInOranize()){
                    showScanDialog();
                }else{
                    BarTableInfoEntity barTable = (BarTableInfoEntity) v.getTag();
                    if (barTable != null) {

                        Long table_id = barTable.getId();
                        // An id of -1 marks an unusable table and clears any highlight reference.
                        if (table_id == -1) {
                            ToastUtil.showShort(context, R.string.table_unable);
                            preSeletedTableView = null;
                        } else if (isTypeTableChoose) {
                            // Table-choose mode restores the previous ball's colour with the same
                            // rules as addMarker, highlights this one and asks for confirmation.
                            if (preSeletedTableView != null) {
                                BarTableInfoEntity preTable = (BarTableInfoEntity) preSeletedTableView.getTag();
                                int resourceId;
                                if (myTable != null && preTable.getId().equals(myTable.getId()))
                                    resourceId = R.drawable.ball_yellow;
                                else if (preTable.getTable_type() == 1 || preTable.getTable_type() == 2)
                                    resourceId = R.drawable.ball_purple;
                                else
                                    resourceId = R.drawable.ball_red;
                                preSeletedTableView.setImageResource(resourceId);
                            }
                            preSeletedTableView = (ImageView) v;
                            if (preSeletedTableView != null) {
                                preSeletedTableView.setImageResource(R.drawable.ball_seleted);
                            }
                            showFunctionPop(v, table_id);
                        } else {
                            // Browsing mode stores the table statically and opens its detail with
                            // the whole response.
                            BarTableSkyMapFragment.selectedTable=barTable;
                            BarTableUserActivity.showTableDetail(context, barTable,tableResultEntity);
                        }
                    }
                }
            } else {
                NoLoginDialog.showNoLoginDialog(context);
            }
        }
    };

    private View.OnClickListener headClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CircleImageViewWithBottomTxt userImg = (CircleImageViewWithBottomTxt) v;
            User user = (User) v.getTag(R.id.skymap_headimg_key_userinfo);
            if (user == null) {
                return;
            }
            // User-choose mode toggles the member in checkUserBase and the check mark, then
            // refreshes the confirm label; browsing mode opens the member's profile.
            if (isTypeUserChoose) {
                long selectUserMId = User.getUserMId(user);
                UserBase userChecked = isUserChecked(user);
                if (userChecked != null) {
                    //取消选中，移除已选的该用户
                    for (Iterator<UserBase> iterator = checkUserBase.iterator(); iterator.hasNext(); ) {
                        UserBase userBase = iterator.next();
                        long getmId = userBase.getmId();
                        if (getmId == selectUserMId) {
                            iterator.remove();
                        }
                    }
                    userImg.setChecked(false);
                } else {
                    UserBase newChecked = new UserBase();
                    newChecked.setmId(User.getUserMId(user));
                    newChecked.setUserName(User.getUserName(user));
                    checkUserBase.add(newChecked);
                    userImg.setChecked(true);
                }
                updateRightButnState();
            } else {
                long uId = User.getUserMId(user);
                UserDetailActivity.startUserShowActivity(activity, uId);
            }
        }
    };

    /* 窗口上显示的内容*/
    private MarkerEventListener markerEventListener = new MarkerEventListener() {
        @Override
        public void onMarkerTap(View view, int x, int y) {
            // Reads the table from the view tag and shows the name popup at the tap position over
            // the root layout.
            BarTableInfoEntity barTable = (BarTableInfoEntity) view.getTag();
            if (barTable != null) {
                int[] location = new int[2];
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                view.getLocationOnScreen(location);
                MarkerManager markerManager = barMapView.getMarkerManager();
                markerManager.getChildViewPosition(view);
                view.getLocationInWindow(location);
                int locationX = location[0];
                int locationY = location[1];


                showPopup(rootView, x, y, barTable);
                Toast.makeText(context, "You tapped a pin", Toast.LENGTH_LONG).show();
            }
        }
    };
    @InjectView(R.id.rootLayout)
    View rootView;

    @InjectView(R.id.choose_hint)
    TextView chooseHint;



    /**
     * Organisation id from the last response, passed when creating a game; null before any
     * response.
     */
    Long organ_id;

}
