/*
 * Drives the map activity through Robolectric. Each test changes the zoom with the map controller,
 * sends GPS fixes through the shadow location manager, or presses back and reads the exit dialog.
 * The zoom-end callback fires only from a draw, so each zoom change is followed by a draw before
 * the scale bar or the buttons are checked.
 */
package com.valratix.hzbike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.valratix.hzbike.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMapActivityTest {
	private ActivityController<MyMapActivity> controller;
	private MyMapActivity activity;

	@Before
	public void setUp() {
		// lastZoomLevel is static and outlives each activity, so it is reset before every test to
		// keep one test's zoom from leaking into the next.
		MyMapActivity.lastZoomLevel = 17;
		controller = Robolectric.buildActivity(MyMapActivity.class).setup();
		activity = controller.get();
	}

	private void zoomTo(int zoomLevel) {
		activity.mapController.setZoom(zoomLevel);
		// The draw is what makes the view see the new zoom level, so the scale label and the
		// button states change only after it.
		activity.mapView.draw(new Canvas());
	}

	private String scaleLabel() {
		return ((TextView) activity.findViewById(R.id.btnScaleText)).getText().toString();
	}

	/**
	 * Sends one GPS fix, then idles the main looper so listeners registered on that looper receive
	 * it.
	 */
	private static void fix(Context context, double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertCenter(int lat, int lng) {
		GeoPoint center = activity.mapView.getMapCenter();
		assertEquals(lat, center.getLatitudeE6());
		assertEquals(lng, center.getLongitudeE6());
	}

	@Test
	public void launchShowsMapZoomButtonsAndScaleBar() {
		assertEquals(View.VISIBLE, activity.mapView.getVisibility());
		assertTrue(activity.mapView.getWidth() > 0);
		assertTrue(activity.findViewById(R.id.ImageButtonZoomUp).isShown());
		assertTrue(activity.findViewById(R.id.ImageButtonZoomDown).isShown());
		assertTrue(activity.findViewById(R.id.btnScale).isShown());
		assertTrue(activity.mapView.getOverlays().contains(activity.myLocationOverlay));
	}

	@Test
	public void zoomInButtonRaisesZoomAndScaleFollows() {
		zoomTo(16);
		// Going from zoom 16 to 17 halves the number on the label, just as one zoom step halves
		// the metres per pixel.
		assertEquals("200米", scaleLabel());
		activity.findViewById(R.id.ImageButtonZoomUp).performClick();
		// The click changes the zoom, but no callback runs until this draw.
		activity.mapView.draw(new Canvas());
		assertEquals(17, activity.mapView.getZoomLevel());
		assertEquals("100米", scaleLabel());
		// The scale bar's new width exists only after the pending layout has run, so the looper is
		// idled before the width is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50, activity.findViewById(R.id.btnScale).getWidth());
		assertEquals(17, MyMapActivity.lastZoomLevel);
	}

	@Test
	public void zoomButtonsAreDisabledAtTheEnds() {
		// Zoom is clamped to 3 through 18, so each end disables the button that would go past it
		// while the other button stays enabled.
		zoomTo(18);
		assertFalse(activity.findViewById(R.id.ImageButtonZoomUp).isEnabled());
		assertTrue(activity.findViewById(R.id.ImageButtonZoomDown).isEnabled());
		zoomTo(3);
		assertTrue(activity.findViewById(R.id.ImageButtonZoomUp).isEnabled());
		assertFalse(activity.findViewById(R.id.ImageButtonZoomDown).isEnabled());
		assertEquals("2000公里", scaleLabel());
	}

	@Test
	public void firstFixCentresMapAtLastZoomLevel() {
		// The zoom level is set after launch, and the check below shows that the first fix, not
		// the launch, applies it.
		MyMapActivity.lastZoomLevel = 16;
		fix(activity, 30.25, 120.16);
		assertCenter(30250000, 120160000);
		assertEquals(16, activity.mapView.getZoomLevel());
		assertEquals("200米", scaleLabel());
	}

	@Test
	public void locationListenerCentresOnceThenUnregisters() {
		// With the overlay's own updates off, any centring can only come from the activity's own
		// location listener.
		activity.myLocationOverlay.disableMyLocation();
		fix(activity.mapManager.context, 30.25, 120.16);
		assertCenter(30250000, 120160000);
		// A second fix somewhere else leaves the centre where it was, which shows the listener
		// removed itself after the first fix.
		fix(activity.mapManager.context, 30.27, 120.17);
		assertCenter(30250000, 120160000);
	}

	@Test
	public void myLocationIsOffWhilePaused() {
		// While the activity is paused the overlay gets no updates, so the fix is lost; after
		// resume the same fix is stored as 30250000 micro-degrees.
		controller.pause();
		fix(activity, 30.25, 120.16);
		assertNull(activity.myLocationOverlay.getMyLocation());
		controller.resume();
		fix(activity, 30.25, 120.16);
		assertEquals(30250000, activity.myLocationOverlay.getMyLocation().getLatitudeE6());
	}

	/**
	 * Back is sent as a down event and then an up event, like a real key press, and the newest
	 * dialog shown is the one checked.
	 */
	private AlertDialog pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksBeforeLeaving() {
		AlertDialog dialog = pressBack();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// The negative button only closes the dialog; idling runs the dismissal before isShowing
		// is read.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// The first dialog was dismissed, so a second back press opens a new one, and its positive
		// button finishes the activity.
		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
