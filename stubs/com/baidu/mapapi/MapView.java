// Stand-in for the map SDK's map view, not a map renderer: a plain ground with a centre and a zoom
// level (3 to 18) on which the overlays are drawn. A drag moves the centre, a double tap zooms in when
// double-click zooming is on, and a single tap goes to the overlays, topmost first. Children with
// MapView.LayoutParams stand with their bottom centre on their point.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final GestureDetector gestureDetector;
	private GeoPoint center = new GeoPoint(39915000, 116404000);
	private int zoomLevel = 12;
	private boolean doubleClickZooming;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(232, 238, 224));
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				moveTo(projection.fromPixels(Math.round(getWidth() / 2f + dx),
						Math.round(getHeight() / 2f + dy)), zoomLevel);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (doubleClickZooming) {
					controller.zoomIn();
				}
				return doubleClickZooming;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				GeoPoint point = projection.fromPixels((int) e.getX(), (int) e.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(point, MapView.this)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	void moveTo(GeoPoint point, int zoom) {
		center = point;
		zoomLevel = Math.max(3, Math.min(18, zoom));
		requestLayout();
		invalidate();
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setDoubleClickZooming(boolean enabled) {
		doubleClickZooming = enabled;
	}

	public void setDrawOverlayWhenZooming(boolean enabled) {
		// Zooming is immediate here, so overlays are always drawn.
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point point = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			projection.toPixels(((LayoutParams) child.getLayoutParams()).point, point);
			int width = child.getMeasuredWidth();
			child.layout(point.x - width / 2, point.y - child.getMeasuredHeight(),
					point.x + width - width / 2, point.y);
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point) {
			super(width, height);
			this.point = point;
		}
	}
}
