/*
 * Shows a search box above a grid of tag buttons, and tapping either opens
 * GroupQueryResultListActivity. A tap on the box passes no query, and a tap on a tag passes that
 * tag's shown text. setView inflates the layout and injects the views so the fields are set.
 * initView then sets up the title bar, builds a random tag list and lays it out four buttons per
 * row through addLables and getButtn.
 */
package com.elmetia.barchat.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.SwipeBackBaseActivity;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.widget.UIRippleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GroupQueryRecommendActivity extends SwipeBackBaseActivity implements OnClickListener {
  
  @InjectView(R.id.titlebar_progress)          ProgressBar      rightProgressBarDefaultGone;
  @InjectView(R.id.titlebar_left_tv)           TextView         titleLeftTvDefaultGone;
  @InjectView(R.id.query_group_edt)            EditText         groupQuery;
  @InjectView(R.id.group_query_lable_container)
  LinearLayout lableContainer;
  @InjectView(R.id.titlebar_back)     ImageView iv_back;// 返回键
  @InjectView(R.id.titlebar_title)    TextView  tv_title;// 标题栏文字
  @InjectView(R.id.titlebar_right_tv) TextView  titleRightTvDefaultGone;
  
  @Override
  public void setView() {
    setContentView(R.layout.activity_qurygroup_recommend_layout);
    // Injection has to come after setContentView, because the views are looked up in the inflated
    // layout.
    ButterKnife.inject(this);
  }
  
  @Override
  public void initView() {
    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText("推荐搜索");
    titleRightTvDefaultGone.setVisibility(View.GONE);
    titleRightTvDefaultGone.setEnabled(false);
    hideScanNotiButn();
    List<String> lableList = getLableList();
    addLables(lableList);
  }
  
  @OnClick(R.id.query_group_edt)
  void onEdtclick(){
    GroupQueryResultListActivity.startGroupQueryResultList(this, null);
  }
  
  private void addLables(List<String> lableList){
    // Clearing first means a repeated call replaces the grid rather than adding to it, and a null
    // or empty list leaves the grid empty.
    lableContainer.removeAllViews();
    if(lableList == null || lableList.isEmpty()){
      return;
    }
    final int size = lableList.size();
    LinearLayout childContainer = null;
    for(int i= 0;i<size;i++){
      String lable = lableList.get(i);
      // A new row starts at indices 0, 4, 8 and so on. Index 0 always opens one, so childContainer
      // is set before the first addView. With 103 tags this gives 26 rows, and the last row holds
      // three buttons.
      if(i % 4 == 0){
        childContainer = new LinearLayout(this);
        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        if(i>0){
          childParam.topMargin = ScreenUtils.dip2px(mActivity, 6);
        }
        childContainer.setLayoutParams(childParam);
        // A weight sum of 4, with each button at weight 1 and zero width, gives every button a
        // quarter of the row. A short last row leaves its unused quarters empty.
        childContainer.setWeightSum(4);
        childContainer.setGravity(Gravity.CENTER_VERTICAL);
        lableContainer.addView(childContainer);
      }
      UIRippleButton buttn = getButtn(lable, i);
      buttn.setOnClickListener(butnClicker);
      childContainer.addView(buttn);
    }
  }
  
  /**
   * 每个按钮同等宽高
   */
  private UIRippleButton getButtn(final String lableName,final int index){
    String s = lableName;
    // Names longer than four characters show only their first three, while a name of four or fewer
    // is shown whole. The click handler searches for this shown text, not the full name.
    if(lableName.length() > 4){
      s = lableName.substring(0,3);
    }
    final int dividerSize = ScreenUtils.dip2px(this, 6);
    final int butnHeight = ScreenUtils.dip2px(this, 33);
    final int textSize = 13;
    int mRippleColor = getResources().getColor(R.color.ripple_color);
    
    UIRippleButton lableButn = new UIRippleButton(this);
    lableButn.initButn(1,
                              Color.rgb(38,38,42),mRippleColor);
    lableButn.setTextColor(Color.WHITE);
    lableButn.setText(s);
    lableButn.setTextSize(textSize);
    LinearLayout.LayoutParams butnParam = new LinearLayout.LayoutParams(
      0, LinearLayout.LayoutParams.WRAP_CONTENT);
    butnParam.height = butnHeight;
    butnParam.weight = 1;
    // Every button except the fourth in its row gets a 6dp right gap, so indices 0 to 2 get one
    // and index 3 does not.
    if((index+1)%4 != 0){
      butnParam.rightMargin = dividerSize;
    }
    lableButn.setLayoutParams(butnParam);
    return lableButn;
  }
  
  private OnClickListener butnClicker = new OnClickListener() {
    @Override
    public void onClick(View v) {
      if(v instanceof UIRippleButton){
        UIRippleButton lableButn = (UIRippleButton) v;
        String lable = lableButn.getText().toString();
        GroupQueryResultListActivity.startGroupQueryResultList(v.getContext(), lable);
      }
    }
  };
  
  private List<String> getLableList(){
    List<String> lables = new ArrayList<>();
    String lablesSum = "标签字体池库爱好是指一个人力求认识某种事物或从事某种活动的心理倾向。例如"
    +"，一些体育迷，一谈起体育便会津津乐道，一遇到体育比赛便想一睹为快，对电视中的体育节目特别迷恋，"
    +"这就是对体育有兴趣。一些老京剧票友们，总喜欢谈京剧、看京剧，一遇京剧就来劲，这就是对京剧有兴趣";
    final int length = lablesSum.length();
    // Builds 103 tags of 1 to 9 characters each, because nextInt(9) gives 0 to 8 and one is added.
    // The characters are picked at random, with repeats, from the sample text.
    for(int i=0;i<103;i++){
      int lableLenth = new Random().nextInt(9)+1;
      StringBuilder sBuilder = new StringBuilder();
      for(int j=0;j<lableLenth;j++){
        char selcted = lablesSum.charAt(new Random().nextInt(length));
        sBuilder.append(selcted);
      }
      lables.add(sBuilder.toString());
    }
    return lables;
  }
  
  @Override
  public void setListener() {
    iv_back.setOnClickListener(this);
    // The right title text is hidden and disabled in initView, and onClick has no case for its id.
    titleRightTvDefaultGone.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View v) {
    // Only the back arrow is handled, and it closes this screen.
    switch (v.getId()) {
      case R.id.titlebar_back:
        finish();
        break;
    }
  }
}
