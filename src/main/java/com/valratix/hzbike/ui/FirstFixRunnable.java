/*
 * Runs on the location overlay's first fix. It animates the map to that fix, applies
 * MyMapActivity.lastZoomLevel, then brings the zoom buttons and scale bar in line with that level.
 */
package com.valratix.hzbike.ui;

import com.baidu.mapapi.GeoPoint;

class FirstFixRunnable implements Runnable {
	final MyMapActivity activity;

	FirstFixRunnable(MyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GeoPoint lastFix = activity.myLocationOverlay.getMyLocation();
		activity.mapController.animateTo(lastFix);
		activity.mapController.setZoom(MyMapActivity.lastZoomLevel);
		activity.updateZoomButtons();
		activity.updateScaleBar();
	}

}
