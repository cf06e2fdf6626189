// Stand-in for Alipay SDK's com.alipay.sdk.app.PayTask (billing). No payment can be made here: pay
// answers at once that the user cancelled, in the result string com.elmetia.alipay.pay.PayResult
// parses: resultStatus={6001};memo={用户取消};result={}. So the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Called off the main thread with the signed order; never pays. */
	public String pay(String payInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
