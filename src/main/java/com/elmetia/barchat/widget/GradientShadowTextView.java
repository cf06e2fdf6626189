/*
 * Text is drawn with a gradient shader and a glow that onDraw picks from two flags: checked, which
 * the caller sets, and pressed, which touch events track. If either is true, the brighter
 * yellow-orange gradient and a yellow shadow of radius 25 are used; otherwise the paler gradient
 * is used with a zero-radius transparent shadow. setChecked and every touch state change call
 * invalidate so onDraw picks again. Touch tracking is skipped entirely while checked.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class GradientShadowTextView extends TextView{

    public GradientShadowTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public GradientShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GradientShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    

    public GradientShadowTextView(Context context) {
        super(context);
        init();
    }
    
    /**
     * All four constructors call this; it sets nothing.
     */
    private void init() {
      //do nothing
    }
    
    private boolean checked;
    
    private boolean pressed;
    
    public boolean isChecked() {
        return checked;
    }

    /**
     * Invalidating makes onDraw switch shader and shadow for the new state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * Each is created the first time onDraw needs it, spanning y 0 to the text size at that
     * moment, and is then reused.
     */
    LinearGradient normalShader;
    LinearGradient selectedShader;
    
    private Shader getNormShader() {
        if(normalShader == null) {
            normalShader = new LinearGradient(0, 0, 0, getTextSize(), Color.rgb(0xea, 0xd3, 0x85),
                    Color.rgb(0xa4, 0x75, 0x38),
                    Shader.TileMode.CLAMP);
        }
        return normalShader;
    }

    private Shader getSelectedShader() {
        if(selectedShader == null) {
            selectedShader = new LinearGradient(0, 0, 0, getTextSize(), Color.rgb(0xff, 0xe2, 0x00),
                    Color.rgb(0xff, 0xa7, 0x00),
                    Shader.TileMode.CLAMP);
        }
        return selectedShader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Non-short-circuit OR on two booleans gives the same result as ||.
        if(checked|pressed) {
            getPaint().setShader(getSelectedShader());
            setShadowLayer(25f, 0f, 0f, Color.rgb(0xff, 0xe2, 0x00));
        }else {getPaint().setShader(getNormShader());
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        // While checked, pressed is never changed, so a press cannot alter the already selected
        // look.
        if(checked){
            return super.onTouchEvent(event);
        }
        
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                
                pressed = true;

                invalidate();
                Log.i("text", "down");

                super.onTouchEvent(event);
                // Returning true after DOWN claims the gesture so the UP or CANCEL that clears
                // pressed reaches this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                Log.i("text", "up");

                break;
            case MotionEvent.ACTION_OUTSIDE:

                pressed = false;
                invalidate();
                Log.i("text", "outside");

                break;

            default:
                pressed = false;
                invalidate();

                break;
        }

        // MOVE and release events still go through TextView's handling.
        return super.onTouchEvent(event);
    }
   
}
