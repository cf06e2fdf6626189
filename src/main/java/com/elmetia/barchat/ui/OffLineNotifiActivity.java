/*
 * Shows an offline notice as a dialog over this activity and logs the user out when the dialog
 * goes away. Both dialog buttons only dismiss it, and the dismiss listener then finishes the
 * activity and calls AppManager.loginOut, so closing the dialog in any way ends in logout. The
 * back key is consumed at the activity level.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.global.barchat.R;
import com.elmetia.barchat.app.AppManager;
import com.elmetia.barchat.ui.base.BaseActivity;

public class OffLineNotifiActivity extends BaseActivity {
    @Override
    public void setView() {
        // The dialog is built in setView in place of a content view, so the activity shows no
        // layout of its own.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dView = inflater.inflate(R.layout.dialog_offline_notifi_layout, null);
        dialog.setContentView(dView);
        View close =
                dView.findViewById(R.id.dialog_close_butn);
        View confirm =
                dView.findViewById(R.id.dialog_confirm_butn);
        View.OnClickListener cliker = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        close.setOnClickListener(cliker);
        confirm.setOnClickListener(cliker);
        // Dismissal, from either button or any other cause, closes this activity and then logs out
        // through AppManager.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                OffLineNotifiActivity.this.finish();
                AppManager.loginOut(mActivity);
            }
        });
        dialog.show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this activity be started from a context that is not an activity,
     * such as a service or the application.
     */
    public static void showOffLine(Context context) {
        Intent intent = new Intent(context, OffLineNotifiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    void ViewClick(View v) {

        switch (v.getId()) {
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 屏蔽后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity cannot be left without going
        // through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
