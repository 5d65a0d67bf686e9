/*
 * Robolectric tests of the in-app store list and of the store links reached from the home screen
 * and the photo editor. Each test gets a ContentHost from TestSupport.startHost() in setUp and
 * stops it in tearDown, so the list the activities load comes from that host, except where a test
 * switches to TestSupport.noHost(). openAppStore builds AppStoActivity and waits until its
 * progress bar is GONE before any grid is read. Several tests read or clear the static
 * AppCommon.appControler, which keeps its value across calls.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evritor.TestSupport;
import com.evritor.appstore.AppCommon;
import com.evritor.appstore.AppConfig;
import com.evritor.collagelibs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {
	private ContentHost host;

	@Before
	public void setUp() throws Exception {
		host = TestSupport.startHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Waits for the progress bar to reach GONE before returning, because that marks the end of
	 * loading both when the list arrives and when the host is unreachable; reading the grid
	 * earlier would see it unfilled.
	 */
	private AppStoActivity openAppStore() throws Exception {
		final AppStoActivity store = Robolectric.buildActivity(AppStoActivity.class).setup().get();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return store.findViewById(R.id.progressBar1).getVisibility() == View.GONE;
			}
		});
		return store;
	}

	@Test
	public void theListShowsOtherAppsHotOnesMarkedAndATapDownloadsOrOpensTheStore() throws Exception {
		final AppStoActivity store = openAppStore();
		GridView grid = (GridView) store.findViewById(R.id.lvItem);
		// The host's list gives two entries: entry 0 is the hot one, with view1 VISIBLE and its
		// name in #3060b3, while entry 1 keeps view1 INVISIBLE rather than GONE.
		assertEquals(2, grid.getAdapter().getCount());
		View hot = grid.getAdapter().getView(0, null, grid);
		assertEquals("School Stickers", ((TextView) hot.findViewById(R.id.name)).getText().toString());
		assertEquals(View.VISIBLE, hot.findViewById(R.id.view1).getVisibility());
		assertEquals(Color.parseColor("#3060b3"), ((TextView) hot.findViewById(R.id.name)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.view1).getVisibility());

		grid.performItemClick(null, 0, 0);
		assertEquals(Uri.parse("market://details?id=com.example.schoolstickers"),
				shadowOf(store).getNextStartedActivity().getData());

		// Entry 1 does not start its intent at once, so the test waits on the application's queue;
		// the install intent must point at a non-empty schoolcards.apk under Android/files on
		// external storage.
		grid.performItemClick(null, 1, 1);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "Android/files/schoolcards.apk");
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void anUnreachableHostLeavesAnEmptyGridWithoutTheProgressBar() throws Exception {
		// With no host, loading ends without any adapter being set on the grid.
		TestSupport.noHost();
		AppStoActivity store = openAppStore();
		assertNull(((GridView) store.findViewById(R.id.lvItem)).getAdapter());
	}

	@Test
	public void theMainThreadGetsTheLoadedListWithoutFetchingIt() {
		// From the main thread, getAppControler returns null and leaves AppCommon.appControler
		// null, so this call does not load the list.
		assertNull(new AppCommon().getAppControler(RuntimeEnvironment.getApplication()));
		assertNull(AppCommon.appControler);
	}

	@Test
	public void homeLoadsTheListInTheBackgroundAndTheEditorsReviewOpensTheMakersApps() throws Exception {
		// Setting up MainActivity alone fills AppCommon.appControler; its secondary menu link is
		// the schoolcards store page.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppCommon.appControler != null;
			}
		});
		assertEquals("market://details?id=com.example.schoolcards", AppCommon.appControler.getSecondaryMenu().getLink());

		PhotoCollageActivity editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		TestSupport.function(editor, "Review").performClick();
		assertEquals(Uri.parse(AppConfig.STORE_MORE_APPS), shadowOf(editor).getNextStartedActivity().getData());
		TestSupport.function(editor, "More apps").performClick();
		assertEquals(AppStoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeEditorOffersTheEditorOrHandsItThePickedPhoto() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without the editor package, the Editor button asks first; the positive answer opens that
		// package's market page once idle() drains the main looper.
		main.findViewById(R.id.btnEditor).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=" + AppConfig.getEditorPackage()),
				shadowOf(main).getNextStartedActivity().getData());

		// After a package with the editor's name is registered, the same button starts a picker
		// for result with request code 305.
		PackageInfo editorApp = new PackageInfo();
		editorApp.packageName = AppConfig.getEditorPackage();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(editorApp);
		main.findViewById(R.id.btnEditor).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(305, pick.requestCode);

		File photo = TestSupport.writePhoto("edit.png", 40, 30);
		// Returning a file URI hands the photo on in an intent whose action is the editor package
		// name and whose patch extra is the file path.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent handOff = shadowOf(main).getNextStartedActivity();
		assertEquals(AppConfig.getEditorPackage(), handOff.getAction());
		assertEquals(photo.getPath(), handOff.getStringExtra("patch"));
	}
}
