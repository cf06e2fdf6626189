// Stand-in for WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI: the app's handle to the WeChat app,
// made by WXAPIFactory. There is no WeChat here: requests are not sent (sendReq answers false),
// so nothing is paid and no sign-in happens.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);

	boolean sendReq(SendAuth.Req req);
}
