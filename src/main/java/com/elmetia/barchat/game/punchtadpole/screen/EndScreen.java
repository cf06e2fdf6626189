package com.elmetia.barchat.game.punchtadpole.screen;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.model.TextRender;

/**
 * 游戏结束界面
 * 
 */
public class EndScreen implements IScreen {

	private GameView gameView;
	private Activity context;
	private TextRender endRender; // 游戏结束显示
	private TextRender scoreInfoRender; // 分数
	private TextRender scoreRender; // 分数

	private int width;
	private int height;

	public EndScreen(Activity context, GameView gameView, int width, int height) {
		this.gameView = gameView;
		this.context = context;
		this.width = width;
		this.height = height;

		/* 游戏结束显示 */
		int textSize = Math.min(128, width / 8);
		String msg = "游戏结束";
		// Centers by assuming each character is about textSize wide. "游戏结束" has 4 characters, so x
		// = width/2 - 2*textSize; textSize is at most width/8, so the line fits the width.
		endRender = new TextRender(context, width / 2 - msg.length() * textSize
				/ 2, height / 2, textSize, Color.BLACK, null);
		endRender.setMessage(msg);

		// The score text is 0.8 of the title size.
		float scoreSize = textSize * 0.8f;
		String fontFile = "transformers_hollow.ttf";
		/* 分数 */
		scoreInfoRender = new TextRender(context, (width / 2) - scoreSize * 3,
				(height / 3) - scoreSize, scoreSize, Color.BLACK, fontFile);
		scoreInfoRender.setMessage("分数:");
		scoreRender = new TextRender(context, (width / 2),
				(height / 3) - scoreSize, scoreSize, Color.BLACK, fontFile);
	}

	@Override
	public void draw(Canvas canvas) {
		endRender.draw(canvas);

		/* 分数 */
		scoreInfoRender.draw(canvas);
		// The score is read from the GameView on every frame, so the end screen always shows the
		// latest value.
		scoreRender.setMessage(gameView.getScore());// 更新分数显示
		scoreRender.draw(canvas);
	}

	@Override
	public void realease() {
		this.gameView = null;

		scoreInfoRender.realease();
		scoreRender.realease();
		endRender.realease();

		this.context = null;
	}
}
