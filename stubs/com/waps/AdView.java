// Stand-in for the ad service's banner: it shows no ad, and the ad area stays empty.
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView {
	public AdView(Context context, LinearLayout layout) {
	}

	public void DisplayAd() {
	}
}
