// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.ClientException: the local
// failure (network, file) of an upload, as the app's OSS callers receive it.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
