package com.elmetia.barchat.game.punchtadpole.util;

/**
 * 游戏状态
 * 
 */
public enum GameState {

	/**
	 * GameView switches between these states. The countdown timers only advance in RUNNING.
	 */
	START, // 游戏开始
	RUNNING, // 游戏运行
	END, // 游戏结束
	PAUSE, // 游戏暂停
}
