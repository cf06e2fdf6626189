/*
 * Shows a fixed submit-for-review confirmation screen. startState opens it, and setView inflates
 * the layout and injects the back button and the finish-button click. initView sets the title. The
 * back button only closes the screen, while the finish button moves on to MineInvitationActivity.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

public class InvitationAuditStateActivity extends BaseActivity {
    public static void startState(Context context) {
        Intent intent = new Intent(context, InvitationAuditStateActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @InjectView(R.id.titlebar_back)
    View iv_back;
    @Override
    public void setView() {
        setContentView(R.layout.activity_act_audit_state_layout);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("提交审核");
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

    /**
     * The order matters: MineInvitationActivity is opened first and this screen is finished
     * afterwards. As a result, pressing back from the new screen does not return here.
     */
    @OnClick(R.id.audit_state_button_finish)
    void finishClick(View view) {
        MineInvitationActivity.showMineAct(mActivity);
        finish();
    }
}
