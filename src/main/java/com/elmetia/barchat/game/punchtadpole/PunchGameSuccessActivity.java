/*
 * Screen for choosing who to invite after a punch game is created, or for an adventure game. It is
 * started through the two static starters, which put an organisation id and either a game id or an
 * adventure flag into the intent. processIntent reads those extras on first display and on every
 * new intent; missing ids show a dialog that closes the screen. A tapped audience option opens a
 * confirm dialog, choosePlayer builds a GameInviteRequest, and invite2Player sends it to the game
 * or adventure endpoint, finishing the screen on success. Manual table choice goes through
 * startActivityForResult and returns in onActivityResult.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

public class PunchGameSuccessActivity extends BaseActivity {

	/**
	 * The table chooser must return the chosen table id under this key as a long, since
	 * onActivityResult reads it with getLongExtra.
	 */
	public static final String RESULT_EXTRA_KEY = "PunchGameSuccessActivity.RESULT_EXTRA_KEY";

	private static final String KEY_EXTRA = "PunchGameSuccessActivity.GAMEID";
	private static final String KEY_EXTRA_ORGAN_ID = "PunchGameSuccessActivity.KEY_EXTRA_ORGAN_ID";
	/**
	 * Only the presence of this extra is checked, so any value, even false, marks the launch as
	 * adventure.
	 */
	private static final String KEY_ADVENTURE = "PunchGameSuccessActivity.KEY_ADVENTURE";
	
	private final int REQUEST_CODE_CHOOSE_TABLE = 1101;
	
	View contentView;

	/**
	 * Null means the id was not received; each invite path checks before sending.
	 */
	Long gameId;
	Long organId;
	
	/**
	 * Decides the confirm dialog title, whether a game id is required and which endpoint
	 * invite2Player calls.
	 */
	private boolean isAdventure = false;
	@InjectView(R.id.gs_choose_all_female)TextView chooseAllFemale;
	@InjectView(R.id.gs_no_limit)TextView chooseNoLimite;
	@InjectView(R.id.gs_self_table)TextView chooseSelfTable;
	@InjectView(R.id.gr_hint_tv)TextView gameHintTv;
	@InjectView(R.id.gs_choose_rank)TextView chooseRank;
	@InjectView(R.id.gr_head_ico)ImageView headIco;
	@InjectView(R.id.titlebar_back)View backButn;
	@InjectView(R.id.gs_choose_all_man)TextView chooseAllMan;
	@InjectView(R.id.gs_choose_table)TextView chooseTable;
	
	// 头像文件
	private File mCurrentPhotoFile;
	/**
	 * An empty name marks that initFile has not yet set up the photo path.
	 */
	private String fileName = "";
	
	/**
	 * 显示请求结果的处理。
	 * 
	 * @param context
	 * @param gameId
	 */
	public static void showCreateGameResult(Context context, Long gameId,Long organId) {
		// No adventure flag is put, so processIntent treats this launch as a regular game and
		// requires the game id.
		Intent intent = new Intent();
		intent.setClass(context, PunchGameSuccessActivity.class);
		// A Long argument goes through the Serializable overload of putExtra, so a null id reads
		// back as null in processIntent.
		intent.putExtra(KEY_EXTRA, gameId);
		intent.putExtra(KEY_EXTRA_ORGAN_ID, organId);
		context.startActivity(intent);
	}
	
	/**
	 * No game id is sent; adventure invites never attach one.
	 */
	public static void showAdventureGame(Context context, Long organId) {
		Intent intent = new Intent();
		intent.setClass(context, PunchGameSuccessActivity.class);
		intent.putExtra(KEY_EXTRA_ORGAN_ID, organId);
		intent.putExtra(KEY_ADVENTURE, true);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		contentView = LayoutInflater.from(this).inflate(R.layout.punch_game_create_success_layout, null);
		this.setContentView(contentView);

		// Must follow setContentView, because ButterKnife finds the views in the activity's
		// content; initView relies on backButn being set here.
		ButterKnife.inject(this);
	}

	@OnClick({R.id.titlebar_back,R.id.gs_choose_all_man,R.id.gs_choose_all_female,R.id.gs_no_limit,R.id.gs_self_table,R.id.gs_choose_rank,R.id.gs_choose_table})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.gs_choose_all_man:
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				showChooseAlert("全场男", v.getId());
			}
			break;
		case R.id.gs_choose_all_female:
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				showChooseAlert("全场女", v.getId());
			}
			break;
		case R.id.gs_no_limit:
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				showChooseAlert("全场", v.getId());
			}
			break;
		case R.id.gs_self_table:
			// A null global table id means the user's own table is not known, so self-table
			// invites cannot be sent.
			Long tableId = Appdatas.MYTABLE_ID;
			if (tableId == null) {
				ToastUtil.showShort(mActivity, "很抱歉，未获取到本桌信息，邀请失败");
			} else {
				showChooseAlert("本桌", v.getId());
			}
			break;
		case R.id.gs_choose_rank:
			
			break;
		case R.id.gs_choose_table://手动选桌台
			// The chooser's answer arrives in onActivityResult under REQUEST_CODE_CHOOSE_TABLE.
			Intent intent = (EmptyChooseActivity.getStartChooseActivityIntent(v.getContext(), 1));
			this.startActivityForResult(intent, REQUEST_CODE_CHOOSE_TABLE);
			break;
		}
	}
	
	/**
	 * 发邀请
	 * @param itemId
	 */
	private void choosePlayer(int itemId){
		// Ids are checked again at confirm time because onNewIntent can reassign organId while the
		// dialog is open.
		switch (itemId) {
		case R.id.gs_choose_all_man://全场男
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				GameInviteRequest gameInviteRequest = new GameInviteRequest();
				// The all-male option sends gender 1 and the all-female option sends 2; the
				// no-limit option sends only the organisation id.
				gameInviteRequest.setGender(1l);
	            gameInviteRequest.setOrg_id(organId);
	            invite2Player(gameInviteRequest);
			}
			break;
		case R.id.gs_choose_all_female://全场女
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				GameInviteRequest gameInviteRequest = new GameInviteRequest();
				gameInviteRequest.setGender(2l);
	            gameInviteRequest.setOrg_id(organId);
	            invite2Player(gameInviteRequest);
			}
			break;
		case R.id.gs_no_limit://全场
			if (organId == null) {
				ToastUtil.showShort(mActivity, "未获取到酒吧信息，邀请失败");
			} else {
				GameInviteRequest gameInviteRequest = new GameInviteRequest();
	            gameInviteRequest.setOrg_id(organId);
	            invite2Player(gameInviteRequest);
			}
			break;
		case R.id.gs_self_table://本桌
			Long tableId = Appdatas.MYTABLE_ID;
			if (tableId == null) {
				ToastUtil.showShort(mActivity, "很抱歉，未获取到本桌信息，邀请失败");
			} else {
				GameInviteRequest gameInviteRequest = new GameInviteRequest();
				// The self-table invite carries only the table id, not the organisation id.
				gameInviteRequest.setD_id(tableId);
				invite2Player(gameInviteRequest);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提示发邀请
	 * @param alertInfo
	 * @param itemId 菜单ID
	 */
	private void showChooseAlert(String alertInfo, final int itemId) {
		View v = LayoutInflater.from(this).inflate(R.layout.punch_game_dialog_alert_choose, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		TextView gameTitle = (TextView) v.findViewById(R.id.dialog_game_title);
		// Only adventure mode replaces the layout's default title.
		if (isAdventure) {
			gameTitle.setText("你已选择大冒险的小伙伴");
		}
		TextView chooseContent = (TextView) v.findViewById(R.id.choose_info_tv);
		chooseContent.setText(alertInfo);
		Button chooseConfirm = (Button) v.findViewById(R.id.choose_confirm);
		Button chooseCancel = (Button) v.findViewById(R.id.choose_cancel);
		// One listener serves both buttons: it always dismisses, and only the confirm button goes
		// on to send the invite.
		View.OnClickListener butnCliker = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				switch (v.getId()) {
				case R.id.choose_confirm:
					choosePlayer(itemId);
					break;
				}
			}
		};
		chooseConfirm.setOnClickListener(butnCliker);
		chooseCancel.setOnClickListener(butnCliker);
		dialog.show();
	}
	
	/**
	 * 邀请玩家
	 */
	private void invite2Player(GameInviteRequest gameInviteRequest) {
		if (gameInviteRequest != null) {
			if (!isAdventure) {//非大冒险时需带上游戏ID
				// A non-adventure invite without a game id returns silently, with no toast and no
				// progress dialog.
				if (gameId == null) {
					return;
				} else {
					gameInviteRequest.setP_id(gameId);
				}
			}
			gameInviteRequest.setM_id(User.getCurrUserId());
			
			// Cancelling the progress dialog does not stop the request; the callback still runs
			// and dismisses it.
			final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在邀请...");
			progressDialog.setCancelable(true);
			
			if (!isAdventure) {
				IConnResult resultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String result, int connectionType, Object requestObject) {
						progressDialog.dismiss();
						System.out.println(result);
						
						NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							String datas = NetResultDataEntity.getDatas(resultEntity);
							int num = 0;
							// A non-numeric or missing count leaves num at 0, so the message omits
							// the invited-count part; for a result of "5" the toast appends the
							// count 5 between the fixed words.
							try {
								num = Integer.parseInt(datas);
							} catch (Exception e) {
							}
							StringBuilder stringBuilder = new StringBuilder();
							stringBuilder.append("您已成功发起游戏 ");
							if (num > 0) {
								stringBuilder.append("邀请到");
								stringBuilder.append(num);
								stringBuilder.append("人");
							}
							ToastUtil.showLong(mActivity, stringBuilder.toString());
							// The screen closes only on success; on failure it stays so the user
							// can pick another target.
							finish();
						} else {
							ToastUtil.showShort(mActivity, "很抱歉，邀请失败 "+NetResultDataEntity.getErrorMsg(resultEntity));
						}
					}
				};
				NetRequests.requestGameInvite(mActivity, gameInviteRequest, resultProcessor);
			} else {
				// The adventure reply shows a fixed success text with no count.
				IConnResult resultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String result, int connectionType, Object requestObject) {
						progressDialog.dismiss();
						System.out.println(result);
						
						NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							ToastUtil.showLong(mActivity, "邀请成功");
							finish();
						} else {
							ToastUtil.showShort(mActivity, "很抱歉，邀请失败 "+NetResultDataEntity.getErrorMsg(resultEntity));
						}
					}
				};
				NetRequests.requestAdventureInvite(mActivity, gameInviteRequest, resultProcessor);
			}
			
		}
	}
	
	@Override
	public void initView() {
		backButn.setVisibility(View.VISIBLE);
		// Prepares a temporary photo file under the external storage directory; initFile may later
		// replace it with a different path.
		mCurrentPhotoFile = FileUtils.createFile("tempHead", Environment.getExternalStorageDirectory() + "/chuxian/image");
		processIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes processIntent read the new extras instead of those of the launch that
		// first created the screen.
		this.setIntent(intent);
		processIntent();
	}

	private void processIntent() {
		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
		} else {
			isAdventure = intent.hasExtra(KEY_ADVENTURE);
			organId = (Long) intent.getSerializableExtra(KEY_EXTRA_ORGAN_ID);
			// Any way of closing this dialog, including back or an outside tap, triggers the
			// dismiss listener and finishes the screen.
			if (organId == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("未获取到酒吧信息，创建大冒险游戏失败，请尝试扫描桌台上的二维码");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				builder.create().show();
			} else {
				if (!isAdventure) {
					// A regular game needs its game id; without it the same closing dialog pattern
					// is shown.
					gameId = (Long) intent.getSerializableExtra(KEY_EXTRA);
					if (gameId == null || organId == null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("提示");
						builder.setMessage("未获取到游戏信息，邀请失败");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
							
							@Override
							public void onDismiss(DialogInterface dialog) {
								finish();
							}
						});
						builder.create().show();
					}
				} else {
					gameHintTv.setText("赶快邀请小伙伴们一起玩吧！");
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_CHOOSE_TABLE:
			if (resultCode == RESULT_OK && data != null) {
				// -1 is the default for a missing extra, so it is treated as a failed choice; the
				// boxed Long is unboxed for the comparison.
				Long tableId = data.getLongExtra(RESULT_EXTRA_KEY, -1);
				if (tableId != -1) {
					GameInviteRequest gameInviteRequest = new GameInviteRequest();
					gameInviteRequest.setD_id(tableId);
					invite2Player(gameInviteRequest);
				} else {
					ToastUtil.showShort(mActivity, "选择桌台失败");
				}
			}
			break;

		default:
			break;
		}
		// The base class gets the result after this screen has handled its own request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setListener() {
		
	}


	/**
	 * 初始化文件名.
	 */
	public void initFile() {
		// 文件名为空时才初始化
		if (fileName.equals("")) {
			// Without external storage, fileName stays empty, so the next call retries and shows
			// the toast again.
			if (FileUtils.isSDCardEnable()) {
				String path = Environment.getExternalStorageDirectory() + File.separator
						+ "chuxian"
						+ File.separator;
				try {
					// A failed directory creation is only printed; the path is still used below.
					FileUtils.createDir(path);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				fileName = path + "user_head_photo.jpg";
				mCurrentPhotoFile = new File(fileName);
			} else {
				ToastUtil.showShort(mActivity, "请插入SD卡");
			}
		}
	}

}
