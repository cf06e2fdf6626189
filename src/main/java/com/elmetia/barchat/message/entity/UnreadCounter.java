package com.elmetia.barchat.message.entity;

public class UnreadCounter {
	public int unreadCount=0;
}
