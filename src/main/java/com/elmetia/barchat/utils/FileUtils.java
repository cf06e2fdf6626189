/*
 * Static file helpers for external storage: creating directories and files, clearing directories,
 * saving bitmaps, copying files and writing text. copyFile and writeToSDFromInput log failures and
 * return "" or null. createFile logs and still returns the File. createDir and the bitmap savers
 * throw IOException.
 */
package com.elmetia.barchat.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：SD卡目录、临时图片目录、保存图片与复制文件。
 */
public class FileUtils {

	private FileUtils() {
	}

	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static File createDir(String dirPath) throws IOException {
		File dir = new File(dirPath);
		// An existing path counts as success even if it is a plain file, because only exists() is
		// checked.
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("创建目录失败: " + dirPath);
		return dir;
	}

	/**
	 * 在dirPath下建一个名为 name.jpg 的文件（目录不存在时先建目录）。
	 */
	public static File createFile(String name, String dirPath) {
		File dir = new File(dirPath);
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		try {
			// createNewFile does nothing when the file already exists, so existing content is
			// kept. A failure here is only logged.
			file.createNewFile();
		} catch (IOException e) {
			LogUtil.e("FileUtils", "创建文件失败: " + e);
		}
		return file;
	}

	/**
	 * 删除目录下的所有文件（保留目录）。
	 */
	public static void deleteDirFile(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files == null)
			return;
		for (File f : files) {
			// Subdirectories are emptied first because File.delete fails on a non-empty directory.
			if (f.isDirectory())
				deleteDirFile(f.getAbsolutePath());
			f.delete();
		}
	}

	/**
	 * 临时图片目录（发布动态时压缩后的图片放在这里）。
	 * 
	 * @param withSeparator 是否以"/"结尾
	 */
	public static String getTempImgDir(boolean withSeparator) {
		File dir = new File(Environment.getExternalStorageDirectory(), "chuxian/temp/img");
		dir.mkdirs();
		return dir.getAbsolutePath() + (withSeparator ? File.separator : "");
	}

	/**
	 * 地址中最后一个"/"之后的部分。
	 */
	public static String getFileName(String url) {
		if (url == null)
			return "";
		// With no '/' lastIndexOf returns -1, so the whole string is returned.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * 保存为 dir/name.jpg，返回路径。
	 */
	public static String saveBitmap(String dir, Bitmap bitmap, String name) throws IOException {
		return save(dir, bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
	}

	/**
	 * 保存为 dir/name.webp，返回路径。
	 */
	public static String saveBitmap2Webp(String dir, Bitmap bitmap, String name) throws IOException {
		return save(dir, bitmap, name + ".webp", Bitmap.CompressFormat.WEBP);
	}

	private static String save(String dir, Bitmap bitmap, String fileName, Bitmap.CompressFormat format)
			throws IOException {
		File file = new File(createDir(dir), fileName);
		OutputStream out = new FileOutputStream(file);
		try {
			// Quality 80 applies to JPEG and WEBP alike. The stream is closed even if compress
			// throws.
			bitmap.compress(format, 80, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 把图片缓存中的文件复制到相册目录 chuxian/image/save，返回新路径；失败返回""。
	 */
	public static String copyFile(String oldPath, String newName) {
		try {
			File dir = createDir(Environment.getExternalStorageDirectory() + "/chuxian/image/save");
			File to = new File(dir, newName);
			InputStream in = new FileInputStream(oldPath);
			OutputStream out;
			try {
				// If the output can't be opened, the input that is already open is closed before
				// rethrowing to the outer catch, which returns "".
				out = new FileOutputStream(to);
			} catch (IOException e) {
				in.close();
				throw e;
			}
			// copy closes both streams itself.
			copy(in, out);
			return to.getAbsolutePath();
		} catch (Exception e) {
			LogUtil.e("FileUtils", "复制文件失败: " + e);
			return "";
		}
	}

	/**
	 * 把文本写到 dir/name，返回文件；失败返回null。
	 */
	public static File writeToSDFromInput(String dir, String name, String text) {
		try {
			File file = new File(createDir(dir), name);
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return file;
		} catch (Exception e) {
			LogUtil.e("FileUtils", "写文件失败: " + e);
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			int n;
			// Reads 8 KB chunks until the end of the stream.
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}
}
