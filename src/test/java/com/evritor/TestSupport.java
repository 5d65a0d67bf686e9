package com.evritor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evritor.appstore.AppCommon;
import com.evritor.appstore.AppConfig;
import com.evritor.data.Config;
import com.evritor.main.PhotoCollageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import contenthost.ContentHost;

/**
 * Shared steps of the tests: the stand-in content host, photo files, waiting and popups.
 */
public class TestSupport {

	/**
	 * Starts the stand-in content host on a free port and points the app's settings at it.
	 */
	public static ContentHost startHost() throws Exception {
		ContentHost host = new ContentHost(0, new File("stubs/contenthost"));
		String base = "http://localhost:" + host.getPort() + "/";
		Config.photoHost = base + "photos/";
		Config.fallbackHost = base + "fallback/";
		AppConfig.appListUrl = base + "apps.json";
		AppCommon.appControler = null;
		return host;
	}

	/**
	 * Points every host setting at a port that nothing listens on.
	 */
	public static void noHost() {
		Config.photoHost = "http://localhost:9/photos/";
		Config.fallbackHost = "http://localhost:9/fallback/";
		AppConfig.appListUrl = "http://localhost:9/apps.json";
		AppCommon.appControler = null;
	}

	/**
	 * A real PNG file of the given size.
	 */
	public static File writePhoto(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/**
	 * A PNG of the given size in the external storage's DCIM folder.
	 */
	public static File writePhoto(String name, int width, int height) throws Exception {
		return writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), width, height);
	}

	/**
	 * The collage editor as the home screen opens it, once its base photo has loaded.
	 */
	public static PhotoCollageActivity openEditor(File photo) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCollageActivity.class);
		intent.setAction(Intent.ACTION_SEND);
		intent.setData(Uri.fromFile(photo));
		return openEditor(intent);
	}

	public static PhotoCollageActivity openEditor(Intent intent) throws Exception {
		final PhotoCollageActivity editor = Robolectric.buildActivity(PhotoCollageActivity.class, intent)
				.setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.photoViews.contains(editor.basePhoto);
			}
		});
		return editor;
	}

	/**
	 * The row of the editor's function list that bears the given name.
	 */
	public static View function(PhotoCollageActivity editor, String name) {
		ViewGroup functions = (ViewGroup) editor.functionList.getChildAt(0);
		for (int i = 0; i < functions.getChildCount(); i++) {
			TextView label = (TextView) functions.getChildAt(i).findViewById(com.evritor.collagelibs.R.id.name);
			if (label != null && label.getText().toString().equals(name))
				return functions.getChildAt(i);
		}
		throw new AssertionError("no function " + name);
	}

	/**
	 * A touch event with one pointer per x, y pair.
	 */
	public static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = android.os.SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Runs the main looper, its clock too, until the condition holds, for up to ten seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.call());
	}

	/**
	 * Taps the row of the latest popup whose text is the given one.
	 */
	public static void clickPopupItem(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View row = find((ViewGroup) popup.getContentView(), text);
		assertTrue("no popup row " + text, row != null);
		row.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString()))
				return child;
			if (child instanceof ViewGroup && find((ViewGroup) child, text) != null)
				return find((ViewGroup) child, text);
		}
		return null;
	}

	/**
	 * The device's media provider: Android asks it to scan the camera capture's file Uri of an app
	 * of this target SDK, and it answers with the file's own Uri; it keeps the arguments of the
	 * last delete.
	 */
	public static class MediaProvider extends ContentProvider {
		public static String[] deleted;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			deleted = args;
			return 1;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
