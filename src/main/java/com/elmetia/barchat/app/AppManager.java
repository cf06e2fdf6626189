/*
 * Keeps a static stack of live activities, filled by addActivity and emptied by removeActivity,
 * and uses it to close screens on exit and logout. The finishing loops walk over a copy so that
 * removeActivity calls made while finishing cannot disturb the loop. exitApp only closes screens;
 * loginOut also clears the stored user and the privacy lock and ends the chat session first.
 */
package com.elmetia.barchat.app;

import android.app.Activity;
import android.content.Context;

import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Stack;

import io.rong.imlib.RongIMClient;

/**
 * Activity栈管理：BaseActivity创建时入栈、销毁时出栈；退出程序、退出登录。
 */
public class AppManager {

	/**
	 * Static, so the same stack is shared no matter how AppManager is reached.
	 */
	private static final Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * synchronized so two threads cannot both create an instance.
	 */
	public static synchronized AppManager getInstatnce() {
		if (instance == null)
			instance = new AppManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭除主界面以外的所有界面。
	 */
	public void finishAllExceptMainActivity() {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Skipping activities already finishing avoids calling finish twice on the same one.
			if (!(activity instanceof MainActivity) && !activity.isFinishing())
				activity.finish();
		}
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.isFinishing())
				activity.finish();
		}
		// Emptied at once rather than waiting for each removeActivity, so the stack is empty even
		// before the activities are destroyed.
		activityStack.clear();
	}

	/**
	 * 退出程序：保存聊天对象缓存，关闭所有界面（进程留着，再次打开时从启动页开始）。
	 */
	public void exitApp(Context context) {
		MessageContext.getInstance().onAppExit();
		finishAllActivity();
	}

	/**
	 * 退出登录：清除保存的用户、好友列表和隐私密码锁（忘记密码时由此退出），断开聊天连接，关闭所有界面并进入注册/登录入口页。
	 */
	public static void loginOut(Context context) {
		// Local state is cleared first, then messages and the chat connection, and the entry page
		// is requested before the open activities are finished.
		User.getCachedCurrUser().loginOut(context);
		// The privacy lock is switched off and its password blanked, so the next login starts
		// without a lock.
		SharedPreferenceUtils.put(context, "setting_privacy", false);
		SharedPreferenceUtils.put(context, "privacy_password", "");
		MessageContext.getInstance().onAppLogoff();
		RongIMClient.getInstance().logout();
		UIHelper.startRegister(context);
		getInstatnce().finishAllActivity();
	}
}
