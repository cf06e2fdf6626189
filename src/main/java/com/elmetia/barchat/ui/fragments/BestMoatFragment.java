/*
 * Shows a ranking of users with their consumption totals. It pages users from the server, puts the
 * first three on a podium header and lists the rest below, numbered from 4. lazyLoad starts the
 * first load once, onRefresh restarts at page 0 and onLoadMore advances a page, and all of them go
 * through getTopRankUserData, whose callback appends each page to two lists. topRankingAllDatas
 * feeds the podium, while topRankUserListDatas backs the adapter and loses the first three after a
 * successful page 0.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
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
import java.util.List;

/**
 * 排行榜fragment
 */
public class BestMoatFragment extends BaseLazyLoadFragment implements XListView.IXListViewListener {

    private static String TAG = BestMoatFragment.class.getSimpleName();

    /**
     * Set from the hosting activity in onAttach; it is passed to the adapter and the loading
     * dialog and used to open user details from the podium.
     */
    Context mContext;
    @InjectView(R.id.fragment_listview) JazzyListView mListView;

    // 空数据提示
    @InjectView(R.id.fragmen_empty_hint_tv) TextView tvHint;

    private TopUserListAdapter mTopRegalAdapter;

    private User mUser;

    /**
     * Display options for the three podium images only; list rows use separate male and female
     * circle options.
     */
    private DisplayImageOptions headOptions;

    /**
     * Adapter rows: all fetched users, minus the first three once page 0 succeeds.
     */
    private List<User> topRankUserListDatas = new ArrayList<>();
    /**
     * Every fetched user in received order; the podium and topViewClick read indexes 0 to 2 from
     * here, which are the places dropped from the row list.
     */
    private List<User> topRankingAllDatas = new ArrayList<>();

    /**
     * Podium header holder, rebuilt on each onCreateView and added to the list as a header by the
     * request callback.
     */
    private ViewHolder topViewHolder;
    // 查询页码
    int currPage = 0;
    // 每页展示数量
    int pageSize = 20;

    // 是否通过网络查询过
    private boolean queryDataFormWeb = false;

    /**
     * 创建实例
     *
     * @return the instance
     */
    public static BestMoatFragment newInstance() {
        BestMoatFragment fragment = new BestMoatFragment();
        return fragment;
    }

    public BestMoatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View topView;

        View view = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout, null);
        // Inflated without a parent; it only joins the list as a header inside the request
        // callback.
        topView = LayoutInflater.from(activity).inflate(R.layout.list_show_moat_top, null);
        topViewHolder = new ViewHolder(topView);
        // Binds mListView and tvHint, which initView uses right after, so this must come first.
        ButterKnife.inject(this, view);
        initView(view);

        // Comes after initView, so anything it starts finds the list, adapter and dialog already
        // set up.
        prepared();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Keeps the activity as mContext for the adapter and dialog built in initView.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    /**
     * 加载界面
     *
     * @param v
     */
    private void initView(View v) {
        // Read once per view creation; each ranking request sends this user's id as the master id.
        mUser = User.getCachedCurrUser();

        // Circular heads are cached in memory and on disk and decoded as RGB_565 at two bytes per
        // pixel, with the default male head shown while loading, for an empty URL and on failure.
        headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_head_default_male) // resource or drawable
                .showImageForEmptyUri(R.drawable.ico_head_default_male) // resource or drawable
                .showImageOnFail(R.drawable.ico_head_default_male) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleBitmapDisplayer())
                .build();

        mTopRegalAdapter = new TopUserListAdapter(mContext, topRankUserListDatas);
        // Refresh stays on; load-more starts off and the callback enables it only after a full
        // page.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setAdapter(mTopRegalAdapter);

        // Created before any request because getTopRankUserData shows it on every call.
        mDialog = new LoadingDialog(mContext);

        tvHint.setText("暂无最壕信息~");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Fills places 1, 2 and 3 from indexes 0, 1 and 2, and gives any place without a user the
     * empty-seat image, blank texts and no gender icon. For example, two users fill first and
     * second and leave third empty. A null or empty list returns at once and leaves the podium
     * unchanged.
     */
    private void setTopView1Data(List<User> users) {
        if (users == null || users.isEmpty())
            return;
        boolean isFemale;
        User user;
        String headUrl;
        if (users.size() >= 1) {
            user = users.get(0);
            isFemale = User.isFemale(user);
            headUrl = User.getHeadIcoUrl(user);
            ImageLoader.getInstance().displayImage(headUrl, topViewHolder.FirstImg, headOptions);
            topViewHolder.FirstName.setText(User.getUserName(user));
            // A null total shows "0"; otherwise the Double is printed as is, so 1500 shows
            // "1500.0".
            topViewHolder.FirstTreasure.setText(user.getConsum_total() == null ? "0" : String.valueOf(user.getConsum_total()));
            topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isFemale ? R.drawable.ico_female : R.drawable.ico_male),
                                                                            0);
        }
        else {
            String drawableUrl = "drawable://" + R.drawable.ic_table_user_empty;
            ImageLoader.getInstance().displayImage(drawableUrl, topViewHolder.FirstImg, headOptions);
            topViewHolder.FirstName.setText("");
            topViewHolder.FirstTreasure.setText("");
            topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (users.size() >= 2) {
            user = users.get(1);
            isFemale = User.isFemale(user);
            headUrl = User.getHeadIcoUrl(user);
            ImageLoader.getInstance().displayImage(headUrl, topViewHolder.SecondImg, headOptions);
            topViewHolder.SecondName.setText(User.getUserName(user));
            topViewHolder.SecondTreasure.setText(user.getConsum_total() == null ? "0" : String.valueOf(user.getConsum_total()));
            topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isFemale ? R.drawable.ico_female : R.drawable.ico_male),
                                                                             0);
        }
        else {
            String drawableUrl = "drawable://" + R.drawable.ic_table_user_empty;
            ImageLoader.getInstance().displayImage(drawableUrl, topViewHolder.SecondImg, headOptions);
            topViewHolder.SecondName.setText("");
            topViewHolder.SecondTreasure.setText("");
            // Clearing the icon keeps a refresh with fewer users from leaving the previous user's
            // gender icon in this place.
            topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (users.size() >= 3) {
            user = users.get(2);
            isFemale = User.isFemale(user);
            headUrl = User.getHeadIcoUrl(user);
            ImageLoader.getInstance().displayImage(headUrl, topViewHolder.ThirdImg, headOptions);
            topViewHolder.ThirdName.setText(User.getUserName(user));
            topViewHolder.ThirdTreasure.setText(user.getConsum_total() == null ? "0" : String.valueOf(user.getConsum_total()));
            topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isFemale ? R.drawable.ico_female : R.drawable.ico_male),
                                                                            0);
        }
        else {
            String drawableUrl = "drawable://" + R.drawable.ic_table_user_empty;
            ImageLoader.getInstance().displayImage(drawableUrl, topViewHolder.ThirdImg, headOptions);
            topViewHolder.ThirdName.setText("");
            topViewHolder.ThirdTreasure.setText("");
            topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * 分页查询排行榜用户
     */
    public void getTopRankUserData() {
        // Set before the request so lazyLoad will not start another refresh later.
        queryDataFormWeb = true;
        mDialog.show();
        // Off while the request is out, so pulling up cannot ask for another page before this one
        // returns; the callback decides whether to turn it back on.
        mListView.setPullLoadEnable(false);
        // On page 0 both lists are emptied and the adapter is told at once, so the old rows vanish
        // while the dialog shows.
        if (currPage == 0) {
            topRankUserListDatas.clear();
            topRankingAllDatas.clear();
            mTopRegalAdapter.notifyDataSetChanged();
        }
        UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
        requestEntity.setUser_master_id(mUser.getM_id());
        requestEntity.setCurrentPage(currPage);
        requestEntity.setPageSize(pageSize);
        requestEntity.setRelation_type(8);
        // Handles the reply: it closes the dialog, stops both list indicators, appends the users,
        // reattaches and fills the podium, and then fixes paging, trims the row list and updates
        // the hint.
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                if (mDialog != null && mDialog.isShowing()) {
                    try {
                        mDialog.dismiss();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                System.out.println(result);
                if (mListView != null) {
                    mListView.stopLoadMore();
                    mListView.stopRefresh();
                    // The cached current user's image and web URLs are copied onto every fetched
                    // user.
                    User sysUser = User.getCachedCurrUser();
                    String url_img = sysUser.getUrl_img();
                    String url_web = sysUser.getUrl_web();
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    boolean requestSuccess = false;
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        try {
                            // A parse failure jumps to the catch below with requestSuccess still
                            // false, so the page is rolled back just as for a server error.
                            UserResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, UserResultEntity.class);
                            List<User> users = resultObject.getMemberList();
                            // A null member list still counts as success: nothing is added and the
                            // podium is left alone.
                            if (users != null) {
                                topRankUserListDatas.addAll(users);
                                topRankingAllDatas.addAll(users);
                                // A full page (20 of 20) enables load-more; a short one, such as
                                // 12, ends paging.
                                mListView.setPullLoadEnable(users.size() >= pageSize);
                                mListView.setPullRefreshEnable(true);

                                for (User user : users) {
                                    // The URLs are set before the user goes into the message
                                    // cache, so the cached entry carries them; the same objects
                                    // are already in both lists.
                                    user.setUrl_img(url_img);
                                    user.setUrl_web(url_web);
                                    // 加缓存
                                    MessageContext.getInstance().addUserInfo(user);
                                }
                                // Removing first keeps the header attached exactly once across
                                // refreshes and later pages.
                                mListView.removeHeaderView(topViewHolder.topView);
                                mListView.addHeaderView(topViewHolder.topView);
                                // Reads the first three of the full list; later pages append
                                // behind them, so the podium keeps page 0's users.
                                setTopView1Data(topRankingAllDatas);
                            }
                            requestSuccess = true;
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(activity, activity.getString(R.string.query_failed) + " " + errorMsg);
                    }

                    // A failed page is stepped back so the next load-more asks for the same page
                    // again. The page never goes below 0, and load-more stays on when the failed
                    // request was a later page.
                    if (!requestSuccess) {
                        mListView.setPullLoadEnable(currPage > 0);
                        // For example, a failed page 2 sets currPage to 1, so the next load-more
                        // asks for page 2 again; a failed page 0 stays at 0 with load-more off.
                        currPage--;
                        if (currPage < 0) {
                            currPage = 0;
                        }
                    }

                    // Taken before any removal, so the loop removes min(size, 3) rows: page 0 with
                    // 20 users leaves 17 rows ranked 4 to 20, and with 2 users leaves none.
                    int size = topRankUserListDatas.size();
                    // requestSuccess is checked as well because a failed page 1 has just been
                    // rolled back to currPage 0 and must not drop three more rows from data
                    // already trimmed.
                    if (currPage == 0 && requestSuccess) {
                        for (int i = 0; i < size && i < 3; i++) //去掉前三个用户
                        {
                            topRankUserListDatas.remove(0);
                        }
                    }

                    mTopRegalAdapter.notifyDataSetChanged();
                    if (tvHint != null) {
                        // Follows the adapter count, so with three or fewer users the hint shows
                        // under a filled podium.
                        tvHint.setVisibility(mTopRegalAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

        };
        NetRequests.requestUserRelationInfo(activity, requestEntity, resultProcessor);
    }

    /**
     * Listener callback registered in initView and also called by lazyLoad; it resets to the first
     * page and empties both lists before fetching.
     */
    @Override
    public void onRefresh() {
        currPage = 0;
        topRankingAllDatas.clear();
        topRankUserListDatas.clear();
        getTopRankUserData();
    }

    /**
     * Advances the page before fetching; the callback steps it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        currPage++;
        getTopRankUserData();
    }

    @Override
    protected void lazyLoad() {
        // Only fetches when no request has been made yet, so showing the fragment again keeps the
        // loaded list.
        if (!queryDataFormWeb)
            onRefresh();
    }

    /**
     * Row adapter for the users below the podium; each row shows rank position + 4, head, name
     * with gender icon, consumption total, a rose count and a second figure chosen by gender.
     */
    class TopUserListAdapter extends AdapterBase<User> {
        /**
         * Loaded once per adapter from assets and used only for the rank number.
         */
        Typeface face = Typeface.createFromAsset(context.getAssets(), "showranking.TTF");
        /**
         * 5 dp converted to pixels for this screen, used as the gap between texts and their
         * compound icons.
         */
        int drawPading = ScreenUtils.dip2px(activity, 5);

        public TopUserListAdapter(Context context, List<User> datas) {
            super(context, datas);
        }

        /**
         * Reuses a recycled row and its holder through the view tag; the holder's position is
         * rewritten on every bind because its click listener looks the user up by it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertView1 = convertView;
            ViewTopHolder viewHolder;
            if (convertView1 == null) {
                convertView1 = mInflater.inflate(R.layout.listitem_for_user_list, parent, false);
                viewHolder = new ViewTopHolder(convertView1);
                convertView1.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewTopHolder) convertView1.getTag();
            }
            viewHolder.setPosition(position);
            User item = (User) getItem(position);
            String url = User.getHeadIcoUrl(item);
            boolean isFemale = User.isFemale(item);
            ImageLoader.getInstance().displayImage(url, viewHolder.itemImg, isFemale ? femaleCicleOptions : maleCicleOptions);
            String userName = StringUtils.getStringWithoutNull(User.getUserName(item), getString(R.string.anonymous_user));
            viewHolder.itemUserNameTv.setText(userName);
            viewHolder.itemUserNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isFemale ? R.drawable.ico_female : R.drawable.ico_male),
                                                                              0);
            viewHolder.itemUserNameTv.setCompoundDrawablePadding(drawPading);
            StringUtils.doNullStr(item.getSignature());
            viewHolder.itemSignTV.setText(item.getConsum_total() == null ? "0" : String.valueOf(item.getConsum_total()));
            viewHolder.itemDistanceTv.setVisibility(View.GONE);

            viewHolder.tvRanking.setTypeface(face);
            // Numbering continues after the podium: position 0 shows 4 and position 16 shows 20.
            viewHolder.tvRanking.setText((position + 4) + " ");

            viewHolder.tvTopType.setText("财富值");
            viewHolder.tvTopType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_moat_treasure, 0, 0, 0);
            viewHolder.tvTopType.setCompoundDrawablePadding(drawPading);
            // 玫瑰
            long roseNum = 0;
            Integer roseNumGet = item.getAffinity();
            if (roseNumGet != null) {
                roseNum = roseNumGet.intValue();
            }
            viewHolder.roseReceivNumTv.setText(":" + roseNum);
            // Female rows show User.getAffinity with the gold affinity icon; other rows show the
            // consumption total cut to a whole number, e.g. 1234.9 as ":1234", with the diamond
            // icon.
            if (isFemale) {
                int affinity = User.getAffinity(item);
                viewHolder.affinityTv.setText(":" + affinity);
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_userdetail_affinity_gold, 0, 0, 0);
            }
            else {
                Double consum_total = item.getConsum_total();
                if (consum_total == null)
                    consum_total = 0d;
                long consum = consum_total.longValue();
                viewHolder.affinityTv.setText(":" + consum);
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_doamond_gold, 0, 0, 0);
            }
            return convertView1;
        }

        /**
         * 列表项的控件持有类.
         */
        class ViewTopHolder {

            @InjectView(R.id.conv_item_img) ImageView itemImg;
            @InjectView(R.id.conversation_type_name) TextView itemUserNameTv;
            @InjectView(R.id.conversation_content_tv) TextView itemSignTV;
            @InjectView(R.id.show_top_type) TextView tvTopType;
            /**
             * Adapter position of the bound user, rewritten by getView and read by the click
             * listener.
             */
            int position;

            @InjectView(R.id.conversation_extra_info_tv) TextView itemDistanceTv;

            @InjectView(R.id.show_moat_top_ranking) TextView tvRanking;

            @InjectView(R.id.userdetail_rose_tv) TextView roseReceivNumTv;

            @InjectView(R.id.userdetail_affinity_tv) TextView affinityTv;

            View convertView;

            public ViewTopHolder(View convertView1) {
                super();
                convertView = convertView1;
                // Binding comes first because the touch listener below forwards events to
                // itemUserNameTv.
                ButterKnife.inject(this, convertView1);
                // Each event also goes to the name view; DOWN is consumed so the row gets the rest
                // of the gesture, UP fires the row's click, and other actions go to the row's own
                // onTouchEvent.
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // 触摸事件同时交给用户名控件处理
                        itemUserNameTv.onTouchEvent(event);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                        else if (event.getAction() == MotionEvent.ACTION_UP) {
                            convertView.performClick();
                        }
                        else {
                            return convertView.onTouchEvent(event);
                        }
                        return true;
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int currPos = position;
                        // Same list and index the adapter bound, so the opened user matches the
                        // row shown.
                        User user = topRankUserListDatas.get(currPos);
                        String userId = user.getM_id() + "";
                        final String userName = StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user));
                        UserDetailActivity.startUserShowActivity(v.getContext(), user.getM_id());
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }

        }
    }

    /**
     * Holder for the podium header; its fields and the three place click handlers are bound in the
     * constructor.
     */
    class ViewHolder {
        @InjectView(R.id.show_moat_first_treasure) TextView FirstTreasure;
        @InjectView(R.id.show_moat_third_headimg) ImageView ThirdImg;
        @InjectView(R.id.show_moat_first_headimg) ImageView FirstImg;
        @InjectView(R.id.show_moat_third_treasure) TextView ThirdTreasure;
        @InjectView(R.id.show_moat_second_headimg) ImageView SecondImg;
        @InjectView(R.id.show_moat_second_treasure) TextView SecondTreasure;
        @InjectView(R.id.show_moat_third_username) TextView ThirdName;
        @InjectView(R.id.show_moat_first_username) TextView FirstName;
        @InjectView(R.id.show_moat_second_username) TextView SecondName;

        View topView;

        public ViewHolder(View topView) {
            ButterKnife.inject(this, topView);
            this.topView = topView;
        }

        @OnClick({
        R.id.show_moat_first_view, R.id.show_moat_second_view, R.id.show_moat_third_view
        })
        void topViewClick(View view) {
            if (topRankingAllDatas == null || topRankingAllDatas.isEmpty())
                return;
            int size = topRankingAllDatas.size();
            switch (view.getId()) {
                case R.id.show_moat_first_view:
                    if (size > 0)
                        UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(0).getM_id().intValue());
                    break;
                case R.id.show_moat_second_view:
                    if (size > 1)
                        UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(1).getM_id().intValue());
                    break;
                case R.id.show_moat_third_view:
                    if (size > 2)
                        UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(2).getM_id().intValue());
                    break;

            }
        }
    }
}
