/*
 * Shows a confirmation screen after a complaint or a rejection is submitted. startSucceed launches
 * it with a type extra. setView inflates the layout and injects the views, initView picks the
 * title and message from the type, and the back button closes the screen. setView must run before
 * the other two, which read the injected fields.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

public class ActComplaintSucceedActivity extends BaseActivity {
    public static final String EXTRA_SUCCEED_TYPE = "EXTRA_SUCCEED_TYPE";
    //1:投诉成功提交 其他:驳回成功提交
    @InjectView(R.id.titlebar_back)
    View iv_back;
    @InjectView(R.id.tv_succeed_text)
    TextView tvTextView;

    /**
     * NEW_TASK lets a non-Activity context, such as an application context, start this screen.
     */
    public static void startSucceed(Context context, int succeedType) {
        Intent intent = new Intent(context, ActComplaintSucceedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_SUCCEED_TYPE, succeedType);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_act_complaint_succeed_layout);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        iv_back.setVisibility(View.VISIBLE);
        // A missing extra defaults to 1, so a launch without the extra shows the complaint text.
        // Any other value, such as 0 or 2, shows the rejection text.
        int succeedType = getIntent().getIntExtra(EXTRA_SUCCEED_TYPE, 1);
        if (succeedType == 1) {
            tv_title.setText("提交投诉");
            tvTextView.setText("投诉已成功提交\n系统于24小时内完成审核");
        } else {
            tv_title.setText("提交驳回");
            tvTextView.setText("驳回已成功提交\n系统于24小时内完成审核");
        }

    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
