/*
 * Draws the in-game countdown and score and runs the countdown itself. init must run before draw
 * or realease: it builds the renders and starts timerHandler, which ticks once a second on the
 * constructing thread's Looper and ends the game through GameView at 0. realease removes pending
 * ticks before clearing gameView.
 */
package com.elmetia.barchat.game.punchtadpole.screen;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.model.TextRender;
import com.elmetia.barchat.game.punchtadpole.util.GameState;

/**
 * 游戏运行界面
 * 
 */
public class RunningScreen implements IScreen {

	private GameView gameView;
	private Activity context;
	private TextRender scoreInfoRender; // 分数
	private TextRender scoreRender; // 分数

	/** 游戏时长(秒) */
	public final int GAME_LENTH = 60;
	/** 纳秒 */
	private final long NANO = 1000000000l;

	private int gameTime = GAME_LENTH; // 倒计时长

	private TextRender timeInfoRender; // 游戏时间

	private TextRender gameTimeRender; // 游戏时间

	private int width;
	private int height;

	public RunningScreen(Activity context, GameView gameView, int width,
			int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.gameView = gameView;
	}

	/**
	 * 初始化界面
	 * 
	 * @param gameTime
	 */
	public void init(int gameTime) {
		// A negative time starts a fresh game of GAME_LENTH (60) seconds; any other value, such as
		// one saved from getGameTime, continues from there.
		if (gameTime < 0) {
			this.gameTime = GAME_LENTH;
		} else {
			this.gameTime = gameTime;
		}

		int textSize = Math.min(128, width / 8);
		String fontFile = "transformers_hollow.ttf";
		/* 游戏时间显示 */
		gameTimeRender = new TextRender(context, width / 2 - textSize / 2, textSize,
				textSize, Color.BLUE, fontFile);

		/* 剩余时间显示 */
		textSize /= 2;
		String msg = "剩余时间:";
		// With width 1080, textSize 128 is halved to 64, so x = 540 - 128 - 5*64 = 92 for the
		// 5-character label.
		timeInfoRender = new TextRender(context, width / 2 - textSize * 2
				- msg.length() * textSize, textSize * 3 / 2, textSize,
				Color.BLACK, null);
		timeInfoRender.setMessage(msg);

		timerHandler.sendEmptyMessage(0);// 开始倒计时

		/* 分数 */
		textSize /= 2;
		scoreInfoRender = new TextRender(context, width - textSize * 3
				- textSize * 3, height - textSize * 2, textSize, Color.BLACK,
				fontFile);
		scoreInfoRender.setMessage("分数:");
		scoreRender = new TextRender(context, width - textSize * 3, height
				- textSize * 2, textSize, Color.BLACK, fontFile);
	}

	public int getGameTime() {
		return gameTime;
	}

	@Override
	public void draw(Canvas canvas) {
		/* 分数 */
		scoreInfoRender.draw(canvas);
		scoreRender.setMessage(gameView.getScore());// 更新分数显示
		scoreRender.draw(canvas);

		/* 剩余时间 */
		timeInfoRender.draw(canvas);
		gameTimeRender.draw(canvas); // 最上层绘制
	}

	@Override
	public void realease() {
		timerHandler.removeMessages(0);
		this.gameView = null;

		scoreInfoRender.realease();
		scoreRender.realease();

		timeInfoRender.realease();
		gameTimeRender.realease();
		this.context = null;
	}

	Handler timerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Drops queued ticks so only one countdown chain runs.
			removeMessages(0);

			gameTimeRender.setMessage(gameTime + "");

			// The value is shown before decrementing: from 60 it shows 60 down to 0 and ends about
			// 60 seconds later. Outside RUNNING no tick is rescheduled, so the count freezes until
			// another message arrives.
			if (gameView.getGameState() == GameState.RUNNING) {
				if (gameTime == 0) {
					gameView.setGameState(GameState.END, false);
				} else {
					gameTime--;
					sendEmptyMessageDelayed(0, 1000);
				}
			}
		}

	};
}
