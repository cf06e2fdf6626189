/*
 * Shrinks a TextView's text size until the current text fits the inner width on one line. The size
 * given in XML is the ceiling and minTextSize is the floor, 8sp when unset. The fit is redone
 * whenever the text or the width changes.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * A TextView that shrinks its text size (not below minTextSize) until its text fits the width.
 */
public class AutoScaleTextView extends TextView {

	private float maxTextSize;
	private float minTextSize;

	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The starting size is read once as the ceiling; later setTextSize calls from refitText
		// lower the current size but never this cap.
		maxTextSize = getTextSize();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView);
		minTextSize = a.getDimension(R.styleable.AutoScaleTextView_minTextSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));
		a.recycle();
	}

	private void refitText(String text, int viewWidth) {
		int width = viewWidth - getPaddingLeft() - getPaddingRight();
		// Width is zero before the first layout, and onSizeChanged redoes the fit once it is
		// known.
		if (width <= 0 || maxTextSize <= 0) {
			return;
		}
		float size = maxTextSize;
		Paint paint = new Paint(getPaint());
		paint.setTextSize(size);
		// Steps down one pixel at a time on a copied paint, leaving the view's own paint
		// untouched. E.g. text 260px wide at 40px in a 200px box measures about 195px at 30px, so
		// it stops there, but never below the floor.
		while (size > minTextSize && paint.measureText(text) > width) {
			size = Math.max(minTextSize, size - 1);
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
