/*
 * Zoom-in button handler; updateZoomButtons disables this button at level 18.
 */
package com.valratix.hzbike.ui;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
	final MyMapActivity activity;

	ZoomInClickListener(MyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mapController.zoomIn();
	}
}
