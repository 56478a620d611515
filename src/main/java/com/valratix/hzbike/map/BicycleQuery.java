/*
 * Fetches the bike stations inside a map viewport from the bicycle content provider and turns each
 * cursor row into a BicycleRecord. The viewport corners and the zoom level travel as path segments
 * of the provider URI rather than as a selection. The cursor is closed in the finally block, even
 * when reading a row throws.
 */
package com.valratix.hzbike.map;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.mapapi.GeoPoint;
import com.valratix.hzbike.provider.BicycleRecord;

import java.util.ArrayList;

public class BicycleQuery {

	public static ArrayList query(ContentResolver resolver, GeoPoint topLeft,
			GeoPoint bottomRight, int zoomLevel) {
		ArrayList<BicycleRecord> records;

		Cursor cursor = null;
		try {

			String[] columns = new String[] { "Name", "Address", "Lat", "Lng",
					"Time", "StationId" };

			// Segments are written in this order: top-left longitude, top-left latitude,
			// bottom-right longitude, bottom-right latitude, then zoom; the first four are in
			// millionths of a degree. BikeProvider.query reads them back by position in the same
			// order.
			StringBuilder sbUri = new StringBuilder();
			sbUri.append(topLeft.getLongitudeE6()).append("/")
					.append(topLeft.getLatitudeE6()).append("/")
					.append(bottomRight.getLongitudeE6()).append("/")
					.append(bottomRight.getLatitudeE6()).append("/")
					.append(zoomLevel);

			Uri uri = Uri
					.withAppendedPath(BicycleRecord.contentUri, sbUri.toString());

			cursor = resolver.query(uri, columns, null, null, null);

			records = new ArrayList();

			// A null cursor yields an empty list rather than an error.
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("Name"));
				double lat = cursor.getDouble(cursor.getColumnIndex("Lat"));
				double lng = cursor.getDouble(cursor.getColumnIndex("Lng"));
				String address = cursor.getString(cursor
						.getColumnIndex("Address"));
				String time = cursor.getString(cursor.getColumnIndex("Time"));
				int stationId = cursor.getInt(cursor.getColumnIndex("StationId"));

				BicycleRecord record = new BicycleRecord();
				record.setName(name);
				record.setLatitude(lat);
				record.setLongitude(lng);
				record.setTime(time);
				record.setAddress(address);
				record.setStationId(stationId);

				records.add(record);
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return records;

	}
}
