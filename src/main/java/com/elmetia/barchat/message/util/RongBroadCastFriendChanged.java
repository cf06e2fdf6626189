/*
 * Sends and registers for a friend-change broadcast on one private action, which carries no
 * extras. Neither method checks for a null context or receiver.
 */
package com.elmetia.barchat.message.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 融云聊天中好友发生变化时的广播
 *
 */
public class RongBroadCastFriendChanged {
	
	/**
	 * 当增添新朋友的时候发生的发送广播
	 */
	private final static  String ACTION_ON_ADD_NEW_FRIENDS = "RongBroadCastFriendChanged.ACTION_ON_ADD_NEW_FRIENDS";
	public static void registAddNewFriendsMessage(BroadcastReceiver mBroadCast,Context mActivity){
		IntentFilter intentFilter = new IntentFilter(ACTION_ON_ADD_NEW_FRIENDS);  
		mActivity.registerReceiver(mBroadCast, intentFilter); 
	}
	
	/**
	 * The receiver gets only the action name, so it must reload the friend data itself.
	 */
	public static void sendFriendsChangedBroadCastMessage(Context context){
		Intent intent = new Intent();
		intent.setAction(ACTION_ON_ADD_NEW_FRIENDS);
		context.sendBroadcast(intent);
	}
}
