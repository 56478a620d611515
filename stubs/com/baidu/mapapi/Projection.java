// Stand-in for the map SDK's projection between screen pixels and micro-degrees. It is live: it reads
// the map view's current centre, zoom and size. A pixel is 2^(18 - zoom) metres, on a flat projection
// around the centre.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private static final double MICRO_DEGREES_PER_METRE = 1e6 / 111320;
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double latitudePerPixel() {
		return Math.pow(2, 18 - mapView.getZoomLevel()) * MICRO_DEGREES_PER_METRE;
	}

	private double longitudePerPixel() {
		double latitude = Math.toRadians(mapView.getMapCenter().getLatitudeE6() / 1e6);
		return latitudePerPixel() / Math.cos(latitude);
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getMapCenter();
		double dx = x - mapView.getWidth() / 2.0;
		double dy = y - mapView.getHeight() / 2.0;
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - dy * latitudePerPixel()),
				(int) Math.round(center.getLongitudeE6() + dx * longitudePerPixel()));
	}

	public Point toPixels(GeoPoint point, Point out) {
		GeoPoint center = mapView.getMapCenter();
		if (out == null) {
			out = new Point();
		}
		out.x = (int) Math.round(mapView.getWidth() / 2.0
				+ (point.getLongitudeE6() - center.getLongitudeE6()) / longitudePerPixel());
		out.y = (int) Math.round(mapView.getHeight() / 2.0
				- (point.getLatitudeE6() - center.getLatitudeE6()) / latitudePerPixel());
		return out;
	}
}
