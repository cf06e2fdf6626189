// Stand-in for Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.OSS: the object storage client
// the app's photo screens upload through (mOSS). OSSClient is the one implementation.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

	/** Uploads on a worker thread; the callbacks run there too. */
	void asyncPutObject(PutObjectRequest request,
			OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback);
}
