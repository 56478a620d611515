/*
 * Plain holder for one bike station row: name, address, time text, station id and coordinates in
 * degrees. BicycleQuery fills it and MyMapActivity.drawBicycles reads it.
 */
package com.valratix.hzbike.provider;

import android.net.Uri;

public final class BicycleRecord {
	/**
	 * Base URI of the station provider. BicycleQuery appends the five viewport segments to it, and
	 * the result must match the pattern registered in BikeProvider.
	 */
	public static final Uri contentUri = Uri
			.parse("content://com.valratix.provider.Bicycle/Bicycle");
	private String name;
	private double latitude;
	private double longitude;
	private String time;
	private String address;
	private int stationId;
	
	public int getStationId() {
		return stationId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setStationId(int stationId) {
		this.stationId = stationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}


	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
	
}
