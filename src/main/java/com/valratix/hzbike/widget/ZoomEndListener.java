/*
 * Called after a draw finds a zoom level different from before.
 */
package com.valratix.hzbike.widget;

public interface ZoomEndListener {
	void onZoomEnd();
}
