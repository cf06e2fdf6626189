/*
 * ImageView subclass that only forwards the four standard View constructors to ImageView, adding
 * no behavior, so touches follow ImageView's default handling unchanged.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义touch的ImageView
 */
@SuppressWarnings("DefaultFileTemplate")
public class ImageViewWithCustomTouch extends ImageView {
    public ImageViewWithCustomTouch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ImageViewWithCustomTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageViewWithCustomTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithCustomTouch(Context context) {
        super(context);
    }
}
