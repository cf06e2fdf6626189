package com.elmetia.barchat.ui.base;

/**
 * 可右滑返回的界面的基类：子类只用到 BaseActivity 的成员。
 */
public abstract class SwipeBackBaseActivity extends BaseActivity {
}
