/*
 * Shows a daily ranking of users in two tabs, one showing each user's quantity sum and the other
 * their consumption sum, fetched page by page from the server and cached per tab. onButnClick
 * switches tabs and either replays a tab's cached pages or calls onRefresh, which resets paging
 * and calls getTopRankUserData. The reply callback filters out invalid users, updates that tab's
 * cache and, if the reply belongs to the tab still shown, appends to the list buffers and calls
 * resetListData. Outside choose mode the top three users move into a header view and the adapter
 * lists the rest from rank 4. In choose mode, tapping a row toggles an entry of checkUserBase and
 * pushes the selection to the hosting activity.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.TodayTopActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FileName: TodayTopFragment.java<br>
 * Description:今日排行榜
 */
public class TodayTopFragment extends BaseLazyLoadFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener{

    /**
     * This is the argument key under which setType stores the choose-mode flag that onCreateView
     * reads into showChooseUser.
     */
    private static final String KEY_TYPE = "TodayTopFragment.KEY_TYPE";

    @InjectView(R.id.user_all_today_affinity)
    RadioButton tabRadioButnAffinity;
    @InjectView(R.id.today_hint)
    View TodayHint;
    @InjectView(R.id.bar_listview)
    JazzyListView listView;
    @InjectView(R.id.top_all_index)
    View indexAll;
    @InjectView(R.id.user_male_today_heroic)
    RadioButton tabRadioButnHeroic;
    @InjectView(R.id.top_male_index)
    View indexMale;

    private String TAG = "TodayTopFragment";

    protected DisplayImageOptions headOptions;
    /**
     * Zero-based page sent with each request. onLoadMore increments it before requesting,
     * onRefresh resets it to 0, and a failed reply rolls it back by one.
     */
    private int currPage = 0;
    /**
     * Rows asked for per page. A kept page shorter than this turns load-more off: 20 users keeps
     * it on, 19 turns it off.
     */
    private int pageSize = 20;

    /**
     * These are the tab ids. TYPE_TOP_HEROIC (1) is also sent as the request's gender, and the
     * callback reads that gender back to tell which tab a reply belongs to.
     */
    private final int TYPE_TOP_AFFINITY = 0;
    private final int TYPE_TOP_HEROIC = 1;

    private int currType = TYPE_TOP_AFFINITY;

    /**
     * refreshAll starts true so the first tab switch always fetches. Once it is false, switching
     * to either tab reuses that tab's cache when one exists.
     */
    private   boolean refreshAll=true;
    private   boolean refreshMale=true;
    private   boolean refreshFemale=true;

    /**
     * topRankingAllDatas holds every user of the current tab in rank order and feeds the header
     * and header clicks. listUserDatas is handed to the adapter and read by row clicks, and
     * outside choose mode it lacks the first three users after a page-0 load.
     */
    private List<User> topRankingAllDatas = new ArrayList<User>();
    private List<User> listUserDatas  = new ArrayList<User>();

    /**
     * Per-tab cache, each holding every page received so far for that tab. Null until a reply
     * arrives.
     */
    private List<User> allTypeUserListDatas = null;
    /**
     * A page-0 reply replaces this list and later pages extend it. The buffers receive copies of
     * its elements through addAll, never the list itself.
     */
    private List<User> maleTypeUserListDatas = null;
    private List<User> femaleTypeUserListDatas = null;

    /**
     * Choose-mode selection, one UserBase per checked user matched by mId. Row clicks add or
     * remove entries and hand the whole list to the hosting TodayTopActivity.
     */
    private ArrayList<UserBase> checkUserBase = new ArrayList<>();
    private boolean showChooseUser = false;   //true:代表可撩妹选择 遇见的人排行榜
    /**
     * Set by the first lazyLoad so the default tab is clicked only once rather than on every
     * resume.
     */
    private boolean loadFlag = false;

    public static TodayTopFragment newInstance() {
        TodayTopFragment barFragment = new TodayTopFragment();

        return barFragment;
    }

    /**
     * Replaces the whole arguments bundle, so call it before onCreateView, which reads the flag. A
     * missing value there reads as false.
     */
    public void setType(boolean choose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, choose);

        setArguments(bundle);
    }

    private Activity activity;
    private User user;
    private TopUserListAdapter mTopPopularAdapter;

    private TodayTopActivity todayTopActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater applies no layout params from the root
        // element.
        View v = inflater.inflate(R.layout.fragment_today_top, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Boolean type = (Boolean) bundle.get(KEY_TYPE);

            if (type == null) {
                type = Boolean.FALSE;
            }

            showChooseUser = type;
        }

        // The podium header is inflated separately and later added to the list by resetListData.
        // It needs activity, which onAttach sets before this method runs.
        View topView = LayoutInflater.from(activity).inflate(R.layout.list_show_popular_top,null);

        topViewHolder = new ViewHolder(topView);
        // Injection must come before initView, which uses listView, TodayHint and the index views.
        ButterKnife.inject(this, v);
        // 1.初始化布局元素

        initView(v);
        // 2.获取数据
        prepared();

        return v;
    }

    private ViewHolder topViewHolder;

    /**
     * 设置topViewHolder数据
     * @param users
     * @param type
     */
    private void setTopViewData(List<User> users,Integer type) {
        //设置前三名顺序
        if(users!= null){
            User FirstData = null;
            User SecondData = null;
            User ThirdData = null;

            int size = users.size();

            if(size>=1){
                FirstData=users.get(0);
            }

            initTopThreeUser(FirstData , topViewHolder.FirstImg ,topViewHolder.FirstName,topViewHolder.FirstTreasure,type);


            if(size>=2){
                SecondData=users.get(1);
            }
            initTopThreeUser(SecondData , topViewHolder.SecondImg ,topViewHolder.SecondName,topViewHolder.SecondTreasure,type);

            if(size>=3){
                ThirdData=users.get(2);
            }
            initTopThreeUser(ThirdData , topViewHolder.ThirdImg ,topViewHolder.ThirdName,topViewHolder.ThirdTreasure,type);

        }


    }

    /**
     * 初始化排行榜前三用户数据
     * @param user
     * @param headImg
     * @param nameTv
     * @param treasureTv
     * @param type
     */
    private void initTopThreeUser(User user , ImageView headImg , TextView nameTv ,TextView treasureTv ,Integer type) {
        // These defaults are used when user is null: a local drawable URI for the image loader, a
        // blank name and score, and gender icon 0, which clears the right-hand drawable.
        String defaultHeadAdrr = "drawable://" + R.drawable.ic_table_user_empty;
        String defaultName = "";
        int defaultGenderIco =0;

        String S_sumTotal = "";
        if (user != null) {
            defaultHeadAdrr = User.getHeadIcoUrl(user);
            defaultName =User.getUserName(user);
            // A type of 1 (TOP_TYPE_1) shows the quantity sum, and any other type shows the
            // consumption sum.
            S_sumTotal = String.valueOf(type==1?user.getS_sum_quantity():user.getS_sum_consum());

            boolean firstIsFemale = User.isFemale(user);
            if (firstIsFemale) {
                defaultGenderIco = R.drawable.ico_female;
            } else {
                defaultGenderIco = R.drawable.ico_male;
            }
        }

        ImageLoader.getInstance().displayImage(defaultHeadAdrr,headImg,headOptions);
        nameTv.setText(defaultName);
        treasureTv.setText(S_sumTotal);
        nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, defaultGenderIco, 0);

    }


    /**
     * Holder for the podium header. The constructor binds its fields from topView, and topView is
     * kept so resetListData can add and remove it as a list header.
     */
    class ViewHolder{
        @InjectView(R.id.show_popular_first_headimg)
        ImageView FirstImg;
        @InjectView(R.id.show_popular_first_username)
        TextView FirstName;
        @InjectView(R.id.show_popular_first_treasure)
        TextView FirstTreasure;

        @InjectView(R.id.show_popular_second_headimg)
        ImageView SecondImg;
        @InjectView(R.id.show_popular_second_username)
        TextView SecondName;
        @InjectView(R.id.show_popular_second_treasure)
        TextView SecondTreasure;

        @InjectView(R.id.show_popular_third_headimg)
        ImageView ThirdImg;
        @InjectView(R.id.show_popular_third_username)
        TextView ThirdName;
        @InjectView(R.id.show_popular_third_treasure)
        TextView ThirdTreasure;

        @OnClick({R.id.show_popular_second_view, R.id.show_popular_first_view, R.id.show_popular_third_view})
        void topViewClick(View view) {
            // A click before any data arrives, or while a reload has emptied the list, does
            // nothing.
            if (topRankingAllDatas == null || topRankingAllDatas.isEmpty()) {
                return;
            }
             User topUser = null;

            int size = topRankingAllDatas.size();
            // Each slot checks the size first so that a short list is never indexed past its end;
            // with two users, for example, a tap on the third slot is ignored.
            switch (view.getId()) {
                case R.id.show_popular_first_view: {
                    //跳入个人详情

                    if (size > 0) {
                        topUser = topRankingAllDatas.get(0);
                        // The reply callback drops users whose m_id is null or 0, so getM_id is
                        // non-null here.
                        UserDetailActivity.startUserShowActivity(activity, topUser.getM_id().intValue());
                    }
                    break;
                }
                case R.id.show_popular_second_view: {
                    //跳入个人详情
                    if (size > 1) {
                        topUser = topRankingAllDatas.get(1);
                        UserDetailActivity.startUserShowActivity(activity, topUser.getM_id().intValue());
                    }
                    break;
                }
                case R.id.show_popular_third_view: {
                    //跳入个人详情
                    if (size > 2) {
                        topUser = topRankingAllDatas.get(2);
                        UserDetailActivity.startUserShowActivity(activity,topUser.getM_id().intValue());
                    }

                    break;
                }
                default:
                    break;
            }
        }


        public ViewHolder(View topView) {
            ButterKnife.inject(this, topView);
            this.topView=topView;

        }


        View topView;

    }
    /**
     * 设置列表指示标志
     */
    private void setIndexImg(Integer index) {
        // Any value other than the two tab ids leaves both indicators as they were.
        switch(index) {
            case TYPE_TOP_AFFINITY : {
                indexAll.setVisibility(View.VISIBLE);
                indexMale.setVisibility(View.INVISIBLE);
                break;
            }
            case TYPE_TOP_HEROIC : {
                indexAll.setVisibility(View.INVISIBLE);
                indexMale.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @OnClick({R.id.user_all_today_affinity, R.id.user_male_today_heroic})
    void onButnClick(View butn) {
        // Both buttons are set explicitly so that exactly one stays checked, whichever was tapped.
        tabRadioButnAffinity.setChecked(butn == tabRadioButnAffinity);
        tabRadioButnHeroic.setChecked(butn== tabRadioButnHeroic);

        boolean needExec = true;

        // The header is removed before the adapter is switched, and resetListData adds it back
        // once data is present.
        if (!showChooseUser) {
            listView.removeHeaderView(topViewHolder.topView);
        }

        if (butn == tabRadioButnAffinity) {
            currType = TYPE_TOP_AFFINITY;
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(false);
            listView.setAdapter(mTopPopularAdapter);

            // Cache path: after the first fetch, a tab switch copies the tab's cached pages into
            // both buffers instead of fetching. currPage is reset to 0 so that resetListData trims
            // the top three from the list.
            if (!refreshAll&&allTypeUserListDatas!=null) {
                needExec=false;
                currPage = 0;
                listUserDatas.clear();
                topRankingAllDatas.clear();

                listUserDatas.addAll(allTypeUserListDatas);
                topRankingAllDatas.addAll(allTypeUserListDatas);
                mTopPopularAdapter.setType(TopUserListAdapter.TOP_TYPE_1);
                resetListData();
             }

        } else if (butn == tabRadioButnHeroic) {
            currType = TYPE_TOP_HEROIC;
            listView.setPullRefreshEnable(true);
            // Load-more stays off after a cache replay even when more pages exist, because only a
            // fresh reply can turn it on.
            listView.setPullLoadEnable(false);
            listView.setAdapter(mTopPopularAdapter);
            if (!refreshAll&&maleTypeUserListDatas!=null) {
                needExec=false;
                currPage = 0;
                listUserDatas.clear();
                topRankingAllDatas.clear();

                listUserDatas.addAll(maleTypeUserListDatas);
                topRankingAllDatas.addAll(maleTypeUserListDatas);
                mTopPopularAdapter.setType(TopUserListAdapter.TOP_TYPE_2);
                resetListData();
             }

        }

        // With no usable cache this fetches page 0, and clearing refreshAll lets later switches
        // use the caches.
        if(needExec){
            onRefresh();
            refreshAll = false;
         }
        setIndexImg(currType);
    }

     /**
     * 获取用户排行数据
     */
    public void getTopRankUserData() {

        // Builds one page request for currType from currPage and sends it, and resultProcessor
        // handles the reply asynchronously.
        TodayHint.setVisibility(View.GONE);
        // On page 0 both buffers are emptied and the loading dialog is shown. Later pages append
        // to what is already listed.
        if (currPage == 0) {
            listUserDatas.clear();
            topRankingAllDatas.clear();
            try {
                mDialog.show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mTopPopularAdapter.notifyDataSetChanged();
        }

        // When an organ id is cached under this key it is sent; otherwise the request uses organ
        // 8.
        String organId = ACache.get(activity).getAsString("PunchAdpoleGameActivity.organ_id");
        //获取用户排行
        UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();

        // Location is sent only when Appdatas.location is set.
        if(Appdatas.location != null) {
            double lat = Appdatas.location.getLatitude();
            double lon = Appdatas.location.getLongitude();

            requestEntity.setLon(lon);
            requestEntity.setLat(lat);
        }
        if(currType == TYPE_TOP_AFFINITY) {
            requestEntity.setRelation_type(10);
        } else {
            requestEntity.setRelation_type(11);

        }
        requestEntity.setUser_master_id(user.getM_id());
        requestEntity.setCurrentPage(currPage);
        // requestPage captures the page at send time because currPage can change before the reply
        // arrives, for example after a refresh.
        final int requestPage = currPage;
        requestEntity.setPageSize(pageSize);
        if (!TextUtils.isEmpty(organId)) {
            int org_id = Integer.parseInt(organId);
            requestEntity.setOrgan_id(org_id);
        } else {
            requestEntity.setOrgan_id(8);
        }

        // Gender is set only for the second tab, with the value TYPE_TOP_HEROIC (1), and the
        // callback takes its absence to mean the first tab.
        if(currType != TYPE_TOP_AFFINITY) {
            requestEntity.setGender(currType);
        }

        if(currType==TYPE_TOP_AFFINITY){
            //记录已经刷新过了
            refreshAll =false;
        }else if(currType==TYPE_TOP_HEROIC){
            //记录已经刷新过了
            refreshMale =false;
        }

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result,int connectionType, Object requestObject) {

                // The dialog is dismissed first, whatever the result. onDestroy's reset nulls
                // listView, so a reply that arrives afterwards does nothing beyond that.
                if(mDialog != null && mDialog.isShowing()) {
                    try {
                    mDialog.dismiss();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                System.out.println(result);
                if(listView != null) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // Every kept user gets the current user's image and web base URLs and is
                    // registered with MessageContext.
                    User sysUser  = User.getCachedCurrUser();
                    String url_img = sysUser.getUrl_img();
                    String url_web = sysUser.getUrl_web();

                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    boolean requestSuccess = false;
                    if(NetResultDataEntity.isSuccess(resultEntity)) {
                        try {
                            UserResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, UserResultEntity.class);
                            List<User> users = resultObject.getMemberList();
                            if(users != null) {
                                // Removing through the iterator lets invalid entries drop while
                                // looping. A page of 20 with one entry that has a null or zero
                                // m_id keeps 19, and the size test further down then sees 19.
                                for(Iterator<User> iterator= users.iterator();iterator.hasNext();){
                                    User user =iterator.next();

                                    if(user == null || user.getM_id()==null || user.getM_id() ==0) {
                                      iterator.remove();
                                    }else{
                                        user.setUrl_img(url_img);
                                        user.setUrl_web(url_web);
                                        MessageContext.getInstance().addUserInfo(user);
                                     }
                                }

                                // requestObject is read as the request entity that was sent, so
                                // its gender tells which tab this reply is for even if the user
                                // has switched tabs since.
                                UserRelationRequestEntity requestEntity = (UserRelationRequestEntity) requestObject;
                                Integer gender = requestEntity.getGender();
                                int requestType = TYPE_TOP_AFFINITY;

                                if (gender == null) {
                                    requestType = TYPE_TOP_AFFINITY;
                                    // Page 0 replaces the cache and later pages extend it. The
                                    // null check covers a later page that arrives before any
                                    // page-0 reply.
                                    if (requestPage == 0 || allTypeUserListDatas == null) {
                                        allTypeUserListDatas = users;
                                    } else {
                                        allTypeUserListDatas.addAll(users);
                                    }

                                } else {

                                    requestType= gender;

                                    if(gender == TYPE_TOP_HEROIC) {
                                        if (requestPage == 0 || maleTypeUserListDatas == null) {
                                            maleTypeUserListDatas = users;
                                        } else {
                                            maleTypeUserListDatas.addAll(users);
                                        }
                                    }

                                }

                                // Only a reply for the tab still shown touches the buffers; a
                                // reply for the other tab only updates that tab's cache.
                                if(currType == requestType) {
                                    listView.setPullLoadEnable(users.size() >= pageSize);
                                    listView.setPullRefreshEnable(true);
                                    listUserDatas.addAll(users);
                                    topRankingAllDatas.addAll(users);
                                    resetListData();
                                }

                             }

                            // This is also reached when the reply has no user list, so such a
                            // reply counts as success and currPage keeps its increment. A parse
                            // exception skips it and leaves requestSuccess false.
                            requestSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        int errorCode = NetResultDataEntity.getErrorCode(resultEntity);
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        // Error code -2 shows the empty hint and disables pull-to-refresh instead
                        // of showing a toast.
                        if(errorCode == -2) {
                            TodayHint.setVisibility(View.VISIBLE);
                            listView.setPullRefreshEnable(false);
                        } else {
                            ToastUtil.showShort(activity, errorMsg);
                        }

                    }

                    // Undoes the page increment. For example, a failed load of page 2 returns to
                    // 1, while page 0 stays 0. Load-more stays on if the failed page was past 0.
                    if(! requestSuccess) {
                        currPage = currPage - 1;
                        if(currPage < 0) {
                            currPage = 0;
                        }
                        listView.setPullLoadEnable(requestPage > 0);
                    }
                }
            }
        };
        NetRequests.requestUserRelationInfo(activity, requestEntity, resultProcessor);
    }


    /**
     * 重置listview显示
     */
    private void resetListData() {

        if (mTopPopularAdapter != null) {
            if (!showChooseUser) {
                if(currType == TYPE_TOP_AFFINITY) {
                    // Removing and then adding keeps a single header however often this runs.
                    listView.removeHeaderView(topViewHolder.topView);
                    listView.addHeaderView(topViewHolder.topView);
                    setTopViewData(topRankingAllDatas,TopUserListAdapter.TOP_TYPE_1);
                    mTopPopularAdapter.setType(TopUserListAdapter.TOP_TYPE_1);
                } else if(currType == TYPE_TOP_HEROIC) {
                    listView.removeHeaderView(topViewHolder.topView);
                    listView.addHeaderView(topViewHolder.topView);
                    setTopViewData(topRankingAllDatas,TopUserListAdapter.TOP_TYPE_2);
                    mTopPopularAdapter.setType(TopUserListAdapter.TOP_TYPE_2);
                }
                int size = listUserDatas.size();

                // The hint shows only when the tab has no users at all.
                TodayHint.setVisibility(topRankingAllDatas.size()>0?View.GONE:View.VISIBLE);
                // 前三名显示在头部，列表中去掉
                if (currPage == 0) {
                    for (int j = 0; j < size && j < 3; j++) {
                        listUserDatas.remove(0);
                    }
                }
            }

            mTopPopularAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // Loads only once the view is prepared, and lazyLoad's loadFlag stops later resumes from
        // reloading.
        if (isPrepared()) {
            lazyLoad();

        }

    }

    /**
     * 供第一次创建时调用，以后显示的时候不用调用
     */
    @Override
    protected void lazyLoad() {
        if(!this.loadFlag) {
            onButnClick(tabRadioButnAffinity);
            this.loadFlag = true;
        }


    }
    private void initView(View v) {

        // 初始化一些基本信息
        user = User.getCachedCurrUser();

        // Podium avatars are cached in memory and on disk, decoded at RGB_565 and drawn round. The
        // default male head is shown while loading, for an empty URI and on failure.
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();
        //加载dialog
        mDialog = new LoadingDialog(getActivity());
        mDialog.setCancelable(true);

        // The adapter is built here, after onAttach has set activity, because its constructor
        // needs activity to compute the padding and loads the ranking typeface from assets.
        mTopPopularAdapter = new TopUserListAdapter(activity, listUserDatas,R.drawable.ico_head_default_male);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(mTopPopularAdapter);
        listView.setPullRefreshEnable(true);

        // These flags reset on each view creation, so the first tab switch of a new view fetches
        // again.
        refreshMale =true;
        refreshAll =true;
        refreshFemale =true;

        setIndexImg(currType);
        TodayHint.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and uncached tab switches both land here. The buffers are cleared, the
        // list is shown empty, and page 0 is fetched with load-more off until the reply decides.
        currPage = 0;
        listUserDatas.clear();
        topRankingAllDatas.clear();
        mTopPopularAdapter.notifyDataSetChanged();
        listView.setPullLoadEnable(false);
        getTopRankUserData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the fetch, so from page 0 the request asks for page 1.
        currPage++;
        getTopRankUserData();
    }

    /**
     * 热门排行榜数据源
     */

    class TopUserListAdapter extends AdapterBase<User> {
        Typeface face;
        /**
         * type picks the score shown in each row: TOP_TYPE_1 shows the quantity sum labelled as
         * popularity, and TOP_TYPE_2 shows the consumption sum labelled as wealth.
         */
        Integer type = TOP_TYPE_1;
        public static final int TOP_TYPE_1 = 1;
        public static final int TOP_TYPE_2 = 2;

        int drawPading;

        public void setType(Integer type) {
            this.type = type;
        }

        public TopUserListAdapter(Context context, List<User> datas,int defaultHeadRes) {
            super(context, datas, defaultHeadRes);
            face = Typeface.createFromAsset(context.getAssets(), "showranking.TTF");
            drawPading =  ScreenUtils.dip2px(activity, 5.0F) ;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's holder through the view tag and records the position, which the
            // row's click listener reads later.
            ViewTopHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_user_list,parent, false);

                viewHolder = new ViewTopHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewTopHolder) convertView.getTag();
            }
            viewHolder.setPosition(position);

            User item = (User) getItem(position);
            //填充头像
            String url = User.getHeadIcoUrl(item);
            boolean isFemale = User.isFemale(item);
            ImageLoader.getInstance().displayImage(url, viewHolder.itemImg,  isFemale?femaleCicleOptions:maleCicleOptions);
            String userName = StringUtils.getStringWithoutNull(User.getUserName(item), TodayTopFragment.this.getString(R.string.anonymous_user));
            viewHolder.itemUserNameTv.setText(userName);
            viewHolder.itemUserNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale? R.drawable.ico_female:R.drawable.ico_male, 0);
            viewHolder.itemUserNameTv.setCompoundDrawablePadding(drawPading);

            //填充内容
            StringUtils.doNullStr(item.getSignature());
            int affinity = User.getAffinity(item);

            viewHolder. tvTopType.setText(type==TOP_TYPE_1?"今日人气值":"今日财富值");
            viewHolder.tvTopType.setCompoundDrawablesWithIntrinsicBounds(type==TOP_TYPE_1?R.drawable.ic_show_popularity:R.drawable.ic_show_moat_treasure, 0, 0, 0);
            viewHolder.tvTopType.setCompoundDrawablePadding(drawPading);
            viewHolder.itemContentTV.setText(type==TOP_TYPE_1?StringUtils.doNullStr(String.valueOf(item.getS_sum_quantity())):StringUtils.doNullStr(String.valueOf(item.getS_sum_consum())));
            viewHolder.itemDistanceTv.setVisibility(View.GONE);

            // Outside choose mode, rank numbers start at 4 because the first three sit in the
            // header, so position 0 shows 4. In choose mode the rank is hidden and the checkbox
            // shows the selection instead.
            if (!showChooseUser) {
                viewHolder.tvRanking.setTypeface(face);
                viewHolder.tvRanking.setText(String.valueOf(position + 4) +" ");
                viewHolder.tvRanking.setVisibility(View.VISIBLE);
                //遇见排行榜
                viewHolder.chboxUserChoose.setVisibility(View.GONE);
            } else {
                //撩排行榜
                viewHolder.tvRanking.setTypeface(face);
                viewHolder.tvRanking.setText(String.valueOf(position + 1) +" ");
                viewHolder.tvRanking.setVisibility(View.GONE);

                viewHolder.chboxUserChoose.setVisibility(View.VISIBLE);


                UserBase userChecked = isUserChecked(item);
                viewHolder.chboxUserChoose.setChecked(userChecked != null);
             }

            // A null rose total shows as 0.
            long roseNum = 0;
            Long roseNumGet = item.getRose_total();
            if(roseNumGet != null) {
                roseNum = roseNumGet;
            }
            viewHolder.roseReceivNumTv.setText(new StringBuilder().append(":").append(roseNum).toString());

            // Female users show their affinity with the gold affinity icon. Others show their
            // consumption total truncated to a whole number, so 12.9 shows as 12, and a null total
            // shows as 0.
            if(isFemale) {
                viewHolder.affinityTv.setText(new StringBuilder().append(":").append(affinity).toString());
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_userdetail_affinity_gold,0, 0, 0);
            } else {
                Double consum_total = item.getConsum_total();
                if(consum_total==null) consum_total = 0.d;
                long consum = consum_total.longValue();
                viewHolder.affinityTv.setText(new StringBuilder().append(":").append(consum).toString());
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_doamond_gold,0, 0, 0);
             }

            return convertView;
        }

        /**
         * 判断用户是否被选中
         * @param currUser
         * @return
         */
        private UserBase isUserChecked(User currUser) {
            // Searches checkUserBase linearly by mId. A user whose mId is 0 is never treated as
            // checked.
            long mId = User.getUserMId(currUser);

            if (mId != 0) {
                for(int i = 0 ; i < checkUserBase.size(); i++) {
                    UserBase user = checkUserBase.get(i);
                    long tempMid = user.getmId();
                    if (mId == tempMid) {
                        return user;
                    }
                }
             } else {
                return null;
            }

            return null;
        }

        class ViewTopHolder {

            @InjectView(R.id.show_moat_top_ranking)
            TextView tvRanking;
            /**
             * 用户头像
             */
            @InjectView(R.id.conv_item_img)
            ImageView itemImg;
            @InjectView(R.id.conversation_type_name)
            TextView itemUserNameTv;
            @InjectView(R.id.conversation_content_tv)
            TextView itemContentTV;

            @InjectView(R.id.userdetail_affinity_tv)
            TextView affinityTv;

            @InjectView(R.id.conversation_extra_info_tv)
            TextView itemDistanceTv;

            @InjectView(R.id.chbox_user_choose)
            CheckBox chboxUserChoose;

            @InjectView(R.id.userdetail_rose_tv)
            TextView roseReceivNumTv;

            @InjectView(R.id.show_top_type)
            TextView tvTopType;

            /**
             * The listener is attached once per inflated row and reads position at click time, so
             * a recycled row acts on the user it currently shows.
             */
            public ViewTopHolder(View convertView) {
                ButterKnife.inject(this, convertView);
                this.convertView = convertView;

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                         // Outside choose mode, a tap opens the detail screen of the user at this
                         // position in listUserDatas.
                         if (!showChooseUser) {
                            int currPos = position;

                            // 跳入头像详情
                            User user = listUserDatas.get(currPos);
                            String s = user.getM_id() + "";

                            StringUtils.getStringWithoutNull(User.getUserName(user), TodayTopFragment.this.getString(R.string.anonymous_user));

                            UserDetailActivity.startUserShowActivity(v.getContext(), user.getM_id().longValue());
                         } else {
                            User item = (User) getItem(position);
                            Long selectUserMId = User.getUserMId(item);

                            // A checked user is removed by mId, including every matching entry,
                            // and an unchecked one is added with its mId and name. The checkbox is
                            // set directly so the row updates without a list refresh.
                            UserBase userChecked = isUserChecked(item);
                            if (userChecked != null) {     //用户已经被选中
                                for (Iterator<UserBase> iterator = checkUserBase.iterator(); iterator.hasNext(); ) {
                                    UserBase next = iterator.next();
                                    long getmId = next.getmId();
                                    if (getmId == selectUserMId.longValue()) {
                                        iterator.remove();
                                    }
                                }
                                chboxUserChoose.setChecked(false);
                            } else {
                                //用户并未被选中
                                UserBase temp = new UserBase();
                                temp.setmId(User.getUserMId(item));
                                temp.setUserName(User.getUserName(item));
                                checkUserBase.add(temp);
                                chboxUserChoose.setChecked(true);
                            }

                            // The activity receives the live list on each change and then
                            // refreshes its right button.
                            if(todayTopActivity != null) {
                                todayTopActivity.setCheckUserData(checkUserBase);
                                todayTopActivity.updateRightButnState();
                            }
                        }
                    }
                });
            }
            View convertView;
            int position;

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        LogUtil.i(TAG, "onAttach()");
        super.onAttach(activity);
        // activity is needed by onCreateView and the adapter. The cast happens only when the host
        // is a TodayTopActivity; otherwise selections are not forwarded.
        this.activity = activity;
        if (activity instanceof TodayTopActivity)
             todayTopActivity = (TodayTopActivity) activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        // Nulls the injected fields, so later reply callbacks find listView null and skip their
        // view updates.
        ButterKnife.reset(this);
        super.onDestroy();
    }

}
