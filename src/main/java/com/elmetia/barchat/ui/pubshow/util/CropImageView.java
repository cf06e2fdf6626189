/*
 * Shows a bitmap through an image matrix that fits it inside the view with its aspect ratio kept
 * and centres it. The matrix is rebuilt after every layout and every new bitmap, so it follows
 * changes in view size.
 */
package com.elmetia.barchat.ui.pubshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 编辑图片的显示区：图片按比例缩放到适合视图并居中（基础矩阵），
 * 换成同尺寸的滤镜结果时沿用同一个矩阵
 */
public class CropImageView extends ImageView {
	private EditImage mEditImage;
	private final Matrix mBaseMatrix = new Matrix();

	public CropImageView(Context context) {
		super(context);
		// The matrix scale type is needed; other scale types ignore setImageMatrix.
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setEditImage(EditImage editImage) {
		mEditImage = editImage;
	}

	/**
	 * 显示图片并重新计算基础矩阵；resetSupp为true时丢掉之前的矩阵重新适配
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		setImageBitmap(bitmap);
		// resetBaseMatrix rebuilds the matrix whenever both the view and the drawable have a size.
		// This reset therefore only changes the stored matrix while one of them is still
		// zero-sized.
		if (resetSupp) {
			mBaseMatrix.reset();
		}
		resetBaseMatrix();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resetBaseMatrix();
	}

	/** 按视图大小把图片等比缩放并居中 */
	private void resetBaseMatrix() {
		Drawable d = getDrawable();
		float vw = getWidth(), vh = getHeight();
		// Before the first layout the view is 0x0. Returning here leaves the matrix for onLayout
		// to set.
		if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		// Example view 1080x1920, image 2000x1000: scale is min(0.54, 1.92) = 0.54, giving
		// 1080x540, which is shifted down by (1920-540)/2 = 690.
		float scale = Math.min(vw / w, vh / h);
		mBaseMatrix.reset();
		mBaseMatrix.postScale(scale, scale);
		mBaseMatrix.postTranslate((vw - w * scale) / 2, (vh - h * scale) / 2);
		setImageMatrix(mBaseMatrix);
	}
}
