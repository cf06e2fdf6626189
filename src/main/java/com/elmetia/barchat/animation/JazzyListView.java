/*
 * A pull-to-refresh list that animates rows as scrolling brings them into view. onScrollChanged
 * compares the visible range with the one saved on the previous call and passes each newly shown
 * position to animateItem. That method has the current effect set the row's start state, then runs
 * a 600 ms property animation to the end state. The effect comes from setTransitionEffect or the
 * XML attribute; with only_animate_new_items each position animates once at most.
 */
package com.elmetia.barchat.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.global.barchat.R;

import java.util.HashSet;

/**
 * A pull-to-refresh list whose rows animate in as scrolling brings them into view, in the style
 * chosen with setTransitionEffect (or the effect attribute): STANDARD none, GROW from the centre,
 * FADE in. Other numbers show no animation.
 */
public class JazzyListView extends XListView {

	public static final int STANDARD = 0;
	public static final int GROW = 1;
	public static final int FADE = 12;
	private static final int DURATION = 600;

	/**
	 * Read by animateItem on every call, so a new effect applies from the next scroll on.
	 */
	private JazzyEffect mEffect = new StandardEffect();
	private boolean mOnlyAnimateNewItems;
	/**
	 * Filled only when mOnlyAnimateNewItems is set and never cleared, so a position animates once
	 * for the life of the view.
	 */
	private final HashSet<Integer> mAnimated = new HashSet<Integer>();
	/**
	 * -1 until the first scroll callback, which only records the range and animates nothing.
	 */
	private int mFirstVisible = -1;
	private int mLastVisible = -1;

	public JazzyListView(Context context) {
		super(context);
	}

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JazzyListView);
		// Falls back to STANDARD when the layout does not set the attribute.
		setTransitionEffect(a.getInt(R.styleable.JazzyListView_effect, STANDARD));
		mOnlyAnimateNewItems = a.getBoolean(R.styleable.JazzyListView_only_animate_new_items, false);
		a.recycle();
	}

	/**
	 * Any number other than GROW or FADE installs StandardEffect.
	 */
	public void setTransitionEffect(int effect) {
		switch (effect) {
		case GROW:
			mEffect = new JazzyEffect() {
				@Override
				public void initView(View item, int position, int scrollDirection) {
					// The pivot is the row's centre, so the row grows outward from the middle to
					// full size.
					item.setPivotX(item.getWidth() / 2);
					item.setPivotY(item.getHeight() / 2);
					item.setScaleX(0.01f);
					item.setScaleY(0.01f);
				}

				@Override
				public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
					animator.scaleX(1).scaleY(1);
				}
			};
			break;
		case FADE:
			mEffect = new JazzyEffect() {
				@Override
				public void initView(View item, int position, int scrollDirection) {
					item.setAlpha(0);
				}

				@Override
				public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
					animator.alpha(1);
				}
			};
			break;
		default:
			mEffect = new StandardEffect();
			break;
		}
	}

	/**
	 * AbsListView calls this after every scroll step; rows that came into view since the last
	 * call are animated (1 = scrolling down, -1 = up).
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int first = getFirstVisiblePosition();
		int last = getLastVisiblePosition();
		if (mFirstVisible != -1 && mLastVisible != -1 && getChildCount() > 0) {
			// Rows above the old first: old range 10–15, new 8–13 animates 8 and 9 with direction
			// -1; the bound min(mFirstVisible, last + 1) stops at the new last row after a jump
			// past the old range.
			for (int p = first; p < Math.min(mFirstVisible, last + 1); p++) {
				animateItem(p, -1);
			}
			// Rows below the old last: old 10–15, new 12–17 animates 16 and 17 with direction 1;
			// max(…, first) starts at the new first row after a jump.
			for (int p = Math.max(mLastVisible + 1, first); p <= last; p++) {
				animateItem(p, 1);
			}
		}
		mFirstVisible = first;
		mLastVisible = last;
	}

	private void animateItem(int position, int scrollDirection) {
		// Child index is the adapter position minus the first visible position; no child there
		// gives null and the row is skipped.
		View item = getChildAt(position - getFirstVisiblePosition());
		// HashSet.add returns false for a position already stored, which skips it; without the
		// flag the && stops early and the set stays empty.
		if (item == null || (mOnlyAnimateNewItems && !mAnimated.add(position))) {
			return;
		}
		// The start state is applied before the animator starts, so the row does not show at its
		// final state for a frame.
		mEffect.initView(item, position, scrollDirection);
		ViewPropertyAnimator animator = item.animate().setDuration(DURATION);
		mEffect.setupAnimation(item, position, scrollDirection, animator);
		animator.start();
	}
}
