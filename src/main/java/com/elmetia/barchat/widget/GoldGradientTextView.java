/*
 * While a finger is down, the text is painted with a vertical two-color gradient. On any action
 * other than move, the shader is removed and the text color saved at the press is put back. The
 * gradient is built once, on the first press, from the text size at that time. Every event except
 * the press goes on to TextView's own touch handling at the end.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class GoldGradientTextView extends TextView {

    /**
     * Text color captured at ACTION_DOWN and reapplied when the gradient is taken off.
     */
    private int nomalTextColor;

    public GoldGradientTextView(Context context) {
        super(context);
    }

    public GoldGradientTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GoldGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoldGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from y 0 to the text size at the first press; CLAMP extends the end colors past that
     * height, and later text size changes do not rebuild it.
     */
    LinearGradient shader;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                /**
                 * 保存原来的颜色值
                 */
                nomalTextColor = getCurrentTextColor();

                if (shader == null) {
                    shader = new LinearGradient(0, 0, 0, getTextSize(), Color.rgb(0xea, 0xd3, 0x85),
                            Color.rgb(0xa4, 0x75, 0x38),
                            Shader.TileMode.CLAMP);
                }

                // While a shader is set on the paint it replaces the paint's solid color when
                // glyphs are drawn.
                getPaint().setShader(shader);

                invalidate();
                Log.i("text", "down");

                // Returning true claims the gesture so MOVE and UP reach this view.
                // super.onTouchEvent also sees this DOWN.
                super.onTouchEvent(event);
                return true;
            // Moving keeps the gradient, so the highlight lasts for the whole press.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                getPaint().setShader(null);
                setTextColor(nomalTextColor);
                invalidate();
                Log.i("text", "up");

                break;
            case MotionEvent.ACTION_OUTSIDE:

                getPaint().setShader(null);
                setTextColor(nomalTextColor);
                invalidate();
                Log.i("text", "outside");

                break;

            // Covers ACTION_CANCEL and any action whose raw value carries pointer index bits,
            // clearing the gradient so an interrupted gesture does not leave it on.
            default:
                getPaint().setShader(null);
                setTextColor(nomalTextColor);
                invalidate();

                break;
        }

        // Non-DOWN events still reach TextView's handling, including click handling on release.
        return super.onTouchEvent(event);
    }
}
