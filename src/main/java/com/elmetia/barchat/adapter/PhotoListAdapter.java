/*
 * Shows a grid of photo paths, turning each into an image URL that ImageLoader loads with a shared
 * placeholder. When the list holds exactly four paths, getView inserts an empty entry at index 2,
 * so the grid shows two images, a hidden gap and two more. Tapping an image builds full-size URLs
 * for all non-empty entries and opens the image browser at the tapped index, shifted back past the
 * gap.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends AdapterBase<String> {

	/**
	 * One placeholder covers loading, empty URIs and failures. RGB_565 uses half the memory per
	 * pixel of ARGB_8888.
	 */
	private DisplayImageOptions	bgOptions	= new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
																				.showImageForEmptyUri(R.drawable.bg_default_empty_img)
																				.showImageOnFail(R.drawable.bg_default_empty_img)
																				.cacheInMemory(true).cacheOnDisk(true)
																				.considerExifParams(true)
																				.bitmapConfig(Bitmap.Config.RGB_565)
																				.build();

	public PhotoListAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_show_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.myphoto_item_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This changes datas itself, so [a,b,c,d] becomes [a,b,"",c,d]. After that getCount is 5,
		// so the insert happens only once.
		if (getCount() == 4) {
			datas.add(2, "");
		}
		// The empty entry at index 2 keeps its place in the layout but is invisible and not
		// clickable.
		if (position == 2 && getCount() > 3 && TextUtils.isEmpty(getItem(position))) {

			viewHolder.imageView.setVisibility(View.INVISIBLE);
			viewHolder.imageView.setClickable(false);
		} else {

			viewHolder.imageView.setVisibility(View.VISIBLE);
			String imgUrl;
			String img_orgn = getItem(position);

			// Paths that start with bucket go to the image host. A webp, jpg or jpeg ending gets a
			// matching 400x400 size suffix, and other endings get none. All other paths are joined
			// to the app server base by getImgAppendUrl.
			if (img_orgn.startsWith("bucket")) {

				if (img_orgn.endsWith("webp")) {
					imgUrl = "http://images.example/" + img_orgn + "@400w_400h.webp";
				} else if (img_orgn.endsWith("jpg") || img_orgn.endsWith("jpeg")) {

					imgUrl = "http://images.example/" + img_orgn + "@400w_400h.jpg";

				} else {
					imgUrl = "http://images.example/" + img_orgn;

				}
			} else {
				imgUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", img_orgn);
			}

			ImageLoader.getInstance().displayImage(imgUrl, viewHolder.imageView, bgOptions);
		}
		// The position tag tells the click handler which image was tapped.
		viewHolder.imageView.setTag(position);
		viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				// Shifts positions after the placeholder back by one. With [a,b,"",c,d], a tap on c opens
				// index 2 of the compacted list [a,b,c,d].
				if (position >= 3 && TextUtils.isEmpty(datas.get(2))) {
					position--;
				}
				MyPhotoEntity myPhotoEntity = new MyPhotoEntity();

				// resultFilePaths keeps each URL at its own index and leaves empty entries null.
				// imgPaths holds only the non-empty URLs. Neither list carries the size suffix.
				String[] resultFilePaths = new String[datas.size()];
				List<String> imgPaths = new ArrayList<String>();
				for (int i = 0; i < datas.size(); i++) {
					String imgorg = datas.get(i);

					if (!TextUtils.isEmpty(imgorg)) {
						String url = imgorg.startsWith("bucket") ? "http://images.example/" + imgorg
								: StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", imgorg);
						resultFilePaths[i] = url;
						imgPaths.add(url);
					}
				}

				// Four non-empty URLs means the gap was inserted, so the compacted array is used
				// to match the shifted position.
				if (imgPaths.size() == 4) {
					String[] newPath = imgPaths.toArray(new String[imgPaths.size()]);

					myPhotoEntity.setFilePaths(newPath);
				} else {
					myPhotoEntity.setFilePaths(resultFilePaths);
				}
				UIHelper.showImageBrowser(context, position, myPhotoEntity, 101);

			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imageView;
	}

}
