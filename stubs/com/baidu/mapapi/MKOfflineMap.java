// Stand-in for the map SDK's offline maps: this host has no offline map packages, so a scan finds none.
package com.baidu.mapapi;

public class MKOfflineMap {
	public boolean init(BMapManager manager, MKOfflineMapListener listener) {
		return true;
	}

	public int scan() {
		return 0;
	}
}
