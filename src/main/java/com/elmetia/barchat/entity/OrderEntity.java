package com.elmetia.barchat.entity;

/**
 * 创建订单的结果（/meet/api/createorder）：即一条订单（order_no, amount），经 Intent 传给支付界面。
 */
public class OrderEntity extends OrderQuery {
}
