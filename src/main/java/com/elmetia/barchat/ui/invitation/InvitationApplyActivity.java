/*
 * Sign-up screen for an invitation activity. It reads the entity chosen in the list fragment's
 * static field, shows its title, place, time, price and deposit, and loads a background image.
 * Before either apply button acts, the user must give a valid phone number, request an SMS code,
 * type that code and tick the terms checkbox; gender can be picked or taken from the cached user.
 * The SMS request and its countdown run through registHandler messages. The returned code is kept
 * in the code button's tag and the requested number in the phone field's tag, and checkEnroll
 * compares both before sending the enroll request, whose result either confirms the order or opens
 * the pay-way screen.
 */
package com.elmetia.barchat.ui.invitation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.ActEnrollResultEntity;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.VeryCodeResultEntity;
import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;
import com.elmetia.barchat.entity.request.ActEnrollRequest;
import com.elmetia.barchat.entity.request.AffirmOrderRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;

/**
 * 邀约报名
 **/
public class InvitationApplyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.apply_act_bgimg)
    ImageView ivActBgImg;
    @InjectView(R.id.apply_act_info_title)
    TextView tvActTitle;
    @InjectView(R.id.upblish_invitation_address_tv)
    TextView tvActAddress;
    @InjectView(R.id.upblish_invitation_date_tv)
    TextView tvActDateTime;
    @InjectView(R.id.upblish_invitation_cost_tv)
    TextView tvActAmount;
    @InjectView(R.id.upblish_invitation_earnest_tv)
    TextView tvActEarnest;
    @InjectView(R.id.act_enroll_earnest_tv)
    TextView tvActEnrollEarnest;

    @InjectView(R.id.invitation_free_apply_butn)
    Button butnFreeapply;

    @InjectView(R.id.invitation_apply_phone_edit)
    EditText etPhone;
    /**
     * Gender picked in the dialog. It is null until the user picks, then 1 for the first item or 2
     * for the second. While it is null, requestEnroll sends the cached user's gender instead.
     */
    Integer gender;

    /**
     * Progress dialog shown during the enroll and confirm requests; each result callback dismisses
     * it first.
     */
    LoadingDialog mDialog;
    @InjectView(R.id.invitation_apply_gender_select)
    View vGenderSel;
    @InjectView(R.id.invitation_pay_apply_butn)
    Button butnPayapply;
    @InjectView(R.id.invitation_get_auth_code_butn)
    Button butnGetAuthCode;
    /**
     * Activity being applied for, taken from the list fragment's shared selection in initView. The
     * confirm callback writes enrolled flags back into this same object.
     */
    private InvitationEntity ActEntity;

    @InjectView(R.id.invitation_apply_gender_tv)
    TextView tvGenderTv;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.titlebar_back)
    View iv_back;

    @InjectView(R.id.invitation_apply_auth_code_edit)
    EditText etAuthCode;
    @InjectView(R.id.invitation_pay_apply_view)
    View vPayapply;
    @InjectView(R.id.act_apply_explain_view)
    View vapplyExplain;
    @InjectView(R.id.upblish_invitation_clause_tv)
    TextView tvClause;
    @InjectView(R.id.upblish_invitation_clause_cb)
    CheckBox cbClause;
    @InjectView(R.id.upblish_invitation_earnest_view)
    View vEarnestLayout;
    @InjectView(R.id.upblish_invitation_earnest_line)
    View vEarnestLine;

    /**
     * Message what code for one countdown tick; its obj holds the seconds left as an Integer.
     * Message what 1, sent from onClick, starts the SMS request.
     */
    private static final int TIME = 1001;
    /**
     * Message what code that ends a failed SMS request by re-enabling the code button and
     * restoring its retry text.
     */
    private static final int GETCODE_ERROR = 1002;

    /**
     * Application context set in initView; it is used for toasts, the SMS and enroll requests, and
     * starting the pay-way screen.
     */
    Context mContext;

    private DisplayImageOptions cicleOptions;

    /**
     * Background image options: the same placeholder for loading, empty URI and failure, caching
     * in memory and on disk, and RGB_565 decoding.
     */
    private DisplayImageOptions bgOptions;

    /**
     * 进入报名界面
     *
     * @param context
     */
    public static void showApply(Context context) {
        // Starts the screen with no extras. The activity to apply for must already be in
        // InvitationListFragment.selectedActEntity, because initView reads it from there.
        Intent intent = new Intent(context, InvitationApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_invitation_apply_layout);
        // Injection must follow setContentView so the ids exist in the view tree, and must come
        // before any field below is used.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        // The application context, not the activity, is kept for toasts and network calls. Dialogs
        // use mActivity instead.
        mContext = getApplicationContext();
        mDialog = new LoadingDialog(mActivity);
        bgOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img)
                .showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        cicleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer()).build();

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("报名");

        // Reads the shared selection left by the list. With no selection the screen finishes at
        // once instead of filling fields, because initDate dereferences the entity.
        ActEntity = InvitationListFragment.selectedActEntity;
        if (ActEntity == null) {
            finish();
        } else {
            // Both apply buttons start unclickable and grey. Only the clause checkbox listener
            // below enables them, blue for free and orange for paid, and it greys them again when
            // the box is unticked.
            butnFreeapply.setClickable(false);
            butnPayapply.setClickable(false);

            butnFreeapply.setBackgroundColor(Color.parseColor("#666666"));
            butnPayapply.setBackgroundColor(Color.parseColor("#666666"));

            cbClause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {

                        butnFreeapply.setClickable(true);
                        butnFreeapply.setBackgroundResource(R.drawable.bg_butn_blue_rectangle);

                        butnPayapply.setClickable(true);
                        butnPayapply.setBackgroundResource(R.drawable.bg_butn_orange_rectangle);
                    } else {
                        butnFreeapply.setClickable(false);
                        butnFreeapply.setBackgroundColor(Color.parseColor("#666666"));

                        butnPayapply.setClickable(false);
                        butnPayapply.setBackgroundColor(Color.parseColor("#666666"));
                    }

                }
            });

            // initDate runs here on first setup and again in every onResume.
            initDate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the display on each resume, so the views follow changes to the shared entity.
        // initDate keeps any phone number the user has already typed.
        initDate();
    }

    @Override
    protected void onDestroy() {
        // Removes any queued countdown tick or code message, so the handler does not update the
        // button after the screen is destroyed.
        registHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 填充活动信息
     */
    private void initDate() {
        User mUser = User.getCachedCurrUser();
        // Fills the number only when the field is empty, so a repeat call from onResume does not
        // overwrite an edited number. The cursor is then placed at the end of the text.
        if (mUser != null && mUser.getMobile() != null && TextUtils.isEmpty(etPhone.getText())) {
            etPhone.setText(mUser.getMobile());
            etPhone.setSelection(mUser.getMobile().length());
        }

        boolean isFree = InvitationEntity.isFree(ActEntity);
        tvActTitle.setText(ActEntity.getInfo_title());
        tvActAddress.setText(ActEntity.getAddress());

        Double actAmount = ActEntity.getAct_amount();
        // Free activities show the free label in green. Others show the per-person price in grey,
        // with a null amount shown as 0. For example, an amount of 25.0 is shown as 25.0 followed
        // by the per-person unit, because a Double prints with its decimal.
        tvActAmount.setText(isFree ? "免费" : (actAmount == null ? 0 : actAmount) + "元/人");
        tvActAmount.setTextColor(isFree ? Color.parseColor("#22ac35") : Color.parseColor("#666666"));

        Double earnest = ActEntity.getEarnest_money();
        // A null deposit shows as 0, both in the per-person deposit row and in the enrollment
        // deposit text.
        tvActEarnest.setText(earnest == null ? "0元/人" : earnest + "元/人");
        tvActEnrollEarnest.setText(earnest == null ? "0元" : (earnest + "元"));

        Date startTime = ActEntity.getAct_pub_time();
        Date endTime = ActEntity.getAct_end_time();
        tvActDateTime.setText(TimeUtils
                .convertStartEndTime(startTime, endTime));

        // Free activities show only the free button. Paid ones show the pay block plus the deposit
        // row and its divider line.
        butnFreeapply.setVisibility(isFree ? View.VISIBLE : View.GONE);
        vPayapply.setVisibility(isFree ? View.GONE : View.VISIBLE);
        vEarnestLayout.setVisibility(isFree ? View.GONE : View.VISIBLE);
        vEarnestLine.setVisibility(isFree ? View.GONE : View.VISIBLE);

        // Only the first image in the list is used; an empty list leaves act_img null and falls
        // through to the else branch.
        ArrayList<String> actimgList = ActEntity.getActImgList();
        String act_img = null;
        if (!actimgList.isEmpty()) {
            act_img = actimgList.get(0);
        }
        if (!TextUtils.isEmpty(act_img)) {
            String[] sysImgUrl = NetRequestUrl.sysImgUrl;
            // Values 1 to 5 pick a built-in image from sysImgUrl at index value minus one, so 3
            // loads sysImgUrl[2]. Any other value is treated as a path appended to the server base
            // address.
            if (act_img.equals("1")) {
                ImageLoader.getInstance().displayImage(sysImgUrl[0], ivActBgImg, bgOptions);
            } else if (act_img.equals("2")) {
                ImageLoader.getInstance().displayImage(sysImgUrl[1], ivActBgImg, bgOptions);
            } else if (act_img.equals("3")) {
                ImageLoader.getInstance().displayImage(sysImgUrl[2], ivActBgImg, bgOptions);
            } else if (act_img.equals("4")) {
                ImageLoader.getInstance().displayImage(sysImgUrl[3], ivActBgImg, bgOptions);
            } else if (act_img.equals("5")) {
                ImageLoader.getInstance().displayImage(sysImgUrl[4], ivActBgImg, bgOptions);
            } else {
                ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", act_img), ivActBgImg, bgOptions);
            }
        } else {
            // With no image value, the same append call gets null. If that yields an empty URI,
            // bgOptions shows its placeholder.
            ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", act_img), ivActBgImg, bgOptions);
        }

        ActEntity.getHead_icon();
    }

    /**
     * 报名请求
     */
    private void requestEnroll() {
        // Shows the loading dialog only when it is not already showing; the result callback
        // dismisses it before handling the response.
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
        User mUser = User.getCachedCurrUser();
        String mobile = etPhone.getText().toString().trim();

        ActEnrollRequest requestEntity = new ActEnrollRequest();
        requestEntity.setAct_id(ActEntity.getId());
        requestEntity.setM_id(User.getUserMId(mUser));
        requestEntity.setUsername(User.getUserName(mUser));
        // A picked gender takes priority; without a pick, the cached user's gender is sent.
        requestEntity.setGender(gender == null ? mUser.getGender() : gender);
        requestEntity.setMobile(mobile);
        // Sends a single enrollment with action id 1. The amount sent is the activity's deposit,
        // not its price.
        requestEntity.setAction_id(1L);
        requestEntity.setEnroll_num(1L);
        requestEntity.setAct_amount(ActEntity.getEarnest_money());
        // Location fields are set only when a location is stored in Appdatas; otherwise they stay
        // unset in the request.
        if (Appdatas.location != null) {
            requestEntity.setLon(Appdatas.location.getLongitude());
            requestEntity.setLat(Appdatas.location.getLatitude());
            requestEntity.setAddress(Appdatas.location.getAddrStr());
            requestEntity.setCity(Appdatas.location.getCity());
        }
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                System.out.println(result);
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity
                        .parseDataResultEntity(result);
                // Any exception while parsing or handling a successful response, such as a missing
                // enroll record, ends in a generic failure toast.
                try {
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String resultStr = resultEntity.getDatas();
                        if (resultStr != null) {
                            ActEnrollResultEntity enrollResultEntity = JSONObject
                                    .parseObject(
                                            resultStr,
                                            ActEnrollResultEntity.class);

                            ActEnrollInfoEntity enrollEntity = enrollResultEntity
                                    .getEnroll();
                            // Copies the enroll record's id into its id_action field, so the
                            // object passed to the confirm call or the pay-way screen carries it
                            // in both fields.
                            enrollEntity.setId_action(enrollEntity.getId());

                            Integer resultCode = enrollResultEntity.getCode();
                            // A missing code counts as 1. Codes 1, 2 and 3 continue; any other
                            // code ends with no further action, since the dialog is already
                            // closed.
                            resultCode = resultCode == null ? Integer.valueOf(1)
                                    : resultCode;

                            if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                                // Enroll method 3 confirms the order right here. Any other method
                                // opens the pay-way screen with the enroll record.
                                if (ActEntity.getEnroll_method() == 3) {
                                    requestEnrollAffirm(enrollEntity);
                                } else {

                                    if (enrollResultEntity != null) {
                                        ChoosePayWayActivity.startEnrollPay(
                                                mContext,
                                                enrollEntity);
                                    }
                                }
                            }
                        }

                    } else {

                        // A failed response shows the server's error message as a toast.
                        String errorMsg = NetResultDataEntity
                                .getErrorMsg(resultEntity);
                        showToast(errorMsg);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("报名失败");
                }
            }
        };
        NetRequests.requestActEnroll(mContext, requestEntity, resultProcessor);

    }

    /**
     * 确认报名订单
     *
     * @param enrollEntity
     */
    private void requestEnrollAffirm(ActEnrollInfoEntity enrollEntity) {

        // Reuses the same dialog with a status message; the enroll callback dismissed it just
        // before this call.
        if (mDialog != null && !mDialog.isShowing())
            mDialog.showDialog("正在查询报名状态");


        // The confirmation sends the current user's id together with the order number and id from
        // the enroll record.
        AffirmOrderRequst affirmOrderRequst = new AffirmOrderRequst();
        affirmOrderRequst.setM_id(User.getCachedCurrUser().getM_id());
        affirmOrderRequst.setOrder_no(enrollEntity.getOrder_no());
        affirmOrderRequst.setId(enrollEntity.getId());

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                System.out.println(result);

                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();

                NetResultDataEntity resultEntity = NetResultDataEntity
                        .parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    showToast("报名成功");
                    // Marks the shared entity as enrolled before closing, so any screen holding
                    // the same object sees the new state.
                    ActEntity.setHas_enrolled(1);
                    ActEntity.setAction_state(1);
                    finish();
                } else {
                    String errorMsg = NetResultDataEntity
                            .getErrorMsg(resultEntity);
                    // On failure the screen stays open, so the user can try again.
                    ToastUtil.showShort(mContext, errorMsg);
                }
            }
        };
        NetRequests
                .requestEnrollInfoAffirm(mActivity, affirmOrderRequst, resultProcessor);
    }

    private void showGenderDialog() {
        // Builds a list dialog with two gender options. Picking one closes the dialog and records
        // the choice; Cancel closes it and leaves gender unchanged.
        String[] actTypeArr = {"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        ListView listView = new ListView(this);
        final ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(
                mActivity, android.R.layout.simple_list_item_1,
                actTypeArr);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before the item listener is attached, because that listener needs
        // this AlertDialog instance to dismiss it.
        final AlertDialog alertDialog = builder.show();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                alertDialog.dismiss();
                // List position maps to gender code by adding one: position 0 gives 1 and the
                // first label, position 1 gives 2 and the second label.
                gender = position + 1;
                tvGenderTv.setText(gender == 1 ? "男" : "女");

            }
        });
    }

    @Override
    public void setListener() {
        // Every clickable view routes to onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        butnFreeapply.setOnClickListener(this);
        vGenderSel.setOnClickListener(this);
        butnPayapply.setOnClickListener(this);
        butnGetAuthCode.setOnClickListener(this);

        tvClause.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invitation_apply_gender_select:
                showGenderDialog();
                break;

            case R.id.invitation_get_auth_code_butn:
                // The code button checks the number first. An invalid number shakes the field for
                // 300 ms and shows a toast, and no request is sent.
                String phoneNum = etPhone.getText().toString();
                if (!StringUtils.isMobileNO(phoneNum)) {
                    YoYo.with(Techniques.Shake)
                            .duration(300)
                            .playOn(etPhone);
                    ToastUtil.showShort(mContext, R.string.phonenum_auth_error);
                    return;
                }
                // Stores the requested number in the phone field's tag, so checkEnroll can reject
                // a number that was changed after the code was requested.
                etPhone.setTag(phoneNum);
                Message msg = registHandler.obtainMessage();
                msg.obj = phoneNum;
                // registHandler handles what 1 by sending the SMS request and disabling the
                // button.
                msg.what = 1;
                registHandler.sendMessage(msg);
                break;
            case R.id.upblish_invitation_clause_tv:
                UIHelper.showWebView(v.getContext(), "用户使用协议",
                        "http://agreement.example/About/useAgreement.html");
                break;
            case R.id.invitation_pay_apply_butn:
                // Both apply buttons check the box again here, as a second gate beside the
                // clickable state, and then run the same check.
                if (cbClause.isChecked()) {
                    checkEnroll();
                }
                break;
            case R.id.invitation_free_apply_butn:
                if (cbClause.isChecked()) {
                    checkEnroll();

                }
                break;
            case R.id.titlebar_back:
                finish();
                break;
            default:
                break;

        }
    }

    private void checkEnroll() {
        // Checks run in order before enrolling: first the phone number format, then that a code
        // was received, that the typed code equals it, and that the phone text still equals the
        // number the code was sent to.
        String PhoneNum = etPhone.getText().toString();
        String tag = (String) etPhone.getTag();
        String authCode = etAuthCode.getText().toString();
        String tag1 = (String) butnGetAuthCode.getTag();
        if (!StringUtils.isMobileNO(PhoneNum)) {
            YoYo.with(Techniques.Shake)
                    .duration(300)
                    .playOn(etPhone);
            ToastUtil.showShort(mContext, R.string.phonenum_auth_error);
            return;
        }
        // tag1 is the code from the SMS response and tag is the number it was sent to. For
        // example, requesting a code with one number and then editing the field to another makes
        // PhoneNum differ from tag, so this check fails even with the right code.
        if (TextUtils.isEmpty(tag1) || !tag1.equals(authCode) || !PhoneNum.equals(tag)) {
            YoYo.with(Techniques.Shake)
                    .duration(300)
                    .playOn(etAuthCode);
            ToastUtil.showShort(mContext, "验证码错误");
            return;
        }
        requestEnroll();
    }

    /**
     * 获取验证码及倒计时
     */
    final Handler registHandler = new Handler() {
        // Handles three message kinds: 1 starts the SMS code request, TIME counts down once per
        // second, and GETCODE_ERROR restores the button.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String phoneNum = (String) msg.obj;
                    IConnResult codeResultProcessor = new IConnResult() {

                        @Override
                        public void commonConectResult(String result,
                                                       int connectionType, Object requestObject) {

                            NetResultDataEntity resultEntity = NetResultDataEntity
                                    .parseDataResultEntity(result);
                            boolean success = false;
                            if (NetResultDataEntity.isSuccess(resultEntity)) {
                                VeryCodeResultEntity veryCodeResultEntity = NetResultDataEntity
                                        .parseResultObject(
                                                resultEntity,
                                                VeryCodeResultEntity.class);
                                // A success response that carries no code is treated as a failure
                                // below.
                                String veryCode = veryCodeResultEntity == null ? null : veryCodeResultEntity.getCode();
                                {
                                    if (!TextUtils.isEmpty(veryCode)) {
                                        // The received code goes into the button's tag for
                                        // checkEnroll. A TIME message with 60 is then sent at once
                                        // to start the countdown.
                                        butnGetAuthCode.setTag(veryCode);
                                        butnGetAuthCode.setText(String.valueOf(60));
                                        Message message = obtainMessage();
                                        message.what = TIME;
                                        message.obj = 60;
                                        sendMessage(message);
                                        ToastUtil.showShort(
                                                mContext,
                                                R.string.login_auth_code_sended);
                                        success = true;

                                    }

                                }
                            }
                            // Any failure shows the fetch-failed text with the server message,
                            // then sends GETCODE_ERROR, which re-enables the button.
                            if (!success) {
                                ToastUtil.showShort(mContext, getString(R.string.login_getverycode_fail)
                                        + " " + StringUtils.doNullStr(resultEntity.getErrorMsg()));
                                sendEmptyMessage(GETCODE_ERROR);
                            }
                        }
                    };

                    NetRequests.requetGetSmsVeryCode(mContext, phoneNum,
                            codeResultProcessor);
                    // The button is disabled as soon as the request is sent and stays disabled
                    // until the countdown ends or the request fails.
                    butnGetAuthCode.setEnabled(false);
                    break;
                case TIME:
                    // Clears any queued ticks, so only one countdown chain is running at a time.
                    removeMessages(TIME);
                    // Each tick shows the seconds left and queues the next tick with one second
                    // less, 1000 ms later. Starting from 60, the button counts 60 down to 0 over
                    // about 60 seconds. At 0 it replaces the text with the retry label and enables
                    // the button.
                    int second = (Integer) msg.obj;
                    butnGetAuthCode.setText(String.valueOf(second) + "s后重新获取");
                    if (second <= 0) {
                        butnGetAuthCode.setEnabled(true);
                        butnGetAuthCode.setText("重新获取");
                    } else {
                        Message message = obtainMessage();
                        message.what = TIME;
                        second--;
                        message.obj = second;
                        sendMessageDelayed(message, 1000);
                    }
                    break;
                case GETCODE_ERROR:
                    ToastUtil.showShort(mContext,
                            (String) msg.obj);
                    butnGetAuthCode.setEnabled(true);
                    butnGetAuthCode.setText("重新获取");
                    break;
            }
        }
    };

}
