/*
 * Holds app-wide state in plain static fields, plus helpers that read and write string entries of
 * the private "config" preferences file. The fields have no synchronisation: startup code writes
 * them and any class may read them. Get_center gathers the five personal-centre dot keys in one
 * map.
 */
package com.elmetia.barchat.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * 全局常量与运行时状态。
 * Intent keys and actions are written in the code as literal text ("Constant.KEY_…"); no field is
 * read for them, so none is declared here.
 */
public class Constant {

	/** 屏幕宽高（启动页写入） */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	/** 新消息通知设置（BarApplication从"config"读入） */
	public static boolean isHideMsg = false;
	public static boolean isNotify = true;
	public static boolean isSound = true;
	public static boolean isVibrate = true;

	/** 不提醒的群组id */
	public static HashSet<String> groupIdNoNotifySet = new HashSet<String>();

	/** 当前打开的会话 */
	public static Conversation currConversation;

	/** 列表滚动动画（JazzyListView的效果编号，0为无效果） */
	public static int listview_animation = 0;

	/** 对话框主题 */
	public static int app_dialog_style = AlertDialog.THEME_HOLO_LIGHT;

	/** 个人中心小圆点的键 */
	private static final String[] CENTER_KEYS = { "GIFT.unreaddot", "TOPIC.unreaddot", "ORDER.unreaddot",
			"COLLECT.unreaddot", "MYPHOTO.unreaddot" };

	/**
	 * One file name shared by Seve_config and Get_config, so both always work on the same
	 * preferences.
	 */
	private static final String CONFIG_FILE = "config";

	/**
	 * 好友列表接口结果的缓存键（与MessageContext保存的好友对象列表分开）。
	 */
	public static String getUserFriendListSavedKey(Long m_id) {
		// m_id 42 gives "Constant.KEY_USER_FRIEND_LIST_RESULT42"; a null m_id gives the suffix
		// "null".
		return "Constant.KEY_USER_FRIEND_LIST_RESULT" + m_id;
	}

	/**
	 * 保存一项配置（小圆点：值等于键表示有新内容，""表示已读）。
	 */
	public static void Seve_config(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk when this method returns.
		editor.commit();
	}

	/**
	 * 读取一项配置，没有时返回""。
	 */
	public static String Get_config(Context context, String key) {
		return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * 个人中心各小圆点的配置，值不为null。
	 */
	public static Map<String, String> Get_center(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		for (String key : CENTER_KEYS) {
			// Get_config returns "" for a missing key, so each of the five keys is present in the
			// map even on first run.
			map.put(key, Get_config(context, key));
		}
		return map;
	}
}
