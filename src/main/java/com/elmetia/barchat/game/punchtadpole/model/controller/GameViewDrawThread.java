/*
 * A render loop: while flag is set, it locks the surface canvas, lets GameView draw into it and
 * posts it. It then yields until at least 3 ms have passed since the frame began, which caps the
 * frame rate.
 */
package com.elmetia.barchat.game.punchtadpole.model.controller;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.util.GameState;
import com.elmetia.barchat.game.punchtadpole.util.IGameStateListener;

public class GameViewDrawThread extends Thread implements IGameStateListener{
	GameView gameView;
	SurfaceHolder holder;
	public volatile boolean flag = true;
	Canvas canvas;
	public GameViewDrawThread(GameView gameView){
		this.gameView = gameView;
		holder = gameView.getHolder();
	}
	@Override
	public void run() {
		while (flag) {
			//时间控制
			long nowTime = System.currentTimeMillis();
			int diffTime;
			synchronized (holder) {
				canvas = holder.lockCanvas();
				// lockCanvas() gives null when the surface is unavailable, and the frame is then
				// skipped.
				if (canvas!=null) {
					gameView.drawCanvas(canvas);
					holder.unlockCanvasAndPost(canvas); //完成画布锁定操作
				}
			}
			long overTime = System.currentTimeMillis();
			diffTime = (int) (overTime - nowTime);
			//间隔时间一定要超过2毫秒，才允许下一帧的到来
			while (diffTime<=2) {
				diffTime = (int) (System.currentTimeMillis() -nowTime);
				yield(); //让出CPU
			}
		}
		// References are dropped once the loop ends.
		holder = null;
		gameView = null;
	}
	@Override
	public void onGameStateChanged(GameState gameState) {
	}
	
}
