// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.ServiceException: the storage
// server answered an upload with an error. Only the getters the app logs.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

	private final String errorCode;
	private final String requestId;
	private final String hostId;
	private final String rawMessage;

	public ServiceException(String errorCode, String requestId, String hostId, String rawMessage) {
		super("上传失败: " + errorCode);
		this.errorCode = errorCode;
		this.requestId = requestId;
		this.hostId = hostId;
		this.rawMessage = rawMessage;
	}

	/** The HTTP status code of the failed request, as text. */
	public String getErrorCode() {
		return errorCode;
	}

	public String getRequestId() {
		return requestId;
	}

	/** The host the object was sent to. */
	public String getHostId() {
		return hostId;
	}

	/** The body of the error reply. */
	public String getRawMessage() {
		return rawMessage;
	}
}
