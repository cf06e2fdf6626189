package com.elmetia.barchat.entity;

/**
 * /meet/api/mbpropqueryv2 type 1 的结果：账户变动分页，与钱包明细同形（chgList, currentPage, pageSize）。
 */
public class AccountChangeResult extends WalletCashReusltEntity {
}
