/*
 * Robolectric tests of browsing saved photos: the grid in SavedPhotoActivity and the pager in
 * SavedPhotoActivity2 with its actions. setUp calls TestSupport.noHost() and deletes every file in
 * Config.galleryPath, so each test starts with an empty gallery. listFiles() returns null when the
 * folder does not exist, hence the check. Photos are written with TestSupport.writePhoto, and the
 * pager is built from an intent carrying listItem, KEY_PATCH_PICTURE and index.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.evritor.TestSupport;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.dialog.Dialog_Detail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {

	@Before
	public void setUp() {
		TestSupport.noHost();
		File[] old = new File(Config.galleryPath).listFiles();
		if (old != null)
			for (File file : old)
				file.delete();
	}

	@Test
	public void homeOpensTheSavedPhotosAndATapPagesFromThatPhoto() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnSavedPhoto).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(SavedPhotoActivity.class.getName(), open.getComponent().getClassName());

		// The same intent builds two activities: the first sees an empty folder and shows
		// tvwEmpty, the second is built after two files are written, so the folder is read when
		// each activity is created.
		SavedPhotoActivity empty = Robolectric.buildActivity(SavedPhotoActivity.class, open).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tvwEmpty).getVisibility());

		TestSupport.writePhoto(new File(Config.galleryPath + "SchoolFrame_1.jpg"), 40, 30);
		TestSupport.writePhoto(new File(Config.galleryPath + "SchoolFrame_2.jpg"), 40, 30);
		SavedPhotoActivity saved = Robolectric.buildActivity(SavedPhotoActivity.class, open).setup().get();
		GridView grid = (GridView) saved.findViewById(R.id.gvPhotos);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, saved.findViewById(R.id.tvwEmpty).getVisibility());

		// Tapping position 1 passes the names in the order SchoolFrame_2, SchoolFrame_1, together
		// with the folder and the tapped index 1.
		grid.performItemClick(null, 1, 1);
		Intent page = shadowOf(saved).getNextStartedActivity();
		assertEquals(SavedPhotoActivity2.class.getName(), page.getComponent().getClassName());
		assertEquals(Arrays.asList("SchoolFrame_2.jpg", "SchoolFrame_1.jpg"), page.getStringArrayListExtra("listItem"));
		assertEquals(Config.galleryPath, page.getStringExtra("KEY_PATCH_PICTURE"));
		assertEquals(1, page.getIntExtra("index", -1));
	}

	@Test
	public void pagesShareEditDeleteSetAsAndDetail() throws Exception {
		// A MediaProvider registered under MediaStore.AUTHORITY records in MediaProvider.deleted
		// the paths that the delete step removes.
		Robolectric.buildContentProvider(TestSupport.MediaProvider.class).create(MediaStore.AUTHORITY);
		final String folder = Config.galleryPath;
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
		for (String name : names)
			TestSupport.writePhoto(new File(folder + name), 60, 40);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPhotoActivity2.class)
				.putStringArrayListExtra("listItem", names).putExtra("KEY_PATCH_PICTURE", folder).putExtra("index", 1);
		final SavedPhotoActivity2 pages = Robolectric.buildActivity(SavedPhotoActivity2.class, intent).setup().get();
		final ViewPager pager = (ViewPager) pages.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		// The pager may create pages around index 1, so the wait scans every child for a
		// 60-pixel-wide bitmap instead of one fixed child.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < pager.getChildCount(); i++) {
					ImageView image = (ImageView) pager.getChildAt(i).findViewById(R.id.img);
					if (image.getDrawable() instanceof BitmapDrawable
							&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 60)
						return true;
				}
				return false;
			}
		});

		// Share, Set as wallpaper and Detail act on the current page, b.jpg, while Editor only
		// opens a dialog titled Editor.
		pages.findViewById(R.id.btnShare).performClick();
		Intent share = shadowOf(pages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file://" + folder + "b.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));

		pages.findViewById(R.id.btnEditor).performClick();
		assertEquals("Editor", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

		pages.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("Set as wallpaper");
		Intent setAs = shadowOf(pages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		pages.findViewById(R.id.btnMenu).performClick();
		TestSupport.clickPopupItem("Detail");
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
				.contains("Path: " + folder + "b.jpg"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Detail);

		// After delete is confirmed, the test waits for photoNames to shrink to two. b.jpg is then
		// gone from disk, the names close up to a.jpg and c.jpg, the pager stays at index 1 (now
		// c.jpg), and the provider saw exactly one delete, for b.jpg's path.
		pages.findViewById(R.id.btnDelete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.photoNames.size() == 2;
			}
		});
		assertFalse(new File(folder + "b.jpg").exists());
		assertEquals(Arrays.asList("a.jpg", "c.jpg"), pages.photoNames);
		assertEquals(1, pager.getCurrentItem());
		assertArrayEquals(new String[] { folder + "b.jpg" }, TestSupport.MediaProvider.deleted);
	}
}
