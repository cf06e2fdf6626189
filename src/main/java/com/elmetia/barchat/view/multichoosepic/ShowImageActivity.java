/*
 * Shows a grid of image paths passed in the "data" extra and lets the user pick up to a limit read
 * from the intent, 4 by default. The chosen paths go back to the caller. initView reads the list
 * and the limit and builds a ChildAdapter over them. setListener wires the title-bar confirm and
 * back actions, and it relies on adapter and iv_back having been set in initView. On confirm, the
 * adapter's selected positions are mapped back to paths in list and returned under
 * EXTRA_KEY_SELECTED_PIC with RESULT_OK; the back arrow and the system back key both return
 * RESULT_CANCELED.
 */
package com.elmetia.barchat.view.multichoosepic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShowImageActivity extends BaseActivity{

	/**
	 * Key under which the result intent carries the selected paths as a String array.
	 */
	public final static String EXTRA_KEY_SELECTED_PIC = "EXTRA_KEY_SELECTED_PIC_selectFile";
	
	private GridView mGridView;
	private ChildAdapter adapter;
	private List<String> list;
	private Context context;
	
	private TextView title;
	private ImageView iv_back;
	private TextView tv_rigth;

	private ImageButton titlebar_right_noty_imgbutn;
	
    /**
     * Upper bound on selectable images handed to ChildAdapter; it stays 4 unless the intent's
     * "SelectPhoto.SELECT_IMG_NUM" extra overrides it.
     */
    int chooseNum = 4;
	@Override
	public void setView() {
		setContentView(R.layout.show_image_activity);
	}
	@Override
	public void initView() {
		context = getApplicationContext();
		list = getIntent().getStringArrayListExtra("data");

		mGridView = (GridView) findViewById(R.id.child_grid);

		title = (TextView) findViewById(R.id.titlebar_title);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_rigth = (TextView)findViewById(R.id.titlebar_right_tv);
		tv_rigth.setVisibility(View.VISIBLE);
		tv_rigth.setText(getString(R.string.title_confirm));
		titlebar_right_noty_imgbutn = (ImageButton)findViewById(R.id.titlebar_right_noty_imgbutn);
		titlebar_right_noty_imgbutn.setVisibility(View.GONE);
		findViewById(R.id.titlebar_right_imgbutn_default_scan).setVisibility(View.GONE);
		
		hideScanNotiButn();
		
		iv_back.setVisibility(View.VISIBLE);
		title.setText("选择图片");
		
		if(getIntent() != null)
			chooseNum = getIntent().getIntExtra("SelectPhoto.SELECT_IMG_NUM", 4);
		
		// The adapter receives both the paths and the limit, and it holds the selection state that
		// getSelectItems later reads back.
		adapter = new ChildAdapter(this, list, chooseNum);
		mGridView.setAdapter(adapter);
		
	}
	
	@Override
	public void setListener() {

		findViewById(R.id.titlebar_right_tv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing selected the screen stays open and shows a prompt, instead of
				// returning an empty array.
				int selectdItemSize = adapter.getSelectItems().size();
				if (selectdItemSize > 0) {
					Intent it = new Intent();
					it.putExtra(EXTRA_KEY_SELECTED_PIC, getSelectedFilePath());
					setResult(RESULT_OK, it);
					finish();
				} else {
					showToast("请选择图片");
				}
				
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
	}
	
	/**
	 * Converts the adapter's selected positions into file paths by indexing list. The array
	 * follows the Set's iteration order, which need not match tap order or grid order: if the set
	 * iterates {2, 0}, the result is [list.get(2), list.get(0)].
	 */
	private String[] getSelectedFilePath() {
		Set<Integer> items = adapter.getSelectItems();
		String[] selectedFiles = new String[items.size()];
		int index = 0;
		Iterator<Integer> iter = items.iterator();
		while (iter.hasNext()) {
			int pos = (Integer) iter.next();
			selectedFiles[index] = list.get(pos);
			LogUtil.i("选中的文件是:", selectedFiles[index]);
			index++;
		}
		return selectedFiles;
	}
	
	/**
	 * Sets the cancel result before finishing, so the caller sees the same RESULT_CANCELED as with
	 * the title-bar back arrow.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}

}
