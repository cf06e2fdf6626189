/*
 * Binds CenterEntity items to grid cells that show a name, a background image, an optional count
 * badge and an optional right border line. getView reuses cells through a ViewHolder stored as the
 * view's tag, using the inflater and getItem inherited from AdapterBase.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.CenterEntity;

import java.util.List;

 public class CenterAdapter extends AdapterBase<CenterEntity>
{
	
	 public CenterAdapter(Context context, List<CenterEntity> datas)
	 {
		 super(context, datas);
	 }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// A holder is created only for a new view and is found again through the tag, so every
		// field below must be set on each bind, since a recycled cell keeps the previous entity's
		// state.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.griditem_locale, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.center_item_image);
			holder.infoNum = (TextView) convertView.findViewById(R.id.center_item_info);
			holder.name = (TextView) convertView.findViewById(R.id.center_item_text);
			holder.right_line =  convertView.findViewById(R.id.center_item_rightLine);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		CenterEntity entity = getItem(position);
		holder.name.setText(entity.getName());                                                  
		holder.image.setBackgroundResource(entity.getDrawableRes());
		int infoNum = entity.getInfoNum();
		// The badge shows only for positive counts; zero or negative counts hide it with GONE, so
		// a count of 3 shows "3" while 0 leaves no gap.
		if(infoNum>0){
			holder.infoNum.setText(String.valueOf(infoNum));
			holder.infoNum.setVisibility(View.VISIBLE);
		}else {
			 holder.infoNum.setVisibility(View.GONE);
		}
		 // Set both ways so a recycled cell does not keep a border line from its previous entity.
		 if(entity.isShowBorderLine())
			 holder.right_line.setVisibility(View.VISIBLE);
		 else holder.right_line.setVisibility(View.GONE);
		return convertView;
	}
	 
	  static class ViewHolder
	  {
		  TextView name;
		  ImageView image;
		  TextView infoNum;
		  View right_line;
	  }
	
	
}
