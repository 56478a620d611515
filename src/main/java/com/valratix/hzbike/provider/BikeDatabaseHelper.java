/*
 * Opens the station database commonality.db, which ships prebuilt as a raw resource and is copied
 * into the app's databases folder the first time a helper is built. The copy runs in the
 * constructor, so the file is on disk before any getWritableDatabase call opens it; onCreate
 * therefore builds no schema.
 */
package com.valratix.hzbike.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valratix.hzbike.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class BikeDatabaseHelper extends SQLiteOpenHelper {
	final BikeProvider provider;
	private Context context;

	public BikeDatabaseHelper(BikeProvider provider, Context context) {
		super(context, "commonality.db", null, 1);
		this.provider=provider;
		this.context=context;
		prepareDatabaseDir();
	}
	
	private void prepareDatabaseDir(){
		// The app's own data folder; getDatabasePath would create it and so skip the copy.
		File dir=new File(context.getApplicationInfo().dataDir+"/databases");
		
		// The copy depends on the folder, not the file: if the databases folder already exists, no
		// copy is tried, even when the database file is absent.
		if(!dir.exists()){
			try{
				dir.mkdir();
				copyDatabase(dir.getPath());
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
	}
	
	private void copyDatabase(String dirPath){
		File file = new File(dirPath+"/"+"commonality.db");
		
		if(!file.exists()) {
			try{
				InputStream is=context.getResources().openRawResource(R.raw.commonality);
				// The whole resource is read into one buffer sized from available(), then written
				// out in a single call.
				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				is.close();
				
				FileOutputStream os = new FileOutputStream(file);
				os.write(buffer);
				os.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The database is copied from a raw resource, so nothing is created here.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS FAVORITE");
		  onCreate(db);

	}

}
