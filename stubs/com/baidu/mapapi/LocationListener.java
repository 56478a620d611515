// Stand-in for the map SDK's location callback; it is Android's own listener, whose other methods have defaults.
package com.baidu.mapapi;

public interface LocationListener extends android.location.LocationListener {
}
