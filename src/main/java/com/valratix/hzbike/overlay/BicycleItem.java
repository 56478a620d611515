package com.valratix.hzbike.overlay;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;

/**
 * One station marker: the title is the station's name and the snippet its address.
 */
public class BicycleItem extends OverlayItem {
	private final String time;
	private final int stationId;

	public BicycleItem(GeoPoint point, String name, String address, String time, int stationId) {
		super(point, name, address);
		this.time = time;
		this.stationId = stationId;
	}

	public String getTime() {
		return time;
	}

	public int getStationId() {
		return stationId;
	}
}
