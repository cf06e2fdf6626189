/*
 * Shows, in a pull-to-refresh list, the people enrolled in the activity held in MineActFragment's
 * static ActEntity. initView reads that entity and closes the screen at once if it is null;
 * otherwise it wires the adapter to ActEnrollList and asks for page 0. getEnrollInfo sends a paged
 * request whose callback appends rows, decides whether load-more stays on and shows or hides the
 * empty hint. onRefresh resets to page 0 and onLoadMore advances the page before calling it again.
 * The adapter draws each entry and opens the user's detail screen when an avatar is tapped.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.ActEnrollInfoListEntity;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;
import com.elmetia.barchat.entity.request.ActEnrollRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.MineActFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineInvitationEnrollInfoActivity extends BaseActivity implements XListView.IXListViewListener{
    @InjectView(R.id.enroll_listview)
    JazzyListView mListView;
    @InjectView(R.id.enroll_hint_tv)
    View vHintNoData;
    EnrollInfoAdapter mAdapter;
    LoadingDialog mDialog;
    /**
     * Sent only with pages after the first. This class never assigns it, so it stays null unless
     * it is set from outside.
     */
    Date firstPageTime;
    int pageSize = 20;
    /**
     * Page index starting at 0. onLoadMore raises it before the request, and a failed reply lowers
     * it again so that the next pull asks for the same page.
     */
    int currentPage = 0;
    InvitationEntity ActEntity;
    /**
     * Rows received so far, passed to the adapter when it is created. The callback clears this
     * list on page 0 and appends each successful page to it.
     */
    ArrayList<ActEnrollInfoEntity> ActEnrollList = new ArrayList<ActEnrollInfoEntity>();

    /**
     * Starts the screen with no extras. The activity to show comes from MineActFragment.ActEntity,
     * which must be set before this call, or initView closes the screen.
     */
    public static void showEnrollList(Context ctx) {
        Intent it = new Intent(ctx,MineInvitationEnrollInfoActivity.class);
        ctx.startActivity(it);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_mine_act_enroll_info_layout);
        // Must follow setContentView, because the finder looks up the list and hint views inside
        // the content just set.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        titleLeftButn.setVisibility(View.VISIBLE);
        hideScanNotiButn();
        ActEntity = MineActFragment.ActEntity;
        if (ActEntity == null) {
            finish();
            return;
        }

        mDialog = new LoadingDialog(mActivity);
        mAdapter = new EnrollInfoAdapter(mActivity,ActEnrollList);

        tv_title.setText("报名信息");
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a reply returns a full page, so an empty or short first page
        // never offers another.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setAdapter(mAdapter);
        getEnrollInfo();
    }

    private void getEnrollInfo() {
        // The blocking dialog appears only for page 0. Later pages are loaded without it.
        if (mDialog != null && !mDialog.isShowing() && currentPage == 0) {
            mDialog.show();
        }
        // Hidden while the request is pending. The callback decides its visibility again from the
        // row count.
        vHintNoData.setVisibility(View.GONE);
        ActEnrollRequest requestEntity = new ActEnrollRequest();
        requestEntity.setPageSize(pageSize);
        requestEntity.setCurrentPage(currentPage);
        requestEntity.setAct_id(ActEntity.getAct_id());
        // The first-page time goes out only for later pages. For example, page 2 with a stored
        // time sends it, while page 0 never does.
        if (firstPageTime !=null && currentPage != 0) {
            requestEntity.setFirstPageTime(firstPageTime);
        }

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                System.out.println(result);
                // Both indicators are stopped whatever gesture sent the request, so either pull
                // ends on any reply, success or failure.
                mListView.stopLoadMore();
                mListView.stopRefresh();
                // The page is read from the request that produced this reply rather than from
                // currentPage, which may have changed since the request was sent.
                ActEnrollRequest request = (ActEnrollRequest)requestObject;
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // Only a successful page-0 reply replaces the whole list, so a failed one
                    // keeps the old rows.
                    if (request.getCurrentPage() == 0) {
                        ActEnrollList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    String datas = resultEntity.getDatas();
                    if (!TextUtils.isEmpty(datas)) {
                        ActEnrollInfoListEntity actEnrollList = JSONObject.parseObject(datas, ActEnrollInfoListEntity.class);
                        ArrayList<ActEnrollInfoEntity> enrollList = actEnrollList.getAction();
                        if(!enrollList.isEmpty()) {
                            ActEnrollList.addAll(enrollList);
                        }
                        // Load-more stays on only after a full page. With a reply page size of 20,
                        // a reply of 20 rows enables it and a reply of 7 rows disables it.
                        mListView.setPullLoadEnable(enrollList.size() >= actEnrollList.getPageSize());
                        mListView.setPullRefreshEnable(true);
                    }
                } else {
                    String error = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity, error);
                    // Undoes the increment from onLoadMore so that the next pull retries the same
                    // page. Page 0 stays at 0.
                    if (currentPage > 0) {
                        currentPage--;
                    }
                }
                // Uses the count after this reply, so a failed refresh that leaves earlier rows
                // listed keeps the hint hidden.
                vHintNoData.setVisibility(mAdapter.getCount() == 0 ?View.VISIBLE:View.GONE);
            }
        };

        NetRequests.requestMineActEnrollList(mActivity, requestEntity, resultProcessor);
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

    @Override
    public void onRefresh() {
        currentPage = 0;
        // Load-more stays off until the new page-0 reply turns it back on.
        mListView.setPullLoadEnable(false);
        getEnrollInfo();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request. The callback lowers it again if the reply fails.
        currentPage++;
        getEnrollInfo();
    }

    /**
     * Binds enroll entries to row views and reuses each row's ViewHolder through the view's tag.
     */
    class EnrollInfoAdapter extends AdapterBase<ActEnrollInfoEntity> {

        public EnrollInfoAdapter(Context ctx, List<ActEnrollInfoEntity> datas) {
            super(ctx, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_act_enroll_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ActEnrollInfoEntity item = (ActEnrollInfoEntity) getItem(position);
            String headicon = item.getHead_icon();
            boolean isFemale = ActEnrollInfoEntity.isFemale(item);
            // The avatar address joins a fixed server base with the entry's head icon path. The
            // entry's gender picks between the female and male circle display options.
            ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/maibow-global/", headicon), holder.ivHeadImg, isFemale ? femaleCicleOptions : maleCicleOptions);
            holder.tvUserGender.setText(isFemale ? "性别：女" : "性别：男");
            holder.tvUserName.setText(StringUtils.doNullStr(item.getUsername()));
            holder.tvUserMobile.setText("联系电话：" + StringUtils.doNullStr(item.getMobile()));
            // The enroll-type label is shown only when the entry's act amount is above zero.
            holder.tvEnrollType.setVisibility(item.getAct_amount() > 0 ? View.VISIBLE:View.GONE);
            // Stores the row's entry on the avatar so that the shared listener knows which user
            // was tapped. A recycled row overwrites it with its new entry.
            holder.ivHeadImg.setTag(item);
            holder.ivHeadImg.setOnClickListener(headClick);
            return convertView;
        }

        /**
         * One listener is shared by every row. Tapping an entry that has no m_id does nothing.
         */
        View.OnClickListener headClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActEnrollInfoEntity item = (ActEnrollInfoEntity) v.getTag();
                if (item.getM_id() != null) {
                    UserDetailActivity.startUserShowActivity(mActivity, item.getM_id());
                }
            }
        };

        /**
         * Keeps the row widgets so that getView does not look them up again. The constructor fills
         * them through ButterKnife.
         */
        class ViewHolder {

            @InjectView(R.id.act_enroll_user_gender)
            TextView tvUserGender;
            @InjectView(R.id.act_enroll_user_head)
            ImageView ivHeadImg;
            @InjectView(R.id.act_enroll_user_name)
            TextView tvUserName;
            @InjectView(R.id.act_enroll_user_mobile)
            TextView tvUserMobile;
            @InjectView(R.id.act_enroll_type)
            TextView tvEnrollType;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
