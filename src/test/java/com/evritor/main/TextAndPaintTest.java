/*
 * Drives the photo collage editor under Robolectric through its text and paint tools: each test
 * opens a fresh editor on a 400×300 photo, clicks through the text-pattern dialog or the painting
 * dialog, and checks view state, stored preferences and the editor's layer count. openPattern is
 * the shared way into the text dialog, and backgroundRes is how pattern changes are observed,
 * through the drawable resource a background was created from.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.TestSupport;
import com.evritor.collagelibs.R;
import com.evritor.dialog.Dialog_Color;
import com.evritor.dialog.Dialog_Message;
import com.evritor.dialog.Dialog_Painting;
import com.evritor.funtion.SharePref;
import com.evritor.view.DrawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextAndPaintTest {
	private PhotoCollageActivity editor;

	@Before
	public void setUp() throws Exception {
		TestSupport.noHost();
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
	}

	/**
	 * Presses the Text function, then a pattern from the first child of the object list, and
	 * returns the dialog that tap opened.
	 */
	private Dialog_Message openPattern(int index) {
		TestSupport.function(editor, "Text").performClick();
		ViewGroup patterns = (ViewGroup) editor.objectList.getChildAt(0);
		assertEquals(4, patterns.getChildCount());
		patterns.getChildAt(index).performClick();
		// The dialog is shown through the main looper, so it must be drained before the latest
		// dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (Dialog_Message) ShadowDialog.getLatestDialog();
	}

	private static int backgroundRes(TextView view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void okHandsTheTextOnItsPatternToTheEditorAndTheDraftIsKept() throws Exception {
		Dialog_Message dialog = openPattern(1);
		EditText text = (EditText) dialog.findViewById(R.id.tvw);
		// Pattern children count from 0 and the drawables from 1, so index 1 gives sms_pattern2.
		assertEquals(R.drawable.sms_pattern2, backgroundRes(text));
		text.setText("Class of 2026");
		// Each field and button must be wider than its measured text; a failure names the text
		// that does not fit.
		for (int id : new int[]{R.id.tvw, R.id.btnB, R.id.btnF, R.id.btnClear, R.id.btnColor, R.id.btnSetWallpaper}) {
			TextView view = (TextView) dialog.findViewById(id);
			assertTrue(view.getText() + " is cut", view.getWidth() > view.getPaint().measureText(view.getText().toString()));
		}
		int layers = editor.photoViews.size();

		dialog.findViewById(R.id.btnSetWallpaper).performClick();
		assertEquals(layers + 1, editor.photoViews.size());
		assertFalse(dialog.isShowing());

		// Reopening from another pattern still shows the typed text, so the draft outlives the
		// closed dialog.
		EditText reopened = (EditText) openPattern(0).findViewById(R.id.tvw);
		assertEquals("Class of 2026", reopened.getText().toString());
	}

	@Test
	public void styleSizeAndPatternButtons() throws Exception {
		Dialog_Message dialog = openPattern(0);
		EditText text = (EditText) dialog.findViewById(R.id.tvw);
		dialog.findViewById(R.id.btnBI).performClick();
		assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
		dialog.findViewById(R.id.btnN).performClick();
		assertTrue(text.getTypeface() == null || text.getTypeface().getStyle() == Typeface.NORMAL);
		dialog.findViewById(R.id.btnCenter).performClick();
		assertEquals(Gravity.CENTER, text.getGravity());

		// Two presses of btnAdd and one of btnSub must net to 18, both in the KEY_TEXTSIZE
		// preference and on the size label.
		dialog.findViewById(R.id.btnAdd).performClick();
		dialog.findViewById(R.id.btnAdd).performClick();
		dialog.findViewById(R.id.btnSub).performClick();
		assertEquals(18, new SharePref(editor).getInt("KEY_TEXTSIZE", 0));
		assertEquals("Font size: 18", ((TextView) dialog.findViewById(R.id.tvwFontSize)).getText().toString());

		// Back on the first pattern stays at sms_pattern1, and five Next presses end on
		// sms_pattern4, the last of the four, so neither end wraps.
		dialog.findViewById(R.id.btnBack).performClick();
		assertEquals(R.drawable.sms_pattern1, backgroundRes(text));
		for (int i = 0; i < 5; i++)
			dialog.findViewById(R.id.btnNext).performClick();
		assertEquals(R.drawable.sms_pattern4, backgroundRes(text));
	}

	@Test
	public void fontFromTheFontMenuAndColourFromTheColourDialog() throws Exception {
		Dialog_Message dialog = openPattern(0);
		EditText text = (EditText) dialog.findViewById(R.id.tvw);
		Typeface before = text.getTypeface();
		dialog.findViewById(R.id.btnF).performClick();
		// Choosing a font from the popup must set a new typeface object, not keep the earlier one.
		TestSupport.clickPopupItem("Zapfchmi");
		assertNotNull(text.getTypeface());
		assertNotSame(before, text.getTypeface());

		dialog.findViewById(R.id.btnColor).performClick();
		Dialog_Color colours = (Dialog_Color) ShadowDialog.getLatestDialog();
		// Dismissing the colour dialog with its negative button leaves the text black.
		colours.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLACK, text.getCurrentTextColor());

		// The third child of the colour dialog's view is the red swatch.
		dialog.findViewById(R.id.btnColor).performClick();
		colours = (Dialog_Color) ShadowDialog.getLatestDialog();
		((ViewGroup) shadowOf(colours).getView()).getChildAt(2).performClick();
		assertEquals(Color.RED, text.getCurrentTextColor());
	}

	@Test
	public void paintDrawsWithSwatchesAndBrushesThenSavesTheDrawingAsALayer() throws Exception {
		TestSupport.function(editor, "Paint").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog_Painting dialog = (Dialog_Painting) ShadowDialog.getLatestDialog();
		assertSame(dialog, editor.paintingDialog);
		DrawView drawView = (DrawView) dialog.findViewById(R.id.drawing);

		// Picking swatch c3 shows it pressed and returns c1 to its plain drawable.
		dialog.findViewById(R.id.c3).performClick();
		assertEquals(R.drawable.dialogpaint_paint_pressed,
				shadowOf(((android.widget.ImageButton) dialog.findViewById(R.id.c3)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.dialogpaint_paint,
				shadowOf(((android.widget.ImageButton) dialog.findViewById(R.id.c1)).getDrawable()).getCreatedFromResId());

		dialog.findViewById(R.id.draw_btn).performClick();
		Dialog sizes = ShadowDialog.getLatestDialog();
		sizes.findViewById(R.id.large_brush).performClick();
		// The large brush sets the last brush size to 30; choosing the small size for the eraser
		// must leave that value unchanged.
		assertEquals(30, drawView.getLastBrushSize(), 0.01);
		dialog.findViewById(R.id.erase_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.small_brush).performClick();
		assertEquals(30, drawView.getLastBrushSize(), 0.01);

		// Starting a new drawing needs its confirm dialog accepted and the looper drained before
		// saving.
		dialog.findViewById(R.id.new_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		int layers = editor.photoViews.size();
		// Saving adds exactly one layer to the editor and closes the painting dialog.
		dialog.findViewById(R.id.save_btn).performClick();
		assertEquals(layers + 1, editor.photoViews.size());
		assertFalse(dialog.isShowing());
	}
}
