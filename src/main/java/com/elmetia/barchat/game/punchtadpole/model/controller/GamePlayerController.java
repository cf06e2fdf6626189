/*
 * Moves a GamePalyer from its start point, start time and velocity on each call. It then bounces
 * the player off the screen edges and off the first overlapping Obstruction in
 * GameView.obstructList. A bounce restores that axis's previous position, flips its velocity and
 * resets its start point and time, leaving the other axis alone. Time spent paused is added to the
 * start times on resume, so the position does not jump.
 */
package com.elmetia.barchat.game.punchtadpole.model.controller;

import com.elmetia.barchat.game.punchtadpole.GameView;
import com.elmetia.barchat.game.punchtadpole.model.GamePalyer;
import com.elmetia.barchat.game.punchtadpole.model.Obstruction;
import com.elmetia.barchat.game.punchtadpole.util.GameState;
import com.elmetia.barchat.game.punchtadpole.util.IGameStateListener;

public class GamePlayerController implements IGameStateListener{
	private GameState gameState = GameState.RUNNING;
	GamePalyer gamePalyer;
	public boolean flag = true;
	public GamePlayerController(GamePalyer gamePalyer){
		this.gamePalyer = gamePalyer;
	}
	double currentTime; 
	private long pauseStartTime;
	//更新玩家角色
	public void updatePlayer(){
		if (gameState == GameState.PAUSE) {
			return;
		}else if (gameState == GameState.START) {
			// Holding the start times at now keeps elapsed time at zero until RUNNING.
			gamePalyer.startTimeX = System.nanoTime();
			gamePalyer.startTimeY = System.nanoTime();
		}else if (gameState == GameState.RUNNING){
			System.currentTimeMillis();
			currentTime = System.nanoTime();
			// Nanoseconds to seconds, e.g. 500,000,000 ns gives 0.5 s, so vX 350 moves 175 from
			// startX.
			double elapsedX = (currentTime-gamePalyer.startTimeX) /1000000/1000.0;
			double elapsedY = (currentTime-gamePalyer.startTimeY) /1000000/1000.0;
			int oldX = gamePalyer.x;
			int oldY = gamePalyer.y;
			gamePalyer.x = (int) (gamePalyer.startX+ gamePalyer.vX * elapsedX);
			gamePalyer.y = (int) (gamePalyer.startY+ gamePalyer.vY * elapsedY);
			//x,y轴边界碰撞检测 & x,y 障碍物碰撞检测
			
			//屏幕边框碰撞
			double radiu = gamePalyer.getRadiu();//点到最远点的距离
			//x轴
			if ((gamePalyer.vX>0 && gamePalyer.x+radiu >= GameView.WIDTH)
					||(gamePalyer.vX<0 && gamePalyer.x - radiu<=0)) {
				//退回到上一帧的位置
				gamePalyer.x = oldX ;
				// Edges bounce only when moving toward them, so a player already past an edge and
				// moving away is not flipped back.
				gamePalyer.vX = -gamePalyer.vX; //方向反冲
				gamePalyer.startTimeX = System.nanoTime(); 
				gamePalyer.startX = gamePalyer.x ; //重新计算起点坐标，“仅仅大概或者大约”值
			}
			//y轴
			if ((gamePalyer.vY>0) && gamePalyer.y + radiu >= GameView.HEIGHT
					||(gamePalyer.vY<0 && gamePalyer.y - radiu<=0)) {
				gamePalyer.y = oldY;
				gamePalyer.vY = - gamePalyer.vY; //方向反冲
				gamePalyer.startTimeY = System.nanoTime(); 
				gamePalyer.startY = gamePalyer.y ; //重新计算起点坐标，“仅仅大概或者大约”值
			}
	
			//障碍检测,检测X,Y轴分别触碰到障碍,分别执行不同的运动反弹逻辑
			for (int i = 0; i < GameView.obstructList.size(); i++) {
				Obstruction o = GameView.obstructList.get(i);
				//距离
				if(Math.abs(gamePalyer.x - o.x) < radiu + o.hWeight &&
						 Math.abs(gamePalyer.y - o.y) < radiu + o.hWeight){    	
					//发生碰撞,需要根据central的位置判断碰撞的方向数据
					//考虑x值的反冲
					if (Math.abs(oldX - o.x) >= radiu + o.hWeight ) {
						// The axis that did not overlap in the previous frame is the one that
						// crossed, so only it bounces; both flip if both were clear.
						gamePalyer.x = oldX;
						gamePalyer.vX = - gamePalyer.vX; //方向反冲
						gamePalyer.startTimeX = System.nanoTime(); //重置起始时间
						gamePalyer.startX = gamePalyer.x ; //重新计算起点坐标，“仅仅大概或者大约”值
					}
					//考虑y值的反冲
					if (Math.abs(oldY - o.y) >= radiu + o.hWeight ) {
						gamePalyer.y = oldY ;
						gamePalyer.vY = - gamePalyer.vY; //方向反冲
						gamePalyer.startTimeY = System.nanoTime(); //重置起始时间
						gamePalyer.startY = gamePalyer.y ; //重新计算起点坐标，“仅仅大概或者大约”值
					}
					// Only the first overlapping obstruction is handled each frame.
					break;
				}
			}
			System.currentTimeMillis();
		}
	}

	@Override
	public void onGameStateChanged(GameState gameState) {
		// Entering a pause records the time; leaving it adds the paused span, e.g. 2 s paused
		// shifts both start times by 2,000,000,000 ns.
		if (gameState == GameState.PAUSE && this.gameState != GameState.PAUSE) {
			pauseStartTime = System.nanoTime();
		} else if (gameState != GameState.PAUSE && this.gameState == GameState.PAUSE) {
			long paused = System.nanoTime() - pauseStartTime;
			gamePalyer.startTimeX += paused;
			gamePalyer.startTimeY += paused;
		}
		this.gameState = gameState;
	}
	
	
}
