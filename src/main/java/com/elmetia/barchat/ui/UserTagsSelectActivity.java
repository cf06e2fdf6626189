/*
 * Shows a fixed array of tag names in two ways: as a ListView of checkbox rows and as a flow of
 * tappable text chips. The user can pick up to six tags and submits them as their hobbies. setView
 * inflates and injects the views, and initView, which needs those fields, fills both widgets.
 * setListener wires the confirm button and the title-bar text to checkTags, which submits only the
 * chip picks held in selectedTag. The list rows keep their own picks inside TagsAdapter.
 * updateTags sends the change through NetRequests and, on success, updates the cached user before
 * opening the main screen.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.FlowViewLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择标签的界面
 */
public class UserTagsSelectActivity extends BaseActivity implements View.OnClickListener {

	/*********************************** 控件 ********************************************/
	@InjectView(R.id.titlebar_right_tv)
	TextView tvRight;
	
	@InjectView(R.id.titlebar_title)
	TextView tvTitle;
	
	@InjectView(R.id.user_tags_listview)
	ListView mListView;
	
	@InjectView(R.id.tags_flowview)
	FlowViewLayout mFlowView;
	
	@InjectView(R.id.tags_select_next_butn)
	Button butnConfirm;
	
	TagsAdapter mAdapter;
	
	/**
	 * Source for both widgets: an entry's index becomes its chip's view id and its text the chip's
	 * tag, so reordering changes chip ids. Empty entries get no chip.
	 */
	private final String[] Tagsarr = { "软妹子", "萌萌哒", "御姐", "女王", "女神", "文艺青年", "红唇", "blingbling", "气质", 
			"内涵表姐", "复古", "90后", "95后", "80后", "暖男", "型男", "大叔", "阳光", "机车", "逗比", "二缺", "吃货", "驴友", "旅行", 
			"麻辣龙虾", "颜控", "阅读", "暴走漫画", "异性恋", "求交往", "求勾搭", "求包养", "NBA", "足球", "游戏", "火影忍者", "极限运动", 
			"摄影", "懒癌", "选择综合症", "睡神", "酒仙", "完美主义", "舞蹈", "音乐", "摇滚", "美剧", "韩剧", "港风", "运动", "电影", "spa", 
			"骑行", "宠物汪", "宠物喵", "蹦极", "甜品" };
	
	/**
	 * 已经选中的标签
	 */
	private List<String> selectedTag=new ArrayList<String>();

	/*********************************** 公共方法 ****************************************/
	public static void showTags(Context mContext) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
		// the application context.
		Intent intent = new Intent(mContext, UserTagsSelectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/*********************************** 重载方法 *****************************************/
	@Override
	public void setView() {
		setContentView(R.layout.activity_tags_select);
		// Views are injected here, so initView and setListener must run after this or the view
		// fields are null.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		
		//标题设置
		tvTitle.setText("选择个人标签");
		tvRight.setText("完成");
		tvRight.setVisibility(View.VISIBLE);
		
		// 处理Tags数据
		tagsList = Arrays.asList(Tagsarr);
		mAdapter = new TagsAdapter(mActivity, tagsList);
		mListView.setAdapter(mAdapter);
		
		initTags();
	}
	
	private List<String> tagsList;
	/**
	 * 初始化数据
	 */
	private void initTags() {
		
		// One LayoutParams instance is shared by every chip; the margins are in pixels.
		LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutLp.setMargins(10, 8, 10, 8);

		// Clears earlier chips so a repeat call does not add duplicates.
		mFlowView.removeAllViews();
		for (int i = 0; i < Tagsarr.length; i++) {
			if (TextUtils.isEmpty(Tagsarr[i]))
				continue;
			
			// 添加tags
			final TextView textView = new TextView(mActivity);
			textView.setText(Tagsarr[i]);
			textView.setTextColor(Color.parseColor("#666666"));
			textView.setTextSize(13);
			textView.setBackgroundResource(R.drawable.bg_user_tags_unselect);
			textView.setId(i);
			textView.setTag(Tagsarr[i]);
			mFlowView.addView(textView, layoutLp);
			
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag text is read back from the clicked view's tag, which was set from
					// the same array entry.
					String tag=(String)v.getTag();
					
					final boolean check;
					// Toggle rule with a cap of six: a picked tag is removed, and a new one is
					// added only while fewer than six are picked. With six picked, 6<6 fails, so a
					// seventh tap shows a toast and leaves that chip unselected.
					if(selectedTag.contains(tag)){
						check=false;
						selectedTag.remove(tag);
						
					}else{
						if(selectedTag.size()<6){
							check=true;
							if(!tag.isEmpty()){
								selectedTag.add(tag);
							}
						}else{
							check=false;
							showToast("最多选择6个标签");
						}
					}
					// Style follows check: picked chips get the selected drawable and light text,
					// and others revert to grey text on the unselected drawable.
					textView.setTextColor(check? Color.parseColor("#f6f2f3"):Color.parseColor("#666666"));
					textView.setBackgroundResource(check? 
							R.drawable.bg_user_tags_selected:R.drawable.bg_user_tags_unselect);
				}
			});
			
		}
	}

	@Override
	public void setListener() {
		butnConfirm.setOnClickListener(this);
		tvRight.setOnClickListener(this);
	}
	
	
	/**
	 * 检测选择的标签,并且提交
	 */
	private void checkTags(){
		// Submits the chip picks as one comma-joined string; an empty selection only shows a
		// toast.
		if (mAdapter != null) {
			if(selectedTag.isEmpty()){
				showToast("请选择标签！");
				return;
			}
			
			if (selectedTag != null && selectedTag.size() > 0) {
				// Every tag is followed by a comma, so picks NBA and spa give "NBA,spa," with a
				// trailing comma.
				String tags = "";
				for (int i = 0, size = selectedTag.size(); i < size; i++) {
					tags += selectedTag.get(i)+",";
				}
				
				//修改个人标签
				if (!tags.isEmpty()) {
					updateTags(tags);
				}
			}
		}
	}
	
	/**
	 * 修改个人标签
	 * @param tags
	 */
	private void updateTags(final String tags){
		User tempUser = new User();
		// Identifies the user by mobile when it is non-empty, otherwise by m_id. Only one of the
		// two is set on the request object, together with the new hobbies string.
		User sysUser = User.getCachedCurrUser();
		String mobile = sysUser.getMobile();
		Long m_id = sysUser.getM_id();
		if (!TextUtils.isEmpty(mobile)) {
			tempUser.setMobile(mobile);
		} else {
			tempUser.setM_id(m_id);
		}
		tempUser.setHobbies(tags);

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				// On success the cached user gets the same tags string and is saved before
				// leaving, so the local copy matches what was sent. On failure the parsed error
				// message is toasted and the screen stays.
				if (NetResultDataEntity.isSuccess(resultEntity)) {//成功
					//更新本地用户
					User sysUser = User.getCachedCurrUser();
					sysUser.setHobbies(tags);
					User.save2Sp(mActivity, sysUser);
					
					//进入主界面
					UIHelper.showMain(mActivity, 2);
				} else {
					String errSting = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, errSting);
				}
			}
		};
		NetRequests.requestModifyUserInfo(this, tempUser, resultProcessor);
	}
	
	@Override
	public void onClick(View v) {
		// Both the bottom button and the title-bar text submit the same way.
		switch (v.getId()) {
		case R.id.tags_select_next_butn:
			checkTags();
			break;
		case R.id.titlebar_right_tv:
			checkTags();
			break;
		}
	}
	
	/**
	 * Renders each tag name as a checkbox row and keeps its own picks in TagsList, apart from
	 * selectedTag, with the same six-tag cap.
	 */
	class TagsAdapter extends AdapterBase<String>{
		
		List<String> TagsList=new ArrayList<String>();
		
		public List<String> getTags(){
			// Returns null rather than an empty list when nothing is picked.
			return TagsList.isEmpty()||TagsList.size()==0?null:TagsList;
		}

		public TagsAdapter(Context context, List<String> datas) {
			super(context, datas);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Holder reuse: a new row is inflated and injected once, and later binds read its
			// holder back from the view tag.
			if(convertView==null){
				convertView=mInflater.inflate(R.layout.listitem_user_tags_item, null);
				holder=new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			String tag=(String)getItem(position);
			holder.tvTagsName.setText(StringUtils.doNullStr(tag));
			// The checkbox takes no taps itself; the whole row handles the click. The checked
			// state is rebuilt from TagsList on every bind, so a recycled row does not keep
			// another tag's state.
			holder.cbCheckBox.setClickable(false);
			holder.cbCheckBox.setChecked(TagsList.contains(tag));
			// The row carries its tag text so the click handler knows which tag was tapped.
			holder.itemView.setTag(tag);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					final String tag=(String)view.getTag();					
					boolean check;
					if(TagsList.contains(tag)){
						check=false;
						TagsList.remove(tag);
					}else{
						if(TagsList.size()<6){
							check=true;
							if(!tag.isEmpty()){
								TagsList.add(tag);
							}
						}else{
							check=false;
							UserTagsSelectActivity.this.showToast("最多选择6个标签");
						}
					}
					// Only the checkbox shows the result; with six picked, a new row stays
					// unchecked after the toast.
					holder.cbCheckBox.setChecked(check);
				}
			});
			
			return convertView;
		}
		
		class ViewHolder {
			@InjectView(R.id.item_tags_checkbox)
			CheckBox cbCheckBox;
			
			@InjectView(R.id.item_tags_name)
			TextView tvTagsName;
			
			@InjectView(R.id.item_tags_layout)
			View itemView;
			
			public ViewHolder(View view){
				ButterKnife.inject(this, view);
			}
		}
		
	}
}
