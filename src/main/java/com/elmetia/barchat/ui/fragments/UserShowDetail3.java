/*
 * Shows one user's activity summary: a header with last and this month's credit ratings, and a
 * list with a summary row for each activity type. getInstance puts the user id in the arguments
 * and onCreate reads it. onCreateView then inflates and binds the views before initView sets up
 * the list, which relies on onAttach having stored the activity. The first lazyLoad calls
 * onRefresh, and requestData's callback fills the shared datas list and the rating bars, then has
 * UserActSummaryAdapter redraw; queryDataFormWeb keeps lazyLoad from requesting again.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.ActUserSummaryEntity;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户详细信息3界面fragment
 *
 */
public class UserShowDetail3 extends BaseLazyLoadFragment implements XListView.IXListViewListener {
    /**
     * Argument key under which getInstance stores the user id and onCreate reads it back.
     */
    public static final String INTENT_EXTRA_KEY_USER_ID="com.elmetia.barchat.ui.UserShowDetail3.INTENT_EXTRA_KEY_USER_ID";
    private View contentView;
    private LoadingDialog mDialog;
    /**
     * -1 means no id was passed, and initView then leaves the list without an adapter; a bundle
     * lacking the key yields 0, since Bundle.getLong defaults to 0.
     */
    private long queryUserId=-1;        //查询的用户ID
    Activity mActivity;
    @InjectView(R.id.id_stickynavlayout_innerscrollview)
    JazzyListView mListView;
    UserActSummaryAdapter mAdapter;

    int currPage=0;                         //当前页码
    int pageSize=20;                    //每页个数
    TopViewHolder topViewHolder;
    protected DisplayImageOptions options;
    protected DisplayImageOptions cicleOptions;
    /**
     * Set true in requestData and never reset, so lazyLoad triggers at most one onRefresh; direct
     * onRefresh or onLoadMore calls still request again.
     */
    boolean queryDataFormWeb=false;
    /**
     * Set in initView when the queried id equals the cached current user's id.
     */
    private boolean isCurrentUser=false;

    /**
     * Backing list handed to the adapter; requestData changes it in place and then notifies the
     * adapter.
     */
    List<InvitationEntity> datas=new ArrayList<InvitationEntity>();

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        contentView=inflater.inflate(R.layout.fragment_userdetail_layout3,null);
        // The header is inflated and bound on its own so that initView can add it to the list as a
        // header view.
        View TopView=inflater.inflate(R.layout.act_user_summary_top_layout, null);
        topViewHolder=new TopViewHolder(TopView);

        // Binding must run before initView, which calls methods on mListView.
        ButterKnife.inject(this, contentView);
        initView(contentView);
        prepared();

        return contentView;
    }

    /**
     * Builds the fragment with the user id in its arguments; the Long is unboxed for putLong, so a
     * null id throws NullPointerException.
     */
    public static UserShowDetail3 getInstance(Long m_id){
        UserShowDetail3 fragment=new UserShowDetail3();
        Bundle bundle=new Bundle();
        bundle.putLong(INTENT_EXTRA_KEY_USER_ID,m_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so queryUserId is already set when
        // initView checks it.
        Bundle bundle=getArguments();
        if(bundle!=null){
            queryUserId=bundle.getLong(INTENT_EXTRA_KEY_USER_ID);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        // Kept for the loading dialog, the adapter, toasts and the network call, which all need a
        // context after attach.
        mActivity=activity;
        super.onAttach(activity);
    }

    public void initView(View view){

        // Options for activity background images: memory and disk caching, a placeholder while
        // loading or on failure, and RGB_565 bitmaps, which use two bytes per pixel instead of
        // four.
        options=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.bg_default_empty_img)
                .showImageOnLoading(R.drawable.bg_default_empty_img)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer())
                .build();
        // Options for head images drawn with CircleBitmapDisplayer, falling back to the default
        // male head while loading, on failure and for an empty URI.
        cicleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .displayer(new CircleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        User user=User.getCachedCurrUser();
        // List setup happens only when an id was passed; otherwise mDialog and mAdapter stay null,
        // and requestData checks both before use.
        if(queryUserId!=-1){
            if(user.getM_id()!=null){
                // The Long from getM_id is unboxed for this comparison with the long id, which is
                // why it is checked for null first.
                if(queryUserId==user.getM_id()){
                    this.isCurrentUser=true;  //查询的是自己
                }
            }
            mDialog=new LoadingDialog(mActivity);
            mAdapter = new UserActSummaryAdapter(mActivity,datas);
            mListView.setXListViewListener(this);
            // Both pull gestures are switched off, so loading is started from lazyLoad instead.
            mListView.setPullRefreshEnable(false);
            mListView.setPullLoadEnable(false);
            mListView.setFocusableInTouchMode(true);
            // The header is added before setAdapter, which ListView requires on older Android
            // versions.
            mListView.addHeaderView(topViewHolder.topView);
            mListView.setAdapter(mAdapter);
        }
    }
    /**
     * 设置平均信誉度的值
     * @param averge
     */
    private void setRatingBarValue(List<ActUserSummaryEntity.MonthEntity> averge){
        // Both ratings default to 5. Only when at least two months arrive does index 0 become last
        // month and index 1 this month, and a round of 0 still shows 5; for example [3.5, 0] gives
        // last month 3.5 and this month 5, while an empty or single-entry list leaves both at 5.
        float LastMonth=5;  //上月信誉度
        float ThisMonth=5;  //本月信誉度
        if(!averge.isEmpty()&&averge.size()>1){
            float month1=averge.get(0).getRound();
            LastMonth=month1==0?5:month1;
            float month2=averge.get(1).getRound();
            ThisMonth=month2==0?5:month2;
        }
        topViewHolder.LastMonthCredit.setRating(LastMonth);
        topViewHolder.ThisMonthCredit.setRating(ThisMonth);
    }

    /**
     * Asks the server for queryUserId's activity summary on behalf of the cached current user; the
     * callback hides the dialog, then either applies the monthly ratings and replaces the list
     * rows, or shows the server's error as a toast.
     */
    private void requestData(){
        UserRelationRequestEntity requestEntity=new UserRelationRequestEntity();
        requestEntity.setQuery_user_id(User.getUserMId(User.getCachedCurrUser()));
        requestEntity.setTarget_user_id(queryUserId);

        if(mDialog!=null&&!mDialog.isShowing()){
            mDialog.show();
        }
        // Marked before the request goes out, so the flag stays set even if the request fails.
        queryDataFormWeb=true;
        IConnResult resultProcessor=new IConnResult() {
            @Override
            public void commonConectResult(String json_result, int connectionType, Object requestObject) {
                // Dismissed before parsing so the dialog closes on the success and the error path
                // alike.
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                NetResultDataEntity resultEntity=NetResultDataEntity.parseDataResultEntity(json_result);
                if(NetResultDataEntity.isSuccess(resultEntity)){
                    String dataStr=resultEntity.getDatas();
                    // An empty data string leaves the ratings and the list as they were.
                    if(!TextUtils.isEmpty(dataStr)){
                        ActUserSummaryEntity summaryEntity=JSONObject.parseObject(dataStr,ActUserSummaryEntity.class);
                        List<ActUserSummaryEntity.MonthEntity> Averge=summaryEntity.getAverge();
                        List<InvitationEntity> Summary=summaryEntity.getSummary();
                        if(Averge!=null){
                            setRatingBarValue(Averge);
                        }
                        if(Summary!=null){
                            // Cleared and refilled in place because the adapter was built on this
                            // same list object.
                            datas.clear();
                            datas.addAll(Summary);
                        }else{
                            // With no summary, three rows are shown that all share one placeholder
                            // entity; if its q_type is unset, getView labels them by position as
                            // types 1, 2 and 3.
                            InvitationEntity actSummary=new InvitationEntity();
                            actSummary.setNumbers(0);
                            datas.clear();
                            for(int i=0;i<3;i++){
                                datas.add(actSummary);
                            }
                        }
                        if(mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    String err=NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity,err);
                }
                // The raw response is logged whatever the outcome.
                LogUtil.i(json_result);
            }
        };
        NetRequests.requestActUserSummary(mActivity,requestEntity,resultProcessor);
    }
    /**
     * Formats as year-month-day, then hour:minute on a 24-hour clock, in the default locale;
     * creating a formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    private String dateFormat(Date date){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    @Override
    public void onRefresh() {
        // Old rows are dropped before requesting; the callback refills datas and notifies the
        // adapter.
        datas.clear();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Load-more is switched off and the same full summary is requested again rather than a
        // next page.
        mAdapter.notifyDataSetChanged();
        mListView.setPullLoadEnable(false);
        requestData();
    }

    @Override
    protected void lazyLoad() {
        // Calls onRefresh only until the first request has been made; later calls do nothing.
        if(!queryDataFormWeb){
            onRefresh();
        }
    }

    /**
     * Renders one summary row for each InvitationEntity in datas, reusing row views through the
     * ViewHolder kept in each view's tag.
     */
    class UserActSummaryAdapter extends AdapterBase<InvitationEntity>{

        public UserActSummaryAdapter(Context context, List<InvitationEntity> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A new row is inflated and bound only when there is no view to reuse; otherwise the
            // holder stored in its tag is taken back.
            if(convertView==null){
                convertView= mInflater.inflate(R.layout.listitem_for_act_user_summary_item,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            InvitationEntity item=(InvitationEntity)getItem(position);

            // When q_type is null the type falls back to position+1, so rows 0, 1 and 2 get types
            // 1, 2 and 3.
            Integer qType=item.getQ_type()!=null?item.getQuery_Type():position+1;  //1代表发起，2代表报名，3代表喜欢
            Integer number=item.getActNumbers()!=null?item.getActNumbers():0;
            // A missing or zero activity count hides the row's content block; any other count
            // shows it.
            if(number==0){
                holder.contentView.setVisibility(View.GONE);
            }else{
                holder.contentView.setVisibility(View.VISIBLE);
            }
            if(qType==1){
                holder.tvSummaryType.setText("发起的活动");
            }else if(qType==2){
                holder.tvSummaryType.setText("报名的活动");
            }else if(qType==3){
                holder.tvSummaryType.setText("喜欢的活动");
            }
            // For example 4 gives "4场", and 0 gives "暂无活动".
            holder.tvSummaryNum.setText(number==0?"暂无活动":number+"场");
            //活动背景图片
            ArrayList<String> actimgList=item.getActImgList();//图片地址集合
            String act_img=null;
            // Only the first image in the list is used as the background.
            if(!actimgList.isEmpty()){
                act_img=actimgList.get(0);
            }
            if(!TextUtils.isEmpty(act_img)){
                String[] sysImgUrl= NetRequestUrl.sysImgUrl;
                // Codes "1" to "5" select the built-in images sysImgUrl[0] to sysImgUrl[4], so "3"
                // shows sysImgUrl[2]; any other value is treated as a path and joined to the
                // server base by StringUtils.getImgAppendUrl.
                if(act_img.equals("1")){
                    ImageLoader.getInstance().displayImage(sysImgUrl[0],holder.ivInvitationBg,options);
                }else if(act_img.equals("2")){
                    ImageLoader.getInstance().displayImage(sysImgUrl[1], holder.ivInvitationBg,options);
                }else if(act_img.equals("3")){
                    ImageLoader.getInstance().displayImage(sysImgUrl[2],holder.ivInvitationBg,options);
                }else if(act_img.equals("4")){
                    ImageLoader.getInstance().displayImage(sysImgUrl[3],holder.ivInvitationBg,options);
                }else if(act_img.equals("5")){
                    ImageLoader.getInstance().displayImage(sysImgUrl[4],holder.ivInvitationBg,options);
                }else{
                    ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", act_img), holder.ivInvitationBg,options);
                }
            }else{
                // An empty or missing image name still goes through getImgAppendUrl, and the
                // options show the placeholder if that load fails.
                ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", act_img), holder.ivInvitationBg,options);
            }
            holder.tvInvitationTitle.setText(StringUtils.doNullStr(item.getInfo_title()));
            holder.tvInvitationAddress.setText(StringUtils.doNullStr(item.getAddress()));
            //发布时间
            if(item.getAct_pub_time()!=null){
                holder.tvInvitationTime.setText(dateFormat(item.getAct_pub_time()));
            }
            //报名人数
            holder.tvApplyNum.setText(String.valueOf(InvitationEntity.getJoinNum(item)));
            Integer praiseNum=item.getPraise_num();
            // A null praise count shows as 0.
            String praiseNumStr=praiseNum!=null?String.valueOf(praiseNum):"0";
            holder.tvPraiseNum.setText(praiseNumStr);
            // The label and the left icon both follow the liked flag, so they change together.
            holder.tvPraiseState.setText(item.getIsPraised()?"已喜欢":"喜欢");
            holder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(item.getIsPraised()?R.drawable.ic_act_liked:R.drawable.ic_act_unlike,0,0,0);
            //设置事件监听
            holder.contentView.setTag(Integer.valueOf(position));
            // Together with the position tag set just above and the item tag on butnPraise, these
            // let click handlers tell which row was tapped; both listeners are replaced on every
            // bind.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.butnPraise.setTag(item);
            holder.butnPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }
        /**
         * Holds one row's views; the constructor binds every field through ButterKnife, which
         * fails if any id is absent from the row layout.
         */
        class ViewHolder{
            @InjectView(R.id.invitation_praise_state)
            TextView tvPraiseState;         //喜欢文本
            @InjectView(R.id.invitation_address_tv)
            TextView tvInvitationAddress;   //地址
            @InjectView(R.id.invitation_orgtype_tv)
            TextView tvOrgType;             //机构类型
            @InjectView(R.id.invitation_auth_tv)
            TextView tvInvitationAuth;      //认证状态

            @InjectView(R.id.invitation_title_tv)
            TextView tvInvitationTitle;     //活动标题
            @InjectView(R.id.invitation_praise_butn)
            View butnPraise;

            @InjectView(R.id.invitation_apply_num_tv)
            TextView tvApplyNum;
            @InjectView(R.id.user_act_summary_type)
            TextView tvSummaryType;
            @InjectView(R.id.invitation_time_tv)
            TextView tvInvitationTime;          //时间
            @InjectView(R.id.invitation_praise_num_tv)
            TextView tvPraiseNum;           //喜欢人数
            @InjectView(R.id.invitation_push_bg_iv)
            ImageView ivInvitationBg;
            @InjectView(R.id.invitation_content_view)
            View contentView;
            @InjectView(R.id.user_act_summary_number)
            TextView tvSummaryNum;
            public ViewHolder(View view){
                ButterKnife.inject(this,view);
            }
        }

    }

    /**
     * Holds the list header and its two rating bars; topView is kept so that initView can add it
     * as the list header.
     */
    class TopViewHolder{
        @InjectView(R.id.act_thismonth_user_credit_bar)
        RatingBar ThisMonthCredit;      //本月信誉度
        @InjectView(R.id.act_lastmonth_user_credit_bar)
        RatingBar LastMonthCredit;      //上月信誉度
        View topView;
        public TopViewHolder(View topView){
            this.topView=topView;
            ButterKnife.inject(this,topView);
        }
    }
}
