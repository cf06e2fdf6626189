/*
 * Draws a two-segment stroke that meets at the view's center. The outer ends sit at 100/120 of the
 * height when isTop is true, giving a peak, or at 20/120 of the height otherwise, giving a V.
 * isFirst drops the left segment and isLast drops the right one. The path is rebuilt on every draw
 * from the current size and flags.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.global.barchat.R;
import com.elmetia.barchat.utils.ScreenUtils;

public class HeadFoldLineView extends View{

    /**
     * Read from the first styleable attribute at construction; true when the attribute is absent
     * or no attrs are given.
     */
    private boolean isTop=true;   
	
	public HeadFoldLineView(Context context) {
		super(context);
		init(context,null);
	}

	public HeadFoldLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	

	public HeadFoldLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}
	
	private boolean isFirst=false;
	private boolean isLast=false;
	
	private void init(Context context,AttributeSet attrs){
		mPaint=new Paint();
		mPaint.setColor(Color.parseColor("#6E7982"));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ScreenUtils.dip2px(context, 2f));
		mPaint.setAntiAlias(true);
		if(attrs!=null){
            TypedArray attributes =context.obtainStyledAttributes(attrs, R.styleable.headFoldLingView);
            isTop =attributes.getBoolean(0, true);        
            attributes.recycle();
		}
	}
	
	/**
	 * With isRefresh false the flag is stored without a redraw, so a caller can set it before
	 * another call that invalidates.
	 */
	public void setFirst(boolean isFirst,boolean isRefresh){
		this.isFirst=isFirst;
		if(isRefresh){
		    invalidate();
		}
	}
	
	public void setLast(boolean isLast){
		this.isLast=isLast;
		invalidate();
	}
	Paint mPaint;
	
	protected void initLineInfo(){
		int w=getWidth();
		int h=getHeight();
		int x=w/2;
		int y=h/2;
		// For h = 120: lineHeight = 100, lineLow = 20, and the center is y 60, so in top mode the
		// ends are 40 px below the center.
		int lineHeight=(int) (h/120f*100);
		
		int lineLow=(int) (h/120f*20);
		// Clears the previous draw's segments, since the same Path object is reused.
		linePath.reset();
		
		if(isTop){
		    if(!isFirst){
    			linePath.moveTo(0, lineHeight);
    			linePath.lineTo(x,y);
 		    }
			if(!isLast){
				// moveTo starts a separate subpath, so the right segment draws even when the left
				// one was skipped.
				linePath.moveTo(x, y);
				linePath.lineTo(w,lineHeight);
			}
		}else{
            if(!isFirst){
                linePath.moveTo(0, lineLow);
                linePath.lineTo(x,y);
            }
            if(!isLast){
                linePath.moveTo(x, y);
                linePath.lineTo(w,lineLow);
            }
		    
		}
		
	}
	/**
	 * One Path reused across draws to avoid allocating in onDraw.
	 */
	Path linePath = new Path();
	@Override
	protected void onDraw(Canvas canvas) {
		initLineInfo();
		super.onDraw(canvas);
		
		// Drawn after super.onDraw so the line sits on top of the background.
		canvas.drawPath(linePath, mPaint);
	}

}
