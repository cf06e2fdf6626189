/*
 * Draws the fixed pause overlay: a large "暂停" title at mid-height and a smaller "点击继续" hint one
 * title height below it. Both renders are built once in the constructor and only drawn afterwards;
 * realease frees them and drops the view and context references.
 */
package com.elmetia.barchat.game.punchtadpole.screen;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.model.TextRender;

/**
 * 游戏暂停界面
 * 
 */
public class PauseScreen implements IScreen {

	private GameView gameView;
	private Activity context;
	private TextRender pauseRender; // 游戏暂停显示
	private TextRender continueRender; // 继续显示

	private int width;
	private int height;

	public PauseScreen(Activity context, GameView gameView, int width, int height) {
		this.gameView = gameView;
		this.context = context;
		this.width = width;
		this.height = height;

		/* 游戏暂停显示 */
		int textSize = 128;
		String msg = "暂停";
		// Centering assumes each character is about textSize wide, so the 2 characters give x =
		// width/2 - 128.
		pauseRender = new TextRender(context, width / 2 - msg.length()
				* textSize / 2, height / 2, textSize, Color.BLACK, null);
		pauseRender.setMessage(msg);

		int continueSize = textSize / 3;
		/* 继续提示显示 */
		msg = "点击继续";
		// 42 equals continueSize (128/3 in integer math), so the hint is centered the same way: 4
		// characters give x = width/2 - 84.
		continueRender = new TextRender(context, width / 2 - msg.length()
				* 42 / 2, height / 2
				+ textSize, continueSize, Color.BLACK, null);
		continueRender.setMessage(msg);
	}

	@Override
	public void draw(Canvas canvas) {
		pauseRender.draw(canvas);
		continueRender.draw(canvas);
	}

	@Override
	public void realease() {
		this.gameView = null;
		pauseRender.realease();
		continueRender.realease();
		this.context = null;
	}
}
