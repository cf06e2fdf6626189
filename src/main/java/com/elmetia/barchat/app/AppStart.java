/*
 * Splash screen that records the screen size in Constant, starts location through the application
 * and routes the user after a two-second delay. Without a saved user it opens registration and
 * clears the cached user. With one, intent2Main checks the privacy lock, profile completeness and
 * tag selection in that order and opens the first screen that applies. If none applies,
 * queryUserInfoFromWeb refreshes the user from the server before opening the main screen. Every
 * route finishes this activity, and the back key is swallowed while it shows.
 */
package com.elmetia.barchat.app;

import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.UserContent;
import com.elmetia.barchat.ui.FillingInfoActivity;
import com.elmetia.barchat.ui.NumBerLockActivity;
import com.elmetia.barchat.ui.UserTagsSelectActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.SharedPreferenceUtils;
import com.elmetia.barchat.utils.ToastUtil;

public class AppStart extends BaseActivity {
    private View progreeBar;
    @Override
    public void setView() {
        setContentView(R.layout.activity_appstart);
        ImageView view = (ImageView) findViewById(R.id.bg);

        Point size = new Point();
        WindowManager w = getWindowManager();

        // Display.getSize exists from API 13; older releases read the size through the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            w.getDefaultDisplay().getSize(size);
            Constant.SCREEN_WIDTH = size.x;
            Constant.SCREEN_HEIGHT = size.y;

        } else {
            Display d = w.getDefaultDisplay();
            Constant.SCREEN_WIDTH = d.getWidth();
            Constant.SCREEN_HEIGHT = d.getHeight();
        }
        LogUtil.i("屏幕的长高", "width=" + Constant.SCREEN_WIDTH + "height= " + Constant.SCREEN_HEIGHT);
        progreeBar = findViewById(R.id.progrssbar);
    }

    @Override
    public void initView() {
        setTintColor(0);

        // 初始化定位
        BarApplication app = (BarApplication) getApplication();
        app.startLocation();

        // The Handler is created on the UI thread, so the delayed check and any activity it starts
        // run there, two seconds after initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查用户登录信息
                boolean user = User.getSavedUser(AppStart.this.mActivity);
                if (user) {
                    intent2Main();
                } else {
                    showLogin();
                }

            }
        }, 2000);
    }

    @Override
    public void setListener() {
    }

    /**
     * 跳转到主页
     * <p/>
     * void
     */
    private void intent2Main() {
        Boolean is_privacy = (Boolean) SharedPreferenceUtils.get(mActivity, "setting_privacy", false);
        User user = User.getCachedCurrUser();
        boolean isFillingInfo = User.checkInfoFilling(user);
        boolean isFillingTags = User.checkUserTags(user);
        // Order matters: the privacy lock wins even when the profile or tags are incomplete, and
        // the server query runs only when all three checks pass.
        if (is_privacy) {
            NumBerLockActivity.showNumberLock(mActivity, 1);
            finish();
        } else if (!isFillingInfo) {
            FillingInfoActivity.showFillingInfo(mActivity);
            finish();
        } else if (!isFillingTags) {
            UserTagsSelectActivity.showTags(mActivity);
            finish();
        } else
            queryUserInfoFromWeb(); // 查询用户信息
    }

    /**
     * 显示登录界面
     * <p/>
     * void
     */
    private void showLogin() {
        UIHelper.startRegister(mActivity);
        // The cached user is cleared after registration is launched, and finish() removes the
        // splash so back cannot return to it.
        User.setUser(null);
        finish();

    }

    /**
     * 从网络查询用户信息
     * <p/>
     * void
     */
    private void queryUserInfoFromWeb() {
        Long userMId = User.getUserMId(User.getCachedCurrUser());
        // An m_id of 0 is treated as having no valid login, so the user goes to registration
        // without any request.
        if (userMId == 0) {
            showLogin();
        } else {
            progreeBar.setVisibility(View.VISIBLE);
            IConnResult resultProcessor = new IConnResult() {
                @Override
                public void commonConectResult(String result, int connectionType,
                                               Object requestObject) {
                    LogUtil.i(result);
                    progreeBar.setVisibility(View.GONE);
                    NetResultDataEntity dataResultEntity = NetResultDataEntity
                            .parseDataResultEntity(result);
                    // There are three outcomes. Success with a user object stores it in
                    // MessageContext, UserContent and SharedPreferences, restores the chat cache
                    // and opens main. Success with no object is shown as an expired login and
                    // sends the user to registration. A failed request still restores the chat
                    // cache and opens main.
                    if (NetResultDataEntity.isSuccess(dataResultEntity)) {
                        User userInfo = NetResultDataEntity.parseResultObject(
                                dataResultEntity, User.class);
                        if (userInfo != null) {
                            UserInfoRequestEngtity requestEngtity = (UserInfoRequestEngtity) requestObject;
                            MessageContext.getInstance().addUserInfo(userInfo);
                            UserContent.getInstance(mActivity).addUser(userInfo);
                            User.save2Sp(AppStart.this, userInfo);
                            MessageContext.getInstance().restoreChatCache();
                            UIHelper.showMain(AppStart.this, 2);
                            AppStart.this.finish();
                        } else {
                            ToastUtil.showShort(mActivity, "登录信息已过期，请重新登录");
                            showLogin();
                        }
                    } else {
                        // 查询失败时仍进入主页
                        String error = NetResultDataEntity.getErrorMsg(dataResultEntity);
                        MessageContext.getInstance().restoreChatCache();
                        UIHelper.showMain(AppStart.this, 2);
                        AppStart.this.finish();
                    }
                }
            };
            NetRequests.requestUserInfo(mActivity, null, userMId, false,
                    resultProcessor);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the splash cannot be closed before routing;
            // other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
