package com.elmetia.barchat.entity.request;

/**
 * 按酒吧查询（/meet/api/tablegender），只用 org_id。
 */
public class BarOrgId extends BarCommidyRequestEntity {
}
