// Stand-in for the map SDK's overlay base class: the map view draws its overlays and hands them taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
