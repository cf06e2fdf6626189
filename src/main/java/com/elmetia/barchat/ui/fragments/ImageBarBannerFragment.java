/*
 * Shows one banner image that fills its layout and opens the banner's link in a web view when
 * tapped. newInstance stores the entity in the arguments, onCreate reads it back, and onCreateView
 * builds the loader options and the view, then picks the image URL. A URL ending in a digit from 1
 * to 5 is swapped for the matching entry of NetRequestUrl.sysImgUrl; any other URL is loaded as
 * given.
 */
package com.elmetia.barchat.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.BarBannerEntity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class ImageBarBannerFragment extends BaseFragment {

	private DisplayImageOptions options;
	private BarBannerEntity item;
	/**
	 * Layout params for the ImageView, so the image fills the LinearLayout both ways.
	 */
	private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * The entity is stored as a Parcelable under "item". onCreateView reads from it without a null
	 * check, so the fragment must be built here and not with a bare constructor.
	 */
	public static ImageBarBannerFragment newInstance(BarBannerEntity item) {
		ImageBarBannerFragment f = new ImageBarBannerFragment();

		Bundle args = new Bundle();
		args.putParcelable("item", item);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle!=null) {
			item = bundle.getParcelable("item");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
		// uses 2 bytes per pixel instead of 4, which halves bitmap memory at the cost of alpha.
		options =new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default_empty_img)
		.showImageForEmptyUri(R.drawable.bg_default_empty_img)
		.showImageOnFail(R.drawable.bg_default_empty_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new ScaleBitmapDisplayer())
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout lLayout = new LinearLayout(getActivity());
		lLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		lLayout.addView(imageView, lp);
		// image urls ending in 1..5 select one of the built-in system images
		String act_img = item.getImgUrl();
		// Only the last character is checked, so any URL ending in one of these digits is
		// replaced. For example, "banner_3" loads sysImgUrl[2], while "banner_7" is loaded as it
		// is.
		if (!TextUtils.isEmpty(act_img)) {
			String[] sysImgUrl = NetRequestUrl.sysImgUrl;
			if (act_img.endsWith("1")) {
				ImageLoader.getInstance().displayImage(sysImgUrl[0], imageView,options);
			} else if (act_img.endsWith("2")) {
				ImageLoader.getInstance().displayImage(sysImgUrl[1], imageView,options);
			} else if (act_img.endsWith("3")) {
				ImageLoader.getInstance().displayImage(sysImgUrl[2], imageView,options);
			} else if (act_img.endsWith("4")) {
				ImageLoader.getInstance().displayImage(sysImgUrl[3], imageView,options);
			} else if (act_img.endsWith("5")) {
				ImageLoader.getInstance().displayImage(sysImgUrl[4], imageView,options);
			}else {
				ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView,options);
			}
		}else {
			// An empty URL still goes to the loader, which shows the empty-URI placeholder set
			// above.
			ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView,options);
		}
		// A tap does nothing when the link is empty. Otherwise the banner's name and link go to
		// UIHelper.showWebView.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item.getLinkUrl())) {
					UIHelper.showWebView(getActivity(), item.getName(), item.getLinkUrl());
				}
			}
		});
		return lLayout;
	}

}
