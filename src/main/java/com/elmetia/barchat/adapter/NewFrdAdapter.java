/*
 * Binds friend-request entries to list rows showing an avatar, a gender icon, a nickname and a
 * message, plus an add button or a status label. Each button carries its row position in its tag.
 * A click reads that position back and posts a Message with the entry's number, position and rose
 * count to the Handler passed in by the caller. The thumbnail suffix is worked out once from
 * dimension resources and appended to every avatar url.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.NewFrdEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class NewFrdAdapter extends BaseAdapter {

	private Context context;
	private List<NewFrdEntity> datas;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private Handler uiHandler;
	/**
	 * Suffix appended to every avatar url, built by AppUtils from the round-image width and height
	 * resources.
	 */
	private String str_thumb;

	public NewFrdAdapter(Context context, List<NewFrdEntity> datas,
			Handler uiHandler) {
		this.context = context;
		this.datas = datas;
		// Receives the what=1 messages that submit sends; the caller decides what they do.
		this.uiHandler = uiHandler;
		mInflater = LayoutInflater.from(this.context);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.displayer(new ScaleBitmapDisplayer()).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		int mWidth = (int) context.getResources().getDimension(
				R.dimen.roundimage_width);
		int mHeight = (int) context.getResources().getDimension(
				R.dimen.roundimage_height);
		str_thumb = AppUtils.getThumbSizeFdp(context, mWidth, mHeight);

	}

	@Override
	public int getCount() {

		return datas.size();
	}

	@Override
	public NewFrdEntity getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_newfrd, parent,
					false);
			viewHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.newfrd_item_img);
			viewHolder.tv_nickName = (TextView) convertView
					.findViewById(R.id.newfrd_item_nickname);
			viewHolder.iv_sex = (ImageView) convertView
					.findViewById(R.id.newfrd_item_sex);
			viewHolder.tv_content = (TextView) convertView
					.findViewById(R.id.newfrd_item_content);
			viewHolder.btn_add = (Button) convertView
					.findViewById(R.id.newfrd_item_add);
			// Saves the button's label from the freshly inflated layout, so a recycled row can get
			// it back after the label was changed to the rose text.
			viewHolder.addLabel = viewHolder.btn_add.getText();
			viewHolder.tv_status = (TextView) convertView
					.findViewById(R.id.newfrd_item_status);
			viewHolder.tv_roseNum = (TextView) convertView
					.findViewById(R.id.newfrd_item_roseNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewFrdEntity newFrdEntity = getItem(position);

		// The url is the cached current user's image base, or the fixed fallback from StringUtils,
		// then the entry's head picture, then the thumbnail suffix.
		ImageLoader.getInstance()
				.displayImage(
						StringUtils.getStringWithoutNull(
								User.getCachedCurrUser().getUrl_img(),
								"http://203.0.113.10:8088/app/")
								+ newFrdEntity.getHeadPic() + str_thumb,
						viewHolder.iv_head, options);
		// Only sex 1 gets the male icon; any other value shows the female icon.
		if(newFrdEntity.getSex()==1){
			viewHolder.iv_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_gender_male));
		}else{
			viewHolder.iv_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_gender_female));
		}
		
		viewHolder.tv_nickName.setText(newFrdEntity.getNickName());
		viewHolder.tv_content.setText(newFrdEntity.getAddContent());
		// The position is stored on each bind because recycled rows change position; submit reads
		// it back.
		viewHolder.btn_add.setTag(position);
		viewHolder.btn_add.setOnClickListener(addFrdListener);
		// Status 0 shows the add button; any other status hides it and shows the status label.
		if (newFrdEntity.getStatus() == 0) {
			viewHolder.btn_add.setVisibility(View.VISIBLE);
			viewHolder.tv_status.setVisibility(View.GONE);
		} else {
			viewHolder.btn_add.setVisibility(View.GONE);
			viewHolder.tv_status.setVisibility(View.VISIBLE);
		}
		String roseNum = newFrdEntity.getRoseNum();
		// A count other than "0", say "5", shows "赠送 5 朵玫瑰" ("gives 5 roses") and sets the button
		// to "收玫瑰" ("receive roses"). Otherwise the saved label is restored, so a recycled row
		// doesn't keep the rose text.
		if(!roseNum.equals("0")){
			viewHolder.tv_roseNum.setVisibility(View.VISIBLE);
			viewHolder.tv_roseNum.setText("赠送 "+roseNum+" 朵玫瑰");
			viewHolder.btn_add.setText("收玫瑰");
		}else{
			viewHolder.tv_roseNum.setVisibility(View.GONE);
			viewHolder.btn_add.setText(viewHolder.addLabel);
		}

		return convertView;
	}

	/**
	 * One listener is shared by all rows; it knows which row was clicked only from the button's
	 * tag.
	 */
	View.OnClickListener addFrdListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submit(v);
		}
	};

	static class ViewHolder {
		ImageView iv_head, iv_sex;
		TextView tv_nickName, tv_content,tv_status,tv_roseNum;
		Button btn_add;
		CharSequence addLabel;
	}

	private void submit(View v) {
		// The tag is the adapter position set in getView, so getItem(index) is the clicked row's
		// entry.
		int index = (Integer) v.getTag();
		LogUtil.i("newFrdAdapter",index+"");
		String phoneNum = getItem(index).getOtherNum();
		Bundle b = new Bundle();
		b.putString("phoneNum", phoneNum);
		b.putInt("position", index);
		b.putString("rose", getItem(index).getRoseNum()); 
		// 发消息
		Message m = new Message();
		m.setData(b);
		m.what = 1;
		uiHandler.sendMessage(m);
	}
}
