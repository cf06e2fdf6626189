/*
 * Base for the app's screens. onCreate fixes the order setView, title bar lookup, initView,
 * default status bar tint, setListener, and registers the activity with AppManager; onDestroy
 * undoes that registration. findTitleViews puts default actions on the common title bar only where
 * no listener exists yet, so listeners set in setView are kept while ones set later replace the
 * defaults. isLogin is refreshed from the cached user on create and on resume, and the other
 * helpers toggle title bar buttons, tint the status bar and manage an optional new-message
 * receiver.
 */
package com.elmetia.barchat.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetia.barchat.app.AppManager;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.utils.ToastUtil;
import com.global.barchat.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 所有界面的基类。onCreate依次调用 setView()（设置布局）、initView()、setListener()。
 * 布局里有公共标题栏（titlebar_*）时，标题、返回、扫一扫、消息按钮在setView之后找到；
 * 返回默认关闭界面，扫一扫默认进入主界面扫码，消息按钮默认进入会话列表（子类可另设监听）。
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 状态栏默认颜色 */
	private static final int DEFAULT_TINT_COLOR = Color.parseColor("#1c1c24");

	/**
	 * Set to this in onCreate before any subclass hook runs, for use inside listeners.
	 */
	protected Activity mActivity;
	/** 是否已登录（onCreate和onResume时刷新） */
	protected boolean isLogin;
	/** 为false时不给状态栏着色 */
	protected boolean needTint = true;

	protected TextView tv_title;
	protected View titleLeftButn;
	protected ImageButton titleScanImgButn;

	private SystemBarTintManager tintManager;
	private BroadcastReceiver unreadReceiver;

	public abstract void setView();

	public abstract void initView();

	public abstract void setListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		isLogin = isLogin();
		AppManager.getInstatnce().addActivity(this);
		setView();
		// Must run after setView, because the title views exist only once the layout is set, and
		// before initView so subclasses can use tv_title.
		findTitleViews();
		initView();
		// A subclass that already called setTintColor in initView keeps its own color; setting
		// needTint to false in initView or earlier skips tinting.
		if (needTint && tintManager == null)
			setTintColor(DEFAULT_TINT_COLOR);
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLogin = isLogin();
	}

	@Override
	protected void onDestroy() {
		if (unreadReceiver != null) {
			unregisterReceiver(unreadReceiver);
			unreadReceiver = null;
		}
		AppManager.getInstatnce().removeActivity(this);
		super.onDestroy();
	}

	private void findTitleViews() {
		View title = findViewById(R.id.titlebar_title);
		// The instanceof checks also leave the fields null when the layout lacks these views.
		if (title instanceof TextView)
			tv_title = (TextView) title;
		titleLeftButn = findViewById(R.id.titlebar_back);
		View scan = findViewById(R.id.titlebar_right_imgbutn_default_scan);
		if (scan instanceof ImageButton)
			titleScanImgButn = (ImageButton) scan;
		View noti = findViewById(R.id.titlebar_right_noty_imgbutn);
		// 只在布局/注入没有设置监听时给默认行为
		if (titleLeftButn != null && !titleLeftButn.hasOnClickListeners()) {
			titleLeftButn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		if (titleScanImgButn != null && !titleScanImgButn.hasOnClickListeners()) {
			titleScanImgButn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.showScanTab(mActivity, false);
				}
			});
		}
		if (noti != null && !noti.hasOnClickListeners()) {
			noti.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.showMessageMainTab(mActivity);
				}
			});
		}
	}

	/**
	 * 当前是否有登录用户（缓存的用户有手机号）。
	 */
	public boolean isLogin() {
		// Logged in means the cached user has a non-empty mobile number.
		return !TextUtils.isEmpty(User.getCachedCurrUser().getMobile());
	}

	/**
	 * 沉浸式状态栏并设置其颜色；不透明时布局根视图让出状态栏的高度（透明时布局铺到状态栏下）。
	 */
	public void setTintColor(int color) {
		// The translucent status flag exists only from KitKat on; on older versions only the tint
		// manager calls run.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// An opaque color makes the root view leave room for the status bar; a color with alpha 0
		// lets content draw underneath it.
		if (root != null && Color.alpha(color) != 0)
			root.setFitsSystemWindows(true);
		// One tint manager per activity; later calls only change its color.
		if (tintManager == null) {
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
		}
		tintManager.setStatusBarTintColor(color);
	}

	public void hideScanButn() {
		setVisible(R.id.titlebar_right_imgbutn_default_scan, View.GONE);
	}

	public void showScanButn() {
		setVisible(R.id.titlebar_right_imgbutn_default_scan, View.VISIBLE);
	}

	public void hideNotiButn() {
		setVisible(R.id.titlebar_right_noty_imgbutn, View.GONE);
	}

	public void showNotiButn() {
		setVisible(R.id.titlebar_right_noty_imgbutn, View.VISIBLE);
	}

	public void hideScanNotiButn() {
		hideScanButn();
		hideNotiButn();
	}

	/**
	 * 恢复标题栏右侧的扫一扫和消息按钮。
	 */
	public void resetUnreadState() {
		showScanButn();
		showNotiButn();
	}

	/**
	 * 收到新消息时刷新标题栏的消息按钮。
	 */
	public void registUnreadCountBroadCast() {
		// Registers at most once; onDestroy unregisters the receiver and clears the field.
		if (unreadReceiver != null)
			return;
		unreadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				resetUnreadState();
			}
		};
		// The action is this literal string, so senders must broadcast exactly this text.
		registerReceiver(unreadReceiver, new IntentFilter("Constant.ACTION_RECEIVE_NEW_MSG"));
	}

	/** 按id查找，布局在onCreate之后才设置的界面也能用 */
	private void setVisible(int id, int visibility) {
		// Missing views are ignored, so these helpers also work on layouts without a title bar.
		View view = findViewById(id);
		if (view != null)
			view.setVisibility(visibility);
	}

	public void showToast(String msg) {
		ToastUtil.showShort(this, msg);
	}

	public void showToast(Context context, String msg) {
		ToastUtil.showShort(context, msg);
	}

	public void showToast(Context context, int resId) {
		ToastUtil.showShort(context, resId);
	}

	public void defaultFinish() {
		finish();
	}

	/**
	 * 以缩小动画关闭界面。
	 */
	public void finishOnZoom() {
		finish();
		// Called after finish to use the zoom exit animation with no enter animation.
		overridePendingTransition(0, R.anim.zoom_exit);
	}
}
