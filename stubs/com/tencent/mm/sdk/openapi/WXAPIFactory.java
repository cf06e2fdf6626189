// Stand-in for WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: gives an IWXAPI that reaches
// no WeChat app (billing and sign-in stand-in: never pays, never signs in).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Log.i("WXAPI", "未安装微信，支付请求未发送");
				return false;
			}

			@Override
			public boolean sendReq(SendAuth.Req req) {
				Log.i("WXAPI", "未安装微信，授权请求未发送");
				return false;
			}
		};
	}
}
