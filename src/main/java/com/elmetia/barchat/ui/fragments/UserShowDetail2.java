/*
 * Shows the posts of one user in a pull-to-refresh list, fetched from the server one page at a
 * time, and lets the viewer praise a post or open its comments. getInstance puts the user id into
 * the arguments, and onCreate reads it back. onCreateView binds the views, and initView then
 * builds the adapter, dialog, list callbacks and animations. lazyLoad starts the first onRefresh.
 * getData appends each reply to showLists, the same list the adapter draws, while onLoadMore moves
 * to the next page. A praise tap goes through onPraise, and the reply updates the post's counts
 * and praise icon, then plays an animation.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserShowDetail2 extends BaseLazyLoadFragment implements XListView.IXListViewListener {


    /**
     * -1 means no id was supplied. In that case initView returns before setting up the adapter,
     * dialog and list.
     */
    private Long queryUserId = -1L;
    /**
     * 传递用户id
     */
    public static final String INTENT_EXTRA_KEY_USER_ID = "com.elmetia.barchat.ui.UserShowDetail2.INTENT_EXTRA_KEY_USER_ID";
    /** listview用的数据 */
    public List<ShowEntity> showLists = new ArrayList<ShowEntity>();

    /**
     * Zero-based page index sent with each request. onRefresh resets it to 0 and onLoadMore adds
     * one before requesting. A failed reply takes one back, and a successful reply overwrites it
     * with the server's currentPage when that is present. Example: page 0 is loaded, load-more
     * makes it 1, and if that request fails it returns to 0.
     */
    int currPage = 0;// 当前页
    /**
     * Sent as the page size. Load-more is enabled only when a reply holds at least as many items
     * as the page size the server reports.
     */
    int pageSize = 20;

    /**
     * Current user taken from the cache in initView. Its m_id decides isCurrentUser and becomes
     * the praising user's id in onPraise.
     */
    private User user;


    private View contentView;
    /**
     * Empty-list hint. It is hidden at setup and then shown after each reply only if the adapter
     * has no rows.
     */
    @InjectView(R.id.fragmen_empty_hint_tv)
    TextView tvHint;
    /**
     * The list whose pull-refresh and load-more gestures call back onRefresh and onLoadMore here.
     */
    @InjectView(R.id.id_stickynavlayout_innerscrollview)
    JazzyListView mListView;
    /**
     * Set in onAttach, which runs before onCreateView. It serves as the context for the adapter,
     * dialog, animations and toasts.
     */
    Activity mActivity;
    /**
     * Wraps showLists itself rather than a copy. Every clear or addAll on showLists must therefore
     * be followed by notifyDataSetChanged.
     */
    private ShowListAdapter mAdapter;


    /**
     * Shown when each request starts and dismissed at the top of its reply handler.
     */
    private LoadingDialog mDialog;

    /** 当前用户是否为用户的界面是否为自己的界面 */
    private boolean isCurrentUser = false;

    /**
     * Heart image that is shown and animated after a successful praise. animListener hides it
     * again when the animation ends.
     */
    @InjectView(R.id.show_praise)
    ImageView mPraiseimg;
    private Animation mPraiseAnim;

    /**
     * The left and right images are shown together by showPraiseAnim after a praise is cancelled.
     */
    @InjectView(R.id.show_praise_left)
    ImageView mPraiseLeftimg;
    /**
     * Only this animation and mPraiseAnim get an animListener, so after a cancel all three images
     * are hidden when the left animation ends.
     */
    private Animation mPraiseLeft;
    @InjectView(R.id.show_praise_right)
    ImageView mPraiseRightimg;
    /**
     * Runs on the right image alongside mPraiseLeft and has no end listener of its own.
     */
    private Animation mPraiseRight;

    /** 是否通过网络请求数据 */
    boolean queryDataFormWeb = false;

    protected DisplayImageOptions options;
    /**
     * Used by the adapter for a post's single picture, with the same placeholder for loading,
     * empty URI and failure.
     */
    private DisplayImageOptions bgOptions;
    protected DisplayImageOptions cicleOptions;
    /**
     * 加载布局并初始化视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and returned as the fragment's view.
        contentView = inflater.inflate(R.layout.fragment_userdetail_layout2, null);
        // Binding has to come before initView, because initView uses mListView and tvHint right
        // away.
        ButterKnife.inject(this, contentView);
        initView(contentView);
        // Comes after initView, since the first lazyLoad call leads to onRefresh and getData,
        // which use mListView, mAdapter and mDialog set up there.
        prepared();// 表明布局加载完毕
        return contentView;
    }

    /**
     * 创建一个fragment实例，并传递值
     *
     * @param m_id
     * @return
     */
    public static UserShowDetail2 getInstance(Long m_id) {
        // m_id must be non-null, because it is unboxed into putLong. onCreate reads it back under
        // the same key.
        UserShowDetail2 fragment = new UserShowDetail2();
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_EXTRA_KEY_USER_ID, m_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, queryUserId stays -1. If a bundle exists without the key, getLong
        // returns 0 instead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.queryUserId = bundle.getLong(INTENT_EXTRA_KEY_USER_ID);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before the superclass call so that mActivity is available to every later
        // lifecycle step.
        mActivity = activity;
        super.onAttach(activity);
    }

    public void initView(View view) {
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnFail(R.drawable.bg_default_empty_img).showImageOnLoading(R.drawable.bg_default_empty_img)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer()).build();
        bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        cicleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male).showImageForEmptyUri(R.drawable.ico_head_default_male)
                .displayer(new CircleBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The cached user must exist, because its getM_id is called below and again in onPraise.
        user = User.getCachedCurrUser();
        // Everything after this line, including the adapter and list setup, is skipped when no
        // user id was passed.
        if (this.queryUserId == -1)
            return;

        // Long.equals compares values, so isCurrentUser becomes true when the viewed user is the
        // logged-in one.
        if (user.getM_id() != null && queryUserId.equals(user.getM_id())) {
            isCurrentUser = true;
        }
        mAdapter = new ShowListAdapter(mActivity, showLists);
        mDialog = new LoadingDialog(mActivity);

        // Pull-to-refresh is on from the start. Load-more stays off until getData receives a full
        // page.
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setFocusableInTouchMode(true);
        mListView.setAdapter(mAdapter);

        /**
         * 初始时隐藏空数据提示
         */
        tvHint.setVisibility(View.GONE);

        // Each animation is loaded once and reused for every praise. Both listeners share the same
        // hiding behavior.
        mPraiseAnim = AnimationUtils.loadAnimation(mActivity, R.anim.praise_anim);
        mPraiseLeft = AnimationUtils.loadAnimation(mActivity, R.anim.left_praise);
        mPraiseRight = AnimationUtils.loadAnimation(mActivity, R.anim.right_praise);
        mPraiseLeft.setAnimationListener(new animListener());
        mPraiseAnim.setAnimationListener(new animListener());
    }

    /**
     * Hides all three praise images whichever animation finished, so one listener class serves
     * both the heart and the left animation.
     */
    class animListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPraiseimg.setVisibility(View.GONE);
            mPraiseLeftimg.setVisibility(View.GONE);
            mPraiseRightimg.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Plays the left and right images together. It is called when a praise is cancelled.
     */
    public void showPraiseAnim() {

        mPraiseLeftimg.setVisibility(View.VISIBLE);
        mPraiseRightimg.setVisibility(View.VISIBLE);
        mPraiseLeftimg.startAnimation(mPraiseLeft);
        mPraiseRightimg.startAnimation(mPraiseRight);
    }

    /**
     * 网络请求获取数据
     */
    private void getData() {
        // Marks that a request has been made, so lazyLoad will not start another automatic
        // refresh.
        queryDataFormWeb = true;
        mDialog.show();
        // Both the queried user id and the request's user_id come from queryUserId. The second is
        // narrowed with intValue, so ids must fit in an int to be sent unchanged.
        ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
        requestShowEntity.setPageSize(pageSize);
        requestShowEntity.setCurrentPage(currPage);
        requestShowEntity.setQuery_user_id(queryUserId);
        requestShowEntity.setUser_id(queryUserId.intValue());

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // Both list indicators are stopped whichever gesture started the request, and
                // before the reply is parsed, so they also stop on failure.
                mDialog.dismiss();
                mListView.stopLoadMore();
                mListView.stopRefresh();

                System.out.println(result);
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    String showData = NetResultDataEntity.getDatas(resultEntity);
                    if (showData != null) {
                        // The page's image and web base URLs are copied onto every entity, because
                        // the adapter builds head and picture URLs from each item's own url_web.
                        ShowListResultEntity barListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
                        ArrayList<ShowEntity> showList = barListResultEntity.getOrgShowList();
                        String url_img = barListResultEntity.getUrl_img();
                        String url_web = barListResultEntity.getUrl_web();
                        for (ShowEntity showEntity : showList) {
                            showEntity.setUrl_img(url_img);
                            showEntity.setUrl_web(url_web);
                        }
                        // The server's page number takes priority over the local counter when it
                        // is present.
                        if (barListResultEntity.getCurrentPage() != null) {
                            currPage = barListResultEntity.getCurrentPage();
                        }

                        // A full page may have more after it. Example: 20 items with page size 20
                        // enables load-more, while 7 items turns it off.
                        mListView.setPullLoadEnable(showList.size() >= barListResultEntity.getPageSize());
                        // New rows are appended, which is why onRefresh clears showLists before
                        // asking for page 0.
                        showLists.addAll(showList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Undoes the increment made by onLoadMore, so the same page is requested again
                    // next time. On a refresh it stays at 0.
                    if (currPage > 0) currPage--;
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity, mActivity.getString(R.string.query_failed) + " " + errorMsg);

                }

                // Runs after both success and failure, showing the hint only when no rows are
                // left.
                if (tvHint != null) tvHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        };
        // Sends the request. The IConnResult above handles whatever the reply carries.
        NetRequests.requestUserShowList(mActivity, requestShowEntity, resultProcessor);
    }

    /**
     * 请求点赞数据
     */
    void onPraise(final ShowEntity showEntity) {
        // isCurrentUser is set to true when either id is missing or the post's author is the
        // current user.
        if (user.getM_id() == null || showEntity.getUser_id() == null || showEntity.getUser_id().longValue() == user.getM_id()) {
            isCurrentUser = true;
        }
        ShowPraiseEntity requestEntity = new ShowPraiseEntity();
        // Each id is narrowed to Integer, or sent as null when absent.
        requestEntity.setUser_publish_id(showEntity.getUser_id() == null ? null : showEntity.getUser_id().intValue());
        requestEntity.setUser_follow_id(user.getM_id() == null ? null : user.getM_id().intValue());
        requestEntity.setClub_show_diz_id(showEntity.getId() == null ? null : showEntity.getId().intValue());
        requestEntity.setType(1);// 类型 1表点赞
        // A post already praised sends -1 to withdraw the praise, otherwise +1. The reply handler
        // reads this sign back to choose its branch.
        requestEntity.setNum(showEntity.getIsPraised() ? -1 : 1);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println("点赞" + result);
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // Relies on requestObject being the ShowPraiseEntity passed to
                    // requestShowPraise, since its num picks the branch below.
                    ShowPraiseEntity requestEntity = (ShowPraiseEntity) requestObject;
                    ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity,
                            ShowPraiseCommentResultEntity.class);
                    if (resultObject != null) {
                        ShowPraiseCommentEntity diz = resultObject.getDiz();
                        if (diz != null) {
                            // The counts are taken from the server's reply rather than adjusted
                            // locally by ±1.
                            Integer praise_num = diz.getPraise_num();
                            Integer remark_num = diz.getRemark_num();
                            Long diz_id = showEntity.getId();
                            if (requestEntity.getNum().intValue() == -1) {// 取消赞
                                // Clearing the follow id makes the adapter draw the plain praise
                                // icon for this post.
                                showEntity.setUser_follow_id(null);
                                showEntity.setPraise_num(praise_num);
                                showEntity.setRemark_num(remark_num);
                                ToastUtil.showShort(mActivity, R.string.praise_cancleed);
                                showPraiseAnim();
                            } else {// 赞成功
                                // Setting the follow id to the current user makes the adapter draw
                                // the red praise icon.
                                showEntity.setUser_follow_id(user.getM_id());
                                showEntity.setPraise_num(praise_num);
                                showEntity.setRemark_num(remark_num);
                                ToastUtil.showShort(mActivity, R.string.praise_success);
                                mPraiseimg.setVisibility(View.VISIBLE);
                                mPraiseimg.startAnimation(mPraiseAnim);
                                if (showEntity == null) return;
                                Long taregetUserId = showEntity.getUser_id();
                                if (taregetUserId == null) return;
                            }
                            // Every row with the same id is replaced by showEntity. The click
                            // handler may have swapped in an object from
                            // ShowListFragment.localeShowDatas, and this makes the list hold the
                            // updated object.
                            for (int i = 0; i < showLists.size(); i++) {
                                if (showLists.get(i).getId().longValue() == diz_id.longValue()) {
                                    showLists.set(i, showEntity);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity, mActivity.getString(R.string.action_fail) + " " + errorMsg);
                }
            }
        };
        NetRequests.requestShowPraise(mActivity, requestEntity, resultProcessor);
    }


    @Override
    protected void lazyLoad() {
        // The request only runs the first time. Later calls find queryDataFormWeb already true and
        // do nothing.
        if (!queryDataFormWeb) {
            this.onRefresh();// 表明页面需要数据,首次访问请求数据
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list that the adapter draws from when the fragment is destroyed.
        if (showLists != null) showLists.clear();
    }

    @Override
    public void onRefresh() {
        // The page is reset and load-more disabled first, then the old rows are cleared and drawn
        // away before the request starts, so getData's append begins from an empty list.
        currPage = 0;
        mListView.setPullLoadEnable(false);
        showLists.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. getData's failure branch undoes this.
        currPage++;
        getData();
    }

    /**
     * Draws one row per ShowEntity and handles the praise and comment taps. Both listeners are
     * single shared instances that find their row through the position stored in the view's tag.
     */
    class ShowListAdapter extends AdapterBase<ShowEntity> {
        List<ShowEntity> datas;
        int defaultRes;

        /**
         * A tap from a user who is not logged in only opens the login prompt. Otherwise the
         * matching entry from ShowListFragment.localeShowDatas replaces the row's entity and
         * becomes selectedShowEntity, the last match winning, before onPraise runs.
         */
        View.OnClickListener OnPraiseClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                ShowEntity showEntity = (ShowEntity) getItem(position);
                boolean isLogin = User.getSavedUser(v.getContext());
                if (!isLogin) {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                } else {
                    if (showEntity != null) {
                        Long diz_id = showEntity.getId();
                        for (int i = 0; i < ShowListFragment.localeShowDatas.size(); i++) {
                            if (ShowListFragment.localeShowDatas.get(i).getId().longValue() == diz_id.longValue()) {
                                showEntity = ShowListFragment.localeShowDatas.get(i);
                                ShowListFragment.selectedShowEntity = showEntity;
                            }
                        }
                        onPraise(showEntity);
                    }
                }
            }
        };

        /**
         * selectedShowEntity is set to the row's entity, and to its match in localeShowDatas if
         * one exists, before the comment screen is started.
         */
        private View.OnClickListener onComentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                ShowEntity showEntity = (ShowEntity) getItem(position);
                ShowListFragment.selectedShowEntity = showEntity;
                Long diz_id = showEntity.getId();
                for (int i = 0; i < ShowListFragment.localeShowDatas.size(); i++) {
                    if (ShowListFragment.localeShowDatas.get(i).getId().longValue() == diz_id.longValue()) {
                        showEntity = ShowListFragment.localeShowDatas.get(i);
                        ShowListFragment.selectedShowEntity = showEntity;
                    }
                }
                ShowCommentAcivity.startShowComment(context);
            }
        };


        /**
         * Hands the list to AdapterBase. getItem, context and mInflater used below are not
         * declared in this class.
         */
        public ShowListAdapter(Context context, List<ShowEntity> datas) {
            super(context, datas);
        }

        // 圆形头像的显示配置
        private DisplayImageOptions headOptions = new DisplayImageOptions.Builder().showImageOnLoading(
                R.drawable.ico_head_default_male).showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleBitmapDisplayer())
                .build();
        /**
         * Uses the holder pattern: a row is inflated and bound once, then reused with its holder
         * taken from the tag. Every field is reset on each call so that reused rows show the
         * current item.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_show_list, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ShowEntity item = (ShowEntity) getItem(position);

            // Anonymity and gender decide both the head image and the name shown below.
            boolean isAnoymous = ShowEntity.checkAnoymousState(item);// 是否是匿名状态
            boolean isFemale = ShowEntity.isFemale(item);// 是否是女孩
            String url_img = item.getUrl_web();
            ArrayList<String> imgOrgList = item.getImgOrgList();
            String publish_org = item.getPublish_icon();

            /** 用户头像地址 */
            String headUrl = StringUtils.getImgAppendUrl(url_img, publish_org);
            // Anonymous posts never load a remote head. They show a local default picked by
            // gender.
            if (!isAnoymous) {
                ImageLoader.getInstance().displayImage(headUrl, viewHolder.userHeadImg, headOptions);
            } else {
                viewHolder.userHeadImg.setImageResource(isFemale ? R.drawable.ico_head_default_female
                        : R.drawable.ico_head_default_male);
            }
            // A null city hides the address line.
            viewHolder.showAddress.setVisibility(item.getCity() == null ? View.GONE : View.VISIBLE);
            viewHolder.showAddress.setText(item.getCity() );
            StringBuffer stringBuffer = new StringBuffer();

            // 设置年龄
            String age = "";
            try {
                // Any failure in the age calculation is caught, leaving age empty so the age text
                // is not set.
                age = String.valueOf(User.getAgeByBirthday(item.getBirth()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(age)) {
                // Shows the age followed by 岁 and a tab.
                stringBuffer.append(age + "岁" + "\t");
                viewHolder.showAgeTv.setText(stringBuffer.toString());
            }
            // 设置发贴时间
            Long createTime = item.getCreate_date();
            Date crateDate = new Date();
            // A missing create date falls back to the current time, so the shown distance is about
            // zero.
            if (createTime != null) crateDate.setTime(createTime);
            viewHolder.showTime.setText(TimeUtils.twoDateDistance(crateDate, new Date()));
            // 设置内容详细
            viewHolder.showContentInfoTv.setText(item.getText().toString().trim());
            // Visibility is based on the untrimmed text, so text made only of spaces keeps the
            // view visible.
            viewHolder.showContentInfoTv.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);

            // A missing publisher name falls back to the anonymous label.
            String stringWithoutNull = StringUtils.getStringWithoutNull(item.getPublish_name(), getString(R.string.anonymous_user));
            viewHolder.showUserName.setText(isAnoymous ? getString(R.string.anonymous_user) : stringWithoutNull);
            viewHolder.showUserName.setCompoundDrawablesWithIntrinsicBounds(0, // left
                    0,// top
                    (isFemale ? R.drawable.ico_female : R.drawable.ico_male),// right
                    0);// bottom

            viewHolder.showPraiseNumTv.setText(ShowEntity.getPraseState(item) + "");
            viewHolder.showRemarkNumTv.setText(ShowEntity.getRemarkNum(item) + "");
            // The praise icon follows user_follow_id, the same field that onPraise sets or clears.
            if (item.getUser_follow_id() == null) {
                viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise, 0, 0, 0);
            } else {
                viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise_red, 0, 0, 0);
            }


            //----------------可能存在单张图片或者多张图片的情况---------------------

            if (imgOrgList.size() > 1) {// 多张图片显示网格布局
                // More than one picture shows a disabled, unclickable grid with a new
                // PhotoListAdapter built on each bind. The single image view is hidden.
                viewHolder.gvItemGridView.setVisibility(View.VISIBLE);
                viewHolder.itemBgImg.setVisibility(View.GONE);
                viewHolder.gvItemGridView.setClickable(false);
                viewHolder.gvItemGridView.setPressed(false);
                viewHolder.gvItemGridView.setEnabled(false);
                PhotoListAdapter photoAdapter = new PhotoListAdapter(context, imgOrgList);
                viewHolder.gvItemGridView.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

            } else if (imgOrgList.size() == 1) {// 只有一张背景图片
                // One picture fills the background image view. Tapping it opens the image browser
                // at index 0 with a one-element path array.
                final String img_org = imgOrgList.get(0);
                final String imgUrl = StringUtils.getImgAppendUrl(url_img, img_org);
                ImageLoader.getInstance().displayImage(imgUrl, viewHolder.itemBgImg, bgOptions);
                viewHolder.gvItemGridView.setVisibility(View.GONE);
                viewHolder.itemBgImg.setVisibility(View.VISIBLE);

                viewHolder.itemBgImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
                        String[] resultFilePaths = {imgUrl};
                        myPhotoEntity.setFilePaths(resultFilePaths);

                        UIHelper.showImageBrowser(context, 0, myPhotoEntity, 101);
                    }
                });

            } else {// 没有图片
                // With no pictures, both the grid and the background image are hidden.
                viewHolder.gvItemGridView.setVisibility(View.GONE);
                viewHolder.itemBgImg.setVisibility(View.GONE);
            }
            // The send-message and delete controls are always hidden in this list.
            viewHolder.showSendMsg.setVisibility(View.GONE);// 不能发私信
            viewHolder.showDelete.setVisibility(View.GONE);

            // The position is stored as the tag that the shared click listeners read back to find
            // their item.
            viewHolder.butnOnPraise.setTag(position);
            viewHolder.butnOnPraise.setOnClickListener(OnPraiseClick);

            viewHolder.showComent.setTag(position);
            viewHolder.showComent.setOnClickListener(onComentClick);
            return convertView;
        }

        /**
         * Bound by ButterKnife.inject in the constructor, so every field is set as soon as the
         * holder exists.
         */
        class ViewHolder {
            @InjectView(R.id.show_item_address_tv)
            TextView showAddress;
            @InjectView(R.id.show_item_name)
            TextView showUserName;
            @InjectView(R.id.show_item_user_round_img)
            ImageView userHeadImg;// 用户头像
            @InjectView(R.id.show_item_delete)
            View showDelete;// 删除按钮
            @InjectView(R.id.show_item_remark_num_tv)
            TextView showRemarkNumTv;// 评论数量

            @InjectView(R.id.show_item_gridview)
            NoScrollGridView gvItemGridView;
            /** 赞人数 */
            @InjectView(R.id.show_item_praise_num_tv)
            TextView showPraiseNumTv;
            /** 赞按钮 */
            @InjectView(R.id.show_list_praise_butn)
            View butnOnPraise;
            @InjectView(R.id.show_item_send_msg)
            Button showSendMsg;
            /**整个评论区域view*/
            @InjectView(R.id.show_coment_view)
            View showComent;
            /** 内容内详情 */
            @InjectView(R.id.show_item_content_tv)
            TextView showContentInfoTv;

            @InjectView(R.id.show_item_bg_img)
            ImageView itemBgImg;

            @InjectView(R.id.show_list_praise_state)
            TextView tvPraiseState;

            @InjectView(R.id.show_item_age_tv)
            TextView showAgeTv;
            @InjectView(R.id.show_item_time_tv)
            TextView showTime;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }


}
