/*
 * Chat input bar that inflates a layout holding a text field, a send button and an emoji pager,
 * then adds it to this layout. A text watcher restyles the send button and enables it only while
 * the field holds text. Emojis are split into pages of 20, and each page is a grid ending with a
 * delete cell. Tapping an emoji appends its characters, and tapping delete simulates a backspace
 * key press. The send button only forwards the click to a listener kept in a static field, so the
 * most recently set listener is shared by every instance.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.global.barchat.R;
import com.elmetia.barchat.message.ExpressionAdapter;
import com.elmetia.barchat.message.ExpressionPagerAdapter;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.message.util.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息发送输入提示组建
 * 
 */
public class ChatInputLayout extends LinearLayout
{
	/** 上下文对象 */
	private Context mContext;
	
	private LinearLayout layout_main;
	
	private EditText et_content;
	private Button btn_send;
	private LayoutInflater layoutInflater;
	
    private ViewPager expressionViewpager;
	
	/**
	 * Static, so one listener serves all instances and stays referenced after the view is gone.
	 */
	private static OnInputClickListener mOnInputClickListener;
	
	public ChatInputLayout(Context context) {
		super(context);
		init(context);
	}
	
	public ChatInputLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context)
    {
		mContext = context;
		
		layoutInflater = LayoutInflater.from(context);
		// Inflated with no parent; the layout params are supplied when it is added below.
		layout_main = (LinearLayout) layoutInflater.inflate(R.layout.chat_layout_input, null);
		
		btn_send = (Button) layout_main.findViewById(R.id.chat_btn_send);
		et_content = (EditText) layout_main.findViewById(R.id.chat_et_content);

		
		btn_send.setOnClickListener(clickListener);
		// onTextChanged sets the button's look and afterTextChanged sets its enabled state; both
		// depend only on whether the field is empty.
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s)) {
					btn_send.setBackground(getResources().getDrawable(R.drawable.bg_butn_comment_send));
					btn_send.setTextColor(Color.parseColor("#ffffff"));
				}
				else {
					btn_send.setBackground(getResources().getDrawable(R.drawable.bg_butn_comment_noinput));
					btn_send.setTextColor(Color.parseColor("#666666"));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) 
				{
					btn_send.setEnabled(true);
				}
				else 
				{
					btn_send.setEnabled(false);
				}
			}
		});

		LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Must come before createFace, because initView finds the pager and indicator through this
		// view's findViewById, which only reaches them once layout_main is attached.
		addView(layout_main, lp);
		
		createFace();
	}
	
	/**
	 * 设置listener 
	 * @param onInputClickListener
	 */
	public static void setOnSeletedListener(OnInputClickListener onInputClickListener) 
	{
		mOnInputClickListener = onInputClickListener;
	}
	
	/**
	 * 初始化界面
	 */
	private void createFace()
	{
		initView();
	}
	
	private void initView() {
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);
		List<Emoji> emojiList = AndroidEmoji.getEmojiList();
		int count = emojiList.size();
		// 每页20个表情
		int pageSize = count / 20 + (count % 20 > 0?1:0);
		
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < pageSize; i++) { 
			// Only the last page takes the remainder, so it may hold fewer than 20 emojis.
			View childEmjoView = getGridChildView(emojiList, i, i == pageSize - 1);
			views.add(childEmjoView);
		}
		
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.vpager_indicator);
		circlePageIndicator.setViewPager(expressionViewpager);
	}
	
	/**
	 * Builds the page for index i from entries i*20 up to (i+1)*20, or up to the list end on the
	 * last page, then appends a delete cell. For page 2 of 45 emojis that is indices 40 to 44 plus
	 * delete, 6 cells.
	 */
	private View getGridChildView(List<Emoji> emojiList, int i, boolean lastPage) {
		View view = View.inflate(mContext, R.layout.message_layout_expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		// Copies the subList into a new list, because adding the delete cell to the subList view
		// itself would insert it into emojiList.
		List<Emoji> list = new ArrayList<Emoji>();
		int endInt = lastPage?emojiList.size():(i+1)*20;
		List<Emoji> temp = emojiList.subList(i*20, endInt);
		list.addAll(temp);
		// Code -1 marks the delete cell, and the click handler checks for it.
		Emoji deleEmoji = new Emoji(-1, R.drawable.rc_ic_delete);
		deleEmoji.setCode(-1);
		deleEmoji.setRes(R.drawable.rc_ic_delete);
		list.add(deleEmoji);
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(mContext, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	             Emoji emoji = (Emoji) expressionAdapter.getItem(position);
	             // Any exception, such as Character.toChars rejecting an invalid code point, is
	             // only printed, and the field is left as it was.
	             try {
	            	 if(emoji.getCode() != -1) {
	            		 // Character.toChars turns a code point above U+FFFF into a surrogate
	            		 // pair, so each char is appended in turn.
	            		 for(char item : Character.toChars(emoji.getCode())) {
	     					et_content.getText().append(item);
	     				}
	            	 } else {
	            		 if(!TextUtils.isEmpty(et_content.getText())) {
	            			 // Sending a DEL down/up pair lets the EditText apply its own
	            			 // backspace handling; this is skipped when the field is already
	            			 // empty.
	            			 KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
	            			 KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
	            			 et_content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	            			 et_content.onKeyUp(KeyEvent.KEYCODE_DEL, event1);
	            		 }
	            	 }
	            	 
	     		} catch (Exception e) {
	     			e.printStackTrace();
	     		}
			}
		});
		
		return view;
	}
	
	/**
	 * Send button handler; while no listener is set, taps do nothing.
	 */
	View.OnClickListener clickListener = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
			if (null != mOnInputClickListener)
			{
				mOnInputClickListener.onInputlayoutClick(v);
			}
		}
    };
    
    
    public interface OnInputClickListener
    {
    	public void onInputlayoutClick(View v);
    }

}
