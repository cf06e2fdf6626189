/*
 * ScrollView that stretches a header image when the user pulls down while the image's top is on
 * screen, and springs it back on release. setImageView must be called with an ImageView whose
 * drawable is a BitmapDrawable; it scales the bitmap to screen width with the image matrix and
 * sizes the view to screen-width scale by 175 dp. dispatchTouchEvent saves the matrix and start
 * point on DOWN, then during MOVE enlarges both the layout params and the matrix, up to 1.5 times
 * the height. On UP or CANCEL it posts message 101, which the handler repeats every 20 ms,
 * shrinking the stretch until it restores the default matrix. Every event also goes through
 * ScrollView's normal dispatch.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elmetia.barchat.utils.LogUtil;

public class ImageScaleScrollView extends ScrollView {
  private Context mContext;

  /** 图片下拉的距离 */
  private float scaleY = 0;
  /** 屏幕的宽度 */
  private int displayWidth;
  /** 初始的图片高度 */
  private int initHeight = 175;
  /** 图片改变的矩阵变换 */
  private Matrix matrix = new Matrix();
  /** 图片当前的矩阵变换 */
  private Matrix currentMatrix = new Matrix();
  /**
   * Matrix as set by initHead; restored when the spring-back ends.
   */
  private Matrix defaultMatrix = new Matrix();
  /** 当前图片的宽和高 */
  private float imgWidth, imgHeight;

  /** 存储手指按下的坐标 */
  private PointF startPoint = new PointF();
  /** 图片 */
  private Bitmap bitmap;
  /**
   * Replaced on every call to setImageView; until then bitmap is null and touch events pass
   * straight through.
   */
  private ImageView imageView;

  /** 滑动模式 */
  private int mode = 0;
  /**
   * Set on DOWN only when the image top is not above the window; cleared on UP, CANCEL or
   * POINTER_UP.
   */
  private final int MODE_DRAG = 1;

  /**
   * 初始化拓展的scrollView
   * 
   * @param context
   */
  public ImageScaleScrollView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  /**
   * 初始化拓展的scrollView
   * 
   * @param context
   * @param attrs
   */
  public ImageScaleScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  /**
   * 初始化拓展的scrollView
   * 
   * @param context
   * @param attrs
   * @param defStyle
   */
  public ImageScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initView();
  }

  /**
   * 设置需要缩放的图片
   * 
   * @param imageView
   */
  public void setImageView(ImageView imageView) {
    // The cast throws ClassCastException if the drawable is not a BitmapDrawable, and the layout
    // params set later assume the image sits in a LinearLayout.
    this.imageView = imageView;
    bitmap =
        ((BitmapDrawable) imageView.getDrawable())
            .getBitmap();
    // initHead post-multiplies into matrix, so each call scales on top of the previous scaling.
    initHead();
  }

  /**
   * 初始化视图数据
   */
  private void initView() {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager mWm=(WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    mWm.getDefaultDisplay().getMetrics(dm);
    displayWidth = dm.widthPixels;
    // Converts the 175 dp default to pixels; for example, at density 2 it becomes 350 px.
    initHeight=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, initHeight, dm);
  }

  /**
   * 初始化头部
   */
  private void initHead() {
    // 计算图片的初始宽高
    float scale = (float) displayWidth / bitmap.getWidth();
    // For example, a 1080 px wide screen and a 540 px wide bitmap give scale 2, so imgWidth =
    // 1080, while the height stays initHeight and the view shows only the top of the scaled image.
    matrix.postScale(scale, scale, 0, 0);

    // ImageView applies this matrix only when its scale type is MATRIX.
    imageView.setImageMatrix(matrix);
    defaultMatrix.set(matrix);
    imgHeight = initHeight;
    imgWidth = bitmap.getWidth() * scale;
    LogUtil.i("自定义scrollView", "imgHeight=" + imgHeight + "imgWidth=" + imgWidth + "scale=" + scale
        + "bitmap.getWidth()=" + bitmap.getWidth() + "bitmap.getHeight()=" + bitmap.getHeight());
    // 获取父控件LinearLayout的布局参数
    LinearLayout.LayoutParams relativeLayout =
        new LinearLayout.LayoutParams((int) imgWidth,
            (int) imgHeight);
    // 设置能够缩放的图片的宽高
    imageView.setLayoutParams(relativeLayout);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    // Before setImageView has supplied a bitmap, no stretching is attempted.
    if (bitmap == null) {
      return super.dispatchTouchEvent(ev);
    }
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
    // 第一个手指按下屏幕的状态
      case MotionEvent.ACTION_DOWN:
        // A DOWN during the spring-back goes straight to ScrollView.onTouchEvent and does not
        // start a drag, so the animation is not restarted mid-way.
        if(isBacking){
          return super.onTouchEvent(ev);
        }
        // 判断是否为上边还是下边，上边为放大状态下边为缩小状态
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        // location[1] is the image top in window coordinates; a negative value means it has
        // scrolled off the top.
        if (location[1] >= 0) {
          // 模式改为拖动模式
          mode = MODE_DRAG;
          // 保存图片当前的矩阵变换
          currentMatrix.set(imageView.getImageMatrix());
          // 设置手指按下的坐标
          startPoint.set(ev.getX(), ev.getY());
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Starts the spring-back; with no break it falls through so mode is also cleared. If there
        // was no pull, scaleY is 0 and the first message just resets to the default.
        mHandler.sendEmptyMessage(101);
      case MotionEvent.ACTION_POINTER_UP:
        mode = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        if (mode != MODE_DRAG) {
          break;
        }
        float dx = ev.getX() - startPoint.x;
        float dy = ev.getY() - startPoint.y;

        // 缩放后的图片宽高
        // 最大不能超过原图的1.5倍
        if ((imgHeight + dy / 2) <= imgHeight * 1.5) {
          matrix.set(currentMatrix);
          // Half the finger distance becomes extra height; dy = 100 with imgHeight 350 gives 400 /
          // 350 ≈ 1.14.
          float scale = (imgHeight + dy / 2) / imgHeight;

          // 向上滑动时不缩放
          if (dy <= 0) {
            // Upward moves leave the current stretch and scaleY unchanged.
            break;
          }
          // The last downward pull is kept so the handler can shrink from it.
          scaleY = dy;
          // 获取父控件LinearLayout的布局参数
          LinearLayout.LayoutParams relativeLayout =
              new LinearLayout.LayoutParams((int) (imgWidth * scale),
                  (int) (imgHeight * scale));
          // 设置能够缩放的图片的宽高
          imageView.setLayoutParams(relativeLayout);
          // 使用矩阵变换图片（拉伸）
          matrix.postScale(scale, scale, imgWidth / 2, 0);

          imageView.setImageMatrix(matrix);
        }
        break;
      default:
        break;
    }
    // The event always reaches ScrollView, so normal scrolling continues alongside the stretch.
    return super.dispatchTouchEvent(ev);
  }
  
  /**
   * True from the first shrink step until the reset, and checked on DOWN.
   */
  private boolean isBacking = false;
  /**
   * Built with no Looper argument, so it posts to the looper of the thread that constructed the
   * view.
   */
  private Handler mHandler = new Handler(){
    public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
        case 101:
            // Each step recomputes the scale from the remaining pull and applies it to the matrix
            // saved at the last DOWN.
            float scale = (imgHeight + scaleY / 2) / imgHeight;
          if(scaleY > 0){
            isBacking = true;
            matrix.set(currentMatrix);
            // 获取父控件LinearLayout的布局参数
            LinearLayout.LayoutParams relativeLayout =
                new LinearLayout.LayoutParams((int) (imgWidth * scale),
                    (int) (imgHeight * scale));
            // 设置能够缩放的图片的宽高
            imageView.setLayoutParams(relativeLayout);
            // 使用矩阵变换图片（拉伸）
            matrix.postScale(scale, scale, imgWidth / 2, 0);
            imageView.setImageMatrix(matrix);
            // Halving minus one shrinks quickly: 100 → 49 → 23.5 → 10.75 → 4.375 → 1.19 → -0.41,
            // so a 100 px pull takes six shrink steps and then the reset, about 120 ms.
            scaleY = scaleY/2 - 1;
            mHandler.sendEmptyMessageDelayed(101, 20);
          } else {
            // The final step restores exactly the size and matrix set by initHead.
            scaleY = 0 ;
            LinearLayout.LayoutParams relativeLayout =
                new LinearLayout.LayoutParams((int) (imgWidth ),
                    (int) (imgHeight ));
            // 设置能够缩放的图片的宽高
            imageView.setLayoutParams(relativeLayout);
            
            matrix.set(defaultMatrix);
            imageView.setImageMatrix(matrix);
            isBacking = false;
          }
          break;
        default:
          break;
      }
      
      
      
      super.handleMessage(msg);
    }
    
  };
}
