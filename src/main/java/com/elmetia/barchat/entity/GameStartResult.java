package com.elmetia.barchat.entity;

/**
 * 抢玫瑰游戏创建结果（/meet/api/giftgame1create）：与红包创建结果同形（packageId, members），经 Intent 传给游戏界面。
 */
public class GameStartResult extends SendRoseGroupResult {
}
