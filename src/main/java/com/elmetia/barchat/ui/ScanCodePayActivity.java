/*
 * Lets the user type a payment amount on an on-screen keypad and turns it into an order for one
 * venue. The venue id arrives as an intent extra, and the screen closes if it is absent. Each key
 * press edits a shared character buffer, then refreshes the amount field and the pay button from
 * it. Pressing pay checks the amount and posts an order request. A successful reply opens the
 * payment-method screen and closes this one.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：扫码支付输入金额
 */
public class ScanCodePayActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.btn_one)
    Button one;
    @InjectView(R.id.btn_two)
    Button two;
    @InjectView(R.id.btn_three)
    Button three;
    @InjectView(R.id.btn_four)
    Button four;
    @InjectView(R.id.btn_five)
    Button five;
    @InjectView(R.id.btn_six)
    Button six;
    @InjectView(R.id.btn_seven)
    Button seven;
    @InjectView(R.id.btn_eight)
    Button eight;
    @InjectView(R.id.btn_neigh)
    Button neiht;
    @InjectView(R.id.btn_zero)
    Button zero;
    @InjectView(R.id.btn_dot)
    Button dot;
    @InjectView(R.id.btn_delete)
    ImageButton delete;
    @InjectView(R.id.tv_number_text)
    TextView tv_numberLock;
    @InjectView(R.id.tv_number_edittext)
    EditText etNumBer;
    @InjectView(R.id.butn_scan_code_pay)
    Button butnPay;
    @InjectView(R.id.titlebar_back)
    View iv_back;
    @InjectView(R.id.titlebar_left_tv)
    TextView tv_left;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    /**
     * Loading indicator shown while the order request is in flight and dismissed first thing in
     * the reply callback.
     */
    LoadingDialog mDialog;
    /**
     * Counts characters appended by key presses and drops by one on each delete, so it tracks the
     * buffer length and keeps delete from running on an empty buffer.
     */
    Integer clicknum = 0;
    /**
     * Holds the amount as typed, digits plus at most one dot; it is the source the displayed text
     * and the parsed amount come from.
     */
    StringBuffer TextNumBer = new StringBuffer();
    Boolean isfirst = true;
    /**
     * Cap on buffer characters, the dot included; for example "1234567.89" is ten characters, so
     * no further key is accepted.
     */
    int inputLength = 10;
    private String first ;
    private int type ;
    public static final int TYPE_CHECK=1;
    public static final int TYPE_SETTING=2;
    public static final int TYPE_CHANGE=3;
    public static final int TYPE_CLEAR=4;
    private   AlertDialog dialogPwd;

    public static final String KEY_CODEPAY_ORGID = "ScanCodePayActivity.KEY_CODEPAY_ORGID";
    /**
     * Reused as the goods name, detail link and image of the single order item, and as the order's
     * image value.
     */
    public static final String KEY_CODEPAY_ORG_NAME = "扫码支付";
    /**
     * Venue id read from the launch intent, or -1 when the extra is absent.
     */
    private int org_id;

    @OnClick(R.id.titlebar_back)
    void goback(View view) {
        finish();
    }

    /**
     * 显示扫码支付界面
     *
     * @param context
     * @param org_id
     */
    public static void showScanCodePay(Context context, Integer org_id) {
        // initView reads this extra back with -1 as the default.
        Intent intent = new Intent(context, ScanCodePayActivity.class);
        intent.putExtra(KEY_CODEPAY_ORGID, org_id);
        context.startActivity(intent);
    }



    @Override
    public void setView() {
        // The layout must be set before injection, since the bindings look up ids in it.
        setContentView(R.layout.activity_scan_code_pay);

        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        tv_title.setText("输入金额");
        // The back arrow is hidden, so the left title text labelled cancel is the only way out
        // besides the system back key.
        iv_back.setVisibility(View.GONE);
        tv_left.setText("取消");
        tv_left.setVisibility(View.VISIBLE);
        hideScanNotiButn();

        mDialog = new LoadingDialog(mActivity);
        // Defaults to -1 so a launch without the extra can be detected below.
        org_id = getIntent().getIntExtra(KEY_CODEPAY_ORGID, -1);
        if (org_id == -1) {
            showToast("酒吧不存在");
            // Nothing follows in this method, so finishing here leaves the rest of the screen
            // uninitialised only for a screen that is closing anyway.
            finish();
        }
    }


    @Override
    public void setListener() {
        // The activity itself handles every keypad key, the pay button and the cancel text in one
        // switch.
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        neiht.setOnClickListener(this);
        zero.setOnClickListener(this);
        delete.setOnClickListener(this);
        dot.setOnClickListener(this);
        butnPay.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Length is taken before the switch, so every append branch compares the pre-press length
        // against the cap.
        int textLength = TextNumBer.length();
        switch (v.getId()) {
            case R.id.btn_one:
                if (textLength < inputLength) {
                    clicknum++;
                    // Each digit key appends only below the cap, for example a buffer of length 9
                    // accepts one more digit and length 10 accepts none.
                    TextNumBer.append(1);
                }
                break;
            case R.id.btn_two:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(2);
                }
                break;
            case R.id.btn_three:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(3);
                }
                break;
            case R.id.btn_four:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(4);
                }
                break;
            case R.id.btn_five:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(5);
                }
                break;
            case R.id.btn_six:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(6);
                }
                break;
            case R.id.btn_seven:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(7);
                }
                break;
            case R.id.btn_eight:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(8);
                }
                break;
            case R.id.btn_neigh:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(9);
                }
                break;
            case R.id.btn_zero:
                if (textLength < inputLength) {
                    clicknum++;
                    TextNumBer.append(0);
                }
                break;
            case R.id.btn_delete:
                // clicknum mirrors the buffer length, so this removes the last character only when
                // there is one.
                if (clicknum >= 1) {
                    clicknum--;
                    TextNumBer.delete(TextNumBer.length() - 1, TextNumBer.length());
                }
                break;
            case R.id.butn_scan_code_pay:
                // The check reads the displayed text, which the end of this method keeps equal to
                // the buffer, and then parses the buffer itself.
                if (StringUtils.isDouble(etNumBer.getText().toString().trim())){
                    double amount = Double.parseDouble(TextNumBer.toString());
                    // A zero amount such as "0" or "0.00" passes the check but sends no order and
                    // shows no message.
                    if (amount>0){
                        createOrder(amount);
                    }
                }else{
                    showToast("输入不合法");
                }

                break;
            case R.id.btn_dot:
                if (textLength < inputLength) {
                    // Only one dot is allowed; a leading dot is accepted, and ".5" later parses as
                    // 0.5.
                    if (!TextNumBer.toString().contains(".")) {
                        clicknum++;
                        TextNumBer.append(".");
                    }
                }
                break;
            case R.id.titlebar_left_tv:
                finish();
                break;
        }

        // This first setting is overridden just below, where any non-empty buffer makes pay
        // clickable, so a bad amount is caught again at pay time.
        if (StringUtils.isDouble(etNumBer.getText().toString().trim())){
            butnPay.setClickable(true);
        }else{
            butnPay.setClickable(false);
        }

        // Refreshes the display from the buffer after every press, showing the hint when it is
        // empty.
        if (TextUtils.isEmpty(TextNumBer)) {
            etNumBer.setText("");
            etNumBer.setHint("输入订单金额");
            butnPay.setClickable(false);
        } else {
            butnPay.setClickable(true);
            etNumBer.setText(TextNumBer.toString());
        }
    }

    /**
     * 创建订单
     * @param amount 扫码支付的金额
     */
    public void createOrder(Double amount){
        // The dialog stays up until the request callback runs.
        mDialog.show();

        CreateOrderRequestEntity requestcreateOrder=new CreateOrderRequestEntity();
        User user=User.getCachedCurrUser();
            // The order carries one synthetic item with the scan-pay goods id; its price, quantity
            // and paid fields are left null, and the typed amount travels only as the order
            // amount.
            OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
            List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();
            orderGoodsBean.setGoods_id(OrderGoodsBean.SCAN_GOODS_ID);
            orderGoodsBean.setGoods_name(KEY_CODEPAY_ORG_NAME);
            orderGoodsBean.setGoods_detail_link(KEY_CODEPAY_ORG_NAME);
            orderGoodsBean.setGoods_is_appraisal("2");
            orderGoodsBean.setGoods_paid_amts(null);
            orderGoodsBean.setGoods_payable_amts(null);
            orderGoodsBean.setGoods_quantity(null);             //商品数量
            orderGoodsBean.setGoods_type("2");
            orderGoodsBean.setIs_offline_iden_code("2");
            orderGoodsBean.setOrgan_id(org_id);
            orderGoodsBean.setGoods_image(KEY_CODEPAY_ORG_NAME);   //商品图片
            orderGoodsBean.setGoods_unit_price(null);     //商品单价
            goods_list.add(orderGoodsBean);
        requestcreateOrder.setOrg_id(org_id);
        requestcreateOrder.setGood_images(KEY_CODEPAY_ORG_NAME);
        requestcreateOrder.setGoods_list(goods_list);
        requestcreateOrder.setOrder_type(OrderGoodsBean.TYPE_CONSUME);
        // The creator's id, name and phone come from the cached current user.
        requestcreateOrder.setOrder_creator_id(user.getM_id());
        requestcreateOrder.setOrder_creator_name(User.getUserName(user));
        requestcreateOrder.setOrder_creator_contact(user.getMobile());
        requestcreateOrder.setOrder_amount(amount);
        // Total goods count is fixed at one to match the single item.
        requestcreateOrder.setGood_totals(1.0);  //商品总数

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String resultToProcess, int connItemId, Object object)
            {
                // Dismissed before parsing so the indicator closes on every reply, including ones
                // that fail to parse.
                mDialog.dismiss();
                System.out.println(resultToProcess);
                try{
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(resultToProcess);
                    if(NetResultDataEntity.isSuccess(resultEntity)){
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        // A successful reply with no data dismisses the dialog and leaves the
                        // screen open with no message.
                        if( barData != null){
                            OrderEntity orderEntity = JSONObject.parseObject(barData, OrderEntity.class);
                            ChoosePayWayActivity.startPayWay(mActivity, orderEntity);
                            Intent intent = new Intent();
                            intent.setAction("ORDER.unreaddot");
                            // Broadcasts and saves the same key, so listeners and later reads of
                            // saved config can both see that an order exists.
                            sendBroadcast(intent);
                            Constant.Seve_config(mActivity, "ORDER.unreaddot", "ORDER.unreaddot");
                            // Finishing only after launching the payment screen leaves that screen
                            // on top.
                            finish();
                        }
                    }else{
                        String msg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, getString(R.string.query_failed)+" "+msg);
                    }
                }catch (Exception e){
                    // Any parse or handling error falls back to the generic query-failed message
                    // without the server text.
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
            }};
        NetRequests.requestCreateOrder(mActivity, requestcreateOrder, resultProcessor);
    }



    private void playVibrator() {
        // Vibrates for 200 milliseconds through the system vibrator service.
        Vibrator vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }

}
