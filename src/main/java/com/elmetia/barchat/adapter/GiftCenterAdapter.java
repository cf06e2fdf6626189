/*
 * Lists gift-centre products with an image, name, description, exchange cost and remaining stock,
 * and gives each row an exchange button. Rows are reused through a tagged ViewHolder. Images load
 * through Universal Image Loader with the options field inherited from AdapterBase. A button tap
 * reports the row position to an optional onChangeClickListener.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftCenterAdapter extends AdapterBase<GiftsCentreEntity> {
	
	private onChangeClickListener changeClickListener;
	
	public GiftCenterAdapter(Context context, List<GiftsCentreEntity> datas,
			int defaultRes) {
		super(context, datas, defaultRes);
	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listitem_gift, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.gift_img);
			holder.name = (TextView) convertView.findViewById(R.id.item_gift_name_tv);
			holder.info = (TextView) convertView.findViewById(R.id.item_gift_desc_tv);
			holder.exchange_number = (TextView) convertView.findViewById(R.id.item_gift_exchange_number_tv);
			holder.store_number = (TextView) convertView.findViewById(R.id.item_gift_store_number_tv);
			holder.btn_exchange = (Button) convertView.findViewById(R.id.btn_gift_exchange);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GiftsCentreEntity centreEntity = getItem(position);
		// The image URL is a plain concatenation of url_img and img_thumb, so no separator is
		// added between the two.
		ImageLoader.getInstance().displayImage(
				centreEntity.getUrl_img() + centreEntity.getImg_thumb(),
				holder.img,options);
		holder.name.setText(centreEntity.getProduct_name());
		holder.info.setText(centreEntity.getProduct_desc());
		// Numbers are joined to fixed label text, so a cost of 5 shows as "5朵".
		holder.exchange_number.setText(centreEntity.getExchange_number() +"朵");
		holder.store_number.setText("剩余:"+centreEntity.getGift_store_number());
		// Copied into a final local so the click listener can capture it; a new listener is set on
		// every bind, so a recycled button reports its current row.
		final int index = position;
		holder.btn_exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener field is read at click time, so a listener set after rows are drawn
				// still receives taps.
				if(changeClickListener!=null)
					changeClickListener.changeClickListener(index);
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
		ImageView img;
		TextView name;
		TextView info;
		TextView exchange_number;
		TextView store_number;
		Button btn_exchange;
	}
	
	public interface onChangeClickListener{
		public void changeClickListener(int index);
	}

	public void setChangeClickListener(onChangeClickListener changeClickListener) {
		this.changeClickListener = changeClickListener;
	}
	

}
