/*
 * Hosts the discover screen: a three-page ViewPager kept in step with three radio tabs and their
 * indicator views, plus a scan button, a publish popup and a one-time hint overlay. MainActivity
 * forwards touch events through a registered listener. A short vertical drag slides mLayout up by
 * the title bar's height to hide the bar, or back down to show it, and the pager's top margin is
 * reset to match. mIsAnim blocks new gestures until onAnimationEnd clears it, and mIsTitleHide
 * records which state the bar is in.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.FindModulePagerAdapter;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.invitation.PublishInvitationActivity;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * @desc 发现页面，包含三个标签页、扫码入口和发布入口，
 *       上下滑动时隐藏或显示标题栏
 *
 */

public class FindModuleFragment extends BaseFragment implements View.OnClickListener,Animator.AnimatorListener{
    FindModulePagerAdapter mAdapter;
    @InjectView(R.id.find_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.conversation_tab_radio_group)
    RadioGroup tabRadiuGroup;
    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    View butnScanCode;
    @InjectView(R.id.titlebar_right_noty_imgbutn)
    View butnNotyImg;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    //Tab
    @InjectView(R.id.show_tab_locale)
    RadioButton tabLocale;
    @InjectView(R.id.show_tab_regal)
    RadioButton tabRegalTop;
    @InjectView(R.id.show_tab_popularity)
    RadioButton tabPopularityTop;
    @InjectView(R.id.find_fragment_index1)
    View viewIndex1;
    @InjectView(R.id.find_fragment_index2)
    View viewIndex2;
    @InjectView(R.id.find_fragment_index3)
    View viewIndex3;
    @InjectView(R.id.titlebar_left_tv)
    TextView tv_LeftText;
    @InjectView(R.id.hint_first_fragment_showiv1) ImageView ivFirstShow1;
    @InjectView(R.id.hint_first_fragment_showiv2)ImageView ivFirstShow2;
    @InjectView(R.id.hint_first_fragment_show)View FirstShowView;
    @InjectView(R.id.titlebar_back)
    ImageButton ivLeftImage;
    
    @InjectView(R.id.LinearLayout1)
    View mLayout;
    @InjectView(R.id.layout_titlebar)
    View mTitleBar;

    Activity mContext;
    /**
     * Index i matches pager page i: 0 local, 1 regal, 2 popularity. Filled in initView.
     */
    private RadioButton[] tabButns = new RadioButton[3];
    /**
     * Indicator views in the same order as tabButns; only the selected page's indicator is
     * visible.
     */
    private View[] Viewindex = new View[3];
    private View contentView;
    private MainActivity.MyOnTouchListener myOnTouchListener;
    /**
     * Recomputed on each move event that starts no animation. Because mIsAnim blocks further
     * moves, onAnimationEnd reads the value from the move that started the animation.
     */
    private boolean isDown =false;
    private boolean isUp =false;
    private boolean mIsTitleHide = false;
    private boolean mIsAnim = false;
    /**
     * Position of the previous touch sample; each move is measured against it, not against the
     * down point.
     */
    private float lastX = 0, lastY = 0;
    
    public static FindModuleFragment newInstance(){
        FindModuleFragment findFragment =new FindModuleFragment();
        return findFragment;
    }
    
    /**
     * Casts the host to MainActivity, so this fragment only works inside that activity. After
     * registration, every touch MainActivity dispatches is also fed to dispathTouchEvent.
     */
    private void initListener() {
        myOnTouchListener = new MainActivity.MyOnTouchListener() {
            
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return dispathTouchEvent(ev);
            }
        };
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }
    
/**
 * Always returns false, so it only watches touches and never consumes them. Example: the previous
 * y is 300 and the new y is 280 with x unchanged. That gives dY=20 and dX=0, and direction is
 * false because the finger moved up. If the bar is showing, isUp becomes true and the bar hides.
 * Each threshold of 8 applies to a single step between samples.
 */
private boolean dispathTouchEvent(MotionEvent event) {
    if (!mIsAnim) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        boolean direction;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            lastY = y;
            lastX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            float dY = Math.abs(y - lastY);
            float dX = Math.abs(x - lastX);
            // direction is true when the finger moves down the screen, which is what reveals a
            // hidden bar.
            if (y > lastY) {
                direction = true;
            } else {
                direction = false;
            }
            lastY = y;
            lastX = x;
            isUp = (dX < 8) && (dY > 8) && (!mIsTitleHide) && !direction;
            isDown = (dX < 8) && (dY > 8) && (mIsTitleHide) && direction;
            if (isUp) {

                // Slides the whole layout up by exactly the title bar's height over 200 ms, taking
                // the bar off screen.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLayout, "translationY", 0, -mTitleBar.getHeight());
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                animator1.setDuration(200);
                animator1.start();
                animator1.addListener(this);
                // When hiding, the pager's top margin is set at once to the layout height minus
                // the bar height. When showing, it is set only after the animation ends (see
                // onAnimationEnd). For example, with a layout height of 1200 and a bar of 100,
                // hiding sets 1100 and showing sets 1200.
                setMarginTop(mLayout.getHeight() - mTitleBar.getHeight());
            } else if (isDown) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLayout, "translationY", -mTitleBar.getHeight() , 0);
                animator1.setDuration(200);
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                
                animator1.start();
                animator1.addListener(this);
            } else {
                // A move that is too small, too sideways or in the wrong direction for the current
                // state leaves mIsTitleHide and mIsAnim untouched.
                break;
            }

            // The state flips as soon as an animation starts. The lock stops further moves from
            // starting a second animation before onAnimationEnd runs.
            mIsTitleHide = !mIsTitleHide;
            mIsAnim = true;
            break;

        default:
                break;
            }
        }
        return false;
    }
    /**
     * Replaces the pager's layout params with new full-size RelativeLayout params whose only
     * setting is the given top margin in pixels. Any other params or rules on the pager are
     * dropped.
     */
    public void setMarginTop(int page) {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0, page, 0, 0);
        viewPager.setLayoutParams(layoutParam);
        viewPager.invalidate();
    }
    
    @Override
    public void onAttach(Activity activity) {
        // Kept for the scan-button login check and dialog, which need an Activity context.
        mContext = activity;
        super.onAttach(activity);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Injection must come before initView, which uses the injected views. initListener then
        // registers for touches once the views exist.
        contentView = inflater.inflate(R.layout.fragment_find_module_layout, null);
        ButterKnife.inject(this,contentView);
        initView(contentView);
        initListener();
        return contentView;
    }
        
    private void initView(View view) {
        tv_title.setText(R.string.maintab_show);
        butnNotyImg.setVisibility(View.GONE);
        butnScanCode.setOnClickListener(this);
        tabButns[0] = tabLocale;
        tabButns[1] = tabRegalTop;
        tabButns[2] = tabPopularityTop;

        Viewindex[0] = viewIndex1;
        Viewindex[1] = viewIndex2;
        Viewindex[2] = viewIndex3;

        ivLeftImage.setImageResource(R.drawable.ic_title_show_pubshow);
        mAdapter = new FindModulePagerAdapter(getFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping between
        // them.
        viewPager.setOffscreenPageLimit(3);
        // Selects the local tab and page 0 before the listeners are attached, so the first screen
        // is set without going through them.
        initTab(R.id.show_tab_locale);
        // Swipes and tab taps both end in resetTabView, so either way of changing page keeps
        // buttons, indicators and the left button in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				resetTabView(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
        isFirstShow();
        tabRadiuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initTab(checkedId);
            }
        });
        
    }
    /**
     * The overlay stays visible only when the flag is unset and a saved user exists. The flag is
     * then written at once, so any later creation hides the overlay. For example, a logged-out
     * first visit hides the overlay without setting the flag, so it still appears once after
     * login.
     */
    private void isFirstShow(){
    	SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(activity);
    	if(!preferences.getBoolean("HINT_ISFIRST_SHOW", false) && User.getSavedUser(activity)){
    		SharedPreferences.Editor edit = preferences.edit();
    		edit.putBoolean("HINT_ISFIRST_SHOW", true);
    		edit.commit();
    	}else{
    		FirstShowView.setVisibility(View.GONE);
    	}
    
    	ivFirstShow1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivFirstShow1.setVisibility(View.GONE);
				FirstShowView.setVisibility(View.GONE);
			}
		});
    }
    /**
     * Maps a radio button id to its page index; unknown ids fall back to page 0. An exception from
     * setCurrentItem is only printed, and resetTabView still runs.
     */
    private void initTab(int viewId) {
        int index =0;
        switch (viewId) {
        case R.id.show_tab_locale:
            index = 0;
            break;
        case R.id.show_tab_regal:
            index = 1;
            break;
        case R.id.show_tab_popularity:
            index = 2;
            break;
        
        default:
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
	 * The left publish button shows on pages 0 and 1 and is hidden on page 2 and above.
	 */
	protected void updatetitle(int position) {
		if(position <2){
			ivLeftImage.setVisibility(View.VISIBLE);
		}else{
			ivLeftImage.setVisibility(View.GONE);
		}
	}
    /**
     * Checks only the button at position and shows only its indicator. A position outside 0 to 2
     * unchecks every tab and hides every indicator. It relies on initView having filled both
     * arrays.
     */
    public void resetTabView(int position) {
    	updatetitle(position);
        for (int i = 0; i < tabButns.length; i++) {
            boolean isCheck = i == position;
            tabButns[i].setChecked(isCheck);
            Viewindex[i].setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only the scan button is given this listener. A saved user opens the scan screen; otherwise
     * the not-logged-in dialog is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_right_imgbutn_default_scan:
            if(User.getSavedUser(mContext)){
                UIHelper.showScanTab(getActivity(), false);
            }else{
               NoLoginDialog.showNoLoginDialog(mContext);
            }
            break;
        default:
            break;
        }
    }
    
    @OnClick(R.id.titlebar_back)
    void showEdtActivity(View view){
    	// Building the popup shows it right away, so the instance is not kept.
    	new showUpblishDialog(getActivity());
    	
    }
    /**
     * Full-screen popup that reuses the gift layout, relabelling its two buttons as publish
     * invitation and publish show. A background drawable is set alongside focusable and
     * outside-touchable; on older Android versions a PopupWindow closes on an outside touch or the
     * back key only when it has a background.
     */
    class showUpblishDialog extends PopupWindow{
    	public showUpblishDialog(Context mContext) {
    		View view = LayoutInflater.from(activity).inflate(R.layout.alert_choose_send_gifts, null);
    		setContentView(view);
    		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
    		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  
    		setBackgroundDrawable(new BitmapDrawable());  
    		setFocusable(true);  
    		setOutsideTouchable(true);  
    		final View ContentView = view.findViewById(R.id.parent_layout);
    		View btn_sendDrinks = view.findViewById(R.id.btn_send_gifts_drinks);
    		View btn_sendRose = view.findViewById(R.id.btn_send_gifts_rose);
    		View btn_Dismiss = view.findViewById(R.id.send_gifts_dialog_dismiss);
    		((TextView) btn_sendDrinks).setText(R.string.find_publish_act);
    		((TextView) btn_sendRose).setText(R.string.show_pub_title);
    		setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
    		// Shown at the bottom of the fragment's root view as soon as it is built.
    		showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    		update();
    		// One listener serves all three buttons. The dismiss button matches no case, so it
    		// only closes the popup, and the two action buttons open their screen and then close
    		// it too.
    		View.OnClickListener onClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					switch (v.getId()) {
					case R.id.btn_send_gifts_drinks:
						PublishInvitationActivity.showUpblish(getActivity());
						break;
					case R.id.btn_send_gifts_rose:
						ShowEdtPublishOSSActivity.intent2ShowEdtActivity(getActivity(),null);
						break;

					default:
						break;
					}
					// The background is made transparent before dismiss, so no dark backdrop
					// lingers while the exit animation plays.
					ContentView.setBackgroundColor(0x00000000);
					dismiss();
				}
			};
			btn_sendDrinks.setOnClickListener(onClickListener);
			btn_sendRose.setOnClickListener(onClickListener);
			btn_Dismiss.setOnClickListener(onClickListener);
			// Plays a 400 ms bounce-down entrance on the popup's content.
			YoYo.with(Techniques.BounceInDown).duration(400).playOn(view);
    	}
    	
    }
	/**
	 * Required by AnimatorListener; cancel, repeat and start need no handling here.
	 */
	@Override
	public void onAnimationCancel(Animator arg0) {
		
	}

	/**
	 * The margin is restored to the full layout height only after a show animation. The lock is
	 * cleared after either animation so the next gesture can be handled.
	 */
	@Override
	public void onAnimationEnd(Animator arg0) {
		if (isDown) {
			setMarginTop(mLayout.getHeight());
		}
		
		mIsAnim = false;
		
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		
	}
}
