/*
 * Shows the image paths of a MyPhotoEntity, taken from the "photos" intent extra, as full-screen
 * pages, starting at the "position" extra, with a one-based "n/total" counter. Each page shows a
 * preview image at once and loads the full image in the background. A listener swaps the views
 * when loading ends, and a long press offers to copy the cached file to external storage. A tap on
 * the image or the overlay, or the back key, closes the screen with a zoom-out animation. The
 * handler shows results posted from background work and can rebuild the pager.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.AppException;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.PhotoTextView;
import com.elmetia.barchat.widget.ScrollViewPager;
import com.elmetia.barchat.widget.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 大图片浏览器
 * 
 * 
 */
public class ImageBrowserActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	// 从哪一个 Activity 而来的:个人的相册,好友的相册,还是聊天记录
	public static final int FROM_ACTIVITY_MYPHOTO = 101;
	/**
	 * These codes arrive in the "fromActivity" extra, and initView treats a missing extra as 101.
	 */
	public static final int FROM_ACTIVITY_FRDPHOTO = 102;
	public static final int FROM_ACTIVITY_CHATPHOTO = 103;

	private ScrollViewPager mSvpPager;

	private PhotoTextView mPtvPage;

	/**
	 * Zero-based index of the page on screen. onPageSelected keeps it current, and saveToSdCard
	 * and the handler read it.
	 */
	private int mPosition;

	private ImageBrowserAdapter mAdapter;
	private LoadingDialog mDialog;

	private int mTotal;

	private int fromActivity;

	private LinearLayout layout_text;

	private TextView tv_name;

	private TextView tv_time;
	private MyPhotoEntity photos;

	/**
	 * URI of the image last long-pressed. The save choice in showMoreDialog reads it, so the file
	 * saved is the one that was pressed.
	 */
	private String imgUrl;

	@Override
	public void setView() {
		setContentView(R.layout.activity_imagebrowser);
	}

	@Override
	public void initView() {
		mDialog = new LoadingDialog(this);
		fromActivity = getIntent().getIntExtra("fromActivity", 101);

		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		mPtvPage = (PhotoTextView) findViewById(R.id.imagebrowser_ptv_page);
		mSvpPager.setOnPageChangeListener(this);
		layout_text = (LinearLayout) findViewById(R.id.imagebrowser_layout_text);
		tv_name = (TextView) findViewById(R.id.imagebrowser_tv_name);
		tv_time = (TextView) findViewById(R.id.imagebrowser_tv_time);

		mPosition = getIntent().getIntExtra("position", 0);

		photos = (MyPhotoEntity) getIntent().getSerializableExtra("photos");

		// With no entity the activity finishes and nothing below runs.
		if (photos == null) {
			finish();
		} else {
			// 获取图片的总数
			mTotal = photos.getResultFilePaths().length;
			if (mPosition > mTotal)
				mPosition = mTotal - 1;
			// The adapter is only set when there is at least one path, so zero paths leave the
			// pager empty and the counter untouched.
			if (mTotal > 0) {
				// The label is one-based, so index 2 of 5 pages reads "3/5".
				mPtvPage.setText(String.valueOf(mPosition + 1) + "/" + mTotal);
				mAdapter = new ImageBrowserAdapter(this, photos);
				mSvpPager.setAdapter(mAdapter);
				// false skips the scroll animation, so the pager opens directly on the chosen
				// page.
				mSvpPager.setCurrentItem(mPosition, false);
			}

			// The name/time row is hidden for both album sources and shown, with empty text, only
			// for other sources such as chat records.
			if (fromActivity == FROM_ACTIVITY_MYPHOTO
					|| fromActivity == FROM_ACTIVITY_FRDPHOTO) {
				layout_text.setVisibility(View.GONE);
			} else {
				layout_text.setVisibility(View.VISIBLE);
				tv_name.setText("");
				tv_time.setText("");
			}
		}
	}

	@Override
	public void setListener() {
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		mPtvPage.setText(String.valueOf(mPosition + 1) + "/" + mTotal);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onBackPressed() {
		defaultFinish();
		// Passing 0 means no enter animation, and the leaving screen plays zoom_exit.
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void deletePhoto() {

	}

	/**
	 * Option labels for showMoreDialog, whose positions match the which index in its click
	 * handler.
	 */
	String[] items;

	/**
	 * 图片Pager适配器
	 * 
	 */
	public class ImageBrowserAdapter extends PagerAdapter {

		private Context mContext;
		DisplayImageOptions options;
		private MyPhotoEntity mPhotos;
		private LayoutInflater mInflater;

		public ImageBrowserAdapter(Context context, MyPhotoEntity photos) {
			mContext = context;
			mPhotos = photos;
			mInflater = LayoutInflater.from(context);

			// Disk caching is needed for saving, because onSave and saveToSdCard look the file up
			// in ImageLoader's disk cache. RGB_565 with integer sampling keeps the decoded bitmaps
			// small.
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.showImageOnFail(R.drawable.bg_default_empty_img)
					.showImageForEmptyUri(R.drawable.bg_default_empty_img)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
        // 图片的总数
		@Override
		public int getCount() {
			// The array is read on every call, so the count follows the entity's current paths.
			return mPhotos.getResultFilePaths().length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == object;
		}
		// ｖｉｅｗ的展示虚例化ｖｉｅｗ
		@Override
		public View instantiateItem(ViewGroup container, int position) {

			// The layout is inflated without attaching, because addView below adds it with
			// match-parent size.
			View layout = mInflater.inflate(R.layout.popupwindow_head,
					container, false);
			ViewHolder viewHolder = new ViewHolder(layout);
			String filePath = mPhotos.getResultFilePaths()[position];
			String url = filePath;
			// Start state: the overlay frame is shown, while the large image and the save button
			// stay hidden until the listener reacts.
			viewHolder.frameLayout.setVisibility(View.VISIBLE);
			viewHolder.photoView.setVisibility(View.GONE);
			viewHolder.saveButn.setVisibility(View.GONE);
			System.out.println("hello:" + url);
			String smallImg  = url;
			int count = getCount();
			if (smallImg.contains("bucket")) {
				if (smallImg.endsWith("webp")) {
					if (count == 1) {
						smallImg += "@80q.webp";
					} else {
						smallImg = smallImg + "@400w_400h.webp";
					}
				} else if (smallImg.endsWith("jpg")
						|| smallImg.endsWith("jpeg")) {
					if (count == 1) {
						smallImg = smallImg + "@80q.jpg";
					} else {
						smallImg = smallImg + "@400w_400h.jpg";
					}
				} else {
					smallImg = smallImg + "";
				}
			}
			LogUtil.i("加载小图的路径", smallImg);

			// The preview goes to small_pic with no listener. The unchanged URL goes to photoView,
			// and its listener drives the view states.
			ImageLoader.getInstance().displayImage(smallImg, viewHolder.small_pic,
					options);
			ImageLoader.getInstance().displayImage(url, viewHolder.photoView,
					options, new ImageLoaderListener(viewHolder));
			container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added and returned.
			container.removeView((View) object);
		}

		/**
		 * 图片加载监听器
		 * 
		 */
		class ImageLoaderListener extends SimpleImageLoadingListener {

			/**
			 * The page's holder, kept so that each callback changes that page's views rather than
			 * the view passed in.
			 */
			ViewHolder viewHolder;

			public ImageLoaderListener(ViewHolder viewHolder) {
				this.viewHolder = viewHolder;
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				// On failure the placeholder is shown in photoView and no long-press handler is
				// set, so a failed image cannot be saved.
				viewHolder.small_pic.setVisibility(View.GONE);
				viewHolder.progressBar.setVisibility(View.GONE);
				viewHolder.photoView.setVisibility(View.VISIBLE);
				viewHolder.saveButn.setVisibility(View.GONE);
				viewHolder.frameLayout.setVisibility(View.GONE);
				viewHolder.photoView
						.setImageResource(R.drawable.bg_default_empty_img);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				viewHolder.small_pic.setVisibility(View.GONE);
				viewHolder.frameLayout.setVisibility(View.GONE);
				viewHolder.photoView.setVisibility(View.VISIBLE);
				viewHolder.saveButn.setVisibility(View.GONE);
				// The tag carries the loaded URI to the long-press handler, which reads it back
				// from the view.
				viewHolder.photoView.setTag(imageUri);
				viewHolder.photoView
						.setOnLongClickListener(new View.OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								String imagUri = (String) v.getTag();
								imgUrl = imagUri;
								showMoreDialog();
								// Returning false reports the long press as not consumed.
								return false;
							}
						});
			}
		}

		class ViewHolder {

			@InjectView(R.id.pophead_big)
			TouchImageView photoView;
			@InjectView(R.id.pophead_small)
			ImageView small_pic;
			@InjectView(R.id.pophead_progressbar)
			ProgressBar progressBar;
			@InjectView(R.id.imagebrowser_save_butn)
			Button saveButn;

			@InjectView(R.id.pophead_layout)
			FrameLayout frameLayout;

			public ViewHolder(View layoutView) {

				// Fills the annotated fields through the generated injector. instantiateItem
				// relies on them being set as soon as the constructor returns.
				ButterKnife.inject(this, layoutView);
			}
			
			@OnClick({R.id.pophead_big,R.id.pophead_layout})
			void finishs(View v){
				// Both ids do the same thing: close the browser through onBackPressed.
				switch (v.getId()) {
				case R.id.pophead_big:
					onBackPressed();
					break;
				case R.id.pophead_layout:
					onBackPressed();
					break;
				default:
					break;
				}
			}
		}
	}

	public void showMoreDialog() {

		items = new String[1];
		items[0] = "保存到手机";
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the chosen action runs. Index 0 saves the
						// image at imgUrl.
						dialog.dismiss();
						switch (which) {
						case 0:
							onSave(imgUrl);
							break;
						default:
							break;
						}
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	protected void saveToSdCard() {

		// Runs on a worker thread and reports back through the handler with message code 1 and the
		// copied path.
		new Thread() {
			@Override
			public void run() {
				String picName = photos.getResultFilePaths()[mPosition];
				// Keeps the text after the last '/', so "a/b/c.jpg" gives "c.jpg". With no '/',
				// index is -1 and the whole string is kept.
				int index = picName.lastIndexOf("/");
				picName = picName.substring(index + 1, picName.length());
				String oldFilePath = ImageLoader.getInstance().getDiskCache()
						.get(picName).getPath();
				String result = FileUtils.copyFile(oldFilePath, picName);
				// A message is posted only for a non-empty result, so an empty result shows no
				// toast.
				if (!result.equals("")) {
					handler.sendMessage(handler.obtainMessage(1, result));
				}
			}
		}.start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is dismissed for every message before the code is checked.
			mDialog.dismiss();
			switch (msg.what) {
			case -1:
				((AppException) msg.obj).makeToast(mActivity);
				break;
			case 1:
				showToast(mActivity, "图片已保存至" + msg.obj);
				break;
			case 2:
				showToast(mActivity, "照片已删除");
				if (mTotal == 0) {
					finish();
				} else if (mTotal > 0) {
					// Steps back one page when on or past the last index. With mTotal 3 and
					// mPosition 2, mPosition becomes 1 and the label reads "2/3".
					if (mPosition >= mTotal - 1) {
						mPosition = mPosition - 1;
					}
					mPtvPage.setText(String.valueOf(mPosition + 1) + "/"
							+ mTotal);
					// A new adapter is built so the pager reads the path array again, then it
					// jumps to the adjusted page without animation.
					mAdapter = new ImageBrowserAdapter(ImageBrowserActivity.this,photos);
					mSvpPager.setAdapter(mAdapter);
					mSvpPager.setCurrentItem(mPosition, false);
				}
				break;
			case 22:
				showToast(mActivity, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void showIsDelOrNot() {
		// The dialog uses the app's dialog theme. Only the confirm button calls deletePhoto.
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				Constant.app_dialog_style).setMessage("您确定要删除这张照片吗?");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				deletePhoto();
			}
		});
		builder.show();
	}

	public void onSave(String imgUrl) {
		// The cache is keyed by the image URI that was loaded, so a URI never loaded or already
		// evicted gives no file and the failure toast.
		File savedFile = ImageLoader.getInstance().getDiskCache().get(imgUrl);

		if (savedFile == null || !savedFile.exists()) {
			ToastUtil.showShort(mActivity, "图片保存失败");
			return;
		}

		File path = Environment.getExternalStorageDirectory();
		// Saved images go to the "maibo/image" folder under external storage, created along with
		// any missing parents.
		File dir = new File(path, "maibo/image");

		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The saved name is the cache file's name plus ".jpg". If that file already exists,
		// success is reported without copying again.
		String name = savedFile.getName() + ".jpg";
		File to = new File(dir.getAbsolutePath(), name);

		if (to.exists()) {
			ToastUtil.showShort(mActivity, "文件保存成功！文件路径："
					+ to.getAbsolutePath());
		} else {
			copyFile(savedFile.getAbsolutePath(), to.getAbsolutePath());
		}
	}

	public void copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			// If the source file is missing, nothing is copied and no message is shown.
			if (oldfile.exists()) { // 文件存在时
				InputStream inStream = new FileInputStream(oldPath); // 读入原文件
				FileOutputStream fs = null;
				try {
					fs = new FileOutputStream(newPath);
					// Copies in 1444-byte chunks, writing only the count read each time, so the
					// last partial chunk is written with no padding.
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				} finally {
					// The nested finally closes the output stream even when closing the input
					// stream throws.
					try {
						inStream.close();
					} finally {
						if (fs != null) {
							fs.close();
						}
					}
				}
				ToastUtil.showLong(mActivity, "文件保存成功！图片路径:" + newPath);
			}

		} catch (Exception e) {
			ToastUtil.showShort(mActivity, "文件保存出错！");
			e.printStackTrace();
		}

	}

}
