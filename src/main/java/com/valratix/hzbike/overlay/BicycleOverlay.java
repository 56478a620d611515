/*
 * Keeps the station items in a list that the base overlay reads through size and createItem, so it
 * draws and hit-tests exactly the items that were added. One TextView popup is built per overlay.
 * Each marker tap refills it and adds it to the map view again as a child anchored at the tapped
 * item's point. clear hides the popup before it empties the list.
 */
package com.valratix.hzbike.overlay;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * The station markers. A tap on a marker opens a popup above it with that station's name, address,
 * time and number; hidePopup and clear close it.
 */
public class BicycleOverlay extends ItemizedOverlay<BicycleItem> {
	private final List<BicycleItem> items = new ArrayList<BicycleItem>();
	private final MapView mapView;
	private final TextView popup;

	public BicycleOverlay(Drawable marker, MapView mapView) {
		super(marker);
		this.mapView = mapView;
		this.popup = new TextView(mapView.getContext());
		popup.setBackgroundColor(Color.WHITE);
		popup.setTextColor(Color.BLACK);
		popup.setPadding(8, 8, 8, 8);
		// The marker's bounds end at the item's point and the popup stands on that point, so this
		// lift puts the popup just above the marker.
		popup.setTranslationY(-marker.getIntrinsicHeight());
	}

	public void addItem(BicycleItem item) {
		items.add(item);
	}

	public void clear() {
		hidePopup();
		items.clear();
	}

	public void hidePopup() {
		mapView.removeView(popup);
	}

	@Override
	protected BicycleItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	protected boolean onTap(int index) {
		BicycleItem item = items.get(index);
		popup.setText(item.getTitle() + "\n地址:" + item.getSnippet() + "\n时间:" + item.getTime()
				+ "\n编号:" + item.getStationId());
		// A view can have only one parent, so the popup is removed before it is added again;
		// otherwise a second tap would throw.
		hidePopup();
		mapView.addView(popup, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint()));
		// Returning true marks the tap as handled, so the map view stops offering it to lower
		// overlays.
		return true;
	}
}
