/*
 * Single-tap and long-press callbacks; onSingleTap returns whether it consumed the tap.
 */
package com.valratix.hzbike.widget;

import android.view.MotionEvent;

public interface GestureListener {
	boolean onSingleTap(MotionEvent point);

	void onLongPress(MotionEvent point);
}
