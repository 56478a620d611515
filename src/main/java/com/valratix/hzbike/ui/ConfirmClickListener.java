package com.valratix.hzbike.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog, shuts the map engine down and leaves the app.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	ConfirmClickListener(MyMapActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.mapManager.destroy();
		activity.finish();
	}
}
