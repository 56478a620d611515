/*
 * Main map screen. It starts the shared map engine, shows the map with a location overlay and a
 * bike station overlay, and redraws the stations when the view settles after a zoom, pan or
 * scroll. Each redraw takes the viewport corners from the projection. drawBicycles queries the
 * provider only at zoom 17 or 18 and empties the station overlay at other levels. The scale bar
 * and zoom buttons are recomputed from the current zoom. Location tracking and the compass are on
 * from onCreate and onResume until onPause.
 */
package com.valratix.hzbike.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKOfflineMapListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Projection;
import com.valratix.hzbike.R;
import com.valratix.hzbike.overlay.BicycleItem;
import com.valratix.hzbike.overlay.BicycleOverlay;
import com.valratix.hzbike.map.BicycleQuery;
import com.valratix.hzbike.map.CoordinateUtil;
import com.valratix.hzbike.map.MapManager;
import com.valratix.hzbike.provider.BicycleRecord;
import com.valratix.hzbike.widget.CustomMapView;
import com.valratix.hzbike.widget.GestureListener;
import com.valratix.hzbike.widget.PanEndListener;
import com.valratix.hzbike.widget.ScrollListener;
import com.valratix.hzbike.widget.ZoomEndListener;
import com.waps.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyMapActivity extends MapActivity implements MKOfflineMapListener,
		GestureListener, ZoomEndListener, PanEndListener, ScrollListener {

	/**
	 * Zoom applied on the first location fix; 17 is the lowest level at which stations are drawn.
	 * Because the field is static, every instance of the activity shares it.
	 */
	public static int lastZoomLevel = 17;

	private ContentResolver contentResolver;

	MapController mapController;
	private Projection projection;

	private Button scaleButton;

	private TextView scaleTextBg;
	private TextView scaleText;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private MKOfflineMap offlineMap;
	MapManager mapManager;
	CustomMapView mapView;
	/**
	 * Registered in onCreate; it removes itself after the first location it receives.
	 */
	LocationListener locateListener = new LocationUpdateListener(this);

	/**
	 * Indexed by zoom level minus 3 and kept in step with scaleDistances, so label i names the
	 * distance scaleDistances[i] in metres.
	 */
	private String[] scaleLabels = { "2000公里", "1000公里", "500公里", "200公里", "100公里",
			"50公里", "25公里", "20公里", "10公里", "5公里", "2公里", "1公里", "500米", "200米",
			"100米", "50米", "20米" };

	private int[] scaleDistances = { 2000000, 1000000, 500000, 200000, 100000,
			50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20 };

	private Drawable bicycleIcon;

	public Drawable loadDrawable(int resid) {
		return getResources().getDrawable(resid);
	}

	public void initViews() {
		this.scaleTextBg = findViewById(R.id.btnScaleTextBG);
		this.scaleText = findViewById(R.id.btnScaleText);
		this.scaleButton = findViewById(R.id.btnScale);

		this.zoomInButton = findViewById(R.id.ImageButtonZoomUp);
		this.zoomOutButton = findViewById(R.id.ImageButtonZoomDown);

		this.zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		this.zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		LinearLayout adLayout = findViewById(R.id.AdLinearLayout);
		AdView adView = new AdView(this, adLayout);
		adView.DisplayAd();
	}

	MyLocationOverlay myLocationOverlay;
	private List overlays;
	private BicycleOverlay bicycleOverlay;

	/**
	 * Rebuilds the station overlay for the viewport between the two corners. zoomChanged only
	 * decides whether the zoom-in toast is shown, so scroll callbacks, which pass false, clear the
	 * overlay silently.
	 */
	public void drawBicycles(GeoPoint topLeft, GeoPoint bottomRight,boolean zoomChanged) {
		Log.e("MyMapActivity", "drawBicycleToOverlay");

		
		int zoomLevel = mapView.getZoomLevel();
		// Stations show only at levels 17 and 18; at any other level the overlay is emptied and
		// redrawn without querying the provider.
		if(zoomLevel<17||zoomLevel>18){
			bicycleOverlay.clear();
			if(zoomChanged)
				Toast.makeText(this, "请放大地图显示站点", Toast.LENGTH_SHORT).show();
			Log.e("MyMapActivity", "showToast:" + zoomLevel);
			mapView.invalidate();
			return;
		}
		
		ArrayList bicycleRecords = BicycleQuery.query(contentResolver, topLeft,
				bottomRight, zoomLevel);

		// The overlay is cleared after the query and refilled from scratch, so stations that have
		// left the viewport disappear.
		bicycleOverlay.clear();
		if (bicycleRecords != null && bicycleRecords.size() != 0) {
			for (Iterator itRecord = bicycleRecords.iterator(); itRecord
					.hasNext();) {
				BicycleRecord record = (BicycleRecord) itRecord.next();
				// The provider returns degrees, while overlay points take millionths of a degree;
				// 30.5, for example, becomes 30500000.
				int lat = CoordinateUtil.toMicroDegrees(record.getLatitude());
				int lng = CoordinateUtil.toMicroDegrees(record.getLongitude());

				BicycleItem item = new BicycleItem(new GeoPoint(lng, lat),
						record.getName(), record.getAddress(), record.getTime(),
						record.getStationId());
				bicycleOverlay.addItem(item);
			}
		}
		mapView.invalidate();
	}

	@Override
	public boolean onSingleTap(MotionEvent point) {
		// The popup belongs to the station overlay, so it is hidden only once that overlay is in
		// the map's list.
		if (overlays.contains(bicycleOverlay)) {
			bicycleOverlay.hidePopup();
		}
		return false;
	}

	/**
	 * Runs after initMap in onCreate. The projection cached here serves the viewport computation
	 * in onZoomEnd, onPanEnd and onScroll.
	 */
	public void initMapView() {

		this.mapView = findViewById(R.id.mapview);
		this.mapController = this.mapView.getController();
		this.projection = this.mapView.getProjection();
		mapView.setDoubleClickZooming(true);
		mapView.setDrawOverlayWhenZooming(true);

		mapView.setOnZoomListener(this);
		mapView.setOnSingleTapListener(this);
		mapView.setOnPanListener(this);
		mapView.setOnLongPressListener(this);
		mapView.setOnScrollListener(this);

		this.myLocationOverlay = new MyLocationOverlay(this, mapView);
		this.overlays = mapView.getOverlays();
		this.overlays.add(this.myLocationOverlay);

		initBicycleOverlay();
	}

	@Override
	public void onLongPress(MotionEvent p) {

	}

	public void initBicycleOverlay() {
		this.bicycleIcon = loadDrawable(R.drawable.bicycle);
		this.bicycleOverlay = new BicycleOverlay(this.bicycleIcon, mapView);
		// This overlay is added after the location overlay, into the list that initMapView fetched
		// beforehand.
		this.overlays.add(this.bicycleOverlay);
	}

	public void initMap() {

		// getInstance keeps one engine for the whole process. init passes the API key with a
		// MapErrorListener, and bindActivity hands the started engine to this activity.
		this.mapManager = MapManager.getInstance(this);
		this.mapManager.init();
		this.mapManager.start();
		this.mapManager.bindActivity(this);

		this.offlineMap = new MKOfflineMap();
		offlineMap.init(mapManager.bmapManager, this);
		offlineMap.scan();

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void updateZoomButtons() {
		int zoomLevel = mapView.getZoomLevel();
		// Zoom levels run from 3 to 18: zoom-out is disabled at 3 and zoom-in at 18.
		boolean zoomOutEnable = zoomLevel != 3;
		boolean zoomInEnable = zoomLevel != 18;

		this.zoomOutButton.setEnabled(zoomOutEnable);
		this.zoomInButton.setEnabled(zoomInEnable);

		Log.e("MyMapActivity", "zoomLevel：" + zoomLevel);
		Log.e("MyMapActivity", "zoomOutEnable：" + zoomOutEnable);
		Log.e("MyMapActivity", "zoomInEnable：" + zoomInEnable);
	}

	public void updateScaleBar() {

		int zoomLevel = mapView.getZoomLevel();

		// The width in pixels is the labelled distance divided by 2 to the power (18 - zoom). At
		// zoom 17 this uses index 14, so 100 m / 2 = 50 px. At zoom 12 it uses index 9, so 5000 m
		// / 64 = 78 px.
		int scaleWidth = (int) (scaleDistances[zoomLevel - 3] / Math
				.pow(2.0, 18 - zoomLevel));

		this.scaleButton.setWidth(scaleWidth);

		this.scaleText.setText(scaleLabels[zoomLevel - 3]);
		this.scaleTextBg.setText(scaleLabels[zoomLevel - 3]);
	}

	@Override
	public void onZoomEnd() {

		updateScaleBar();
		updateZoomButtons();

		// The corners come from screen pixels (0,0) and (width,height), so the query box covers
		// exactly the visible map.
		GeoPoint topLeft = projection.fromPixels(0, 0);
		int width = mapView.getWidth();
		int height = mapView.getHeight();
		GeoPoint bottomRight = projection.fromPixels(width, height);

		// Stored so that FirstFixRunnable later applies the last level the user settled on.
		lastZoomLevel = mapView.getZoomLevel();
		drawBicycles(topLeft, bottomRight,true);

	}

	@Override
	public void onPanEnd() {
		updateScaleBar();
		updateZoomButtons();

		GeoPoint topLeft = projection.fromPixels(0, 0);
		int width = mapView.getWidth();
		int height = mapView.getHeight();
		GeoPoint bottomRight = projection.fromPixels(width, height);

		lastZoomLevel = mapView.getZoomLevel();
		drawBicycles(topLeft, bottomRight,true);

	}

	@Override
	public void onScroll() {
		// Only redraws the stations; the scale bar, the zoom buttons and lastZoomLevel are left to
		// onZoomEnd and onPanEnd.
		GeoPoint topLeft = projection.fromPixels(0, 0);
		int width = mapView.getWidth();
		int height = mapView.getHeight();
		GeoPoint bottomRight = projection.fromPixels(width, height);

		drawBicycles(topLeft, bottomRight,false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);

		this.contentResolver = this.getContentResolver();
		// initMapView creates myLocationOverlay, so these init calls must finish before the enable
		// calls below use it.
		initMap();
		initViews();
		initMapView();

		this.myLocationOverlay.enableMyLocation();
		this.myLocationOverlay.enableCompass();

		// FirstFixRunnable applies lastZoomLevel on the first fix, while locateListener centres
		// the map on the first update and then unregisters.
		myLocationOverlay.runOnFirstFix(new FirstFixRunnable(this));
		mapManager.getLocationManager().requestLocationUpdates(locateListener);

	}

	@Override
	public void onGetOfflineMapState(int type, int state) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a non-repeated back press opens the dialog, so holding the key does not stack
		// dialogs. Returning true consumes the key, so it goes no further than this dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// Ask for confirmation before leaving
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage("确定要退出吗?");
			builder.setTitle("提示");

			builder.setPositiveButton("确认", new ConfirmClickListener(this));

			builder.setNegativeButton("取消", new CancelClickListener(this));

			builder.create().show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Stops location and compass updates while the screen is hidden; onResume turns them back
		// on.
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();
		super.onPause();
	}

	@Override
	protected void onResume() {
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();

		super.onResume();
	}

}
