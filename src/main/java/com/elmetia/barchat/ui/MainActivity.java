/*
 * Hosts the main tabbed screen: a ViewPager whose pages are titled by titleStr, kept in step with
 * a MainTabHost, and a title bar whose logo, text and right-hand buttons follow the selected page.
 * initView wires the pager and tabs and schedules background jobs, then calls initIntentInfo,
 * which onNewIntent also runs, to read one routing extra that chooses a tab or starts a scan. Scan
 * results come back through onActivityResult, which routes the text to a table lookup, an offline
 * order, an award claim or the bar map, and each network reply arrives in an IConnResult callback.
 * A static tabs field lets static methods update tab badges.
 */
package com.elmetia.barchat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.google.zxing.CaptureActivity;
import com.elmetia.barchat.adapter.MainFragmentAdapter;
import com.elmetia.barchat.app.AppManager;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.AwardQRResultEntity;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.entity.LocationSaveEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderQuery;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.RobRoseResponse;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.entity.request.OrderOfflineDetailRequest;
import com.elmetia.barchat.entity.request.TableScanRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.ui.adventure.AdventureAwardQRShowOrGetActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CustomViewPager;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.MainTabHost;
import com.elmetia.barchat.widget.NoLoginDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public final static String barScanOrganId = "PunchAdpoleGameActivity.organ_id";
    /**
     * Request code shared by every scan launch here; onActivityResult acts only on results
     * carrying it.
     */
    public final static int GET_QRCODE = 1250;

    public static boolean isCityChange = false;
    /**
     * One-shot flag: when another screen sets it, the next onResume jumps the pager to page 2 and
     * then clears it.
     */
    public static boolean isShowChatList = false;

    @InjectView(R.id.pager)
    CustomViewPager viewPager;
    MainFragmentAdapter adapter;
    /**
     * This is static so that the static refresh methods can reach it. It is null until initView
     * assigns it and again after onDestroy.
     */
    static MainTabHost tabs;

    /**
     * ACache key under which restoreLocation expects a saved LocationSaveEntity.
     */
    private final String key_saved_location = "BarApplication.key_saved_location";
    /**
     * Optional callback that is told the bar id from a plain qr_code= scan before the bar map
     * opens; when it is null nobody is told.
     */
    private BarIdListener barIdSetListener;

    @InjectView(R.id.title_view)
    View titleView;

    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.titlebar_progress)
    ProgressBar rightProgressBarDefaultGone;

    @InjectView(R.id.titlebar_right_tv)
    TextView titleRightTvDefaultGone;

    @InjectView(R.id.title_logo_view)
    ImageView logView;

    @InjectView(R.id.titlebar_back)
    View backButn;

    @InjectView(R.id.titlebar_left_tv)
    TextView titleLeftTvDefaultGone;

    @InjectView(R.id.titlebar_right_imgbutn_for_group)
    ImageButton titlebar_right_imgbutn_for_group;

    /**
     * back_startTime holds the time of the press that showed the exit hint, and back_endTime holds
     * the time of the next press; their difference decides whether dispatchKeyEvent exits.
     */
    long back_endTime;

    long back_startTime;

    /**
     * Page titles indexed by pager position. updatetitle shows entry 2 as the logo instead, and
     * the adapter gets the same list.
     */
    private String[] titleStr = new String[]{"消息", "酒吧", "玩", "Show", "我的"};

    /**
     * Last group-icon state chosen while page 0 was shown; onPageSelected restores it when the
     * user returns to page 0.
     */
    private boolean showGroupIco = false;

    /**
     * Set by the first back press and kept: a later press that comes too late shows the hint again
     * and restarts the timing. See dispatchKeyEvent.
     */
    boolean isDown = false;

    /**
     * ACache key of the last bar id; enterBar reads it to skip scanning.
     */
    public static final String barScanIdKey = "Main.barScanIdKey";

    @Override
    public void setView() {
        setContentView(R.layout.activity_main);
        // Injection must follow setContentView, since the injector looks the views up in the
        // inflated layout.
        ButterKnife.inject(this);
    }

    /**
     * 对定位信息进行恢复
     */
    public void restoreLocation() {
        LocationSaveEntity location;
        // Any cache error or a missing entry returns early and leaves Appdatas.location as it was;
        // only a found entity replaces it, converted by conver2BdLocation.
        try {
            ACache mCache = ACache.get(this);
            location = (LocationSaveEntity) mCache.getAsObject(key_saved_location);

            // 没有存储的location实体时不恢复
            if (location == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Appdatas.location = location.conver2BdLocation();
    }

    @Override
    public void initView() {
        // Posted on a Handler for the main looper, so the chat token request runs three seconds
        // after initView returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageInitor.getChatToken(mActivity, null);
            }
        }, 3000);

        // 获取好友列表
        MessageContext.getInstance().queryFriendsList(false, null, false);

        viewPager.setScrollEnable(false);

        titleLeftTvDefaultGone.setVisibility(View.GONE);
        backButn.setVisibility(View.GONE);
        // tabs must be assigned here, before initTabNum and the setTabItemSelected calls below,
        // which use it without a null check.
        tabs = (MainTabHost) findViewById(R.id.tabs);
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), Arrays.asList(titleStr));
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's fragment alive once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setOnPageChangeListener(this);
        tabs.setViewPager(viewPager);
        initTabNum();
        findViewById(R.id.titlebar_right_imgbutn_default_scan).setOnClickListener(this);

        // 更新程序
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                MaibowUpdateAgent.automaticCheckUpdate(MainActivity.this);
            }
        }, 3000);

        // Starts on the play tab; initIntentInfo runs afterwards, so a routing extra in the launch
        // intent can replace this choice.
        tabs.setTabItemSelected(MainTabHost.TYPE_TAB_PLAY);
        onPageSelected(MainTabHost.TYPE_TAB_PLAY);

        initIntentInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes initIntentInfo read the new extras instead of the ones
        // that first launched the activity.
        setIntent(intent);
        initIntentInfo();
    }

    /**
     * 对从其他界面跳转到主界面有信息显示的进行处理
     */
    private void initIntentInfo() {
        // Closes the other activities tracked by AppManager before routing. Only the first
        // matching key in the chain below is handled, and that key is removed so a later call with
        // the same intent does not repeat the jump or scan.
        AppManager.getInstatnce().finishAllExceptMainActivity();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("Constant.KEY_INTENT_TO_MAINT_CHAT_TAB")) {
                intent.removeExtra("Constant.KEY_INTENT_TO_MAINT_CHAT_TAB");

                ACache mCache = ACache.get(mActivity);
                // Stores the message conversation tab id under a cache key before showing the chat
                // page.
                mCache.put("Constant.KEY_CONVERSATION_TAB_KEY", R.id.conversation_tab_msg);
                tabs.setTabItemSelected(MainTabHost.TYPE_TAB_CHAT);
                onPageSelected(MainTabHost.TYPE_TAB_CHAT);
            } else if (intent.getExtras().containsKey("Constant.KEY_INTENT_TO_BAR_TAB")) {
                intent.removeExtra("Constant.KEY_INTENT_TO_BAR_TAB");
                tabs.setTabItemSelected(MainTabHost.TYPE_TAB_BAR);
                onPageSelected(MainTabHost.TYPE_TAB_BAR);
            } else if (intent.getExtras().containsKey("Constant.KEY_INTENT_TO_MAINT_SCAN")) {
                // The boolean value tells enterBar whether a saved bar id may replace the scan:
                // true tries the cache first, while false or an absent value always scans.
                boolean getSavedId = intent.getBooleanExtra("Constant.KEY_INTENT_TO_MAINT_SCAN", false);
                enterBar(MainActivity.this, getSavedId);
                intent.removeExtra("Constant.KEY_INTENT_TO_MAINT_SCAN");
            } else if (intent.getExtras().containsKey("Constant.KEY_INTENT_TO_MAINT_SCAN_AWARD_GET")) {
                intent.removeExtra("Constant.KEY_INTENT_TO_MAINT_SCAN_AWARD_GET");
                // Opens the scanner with GET_QRCODE so the result comes back through
                // onActivityResult, with no transition animation.
                CaptureActivity.showScan(this, GET_QRCODE);
                overridePendingTransition(0, 0);
            } else if (intent.getExtras().containsKey("Constant.KEY_INTENT_TO_MAINT_PLAY")) {
                intent.removeExtra("Constant.KEY_INTENT_TO_MAINT_PLAY");
                tabs.setTabItemSelected(MainTabHost.TYPE_TAB_PLAY);
                onPageSelected(MainTabHost.TYPE_TAB_PLAY);
            }
        }
    }

    @Override
    public void setListener() {
        titleLeftTvDefaultGone.setOnClickListener(this);
        titleLeftTvDefaultGone.setOnClickListener(this);
    }

    protected void updatetitle(int position) {
        // Position 2 shows the logo image instead of a text title. Every other position shows
        // titleStr[position], so position must be below the array length of 5.
        if (position == 2) {
            logView.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        } else {
            logView.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleStr[position]);
        }
    }

    /**
     * 刷新未读消息数目
     *
     * @param numValue
     */
    public static void refreshPickUpNum(String numValue) {
        // Static so other screens can update the badge; the null check ignores calls made before
        // initView or after onDestroy has cleared tabs.
        if (tabs != null)
            tabs.setInfoNum(MainTabHost.TYPE_TAB_PLAY, numValue);
    }

    /**
     * Same as refreshPickUpNum but for the chat tab, passing the count as an int.
     */
    public static void refreshChatTabNum(int numValue) {
        if (tabs != null)
            tabs.setInfoNum(MainTabHost.TYPE_TAB_CHAT, numValue);
    }

    /**
     * 重置标题栏显示状态
     *
     * @param showGroup
     * @param saveState
     */
    public void resetTitlelRightInfo(boolean showGroup, boolean saveState) {
        // Showing the group button hides the scan notice button; hiding it calls resetUnreadState
        // instead. Only when saveState is true is the choice remembered in showGroupIco.
        if (showGroup) {
            titlebar_right_imgbutn_for_group.setVisibility(View.VISIBLE);
            hideScanNotiButn();
        } else {
            titlebar_right_imgbutn_for_group.setVisibility(View.GONE);
            resetUnreadState();
        }
        if (saveState)
            showGroupIco = showGroup;
    }

    /**
     * 设置群聊事件
     *
     * @param onClickListener
     */
    public void setGroupMenuListener(View.OnClickListener onClickListener) {
        titlebar_right_imgbutn_for_group.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {

        // The jump to page 2 happens on one resume only, since the flag is cleared right after.
        if (isShowChatList && viewPager != null) {
            viewPager.setCurrentItem(2);
            isShowChatList = false;
        }
        AppManager.getInstatnce().finishAllExceptMainActivity();
        super.onResume();
    }

    /**
     * 做时间限制，到期后退出程序
     */
    private void quitOnTime() {
        // Builds a fixed moment by setting each calendar field down to the millisecond. When the
        // current time is after it, a toast is shown and the app exits through AppManager.
        Calendar quitCalender = Calendar.getInstance();
        quitCalender.set(Calendar.YEAR, 2015);
        quitCalender.set(Calendar.MONTH, 5);
        quitCalender.set(Calendar.DAY_OF_MONTH, 25);
        quitCalender.set(Calendar.HOUR_OF_DAY, 23);
        quitCalender.set(Calendar.MINUTE, 0);
        quitCalender.set(Calendar.SECOND, 0);
        quitCalender.set(Calendar.MILLISECOND, 0);

        Calendar currTime = Calendar.getInstance();

        if (currTime.after(quitCalender)) {
            ToastUtil.showShort(mActivity, "app已退出");
            AppManager.getInstatnce().exitApp(MainActivity.this);
        }
    }

    private void initTabNum() {
        // Badges start at zero on every tab. Play and chat go through the static refresh methods,
        // whose null check passes because tabs is already set.
        tabs.setInfoNum(MainTabHost.TYPE_TAB_MINE, "0");
        tabs.setInfoNum(MainTabHost.TYPE_TAB_SHOW, "0");
        tabs.setInfoNum(MainTabHost.TYPE_TAB_BAR, "0");
        refreshPickUpNum("0");
        refreshChatTabNum(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // Every back event is consumed, down and up alike, so the default back handling never
        // closes this activity; only a quick second press exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Requiring a repeat count of 0 keeps a held-down key from counting as several
            // presses.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                // Example: a first press at 0 ms shows the hint and sets isDown. A press at 1000
                // ms gives 1000 < 2500 and exits the app, while one at 3000 ms shows the hint
                // again and restarts timing from 3000.
                if (isDown) {
                    back_endTime = System.currentTimeMillis();
                    if (back_endTime - back_startTime < 2500) {
                        AppManager.getInstatnce().exitApp(MainActivity.this);
                    } else {
                        isDown = true;
                        back_startTime = System.currentTimeMillis();
                        showToast(mActivity, "再按一次退出");
                    }
                } else {
                    back_startTime = System.currentTimeMillis();
                    showToast(mActivity, "再按一次退出");
                    isDown = true;
                }
            }
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void startActivity(Intent intent) {
        // Only direct startActivity(Intent) calls get this slide animation; enterBar's scan launch
        // goes through startActivityForResult instead and sets a zero transition.
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful GET_QRCODE result is handled, so cancelled scans fall through
        // silently. A logged-out user gets the login prompt before any data is read.
        if (resultCode == RESULT_OK && resultCode == RESULT_OK && requestCode == GET_QRCODE) {
            if (!isLogin) {
                NoLoginDialog.showNoLoginDialog(mActivity);
            } else {
                String result = data.getExtras().getString(CaptureActivity.EXTRA_KEY_SCAN_RESULT);
                LogUtil.d("qrcode:" + result);
                // 扫描成功后跳转到具体界面
                int scan_type = data.getExtras().getInt(CaptureActivity.EXTRA_KEY_SCAN_TYPE);
                if (TextUtils.isEmpty(result)) { // 扫描失败
                    showToast(mActivity, "扫描失败");
                } else { // 扫描成功
                    System.out.println(result);
                    if (scan_type == 1002) {
                        System.out.println(result);
                        if (result.startsWith("http://") && result.contains("qr_code=")) {
                            String[] resultStr = result.split("qr_code=");
                            String qrCodeData = "";
                            if (resultStr.length >= 2)
                                qrCodeData = resultStr[1];
                            if (!TextUtils.isEmpty(qrCodeData)) {
                                requestBarData(qrCodeData);
                            } else {
                                ToastUtil.showShort(mActivity, "不识别的二维码");
                            }
                        }
                    } else if (result.startsWith("2009")) {
                        createOfflineOrder(this, result);
                    } else if (result.startsWith("http://") && result.contains("qr_code=")) {
                        String[] resultArr = result.split("qr_code=");
                        String qrCodeData = "";
                        if (resultArr.length >= 2) {
                            qrCodeData = resultArr[1];
                        }
                        if (TextUtils.isEmpty(qrCodeData)) {
                            ToastUtil.showShort(MainActivity.this, "未匹配到酒吧现有的桌台");
                        } else {
                            // Award codes carry JSON after qr_code=. failed is cleared only after
                            // parsing and the claim request start without an exception, so bad
                            // JSON falls through to the toast.
                            if (result.contains("adventureresponse")) {
                                boolean failed = true;
                                if (resultArr.length >= 2) {
                                    String jsonData = resultArr[1];
                                    if (!TextUtils.isEmpty(jsonData)) {
                                        try {
                                            AwardQRResultEntity awardQRResultEntity =
                                                    JSONObject.parseObject(jsonData, AwardQRResultEntity.class);
                                            requestGetPackage(awardQRResultEntity);
                                            failed = false;
                                        } catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if(failed) {
                                    ToastUtil.showShort(this, "不识别的二维码");
                                }
                            } else {
                                // Any other qr_code= URL is treated as a bar id: the listener, if
                                // one is set, hears it first, then the bar map opens as a manual
                                // scan.
                                if (barIdSetListener != null) {
                                    barIdSetListener.onGetBarId(qrCodeData);
                                }
                                onGetBarQRCode(qrCodeData, true);
                            }
                        }
                    } else {
                        ToastUtil.showShort(mActivity, "不识别的二维码");
                    }
                }
            }
        }
    }

    /**
     * 请求领取奖励
     * @param awardQRResultEntity
     */
    public void requestGetPackage(AwardQRResultEntity awardQRResultEntity) {
        GetPackageEntity requestEntity = new GetPackageEntity();
        // Without a cached member id the method returns silently, before any dialog is shown.
        Long m_id = User.getCachedCurrUser().getM_id();
        if(m_id == null) {
            return;
        } else {
            requestEntity.setM_id(m_id);
        }
        Long p_id = awardQRResultEntity.getP_id();
        // A code without p_id shows an error toast and sends nothing.
        if(p_id == null) {
            ToastUtil.showShort(this, "很抱歉，未获取到领奖信息，领奖失败");
            return;
        } else {
            requestEntity.setP_id(p_id);
        }
        requestEntity.setNeedsListInfo(false);
        final LoadingDialog mDialog = new LoadingDialog(mActivity);
        mDialog.showDialog("正在领取悬赏");

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The loading dialog is dismissed first, so it closes on every outcome, including
                // the parse failures caught below.
                mDialog.dismiss();
                System.out.println(result);
                NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(dataEntity)) {
                    String datas = NetResultDataEntity.getDatas(dataEntity);
                    if(datas != null) {
                        System.out.println("请求成功");
                        try {
                            RobRoseEntity roseResult = JSONObject.parseObject(datas, RobRoseEntity.class);
                            RobRoseResponse response = roseResult.getResponse();
                            response.getMyReceiveInfo();
                            response.getPackageDetail();
                            response.getAllReceiveInfo();
                            response.FirstTime();
                            boolean isHbSucces = response.isHbSucces();
                            // On success the user record is refreshed in the background, then the
                            // award screen opens with the parsed result. A failure shows the
                            // server's message after passing it through StringUtils.doNullStr.
                            if(isHbSucces) {
                                updateCurrUserInfo();
                                ToastUtil.showShort(mActivity, "领取悬赏成功");
                                AdventureAwardQRShowOrGetActivity.startAdventureQRCodeActivity(mActivity, roseResult);
                            } else {
                                String errorMsg = StringUtils.doNullStr(response.getHbFalseMsg());
                                ToastUtil.showShort(mActivity, "领取悬赏失败 " + errorMsg);
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "领取悬赏失败 数据异常");
                        }
                    } else {
                        ToastUtil.showShort(mActivity, "领取悬赏失败  网络异常");
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
                    System.out.println(errorMsg);
                    ToastUtil.showShort(mActivity, "领取悬赏失败 " + errorMsg);
                }
            }
        };
        NetRequests.requestGetGiftPackage(mActivity, requestEntity, resultProcessor);
    }

    /**
     * 更新当前用户信息
     */
    private void updateCurrUserInfo() {
        // Result handler: on success the parsed User is passed to User.setUser and User.save2Sp; a
        // null parse or a failed request only logs.
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                LogUtil.i(result);
                // 解析网络请求返回的结果
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                // 解析返回结果
                boolean isSucces = NetResultDataEntity.isSuccess(resultEntity);
                if (isSucces) {
                    final User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
                    if (userInfo == null) {
                        LogUtil.i("查询用户信息失败 userInfo == null");
                        return;
                    }
                    User.setUser(userInfo);
                    User.save2Sp(getApplicationContext(), userInfo);
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    System.out.println("查询用户信息失败" + errorMsg);
                }
            }
        };
        NetRequests.requestUserInfo(mActivity, null, User.getCurrUserId(), null, resultProcessor);
    }

    /**
     * 线下扫描生成订单
     * @param context
     * @param result
     */
    public static void createOfflineOrder(final Context context, final String result) {
        // Static, so it needs only a Context. The scanned text is sent unchanged as the order
        // code.
        OrderOfflineDetailRequest order = new OrderOfflineDetailRequest();
        order.setCode(result);

        final ProgressDialog progressDialog = ProgressDialog.show(context, null,
                "正在获取订单信息...");
        // The user may cancel the dialog, but cancelling it does not stop the request in this
        // method.
        progressDialog.setCancelable(true);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                progressDialog.dismiss();
                System.out.println(result);
                NetResultDataEntity resultEntity = NetResultDataEntity
                        .parseDataResultEntity(result);
                boolean success = false;
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    OrderQuery orderQuery = NetResultDataEntity.parseResultObject(resultEntity,
                            OrderQuery.class);
                    // Only a parsed order with an amount opens the payment screen, and the code is
                    // read back from requestObject, cast to the request type sent below. Any other
                    // outcome, including a successful reply without an amount, shows the failure
                    // toast.
                    if (orderQuery != null && orderQuery.getAmount() != null) {
                        Double amount = orderQuery.getAmount();
                        OrderOfflineDetailRequest order = (OrderOfflineDetailRequest) requestObject;
                        ChoosePayWayActivity.startOfflineOrder(context, amount, order.getCode());
                        success = true;
                    }
                }
                if (!success) {
                    ToastUtil.showShort(context,
                            "查询订单失败 " + NetResultDataEntity.getErrorMsg(resultEntity));
                }
            }
        };
        NetRequests.requestScanOfflineOrder(context, order, resultProcessor);
    }

    /**
     * 获取到二维码数据
     * @param result  二维码数据
     * @param manual  是否是扫描二维码操作直接得到  false表示存储的数据，否则表示扫描得到
     */
    private void onGetBarQRCode(String result, boolean manual) {
        // manual is true for a fresh scan and false when the id came from the ACache copy in
        // enterBar.
        BarTableSkyMapActivity.showSkyMap(mActivity, result, manual);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right_imgbutn_default_scan: // 首页右上角的点餐扫描
                // On page 3, titled Show, the button opens the publish screen; on any other page
                // it opens the scan screen.
                if (viewPager.getCurrentItem() == 3) { // 进入Show发布界面
                    ShowEdtPublishOSSActivity.intent2ShowEdtActivity(MainActivity.this, null);
                } else { // 进入扫描界面
                    UIHelper.showScanTab(this, false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance's tab host, so
        // destroying an older MainActivity does not clear the one a newer instance set.
        if (tabs == findViewById(R.id.tabs)) {
            tabs = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        updatetitle(position);
        // Called both by the pager and directly by initView and initIntentInfo, so tabs must
        // already be set. The pager switch below is skipped when the item already matches; when it
        // does switch, ViewPager calls back here once more, and that call finds the item equal and
        // stops.
        tabs.setTabItemSelected(position);

        // 切换到选中的页面
        if (viewPager.getCurrentItem() != position)
            viewPager.setCurrentItem(position);

        // Both cases set the same QR image, so every page shows it.
        switch (position) {
            case 3:
                titleScanImgButn.setImageResource(R.drawable.global_title_erweima);
                break;
            default:
                titleScanImgButn.setImageResource(R.drawable.global_title_erweima);
                break;
        }

        // Pages other than 0 hide the group button without saving, so showGroupIco keeps page 0's
        // state; page 0 reapplies it and saves it again.
        if (position != 0) {
            resetTitlelRightInfo(false, false);
        } else {
            // 恢复原来的显示状态
            resetTitlelRightInfo(showGroupIco, true);
        }
    }

    /**
     * 扫描二维码，根据需求选择是否直接使用上次存储的数据即可
     *
     * @param context
     * @param getSavedBar
     */
    private void enterBar(Context context, boolean getSavedBar) {
        boolean doScan = true;
        // A non-empty saved bar id opens the bar map directly with manual false. Otherwise, or
        // when getSavedBar is false, the scanner starts with GET_QRCODE.
        if (getSavedBar) {
            String barIdString = ACache.get(context.getApplicationContext()).getAsString(
                    barScanIdKey);
            if (!TextUtils.isEmpty(barIdString)) {
                // 获取到数据后直接跳转到天空地图界面
                onGetBarQRCode(barIdString, false);
                doScan = false;
            }
        }
        if (doScan) {
            Intent startScan = new Intent(context, CaptureActivity.class);
            startActivityForResult(startScan, GET_QRCODE);
            overridePendingTransition(0, 0);
        }
    }

    public BarIdListener getBarIdSetListener() {
        return barIdSetListener;
    }

    public void setBarIdSetListener(BarIdListener barIdSetListener) {
        this.barIdSetListener = barIdSetListener;
    }

    /**
     * Implemented by whoever calls setBarIdSetListener; onGetBarId runs on a qr_code= scan before
     * the bar map opens.
     */
    public interface BarIdListener {
        void onGetBarId(String barId);
    }

    public void requestBarData (final String qrcodeId) {
        final LoadingDialog mDialog=new LoadingDialog(mActivity);
        mDialog.show();

        System.currentTimeMillis();

        TableScanRequestEntity requestEntity = new TableScanRequestEntity();
        requestEntity.setOrg_id_query_mode(true);
        User user = User.getCachedCurrUser();
        // An empty id or the literal text null, in any case, switches to a location lookup; with
        // no Appdatas.location the dialog is closed and nothing is sent. Otherwise the QR code is
        // sent with has_scan true.
        if (TextUtils.isEmpty(qrcodeId) || qrcodeId.equalsIgnoreCase("null")) {
            if (Appdatas.location == null) {
                mDialog.dismiss();
                ToastUtil.showShort(mActivity, "未获取到酒吧信息和位置信息");
                return;
            }
            requestEntity.setLat(Appdatas.location.getLatitude());
            requestEntity.setLon(Appdatas.location.getLongitude());
            requestEntity.setHas_scan(false);
            requestEntity.setM_id(User.getUserMId(user));
        } else {
            requestEntity.setQRCode(qrcodeId);
            requestEntity.setHas_scan(true);
            requestEntity.setM_id(User.getUserMId(user));
        }
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println(result);
                mDialog.dismiss();
                NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(dataResultEntity)) {
                    String datas = NetResultDataEntity.getDatas(dataResultEntity);
                    BarTableResultEntity tableEntity = BarTableResultEntity.parseBarTableResult(datas);
                    // A reply that parses to no table entity shows the failure text. Otherwise the
                    // table's organ_id, narrowed to int, opens the scan-to-pay screen, and a null
                    // organ_id does nothing further.
                    if(tableEntity == null) {
                        ToastUtil.showShort(mActivity, getString(R.string.failed_get_table_info));
                    } else {
                        System.out.println("请求成功！");
                        BarTableInfoEntity myTable = tableEntity.getMyTable();
                        Long organ_id = myTable.getOrgan_id();
                        if(organ_id!= null) {
                            ScanCodePayActivity.showScanCodePay(mActivity, organ_id.intValue()	);
                        }
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(dataResultEntity);
                    ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
                }
            }
        };
        NetRequests.requestTableInfov8(mActivity, requestEntity, resultProcessor);
    }

    /**
     * Listeners stay in registration order; the same listener can be added twice and is then
     * called twice.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(10);

    /**
     * 用来监听Activity触摸事件的接口
     */
    public interface MyOnTouchListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * 先将触摸事件分发给已注册的监听器，再交由父类处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener sees every event and their return values are ignored, so none can stop
        // delivery to super. The loop walks the live list, so a listener must not register or
        // unregister during its call.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 添加MyOnTouchListener
     *
     * @param myOnTouchListener
     */
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    /**
     * 移除MyOnTouchListener
     *
     * @param myOnTouchListener
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // ArrayList.remove(Object) drops only the first matching entry, so a listener added twice
        // needs two removals.
        onTouchListeners.remove(myOnTouchListener);
    }
}
