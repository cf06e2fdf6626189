package com.elmetia.barchat.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Strategy for animating list items. initView sets the view's starting state, and setupAnimation
 * puts the target values on the supplied ViewPropertyAnimator.
 */
public interface JazzyEffect {

    /**
     * Used to setup initial state(before animation) of all animated views.
     * 
     * @param item
     *            The view item to init
     * @param position
     *            The position of the view
     * @param scrollDirection
     *            The last scroll direction
     * 
     */
    public void initView(View item, int position, int scrollDirection);

    /**
     * Used to setup the animation for item views.
     * 
     * @param item
     *            The view item to animate
     * @param position
     *            The position of the view
     * @param scrollDirection
     *            The last scroll direction
     * @param animationComposer
     *            The composer to set the animation on
     */
    public void setupAnimation(View item, int position, int scrollDirection,
            ViewPropertyAnimator animationComposer);

}
