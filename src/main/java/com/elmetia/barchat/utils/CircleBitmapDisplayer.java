/*
 * An image-loader display hook that wraps each loaded bitmap in a drawable. The drawable paints
 * the bitmap through a clamped shader into the largest circle that fits its bounds. The shader
 * matrix is recomputed on every draw, so the bitmap's shorter side spans the circle and the image
 * stays centred.
 */
package com.elmetia.barchat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * UIL显示器：把图片画成圆形（取中间的正方形）。
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageDrawable(new CircleDrawable(bitmap));
	}

	static class CircleDrawable extends Drawable {
		private final Bitmap bitmap;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CircleDrawable(Bitmap bitmap) {
			this.bitmap = bitmap;
			// CLAMP tiling extends the edge pixels instead of repeating the image if the shaded
			// area exceeds the bitmap.
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float size = Math.min(b.width(), b.height());
			// Nothing is drawn for empty bounds or an empty bitmap, which also prevents a division
			// by zero below.
			if (size <= 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
				return;
			// Example bounds 100x100, bitmap 200x300: scale 0.5 gives 100x150, translated by (0,
			// -25), so the middle square fills the circle.
			float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
			android.graphics.Matrix m = new android.graphics.Matrix();
			m.setScale(scale, scale);
			m.postTranslate(b.exactCenterX() - bitmap.getWidth() * scale / 2f,
					b.exactCenterY() - bitmap.getHeight() * scale / 2f);
			paint.getShader().setLocalMatrix(m);
			canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2f, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return bitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return bitmap.getHeight();
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Pixels outside the circle are transparent, so the drawable always reports itself as
			// translucent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
