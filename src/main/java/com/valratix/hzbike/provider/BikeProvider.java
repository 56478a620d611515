/*
 * Read-only content provider that serves bike stations from the bundled database for URIs of the
 * form Bicycle/#/#/#/#/#. The five numeric segments carry a viewport and a zoom level. query turns
 * them into a range filter on the Lat and Lng columns of the Bicycle table and returns the cursor;
 * insert, update and delete change nothing.
 */
package com.valratix.hzbike.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.valratix.hzbike.map.CoordinateUtil;

import java.util.List;

public class BikeProvider extends ContentProvider {
	
	public static final UriMatcher uriMatcher;
	public static final Uri contentUri = Uri
			.parse("content://com.valratix.provider.Bicycle");
	
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Each # matches one numeric path segment, so a URI must have exactly five numeric
		// segments after Bicycle to match code 0.
		uriMatcher.addURI("com.valratix.provider.Bicycle",
				"Bicycle/#/#/#/#/#", 0);
	}

	private BikeDatabaseHelper dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 0:
			return "vnd.android.cursor.dir/com.valratix.android.bicycle";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);

		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		// Building the helper here runs its first-launch copy of the bundled database as soon as
		// the provider is created.
		if (dbHelper == null) {
			dbHelper = new BikeDatabaseHelper(this, getContext());
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		int match = uriMatcher.match(uri);
		String tableName = null;

		String query_selection = null;

		// Segment 0 is Bicycle. Segments 1 to 4 are the millionths-of-a-degree values in the order
		// BicycleQuery writes them; a segment of 30500000, for example, becomes 30.5.
		List<String> parts = uri.getPathSegments();
		switch (match) {
		case 0:

			tableName = "Bicycle";

			double topLeftLat = CoordinateUtil.toDegrees(Integer
					.parseInt(parts.get(1)));
			double topLeftLng = CoordinateUtil.toDegrees(Integer
					.parseInt(parts.get(2)));

			double bottomRightLat = CoordinateUtil.toDegrees(Integer
					.parseInt(parts.get(3)));
			double bottomRightLng = CoordinateUtil.toDegrees(Integer
					.parseInt(parts.get(4)));

			int zoomLevel = Integer.parseInt(parts.get(5));

			// Outside zoom levels 17 and 18 no range is added and every row of the table comes
			// back. MyMapActivity.drawBicycles only queries at those two levels.
			if (zoomLevel >= 17 && zoomLevel <= 18)
				query_selection = "Lat>" + topLeftLat + " and Lat<"
						+ bottomRightLat + " and Lng<" + topLeftLng
						+ " and Lng>" + bottomRightLng;
			break;

		}

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(tableName);

		if (query_selection != null) {
			// appendWhere is joined to any caller selection with AND; BicycleQuery passes none.
			qb.appendWhere(query_selection);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cursor = qb.query(db, projection, selection, selectionArgs,
				null, null, null);

		if (cursor != null) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		return 0;
	}
}
