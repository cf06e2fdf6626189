/*
 * Callback interface receiving each new GameState value.
 */
package com.elmetia.barchat.game.punchtadpole.util;

public interface IGameStateListener {

	void onGameStateChanged(GameState state);
}
