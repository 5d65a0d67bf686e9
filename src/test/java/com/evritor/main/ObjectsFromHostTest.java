/*
 * Robolectric tests of the editor's object lists, whose images come from a ContentHost started in
 * setUp and stopped in tearDown. Each test opens an editor over a 400x300 base photo and taps a
 * named function, whose list is then read as child 0 of objectList. The test then taps entries and
 * checks the panels, layers or links that follow. loaded and thumbnail build the waits: an
 * ImageView counts as loaded once it holds a BitmapDrawable of the expected width.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evritor.TestSupport;
import com.evritor.appstore.AppCommon;
import com.evritor.appstore.AppConfig;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class ObjectsFromHostTest {
	private ContentHost host;
	private PhotoCollageActivity editor;

	@Before
	public void setUp() throws Exception {
		host = TestSupport.startHost();
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private ViewGroup openFunction(String name) {
		TestSupport.function(editor, name).performClick();
		return (ViewGroup) editor.objectList.getChildAt(0);
	}

	/**
	 * The width check tells which bitmap arrived: thumbnails are expected at 96 pixels wide and
	 * full images at 480.
	 */
	private static Callable<Boolean> loaded(final ImageView view, final int width) {
		return new Callable<Boolean>() {
			public Boolean call() {
				Drawable drawable = view.getDrawable();
				return drawable instanceof BitmapDrawable
						&& ((BitmapDrawable) drawable).getBitmap().getWidth() == width;
			}
		};
	}

	private static ImageView thumbnail(ViewGroup objects, int index) {
		return (ImageView) objects.getChildAt(index).findViewById(R.id.img);
	}

	@Test
	public void framesShowTheSchoolThumbnailsAndATapFramesThePanel() throws Exception {
		ViewGroup frames = openFunction("Frames");
		// Frames lists 74 entries, and tapping the first loads a 480-wide frame into scaleImage.
		assertEquals(74, frames.getChildCount());
		TestSupport.waitFor(loaded(thumbnail(frames, 0), 96));

		frames.getChildAt(0).performClick();
		TestSupport.waitFor(loaded(editor.scaleImage, 480));
		// After 400 ms on the looper, the image height follows width*600/480, so a width of 480
		// gives 600 and a width of 400 gives 500, and both panelLayout and mainPanel take that
		// height.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(editor.scaleImage.getWidth() * 600 / 480, editor.scaleImage.getHeight());
		assertEquals(editor.scaleImage.getHeight(), editor.panelLayout.getLayoutParams().height);
		assertEquals(editor.scaleImage.getHeight(), editor.mainPanel.getLayoutParams().height);
	}

	@Test
	public void effectShowsTheOverlayWithItsAlphaBarAndASecondTapHidesIt() throws Exception {
		ViewGroup overlays = openFunction("Effect");
		assertEquals(89, overlays.getChildCount());

		// Entry 2 of the 89 overlays shows the overlay and the sbAlPha bar together; tapping the
		// same entry again hides both with GONE.
		overlays.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, editor.overlayPanel.getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.sbAlPha).getVisibility());
		TestSupport.waitFor(loaded(editor.overlayPanel, 480));

		overlays.getChildAt(2).performClick();
		assertEquals(View.GONE, editor.overlayPanel.getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.sbAlPha).getVisibility());
	}

	@Test
	public void aStyleTapAddsItsImageAsANewLayer() throws Exception {
		// A hat tap appends one ImageView to photoViews and makes it currentPhoto.
		ViewGroup hats = openFunction("Hat");
		assertEquals(4, hats.getChildCount());
		int layers = editor.photoViews.size();

		hats.getChildAt(1).performClick();
		assertEquals(layers + 1, editor.photoViews.size());
		ImageView layer = (ImageView) editor.photoViews.get(layers);
		assertSame(layer, editor.currentPhoto);
		TestSupport.waitFor(loaded(layer, 480));
	}

	@Test
	public void thePromoStickerOpensItsLinkThenThePrimaryMenuOnceTheListIsLoaded() throws Exception {
		// With the static list cleared, the first tap on the promo sticker (index 72, the last of
		// 73) opens AppConfig.PR_STARTPREFIX; once the list has loaded, the same tap opens the
		// store page from the list.
		AppCommon.appControler = null;
		ViewGroup stickers = openFunction("TrollFace");
		assertEquals(73, stickers.getChildCount());

		stickers.getChildAt(72).performClick();
		assertEquals(Uri.parse(AppConfig.PR_STARTPREFIX), shadowOf(editor).getNextStartedActivity().getData());
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppCommon.appControler != null;
			}
		});

		stickers.getChildAt(72).performClick();
		assertEquals(Uri.parse("market://details?id=com.example.schoolstickers"),
				shadowOf(editor).getNextStartedActivity().getData());
	}

	@Test
	public void aThumbnailThatFailsOnThePhotoHostComesFromTheFallbackHost() throws Exception {
		// The photo host is pointed at an address the test expects to fail, yet the first Tree
		// thumbnail must still reach 96 pixels.
		Config.photoHost = "http://localhost:9/photos/";
		ViewGroup trees = openFunction("Tree");
		TestSupport.waitFor(loaded(thumbnail(trees, 0), 96));
	}
}
