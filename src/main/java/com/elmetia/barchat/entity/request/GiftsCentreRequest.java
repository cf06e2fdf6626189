package com.elmetia.barchat.entity.request;

/**
 * 礼品中心分页（/meet/api/orggiftdiaquery）：与 TableGoodsRequest 同形。
 */
public class GiftsCentreRequest extends TableGoodsRequest {
}
