/*
 * Zoom-out button handler; updateZoomButtons disables this button at level 3.
 */
package com.valratix.hzbike.ui;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
	final MyMapActivity activity;

	ZoomOutClickListener(MyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mapController.zoomOut();
	}
}
