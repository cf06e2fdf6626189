/*
 * Loads URL images into ImageViews through three tiers: an in-memory map of soft references, a
 * file in the app's internal files directory named by FileUtils.getFileName, and a network
 * download on a pool of five threads. loadBitmap shows a cached or stored image at once; otherwise
 * it shows the default and queues a download. The download result is posted back through a
 * Handler, shown, and saved as a file. The imageViews map keeps the latest URL per view, so a
 * download only updates a view still bound to its URL. The static bitmap field is shared by all
 * instances and holds the last image loaded, which getBitmapWH reports.
 */
package com.elmetia.barchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapManager {
	/**
	 * Static and set only by the Context constructor; setImageParams reads it to convert dips, so
	 * that constructor should run before any non-rounded image is shown.
	 */
	static Context context;
	/**
	 * Only downloadBitmap fills this map; the soft references may be cleared under memory
	 * pressure, which later reads see as a miss.
	 */
	private static HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * At most five downloads run at once; further jobs wait in the pool's queue.
	 */
	private static ExecutorService pool = Executors.newFixedThreadPool(5);
	/**
	 * Weak keys let views be collected; each value is the last URL requested for that view and is
	 * checked when a download finishes.
	 */
	private static Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Bitmap defaultBmp;
	/**
	 * Overwritten by every cache hit, file load or non-rounded download, so it reflects only the
	 * most recent image.
	 */
	private static Bitmap bitmap;

	public BitmapManager(Context context) {
		super();
		BitmapManager.context = context;
	}

	public BitmapManager(Bitmap def) {
		super();
		this.defaultBmp = def;
	}

	public void setDefaultBmp(Bitmap bmp) {
		defaultBmp = bmp;
	}

	/**
	 * 将图片变成圆形
	 * */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Crops to a square of the shorter side. A portrait image keeps its top square; a
		// landscape one keeps a centred square, e.g. 300x200 gives clip 50, src (50,0,250,200),
		// dst (0,0,200,200) and radius 100.
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// A rounded rectangle whose corner radius is half the side is a circle; it serves as the
		// mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps bitmap pixels only where the circle was drawn, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultBmp
	 */
	public void loadBitmap(String url, ImageView imageView, Bitmap defaultBmp,
			boolean roundBitmap) {
		loadBitmap(url, imageView, defaultBmp, 0, 0, roundBitmap);
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultBmp
	 */
	public void loadBitmap(String url, ImageView imageView, Bitmap defaultBmp) {
		loadBitmap(url, imageView, defaultBmp, 0, 0, false);
	}

	/**
	 * 
	 * @param url
	 * @param context
	 * @param defaultBmp
	 * @param width
	 * @param height
	 * @param roundBitmap
	 * @return
	 */
	public Bitmap getBitmapSync(String url, Context context, Bitmap defaultBmp,
			int width, int height, boolean roundBitmap) {
		// Same tiers as loadBitmap but run on the calling thread, which blocks during any
		// download. A failed download falls back to defaultBmp, and a file hit is not added to the
		// cache.
		Bitmap bitmap = getBitmapFromCache(url);
		if (bitmap != null) {
			if (roundBitmap)
				bitmap = toRoundBitmap(bitmap);
		} else {
			String filename = FileUtils.getFileName(url);
			String filepath = context.getFilesDir() + File.separator + filename;
			File file = new File(filepath);
			if (file.exists()) {
				bitmap = ImageUtils.getBitmap(context, filename);
				if (roundBitmap)
					bitmap = toRoundBitmap(bitmap);
			} else {
				Bitmap returnBitMap = downloadBitmap(url, width, height);
				if (returnBitMap == null)
					returnBitMap = defaultBmp;
				if (roundBitmap)
					returnBitMap = toRoundBitmap(returnBitMap);
				bitmap = returnBitMap;
			}
		}
		return bitmap;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultBmp
	 * @param width
	 * @param height
	 */
	public void loadBitmap(String url, ImageView imageView, Bitmap defaultBmp,
			int width, int height, boolean roundBitmap) {
		// Only URLs containing the fixed server prefix are looked up; any other URL, including
		// null, just shows the default image.
		if (url != null
				&& url.contains("http://203.0.113.10:8088/app-manage/")) {
			// Recorded before any branch so that a pending download for this view's earlier URL
			// fails the tag check in queueJob.
			imageViews.put(imageView, url);
			bitmap = getBitmapFromCache(url);
			if (bitmap != null) {
				// The rounded path skips setImageParams, so only non-rounded images resize the
				// view.
				if (roundBitmap) {
					imageView.setImageBitmap(toRoundBitmap(bitmap));
				} else {
					setImageParams(imageView, bitmap);
					imageView.setImageBitmap(bitmap);
				}
			} else {
				String filename = FileUtils.getFileName(url);
				String filepath = imageView.getContext().getFilesDir()
						+ File.separator + filename;
				File file = new File(filepath);
				if (file.exists()) {
					bitmap = ImageUtils.getBitmap(imageView.getContext(),
							filename);
					if (roundBitmap) {
						imageView.setImageBitmap(toRoundBitmap(bitmap));
					} else {
						setImageParams(imageView, bitmap);
						imageView.setImageBitmap(bitmap);
					}
				} else {
					if (roundBitmap) {
						imageView.setImageBitmap(toRoundBitmap(defaultBmp));
					} else {
						setImageParams(imageView, defaultBmp);
						imageView.setImageBitmap(defaultBmp);
					}
					// The default stays visible until the queued download posts back.
					queueJob(url, imageView, width, height, roundBitmap);
				}
			}
		} else {
			setImageParams(imageView, defaultBmp);
			imageView.setImageBitmap(defaultBmp);
		}
	}

	/**
	 * 在图片加载完成后设置图片的尺寸
	 * 
	 * @param imageView
	 * @param bitmap2
	 */
	private static void setImageParams(ImageView imageView, Bitmap bitmap2) {
		if (bitmap2 == null)
			LogUtil.e("bitmap2==null? 为什么bitmap=null");
		else if (imageView == null)
			LogUtil.e("imageView==null? 为什么imageView=null");
		else {
			int bHeight = bitmap2.getHeight();
			int bWidth = bitmap2.getWidth();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Picks a fixed box by orientation: taller images get 200x300 dip, wider ones 300x200,
			// and square ones 200x200. Any existing layout params are replaced.
			if (bHeight > bWidth) {
				int width = ScreenUtils.dip2px(context, 200);
				int height = ScreenUtils.dip2px(context, 300);
				layoutParams.width = width;
				layoutParams.height = height;
			} else if (bWidth > bHeight) {
				int width = ScreenUtils.dip2px(context, 300);
				int height = ScreenUtils.dip2px(context, 200);
				layoutParams.width = width;
				layoutParams.height = height;
			} else {
				int width = ScreenUtils.dip2px(context, 200);
				int height = ScreenUtils.dip2px(context, 200);
				layoutParams.width = width;
				layoutParams.height = height;
			}
			imageView.setLayoutParams(layoutParams);

		}

	}

	/**
	 * 从缓存中获得图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		synchronized (cache) {
			// Returns null both when the URL was never cached and when its soft reference has been
			// cleared.
			if (cache.containsKey(url)) {
				bitmap = cache.get(url).get();
			}
		}
		return bitmap;
	}

	/**
	 * 放进队列中下载
	 * 
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 */
	public static void queueJob(final String url, final ImageView imageView,
			final int width, final int height, final boolean roundBitmap) {
		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				String tag = imageViews.get(imageView);
				// Drops the result if the view has since been given another URL or was never
				// registered.
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						if (roundBitmap) {
							imageView.setImageBitmap(toRoundBitmap((Bitmap) msg.obj));
						} else {
							bitmap = (Bitmap) msg.obj;
							setImageParams(imageView, bitmap);
							imageView.setImageBitmap(bitmap);
						}

						try {
							// Saving the file makes the next load hit the file tier even after the
							// soft reference is cleared.
							ImageUtils.saveImage(imageView.getContext(),
									FileUtils.getFileName(url),
									(Bitmap) msg.obj);
							bitmap = (Bitmap) msg.obj;
							System.out.println("图片宽高" + bitmap.getWidth() + "--"
									+ bitmap.getHeight());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};

		pool.execute(new Runnable() {
			public void run() {
				Message message = Message.obtain();
				// downloadBitmap may return null; the handler then leaves the default image in
				// place.
				message.obj = downloadBitmap(url, width, height);
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 下载图片
	 * 
	 * @param imageUrl
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap downloadBitmap(String imageUrl, int width, int height) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				URL url = new URL(imageUrl);
				conn = (HttpURLConnection) url
						.openConnection();
				// Connect timeout of 100 seconds; no read timeout is set.
				conn.setConnectTimeout(100 * 1000);
				conn.setDoInput(true);
				is = conn.getInputStream();
				// decodeStream yields null when the data is not a decodable image.
				bitmap = BitmapFactory.decodeStream(is);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

			// Scaling happens only when both sizes are positive, so the overloads that pass 0, 0
			// keep the original size.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width,
						height, true);
			}

			synchronized (cache) {
				// A failed decode is stored as a soft reference to null, which getBitmapFromCache
				// treats as a miss.
				cache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns {width, height} of the last loaded image, or {0, 0} when there is none.
	 */
	public static int[] getBitmapWH() {
		int[] mpwh = new int[2];
		if (bitmap != null) {
			mpwh[0] = bitmap.getWidth();
			mpwh[1] = bitmap.getHeight();
		}
		return mpwh;
	}
}
