/*
 * Shows one bar's details: a header with a banner pager, name, address and an expandable
 * description, above a pull-to-refresh list of the bar's activities. The bar arrives as a
 * serialized intent extra. initView reads it, builds the list and calls getData, whose detail
 * response fills the header through setData and then starts getBarActivity. Each activity response
 * is appended to the shared datas list that BarActAdapter renders, and the server time from that
 * response decides each row's state label. Pull-to-refresh clears datas and starts again at page
 * 0, and the header's more button swaps between the short and long description views.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.BarActivityEntity;
import com.elmetia.barchat.entity.BarActivityListEntity;
import com.elmetia.barchat.entity.BarBannerEntity;
import com.elmetia.barchat.entity.BarDetailEntity;
import com.elmetia.barchat.entity.BarDetailResultEntity;
import com.elmetia.barchat.entity.BarEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.request.BarActivityRequest;
import com.elmetia.barchat.entity.request.BarDetailReqEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.ImageBarBannerFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BarDetailsShowActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Intent extra key under which the caller passes the BarEntity that initView reads; without it
	 * the screen shows a toast and finishes.
	 */
	public static final String KEY_EXTRA_BAR_ENTITY = "BarDetailsShowActivity.KEY_EXTRA_BAR_ENTITY";

	BarActAdapter adapter;

	/**
	 * Holds the header views from the separately inflated top layout; topView is the root that
	 * initView adds to the list as its header.
	 */
	class TopViewHolder {

		View topView;
		// banner
		@InjectView(R.id.bardetail_pager)
		ViewPager viewPager;
		// name
		@InjectView(R.id.bar_detail_name)
		TextView tvBarName;
		@InjectView(R.id.butn_more)
		TextView butnMore;

		@InjectView(R.id.bardetail_fl_desc)
		FrameLayout fl_Desc;
		@InjectView(R.id.bardetail_tv_prompt_long)
		TextView tv_barPromptLong;
		@InjectView(R.id.bardetail_address_tv)
		TextView barAddrInfoTv;

		@InjectView(R.id.bardetail_tv_prompt)
		TextView tv_barPrompt;

		/**
		 * Injection runs against the passed view, not the activity, so every id is looked up
		 * inside the header layout only.
		 */
		public TopViewHolder(View view) {
			ButterKnife.inject(this, view);
			this.topView = view;
		}

	}

	/**
	 * Renders datas, the same list instance the activity appends to and clears, so
	 * notifyDataSetChanged after each change is enough to update the rows.
	 */
	class BarActAdapter extends BaseAdapter {

		class ViewHolder {
			ImageView ivActImg;
			TextView tvActName;
			TextView tvActState;
			TextView tvActTime;
			View vActView;
		}

		Context context;
		List<BarActivityListEntity> datas;
		LayoutInflater mInflater;

		public BarActAdapter(Context context, List<BarActivityListEntity> datas) {
			super();
			this.context = context;
			this.datas = datas;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public BarActivityListEntity getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated, and its child views are cached in a ViewHolder stored as its tag,
			// only when there is no recycled view; recycled rows reuse that tag and skip the
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_for_bar_activity, null);
				holder.ivActImg = (ImageView) convertView.findViewById(R.id.bar_act_img);
				holder.tvActName = (TextView) convertView.findViewById(R.id.bar_act_name);
				holder.tvActState = (TextView) convertView.findViewById(R.id.bar_act_state);
				holder.tvActTime = (TextView) convertView.findViewById(R.id.bar_act_time);
				holder.vActView = convertView.findViewById(R.id.baract_all_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BarActivityListEntity item = getItem(position);

			// The description is parsed as HTML, with imgGetter loading inline images, and
			// LinkMovementMethod makes its links respond to taps.
			holder.tvActName.setMovementMethod(LinkMovementMethod.getInstance());
			String ActDesc = item.getAct_desc();
			if (TextUtils.isEmpty(ActDesc)) {
			}

			holder.tvActName.setText(Html.fromHtml(item.getAct_desc(), imgGetter, null));
			Long pubTime = item.getAct_pub_time();
			Long endTime = item.getAct_end_time();
			// The state compares against current_time from the last activity response, not the
			// device clock. If any of the three values is null, the state text is left empty.
			holder.tvActState.setText("");
			if (pubTime != null && endTime != null && currentTime != null) {
				// Example: with pubTime 100, endTime 200 and currentTime 150, the first two checks
				// fail and the row reads as started; currentTime 50 gives not started and 250
				// gives ended.
				if (currentTime < pubTime) {
					holder.tvActState.setText("未开始");
				} else if (currentTime > endTime) {
					holder.tvActState.setText("已结束");
				} else if (currentTime >= pubTime && currentTime <= endTime) {
					holder.tvActState.setText("已开始");
				} else {
					holder.tvActState.setVisibility(View.GONE);
				}
			}
			
			// Only the end time is shown, formatted as year, month, day and hour:minute; a row
			// with no end time gets empty time text.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm");
			Long time = item.getAct_end_time();
			holder.tvActTime.setText("");
			if (time != null) {
				String datetime = dateFormat.format(item.getAct_end_time());
				holder.tvActTime.setText("活动时间：" + datetime);
			}

			// The full image URL joins a fixed base with the item's image path, but it is used
			// only when that path is non-empty; otherwise the default empty image is set directly.
			String imgUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", item.getAct_img());
			if (TextUtils.isEmpty(item.getAct_img())) {
				holder.ivActImg.setImageResource(R.drawable.bg_bar_act_default_empty_img);
			} else {
				ImageLoader.getInstance().displayImage(imgUrl, holder.ivActImg, mOptions);
			}

			// The row's entity is stored as the tag so the one shared itemOnClick listener can
			// tell which activity was tapped.
			holder.vActView.setTag(item);
			holder.vActView.setOnClickListener(itemOnClick);
			return convertView;
		}

		View.OnClickListener itemOnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BarActivityListEntity item = (BarActivityListEntity) v.getTag();
				String linkUrl = item.getAct_url();

				// An activity without a link shows a toast; one with a link opens in the in-app
				// web view.
				if (TextUtils.isEmpty(linkUrl)) {
					showToast(mContext, "暂无活动");
				} else {
					UIHelper.showWebView(context, "酒吧活动", linkUrl);
				}

			}
		};

	}

	/**
	 * Feeds the banner pager one ImageBarBannerFragment per image path, so the page count follows
	 * the detail entity's image list.
	 */
	class SimplePageAdapter extends FragmentPagerAdapter {

		private List<String> bannerUrls;
		private BarDetailEntity item;

		public SimplePageAdapter(FragmentManager fm, BarDetailEntity item) {
			super(fm);
			if (bannerUrls == null || bannerUrls.isEmpty()) {
				bannerUrls = new ArrayList<String>();
				bannerUrls.add("");
			}
			this.item = item;
			// The page list is the detail entity's image list, which getData fills from the
			// numbered image fields when the response has no list.
			bannerUrls = item.getImgList();
		}

		@Override
		public Fragment getItem(int position) {
			// Each page's URL joins the image prefix of the intent's barEntity with the path at
			// this position.
			String imgUrl = StringUtils.getImgAppendUrl(barEntity.getUrl_img(), bannerUrls.get(position));
			BarBannerEntity item = new BarBannerEntity();
			item.setImgUrl(imgUrl);
			return ImageBarBannerFragment.newInstance(item);
		}

		@Override
		public int getCount() {
			// An empty image list gives a pager with no pages.
			return bannerUrls.size();
		}

	}

	private Context context;
	private BarEntity barEntity;

	@InjectView(R.id.bardetail_listview)
	JazzyListView mListView;

	private TopViewHolder topViewHolder;
	private Button btnOnlineOrder;// 在线点单

	private List<BarActivityListEntity> datas = new ArrayList<BarActivityListEntity>();
	private DisplayImageOptions mOptions;
	private LoadingDialog mDialog;
	private ImageView iv_back;
	private TextView tv_title;
	private View btnCallBar;
	/**
	 * Server time from the latest activity response; it stays null until one arrives, and while
	 * null every row's state text is blank.
	 */
	private Long currentTime;

	private SimplePageAdapter mAdapter;
	private Context mContext;
	/**
	 * Set after the first pre-draw measurement so the description heights are compared once
	 * instead of on every frame.
	 */
	private boolean isInit = false;

	private Integer pageSize = 20;
	/**
	 * Paging for activity requests: currPage is sent with each request and then replaced by the
	 * page number the server returns, when it returns one.
	 */
	private Integer currPage = 0;

	/***
	 * 支持Html文本中包含Image标签
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		// Opens the img source as a URL and decodes the stream into a drawable, bounded to its
		// intrinsic size; any failure prints the error and returns null for that image.
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			URL url;
			try {
				url = new URL(source);
				drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	@Override
	public void setView() {
		setContentView(R.layout.fragment_bar_detail_show_layout);
		ButterKnife.inject(this);
		View todView = LayoutInflater.from(this).inflate(R.layout.activity_bardetail_layout_top, null);
		topViewHolder = new TopViewHolder(todView);
	}

	@Override
	public void initView() {
		registUnreadCountBroadCast();
		mContext = getApplicationContext();
		barEntity = (BarEntity) getIntent().getSerializableExtra(KEY_EXTRA_BAR_ENTITY);

		// The screen finishes before any view is looked up, which is why setListener checks
		// barEntity first.
		if (barEntity == null) {
			ToastUtil.showShort(this, R.string.failed_get_bar_info);
			finish();
			return;
		}

		context = getApplicationContext();

		// Every activity row shares these options: one default image covers loading, an empty URI
		// and failure, and RGB_565 decoding takes two bytes per pixel.
		mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_bar_act_default_empty_img)
		// 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.bg_bar_act_default_empty_img)
		// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.bg_bar_act_default_empty_img)
		// 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)
		// 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)
		// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true)
		// 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.build();
		mDialog = new LoadingDialog(this);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText("酒吧详情");
		btnOnlineOrder = (Button) findViewById(R.id.bardetail_btn_online_order);

		btnCallBar = findViewById(R.id.bardetail_btn_call_bar);
		// The call button appears only when the bar has a phone number.
		btnCallBar.setVisibility(TextUtils.isEmpty(barEntity.getPhone_number()) ? View.GONE : View.VISIBLE);
		adapter = new BarActAdapter(context, datas);

		mListView.addHeaderView(topViewHolder.topView);
		mListView.setAdapter(adapter);
		// Load-more stays off and only pull-to-refresh is active, so the list is refilled from
		// page 0 through onRefresh.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		getData();
	}

	/**
	 * Name and address come from the intent's barEntity and the description from the fetched
	 * detail. The same HTML goes into both the short and the long text view so their heights can
	 * be compared.
	 */
	private void setData(BarDetailEntity item) {
		String addrDetail = StringUtils.getStringWithoutNull(barEntity.getAddress(), "");
		topViewHolder.barAddrInfoTv.setText(addrDetail);
		topViewHolder.tvBarName.setText(barEntity.getAbbr_name());
		topViewHolder.tv_barPrompt.setMovementMethod(LinkMovementMethod.getInstance());
		topViewHolder.tv_barPrompt.setText(Html.fromHtml(StringUtils.getStringWithoutNull(item.getInfo_content(), "").trim(), imgGetter, null));
		topViewHolder.tv_barPromptLong.setMovementMethod(LinkMovementMethod.getInstance());
		topViewHolder.tv_barPromptLong.setText(Html.fromHtml(StringUtils.getStringWithoutNull(item.getInfo_content(), "").trim(), imgGetter, null));

		// Heights exist only after layout, so the comparison waits for a pre-draw callback. The
		// listener stays registered, isInit limits it to one run, and returning true lets the
		// frame draw.
		ViewTreeObserver vto = topViewHolder.fl_Desc.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (!isInit) {
					if (mesureDescription(topViewHolder.tv_barPrompt, topViewHolder.tv_barPromptLong)) {
						topViewHolder.butnMore.setVisibility(View.VISIBLE);
					}
					isInit = true;
				}
				return true;
			}
		});

		mAdapter = new SimplePageAdapter(getSupportFragmentManager(), item);
		topViewHolder.viewPager.setAdapter(mAdapter);
	}

	/**
	 * Returns true when the long view is taller than the short one, meaning the short view cuts
	 * the text; the short view is then shown and the more button is needed. Example: heights 120
	 * and 60 show the short view and return true, while equal heights show only the long view.
	 */
	private boolean mesureDescription(TextView shortView, TextView longView) {
		boolean result = false;
		int shortHeight = shortView.getHeight();
		int longHeight = longView.getHeight();
		if (longHeight > shortHeight) {
			shortView.setVisibility(View.VISIBLE);
			longView.setVisibility(View.GONE);
			result = true;
		} else {
			shortView.setVisibility(View.GONE);
			longView.setVisibility(View.VISIBLE);
		}

		return result;
	}

	/**
	 * Tracks which description view onClick leaves visible; it starts true to match the short view
	 * that mesureDescription shows whenever the button becomes visible.
	 */
	private boolean isShowShortText = true;

	// 在“查看全部简介”和“收起”之间切换按钮文字
	private void toogleMoreButton(TextView textView) {
		String text = (String) textView.getText();
		String moreText = "查看全部简介";
		String lessText = "收起";
		// Any text other than the more label is changed to it, so the button alternates between
		// the two labels.
		if (moreText.equals(text)) {
			textView.setText(lessText);
		} else {
			textView.setText(moreText);
		}
	}

	/**
	 * Requests one page of this bar's activities (type 3, with the bar id as organ id) and appends
	 * the result to datas; callers reset or advance currPage before calling.
	 */
	private void getBarActivity() {

		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
		mListView.setPullLoadEnable(false);
		BarActivityRequest request = new BarActivityRequest();
		request.setCurrentPage(currPage);
		request.setPageSize(pageSize);
		request.setType(3);
		request.setOrgan_id(barEntity.getId().intValue());
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				System.out.println(result);
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// Both the refresh and load-more indicators are stopped whatever the outcome.
				mListView.stopLoadMore();
				mListView.stopRefresh();
				String dataString;

				NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(dataEntity)) {

					dataString = dataEntity.getDatas();
					if (dataString != null) {
						BarActivityEntity activityEntity = JSONObject.parseObject(dataString, BarActivityEntity.class);
						currentTime = (activityEntity.getCurrent_time());
						List<BarActivityListEntity> actList = activityEntity.getActivityList();

						if (activityEntity.getCurrentPage() != null) {
							currPage = activityEntity.getCurrentPage();
						}

						// An empty page adds one placeholder row that carries only the no-activity
						// description, so the list shows a message instead of nothing.
						if (actList.isEmpty() || actList.size() < 1) {

							BarActivityListEntity act = new BarActivityListEntity();
							act.setAct_desc("暂无活动");
							datas.add(act);

						} else
							datas.addAll(actList);

						mListView.setPullLoadEnable(false);
						adapter.notifyDataSetChanged();
					}
				} else {
					String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
					ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg);
					// A failed request steps the page back, undoing onLoadMore's increment, and
					// never takes it below 0.
					if (currPage > 0) {
						currPage--;
					}
				}

			}
		};
		NetRequests.requestBarActivity(context, request, resultProcessor);

	}

	@Override
	public void setListener() {
		// initView finished the screen without a bar; its views were never looked up.
		if (barEntity == null)
			return;
		iv_back.setOnClickListener(this);
		btnOnlineOrder.setOnClickListener(this);
		btnCallBar.setOnClickListener(this);

		topViewHolder.butnMore.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Fetches the bar detail. On success it fills the header and only then requests the activity
	 * list, so the two requests run one after the other.
	 */
	private void getData() {
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
		BarDetailReqEntity requestEntity = new BarDetailReqEntity();
		Integer organ_id = barEntity.getId().intValue();
		requestEntity.setOrgan_id(organ_id);

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {

				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				System.out.println(result);

				try {
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						BarDetailResultEntity barDetailResultEntity = NetResultDataEntity.parseResultObject(resultEntity,
								BarDetailResultEntity.class);
						if (barDetailResultEntity != null) {

							List<BarDetailEntity> orgDetail = barDetailResultEntity.getOrgDetail();
							if (orgDetail != null && orgDetail.size() > 0) {
								// The image and web prefixes sit on the result wrapper and are
								// copied onto the first detail entry, which is the only entry
								// used.
								String url_img = barDetailResultEntity.getUrl_img();
								String url_web = barDetailResultEntity.getUrl_web();
								BarDetailEntity barDetailEntity = orgDetail.get(0);
								if (barDetailEntity != null) {
									barDetailEntity.setUrl_img(url_img);
									barDetailEntity.setUrl_web(url_web);

									// With no image list in the response, up to six numbered image
									// paths are collected in order and empty ones are skipped. For
									// example, only images 1 and 4 set gives a two-page banner.
									if (barDetailEntity.getImgList() == null || barDetailEntity.getImgList().isEmpty()) {
										String img1 = barDetailEntity.getImage_url1();
										String img2 = barDetailEntity.getImage_url2();
										String img3 = barDetailEntity.getImage_url3();
										String img4 = barDetailEntity.getImage_url4();
										String img5 = barDetailEntity.getImage_url5();
										String img6 = barDetailEntity.getImage_url6();
										ArrayList<String> imgUrls = new ArrayList<String>();
										if (!TextUtils.isEmpty(img1)) {
											imgUrls.add(img1);
										}
										if (!TextUtils.isEmpty(img2)) {
											imgUrls.add(img2);
										}
										if (!TextUtils.isEmpty(img3)) {
											imgUrls.add(img3);
										}
										if (!TextUtils.isEmpty(img4)) {
											imgUrls.add(img4);
										}
										if (!TextUtils.isEmpty(img5)) {
											imgUrls.add(img5);
										}
										if (!TextUtils.isEmpty(img6)) {
											imgUrls.add(img6);
										}
										barDetailEntity.setImgList(imgUrls);
									}
									setData(barDetailEntity);
								}
							}
						}

						// Runs on every successful response, even when the detail was missing and
						// the header was left unfilled.
						getBarActivity();
					} else {
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg);
					}

				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}
			}

		};
		NetRequests.requestBarDetailInfo(context, requestEntity, resultProcessor);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the list that the adapter also reads.
		if (datas != null)
			datas.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();

			break;
		case R.id.bardetail_btn_online_order:
			ManageListShowActivity.startManageListShow(v.getContext(), barEntity.getId());
			break;
		case R.id.bardetail_btn_call_bar:
			String phoneNumber = barEntity.getPhone_number();

			Intent intent = new Intent();
			// ACTION_DIAL only fills the dialer with the number; the user still places the call.
			Uri uri = Uri.parse("tel:" + phoneNumber);
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(uri);
			startActivity(intent);

			break;
		case R.id.butn_more:
			// Swaps which description view is visible and updates the button label, then flips the
			// flag so the next tap reverses both.
			if (isShowShortText) {
				topViewHolder.tv_barPrompt.setVisibility(View.GONE);
				topViewHolder.tv_barPromptLong.setVisibility(View.VISIBLE);
			} else {
				topViewHolder.tv_barPrompt.setVisibility(View.VISIBLE);
				topViewHolder.tv_barPromptLong.setVisibility(View.GONE);
			}

			toogleMoreButton(topViewHolder.butnMore);

			isShowShortText = !isShowShortText;
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Clearing datas and notifying before the request empties the list at once; the response
		// then refills it starting from page 0.
		currPage = 0;
		mListView.setPullLoadEnable(false);
		datas.clear();
		adapter.notifyDataSetChanged();
		getBarActivity();

	}

	@Override
	public void onLoadMore() {
		// Advances the page before requesting; a failed response steps it back again.
		currPage++;
		getBarActivity();

	}

}
