/*
 * Robolectric tests of saving the collage and of the save-and-share dialog that follows. setUp
 * only calls TestSupport.noHost(), and each test opens its own editor, so a test can change the
 * stored gallery path first. save clicks btnSave and waits for either the dialog or a toast, since
 * a failed save shows only the toast. share taps btnOther and returns the EXTRA_INTENT wrapped in
 * the started intent. answer presses a button on the latest AlertDialog and drains the main
 * looper.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.evritor.TestSupport;
import com.evritor.appstore.AppConfig;
import com.evritor.collagelibs.R;
import com.evritor.dialog.Dialog_SaveShare;
import com.evritor.funtion.SharePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
	private PhotoCollageActivity editor;

	@Before
	public void setUp() throws Exception {
		TestSupport.noHost();
	}

	private Dialog_SaveShare save() throws Exception {
		editor.findViewById(R.id.btnSave).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof Dialog_SaveShare
						|| ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return editor.saveShareDialog;
	}

	private Intent share(Dialog_SaveShare dialog) throws Exception {
		dialog.findViewById(R.id.btnOther).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(editor).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesTheCollageAndShowsWhereThenAsksReplaceOrNew() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		String first = editor.currentFileName;
		Dialog_SaveShare dialog = save();
		// The name read before saving is the one written, at saveDir plus that name, and the
		// dialog's savepatch text shows that path.
		File saved = new File(editor.saveDir + first);
		assertTrue(saved.length() > 0);
		assertTrue(editor.saved);
		assertTrue(dialog.isShowing());
		assertEquals("Save to " + editor.saveDir + first,
				((TextView) dialog.findViewById(R.id.savepatch)).getText().toString());

		// A further save asks whether to replace or make a new file: positive keeps
		// currentFileName, negative picks a new name. The test waits for that second file before
		// checking that both the dialog text and the shared stream point at it.
		editor.findViewById(R.id.btnSave).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(first, editor.currentFileName);

		editor.findViewById(R.id.btnSave).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNotEquals(first, editor.currentFileName);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new File(editor.saveDir + editor.currentFileName).exists();
			}
		});
		String second = editor.saveDir + editor.currentFileName;
		assertEquals("Save to " + second, ((TextView) dialog.findViewById(R.id.savepatch)).getText().toString());
		assertEquals(Uri.parse("file://" + second), share(dialog).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aFailedSaveSaysSoAndLeavesTheCollageUnsaved() throws Exception {
		File blocked = TestSupport.writePhoto("blocked.png", 1, 1);
		// The stored gallery path is an existing file plus a slash, so writing under it fails: the
		// toast reports the failure and saved stays false.
		new SharePref(RuntimeEnvironment.getApplication()).putString("KEY_PATH_GALLAEY", blocked.getPath() + "/");
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		save();
		assertEquals("Saving failed.", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.saved);
	}

	@Test
	public void theDialogSetsAsSharesAndHandsTheFileToTheEditorOrOffersIt() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		Dialog_SaveShare dialog = save();
		String path = editor.saveDir + editor.currentFileName;

		// Set as wraps an ACTION_ATTACH_DATA intent for the saved file.
		dialog.findViewById(R.id.btnSetWallpaper2).performClick();
		Intent setAs = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals(Uri.fromFile(new File(path)), setAs.getData());

		Intent share = share(dialog);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.parse("file://" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// Without the editor package, Effects asks first and then opens its market page; once the
		// package is registered, Effects starts AppConfig.getEditorClassName() with the saved path
		// in the patch extra.
		dialog.findViewById(R.id.btnEffects).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=" + AppConfig.getEditorPackage()),
				shadowOf(editor).getNextStartedActivity().getData());

		PackageInfo editorApp = new PackageInfo();
		editorApp.packageName = AppConfig.getEditorPackage();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(editorApp);
		dialog.findViewById(R.id.btnEffects).performClick();
		Intent open = shadowOf(editor).getNextStartedActivity();
		assertEquals(AppConfig.getEditorClassName(), open.getComponent().getClassName());
		assertEquals(path, open.getStringExtra("patch"));
	}
}
