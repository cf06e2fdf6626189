/*
 * Binds a list of ImageBuckets to rows that show the bucket name, its image count and a preview of
 * its first image. Rows are recycled through a Holder stored in each view's tag.
 */
package com.elmetia.barchat.ui.pubshow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 相册列表：每个相册显示第一张图片、名称和张数
 */
public class ImageBucketAdapter extends BaseAdapter {
	Activity act;
	List<ImageBucket> dataList;

	/**
	 * Decodes previews with integer subsampling and 2-byte RGB_565 pixels to keep memory low; one
	 * placeholder covers loading, an empty URI and failure.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageForEmptyUri(R.drawable.friends_sends_pictures_no)
			.showImageOnFail(R.drawable.friends_sends_pictures_no)
			.showImageOnLoading(R.drawable.friends_sends_pictures_no)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView assume the list is not null.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.pubshow_item_image_bucket, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.listitem_name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		// The count is followed by its unit character, so 12 images show as 12张.
		holder.count.setText(bucket.count + "张");
		String imgAddr = "";
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem item = bucket.imageList.get(0);
			// Prefers the thumbnail and falls back to the original file when no thumbnail path is
			// known.
			imgAddr = TextUtils.isEmpty(item.thumbnailPath) ? item.imagePath : item.thumbnailPath;
		}
		ImageLoader.getInstance().displayImage(TextUtils.isEmpty(imgAddr) ? "" : "file://" + imgAddr, holder.iv, option);
		return convertView;
	}

	class Holder {
		private ImageView iv;
		private TextView name;
		private TextView count;
	}
}
