/*
 * Shows a paged, pull-to-refresh list of users from a visitor relation query, either people who
 * viewed the current user or people the current user viewed. newInstance stores the query type in
 * the arguments, onCreate reads it back, and onCreateView binds the views, sets up the list and
 * adapter, and starts the first request. Refresh and load-more set currPage and call requestData,
 * whose callback replaces or appends rows, decides whether more pages exist, rolls the page back
 * on failure, and toggles the empty hint. Tapping a row opens the detail screen for one of the
 * row's two user ids.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserRelationListEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.DrawableCenterButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 到访
 */
public class VisitorFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Filled by ButterKnife.inject in onCreateView and null before that.
     */
    @InjectView(R.id.fragment_listview)
    JazzyListView mListView;
    @InjectView(R.id.fragmen_empty_hint_tv)
    TextView tvEmptyHint;

    VisitorAdapter mAdapter;
    /**
     * This list is handed to the adapter when it is built. The result handler clears and appends
     * to it, then calls notifyDataSetChanged on that adapter.
     */
    List<User> datas = new ArrayList<User>();
    private int queryType;// 查询类型标识,1=看过我的人,其他=我看过的人
    /**
     * Page 0 means first page: requestData shows the loading dialog for it, and a successful
     * page-0 result replaces all rows instead of appending.
     */
    int currPage = 0;// 当前页码
    int pageSize = 20;// 每页请求数量

    /**
     * The tag is kept in the fragment arguments so onCreate can read it back as queryType,
     * including after the system recreates the fragment.
     */
    public static VisitorFragment newInstance(int tag) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryType = bundle.getInt("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout, null);
        // Must run before initView, which uses mListView and tvEmptyHint right away.
        ButterKnife.inject(this, view);
        initView(view);
        return view;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(View view) {
        // Created before requestData runs, because requestData shows it for page 0.
        mDialog = new LoadingDialog(activity);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a result returns a full page; the result handler turns it on
        // or off.
        mListView.setPullLoadEnable(false);
        mListView.setFocusableInTouchMode(true);
        //JazzyListViews
        mListView.setTransitionEffect(Constant.listview_animation);
        mAdapter = new VisitorAdapter(getActivity(), datas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        if (queryType == 1) {
            tvEmptyHint.setText("还没有人看过你哦");
        } else {
            tvEmptyHint.setText("你还没看过别人哦");
        }

        // The first request uses currPage 0, so the dialog shows and the result replaces any rows.
        requestData();
    }

    @Override
    public void onRefresh() {
        // With page 0 the old rows are removed only when the new first page succeeds.
        currPage = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. On failure the handler decrements it, so a
        // retry asks for the same page; for example, a failed page 2 drops back to 1 and the next
        // load-more asks for 2 again.
        currPage++;
        requestData();
    }

    private void requestData() {
        // 请求参数
        UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
        // The page number is copied into the request object, which comes back to the handler as
        // requestObject.
        requestEntity.setMaster_m_id(User.getUserMId(User.getCachedCurrUser()));
        requestEntity.setQuery_type(queryType);
        requestEntity.setCurrentPage(currPage);// 当前页
        requestEntity.setPageSize(pageSize);// 每页请求数量

        if (currPage == 0) {
            mDialog.show();
        }
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                LogUtil.i(result);

                // The handler reads the page from this request rather than currPage, so a page-0
                // reply still clears the rows even if currPage has changed since the request was
                // sent.
                UserRelationRequestEntity requestDataEntity = (UserRelationRequestEntity) requestObject;

                // The dialog and both list indicators are stopped whatever the outcome, so a
                // failed request does not leave a spinner running.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mListView.stopLoadMore();
                mListView.stopRefresh();

                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // Old rows go only once a first page has arrived, so a failed refresh keeps them.
                    if (requestDataEntity.getCurrentPage() == 0) {
                        datas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // 解析
                    String dataStr = NetResultDataEntity.getDatas(resultEntity);
                    // If the data string is empty, nothing is appended and the load-more setting
                    // keeps its previous value.
                    if (!TextUtils.isEmpty(dataStr)) {
                        UserRelationListEntity relationList = JSONObject.parseObject(dataStr, UserRelationListEntity.class);
                        // Starts non-null but is replaced by getVisitorList, which can return
                        // null, so the check below is still needed.
                        List<User> visitorList = new ArrayList<User>();
                        if (relationList != null) {
                            visitorList = relationList.getVisitorList();
                            if (visitorList != null) {
                                datas.addAll(visitorList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // The threshold uses the page size from the response, not the pageSize
                        // field. For example, with a page size of 20, 20 rows enable load-more and
                        // 13 rows disable it. A null list also disables it.
                        mListView.setPullLoadEnable(relationList != null && visitorList != null && visitorList.size() >= relationList.getPageSize());// 如果当前请求的业务数据数量大于或等于请求数量,则认为还有更多数据,否则说此次请求为最后一页
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(activity, errorMsg);

                    // On page 0 nothing is decremented, and a failed refresh leaves the existing
                    // rows in place.
                    if (currPage > 0) {
                        currPage--;
                    }
                }

                if (tvEmptyHint != null) {
                    // Shown whenever the adapter is empty once handling ends, including after a
                    // failed first load.
                    tvEmptyHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        //调用接口
        NetRequests.requestVisitorList(activity, requestEntity, resultProcessor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the list position down by one so position 1 reads data index 0, which relies on
        // one header row sitting ahead of the data.
        position -= 1;
        if (mAdapter != null) {
            User UserItem = mAdapter.getItem(position);
            if (UserItem != null) {
                Long userId = UserItem.getMaster_m_id();
                Long visit_m_id = UserItem.getVisit_m_id();
                // Rows in "viewed me" mode open the visitor's id. Rows in the other mode open the
                // master id.
                if (queryType == 1) {// 看过我的人
                    UserDetailActivity.startUserShowActivity(activity, visit_m_id);
                } else {
                    UserDetailActivity.startUserShowActivity(activity, userId);
                }
            }
        }
    }

    /**
     * Renders each User in datas as one visitor row and reuses row views through a tagged holder.
     */
    class VisitorAdapter extends AdapterBase<User> {

        public VisitorAdapter(Context context, List<User> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and bound once. Recycled rows get their holder back from the
            // view tag, which skips the id lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_visitor_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // These are set on every call because recycled rows can carry state from another item.
            holder.visitorView.setVisibility(View.VISIBLE);
            holder.ButnLike.setVisibility(View.GONE);

            User item = (User) getItem(position);
            String headIcon = User.getHeadIcoUrl(item);
            boolean isFemale = User.isFemale(item);
            String userName = User.getUserName(item);
            Date visitorDate = item.getLast_visit_date();
            Long sum = item.getSum();
            // A missing visit count is shown as 0.
            if (sum == null) {
                sum = 0L;
            }
            Integer hasread = item.getHas_read();
            // A missing has_read is treated as read, so the unread dot shows only when has_read is
            // exactly 0.
            if (hasread == null) {
                hasread = 1;
            }
            holder.unReadDot.setVisibility(hasread == 0 ? View.VISIBLE : View.GONE);

            // femaleCicleOptions or maleCicleOptions is chosen by gender as the display options
            // for the head image.
            ImageLoader.getInstance().displayImage(headIcon, holder.ivUserHead, isFemale ? femaleCicleOptions : maleCicleOptions);

            holder.tvUserName.setText(userName);
            // The gender icon is drawn to the right of the name, and the other three sides are
            // cleared.
            holder.tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
            holder.tvLastTime.setText(TimeUtils.between(visitorDate));

            holder.tvVisitorSum.setText(String.valueOf(sum));
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_user_head)
            ImageView ivUserHead;
            @InjectView(R.id.user_name_tv)
            TextView tvUserName;
            @InjectView(R.id.tv_inorgan)
            TextView tvInorgan;
            @InjectView(R.id.time_tv)
            TextView tvLastTime;
            @InjectView(R.id.sum_tv)
            TextView tvVisitorSum;
            @InjectView(R.id.iv_hasread)
            View unReadDot;

            @InjectView(R.id.homepager_like_button)
            DrawableCenterButton ButnLike;
            @InjectView(R.id.homepager_visitor_view)
            View visitorView;

            /**
             * The holder binds its fields from the row view as soon as it is created, so getView
             * can use them immediately.
             */
            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
