/*
 * Called on each touch event that changed the map centre.
 */
package com.valratix.hzbike.widget;

public interface ScrollListener {
	void onScroll();
}
