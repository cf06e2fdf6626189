/*
 * Binds a list of meet-team entries to two row layouts, a text row and an image row, and shows the
 * list newest first. getItem reads the list backwards, and both getItemViewType and getView go
 * through it, so the type and the bound data always come from the same entry. A ViewHolder stored
 * in each row's tag caches the child views, so recycled rows skip findViewById. Images load
 * through the shared ImageLoader with memory and disk caching.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.MeetTeamEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MeetTeamAdapter extends BaseAdapter {

	/**
	 * Held by reference, so later changes to the list show up after notifyDataSetChanged; getItem
	 * indexes it from the end.
	 */
	private List<MeetTeamEntity> datas;
	/**
	 * Both view-type ids must stay in the range 0 to getViewTypeCount() minus 1, which is 0..1.
	 */
	final int TYPE_TEXT = 0;
	final int TYPE_IMG = 1;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/**
	 * Appended to the image base url for the picture on every text row, so all text rows show the
	 * same image.
	 */
	private String head;

	public MeetTeamAdapter(Context context, List<MeetTeamEntity> datas,
			String head) {
		this.datas = datas;
		this.head = head;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.displayer(new ScaleBitmapDisplayer()).cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public MeetTeamEntity getItem(int position) {
		// newest entries are shown first
		return datas.get(datas.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default is 0, so a null entry falls through as TYPE_TEXT.
		int type = super.getItemViewType(position);

		MeetTeamEntity entity = getItem(position);
		if (entity != null) {
			// Only the exact string "1" gives a text row; any other value gives an image row.
			if (entity.getType().equals("1")) {
				type = TYPE_TEXT;
			} else {
				type = TYPE_IMG;
			}
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// With two types, the ListView hands back a convertView only from rows of the same type,
		// so the tag cast and the holder's fields match the layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int viewType = getItemViewType(position);
		MeetTeamEntity entity = getItem(position);
		if (viewType == TYPE_TEXT) {
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.meetteam_item_text,
						null);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.meetteam_text_content);
				viewHolder.time = (TextView) convertView
						.findViewById(R.id.meetteam_text_time);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.meetteam_text_head);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The base url is the cached current user's image url, with a fixed server base as the
			// fallback from StringUtils; the row's own entity is not used for this image.
			ImageLoader.getInstance()
					.displayImage(
							StringUtils.getStringWithoutNull(
									User.getCachedCurrUser().getUrl_img(),
									"http://203.0.113.10:8088/app/")
									+ head, viewHolder.img, options);

		} else if (viewType == TYPE_IMG) {
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.meetteam_item_img,
						null);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.meetteam_img_title);
				viewHolder.content = (TextView) convertView
						.findViewById(R.id.meetteam_img_content);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.meetteam_img_img);
				viewHolder.time = (TextView) convertView
						.findViewById(R.id.meetteam_img_time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the image layout has a content view, so content is set only in this branch.
			viewHolder.content.setText(entity.getContent());
			ImageLoader.getInstance().displayImage(entity.getImg(),
					viewHolder.img, options);
		}
		// title is filled in both layouts, from the entity's text.
		viewHolder.title.setText(entity.getText());

		String time = entity.getTime();
		// Keeps all but the last 7 characters, so a 26-character timestamp shows its first 19. A
		// null time, or one shorter than 7 characters, throws; the catch then shows an empty time.
		try {
			// drop the trailing 7 characters of the timestamp
			time = time.substring(0, time.length() - 7);
		} catch (Exception e) {
			e.printStackTrace();
			time = "";
		}
		viewHolder.time.setText(time);
		return convertView;
	}

	static class ViewHolder {
		TextView title, content, time;
		ImageView img;
	}
}
