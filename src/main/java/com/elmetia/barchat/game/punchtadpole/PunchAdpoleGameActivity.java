/*
 * Shows GameView as the whole screen and forwards onPause, onResume and onDestroy to it. It reads
 * the GameStartResult passed by startGame, and if that extra is missing it shows a dialog that
 * finishes the activity when dismissed. submitScore posts the final score with the current user id
 * and package id. On a successful reply with non-empty data, it opens that data as a web page and
 * finishes; otherwise it shows a toast.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.GameStartResult;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GameSubmitScoreRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;

public class PunchAdpoleGameActivity extends BaseActivity {
    private static final String KEY_EXTRA_GAME = "PunchAdpoleGameActivity.KEY_EXTRA_GAME";

    GameView gameView;
    GameStartResult startGameResult;

    public static void startGame(GameStartResult gameStartResult, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PunchAdpoleGameActivity.class);
        // GameStartResult travels as a Serializable extra, matching the getSerializableExtra read
        // in processIntent.
        intent.putExtra(KEY_EXTRA_GAME, gameStartResult);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setView() {
        // The view is set before the intent is checked, so the game surface exists even while the
        // missing-info dialog is shown.
        gameView = new GameView(this);
        setContentView(gameView);
        processIntent();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes processIntent read the new extras rather than the
        // launch ones.
        setIntent(intent);
        processIntent();
    }

    private void processIntent() {
        startGameResult = (GameStartResult) getIntent().getSerializableExtra(KEY_EXTRA_GAME);
        if (startGameResult == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("未获取到游戏信息，请重新查询");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Any dismissal, whether from the button or otherwise, closes the activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.create().show();
        }
    }

    protected void onPause() {
        super.onPause();
        gameView.onPause();
    }

    protected void onResume() {
        super.onResume();
        gameView.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        gameView.onDestroy();
    }

    public void submitScore(int score) {
        GameSubmitScoreRequest submitRequest = new GameSubmitScoreRequest();
        // Converts the int score to the long the request expects, by way of its decimal string.
        submitRequest.setExt_game_score(Long.parseLong(score + ""));
        submitRequest.setReceive_m_id(User.getCurrUserId());
        // Needs startGameResult to be non-null, which processIntent leaves set only when the extra
        // was present.
        submitRequest.setP_id(startGameResult.getPackageId());
        // The JSON string is built and then discarded.
        JSON.toJSONString(submitRequest);

        IConnResult gameSubmitScore = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);
                boolean submitSucc = false;
                if(NetResultDataEntity.isSuccess(dataResultEntity)){
                    // A successful reply's data is used directly as the address of the results
                    // page.
                    String  gameObj = dataResultEntity.getDatas();
                    if(!TextUtils.isEmpty(gameObj)){
                        final String linkUrl = gameObj;
                        UIHelper.showWebView(PunchAdpoleGameActivity.this, "游戏统计", linkUrl);
                        submitSucc = true;
                        finish();
                    }
                }
                // Covers both an unsuccessful reply and a successful one with empty data; the raw
                // reply is printed before the toast.
                if(!submitSucc){
                    System.out.println(result);
                    ToastUtil.showShort(mActivity,
                            "提交游戏结果失败");
                }

            }
        };
        NetRequests.requestGameSubmitScore(this,
                submitRequest,
                gameSubmitScore);
    }

}
