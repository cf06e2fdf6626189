/*
 * Full-screen pager over the shared ImgContent.imgAdrrsList. Each page is a plain ImageView
 * created on demand and removed when the pager discards it. Tapping any page or the exit button
 * finishes the activity.
 */
package com.elmetia.barchat.ui.pubshow;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 预览已选的图片：可左右滑动浏览ImgContent.imgAdrrsList，从extra "ID"指定的那张开始；
 * 点图片或返回键关闭
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager pager;

	@Override
	public void setView() {
		setContentView(R.layout.pubshow_activity_photo);
	}

	@Override
	public void initView() {
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new PhotoPagerAdapter());
		// Starts on the index given in the "ID" extra, or on 0 when the extra is absent.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
	}

	@Override
	public void setListener() {
		findViewById(R.id.photo_bt_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/** 本地路径加"file://"；预置图片标记"1"到"5"对应NetRequestUrl.sysImgUrl */
	private static String getImageUri(String path) {
		// A path that contains both a slash and a dot is treated as a local file.
		if (path.contains("/") && path.contains(".")) {
			return "file://" + path;
		}
		try {
			// The marker "3" maps to sysImgUrl[2]; a non-number or out-of-range marker yields "",
			// which ImageLoader treats as an empty URI.
			return NetRequestUrl.sysImgUrl[Integer.parseInt(path) - 1];
		} catch (Exception e) {
			return "";
		}
	}

	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads the shared list live, and PagerAdapter requires notifyDataSetChanged whenever
			// this size changes while the pager is shown.
			return ImgContent.imgAdrrsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view is itself the key object returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(PhotoActivity.this);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageLoader.getInstance().displayImage(getImageUri(ImgContent.imgAdrrsList.get(position)), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
