/*
 * Draws rose petals that fall and spin down the view, using an endlessly repeating ValueAnimator
 * only as a per-frame tick. resume() rebuilds 20 flakes, resets the frame clock and starts the
 * animator. Each tick moves and rotates every flake by the elapsed time, requests a redraw and
 * notifies the optional listener. onDraw paints each flake about its own centre and drops those
 * that have fallen past 1.1 times the canvas height. Once the list is empty, onDraw calls pause(),
 * which stops the animator and removes its listener, so only a later resume() animates again.
 */
package com.elmetia.barchat.animation;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.global.barchat.R;
import com.elmetia.barchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class FlakeView extends View {
    /**
     * 玫瑰花瓣的尺寸
     */
    int rose_width = 16;
    private float minSp;
    ArrayList<Flake> flakes = new ArrayList<Flake>();
    Bitmap rose1, rose2, rose3;
    Matrix m = new Matrix();
    ValueAnimator animator;
    long startTime;
    long prevTime;
    private onRoseFlowLisenter roseFlowLisenter;
    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        public void onAnimationUpdate(ValueAnimator animation) {
            // 动画当前值（未使用）
            float offsetDelta = (float) animation.getAnimatedValue();
            long nowTime = System.currentTimeMillis();
            // 当前时间与上次时间的时间差
            float secs = (float) (nowTime - prevTime) / 1000f;
            prevTime = nowTime;
            for (int i = 0; i < flakes.size(); ++i) {
                Flake flake = flakes.get(i);
                // update the entity
                // 匀速运动
                flake.y += (flake.speed * secs);

                flake.rotation += (flake.rotationSpeed * secs);
            }
            invalidate();
            if (roseFlowLisenter != null) {
                roseFlowLisenter.onRoseFlow();
            }
        }

    };
    boolean animationStart;//控制动画初始化
    public FlakeView(Context context,final boolean animationStart) {
        super(context);
        this.animationStart = animationStart;
        rose1 = BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_rose1);
        rose2 = BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_rose2);
        rose3 = BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_rose3);
        // 无限循环的动画，用于驱动每帧刷新
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Infinite repeats keep ticks coming until pause() cancels the animator; the interpolator
        // and evaluator shape only the animated value, which flake motion does not read.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // 减速插值器
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setEvaluator(new FloatEvaluator());
        // 根据屏幕像素密度调整玫瑰花瓣尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        rose_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rose_width, dm);

        // getWidth() is still 0 during construction, so these first flakes are created with width
        // 0; onSizeChanged calls resume() again once the view has a size, but only when
        // animationStart was passed as true.
        resume();
    }

    /**
     * The first quantity/3 + 1 flakes get rose1 and the rest rose2, e.g. for 20, tmpNum is 6, so
     * indices 0 to 6 use rose1 and 7 to 19 use rose2. quantity must be at least 1 because the
     * minimum-speed scan reads element 0.
     */
    void addFlakes(int quantity) {
        int tmpNum = quantity / 3;
        for (int i = 0; i < quantity; i++) {
            if (i <= tmpNum) {
                flakes.add(Flake.createFlake(getWidth(), rose1, rose_width));
            } else if (i > tmpNum && i < quantity) {
                flakes.add(Flake.createFlake(getWidth(), rose2, rose_width));
            } else {
                flakes.add(Flake.createFlake(getWidth(), rose3, rose_width));
            }
        }
        // 记录最小下落速度
        minSp = flakes.get(0).speed;
        for (int i = 0; i < quantity - 1; ++i) {
            if (minSp > (flakes.get(i + 1).speed)) {
                minSp = flakes.get(i + 1).speed;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("FlakeView", "onSizeChanged");
        // Restarts only on the first size change after a constructor call with animationStart set,
        // then clears the flag so later size changes leave the running shower alone.
        if (animationStart) {
            resume();
            animationStart = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.i("玫瑰绘制中");
        // An empty list means every flake has fallen off, so the animator is stopped instead of
        // ticking with nothing to draw.
        if (flakes.isEmpty()) {
            pause();
            LogUtil.i("玫瑰停止绘制");
            return;
        }
        Iterator<Flake> iter = flakes.iterator();
        while (iter.hasNext()) {
            Flake flake = iter.next();
            // Flakes are kept until they pass 10% below the bottom edge, e.g. on a 1000 px canvas
            // a flake is removed once y reaches 1100.
            if (flake.y < canvas.getHeight() * 1.1f) {
                // Moving the bitmap centre to the origin, rotating, then moving back and out to
                // (x, y) makes each petal spin about its own centre instead of its top-left
                // corner.
                m.setTranslate(-flake.width / 2, -flake.height / 2);
                m.postRotate(flake.rotation);
                m.postTranslate(flake.width / 2 + flake.x, flake.height / 2
                        + flake.y);
                canvas.drawBitmap(flake.bitmap, m, null);
            } else {
                // 超出画布的花瓣移除
                iter.remove();
            }
        }
    }

    public void pause() {
        // Because the listener is removed here, resume() has to add it back; clearing flakes
        // leaves onDraw nothing to draw until then.
        animator.removeAllUpdateListeners();
        animator.cancel();
        animator.end();
        flakes.clear();
    }

    public void resume() {
        flakes.clear();
        addFlakes(20);
        animator.cancel();
        startTime = System.currentTimeMillis();
        // Resetting prevTime makes the first tick measure from now; otherwise the time spent
        // paused would be applied in one step and the flakes would jump.
        prevTime = startTime;
        animator.addUpdateListener(animatorUpdateListener);
        animator.start();
    }

    public void setRoseFlowLisenter(
            onRoseFlowLisenter roseFlowLisenter) {
        this.roseFlowLisenter = roseFlowLisenter;
    }

    public static interface onRoseFlowLisenter {
        public void onRoseFlow();
    }

}
