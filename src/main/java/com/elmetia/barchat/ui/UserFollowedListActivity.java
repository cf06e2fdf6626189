package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：用户关注列表
 */
public class UserFollowedListActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.lv_user_followed)
	JazzyListView mListView;
	@InjectView(R.id.titlebar_back)
	View ivBack;
	FollowedAdapter mAdapter;
	int currPage = 0;
	int pageSize = 20;

	LoadingDialog mDialog;
	ArrayList<User> datas = new ArrayList<User>();

	public static void showFollowed(Context context) {
		Intent intent = new Intent(context, UserFollowedListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_user_followed_list);
		ButterKnife.inject(this);

	}

	@Override
	public void initView() {
		mDialog = new LoadingDialog(mActivity);

		ivBack.setVisibility(View.VISIBLE);

		tv_title.setText("我的关注");

		mAdapter = new FollowedAdapter(mActivity, datas);
		mListView.setAdapter(mAdapter);

		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);

		getFollowed();

	}

	@Override
	public void setListener() {
		ivBack.setOnClickListener(this);
	}

	private void getFollowed() {
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}

		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity.setRelation_type(12);
		requestEntity.setUser_master_id(User.getCachedCurrUser().getM_id());
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				if (mDialog != null && mDialog.isShowing()) {
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				mListView.stopLoadMore();
				mListView.stopRefresh();

				System.out.println(result);
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);

				if (NetResultDataEntity.isSuccess(resultEntity)) {
					try {
						UserResultEntity resultObject = (UserResultEntity) NetResultDataEntity
								.parseResultObject(resultEntity,
										UserResultEntity.class);
						List<User> users = resultObject.getMemberList();
						if (users != null) {
							Long uM_id = User.getUserMId(User
									.getCachedCurrUser());

							for (User user : users) {
								if (user.getM_id().longValue() == uM_id.longValue())
									continue;
								if (user.getM_id() > 1) {
									datas.add(user);
								}
							}

							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();

					}
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, errorMsg);
				}
			}
		};

		NetRequests.requestUserRelationInfo(mActivity, requestEntity,
				resultProcessor);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	class FollowedAdapter extends AdapterBase<User> {
		public FollowedAdapter(Context context, List<User> datas) {
			super(context, datas);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.listitem_for_user_list, parent, false);
			User item = getItem(position);
			((TextView) convertView.findViewById(R.id.conversation_type_name)).setText(User.getUserName(item));
			ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(item), (ImageView) convertView.findViewById(R.id.conv_item_img),
					User.isFemale(item) ? femaleCicleOptions : maleCicleOptions);
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back: // back
			finish();
			break;
		}

	}

}
