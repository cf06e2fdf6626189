/*
 * Shows an online payment page in a WebView and reports whether payment succeeded. onCreate builds
 * the views and installs an anonymous WebViewClient, and loadPayWeb posts systemId, encrypted by
 * CipherTool, to the page URL. When the page navigates to a backhome link, the client's
 * queryPayResult runs on a background thread and reports to the client's Handler, which shows a
 * progress dialog and then the result. A merchant link shows the fail result directly. The
 * base-class hooks initView, setView and setListener are empty because onCreate does all the
 * setup.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.request.OrderPayRequestBean;
import com.elmetia.barchat.https.CipherTool;
import com.elmetia.barchat.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 支付宝充值界面
 * <p>
 */
public class AlipayChargeActivity extends BaseActivity implements
        View.OnClickListener {
    View payRightButn;
    /**
     * 支付返回
     */
    View payResultBackButn;

    TextView resultTitleTv;

    /**
     * 当前付款标志
     */
    private boolean paySucceed = false;

    WebView alipayWebView;

    /**
     * 支付result视图
     */
    View payResultView;
    /**
     * payview
     */
    View webContentView;
    /**
     * 支付成功视图
     */
    View successView;
    /**
     * 支付失败视图
     */
    View failView;

    OrderPayRequestBean detailBean;

    /**
     * Identifier sent in the JSON built by loadPayWeb and by queryPayResult.
     */
    String systemId = "CSZS0001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here because setView is empty.
        setContentView(R.layout.alipaycharge);
        // The title bar back button uses this activity's onClick, which handles
        // R.id.titlebar_back.
        payResultBackButn = findViewById(R.id.titlebar_back);
        payResultBackButn.setOnClickListener(this);

        payRightButn = findViewById(R.id.titlebar_right_noty_imgbutn);
        payRightButn.setVisibility(View.GONE);
        resultTitleTv = (TextView) findViewById(R.id.titlebar_title);
        resultTitleTv.setText("在线支付");
        webContentView = findViewById(R.id.payView);
        webContentView.setVisibility(View.VISIBLE);
        alipayWebView = (WebView) findViewById(R.id.charge_web_view);
        getIntent();
        WebSettings webSettings = alipayWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        alipayWebView.setWebViewClient(new WebViewClient() {
            // The Handler is created in onCreate on the main thread and takes that thread's
            // looper, so messages sent from the query thread are handled on the UI thread, where
            // dialogs and views may be touched. what 100 opens a new progress dialog after closing
            // any that is showing. what 0 closes it and shows the result, using msg.obj as the
            // outcome. Other codes, such as 1 and 2, are ignored.
            private Handler mHandler = new Handler() {

                private ProgressDialog dialog;

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 100:
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog = new ProgressDialog(AlipayChargeActivity.this);
                            dialog.setCancelable(true);
                            dialog.setMessage("正在查询付款状态");
                            // An exception from show is only printed, so the handler keeps
                            // running.
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case 0:
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The cast needs a Boolean; the only what 0 message, sent by
                            // queryPayResult, always carries one.
                            paySucceed = (Boolean) msg.obj;
                            showResultView();
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // backhome starts the background status query; merchant is shown as a failed
                // payment; any other URL loads in this WebView. Returning true means the WebView
                // never follows a URL on its own.
                if (url.startsWith("hnsgdh://backhome")) {
                    queryPayResult();

                } else if (url.startsWith("hnsgdh://merchant")) {
                    paySucceed = false;
                    showResultView();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error only prints a message, and the screen stays open.
                System.out.println("很抱歉，页面加载失败");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Runs off the main thread and reaches the UI only through mHandler. It first sends
            // 100 to show the progress dialog, then sends a what 0 message whose obj is the
            // success field parsed from a JSON reply. issuc stays false when that JSON cannot be
            // parsed, and in that case the fail view is shown.
            private void queryPayResult() {
                Thread queryThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        mHandler.sendEmptyMessage(100);
                        JSONObject jso = new JSONObject();
                        try {
                            jso.put("systemId", systemId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mHandler.sendEmptyMessage(1);

                        mHandler.sendEmptyMessage(2);
                        boolean issuc = false;

                        try {
                            JSONObject js = new JSONObject("ss");
                            issuc = js.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.e("seg", "订单支付标志：" + issuc);

                        // obtainMessage takes a pooled Message that is already bound to mHandler.
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj = issuc;
                        mHandler.sendMessage(message);
                    }
                };
                queryThread.start();

            }

        });

        initPayResultView();
        loadPayWeb();
    }

    /*
     * 加载支付页面
     */
    private void loadPayWeb() {
        // Posts the JSON object {systemId} as a CipherTool cipher string in UTF-8 bytes; this body
        // is not gzipped. If encryption throws, postdatas stays null.
        String posturl = "http://www.baidu.com";
        String postdatas = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("systemId", systemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            postdatas = CipherTool.getCipherString(obj.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        alipayWebView.postUrl(posturl, EncodingUtils.getBytes(postdatas,
                "utf-8"));
    }

    /**
     * <p>
     * 显示支付结果界面
     * <p>
     */
    private void initPayResultView() {
        // This must run before any result is shown, because showResultView and the back handlers
        // read these views. The result panel starts hidden.
        payResultView = findViewById(R.id.pay_result_view);
        successView = findViewById(R.id.pay_success_view);
        failView = findViewById(R.id.pay_fail_view);
        payResultView.setVisibility(View.GONE);
    }

    /**
     * <p>
     * 显示支付结果(入口)
     * <p>
     */
    public void showResultContent(boolean succeed) {
        if (succeed) {
            successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        } else {
            successView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        }
        // Either result stays on screen for a second before the screen closes.
        payResultView.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Hides the page, shows the result panel with the view that matches paySucceed, and plays
     * fade_out on it; showResultContent also schedules the close.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent when this activity
        // instance is reused.
        setIntent(intent);

    }

    @Override
    public void initView() {
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                // A visible fail panel is hidden to return to the page. After a success,
                // intent2Main is called. In every other case the leave dialog is shown.
                if (payResultView.getVisibility() == View.VISIBLE && !paySucceed) {
                    payResultView.setVisibility(View.GONE);
                    webContentView.setVisibility(View.VISIBLE);

                } else if (paySucceed) {
                    intent2Main();
                } else {
                    showAlertBack();
                }
                break;
            default:
                break;
        }
    }

    public void intent2Main() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single menu item with id 0, which onOptionsItemSelected handles.
        menu.add(0, 0, 0, "退出充值界面");
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Item 0 always closes the page, calling intent2Main first when paid; every item is
        // reported as handled.
        switch (item.getItemId()) {
            case 0:
                if (paySucceed) {
                    intent2Main();
                }
                finishCurrentPage();
                break;
        }
        return true;
    }

    /**
     * Clears the WebView's cached files and history, then finishes.
     */
    public void finishCurrentPage() {
        alipayWebView.clearCache(true);
        alipayWebView.clearHistory();
        finish();
    }

    /**
     * 是 closes the page through finishCurrentPage; 否 only dismisses the dialog and leaves the
     * payment page open.
     */
    public void showAlertBack() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(this);
        alerBuilder.setTitle("提醒");
        alerBuilder.setMessage("您要退出当前付款界面吗");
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
     * Back follows the title bar order, except that the WebView steps back in its history before
     * the leave dialog opens, and a paid state also takes that path. Back returns true so the key
     * is consumed; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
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
}
