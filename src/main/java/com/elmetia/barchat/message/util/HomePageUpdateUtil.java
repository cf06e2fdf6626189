/*
 * Pairs a broadcast sender with a receiver registration on one private action, so these two
 * methods are the only way to reach it. An update broadcast carries the type as an Integer extra
 * under ACTION_NEW_UPDATE_TYPE. A null activity or context makes either call do nothing.
 */
package com.elmetia.barchat.message.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 主界面用来刷新的 消息类型
 *
 */
public class HomePageUpdateUtil {
	/**
	 * 更新类型的 extra 键
	 */
	public static final String ACTION_NEW_UPDATE_TYPE = "ACTION_NEW_UPDATE_TYPE";

	private static final String ACTION_NEW_DATA_UPDATE = "ACTION_NEW_DATA_UPDATE";

	/**
	 * 注册更新事件
	 * @param mActivity
	 * @param updateBroadcast
	 */
	public static void registUpdateEventBroadcast(Activity mActivity,BroadcastReceiver updateBroadcast){
		if(mActivity!=null){
			IntentFilter intentFilter = new IntentFilter();  
	        intentFilter.addAction(ACTION_NEW_DATA_UPDATE);
	        // The caller owns updateBroadcast and must unregister it from the same activity.
	        mActivity.registerReceiver(updateBroadcast, intentFilter); 
		}
	}

	/**
	 * 发送更新类型的广播
	 * @param context
	 * @param newUpdateType 更新的类型
	 */
	public static void sendUpdateEventBroadCast(Context context,Integer newUpdateType){
		if(context!=null){
			Intent intent = new Intent();
			intent.setAction(ACTION_NEW_DATA_UPDATE);
			intent.putExtra(ACTION_NEW_UPDATE_TYPE, newUpdateType);
			context.sendBroadcast(intent);
		}
	}
}
