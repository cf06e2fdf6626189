/*
 * Builds a side drawer on a horizontal scroll view whose single LinearLayout child holds, in
 * order, the menu, a shadow view and the content pane. A scrollX equal to the menu width shows
 * only the content, and scrollX 0 shows the whole menu. onMeasure sizes the panes and onLayout
 * starts the drawer closed. Touches pass through a GestureDetector for flings and then through the
 * drag-and-release logic in onTouchEvent, and both paths end in openMenu or closeMenu, which
 * animate scrollX. Every scroll change reaches onScrollChanged, which rescales and fades the menu,
 * shadow and content from the current scroll fraction.
 */
package com.elmetia.barchat.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.global.barchat.R;
import com.elmetia.barchat.utils.LogUtil;

/**
 * Slide menu.
 */
public class SlideMenu extends HorizontalScrollView {
    private MenuStateChangeListener menuStateChangeListener;
    private ViewGroup mMenu;
    /**
     * Width in pixels of the content strip left showing beside an open menu; it is read from
     * styleable index 0 and defaults to 150dp.
     */
    private int mMenuRightPadding;
    /**
     * Display width read once in the constructor; both pane widths come from it, not from the
     * measure spec.
     */
    private int mScreenWidth;
    private int mMenuWidth;
    private boolean mMeasureOnce = false;
    /**
     * Set only when an open or close animation ends, so during the 200 ms animation it still holds
     * the previous state.
     */
    private boolean mIsMenuOpen = false;
    private LinearLayout mWapper;
    private ViewGroup mContent;
    private View shaodowContent;

    private int mDefaultRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            150f, getContext().getResources().getDisplayMetrics());
    private Drawable mPrimaryShadowDrawable;
    private float mPrimaryShadowWidth = 50f;
    private Drawable shadowDrawable;

    private GestureDetector gesture;
    private float mStartX;
    /**
     * X threshold in pixels: drags and rightward flings count only when they start left of it.
     */
    private int mCanScrollArea;
    private Rect mContentHitRect;

    private Drawable topShadowDrawable;
    private Drawable bottomShadowDrawable;
    /**
     * Added twice to the content scale for the shadow view; it stays 0 for orientations other than
     * landscape and portrait.
     */
    private float shadowAdjustScaleX;
    private float shadowAdjustScaleY;

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        init(attrs, defStyleAttr);
    }

    public MenuStateChangeListener getMenuStateChangeListener() {
        return menuStateChangeListener;
    }

    public void setMenuStateChangeListener(MenuStateChangeListener menuStateChangeListener) {
        this.menuStateChangeListener = menuStateChangeListener;
    }

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlideMenu, defStyleAttr, 0);
        // Index 1 of the SlideMenu styleable supplies the content-edge shadow; without it, a
        // left-to-right gradient from transparent to translucent black is used.
        Drawable primaryShadowDrawable = typedArray.getDrawable(1);
        if (null == primaryShadowDrawable) {
            primaryShadowDrawable =
                    new GradientDrawable(Orientation.LEFT_RIGHT, new int[]{0x00000000, Color.argb(
                            99, 0, 0, 0)});
        }
        topShadowDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0x00000000, Color.argb(99, 0, 0, 0)});
        bottomShadowDrawable = new GradientDrawable(Orientation.BOTTOM_TOP, new int[]{0x00000000, Color.argb(99, 0, 0, 0)});
        setPrimaryShadowDrawable(primaryShadowDrawable);

        mMenuRightPadding = typedArray.getDimensionPixelSize(0, mDefaultRightPadding);
        typedArray.recycle();

        mContentHitRect = new Rect();
        gesture = new GestureDetector(getContext(), onGestureListener);
        setShadowAdjustScaleXByOrientation();
    }

    private void setShadowAdjustScaleXByOrientation() {
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shadowAdjustScaleX = 0.12f;
            shadowAdjustScaleY = 0.12f;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            shadowAdjustScaleX = 0.12f;
            shadowAdjustScaleY = 0.12f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Binds the wrapper's children by position, so the layout needs a LinearLayout first child
        // whose children 0 and 2 are ViewGroups. For example, a 1080 px screen with a 450 px
        // padding gives a 630 px menu and a 1080 px content pane.
        if (!mMeasureOnce) {
            mWapper = (LinearLayout) getChildAt(0);
            mMenu = (ViewGroup) mWapper.getChildAt(0);
            shaodowContent = mWapper.getChildAt(1);
            mContent = (ViewGroup) mWapper.getChildAt(2);
            mMenuWidth = mScreenWidth - mMenuRightPadding;
            mMenu.getLayoutParams().width = mMenuWidth;
            mContent.getLayoutParams().width = mScreenWidth;
            mCanScrollArea = (int) (100);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // changed is also true after any later size change, which hides the menu again without
        // touching mIsMenuOpen.
        if (changed) {
            // Hiding the menu at the first time.
            this.scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShadow(canvas);
    }

    /**
     * Draws the primary shadow as a strip mPrimaryShadowWidth wide that ends at the content's left
     * edge, trimmed to the content's scaled height. With 1800 px of content at scale 0.86, the
     * margin is 126 px, so the strip runs from 126 to 1674.
     */
    private void drawShadow(Canvas canvas) {
        if (null != mContent) {
            final int left = mContent.getLeft();
            final float scale = mContent.getScaleY();
            final int orginHeight = mContent.getHeight();
            // vertical margin left by the scaled content
            int currMargin = (int) (mContent.getHeight() * (1 - scale) / 2);
            int top2 = currMargin;
            int bottom2 = orginHeight - currMargin;

            if (null != mPrimaryShadowDrawable) {
                mPrimaryShadowDrawable.setBounds((int) (left - mPrimaryShadowWidth), top2, left, bottom2);
                mPrimaryShadowDrawable.draw(canvas);
            }
        }
    }

    public Drawable getShadowDrawable() {
        return shadowDrawable;
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setPrimaryShadowDrawable(Drawable shadowDrawable) {
        this.mPrimaryShadowDrawable = shadowDrawable;
    }

    public Drawable getPrimaryShadowDrawable() {
        return this.mPrimaryShadowDrawable;
    }


    public float getPrimaryShadowWidth() {
        return mPrimaryShadowWidth;
    }

    /**
     * Invalidates so the new strip width shows without waiting for a scroll.
     */
    public void setPrimaryShadowWidth(float primaryShadowWidth) {
        this.mPrimaryShadowWidth = primaryShadowWidth;
        invalidate();
    }


    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // horizontal fling detector
            float startX = e1.getX();
            float satrtY = e1.getY();
            float deltaX = e2.getX() - e1.getX();
            // A rightward fling that starts right of the edge strip is left unconsumed, so a fling
            // opens the menu only from the left 100 px.
            if (e2.getX() > startX && startX > mCanScrollArea)
                return false;
            // Closing on the content comes before the direction test, so any fling that starts on
            // the content of an open menu closes it. A leftward fling on a closed menu is consumed
            // only when it starts outside the content rect.
            if (mIsMenuOpen && isTapInContent(startX, satrtY))
                closeMenu("onFling mIsMenuOpen && isTapInContent(startX, satrtY)");
            else if (deltaX > 0) {
                openMenu("onFling x > 0");
            } else {
                if (mIsMenuOpen)
                    closeMenu("onFling else");
                else
                    return !isTapInContent(startX, satrtY);
            }
            return true;
        }
    };

    /**
     * Tests the point against the content's global visible rect, reusing mContentHitRect; it
     * returns false until onMeasure has bound the content.
     */
    private boolean isTapInContent(float x, float y) {
        boolean res = false;
        if (null != mContent) {
            mContent.getGlobalVisibleRect(mContentHitRect);
            res = mContentHitRect.contains((int) x, (int) y);
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When fully closed, the content also receives the event directly, and the event still
        // continues through the normal dispatch below. A fling the gesture consumes ends the
        // content's own touch with a cancel, so no press is left behind.
        int scrollX = getScrollX();
        if (gesture.onTouchEvent(ev)) {// gesture consumed the event
            if (scrollX == mMenuWidth) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                mContent.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        } else if (scrollX == mMenuWidth) // content pane touch dispatch
            mContent.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts when the gesture consumes the event or when an open menu is touched on its
        // content, so that touch reaches onTouchEvent and closes the menu.
        if (gesture.onTouchEvent(ev) || (mIsMenuOpen && isTapInContent(ev.getX(), ev.getY())))
            return true;
        int scrollX = getScrollX();
        // Also intercepts at any scrollX above 0 up to the menu width, the closed state included;
        // only a fully open menu at scrollX 0 falls back to default interception.
        if (scrollX <= mMenuWidth && scrollX != 0)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gesture.onTouchEvent(ev))
            return true;
        // Checked on every action, so a down on the content of an open menu already starts the
        // close animation.
        if (mIsMenuOpen && isTapInContent(ev.getX(), ev.getY())) {
            closeMenu("onTouchEvent mIsMenuOpen && isTapInContent(ev.getX(), ev.getY())");
            return true;
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move from a touch that began right of the edge strip skips the scroll view's
                // handling, so the pane cannot be dragged from there.
                if (mStartX > mCanScrollArea)
                    return false;
                break;

            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();
                // Snaps on release at half the menu width: with a 630 px menu, scrollX 400 is at
                // least 315 and closes, while scrollX 200 opens. Returning false keeps the scroll
                // view's own handling of the release from running.
                if (scrollX >= mMenuWidth / 2)
                    closeMenu("onTouchEvent MotionEvent.ACTION_UP scrollX >= mMenuWidth / 2");
                else
                    openMenu("onTouchEvent MotionEvent.ACTION_UP scrollX < mMenuWidth / 2");
                return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scaleL is the closed fraction, 1 at the menu width and 0 when fully open. With a 630 px
        // menu at scrollX 315 it is 0.5, which gives content scale 0.93, menu scale 0.9 and alpha
        // 0.7; fully open gives 0.86, 1.0 and 1.0.
        final float w = mMenuWidth;
        // Translating by 86% of the scroll leaves the menu moving only 14% of it while the content
        // slides over.
        mMenu.setTranslationX(l * 0.86f);
        float scaleL = l * 1.0f / w;
        float scaleContent = 0.14f * scaleL + 0.86f;
        // A left-edge pivot keeps the scaled content's left edge at getLeft(), where drawShadow
        // places its strip.
        mContent.setPivotX(0);
        mContent.setPivotY(mContent.getHeight() / 2);
        mContent.setScaleX(scaleContent);
        mContent.setScaleY(scaleContent);
        shaodowContent.setPivotX(0);
        shaodowContent.setPivotY(mContent.getHeight() / 2);
        // Scaled 0.24 above the content from the same left pivot, so the shadow view extends past
        // the content at the top, bottom and right.
        shaodowContent.setScaleX(scaleContent + 2 * shadowAdjustScaleX);
        shaodowContent.setScaleY(scaleContent + 2 * shadowAdjustScaleY);
        float menuScale = 1 - 0.20f * scaleL;
        float menuAlpha = 1 - 0.6f * scaleL;
        mMenu.setScaleX(menuScale);
        mMenu.setScaleY(menuScale);
        mMenu.setAlpha(menuAlpha);
    }

    public boolean isMenuOpen() {
        return mIsMenuOpen;
    }

    /**
     * The early return relies on the flag, which is set only at animation end, so a second call
     * during an opening animation starts another animation.
     */
    public void openMenu(String from) {
        if (mIsMenuOpen)
            return;
        LogUtil.i("openMenu " + from);

        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuOpen();
        }
        int currX = getScrollX();
        // Animates scrollX from its current value to 0 over 200 ms with an accelerating curve;
        // each frame's scrollTo drives onScrollChanged.
        ValueAnimator animation = ValueAnimator.ofInt(currX, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200L);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer animX = (Integer) valueAnimator.getAnimatedValue();
                scrollTo(animX, 0);
            }
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIsMenuOpen = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animation.start();
    }

    /**
     * Has no already-closed check, so onMenuClose fires and an animation to the menu width runs on
     * each call.
     */
    public void closeMenu(String from) {
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuClose();
        }
        LogUtil.i("closeMenu " + from);
        LogUtil.i("mMenuWidth " + mMenuWidth);
        int currX = getScrollX();
        ValueAnimator animation = ValueAnimator.ofInt(currX, mMenuWidth);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200L);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer animX = (Integer) valueAnimator.getAnimatedValue();
                scrollTo(animX, 0);
            }
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIsMenuOpen = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
        animation.start();
    }

    /**
     * Acts on the flag, so during a running animation it picks the direction that matches the
     * state before that animation.
     */
    public void toggleMenu() {
        if (mIsMenuOpen) {
            closeMenu("toggleMenu");
        } else {
            openMenu("toggleMenu");
        }
    }

    public interface MenuStateChangeListener {
        void onMenuOpen();

        void onMenuClose();
    }
}
