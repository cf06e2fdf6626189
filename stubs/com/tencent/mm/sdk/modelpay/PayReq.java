// Stand-in for WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (billing): the fields of a WeChat
// pay request as the app fills them. IWXAPI.sendReq never pays it.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
