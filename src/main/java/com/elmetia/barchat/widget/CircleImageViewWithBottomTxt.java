/*
 * Draws its image as a circle cut from a bitmap shader, with up to two ring borders, an optional
 * text badge at the bottom-right corner and a checked marker at the top-right. onMeasure squares
 * the view, and the first nonzero measured size is kept in defaultWidth/defaultHeight, which the
 * radius and the ring and image centres use. Each image setter and onSizeChanged call
 * resetImgBitmap, which, once the view has a nonzero size, computes radius and puts a scaled
 * BitmapShader on mPaint. onDraw then recomputes radius and paints rings, image, badge and marker,
 * in that order.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.global.barchat.R;

public class CircleImageViewWithBottomTxt extends ImageView {

    private Context mContext;
    private float mBorderThickness = 0;
    /**
     * Stays -1 only until setCustomAttributes runs, which replaces -1 with the outer thickness
     * when no inner thickness is given.
     */
    private float mBorderInnerThickness = -1; // 内圆圈宽度
    /**
     * Color 0 (transparent) serves as the "no ring" marker: getRadiu and onDraw treat a border
     * color equal to it as absent.
     */
    private int defaultColor = 0;
    private int mBorderOutsideColor = 0;
    private int mBorderInsideColor = 0;
    private Paint mPaint;
    private Paint mLevelPaint;
    /**
     * Radius in pixels of the clipped image; 0 until resetImgBitmap sets it.
     */
    private float radius;

    /**
     * First nonzero measured size, never overwritten by later measures; onDraw also forces the
     * layout params back to it.
     */
    private int defaultWidth = 0;
    private int defaultHeight = 0;

    /**
     * Outer ring color that onDraw restores whenever the view is not checked; only
     * setOutBorderColor changes it.
     */
    private int defaultBorderColor = 0;

    /**
     * True when the last size change gave a side of zero or less; resetImgBitmap does nothing
     * while it is set.
     */
    private boolean notMeasured = false;
    /**
     * Cleared by each image setter and set once a shader is built, so onSizeChanged rebuilds the
     * shader only when the current image has none yet.
     */
    private boolean bitmapInited = false;
    private String levelInfo;

    private int colorSelected = Color.parseColor("#21BF82");
    private boolean isChecked = false;

    public CircleImageViewWithBottomTxt(Context context) {
        super(context);
        mContext = context;
        initContent();
    }

    public CircleImageViewWithBottomTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setCustomAttributes(attrs);
        initContent();
    }

    public CircleImageViewWithBottomTxt(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setCustomAttributes(attrs);
        initContent();
    }
    
    public void setLevelInfo(String info, int currSize) {
    	float textSize = 15; //设置默认字体大小
    	// Scales the base size 15 by currSize/136 in float arithmetic, e.g. currSize 136 gives 15
    	// and currSize 68 gives 7.5.
    	textSize = (textSize * currSize) / 136; //根据实际大小换算实际字体大小
    	mLevelPaint.setTextSize(textSize);
    	levelInfo = info;
    	invalidate();
    }

    /**
     * 把初始化代码抽取出来，提供其它的构造函数调用
     */
    private void initContent() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
        }
        
        if(mLevelPaint == null){
        	mLevelPaint = new Paint();
    		mLevelPaint.setAntiAlias(true);
        }
    }

    /**
     * Also stored as defaultBorderColor, because onDraw overwrites mBorderOutsideColor with it on
     * every unchecked draw.
     */
    public void setOutBorderColor(int color, float borderThickness) {
        defaultBorderColor = color;
        mBorderOutsideColor = defaultBorderColor;
        mBorderThickness = borderThickness;
        invalidate();
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.roundedimageview);

        // Reads by styleable index: 0 is the outer ring thickness, 1 the inner ring thickness (-1
        // when absent), 3 the outer color and 2 the inner color, with colors defaulting to
        // defaultColor.
        mBorderThickness = a.getDimensionPixelSize(0, 0);
        mBorderInnerThickness = a.getDimensionPixelSize(1, -1);
        if (mBorderInnerThickness == -1)
            mBorderInnerThickness = mBorderThickness;
        mBorderOutsideColor = a.getColor(3, defaultColor);
        mBorderInsideColor = a.getColor(2, defaultColor);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides become the smaller measured side whatever the variable names say, e.g.
        // 200x150 measures as 150x150, so the circle sits in a square.
        int height = getMeasuredWidth();
        int width = getMeasuredHeight();
        // 保证图片居中切圆
        if (height > width) {
            height = width;
        }
        width = height;
        setMeasuredDimension(height, width);

        if (defaultWidth == 0) {
            defaultWidth = getMeasuredWidth();
        }
        if (defaultHeight == 0) {
            defaultHeight = getMeasuredHeight();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notMeasured = (w > 0 && h > 0) ? false : true;
        if (!bitmapInited)
            resetImgBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The shader is rebuilt at once for the new image; if the view is still unsized,
        // onSizeChanged builds it later because bitmapInited stays false.
        bitmapInited = false;
        resetImgBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapInited = false;
        resetImgBitmap();
    }

    @Override
    public void setImageResource(int resid) {
        super.setImageResource(resid);
        bitmapInited = false;
        resetImgBitmap();
    }

    public void setImag() {
        Drawable bd = (Drawable) this.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) bd).getBitmap();
    }

    /**
     * 每次设置image的时候，重设bitmap
     */
    private void resetImgBitmap() {
        // Exits early while unsized, when the radius would be 0 or less, or for a drawable that is
        // null, a NinePatchDrawable or not a BitmapDrawable; bitmapInited stays false in each of
        // these cases.
        if (!notMeasured) {
            radius = getRadiu();
            if (radius <= 0)
                return;
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getClass() == NinePatchDrawable.class
                    || !(drawable instanceof BitmapDrawable))
                return;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // CLAMP repeats edge pixels past the bitmap's bounds; the local matrix scales the
                // bitmap so that it covers the view.
                BitmapShader mBitmapShader = new BitmapShader(bitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = computeBitmapShaderSize(bitmap);
                mBitmapShader.setLocalMatrix(matrix);
                mPaint.setShader(mBitmapShader);
                bitmapInited = true;
            }
        }
    }

    /**
     * Scale is the larger of the width and height ratios, so the bitmap covers the whole view,
     * anchored at its top-left with no translation; e.g. a 200x100 bitmap in a 100x100 view gets
     * max(0.5, 1.0) = 1.0, leaving its left 100 pixels visible. Returns null if the view or the
     * bitmap has a zero side.
     */
    public Matrix computeBitmapShaderSize(Bitmap bitmap) {
        int vwidth = this.getWidth();
        int vheight = this.getHeight();
        if (vwidth == 0 || vheight == 0 || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0) {
            return null;
        }

        Matrix matrix = new Matrix();

        float scale = Math.max(vwidth / (float) bitmap.getWidth(),
                vheight / (float) bitmap.getHeight());
        matrix.postScale(scale, scale);
        return matrix;
    }

    /**
     * Half the smaller default side, less mBorderThickness when one ring color is set and less
     * both thicknesses when both are set. The halving is integer division, e.g. 121 wide with
     * thicknesses 4 and 3 and both colors set gives 60 - 4 - 3 = 53.
     */
    private float getRadiu() {
        float radius = 0;
        if (mBorderInsideColor != defaultColor
                && mBorderOutsideColor != defaultColor) {
            radius = (defaultWidth < defaultHeight ? defaultWidth
                    : defaultHeight)
                    / 2 - mBorderThickness - mBorderInnerThickness;
        } else if (mBorderInsideColor != defaultColor
                && mBorderOutsideColor == defaultColor) {
            radius = (defaultWidth < defaultHeight ? defaultWidth
                    : defaultHeight)
                    / 2 - mBorderThickness;
        } else if (mBorderInsideColor == defaultColor
                && mBorderOutsideColor != defaultColor) {
            radius = (defaultWidth < defaultHeight ? defaultWidth
                    : defaultHeight)
                    / 2 - mBorderThickness;
        } else {
            radius = (defaultWidth < defaultHeight ? defaultWidth
                    : defaultHeight)
                    / 2;
        }
        return radius;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getClass() == NinePatchDrawable.class) {
            return;
        }
        // setLayoutParams requests a new layout, pinning the view to its first measured size
        // rather than whatever its parent offers.
        if (defaultWidth != 0 && defaultHeight != 0) {
            // 设置view的大小为固定的值，而不是填充父布局
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = defaultWidth;
            layoutParams.height = defaultHeight;
            setLayoutParams(layoutParams);
        }

        // Checked repaints the outer ring in colorSelected; unchecked restores defaultBorderColor,
        // which replaces any outer color read from attributes.
        if (isChecked) {
            mBorderOutsideColor = colorSelected;
        } else {
            mBorderOutsideColor = defaultBorderColor;
        }
        // Recomputed only if resetImgBitmap already made it positive, so a change of the outer
        // color from toggling checked resizes the image without rebuilding the shader.
        if (radius > 0)
            radius = getRadiu();

        // radius is first set in resetImgBitmap and stays 0 until then, so neither rings nor image
        // are drawn before it runs.
        if (radius > 0) {
            if (mBorderInsideColor != defaultColor
                    && mBorderOutsideColor != defaultColor) {

                // Each stroke is centred half its width beyond the inner edge, so the inner ring
                // spans radius to radius plus its width and the outer ring starts exactly where it
                // ends.
                drawCircleBorder(canvas,
                        radius + mBorderInnerThickness / 2.0f,
                        mBorderInsideColor, mBorderInnerThickness);
                drawCircleBorder(canvas, radius + mBorderInnerThickness
                        + mBorderThickness / 2.0f, mBorderOutsideColor,
                        mBorderThickness);

            } else if (mBorderInsideColor != defaultColor
                    && mBorderOutsideColor == defaultColor) {

                drawCircleBorder(canvas, radius + mBorderThickness / 2.0f,
                        mBorderInsideColor, mBorderThickness);

            } else if (mBorderInsideColor == defaultColor
                    && mBorderOutsideColor != defaultColor) {

                drawCircleBorder(canvas, radius + mBorderThickness / 2.0f,
                        mBorderOutsideColor, mBorderThickness);
            }
            canvas.drawCircle(defaultWidth / 2, defaultHeight / 2, radius,
                    mPaint);
        }
        
        
        if(levelInfo != null){
        	// The badge circle's radius is half the text width plus 4 pixels, and it is placed
        	// touching the bottom and right edges of the measured size.
        	float circleRadius = mLevelPaint.measureText(levelInfo) / 2 + 4;
            int measuredWidth = this.getMeasuredWidth();
            int measuredHeight = this.getMeasuredHeight();
            float textSize = mLevelPaint.getTextSize(); //获取字体大小
            
            mLevelPaint.setColor(Color.parseColor("#FE6C00"));
            canvas.drawCircle(measuredWidth - circleRadius, measuredHeight - circleRadius, circleRadius, mLevelPaint);
            mLevelPaint.setColor(Color.WHITE);
            // x centres the text on the badge; the baseline sits half a text size below the badge
            // centre, less 2 pixels, roughly centring the glyphs vertically.
            canvas.drawText(levelInfo, measuredWidth - circleRadius - mLevelPaint.measureText(levelInfo) / 2, measuredHeight + (textSize/2)-circleRadius - 2, mLevelPaint);
        }
        
        // 画出选中状态
        if (isChecked) {
            // The marker is half the image radius, inset by an eighth of that; e.g. radius 48
            // gives toggleRadiu 24 and padding 3, a circle of radius 21 centred 27 pixels from the
            // top and right edges, stroked 3 wide and then filled.
            float toggleRadiu = radius / 2;
            mLevelPaint.setColor(Color.parseColor("#105E40"));
            mLevelPaint.setStyle(Paint.Style.STROKE);
            // 设空心圆的宽为小圈半径的1/8.
            mLevelPaint.setStrokeWidth(toggleRadiu / 8.0f);
            float circlePading = toggleRadiu / 8.0f;
            canvas.drawCircle(canvas.getWidth() - toggleRadiu - circlePading,
                    toggleRadiu + circlePading, toggleRadiu - circlePading,
                    mLevelPaint);

            mLevelPaint.setColor(Color.parseColor("#21BF82"));
            mLevelPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(canvas.getWidth() - toggleRadiu - circlePading,
                    toggleRadiu + circlePading, toggleRadiu - circlePading,
                    mLevelPaint);

        }
    }

    /**
     * 根据目标宽度调整字体大小
     * @param paint
     * @param desireWidth
     * @param text
     */
    private void getRightTextSize(Paint paint, float desireWidth, String text) {
        // Lowers the paint's text size by 1 per pass until the text fits within desireWidth,
        // changing the given paint in place.
        while (true) {
            float textWidth = paint.measureText(text);
            if (textWidth > desireWidth) {
                float textSize = paint.getTextSize();
                textSize -= 1;
                paint.setTextSize(textSize);
            } else {
                break;
            }
        }
    }

    /**
     * The int argument is used as the stroke color and the float argument as the stroke width;
     * each call builds a fresh Paint and strokes a circle about the default-size centre.
     */
    private void drawCircleBorder(Canvas canvas, float radius,
            int mBorderThickness, float mBorderInnerThickness) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(mBorderThickness);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mBorderInnerThickness);
        canvas.drawCircle(defaultWidth / 2, defaultHeight / 2, radius, paint);
    }
}
