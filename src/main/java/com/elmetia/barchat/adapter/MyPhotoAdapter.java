/*
 * Shows a grid of photos taken from the file-path array of a MyPhotoEntity. The constructor and
 * setMyPhotoEntity both reload that array and size a matching failure-flag array, so the two
 * arrays keep the same length. getView scales some urls with a size suffix and loads them through
 * ImageLoader, passing a listener whose failure callback finds the url in the path array and sets
 * its flag.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyPhotoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/**
	 * Cached from myPhotoEntity; getCount, getItem and the listener's lookup all read this array.
	 */
	String[] resultFilePaths;
	MyPhotoEntity myPhotoEntity;
	Context context;
	/**
	 * One flag per path, indexed like resultFilePaths, set by the listener when a load fails.
	 */
	boolean[] imgLoadFailed;

	public MyPhotoAdapter(Context context, MyPhotoEntity myPhotoEntity) {
		super();
		this.myPhotoEntity = myPhotoEntity;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		resultFilePaths = myPhotoEntity.getResultFilePaths();
		imgLoadFailed = new boolean[resultFilePaths.length];

		// Empty or failed loads show the default empty image. IN_SAMPLE_INT with RGB_565 decodes
		// smaller bitmaps with two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img)
				.showImageOnFail(R.drawable.bg_default_empty_img)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setMyPhotoEntity(MyPhotoEntity myPhotoEntity) {
		this.myPhotoEntity = myPhotoEntity;
		resultFilePaths = myPhotoEntity.getResultFilePaths();
		// Rebuilt after the path array is replaced so each index stays within bounds, and all
		// flags start at false.
		imgLoadFailed = new boolean[resultFilePaths.length];
		notifyDataSetChanged();
	}

	public MyPhotoEntity getMyPhotoEntity() {
		return myPhotoEntity;
	}

	@Override
	public int getCount() {
		return resultFilePaths.length;
	}

	@Override
	public String getItem(int position) {
		return resultFilePaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_myphoto, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.myphoto_item_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (imgLoadFailed[position]) {
			viewHolder.imageView
					.setImageResource(R.drawable.bg_default_empty_img);
		} else {
			viewHolder.imageView
					.setImageResource(R.drawable.bg_default_empty_img);
		}
		String url = getItem(position);
		if (url.contains("bucket")) {
			//需要缩放
			 if(url.endsWith("webp")){
				 url = url + "@400w_400h.webp";
			 }else if(url.endsWith("jpg")||url.endsWith("jpeg")){
				 url = url+ "@400w_400h.jpg";
			 }else{
				 url = url;
			 }
		}
		LogUtil.i("正在加载的图片路径", url);
		// The shared listener gets the final url, which may carry the suffix.
		ImageLoader.getInstance().displayImage(url, viewHolder.imageView,
				options,imageLoadingListener);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView;

	}

	ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
		
		@Override
		public void onLoadingStarted(String imgUrl, View paramView) {

			
		}
		
		@Override
		public void onLoadingFailed(String imgUrl, View paramView,
				FailReason paramFailReason) {
			try {
				// Matches the url by exact string equality. A url not found gives -1, the array
				// write then throws, and the catch prints it.
				int imgPosition = getIndexOfArray(imgUrl);
				
				imgLoadFailed[imgPosition] =true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		private int getIndexOfArray(String imgUrl){
			int position = -1;
			for (int i = 0; i < resultFilePaths.length; i++) {
				if(resultFilePaths[i].equals(imgUrl)){
					position =i;
					break;
				}
			}
			return position;
		}
		
		@Override
		public void onLoadingComplete(String imgUrl, View paramView,
				Bitmap paramBitmap) {
			
		}
		
		@Override
		public void onLoadingCancelled(String imgUrl, View paramView) {

		}
		
	};

	/**
	 * Reads the loaded view's tag as another view, and that view's tag as an Integer position. It
	 * shows or hides that view only when the position matches the one stored here.
	 */
	class MyImageLoadingListener implements ImageLoadingListener {
		int position;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onLoadingStarted(String paramString, View paramView) {
			try {

				View v = (View) paramView.getTag();
				int viewPosition = (Integer) v.getTag();
				if (position == viewPosition)
					((View) v).setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoadingFailed(String paramString, View paramView,
				FailReason paramFailReason) {
			try {

				View v = (View) paramView.getTag();
				int viewPosition = (Integer) v.getTag();
				if (position == viewPosition)
					((View) v).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoadingComplete(String paramString, View paramView,
				Bitmap paramBitmap) {
			try {

				View v = (View) paramView.getTag();
				int viewPosition = (Integer) v.getTag();
				if (position == viewPosition)
					((View) v).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Unlike the other callbacks, this one hides the tagged view without checking the
		 * position.
		 */
		@Override
		public void onLoadingCancelled(String paramString, View paramView) {
			try {

				View v = (View) paramView.getTag();
				int viewPosition = (Integer) v.getTag();
				((View) v).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
