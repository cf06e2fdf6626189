/*
 * A JazzyEffect that does nothing: neither method changes the item view or adds anything to the
 * animator.
 */
package com.elmetia.barchat.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class StandardEffect implements JazzyEffect {
	 
	@Override
	public void initView(View item, int position, int scrollDirection) {
	}

	@Override
	public void setupAnimation(View item, int position, int scrollDirection,
			ViewPropertyAnimator animationComposer) {
	}
	
}
