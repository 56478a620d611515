// Stand-in for the map SDK's my-location overlay, with Android's GPS provider as its source. It draws
// the last fix as a dot, and a north mark while the compass is on; this host has no compass sensor.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class MyLocationOverlay extends Overlay implements LocationListener {
	private final LocationManager locationManager;
	private final MapView mapView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GeoPoint myLocation;
	private Runnable firstFix;
	private boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this,
				Looper.getMainLooper());
		return true;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public boolean enableCompass() {
		compassEnabled = true;
		mapView.invalidate();
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
		mapView.invalidate();
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	/**
	 * Runs the runnable on the main thread at the first fix, or at once when there is a fix already.
	 */
	public boolean runOnFirstFix(Runnable runnable) {
		if (myLocation == null) {
			firstFix = runnable;
			return false;
		}
		new Handler(Looper.getMainLooper()).post(runnable);
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {
		myLocation = new GeoPoint((int) (location.getLatitude() * 1e6),
				(int) (location.getLongitude() * 1e6));
		mapView.invalidate();
		if (firstFix != null) {
			firstFix.run();
			firstFix = null;
		}
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (myLocation != null) {
			Point point = mapView.getProjection().toPixels(myLocation, null);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(point.x, point.y, 8, paint);
		}
		if (compassEnabled) {
			paint.setColor(Color.RED);
			canvas.drawRect(24, 8, 32, 40, paint);
		}
	}
}
