/*
 * ImageView that runs its own touch logic for each event but reports every event as unconsumed
 * from dispatchTouchEvent. DOWN is marked consumed inside onTouchEvent, and UP calls performClick.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 没有自定义touch的ImageView
 */
@SuppressWarnings("DefaultFileTemplate")
public class ImageViewWithoutTouch extends ImageView {
    public ImageViewWithoutTouch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ImageViewWithoutTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageViewWithoutTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithoutTouch(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        // Returning false tells the parent this view did not handle the event, whatever
        // onTouchEvent returned, so the parent's own handling goes on.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ImageView's default handling, such as pressed state, runs before the custom switch.
        super.onTouchEvent(event);
        boolean isConsume = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isConsume = true;
                break;
            case MotionEvent.ACTION_UP:
                // Runs the click listener directly on release; being the last case, it needs no
                // break.
                performClick();
        }
        return isConsume;
    }
}
