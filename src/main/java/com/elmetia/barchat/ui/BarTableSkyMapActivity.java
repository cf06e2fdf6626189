/*
 * Shows a bar's tables as a zoomable, compass-turned star map, and lets the user open a table,
 * start games or, in two choose modes, pick a table or a set of users and return them to the
 * caller. initView reads the QR code and table id from the intent, then requestBarData sends the
 * scan request. Its callback stores the response and calls resetData, which sizes the TileView,
 * centers the user's own table and adds a marker per table through addMarker and showArcUserHead.
 * Zoom events show or hide member heads at MIN_SHOW_HEAD_SCALE, the orientation sensor turns the
 * markers, and a local broadcast moves a member between tables through modifyTableData.
 */
package com.elmetia.barchat.ui;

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
import com.elmetia.barchat.ui.adventure.AdventureScreenActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.ClickAnimUtil;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AutoScaleTextView;
import com.elmetia.barchat.widget.CircleImageViewWithBottomTxt;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.RippleBackground;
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
 * Implements View.OnClickListener only for titleRightButn, which setListener wires up. Every other
 * button goes through the bound onButnClick.
 */
public class BarTableSkyMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The panel's enabled state doubles as an animation lock. It is disabled while a slide runs
     * and re-enabled when the slide ends, and both the open and the close path check it.
     */
    @InjectView(R.id.table_game_box_view) View gameBoxView;

    /**
     * The container is visible only while the panel is open or sliding, and a tap on it closes the
     * panel.
     */
    @InjectView(R.id.table_game_box_out_view) View gameBoxContainerView;
    @InjectView(R.id.table_activity_view) View activityView;

    @InjectView(R.id.tile_view)
    TileView barMapView;

    @InjectView(R.id.titlebar_back)
    ImageButton titleLeftButn;

    @InjectView(R.id.titlebar_right_tv)
    TextView tv_confirmTv;
    @InjectView(R.id.titlebar_right_noty_imgbutn)
    View notyButn;

    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    ImageButton titleRightButn;

    @InjectView(R.id.titlebar_title)
    TextView titleTv;
    @InjectView(R.id.title_logo_view)
    ImageView titleBarLogo;

    @InjectView(R.id.hint_first_show_playiv1)
    ImageView ivFirstShow1;

    @InjectView(R.id.hint_first_show_playiv2)
    ImageView ivFirstShow2;

    @InjectView(R.id.hint_first_show_playiv3)
    ImageView ivFirstShow3;

    @InjectView(R.id.hint_first_show_play)
    View FirstShowView;

    @InjectView(R.id.choose_hint)
    TextView chooseHint;

    @InjectView(R.id.rootLayout)
    View rootView;

    @InjectView(R.id.title_view)
    View titleView;

    /**
     * Intent extra keys read in initView. The QR code may be absent, and requestBarData then falls
     * back to the device location.
     */
    public static final String EXTRA_BAR_QRCODE_KEY = "BarTableSkyMapFragment.EXTRA_BAR_QRCODE_KEY";

    public static final String EXTRA_BAR_MANUAL_SCAN = "EXTRA_BAR_MANUAL_SCAN";
    private String qrCode;
    private boolean hasManual;
    /**
     * Organisation id of the user's own table from the last successful response. It is passed to
     * PunchGameCreateActivity and also cached under the key that the button handlers read.
     */
    Long organ_id;


    //用户的桌子
    public static final String EXTRA_USER_TABLE_ID = "EXTRA_USER_TABLE_ID";

    /**
     * Orientation sensor, or null when the device has none; registSensor then does nothing.
     */
    private Sensor mOrientationSensor;
    private SensorManager mSensorManager;

    PopupWindow popupWindow;
    /**
     * Ball image last highlighted in table-choose mode. It is set back to its normal color when
     * another ball is tapped.
     */
    private ImageView preSeletedTableView;


    public static BarTableSkyMapActivity BarTableMapAct;
    public static BarTableSkyMapActivity getInstance() {
        if (BarTableMapAct == null) {
            BarTableMapAct = new BarTableSkyMapActivity();
        }
        return BarTableMapAct;
    }

    /**
     * Tables from the last successful response. The list is replaced on each refresh, and
     * resetData reads it to place markers.
     */
    List<BarTableInfoEntity> datas = new ArrayList<>();
    /**
     * The whole last successful response. It stays null until one arrives, which keeps isInOranize
     * false and stops onStart from registering the sensor.
     */
    BarTableResultEntity tableResultEntity=null;


    /**
     * The user's own table from the response. It decides which ball is yellow, where the map is
     * centered and the point the markers rotate around.
     */
    private BarTableInfoEntity myTable = null;

    /**
     * False while a request runs or the map is being rebuilt. modifyTableData ignores updates
     * until resetData sets it back to true.
     */
    private boolean isTableShowed = false;

    /**
     * Both values are 1.0, so coordinates and sizes map one to one onto density pixels. resetData
     * applies the spacing value to distances and the size value to marker positions, and addMarker
     * applies the size value to the ball diameter.
     */
    private float objectSpaceScaleValue = 1.0f; //障碍物间隔比例
    private float objectBallSizeValue = 1.0f;   //障碍物大小比例

    /**
     * Zoom range given to the TileView. At MIN_SHOW_HEAD_SCALE and above, the member heads on each
     * table become visible and clickable.
     */
    private final double MAX_SCALE = 2;
    private final double MIN_SCALE = 0.55f;
    private final double MIN_SHOW_HEAD_SCALE = 1.4f;

    /**
     * Current zoom, kept up to date by onScaleChanged so that a rebuild in resetData restores it
     * instead of jumping back.
     */
    private double currScale=1;

    Animation rotateAnim;

    /**
     * Table id passed by the caller, or -1 when none is given. A given id starts the map at
     * MIN_SCALE and makes that table's marker ripple.
     */
    private long tableID;

    /**
     * Static field, set just before the table detail screen opens, so it outlives this activity
     * instance.
     */
    public static BarTableInfoEntity selectedTable;
    /**
     * The two choose modes. Table-choose returns a picked table id with RESULT_OK, and user-choose
     * returns a list of picked users. Both hide the normal title bar items and turn off sensor
     * rotation. initView reads them, so they must be set before it runs.
     */
    private boolean isTypeTableChoose = false;
    private boolean isTypeUserChoose=false;

    /**
     * Views built for the current map. resetData clears all three lists before adding markers, and
     * the zoom listener and the sensor listener walk through them.
     */
    private ArrayList<CircleImageViewWithBottomTxt> headImgViewList = new ArrayList<>();
    private ArrayList<ArcLayout> arcLayoutList = new ArrayList<>();
    private ArrayList<View> tableContainerList = new ArrayList<>();
    /**
     * Users picked in user-choose mode, matched by mId. The list is returned to the caller on
     * confirm.
     */
    private ArrayList<UserBase> checkUserBase = new ArrayList<>();

    private Random random = new Random();

    /**
     * Head count above which avatars shrink to fit; showArcUserHead scales each head by maxSum
     * divided by the member count.
     */
    private int maxSum = 8;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the map from a context that is not an activity.
     */
    public static void showSkyMap(Context mActivity, String qrCode, boolean byManual) {
        Intent intent = new Intent(mActivity, BarTableSkyMapActivity.class);
        intent.putExtra(EXTRA_BAR_QRCODE_KEY, qrCode);
        intent.putExtra(EXTRA_BAR_MANUAL_SCAN, byManual);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Same as the overload above, and also passes the table to highlight and to start zoomed out
     * on.
     */
    public static void showSkyMap(Context mActivity, String qrCode, boolean byManual, Long tableId) {
        Intent intent = new Intent(mActivity, BarTableSkyMapActivity.class);
        intent.putExtra(EXTRA_BAR_QRCODE_KEY, qrCode);
        intent.putExtra(EXTRA_BAR_MANUAL_SCAN, byManual);
        intent.putExtra(EXTRA_USER_TABLE_ID, tableId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Read by initView and by every later marker build, so it must be set before initView for the
     * title bar to match.
     */
    public void setChooseTableType(boolean isChooseType){
        isTypeTableChoose=isChooseType;
    }

    public void setChooseUserType(boolean isTypeUserChoose) {
        this.isTypeUserChoose = isTypeUserChoose;
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_table_map);
        ButterKnife.inject(this);
    }

    /**
     * Order matters here. The tile view and the loading dialog must exist before initBarTableData,
     * because the request shows mDialog and its callback draws on barMapView.
     */
    @Override
    public void initView() {
        hideScanNotiButn();

        qrCode = getIntent().getStringExtra(EXTRA_BAR_QRCODE_KEY);
        hasManual=getIntent().getBooleanExtra(EXTRA_BAR_MANUAL_SCAN,false);

        //用户桌子
        tableID = getIntent().getLongExtra(EXTRA_USER_TABLE_ID, -1);
        // A caller-supplied table id starts the map fully zoomed out.
        if(tableID!=-1){
            currScale=MIN_SCALE;
        }



        // Table-choose mode. The right image button is made visible again so the user can close
        // the picker without choosing.
        if(isTypeTableChoose){
            activityView.setVisibility(View.GONE);
            titleRightButn.setVisibility(View.GONE);
            titleTv.setText("");
            titleRightButn.setVisibility(View.VISIBLE);
            chooseHint.setVisibility(View.VISIBLE);
            notyButn.setVisibility(View.GONE);
            titleBarLogo.setVisibility(View.GONE);
        }else if(isTypeUserChoose){
            activityView.setVisibility(View.GONE);
            titleRightButn.setVisibility(View.GONE);
            titleTv.setText("");
            tv_confirmTv.setVisibility(View.VISIBLE);
            tv_confirmTv.setText("确定");
            tv_confirmTv.setEnabled(false);
            tv_confirmTv.setTextColor(Color.parseColor("#E63153"));
            titleTv.setTextColor(Color.parseColor("#E63153"));
            titleRightButn.setVisibility(View.VISIBLE);
            chooseHint.setVisibility(View.VISIBLE);
            chooseHint.setText("点击头像选择参与用户");
            notyButn.setVisibility(View.GONE);
            titleBarLogo.setVisibility(View.GONE);
        }else{
            chooseHint.setVisibility(View.GONE);
            titleTv.setText("");
            notyButn.setVisibility(View.GONE);
            titleRightButn.setVisibility(View.VISIBLE);
            titleRightButn.setImageResource(R.drawable.ico_game_box);
            titleBarLogo.setVisibility(View.VISIBLE);
        }

        // Avatar loading options. The default head for the gender is shown while loading, for an
        // empty URL and on failure.
        maleCicleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_male)  //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ico_head_default_male)          //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ico_head_default_male)                 //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                           //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                             //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                      //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)  //设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)           //设置图片的解码类型
                .build();                                       //构建完成

        femaleCicleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_female)  //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ico_head_default_female)          //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ico_head_default_female)                 //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                           //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                             //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                      //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)  //设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)           //设置图片的解码类型
                .build();

        initTileView();
        mDialog = new LoadingDialog(mActivity);

        titleLeftButn.setVisibility(View.VISIBLE);
        initFirstShowPlay();
        // Passing false means an empty QR code goes straight to the location-based request rather
        // than to the scan prompt.
        initBarTableData(false);

        // Only looks up the sensor here; it is registered in resetData once the tables are drawn.
        initSensorServices();

        // The game box starts hidden, and the title bar button opens it.
        gameBoxView.setVisibility(View.GONE);
        gameBoxContainerView.setVisibility(View.GONE);
    }

    /**
     * Single handler for the bound buttons. Most game entries first close the game box and then
     * require a saved login. The organisation-only features also need a cached organ id other than
     * "1" and a true in_org flag, otherwise they show the scan prompt.
     */
    @OnClick({R.id.map_game_floatingbottle_btn,
            R.id.map_game_start_btn,
            R.id.table_game_box_out_view,
            R.id.map_tantan_butn,
            R.id.map_adventure_butn,
            R.id.map_today_top,
            R.id.titlebar_back,
            R.id.titlebar_right_tv,
            R.id.title_logo_view, R.id.skymap_refresh_butn})
    void onButnClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back: //退出
                finish();
                break;

            case R.id.map_game_floatingbottle_btn:   //漂流瓶
                MeteorVaseActivity.showMeteor(mActivity);
                break;


            case R.id.table_game_box_out_view:
                closeGameBox();
                break;

            case R.id.map_game_start_btn:

                closeGameBox();
                // A false result from getSavedUser leads to the no-login dialog instead of the
                // game screen.
                if (User.getSavedUser(mActivity)) {
                    PunchGameCreateActivity.showCreateGame(mActivity, organ_id);
                } else {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }

                break;

            case R.id.map_tantan_butn:
                closeGameBox();

                if(User.getSavedUser(mActivity)) {
                    String organId = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
                    // An empty or "1" cached organ id, or an in_org flag that is not true in the
                    // last response, counts as not seated, and the scan prompt opens.
                    if (TextUtils.isEmpty(organId) || organId.equals("1") || !isInOranize()) {
                        showScanDialog();
                    } else {
                        Intent t = new Intent(mActivity, TanTanActivity.class);
                        startActivity(t);
                    }
                }else{
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
                break;

            case R.id.map_adventure_butn:
                closeGameBox();

                if(User.getSavedUser(mActivity)) {
                    String organId = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
                    if (TextUtils.isEmpty(organId) || organId.equals("1") || !isInOranize()) {
                        showScanDialog();
                    } else {
                        Intent intent = new Intent(view.getContext(), AdventureScreenActivity.class);
                        startActivity(intent);
                    }

                }else{
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }

                break;

            case R.id.map_today_top:
                closeGameBox(); //  排行榜

                // Unlike the cases above, the organ id is read before the login check, but the
                // outcome is the same.
                String organId = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
                if (User.getSavedUser(mActivity)) {
                    if( TextUtils.isEmpty(organId) || organId.equals("1") || !isInOranize()){
                        showScanDialog();

                    }else {
                        TodayTopActivity.showTodyTop(mActivity);//排行榜
                    }
                }else{
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }

                break;

            // The logo acts exactly like the leaderboard button, except that it leaves the game
            // box as it is.
            case R.id.title_logo_view: //顶部logo按钮
                String organ_Id = ACache.get(mActivity).getAsString("PunchAdpoleGameActivity.organ_id");
                if (User.getSavedUser(mActivity)) {
                    if( TextUtils.isEmpty(organ_Id) || organ_Id.equals("1") || !isInOranize()){
                        showScanDialog();

                    }else {
                        TodayTopActivity.showTodyTop(mActivity);//排行榜
                    }
                }else{
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
                break;

            case R.id.titlebar_right_tv: //打分确定
                // User-choose confirm. The picked list is returned under the given key with result
                // code 1, which is not RESULT_OK (-1), and then the screen finishes.
                boolean canConfirm = (checkUserBase != null && !checkUserBase.isEmpty());

                if (!canConfirm) {
                    ToastUtil.showShort(mActivity, "您还未选择参与者哦");
                } else {
                    //返回选中的用户数据
                    Intent intent = new Intent();
                    intent.putExtra("TodayTopActivity.KEY_CHOOSE_EXTRA", checkUserBase);
                    mActivity.setResult(1, intent);
                    mActivity.finish();
                }

                break;
            case R.id.skymap_refresh_butn: //刷新
                // A second request is skipped while one is already running, but the button
                // animation plays either way.
                if(!refreshing){
                    initBarTableData(true);
                }
                ClickAnimUtil.startButnAnim(view,0.5f);
                break;

            default:
                break;
        }
    }

    /**
     * Reuses the no-login dialog layout with the right button and the divider hidden. The left
     * button opens the scan tab, and both it and the close view dismiss the dialog.
     */
    private void showScanDialog() {
        final Dialog stateDialog = new Dialog(mActivity, R.style.dialog);
        View dialogContent = LayoutInflater.from(mActivity).inflate(R.layout.dialog_nologin_layout, null);
        stateDialog.setContentView(dialogContent);

        ImageView icoView = (ImageView) dialogContent.findViewById(R.id.dialog_nologin_img);
        TextView textView = (TextView) dialogContent.findViewById(R.id.dialog_nologin_text);
        Button startButn = (Button) dialogContent.findViewById(R.id.dialog_left_butn);

        View divider = dialogContent.findViewById(R.id.dialog_divider);
        View rightButn = dialogContent.findViewById(R.id.dialog_right_butn);
        View closeView = dialogContent.findViewById(R.id.dialog_nologin_dimss);

        icoView.setImageResource(R.drawable.ico_dialog_scan);
        textView.setText("纳尼，你还没扫码入桌？\n点击右上角扫一扫，快来~");
        startButn.setText("扫一扫");

        divider.setVisibility(View.GONE);
        rightButn.setVisibility(View.GONE);

        View.OnClickListener butnClikcer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_left_butn:
                        UIHelper.showScanTab(mActivity,false);
                        stateDialog.dismiss();
                        break;
                    case R.id.dialog_nologin_dimss:
                        stateDialog.dismiss();
                        break;
                }
            }
        };

        startButn.setOnClickListener(butnClikcer);
        closeView.setOnClickListener(butnClikcer);
        stateDialog.show();


    }



    /**
     * Slides the open panel up and returns whether it was open. It does nothing while a slide is
     * running, because the panel is disabled then. The container stays visible during the 200 ms
     * slide-out, and both views are hidden only when the animation ends.
     */
    private boolean closeGameBox() {
        boolean boxIsShow = gameBoxView.isEnabled() && gameBoxView.getVisibility() == View.VISIBLE;
        if (boxIsShow) {

            gameBoxContainerView.setVisibility(View.VISIBLE);
            gameBoxView.setEnabled(false);
            titleRightButn.setImageResource(R.drawable.ico_game_box);

            YoYo.with(Techniques.SlideOutUp).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {

                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    // Re-enabling at the end allows the next open or close.
                    gameBoxView.setEnabled(true);
                    gameBoxView.setVisibility(View.GONE);
                    gameBoxContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            }).duration(200).playOn(gameBoxView);
        }

        return boxIsShow;
    }

    /**
     * Enables confirm only when at least one user is picked, and puts the count in brackets. For
     * example, three picks end the label with (3), and no picks show (0).
     */
    public void updateRightButnState() {

        boolean canConfirm = (checkUserBase != null && !checkUserBase.isEmpty());

        tv_confirmTv.setEnabled(canConfirm);
        tv_confirmTv.setText("确定(" + (canConfirm ? checkUserBase.size() : 0) + ")");
    }

    /**
     * 请求桌子信息
     */
    private void initBarTableData(boolean autoScanData) {

        // The scan prompt appears only when autoScanData is set, there is no QR code and the last
        // response says the user is in an organisation. Every other case requests data with the
        // current QR code, which may be empty.
        ACache.get(mActivity).getAsString("Main.barScanIdKey");

        //没有二维码时提示扫码入桌,否则请求桌子数据
        if (TextUtils.isEmpty(qrCode) && autoScanData && isInOranize()) {
            showScanDialog();
        } else {
            onGetQRCoe(qrCode, hasManual);
        }

    }

    /**
     * Preference key set the first time the play guide is shown.
     */
    private static final String HINT_ISFIRST_PLAY1 = "HINT_ISFIRST_PLAY";
    // 游戏说明
    private void initFirstShowPlay() {

        // Shows a three-step play guide once per install, and only to logged-in users. Each tap
        // hides the current image and shows the next one, and the third tap closes the overlay.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The flag is written as soon as the guide is shown, so leaving partway through still
        // counts as seen.
        if (preferences.getBoolean(HINT_ISFIRST_PLAY1, false) || !User.getSavedUser(mActivity)) {
            FirstShowView.setVisibility(View.GONE);
        }

        else {
            FirstShowView.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(HINT_ISFIRST_PLAY1, true);
            editor.commit();
        }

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
                //只显示一次
                if(!preferences.getBoolean("isfirstcenter",false) && User.getSavedUser(mActivity)){
                      // Records a separate flag once a logged-in user dismisses the last step. The
                      // guide itself is gated only by HINT_ISFIRST_PLAY1.
                      SharedPreferences.Editor editor = preferences.edit();
                      editor.putBoolean("isfirstcenter",true);
                      editor.commit();
                }
            }
        });
    }


    /**
     * Dialog offering to open UserInfoActivity. The left button only dismisses it, and the right
     * button starts that screen and then dismisses.
     */
    private void showUserGuide() {

        final Dialog builder = new Dialog(mActivity, R.style.dialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_user_center_show,null);
        builder.setContentView(view);

        view.findViewById(R.id.dialog_left_butn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        builder.dismiss();
                    }
                });


        View btnDimss = view.findViewById(R.id.dialog_right_butn);
        btnDimss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(),
                                UserInfoActivity.class);
                        startActivity(intent);
                        builder.dismiss();

                    }
                });

        builder.show();
    }

    /**
     * 请求到二维码
     *
     * @param qrcodeId qrCode数据
     * @param manuaWithDismssButn 是否手动扫码
     */
    public void onGetQRCoe(final String qrcodeId,boolean manuaWithDismssButn) {


            // Entry point for a new or repeated QR code. It stores the code, drops a pending
            // location receiver once a code is known, and then always sends a request.
            this.qrCode = qrcodeId;
            // With a QR code the request no longer needs a location, so the one-shot receiver is
            // removed. An exception from unregistering is caught and printed.
            if(!TextUtils.isEmpty(qrCode)&& locationReceiver!=null){
                try {
                    mActivity.unregisterReceiver(locationReceiver);
                }catch (Exception e){
                    e.printStackTrace();
                }
                locationReceiver=null;
            }
        requestBarData(qrcodeId, manuaWithDismssButn);
    }


    /**
     * Sets the map up as a canvas for markers only.
     */
    private void initTileView() {

        //不加载图块,只显示标记
        BitmapDecoder bitmapDecoder = new BitmapDecoder() {
            @Override
            public Bitmap decode(String bitmapAssetPath, Context context) {
                // Returning null for every tile means no background bitmaps are drawn.
                return null;
            }
        };

        barMapView.setDecoder(bitmapDecoder);
        // The negative half anchors shift each marker by half its width and height, so its center
        // lands on the given coordinate.
        barMapView.setMarkerAnchorPoints(-0.5f, -0.5f);
        // Scale-to-fit is off, so only setScale and setScaleLimits decide the zoom.
        barMapView.setScaleToFit(false);
    }

    /**
     * Builds one table marker: a colored ball sized from the table, a name that fits the ball, a
     * loading flash, a choose hint and an ArcLayout of member heads. It then places the marker at
     * x, y and records its views in the shared lists.
     */
    private void addMarker(BarTableInfoEntity barTable, double x, double y, float density) {

        if (barTable != null) {
            Long tid = barTable.getId();
            String plate = StringUtils.doNullStr(barTable.getTable_name());
            int imgResId = 0;

            boolean isMyTable = false;
            Integer table_type=barTable.getTable_type();
            // Color rule, repeated in markerCliker: yellow for the user's own table, purple for
            // table type 1 or 2, and red otherwise.
            if (myTable != null && tid.equals(myTable.getId())) {
                imgResId = R.drawable.ball_yellow;
                isMyTable = true;
            } else {

                if(table_type==1 || table_type==2){
                    imgResId = R.drawable.ball_purple;
                }else {
                    imgResId = R.drawable.ball_red;
                }
            }

            // The size is the larger of width and length. Missing values count as 0, and a result
            // of 0 falls back to the radius field.
            double dwidth = barTable.getTable_width() == null ? 0 : barTable.getTable_width();

            double dlength = barTable.getTable_length() == null ? 0 : barTable.getTable_length();
            double accuMax = dwidth > dlength ? dwidth : dlength;

            int width = (int) accuMax;

            if (width == 0) {
                Integer radius = barTable.getRadius();
                if (radius != null) {
                    width = radius;
                }
            }

            // Ball diameter in pixels. For example, density 2, width 30 and size scale 1 give 2 *
            // 30 * 1 * 2 = 120. The name box is then 80 wide and 120 high, and the flash is 60 by
            // 60.
            int radius = (int) (density * width * objectBallSizeValue * 2);

            View markerContianer = LayoutInflater.from(mActivity).inflate(R.layout.bar_table_lable_with_head_icos_layout, null);

            View containerView = markerContianer.findViewById(R.id.bar_table_container);
            RippleBackground rippleAnimView = (RippleBackground) markerContianer.findViewById(R.id.bar_table_ripple);

            // Ripples play only when a table id was passed in, and then both that table and the
            // user's own table ripple.
            if(tableID!=-1){
                if(tid.equals(tableID)){
                    rippleAnimView.startRippleAnimation();
                }
                if(isMyTable){
                    rippleAnimView.startRippleAnimation();
                }
            }
            ImageView ballView = ButterKnife.findById(markerContianer, R.id.table_ico);
            View hintChooseView = ButterKnife.findById(markerContianer, R.id.table_ico_choose_hint);

            ViewGroup.LayoutParams lp = ballView.getLayoutParams();
            lp.width = radius;
            lp.height = radius;

            ballView.setImageResource(imgResId);

            //自动分割文字
            AutoScaleTextView autoScaleTextView = ButterKnife.findById(markerContianer, R.id.table_plate_view);

            ViewGroup.LayoutParams lparams = autoScaleTextView.getLayoutParams();
            lparams.width = radius * 2 / 3;
            lparams.height = radius;
            autoScaleTextView.setLayoutParams(lparams);
            autoScaleTextView.invalidate();

            ImageView mIvFlash = ButterKnife.findById(markerContianer, R.id.table_plate_probar);
            ViewGroup.LayoutParams flashParams = mIvFlash.getLayoutParams();

            // The flash image's drawable must be an AnimationDrawable, because this cast fails
            // otherwise.
            AnimationDrawable aDrawable = (AnimationDrawable) mIvFlash.getDrawable();
            flashParams.width = radius / 2;
            flashParams.height = radius / 2;
            mIvFlash.setLayoutParams(flashParams);
            mIvFlash.invalidate();

            // In table-choose mode a hint bounces 3 px up and down, reversing every 500 ms, with
            // no end.
            if (!isTypeTableChoose) {
                hintChooseView.setVisibility(View.GONE);
            } else {
                hintChooseView.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -3, 3);
                translateAnimation.setDuration(500);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                translateAnimation.setRepeatCount(Animation.INFINITE);
                hintChooseView.startAnimation(translateAnimation);
            }
            ArcLayout mArcLayout = ButterKnife.findById(markerContianer, R.id.arc_layout);

            arcLayoutList.add(mArcLayout);

            // Uses the same threshold as the zoom listener, so markers built while zoomed in show
            // their heads at once.
            boolean needShowUsers = currScale >= MIN_SHOW_HEAD_SCALE;

            List<User> users = barTable.getMembers();

            // The flash plays only when the table has members and their heads are hidden.
            if (users.isEmpty() || needShowUsers) {
                aDrawable.stop();
                mIvFlash.setVisibility(View.GONE);
            } else {
                mIvFlash.setVisibility(View.VISIBLE);
                aDrawable.start();
            }

            mArcLayout.setVisibility(needShowUsers ? View.VISIBLE : View.INVISIBLE);

            // The table and radius stay on the arc, so modifyTableData can rebuild its heads later
            // without the marker.
            mArcLayout.setTag(R.id.key_msg_data, barTable);
            mArcLayout.setTag(R.id.key_msg_item, radius);

            // Table-choose mode skips the heads entirely.
            if (!isTypeTableChoose) {
                showArcUserHead(mArcLayout, barTable, radius);
            }
            TextView tv_plate = ButterKnife.findById(markerContianer, R.id.table_plate_view);
            tv_plate.setText(plate);

            // The container's tag is the arc, not the table; the ball carries the table for
            // markerCliker.
            markerContianer.setTag(mArcLayout);

            ballView.setTag(barTable);
            // In user-choose mode the balls get no listener, so only the heads respond to taps.
            if (!isTypeUserChoose) {
                ballView.setOnClickListener(markerCliker);
            }

            // Kept so the map can be centered on this marker and so the sensor listener can rotate
            // around its center.
            if (isMyTable) {
                this.myTableView = markerContianer;
            }

            barMapView.addMarker(markerContianer, x, y);

            tableContainerList.add(containerView);
        }

    }

    DisplayImageOptions maleCicleOptions;
    DisplayImageOptions femaleCicleOptions;

    /**
     * Fills an arc with one avatar for each valid member, sized to fit the ball, and adds each one
     * to headImgViewList. It returns early when the member list is null or empty.
     */
    private void showArcUserHead(ArcLayout mArcLayout, BarTableInfoEntity barTable, int radius) {

        List<User> users = barTable.getMembers();

        if (users == null || users.isEmpty()) {
            return;
        }


        // Worked example: radius 170 gives heads of 170 * 5 / 17 = 50 px. With 10 members, more
        // than maxSum 8, they shrink by 0.8 to 40 px, and the axis radius becomes 85 - 20 = 65.
        int baseRadius = (int) (radius * (5.0f / 17.0f));

        int userSize = users.size();

        int imgW = baseRadius;

        //人数超过上限时按比例缩小头像
        if (userSize > maxSum) {
            float value = maxSum * 1.0f / userSize;
            imgW = (int) (imgW * value);
        }

        int axisRaius = radius / 2 - imgW / 2;
        mArcLayout.setAxisRadius(axisRaius);

        // Clears any earlier heads so a rebuild does not stack avatars.
        mArcLayout.removeAllViews();

        boolean hasCurrUser = false;
        long sysUserId = User.getCurrUserId();

        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);

            if (user == null) {
                continue;
            }
            long tempUserId = User.getUserMId(user);

            // Members whose mId is 0 are skipped. The current user is matched only when the
            // logged-in id is not 0.
            if (tempUserId == DEFAULT_M_UID) {
                continue;
            }


            boolean isCurrUser = false;
            if (sysUserId != DEFAULT_M_UID) {
                isCurrUser = (tempUserId == sysUserId);
                if (isCurrUser) {
                    hasCurrUser = true;
                }

            }

            CircleImageViewWithBottomTxt userImg = new CircleImageViewWithBottomTxt(mActivity);
            userImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            boolean isFemale = User.isFemale(user);
            userImg.setImageResource(isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
            // Border color: yellow for the current user, pink for a female member and blue
            // otherwise.
            userImg.setOutBorderColor(isCurrUser ? colorMySelfCicle : isFemale ? colorFemaleCicle : colorMaleCicle, 1.5f);

            boolean needShowUsers = currScale >= MIN_SHOW_HEAD_SCALE;
            // Below MIN_SHOW_HEAD_SCALE a head is hidden and has no listener; onScaleChanged turns
            // both on later.
            userImg.setVisibility(needShowUsers ? View.VISIBLE : View.GONE);
            userImg.setOnClickListener(needShowUsers ? headClicker : null);

            ArcLayout.LayoutParams liParams = new ArcLayout.LayoutParams(imgW, imgW);
            userImg.setLayoutParams(liParams);

            mArcLayout.addView(userImg);
            userImg.setTag(R.id.skymap_headimg_key_userinfo, user);

            // In user-choose mode the checked state comes from checkUserBase, so a rebuild keeps
            // the picks.
            if (isTypeUserChoose) {
                tempUserId = User.getUserMId(user);
                UserBase userBase = isUserChecked(user);
                userImg.setChecked(userBase != null);
            }

            headImgViewList.add(userImg);

            // The current user's head gets a fixed view id.
            if (isCurrUser) {
                userImg.setId(R.id.skymap_myself);
            }

            String headUrl = User.appendHeandPrifix(user.getHead_icon());

            // The loader sets a flag tag recording whether the avatar loaded, and onScaleChanged
            // reloads heads whose flag is missing or false.
            ImageLoader.getInstance().displayImage(headUrl, userImg, isFemale ? femaleCicleOptions : maleCicleOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    System.out.println("头像加载开始：" + imageUri);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String mailMsg = "";
                    if (failReason != null) {
                        Throwable cause = failReason.getCause();
                        if (cause != null) {
                            mailMsg = StringUtils.doNullStr(cause.getMessage());
                        }
                    }
                    System.out.println("头像加载失败：" + imageUri + "," + "失败原因：" + mailMsg);
                    view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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

        // When the current user sits at this table, the arc background is made transparent.
        if (hasCurrUser) {
            mArcLayout.setBackgroundColor(Color.TRANSPARENT);
            mArcLayout.invalidate();
        }

    }


    /**
     * Table-choose confirmation popup shown above the tapped ball. Confirm returns the table id
     * with RESULT_OK and finishes, while cancel only dismisses.
     */
    private void showFunctionPop(View bottomView, Long tid) {


        View tipsPopuContianre = LayoutInflater.from(mActivity).inflate(R.layout.table_choose_confirm_dialog_layout, null);

        Context context = bottomView.getContext();

        int popuw = ScreenUtils.dp2px(context, 150);
        int poptuh = ScreenUtils.dp2px(context, 85);

        final PopupWindow popupWindow = new PopupWindow(tipsPopuContianre, popuw, poptuh);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        Button cancleButn = ButterKnife.findById(tipsPopuContianre, R.id.table_choose_cancle);
        Button confirmButn = ButterKnife.findById(tipsPopuContianre, R.id.table_choose_confirm);

        // The id rides on the confirm button's tag so the shared listener can read it.
        confirmButn.setTag(tid);

        View.OnClickListener butnCliker = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Either button closes the popup before acting.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.table_choose_cancle:
                        break;

                    case R.id.table_choose_confirm:
                        Long tId = (Long) v.getTag();
                        if (tId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("PunchGameSuccessActivity.RESULT_EXTRA_KEY", tId);
                            mActivity.setResult(mActivity.RESULT_OK, intent);

                            mActivity.finish();
                        }
                        break;
                }
            }
        };

        cancleButn.setOnClickListener(butnCliker);

        confirmButn.setOnClickListener(butnCliker);
        int parentWidth = bottomView.getMeasuredWidth();
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // Centers the popup over the ball and places it just above it. For example, at density 2
        // the popup is 300 by 170 px, so a 100 px ball at x 300, y 900 gives x = 300 + 50 - 150 =
        // 200 and y = 900 - 170 = 730.
        popupWindow.showAtLocation(bottomView, Gravity.NO_GRAVITY, x + parentWidth / 2 - popuw / 2, y - poptuh);
    }

    /**
     * Avatar border colors for male members, female members and the current user.
     */
    private int colorMaleCicle = Color.parseColor("#6595EA");
    private int colorFemaleCicle = Color.parseColor("#FE71A9");
    private int colorMySelfCicle = Color.parseColor("#FAE373");
    /**
     * Created in initView before the first request, which shows it and dismisses it on response.
     */
    LoadingDialog mDialog;

    /**
     * Ball tap handler. It requires a login and then membership of an organisation, and shows the
     * scan prompt otherwise. A table id of -1 only shows a toast and clears the previous pick.
     */
    View.OnClickListener markerCliker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(User.getSavedUser(mActivity)){
                //还没有扫码入桌
            if (!isInOranize()) {
                showScanDialog();
            } else {
                BarTableInfoEntity barTable = (BarTableInfoEntity) v.getTag();
                if (barTable != null) {
                    Long table_id = barTable.getId();

                    if (table_id == -1) {
                        ToastUtil.showShort(mActivity, R.string.table_unable);
                        preSeletedTableView = null;
                    } else {

                        // Normal mode: keeps the table in the static field and opens its detail
                        // screen together with the full response.
                        if (!isTypeTableChoose) {
                            selectedTable = barTable;
                            BarTableUserActivity.showTableDetail(mActivity, barTable, tableResultEntity);
                        } else {

                            // Table-choose mode: gives the previously picked ball back its color
                            // by the same rule as addMarker, highlights this ball and asks for
                            // confirmation.
                            if (preSeletedTableView != null) {
                                int resId;
                                BarTableInfoEntity preTable = (BarTableInfoEntity) preSeletedTableView.getTag();
                                Integer preType = preTable.getTable_type();
                                if (myTable != null && preTable.getId().equals(myTable.getId())) {
                                    resId = R.drawable.ball_yellow;
                                } else if (preType == 1 || preType == 2) {
                                    resId = R.drawable.ball_purple;
                                } else {
                                    resId = R.drawable.ball_red;
                                }
                                preSeletedTableView.setImageResource(resId);
                            }

                            preSeletedTableView = (ImageView) v;
                            if (preSeletedTableView != null) {
                                preSeletedTableView.setImageResource(R.drawable.ball_seleted);
                            }
                            showFunctionPop(v, table_id);
                        }
                    }
                }
            }
            }else{
                NoLoginDialog.showNoLoginDialog(mActivity);
            }
        }
    };

    private MarkerEventListener markerEventListener = new MarkerEventListener() {
        @Override
        public void onMarkerTap(View v, int x, int y) {

            BarTableInfoEntity barTable = (BarTableInfoEntity) v.getTag();

            if (barTable != null) {

                int[] location = new int[2];

                ViewGroup.LayoutParams lp = v.getLayoutParams();
                v.getLocationOnScreen(location);

                MarkerManager markManager = barMapView.getMarkerManager();
                markManager.getChildViewPosition(v);

                v.getLocationInWindow(location);
                int vx = location[0];
                int vy = location[1];

                showPopup(rootView, x, y, barTable);

                Toast.makeText(mActivity, "You tapped a pin", Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Only the right image button uses the activity's own onClick; ButterKnife binds the rest.
     */
    @Override
    public void setListener() {
        titleRightButn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.titlebar_right_imgbutn_default_scan:
                ClickAnimUtil.startButnAnim(v,0.5f);

                // In either choose mode the right button closes the picker without setting a
                // result.
                if (isTypeTableChoose || isTypeUserChoose) {
                    mActivity.finish();
                } else {

                    // A visible box closes. A hidden box opens only when no slide is holding the
                    // lock.
                    if (gameBoxView.getVisibility() == View.VISIBLE) {
                        closeGameBox();
                    } else {

                        if (gameBoxView.isEnabled()) {
                            // Takes the lock for the 200 ms slide-in; onAnimationEnd releases it.
                            gameBoxView.setEnabled(false);
                            gameBoxContainerView.setVisibility(View.VISIBLE);

                            gameBoxView.setVisibility(View.VISIBLE);
                            titleRightButn.setImageResource(R.drawable.ico_game_box);

                            YoYo.with(Techniques.SlideInDown).duration(200).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator arg0) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animator arg0) {
                                    gameBoxView.setEnabled(true);
                                }

                                @Override
                                public void onAnimationCancel(Animator arg0) {

                                }
                            }).playOn(gameBoxView);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An mId of this value is treated as no user, so such members are skipped and never match a
     * pick.
     */
    private static final int DEFAULT_M_UID = 0;

    private boolean needQueryLocationBar = true;

    private boolean refreshing = false;

    /**
     * Builds the scan request and sends it. Without a QR code it needs a known location; otherwise
     * it waits for the location broadcast and returns. The callback stores the response, caches
     * the QR code and organ id for 12 hours each, and rebuilds the map.
     */
    public void requestBarData(final String qrcodeId,boolean isMaunal) {
        final long startMs = System.currentTimeMillis();


        // Blocks modifyTableData until the rebuild finishes.
        isTableShowed = false;

        // Moves the view back to the previous own table while the new data loads.
        if(myTableView!=null){
            barMapView.moveToMarker(myTableView);
        }
        // The refresh button is ignored while this is true. The response callback sets it back to
        // false, or the early return below when no location is known.
        refreshing=true;
        TableScanRequestEntity requestEntity = new TableScanRequestEntity();
        User user = User.getCachedCurrUser();
        requestEntity.setIs_manual_scan(isMaunal);

        // Sends the current own table id when one is known.
        if(myTable!=null){
            Long d_id = myTable.getId();

            requestEntity.setD_id(d_id);
        }
        // An empty string and the text "null" both mean no QR code. The request then searches by
        // location and sets has_scan to false.
        if (TextUtils.isEmpty(qrcodeId) || qrcodeId.equalsIgnoreCase("null")) {

            if (Appdatas.location == null) {
                needQueryLocationBar = true;
                refreshing = false;

                registLocationListener();

                ToastUtil.showShort(mActivity, "未获取到酒吧信息和位置信息");
                return;
            } else {
                requestEntity.setLat(Appdatas.location.getLatitude());
                requestEntity.setLon(Appdatas.location.getLongitude());
                requestEntity.setHas_scan(false);
                requestEntity.setM_id(User.getUserMId(user));
            }

        } else {
            requestEntity.setQRCode(qrcodeId);
            requestEntity.setHas_scan(true);
            requestEntity.setM_id(User.getUserMId(user));
        }

        // The location is added in both branches whenever it is known.
        if(Appdatas.location!=null) {
            requestEntity.setLat(Appdatas.location.getLatitude());
            requestEntity.setLon(Appdatas.location.getLongitude());
        }
        mDialog.show();
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object req) {
                // Cleared first, so even a failed response lets the refresh button try again.
                refreshing=false;
                needQueryLocationBar=false;
                System.out.println(result);

                mDialog.dismiss();

                NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);

                if (NetResultDataEntity.isSuccess(dataResultEntity)) {
                    BarTableResultEntity barTableListResultEntity = NetResultDataEntity.parseResultObject(dataResultEntity, BarTableResultEntity.class);

                    if (barTableListResultEntity != null) {
                        System.out.println("请求星空图成功 用时" + (System.currentTimeMillis() - startMs) + "ms");
                        tableResultEntity = barTableListResultEntity;
                        List<BarTableInfoEntity> barTables = barTableListResultEntity.getTableList();
                        BarTableSkyMapActivity.this.myTable = barTableListResultEntity.getMyTable();
                        // Publishes the own table and its id in Appdatas.
                        Appdatas.MYTABLE_ID = BarTableSkyMapActivity.this.myTable.getId();

                        Appdatas.MYTABLE= BarTableSkyMapActivity.this.myTable;

                        datas.clear();
                        datas.addAll(barTables);

                        // Only a real QR code is cached, for 60 * 60 * 12 = 43200 seconds, which
                        // is 12 hours.
                        if (!TextUtils.isEmpty(qrcodeId) && !qrcodeId.equalsIgnoreCase("null")) {

                            ACache aCace = ACache.get(mActivity);
                            //保存12小时
                            int saveTime = 60 * 60 * 12;
                            aCace.put("Main.barScanIdKey", qrcodeId, saveTime);
                        }
                        // onButnClick checks this cached organ id before opening the
                        // organisation-only features.
                        organ_id = BarTableSkyMapActivity.this.myTable.getOrgan_id();
                        //缓存的organ_id
                        if (organ_id != null) {
                            ACache aCache = ACache.get(BarTableSkyMapActivity.this.mActivity);
                            int secCount = 60 * 60 * 12;
                            aCache.put("PunchAdpoleGameActivity.organ_id", BarTableSkyMapActivity.this.organ_id.toString(), secCount);
                        }

                        // barMapView is null after onDestroy, so a late response skips the
                        // rebuild.
                        if (barMapView != null) {
                            resetData();
                        }
                    } else {
                        ToastUtil.showShort(mActivity, getString(R.string.failed_get_table_info));
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(dataResultEntity);
                    ToastUtil.showShort(mActivity, errorMsg);
                }
            }
        };

        NetRequests.requestTableInfov8(mActivity, requestEntity, resultProcessor);
    }

    /**
     * One-shot receiver that waits for a location when no QR code is known; it is null when none
     * is pending.
     */
    private BroadcastReceiver locationReceiver;
    /**
     * Replaces any pending receiver, so at most one is registered at a time.
     */
    private void registLocationListener() {
        if (locationReceiver != null) {
            try {
                mActivity.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                 // Clears and unregisters itself before retrying, so a second broadcast does not
                 // start another request.
                 locationReceiver=null;
                try {
                    mActivity.unregisterReceiver(this);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Retries with the current QR code. With none, requestBarData uses
                // Appdatas.location if it is now set.
                onGetQRCoe(qrCode,false);
            }
        };

        IntentFilter filter=new IntentFilter();
        // The receiver is registered with the context itself, not through LocalBroadcastManager,
        // and listens for this action string.
        filter.addAction("Constant.ACTION_GET_CURRENT_LOCATION");
        mActivity.registerReceiver(locationReceiver,filter);
    }

    /**
     * Unregisters both receivers, destroys the tile view and sets it to null, then clears the
     * bound fields. Callbacks that arrive later must check barMapView for null.
     */
    @Override
    public void onDestroy() {

        if(locationReceiver!=null){
            try {
                mActivity.unregisterReceiver(locationReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
            locationReceiver=null;
        }

        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(tableUpateReceiver);
        barMapView.destroy();
        barMapView = null;

        ButterKnife.reset(this);
        super.onDestroy();
    }

    /**
     * Rebuilds the whole map from datas. It sizes the map from the coordinate range and the
     * farthest table, and shifts everything so the own table sits at the center. It then clears
     * old markers and lists, restores the zoom and adds every table that has coordinates. Last, it
     * registers the zoom and sensor listeners and centers on the own table.
     */
    private void resetData() {

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();

        float density = dm.density;

        final long startMs = System.currentTimeMillis();

        BarTableResultCountEntity coor = tableResultEntity.getCoor();

        Integer maxx, maxy;

        //没有坐标范围时使用默认大小
        if (coor == null) {
            // Without a coordinate range the map uses a default size of 6000 by 6000.
            maxx = 6000;
            maxy = 6000;
        } else {
            maxx = (int) (coor.getMaxx() * density);
            maxy = (int) (coor.getMaxy() * density);
        }

        int mx = 0, my = 0;

        int spaceDis = 0;
        int maxAcmTableWidth = 0;

        Integer myCoor_x = myTable.getCoordinate_x();

        Integer myCoor_y = myTable.getCoordinate_y();


        // Finds the distance to the farthest table from the own table, in density pixels, and uses
        // it as extra padding. Without own coordinates the padding stays 0.
        if (myCoor_x != null && myCoor_y != null) {

            myCoor_x = (int) (myCoor_x * objectSpaceScaleValue * density);
            myCoor_y = (int) (myCoor_y * objectSpaceScaleValue * density);

            for (int i = 0; i < datas.size(); i++) {

                BarTableInfoEntity barTale = datas.get(i);
                Integer coord_x = barTale.getCoordinate_x();
                Integer coord_y = barTale.getCoordinate_y();

                if (coord_x != null && coord_y != null) {

                    coord_x = (int) (coord_x * objectSpaceScaleValue * density);
                    coord_y = (int) (coord_y * objectSpaceScaleValue * density);

                    double temSpaceDis = Math.sqrt(Math.pow(coord_x - myCoor_x, 2) + Math.pow(coord_y - myCoor_y, 2));

                    // Keeps the maximum, rounded up by one: a distance of 921.95 becomes 922.
                    spaceDis = (int) (spaceDis > temSpaceDis ? spaceDis : temSpaceDis + 1);
                    System.out.println("距离：" + temSpaceDis);
                }

                Integer tableRadius = barTale.getRadius();

                if (tableRadius != null) {

                    if (maxAcmTableWidth <= tableRadius) {
                        maxAcmTableWidth = tableRadius;
                    }
                }
            }
        }

        System.out.println("最长距离：" + spaceDis);
        mx = spaceDis;
        my = spaceDis;

        // Worked example with density 2, no coordinate range, the own table at (100, 50) and the
        // farthest at (400, 400). They scale to (200, 100) and (800, 800), the distance is 921.95
        // and spaceDis is 922. acmW is 922 + 12000 = 12922, and the square map is 12922 wide.
        int acmW = mx + (int) (maxx * objectSpaceScaleValue * 2);
        int acmH = mx + (int) (maxy * objectSpaceScaleValue * 2);

        int mapSize = Math.max(acmW, acmH);

        barMapView.setSize(mapSize, mapSize);

        int cx = mapSize / 2;
        int cy = mapSize / 2;

        int transWidth = 0;
        int transHeight = 0;

        // Continuing the example: the own table moves to 200 + 922 = 1122, and the shift is 6461 -
        // 1122 = 5339. Its marker then lands at 200 + 5339 + 922 = 6461, the center.
        if (myCoor_x != null && myCoor_y != null) {
            myCoor_x += mx;
            myCoor_y += my;
            //平移使自己的桌子位于地图中心
            transWidth = cx - myCoor_x;
            transHeight = cy - myCoor_y;
        }

        barMapView.setScaleLimits(MIN_SCALE, MAX_SCALE);
        // Old markers and view lists are cleared first, so the lists match only the new markers.
        barMapView.getMarkerManager().clearMarkers();
        // Reset so that addMarker can set it for the new own table; it stays null when that table
        // has no coordinates.
        myTableView = null;
        headImgViewList.clear();
        arcLayoutList.clear();
        tableContainerList.clear();

        // User-choose mode needs the heads, so it starts just above MIN_SHOW_HEAD_SCALE.
        if (isTypeUserChoose && currScale < MIN_SHOW_HEAD_SCALE) {
            currScale = MIN_SHOW_HEAD_SCALE + 0.1f;
        }

        barMapView.setScale(currScale); //设置当前缩放

        for (int i = 0; i < datas.size(); i++) {
            BarTableInfoEntity barTables = datas.get(i);

            Integer x = barTables.getCoordinate_x();
            Integer y = barTables.getCoordinate_y();
            if (x != null && y != null) {
                // Positions use the size scale, while the padding used the spacing scale. Both are
                // 1.0, so the own table still lands at the center.
                double nx = x * objectBallSizeValue * density + transWidth + mx;
                double ny = y * objectBallSizeValue * density + my + transHeight;
                addMarker(barTables, nx, ny, density);
            }
        }
        // The zoom listener is added only once, but the sensor is registered again on every
        // rebuild.
        initZoomListener();
        registSensor();
        // Lets the first sensor event move the view to the own table once.
        centerMyTable = true;

        if(myTableView!=null){
            barMapView.moveToMarker(myTableView);//自己
        }
        isTableShowed = true;

        System.out.println("星空图初始化" + (System.currentTimeMillis() - startMs) + "ms");
    }


    ZoomPanLayout.ZoomPanListener listener;

    /**
     * Adds one ZoomPanListener for the activity's lifetime; later calls do nothing.
     */
    private void initZoomListener() {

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
                    System.out.println("scale:" + scale);
                }

                @Override
                public void onScrollChanged(int x, int y) {
                    // Both scrolling and scale changes recount the visible tables.
                    checkVisibleTables();
                }

                @Override
                public void onScaleChanged(double scale) {
                    // Keeps currScale current for rebuilds. Heads and arcs show at 1.4 and above,
                    // so a scale of 1.2 hides them.
                    currScale = scale;
                    int visable = scale >= MIN_SHOW_HEAD_SCALE ? View.VISIBLE : View.GONE;
                    // Table-choose mode never shows heads, so scale changes leave them alone.
                    if (!isTypeTableChoose) {

                        for (View arc : arcLayoutList) {
                            arc.setVisibility(visable);
                        }

                        for (CircleImageViewWithBottomTxt headImg : headImgViewList) {

                            headImg.setVisibility(visable);
                            boolean setClikerNull = true;
                            if (visable == View.VISIBLE) {
                                User user = (User) headImg.getTag(R.id.skymap_headimg_key_userinfo);

                                if (user != null) {
                                    headImg.setOnClickListener(headClicker);
                                    setClikerNull = false;

                                    // Reloads only heads whose image did not load. A true flag
                                    // means the avatar is already shown.
                                    Boolean isLoaded=(Boolean)headImg.getTag(R.id.skymap_headimg_key_imgdisplayflag);
                                    //显示成功,无需再处理
                                    if(isLoaded==null || !isLoaded) {
                                        String headUrl = User.appendHeandPrifix(user.getHead_icon());
                                        boolean isFemalte = User.isFemale(user);

                                        ImageLoader.getInstance().displayImage(headUrl, headImg, isFemalte ? femaleCicleOptions : maleCicleOptions, new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                                System.out.println("缩放后头像加载开始：" + imageUri);
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                String mailMsg = "";
                                                if (failReason != null) {
                                                    Throwable cause = failReason.getCause();
                                                    if (cause != null) {
                                                        mailMsg = StringUtils.doNullStr(cause.getMessage());
                                                    }
                                                }
                                                System.out.println("缩放后头像加载失败：" + imageUri + "," + "失败原因：" + mailMsg);
                                                view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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

                            // Hidden heads, and heads without a user tag, lose their listener and
                            // become unclickable.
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

    /**
     * Counts the markers whose anchor, multiplied by the current scale, falls inside the detail
     * manager's viewport. The count is only printed.
     */
    public void checkVisibleTables() {
        //统计当前可见区域内的桌台数量
        MarkerManager mManager = barMapView.getMarkerManager();

        if (mManager != null) {

            DetailManager detailManager = mManager.getDetailManager();

            if (detailManager != null) {
                Rect viewRect = detailManager.getViewport();

                if (viewRect != null) {

                    Set<View> markers = mManager.getMarkers();

                    System.out.println("currViewPort:" + viewRect);
                    int visibleCount = 0;

                    StringBuffer viewTableName = new StringBuffer();

                    viewTableName.append("显示的桌台：");
                    double currScale = barMapView.getScale();
                    for (View v : markers) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();

                        if (lp instanceof AnchorLayout.LayoutParams) {
                            AnchorLayout.LayoutParams anchorParams = (AnchorLayout.LayoutParams) lp;
                            int x = anchorParams.x;
                            int y = anchorParams.y;

                            // Anchor coordinates are in unscaled map units, so they are scaled
                            // before being compared with the viewport. For example, an anchor at
                            // 500 with scale 1.5 is tested at 750.
                            x *= currScale;
                            y *= currScale;

                            boolean inViewRect = isInVisibleRect(viewRect, x, y);

                            if (inViewRect) {
                                visibleCount++;
                            }

                        }
                    }

                    System.out.println("visible count:" + visibleCount + viewTableName.toString());
                }
            }
        }
    }

    private boolean isInVisibleRect(Rect rect1, int x, int y) {

        return rect1.contains(x, y);
    }

    /**
     * Tests a child rectangle by its center point only.
     */
    private boolean isInVisibleRect(Rect rect1, Rect child) {
        int centerX = child.centerX();
        int centerY = child.centerY();
        return isInVisibleRect(rect1, centerX, centerY);
    }


    /**
     * Marker container of the own table, set by addMarker. It is null before data arrives or when
     * the own table has no coordinates.
     */
    private View myTableView;
    /**
     * True right after a rebuild, until the sensor listener has recentered once.
     */
    private boolean centerMyTable = false;
    /**
     * In user-choose mode, toggles the member in checkUserBase by mId and updates the confirm
     * label. Otherwise it opens the member's profile.
     */
    private View.OnClickListener headClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            CircleImageViewWithBottomTxt headImg = (CircleImageViewWithBottomTxt) v;


            User user = (User) v.getTag(R.id.skymap_headimg_key_userinfo);

            if (user != null) {


                if (isTypeUserChoose) {

                    Long tempUserId = User.getUserMId(user);

                    UserBase userBase = isUserChecked(user);
                    if (userBase != null) {
                        //选中用户去除
                        for (Iterator<UserBase> iterator = checkUserBase.iterator(); iterator.hasNext(); ) {
                            // Removes every entry with the same mId, so duplicates are cleared
                            // too.
                            UserBase userBase1 = iterator.next();
                            long uid = userBase1.getmId();
                            if (uid == tempUserId) {
                                //鉴定为同一个
                                iterator.remove();
                            }
                        }

                        headImg.setChecked(false);
                    } else {
                        // Stores only the member's id and name, not the full user.
                        UserBase newUserBase = new UserBase();
                        newUserBase.setmId(User.getUserMId(user));
                        newUserBase.setUserName(User.getUserName(user));
                        checkUserBase.add(newUserBase);
                        headImg.setChecked(true);
                    }

                    updateRightButnState();

                } else {

                    long uId = User.getUserMId(user);

                    UserDetailActivity.startUserShowActivity(mActivity, uId);
                }
            }
        }
    };


    /**
     * Reads in_org from the last response. A missing response or a null flag both count as false.
     */
    private boolean isInOranize() {

        boolean inOrganize = false;

        if(tableResultEntity!=null){
            Boolean in_org = tableResultEntity.getIn_org();
            if(in_org!=null){
                inOrganize=in_org;
            }
        }

        return inOrganize;
    }

    /**
     * 查看用户是否选中
     *
     * @param currUser
     * @return
     */
    private UserBase isUserChecked(User currUser) {
        // Returns the pick with the same mId, or null. An mId of 0 never matches.
        long mId = User.getUserMId(currUser);

        if (mId != DEFAULT_M_UID) {

            for (int i = 0; i < checkUserBase.size(); i++) {
                UserBase baesUser = checkUserBase.get(i);
                long tempMid = baesUser.getmId();
                if (mId == tempMid) {
                    return baesUser;
                }
            }
        }
        return null;
    }


    // 弹出框


    private void showPopup(View rootView, int x, int y, BarTableInfoEntity barTable) {

        // Shows the table name in a wrap-content popup at the given screen position. Tapping the
        // popup only shows a toast when the table id is -1.
        String tablePlate = StringUtils.doNullStr(barTable.getTable_name());

        final Long table_id = barTable.getId();
        View popview = LayoutInflater.from(mActivity).inflate(R.layout.popup_text, null);
        TextView tv_plate = (TextView) popview.findViewById(R.id.popup_text_name);
        TextView tv_num = (TextView) popview.findViewById(R.id.popup_text_num);
        ImageView nameicon = (ImageView) popview.findViewById(R.id.popup_icon);
        popview.findViewById(R.id.layout_text);
        tv_plate.setText(tablePlate);


        int height = popview.getMeasuredHeight();
        int width = popview.getMeasuredWidth();
        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);


        popview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (table_id == -1) {
                    ToastUtil.showShort(mActivity, R.string.table_unable);
                }

            }
        });

        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, x, y);

    }


    /**
     * Looks up the orientation sensor, which may be null on devices without one.
     */
    private void initSensorServices() {

        this.mSensorManager = ((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE));

        this.mOrientationSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }


    /**
     * Turns the map with the compass. Every marker rotates by minus the azimuth around the own
     * table's center, and each table container rotates back so its contents stay upright. This
     * runs only in normal mode, once the own table is drawn.
     */
    private SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {


        float preDegress = 0.0f;

        public void onAccuracyChanged(Sensor paramAnonymousSensor, int paramAnonymousInt) {
        }

        private float mTargetDirection;

        public void onSensorChanged(SensorEvent paramAnonymousSensorEvent) {

            if (!isTypeTableChoose && !isTypeUserChoose) {
                // values[0] from the orientation sensor is the azimuth in degrees. An azimuth of
                // 90 rotates markers by -90 and the containers inside them by +90, so the contents
                // end up turned by 0.
                if (barMapView != null && myTableView != null) {

                    //施加在矩形中心的角度
                    mTargetDirection = -1 * paramAnonymousSensorEvent.values[0];

                    for (View control : tableContainerList) {
                        int w = (control.getWidth()) / 2;
                        int h = (control.getHeight()) / 2;

                        control.setPivotX(w);
                        control.setPivotY(h);

                        //反向旋转,使桌子内容保持朝向
                        control.setRotation(-mTargetDirection);
                    }

                    // Center of the own table in the marker layer's coordinates.
                    int centXMTable = (int) (myTableView.getX() + myTableView.getWidth() / 2);
                    int centYMTable = (int) (myTableView.getY() + myTableView.getHeight() / 2);

                    MarkerManager mMarkerManager = barMapView.getMarkerManager();

                    Set<View> markerViews = mMarkerManager.getMarkers();

                    //所有标记绕自己的桌子中心旋转
                    for (View markerView : markerViews) {
                        // The pivot is relative to each marker's own origin, so subtracting the
                        // marker's position makes all markers turn around the same point.
                        markerView.setPivotX(centXMTable - markerView.getX());
                        markerView.setPivotY(centYMTable - markerView.getY());
                        markerView.setRotation(mTargetDirection);

                        if (myTableView != null && markerView == myTableView) {
                            // Recenters only on the first event after a rebuild.
                            if (centerMyTable) {
                                barMapView.moveToMarker(myTableView);//自己
                            }
                            centerMyTable = false;
                        }
                    }

                    preDegress = mTargetDirection;
                }
            }
        }


    };

    /**
     * Rate 1 is SENSOR_DELAY_GAME. Nothing is registered when the device has no orientation
     * sensor.
     */
    public void registSensor() {
        if (mOrientationSensor != null)
            mSensorManager.registerListener(mOrientationSensorEventListener, mOrientationSensor, 1);

    }

    /**
     * Any exception from unregistering is caught and printed.
     */
    public void unregistSensor() {
        if (mOrientationSensorEventListener != null) {
            try {
                mSensorManager.unregisterListener(mOrientationSensorEventListener);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


    /**
     * Resumes the tile view. The sensor comes back only in normal mode after data has loaded,
     * because onStop unregistered it.
     */
    @Override
    public void onStart() {
        super.onStart();

        barMapView.resume();

        if (!isTypeUserChoose && !isTypeTableChoose && tableResultEntity != null) {
            registSensor();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Local broadcast that carries a member's table change; an intent without the command object
     * is ignored.
     */
    private BroadcastReceiver tableUpateReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageCommandDataEntity commandData = (MessageCommandDataEntity)intent.getSerializableExtra("Constant.KEY_NEW_TABLE_DATA");

            if(commandData!=null){

                modifyTableData(commandData);
            }
        }
    };

    /**
     * Registers the table-update receiver every time the screen resumes, and onDestroy unregisters
     * it.
     */
    @Override
    public void onResume() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("Constant.KEY_NEW_TABLE_DATA");

        LocalBroadcastManager.getInstance(mActivity).registerReceiver(tableUpateReceiver,filter);
        super.onResume();
    }

    /**
     * Clears the tile view and stops sensor updates while the screen is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        barMapView.clear();
        unregistSensor();
    }




    /**
     * Applies a member's move from old_d_id to new_d_id to the drawn arcs. The new table gets the
     * member appended after any old entry is removed, and the old table loses the member. Only the
     * arcs that changed rebuild their heads. Updates are ignored until the map is shown.
     */
    public void modifyTableData(MessageCommandDataEntity obj) {
        if (isTableShowed) {
            if (obj == null)
                return;

            Integer gender = obj.getGender();
            String headIcon = obj.getHead_icon();
            Long m_id = obj.getM_id();
            Long new_d_id = obj.getNew_d_id();
            Long old_d_id = obj.getOld_d_id();
            obj.getUsername();

            if (m_id != null && new_d_id != null && tableResultEntity != null) {

                ArrayList<BarTableInfoEntity> tableSource = tableResultEntity.getTableList();

                if (tableSource != null) {
                    // Equal ids mean there is no move. A null old id still counts as a move, so
                    // the member is only added to new_d_id.
                    boolean isOrgGame = new_d_id.equals(old_d_id) == false;

                    if (isOrgGame) {

                        for (ArcLayout arc : arcLayoutList) {
                            BarTableInfoEntity itemBarInfo = (BarTableInfoEntity) arc.getTag(R.id.key_msg_data);
                            Integer radius = (Integer) arc.getTag(R.id.key_msg_item);

                            if (itemBarInfo != null && radius != null) {
                                Long tableId = itemBarInfo.getId();

                                List<User> users = itemBarInfo.getMembers();
                                if (users != null && tableId != null) {

                                    boolean needRefesh = true;

                                    // The old entry is removed before adding, so the member
                                    // appears only once on the new table.
                                    if (new_d_id.equals(tableId)) {
                                        //移除旧记录后加入新桌子
                                        for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); ) {
                                            User item = iterator.next();
                                            Long tempUid = User.getUserMId(item);
                                            if (m_id.equals(tempUid)) {
                                                iterator.remove();
                                            }
                                        }

                                        // The new entry holds only gender, head icon and mId.
                                        User newUser = new User();
                                        newUser.setGender(gender);
                                        newUser.setHead_icon(headIcon);
                                        newUser.setM_id(m_id);
                                        users.add(newUser);
                                    } else if (old_d_id != null && old_d_id.equals(tableId)) {
                                        //从原来的桌子移除
                                        for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); ) {
                                            User item = iterator.next();
                                            Long tempUid = User.getUserMId(item);
                                            if (m_id.equals(tempUid)) {
                                                iterator.remove();
                                            }
                                        }
                                    } else {
                                        needRefesh = false;
                                    }

                                    // Drops the arc's old head views from headImgViewList before
                                    // rebuilding, so the zoom listener no longer touches them.
                                    if (needRefesh) {
                                        int childCount = arc.getChildCount();

                                        System.out.println("删除前:" + headImgViewList.size());

                                        for (int i = 0; i < childCount; i++) {
                                            View imgView = arc.getChildAt(i);

                                            headImgViewList.remove(imgView);
                                        }

                                        System.out.println("删除后:" + headImgViewList.size());

                                        arc.removeAllViews();

                                        // Rebuilds with the saved radius, so the heads keep the
                                        // marker's size.
                                        showArcUserHead(arc, itemBarInfo, radius);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
