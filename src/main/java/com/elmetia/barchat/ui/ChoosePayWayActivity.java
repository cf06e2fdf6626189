/*
 * Lets the user pick how to pay for one purchase and drives the payment through to server
 * confirmation. initIntentValue reads the launch extras to decide the purchase kind: an offline
 * QR-code order, an event enrollment, or a regular order that may be a drinks gift. It sets the
 * amount, the wallet state and the isOfflineOrder, isEnrollOrder and isOrderEntity flags that
 * later steps branch on. The pay button sends the matching server request, and its reply starts
 * the Alipay SDK, a WeChat pay request, or a direct wallet confirmation. Outcomes return through
 * mHandler, a WXPAY_KEY broadcast or onActivityResult, and end in queryPayResult or setPayState.
 */
package com.elmetia.barchat.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.global.barchat.R;
import com.elmetia.alipay.pay.PayResult;
import com.elmetia.alipay.pay.SignUtils;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.AlipayBayEntity;
import com.elmetia.barchat.entity.GiftGroup;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.SendRoseGroupResult;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.WalletAlipayResponseBean;
import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;
import com.elmetia.barchat.entity.request.AffirmOrderRequst;
import com.elmetia.barchat.entity.request.OfflineOrderPayinfoRequest;
import com.elmetia.barchat.entity.request.OrderPayRequestBean;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.ui.fragments.OrderFragment;
import com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.gallarel.MD5;
import net.sourceforge.gallarel.WxRequestBean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * The activity is its own click listener, but only for the back arrow and pay button; the four
 * pay-option rows reach ChoosePay through the view injector.
 */
@SuppressLint("DefaultLocale")
public class ChoosePayWayActivity extends BaseActivity implements
        View.OnClickListener {
    public static final String DRINKS_RECEIVE_USER_ID = "ChoosePayWayActivity.DRINKS_RECEIVE_USER_ID";
    public static final String PAY_KEY = "ChoosePayWayActivity";
    /**
     * Action of the broadcast that carries a WeChat pay result; ReceiveBroadCast listens for it
     * and reads the "resp" extra.
     */
    public static final String WXPAY_KEY = "ChoosePayWayActivity.action";
    /**
     * An offline launch needs both this amount extra and the QR-code extra; initIntentValue treats
     * the launch as offline only when both are present.
     */
    public static final String TYPE_OFFLINE_ORDER_MONEY = "ChoosePayWayActivity.TYPE_OFFLINE_ORDER";
    public static final String TYPE_OFFLINE_ORDER_QRCODE = "ChoosePayWayActivity.TYPE_OFFLINE_ORDER_QRCODE";
    @InjectView(R.id.wallet_noenough_tv)
    TextView tvWalletNoenugh;
    @InjectView(R.id.weixin_pay)
    RadioButton rbWeixin;
    @InjectView(R.id.wallet_amount_tv)
    TextView tvWalletAmount;
    @InjectView(R.id.alipay_plugin)
    RadioButton rbAlipay;
    @InjectView(R.id.alipay_wap)
    RadioButton rbAlipayWap;
    @InjectView(R.id.rb_wallet_plugin)
    RadioButton rbWellet;
    /**
     * Application context, set in initView; the pay-result receiver is registered and unregistered
     * on it rather than on the activity.
     */
    Context mContext;
    /**
     * 支付宝商户参数
     */
    public static String PARTNER = "";
    // 一、卖家支付宝账号信息 1、商户签约的支付宝账号对应的支付宝唯一用户号。
    public static String SELLER = "";
    // 2、商户支付宝账号私钥
    public static String RSA_PRIVATE = "";
    // 3、商户支付宝账号公钥
    public static String RSA_PUBLIC = "";
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the result string from the Alipay pay
     * thread, while SDK_CHECK_FLAG only shows msg.obj in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private Button btn_pay;
    private User user;
    private TextView tv_pay_money;
    /**
     * Written by ChoosePay (or OnCheckedChange) and read by onClick and by every server callback,
     * which reads it when the reply arrives rather than when the request was sent.
     */
    public Integer pay_method = 0;// 0 未选择；2 支付宝，3 微信，4 支付宝网页，8 钱包

    /**
     * loading框
     */
    private LoadingDialog mDialog;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageButton imageButton1;
    private ImageButton imageButton2;

    /***
     * 支付属性
     **/
    WalletAlipayResponseBean alipayResponseBeans;
    Map<String, String> resultunifiedorder;
    StringBuffer sb;
    /**
     * Created in the field initializer with the activity as context; registerApp is called on it
     * in initView and again before each send.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * One PayReq is reused for every WeChat payment; genPayReq overwrites all of its fields before
     * each send.
     */
    PayReq req;
    private ReceiveBroadCast receiveBroadCast;

    /**
     * 手机支付宝支付回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw string comes from PayTask.pay in the thread started by pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议商户对接支付宝获取的签名结果支付结果进行验签。具体说明请参看接口文档
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success asks the server to confirm through queryPayResult; offline
                        // orders are also closed at once with setPayState.
                        queryPayResult();
                        if (isOfflineOrder) {
                            setPayState();// 线下订单直接更新支付状态
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ChoosePayWayActivity.this,
                                    "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // “6001”代表用户中途取消
                            Toast.makeText(ChoosePayWayActivity.this, "支付取消",
                                    Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // “4000”代表支付失败
                            Toast.makeText(ChoosePayWayActivity.this,
                                    "支付异常,请检测环境", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // “6002”代表网络连接出错
                            Toast.makeText(ChoosePayWayActivity.this,
                                    "支付异常,请检测环境", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其它值就可以判断为支付失败,包括用户中途取消支付操作，系统返回的错误
                            Toast.makeText(ChoosePayWayActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                            System.out.println(resultStatus);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object was attached to the message as the check result.
                    Toast.makeText(ChoosePayWayActivity.this,
                            "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 线下订单的类型
     */
    private boolean isOfflineOrder = false;

    private ActEnrollInfoEntity enrollEntity;

    /**
     * Set only in the enrollment branch of initIntentValue; queryPayResult and onClick fall back
     * to the enrollment path when isOrderEntity is false.
     */
    private boolean isEnrollOrder = false;

    private OrderEntity orderEntity;

    /**
     * Set for regular orders in initIntentValue, and also when a wallet-paid offline order returns
     * its order data. queryPayResult uses it to choose order confirmation over enrollment
     * confirmation.
     */
    private boolean isOrderEntity = false;

    /**
     * Cached launch Intent, refreshed by initIntentValue; onClick and initDisplayValue test its
     * extras.
     */
    private Intent getIntent;
    /**
     * Offline order amount, sent as pay_amount and shown as the price.
     */
    private double money;

    /**
     * Shown while queryPayResult waits for the confirmation reply and dismissed in that reply's
     * callback.
     */
    private ProgressDialog qDialog;

    /**
     * Scanned QR payload of an offline order; it is passed to the server as the order code.
     */
    private String qrContent = null;

    public static void startOfflineOrder(Context context, Double orderMoney,
                                         String qrCode) {
        // Writes both offline extras, which is what initIntentValue requires to take the offline
        // branch.
        Intent it = new Intent(context, ChoosePayWayActivity.class);
        it.putExtra(ChoosePayWayActivity.TYPE_OFFLINE_ORDER_MONEY, orderMoney);
        it.putExtra(ChoosePayWayActivity.TYPE_OFFLINE_ORDER_QRCODE, qrCode);
        context.startActivity(it);
    }

    public static void startPayWay(Context context, OrderEntity orderEntity) {
        // A regular order launch carries only the order extra, so initIntentValue takes the order
        // branch and no gift type is read.
        Intent intent = new Intent(context, ChoosePayWayActivity.class);
        intent.putExtra(EXTRA_ORDER_ENTITY, orderEntity);
        context.startActivity(intent);
    }

    public static final String EXTRA_ORDER_ENTITY = "ChoosePayWayActivity.OrderEntity";
    public static final String ORDER_GIFT_TYPE = "ChoosePayWayActivity.ORDER_GIFT_TYPE";
    /**
     * The gift type that makes setPayState send the paid order as a drinks gift to the receiving
     * user.
     */
    protected static final int GIFT_TYPE_DRINKS = 100;

    /**
     * Adds the gift type and the receiver to a regular order launch. initIntentValue reads the
     * gift type only when the receiver extra is present, so both must be supplied for a gift to be
     * sent.
     */
    public static void startGiftPay(Context context, OrderEntity orderEntity, Integer giftType, String receive_user_id) {
        Intent intent = new Intent(context, ChoosePayWayActivity.class);
        intent.putExtra(EXTRA_ORDER_ENTITY, orderEntity);
        intent.putExtra(ORDER_GIFT_TYPE, giftType);
        intent.putExtra(DRINKS_RECEIVE_USER_ID, receive_user_id);
        context.startActivity(intent);
    }

    public static final String EXTRA_ENROll_ENTITY = "ChoosePayWayActivity.EXTRA_ENROll_ENTITY";

    /**
     * 报名
     *
     * @param context
     * @param enrollEntity
     */
    public static void startEnrollPay(Context context,
                                      ActEnrollInfoEntity enrollEntity) {
        Intent intent = new Intent(context, ChoosePayWayActivity.class);
        intent.putExtra(EXTRA_ENROll_ENTITY, enrollEntity);
        // NEW_TASK lets this be started from a non-activity context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_choose_pay_way);

        // Injection has to follow setContentView, because findRequiredView needs the layout's ids
        // to exist.
        ButterKnife.inject(this);
    }

    /**
     * Makes the four radio buttons act as one group by checking only the tapped row's button and
     * storing its code in pay_method. The wallet row is accepted only while isNoenugh is false,
     * that is, while the balance covers the amount. Otherwise the wallet button stays unchecked
     * and pay_method returns to 0, so the pay button asks for a method again.
     */
    @OnClick({R.id.view_wallet_plugin, R.id.view_alipay_plugin, R.id.view_alipay_wap, R.id.view_weixin_pay})
    void ChoosePay(View view) {
        switch (view.getId()) {
            case R.id.view_alipay_plugin:
                rbAlipay.setChecked(true);
                rbAlipayWap.setChecked(false);
                rbWeixin.setChecked(false);
                rbWellet.setChecked(false);
                pay_method = 2;
                break;
            case R.id.view_weixin_pay:
                rbAlipay.setChecked(false);
                rbAlipayWap.setChecked(false);
                rbWellet.setChecked(false);
                rbWeixin.setChecked(true);
                pay_method = 3;
                break;
            case R.id.view_alipay_wap:
                rbAlipay.setChecked(false);
                rbAlipayWap.setChecked(true);
                rbWeixin.setChecked(false);
                rbWellet.setChecked(false);
                pay_method = 4;
                break;
            case R.id.view_wallet_plugin:
                rbAlipay.setChecked(false);
                rbAlipayWap.setChecked(false);
                if (!isNoenugh) {
                    rbWellet.setChecked(true);
                    pay_method = 8;
                } else {
                    rbWellet.setChecked(false);
                    pay_method = 0;
                }
                rbWeixin.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Application context rather than the activity; RegistBroadCast registers on it and
        // onDestroy unregisters from it.
        mContext = getApplicationContext();
        mDialog = new LoadingDialog(this);
        user = User.getCachedCurrUser();
        iv_back = (ImageView) findViewById(R.id.titlebar_back);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        btn_pay = (Button) findViewById(R.id.btn_verify_pay);
        imageButton1 = (ImageButton) findViewById(R.id.titlebar_right_imgbutn_default_scan);// 不显示
        imageButton2 = (ImageButton) findViewById(R.id.titlebar_right_noty_imgbutn);// 不显示
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);

        imageButton1.setVisibility(View.GONE);
        imageButton2.setVisibility(View.GONE);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择支付方式");

        /**
         * 微信支付初始化功能
         */
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("YOUR_WX_APP_ID");

        qDialog = new ProgressDialog(this);
        // Cancelable, so the user can close the wait; the confirmation callback still runs and
        // dismisses it again.
        qDialog.setCancelable(true);
        qDialog.setIndeterminate(false);
        qDialog.setMessage("正在查询付款状态");

        // initIntentValue uses tv_pay_money found above and the injected wallet views, so it runs
        // after those are set.
        RegistBroadCast();
        initIntentValue();
        hideScanNotiButn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntentValue();
    }

    /**
     * 初始化钱包的显示信息
     */
    private void initWallet(double amount) {
        Double walletAmount = User.getCachedCurrUser().getWallet();
        walletAmount = walletAmount == null ? 0.00 : walletAmount;

        // 钱包余额
        tvWalletAmount.setText("目前余额" + doubleFomat(walletAmount) + "元");
        if (amount > walletAmount) {
            tvWalletNoenugh.setVisibility(View.VISIBLE);
            isNoenugh = true;
        } else {
            isNoenugh = false;
        }
    }

    /**
     * Cuts the value to two decimals instead of rounding: 12.349 becomes 1234.9, then int 1234,
     * then 12.34. The 1e-6 absorbs binary error: 0.29*100 is 28.999999999999996, which would
     * otherwise cut to 0.28.
     */
    private double doubleFomat(double c) {
        return (int) (c * 100 + 1e-6) / 100.0;
    }

    /**
     * Decides the purchase kind from the extras in priority order: offline when both offline
     * extras are present, then enrollment, then regular order as the fallback. A missing
     * enrollment or order entity shows a toast and finishes the activity. Each branch shows the
     * amount and calls initWallet with it.
     */
    private void initIntentValue() {
        getIntent = getIntent();
        /**
         * 是否为线下订单
         */
        if (getIntent.hasExtra(TYPE_OFFLINE_ORDER_MONEY)
                && getIntent.hasExtra(TYPE_OFFLINE_ORDER_QRCODE)) {
            money = getIntent.getDoubleExtra(
                    ChoosePayWayActivity.TYPE_OFFLINE_ORDER_MONEY, 0);
            tv_pay_money.setText(money + "元");
            qrContent = getIntent
                    .getStringExtra(ChoosePayWayActivity.TYPE_OFFLINE_ORDER_QRCODE);
            isOfflineOrder = true;

            initWallet(money);
        } else {
            /**
             * 报名信息
             */
            if (getIntent.hasExtra(EXTRA_ENROll_ENTITY)) {
                enrollEntity = (ActEnrollInfoEntity) getIntent
                        .getSerializableExtra(EXTRA_ENROll_ENTITY);
                isEnrollOrder = true;

                if (enrollEntity == null) {
                    ToastUtil.showShort(mContext, "报名信息不存在");
                    finish();
                } else {
                    tv_pay_money.setText(enrollEntity.getAct_amount() + "元");

                    initWallet(enrollEntity.getAct_amount());
                }
            } else {
                orderEntity = (OrderEntity) getIntent
                        .getSerializableExtra(EXTRA_ORDER_ENTITY);
                isOrderEntity = true;

                if (orderEntity == null) {
                    ToastUtil.showShort(mContext, "订单不存在");
                    finish();
                } else {
                    // Gift data is read only when a receiver is given. A missing type leaves
                    // giftType at -1, which never equals GIFT_TYPE_DRINKS, so the toasts below are
                    // the only effect.
                    if (getIntent.hasExtra(DRINKS_RECEIVE_USER_ID)) {
                        giftType = getIntent.getIntExtra(ORDER_GIFT_TYPE, -1);
                        receive_user_id = getIntent().getStringExtra(DRINKS_RECEIVE_USER_ID);

                        if (giftType == -1) {
                            showToast("类型未知");
                        }
                        if (TextUtils.isEmpty(receive_user_id)) {
                            showToast("接收人不存在");
                        }
                    }
                    tv_pay_money.setText(orderEntity.getAmount() + "元");
                    initWallet(orderEntity.getAmount());

                    isOfflineOrder = false;
                }
            }
        }
    }

    /**
     * Runs from onResume and redraws the amount from the state that initIntentValue stored.
     * Offline launches show money, regular orders show the order amount, and enrollments show the
     * enrollment fee.
     */
    private void initDisplayValue() {
        /**
         * 是否为线下订单
         */
        if (getIntent.hasExtra(TYPE_OFFLINE_ORDER_MONEY) || isOrderEntity) {
            if (isOfflineOrder == true) {
                tv_pay_money.setText(money + "元");
            } else {
                isOfflineOrder = false;
                tv_pay_money.setText(orderEntity.getAmount() + "元");
            }
        } else {
            if (isEnrollOrder) {
                tv_pay_money.setText(enrollEntity.getAct_amount() + "元");
            }
        }
    }

    /**
     * Builds the Alipay order string from the server's bean, signs it, URL-encodes only the
     * signature, and appends the signature and sign type. Callers first store the same bean in
     * alipayResponseBeans, because sign reads the private key from that field. PayTask.pay blocks
     * until the Alipay flow ends, so its result string is posted to mHandler as SDK_PAY_FLAG.
     */
    public void pay(WalletAlipayResponseBean bean) {
        String orderInfo = getOrderInfo(bean);

        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ChoosePayWayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Set by initWallet when the amount exceeds the wallet balance; ChoosePay then refuses the
     * wallet option.
     */
    boolean isNoenugh = false;

    /**
     * Maps the checked button of a RadioGroup to the same pay_method codes that ChoosePay uses; an
     * id matching none of them leaves pay_method unchanged.
     */
    class OnCheckedChange implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int radioButtonId = group.getCheckedRadioButtonId();
            if (radioButtonId == R.id.alipay_plugin) {
                pay_method = 2;
            }
            if (radioButtonId == R.id.alipay_wap) {
                pay_method = 4;
            }
            if (radioButtonId == R.id.weixin_pay) {
                pay_method = 3;
            }
            if (radioButtonId == R.id.rb_wallet_plugin) {
                pay_method = 8;
            }
        }

    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        // Only these two views use the activity's onClick; the pay-option rows are wired by the
        // view injector.
        btn_pay.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveBroadCast != null) {
            try {
                // Unregisters from the same application context used in RegistBroadCast; the catch
                // swallows the exception that is thrown when the receiver is not registered.
                mContext.unregisterReceiver(receiveBroadCast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the displayed amount each time the screen comes back, for example after an
        // external payment app closes.
        initDisplayValue();
    }

    /**
     * The pay button needs a chosen method. Offline orders always go through
     * createOfflineOrderPayInfo, whatever the method. Regular orders use createOrderPayInfo for
     * Alipay app, WeChat and wallet, while Alipay web (4) opens AlipayBayActivity with the order.
     * Enrollment launches have neither the offline amount extra nor isOrderEntity, so they reach
     * the else branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_pay:
                if (pay_method == 0) {
                    ToastUtil.showShort(mContext, "请选择支付方式");
                    return;
                }
                if (getIntent.hasExtra(TYPE_OFFLINE_ORDER_MONEY) || isOrderEntity) {
                    if (isOfflineOrder) {
                        createOfflineOrderPayInfo(qrContent);
                    } else {
                        if (pay_method == 2) {
                            createOrderPayInfo();
                        } else if (pay_method == 3) {
                            createOrderPayInfo();
                        }else if (pay_method == 4) {
                            // Alipay web payment is handed wholly to AlipayBayActivity; this
                            // activity sends no server request for it.
                            AlipayBayActivity.startAlipayBuy(v.getContext(),orderEntity);
                        } else {
                            createOrderPayInfo();// 钱包支付
                        }
                    }
                } else {
                    if (isEnrollOrder) {
                        if (enrollEntity != null)
                            createEnrollPayInfo();
                        return;
                    }
                }

                break;
            case R.id.titlebar_back:
                finish();
                break;
        }

    }

    /**
     * Joins key="value" pairs in a fixed order, with every value wrapped in double quotes; this
     * exact string is what sign covers and what pay sends. Bean values are inserted as they are,
     * so a null field becomes the text null.
     */
    public String getOrderInfo(WalletAlipayResponseBean bena) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + bena.getPARTNER() + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + bena.getSELLER() + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + bena.getOrder_no() + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + bena.getSubject() + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + bena.getBody() + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + bena.getTotal_fee() + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + bena.getNotify_url() + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=" + "\"" + bena.getService() + "\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 未付款交易的超时时间
        orderInfo += "&it_b_pay=" + "\"" + bena.getIt_b_pay() + "\"";
        orderInfo += "&return_url=" + "\""
                + "http://notify.example:8081/meet/api/notify" + "\"";

        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        return alipayResponseBeans != null ? SignUtils.sign(content, alipayResponseBeans.getRSA_PRIVATE()) : null;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 创建订单支付信息
     */
    private void createOrderPayInfo() {

        // Sends the regular order's pay request and then continues by pay_method. Code 2 parses
        // Alipay parameters and starts pay, code 3 parses the WeChat prepay XML and sends a pay
        // request, and code 8 (wallet) needs no external app and goes straight to queryPayResult.
        // For example, a wallet payment of 58.0 is sent as pay_amount 0.00 with wallet_division
        // 58.0.
        mDialog.show();// 耗时任务

        OrderPayRequestBean orderPaymentRequest = new OrderPayRequestBean();
        orderPaymentRequest.setM_id(User.getCachedCurrUser().getM_id());
        orderPaymentRequest.setM_name(User.getUserName(User.getCachedCurrUser()));
        orderPaymentRequest.setOrder_no(orderEntity.getOrder_no());
        orderPaymentRequest.setPay_amount(orderEntity.getAmount());
        if (pay_method == 8) {
            orderPaymentRequest.setPay_amount(0.00);
            orderPaymentRequest.setWallet_division(orderEntity.getAmount());
        } else {
            orderPaymentRequest.setPay_amount(orderEntity.getAmount());
        }
        orderPaymentRequest.setPay_method(pay_method);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                // Dismissed first, so the loading dialog closes on every reply, including ones
                // that fail to parse below.
                mDialog.dismiss();

                System.out.println("请求成功");

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity
                            .parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String Data = NetResultDataEntity.getDatas(resultEntity);// data数据
                        // A successful reply without data does nothing more and leaves the screen
                        // open.
                        if (Data != null) {
                            /**
                             * 通知返回回调成功 普通解析字段
                             */
                            if (pay_method == 2) {
                                WalletAlipayResponseBean responseBean = JSONObject
                                        .parseObject(Data,
                                                WalletAlipayResponseBean.class);
                                alipayResponseBeans = responseBean;
                                pay(responseBean);
                            } else if (pay_method == 3) {
                                WxRequestBean wxbean = JSONObject.parseObject(Data.toString(), WxRequestBean.class);
                                // API_KEY is static and is overwritten from each WeChat reply
                                // before genPayReq signs with it.
                                API_KEY = wxbean.getAPI_KEY();

                                // The prepay field holds an XML document; decodeXml flattens it
                                // into tag and text pairs such as appid and prepay_id.
                                Map<String, String> wxmap = decodeXml(wxbean.getPrepay());
                                genPayReq(wxmap);

                            } else if (pay_method == 8) {
                                queryPayResult();
                            }
                        }
                    } else {
                        NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, "系统出错了");
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mActivity, "请求失败");
                }

            }
        };
        NetRequests.requestOrderPay(mActivity, orderPaymentRequest,
                resultProcessor);
    }

    /**
     * 创建报名信息
     */
    private void createEnrollPayInfo() {
        // Same flow as createOrderPayInfo, but for an enrollment. The action id, gender and order
        // number come from enrollEntity, and the request goes to the enrollment endpoint. A wallet
        // payment again sends 0.00 with the full fee in wallet_division.
        mDialog.show();// 耗时任务

        ActEnrollInfoEntity requestEntity = new ActEnrollInfoEntity();
        requestEntity.setId(enrollEntity.getId_action());
        requestEntity.setM_id(User.getUserMId(user));
        requestEntity.setGender(enrollEntity.getGender());
        requestEntity.setPay_method(pay_method);
        if (pay_method == 8) {
            requestEntity.setAct_amount(0.00);
            requestEntity.setWallet_division(enrollEntity.getAct_amount());
        } else {
            requestEntity.setAct_amount(enrollEntity.getAct_amount());
        }
        requestEntity.setOrder_no(enrollEntity.getOrder_no());

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                mDialog.dismiss();

                System.out.println("请求成功");

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity
                            .parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String Data = NetResultDataEntity.getDatas(resultEntity);// data数据
                        if (Data != null) {
                            /**
                             * 通知返回回调成功 普通解析字段
                             */
                            if (pay_method == 2) {
                                WalletAlipayResponseBean responseBean = JSONObject
                                        .parseObject(Data,
                                                WalletAlipayResponseBean.class);
                                alipayResponseBeans = responseBean;
                                pay(responseBean);
                            } else if (pay_method == 3) {
                                WxRequestBean wxbean = JSONObject.parseObject(Data.toString(), WxRequestBean.class);
                                API_KEY = wxbean.getAPI_KEY();

                                Map<String, String> wxmap = decodeXml(wxbean.getPrepay());
                                genPayReq(wxmap);

                            } else if (pay_method == 8) {
                                // 随后寻求确认
                                queryPayResult();
                            }
                        }
                    } else {
                        NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, "报名信息创建失败");
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mActivity, "报名信息创建失败");
                }
            }
        };
        NetRequests.requestCreateEnrollInfo(mActivity, requestEntity,
                resultProcessor);

    }

    /**
     * 创建线下订单支付信息
     *
     * @param qrContent
     */
    private void createOfflineOrderPayInfo(String qrContent) {
        // Sends the scanned code, the offline amount and the buyer's contact. For a wallet payment
        // the reply data is an order, which is stored in orderEntity with isOrderEntity set so
        // that queryPayResult confirms it like a regular order.
        mDialog.show();// 耗时任务

        OfflineOrderPayinfoRequest orderPaymentRequest = new OfflineOrderPayinfoRequest();
        orderPaymentRequest.setCode(qrContent);
        orderPaymentRequest.setM_id(User.getCurrUserId());
        orderPaymentRequest
                .setM_name(User.getUserName(User.getCachedCurrUser()));
        orderPaymentRequest.setPay_amount(money);
        orderPaymentRequest.setOrder_creator_contact(User.getCachedCurrUser()
                .getMobile());
        // This request type takes the method as text, so 8 is sent as "8".
        orderPaymentRequest.setPay_method("" + pay_method);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                mDialog.dismiss();

                System.out.println("请求成功");

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity
                            .parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String Data = NetResultDataEntity.getDatas(resultEntity);// data数据
                        if (Data != null) {
                            /**
                             * 通知返回回调成功 普通解析字段
                             */
                            if (pay_method == 2) {
                                WalletAlipayResponseBean responseBean = JSONObject
                                        .parseObject(Data,
                                                WalletAlipayResponseBean.class);
                                alipayResponseBeans = responseBean;
                                pay(responseBean);
                            } else if (pay_method == 3) {
                                WxRequestBean wxbean = JSONObject.parseObject(Data.toString(), WxRequestBean.class);
                                API_KEY = wxbean.getAPI_KEY();

                                Map<String, String> wxmap = decodeXml(wxbean.getPrepay());
                                genPayReq(wxmap);

                            } else if (pay_method == 8) {// 线下订单钱包已扣款：同其它钱包支付，确认订单并保存会员信息
                                orderEntity = JSONObject.parseObject(Data, OrderEntity.class);
                                isOrderEntity = true;
                                queryPayResult();
                            }
                        }
                    } else {
                        NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, "出错了");
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mActivity, "查询失败");
                }
            }

        };

        NetRequests.requestOfflineOrderPayInfo(mActivity, orderPaymentRequest,
                resultProcessor);

    }

    // 订单状态查询
    private void queryPayResult() {
        // Asks the server to confirm payment for the active purchase. Regular orders
        // (isOrderEntity) come first and send their order number; enrollments send the order
        // number plus the action id. On success an enrollment is marked paid and the comment
        // screen opens. An order saves any returned member and calls setPayState.
        qDialog.show();

        AffirmOrderRequst affirmOrderRequst = new AffirmOrderRequst();
        affirmOrderRequst.setM_id(User.getCachedCurrUser().getM_id());
        if (isOrderEntity) {
            affirmOrderRequst.setOrder_no(orderEntity.getOrder_no());
        } else {
            if (isEnrollOrder) {
                affirmOrderRequst.setOrder_no(enrollEntity.getOrder_no());
                affirmOrderRequst.setId(enrollEntity.getId_action());
            }
        }
        // The method is sent along so that the confirmation request carries the same code the
        // payment used.
        affirmOrderRequst.setPay_method(pay_method);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                qDialog.dismiss();

                System.out.println(result);

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity
                            .parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String data = NetResultDataEntity.getDatas(resultEntity);// data数据
                        if (data != null) {
                            /**
                             * 报名
                             */
                            if (isEnrollOrder) {
                                // 邀约详情 : 已报名
                                if (InvitationListFragment.selectedActEntity != null) {
                                    InvitationListFragment.selectedActEntity
                                            .setAction_state(1);// 我的报名
                                    InvitationListFragment.selectedActEntity
                                            .setAction_pay_state(1);
                                    InvitationListFragment.selectedActEntity
                                            .setHas_enrolled(1);// 已经报名
                                    showToast("报名成功");
                                    finish();
                                }

                                // Runs even when no invitation is selected, and in that case the
                                // activity is not finished.
                                InvitationDetailCommentAcivity
                                        .startComment(mContext);
                            } else {
                                AlipayBayEntity alipayBayEntity = JSONObject
                                        .parseObject(data,
                                                AlipayBayEntity.class);
                                // The member returned with the order is saved through User.save2Sp
                                // only when it is present.
                                User users = alipayBayEntity.getMember();
                                // 保存会员信息
                                if (users != null) {
                                    User.save2Sp(mActivity, users);
                                }

                                // 更新订单的状态
                                if (isOrderEntity) {
                                    setPayState();
                                }
                            }
                        }
                    } else {
                        String errorMsg = NetResultDataEntity
                                .getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
            }
        };

        // The endpoint follows the same priority as the order number chosen above.
        if (isOrderEntity) {
            NetRequests
                    .requestAffirmPay(mActivity, affirmOrderRequst, resultProcessor);
            System.out.println("请求订单信息确认");
        } else if (isEnrollOrder) {
            System.out.println("请求报名信息确认");
            NetRequests.requestEnrollInfoAffirm(mActivity, affirmOrderRequst,
                    resultProcessor);
        }
    }

    /**
     * Static key used by genAppSign; it holds the key from the most recent WeChat reply.
     */
    public static String API_KEY;

    /**
     * Walks the XML with the platform pull parser and stores each start tag other than the root
     * "xml" as a key with its text. For example,
     * <xml><appid>a1</appid><prepay_id>p9</prepay_id></xml> gives {appid=a1, prepay_id=p9}, and a
     * repeated tag keeps its last value. Parse errors, a null content, or a tag with nested
     * elements (where nextText throws) are logged and return null.
     */
    public Map<String, String> decodeXml(String content) {
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if ("xml".equals(nodeName) == false) {
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // nextText leaves the parser on the matching end tag, so next moves on past it.
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return null;

    }

    /**
     * Hands req to the WeChat app through msgApi; ReceiveBroadCast handles the WXPAY_KEY broadcast
     * that reports the outcome.
     */
    private void sendPayReq() {

        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * Fills req from the prepay map, using a fixed package value and the current time in seconds,
     * then signs the six fields. The request names differ from the XML names: mch_id goes out as
     * partnerid, and nonce_str goes out as noncestr. The sign list is in ascending key order, and
     * genAppSign keeps that order.
     */
    private void genPayReq(Map<String, String> wxmap) {

        req.appId = wxmap.get("appid");
        req.partnerId = wxmap.get("mch_id");
        req.prepayId = wxmap.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxmap.get("nonce_str");
        req.timeStamp = String.valueOf(genTimeStamp());

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);

        sb.append("sign\n" + req.sign + "\n\n");

        System.out.println("sign=" + sb);
        sendPayReq();
    }

    /**
     * Joins the pairs as name=value& in list order, appends key=API_KEY, and returns the uppercase
     * MD5 hex digest. For example, it hashes
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=Q&timestamp=T&key=K. A null
     * API_KEY is appended as the text null.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(API_KEY);

        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase(Locale.CHINA);
        Log.e("orion", appSign);
        return appSign;
    }

    private long genTimeStamp() {
        // Seconds since the epoch; for example, 1234567890123 ms gives 1234567890.
        return System.currentTimeMillis() / 1000;
    }


    /**
     * Reuses one receiver instance and registers it for WXPAY_KEY on the application context;
     * onDestroy unregisters it.
     */
    public void RegistBroadCast() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
        }
        IntentFilter filter = new IntentFilter();
        // 支付回调
        filter.addAction(WXPAY_KEY);
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    /**
     * Handles the WeChat result carried in the "resp" extra. "0" ends an offline order at once
     * with setPayState and otherwise confirms through queryPayResult. "-1" and "-2" show an error
     * or cancel toast, and other codes are ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (mContext != null) {
                if (action.equals(WXPAY_KEY)) {
                    // 获取回调信息
                    String resp = intent.getStringExtra("resp");
                    System.out.println("接受到返回码resp=" + resp);
                    if (resp.equals("0")) {
                        if (isOfflineOrder) {
                            setPayState();// 改变支付状态
                        } else {
                            queryPayResult();
                        }

                    } else if (resp.equals("-1")) {
                        ToastUtil.showShort(mContext, "支付异常");
                    } else if (resp.equals("-2")) {
                        ToastUtil.showShort(mContext, "支付取消");
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回成功时更新支付状态
        if (resultCode == RESULT_OK) {
            setPayState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the pay button as done, sets the shared OrderFragment.OrderItem status to "3" when one
     * exists, and finishes the activity. finish only schedules the close, so the drinks gift below
     * is still sent when giftType is GIFT_TYPE_DRINKS and a receiver is set.
     */
    private void setPayState() {
        btn_pay.setText("支付完成");
        if (OrderFragment.OrderItem != null) {
            OrderFragment.OrderItem.setOrder_status("3");
        }
        finish();
        if (this.giftType == GIFT_TYPE_DRINKS && !this.receive_user_id.isEmpty()) {
            sendDrinks(receive_user_id);
        }
    }

    /**
     * Creates a gift package for the paid order, with the current user as creator and one share
     * targeted at the receiver. The quantity is the order amount cut to an int, so 3.9 becomes 3.
     * The location is attached only when Appdatas.location is known. On success the returned rose
     * total is copied into the user and saved, and a returned package id triggers the chat
     * message.
     */
    public void sendDrinks(final String receive_user_id) {
        Long creator_m_id = user.getM_id();//本人的Mid

        GiftPackageEntity requestEntity = new GiftPackageEntity();
        requestEntity.setCreator_m_id(creator_m_id);
        requestEntity.setOrder_no(orderEntity.getOrder_no());//订单号
        requestEntity.setPackage_type(GiftPackageEntity.TYPE_GIFT_ORDER);
        requestEntity.setQuantity(orderEntity.getAmount().intValue());
        requestEntity.setPackage_divide_number(1);

        GiftGroup giftGroup = new GiftGroup();
        giftGroup.setGroup_id(null);
        m_ids.add(receive_user_id);
        giftGroup.setM_ids(m_ids);
        requestEntity.setTarget(giftGroup);

        // 经纬度
        if (Appdatas.location != null) {
            double lat = Appdatas.location.getLatitude();
            double lon = Appdatas.location.getLongitude();
            requestEntity.setCreate_lat(lat);
            requestEntity.setCreate_lon(lon);
        }

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println(result);

                try {
                    NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(dataEntity)) {
                        String datas = NetResultDataEntity.getDatas(dataEntity);
                        if (datas != null) {
                            System.out.println("送酒水请求成功");
                            SendRoseGroupResult groupResult = JSONObject.parseObject(datas, SendRoseGroupResult.class);
                            User users = groupResult.getMembers();
                            Long packageId = groupResult.getPackageId();

                            if (users != null) {
                                user.setRose_total(users.getRose_total());
                                User.save2Sp(mActivity, user);

                            }
                            if (packageId != null) {
                                sendDrinkMessage(receive_user_id, packageId);
                            }
                        } else {
                            String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
                            ToastUtil.showShort(mActivity, errorMsg);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
            }
        };
        NetRequests.requestGiftPackageCreate(mActivity, requestEntity, resultProcessor);

    }

    /**
     * Receiver ids used as the gift target's member list.
     */
    List<String> m_ids = new ArrayList<>();
    /**
     * Starts empty; only gift launches fill it from DRINKS_RECEIVE_USER_ID.
     */
    private String receive_user_id = "";

    /**
     * Builds a command message with an empty action. Its content names the sender, the new package
     * id and the order number. It is serialised to JSON with fastjson and sent to the receiver
     * through MessageContext.
     */
    private void sendDrinkMessage(String receive_user_id, Long packageId) {
        User mUser = User.getCachedCurrUser();
        MessageComandResultEntity comandEntity = new MessageComandResultEntity();
        comandEntity.setCommand_action("");

        MessageCommandDataEntity content = new MessageCommandDataEntity();
        content.setHead_icon(mUser.getHead_icon());
        content.setUsername(User.getUserName(mUser));
        content.setM_id(User.getUserMId(mUser));
        content.setP_id(packageId);
        if (orderEntity.getOrder_no() != null) {
            content.setOrder_no(orderEntity.getOrder_no());
        }

        comandEntity.setContent(content);
        String jsonStr = JSONObject.toJSONString(comandEntity);

        MessageContext.getInstance().sendDrinksGiftMessage(receive_user_id, jsonStr);
    }

    /**
     * Set from ORDER_GIFT_TYPE only for gift launches; otherwise it stays 0, which never equals
     * GIFT_TYPE_DRINKS.
     */
    private int giftType;
}
