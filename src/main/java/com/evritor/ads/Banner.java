/*
 * Holds a target ImageView and loader options for app images, plus a list, indexes and a timer for
 * ObjApps entries. The constructor only builds the options and hides the view, so the view stays
 * gone until something else shows it.
 */
package com.evritor.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.evritor.appstore.ObjAppControler;
import com.evritor.appstore.ObjApps;
import com.evritor.collagelibs.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Banner {
	
	ObjAppControler appController = null;
	boolean enabled = true;
	List<ObjApps> apps = new ArrayList<ObjApps>();
	int currentIndex = -1;
	int pendingIndex = -1;
	ImageView bannerView;
	Activity activity;
	Timer rotationTimer = null;
	
	private DisplayImageOptions displayOptions;
	
	public Banner(Activity act , ImageView img){
		bannerView = img;
		activity = act;		
		appController = null;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bgimgloading2)
		.showImageForEmptyUri(R.drawable.ico_gift)
		.showImageOnFail(R.drawable.ico_gift)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
		
		bannerView.setVisibility(View.GONE);
	}

	/**
	 * Static and empty, so calling it has no effect on any Banner.
	 */
	public static void release() {
	}
}
