/*
 * Keeps its own Matrix as the drawable's only transform (MATRIX scale type) and mScale as zoom
 * relative to the fitted size. fitImage resets both whenever the drawable or the view size
 * changes. Pinches scale around the focus point and drags translate, and after each step
 * fixTranslation recentres or clamps the picture. onTouchEvent feeds the scale detector, tracks
 * drags and passes events on to ImageView so clicks still work.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture: it starts fitted and centred, can be pinched up to
 * MAX_SCALE times and dragged while zoomed. Clicks and long clicks still reach the listeners.
 * While the picture can move further sideways, a parent pager leaves the drag to it.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;

	private Matrix mMatrix;
	/**
	 * Zoom relative to the fitted picture, held between 1 and MAX_SCALE; at 1 there is no dragging
	 * and no sideways scroll claim.
	 */
	private float mScale = 1f;
	private ScaleGestureDetector mScaleDetector;
	private float mLastX, mLastY;
	private float mDownX, mDownY;
	private boolean mDragged;
	private final int mTouchSlop;
	private final RectF mRect = new RectF();

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the product, then applies only the step from the old zoom; e.g. at mScale
				// 2.5 a factor of 1.5 clamps to 3, so the matrix scales by 3 / 2.5 = 1.2.
				float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
				float factor = scale / mScale;
				mScale = scale;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Fits the whole picture into the view, centred, at zoom 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		// The super constructor may set an image before mMatrix exists.
		if (mMatrix == null || d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) {
			return;
		}
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// Takes the smaller ratio so the whole picture fits: a 1000 by 500 drawable in a 400 by
		// 400 view gets 0.4, is drawn 400 by 200 and is moved down by 100.
		float fit = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		mMatrix.setScale(fit, fit);
		mMatrix.postTranslate((getWidth() - dw * fit) / 2, (getHeight() - dh * fit) / 2);
		mScale = 1f;
		setImageMatrix(mMatrix);
	}

	/** Centres the picture on an axis where it is smaller than the view, else keeps the edges out. */
	private void fixTranslation() {
		if (!mapDrawable()) {
			return;
		}
		float dx = fixAxis(mRect.left, mRect.right, getWidth());
		float dy = fixAxis(mRect.top, mRect.bottom, getHeight());
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}

	private static float fixAxis(float start, float end, float size) {
		if (end - start <= size) {
			// Picture no larger than the view on this axis: it is moved to the middle, e.g. start
			// 10 and end 110 in 300 give (300 - 100) / 2 - 10 = 90.
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	private boolean mapDrawable() {
		Drawable d = getDrawable();
		if (d == null) {
			return false;
		}
		mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(mRect);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (mScale <= 1f || !mapDrawable()) {
			return false;
		}
		// A 1-pixel margin lets float rounding at an edge count as reached, so the parent can take
		// the swipe there.
		return direction < 0 ? mRect.left < -1 : mRect.right > getWidth() + 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			mDownX = mLastX;
			mDownY = mLastY;
			mDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move counts as a drag during a pinch, or once the finger has left the touch slop
			// while zoomed; the flag later suppresses the click.
			if (mScaleDetector.isInProgress() || mScale > 1f
					&& Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
				mDragged = true;
			}
			if (mScale > 1f && !mScaleDetector.isInProgress()) {
				mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
				fixTranslation();
			}
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 另一根手指继续拖动时从它的位置算起
			mDragged = true;
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			mLastX = event.getX(remaining);
			mLastY = event.getY(remaining);
			break;
		}
		// After a drag or pinch the up is passed on as a cancel, so ImageView fires no click for
		// it.
		if (mDragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		} else {
			super.onTouchEvent(event);
		}
		return true;
	}
}
