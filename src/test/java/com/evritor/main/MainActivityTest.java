/*
 * Robolectric tests of the home screen: its startup views, the menu and review buttons, and the
 * double-back exit. setUp calls TestSupport.noHost() and MobileCore.hideStickee() before building
 * MainActivity, so every test starts without a host and with the stickee hidden. nextStarted and
 * text read the activity's started-activity queue and one of its TextViews.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evritor.TestSupport;
import com.evritor.collagelibs.R;
import com.evritor.dialog.Dialog_About;
import com.ironsource.mobilcore.MobileCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		TestSupport.noHost();
		MobileCore.hideStickee();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithBackgroundVersionFramesAndStickee() {
		// Three seconds on the main looper let the delayed startup steps run; after that the root
		// has a bitmap background, the version and frame-count texts are set and the stickee is
		// showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.findViewById(R.id.root).getBackground() instanceof BitmapDrawable);
		// The version view's id comes from the app's own R class, not the collagelibs one.
		assertEquals("ver 1.0", text(com.evritor.schoolphotoframes.R.id.ver));
		assertEquals("300 frames", text(R.id.numframes));
		assertTrue(MobileCore.isStickeeShowing());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void menuOpensAboutUpdateReviewAndMoreApps() {
		// Each item is reached by opening the popup again with btnMenu; Update asks first, and its
		// positive answer leads to the app's own store page after the looper idles.
		activity.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("About");
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_About);
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
				.contains("School Photo Frames\nVersion 1.0"));

		activity.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("Update");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.evritor.schoolphotoframes"), nextStarted().getData());

		activity.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("Review");
		assertEquals(Uri.parse("market://details?id=com.evritor.schoolphotoframes"), nextStarted().getData());

		activity.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("More apps");
		assertEquals(AppStoActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void reviewButtonOpensStorePageOrSaysThereIsNoStore() {
		activity.findViewById(R.id.btnReview).performClick();
		assertEquals(Uri.parse("market://details?id=com.evritor.schoolphotoframes"), nextStarted().getData());

		// With checkActivities(true), starting an intent that no activity handles throws, so this
		// tap takes the no-store path: a toast, and the activity stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnReview).performClick();
		assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void secondBackWithinTheWindowExitsThroughTheInterstitial() {
		// The first BACK only shows the toast; a second BACK 1300 ms later still does not finish,
		// so the exit window is shorter than that, while a third BACK right after the second
		// finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
