/*
 * Shows each loaded bitmap on its target at once and, when the bitmap did not come from the memory
 * cache, grows the wrapped view from 80% to full size around its centre.
 */
package com.elmetia.barchat.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * UIL displayer: shows the bitmap, growing it in from 80% when it was not in the memory cache.
 */
public class ScaleBitmapDisplayer implements BitmapDisplayer {

	private static final int DURATION = 300;

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);
		View view = imageAware.getWrappedView();
		// The bitmap is already set above, so this check only decides the animation: a missing
		// view or a memory-cache hit shows the image without motion.
		if (view != null && loadedFrom != LoadedFrom.MEMORY_CACHE) {
			ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(DURATION);
			scale.setInterpolator(new DecelerateInterpolator());
			view.startAnimation(scale);
		}
	}
}
