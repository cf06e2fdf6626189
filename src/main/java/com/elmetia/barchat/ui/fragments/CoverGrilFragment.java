/*
 * Shows a paged, pull-to-refresh list of show entries for the cached current user, loading data
 * the first time the fragment is lazily loaded. lazyLoad, onRefresh and onLoadMore all lead into
 * getCoverGril, which moves currPage and fills the coverGrilDatas list that the adapter displays.
 * Each row loads a cover image and a round head image. Taps go to the user detail, send-rose, web
 * view and comment screens through listeners that read the row's ShowEntity from the tapped view's
 * tag.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.ShowListResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowListRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class CoverGrilFragment extends BaseLazyLoadFragment implements XListView.IXListViewListener  {

	private static String TAG = "CoverGrilFragment";

	@InjectView(R.id.fragment_listview)
	JazzyListView mListView;
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvHint;

	private CoverGrilAdapter mCoverGrilAdapter;
	/**
	 * The same list instance is passed to the adapter, and getCoverGril clears or appends to it in
	 * place before notifying the adapter.
	 */
	private List<ShowEntity> coverGrilDatas = new ArrayList<ShowEntity>();

	protected DisplayImageOptions headOptions; // 头像配置
	protected DisplayImageOptions bgOptions;
	private User mUser;
	Context context;
	
	//分页数据
	int currPage = 0;
	/**
	 * Page size sent with every request; a currPage of 0 is treated by getCoverGril as a fresh
	 * first page.
	 */
	int pageSize = 8;

	/**
	 * Set on the first request, so lazyLoad triggers only one automatic refresh; later loads come
	 * from pull gestures.
	 */
	private boolean queryCoverGril = false;
	

	public static CoverGrilFragment newInstance() {
		CoverGrilFragment coverFragment = new CoverGrilFragment();
		return coverFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate( R.layout.fragment_listview_with_empty_hint_layout, null);
		// initView uses the injected mListView and tvHint, so inject has to come first; prepared()
		// is called only after the adapter and dialog are set up.
		ButterKnife.inject(this, view);
		initView(view);
		prepared();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initView(View view) {
		mUser=User.getCachedCurrUser();
		headOptions=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ico_head_default_male) //加载时显示的图片
		.showImageForEmptyUri(R.drawable.ico_head_default_male) //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ico_head_default_male) //设置加载失败时候显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 设置图片的缩放方式
		.bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
		.displayer(new CircleBitmapDisplayer())//圆形显示
		.build();
		
		bgOptions=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default_empty_img) //加载时显示的图片
		.showImageForEmptyUri(R.drawable.bg_default_empty_img) //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.bg_default_empty_img) //设置加载失败时候显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
		.bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
		.build();
		
		// context was set in onAttach, which Android calls before onCreateView, so the adapter and
		// dialog get the attached activity.
		mCoverGrilAdapter = new CoverGrilAdapter(context,coverGrilDatas);
		mListView.setAdapter(mCoverGrilAdapter);
		mListView.setXListViewListener(this);
		// Load-more stays off until a response shows a full page; pull-to-refresh stays on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		
		mDialog=new LoadingDialog(context);
		tvHint.setText("暂无范儿信息~");
		tvHint.setVisibility(View.GONE);

	}
	
	/**
	 * 获取女神范儿
	 */
	private void getCoverGril(){
		// Marks that a query has started so lazyLoad won't refresh again, and disables load-more
		// so it can't fire again while this request is pending.
		queryCoverGril=true;
		mDialog.show();
		mListView.setPullLoadEnable(false);
		
		final ShowListRequestEntity requestShowEntity=new ShowListRequestEntity();
		requestShowEntity.setPageSize(pageSize);
		requestShowEntity.setCurrentPage(currPage);
		// The page is captured now because the callback may overwrite currPage with the server's
		// value; this copy decides whether the response replaces or extends the list.
		final int requestPage = currPage;
		requestShowEntity.setQuery_user_id(mUser.getM_id());
		
		IConnResult	resultProcessor=new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {

				//关闭对话框
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				//停止刷新和加载
				mListView.stopLoadMore();
				// Both pull indicators are stopped before parsing, so they end even if parsing
				// throws.
				mListView.stopRefresh();
				System.out.println("女神范儿"+result);
				try {
					//json数据解析
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						
						//成功获取数据
						String showData = NetResultDataEntity.getDatas(resultEntity);
						
						if (showData != null) {
							ShowListResultEntity showListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
							//获取show列表
							ArrayList<ShowEntity> showList=showListResultEntity.getOrgShowList();
							String url_img=showListResultEntity.getUrl_img();
							String url_web=showListResultEntity.getUrl_web();
							
							// List-level image and web base URLs are copied onto each entry,
							// because getView builds row image URLs from the entry's own url_web.
							for (ShowEntity showEntity : showList) {
								showEntity.setUrl_img(url_img);
								showEntity.setUrl_web(url_web);
								showEntity.getImgOrgList();
							}
							
							// When the server reports a current page, it replaces the local
							// counter, so the next load-more increments from the server's value.
							if(showListResultEntity.getCurrentPage()!=null){
								currPage=showListResultEntity.getCurrentPage();
							}

							// A response for page 0 (refresh) replaces the list; any other page
							// appends. For example, after a refresh shows 8 entries, page 1's
							// entries are added after them.
							if(requestPage==0){
								coverGrilDatas.clear();
							}
							coverGrilDatas.addAll(showList);
							
							// Load-more is re-enabled only when the page came back full. With a
							// server page size of 8, 8 entries enable it, while 5 entries mean the
							// end was reached and keep it off.
							mListView.setPullLoadEnable(((showList.size())>=showListResultEntity.getPageSize())); 
							mCoverGrilAdapter.notifyDataSetChanged();
							mListView.invalidate();
						}
					} else {
						//数据拉取失败
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);

						ToastUtil.showShort(context, context.getString(R.string.query_failed)+ " " + errorMsg);

						// A failed load-more undoes onLoadMore's increment so the same page is
						// retried: if page 3 fails, currPage goes back to 2 and load-more is
						// re-enabled, so the next pull requests 3 again.
						if (currPage > 0) {
							currPage--;
							mListView.setPullLoadEnable(true);
						}
					}
				} catch (Exception e) {
					//数据拉取失败
					ToastUtil.showShort(context, R.string.query_failed);
				}
				// Runs after success, failure or a parse error, and shows the empty hint whenever
				// the adapter holds no rows.
				if(tvHint!=null)
					tvHint.setVisibility(mCoverGrilAdapter.getCount() > 0 ? View.GONE:View.VISIBLE);
			}};

		NetRequests.requestCoverGirl(context, requestShowEntity, resultProcessor);	
	
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "onResume");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context=activity;
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the response clear the list before adding the results.
		currPage=0;
		getCoverGril();
	}

	@Override
	public void onLoadMore() {
		//记录加载的页数
		currPage++;
		getCoverGril();
	}

	@Override
	public void onDestroy() {
		if(coverGrilDatas!=null){
			coverGrilDatas.clear();
		}
		super.onDestroy();
	}

	@Override
	protected void lazyLoad() {
		// Only the first lazy load starts a refresh; once queryCoverGril is set, later lazy loads
		// do not reload.
		if(!queryCoverGril)
			onRefresh();
	}

	/**
	 * 女神范儿的listAdapter
	 */
	class CoverGrilAdapter extends AdapterBase<ShowEntity>{
		
		public CoverGrilAdapter(Context context, List<ShowEntity> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled: a new row inflates the layout and binds a ViewHolder stored in
			// the view's tag, and a reused row takes its holder back from the tag.
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.listitem_for_cover_gril_list, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			ShowEntity item = (ShowEntity) getItem(position);
			
			item.getPublish_name();
			String publish_head = item.getPublish_icon();
			ArrayList<String> imageOrg = item.getImgOrgList();
			// Only the first original image is shown as the cover; an empty image list gives an
			// empty path rather than failing on get(0).
			String imageOrgPath = (imageOrg.isEmpty()?"":imageOrg.get(0));
			String url_web = item.getUrl_web();

			String headUrl = StringUtils.getImgAppendUrl(url_web, publish_head);
			String Url_CoverGril=StringUtils.getImgAppendUrl(url_web, imageOrgPath);
			
			//网络加载图片
			ImageLoader.getInstance().displayImage(Url_CoverGril, viewHolder.ivCoverGrilBg, bgOptions);
			ImageLoader.getInstance().displayImage(headUrl, viewHolder.ivCoverGrilHead, headOptions);
			
			// Each clickable view carries the row's ShowEntity as its tag, so the shared listeners
			// below know which entry was tapped; tags are set again on every bind because views
			// are recycled.
			viewHolder.ivCoverGrilBg.setTag(item);
			viewHolder.ivCoverGrilBg.setOnClickListener(CoverGrilClick);
			viewHolder.butnComment.setTag(item);
			viewHolder.butnComment.setOnClickListener(CommentClick);
			viewHolder.butnSendRose.setTag(item);
			viewHolder.butnSendRose.setOnClickListener(sendRoseClick);
			viewHolder.ivCoverGrilHead.setTag(item);
			viewHolder.ivCoverGrilHead.setOnClickListener(onGrilHeadClick);
			return convertView;
		}
		class ViewHolder{
			@InjectView(R.id.ll_cover_gril_menu_view) View llMenuView;
			@InjectView(R.id.iv_item_cover_gril_img) ImageView ivCoverGrilBg;
			@InjectView(R.id.butn_cover_gril_more) ImageButton butnMore;
			@InjectView(R.id.butn_cover_gril_comment) ImageButton butnComment;
			@InjectView(R.id.butn_cover_gril_sendmsg) ImageButton butnSendRose;
			@InjectView(R.id.iv_item_cover_gril_head) ImageView ivCoverGrilHead;
			
			/**
			 * The menu's open state lives in the holder, so it follows the recycled row view, not
			 * the ShowEntity shown in it.
			 */
			boolean fristClick=true;
			
			public ViewHolder(View view) {
				ButterKnife.inject(this,view);
			}
			
			@OnClick(R.id.butn_cover_gril_more) void MenuView(View view){
				if(fristClick){
					llMenuView.setVisibility(View.VISIBLE);
					YoYo.with(Techniques.SlideInRight).duration(400).playOn(llMenuView);
					butnMore.setImageResource(R.drawable.ic_cover_gril_pack);
					fristClick=false;
				}else{
					YoYo.with(Techniques.SlideInLeft).duration(400).playOn(llMenuView);
					llMenuView.setVisibility(View.GONE);
					butnMore.setImageResource(R.drawable.ic_cover_gril_comment_more);
					fristClick=true;
				}
			}
		}
		
		/**
		 * 点击头像，查看用户详情
		 */
		 View.OnClickListener onGrilHeadClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowEntity showEntity=(ShowEntity) v.getTag();
				if(showEntity!=null){	
					Long user_id=showEntity.getUser_id();
					//跳转到用户信息页面
					UserDetailActivity.startUserShowActivity(context, user_id);
				}	
			}
		};
		
		/**
		 * 发送鲜花
		 */
		View.OnClickListener sendRoseClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowEntity showEntity=(ShowEntity) v.getTag();
				if(showEntity!=null){	
					Long receive_id = showEntity.getUser_id();
					SendRoseAcivity.startSendRose(context, receive_id, true);
				}	
			}
		};
		
		//查看女神范儿
		View.OnClickListener CoverGrilClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowEntity showEntity=(ShowEntity) v.getTag();
				if(showEntity!=null){	
					Long diz_id=showEntity.getId();
					Long m_id=showEntity.getUser_id();
					
					// The web page link is built from the entry's id followed by its author's user
					// id.
					String linkUrl="http://www.server.example:8088/app-service/api/processCovergirl/"+diz_id+"/"+m_id+".do";
					
					UIHelper.showWebView(context, "女神范儿", linkUrl);
				}	
			}
		};
		
		//评论
		View.OnClickListener CommentClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowEntity showEntity=(ShowEntity) v.getTag();
				if(showEntity!=null){
					// The entry is stored in ShowListFragment's static selectedShowEntity before
					// the comment screen is started, so it is already set when that screen opens.
					ShowListFragment.selectedShowEntity = showEntity; 
					ShowCommentAcivity.startShowComment(context, 1);	
				}	
			}
		};
	}
}
