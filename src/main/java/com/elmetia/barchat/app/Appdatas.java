/*
 * Holds process-wide mutable state in public static fields: the current location (written by
 * BarApplication's listener and restore step), the service id and phone, table, group list, unread
 * count and visitor, praise and like flags.
 */
package com.elmetia.barchat.app;

import com.baidu.location.BDLocation;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.GroupEntity;

import java.util.List;

public class Appdatas {
	public Appdatas() {
	}

	public static Long serviceMid = 9L;
	public static String servicephone;
	public static BarTableInfoEntity MYTABLE;
	public static Long MYTABLE_ID;
	public static BDLocation location;
	public static List<GroupEntity> groupList;
	public static int unreadMsgCount;//未读消息数

	public static boolean hasVisitorYou = false;
	public static boolean hasPraiseYou = false;
	public static boolean hasLikeYou = false;

}
