// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapView. The map is a renderer: this is a
// plain view that paints a blank map and, when the user's position is shown, a dot in its middle
// (the map is always centred there by the app).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
		dot.setColor(Color.rgb(0x2E, 0x7C, 0xF6));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (map.getShownLocation() != null) {
			float r = 8 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, dot);
		}
	}
}
