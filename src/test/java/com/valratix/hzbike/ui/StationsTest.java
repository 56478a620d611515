/*
 * Tests the station overlay on the running activity. Before each test the map is centred on a
 * station at zoom 17. Each test zooms, drags or taps by sending touch events to the map view, then
 * checks the overlay's item count, the latest toast or the map view's children, which hold the
 * popup.
 */
package com.valratix.hzbike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.valratix.hzbike.overlay.BicycleOverlay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {
	private MyMapActivity activity;
	private BicycleOverlay stations;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MyMapActivity.class);
		// Takes the overlay at index 1 of the map's overlay list and treats it as the station
		// overlay.
		stations = (BicycleOverlay) activity.mapView.getOverlays().get(1);
		// On the station 龙翔桥, with two more stations on screen at zoom 17.
		activity.mapController.animateTo(new GeoPoint(30250000, 120160000));
		zoomTo(17);
	}

	private void zoomTo(int zoomLevel) {
		activity.mapController.setZoom(zoomLevel);
		activity.mapView.draw(new Canvas());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Idling past the double-tap timeout lets the gesture detector confirm a single tap, which
		// only then reaches the overlays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void zoom17DrawsStationsOnScreenAndZoom16ClearsThemWithToast() {
		assertEquals(3, stations.size());
		// Zooming to 16 empties the overlay and raises a toast.
		zoomTo(16);
		assertEquals(0, stations.size());
		assertEquals("请放大地图显示站点", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scrollLoadsStationsWithoutToast() {
		int x = activity.mapView.getWidth() / 2;
		int y = activity.mapView.getHeight() / 2;
		// The centre is moved east first, and the rightward drag then pulls it back west, leaving
		// two stations in view.
		activity.mapController.animateTo(new GeoPoint(30250000, 120167000));
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 60, y);
		touch(MotionEvent.ACTION_MOVE, x + 200, y);
		assertTrue(activity.mapView.getMapCenter().getLongitudeE6() < 120167000);
		// The stations reload during the drag itself, before any finger lift.
		assertEquals(2, stations.size());
		zoomTo(16);
		// The toast is reset after zooming, so this check sees only the move at zoom 16, which
		// raises no toast.
		ShadowToast.reset();
		touch(MotionEvent.ACTION_MOVE, x + 400, y);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnMarkerOpensPopupAndTapElsewhereClosesIt() {
		int x = activity.mapView.getWidth() / 2;
		int y = activity.mapView.getHeight() / 2;
		// Five pixels above the centre falls inside the marker, which is drawn upward from the
		// station's point at the centre.
		tap(x, y - 5);
		// While it is open, the popup is the map view's only child.
		assertEquals(1, activity.mapView.getChildCount());
		String text = ((TextView) activity.mapView.getChildAt(0)).getText().toString();
		assertTrue(text, text.startsWith("龙翔桥\n地址:延安路龙翔桥公交站旁"));
		tap(10, 10);
		// A tap on empty ground removes the popup, so the map view has no children left.
		assertEquals(0, activity.mapView.getChildCount());
	}
}
