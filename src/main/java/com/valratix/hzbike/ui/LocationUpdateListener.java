/*
 * One-shot location listener for MyMapActivity. The first non-null location is converted to
 * millionths of a degree and the map animates there. The listener then unregisters itself, so
 * later updates no longer move the map.
 */
package com.valratix.hzbike.ui;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

class LocationUpdateListener implements LocationListener{
final MyMapActivity activity;
	
	LocationUpdateListener(MyMapActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(Location location) {
		if(location != null){
			GeoPoint point = new GeoPoint((int)(location.getLatitude()*1e6),(int)(location.getLongitude()*1e6));
			activity.mapView.getController().animateTo(point);
			activity.mapManager.getLocationManager().removeUpdates(activity.locateListener);
		}
		
	}
}
