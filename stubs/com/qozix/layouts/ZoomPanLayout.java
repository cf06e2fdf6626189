// Stand-in for qozix TileView's com.qozix.layouts.ZoomPanLayout: a small working zoom-pan
// container. Its content has a base size (setSize) shown at a scale; a drag pans it, a pinch
// zooms it between the scale limits, and listeners hear of every change. Children are laid out
// at the scaled content size and moved by the layout's scroll offset.
package com.qozix.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoomPanLayout extends ViewGroup {

	public interface ZoomPanListener {
		void onZoomStart(double scale);

		void onZoomPanEvent();

		void onZoomComplete(double scale);

		void onScrollChanged(int x, int y);

		void onScaleChanged(double scale);
	}

	private int baseWidth;
	private int baseHeight;
	private double scale = 1;
	private double minScale = 0;
	private double maxScale = Double.MAX_VALUE;
	private boolean scaleToFit = true;
	private final List<ZoomPanListener> listeners = new ArrayList<ZoomPanListener>();

	private final ScaleGestureDetector scaleDetector;
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public ZoomPanLayout(Context context) {
		this(context, null);
	}

	public ZoomPanLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(true);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				for (ZoomPanListener l : new ArrayList<ZoomPanListener>(listeners)) {
					l.onZoomStart(scale);
				}
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setScaleFromPosition(scale * detector.getScaleFactor(), (int) detector.getFocusX(), (int) detector.getFocusY());
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				for (ZoomPanListener l : new ArrayList<ZoomPanListener>(listeners)) {
					l.onZoomComplete(scale);
				}
			}
		});
	}

	/** The content's unscaled size in pixels. */
	public void setSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
		requestLayout();
		constrainScroll();
	}

	public void setScaleLimits(double min, double max) {
		minScale = min;
		maxScale = max;
		setScale(scale);
	}

	/** When true the content may not be zoomed out below filling the view. */
	public void setScaleToFit(boolean shouldScaleToFit) {
		scaleToFit = shouldScaleToFit;
		setScale(scale);
	}

	public double getScale() {
		return scale;
	}

	/** Zooms about the centre of the view. */
	public void setScale(double newScale) {
		setScaleFromPosition(newScale, getWidth() / 2, getHeight() / 2);
	}

	public void addZoomPanListener(ZoomPanListener listener) {
		listeners.add(listener);
	}

	/** Zooms keeping the content point under the view position (px, py) in place. */
	private void setScaleFromPosition(double newScale, int px, int py) {
		newScale = clampScale(newScale);
		if (newScale == scale) {
			return;
		}
		double contentX = (getScrollX() + px) / scale;
		double contentY = (getScrollY() + py) / scale;
		scale = newScale;
		onScaleApplied(scale);
		requestLayout();
		scrollTo((int) (contentX * scale) - px, (int) (contentY * scale) - py);
		for (ZoomPanListener l : new ArrayList<ZoomPanListener>(listeners)) {
			l.onScaleChanged(scale);
			l.onZoomPanEvent();
		}
	}

	/** Told the new scale before the content is laid out again. */
	protected void onScaleApplied(double scale) {
	}

	private double clampScale(double s) {
		double min = minScale;
		if (scaleToFit && baseWidth > 0 && baseHeight > 0 && getWidth() > 0) {
			min = Math.max(min, Math.max(getWidth() / (double) baseWidth, getHeight() / (double) baseHeight));
		}
		return Math.max(min, Math.min(maxScale, s));
	}

	protected int getScaledWidth() {
		return (int) (baseWidth * scale);
	}

	protected int getScaledHeight() {
		return (int) (baseHeight * scale);
	}

	/** Keeps the view on the content; content smaller than the view is centred. */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(limit(x, getScaledWidth(), getWidth()), limit(y, getScaledHeight(), getHeight()));
	}

	private static int limit(int pos, int content, int view) {
		if (content <= view) {
			return (content - view) / 2;
		}
		return Math.max(0, Math.min(content - view, pos));
	}

	private void constrainScroll() {
		scrollTo(getScrollX(), getScrollY());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (ZoomPanListener listener : new ArrayList<ZoomPanListener>(listeners)) {
			listener.onScrollChanged(l, t);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getScaledWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getScaledHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
		constrainScroll();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = lastY = ev.getY();
			dragging = false;
			scaleDetector.onTouchEvent(ev);
			return false;
		case MotionEvent.ACTION_POINTER_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
					dragging = true;
				}
				if (dragging) {
					scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
					for (ZoomPanListener l : new ArrayList<ZoomPanListener>(listeners)) {
						l.onZoomPanEvent();
					}
				}
			}
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger left behind continues the drag from where it is
			int up = ev.getActionIndex();
			int keep = up == 0 ? 1 : 0;
			lastX = ev.getX(keep);
			lastY = ev.getY(keep);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting the finger only ends the drag here: this stub has no fling, unlike qozix
			// TileView's ZoomPanLayout, which keeps the content moving after a quick swipe.
			dragging = false;
			break;
		}
		return true;
	}
}
