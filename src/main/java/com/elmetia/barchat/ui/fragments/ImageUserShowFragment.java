/*
 * Builds a single full-page ImageView that loads the URL passed to newInstance, using one
 * placeholder for loading, an empty URL and failure.
 */
package com.elmetia.barchat.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a user's pictures: the image at the given URL, full size.
 */
public final class ImageUserShowFragment extends BaseFragment {

	/**
	 * The URL is stored in the arguments Bundle rather than a field, so the framework restores it
	 * when it recreates the fragment.
	 */
	public static ImageUserShowFragment newInstance(String imgUrl) {
		ImageUserShowFragment f = new ImageUserShowFragment();
		Bundle args = new Bundle();
		args.putString("url", imgUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Caches in memory and on disk, so returning to a page does not download the image again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_empty_img)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img)
				.showImageOnFail(R.drawable.bg_default_empty_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageView imageView = new ImageView(getActivity());
		// CENTER_CROP fills the whole page, cropping whichever side of the picture overflows.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ImageLoader.getInstance().displayImage(getArguments().getString("url"),
				imageView, options);
		return imageView;
	}
}
