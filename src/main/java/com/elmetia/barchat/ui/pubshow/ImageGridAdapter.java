/*
 * Adapter for the image grid: each cell loads a local image through the image loader and shows a
 * selected or unselected mark from the item's isSelected flag. Taps toggle that flag, keep
 * selectTotal and map in step, and report the new count to the TextCallback. The cap of 4 counts
 * paths already in the shared ImgContent list plus selectTotal. A tap that would exceed it posts
 * message 0 to the activity's handler, and every tap ends with a full redraw.
 */
package com.elmetia.barchat.ui.pubshow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示一个文件夹下面的所有图片
 * 
 */
public class ImageGridAdapter extends BaseAdapter {

	/** 选中数量变化时的回调 */
	private TextCallback textcallback = null;
	final String TAG = getClass().getSimpleName();

	Activity act;
	/** 图片集 */
	List<ImageItem> dataList;
	/**
	 * Picked image paths keyed by themselves, so each path is stored at most once; the activity
	 * reads the values on complete.
	 */
	Map<String,String> map=new HashMap<String, String>();
	private int selectTotal = 0;
	// 定义Handler对象
	private Handler mHandler;

	/**
	 * All cells share these options: memory and disk caching, EXIF orientation honoured, one
	 * placeholder for loading, failure and empty address, and RGB_565 decoding at half the memory
	 * of ARGB_8888.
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
	.displayer(new ScaleBitmapDisplayer())
	.build();

	public ImageGridAdapter(Activity act,  List<ImageItem> list, Handler mHandler) {
		this.act = act;
		dataList = list;
		this.mHandler = mHandler;
	}

	/**
	 * 设置选中数量变化时的回调
	 * 
	 * @param listener
	 */
        public void setTextCallback(TextCallback listener)
	{
		textcallback = listener;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (dataList != null) {
			count = dataList.size();
		}
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Recycled cells reuse the Holder kept in their tag, so findViewById runs only when a cell
		// is first inflated.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.pubshow_item_image_grid, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);
			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
			holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final ImageItem item = dataList.get(position);
		String imgAddr = "";
		// The thumbnail is preferred and the full image path is the fallback; the loader needs the
		// file scheme for a local path.
		if (!TextUtils.isEmpty(item.thumbnailPath)) {
			imgAddr = item.thumbnailPath;
		} else if (!TextUtils.isEmpty(item.imagePath)) {
			imgAddr = item.imagePath;
		} 
		imgAddr="file://"+imgAddr;
	System.out.println(imgAddr);
		ImageLoader.getInstance().displayImage(imgAddr, holder.iv, option);
		
		if(item.isSelected){
			holder.selected.setImageResource(R.drawable.ico_drink_seleted);
			holder.text.setBackgroundResource(R.drawable.showedt_bgd_relatly_line);
		}else{
			holder.selected.setImageResource(R.drawable.ico_drink_unseleted);
			holder.text.setBackgroundResource(R.drawable.showedt_bgd_unselected_relatly_line);
		}
		holder.iv.setTag(item.imagePath);
		// 这里需要注意图片的缓存问题
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is read again at tap time by the position captured when the view was
				// bound.
				ImageItem item = dataList.get(position);
				String imgAddr = item.imagePath;
				// 如果总数小于4，就能够继续添加图片
				if (ImgContent.imgAdrrsList.size() + selectTotal < 4) {
					item.isSelected = !item.isSelected;
					// 刚点击了
					if (item.isSelected) {
						selectTotal += 1;
						if (textcallback != null)
							textcallback.onListen(selectTotal);
						map.put(imgAddr, imgAddr);
					} else {
						selectTotal -= 1;
						if (textcallback != null)
							textcallback.onListen(selectTotal);
						map.remove(imgAddr);
					}
				} else if (ImgContent.imgAdrrsList.size() + selectTotal >= 4) {
					// 如果是这张图片被选中的，就取消选中
					if (item.isSelected) {
						item.isSelected = !item.isSelected;
						selectTotal -= 1;
						if (textcallback != null)
							textcallback.onListen(selectTotal);
						map.remove(imgAddr);
					} else {
						// 进行提示
						Message msg = Message.obtain(mHandler, 0);
						msg.sendToTarget();
					}
				}
				// Redraws every cell so its mark and frame follow the changed flag.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public interface TextCallback {
		public void onListen(int count);
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
		private TextView text;
	}

}
