/*
 * Callback that fills a SwipeMenu for the list item at position pos.
 */
package com.elmetia.barchat.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu, int pos);

}
