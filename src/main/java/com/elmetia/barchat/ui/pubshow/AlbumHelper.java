/*
 * Reads every external image from MediaStore and groups the images into ImageBuckets by bucket id,
 * attaching each image's thumbnail path when one exists. The result is cached in the shared
 * instance until a caller asks for a refresh. init must be called with a Context before the first
 * getImagesBucketList, because both queries use the ContentResolver it stores.
 */
package com.elmetia.barchat.ui.pubshow;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册帮助类：从MediaStore读出手机里的图片，按所在文件夹（bucket）分组
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	/** bucket id -> 相册，按最近修改的图片排序 */
	private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	/**
	 * Set after the first build even when the query returns no cursor, so an empty result is
	 * cached too.
	 */
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first Context's resolver is kept; later calls do nothing.
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/**
	 * 取相册列表，refresh为false时用已读出的结果
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// Returns a new list on each call, holding the cached bucket objects themselves.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		HashMap<String, String> thumbnails = getThumbnails();
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		// Sorted newest first, so images within each bucket are newest first; because
		// LinkedHashMap keeps insertion order, buckets are ordered by their newest image.
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cur != null) {
			try {
				while (cur.moveToNext()) {
					String id = cur.getString(0);
					String path = cur.getString(1);
					String bucketId = cur.getString(2);
					ImageBucket bucket = bucketList.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = cur.getString(3);
						bucket.imageList = new ArrayList<ImageItem>();
						bucketList.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = id;
					item.imagePath = path;
					// This is null when MediaStore has no thumbnail for the image.
					item.thumbnailPath = thumbnails.get(id);
					bucket.imageList.add(item);
					bucket.count++;
				}
			} finally {
				cur.close();
			}
		}
		hasBuildImagesBucketList = true;
	}

	/** 图片id -> 缩略图路径 */
	private HashMap<String, String> getThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
		Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
		if (cur != null) {
			try {
				while (cur.moveToNext()) {
					// If an image has several thumbnail rows, the last one read wins.
					thumbnails.put(cur.getString(0), cur.getString(1));
				}
			} finally {
				cur.close();
			}
		}
		return thumbnails;
	}
}
