/*
 * Checks the station query and the content provider behind it through Robolectric's content
 * resolver. A fixed box is queried at two zoom levels, the provider's type lookup is tried on a
 * matching URI and a refused one, and the engine error listener's toasts are read back.
 */
package com.valratix.hzbike.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.mapapi.GeoPoint;
import com.valratix.hzbike.provider.BicycleRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BicycleQueryTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private List<String> names(int zoomLevel) {
		List<String> names = new ArrayList<String>();
		// The first corner is the north-west one and the second the south-east one, in
		// micro-degrees, so the box spans 8000 by 6000 micro-degrees.
		for (Object record : BicycleQuery.query(resolver, new GeoPoint(30254000, 120157000),
				new GeoPoint(30246000, 120163000), zoomLevel)) {
			names.add(((BicycleRecord) record).getName());
		}
		return names;
	}

	@Test
	public void zoom17ReturnsJustTheStationsInTheBox() {
		// At zoom 17 only the rows inside the box come back, and the list comparison also fixes
		// their order.
		assertEquals(List.of("龙翔桥", "湖滨路", "平海路"), names(17));
	}

	@Test
	public void otherZoomLevelsReturnEveryRow() {
		// At zoom 12 the box is ignored and all six rows come back.
		assertEquals(6, names(12).size());
	}

	@Test
	public void getTypeNamesTheDirTypeAndRefusesOtherUris() {
		// A URI with five appended segments gets the directory type, and one with only two
		// segments is refused.
		assertEquals("vnd.android.cursor.dir/com.valratix.android.bicycle",
				resolver.getType(Uri.withAppendedPath(BicycleRecord.contentUri, "1/2/3/4/17")));
		assertThrows(IllegalArgumentException.class,
				() -> resolver.getType(Uri.withAppendedPath(BicycleRecord.contentUri, "1/2")));
	}

	@Test
	public void engineReportsShowTheirToasts() {
		MapErrorListener listener = new MapErrorListener(
				MapManager.getInstance(RuntimeEnvironment.getApplication()));
		// Network code 2 and permission code 300 each raise their own toast, and the latest toast
		// is read after each call so the second check can't see the first toast.
		listener.onGetNetworkState(2);
		assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());
		listener.onGetPermissionState(300);
		assertEquals("请输入正确的key!", ShadowToast.getTextOfLatestToast());
	}
}
