/*
 * Robolectric tests that drive the game screens end to end against the server whose records
 * Jobs.server().store holds. Each test seeds members, seats and rose totals, signs one member in
 * and launches the main screen, then clicks through the screens and checks what the server
 * recorded in its packages, imQueue, scores and signups collections. Some tests create games
 * directly through Jobs.call so the UI part starts at the invitation. To play both sides in one
 * process, a test saves the other member with User.save2Sp and relaunches, then waits for the
 * dialog the incoming game command opens. The static helpers are shared by the tests: skyMap and
 * scan reach a bar by its table code, queued checks the IM queue, tap plays the tadpole game,
 * nextDialog takes the started dialog, and faces reads the drawn dice.
 */
package com.elmetia.barchat.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.game.Dices;
import com.elmetia.barchat.game.MainGameActivity;
import com.elmetia.barchat.game.StartGameActivity;
import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.PunchAdpoleGameActivity;
import com.elmetia.barchat.game.punchtadpole.PunchGameCreateActivity;
import com.elmetia.barchat.game.punchtadpole.PunchGameDialogActivity;
import com.elmetia.barchat.game.punchtadpole.PunchGameSuccessActivity;
import com.elmetia.barchat.game.punchtadpole.screen.RunningScreen;
import com.elmetia.barchat.game.punchtadpole.util.GameState;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.roses.RoseJobsTest;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.BarTableSkyMapActivity;
import com.elmetia.barchat.ui.CustomDialogActivity;
import com.elmetia.barchat.ui.adventure.AdventureAwardQRShowOrGetActivity;
import com.elmetia.barchat.ui.adventure.AdventureRuleActivity;
import com.elmetia.barchat.ui.adventure.AdventureScreenActivity;
import com.elmetia.barchat.ui.adventure.AdventureStartActivity;
import com.elmetia.barchat.ui.adventure.AdventureTaskActivity;
import com.elmetia.barchat.ui.base.BaseWebActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.widget.spinnerwheel.AbstractWheel;
import com.global.barchat.R;

import io.rong.imlib.model.Conversation;
import standin.server.Store;

/** Games: punch-tadpole (create, invite, play), adventure (launch, accept, reward), truth-or-dare, dice. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Every assertion on server state goes through this record store.
	 */
	static Store store() {
		return Jobs.server().store;
	}

	/** From the main screen to the bar's sky map by its table code, then its game box. */
	static BarTableSkyMapActivity skyMap(Activity main, String qr) {
		// The capture screen is given a download link that carries the table code as qr_code, and
		// the map screen opens from it.
		scan(main, "http://www.app.example:8088/app-manage/api/download.do?qr_code=" + qr);
		BarTableSkyMapActivity map = Jobs.next(BarTableSkyMapActivity.class);
		// The map is not used until the scan reply has cached organ id "2" under this key, so the
		// click below does not run before the bar is known.
		Jobs.waitFor("the scanned bar", new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(ACache.get(RuntimeEnvironment.getApplication()).getAsString("PunchAdpoleGameActivity.organ_id"));
			}
		});
		// On the map, the button with the scan-button id opens the bar's game box; the settle
		// gives the box time to show.
		Jobs.click(map, R.id.titlebar_right_imgbutn_default_scan);
		Jobs.settle(600);
		return map;
	}

	/** The main screen's scan button, then the code typed into the capture screen. */
	static void scan(Activity main, String code) {
		Jobs.click(main, R.id.titlebar_right_imgbutn_default_scan);
		// The scan button's result reaches main as a new intent before the code is typed into the
		// capture screen.
		Jobs.newIntent(main);
		Jobs.scan(main, code, false);
	}

	/**
	 * Matches the command name with its quotes, so "adventure" does not match a message whose
	 * command is "adventurerosepackage".
	 */
	static boolean queued(Long to, String command) {
		// Only messages addressed to the receiver are checked; a null content becomes the string
		// "null" and never matches.
		for (JSONObject m : store().all("imQueue", "receiver", to))
			if (String.valueOf(m.get("content")).contains("\"" + command + "\""))
				return true;
		return false;
	}

	@Test
	public void createAPunchGameWithARosePrizeThenInviteTheWomenOfTheBar() {
		final User her = Jobs.member("13916000102", "小红", 2);
		Jobs.seat(her, "T2-3");
		User me = Jobs.signIn("13916000101", "小明", 1);
		// A balance of 100 roses lets the prize be paid and makes the deduction easy to check.
		store().user(me.getM_id()).put("rose_total", 100L);
		BarTableSkyMapActivity map = skyMap(RoseJobsTest.launch(), "T2-1");
		Jobs.click(map, R.id.map_game_start_btn);
		final PunchGameCreateActivity create = Jobs.next(PunchGameCreateActivity.class);
		// One tap on the increase button moves the prize to 11, which is the amount later taken
		// from the balance.
		Jobs.click(create, R.id.gs_increase_rose_butn);
		assertEquals("11", ((EditText) create.findViewById(R.id.gs_rose_num_edt)).getText().toString());
		Jobs.click(create, R.id.gs_create_butn);
		// Creating the game before an end time is picked is refused with a toast and does not
		// leave the screen.
		assertEquals("请先选择游戏有效时间", Jobs.toast());
		Jobs.click(create, R.id.gs_endtime_tv);
		PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AbstractWheel day = (AbstractWheel) picker.getContentView().findViewById(R.id.day_picker);
		// The day wheel is moved one item ahead so the game's end time falls after now.
		day.setCurrentItem(day.getCurrentItem() + 1);
		Jobs.clickPopup(R.id.timepicker_confirm);
		assertTrue(((TextView) create.findViewById(R.id.gs_endtime_tv)).getText().length() > 0);
		Jobs.click(create, R.id.gs_create_butn);
		// A created game finishes the create screen, and the invite screen follows it.
		Jobs.waitFor("the game", new Callable<Boolean>() {
			public Boolean call() {
				return create.isFinishing();
			}
		});
		PunchGameSuccessActivity invite = Jobs.next(PunchGameSuccessActivity.class);
		JSONObject game = store().find("packages", "creator_m_id", me.getM_id());
		assertEquals(2, game.getIntValue("package_type"));
		assertEquals(11, game.getIntValue("quantity"));
		// 100 roses less the prize of 11 leaves 89, so the roses are taken when the game is
		// created, not when it is played.
		assertEquals(89, store().user(me.getM_id()).getLongValue("rose_total"));

		// Choosing all women opens a confirm dialog, and only its confirm button sends the
		// invitations.
		Jobs.click(invite, R.id.gs_choose_all_female);
		Jobs.clickDialog(R.id.choose_confirm);
		Jobs.waitFor("the invitation", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().startsWith("您已成功发起游戏 邀请到");
			}
		});
		// The invitation reaches the seated woman's IM queue as a game1_invite command.
		assertTrue(queued(her.getM_id(), "game1_invite"));
	}

	@Test
	public void anInvitedPlayerPlaysTheRoundWithAPauseAndTheScoreIsSubmitted() {
		User me = Jobs.member("13916000201", "小明", 1);
		store().user(me.getM_id()).put("rose_total", 100L);
		Jobs.seat(me, "T2-1");
		// The game is created through the server call instead of the UI, so the test starts at the
		// invited player's side.
		JSONObject create = new JSONObject();
		create.put("creator_m_id", me.getM_id());
		create.put("package_type", 2);
		create.put("org_id", 2);
		create.put("goods_id", 1);
		create.put("blessing", "抢玫瑰游戏");
		create.put("quantity", 10);
		// The game stays open for an hour from now.
		create.put("invalide_time", System.currentTimeMillis() + 3600000L);
		final Long pid = JSON.parseObject(Jobs.call("giftgame1create", create)).getLong("packageId");
		// She is signed in only after the game exists, so the app under test runs as the invited
		// player.
		final User her = Jobs.signIn("13916000202", "小红", 2);
		Jobs.seat(her, "T2-3");
		JSONObject invite = new JSONObject();
		invite.put("m_id", me.getM_id());
		invite.put("p_id", pid);
		invite.put("org_id", 2);
		invite.put("gender", 2);
		// The invitation goes to women (gender 2) at organ 2, where she is seated.
		Jobs.call("targetinvite", invite);

		// Every sound the game loads reports a 60-second length and no preparation delay, so its
		// media player can be prepared under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource sound) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		Activity main = RoseJobsTest.launch();
		// The chat with the creator shows the invitation's command button once the queued message
		// arrives.
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(me.getM_id()));
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the invitation", new Callable<Boolean>() {
			public Boolean call() {
				return chat.findViewById(R.id.command_butn_right) != null;
			}
		});
		Jobs.click(chat, R.id.command_butn_right);
		PunchAdpoleGameActivity play = Jobs.next(PunchAdpoleGameActivity.class);
		// The game view is the screen's content view, found as the first child of
		// android.R.id.content.
		final GameView game = (GameView) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);
		// There is no real surface here, so the test calls the holder callbacks itself at 480 by
		// 800 and draws frames into an off-screen bitmap.
		game.surfaceCreated(game.getHolder());
		game.surfaceChanged(game.getHolder(), 0, 480, 800);
		Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// Frames are drawn every 250 ms for up to 8 seconds of wall time, until the start screen
		// gives way to the running round.
		long end = System.currentTimeMillis() + 8000;
		while (game.getGameState() == GameState.START && System.currentTimeMillis() < end) {
			game.drawCanvas(screen);
			Jobs.settle(250);
		}
		assertEquals(GameState.RUNNING, game.getGameState());
		// Four taps, one after 2 seconds of play, each aimed at the tadpole's position in the
		// latest frame, give a score of 4.
		tap(game, screen, 0);
		tap(game, screen, 0);
		tap(game, screen, 2000);
		tap(game, screen, 0);
		assertEquals("4", game.getScore());
		// Ten idle seconds run the round's timer down, so fewer than 50 seconds are left; left is
		// kept to check the pause later.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		RunningScreen round = ReflectionHelpers.getField(game, "runningScreen");
		int left = round.getGameTime();
		assertTrue("seconds left: " + left, left < 50);

		// onPause and onResume are called by reflection so the activity's own handlers run as on
		// leaving and returning.
		ReflectionHelpers.callInstanceMethod(play, "onPause");
		assertEquals(GameState.PAUSE, game.getGameState());
		// Five idle seconds while paused must not count against the round.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		ReflectionHelpers.callInstanceMethod(play, "onResume");
		// 点屏幕之前又离开一次
		ReflectionHelpers.callInstanceMethod(play, "onPause");
		ReflectionHelpers.callInstanceMethod(play, "onResume");
		// A tap after the resume is what starts the round again.
		tap(game, screen, 0);
		assertEquals(GameState.RUNNING, game.getGameState());
		assertEquals("the score stays after the pause", "4", game.getScore());
		// Allowing one second of slack, the remaining time matches the time left before the pause.
		assertTrue("the round goes on from where it paused", Math.abs(round.getGameTime() - left) <= 1);
		// Idling two seconds past the time left runs the round to its end.
		ShadowLooper.idleMainLooper(left + 2, TimeUnit.SECONDS);
		assertEquals(GameState.END, game.getGameState());

		// A tap on the end screen submits the score; the score record of 4 earns her 1 rose.
		tap(game, screen, 0);
		Jobs.waitFor("the submitted score", new Callable<Boolean>() {
			public Boolean call() {
				return store().find("scores", "m_id", her.getM_id()) != null;
			}
		});
		BaseWebActivity results = Jobs.next(BaseWebActivity.class);
		// The results page is named after the game's package id: a pid of 5 gives a URL ending in
		// game_5.html.
		assertTrue(results.getIntent().getStringExtra("url").endsWith("game_" + pid + ".html"));
		assertEquals(4, store().find("scores", "m_id", her.getM_id()).getIntValue("score"));
		assertEquals(1, store().find("scores", "m_id", her.getM_id()).getIntValue("roses"));

		// The chat's left command button opens the same results page again.
		Jobs.click(chat, R.id.command_butn_left);
		BaseWebActivity again = Jobs.next(BaseWebActivity.class);
		assertEquals(results.getIntent().getStringExtra("url"), again.getIntent().getStringExtra("url"));
	}

	/** A frame after ms of play, then a tap on the tadpole where it is drawn. */
	static void tap(GameView game, Canvas screen, long ms) {
		// Idling the main looper by ms plays that much of the game before the frame is drawn, so
		// ballArray holds positions current at the tap.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		game.drawCanvas(screen);
		long t = SystemClock.uptimeMillis();
		// Only a down event at the first ball's centre is dispatched; no up event follows.
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, game.ballArray[0].x, game.ballArray[0].y, 0));
	}

	@Test
	public void launchAnAdventureThenRewardTheChallengerThroughTheAwardCode() {
		final User her = Jobs.member("13916000302", "小红", 2);
		Jobs.seat(her, "T2-3");
		final User me = Jobs.signIn("13916000301", "小明", 1);
		// A balance of 100 roses is shown on the start screen and pays the 10-rose reward.
		store().user(me.getM_id()).put("rose_total", 100L);
		BarTableSkyMapActivity map = skyMap(RoseJobsTest.launch(), "T2-1");
		Jobs.click(map, R.id.map_adventure_butn);
		AdventureScreenActivity entry = Jobs.next(AdventureScreenActivity.class);
		// The rules screen opens from the entry screen's title bar, and the entry screen stays
		// open under it for the next click.
		Jobs.click(entry, R.id.titlebar_right_tv);
		AdventureRuleActivity rules = Jobs.next(AdventureRuleActivity.class);
		assertTrue(Jobs.text(rules).contains("扫描发起者的悬赏二维码"));
		Jobs.click(entry, R.id.adventure_set_butn);
		final AdventureTaskActivity task = Jobs.next(AdventureTaskActivity.class);
		Jobs.click(task, R.id.adventure_next_butn);
		// Going on without a chosen challenge is refused with a toast.
		assertEquals("请选择任务", Jobs.toast());
		Jobs.waitFor("the suggested challenges", new Callable<Boolean>() {
			public Boolean call() {
				return task.findViewById(R.id.item_task_layout) != null;
			}
		});
		// The first suggested challenge is remembered to match it in the package record and in her
		// dialog.
		final String challenge = ((TextView) task.findViewById(R.id.item_task_name)).getText().toString();
		Jobs.click(task, R.id.item_task_layout);
		Jobs.click(task, R.id.adventure_next_butn);
		final AdventureStartActivity start = Jobs.next(AdventureStartActivity.class);
		assertTrue(Jobs.text(start), Jobs.text(start).contains("账户初吻币余额：100"));
		Jobs.click(start, R.id.adventure_select_by_all_female);
		// A reward of 10 roses for 1 receiver.
		Jobs.type(start, R.id.rose_num_edt, "10");
		Jobs.type(start, R.id.rose_receiver_number, "1");
		Jobs.click(start, R.id.adventure_start_butn);
		Jobs.waitFor("the adventure sent to the women of the bar", new Callable<Boolean>() {
			public Boolean call() {
				return queued(her.getM_id(), "adventurerosepackage");
			}
		});
		final JSONObject p = store().find("packages", "creator_m_id", me.getM_id());
		// The adventure is stored as package type 4 with the chosen challenge, and 100 less 10
		// leaves 90 roses.
		assertEquals(4, p.getIntValue("package_type"));
		assertEquals(challenge, p.getString("challenge"));
		assertEquals(90, store().user(me.getM_id()).getLongValue("rose_total"));
		// After starting the adventure, the app moves on to a chat screen.
		Jobs.next(ChatDetailActivity.class);

		// Saving her as the current user and relaunching makes the app run as her; the queued
		// command then opens the adventure dialog.
		User.save2Sp(RuntimeEnvironment.getApplication(), her);
		RoseJobsTest.launch();
		nextDialog();
		assertTrue(((TextView) Jobs.dialogView(R.id.award_chanlleng_tv)).getText().toString().contains(challenge));
		// Accepting signs her up for the creator's package, as the signup record's p_id shows.
		Jobs.clickDialog(R.id.award_confirm_tv);
		Jobs.waitFor("her sign-up", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("参加游戏成功");
			}
		});
		assertEquals(p.get("p_id"), store().find("signups", "m_id", her.getM_id()).get("p_id"));

		// Back as the creator, the sign-up arrives as a dialog naming her as the challenger.
		User.save2Sp(RuntimeEnvironment.getApplication(), me);
		Activity main = RoseJobsTest.launch();
		nextDialog();
		assertEquals("小红", ((TextView) Jobs.dialogView(R.id.award_user_name_tv)).getText().toString());
		Jobs.clickDialog(R.id.award_confirm_tv);
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(her.getM_id()));
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("her answer in the chat", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("打赏");
			}
		});
		// The reward action in the chat opens the award code screen, whose code carries the
		// adventureresponse name.
		Jobs.click(chat, R.id.award_action_view);
		AdventureAwardQRShowOrGetActivity code = Jobs.next(AdventureAwardQRShowOrGetActivity.class);
		String qr = code.getIntent().getStringExtra("AdventureAwardQRShowOrGetActivity.qr_value");
		assertTrue(qr, qr.contains("adventureresponse"));

		User.save2Sp(RuntimeEnvironment.getApplication(), her);
		// Her balance is read before the scan, so the check is the increase of 10 and not a fixed
		// total.
		final long before = store().user(her.getM_id()).getLongValue("rose_total");
		Activity hers = RoseJobsTest.launch();
		// Scanning the creator's code as her pays the reward, and the award screen then shows the
		// roses received.
		scan(hers, qr);
		Jobs.waitFor("her reward", new Callable<Boolean>() {
			public Boolean call() {
				return store().user(her.getM_id()).getLongValue("rose_total") == before + 10;
			}
		});
		final AdventureAwardQRShowOrGetActivity award = Jobs.next(AdventureAwardQRShowOrGetActivity.class);
		Jobs.waitFor("the award shown", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(award).contains("获得玫瑰10朵");
			}
		});
	}

	/** The dialog screen the chat connection starts when a game command arrives. */
	static CustomDialogActivity nextDialog() {
		Jobs.waitFor("the game dialog", new Callable<Boolean>() {
			public Boolean call() {
				// Only peeks at the next started activity, so the dialog is still there for
				// Jobs.next to take.
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		return Jobs.next(CustomDialogActivity.class);
	}

	@Test
	public void theInviteDialogAsksTheWomenButTheAdventureIsAlreadyFull() {
		final User me = Jobs.member("13916000401", "小明", 1);
		store().user(me.getM_id()).put("rose_total", 100L);
		Jobs.seat(me, "T2-1");
		User him = Jobs.member("13916000403", "小刚", 1);
		Jobs.seat(him, "T2-2");
		JSONObject adventure = new JSONObject();
		adventure.put("creator_m_id", me.getM_id());
		// Package type 4 is an adventure, and a divide number of 1 leaves room for one challenger.
		adventure.put("package_type", 4);
		adventure.put("goods_id", 1);
		adventure.put("org_id", 2);
		adventure.put("quantity", 10);
		adventure.put("package_divide_number", 1);
		adventure.put("challenge", "用方言做自我介绍");
		JSONObject target = new JSONObject();
		target.put("org_id", "2");
		adventure.put("target", target);
		Long pid = JSON.parseObject(Jobs.call("giftpackagecreatev2", adventure)).getLong("packageId");
		JSONObject signup = new JSONObject();
		signup.put("p_id", pid);
		signup.put("sign_up_m_id", him.getM_id());
		// Another man signs up first, which fills the only place before she is invited.
		Jobs.call("adventuresignup", signup);
		final User her = Jobs.signIn("13916000402", "小红", 2);
		Jobs.seat(her, "T2-3");

		User.save2Sp(RuntimeEnvironment.getApplication(), me);
		Activity mine = Jobs.launch();
		nextDialog(); // 小刚 joined the adventure: its dialog comes once the IM connects
		// The invite dialog is opened directly, and choosing all women asks for confirmation under
		// the adventure title.
		PunchGameDialogActivity.showAdventureGame(mine, 2L);
		PunchGameDialogActivity dialog = Jobs.next(PunchGameDialogActivity.class);
		Jobs.click(dialog, R.id.gs_choose_all_female);
		assertEquals("你已选择大冒险的小伙伴", ((TextView) Jobs.dialogView(R.id.dialog_game_title)).getText().toString());
		Jobs.clickDialog(R.id.choose_confirm);
		Jobs.waitFor("the invitation", new Callable<Boolean>() {
			public Boolean call() {
				return queued(her.getM_id(), "adventurerosepackage");
			}
		});

		User.save2Sp(RuntimeEnvironment.getApplication(), her);
		Activity hers = Jobs.launch();
		// As her, accepting the adventure is refused because the place is taken, and no signup is
		// stored for her.
		nextDialog();
		Jobs.clickDialog(R.id.award_confirm_tv);
		Jobs.waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("游戏名额已满");
			}
		});
		// Confirming the refusal leads to the adventure entry screen.
		Jobs.clickDialog(R.id.dialog_confirm_butn);
		Jobs.next(AdventureScreenActivity.class);
		assertEquals(null, store().find("signups", "m_id", her.getM_id()));

		// 她扫发起者给应战者的领奖码 (MessageAdapter 的格式): 没有参加, 领不到
		final long before = store().user(her.getM_id()).getLongValue("rose_total");
		// The code has the same shape as the award code the creator shows a challenger, a JSON
		// object in the qr_code parameter; she never signed up, so the claim is refused and her
		// balance is unchanged.
		scan(hers, "http://www.app.example:8088/app-manage/api/download.do?qr_code={\"m_id\":" + me.getM_id() + ",\"p_id\":" + pid
				+ ",\"qrname\":\"adventureresponse\",\"rose_num\":10}");
		Jobs.waitFor("the award refused", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("领取悬赏失败");
			}
		});
		assertEquals(before, store().user(her.getM_id()).getLongValue("rose_total"));
	}

	@Test
	public void truthOrDareIsSentInTheChat() {
		final User her = Jobs.member("13916000502", "小红", 2);
		Jobs.signIn("13916000501", "小明", 1);
		Activity main = RoseJobsTest.launch();
		ChatDetailActivity.startChat(main, Conversation.ConversationType.PRIVATE, String.valueOf(her.getM_id()));
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		// The truth-or-dare button in the chat sends an "adventure" command to her; the quoted
		// match in queued keeps adventurerosepackage out.
		Jobs.click(chat, R.id.btn_game_adventure);
		Jobs.waitFor("the challenge", new Callable<Boolean>() {
			public Boolean call() {
				return queued(her.getM_id(), "adventure");
			}
		});
		// She has one message queued in this test, so the first one found is the challenge that
		// was sent.
		String sent = String.valueOf(store().find("imQueue", "receiver", her.getM_id()).get("content"));
		String challenge = null;
		// The sent content must contain one of the seeded challenges; if more than one matches,
		// the last match is kept.
		for (Object c : store().seed.getJSONArray("challenges"))
			if (sent.contains((String) c))
				challenge = (String) c;
		assertNotNull(sent, challenge);
		final String shown = challenge;
		// The same challenge then shows in the sender's chat.
		Jobs.waitFor("the challenge in the chat", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains(shown);
			}
		});
	}

	/** The dice as drawn: the legacy canvas keeps what the view drew. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void theDiceRollAsTheCountSays() {
		Jobs.signIn("13916000601", "小明", 1);
		Jobs.launch();
		MainGameActivity setup = Jobs.start(MainGameActivity.class);
		((SeekBar) setup.findViewById(R.id.game_dices_seekbar)).setProgress(3);
		assertEquals("3", ((TextView) setup.findViewById(R.id.tv_game_dices_num)).getText().toString());
		Jobs.click(setup, R.id.begin_game);
		StartGameActivity roll = Jobs.next(StartGameActivity.class);
		Dices dices = (Dices) ((ViewGroup) roll.findViewById(android.R.id.content)).getChildAt(0);
		String first = faces(dices);
		// The count is checked on every read, by splitting the faces on commas.
		assertEquals(first, 3, first.split(",").length);
		boolean changed = false;
		// A roll can land on the same faces, so up to ten taps are tried, one second apart, until
		// the faces differ from the first read.
		for (int i = 0; i < 10 && !changed; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			long t = SystemClock.uptimeMillis();
			// A single up event in the view's corner is the tap that rolls.
			dices.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
			String now = faces(dices);
			assertEquals(now, 3, now.split(",").length);
			changed = !now.equals(first);
		}
		assertTrue("a tap rolls the dice", changed);
	}

	/** The faces the dice view draws, as pip counts ("3,6,1"): each die a rounded square, its pips the circles in it. */
	static String faces(Dices dices) {
		// A fresh canvas of the view's size is used each time, so its recorded history holds only
		// this draw.
		Canvas canvas = new Canvas(Bitmap.createBitmap(dices.getWidth(), dices.getHeight(), Bitmap.Config.ARGB_8888));
		dices.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// The first text drawn is the hint to shake or tap.
		assertEquals("摇一摇手机或点击屏幕掷骰子", drawn.getDrawnTextEvent(0).text);
		StringBuilder sb = new StringBuilder();
		// Each rounded rectangle is one die, and its pips are the circles whose centres fall
		// inside it; a die drawn with three such circles reads "3".
		for (int d = 0; d < drawn.getRoundRectPaintHistoryCount(); d++) {
			RectF die = drawn.getDrawnRoundRect(d).rect;
			int pips = 0;
			for (int c = 0; c < drawn.getCirclePaintHistoryCount(); c++)
				if (die.contains(drawn.getDrawnCircle(c).centerX, drawn.getDrawnCircle(c).centerY))
					pips++;
			// Any count outside 1 to 6 means the rectangles and circles were not read as dice.
			assertTrue(pips + " pips", pips >= 1 && pips <= 6);
			sb.append(d == 0 ? "" : ",").append(pips);
		}
		return sb.toString();
	}
}
