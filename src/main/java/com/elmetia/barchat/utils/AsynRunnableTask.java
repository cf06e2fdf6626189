/*
 * Wraps a caller-supplied callback in an Android AsyncTask. doInBackground passes the execute
 * arguments to the callback's run on a worker thread, and onPostExecute hands the result back on
 * the UI thread. The runningFlag gates both steps: clearing it before the background step yields
 * null, and clearing it before completion suppresses the callback.
 */
package com.elmetia.barchat.utils;

import android.os.AsyncTask;

/**
 * 开启异步任务。
 * 
 */
public class AsynRunnableTask extends AsyncTask<Object, Integer, Object> {
	public interface Runnable {
		/**
		 * 子线程.
		 * 
		 * @param params
		 * @return
		 */
		Object run(Object... params);

		/**
		 * 任务完成之后回调此方法.
		 * 
		 * @param result
		 */
		void onPostExecute(Object result);
	}

	// 任务执行对象。
	private Runnable taskRunnable;
	// 运行状态标志。
	private boolean runningFlag = true;

	/**
	 * 构造函数，
	 * 
	 * @param taskRunnable
	 *            任务执行接口。
	 */
	public AsynRunnableTask(Runnable taskRunnable) {
		this.taskRunnable = taskRunnable;
	}

	public boolean isRunningFlag() {
		return runningFlag;
	}

	public void setRunningFlag(boolean runningFlag) {
		this.runningFlag = runningFlag;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Object doInBackground(Object... params) {
		// A null callback or a cleared flag skips the work and produces null as the result.
		return null == taskRunnable || !runningFlag ? null : taskRunnable
				.run(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (taskRunnable != null && runningFlag) {
			taskRunnable.onPostExecute(result);
		}
	}

}
