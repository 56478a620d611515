// Stand-in for the map SDK's location service: it passes listeners on to Android's GPS provider.
package com.baidu.mapapi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

public class MKLocationManager {
	private final LocationManager locationManager;

	MKLocationManager(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(LocationListener listener) {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener,
				Looper.getMainLooper());
	}

	public void removeUpdates(LocationListener listener) {
		locationManager.removeUpdates(listener);
	}
}
