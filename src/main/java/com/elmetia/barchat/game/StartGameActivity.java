/*
 * Builds a Dices view for the count passed in the intent extra and shows it as the whole screen.
 * On destroy it unregisters the view with the same application context.
 */
package com.elmetia.barchat.game;

import android.content.Context;

import com.elmetia.barchat.ui.base.BaseActivity;

public class StartGameActivity extends BaseActivity {

    private Dices dices;
    public int DicesNum;
    Context mContext;

    @Override
    public void setView() {
        mContext = getApplicationContext();
        DicesNum = getIntent().getIntExtra(MainGameActivity.KEY_DICES_NUM, 0);
        // Dices.NUM is a static field set on the class before the view is built. A missing extra
        // leaves it at 0.
        Dices.NUM = DicesNum;
        dices = new Dices(mContext);
        setContentView(dices);

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dices.unregister(mContext);

    }

}
