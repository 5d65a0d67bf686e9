/*
 * Drives the collage editor under Robolectric through three areas: adding a photo from a file or
 * the camera by way of the border dialog, managing layers in the layer list, and the live camera
 * mode. Each test opens the editor on a 400x300 base photo with no host reachable. It acts on the
 * real views and popups through TestSupport and checks photoViews, the children of panelLayout and
 * the current layer.
 */
package com.evritor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evritor.TestSupport;
import com.evritor.collagelibs.R;
import com.evritor.dialog.Dialog_PicImgBorder;
import com.evritor.view.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoCameraLayersTest {
	private PhotoCollageActivity editor;

	@Before
	public void setUp() throws Exception {
		// Points every host setting at a closed port, so no test reaches the network.
		TestSupport.noHost();
	}

	private static Bitmap bitmapOf(View view) {
		// Expects the layer to hold a BitmapDrawable. The cast fails otherwise.
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	private void deleteLayer(View layer) {
		// Finds the layer's row by its index in photoViews, the order the layer adapter lists.
		editor.layerAdapter.getView(editor.photoViews.indexOf(layer), null, editor.layerList)
				.findViewById(R.id.btnEdit).performClick();
		TestSupport.clickPopupItem("Delete");
	}

	/**
	 * Drags a finger down the layer list before the next frame lays it out again.
	 */
	private void scrollLayers() {
		// A drag of 85 pixels down the layer list at x 36, ending in a lift.
		editor.layerList.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 36, 5));
		editor.layerList.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 36, 60));
		editor.layerList.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, 36, 90));
		editor.layerList.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, 36, 90));
		// Runs one second of main looper time so the scroll and the layout settle before the next
		// step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Dialog_PicImgBorder pickedPhotoReturns(ShadowActivity.IntentForResult request, Intent data) throws Exception {
		// Delivers RESULT_OK to the same intent the editor started, as if the picker or camera had
		// returned.
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, data);
		// The picked image is read asynchronously, and the border dialog appears once it is ready.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof Dialog_PicImgBorder;
			}
		});
		return (Dialog_PicImgBorder) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aPhotoFromFileGoesThroughTheBorderDialogIntoANewLayer() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		TestSupport.function(editor, "Add photo").performClick();
		assertNotNull(TestSupport.find((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView(), "Select your photo"));
		TestSupport.clickPopupItem("File");
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		// 2000 is the request code for the file picker, and 1000 below is the one for the camera.
		assertEquals(2000, request.requestCode);

		File added = TestSupport.writePhoto("added.png", 200, 100);
		Dialog_PicImgBorder border = pickedPhotoReturns(request, new Intent().setData(Uri.fromFile(added)));
		// Choosing the border option before OK makes the new layer carry a border.
		border.findViewById(R.id.rbBorder).performClick();
		int layers = editor.photoViews.size();
		border.findViewById(R.id.btnOk).performClick();

		assertEquals(layers + 1, editor.photoViews.size());
		Bitmap layer = bitmapOf(editor.currentPhoto);
		// Expected as the picture at 320 by 160 plus 16 pixels of border on each side: 352 by 192.
		assertEquals(320 + 2 * 16, layer.getWidth());
		assertEquals(160 + 2 * 16, layer.getHeight());
	}

	@Test
	public void aCameraShotIsReadFromTheTempFileIntoANewLayer() throws Exception {
		// Registers the media provider under MediaStore's authority, so a scan of the capture file
		// is answered with that file's own Uri.
		Robolectric.buildContentProvider(TestSupport.MediaProvider.class).create(MediaStore.AUTHORITY);
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		TestSupport.function(editor, "Add photo").performClick();
		TestSupport.clickPopupItem("Camera");
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1000, request.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture intent tells the camera to write into a temp file under external storage.
		assertTrue(output.getPath().endsWith("/Android/temp/temp.jpg"));

		// The test writes a 640x480 shot where the capture was told to write. The result carries
		// no data, so the editor has to read the file it named.
		TestSupport.writePhoto(new File(output.getPath()), 640, 480);
		Dialog_PicImgBorder border = pickedPhotoReturns(request, null);
		border.findViewById(R.id.btnOk).performClick();
		// The 640x480 shot is expected to become a layer 240 pixels high.
		assertEquals(240, bitmapOf(editor.currentPhoto).getHeight());
	}

	@Test
	public void layersSelectReorderEditAndHide() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		editor.addBitmapPhoto(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		editor.addBitmapPhoto(Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888));
		// The layer adapter lists one row per entry of photoViews.
		assertEquals(editor.photoViews.size(), editor.layerAdapter.getCount());
		View base = editor.basePhoto;

		int row = editor.photoViews.indexOf(base);
		// Tapping a row's image selects that layer. After that only the selected layer stays
		// clickable on the panel, which is checked for every layer.
		editor.layerAdapter.getView(row, null, editor.layerList).findViewById(R.id.img).performClick();
		assertSame(base, editor.currentPhoto);
		for (View layer : editor.photoViews)
			assertEquals(layer == base, layer.isClickable());

		View top = editor.photoViews.get(3);
		// Moving a row reorders photoViews and the panel's children together, and the moved layer
		// becomes the current one.
		editor.layerList.moveItem(3, 0);
		assertSame(top, editor.photoViews.get(0));
		assertSame(top, editor.panelLayout.getChildAt(0));
		assertSame(top, editor.currentPhoto);

		editor.layerAdapter.getView(0, null, editor.layerList).findViewById(R.id.btnEdit).performClick();
		TestSupport.clickPopupItem("Rotate");
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The menu stays open after Rotate and after Flip vertical, but Delete closes it.
		assertTrue(menu.isShowing());
		// Rotate turns the 60x30 layer into 30x60, which confirms the layer at index 3 was the
		// last bitmap added.
		assertEquals(30, bitmapOf(top).getWidth());
		assertEquals(60, bitmapOf(top).getHeight());
		Bitmap before = bitmapOf(top);
		TestSupport.clickPopupItem("Flip vertical");
		// Flipping makes a new bitmap of the same size instead of changing the old one in place.
		assertNotSame(before, bitmapOf(top));
		assertEquals(30, bitmapOf(top).getWidth());
		TestSupport.clickPopupItem("Delete");
		assertFalse(menu.isShowing());
		assertFalse(editor.photoViews.contains(top));
		// Deleting removes the layer from photoViews and from the panel.
		assertEquals(-1, editor.panelLayout.indexOfChild(top));

		View first = editor.photoViews.get(0);
		// Moving from 0 to 2 puts the layer at 2 in both orders.
		editor.layerList.moveItem(0, 2);
		assertSame(first, editor.photoViews.get(2));
		assertSame(first, editor.panelLayout.getChildAt(2));

		// The button toggles the layer list between gone and visible.
		editor.findViewById(R.id.btnhidelayer).performClick();
		assertEquals(View.GONE, editor.layerList.getVisibility());
		editor.findViewById(R.id.btnhidelayer).performClick();
		assertEquals(View.VISIBLE, editor.layerList.getVisibility());
	}

	@Test
	public void layersAddedWhileTheLayerListScrollsAreListedAndADeletedBasePhotoIsDrawnAgain() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		editor.addBitmapPhoto(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		// A drag between adds checks that layers added around list scrolling still end up listed.
		scrollLayers();
		editor.addUrlPhoto(Uri.fromFile(TestSupport.writePhoto("url.png", 50, 50)).toString());
		scrollLayers();

		// After the base photo is deleted, setting a new base bitmap has to put a base view back
		// into photoViews and onto the panel.
		deleteLayer(editor.basePhoto);
		editor.setBasePhotoBitmap(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
		scrollLayers();
		assertTrue(editor.photoViews.contains(editor.basePhoto));
		assertSame(editor.panelLayout, editor.basePhoto.getParent());
	}

	@Test
	public void aDeletedObjectLayerIsMadeAfreshAndAnUnreadablePickAddsNoEmptyOne() throws Exception {
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		View object = editor.scaleImage;
		// Deleting takes the object layer off the panel. The later addObjectPhoto is expected to
		// build a new view rather than reuse this one.
		deleteLayer(object);

		editor.useSecondLoader = true;
		int layers = editor.photoViews.size();
		editor.findViewById(R.id.btnPickFile).performClick();
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nowhere/deleted.png"))));
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Once the processing dialog has closed, the failed read has finished.
				return !editor.processingDialog.isShowing();
			}
		});
		// The unreadable pick adds no layer.
		assertEquals(layers, editor.photoViews.size());

		editor.addObjectPhoto(Uri.fromFile(TestSupport.writePhoto("object.png", 50, 50)).toString());
		assertNotSame(object, editor.scaleImage);
		assertSame(editor.panelLayout, editor.scaleImage.getParent());
		assertTrue(editor.photoViews.contains(editor.scaleImage));
	}

	private SurfaceView enterCameraMode() throws Exception {
		// Two cameras, ids 0 and 1, each facing the direction equal to its id: back, then front.
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
		// Grants the camera permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		// Advances the clock past a second, after which the camera toggle is expected to be
		// visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(View.VISIBLE, editor.cameraToggle.getVisibility());

		editor.cameraToggle.performClick();
		SurfaceView preview = (SurfaceView) editor.findViewById(R.id.cameraview);
		assertEquals(View.VISIBLE, preview.getVisibility());
		assertEquals(View.GONE, editor.basePhoto.getVisibility());
		SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Reports a 320x480 surface to each callback on the preview's holder, as happens once the
		// surface exists.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceChanged(holder, 0, 320, 480);
		return preview;
	}

	@Test
	public void cameraModePreviewsSwitchesFacingAndItsShotBecomesTheSavedBasePhoto() throws Exception {
		SurfaceView preview = enterCameraMode();
		editor.findViewById(R.id.btnCamSwitch).performClick();
		// Switching opens the front camera, id 1.
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480,
				java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		// Calls the picture callback directly with a 640x480 JPEG.
		editor.onPictureTaken(jpeg.toByteArray(), null);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The shot is saved as saveDir plus currentFileName, so waiting for that file
				// waits for the save to finish.
				return new File(editor.saveDir + editor.currentFileName).exists();
			}
		});
		assertEquals(View.GONE, preview.getVisibility());
		assertEquals(View.VISIBLE, editor.basePhoto.getVisibility());
		// After the shot the preview is hidden, the base photo is shown again and saved is set.
		assertTrue(editor.saved);
	}

	/**
	 * A device whose front camera fails to open.
	 */
	@Implements(Camera.class)
	public static class FrontCameraFails extends ShadowCamera {
		@Implementation
		protected static Camera open(int cameraId) {
			// Only the front camera, id 1, fails. Any other id opens as usual.
			if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
				throw new RuntimeException("Fail to connect to camera service");
			return ShadowCamera.open(cameraId);
		}
	}

	@Test
	@Config(shadows = FrontCameraFails.class)
	public void aFrontCameraThatFailsToOpenStillLeavesCameraMode() throws Exception {
		enterCameraMode();
		// Switching reaches the failing front camera. Toggling camera mode off afterwards still
		// has to show the base photo again.
		editor.findViewById(R.id.btnCamSwitch).performClick();
		editor.cameraToggle.performClick();
		assertEquals(View.VISIBLE, editor.basePhoto.getVisibility());
	}
}
