/*
 * Photo picking, capture and compression for subclasses, plus an OSS client created before the
 * base onCreate so initView can use it. showHeadPicPopWindow offers the in-app multi-picker
 * (request 3022) or the camera (3023), and choosePicture opens the system picker (1005); results
 * come back to the subclass's onActivityResult. checkPhotoIsExist and compressImgFile compress
 * images into a cache file or over the source file, and deleteEmptyFile removes a capture file
 * left empty.
 */
package com.elmetia.barchat.ui.base;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.ImageUtils;
import com.elmetia.barchat.view.multichoosepic.ShowImageActivity;
import com.global.barchat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 需要拍照/选图/上传的界面的基类。
 * 请求码：相册单选 1005，相册多选 3022（结果为 String[] extra "EXTRA_KEY_SELECTED_PIC_selectFile"），
 * 拍照 3023（照片写入 mCurrentPhotoFile）。图片经 mOSS 上传到对象存储。
 */
public abstract class TakePhotoBaseActivity extends BaseActivity {

	/** 图片端点：对象按键保存在这里，之后按 "http://images.example/" + 键 读取 */
	private static final String OSS_ENDPOINT = "http://images.example";

	/** 拍照、压缩后的图片目录 */
	protected File PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "chuxian/image");
	/** 拍照得到的图片 */
	protected File mCurrentPhotoFile;
	/** 选图用途，由子类设置（1头像，2相册） */
	protected int choose_mode;
	/**
	 * Shared loader options: one placeholder for loading, empty and failure, memory and disk
	 * caching, EXIF rotation, and RGB_565 to halve bitmap memory.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_default_empty_img).showImageForEmptyUri(R.drawable.bg_default_empty_img)
			.showImageOnFail(R.drawable.bg_default_empty_img).cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	protected OSS mOSS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are set up before super.onCreate because that call already runs setView, initView
		// and setListener.
		PHOTO_DIR.mkdirs();
		initOSS();
		super.onCreate(savedInstanceState);
	}

	public void initOSS() {
		// Created once per activity; later calls keep the existing client.
		if (mOSS == null)
			mOSS = new OSSClient(getApplicationContext(), OSS_ENDPOINT);
	}

	/**
	 * 选图弹窗：从相册选（最多num张，结果3022）、拍照（结果3023）、取消。
	 */
	public void showHeadPicPopWindow(Context context, final int num) {
		View popView = LayoutInflater.from(context).inflate(R.layout.popup_choosepic, null);
		// Focusable so it takes back presses; the background together with setOutsideTouchable
		// lets a touch outside dismiss it.
		final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		View.OnClickListener onPopClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.popup_choosepic_choose:
					chooseMultiPicture(num);
					break;
				case R.id.popup_choosepic_take:
					takePicture();
					break;
				default:
					break;
				}
				// Every button, cancel included, closes the popup after its action.
				popupWindow.dismiss();
			}
		};
		popView.findViewById(R.id.popup_choosepic_choose).setOnClickListener(onPopClick);
		popView.findViewById(R.id.popup_choosepic_take).setOnClickListener(onPopClick);
		popView.findViewById(R.id.popup_choosepic_cancel).setOnClickListener(onPopClick);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
	}

	/**
	 * 系统相册选图，结果1005（data.getData()为图片）；num大于1时允许多选。
	 */
	public void choosePicture(int num) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The multiple-selection extra is only a request, so the result may still hold a single
		// image.
		if (num > 1)
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(intent, 1005);
	}

	/** 本应用的多选界面，列出媒体库中的图片，结果3022 */
	private void chooseMultiPicture(int num) {
		ArrayList<String> paths = new ArrayList<String>();
		// Sorted newest first by modification date; a null cursor still opens the picker, with an
		// empty list.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext())
				paths.add(cursor.getString(0));
			cursor.close();
		}
		Intent intent = new Intent(this, ShowImageActivity.class);
		intent.putStringArrayListExtra("data", paths);
		intent.putExtra("SelectPhoto.SELECT_IMG_NUM", num);
		startActivityForResult(intent, 3022);
	}

	/** 拍照，照片写入PHOTO_DIR中的新文件，结果3023 */
	private void takePicture() {
		PHOTO_DIR.mkdirs();
		// Millisecond names keep successive captures apart; the camera writes into this file, so
		// it is the one to read when 3023 returns.
		mCurrentPhotoFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 3023);
	}

	/**
	 * 选中图片对应的压缩文件（PHOTO_DIR中按原路径命名），不存在时在此压缩写入。
	 * 
	 * @return "之前是否已存在,压缩文件路径"，如 "false,/sdcard/chuxian/image/xx.jpg"；压缩写入不成功时为 "true,原图片路径"（原图照用，调用方不再往该路径写）
	 */
	public String checkPhotoIsExist(String imgPath) {
		// The target is named by the MD5 of the source path, so the same source always maps to the
		// same file in PHOTO_DIR.
		File target = new File(PHOTO_DIR, AppUtils.getMd5(imgPath) + ".jpg");
		boolean exists = target.exists();
		// An existing target is reused without decoding the source at all.
		Bitmap bitmap = exists ? null : getImage(imgPath);
		boolean written = false;
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(target);
				written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.close();
			} catch (IOException e) {
				written = false;
				e.printStackTrace();
			}
		}
		// On a failed write any partial file is removed and the source path is returned with
		// "true", so callers use the original; e.g. an undecodable image gives "true,<imgPath>", a
		// new write "false,<target>", a cached one "true,<target>".
		if (!exists && !written) {
			target.delete();
			return "true," + imgPath;
		}
		return exists + "," + target.getPath();
	}

	/**
	 * 按尺寸压缩读取图片。
	 */
	public Bitmap getImage(String imgPath) {
		return ImageUtils.compressImage(imgPath);
	}

	/**
	 * 把图片文件压缩后写回原文件。
	 */
	public void compressImgFile(String imgPath) throws IOException {
		Bitmap bitmap = ImageUtils.compressImage(imgPath);
		// Throwing before the stream is opened leaves the original file untouched when it can't be
		// decoded.
		if (bitmap == null)
			throw new IOException("图片无法读取: " + imgPath);
		// Opening the stream empties the original file, so the bitmap has to be fully decoded
		// before this point.
		FileOutputStream out = new FileOutputStream(imgPath);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} finally {
			// The stream is closed and the bitmap freed even if compress throws.
			out.close();
			bitmap.recycle();
		}
	}

	/**
	 * 删除没有内容的拍照文件（取消拍照时留下的空文件）。
	 */
	public void deleteEmptyFile() {
		// Only a zero-length file is deleted, so a completed capture is kept.
		if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists() && mCurrentPhotoFile.length() == 0)
			mCurrentPhotoFile.delete();
	}
}
