/*
 * Screen that converts the user's rose balance into a cash withdrawal to the wallet. initView
 * reads the cached user and shows the rose total and the maximum amount in yuan (roses × 0.006,
 * truncated to two decimals). A TextWatcher converts typed yuan back into roses, dividing by 0.006
 * and rounding up. On the apply click the input is validated, then requestAlipayCash sends the
 * rose count and member id. On success the returned user is saved and the screen closes; on
 * failure the server's error is toasted. onResume re-reads the cached user and reruns initView.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AlipayCashRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 提现界面
 *
 */
public class CashToWalletActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.wallet_cach_amount_et) EditText etCashAmount;
    @InjectView(R.id.butn_cash_to_wallet_apply) Button butnCashApply;
    @InjectView(R.id.tv_cash_amount) TextView tvAmount;
    @InjectView(R.id.view_hint_cash) View vhint;
    @InjectView(R.id.user_rose_total_tv) TextView tvUserRoseTotal;
    @InjectView(R.id.max_cash_total_tv) TextView tvMaxCashTatol;
    /**
     * Created once in initView and reused, because onResume calls initView again.
     */
    private LoadingDialog mDialog;
    /**
     * Cached current user, refreshed on every resume; its member id is sent with the request.
     */
    private User mUser;


    /**
     * 显示提现界面
     * @param context
     */
    public static void showApplyCash(final Context context){
        Intent intent = new Intent(context, CashToWalletActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context without the runtime
        // rejecting the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_cash_to_wallet_layout);
        // Injection must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        tv_title.setText("提现到钱包");
        if(mDialog == null) mDialog = new LoadingDialog(mActivity);
        titleLeftButn.setVisibility(View.VISIBLE);
        mUser = User.getCachedCurrUser();
        // A missing rose total is shown as 0 and gives a 0.00 maximum.
        Long roseTotal = mUser.getRose_total();
        if(roseTotal == null){
            roseTotal = 0l;
        }
        tvUserRoseTotal.setText(roseTotal + "个");
        //默认1朵玫瑰=0.6分,按照1/0.6的比例进行折算
        tvMaxCashTatol.setText(doubleFomat(roseTotal*0.006)+"元");
        etCashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s) && isNumber(s.toString())){
                    // Example: typing 1 gives 1 / 0.006 ≈ 166.67, shown as 167.0 roses. Zero or
                    // negative input shows 0.
                    Double temp = Double.parseDouble(s.toString())/0.006;
                    if(temp > 0) {
                        tvAmount.setText(String.valueOf(Math.ceil(temp)));
                    }else{
                        tvAmount.setText("0");
                    }
                }else{
                    tvAmount.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hideScanNotiButn();
    }

    /**
     * Accepts anything Double.parseDouble accepts, including exponent forms such as 1e2.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //保留两位小数,多余部分直接舍去
    private double doubleFomat(double c) {
        // Truncates rather than rounds: 7.409 × 100 = 740.9 becomes 740, then 7.4. Products above
        // Integer.MAX_VALUE clamp to it on the cast.
        int temp = (int)(c * 100);
        return temp/100.00;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cache so a balance changed elsewhere shows when the user returns.
        mUser = User.getCachedCurrUser();
        initView();
    }

    @Override
    public void setListener() {
        butnCashApply.setOnClickListener(this);
        titleLeftButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.butn_cash_to_wallet_apply:
                String cach_amount = etCashAmount.getText().toString().trim();
                // The format check runs first, so parseDouble on the next branch cannot throw.
                if(TextUtils.isEmpty(cach_amount) || !isNumber(cach_amount)){
                    YoYo.with(Techniques.Shake).duration(300).playOn(etCashAmount);
                }else if(Double.parseDouble(cach_amount)<50){//最低50元起提
                    YoYo.with(Techniques.Shake).duration(300).playOn(vhint);
                } else {
                    //申请提现
                    requestAlipayCash();
                }
                break;
        }
    }

    /**
     * Builds a warning dialog. A non-empty text replaces the message, hides the record button and
     * its divider, and relabels OK. OK re-sends the withdrawal request before dismissing; the
     * other two buttons only dismiss.
     */
    private void showDialog(String txt) {
        final Dialog alertDialog = new Dialog(mActivity, R.style.dialog);
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_exchange_ok, null);
        alertDialog.setContentView(view);
        final Button btnOK = (Button) view.findViewById(R.id.butn_ok);
        View btn_Check = view.findViewById(R.id.btn_check_record);
        View btnDismiss = view.findViewById(R.id.dialog_dimss);
        View ViewLine = view.findViewById(R.id.btn_buttom_line);

        TextView tvText = (TextView) view.findViewById(R.id.dialog_nologin_text);
        ImageView ivImg = (ImageView) view.findViewById(R.id.dialog_nologin_img);
        ivImg.setImageResource(R.drawable.ic_warning);
        if(!TextUtils.isEmpty(txt)){
            tvText.setText(txt);
            btn_Check.setVisibility(View.GONE);
            ViewLine.setVisibility(View.GONE);
            btnOK.setBackgroundResource(R.drawable.bg_butn_dialog_nologin);
            btnOK.setText("提现到钱包");
        }
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestAlipayCash();
                alertDialog.dismiss();
            }
        });
        btn_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 申请提现
     */
    private void requestAlipayCash(){
        // The loading dialog is shown only if it is not already visible, so repeated taps do not
        // stack show calls.
        if(mDialog != null && !mDialog.isShowing()){
            mDialog.show();
        }
        AlipayCashRequest requestEntity = new AlipayCashRequest();
        String cach_amount = etCashAmount.getText().toString().trim();
        if(TextUtils.isEmpty(cach_amount)){
            YoYo.with(Techniques.Shake).duration(300).playOn(etCashAmount);
            return;
        }
        // Sent as roses, not yuan: 50 yuan gives ceil(8333.33) = 8334.
        requestEntity.setDivision_rose(Math.ceil(Double.parseDouble(cach_amount)/0.006));//以玫瑰表示的提现金额
        requestEntity.setM_id(User.getUserMId(mUser));
        // Handles the server reply for the request sent at the end of this method.
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int tag,Object requestParams) {
                System.out.println(result);
                // The loading dialog is closed before the result is inspected, so it disappears on
                // both success and failure.
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {

                    String datas = NetResultDataEntity.getDatas(resultEntity);
                    // A success reply with empty data neither saves nor closes the screen.
                    if(!TextUtils.isEmpty(datas)){
                        User resultUser = JSONObject.parseObject(datas, User.class);
                        if(resultUser != null) {
                            // The returned user is persisted only when parsing yields an object;
                            // the screen finishes either way.
                            User.save2Sp(mActivity,resultUser);
                        }
                        finish();
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    showToast(errorMsg);
                }
            }

        };
        NetRequests.requestCashToWallet(mActivity, requestEntity, resultProcessor);
    }


}
