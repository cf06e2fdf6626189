/*
 * Shows a compass needle image that turns to follow the device's heading. init reads the needle
 * and background drawables from XML attributes, falling back to bundled resources, adds the needle
 * ImageView and looks up the orientation sensor. The listener is registered only while the view is
 * attached to a window and is removed on detach. Each reading starts a short rotation animation
 * from the previous angle to the new one.
 */
package com.elmetia.barchat.widget.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.global.barchat.R;

public class MapCompass extends FrameLayout {

    private ImageView compassImage;

    private Drawable compassDrawable;

    private Drawable compassBackgroundDrawable;

    private FrameLayout.LayoutParams layoutParams;

    private MySensorListener mySensorListener;

    private SensorManager sensorManager;

    private Sensor sensor;

    public MapCompass(Context context) {
        this(context, null, 0);
    }

    public MapCompass(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapCompass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 获取TypedArray方法
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MapCompass, defStyle, 0);
        // Only attributes actually set in XML are visited, so an unset drawable stays null and
        // gets the default below.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // 0: 指南针图标, 1: 指南针背景
            switch (attr) {
                case 0:
                    compassDrawable = typedArray.getDrawable(attr);

                    break;
                case 1:
                    compassBackgroundDrawable = typedArray.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        // 回收TypedArray
        typedArray.recycle();
        if (compassDrawable == null) {
            compassDrawable = getResources().getDrawable(R.drawable.tc_compass);
        }
        if (compassBackgroundDrawable == null) {
            compassBackgroundDrawable = getResources().getDrawable(
                    R.drawable.tc_compass_bg);
        }

        // The layout params and the ImageView are built from the same attribute set, so the width,
        // height and other view attributes given to the compass in XML also apply to the needle.
        layoutParams = new FrameLayout.LayoutParams(context, attrs);

        compassImage = new ImageView(context, attrs);
        compassImage.setImageDrawable(compassDrawable);
        compassImage.setLayoutParams(layoutParams);
        addView(compassImage, layoutParams.width, layoutParams.height);

        // 获取传感实例
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 实时监听器
        mySensorListener = new MySensorListener();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // SENSOR_DELAY_GAME gives frequent readings; registering on attach pairs with the
        // unregister on detach so the listener stops receiving events once the view leaves the
        // window.
        sensorManager.registerListener(mySensorListener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消注册
        if (sensorManager != null) {
            sensorManager.unregisterListener(mySensorListener);
        }
    }

    private class MySensorListener implements SensorEventListener {

        /**
         * Angle at which the last animation ended, so each new rotation begins where the previous
         * one stopped instead of jumping back to zero.
         */
        float preDegress = 0;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 方向改变的时候会调用
            float degress = event.values[0];
            // The heading is negated so the needle turns against the device: facing 90 degrees
            // rotates the image to -90, pivoting on its center.
            RotateAnimation rotateAnimation = new RotateAnimation(preDegress,
                    -degress, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // 设置旋转动画的持续时间
            rotateAnimation.setDuration(200);
            // 开启动画
            compassImage.startAnimation(rotateAnimation);
            // 保留调节之前的方向
            preDegress = -degress;
        }

    }

}
