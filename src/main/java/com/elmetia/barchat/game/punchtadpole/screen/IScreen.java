/*
 * Screen contract: draw onto a Canvas per frame; realease drops references.
 */
package com.elmetia.barchat.game.punchtadpole.screen;

import android.graphics.Canvas;

public interface IScreen {

	public void draw(Canvas canvas);

	public void realease();
}
