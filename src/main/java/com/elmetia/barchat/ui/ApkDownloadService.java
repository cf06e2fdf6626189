/*
 * Downloads the package file named by the "apk_download_url" extra on the IntentService worker
 * thread, saves it in the app download directory and then launches the system installer on it.
 * onHandleIntent creates the notification builder and manager for each intent. It streams the HTTP
 * body to disk in 10 KB reads and passes each change in whole-number percent to updateProgress,
 * which redraws the same notification. Notification id 0 is used for progress, completion and
 * errors, so each post replaces the one before it. updateProgress reads mBuilder and
 * mNotifyManager, so it may only run after onHandleIntent has set them.
 */
package com.elmetia.barchat.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.global.barchat.R;
import com.elmetia.barchat.app.BarApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 这里通过 IntentService 启动一个异步线程来下载Apk包, 下载进度显示在系统状态栏通知中,下载完成,立即安装;
 */
public class ApkDownloadService extends IntentService {
	private static final int BUFFER_SIZE = 10 * 1024; // 10k

	private NotificationCompat.Builder mBuilder;
	private NotificationManager mNotifyManager;

	public ApkDownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		String appName = getString(getApplicationInfo().labelRes);
		int icon = R.drawable.ic_logo;
		mBuilder.setContentTitle(appName).setSmallIcon(icon);

		// Notification Ticker
		mBuilder.setTicker(getString(R.string.start_download_apk));
		// decodeResource returns null when the drawable cannot be decoded as a bitmap; the
		// notification then keeps only the small icon and the default style.
		Bitmap icoBitmap = BitmapFactory.decodeResource(getResources(), icon);
		if (icoBitmap != null) {
			mBuilder.setLargeIcon(icoBitmap);
			mBuilder.setStyle(new NotificationCompat.BigTextStyle());
		}


		String urlStr = intent.getStringExtra("apk_download_url");
		InputStream in = null;
		FileOutputStream out = null;
		File apkFile = null;
		try {
			// The file name is everything after the last slash, so ".../files/app.apk" gives
			// "app.apk". A null extra throws here, and the catch block below turns that into an
			// error notification.
			String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
			File dir = BarApplication.getContext().getAppDownloadDir();
			apkFile = new File(dir, apkName);
			if (apkFile.exists())
				apkFile.delete();

			if (!apkFile.exists()) { // 如果该文件不存在, 则开始下载
				URL url = new URL(urlStr);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.setConnectTimeout(10 * 1000);
				urlConnection.setReadTimeout(10 * 1000);
				urlConnection.setRequestProperty("Connection", "Keep-Alive");
				urlConnection.setRequestProperty("Charset", "UTF-8");
				urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
				// setRequestProperty replaces the value set on the line above, so identity
				// encoding is requested and the bytes read line up with the Content-Length used
				// for progress.
				urlConnection.setRequestProperty("Accept-Encoding", "identity");
				urlConnection.connect();
				// getContentLength returns -1 when the server sends no length, and progress then
				// stays at 0 for the whole download.
				long bytetotal = urlConnection.getContentLength();
				long bytesum = 0;
				int oldProgress = 0;
				in = urlConnection.getInputStream();
				System.out.println("++++" + urlConnection.getResponseCode());
				out = new FileOutputStream(apkFile);
				byte[] buffer = new byte[BUFFER_SIZE];

				BufferedInputStream bis = new BufferedInputStream(in);
				int byteread = 0; // 读取的字节数
				while ((byteread = bis.read(buffer)) != -1) {
					bytesum += byteread;
					out.write(buffer, 0, byteread);

					// Whole-number percent: 500,000 of 2,000,000 bytes gives 500000 * 100 /
					// 2000000 = 25. The product is computed as a long, so large files do not
					// overflow int.
					int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
					// 如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿；
					if (progress != oldProgress) {
						updateProgress(progress);
					}
					oldProgress = progress;
				}
				mBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);

				Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
				// waitFor blocks until chmod has made the file world-readable, so the installer,
				// which runs outside this app, can read it when it is started below.
				String[] command = { "chmod", "644", apkFile.toString() };
				ProcessBuilder builder = new ProcessBuilder(command);
				Process process = builder.start();
				try {
					process.waitFor();
				} finally {
					process.destroy();
				}

				installAPKIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				installAPKIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivity(installAPKIntent);

				// The same install intent is wrapped for the notification, so tapping it reopens
				// the installer. FLAG_UPDATE_CURRENT keeps any matching PendingIntent but
				// refreshes its extras.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installAPKIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
				Notification noti = mBuilder.build();
				noti.flags = Notification.FLAG_AUTO_CANCEL; // 设置点击后自动清除
				noti.icon = R.drawable.ic_logo;
				mNotifyManager.notify(0, noti);
				mNotifyManager.cancel(0);

			} else {
				// 否则直接安装
				Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
				String[] command = { "chmod", "644", apkFile.toString() };
				ProcessBuilder builder = new ProcessBuilder(command);
				builder.start();

				installAPKIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				installAPKIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivity(installAPKIntent);

				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installAPKIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
				Notification noti = mBuilder.build();
				noti.flags = Notification.FLAG_AUTO_CANCEL; // 设置点击后自动清除
				noti.icon = R.drawable.ic_logo;
				mNotifyManager.notify(0, noti);
				mNotifyManager.cancel(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the partly written file is removed, so a truncated package is not
			// left behind. The exception text then replaces the progress line in notification 0.
			if (apkFile != null && apkFile.exists())
				apkFile.delete();
			mBuilder.setContentText(e.toString()).setProgress(0, 0, false);
			mNotifyManager.notify(0, mBuilder.build());
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	private void updateProgress(int progress) {
		mBuilder.setContentText(String.format(getString(R.string.download_progress), progress)).setProgress(100, progress, false);
		// FLAG_NO_CREATE returns only an already existing matching PendingIntent, or null
		// otherwise, so no new one is created during the progress phase.
		PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_NO_CREATE);
		mBuilder.setContentIntent(pendingintent);

		Notification notification = mBuilder.build();
		notification.icon = R.drawable.ic_logo;
		mNotifyManager.notify(0, notification);
	}

}
