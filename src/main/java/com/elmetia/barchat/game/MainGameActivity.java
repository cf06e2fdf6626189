/*
 * Lets the user pick a dice count with a seek bar and opens StartGameActivity with that count in
 * an extra. DicesNum is the shared state: onProgressChanged writes it and updates the label, and
 * onClick reads it. initView runs again on each onResume and pushes DicesNum back into the label
 * and the bar. A count of zero opens nothing and only shows a toast asking the user to choose a
 * number of dice.
 */
package com.elmetia.barchat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ToastUtil;

public class MainGameActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Extra key that StartGameActivity also reads, so both sides must use this same constant.
     */
    public static String KEY_DICES_NUM = "MainGameActivity.dicesnum";
    /**
     * Starts at 1, so the button works before the bar is ever touched.
     */
    public int DicesNum = 1;
    private Button BeginGame;
    Dices dices;
    Context mContext;
    private SeekBar mSeekbar;
    private TextView tvDicesNum;
    Vibrator vibrator;

    
    private ImageView iv_back;
    private TextView tv_title;
    

    @Override
    public void setView() {
        setContentView(R.layout.activity_game_layout);
    }

    @Override
    public void initView() {
        BeginGame = (Button) findViewById(R.id.begin_game);
        mContext = getApplicationContext();
        mSeekbar = (SeekBar)findViewById(R.id.game_dices_seekbar);
        tvDicesNum = (TextView)findViewById(R.id.tv_game_dices_num);
        mSeekbar.setOnSeekBarChangeListener(this);
        
        iv_back = (ImageView)findViewById(R.id.titlebar_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = (TextView)findViewById(R.id.titlebar_title);
        tvDicesNum.setText(DicesNum + "");
        
        tv_title.setText("骰子工具");
        
        // The listener is already attached by this point. If the bar's value changes here,
        // onProgressChanged fires and rewrites the label with the same number.
        mSeekbar.setProgress(DicesNum);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	    initView();

    }

    @Override
    public void setListener() {
        BeginGame.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
    		super.onBackPressed();
    	finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.begin_game:
            // Zero is reachable by dragging the bar to its left end.
            if (DicesNum != 0) {
                Intent intent = new Intent(mContext, StartGameActivity.class);
                intent.putExtra(KEY_DICES_NUM, DicesNum);
                startActivity(intent);
            }else {
                ToastUtil.showShort(mContext, "请选择骰子数量");
            }
            break;
        case R.id.titlebar_back:
        	finish();
        	break;
        }
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so drags and setProgress calls update the count alike.
		DicesNum = progress;
		tvDicesNum.setText(DicesNum+"");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
}
