package com.elmetia.barchat.message.util;

import android.content.Context;

import com.elmetia.barchat.utils.FileUtils;

import android.os.Environment;

import java.io.File;

/**
 * 本地存储目录：有 SD 卡时在 SD 卡根目录，否则在应用 files 目录下
 */
public class PathUtil {
	private static PathUtil instance;
	private File filePath;
	private File imagePath;
	private File voicePath;

	public static PathUtil getInstance() {
		if (instance == null) {
			instance = new PathUtil();
		}
		return instance;
	}

	/**
	 * @param root 根目录名
	 * @param temp 根目录下的缓存目录名，图片和语音放在其中
	 */
	public void initDirs(String root, String temp, Context context) {
		filePath = FileUtils.isSDCardEnable() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
		File tempPath = new File(new File(filePath, root), temp);
		imagePath = new File(tempPath, "image");
		voicePath = new File(tempPath, "voice");
		imagePath.mkdirs();
		voicePath.mkdirs();
	}

	/**
	 * 存储根目录
	 */
	public File getFilePath() {
		return filePath;
	}

	public File getImagePath() {
		return imagePath;
	}

	public File getVoicePath() {
		return voicePath;
	}
}
