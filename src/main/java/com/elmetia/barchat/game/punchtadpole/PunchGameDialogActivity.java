/*
 * Shows a dialog-styled screen where the user chooses whom to invite to a game in a bar: all men,
 * all women, everyone, their own table, or a table picked in another screen. At start, and again
 * on onNewIntent, processIntent reads the bar id from the intent; if it is missing, an alert shows
 * and closing it ends the screen. Tapping a target runs a null check, then showChooseAlert asks
 * for confirmation, and only its confirm button leads to choosePlayer, which builds a
 * GameInviteRequest for invite2Player. invite2Player adds the current user id, shows a progress
 * dialog and sends the request; the callback dismisses the progress dialog, toasts the outcome and
 * finishes the screen on success. A table picked in the chooser comes back through
 * onActivityResult and goes straight to invite2Player, with no confirmation.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GameInviteRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class PunchGameDialogActivity extends BaseActivity {
    /**
     * The extra that holds the bar id. showAdventureGame stores it as a Long, and the cast in
     * processIntent relies on that.
     */
    private static final String KEY_EXTRA_ORGAN_ID =
            "PunchGameSuccessActivity.KEY_EXTRA_ORGAN_ID";

    /**
     * processIntent checks only that this extra is present, not the value stored under it.
     */
    private static final String KEY_ADVENTURE =
            "PunchGameSuccessActivity.KEY_ADVENTURE";

    /**
     * 选择桌台
     */
    public static final String RESULT_EXTRA_KEY =
            "PunchGameSuccessActivity.RESULT_EXTRA_KEY";

    /**
     * Matched in onActivityResult to pick out the result of the table chooser.
     */
    private final int REQUEST_CODE_CHOOSE_TABLE = 1101;

    @InjectView(R.id.gs_choose_all_female)
    TextView chooseAllFemale;

    @InjectView(R.id.gs_choose_rank)
    TextView chooseRank;

    @InjectView(R.id.gs_choose_all_man)
    TextView chooseAllMan;
    @InjectView(R.id.gs_self_table)
    TextView chooseSelfTable;

    @InjectView(R.id.gs_choose_table)
    TextView chooseTable;
    @InjectView(R.id.gs_no_limit)
    TextView chooseNoLimite;
    @InjectView(R.id.punch_close_img_butn)
    ImageButton closeButn;
    /**
     * Root of the layout inflated in setView and passed to setContentView.
     */
    View contentView;
    /**
     * Bar id from the launching intent. While it is null, every whole-venue invite is refused with
     * a toast.
     */
    Long organId;
    private File mCurrentPhotoFile;
    private boolean isAdventure = true;// 是否是大冒险
    /**
     * initFile treats the empty string as "not yet set" and fills it at most once on success.
     */
    private String fileName = "";
    SpringSystem springSystem;
    /**
     * One spring drives the close button's scale. Releasing the button pushes its end value to 1,
     * and a cancelled touch pushes it back to 0.
     */
    Spring spring;

    /**
     * organId may be null; processIntent answers that with an alert, and closing the alert
     * finishes the screen.
     */
    public static void showAdventureGame(Context context, Long organId) {
        Intent i = new Intent();
        i.setClass(context, PunchGameDialogActivity.class);
        i.putExtra(KEY_EXTRA_ORGAN_ID, organId);
        i.putExtra(KEY_ADVENTURE, true);
        context.startActivity(i);
    }

    /**
     * Every id bound by the injector lands here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.gs_choose_all_man, R.id.gs_choose_all_female,
            R.id.gs_choose_rank, R.id.gs_self_table, R.id.gs_choose_table, R.id.punch_close_img_butn
            , R.id.gs_no_limit})
    void onClick(final View v) {
        switch (v.getId()) {
            case R.id.gs_choose_all_man:
                // Checked before the dialog so no confirmation appears without a bar. choosePlayer
                // checks again at confirm time, because onNewIntent can change organId in between.
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                showChooseAlert("全场男", v.getId());
                break;
            case R.id.gs_choose_all_female:
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                showChooseAlert("全场女", v.getId());
                break;
            case R.id.gs_no_limit:
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                showChooseAlert("全场", v.getId());
                break;
            case R.id.gs_self_table:
                // The own-table invite depends on the static Appdatas.MYTABLE_ID, not on the bar
                // id.
                if (Appdatas.MYTABLE_ID == null) {
                    ToastUtil.showShort(mActivity, "很抱歉，未获取到本桌信息，邀请失败");
                    return;
                }
                showChooseAlert("本桌", v.getId());
                break;
            case R.id.gs_choose_table:
                // The chooser's pick returns through onActivityResult under
                // REQUEST_CODE_CHOOSE_TABLE.
                Intent emptyIntent = EmptyChooseActivity.getStartChooseActivityIntent(v.getContext(), 1);
                startActivityForResult(emptyIntent, REQUEST_CODE_CHOOSE_TABLE);
                break;
            case R.id.titlebar_back:
                onBackPressed();
                break;
            case R.id.punch_close_img_butn:
                // The close runs 200 ms after the tap instead of at once. The Handler is made on
                // the thread running onClick, so finish runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            default:
                break;
        }
    }

    /**
     * Reached only from the confirm button of showChooseAlert, with the id of the view first
     * tapped. Men get gender 1, women get gender 2, and everyone gets no gender, all three limited
     * by org_id. The own table is sent by d_id alone. Any other id sends nothing.
     */
    private void choosePlayer(int chooseTagId) {
        switch (chooseTagId) {
            case R.id.gs_choose_all_man:// 全场男
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                GameInviteRequest a2 = new GameInviteRequest();
                a2.setGender(1L);
                a2.setOrg_id(organId);
                invite2Player(a2);
                break;
            case R.id.gs_choose_all_female: // 全场女
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                GameInviteRequest a1 = new GameInviteRequest();
                a1.setGender(2L);
                a1.setOrg_id(organId);
                invite2Player(a1);
                break;
            case R.id.gs_no_limit:// 全场
                if (organId == null) {
                    ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
                    return;
                }
                // 做请求
                GameInviteRequest a3 = new GameInviteRequest();
                a3.setOrg_id(organId);
                invite2Player(a3);
                break;
            case R.id.gs_self_table:// 本桌
                if (Appdatas.MYTABLE_ID == null) {
                    ToastUtil.showShort(mActivity, "很抱歉，未获取到本桌信息，邀请失败");
                    return;
                }
                GameInviteRequest a = new GameInviteRequest();
                // No org_id is set here; the table id alone names the target.
                a.setD_id(Appdatas.MYTABLE_ID);
                invite2Player(a);

                break;
            default:
                break;
        }
    }

    /**
     * <确认邀请对象的对话框>
     */
    private void showChooseAlert(String content, int tagId) {
        // Copied into a final local so the anonymous button listener can capture it.
        final int itemId = tagId;
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.punch_game_dialog_alert_choose, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        // Cancel, back or a tap outside all close the dialog without sending anything; only
        // choose_confirm reaches choosePlayer.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView gameTitle = (TextView) contentView.findViewById(R.id.dialog_game_title);
        // The layout's own title stays as it is unless isAdventure is true.
        if (isAdventure) {
            gameTitle.setText("你已选择大冒险的小伙伴");
        }
        TextView chooseContent = (TextView) contentView.findViewById(R.id.choose_info_tv);
        chooseContent.setText(content);

        Button chooseConfirm = (Button) contentView.findViewById(R.id.choose_confirm);
        Button chooseCancel = (Button) contentView.findViewById(R.id.choose_cancel);

        View.OnClickListener butnCliker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss first, so the confirmation is gone before invite2Player
                // shows its progress dialog.
                dialog.dismiss();
                switch (v.getId()) {

                    case R.id.choose_confirm:
                        choosePlayer(itemId);
                        break;
                    default:
                        break;
                }

            }
        };
        chooseConfirm.setOnClickListener(butnCliker);

        chooseCancel.setOnClickListener(butnCliker);

        dialog.show();
    }

    /**
     * A null request does nothing. isAdventure picks which request is sent and how the reply is
     * reported.
     */
    private void invite2Player(GameInviteRequest req) {
        if (req != null) {
            // Every invite gets the current user id here, so callers set only the target fields.
            req.setM_id(User.getCurrUserId());// 设置用户ID
            final ProgressDialog progressDialog =
                    ProgressDialog.show(mActivity, null, "正在邀请...");
            // Cancelling the progress dialog only hides it. The shown code does not cancel the
            // request, and its callback still toasts and may finish the screen.
            progressDialog.setCancelable(true);
            if (!isAdventure) {
                IConnResult resultProcessor = new IConnResult() {
                    @Override
                    public void commonConectResult(String resultXml, int type, Object requestObject) {
                        progressDialog.dismiss();
                        System.out.println(resultXml);
                        NetResultDataEntity re =
                                NetResultDataEntity.parseDataResultEntity(resultXml);
                        if (NetResultDataEntity.isSuccess(re)) {
                            // The reply data is read as the number of people invited. If it cannot
                            // be parsed, n stays 0 and the count is left out. For example, "3"
                            // gives "您已成功发起游戏 邀请到3人", while "abc" gives only "您已成功发起游戏 ".
                            String num = NetResultDataEntity.getDatas(re);
                            int n = 0;
                            try {
                                n = Integer.parseInt(num);
                            } catch (Exception e) {

                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("您已成功发起游戏 ");
                            if (n > 0) {
                                sb.append("邀请到");
                                sb.append(n);
                                sb.append("人");
                            }
                            ToastUtil.showLong(mActivity, sb.toString());
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, "很抱歉，邀请失败 "
                                    + NetResultDataEntity.getErrorMsg(re));
                        }
                    }
                };
                NetRequests.requestGameInvite(mActivity, req, resultProcessor);
            } else {
                IConnResult resultProcessor = new IConnResult() {
                    @Override
                    public void commonConectResult(String resultXml, int type, Object requestObject) {
                        progressDialog.dismiss();
                        System.out.println(resultXml);
                        NetResultDataEntity re =
                                NetResultDataEntity.parseDataResultEntity(resultXml);
                        // On success the screen finishes after the toast, the same as in the
                        // game-invite branch.
                        if (NetResultDataEntity.isSuccess(re)) {
                            ToastUtil.showLong(mActivity, "邀请成功");
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, "很抱歉，邀请失败 "
                                    + NetResultDataEntity.getErrorMsg(re));
                        }
                    }
                };
                NetRequests.requestAdventureInvite(mActivity, req, resultProcessor);
            }
        }
    }

    @Override
    public void setView() {
        contentView =
                LayoutInflater.from(this).inflate(R.layout.punch_game_create_success_dialog_layout,
                        null);
        setContentView(contentView);
        // Has to follow setContentView, because the injector's lookups are required and fail if a
        // view is not yet present.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        // Creates the temp file through FileUtils under external storage. initFile may later
        // replace this reference.
        mCurrentPhotoFile =
                FileUtils.createFile("tempHead", Environment.getExternalStorageDirectory()
                        + "/chuxian/image");
        springSystem = SpringSystem.create();
        spring = springSystem.createSpring();
        spring.addListener(new SpringListener() {
            @Override
            public void onSpringAtRest(Spring spring1) {

            }

            @Override
            public void onSpringActivate(Spring spring1) {

            }

            @Override
            public void onSpringUpdate(Spring spring1) {
                float value = (float) spring1.getCurrentValue();
                // A spring value of 0 gives scale 1, and a value of 1 gives scale 0.5. Overshoot
                // past 1 shrinks the button a little further for a moment.
                float scale = 1 - (1 * value * 0.5f);
                closeButn.setScaleX(scale);
                closeButn.setScaleY(scale);
            }

            @Override
            public void onSpringEndStateChange(Spring spring1) {

            }
        });
        // Returns false, so the button's own touch handling still runs after this listener.
        closeButn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // Releasing the button starts the shrink and fires the injected click
                        // listener, whose close runs 200 ms later.
                        spring.setEndValue(1.0f);
                        v.performClick();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Called last, so the views and spring are ready before the missing-bar alert can appear
        // over them.
        processIntent();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, processIntent's getIntent would still return the intent that first
        // started the screen.
        setIntent(intent);
        processIntent();
    }

    private void processIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            if (intent.hasExtra(KEY_ADVENTURE)) {
                isAdventure = true;
            }
            // If the extra is missing, this yields null and leads to the alert below.
            organId = (Long) intent.getSerializableExtra(KEY_EXTRA_ORGAN_ID);
            if (organId == null) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("提示");
                builder1.setMessage("未获取到酒吧信息，创建大冒险游戏");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dismiss listener, not the button, finishes the screen, so closing the alert
                // in any way ends the activity.
                builder1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                builder1.create().show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the table chooser that carries data is handled; everything still
        // goes on to super.
        if (requestCode == REQUEST_CODE_CHOOSE_TABLE && resultCode == Activity.RESULT_OK
                && data != null) {
            // -1 is the default when no table id came back, so a missing id and an id of -1 are
            // both reported as failure. A valid id is sent at once with only d_id set.
            Long tableId = data.getLongExtra(RESULT_EXTRA_KEY, -1l);
            if (tableId != -1) {
                GameInviteRequest a = new GameInviteRequest();
                a.setD_id(tableId);
                invite2Player(a);
            } else {
                ToastUtil.showShort(mActivity, "选择桌台失败");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initFile() {
        // After a successful run fileName is no longer empty, so later calls do nothing. Without
        // an SD card it stays empty and each call toasts again.
        if (fileName.equals("")) {
            if (FileUtils.isSDCardEnable()) {
                String path = Environment.getExternalStorageDirectory() + File.separator
                        + "chuxian" + File.separator;
                try {
                    FileUtils.createDir(path);
                } catch (IOException e) {
                    // A createDir failure is only printed; fileName and mCurrentPhotoFile are
                    // still set to the path below.
                    e.printStackTrace();

                }
                fileName = path + "user_head_photo.jpg";
                mCurrentPhotoFile = new File(fileName);
            } else {
                ToastUtil.showShort(mActivity, "请插入SD卡");
            }
        }
    }

}
