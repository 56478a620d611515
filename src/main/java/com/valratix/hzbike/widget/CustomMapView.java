package com.valratix.hzbike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

/**
 * Adds zoom end, pan end, scroll, single tap and long press callbacks to the map view. The map view has
 * no zoom callback, so a zoom end is a draw that sees another zoom level than the last one drawn.
 */
public class CustomMapView extends MapView {
	private ZoomEndListener zoomListener;
	private GestureListener singleTapListener;
	private GestureListener longPressListener;
	private PanEndListener panListener;
	private ScrollListener scrollListener;
	private int lastDrawnZoom;
	private boolean panning;
	private final GestureDetector gestureDetector;

	public CustomMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastDrawnZoom = getZoomLevel();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return singleTapListener != null && singleTapListener.onSingleTap(e);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (longPressListener != null) {
					longPressListener.onLongPress(e);
				}
			}
		});
	}

	public void setOnZoomListener(ZoomEndListener listener) {
		zoomListener = listener;
	}

	public void setOnSingleTapListener(GestureListener listener) {
		singleTapListener = listener;
	}

	public void setOnLongPressListener(GestureListener listener) {
		longPressListener = listener;
	}

	public void setOnPanListener(PanEndListener listener) {
		panListener = listener;
	}

	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * The tap and long press listeners hear the gesture before the map view and its overlays do.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		GeoPoint center = getMapCenter();
		boolean handled = super.onTouchEvent(event);
		if (getMapCenter() != center) {
			panning = true;
			if (scrollListener != null) {
				scrollListener.onScroll();
			}
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP && panning) {
			panning = false;
			if (panListener != null) {
				panListener.onPanEnd();
			}
		}
		return handled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getZoomLevel() != lastDrawnZoom) {
			lastDrawnZoom = getZoomLevel();
			if (zoomListener != null) {
				zoomListener.onZoomEnd();
			}
		}
	}
}
