package com.elmetia.barchat.config;

/**
 * 服务器地址。
 */
public class NetRequestUrl {

	/**
	 * 活动的五张系统背景图：活动图片字段为"1"到"5"时依次取这里的第0到4张。
	 */
	public static final String[] sysImgUrl = { "http://203.0.113.10:8088/app/sysimg/act_bg_1.jpg",
			"http://203.0.113.10:8088/app/sysimg/act_bg_2.jpg", "http://203.0.113.10:8088/app/sysimg/act_bg_3.jpg",
			"http://203.0.113.10:8088/app/sysimg/act_bg_4.jpg", "http://203.0.113.10:8088/app/sysimg/act_bg_5.jpg" };
}
