// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.callback.OSSCompletedCallback:
// the outcome of an asynchronous request, called on the upload's worker thread.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {

	void onSuccess(T1 request, T2 result);

	/** Exactly one of the two exceptions is set. */
	void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
