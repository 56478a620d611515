/*
 * Reports map engine errors from MapManager.init as short toasts on the manager's application
 * context. The error codes are ignored, so every network failure shows one fixed message and every
 * key permission failure shows another.
 */
package com.valratix.hzbike.map;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapErrorListener implements MKGeneralListener {
	final MapManager mapManager;

	MapErrorListener(MapManager mapManager){
		this.mapManager = mapManager;
	}
	@Override
	public void onGetNetworkState(int errorCode) {
		Toast.makeText(mapManager.context, "网络错误!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetPermissionState(int errorCode) {
		Toast.makeText(mapManager.context, "请输入正确的key!", Toast.LENGTH_SHORT).show();
	}

}
