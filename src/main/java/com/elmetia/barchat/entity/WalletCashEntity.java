package com.elmetia.barchat.entity;

/**
 * 提现记录（WalletCashReusltEntity.records，界面不读其字段）。
 */
public class WalletCashEntity {
}
