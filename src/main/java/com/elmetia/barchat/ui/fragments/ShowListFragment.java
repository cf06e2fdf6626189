/*
 * Shows a pull-to-refresh list of shows (diz type 2), fetched page by page, with praise, comment
 * and chat actions on each row. onCreateView injects the views and calls initView, which builds
 * the adapter over the static localeShowDatas list and starts onRefresh. onRefresh and onLoadMore
 * set currLocalePage and call getLocaleData, whose callback clears the list on page 0, appends the
 * parsed rows and enables load-more only when a full page came back. Row taps go through the
 * adapter's shared listeners to onPraise, the chat screen or the comment screen. A receiver
 * registered in onAttach refreshes on a matching broadcast, and onDestroy clears the shared list
 * and unregisters it.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.PhotoListAdapter;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.ShowListResultEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowListRequestEntity;
import com.elmetia.barchat.entity.request.ShowPraiseEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 秀
 * <p/>
 * Use the {@link ShowListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShowListFragment extends BaseLazyLoadFragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    private String TAG = ShowListFragment.class.getSimpleName();
    @InjectView(R.id.fragment_listview)
    JazzyListView mListView;
    private ShowListAdapter mLocaleAdapter;
    /**
     * Static, so the rows are shared by every instance of this fragment and outlive any one of
     * them. The adapter is built over this list, and onDestroy empties it.
     */
    public static List<ShowEntity> localeShowDatas = new ArrayList<>();
    /**
     * True when the last reply filled a whole page, and it is passed to setPullLoadEnable.
     */
    private boolean localeLoadEnable = false;
    /**
     * Page sent in the next request, where 0 means a refresh. onLoadMore increments it before the
     * request, a failed reply steps it back, and a successful reply may overwrite it with the page
     * the server reports.
     */
    private int currLocalePage = 0;
    private int currPage = 0;
    private int pageSize = 20;

    /**
     * Static hand-off slot: the comment click stores the tapped show here just before starting
     * ShowCommentAcivity with nothing but a context.
     */
    public static ShowEntity selectedShowEntity;
    @InjectView(R.id.fragmen_empty_hint_tv)
    TextView tvHintNoData;
    /**
     * Cached current user read in initView. Its id is sent as query_user_id and as the praising
     * user, and it is compared with show owners for the chat and praise checks.
     */
    private static User user;

    private final int TYPE_LOCALE_SHOW = 2;
    /**
     * Starts as TYPE_LOCALE_SHOW and nothing in this class changes it, so the dizType checks in
     * the list callback hold.
     */
    private int dizType = TYPE_LOCALE_SHOW;
    private boolean queryDataFormWeb = false;
    /**
     * Action name for the receiver's filter. The receiver also uses this same string as the key of
     * the int extra it reads from TOPIC.unreaddot intents.
     */
    public static String ACTION_SHOWLIST_NEW_POST = "ACTION_SHOWLIST_POST.key";
    /**
     * Built in initView and used only for single-picture rows, which show one placeholder for
     * loading, an empty URI and a failure.
     */
    private DisplayImageOptions bgOptions;
    /**
     * Single-picture URL built in getView. It lives on the fragment, so each row that is bound
     * overwrites it.
     */
    String imgUrl1;
    /**
     * mPraiseAnim plays on the centre image after a praise, and the left and right animations play
     * on the side images after a cancel. Listeners on the centre and left animations hide all
     * three images when they end.
     */
    private Animation mPraiseAnim, mPraiseLeft, mPraiseRight;
    @InjectView(R.id.show_praise)
    ImageView mPraiseimg;
    @InjectView(R.id.show_praise_left)
    ImageView mPraiseLeftimg;
    @InjectView(R.id.show_praise_right)
    ImageView mPraiseRightimg;
    /**
     * Set by onPraise before its request and read in the reply. It is true when either id is
     * missing or the show belongs to the current user.
     */
    boolean isCurrentUser = false;
    /**
     * Written by getView for every row it binds and by the praise click with the tapped row.
     */
    Integer position;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ShowListFragment.
     */
    public static ShowListFragment newInstance() {
        ShowListFragment barFragment = new ShowListFragment();
        return barFragment;
    }

    public ShowListFragment() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the XML root are not resolved
        // against a container.
        View v = inflater.inflate(R.layout.fragment_for_showlist_layout, null);
        // Injection has to come before initView, which uses mListView and tvHintNoData right away.
        ButterKnife.inject(this, v);
        initView(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // Rows are rebuilt from the current entity fields, so changes made to the shared entries
        // while the fragment was paused show up.
        if (mLocaleAdapter != null) {
            mLocaleAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View v) {
        // Every request and click handler reads this user's id, so it has to be set before the
        // onRefresh call at the end of this method.
        user = User.getCachedCurrUser();
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, and the result is
        // cached in memory and on disk.
        bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mDialog = new LoadingDialog(getActivity());
        // Cancelable, so the back key can dismiss the spinner shown for the first page.
        mDialog.setCancelable(true);

        // activity is the field stored in onAttach, which runs before onCreateView.
        mLocaleAdapter = new ShowListAdapter(activity, localeShowDatas, R.drawable.bg_default_empty_img);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        // Load-more stays off until a reply shows a full page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setAdapter(mLocaleAdapter);
        mListView.setPullRefreshEnable(true);
        mPraiseAnim = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
        mPraiseLeft = AnimationUtils.loadAnimation(activity, R.anim.left_praise);
        mPraiseRight = AnimationUtils.loadAnimation(activity, R.anim.right_praise);
        // Only the left and centre animations get the hiding listener. The right image is hidden
        // when the left animation, which starts together with it, ends.
        mPraiseLeft.setAnimationListener(new animListener());
        mPraiseAnim.setAnimationListener(new animListener());
        tvHintNoData.setVisibility(View.GONE);
        // Page 0 is requested as soon as the view is built, since lazyLoad is empty.
        onRefresh();
    }

    // 获取本地秀的搜索结果
    private void getLocaleData() {
        // Load-more is switched off for the length of the request, so a second load-more cannot
        // start until the reply re-enables it.
        queryDataFormWeb = true;
        mListView.setPullLoadEnable(false);
        // Only the first page shows the blocking dialog. Later pages show none.
        if (currLocalePage == 0) {
            mDialog.show();
        }

        ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
        // Asks for 8 rows per page. Whether more pages exist is judged against the page size the
        // reply returns, not against the pageSize field.
        requestShowEntity.setPageSize(8);
        requestShowEntity.setCurrentPage(currLocalePage);
        requestShowEntity.setQuery_user_id(user.getM_id());
        requestShowEntity.setDiz_type(2);

        // The request object comes back with the reply, so the handler knows which page it belongs
        // to even if currLocalePage has changed since.
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                ShowListRequestEntity requestEntity = (ShowListRequestEntity) requestObject;

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // onDestroy resets mListView to null, and the fragment may have lost its host by
                // the time the reply arrives. In either case the handler stops after dismissing
                // the dialog.
                if (mListView == null || activity == null) {
                    return;
                }

                if (dizType == TYPE_LOCALE_SHOW) {
                    mListView.stopLoadMore();
                    mListView.stopRefresh();
                }

                System.out.println("show帖子" + result);

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        // Decided by the page the request carried, not by the current counter. A
                        // failed page 0 keeps the rows already shown.
                        if (requestEntity.getCurrentPage() == 0) {
                            localeShowDatas.clear();
                            mLocaleAdapter.notifyDataSetChanged();
                        }
                        // When the data part is null, no rows are added and load-more stays off,
                        // but the empty hint below is still updated.
                        String showData = NetResultDataEntity.getDatas(resultEntity);

                        if (showData != null) {
                            ShowListResultEntity showListResultEntity = JSONObject.parseObject(showData,
                                    ShowListResultEntity.class);
                            List<ShowEntity> showList = null;

                            // 加属性 头像根路径和秀图片根路径
                            showList = showListResultEntity.getOrgShowList();
                            String url_img = showListResultEntity.getUrl_img();
                            String url_web = showListResultEntity.getUrl_web();
                            // Each show gets the reply's root URLs, which getView joins to its
                            // avatar and picture names. getImgOrgList is called on each show
                            // before the show is added.
                            for (ShowEntity showEntity : showList) {
                                showEntity.setUrl_img(url_img);
                                showEntity.setUrl_web(url_web);
                                showEntity.getImgOrgList();
                            }

                            // When present, the server's page number replaces the local counter,
                            // and the next onLoadMore continues from it.
                            if (showListResultEntity.getCurrentPage() != null) {
                                currLocalePage = showListResultEntity.getCurrentPage();
                            }
                            localeShowDatas.addAll(showList);
                            // Example: 8 rows against a returned page size of 8 enables load-more,
                            // while 5 rows disables it and marks the end of the list.
                            localeLoadEnable = showList.size() >= showListResultEntity.getPageSize();

                            if (dizType == TYPE_LOCALE_SHOW) {
                                mListView.setPullLoadEnable(localeLoadEnable);
                            }

                            mLocaleAdapter.notifyDataSetChanged();
                            mListView.invalidate();
                        }
                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        if (dizType == TYPE_LOCALE_SHOW) {
                            ToastUtil.showShort(activity, activity.getString(R.string.query_failed) + " " + errorMsg);
                        }
                        // A failed later page is undone so the next load-more asks for it again.
                        // For example, if page 3 fails the counter returns to 2, and the next
                        // onLoadMore requests 3.
                        if (currLocalePage > 0) {
                            currLocalePage--;
                        }
                    }
                } catch (Exception e) {
                    // A parse error only shows a toast. Unlike the failure branch, it leaves the
                    // page counter as it is.
                    if (dizType == TYPE_LOCALE_SHOW) {
                        ToastUtil.showShort(activity, R.string.query_failed);
                    }
                }
                // 空视图加载提示
                if (tvHintNoData != null) {
                    // Runs after every outcome, including failures and parse errors, and shows the
                    // hint whenever the adapter holds no rows.
                    tvHintNoData.setVisibility((mLocaleAdapter.getCount() > 0) ? View.GONE : View.VISIBLE);
                }
            }
        };

        NetRequests.requestShowList(activity, requestShowEntity, resultProcessor);
    }


    // 本地秀刷新回调
    @Override
    public void onRefresh() {
        // Setting the page to 0 makes the reply clear the list before appending, and makes
        // getLocaleData show the dialog.
        currLocalePage = 0;
        mListView.setPullLoadEnable(false);
        getLocaleData();
    }

    // 本地秀获取更多数据回调
    @Override
    public void onLoadMore() {
        // Incremented before the request. The failure branch of the reply decrements it again.
        currLocalePage++;
        getLocaleData();
    }

    @Override
    public void onAttach(Activity activity) {
        LogUtil.i(TAG, "onAttach()");
        super.onAttach(activity);
        // Keeps the host for the adapter, toasts and requests used later.
        this.activity = activity;
        // Runs on every attach. onDestroy unregisters the receiver while a host is still present.
        registNewPostReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    PostReceiverBroadCast newPostReceiver;

    /**
     * 有新微吧发布广播
     */
    private void registNewPostReceiver() {
        // The receiver object is created once and reused on later attaches.
        if (newPostReceiver == null) {
            newPostReceiver = new PostReceiverBroadCast();
        }
        // Without a host activity nothing is registered, and the fragment receives no broadcasts.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SHOWLIST_NEW_POST);
            // Both actions are registered, but onReceive acts only on TOPIC.unreaddot.
            filter.addAction("TOPIC.unreaddot");
            getActivity().registerReceiver(newPostReceiver, filter);
        }
    }

    class PostReceiverBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the fragment is leaving or has no host, so onRefresh does
            // not run against a view that is gone.
            if (isDetached() || isRemoving() || getActivity() == null) {
                return;
            }
            if (intent.getAction().equals("TOPIC.unreaddot")) {
                // The extra keyed by ACTION_SHOWLIST_NEW_POST defaults to 1 when absent. Only the
                // value 2 triggers a refresh.
                int postType = intent.getIntExtra(ACTION_SHOWLIST_NEW_POST, 1);
                if (postType == 1) {

                } else if (postType == 2) {
                    onRefresh();
                }
            }
        }

    }


    /**
     * Binds ShowEntity rows. The three click listeners are shared by all rows and find their row
     * through view tags set in getView.
     */
    class ShowListAdapter extends AdapterBase<ShowEntity> {
        /**
         * Scratch value that is reset to 0 at the start of each bind.
         */
        private int age;

        public ShowListAdapter(Context context, List<ShowEntity> datas, int defaultImgRes) {
            super(context, datas, defaultImgRes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            // A holder is inflated and injected only for new rows, and recycled rows reuse the
            // holder from the tag. Every view below is therefore set again on each call,
            // overwriting the previous row's state.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_show_list, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ShowEntity item = (ShowEntity) getItem(position);
            ShowListFragment.this.position = position;
            // 头像 性别
            boolean isAnoymous = ShowEntity.checkAnoymousState(item);
            boolean isFemale = ShowEntity.isFemale(item);
            //根据性别和匿名显示头像
            final String url_img = item.getUrl_web();
            // url_img here holds the reply's url_web. Avatars, single pictures and the browser URL
            // are all joined to url_web.
            final ArrayList<String> imgOrgList = item.getImgOrgList();
            String publish_org = item.getPublish_icon();
            String headUrl = StringUtils.getImgAppendUrl(url_img, publish_org);
            // An anonymous show gets a local default avatar chosen by gender instead of loading
            // publish_icon.
            if (!isAnoymous) {
                ImageLoader.getInstance().displayImage(headUrl, viewHolder.userHeadImg,
                        isFemale ? femaleCicleOptions : maleCicleOptions);
            } else {
                viewHolder.userHeadImg.setImageResource(isFemale ? R.drawable.ico_head_default_female
                        : R.drawable.ico_head_default_male);
            }
            // 发布地址
            viewHolder.showAddress.setVisibility((item.getCity() == null) ? View.GONE : View.VISIBLE);
            viewHolder.showAddress.setText(item.getCity());

            String constell = item.getConstellation();
            // 年龄和星座
            StringBuffer stringBuffer = new StringBuffer();
            // Example: a birth date giving 25 renders as 25岁, a tab and then the constellation. A
            // missing birth date or a failed computation leaves age at 0, and only the
            // constellation is shown.
            age = 0;
            Date birth = item.getBirth();
            if (birth != null) {
                try {
                    age = User.getAgeByBirthday(birth);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (age != 0) {
                stringBuffer.append(age + "岁\t");
            }
            if (constell != null) {
                stringBuffer.append(constell);
            }
            viewHolder.showAgeTv.setText(stringBuffer.toString());

            // 发布时间（创建时间）
            Long createTime = item.getCreate_date();
            Date crateDate = new Date();
            // A missing create date falls back to now, so the row shows the distance from now to
            // now.
            if (createTime != null) {
                crateDate.setTime(createTime);
            }
            viewHolder.showTime.setText(TimeUtils.twoDateDistance(crateDate, new Date()));

            // 微吧主要信息
            viewHolder.showContentInfoTv.setText(item.getText().toString().trim());
            // getText has to be non-null here. Empty text hides the content line after its text
            // has been set.
            viewHolder.showContentInfoTv.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);
            // getStringWithoutNull receives 用户 followed by the user id as its fallback for
            // publish_name.
            String stringWithoutNull = StringUtils.getStringWithoutNull(item.getPublish_name(),
                    "用户" + item.getUser_id());

            // 用户名
            viewHolder.showUserName.setText(isAnoymous ? getString(R.string.anonymous_user) : stringWithoutNull);
            viewHolder.showUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
            // The 5 dp gap is converted to pixels for the current screen density.
            viewHolder.showUserName.setCompoundDrawablePadding(ScreenUtils.dip2px(getActivity(), 5));

            // 赞和评论
            viewHolder.showPraiseNumTv.setText(ShowEntity.getPraseState(item) + "");
            viewHolder.showRemarkNumTv.setText(ShowEntity.getRemarkNum(item) + "");
            // A non-null user_follow_id marks the show as praised by the current user, and the
            // praise reply sets or clears it.
            if (item.getUser_follow_id() == null) {
                viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise, 0, 0, 0);
            } else {
                viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise_red, 0, 0, 0);
            }
            // 判断背景图片显示
            if (imgOrgList.size() > 1) {
                // More than one picture uses the grid. The grid is disabled and unclickable, so it
                // does not take taps itself.
                viewHolder.gvItemGridView.setVisibility(View.VISIBLE);
                viewHolder.itemBgImg.setVisibility(View.GONE);
                viewHolder.gvItemGridView.setClickable(false);
                viewHolder.gvItemGridView.setPressed(false);
                viewHolder.gvItemGridView.setEnabled(false);
                // A new PhotoListAdapter is built on each bind and replaces the one left on a
                // recycled row.
                PhotoListAdapter photoAdapter = new PhotoListAdapter(context, imgOrgList);
                viewHolder.gvItemGridView.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
            } else if (imgOrgList.size() == 1) {
                String img_orgn = imgOrgList.get(0);
                // 图片处理
                if (img_orgn.startsWith("bucket")) {
                    // Names starting with bucket go to the fixed photo host, with a suffix chosen
                    // by extension. Example: a name ending in jpg gets @80q.jpg appended, and one
                    // ending in png gets no suffix.
                    if (img_orgn.endsWith("webp")) {
                        imgUrl1 = "http://img.photos.example/" + img_orgn + "@80q.webp";
                    } else if (img_orgn.endsWith("jpg") || img_orgn.endsWith("jpeg")) {
                        imgUrl1 = "http://img.photos.example/" + img_orgn + "@80q.jpg";
                    } else {
                        imgUrl1 = "http://img.photos.example/" + img_orgn;
                    }
                } else {
                    // Other names are joined to the root URL held in url_img.
                    imgUrl1 = StringUtils.getImgAppendUrl(url_img, img_orgn);
                }
                ImageLoader.getInstance().displayImage(imgUrl1, viewHolder.itemBgImg, bgOptions);
                viewHolder.gvItemGridView.setVisibility(View.GONE);
                viewHolder.itemBgImg.setVisibility(View.VISIBLE);
                // The browser gets the full picture: OSS keys on the photo host without the size
                // suffix (the browser adds its own for the preview), other names joined to url_img.
                viewHolder.itemBgImg.setTag(img_orgn);
                // The click rebuilds the URL from the tag rather than from imgUrl1, which later
                // rows overwrite.
                viewHolder.itemBgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imgUrl = (String) v.getTag();
                        MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
                        String[] resultFilePaths = {imgUrl.startsWith("bucket") ? "http://img.photos.example/" + imgUrl
                                : StringUtils.getImgAppendUrl(url_img, imgUrl)};
                        myPhotoEntity.setFilePaths(resultFilePaths);
                        // Opens the browser at index 0 of a one-element path list.
                        UIHelper.showImageBrowser(context, 0, myPhotoEntity, 101);
                    }
                });
            } else {
                // With no pictures both views are hidden, which recycled rows need because they
                // may still show either one.
                viewHolder.gvItemGridView.setVisibility(View.GONE);
                viewHolder.itemBgImg.setVisibility(View.GONE);
            }

            // 设置view中的一些属性
            viewHolder.showPraiseNumTv.setTag(position);
            // Tags carry the row position, or the entity for chat, so the shared listeners resolve
            // the row at tap time. They are set on every bind because views are recycled.
            viewHolder.showComent.setTag(position);
            viewHolder.showSendMsg.setTag(item);
            viewHolder.butnPraise.setTag(position);

            viewHolder.showSendMsg.setOnClickListener(onSendMessage);
            viewHolder.showComent.setOnClickListener(onComentClick);
            viewHolder.butnPraise.setOnClickListener(onPraise);
            return convertView;
        }

        private View.OnClickListener onPraise = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the tapped view's tag rather than the field getView last
                // wrote, since that field holds whichever row was bound most recently.
                position = (Integer) v.getTag();
                ShowEntity item = (ShowEntity) mLocaleAdapter.getItem(position);

                // When getSavedUser returns false, the login prompt appears instead of the praise
                // request.
                if (!User.getSavedUser(v.getContext())) {
                    NoLoginDialog.showNoLoginDialog(activity);
                } else {

                    if (item != null) {
                        onPraise(item);
                    }
                }

            }
        };

        private View.OnClickListener onSendMessage = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!User.getSavedUser(v.getContext())) {
                    NoLoginDialog.showNoLoginDialog(activity);
                } else {
                    ShowEntity item = (ShowEntity) v.getTag();
                    boolean isAnoymous = ShowEntity.checkAnoymousState(item);
                    Long userid = item.getUser_id();
                    // Missing ids count the same as chatting with oneself, so the self toast also
                    // covers an unknown owner or an unknown current user.
                    if (user.getM_id() == null || item.getUser_id() == null
                            || item.getUser_id().longValue() == user.getM_id().longValue()) {
                        ToastUtil.showShort(context, "跟自己有什么好聊的！");
                    } else {
                        if (!isAnoymous) {
                            // Only non-anonymous owners open a private conversation, keyed by the
                            // owner's id as a string.
                            ChatDetailActivity.startChat(context,
                                    ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE),
                                    String.valueOf(userid), null);
                        } else {
                            ToastUtil.showShort(context, "匿名用户，不能聊天！");
                        }
                    }
                }
            }
        };
        private View.OnClickListener onComentClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 评论
                int position = (Integer) v.getTag();
                // This position comes from the tag set in getView, not from the fragment's
                // position field.
                ShowEntity item = (ShowEntity) getItem(position);
                // Stores the entity in the static slot before starting the comment screen, which
                // receives no other argument.
                selectedShowEntity = item;
                ShowCommentAcivity.startShowComment(context);
            }
        };

        /**
         * The constructor fills the fields through ButterKnife.inject, so the item layout has to
         * contain all fourteen ids.
         */
        class ViewHolder {
            // 用户名
            @InjectView(R.id.show_item_name)
            TextView showUserName;
            // 年龄
            @InjectView(R.id.show_item_age_tv)
            TextView showAgeTv;
            // 发布时间
            @InjectView(R.id.show_item_time_tv)
            TextView showTime;
            // 发布地址
            @InjectView(R.id.show_item_address_tv)
            TextView showAddress;
            // 背景图片
            @InjectView(R.id.show_item_bg_img)
            ImageView itemBgImg;
            // 图片
            @InjectView(R.id.show_item_gridview)
            NoScrollGridView gvItemGridView;
            // 秀内容
            @InjectView(R.id.show_item_content_tv)
            TextView showContentInfoTv;
            // 发送消息
            @InjectView(R.id.show_item_send_msg)
            Button showSendMsg;
            // 赞
            @InjectView(R.id.show_item_praise_num_tv)
            TextView showPraiseNumTv;
            @InjectView(R.id.show_coment_view)
            View showComent;
            // 评论
            @InjectView(R.id.show_item_remark_num_tv)
            TextView showRemarkNumTv;
            // 点赞按钮
            @InjectView(R.id.show_list_praise_butn)
            View butnPraise;
            // 用户头像
            @InjectView(R.id.show_item_user_round_img)
            ImageView userHeadImg;
            @InjectView(R.id.show_list_praise_state)
            TextView tvPraiseState;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    // 处理点赞
    void onPraise(final ShowEntity showEntity) {
        // Recomputed on each call and read by the reply to skip notifying oneself. Missing ids are
        // treated as the user's own show.
        isCurrentUser = false;
        if (user.getM_id() == null || showEntity.getUser_id() == null
                || showEntity.getUser_id().longValue() == user.getM_id().longValue()) {
            isCurrentUser = true;
        }
        ShowPraiseEntity requestEntity = new ShowPraiseEntity();
        // Ids are narrowed from Long to Integer for the request, and a null id is sent as null.
        requestEntity.setUser_publish_id(showEntity.getUser_id() == null ? null : showEntity.getUser_id().intValue());// 发表用户的ID
        requestEntity.setUser_follow_id(user.getM_id() == null ? null : user.getM_id().intValue());// 当前登录用户ID
        requestEntity.setClub_show_diz_id(showEntity.getId() == null ? null : showEntity.getId().intValue());// 秀的ID
        requestEntity.setType(1);// 点赞类型
        // The direction follows getIsPraised at tap time: a praised show sends -1 and any other
        // sends 1.
        requestEntity.setNum(showEntity.getIsPraised() ? -1 : 1);// d=-1,取消点赞；d=1,点赞
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println("点赞" + result);
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // The branch is chosen from the request echoed back, not from the entity's
                    // current state.
                    ShowPraiseEntity requestEntity = (ShowPraiseEntity) requestObject;
                    ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, ShowPraiseCommentResultEntity.class);
                    if (resultObject != null) {
                        Boolean isFirstPraise = resultObject.getIs_first_time_praise();
                        ShowPraiseCommentEntity diz = resultObject.getDiz();
                        if (diz != null) {
                            Integer praise_num = diz.getPraise_num();
                            Integer remark_num = diz.getRemark_num();
                            // A cancel clears user_follow_id, so getView draws the plain icon, and
                            // plays the side animations. A praise stores the user's id for the red
                            // icon and plays the centre animation. Both take their counts from the
                            // server's reply.
                            if (requestEntity.getNum() == -1) {
                                showEntity.setUser_follow_id(null);
                                showEntity.setPraise_num(praise_num);
                                showEntity.setRemark_num(remark_num);
                                ToastUtil.showShort(activity, R.string.praise_cancleed);
                                mLocaleAdapter.notifyDataSetChanged();
                                showPraiseAnim();
                            } else {
                                showEntity.setUser_follow_id(user.getM_id());
                                showEntity.setPraise_num(praise_num);
                                showEntity.setRemark_num(remark_num);
                                ToastUtil.showShort(activity, R.string.praise_success);
                                mPraiseimg.setVisibility(View.VISIBLE);
                                mPraiseimg.startAnimation(mPraiseAnim);
                                mLocaleAdapter.notifyDataSetChanged();
                                if (showEntity != null) {
                                    Long taregetUserId = showEntity.getUser_id();
                                    // 首次点赞他人的秀时通知发布者
                                    if (taregetUserId != null && !isCurrentUser && isFirstPraise) {
                                        // The publisher is notified only when the reply marks this
                                        // as a first praise and the show is someone else's.
                                        MessageContext.getInstance().sendCommentOrPraiseMessage(taregetUserId + "", showEntity, null);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(activity, activity.getString(R.string.action_fail) + " " + errorMsg);
                }
            }

        };
        NetRequests.requestShowPraise(activity, requestEntity, resultProcessor);
    }

    /**
     * The left animation's listener hides both side images when it ends, and the right animation
     * has no listener of its own.
     */
    public void showPraiseAnim() {
        mPraiseLeftimg.setVisibility(View.VISIBLE);
        mPraiseRightimg.setVisibility(View.VISIBLE);
        mPraiseLeftimg.startAnimation(mPraiseLeft);
        mPraiseRightimg.startAnimation(mPraiseRight);
    }

    class animListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hides all three images, whichever listened animation has ended.
            mPraiseimg.setVisibility(View.GONE);
            mPraiseLeftimg.setVisibility(View.GONE);
            mPraiseRightimg.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * Left empty because loading starts from initView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Nulls the injected views, which the list callback checks before it updates anything.
        ButterKnife.reset(this);
        // Empties the shared static list, so the next instance starts with no rows.
        if (localeShowDatas != null) {
            localeShowDatas.clear();
        }
        // Unregistered only while a host is still present.
        if (newPostReceiver != null && getActivity() != null)
            getActivity().unregisterReceiver(newPostReceiver);
        super.onDestroy();
    }
}
