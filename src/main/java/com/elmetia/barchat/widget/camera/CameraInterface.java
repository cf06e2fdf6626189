/*
 * Stand-in for the camera hardware: no device camera is opened. "Opening" and "previewing" only
 * keep the state, and a picture taken is a plain grey JPEG written to the DCIM folder, handed to
 * the listener like a real shot.
 */
package com.elmetia.barchat.widget.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.elmetia.barchat.ui.InvateLaunchAcivity;
import com.elmetia.barchat.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * One shared instance holds the selected camera id, the preview flag and the latest picture
 * listener, and the open, preview, take and switch calls all act on that state.
 */
public class CameraInterface {

	public interface CamOpenOverCallback {
		void cameraHasOpened();
	}

	private static CameraInterface mCameraInterface;

	private InvateLaunchAcivity.PictureTakedListener mListener;
	private int mCameraId = 0;
	private boolean mPreviewing;

	private CameraInterface() {
	}

	/** 单例，每次调用都换成传入的拍照监听 */
	public static synchronized CameraInterface getInstance(InvateLaunchAcivity.PictureTakedListener listener) {
		if (mCameraInterface == null) {
			mCameraInterface = new CameraInterface();
		}
		// Each call replaces the listener, so pictures go to whichever caller fetched the instance
		// last.
		mCameraInterface.mListener = listener;
		return mCameraInterface;
	}

	/** 打开摄像头，打开后在主线程回调 cameraHasOpened */
	public void doOpenCamera(final CamOpenOverCallback callback) {
		LogUtil.i("CameraInterface", "打开摄像头" + mCameraId);
		// The callback is posted to the main looper, so it runs after this method returns even
		// when called on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.cameraHasOpened();
				}
			}
		});
	}

	/** 开始预览 */
	public void doStartPreview(SurfaceHolder holder, float previewRate) {
		mPreviewing = true;
		LogUtil.i("CameraInterface", "开始预览, previewRate=" + previewRate);
	}

	/** 拍照：图片存入文件后把路径交给监听 */
	public void doTakePicture() {
		// A picture needs doStartPreview first; after doChangeCamera nothing is taken until
		// preview is started again.
		if (!mPreviewing) {
			return;
		}
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "barchat");
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.RGB_565);
		bitmap.eraseColor(Color.GRAY);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			LogUtil.e("CameraInterface", "保存照片失败" + e.getMessage());
			return;
		} finally {
			bitmap.recycle();
		}
		if (mListener != null) {
			mListener.onPictureTaked(file.getAbsolutePath());
		}
	}

	/** 切换前后摄像头，重新打开后回调 */
	public void doChangeCamera(CamOpenOverCallback callback) {
		// Alternates the id between 0 and 1.
		mCameraId = 1 - mCameraId;
		mPreviewing = false;
		doOpenCamera(callback);
	}
}
