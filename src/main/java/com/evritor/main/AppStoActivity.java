/*
 * Shows a grid of apps from the app controller and lets the user download or install one by
 * tapping it. onCreate shows a progress bar and starts a worker thread that asks AppCommon for the
 * controller. It then posts the UI work back to the main thread, where the app list is fetched and
 * the inner LEAdapter is attached only when the list is non-empty. LEAdapter reads the activity's
 * apps field directly, and onResume refreshes it so the install-dependent highlighting is worked
 * out again.
 */
package com.evritor.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evritor.appstore.AInstall;
import com.evritor.appstore.AppCommon;
import com.evritor.appstore.ObjAppControler;
import com.evritor.appstore.ObjApps;
import com.evritor.collagelibs.R;
import com.evritor.download.StartDownload;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AppStoActivity extends Activity {

	private GridView gridView;
	private LEAdapter adapter;
	List<ObjApps> apps;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private ObjAppControler appController;
	private ProgressBar progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {
			public void run() {
				synchronized (this) {

					AppCommon common = new AppCommon();
					common.getAppControler(AppStoActivity.this);
					// Views and the adapter may only be touched on the main thread, so the list
					// fetch and the grid setup run in this posted runnable rather than on the
					// worker thread.
					AppStoActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AppCommon common = new AppCommon();
							appController = common.getAppControler(AppStoActivity.this);
							// The gift icon is shown while loading or for an empty URL, and
							// another drawable on failure; images are cached in memory and on disk
							// and decoded as RGB_565.
							displayOptions = new DisplayImageOptions.Builder()
									.showImageOnLoading(R.drawable.ico_gift).showImageForEmptyUri(R.drawable.ico_gift)
									.showImageOnFail(R.drawable.bgimgloaderor).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
									.bitmapConfig(Bitmap.Config.RGB_565).build();
							
				
							// If the controller is null, apps stays null and the grid gets no
							// adapter.
							if (appController != null) {
								apps = appController.getApps(AppStoActivity.this);
							}
							gridView = (GridView) findViewById(R.id.lvItem);
							
							if (apps != null && apps.size() != 0) {
								adapter = new LEAdapter(AppStoActivity.this);
								gridView.setAdapter(adapter);
								gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										ObjApps app = apps.get(position);
										// Links containing ".apk" are downloaded into the
										// Android/files folder of external storage, passing this
										// activity's canonical class name; any other link goes to
										// AInstall with the app's package name.
										if (app.getLink().contains(".apk")) {
											final String dirStr = Environment.getExternalStorageDirectory() + "/Android/files/";
											final String pkName =  AppStoActivity.class.getCanonicalName();
									        StartDownload sdl = new StartDownload();
									        sdl.download(AppStoActivity.this, app.getLink(), dirStr, pkName);
									        
										} else {
											 new AInstall(AppStoActivity.this).install(app.getPackageName(),app.getLink());
										}
									}
								});
							}
							// Runs whether or not a list was loaded, so the spinner is hidden once
							// the lookup ends.
							progressBar.setVisibility(View.GONE);
						}
					});

				}
			}
		}).start();
	}

	/**
	 * Works on the outer apps list rather than a copy, so the grid shows list changes after
	 * notifyDataSetChanged.
	 */
	public class LEAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		public LEAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			if (apps == null || apps.size() == 0) {
				return 0;
			}
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across calls and set again on every getView, either to a new holder stored as the
		 * row's tag or to the recycled row's tag.
		 */
		ViewHolder holder;

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_appstore, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.img);
				holder.badge = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.hotView = convertView.findViewById(R.id.view1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ObjApps app = apps.get(position);

			imageLoader.displayImage(app.getIconUrl(), holder.image, displayOptions, null);
			holder.nameText.setText(app.getName());
			// Install status is checked on every bind rather than stored, so a row can change its
			// look after a refresh.
			boolean installed = AInstall.isInstalled(AppStoActivity.this, app.getPackageName());
			// Level 2 and not installed gives the visible hot view, blue name and hot badge; level
			// 3 but installed falls to the plain branch with the black2 color and the none
			// drawable.
			if ((app.getLevel() >= 2) && (!installed)) {
				holder.hotView.setVisibility(View.VISIBLE);
				holder.nameText.setTextColor(Color.parseColor("#3060b3"));
				holder.badge.setBackgroundResource(R.drawable.ico_hot);
			} else {
				holder.hotView.setVisibility(View.INVISIBLE);
				holder.nameText.setTextColor(getResources().getColor(R.color.black2));
				holder.badge.setBackgroundResource(R.drawable.none);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView image;
			TextView nameText;
			View hotView;
			ImageView badge;
		}
	}

	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Rebinding on return runs getView's isInstalled check again, so an app installed while the
	 * user was away loses its hot styling.
	 */
	@Override
	protected void onResume() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
