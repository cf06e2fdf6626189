/*
 * Shows a semicircle menu and reports which of its buttons was tapped with a short toast. setView
 * sets the layout and initView looks up the SemiMenuLayout. setListener gives one shared click
 * listener to the menu's buttons, so it depends on initView having set semiMenuLayout first.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.widget.SecretPagerTab;
import com.elmetia.barchat.widget.SemiMenuLayout;

public class SecretActivity extends BaseActivity
{
	private ViewPager pager;

	private SecretPagerTab tab;

	private ImageView iv_back;
	private SemiMenuLayout semiMenuLayout;
	@Override
	public void setView() 
	{
		setContentView(R.layout.activity_secret);
	}

	@Override
	public void initView() 
	{
		semiMenuLayout = (SemiMenuLayout)findViewById(R.id.semiMenuLayout);
	}

	@Override
	public void setListener() 
	{
		// ids 100..105 are the buttons of the semicircle menu
		View.OnClickListener clickit = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The listener tells the buttons apart only by their raw id. Any id outside the
				// six checked values passes every branch and does nothing.
				if(v.getId()==100){
					Toast.makeText(SecretActivity.this,"打开相机...", Toast.LENGTH_SHORT).show();
				}else if(v.getId()==101){
					Toast.makeText(SecretActivity.this,"打开音乐...", Toast.LENGTH_SHORT).show();
				}else if(v.getId()==102){
					Toast.makeText(SecretActivity.this,"打开地理位置...", Toast.LENGTH_SHORT).show();
				}else if(v.getId()==103){
					Toast.makeText(SecretActivity.this,"打开睡觉模式...", Toast.LENGTH_SHORT).show();
				}else if(v.getId()==104){
					Toast.makeText(SecretActivity.this,"打开对话模式...", Toast.LENGTH_SHORT).show();
				}else if(v.getId()==105){
					Toast.makeText(SecretActivity.this,"关于我..", Toast.LENGTH_SHORT).show();
				}
				
			}
		};
		// A single listener instance serves every menu button.
		semiMenuLayout.setButtonsOnClickListener(clickit);
	}
	
	
}
