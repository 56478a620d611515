/*
 * Negative-button handler for the exit dialog built in MyMapActivity.onKeyDown; it only dismisses
 * the dialog and leaves the activity running.
 */
package com.valratix.hzbike.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	CancelClickListener(MyMapActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
