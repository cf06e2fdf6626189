/*
 * Keeps the activity, its display view and the bitmap being edited together. The fields are
 * package-private, so classes in this package read them directly.
 */
package com.elmetia.barchat.ui.pubshow.util;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 图片编辑工具：记下正在编辑的界面、显示它的CropImageView和原图
 */
public class EditImage {
	Activity mContext;
	CropImageView mImageView;
	Bitmap mBitmap;

	public EditImage(Activity context, CropImageView imageView, Bitmap bm) {
		mContext = context;
		mImageView = imageView;
		mBitmap = bm;
	}
}
