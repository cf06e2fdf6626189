/*
 * Screen with three swipeable pages, chosen by radio-button tabs, under a title bar that hides on
 * an upward swipe and reappears on a downward swipe. Tab clicks go through initTab and page swipes
 * through the page-change listener, and both end in resetTabView, which checks one tab and shows
 * its underline view. Every touch passes first through the activity's dispatchTouchEvent, which
 * forwards it to the registered listeners; setListener registers one that runs the title-bar
 * gesture logic. That logic starts a 200 ms translation animation and sets mIsAnim, and
 * onAnimationEnd clears it, so gestures are ignored while an animation is running.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.MineActPagerAdapter;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ScreenUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 我的活动
 */
public class MineInvitationActivity extends BaseActivity implements View.OnClickListener,Animator.AnimatorListener {

    @InjectView(R.id.act_mine_upblish)
    RadioButton tabOrderAll;
    @InjectView(R.id.act_mine_apply)
    RadioButton tabOrderPayed;
    @InjectView(R.id.act_mine_liked)
    RadioButton tabOrderUnpayed;
    @InjectView(R.id.act_pager)
    ViewPager viewPager;

    @InjectView(R.id.find_fragment_index1)
    View viewIndex1;
    @InjectView(R.id.find_fragment_index2)
    View viewIndex2;
    @InjectView(R.id.find_fragment_index3)
    View viewIndex3;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.titlebar_back)
    ImageButton iv_back;
    @InjectView(R.id.titlebar_right_tv)
    TextView tvRightText;//发布活动
    @InjectView(R.id.act_title_bar)
    View mTitleBar;//标题栏
    @InjectView(R.id.act_layout)
    View mLayout;//布局
    /**
     * Slots 0 to 2 in both arrays line up with pager pages 0 to 2 and with the indices initTab
     * picks; they are filled in initView.
     */
    private View[] Viewindex=new View[3];
    private RadioButton[] tabViews = new RadioButton[3];
    private Context mContext;
    private boolean isDown=false;//是否显示标题栏
    private boolean isUp=false;//是否隐藏标题栏
    private boolean mIsTitleHide=false;//标题栏是否已隐藏
    private boolean mIsAnim=false;//是否在加载动画
    private float lastX=0,lastY=0;//记录最后位置
    /**
     * Every event goes to each listener here in insertion order; nothing stops the same listener
     * being added twice.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(
            10);

    public static void showMineAct(Context context){
        Intent intent=new Intent(context,MineInvitationActivity.class);
        // The flag lets callers start this screen from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always returns false, and the caller ignores the result anyway, so the gesture never
     * consumes touches and the pager still scrolls. For example, a move from (100,300) to
     * (103,280) gives mX=3, mY=20 and mIsTop false, which hides a visible title bar.
     */
    private boolean dispathTouchEvent(MotionEvent event){
        if(mIsAnim)return false;//正在动画
        int action = event.getAction();
        //坐标
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录最后位置
                lastX=x;
                lastY=y;
                break;
            case MotionEvent.ACTION_MOVE:
                float mY=Math.abs(y-lastY);//高度变化
                float mX=Math.abs(x-lastX);//宽度变化
                boolean mIsTop=y>lastY;//是否向下滑动
                //然后复制当前点坐标
                lastX=x;
                lastY=y;
                //隐藏标题栏
                isUp=mX<8&&mY>8&&!mIsTitleHide&&!mIsTop;
                //显示标题栏
                isDown=mX<8&&mY>8&&mIsTitleHide&&mIsTop;
                //根据移动位置隐藏或显示标题栏
                if(isUp){
                    //向上移动-隐藏标题栏
                    ObjectAnimator mAnim= ObjectAnimator.ofFloat(mLayout,
                            "translationY", 0,-mTitleBar.getHeight());
                    mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    mAnim.setDuration(200);
                    mAnim.start();
                    mAnim.addListener(this);
                    //设置内容显示
                    setMarginTop(mLayout.getHeight()-mTitleBar.getHeight());
                }else if(isDown){
                    //向下移动-显示标题栏
                    ObjectAnimator mAnim= ObjectAnimator.ofFloat(mLayout,
                            "translationY", -mTitleBar.getHeight(),0);
                    mAnim.setDuration(200);
                    mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    mAnim.start();
                    mAnim.addListener(this);
                }else{
                    //不做处理
                    break;
                }
                //设置状态
                mIsTitleHide=!mIsTitleHide;
                // Blocks further gestures until onAnimationEnd; isDown therefore keeps the value
                // from the gesture that started the animation.
                mIsAnim=true;
                break;
        }
        return false;
    }
    @Override
    public void setView() {
        setContentView(R.layout.activity_mine_act_layout);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        // The application context outlives this activity, so it is used for pixel conversion and
        // for starting the publish screen.
        mContext=getApplicationContext();
        //获取用户
        User.getCachedCurrUser();
        tabViews[0] = tabOrderAll;
        tabViews[1] = tabOrderPayed;
        tabViews[2] = tabOrderUnpayed;
        Viewindex[0]=viewIndex1;
        Viewindex[1]=viewIndex2;
        Viewindex[2]=viewIndex3;
        //标题栏
        hideScanNotiButn();
        iv_back.setVisibility(View.VISIBLE);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("发布活动");
        tvRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_title_show_pubshow, 0);
        tvRightText.setCompoundDrawablePadding(ScreenUtils.dip2px(mContext, 8));
        //设置默认选择框
        MineActPagerAdapter mAdapter = new MineActPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of 3 covers all three pages, so none of them is dropped when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        tv_title.setText("我的活动");
        // 默认选中状态
        initTab(tabOrderAll);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the tab checks and underline in step when the user swipes rather than
                // taps.
                MineInvitationActivity.this.resetTabView(arg0);
            }
        });
    }
    @OnClick(value = {R.id.act_mine_upblish, R.id.act_mine_apply, R.id.act_mine_liked})
    void initTab(View view) {
        // 决定选择哪一个
        int index = 0;
        switch (view.getId()) {
            case R.id.act_mine_upblish:
                index = 0;
                break;
            case R.id.act_mine_apply:
                index = 1;
                break;
            case R.id.act_mine_liked:
                index = 2;
                break;
        }

        try {
            viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        resetTabView(index);
    }
    /**
     * Needs the arrays filled by initView. An index outside 0 to 2 unchecks every tab and hides
     * every underline.
     */
    public void resetTabView(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            boolean isChoice = i == index;
            tabViews[i].setChecked(isChoice);
            Viewindex[i].setVisibility(isChoice?View.VISIBLE:View.INVISIBLE);//选择游标
        }
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        // Kept in a field, so the same instance can be handed to unregisterMyOnTouchListener.
        myOnTouchListener=new MyOnTouchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return dispathTouchEvent(ev);
            }
        };
        registerMyOnTouchListener(myOnTouchListener);
    }
    /**
     * Listener results are discarded, and super.dispatchTouchEvent still runs for every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 获取触摸事件接口
     *
     * @param myOnTouchListener
     */
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        this.onTouchListeners.add(myOnTouchListener);
    }
    /**
     * 移除触摸事件接口
     *
     * @param myOnTouchListener
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }
    /**
     * 设置顶部边距
     */
    public void setMarginTop(int top_margin){
        // Replaces the pager's layout params entirely with match-parent width and height plus the
        // given top margin, so any earlier margins or rules on the pager are lost.
        RelativeLayout.LayoutParams layoutParam =  new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0, top_margin, 0, 0);
        viewPager.setLayoutParams(layoutParam);
        viewPager.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_back://返回
                finish();
                break;
            case R.id.titlebar_right_tv://发布活动
                // Opens the publish screen; it does not finish this one.
                PublishInvitationActivity.showUpblish(mContext);
                break;
        }
        
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        //动画结束-设置内容高度
        if(isDown)setMarginTop(mLayout.getHeight());
        mIsAnim=false;
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    /**
     * Callback the activity feeds with every raw touch event before normal dispatch.
     */
    public interface MyOnTouchListener {
        public boolean dispatchTouchEvent(MotionEvent ev);
    }

    private MyOnTouchListener myOnTouchListener;
}
