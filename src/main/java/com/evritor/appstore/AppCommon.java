package com.evritor.appstore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.evritor.collagelibs.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the recommended-app list and opens store links.
 */
public class AppCommon {
	/**
	 * The loaded app list, or null while it is not loaded.
	 */
	public static volatile ObjAppControler appControler;

	/**
	 * Starts loading the app list in the background.
	 */
	public static void init(Activity activity) {
		final Context context = activity.getApplicationContext();
		new Thread(new Runnable() {
			public void run() {
				new AppCommon().loadApps(context);
			}
		}).start();
	}

	/**
	 * Reads the list from AppConfig.appListUrl into appControler. On any failure appControler keeps
	 * its value.
	 */
	public ObjAppControler loadApps(Context context) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.appListUrl)
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			appControler = new ObjAppControler(new JSONObject(body.toString("UTF-8")));
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return appControler;
	}

	/**
	 * The loaded list, loading it first when it is not loaded yet. The main thread never loads it
	 * and gets what is loaded, or null.
	 */
	public ObjAppControler getAppControler(Context context) {
		if (appControler == null && Looper.myLooper() != Looper.getMainLooper())
			loadApps(context);
		return appControler;
	}

	public static void openReview(Activity activity) {
		openLink(activity, AppConfig.STORE_DETAILS + activity.getPackageName());
	}

	public static void openMoreApps(Activity activity) {
		openLink(activity, AppConfig.STORE_MORE_APPS);
	}

	/**
	 * Without an app that can open the link, a message is shown instead.
	 */
	public static void openLink(Activity activity, String link) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.NoStore, Toast.LENGTH_LONG).show();
		}
	}
}
