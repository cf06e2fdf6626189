/*
 * Shows a system explanation page with a title bar whose title comes from a string resource and
 * whose back image closes the screen. The back click is bound through @OnClick and the injector,
 * so setListener has nothing to add.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

/**
 * 系统说明
 */
public class SystemExplainAcitivity extends BaseActivity {

    @InjectView(R.id.titlebar_back)
    ImageView backImg;
    @InjectView(R.id.titlebar_title)
    TextView titleTv;

    Context context;

    @Override
    public void setView() {
        setContentView(R.layout.activity_system_explaint);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {

        context = getApplicationContext();

        titleTv.setText(getString(R.string.system_explain));

        // The back image is made visible here, whatever the layout sets.
        backImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.titlebar_back)
    void backRecent() {
        // Closing the activity returns to the screen below it in the back stack.
        finish();
    }
}
