/*
 * Draws the drawable as a circle filling the view's smaller side, in place of ImageView's own
 * drawing. Each onDraw turns the drawable into a bitmap and draws up to two rings inward from the
 * edge. It then fills the circle left inside them with the bitmap, scaled to cover and centred. A
 * ring is drawn only when its colour is non-zero and the thickness is positive, and each drawn
 * ring shrinks the image circle by one thickness.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.global.barchat.R;

/**
 * An ImageView that shows its image cropped to a circle, optionally inside an outer and an inner
 * ring (border_outside_color, border_inside_color, each border_thickness wide).
 */
public class RoundImageView extends ImageView {

	/**
	 * Width in px of each ring; the default 0 draws no rings.
	 */
	private int mBorderThickness;
	private int mInsideColor;
	private int mOutsideColor;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mMatrix = new Matrix();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		mBorderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		// Colour 0, the default, means no ring for that slot.
		mInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		mOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth(), h = getHeight();
		// Nothing is drawn before layout gives a size or while no image is set.
		if (drawable == null || w == 0 || h == 0) {
			return;
		}
		Bitmap bitmap = toBitmap(drawable, w, h);
		float cx = w / 2f, cy = h / 2f, radius = Math.min(w, h) / 2f;
		// The shared paint is reset to stroke mode with no shader, because the previous draw left
		// it set for the image fill.
		mPaint.setShader(null);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mBorderThickness);
		// 外圈和内圈边框
		if (mOutsideColor != 0 && mBorderThickness > 0) {
			mPaint.setColor(mOutsideColor);
			radius -= mBorderThickness;
			// A stroke is centred on its path, so drawing at the reduced radius plus half the
			// thickness makes the ring span from the old edge to the new one. E.g. view 100,
			// thickness 4: radius 50 becomes 46, and the ring drawn at 48 covers 46 to 50.
			canvas.drawCircle(cx, cy, radius + mBorderThickness / 2f, mPaint);
		}
		if (mInsideColor != 0 && mBorderThickness > 0) {
			mPaint.setColor(mInsideColor);
			// With both rings set, this one lies inside the outer ring, e.g. radius 46 becomes 42
			// with the ring at 44; alone, it takes the outer slot.
			radius -= mBorderThickness;
			canvas.drawCircle(cx, cy, radius + mBorderThickness / 2f, mPaint);
		}
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// The larger ratio is taken so the bitmap covers the whole circle. E.g. a 200×100 bitmap
		// in a circle of radius 42: max(84/200, 84/100) = 0.84, giving 168×84.
		float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
		mMatrix.setScale(scale, scale);
		// Centres the scaled bitmap on the view centre; since it covers the circle, CLAMP's edge
		// stretching does not show inside it.
		mMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(mMatrix);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, mPaint);
	}

	private static Bitmap toBitmap(Drawable drawable, int w, int h) {
		// A bitmap-backed drawable's own bitmap is used directly.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size, such as plain colours, are rendered at the view size
		// and others at their own size; these get a new bitmap on every draw.
		int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
		int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
		Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, bw, bh);
		drawable.draw(canvas);
		return bitmap;
	}
}
