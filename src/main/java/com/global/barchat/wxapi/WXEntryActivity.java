package com.global.barchat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 应对微信的回调，和umeng适配
 */
public class WXEntryActivity  extends WXCallbackActivity
{

}
