/*
 * Shows the user's wallet transaction history as a pull-to-refresh list, filled page by page from
 * the server. initView builds the adapter over the shared datas list and asks for page 0.
 * onRefresh resets the page to 0 and onLoadMore advances it, and both go through getCashDetail.
 * The response callback replaces the list for page 0 or appends otherwise, takes the server's page
 * number, enables load-more only after a full page, and steps the page back on failure. The
 * adapter turns each action type into a label and a signed amount.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.AccountChangeEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.WalletCashReusltEntity;
import com.elmetia.barchat.entity.request.AccountChangeRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineWalletDetailListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	@InjectView(R.id.empty_hint_tv)
	View vEmptyHint;
	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	
	/**
	 * Zero-based page index sent with each request. It is changed before the request goes out and
	 * corrected by the response.
	 */
	Integer  currPage = 0;
	Integer pageSize = 20;
	/**
	 * Holds the first-page time from the latest successful response.
	 */
	Date firstPageTime;
	
	WalletDetaiAdapter mAdapter ;
	LoadingDialog mDialog;
	List<AccountChangeEntity> datas = new ArrayList<AccountChangeEntity>();
	private User mUser;
	
	public static void showWalletDetail(Context c){
		Intent intent = new Intent(c, MineWalletDetailListActivity.class);
		// NEW_TASK lets a non-Activity Context start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_mine_wallet_detail_layout);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		titleLeftButn.setVisibility(View.VISIBLE);
		tv_title.setText("收支明细");
		hideScanNotiButn();
		mDialog = new LoadingDialog(mActivity);
		mUser = User.getCachedCurrUser();
		
		// Load-more stays off until a response brings back a full page.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mAdapter = new WalletDetaiAdapter(mActivity, datas);
		mListView.setAdapter(mAdapter);
		
		getCashDetail();
	}

	@Override
	public void setListener() {
		titleLeftButn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 分页获取钱包收支明细
	 */
	private void getCashDetail() {
		AccountChangeRequest requestEntity = new AccountChangeRequest();
		requestEntity.setM_id(User.getUserMId(mUser));
		requestEntity.setPageSize(pageSize);
		requestEntity.setCurrentPage(currPage);
        requestEntity.setType(2);
		
		// Load-more is hidden while a request runs, so a second page cannot be asked for before
		// this one answers.
		mListView.setPullLoadEnable(false);

		if(firstPageTime != null && currPage > 0){
		}

		// Shows the dialog only if it is not already visible, so overlapping requests do not show
		// it twice.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				LogUtil.i(result);

				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				// Both indicators are stopped, since the same callback serves refresh and
				// load-more.
				mListView.stopLoadMore();
				mListView.stopRefresh();
				// The page is read from the request that produced this response, not from
				// currPage.
				AccountChangeRequest requestWallet = (AccountChangeRequest) requestObject;
				NetResultDataEntity resultDataEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultDataEntity)) {
					// Page 0 replaces the list, so a refresh does not stack old and new rows.
					if(requestWallet.getCurrentPage() == 0){
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					String resultStr = NetResultDataEntity
							.getDatas(resultDataEntity);
					if (!TextUtils.isEmpty(resultStr)) {
						WalletCashReusltEntity resultEntity = JSONObject.parseObject(resultStr, WalletCashReusltEntity.class);
						firstPageTime = resultEntity.getFirstPageTime();
						if(resultEntity != null && resultEntity.getChgList() != null){
							List<AccountChangeEntity> records = resultEntity.getChgList();
							datas.addAll(records);
							// With a page size of 20, 20 records turn load-more on and 7 turn it
							// off, which ends paging.
							mListView.setPullLoadEnable(records.size() >= resultEntity.getPageSize());
						}
						if(resultEntity.getCurrentPage() != null){
							// The server's page number overrides the local one when it is present.
							currPage = resultEntity.getCurrentPage();
						}
					}
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultDataEntity);
					ToastUtil.showShort(mActivity, errorMsg);
					// Undoes the step made by onLoadMore, so a failed page 2 leaves currPage at 1
					// and the same page is asked for again next time. Page 0 stays 0.
					if(currPage > 0){
						--currPage;
					}
				}

				// The empty hint shows only when the adapter has no rows, after either outcome.
				vEmptyHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE
						: View.VISIBLE);

			}
		};

		NetRequests.requestAlipayCashDetail(mActivity, requestEntity,
				resultProcessor);
	}

	@Override
	public void onRefresh() {
		currPage = 0;
		mListView.setPullLoadEnable(false);
		getCashDetail();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, and the failure branch of the callback steps it back.
		++currPage;
		getCashDetail();
	}
	
	/**
	 * Row adapter over datas. Rows are recycled through a ViewHolder kept in each view's tag.
	 */
	class WalletDetaiAdapter extends AdapterBase<AccountChangeEntity>{

		public WalletDetaiAdapter(Context c, List<AccountChangeEntity> datas2) {
			super(c, datas2);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView ==  null){
				convertView = mInflater.inflate(R.layout.listitem_for_wellet_detail_list, null);
				holder =  new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			AccountChangeEntity item = (AccountChangeEntity) getItem(position);
			
			/*
			    动作类型   Action_type
					12			提取现金至钱包
					13			初吻充值
					14			活动支付(定金)
					17			提取现金
					19			活动收入（转换至钱包）
					20			活动定金退回（转换至钱包）
					21			支付宝提现失败退回（转换至钱包）
			 */
			
			Integer type = item.getAction_type();
			
			// Types 12, 19, 20 and 21 get a plus sign before the amount, so 50.0 shows as +50.0.
			// Types 13, 14 and 17 and unknown types show the amount as returned.
			switch (type) {
			case 12:
				holder.tvIncomeType.setText("提现到钱包");
				Double walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText("+" + walletChg);
				break;
				
			case 13:
				holder.tvIncomeType.setText("初吻充值");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText(String.valueOf(walletChg));
				break;
				
			case 14:
				holder.tvIncomeType.setText("活动支付");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText(String.valueOf(walletChg));
				break;
				
			case 17:
				holder.tvIncomeType.setText("提取现金");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText(String.valueOf(walletChg));
				break;
			case 19:
				holder.tvIncomeType.setText("活动收入");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText("+" + walletChg);
				break;
			case 20:
				holder.tvIncomeType.setText("活动定金退回");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText("+" + walletChg);
				break;
			case 21:
				holder.tvIncomeType.setText("支付宝提现失败");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText("+" + walletChg);
				break;
			default:
				// An unknown type gets a blank label but still shows its amount.
				holder.tvIncomeType.setText("");
				walletChg = item.getWallet_chg();
				holder.tvIncomeAmount.setText(String.valueOf(walletChg));
				break;
			}
           
			holder.tvIncomeTime.setText(TimeUtils.between(item.getCreate_time()));
			
			return convertView;
		}
		
		class ViewHolder{
			@InjectView(R.id.wellet_income_type_tv)
			TextView tvIncomeType;
			@InjectView(R.id.wellet_income_amount_tv)
			TextView tvIncomeAmount;
			@InjectView(R.id.wellet_income_time_tv)
			TextView tvIncomeTime;
			
			public ViewHolder(View v){
				ButterKnife.inject(this, v);
			}
		}
	}
}
