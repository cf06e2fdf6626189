/*
 * Invitation search screen: it shows a flow of keyword buttons built from a server-supplied list,
 * and either a keyboard search or a keyword tap hides that flow, shows the result list and
 * requests a page of matches. The text watcher and the keyword buttons both write the shared
 * keyWords query, and currPage, firstPageTime and the adapter-backed datas list carry paging state
 * between requests and responses. setView injects the view fields, so it has to run before
 * initView and setListener use them. Pull-to-refresh resets the search to page 0, load-more
 * advances the page, and the single response handler either replaces the list or appends to it
 * depending on the page that was requested.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.InvitationListResultEntity;
import com.elmetia.barchat.entity.KeyWords;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.InvitationListRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.FlowViewLayout;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动搜索界面
 *
 */
public class InvitationSearchActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	@InjectView(R.id.invitation_listview)
	JazzyListView mListView;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.empty_hint_tv)
	View vEmptyHint;
	@InjectView(R.id.titlebar_back)
	View iv_back;
	@InjectView(R.id.actv_search_input)
	EditText etSearchInput;
	@InjectView(R.id.invitation_flowview)
	FlowViewLayout mFlowViewLayout;
	@InjectView(R.id.iv_search_delete_butn)
	ImageButton butnSearchDelete;

	Context mContext;
	SearchAdapter mAdapter;
	LoadingDialog mDialog;
	/**
	 * Overwritten by the server's keyword list in requestWords before initKeyWords builds any
	 * buttons from it.
	 */
	String[] Wordarrs = { "聚会", "Club", "Bar", "Pub", "KTV", "主题趴","圣诞节" };
	List<InvitationEntity> datas = new ArrayList<InvitationEntity>();
	/**
	 * Zero-based page index; page 0 means a fresh search that shows the loading dialog and, on
	 * success, clears the list.
	 */
	Integer currPage = 0;
	Integer pageSize = 20;
	/**
	 * Sent only with requests for pages after the first, and refreshed from every successful
	 * response that carries data.
	 */
	Date firstPageTime; // 首页时间

	/**
	 * Holds the last non-empty typed text or the tapped keyword; clearing the input does not reset
	 * it, because onTextChanged assigns it only for non-empty text.
	 */
	private String keyWords;

	public void setView() {
		setContentView(R.layout.activity_invitation_search_layout);
		ButterKnife.inject(this);
	}

	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("搜索");
		vEmptyHint.setVisibility(View.GONE);
		// The application context is handed to the adapter and is also used to open the comment
		// screen from a row click.
		mContext = this.getApplicationContext();
		butnSearchDelete.setVisibility(View.GONE);
		// Paging and pull-to-refresh stay off until a successful search response turns them on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);
		mAdapter = new SearchAdapter(mContext, datas);
		mListView.setAdapter(mAdapter);
		mDialog = new LoadingDialog(this);
		etSearchInput
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the keyboard's search action starts a search; other actions return
						// false and get the default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) etSearchInput
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									mActivity.getCurrentFocus()
											.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							mFlowViewLayout.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							// A keyboard search always restarts at page 0, so a successful
							// response replaces the current results.
							currPage = 0;
							getSearchAct();
							return true;
						}
						return false;
					}
				});
		etSearchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The delete button is visible only while the field has text.
				if (!TextUtils.isEmpty(s)) {
					butnSearchDelete.setVisibility(View.VISIBLE);
					keyWords = s.toString();
				} else {
					butnSearchDelete.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		requestWords();
	}

	// 请求搜索词
	private void requestWords() {
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println(result);
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				try {
					// Buttons are built only for a successful response with a non-empty keyword
					// array; otherwise the flow layout is left unchanged.
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						KeyWords words = JSONObject.parseObject(result,
								KeyWords.class);
						if (words.getDatas() != null
								&& words.getDatas().length > 0) { // 请求到数据
							Wordarrs = words.getDatas();
							initKeyWords();
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, errorMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		NetRequests.requestSearchWords(mActivity, resultProcessor);
	}

	// 填充关键字
	private void initKeyWords() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Sizes are given in dp and converted to pixels for the screen: 15dp horizontal padding, a
		// 5dp margin on every side and a fixed 40dp height.
		int paddingX = ScreenUtils.dip2px(mActivity, 15f);
		int marginLR = ScreenUtils.dip2px(mActivity, 5f);
		params.setMargins(marginLR, marginLR, marginLR, marginLR);
		int height = ScreenUtils.dip2px(mActivity, 40f);
		params.height = height;
		// Null or empty keywords are skipped, so no blank buttons appear.
		for (int i = 0; i < Wordarrs.length; i++) {
			if (TextUtils.isEmpty(Wordarrs[i])) {
				continue;
			}
			Button but = new Button(mActivity);
			but.setText(Wordarrs[i]);
			but.setTextColor(Color.parseColor("#282828"));
			but.setTextSize(14);
			but.setPadding(paddingX, 0, paddingX, 0);
			but.setBackgroundResource(R.drawable.bg_bar_search_input);
			mFlowViewLayout.addView(but, params);
			// The keyword is stored in the tag so the click handler reads it from the view itself.
			but.setTag(Wordarrs[i]);
			but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyWords = (String) v.getTag();
					mFlowViewLayout.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					// Setting the text fires onTextChanged, which shows the delete button; the
					// selection then moves the cursor to the end of the keyword.
					etSearchInput.setText(StringUtils.doNullStr(keyWords));
					etSearchInput.setSelection(keyWords.length());
					getSearchAct();
				}
			});
		}
	}

	private void getSearchAct() {
		// The dialog appears only for page 0; later pages rely on the list's load-more footer
		// instead.
		if (mDialog != null && !mDialog.isShowing() && currPage == 0)
			mDialog.show();
		// Load-more stays off while this request is in flight; the response handler re-enables it
		// when more pages may exist or a later page failed.
		mListView.setPullLoadEnable(false);

		InvitationListRequest requestEntity = new InvitationListRequest();
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setQuery_type(5);
		requestEntity.setQuery_user_id(User.getUserMId(User.getCachedCurrUser()));
		// Latitude, longitude and city are sent only when a location has been stored.
		if (Appdatas.location != null) {
			BDLocation bl = Appdatas.location;
			requestEntity.setLat(bl.getLatitude());
			requestEntity.setLon(bl.getLongitude());
			requestEntity.setCity_name(bl.getCity());
		}
		if (firstPageTime != null && currPage != 0)
			requestEntity.setFirstPageTime(firstPageTime);
		requestEntity.setKey_words(keyWords);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();
				LogUtil.e(result);
				mListView.stopLoadMore();
				// Both list indicators stop whatever the outcome, so a failed request does not
				// leave a spinner running.
				mListView.stopRefresh();

				// The page is read from the request this response belongs to. For example, a
				// successful page 0 response clears the list even if currPage has changed since.
				InvitationListRequest requestAct = (InvitationListRequest) requestObject;
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					if (requestAct.getCurrentPage() == 0) {
						datas.clear();
						mAdapter.notifyDataSetChanged();
					}
					String data = resultEntity.getDatas();
					if (data != null) {
						InvitationListResultEntity AvtListEntity = JSONObject
								.parseObject(data,
										InvitationListResultEntity.class);
						// This time is copied onto every item added from this response as well as
						// stored for the next page request.
						firstPageTime = AvtListEntity.getCurrent_time();
						ArrayList<InvitationEntity> activityList = AvtListEntity
								.getActivityList();
						if (activityList != null) {
							for (InvitationEntity invitationEntity : activityList) {
								invitationEntity
										.setFirstpagetime(firstPageTime);
								datas.add(invitationEntity);
							}
							mAdapter.notifyDataSetChanged();
							// More pages are assumed only when a full page arrived; for example,
							// with a page size of 20, 20 results enable load-more, while 12
							// results disable it.
							mListView
									.setPullLoadEnable(activityList.size() >= AvtListEntity
											.getPageSize());
						}
						mListView.setPullRefreshEnable(true);
					}
				} else {
					String error = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, error);
					// A failed page is stepped back, so the next load-more asks for the same page
					// again; for example, if page 2 fails, currPage returns to 1 and the next
					// onLoadMore requests 2.
					if (currPage > 0)
						currPage--;
					if (requestAct.getCurrentPage() > 0)
						mListView.setPullLoadEnable(true);
				}
				// Evaluated after both the success and the failure paths, so an empty result or a
				// failed first search shows the hint.
				vEmptyHint
						.setVisibility(mAdapter.getCount() > 0 ? View.GONE
								: View.VISIBLE);
			}
		};
		NetRequests.requestActList(mActivity, requestEntity, resultProcessor);
	}

	public void setListener() {
		iv_back.setOnClickListener(this);
		butnSearchDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.iv_search_delete_butn:
			// Clearing the text hides the delete button through the text watcher, but keyWords
			// keeps its last value.
			etSearchInput.setText("");
			etSearchInput.setHint("搜索你想去的活动");
			break;
		default:
			break;
		}
	}

	class Words {
		String[] datas;

		public String[] getDatas() {
			return datas;
		}

		public void setDatas(String[] datas) {
			this.datas = datas;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts from page 0, so the response clears the list and the dialog is shown.
		currPage = 0;
		getSearchAct();
	}

	@Override
	public void onLoadMore() {
		// Advances before requesting; a failed response steps currPage back.
		currPage++;
		getSearchAct();
	}

	class SearchAdapter extends AdapterBase<InvitationEntity> {
		public SearchAdapter(Context context, List<InvitationEntity> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows reuse the holder stored in their tag, so rows are inflated and bound
			// only once.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.listitem_for_invitation_search_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InvitationEntity item = (InvitationEntity) getItem(position);
			ArrayList<String> actimgList = item.getActImgList();
			String act_img = null;
			// Only the first image in the list is used for the row background.
			if (!actimgList.isEmpty())
				act_img = actimgList.get(0);
			final String IMAGEURL = "http://203.0.113.10:8088/app/";
			if (!TextUtils.isEmpty(act_img)) {
				String[] sysImgUrl = NetRequestUrl.sysImgUrl;
				// The values "1" through "5" select a built-in image from sysImgUrl at indices 0
				// to 4 (for example "3" shows sysImgUrl[2]); any other value, including an empty
				// one, is appended to the image base URL by StringUtils.getImgAppendUrl.
				if (act_img.equals("1"))
					ImageLoader.getInstance().displayImage(sysImgUrl[0],
							holder.ivInvitationBg, options);
				else if (act_img.equals("2"))
					ImageLoader.getInstance().displayImage(sysImgUrl[1],
							holder.ivInvitationBg, options);
				else if (act_img.equals("3"))
					ImageLoader.getInstance().displayImage(sysImgUrl[2],
							holder.ivInvitationBg, options);
				else if (act_img.equals("4"))
					ImageLoader.getInstance().displayImage(sysImgUrl[3],
							holder.ivInvitationBg, options);
				else if (act_img.equals("5"))
					ImageLoader.getInstance().displayImage(sysImgUrl[4],
							holder.ivInvitationBg, options);
				else
					ImageLoader
							.getInstance()
							.displayImage(
									StringUtils.getImgAppendUrl(IMAGEURL,
											act_img), holder.ivInvitationBg,
									options);
			} else
				ImageLoader.getInstance().displayImage(
						StringUtils.getImgAppendUrl(IMAGEURL, act_img),
						holder.ivInvitationBg, options);
			holder.tvTitle.setText(item.getInfo_title());
			Date start = item.getAct_pub_time();
			Date end = item.getAct_end_time();
			holder.tvTime.setText(TimeUtils.convertStartEndTime(start, end));
			holder.tvAddress.setText(item.getAddress());
			holder.tvPublishName.setText(item.getUsername());
			// A missing amount is shown as 0 unless the item counts as free; for example, an
			// amount of 25.0 becomes "25.0元/人".
			Double Act_Amonut = item.getAct_amount();
			boolean isFree = InvitationEntity.isFree(item);
			if (Act_Amonut == null)
				Act_Amonut = 0d;
			holder.tvPrice
					.setText(isFree ? "免费" : String.valueOf(Act_Amonut)
							+ "元/人");
			// The row's item goes into the tag so the single shared contentClick listener can tell
			// which row was tapped.
			holder.contentView.setTag(item);
			holder.contentView.setOnClickListener(contentClick);
			return convertView;
		}

		/**
		 * Hands the tapped item to the comment screen through the static
		 * InvitationListFragment.selectedActEntity field before starting it, so the field must be
		 * set first.
		 */
		View.OnClickListener contentClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InvitationEntity item = (InvitationEntity) v.getTag();
				// 将item传递到评论页去
				InvitationListFragment.selectedActEntity = item;
				InvitationDetailCommentAcivity.startComment(mContext);
			}
		};

		/**
		 * Holds one row's views; its constructor binds them through the generated ViewHolder
		 * injector.
		 */
		class ViewHolder {
			@InjectView(R.id.invitation_search_bgimg_iv)
			ImageView ivInvitationBg;
			@InjectView(R.id.invitation_search_title_tv)
			TextView tvTitle;
			@InjectView(R.id.invitation_search_time_tv)
			TextView tvTime;
			@InjectView(R.id.invitation_search_address_tv)
			TextView tvAddress;
			@InjectView(R.id.invitation_search_publish_name_tv)
			TextView tvPublishName;
			@InjectView(R.id.invitation_search_price_tv)
			TextView tvPrice;
			@InjectView(R.id.invitation_search_auth_tv)
			TextView tvAuthState;
			@InjectView(R.id.invitation_search_type_tv)
			TextView tvType;
			@InjectView(R.id.contentView)
			View contentView;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

}
