/*
 * Shows a 5-to-1 countdown before play and switches GameView to RUNNING when it expires. Timing is
 * driven by draw: each frame compares System.nanoTime with lastTime and decrements once per full
 * second, so the countdown only advances while frames are drawn. reset restarts it from 5 with the
 * clock set to now.
 */
package com.elmetia.barchat.game.punchtadpole.screen;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.model.TextRender;
import com.elmetia.barchat.game.punchtadpole.util.GameState;

public class StartScreen implements IScreen {

	private int startTimeCount = 5; // 开始时间
	TextRender startTimeRender; // 倒计时显示

	private Long lastTime; // 计时
	/** 纳秒 */
	private final long NANO = 1000000000l;

	private GameView gameView;
	private int width, height;

	public StartScreen(Activity context, GameView gameView, int width, int height) {
		this.width = width;
		this.height = height;
		this.gameView = gameView;

		String fontFile = "transformers_hollow.ttf";
		/* 初始化字体 */
		int textSize = 128;
		startTimeRender = new TextRender(context, width / 2 - 64, textSize,
				textSize, Color.BLUE, fontFile);

		startTimeRender.setMessage("hello");
	}

	public void reset() {
		startTimeCount = 5;
		lastTime = System.nanoTime();
	}

	@Override
	public void draw(Canvas canvas) {
		/* 开始计时 */
		if (startTimeCount > 0) {
			// A null lastTime means this is the first counted frame, so timing starts here rather
			// than at construction.
			if (lastTime == null) {
				lastTime = System.nanoTime();
			}

			Long currTime = System.nanoTime();
			if (currTime - lastTime >= NANO) {
				startTimeCount--;
				lastTime = currTime;

				// This frame still draws "0" once; later frames draw nothing because the count is
				// no longer positive.
				if (startTimeCount == 0) {
					gameView.setGameState(GameState.RUNNING, true); // 游戏开始
				}
			}

			if (startTimeRender != null) {
				startTimeRender.setMessage(startTimeCount + "");
				startTimeRender.draw(canvas);
			}
		}
	}

	@Override
	public void realease() {
		this.startTimeRender.realease();
		this.gameView = null;
	}
}
