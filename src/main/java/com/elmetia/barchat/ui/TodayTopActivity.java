/*
 * Hosts the today-top list fragment in one of two modes, chosen by whether the launching intent
 * carries KEY_CHOOSE_EXTRA: a plain ranking opened by showTodyTop, or a pick mode opened by
 * chooseTodyTopUser for a result. In pick mode the selection is stored through setCheckUserData,
 * the confirm button's label and state follow it through updateRightButnState, and confirming
 * returns that list to the caller. init sets up the title bar and the fragment for the active mode
 * and runs both on creation and on every new intent.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.TodayTopFragment;
import com.elmetia.barchat.utils.ToastUtil;

import java.util.ArrayList;

public class TodayTopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code a caller matches in onActivityResult for a pick started by chooseTodyTopUser.
     */
    public static final int chooseRequestCode = 1001;
    /**
     * Serves both as the pick-mode flag in the launch intent and as the key of the returned user
     * list.
     */
    public static final String KEY_CHOOSE_EXTRA = "TodayTopActivity.KEY_CHOOSE_EXTRA";
    @InjectView(R.id.titlebar_left_tv)
    TextView tv_cancle;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.titlebar_right_tv)
    TextView tv_confirmTv;
    @InjectView(R.id.titlebar_back)
    View iv_back;
    private ArrayList<UserBase> checkUserBase;
    private ArrayList<UserBase> baseUserList = new ArrayList<>();

    public static void showTodyTop(Context context) {
        Intent intent = new Intent(context, TodayTopActivity.class);
        context.startActivity(intent);
    }

    public static void chooseTodyTopUser(Activity localActivity) {
        Intent intent = new Intent(localActivity, TodayTopActivity.class);
        // init checks only that this extra is present, so the value true itself is never read.
        intent.putExtra(KEY_CHOOSE_EXTRA, true);
        localActivity.startActivityForResult(intent, chooseRequestCode);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_today_layout);
        ButterKnife.inject(this);
    }

    /**
     * Returns baseUserList with RESULT_OK, whereas the confirm button in onClick returns
     * checkUserBase with result code 1.
     */
    public void setChooseResult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_CHOOSE_EXTRA, baseUserList);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in init see the new extras, so a reused instance can switch
        // mode; init then replaces the fragment with a fresh one.
        setIntent(intent);
        init();
    }

    /**
     * 设置选中的User列表
     */
    public void setCheckUserData(ArrayList<UserBase> data) {
        // Keeps the caller's list reference, so later changes to that list are seen here and by
        // the confirm button.
        checkUserBase = data;
    }

    /**
     * 更新确定按钮状态
     */
    public void updateRightButnState() {
        boolean baseUserEmpty = false;
        // The flag is true when at least one user is selected, despite its name. For example,
        // three selected users enable the button and label it 确定(3), while a null or empty list
        // disables it and shows 确定(0).
        if (checkUserBase != null && !checkUserBase.isEmpty()) baseUserEmpty = true;
        tv_confirmTv.setEnabled(baseUserEmpty);
        tv_confirmTv.setText("确定(" + (baseUserEmpty ? checkUserBase.size() : 0) + ")");
    }

    private void init() {
        // Pick mode hides the back arrow, shows cancel and a confirm button that starts disabled,
        // and gives the fragment setType(true).
        if (getIntent().hasExtra(KEY_CHOOSE_EXTRA)) {
            iv_back.setVisibility(View.GONE);
            hideNotiButn();
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setText("取消");
            tv_cancle.setOnClickListener(this);
            tv_title.setText("选择游戏参与人");
            tv_confirmTv.setVisibility(View.VISIBLE);
            tv_confirmTv.setText("确定");
            tv_confirmTv.setEnabled(false);
            tv_confirmTv.setOnClickListener(this);
            tv_confirmTv.setTextColor(getResources().getColor(R.color.title_text_theme_red_color));
            TodayTopFragment topUserList = TodayTopFragment.newInstance();
            topUserList.setType(true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_today_top, topUserList)
                    .commit();
        } else {
            // Ranking mode shows only the back arrow and a default fragment.
            showNotiButn();
            iv_back.setVisibility(View.VISIBLE);
            tv_confirmTv.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.GONE);
            iv_back.setOnClickListener(this);
            tv_title.setText("今日排行");
            TodayTopFragment topUserList = TodayTopFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_today_top, topUserList)
                    .commit();
        }
    }

    /**
     * Left empty because init attaches the listeners for whichever mode is active.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.titlebar_left_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                boolean baseUserEmpty = false;
                if (checkUserBase != null && !checkUserBase.isEmpty()) baseUserEmpty = true;
                // With nothing selected a toast is shown and the screen stays open.
                if (!baseUserEmpty) {
                    ToastUtil.showShort(mActivity, "您还未选择参与者哦");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_CHOOSE_EXTRA, checkUserBase);
                // Result code 1 is used rather than RESULT_OK, so the caller has to test for 1 on
                // this path; the list goes through the Serializable overload of putExtra, so its
                // elements must be serializable.
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
