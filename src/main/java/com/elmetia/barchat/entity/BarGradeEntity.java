package com.elmetia.barchat.entity;

/**
 * 酒吧评分列表项（BarGradeActivity 的列表尚无数据来源）。
 */
public class BarGradeEntity {
}
