package com.valratix.hzbike.map;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;

/**
 * Process-wide holder for the map engine. It keeps the application context of the first
 * getInstance call, so no activity outlives its screen; later calls reuse it.
 */
public class MapManager {

	private static MapManager instance;
	public String apiKey = "YOUR_BAIDU_MAP_API_KEY";

	public BMapManager bmapManager;
	public Context context;
	private MapManager(Context context){
		this.context=context.getApplicationContext();
		bmapManager = new BMapManager(this.context);
	}
	
	public static MapManager getInstance(Context context){
		if(instance==null)
			instance=new MapManager(context);
		return instance;
	}
	
	public void bindActivity(MapActivity activity){
		activity.initMapActivity(bmapManager);
	}
	

	/**
	 * Errors reported during init are shown as toasts through MapErrorListener.
	 */
	public boolean init(){
		return bmapManager.init(apiKey, new MapErrorListener(this));
	}
	public boolean start(){
		return bmapManager.start();
	}
	public void destroy(){
		bmapManager.destroy();
	}
	
	public MKLocationManager getLocationManager(){
		return bmapManager.getLocationManager();
	}
}
