/*
 * Serves two roles. Static factories wrap a caught exception in an AppException whose type code
 * records the kind of failure, and makeToast turns that type into a short localized toast.
 * getAppExceptionHandler returns an instance that remembers the previous default
 * uncaught-exception handler. When installed, it logs the crash, shows an error toast on a looper
 * thread and builds a text crash report, then either delegates to the previous handler or kills
 * the process. sendAppCrashReport is a standalone static helper that writes a report to a log file
 * and uploads it for a logged-in user.
 */
package com.elmetia.barchat.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.Connect;
import com.elmetia.barchat.message.util.PathUtil;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

/**
 * 应用程序异常类:用于捕获异常和提示错误信息
 */
public class AppException extends Exception implements
		Thread.UncaughtExceptionHandler {

	/**
	 * Type codes read by makeToast; TYPE_HTTP_CODE pairs with code holding the HTTP status, while
	 * every other factory sets code to 0.
	 */
	public final static int TYPE_NETWORK = 0x01; // 网络连接异常
	public final static int TYPE_SOCKET = 0x02; // 网络Socket异常
	public final static int TYPE_HTTP_CODE = 0x03; // 服务器返回错误码
	public final static int TYPE_HTTP_ERROR = 0x04; // http访问出错
	public final static int TYPE_XML = 0x05; // XML解析错误
	public final static int TYPE_IO = 0x06; // IO异常
	public final static int TYPE_RUN = 0x07; // android运行时异常
	public final static int TYPE_SQL = 0x08;

	private int type;
	private int code;
	private static final long serialVersionUID = 6894193515135267521L;

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/**
	 * Used only by getAppExceptionHandler: it captures the previously installed default handler so
	 * uncaughtException can fall back to it. Its type stays 0, which matches no case in makeToast,
	 * and instances made by the factories leave mDefaultHandler null.
	 */
	private AppException() {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	private AppException(int type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public int getCode() {
		return this.code;
	}

	public static AppException sql(Exception e) {
		return new AppException(TYPE_SQL, 0, e);
	}
	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public static AppException socket(Exception e) {
		return new AppException(TYPE_SOCKET, 0, e);
	}

	public static AppException io(Exception e) {
		// Host-lookup failures and refused connections count as network errors and other
		// IOExceptions as IO errors; anything else goes to run(), e.g. a FileNotFoundException
		// gives TYPE_IO and an IllegalStateException gives TYPE_RUN.
		if (e instanceof UnknownHostException || e instanceof ConnectException)
			return new AppException(TYPE_NETWORK, 0, e);
		else if (e instanceof IOException)
			return new AppException(TYPE_IO, 0, e);
		return run(e);
	}

	public static AppException run(Exception e) {
		return new AppException(TYPE_RUN, 0, e);
	}

	public static AppException xml(Exception e) {
		return new AppException(TYPE_XML, 0, e);
	}

	public static AppException netWork(Exception e) {
		// This test must come first: ConnectException is a SocketException, so checking
		// SocketException earlier would report refused connections as TYPE_SOCKET. Any exception
		// matching none of the checks becomes TYPE_HTTP_ERROR.
		if (e instanceof UnknownHostException || e instanceof ConnectException)
			return new AppException(TYPE_NETWORK, 0, e);
		else if (e instanceof HttpException)
			return AppException.http(e);
		else if (e instanceof SocketException)
			return AppException.socket(e);
		return AppException.http(e);
	}

	/**
	 * 提示友好的错误信息
	 * 
	 * @param ctxt
	 */
	public void makeToast(Context ctxt) {
		switch (this.getType()) {
		case TYPE_HTTP_CODE:
			// The status code is a format argument, so e.g. the 404 from http(404) is inserted
			// into the http_status_code_error text.
			String err = ctxt.getString(R.string.http_status_code_error,
					this.getCode());
			Toast.makeText(ctxt, err, Toast.LENGTH_SHORT).show();
			break;
		case TYPE_HTTP_ERROR:
			Toast.makeText(ctxt, R.string.http_exception_error,
					Toast.LENGTH_SHORT).show();
			break;
		case TYPE_SOCKET:
			Toast.makeText(ctxt, R.string.socket_exception_error,
					Toast.LENGTH_SHORT).show();
			break;
		case TYPE_NETWORK:
			Toast.makeText(ctxt, R.string.network_not_connected,
					Toast.LENGTH_SHORT).show();
			break;
		case TYPE_XML:
			Toast.makeText(ctxt, R.string.xml_parser_failed, Toast.LENGTH_SHORT)
					.show();
			break;
		case TYPE_SQL:
			Toast.makeText(ctxt, R.string.sql_error, Toast.LENGTH_SHORT)
					.show();
			break;
		case TYPE_IO:
			Toast.makeText(ctxt, R.string.io_exception_error, Toast.LENGTH_SHORT)
					.show();
			break;
		case TYPE_RUN:
			Toast.makeText(ctxt, R.string.app_run_code_error,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * 应用程序捕捉异常
	 * 
	 * @return AppException 返回类型
	 */
	public static AppException getAppExceptionHandler() {
		return new AppException();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Delegates only when handleException declined and a previous handler exists; if the crash
		// was handled, or there is no previous handler, it waits two seconds so the toast can
		// appear and then kills its own process.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	/**
	 * 自定义异常处理:收集错误信息
	 * 
	 * @return true:处理了该异常信息;否则返回false
	 */
	private boolean handleException(Throwable ex) {
		LogUtil.i("捕捉到异常");
		if (ex == null) {
			return false;
		}
		ex.printStackTrace();
		final BarApplication context = BarApplication.getContext();
		if (context == null) {
			return false;
		}

		// Looper.myLooper() is non-null only on a thread with a looper, where the toast can be
		// shown directly; on other threads it is posted to the main looper.
		final Handler handler = new Handler(Looper.getMainLooper());
		if (Looper.myLooper() != null) {
			ToastUtil.showShort(context, R.string.app_error);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showShort(context, R.string.app_error);
				}
			});
		}

		final String crashReport = getCrashReport(context, ex);

		// The handler, context and report are handed to MRunnable on a new thread; handleException
		// returns true without waiting for that thread.
		new Thread(new MRunnable(handler, context, crashReport)).start();

		return true;
	}

	class MRunnable implements Runnable{
		private String crashReport;
		private Context context;
		Handler handler;

		public MRunnable(Handler handler,Context context, String crashReport) {
			this.handler=handler;
			this.context = context;
			this.crashReport = crashReport;
		}

		@Override
		public void run() {
			// Prepares a looper for this new thread and enters its message loop, which keeps the
			// thread running until that looper quits.
			Looper.prepare();
			Looper.loop();
		}
	}

	/**
	 * 上传崩溃日志文件
	 * 
	 * @param context
	 * @param crashReport
	 */
	public static void sendAppCrashReport(Context context, String crashReport) {
		ToastUtil.showShort(context, R.string.app_error);
		File file = PathUtil.getInstance().getFilePath();
		String videoPath = file.getAbsolutePath();
		if (!videoPath.endsWith(File.separator)) {
			videoPath += File.separator;
		}
		// The separator check ensures exactly one separator between the PathUtil directory and the
		// chuxian/log subfolder.
		String logPath = videoPath + "chuxian/log";
		String fileName = "chuxian_crash.log";
		file = FileUtils.writeToSDFromInput(logPath, fileName, crashReport); //crash写入文件

		if(!file.exists()){
			LogUtil.e("错误日志文件不存在");
			return;
		}

		// Upload needs both a saved login and a non-null m_id; otherwise the method returns and
		// the log file stays on disk.
		boolean user = User.getSavedUser(context);
		if(!user || User.getCachedCurrUser().getM_id() == null){
			LogUtil.e("用户未登录，未上传出错信息");
			return ;
		}
		String m_id = String.valueOf(User.getCachedCurrUser().getM_id());
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("m_id", m_id);
		String filePath = file.getPath();
		String params[] = new String[]{filePath};
		// The call returns the response body as a String, so this method blocks until the upload
		// completes.
		String result = Connect.getFromCipherConnectionWithFile(
				"http://203.0.113.10:8081/meet/api/exceptionfileload",
				jsonObject.toJSONString(),
				params,
				true,
				true);

		NetResultDataEntity resultEntity = NetResultDataEntity
				.parseDataResultEntity(result);
		boolean isSuccess = NetResultDataEntity.isSuccess(resultEntity);
		System.out.println("上传错误日志结果：" + result);

		// The log is deleted only after a successful response, so a failed upload leaves the file
		// on disk.
		if (isSuccess) {
			if (file.exists()) {
				file.delete(); //上传成功删除文件
			}
		}

	}

	/**
	 * 获取APP崩溃异常报告
	 */
	private String getCrashReport(Context context, Throwable ex) {
		// The report holds a version line, an Android release and model line, the exception
		// message, then one stack frame per line; only the top-level throwable's frames are
		// included, not those of its causes.
		PackageInfo pinfo = getPackageInfo(context);
		StringBuilder exceptionStr = new StringBuilder();
		exceptionStr.append("Version: " + pinfo.versionName + "("
				+ pinfo.versionCode + ")\n");
		exceptionStr.append("Android: " + android.os.Build.VERSION.RELEASE
				+ "(" + android.os.Build.MODEL + ")\n");
		exceptionStr.append("Exception: " + ex.getMessage() + "\n");
		StackTraceElement[] elements = ex.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			exceptionStr.append(elements[i].toString() + "\n");
		}
		return exceptionStr.toString();
	}

	/**
	 * 获取App安装包信息
	 */
	public PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Falling back to an empty PackageInfo keeps getCrashReport from dereferencing null; its
		// first line then reads "Version: null(0)".
		if (info == null)
			info = new PackageInfo();
		return info;
	}

}
