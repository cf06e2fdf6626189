/*
 * Shows a four-digit keypad that checks a stored privacy password, sets a new one or removes it,
 * depending on the type passed in the starting intent. Each digit key raises clicknum and appends
 * to NewPassWord, and setDotImages mirrors the count in four dot images; onClick acts on the mode
 * once the count reaches four. Checking compares the entry with the value stored under
 * privacy_password and opens the main screen on a match. Removal empties that value and turns off
 * the setting_privacy flag, and setting asks for the digits twice and saves them only when both
 * entries agree. A wrong entry shakes the dot row, vibrates and clears the typed digits.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.AppManager;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.SharedPreferenceUtils;

/**
 * 数字解锁界面
 */
public class NumBerLockActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 已输入的密码位数
     */
    Integer clicknum = 0;
    /**
     * 原密码
     */
    String orldPassWord = "";
    /**
     * 存放输入的数字
     */
    StringBuffer NewPassWord = new StringBuffer();

    /**
     * Used only in setting mode: true until the first four digits are captured into first, false
     * afterwards, when each new entry is compared with first.
     */
    Boolean isfirst = true;

    /**
     * Mode codes passed by showNumberLock and read back in initView. onClick handles TYPE_CHECK,
     * TYPE_SETTING and TYPE_CLEAR, while TYPE_CHANGE and any other value reach the default case,
     * so nothing happens at four digits.
     */
    public static final int TYPE_CHECK = 1;
    public static final int TYPE_SETTING = 2;
    public static final int TYPE_CHANGE = 3;
    public static final int TYPE_CLEAR = 4;

    //表示这个Activty的模式 验证 修改 ，设置
    private int type;

    /**
     * Intent extra key for the mode; a caller that leaves it out gets 0, which matches no mode.
     */
    public static final String NUMBER_TYPE_KEY = "NumBerLockActivity.type";

    /**
     * Starts the screen from the given context in the given mode, for example TYPE_CHECK (1) to
     * ask for the stored password.
     */
    public static void showNumberLock(Context context, Integer type) {
        Intent intent = new Intent(context, NumBerLockActivity.class);
        intent.putExtra(NUMBER_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.titlebar_back)
    View iv_back;

    @InjectView(R.id.tv_number_text)
    TextView tv_numberLock;//用于给用户的提示语句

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

    @InjectView(R.id.btn_delete)
    ImageButton delete;

    @InjectView(R.id.number1)
    ImageView imageView1;
    @InjectView(R.id.number2)
    ImageView imageView2;
    @InjectView(R.id.number3)
    ImageView imageView3;
    @InjectView(R.id.number4)
    ImageView imageView4;

    @InjectView(R.id.btn_into)
    Button into;

    @InjectView(R.id.tv_forget_pwd)
    TextView tv_forgetPwd;

    @InjectView(R.id.ll_number_layout)
    LinearLayout ll_number;

    /**
     * Reached through the injector's debounced listener; leaving this way keeps any stored
     * password and setting unchanged.
     */
    @OnClick(R.id.titlebar_back)
    void goback(View view) {
        finish();
    }

    private AlertDialog dialogPwd;

    /**
     * The layout must be set before ButterKnife.inject, which looks the views up in it and fails
     * if any bound id is missing.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_number_lock);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        // Read once here; onClick switches on this value each time the fourth digit is entered.
        type = this.getIntent().getIntExtra(NUMBER_TYPE_KEY, 0);
        tv_title.setText("隐私密码");
        iv_back.setVisibility(View.VISIBLE);
        hideScanNotiButn();
    }

    @Override
    public void setListener() {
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
        into.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
        // The forgot-password link stays hidden until a wrong check or removal attempt shows it,
        // and setting mode hides it again at four digits.
        tv_forgetPwd.setVisibility(View.GONE);
    }

    /**
     * Each digit key raises clicknum by one and appends its digit, so pressing 3, 1, 4, 1 leaves
     * clicknum at 4 and NewPassWord holding 3141. The forgot link logs the user out through
     * AppManager and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                AppManager.loginOut(mActivity);
                finish();
                break;
            case R.id.btn_one:
                clicknum++;
                NewPassWord.append(1);
                break;
            case R.id.btn_two:
                clicknum++;
                NewPassWord.append(2);
                break;
            case R.id.btn_three:
                clicknum++;
                NewPassWord.append(3);
                break;
            case R.id.btn_four:
                clicknum++;
                NewPassWord.append(4);
                break;
            case R.id.btn_five:
                clicknum++;
                NewPassWord.append(5);
                break;
            case R.id.btn_six:
                clicknum++;
                NewPassWord.append(6);
                break;
            case R.id.btn_seven:
                clicknum++;
                NewPassWord.append(7);
                break;
            case R.id.btn_eight:
                clicknum++;
                NewPassWord.append(8);
                break;
            case R.id.btn_neigh:
                clicknum++;
                NewPassWord.append(9);
                break;
            case R.id.btn_zero:
                clicknum++;
                NewPassWord.append(0);
                break;
            case R.id.btn_delete:
                // The guard keeps delete from going below zero on an empty entry. It removes only
                // the last character, so 314 becomes 31 and clicknum drops to 2.
                if (clicknum >= 1) {
                    clicknum--;
                    NewPassWord.delete(NewPassWord.length() - 1, NewPassWord.length());
                    setDotImages(clicknum);
                }
                break;
            default:

                break;
        }
        setDotImages(clicknum);
        // Mode handling runs only when exactly four digits have been typed; the branches that
        // compare the entry set clicknum back to 0, so the next key press starts a fresh entry.
        if (clicknum == 4)
            switch (type) {
                case TYPE_CLEAR:
                    into.setClickable(false);
                    // The stored password is read anew on every attempt, with an empty string as
                    // the fallback; when nothing is stored, the case ends here without comparing.
                    final String orldpwd = (String) SharedPreferenceUtils.get(mActivity, "privacy_password", "");
                    if (orldpwd.equals("") || orldpwd == null)
                        break;
                    else if (orldpwd.equals(NewPassWord.toString())) {
                        tv_numberLock.setText("密码正确");
                        SharedPreferenceUtils.put(mActivity, "setting_privacy", false);
                        SharedPreferenceUtils.put(mActivity, "privacy_password", "");
                        finish();
                    } else {
                        // Failure feedback: the dot row shakes for 300 ms, the device vibrates,
                        // and the typed digits are cleared so that a new attempt can start.
                        tv_numberLock.setText("密码错误，请重新输入");
                        tv_forgetPwd.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.Shake)
                                .duration(300)
                                .playOn(ll_number);
                        playVibrator();
                        clearPwd();
                    }
                    setDotImages(clicknum);
                    clicknum = 0;
                    break;
                case TYPE_CHECK:
                    final String pwd = (String) SharedPreferenceUtils.get(mActivity, "privacy_password", "");
                    if (pwd.equals("") || pwd == null)
                        break;
                    else if (pwd.equals(NewPassWord.toString())) {
                        // On a match the main screen is opened with the argument 2, and this
                        // screen closes.
                        tv_numberLock.setText("密码正确");
                        //直接显示
                        UIHelper.showMain(mActivity, 2);
                        finish();
                    } else {
                        tv_numberLock.setText("密码错误，请重新输入");
                        tv_forgetPwd.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.Shake)
                                .duration(300)
                                .playOn(ll_number);
                        playVibrator();
                        clearPwd();
                    }
                    setDotImages(clicknum);
                    clicknum = 0;
                    break;
                case TYPE_SETTING:
                    //第一次输入记下密码，第二次输入一致时保存
                    into.setClickable(false);
                    tv_forgetPwd.setVisibility(View.GONE);
                    // First pass: the four digits are kept in first and the entry is cleared, so
                    // the user types them again to confirm.
                    if (isfirst) {
                        isfirst = false;
                        first = NewPassWord.toString();
                        tv_numberLock.setText("忘记找不回了，再确认一次");
                        clearPwd();
                    } else {
                        // The second pass compares the entry with first, and a match stores the
                        // digits under privacy_password and sets setting_privacy to true. A
                        // mismatch keeps isfirst false and first unchanged, so each later attempt
                        // is compared with that same first entry.
                        if (this.first.equals(NewPassWord.toString())) {
                            tv_numberLock.setText("密码正确");
                            SharedPreferenceUtils.put(mActivity, "setting_privacy", true);
                            SharedPreferenceUtils.put(mActivity, "privacy_password", NewPassWord.toString());
                            clearPwd();
                            finish();
                        } else {
                            tv_numberLock.setText("两次密码不一致");
                            YoYo.with(Techniques.Shake)
                                    .duration(300)
                                    .playOn(ll_number);
                            playVibrator();
                            isfirst = false;
                            clearPwd();
                        }
                    }
                    // In setting mode, clicknum and the buffer are reset on every path, including
                    // the first pass, before the handler returns.
                    clicknum = 0;
                    clearPwd();
                    return;
                default:
                    break;
            }
    }

    /**
     * Holds the first entry in setting mode; it stays null until isfirst turns false.
     */
    private String first;

    /**
     * Empties the digit buffer and blanks all four dots but leaves clicknum alone, so callers must
     * also set it to 0 to keep count and buffer in step.
     */
    private void clearPwd() {
        NewPassWord.delete(0, NewPassWord.length());
        setDotImages(0);
    }

    /**
     * 根据输入密码的个数显示圆点图片
     */
    private void setDotImages(Integer num) {
        // num is the count of typed digits, from 0 to 4. The first num dots get the filled image
        // and the rest the default one, so 2 fills dots one and two. Any other count matches no
        // case and leaves the dots as they are.
        switch (num) {
            case 0:
                imageView1.setImageResource(R.drawable.ico_keyboard_default);
                imageView2.setImageResource(R.drawable.ico_keyboard_default);
                imageView3.setImageResource(R.drawable.ico_keyboard_default);
                imageView4.setImageResource(R.drawable.ico_keyboard_default);
                break;
            case 1:
                imageView1.setImageResource(R.drawable.ico_keyboard_edte);
                imageView2.setImageResource(R.drawable.ico_keyboard_default);
                imageView3.setImageResource(R.drawable.ico_keyboard_default);
                imageView4.setImageResource(R.drawable.ico_keyboard_default);
                break;
            case 2:
                imageView1.setImageResource(R.drawable.ico_keyboard_edte);
                imageView2.setImageResource(R.drawable.ico_keyboard_edte);
                imageView3.setImageResource(R.drawable.ico_keyboard_default);
                imageView4.setImageResource(R.drawable.ico_keyboard_default);
                break;
            case 3:
                imageView1.setImageResource(R.drawable.ico_keyboard_edte);
                imageView2.setImageResource(R.drawable.ico_keyboard_edte);
                imageView3.setImageResource(R.drawable.ico_keyboard_edte);
                imageView4.setImageResource(R.drawable.ico_keyboard_default);
                break;
            case 4:
                imageView1.setImageResource(R.drawable.ico_keyboard_edte);
                imageView2.setImageResource(R.drawable.ico_keyboard_edte);
                imageView3.setImageResource(R.drawable.ico_keyboard_edte);
                imageView4.setImageResource(R.drawable.ico_keyboard_edte);
                break;
        }

    }

    /**
     * Vibrates for 200 ms through the system vibrator service, which needs the app to hold the
     * vibrate permission.
     */
    private void playVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
