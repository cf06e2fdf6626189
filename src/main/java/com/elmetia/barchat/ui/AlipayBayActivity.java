/*
 * Shows a payment web page for one order inside a WebView and, once the page signals it is done,
 * asks the server to confirm the payment. initView reads the OrderEntity passed by startAlipayBuy,
 * and loadPayWeb posts the order fields to the payment URL after encrypting them with CipherTool
 * and gzipping them. The inner webViewClient watches navigation: a backhome link calls
 * queryPayResult, a merchant link or a load error closes the screen, and any other link loads in
 * the same WebView. On a confirmed payment the cached User totals are updated and saved, then the
 * activity returns RESULT_OK and closes; a rejected payment shows the fail view, which the back
 * key can hide again.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.entity.AlipayBayEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AffirmOrderRequst;
import com.elmetia.barchat.https.CipherTool;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.https.ZipUtils;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

import org.apache.http.util.EncodingUtils;

/**
 * 支付宝支付
 */

public class AlipayBayActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Intent extra key under which startAlipayBuy stores the order and initView reads it back with
     * getSerializableExtra.
     */
    public static final String KEY_EXTRA_ALIPAY = "AlipayBayActivity.OrderEntity";
    public static final String KEY_ORDERLIST_ORDERNO = "";


    /**
     * 当前付款标志
     */
    private boolean paySucceed = false;
    private ImageView iv_back;
    private TextView tv_title;

    private WebView alipayWebView;



    /**
     * 支付result视图
     */
    private View payResultView;
    /**
     * payview
     */
    private View webContentView;
    /**
     * 支付成功视图
     */
    private View successView;
    /**
     * 支付失败视图
     */
    private View failView;
    /**
     * Application context, set in initView and used for toasts, network requests and saving the
     * user; dialogs are built with the activity itself instead.
     */
    private Context context;
    private ProgressDialog dialog;
    private LoadingDialog mDialog;

    private LayoutInflater mInflater;
 // 支付方式：4-支付宝
    private int pay_method = 4;
    private OrderEntity orderEntity;
    /**
     * Cached current user, read in initView; queryPayResult changes its totals in place and saves
     * it, so it must be set before any reply arrives.
     */
    User user ;

    /**
     * Entry point for callers. If the extra is missing, initView shows a toast and closes the
     * screen before any page loads.
     */
    public static void startAlipayBuy(Context context, OrderEntity entity) {
        Intent intent = new Intent(context, AlipayBayActivity.class);
        intent.putExtra(KEY_EXTRA_ALIPAY, entity);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.alipaycharge);
    }

    @Override
    public void initView() {
        context = getApplicationContext();
         user = User.getCachedCurrUser();
        mDialog = new LoadingDialog(this);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        iv_back = (ImageView) findViewById(R.id.titlebar_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("支付宝支付");
        hideScanNotiButn();
        webContentView = findViewById(R.id.payView);
        webContentView.setVisibility(View.VISIBLE);
        alipayWebView = (WebView) findViewById(R.id.charge_web_view);
        payResultView = findViewById(R.id.pay_result_view);
        successView = findViewById(R.id.pay_success_view);
        failView = findViewById(R.id.pay_fail_view);
        payResultView.setVisibility(View.GONE);
        WebSettings webSettings = alipayWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // JavaScript and cookies are enabled for the payment page, and LOAD_NO_CACHE makes each
        // load come from the network.
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        alipayWebView.setWebViewClient(new webViewClient());

        orderEntity = (OrderEntity) getIntent().getSerializableExtra(
                KEY_EXTRA_ALIPAY);

        // With no order there is nothing to pay, so a toast is shown and the activity finishes at
        // once.
        if (orderEntity == null) {
            ToastUtil.showShort(context, "订单不存在");
            finish();
        } else {
            loadPayWeb(orderEntity.getOrder_no(), orderEntity.getAmount());
        }
    }

    /**
     * Sends an AffirmOrderRequst for the current user, order and pay_method through
     * NetRequests.requestAffirmPay, and shows mDialog until the callback runs. On success with
     * data, the returned member's rose, cocktail, consum and gift totals are copied into the
     * cached user and saved, RESULT_OK is set and the page closes. A non-success reply toasts the
     * server message and shows the fail view. A parse exception only toasts query_failed. A
     * success reply whose data is null leaves the screen unchanged.
     */
    private void queryPayResult( final String order_no) {
        mDialog.show();
        AffirmOrderRequst requst = new AffirmOrderRequst();
        requst.setM_id(User.getCachedCurrUser().getM_id());
        requst.setOrder_no(order_no);
        requst.setPay_method(pay_method);

        IConnResult processor = new IConnResult() {
            @Override
            public void commonConectResult(String datas,
                                           int connectionType, Object customData) {
                // The dialog is dismissed first so that it closes whatever the reply holds,
                // including when parsing throws below.
                mDialog.dismiss();
                System.out.println(datas);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(datas);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String datasAll = NetResultDataEntity.getDatas(resultEntity);
                        if (datasAll != null) {
                            AlipayBayEntity bayEntity = JSONObject.parseObject(datasAll, AlipayBayEntity.class);
                            User users = bayEntity.getMember();
                            // Totals are copied only when the reply carries a member; the result
                            // is still OK without one.
                            if (users != null) {
                                user.setRose_total(users.getRose_total());
                                user.setCocktail_total(users.getCocktail_total());
                                user.setConsum_total(users.getConsum_total());
                                user.setGift_total(users.getGift_total());
                                User.save2Sp(context, user);
                            }
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the payment was confirmed.
                            setResult(RESULT_OK);
                            finishCurrentPage();
                        }
                    } else {
                        String msg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(context, msg);
                        System.out.println("支付失败");
                        // paySucceed stays false, so showResultView shows the fail view, and the
                        // back key can hide it to return to the page.
                        paySucceed = false;
                        showResultView();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(context, R.string.query_failed);
                }
            }
        };

        NetRequests.requestAffirmPay(context, requst, processor);

    }

    /*
     * 加载支付页面
     */
    private void loadPayWeb( String order_no, Double pay_amount) {

        // Builds the request body in order: a JSON object with m_id, m_name, order_no, pay_amount
        // and pay_method, then a CipherTool cipher string, then gzip, then UTF-8 bytes. These
        // bytes are POSTed so the server's reply fills alipayWebView.
        String posturl = "http://203.0.113.10:8081/meet/api/orderpaysubmitv2";
        String postdatas = null;
        User user = User.getCachedCurrUser();
        JSONObject obj = new JSONObject();
        try {
            obj.put("m_id", user.getM_id());
            obj.put("m_name", User.getUserName(user));
            obj.put("order_no", order_no);
            obj.put("pay_amount", pay_amount);
            obj.put("pay_method", pay_method);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption throws, the exception is printed and postdatas stays null when it reaches
        // gzip below.
        try {
            postdatas = CipherTool.getCipherString(obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        alipayWebView.postUrl(posturl, EncodingUtils.getBytes(ZipUtils
                .gzip(postdatas), "utf-8"));
    }


    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
    }

    /**
     *
     * 显示支付结果
     *
     */
    public void showResultContent(boolean succeed) {
        // After this call exactly one of successView and failView is visible.
        if (succeed) {
            successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);

        } else {
            successView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the web content with the result panel, picks the success or fail view from
     * paySucceed, and runs the fade_out animation on the panel.
     */
    public void showResultView() {
        webContentView.setVisibility(View.GONE);
        payResultView.setVisibility(View.VISIBLE);
        showResultContent(paySucceed);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);
        payResultView.setAnimation(animation);
        animation.start();
    }

    /**
     *
     * 关闭当前界面和清楚缓存
     */
    public void finishCurrentPage() {
        // Passing true also clears the WebView's disk cache; history is cleared as well, so no
        // copy of the payment page is kept before finishing.
        alipayWebView.clearCache(true);
        alipayWebView.clearHistory();
        finish();
    }

    /**
     * Returning true from shouldOverrideUrlLoading means the WebView never follows a URL on its
     * own; this client decides whether to query, close or load.
     */
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A backhome link marks the end of the page flow, and the order is then checked with
            // the server.
            if (url.startsWith("maibow://backhome")) {
                queryPayResult(orderEntity.getOrder_no());

            } else if (url.startsWith("maibow://merchant")) {
                finishCurrentPage();
            } else {
                // Any other link loads in this same WebView instead of leaving the app.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            System.out.println("很抱歉，页面加载失败");
            // Any load error closes the screen without setting RESULT_OK.
            finishCurrentPage();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Asks whether to give up paying. 是 closes the page through finishCurrentPage, and 否 only
     * dismisses the dialog.
     */
    public void showAlertBack() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(this);
        alerBuilder.setMessage("是否放弃付款?");
        alerBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alerBuilder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finishCurrentPage();
                    }
                });
        AlertDialog alertDialog = alerBuilder.create();
        alertDialog.show();
    }

    /**
     * The back key is checked in this order: a visible fail panel is hidden to return to the page;
     * otherwise the WebView steps back in its history; otherwise the give-up dialog opens. Only
     * keys other than back reach super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (payResultView.getVisibility() == View.VISIBLE && !paySucceed) {
                    payResultView.setVisibility(View.GONE);
                    webContentView.setVisibility(View.VISIBLE);

                } else if (alipayWebView.canGoBack()) {
                    alipayWebView.goBack();
                } else {
                    showAlertBack();
                }

                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar back button closes the page directly, without the dialog that the back
            // key shows.
            case R.id.titlebar_back:
                finishCurrentPage();
                break;
            default:
                break;
        }

    }
}
