/*
 * Draws one line of text at a fixed baseline position, with a paint built once in the constructor.
 * setMessage() changes what later draw() calls render.
 */
package com.elmetia.barchat.game.punchtadpole.model;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.elmetia.barchat.game.punchtadpole.screen.IScreen;

public class TextRender implements IScreen {
	private float x;
	private float y;
	private int textcolor;
	private float size;
	private String message = "";
	private String typeFaceName; //字体路径
	private Activity activity;
	private Paint textPaint;

	public TextRender(Activity context,float x,float y,float size,int textcolor,String typeFaceName) {
		this.activity = context;
		this.x = x;
		this.y = y;
		this.size = size;
		this.textcolor = textcolor;
		this.typeFaceName = typeFaceName;
		initRender();
	}
	
	private void initRender() {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(size);
		textPaint.setColor(textcolor);
		//自定义字体
		if (!TextUtils.isEmpty(typeFaceName)) {
			Typeface mavenProFont = Typeface.createFromAsset(activity.getAssets(), typeFaceName); 
			if (mavenProFont != null) {
				textPaint.setTypeface(mavenProFont);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// A null message skips drawing; the initial value is an empty string.
		if (message !=null) {
			canvas.drawText(message, x, y, textPaint);
		}
	}

	@Override
	public void realease() {
		// Only the activity reference is dropped; the paint stays usable.
		this.activity = null;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	
	
}
