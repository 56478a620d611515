// Stand-in for the map SDK's itemized overlay: it draws one marker, bound centre-bottom, at each item's
// point, and a tap on a marker calls onTap(int) with that item's index (the topmost item first).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable marker;

	public ItemizedOverlay(Drawable marker) {
		this.marker = marker;
		int width = marker.getIntrinsicWidth();
		marker.setBounds(-width / 2, -marker.getIntrinsicHeight(), width - width / 2, 0);
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point point = new Point();
		for (int i = 0; i < size(); i++) {
			mapView.getProjection().toPixels(createItem(i).getPoint(), point);
			canvas.save();
			canvas.translate(point.x, point.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTap(GeoPoint tapped, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(tapped, null);
		Point point = new Point();
		for (int i = size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(createItem(i).getPoint(), point);
			if (marker.getBounds().contains(tap.x - point.x, tap.y - point.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
