/*
 * Shows a paged list of the current user's rose sends under a header that shows the total sent.
 * setView inflates the screen and the header, and initView wires the adapter to the shared datas
 * list and starts the first request. requestGiftRsInfo fetches page currPage. Its callback appends
 * the rows, adopts the server's page number, turns load-more on or off and updates the header
 * count. onLoadMore moves to the next page and onRefresh empties the list and starts again at page
 * 0. currPage, datas and the list's pull-load flag are the state these paths share.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.GiftRsInfoEntity;
import com.elmetia.barchat.entity.GiftSendInfo;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.SendSumEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class ScatterRoseActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    Context context;
    private LayoutInflater mInflater;
    private LoadingDialog mDialog;

    @InjectView(R.id.cast_rose_listview)
    JazzyListView mListView;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.titlebar_back)
    ImageButton backButn;


    List<GiftSendInfo> datas = new ArrayList<GiftSendInfo>();//用于存放

    private CastAdapter mAdapter;

    private int currPage = 0;//当前页
    private int pageSize = 20;//默认分页信息

    private ViewHolder topViewHolder;
    /**
     * Header holder. It is built in setView so ButterKnife binds both text views before initView
     * writes to them.
     */
    class ViewHolder{
        @InjectView(R.id.tv_rose_record_num)
        TextView tv_RecordNum;
        @InjectView(R.id.tv_rose_record_type)
        TextView tv_RecordType;
        View topView;
        public ViewHolder(View topView){
            ButterKnife.inject(this, topView);
            this.topView = topView;
        }
    }

    @OnClick(R.id.titlebar_back)
    void backRecent() {
		finish();
	}

    @Override
    public void setView() {
        setContentView(R.layout.activity_cast_rose);
        ButterKnife.inject(this);
        // Inflated with no parent, so the header gets its layout params only when addHeaderView
        // attaches it to the list.
        View topView = LayoutInflater.from(this).inflate(R.layout.listitem_rose_record_top, null);
        topViewHolder = new ViewHolder(topView);
    }

    @Override
    public void initView() {
        // The application context feeds the adapter, the failure toast and the network call.
        context = getApplicationContext();

        backButn.setVisibility(View.VISIBLE);

        tv_title.setText(R.string.case_rose);

        mDialog = new LoadingDialog(this);
        // CastAdapter.getView inflates rows through mInflater, so this must be set before any row
        // is drawn.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        topViewHolder.tv_RecordType.setText("共撒出玫瑰");
        mAdapter = new CastAdapter(context, datas);
        mListView.addHeaderView(topViewHolder.topView);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setTransitionEffect(1);


        // The first load asks for page 0 with 20 rows per page.
        requestGiftRsInfo();

    }

    /**
     * Called from the request callback. It shows send_sum as plain text in the header.
     */
    public void setRecordnum(SendSumEntity sumEntity) {
        topViewHolder.tv_RecordNum.setText(String.valueOf(sumEntity.getSend_sum()));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                break;
        }
    }

    class CastAdapter extends AdapterBase<GiftSendInfo> {
        public CastAdapter(Context ctx, List<GiftSendInfo> datas) {
            super(ctx, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder;
                // Reuses a recycled row when its tag holds a holder; otherwise it inflates a new
                // row and caches the looked-up views in the tag. ViewHolder here means the
                // adapter's nested class, not the activity's header holder.
                if (convertView != null && (holder = (ViewHolder) convertView.getTag()) != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.listitem_cast_rose, parent, false);
                    holder.rosetype = (TextView) convertView.findViewById(R.id.rose_type);
                    holder.rosetime = (TextView) convertView.findViewById(R.id.rose_time);
                    holder.rosenum = (TextView) convertView.findViewById(R.id.rose_num);
                    holder.rosesurplus = (TextView) convertView.findViewById(R.id.rose_surplus);

                    convertView.setTag(holder);
                }
                GiftSendInfo item = (GiftSendInfo) getItem(position);

                // intValue truncates the quantity toward zero before it is shown.
                holder.rosenum.setText(String.valueOf(item.getQuantity().intValue()));
                // For 3 portions claimed out of 10 this shows "已领完3/10".
                holder.rosesurplus.setText("已领完" + item.getDis_num() + "/" + item.getPackage_divide_number());
                holder.rosetime.setText(TimeUtils.convert_before(item.getCreate_time()));
                holder.rosetype.setText("幸运玫瑰");
            return convertView;
        }
        class ViewHolder{
            TextView rosetype;		//类型
            TextView rosetime;				//时间
            TextView rosenum;				//数量
            TextView rosesurplus;			//收到份数剩余
        }
    }

    public void requestGiftRsInfo(){
        // Load-more stays off while a request is running, so another onLoadMore cannot start a
        // second request at the same time.
        mListView.setPullLoadEnable(false);
        mDialog.show();
        GetPackageEntity requestEntity = new GetPackageEntity();
        Long m_id = User.getCachedCurrUser().getM_id();
        // A request is sent only when the cached user has an id.
        if(m_id!=null){
            requestEntity.setM_id(m_id);
            requestEntity.setType(2);
            requestEntity.setCurrentPage(currPage);
            requestEntity.setPageSize(pageSize);
            requestEntity.setNeedsListInfo(true);
            IConnResult resultProcessor = new IConnResult(){
                @Override
                public void commonConectResult(String result, int connectionType, Object requestCallBackParam) {
                    mDialog.dismiss();
                    // Both stops run in a try so a failure in the list widget cannot stop the
                    // response from being parsed.
                    try {
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println(result);
                    try {
                        NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);
                        if(NetResultDataEntity.isSuccess(dataResultEntity)){
                            String dataString = NetResultDataEntity.getDatas(dataResultEntity);
                            if(dataString!=null) {
                                System.out.println("请求成功");
                                GiftRsInfoEntity entity = JSONObject.parseObject(dataString, GiftRsInfoEntity.class);
                                List<GiftSendInfo> sendList = entity.getSendList();
                                // Uses the page number the server returns when it is present;
                                // otherwise the locally advanced currPage stays.
                                if(entity.getCurrentPage()!=null)
                                currPage = entity.getCurrentPage();
                                // With pageSize 20, a page of 20 rows turns load-more back on and
                                // a page of 7 leaves it off, treating that page as the last.
                                mListView.setPullLoadEnable(sendList.size()>=entity.getPageSize());
                                // Rows are appended, so earlier pages stay above the new ones.
                                datas.addAll(sendList);
                                mAdapter.notifyDataSetChanged();
                                setRecordnum(entity.getSendSummary());
                            }
                        }else{
                            String errorMsg = NetResultDataEntity.getErrorMsg(dataResultEntity);
                            System.out.println(errorMsg);
                            // Undoes the increment from onLoadMore. A failed page 3 goes back to
                            // 2, so the next load-more asks for page 3 again. Page 0 is never
                            // reduced below zero.
                            if(currPage>0)currPage--;
                        }
                    } catch (Exception e) {
                        // Any parse error or missing field in the response ends up here and shows
                        // a query-failed toast.
                        ToastUtil.showShort(context,R.string.query_failed);
                    }
                }
            };
            NetRequests.requestGiftRsInfo(context, requestEntity, resultProcessor);
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        mListView.setPullLoadEnable(false);
        // Clears the shown rows and resets to page 0 before requesting, so the response fills the
        // list from the first page.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        currPage = 0;
        requestGiftRsInfo();
    }
    @Override
    public void onLoadMore() {//加载更多
        // Increments before the request; the callback either keeps this value or undoes it when
        // the server reports failure.
        currPage++;
        requestGiftRsInfo();
    }
}
