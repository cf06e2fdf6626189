// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.callback.OSSProgressCallback:
// told the bytes sent so far while an object uploads.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

	void onProgress(T request, long currentSize, long totalSize);
}
