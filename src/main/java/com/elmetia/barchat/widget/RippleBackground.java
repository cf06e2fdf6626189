/*
 * Subclasses the library ripple view without adding behaviour. The three constructors pass
 * straight through, so it can be built in code, from XML, or from XML with a default style
 * attribute.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 水波纹背景：com.skyfishjy.ripplebackground:library 的 RippleBackground，放在调用方引用的包里。
 */
public class RippleBackground extends com.skyfishjy.library.RippleBackground {

	public RippleBackground(Context context) {
		super(context);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
