/*
 * Two-level profession picker. The left list shows the ten categories in title, and the right list
 * shows the professions in the matching row of cities. Choosing a category rebuilds the right
 * list's adapter and click handler for that row. Choosing a profession forms "category-profession"
 * and, when the launch extra is 1, saves it to the server as the user's profile update. Otherwise
 * it returns the string to the caller under "profession" with RESULT_OK. showProfession launches
 * the picker with request code 101.
 */
package com.elmetia.barchat.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.JobNameAdapter;
import com.elmetia.barchat.adapter.JobTypeAdapter;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.MultiListView;

public class UserProfessionActivity extends BaseActivity {
	@InjectView(R.id.subListView)MultiListView subListView;
	@InjectView(R.id.listView)MultiListView mListView;
	@InjectView(R.id.titlebar_back)ImageView iv_back;
	@InjectView(R.id.titlebar_title)TextView  tv_title;
	@OnClick(R.id.titlebar_back) void back(View v) {
		finish();
	}
	private JobTypeAdapter typeAdapter;
	private JobNameAdapter nameAdapter;
	
	/**职业**/
	String cities[][] = {
			{"互联网", "IT", "通讯", "电信运营", "网络游戏"},
		 {"投资", "股票/基金", "保险", "银行", "信托/担保"},
		 {"咨询", "个体经营", "美容美发", "旅游", "酒店餐饮", 
		  "休闲娱乐", "贸易", "汽车", "房地产", "物业管理", "装修/装潢"},
		 {"建筑", "土木工程", "机械制造", "电子", "生物医药", "食品", "服装", "能源"},
		 {"航空", "铁路", "航运/船舶", "公共交通", "物流运输"}, 
		 {"媒体出版", "设计"   ,"文化传播", "广告创意", "动漫", "公关/会展", "摄影", "摄影"}, 
		 {"影视","运动体育","音乐","模特"},
		 {"医疗","法律", "教育", "政府机关", "科研", "公益"},
		 {"在校学生"},
		 {"其他职业"}};
	/**职业类别**/
	String[] title = {
			"信息技术", "金融保险", "商业服务", "工程制造", "交通运输", 
			"文化传媒", "娱乐体育", "公共事业", "在校学生", "其他职业"};
	/**
	 * A value of 1 saves the choice straight to the server; any other value, including the default
	 * 0 when the extra is absent, returns it as a result.
	 */
	private int selectType;
	public static final String EXTRA_PROFESSION_SELECT       = "EXTRA_PROFESSION_SELECT";
	public static void showProfession(final BaseActivity context, Integer type) {
		Intent intent = new Intent(context, UserProfessionActivity.class);
		intent.putExtra(EXTRA_PROFESSION_SELECT, type);
		// The caller receives the outcome in onActivityResult under request code 101.
		context.startActivityForResult(intent, 101);
	}
	@Override
	public void setView() {
		setContentView(R.layout.activity_profession);
		ButterKnife.inject(this);
	}

		/**
		 * Preselects category 0 as if it had been tapped, so the right list is filled on open. Its
		 * handler builds the same string as the one in initView, with the category fixed at 0. It
		 * must run after initView creates typeAdapter.
		 */
		private void selectDefult() {
			typeAdapter.setSelectedPosition(0);
			typeAdapter.notifyDataSetInvalidated();
			nameAdapter = new JobNameAdapter(getApplicationContext(), cities[0],0);
			subListView.setAdapter(nameAdapter);
			subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String  tit = title[0];
					if(selectType == 1){
						doModifyInfo(tit+"-"+cities[0][position]);
					}else{
						Intent data = new Intent();
						data.putExtra("profession", tit+"-"+cities[0][position]);
						setResult(RESULT_OK,data);
						finish();
					}
				}
			});
		}
	
	@Override
	public void initView() {
		selectType = getIntent().getIntExtra(EXTRA_PROFESSION_SELECT,0);
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("职业选择");
		
		typeAdapter = new JobTypeAdapter(mActivity, title);
		mListView.setAdapter(typeAdapter);
		selectDefult();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The outer position is copied because the inner handler's own position parameter
				// shadows it. Tapping category 1 and then its third item yields title[1] + "-" +
				// cities[1][2], that is "金融保险-保险".
				final int location = position;
				typeAdapter.setSelectedPosition(position);
				typeAdapter.notifyDataSetInvalidated();
				// Each category tap replaces both the adapter and the item listener, so only the
				// latest category's handler is active.
				nameAdapter = new JobNameAdapter(getApplicationContext(), cities[position], position);
				subListView.setAdapter(nameAdapter);
				subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String  tit = title[location];
						if(selectType == 1){
							doModifyInfo(tit+"-"+cities[location][position]);
						}else{
							Intent data = new Intent();
							data.putExtra("profession", tit+"-"+cities[location][position]);
							setResult(RESULT_OK,data);
							finish();
						}
					}
				});
			}
		});
		
	}
	@Override
	public void setListener() {
		
	}
	/**
	 * Sends a profession request to the given url; the callback prints the raw response.
	 */
	public void getProgession(String url){
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				System.out.println(result);
				if(NetResultDataEntity.isSuccess(resultEntity)){
					resultEntity.getDatas();
				}
			}
		};
		NetRequests.requestProfession(mActivity, resultProcessor, url);
	}

	/**
	 * Sends a partial User carrying only an identifier and the profession. The mobile number is
	 * preferred, and m_id is used when the mobile is empty. On success it updates and persists the
	 * cached current user, then finishes with RESULT_OK and no data. On failure it shows the
	 * server message and stays open, so another choice can be made.
	 */
	private void doModifyInfo(final String  profession) {
		User tempUser = new User();
		User sysUser = User.getCachedCurrUser();
		String mobile = sysUser.getMobile();
		Long m_id = sysUser.getM_id();
		if (!TextUtils.isEmpty(mobile)) {
			tempUser.setMobile(mobile);
		} else {
			tempUser.setM_id(m_id);
		}
		tempUser.setProfession(profession);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				System.out.println(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) { // 更新成功 
					User sysUser = User.getCachedCurrUser();
					sysUser.setProfession(profession);
					User.save2Sp(mActivity, User.getCachedCurrUser());
					setResult(RESULT_OK);
					finish();
				} else { // 更新失败
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.modify_failed) + " " + errorMsg);
				}
			}
		};
		NetRequests.requestModifyUserInfo(this, tempUser, resultProcessor);
	}
	
}
