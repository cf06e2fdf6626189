/*
 * Stand-in for the camera preview surface: a plain SurfaceView that hands its holder to the
 * camera stand-in (CameraInterface); no device preview is drawn on it.
 */
package com.elmetia.barchat.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SurfaceHolder getSurfaceHolder() {
		return getHolder();
	}
}
