// Stand-in for the map SDK's offline-map callback.
package com.baidu.mapapi;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
