// Stand-in for the map SDK's map controller: it moves the centre and changes the zoom (3 to 18) at once.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	public void setZoom(int zoomLevel) {
		mapView.moveTo(mapView.getMapCenter(), zoomLevel);
	}

	public void zoomIn() {
		setZoom(mapView.getZoomLevel() + 1);
	}

	public void zoomOut() {
		setZoom(mapView.getZoomLevel() - 1);
	}
}
