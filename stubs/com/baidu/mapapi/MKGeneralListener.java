// Stand-in for the map SDK's engine report callback (network and key errors).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int errorCode);

	void onGetPermissionState(int errorCode);
}
