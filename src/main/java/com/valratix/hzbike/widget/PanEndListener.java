/*
 * Called once, when a touch that moved the map centre lifts.
 */
package com.valratix.hzbike.widget;

public interface PanEndListener {
	void onPanEnd();
}
