/*
 * Runs one encrypted request on an AsyncTask and hands the text reply to an IConnResult. Callers
 * set url, content and options with setRequestParams before execute, since doInBackground reads
 * those fields. The background step calls Connect for either a session request or a file upload,
 * logging failures and yielding null; onPostExecute then passes the result, connectType and
 * requstObject to the callback unless isRunning has been cleared.
 */
package com.elmetia.barchat.https;

import android.content.Context;
import android.os.AsyncTask;

import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;

public class NetworkConnectThread extends AsyncTask<String, Integer, String> {

	public Object requstObject; // 请求对象
	private int connectType = 0;
	String url;
	String content;
	String sessionId;
	boolean ciphere = true, compress = true;
	IConnResult resultProcessor;
	private Context context;
	private boolean isRunning = true;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param requstObject
	 *            请求对象
	 * @param notifyData
	 *            委托回调
	 * @param connectType
	 *            网络类型
	 */
	public NetworkConnectThread(Context context, Object requstObject,
			IConnResult notifyData, int connectType) {
		super();
		this.context = context;
		this.requstObject = requstObject;
		this.resultProcessor = notifyData;
		this.connectType = connectType;
	}

	public void setRequestParams(String url, String content) {
		// The shorter overloads default both ciphere and compress to true.
		setRequestParams(url, content, null, true, true);
	}

	public void setRequestParams(String url, String content, String sessionId) {
		setRequestParams(url, content, sessionId, true, true);
	}

	public void setRequestParams(String url, String content, String sessionId,
			boolean ciphere, boolean compress) {
		this.url = url;
		this.content = content;
		this.sessionId = sessionId;
		this.ciphere = ciphere;
		this.compress = compress;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/** default true */
	public void setCiphere(boolean ciphere) {
		this.ciphere = ciphere;
	}

	@Override
	protected String doInBackground(String... filePaths) {
		String searchResult = null;
		// No arguments, or a single empty string, selects the session request; any other arguments
		// are treated as file paths to upload, and sessionId is not sent in that case.
		if (filePaths == null || filePaths.length == 0
				|| (filePaths.length == 1 && filePaths[0].equals(""))) {
			try {
				searchResult = Connect.getFromCipherConnectionSession(url,
						content, sessionId, ciphere, compress);

			} catch (Exception e) {
				LogUtil.e("请求失败 " + url);
				e.printStackTrace();
			}
		} else {
			try {
				searchResult = Connect.getFromCipherConnectionWithFile(url,
						content, filePaths, ciphere, compress);

			} catch (Exception e) {
				LogUtil.e("请求失败 " + url);
				e.printStackTrace();
			}
		}

		return searchResult;
	}

	@Override
	protected void onProgressUpdate(Integer... progresses) {
	}

	@Override
	protected void onPostExecute(String result) {
		// setRunning(false) lets the owner drop a late result without cancelling the task.
		if (!isRunning)
			return;
		// connectType and requstObject let one callback tell its requests apart.
		if (resultProcessor != null)
			resultProcessor.commonConectResult(result, connectType, requstObject);
	}

	@Override
	protected void onCancelled() {
		try {
			super.cancel(true);
			isRunning = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCancelled();
	}
}
