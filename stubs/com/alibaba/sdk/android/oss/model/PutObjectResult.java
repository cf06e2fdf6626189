// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.model.PutObjectResult: what a
// successful upload reports (the app only logs it).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

	private final String eTag;
	private final String requestId;

	public PutObjectResult(String eTag, String requestId) {
		this.eTag = eTag;
		this.requestId = requestId;
	}

	public String getETag() {
		return eTag;
	}

	public String getRequestId() {
		return requestId;
	}
}
