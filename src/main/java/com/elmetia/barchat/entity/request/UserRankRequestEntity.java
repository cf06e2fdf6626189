package com.elmetia.barchat.entity.request;

/**
 * 排行榜请求（/meet/api/mbranking，无调用者）。
 */
public class UserRankRequestEntity {
}
