/*
 * Draws one shared bitmap at every table's coordinates and lets the user pan it with one finger
 * and pinch-zoom it with two. onTouchEvent edits matrix starting from a snapshot in currentMatrix
 * taken when the gesture begins, and onDraw applies matrix and then the fixed mScaleFactor before
 * drawing. Lifting the last finger restores defaultMatrix, so a pan or zoom lasts only while a
 * finger is down. The table list and bitmap come from the three-argument constructor and are read
 * on every draw.
 */
package com.elmetia.barchat.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.elmetia.barchat.entity.BarTableInfoEntity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MapCanvasView extends View implements Observer {
	// 定义当前手势状态标识
	private final static int MODE_DRAG = 1;
	private final static int MODE_ZOOM = 2;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float angle = 0;
	private float scale = 1;
	private Bitmap bm;
	private int w, h;
	private boolean isScale = false;
	/**
	 * Gesture state: 0 means idle, otherwise MODE_DRAG or MODE_ZOOM, and only ACTION_MOVE acts on
	 * it.
	 */
	private int mode = 0;
	private Matrix matrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	private Matrix defaultMatrix = new Matrix();
	private float startDis;
	private PointF startPoint = new PointF();
	private PointF midPoint;
	private float mScaleFactor = .7f;

	public MapCanvasView(Context context) {
		super(context);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The drag and pinch matrix applies first. Then the whole canvas is scaled, so a table at
		// (100, 200) is drawn at (70, 140) with the 0.7 factor.
		canvas.concat(matrix);
		canvas.scale(mScaleFactor, mScaleFactor);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
		p.setStrokeWidth(3f);
		p.setStyle(Paint.Style.FILL);
		// Each table's x and y are truncated to int and used as the bitmap's top-left corner,
		// before the canvas transforms apply.
		for (int i = 0; i < tableInfo.size(); i++) {
			BarTableInfoEntity Location = tableInfo.get(i);
			canvas.drawBitmap(bitmap, Location.getCoordinate_x().intValue(),
					Location.getCoordinate_y().intValue(), p);
		}
	}

	List<BarTableInfoEntity> tableInfo;
	Bitmap bitmap;

	public MapCanvasView(Context context, List<BarTableInfoEntity> tableInfo) {
		super(context);
		this.tableInfo = tableInfo;
	}

	public MapCanvasView(Context context, List<BarTableInfoEntity> tableInfo,
			Bitmap bitmap) {
		super(context);
		this.tableInfo = tableInfo;
		this.bitmap = bitmap;
	}

	public void update(Observable observable, Object data) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = MODE_DRAG;
			System.out.println("|MotionEvent.ACTION_DOWN");
			// Snapshot the matrix so every move rebuilds from it plus the total offset since
			// touch-down, rather than adding up small steps.
			currentMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("MotionEvent.ACTION_UP");
			// No break: after restoring defaultMatrix this falls through to reset mode, so lifting
			// the last finger or an extra finger both end the gesture.
			matrix.set(defaultMatrix);
		case MotionEvent.ACTION_POINTER_UP:// 多点松开
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {
				System.out.println("|MotionEvent.ACTION_MOVE");
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				matrix.set(currentMatrix);
				matrix.postTranslate(dx, dy);
			} else if (mode == MODE_ZOOM) {
				float endDis = distance(event);
				if (endDis > 10f) {
					// Ratio of current to starting finger spread: fingers that start 100 px apart
					// and move to 150 px zoom by 1.5 around the starting midpoint.
					float scale = endDis / startDis;
					matrix.set(currentMatrix);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			System.out.println("MotionEvent.ACTION_POINTER_DOWN");
			startDis = distance(event);
			// Fingers 10 px apart or closer start no zoom, so the midpoint and ratio are always set.
			if (startDis > 10f) {
				mode = MODE_ZOOM;
				currentMatrix.set(matrix);
				midPoint = mid(event);
			}
			break;
		}
		invalidate();
		return true;
	}

	/** 计算两点之间的距离 **/
	private float distance(MotionEvent event) {
		float dx = event.getX(1) - event.getX(0);
		float dy = event.getY(1) - event.getY(0);
		/** 使用勾股定理返回两点之间的距离 **/
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	/** 计算两点之间的中间点 **/
	private PointF mid(MotionEvent event) {
		float midX = (event.getX(1) + event.getX(0)) / 2;
		float midY = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(midX, midY);
	}
}
