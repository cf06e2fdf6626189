/*
 * Shows a paged, pull-to-refresh list of ranked users filtered by a gender tab, plus a popup menu
 * of shortcuts. Views are bound in onCreateView. The first onResume after that builds the adapter
 * and selects the all tab, which starts the first load. onRefresh and onLoadMore set currPage and
 * call getTopRankUserData, which empties the shared list on page 0 and sends a request whose reply
 * appends rows, sets the load-more switch and redraws the adapter. A request counter lets only the
 * newest reply change the list, dialog and page.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.GroupCreateActivity;
import com.elmetia.barchat.ui.SendRoseGroupAcivity;
import com.elmetia.barchat.ui.TanTanActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Receives the list's pull-down refresh and pull-up load events through onRefresh and onLoadMore.
 */
public class FragmentTopUserList extends BaseLazyLoadFragment implements XListView.IXListViewListener {

    /**
     * Set in onAttach and used as the context for the dialog, adapter, popup and requests; it is
     * null until the fragment is attached.
     */
    private Activity activity;
    @InjectView(R.id.user_male_tab)
    RadioButton tabManTv;
    @InjectView(R.id.bar_listview)
    JazzyListView listView;
    @InjectView(R.id.compass_more_btn)
    RadioButton randomButn;

    @InjectView(R.id.user_female_tab)
    RadioButton tabFemaleTv;

    @InjectView(R.id.user_all_tab)
    RadioButton tabAllTv;
    @InjectView(R.id.rank_butn)
    RadioButton rankButn;
    private List<User> topRankUserListDatas = new ArrayList<User>();

    static FragmentTopUserList newInstance;

    /**
     * Creates the fragment on the first call and returns that same object afterwards, so its list,
     * page and tab state carry over between callers.
     */
    public static FragmentTopUserList newInstance() {
        if (newInstance == null) {
            newInstance = new FragmentTopUserList();
        }
        return newInstance;
    }

    private User mUser;

    private PopupWindow popupWindow;


    private String title;

    private AdapterBase mAdapter;// 适配器
    private int currPage = 0;// 当前页码
    /**
     * Rows asked per page. A reply with at least this many rows turns load-more on: 20 rows
     * enables it, 7 disables it.
     */
    private int pageSize = 20;
    private int currIndex = 0;// 0：全部 1:男 2:女

    /**
     * Tabs in currIndex order (all, male, female). This array is filled by initView, so
     * initTabByViewId must not run before it.
     */
    private RadioButton[] tabTvs;
    private LoadingDialog mDialog;
    /**
     * Raised by one for each request. A reply is applied only while its captured number still
     * equals this value.
     */
    private int requestSeq = 0;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Last tab handled, so tapping the selected tab again neither reloads nor rechecks. After a
     * new view is created the tabs are new objects, so initView's call passes this check.
     */
    private View typeView = null;

    @OnClick({R.id.user_male_tab, R.id.user_female_tab, R.id.user_all_tab})
    void initTabByViewId(View view) {
        // For example, tapping male while all is shown checks only the male tab, sets currIndex to
        // 1 and reloads page 0; tapping male again does nothing.
        if (typeView != view) {
            int viewId = view.getId();
            for (RadioButton tabTv : tabTvs) {
                if (tabTv == view) {
                    tabTv.setChecked(true);
                } else {
                    tabTv.setChecked(false);
                }
            }
            int index = 0;
            // Any id other than the three tabs maps to 0, the unfiltered list.
            switch (viewId) {
                case R.id.user_all_tab:
                    index = 0;
                    break;

                case R.id.user_male_tab:
                    index = 1;
                    break;
                case R.id.user_female_tab:
                    index = 2;
                    break;

                default:
                    index = 0;
                    break;
            }

            currIndex = index;
            // Reloads from page 0 so the list holds only rows for the new filter.
            onRefresh();
            typeView = view;// 上次点击的view
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_top_user_list, null);

        // Must come before prepared and before the later initView call, both of which rely on the
        // bound views.
        ButterKnife.inject(this, view);
        // A new view needs its own adapter and listeners, so initView runs again on resume.
        mAdapter = null;

        prepared();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is built on the first resume after each onCreateView. mAdapter stays set
        // afterwards, so later resumes keep the loaded rows.
        if (mAdapter == null)
            initView();
    }

    /**
     * Left empty; the first load starts from onResume through initView instead.
     */
    @Override
    protected void lazyLoad() {
    }


    /**
     * Builds the tab array, loading dialog and adapter over the shared list. It then sets up the
     * list with pull-to-refresh on and load-more off, and selects the all tab. The order matters:
     * getTopRankUserData, reached through that selection, shows mDialog, reads mUser and redraws
     * mAdapter, so all three must already be set.
     */
    public void initView() {

        tabTvs = new RadioButton[3];
        tabTvs[0] = tabAllTv;
        tabTvs[1] = tabManTv;
        tabTvs[2] = tabFemaleTv;

        mDialog = new LoadingDialog(activity);
        mDialog.setCancelable(true);
        mUser = User.getCachedCurrUser();

        mAdapter = new TopUserListAdapter(activity, topRankUserListDatas, R.drawable.ico_head_default_male);
        listView.setAdapter(mAdapter);
        listView.setTransitionEffect(Constant.listview_animation);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this); // listview 数据加载监听器
        listView.setDividerHeight(0);

        // Sends the first page-0 request with no gender filter.
        initTabByViewId(tabAllTv);
        // Marks the rank button checked; clicking it reaches no action in onClick.
        rankButn.setChecked(true);
    }

    /**
     * 所有按钮处理的事件
     *
     * @param v
     */
    @OnClick({R.id.compass_butn, R.id.compass_more_btn, R.id.rank_butn})
    void onClick(View v) {
        // rank_butn reaches the default branch and does nothing.
        switch (v.getId()) {
            case R.id.compass_more_btn:
                showMenuPop();
                break;

            case R.id.compass_butn:
                UIHelper.showScanTab(getActivity(), true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes any open popup once the fragment is hidden, and clears the field so a later tap
        // builds a new one.
        if (hidden) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same cleanup on pause, so the popup is not left showing while the fragment is not in
        // front.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        // Nulls the injected views first. The loading dialog is not injected, so it is still
        // dismissed afterwards, with any exception from dismiss caught and printed.
        ButterKnife.reset(this);
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Opens the shortcut popup above the more button unless one is already showing. The popup is
     * as wide as the button and 123.9 dp tall. Its left edge lines up with the button and its
     * bottom with the button's top. For example, a button at screen y 1700 and a 372 px popup put
     * the popup at y 1328.
     */
    private void showMenuPop() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            int width = randomButn.getMeasuredWidth();
            int[] locations = new int[2];
            randomButn.getLocationOnScreen(locations);
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.menu_compass_layout, null);

            View menuOne = ButterKnife.findById(contentView, R.id.menu_one);
            ButterKnife.findById(contentView, R.id.menu_two);
            TextView randomMatch = ButterKnife.findById(contentView, R.id.random_match_tv);
            View menuThree = ButterKnife.findById(contentView, R.id.menu_send_rose_group);
            View menuFour = ButterKnife.findById(contentView, R.id.menu_bar_tantan);

            // One listener serves every menu item: it closes the popup first, then acts on the
            // clicked id.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    switch (v.getId()) {
                        case R.id.random_match_tv:
                            // With no rows loaded there is nothing to pick, and Random.nextInt
                            // rejects a bound of 0.
                            if (topRankUserListDatas.isEmpty()) {
                                ToastUtil.showShort(v.getContext(), R.string.random_no_match);
                                return;
                            }
                            // Picks evenly among the loaded rows only; with 45 rows, for example,
                            // the index is 0 to 44.
                            int randomIndex = new Random().nextInt(topRankUserListDatas.size());
                            User mUser = topRankUserListDatas.get(randomIndex);
                            UserDetailActivity.startUserShowActivity(v.getContext(), mUser.getM_id());
                            break;

                        case R.id.menu_one:
                            Intent it = new Intent(v.getContext(), GroupCreateActivity.class);
                            startActivity(it);
                            break;
                        case R.id.menu_send_rose_group:
                            SendRoseGroupAcivity.showSendRoseGroup(activity);
                            break;
                        case R.id.menu_bar_tantan:
                            Intent t = new Intent(activity, TanTanActivity.class);
                            startActivity(t);
                            break;

                        default:
                            break;
                    }

                }
            };

            randomMatch.setOnClickListener(clickListener);
            menuOne.setOnClickListener(clickListener);
            menuThree.setOnClickListener(clickListener);

            menuFour.setOnClickListener(clickListener);

            // A fixed height is used, converted from dp to pixels for the current screen density.
            int measuredHeight = ScreenUtils.dip2px(activity, 123.9f);
            contentView.getMeasuredHeight();
            popupWindow = new PopupWindow(contentView, width, measuredHeight);
            // A background together with outside touchable lets a touch outside the popup close
            // it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            // Every dismissal, including one from an outside touch, clears the field so the next
            // tap on the more button builds a fresh popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });

            popupWindow.showAtLocation(randomButn, Gravity.NO_GRAVITY,
                    locations[0], locations[1] - popupWindow.getHeight());
        }

    }

    /**
     * 下拉刷新
     *
     */
    @Override
    public void onRefresh() {
        // Page 0 makes getTopRankUserData empty the list. Load-more stays off until a full page
        // arrives.
        currPage = 0;
        listView.setPullLoadEnable(false);
        getTopRankUserData();

    }

    /**
     * 上拉加载数据
     *
     */
    @Override
    public void onLoadMore() {
        // The page moves forward before the request is sent; a failed reply moves it back.
        currPage++;
        getTopRankUserData();
    }

    /**
     * Requests currPage with the current gender filter. A page-0 request first empties the list,
     * shows the loading dialog and redraws the now empty list; later pages append. The reply is
     * tied to this call by the captured seq, and requestPage keeps the page it asked for.
     */
    public void getTopRankUserData() {
        if (currPage == 0) {
            topRankUserListDatas.clear();
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
        UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
        requestEntity.setRelation_type(4);
        requestEntity.setUser_master_id(mUser.getM_id());
        requestEntity.setCurrentPage(currPage);
        requestEntity.setPageSize(pageSize);
        // currIndex 0 sends no gender; 1 or 2 is sent as the gender value.
        if (currIndex != 0) {
            requestEntity.setGender(currIndex);
        }
        // Capturing both values keeps the reply's checks independent of later changes to
        // requestSeq and currPage.
        final int seq = ++requestSeq;
        final int requestPage = currPage;
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                // Replies to requests superseded by a newer one are dropped.
                if (seq != requestSeq) {
                    return;
                }
                // The dialog is closed for every current reply, whether it succeeded or failed.
                if (mDialog != null && mDialog.isShowing()) {
                    try {
                        mDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                System.out.println(result);
                // listView is null once the views are reset, so a reply arriving after onDestroy
                // only closes the dialog.
                if (listView != null) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // Read once per reply; the image and web base URLs are copied onto every
                    // received user below before each is passed to MessageContext.
                    User sysUser = User.getCachedCurrUser();
                    String url_img = sysUser.getUrl_img();
                    String url_web = sysUser.getUrl_web();
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    boolean requestSuccess = false;
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        try {
                            UserResultEntity resultObject = (UserResultEntity) NetResultDataEntity
                                    .parseResultObject(resultEntity,
                                            UserResultEntity.class);
                            List<User> list = resultObject.getMemberList();
                            // A null member list still counts as success, but leaves the rows and
                            // the load-more switch unchanged.
                            if (list != null) {
                                topRankUserListDatas.addAll(list);
                                // A full page means more may follow: 20 rows keeps load-more on,
                                // 19 turns it off.
                                listView.setPullLoadEnable(list.size() >= pageSize);
                                listView.setPullRefreshEnable(true);
                                for (User user : list) {
                                    user.setUrl_img(url_img);
                                    user.setUrl_web(url_web);
                                    MessageContext.getInstance().addUserInfo(user);
                                }
                            }
                            requestSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String errorMsg = NetResultDataEntity
                                .getErrorMsg(resultEntity);
                        ToastUtil.showShort(activity,
                                activity.getString(R.string.query_failed) + " " + errorMsg);
                    }
                    // After a failure or a parse error, the page rolls back but never below 0.
                    // Load-more stays enabled when the failed request was a later page. For example, a failed page
                    // 3 returns to 2 with load-more on, and a failed page 0 stays at 0 with
                    // load-more off.
                    if (!requestSuccess) {
                        currPage = currPage - 1;
                        if (currPage < 0) {
                            currPage = 0;
                        }
                        listView.setPullLoadEnable(requestPage > 0);
                    }
                    // The adapter is redrawn after success and failure alike.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        };
        NetRequests.requestUserRelationInfo(activity, requestEntity, resultProcessor);
    }


    /**
     * Binds each User in the shared list to a recycled row, showing avatar, name with gender icon,
     * signature, rose total and a gender-dependent figure. A click on a row opens that user's
     * detail screen.
     */
    class TopUserListAdapter extends AdapterBase<User> {

        /**
         * 5 dp converted to pixels once per adapter, used as the gap between the name and its
         * gender icon.
         */
        int drawPading = ScreenUtils.dip2px(activity, 5f);

        public TopUserListAdapter(Context context, List<User> datas,
                                  int defaultImgResId) {
            super(context, datas, defaultImgResId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row gets a holder stored as its tag, and a recycled row reuses it, so the
            // views are looked up once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_user_list,
                        parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The position is updated on every bind, so a recycled row's click opens the user it
            // now shows.
            viewHolder.setPosition(position);

            User item = (User) getItem(position);

            String url = User.getHeadIcoUrl(item);
            // Gender decides both the icon after the name and which figure the last text view
            // shows.
            boolean isFemale = User.isFemale(item);
            ImageLoader.getInstance().displayImage(url, viewHolder.itemImg,
                    cicleOptions);

            String userName = StringUtils.getStringWithoutNull(
                    User.getUserName(item), getString(R.string.anonymous_user));

            viewHolder.itemUserNameTv.setText(userName);
            viewHolder.itemUserNameTv
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            isFemale ? R.drawable.ico_female : R.drawable.ico_male,
                            0);
            viewHolder.itemUserNameTv.setCompoundDrawablePadding(drawPading);
            String signature = StringUtils.doNullStr(item.getSignature());
            viewHolder.itemSignTV.setText(signature);
            // INVISIBLE hides the distance text but keeps its space in the row layout.
            viewHolder.itemDistanceTv.setVisibility(View.INVISIBLE);

            Long roseNumGet = item.getRose_total();
            // A missing rose total is shown as 0.
            long roseNum = roseNumGet == null ? 0 : roseNumGet;
            viewHolder.roseReceivNumTv.setText(":" + roseNum);

            // Female rows show the affinity value with its icon; all others show the consumption
            // total with a different icon.
            if (isFemale) {
                int affinity = User.getAffinity(item);
                viewHolder.affinityTv.setText(":" + affinity);
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_userdetail_affinity_gold, 0, 0, 0);
            } else {
                Double consum_total = item.getConsum_total();
                consum_total = consum_total == null ? 0d : consum_total;
                // longValue drops the fraction, so 12.9 shows as 12 and a null total as 0.
                long consum = consum_total.longValue();
                viewHolder.affinityTv.setText(":" + consum);
                viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_doamond_gold, 0, 0, 0);
            }

            return convertView;
        }

        /**
         * Holds one row's views and the list position bound to it, and turns taps on the whole row
         * into clicks.
         */
        class ViewHolder {
            View convertView;
            @InjectView(R.id.userdetail_rose_tv)
            TextView roseReceivNumTv;
            @InjectView(R.id.conv_item_img)
            ImageView itemImg;
            @InjectView(R.id.conversation_content_tv)
            TextView itemSignTV;
            @InjectView(R.id.conversation_type_name)
            TextView itemUserNameTv;
            @InjectView(R.id.conversation_extra_info_tv)
            TextView itemDistanceTv;

            @InjectView(R.id.userdetail_affinity_tv)
            TextView affinityTv;

            int position;

            public ViewHolder(View view) {
                convertView = view;
                ButterKnife.inject(this, view);
                // Every event is also passed to the name view. DOWN is consumed so the row
                // receives the rest of the gesture, and UP fires the row's click. Other actions,
                // such as MOVE or CANCEL, go to the row's own touch handling.
                convertView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        itemUserNameTv.onTouchEvent(event);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            convertView.performClick();
                            return true;
                        }
                        return convertView.onTouchEvent(event);
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position from the latest setPosition call to index the shared
                        // list and opens that user's detail screen.
                        int currPos = position;
                        User user = topRankUserListDatas.get(currPos);
                        String sessionId = "" + user.getM_id();
                        String name = StringUtils.getStringWithoutNull(
                                User.getUserName(user),
                                getString(R.string.anonymous_user));
                        UserDetailActivity.startUserShowActivity(v.getContext(), user.getM_id());
                    }
                });
            }

            /**
             * Called from getView on every bind; the click listener reads this value when the row
             * is tapped.
             */
            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

}
