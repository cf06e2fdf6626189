/*
 * Keeps a per-user "new rose event" flag in ACache and tells chat screens about new events by
 * broadcast. savedNewRoseEvent sets or clears the flag and getIfHasRoseEvent reads it back.
 * sendRoseEventBroadcast sends an intent that reaches receivers registered through
 * registRoseEventBroadcast, with the affected id as an extra.
 */
package com.elmetia.barchat.message.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elmetia.barchat.utils.ACache;

public class RoseSendUtil {

	// 是否有玫瑰花事件
	private static final String KEY_NEW_ROSE_EVENT = "KEY_NEW_ROSE_EVENT"
			+ ".savedNewRoseEvent";
	// 新的玫瑰花事件的广播
	private static final String ACTION_NEW_ROSE_EVENT = "ACTION_NEW_ROSE_EVENT";
	// 有新玫瑰花事件后，会话页面需要做出相应的变化，"key":sender id
	public static final String ACTION_NEW_ROSE_KEY = "ACTION_NEW_ROSE_KEY";

	public static void savedNewRoseEvent(Context context, String userId,
			boolean hasNew) {

		if (null == userId) {
			return;
		}
		ACache aCache = ACache.get(context);
		if (hasNew) {
			// The key is the prefix followed by the user id, so user "42" gives
			// "KEY_NEW_ROSE_EVENT.savedNewRoseEvent42"; only whether the entry exists matters.
			aCache.put(KEY_NEW_ROSE_EVENT + userId, hasNew);
		} else {
			// Clearing removes the entry instead of storing false, because getIfHasRoseEvent
			// treats any stored entry as true.
			aCache.remove(KEY_NEW_ROSE_EVENT + userId);
		}
	}

	public static boolean getIfHasRoseEvent(Context context, String userId) {

		boolean hasRoseEvent = false;
		if (null == userId) {
			return hasRoseEvent;
		}
		ACache aCache = ACache.get(context);
		hasRoseEvent = (aCache.getAsString(KEY_NEW_ROSE_EVENT + userId) != null);
		return hasRoseEvent;
	}

	/**
	 * 注冊回话页面的玫瑰花消息的广播接收事件
	 */
	public static void registRoseEventBroadcast(Activity targetActivity,
			BroadcastReceiver receiver) {
		if (null != targetActivity) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_NEW_ROSE_EVENT);
			// The receiver is registered on the activity itself, and a null activity is skipped
			// silently.
			targetActivity.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 接收到有新的玫瑰花的消息，发送广播告诉会话页面更新对应事件
	 * 
	 * @param context
	 *            发送方的上下文
	 * @param targetId
	 *            玫瑰花事件对应的id
	 */
	public static void sendRoseEventBroadCast(Context context,
			String targetId) {

		if ((context == null)) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(ACTION_NEW_ROSE_EVENT);
		intent.putExtra(ACTION_NEW_ROSE_KEY, targetId);
		// Receivers read the id back with ACTION_NEW_ROSE_KEY; a null targetId is still sent.
		context.sendBroadcast(intent);
	}

}
