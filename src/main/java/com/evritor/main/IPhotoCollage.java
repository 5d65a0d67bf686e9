/*
 * Runs a photo-collage editor screen whose layer views are kept in drawing order in photoViews and
 * mirrored by a drag-sortable layer list. Photos come from a live camera preview, a camera app or
 * picker, URLs and dialogs. Picked or captured files pass through the shared tempPhotoUri into
 * background loader tasks, which decide in onPostExecute whether the bitmap becomes the base
 * photo, a new layer or the object image. Touches feed scale, rotate and move detectors that
 * update the current layer's stored transform, and onTouch turns that into its image matrix.
 * Saving captures the main panel, or first takes a picture while the live camera is active.
 */
package com.evritor.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.evritor.adapters.AdapterFuns;
import com.evritor.adapters.AdapterObj;
import com.evritor.ads.MobicoreControl;
import com.evritor.appstore.ObjAppMenu;
import com.evritor.bean.ObjHLFuns;
import com.evritor.bean.ObjPhoto;
import com.evritor.bean.ObjSMS;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.dialog.Dialog_Message;
import com.evritor.dialog.Dialog_Painting;
import com.evritor.dialog.Dialog_PicImgBorder;
import com.evritor.dialog.Dialog_Processing;
import com.evritor.dialog.Dialog_SaveShare;
import com.evritor.funtion.FileControl;
import com.evritor.funtion.PhotoCollageFuns;
import com.evritor.funtion.SharePref;
import com.evritor.funtion.ViewFliperEffects;
import com.evritor.quickaction.ActionItem;
import com.evritor.quickaction.QuickAction;
import com.evritor.touchs.MoveGestureControl;
import com.evritor.touchs.RotateGestureControl;
import com.evritor.view.NumberProgressBar;
import com.evritor.view.PhotoView;
import com.evritor.view.ScaleImageView;
import com.mobeta.android.dslv.DragSortListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class IPhotoCollage extends Activity implements Camera.PictureCallback,
		Camera.ShutterCallback, View.OnClickListener, View.OnTouchListener {

	public NumberProgressBar progressBar;
	public ScaleImageView scaleImage;
	public FrameLayout mainPanel;
	public FrameLayout panelLayout;
	public ViewFlipper bottomFlipper;
	public HListView functionList, objectList;
	/**
	 * Layer views in drawing order, with index 0 at the bottom. After a drag-and-drop the panel is
	 * rebuilt in this order, and the layer list adapter reads its rows straight from it.
	 */
	public List<View> photoViews = new ArrayList<View>();
	private ToggleButton hideLayerButton;
	public AdapterObj objectAdapter;
	private Button saveButton;
	Dialog_SaveShare saveShareDialog;
	/**
	 * Set false by any change to the collage and true only after a successful save. onBackClick
	 * asks to save while it is false.
	 */
	public boolean saved = true;
	/**
	 * File name used under saveDir. A fresh name from newFileName replaces it when the user
	 * chooses to save to a new photo.
	 */
	public String currentFileName = "";
	public SharePref sharePref = new SharePref(this);
	public DragSortListView layerList;
	public LayerAdapter layerAdapter;
	private boolean showCameraOnStart = false;
	public ToggleButton cameraToggle;
	private SurfaceView cameraView;
	public ImageView overlayPanel;

	/**
	 * When set, photos picked from a file or the camera go into the scale
	 * image instead of the base photo.
	 */
	boolean useSecondLoader = false;

	// FILE PATH
	public String saveDir, tempPath, cachePath, extraPath;

	// Camera
	private Camera camera = null;
	/**
	 * Set only when a camera opened during onCreate, and the refocus handler is created with it.
	 * startPreview does nothing without it.
	 */
	private boolean cameraAvailable = false;
	/**
	 * Tracks whether the preview surface has a size. openCamera attaches the surface only when
	 * this is set.
	 */
	private boolean surfaceReady = false;
	/**
	 * True between a successful startPreview and stopPreview. It also gates the refocus loop.
	 */
	private boolean previewing = false;
	/**
	 * True while a configured camera is open. While it is set, saveCollage takes a picture instead
	 * of capturing the panel.
	 */
	private boolean cameraActive = false;
	private ToggleButton camSwitchButton;

	/**
	 * Hand-off between choosing a photo and the loader tasks. It is set before the camera intent
	 * starts, from a picker result, or by onPictureTaken, and it is read in doInBackground.
	 */
	public Uri tempPhotoUri;

	private Handler handler;

	// METHOD
	public void initViews() {
	}

	/**
	 * Runs in onCreate after the main views are looked up and before the function list gets its
	 * adapter, so it can fill functions first.
	 */
	public void initData() {
	}

	/**
	 * Runs last in onCreate, after camera, layer list and gesture setup.
	 */
	public void initExtras() {
	}

	/**
	 * Runs at the end of every ImageFileAsync result.
	 */
	public static void resetState() {
	}

	/**
	 * Photo drawn beneath the other layers. It is created once in onCreate and re-added by
	 * setBasePhotoBitmap if it was removed.
	 */
	public PhotoView basePhoto;
	public Dialog_Processing processingDialog;
	Dialog_Painting paintingDialog;

	public List<ObjHLFuns> functions = new ArrayList<ObjHLFuns>();

	public DisplayImageOptions photoOptions;
	public DisplayImageOptions loadingOptions;

	/**
	 * Layer that gestures act on. The gesture listeners change its stored scale, rotation and
	 * position.
	 */
	public PhotoView currentPhoto;
	public ScaleGestureDetector scaleDetector;
	public RotateGestureControl rotateControl;
	public MoveGestureControl moveControl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photocollage);
		initViews();

		// A caller can open the screen straight into camera mode with the ShowCameraOnStart extra.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			showCameraOnStart = extras.getBoolean("ShowCameraOnStart");
		}

		// photoOptions shows nothing while loading and is used for the object image.
		// loadingOptions shows a loading placeholder and is used for URL layers and the overlay.
		photoOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.showImageOnLoading(R.drawable.none).showImageForEmptyUri(R.drawable.bgimgloaderor)
				.showImageOnFail(R.drawable.bgimgloaderor).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		loadingOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.showImageOnLoading(R.drawable.bgimgloading2)
				.showImageForEmptyUri(R.drawable.bgimgloaderor)
				.showImageOnFail(R.drawable.bgimgloaderor).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		saveButton = findViewById(R.id.btnSave);
		progressBar = findViewById(R.id.prbLoader);
		mainPanel = findViewById(R.id.mainpanelc);
		panelLayout = findViewById(R.id.panelc);
		camSwitchButton = findViewById(R.id.btnCamSwitch);
		cameraToggle = findViewById(R.id.tbCamera);
		bottomFlipper = findViewById(R.id.vflBottom);
		flipperEffects = new ViewFliperEffects(this, bottomFlipper);
		functionList = findViewById(R.id.listFuntion);
		objectList = findViewById(R.id.listObject);
		overlayPanel = findViewById(R.id.overlaypanel);
		initData();

		functionList.setAdapter(new AdapterFuns(this, functions));
		// Dispatches on the function's mode. Mode 9 does nothing, 3 and 4 open app listings, 5
		// shows the photo source menu and 6 only runs the function's ready callback. The other
		// modes switch the bottom flipper to the object list for this function.
		functionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void a(View v, int position) {
				ObjHLFuns funs = functions.get(position);
				if (funs.getMode() == 9) {
					
				} else if (funs.getMode() == 3) {
					com.evritor.appstore.AppCommon.openMoreApps(IPhotoCollage.this);
				} else if (funs.getMode() == 4) {
					Intent intent = new Intent(IPhotoCollage.this,
							AppStoActivity.class);
					startActivity(intent);
				} else if (funs.getMode() == 5) {
					showQaPickImage(v);
				} else if (funs.getMode() == 6) {
					funs.getReadyListener().onReady();
				} else if (funs.getMode() == 8) {
					funs.getReadyListener().onReady();
					// Mode 8 runs the ready callback before switching the list and the default
					// branch runs it after. Only the default branch allows a missing callback.
					flipperEffects.flipTo(1);

					// The object adapter is created on first use and afterwards only pointed at
					// the chosen function.
					if (objectAdapter == null) {
						objectAdapter = new AdapterObj(IPhotoCollage.this);
						objectList.setAdapter(objectAdapter);
					}
					objectAdapter.setCurrentItem(funs);
					objectList.b(0);
				} else {
					flipperEffects.flipTo(1);
					if (objectAdapter == null) {
						objectAdapter = new AdapterObj(IPhotoCollage.this);
						objectList.setAdapter(objectAdapter);
					}
					objectAdapter.setCurrentItem(funs);
					objectList.b(0);

					if (funs.getReadyListener() != null) {
						funs.getReadyListener().onReady();
					}
				}
			}
		});

		// The item type decides what a tap does. Type 0 loads the object image, 10 opens a menu
		// link or adds the item image as a layer, and 1 adds a path as a layer. Types 7 and 8 pass
		// the position to the function's listener, and 2 opens a message dialog whose bitmap
		// becomes a layer.
		objectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void a(View v, int position) {

				if (objectAdapter.getItemType() == 0) {
					ObjPhoto photo = objectAdapter.getPhoto(position);
					selectedPhoto = photo;

					addObjectPhoto(photo.getImageUrl());
				} else if (objectAdapter.getItemType() == 10) {
					ObjPhoto photo = objectAdapter.getPhoto(position);
					String link = photo.getLink();
					if (link.contains(com.evritor.appstore.AppConfig.MENU_TAG_PRIMARY)
							|| link.contains(com.evritor.appstore.AppConfig.MENU_TAG_SECONDARY)) {

						// Without a loaded app controller, the raw link opens and the app list
						// loads on a background thread for later taps. With a controller, the
						// matching primary or secondary menu link is used, falling back to the raw
						// link.
						if (com.evritor.appstore.AppCommon.appControler == null) {
							com.evritor.appstore.AppCommon
									.openLink(IPhotoCollage.this, link);
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									synchronized (this) {
										com.evritor.appstore.AppCommon appCommon = new com.evritor.appstore.AppCommon();
										appCommon.loadApps(IPhotoCollage.this);
									}

								}
							});
							thread.start();
						} else {

							ObjAppMenu objAppMenu = null;
							if (link.contains(com.evritor.appstore.AppConfig.MENU_TAG_PRIMARY))
								objAppMenu = com.evritor.appstore.AppCommon.appControler
										.getPrimaryMenu();
							else if (link
									.contains(com.evritor.appstore.AppConfig.MENU_TAG_SECONDARY))
								objAppMenu = com.evritor.appstore.AppCommon.appControler
										.getSecondaryMenu();

							if (objAppMenu != null)
								com.evritor.appstore.AppCommon.openLink(
										IPhotoCollage.this,
										objAppMenu.getLink());
							else
								com.evritor.appstore.AppCommon.openLink(
										IPhotoCollage.this, link);
						}
					} else {
						addUrlPhoto(photo.getImageUrl());
					}

				} else if (objectAdapter.getItemType() == 1) {
					String path = objectAdapter.getPath(position);

					addUrlPhoto(path);
				} else if (objectAdapter.getItemType() == 7) {
					objectAdapter.getCurrentItem().getReadyListener()
							.onProgress(position);
				} else if (objectAdapter.getItemType() == 8) {
					objectAdapter.getCurrentItem().getReadyListener()
							.onProgress(position);
				} else if (objectAdapter.getItemType() == 2) {
					ObjSMS sms = objectAdapter.getSms(position);
					new Dialog_Message(IPhotoCollage.this,
							new Dialog_Message.ReadyListener() {

								@Override
								public final void onBitmapReady(Bitmap bitmap) {
									addBitmapPhoto(bitmap);
								}
							}, sms, objectAdapter.getSmsList()).show();
				}
			}
		});

		// The base photo is the first view added to the panel, and its matrix starts at its own
		// photo scale.
		if (basePhoto == null) {
			basePhoto = new PhotoView(this);
			basePhoto.setScaleType(ImageView.ScaleType.MATRIX);
			basePhoto.setOnTouchListener(this);
			basePhoto.getPhotoMatrix().postScale(basePhoto.getPhotoScale(),
					basePhoto.getPhotoScale());
			basePhoto.setImageMatrix(basePhoto.getPhotoMatrix());
			panelLayout.addView(basePhoto);
		}

		saveButton.setOnClickListener(this);
		currentFileName = PhotoCollageFuns.newFileName();

		hideLayerButton = findViewById(R.id.btnhidelayer);
		updateHideButton();
		// Checked hides the layer list. The button itself is visible only while photoViews holds
		// at least one layer (see updateHideButton).
		hideLayerButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							layerList.setVisibility(View.GONE);
						} else {
							layerList.setVisibility(View.VISIBLE);
						}
					}
				});

		cameraView = findViewById(R.id.cameraview);
		// surfaceCallback starts the preview once the surface has a size.
		cameraView.getHolder().addCallback(surfaceCallback);

		// With camera permission the camera opens right away, which decides cameraAvailable.
		// Without permission every camera control stays hidden, and startPreview never runs
		// because cameraAvailable stays false.
		if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
			if (camera != null) {
				cameraAvailable = true;

				handler = new Handler();
			}

			// When not starting in camera mode, the camera opened above is stopped and released
			// after one second. Only then does the camera toggle appear, and not at all when
			// photos go to the scale image.
			if (!showCameraOnStart) {
				cameraView.setVisibility(View.GONE);
				cameraToggle.setVisibility(View.GONE);
				cameraToggle.setEnabled(false);

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						stopPreview();
						releaseCamera();
						if (!useSecondLoader)
							if (cameraToggle != null) {
								cameraToggle.setVisibility(View.VISIBLE);
								cameraToggle.setEnabled(true);
							}

					}
				}, 1000);

			} else {
				cameraToggle.setVisibility(View.VISIBLE);
				cameraToggle.setChecked(true);
				cameraToggle.setEnabled(true);

				camSwitchButton.setVisibility(View.VISIBLE);
				camSwitchButton.setEnabled(true);
			}

		} else {
			cameraView.setVisibility(View.GONE);
			cameraToggle.setVisibility(View.GONE);
			cameraToggle.setEnabled(false);
		}

		layerList = this.findViewById(R.id.lv);
		layerAdapter = new LayerAdapter(getBaseContext());
		layerList.setAdapter(layerAdapter);

		// Moves the dragged layer by shifting the views between the two indexes one step. For
		// example, from 4 to 1 on [a,b,c,d,e] gives [a,e,b,c,d], and from 1 to 3 on the same list
		// gives [a,c,d,b,e].
		layerList
				.setDropListener(new DragSortListView.DropListener() {
					@Override
					public final void drop(int from, int to) {
						if (from > to) {
							View temp = photoViews.get(from);
							for (int i = from; i > to; i--) {
								photoViews.set(i, photoViews.get(i - 1));
							}
							photoViews.set(to, temp);

							// A moved PhotoView becomes the only layer that reacts to touch, and
							// it becomes the gesture target.
							if (temp instanceof PhotoView) {
								for (View layer : photoViews) {
									layer.setClickable(false);
									layer.setOnTouchListener(null);
								}
								try {
									currentPhoto = (PhotoView) temp;
									temp.setClickable(true);
									temp.setOnTouchListener(IPhotoCollage.this);
									selectedLayer = -1;
								} catch (ClassCastException e) {
									currentPhoto = null;
								}
							}

							layerAdapter.notifyDataSetChanged();

						} else if (from < to) {

							View temp = photoViews.get(from);

							for (int i = from; i < to; i++) {
								photoViews.set(i, photoViews.get(i + 1));
							}
							photoViews.set(to, temp);

							if (temp instanceof PhotoView) {
								for (View layer : photoViews) {
									layer.setClickable(false);
									layer.setOnTouchListener(null);
								}
								try {
									currentPhoto = (PhotoView) temp;
									temp.setClickable(true);
									temp.setOnTouchListener(IPhotoCollage.this);
									selectedLayer = -1;
								} catch (ClassCastException e) {
									currentPhoto = null;
								}
							}
							layerAdapter.notifyDataSetChanged();

						}
						// Re-adding every view in list order makes the panel's z-order match the
						// new list. This also runs when from equals to.
						panelLayout.removeAllViews();
						for (View photoView : photoViews) {
							panelLayout.addView(photoView);
						}
						if (selectedLayer != -1) {
							selectedLayer = -1;
						}

					}
				});

		// onTouch passes every touch to all three detectors, and their listeners edit
		// currentPhoto.
		scaleDetector = new ScaleGestureDetector(getApplicationContext(),
				new ScaleListener());
		rotateControl = new RotateGestureControl(getApplicationContext(),
				new RotateListener());
		moveControl = new MoveGestureControl(getApplicationContext(),
				new MoveListener());
		initExtras();

		MobicoreControl.initMobileCore(this);
	}

	/**
	 * Shows the hide-layers button only while there is at least one layer. Visibility is set only
	 * when it differs from the current state.
	 */
	public final void updateHideButton() {
		if (photoViews != null && hideLayerButton != null) {
			if (photoViews.size() == 0) {
				if (hideLayerButton.getVisibility() != View.GONE)
					hideLayerButton.setVisibility(View.GONE);
			} else {
				if (hideLayerButton.getVisibility() != View.VISIBLE)
					hideLayerButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPause() {
		// Releasing the camera here frees it while the screen is paused. onResume reopens it
		// through startPreview.
		releaseCamera();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		MobicoreControl.resetAndShowStickee(this);

		// startPreview reopens the camera only if one was available at creation and the surface is
		// ready.
		startPreview();
	}

	/**
	 * Opens and configures the back camera if none is open. Returns true when a camera was already
	 * open or was opened and configured. Returns false when opening or configuring threw, and in
	 * that case camera is null again.
	 */
	private boolean openCamera() {
		boolean success = true;
		if (camera == null) {
			try {
				camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
			} catch (Exception e) {
				success = false;
				camera = null;
			}

			if (camera != null) {
				Camera.Parameters params = camera.getParameters();

				// Each parameter change is tried on its own, so a missing mode list or a rejected
				// value only drops that one setting.
				try {
					if (params.getSupportedFocusModes().contains(
							Camera.Parameters.FOCUS_MODE_AUTO))
						params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				} catch (Exception e) {
				}

				try {
					if (params.getSupportedFlashModes().contains(
							Camera.Parameters.FLASH_MODE_OFF))
						params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				} catch (Exception e) {
				}

				try {
					if (params.getSupportedPreviewFormats().contains(
							ImageFormat.NV21)) {
						params.setPreviewFormat(ImageFormat.NV21);
					}
				} catch (Exception e) {
				}

				try {
					// Picks the supported preview size whose pixel count is closest to 640x480
					// (307200). bestPixels starts at 0, so a size must lie within 307200 pixels of
					// the target to be picked. 640x480 wins outright, 176x144 (25344, off by
					// 281856) can be picked, and 1280x720 (921600, off by 614400) never is. If no
					// size qualifies, the default size stays.
					int PreviewSizeTarget = 640 * 480;

					Iterator<Camera.Size> sizes = params
							.getSupportedPreviewSizes().iterator();
					Camera.Size currentSize;
					int currentPixels, bestPixels = 0;
					Camera.Size bestSize = null;

					while (sizes.hasNext()) {
						currentSize = sizes.next();
						currentPixels = currentSize.width
								* currentSize.height;
						if (Math.abs(currentPixels - PreviewSizeTarget) < Math
								.abs(bestPixels - PreviewSizeTarget)) {
							bestPixels = currentPixels;
							bestSize = currentSize;
						}
					}

					if (bestPixels != 0) {
						params.setPreviewSize(bestSize.width,
								bestSize.height);
					}

					camera.setParameters(params);

					// Rotates the preview 90 degrees for portrait display.
					camera.setDisplayOrientation(90);

					// Before the surface has a size it is not attached here; surfaceCreated
					// attaches it later instead.
					if (surfaceReady)
						camera
								.setPreviewDisplay(cameraView
										.getHolder());

					cameraActive = true;
				} catch (Exception e) {
					camera.release();
					camera = null;
					cameraActive = false;
					success = false;

				}
			}

		}

		return success;
	}

	/**
	 * Stops the preview and releases the camera only when one is open, but clears cameraActive in
	 * every case.
	 */
	public final void releaseCamera() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
		cameraActive = false;
	}

	/**
	 * Each finished autofocus schedules this runnable one second later, so focusing repeats while
	 * previewing. stopPreview clears previewing, which ends the loop.
	 */
	private Runnable refocusRunnable = new Runnable() {
		public void run() {
			if (previewing)
				try {
					camera.autoFocus(autoFocusCallback);
				} catch (Exception e) {
				}
		}
	};

	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

		public void onAutoFocus(boolean success, Camera camera) {
			handler.postDelayed(refocusRunnable, 1000);
		}
	};

	public final void startPreview() {
		// openCamera opens the back camera, so the facing is reset to match. saveImageFile reads
		// it to decide whether to rotate and mirror.
		cameraFacing = CameraInfo.CAMERA_FACING_BACK;

		// Uses & so all three flags are evaluated. The preview starts once, and only with a camera
		// available from onCreate and a ready surface.
		if (!previewing & cameraAvailable & surfaceReady)
			if (openCamera()) {
				try {
					camera.setPreviewCallback(previewCallback);
					camera.startPreview();
					camera.autoFocus(autoFocusCallback);
					previewing = true;
					cameraActive = true;
				} catch (Exception e) {
					Toast.makeText(getBaseContext(), "Cannot open camera",
							Toast.LENGTH_LONG).show();
				}

			}
	}

	// Stop the camera preview
	public final void stopPreview() {
		// Guarded by previewing, so the camera is only stopped when a preview was actually
		// started.
		if (previewing) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			previewing = false;
		}

		cameraActive = false;
	}

	// Nothing to do with preview frames
	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
		}

	};

	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		// If the camera opened before the surface existed, the surface is attached here.
		public void surfaceCreated(SurfaceHolder holder) {
			if (camera != null) {

				try {
					camera.setPreviewDisplay(holder);
				} catch (IOException exception) {
				}
			}
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

			// The surface counts as ready only once it has a size, and this is where the preview
			// normally first starts.
			surfaceReady = true;
			startPreview();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceReady = false;
		}
	};

	@Override
	public void onShutter() {
	}

	/**
	 * Receives a snapshot from the live preview and saves it as temp.jpg scaled to the screen
	 * width. It is then loaded as the base photo and the collage is saved (ImageFileAsync mode 2),
	 * or it goes into the scale image when useSecondLoader is set.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		tempPhotoUri = saveImageFile(Config.tempDir, "temp.jpg",
				data);

		if (!useSecondLoader)
			new ImageFileAsync(2).execute(0);
		else
			new ImageFileAsync2().execute(0);

	}

	/**
	 * Decodes the JPEG, scales it to the screen width keeping the aspect ratio, and writes it at
	 * JPEG quality 100 to path plus filename, so path must end with a separator. For example, a
	 * 3000x4000 shot on a 1080-pixel-wide screen becomes 1080x1440. Returns the file Uri after a
	 * media scan, or null after a toast: NotSDCard for IOException, OutOfMemoryError for running
	 * out of memory, savefail for anything else.
	 */
	private Uri saveImageFile(String path, String filename, byte[] jpegData) {
		int errorId = -1;
		boolean success = false;
		try {
			File sdImageMainDirectory = new File(path);
			sdImageMainDirectory.mkdirs();
			File newFile = new File(sdImageMainDirectory, filename);

			// write data to file
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;

			Bitmap original = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
			Bitmap resized = Bitmap.createScaledBitmap(original,
					width,
					(int) (original.getHeight() * ((float) (width) / original
							.getWidth())), true);

			// Front-camera shots are rotated and then flipped with mode 1.
			if (camera != null) {
				if (cameraFacing == CameraInfo.CAMERA_FACING_FRONT)
					resized = PhotoCollageFuns.flip(
							PhotoCollageFuns.rotateCameraPhoto(resized),
							1);
			}

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			resized.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			byte[] resizedImage = outStream.toByteArray();
			newFile.createNewFile();
			FileOutputStream fileStream = new FileOutputStream(newFile);
			try {
				fileStream.write(resizedImage);
			} finally {
				fileStream.close();
			}

			errorId = -1;
			success = true;

		} catch (IOException e) {
			errorId = R.string.NotSDCard;

			success = false;
		} catch (OutOfMemoryError e) {
			errorId = R.string.OutOfMemoryError;

			success = false;
		} catch (Exception e) {
			errorId = -1;
			success = false;
		}

		Uri uri = null;
		if (success) {
			FileControl.scanFile(this, path + filename);
			uri = Uri.fromFile(new File(path + filename));
		} else {
			if (errorId == -1)
				errorId = R.string.savefail;

			Toast.makeText(getBaseContext(), errorId, Toast.LENGTH_LONG).show();
		}

		return uri;
	}

	/**
	 * Side of the camera that onCamSwitch opened. startPreview resets it to back.
	 */
	int cameraFacing = CameraInfo.CAMERA_FACING_BACK;

	/**
	 * Entering camera mode marks the collage unsaved and hides the base photo. It also hides the
	 * scale image, if there is one, when useSecondLoader is set.
	 */
	public void inTbCameraClick(View v) {
		boolean checked = ((ToggleButton) v).isChecked();

		if (checked) {
			saved = false;

			if (cameraToggle != null)
				cameraToggle.setChecked(true);

			if (cameraView != null)
				cameraView.setVisibility(View.VISIBLE);

			if (basePhoto.getVisibility() != View.GONE)
				basePhoto.setVisibility(View.GONE);

			if (camSwitchButton.getVisibility() != View.VISIBLE)
				camSwitchButton.setVisibility(View.VISIBLE);

			if (useSecondLoader && scaleImage != null)
				if (scaleImage.getVisibility() != View.GONE)
					scaleImage.setVisibility(View.GONE);

			startPreview();

		} else {
			showImageMode();
		}
	}

	/**
	 * Checked means the front camera. The camera is reopened on the chosen side only if one is
	 * open. The new instance gets only the orientation and preview surface, not openCamera's
	 * parameter choices, and errors are only printed.
	 */
	public void onCamSwitch(View v) {
		boolean checked = ((ToggleButton) v).isChecked();

		if (checked) {
			cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
		} else {
			cameraFacing = CameraInfo.CAMERA_FACING_BACK;
		}

		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
				previewing = false;
				camera = Camera.open(cameraFacing);
				camera.setDisplayOrientation(90);
				camera
						.setPreviewDisplay(cameraView.getHolder());

				camera.startPreview();
				previewing = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves camera mode: unchecks both camera toggles and shows the base photo, plus the scale
	 * image when useSecondLoader is set. It then stops and releases the camera, so cameraActive is
	 * false afterwards.
	 */
	public final void showImageMode() {

		if (cameraToggle != null)
			cameraToggle.setChecked(false);

		if (cameraView != null)
			cameraView.setVisibility(View.GONE);

		if (basePhoto.getVisibility() != View.VISIBLE)
			basePhoto.setVisibility(View.VISIBLE);

		if (camSwitchButton != null)
			camSwitchButton.setChecked(false);

		if (camSwitchButton.getVisibility() != View.GONE)
			camSwitchButton.setVisibility(View.GONE);

		if (useSecondLoader && scaleImage != null)
			if (scaleImage.getVisibility() != View.VISIBLE)
				scaleImage.setVisibility(View.VISIBLE);

		stopPreview();
		releaseCamera();
	}

	public int modeNone = 0, modeCamera = 1, modeFile = 2;
	public int mode = modeCamera;

	/**
	 * Releases the camera first, then asks any image picker. The result comes back as request
	 * 2001.
	 */
	public void pickFromFileClick(View v) {
		showImageMode();
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(Intent.createChooser(intent, "Pick photo using"),
				2001);

	}

	@Override
	protected void onDestroy() {

		releaseCamera();

		// Pending loader tasks on image layers are cancelled so they stop writing into the views
		// of a destroyed screen.
		if (photoViews != null && photoViews.size() > 0)
			for (View view : photoViews) {
				if (view instanceof ImageView)
					ImageLoader.getInstance().cancelDisplayTask((ImageView) view);
			}

		photoViews.clear();
		selectedPhoto = null;
		currentPhoto = null;

		ImageLoader.getInstance().clearMemoryCache();
		System.gc();

		super.onDestroy();
	}

	public final void setSaved(boolean value) {
		saved = value;
	}

	public ObjPhoto selectedPhoto;

	/**
	 * Adds the bitmap as a new top layer that becomes the gesture target, with a matrix that
	 * starts from the view's own scale and position. It is sized to the object image when one
	 * exists, so every layer shares that frame. A null bitmap only shows a toast.
	 */
	public final void addBitmapPhoto(Bitmap bitmap) {
		if (bitmap == null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();
		} else {
			try {
				PhotoView photoView = new PhotoView(getBaseContext());
				photoView.setImageBitmap(bitmap);

				photoView.setScaleType(ImageView.ScaleType.MATRIX);
				photoView.setOnTouchListener(this);
				photoView.getPhotoMatrix().postScale(
						photoView.getPhotoScale(),
						photoView.getPhotoScale());
				photoView.getPhotoMatrix().postTranslate(
						photoView.getPositionX(),
						photoView.getPositionY());
				photoView.setImageMatrix(photoView.getPhotoMatrix());

				if (scaleImage != null)
					photoView
							.setLayoutParams(new FrameLayout.LayoutParams(
									scaleImage.getWidth(), scaleImage
											.getHeight()));
				else
					photoView
							.setLayoutParams(new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.MATCH_PARENT,
									FrameLayout.LayoutParams.MATCH_PARENT));

				currentPhoto = photoView;
				photoViews.add(photoView);
				layerAdapter.notifyDataSetChanged();

				panelLayout.addView(photoView);

				setSaved(false);
				updateHideButton();
			} catch (NullPointerException e) {
				Toast.makeText(getBaseContext(), "NullPointerException",
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Puts the bitmap into the base photo and resets its transform to position 0,0, scale 1 and
	 * rotation 0 with a null, identity image matrix. The base photo then becomes the gesture
	 * target.
	 */
	public final void setBasePhotoBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();
		} else {
			try {

				if (basePhoto.getVisibility() != View.VISIBLE)
					basePhoto.setVisibility(View.VISIBLE);

				basePhoto.setImageBitmap(bitmap);

				basePhoto.setImageMatrix(basePhoto.getPhotoMatrix());

				basePhoto.setPositionX(0);
				basePhoto.setPositionY(0);
				basePhoto.setPhotoScale(1);
				basePhoto.setPhotoRotation(0);

				basePhoto.setImageMatrix(null);

				currentPhoto = basePhoto;

				// Appended to photoViews only if missing, so replacing the base image never
				// duplicates the layer.
				if (!photoViews.contains(basePhoto))
					photoViews.add(basePhoto);
				// A deleted or reordered-away base photo goes back under the other layers.
				if (basePhoto.getParent() == null)
					panelLayout.addView(basePhoto, 0);
				layerAdapter.notifyDataSetChanged();

				setSaved(false);
				updateHideButton();
			} catch (NullPointerException e) {
				Toast.makeText(getBaseContext(), "NullPointerException",
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Adds the layer at once and lets the image loader fill it from url behind a loading
	 * placeholder. When loading completes, the layer list refreshes so the thumbnail shows the
	 * real image. If setup throws, the half-added view is removed again.
	 */
	public final void addUrlPhoto(String url) {

		final PhotoView photoView = new PhotoView(getBaseContext());
		try {
			photoView.setScaleType(ImageView.ScaleType.MATRIX);
			photoView.setOnTouchListener(this);
			photoView.getPhotoMatrix().postScale(
					photoView.getPhotoScale(),
					photoView.getPhotoScale());
			photoView.getPhotoMatrix().postTranslate(
					photoView.getPositionX(),
					photoView.getPositionY());
			photoView.setImageMatrix(photoView.getPhotoMatrix());

			ImageLoader.getInstance().displayImage(url, photoView, loadingOptions,
					new SimpleImageLoadingListener() {
						@Override
						public final void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						}

						@Override
						public final void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

							if (layerAdapter != null)
								layerAdapter.notifyDataSetChanged();

							view.startAnimation(AnimationUtils.loadAnimation(
									getBaseContext(), R.anim.scale_in2));

						}

					}, null);

			if (scaleImage != null)
				photoView
						.setLayoutParams(new FrameLayout.LayoutParams(
								scaleImage.getWidth(), scaleImage.getHeight()));
			else
				photoView
						.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));

			currentPhoto = photoView;

			setSaved(false);
			photoViews.add(photoView);
			layerAdapter.notifyDataSetChanged();
			panelLayout.addView(photoView);
			updateHideButton();
		} catch (OutOfMemoryError e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();

			photoViews.remove(photoView);
			panelLayout.removeView(photoView);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail,
					Toast.LENGTH_LONG).show();

			photoViews.remove(photoView);
			panelLayout.removeView(photoView);
		}
	}

	/**
	 * Like ImageFileAsync, but puts the loaded photo into the scale image, creating it centered
	 * and full size on first use. A null bitmap leaves the current image in place and creates none.
	 */
	class ImageFileAsync2 extends AsyncTask<Integer, Object, Object> {

		public ImageFileAsync2() {
		}

		@Override
		protected void onPreExecute() {
			showProcessing();
		}

		@Override
		protected Object doInBackground(Integer... params) {
			// Runs off the main thread, and tempPhotoUri must be set before execute.
			return PhotoCollageFuns.loadBitmap(IPhotoCollage.this,
					tempPhotoUri, true);
		}

		@Override
		protected void onProgressUpdate(Object... values) {
		}

		@Override
		protected void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;

			if (scaleImage == null && bitmap != null) {
				scaleImage = new ScaleImageView(
						getBaseContext());
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				layoutParams.gravity = Gravity.CENTER;
				scaleImage.setLayoutParams(layoutParams);
				panelLayout.addView(scaleImage);
				photoViews.add(scaleImage);

				layerAdapter.notifyDataSetChanged();
			}

			if (bitmap != null)
				scaleImage.setImageBitmap(bitmap);

			if (scaleImage != null)
				scaleImage.setColorFilter(null);

			// Removes the file that the camera-capture intent writes to.
			File tempFile = new File(Environment.getExternalStorageDirectory(),
					"Android/temp/temp.jpg");

			if (tempFile.exists())
				tempFile.delete();

			processingDialog.dismiss();
		}
	}

	/**
	 * Two-item menu. Item 1 launches a camera app writing to Android/temp/temp.jpg on external
	 * storage (request 1000). Item 2 asks any picker (request 2000).
	 */
	public void showQaPickImage(final View v) {
		final QuickAction qa = new QuickAction(this);
		ActionItem takePhoto = new ActionItem(1, R.string.PickFromCamera,
				R.drawable.ico_camera);
		ActionItem pickFromFile = new ActionItem(2, R.string.PickFromFile,
				R.drawable.ico_file);

		qa.setTitle(R.string.SelectyourPhoto);
		qa.addActionItem(takePhoto);
		qa.addActionItem(pickFromFile);

		qa.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public final void onItemClick(int actionId) {
				if (actionId == 1) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// Both directory levels are created so the camera app can write its output
					// file.
					File tempDir = new File(Environment
							.getExternalStorageDirectory().toString()
							+ "/Android/");
					tempDir.mkdirs();
					tempDir = new File(Environment
							.getExternalStorageDirectory().toString()
							+ "/Android/temp/");
					tempDir.mkdirs();
					// make a new picture file

					File file = new File(Environment
							.getExternalStorageDirectory(),
							"Android/temp/temp.jpg");

					// Stored before launch, because result 1000 is read from this Uri and not from
					// the returned intent.
					tempPhotoUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);

					try {
						intent.putExtra("return-data", true);

						startActivityForResult(intent,
								1000);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_PICK);

					startActivityForResult(
							Intent.createChooser(intent, "Complete action using"),
							2000);
				}
			}
		});

		qa.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public final void onDismiss() {
			}
		});

		qa.show(v);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results do nothing. Requests 1000 and 2000 both end in the border dialog and a
		// new layer. Request 2001 replaces the base photo or fills the scale image.
		if (resultCode == RESULT_CANCELED) {

		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000: {
				new ImageFileAsync(1).execute(0);
			}
				break;
			case 2000: {
				// Without data, only the toast is shown.
				if (data != null) {
					tempPhotoUri = data.getData();
				} else {
					Toast.makeText(getBaseContext(),
							"Cannot use this image, Please try agian.",
							Toast.LENGTH_LONG).show();
					break;
				}

				new ImageFileAsync(1).execute(0);
			}
				break;
			case 2001: {

				if (data != null) {
					tempPhotoUri = data.getData();
				} else {
					Toast.makeText(getBaseContext(),
							"Cannot use this image, Please try agian.",
							Toast.LENGTH_LONG).show();
					break;
				}

				if (!useSecondLoader)
					new ImageFileAsync(0).execute(0);
				else
					new ImageFileAsync2().execute(0);
			}
				break;
			}
		}
	}

	class ImageFileAsync extends AsyncTask<Integer, Object, Object> {

		/**
		 * Mode 0 sets the base photo. Mode 1 opens the border dialog, whose result becomes a new
		 * layer. Mode 2 handles a live-camera snapshot.
		 */
		private int mode = 0;

		public ImageFileAsync(int mode) {
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			showProcessing();
		}

		@Override
		protected Object doInBackground(Integer... params) {
			return PhotoCollageFuns.loadBitmap(IPhotoCollage.this,
					tempPhotoUri, true);
		}

		@Override
		protected void onProgressUpdate(Object... values) {
		}

		@Override
		protected void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;

			if (mode == 0) {
				setBasePhotoBitmap(bitmap);
			} else if (mode == 1) {
				new Dialog_PicImgBorder(IPhotoCollage.this, bitmap,
						new Dialog_PicImgBorder.ReadyListener() {
							public final void onBitmapReady(Bitmap bitmap) {
								addBitmapPhoto(bitmap);
							}
						}).show();
			} else if (mode == 2) {
				// showImageMode releases the camera, so cameraActive is false. saveCollage
				// therefore captures the panel instead of taking another picture.
				showImageMode();
				setBasePhotoBitmap(bitmap);
				saveCollage(currentFileName);
			}

			// Deletes the temp file under Config.tempDir and rescans its path so the media store
			// drops it.
			FileControl.delete(Config.tempDir + "temp.jpg");
			FileControl.scanFile(IPhotoCollage.this, Config.tempDir
					+ "temp.jpg");

			// processingDialog was created by showProcessing in onPreExecute.
			processingDialog.dismiss();
			resetState();
		}
	}

	/**
	 * Passes every event to all three detectors first, and they update currentPhoto's stored
	 * scale, rotation and position. Then the touched PhotoView becomes current and its matrix is
	 * rebuilt. Returning true consumes the event so the rest of the gesture keeps arriving.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		rotateControl.onTouchEvent(event);
		moveControl.onTouchEvent(event);

		if (v instanceof PhotoView)
			currentPhoto = (PhotoView) v;

		// Change view
		if (currentPhoto != null) {
			Drawable d = currentPhoto.getDrawable();
			if (d != null) {
				// The intrinsic size cancels, so cx and cy both equal the photo scale. With scale
				// 2, the rotation pivots at (2,2) and the translation is the stored position minus
				// 2 on each axis.
				float cx = d.getIntrinsicWidth()
						* currentPhoto.getPhotoScale()
						/ d.getIntrinsicWidth();
				float cy = d.getIntrinsicHeight()
						* currentPhoto.getPhotoScale()
						/ d.getIntrinsicHeight();

				// The matrix is reset first so the steps do not pile onto the previous matrix. The
				// order is scale, then rotate about the pivot, then translate.
				currentPhoto.getPhotoMatrix().reset();
				currentPhoto.getPhotoMatrix().postScale(
						currentPhoto.getPhotoScale(),
						currentPhoto.getPhotoScale());
				currentPhoto.getPhotoMatrix().postRotate(
						currentPhoto.getPhotoRotation(), cx, cy);
				currentPhoto.getPhotoMatrix().postTranslate(
						currentPhoto.getPositionX() - cx,
						currentPhoto.getPositionY() - cy);
				currentPhoto.setImageMatrix(currentPhoto.getPhotoMatrix());

				saved = false;
			}
		}

		return true;
	}

	/**
	 * While the live camera is active, saving takes a picture, which returns through
	 * onPictureTaken and is saved from there. Otherwise, if a file with the same name exists, a
	 * dialog asks whether to replace it or save under a new name.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(saveButton)) {
			if (cameraActive) {
				saveCollage(currentFileName);
			} else {
				if (FileControl.exists(saveDir + currentFileName)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.Confirm);
					builder.setMessage(R.string.ConfirmSave2);
					builder.setIcon(android.R.drawable.ic_dialog_alert);

					builder.setPositiveButton(R.string.Replace,
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									saveCollage(currentFileName);
								}
							});
					builder.setNegativeButton(R.string.Savetonewphoto,
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									currentFileName = PhotoCollageFuns
											.newFileName();
									saveCollage(currentFileName);
								}
							});
					builder.show();
				} else {
					saveCollage(currentFileName);
				}
			}
		}
	}

	/**
	 * An unsaved collage asks whether to save, using the same replace prompt as onClick, or to
	 * leave. Saving from here does not close the screen.
	 */
	public void onBackClick(View v) {
		if (saved == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.Confirm);
			builder.setMessage(R.string.ConfirmSave1);
			builder.setIcon(android.R.drawable.ic_dialog_alert);

			builder.setPositiveButton(R.string.Save,
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (FileControl.exists(saveDir + currentFileName)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										IPhotoCollage.this);
								builder.setTitle(R.string.Confirm);
								builder.setMessage(R.string.ConfirmSave2);
								builder.setIcon(android.R.drawable.ic_dialog_alert);

								builder.setPositiveButton(R.string.Replace,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												saveCollage(currentFileName);
											}
										});
								builder.setNegativeButton(
										R.string.Savetonewphoto,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												currentFileName = PhotoCollageFuns
														.newFileName();

												saveCollage(currentFileName);
											}
										});
								builder.show();
							} else {
								saveCollage(currentFileName);
							}
						}
					});
			builder.setNegativeButton(R.string.Backtomainboard,
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							IPhotoCollage.this.finish();
						}
					});
			builder.show();
		} else {
			finish();
		}
	}

	/**
	 * One processing dialog is created lazily and reused by every loader task and save. A null
	 * reference or a window that can no longer show dialogs is ignored.
	 */
	public final void showProcessing() {
		try {
			if (processingDialog == null) {
				processingDialog = new Dialog_Processing(IPhotoCollage.this);
				processingDialog.setCancelable(false);
			}

			processingDialog.setMessageRes(R.string.Processing);
			processingDialog.show();
		} catch (NullPointerException e) {
		} catch (WindowManager.BadTokenException e) {
		}
	}

	/**
	 * With an active camera, takes a picture with this activity as shutter and JPEG callback.
	 * Otherwise fits the panels, then captures and saves 300 ms later on the main thread, so the
	 * resized panels can be laid out first. Success marks the collage saved and shows the share
	 * dialog, reused with the new bitmap and Uri. A failed capture shows savefail.
	 */
	public final void saveCollage(final String fileName) {
		if (cameraActive) {
			try {
				camera.takePicture(IPhotoCollage.this, null,
						null, IPhotoCollage.this);
			} catch (Exception e) {
				Toast.makeText(getBaseContext(),
						"Snap Camera Fail, Please retry.", Toast.LENGTH_LONG)
						.show();
			}
		} else {

			showProcessing();
			PhotoCollageFuns.fitPanels(mainPanel, panelLayout,
					scaleImage, photoViews, overlayPanel);

			new Handler().postDelayed(new Runnable() {
				public void run() {
					boolean success = false;
					
					Bitmap bitmap = captureMainPanel();

					if (bitmap != null) {
						Uri fileUri = PhotoCollageFuns
								.saveBitmap(IPhotoCollage.this, saveDir,
										fileName, bitmap);
										
						success = fileUri != null;
						setSaved(success);
						if (success) {
							if (saveShareDialog == null)
								saveShareDialog = new Dialog_SaveShare(
										IPhotoCollage.this, bitmap, saveDir
												+ fileName, fileUri);
							else {
								saveShareDialog.setBitmap(bitmap);
								saveShareDialog.setFileUri(fileUri);
							}

							if (!saveShareDialog.isShowing())
								saveShareDialog.show();

						}

						MobicoreControl.showLevelEndInterstitial(IPhotoCollage.this);
					} else {
						Toast.makeText(getBaseContext(), R.string.savefail,
								Toast.LENGTH_LONG).show();
					}

					try {
						processingDialog.dismiss();
					} catch (NullPointerException e) {
					} catch (WindowManager.BadTokenException e) {
					}

				}
			}, 300);

		}
	}

	/**
	 * Tries the panel's drawing cache first. If that yields nothing, the panel is laid out at the
	 * object image's size, or its own measured size, and drawn into a new ARGB_8888 bitmap.
	 * Results wider than 1080 are scaled down keeping the aspect ratio, so 1440x2560 becomes
	 * 1080x1920. Returns null if both ways fail.
	 */
	public final Bitmap captureMainPanel() {
		Bitmap bmp = null;
		if (mainPanel == null)
			mainPanel = findViewById(R.id.mainpanelc);

		try {
			mainPanel.setDrawingCacheEnabled(true);
			bmp = Bitmap.createBitmap(mainPanel
					.getDrawingCache());
			mainPanel.setDrawingCacheEnabled(false);

		} catch (NullPointerException e) {
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}

		if (bmp == null) {
			try {

				int w, h;
				if (scaleImage != null) {
					w = scaleImage.getWidth();
					h = scaleImage.getHeight();
				} else {
					w = mainPanel.getMeasuredWidth();
					h = mainPanel.getMeasuredHeight();
				}

				bmp = Bitmap
						.createBitmap(w, h, Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(bmp);
				mainPanel.layout(0, 0, w, h);
				mainPanel.draw(canvas);
			} catch (OutOfMemoryError e) {

			} catch (Exception e) {
			}

		}

		if (bmp != null && bmp.getWidth() > 1080) {
			Bitmap resized = Bitmap.createScaledBitmap(bmp,
					1080,
					(int) (bmp.getHeight() * ((float) 1080 / bmp.getWidth())),
					true);

			return resized;
		}

		return bmp;
	}

	SeekBar alphaSeekBar;

	ViewFliperEffects flipperEffects;

	/**
	 * Back on the object list returns to the function list, resets the background unless
	 * getBackgroundRes reports -111, and hides the alpha bar. Back anywhere else runs onBackClick.
	 * Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bottomFlipper.isEnabled()) {
				if (flipperEffects.getCurrentIndex() == 1) {
					flipperEffects.setCurrentIndex(0);

					if (objectAdapter.getBackgroundRes() != -111)

						objectAdapter.resetBackground();

					if (alphaSeekBar != null)
						alphaSeekBar.setVisibility(View.GONE);
				} else {
					onBackClick(null);
				}
			} else {
				onBackClick(null);
			}

		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Loads url into the single object image, creating it as a wrap-content layer on first use.
	 * The progress bar starts at a random value from 0 to 19 and moves only once the real
	 * percentage reaches that start. With start 12, 50 of 1000 gives 5 and is ignored, while 200
	 * of 1000 gives 20 and is shown.
	 */
	public final void addObjectPhoto(final String url) {
		imageLoading = false;
		if (scaleImage == null) {
			scaleImage = new ScaleImageView(
					getBaseContext());
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			scaleImage.setLayoutParams(layoutParams);
			panelLayout.addView(scaleImage);
			photoViews.add(scaleImage);

			layerAdapter.notifyDataSetChanged();
		}

		Random random = new Random();
		final int progressStart = random.nextInt(20);
		
		try {

			ImageLoader.getInstance().displayImage(url, scaleImage, photoOptions,
					new SimpleImageLoadingListener() {
						@Override
						public final void onLoadingStarted(
								String imageUri, View view) {

							progressBar.setProgress(progressStart);
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

							progressBar.setVisibility(View.GONE);
						}

						@Override
						public final void onLoadingComplete(
								String imageUri, View view,
								Bitmap loadedImage) {
							try {

								progressBar.setVisibility(View.GONE);

								scaleImage.setColorFilter(null);
							
								Animation animation = AnimationUtils
										.loadAnimation(
												IPhotoCollage.this,
												R.anim.fadeout);
								
								scaleImage
										.startAnimation(animation);

								// After the 300 ms fade, both panels take the object image's
								// layout parameters, and every other layer and the overlay take
								// its measured size. The collage frame therefore follows the
								// object image.
								new Handler().postDelayed(
										new Runnable() {
											@Override
											public void run() {
												// The object layer may have been deleted meanwhile.
												if (scaleImage == null)
													return;
												
												FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
														scaleImage
																.getLayoutParams().width,
														scaleImage
																.getLayoutParams().height);
												panelLayout
														.setLayoutParams(layoutParams);
												mainPanel
														.setLayoutParams(layoutParams);

												// Reset size
												for (View view : photoViews) {
													if (!view
															.equals(scaleImage)) {
														view.setLayoutParams(new FrameLayout.LayoutParams(
																scaleImage
																		.getWidth(),
																scaleImage
																		.getHeight()));

													}
												}

												FrameLayout.LayoutParams overlayPanelLayoutParams = new FrameLayout.LayoutParams(
														scaleImage
																.getWidth(),
														scaleImage
																.getHeight());
												overlayPanel
														.setLayoutParams(overlayPanelLayoutParams);

												if (layerAdapter != null)
													layerAdapter
															.notifyDataSetChanged();

												setSaved(false);
											}
										}, 300);
							} catch (Exception e) {
								// Any failure here drops the object image layer from the list and
								// the panel.
								if (scaleImage != null) {
									photoViews
											.remove(scaleImage);
									panelLayout
											.removeView(scaleImage);
								}
							}
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public final void onProgressUpdate(String imageUri, View view, int current, int total) {
							int load = Math.round(100.0f
									* current / total);
							if (load >= progressStart)
								progressBar.setProgress(load);
						}
					});
		} catch (NullPointerException e) {
			Toast.makeText(getBaseContext(),
					"Sorry! Please try again or restart program.",
					Toast.LENGTH_LONG).show();

		} catch (OutOfMemoryError e) {

			// Running out of memory drops the object image entirely, so the next object load
			// builds a new one.
			if (scaleImage != null) {
				photoViews.remove(scaleImage);
				panelLayout.removeView(scaleImage);
			}
			scaleImage = null;
			layerAdapter.notifyDataSetChanged();

			Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
					Toast.LENGTH_LONG).show();

			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Position of a non-PhotoView layer picked in the layer list, or -1. Its row gets the
	 * highlighted handle.
	 */
	int selectedLayer = -1;

	/**
	 * Rows of the layer list, one per entry of photoViews in the same order. Each row has a
	 * thumbnail, a handle highlighted for the selected or current layer, and an edit button.
	 */
	public class LayerAdapter extends BaseAdapter {

		public LayoutInflater inflater = null;
		public ViewHolder holder;

		public LayerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return photoViews.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.item_gv_layer, null);
				holder = new ViewHolder();

				holder.image = vi.findViewById(R.id.img);
				holder.editButton = vi.findViewById(R.id.btnEdit);
				holder.dragHandle = vi.findViewById(R.id.drag_handle);
				vi.setTag(holder);
			} else
				holder = (ViewHolder) vi.getTag();

			final View photoView = photoViews.get(position);
			// Text layers have no bitmap to preview. Image layers are read as a BitmapDrawable.
			if (photoView instanceof TextView) {
				holder.image.setVisibility(View.INVISIBLE);
			} else if (photoView instanceof ImageView) {
				Bitmap bitmap = ((BitmapDrawable) ((ImageView) photoView)
						.getDrawable()).getBitmap();

				holder.image.setImageBitmap(bitmap);

				holder.image.setVisibility(View.VISIBLE);
			}

			if (selectedLayer == position) {

				holder.dragHandle.setBackgroundResource(R.drawable.ico_hand_pes);
			} else if (photoView == currentPhoto) {

				holder.dragHandle
						.setBackgroundResource(R.drawable.ico_hand_pes);
			} else
				holder.dragHandle.setBackgroundResource(R.drawable.ico_hand_def);

			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a thumbnail makes only that layer react to touch. A PhotoView
					// becomes the gesture target. Any other layer throws on the cast, which leaves
					// no target and records the row as selectedLayer.
					for (View photoView : photoViews) {
						photoView.setClickable(false);
						photoView.setOnTouchListener(null);
					}
					try {
						currentPhoto = (PhotoView) photoViews
								.get(position);
						photoViews.get(position).setClickable(true);
						photoViews.get(position).setOnTouchListener(
								IPhotoCollage.this);
						selectedLayer = -1;
					} catch (ClassCastException e) {
						currentPhoto = null;
						selectedLayer = position;
					}

					layerAdapter.notifyDataSetChanged();

				}
			});

			holder.image.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});

			holder.editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEditMenu(v, photoView);

				}
			});

			return vi;
		}

		/**
		 * Menu ids: 5 rotates, 4 flips vertically (mode 1), 3 flips horizontally (mode 2) and 2
		 * deletes. Each acts on the row's layer, and rotate and flip replace its bitmap.
		 */
		public final void showEditMenu(final View v, final View target) {

			final QuickAction qa = new QuickAction(IPhotoCollage.this);
			ActionItem bDelete = new ActionItem(2, R.string.Delete,
					R.drawable.ico_delete);

			ActionItem bFlipV = new ActionItem(4, R.string.FlipVertical,
					R.drawable.ico_flip_vertical);
			ActionItem bFlipH = new ActionItem(3, R.string.FlipHorizontal,
					R.drawable.ico_flip_horizontal);
			ActionItem bRotate = new ActionItem(5, R.string.Rotate,
					R.drawable.ico_rotate);

			qa.addActionItem(bRotate);
			qa.addActionItem(bFlipV);
			qa.addActionItem(bFlipH);
			qa.addActionItem(bDelete);

			bRotate.setSticky();
			bFlipV.setSticky();
			bFlipH.setSticky();

			qa.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public final void onItemClick(int actionId) {
					if (actionId == 5) {

						Bitmap bitmap = null;
						if (target instanceof ScaleImageView)
							bitmap = ((BitmapDrawable) ((ScaleImageView) target)
									.getDrawable()).getBitmap();
						else
							bitmap = ((BitmapDrawable) ((ImageView) target)
									.getDrawable()).getBitmap();

						Bitmap bmp = PhotoCollageFuns.rotate(bitmap);
						
						if (bitmap != null)
							if (target instanceof ScaleImageView)
								((ScaleImageView) target).setImageBitmap(bmp);
							else if (target instanceof ImageView)
								((ImageView) target).setImageBitmap(bmp);

						layerAdapter.notifyDataSetChanged();
					} else if (actionId == 2) {
						photoViews.remove(target);
						panelLayout.removeView(target);
						// Clearing scaleImage makes the next object load build a fresh object
						// layer.
						if (target == scaleImage)
							scaleImage = null;
						layerAdapter.notifyDataSetChanged();

						setSaved(false);
						updateHideButton();
					} else if (actionId == 3 || actionId == 4) {
						int flipMode;
						if (actionId == 4)
							flipMode = 1;
						else
							flipMode = 2;

						try {
							Bitmap bitmap = null;
							if (target instanceof ScaleImageView)
								bitmap = ((BitmapDrawable) ((ScaleImageView) target)
										.getDrawable()).getBitmap();
							else
								bitmap = ((BitmapDrawable) ((ImageView) target)
										.getDrawable()).getBitmap();

							Bitmap bmp = PhotoCollageFuns
									.flip(bitmap, flipMode);
							
							
							if (bitmap != null)
								if (target instanceof ScaleImageView)
									((ScaleImageView) target).setImageBitmap(bmp);
								else if (target instanceof ImageView)
									((ImageView) target).setImageBitmap(bmp);

						} catch (Exception e) {
						}
						setSaved(false);
						layerAdapter.notifyDataSetChanged();
					}
				}
			});

			qa.show(v);

		}

		class ViewHolder {
			ImageView image, editButton, dragHandle;
		}

	}

	/**
	 * Index of the overlay item shown, or -1. ObjectSelectListener uses it to turn the same item
	 * off on a second tap.
	 */
	int selectedObject = -1;

	boolean imageLoading = false;

	/**
	 * Subtracts each rotation delta from the current layer's stored angle, which onTouch then
	 * applies.
	 */
	public class RotateListener extends
			RotateGestureControl.SimpleOnRotateGestureListener {

		@Override
		public final boolean onRotate(RotateGestureControl detector) {
			float degrees = currentPhoto.getPhotoRotation()
					- detector.getRotationDelta();
			currentPhoto.setPhotoRotation(degrees);
			return true;
		}
	}

	/**
	 * Adds the focus movement to the current layer's stored position.
	 */
	public class MoveListener extends
			MoveGestureControl.SimpleOnMoveGestureListener {

		@Override
		public final boolean onMove(MoveGestureControl detector) {
			PointF d = detector.getFocusDelta();
			float moveX = currentPhoto.getPositionX() + d.x;
			float moveY = currentPhoto.getPositionY() + d.y;
			currentPhoto.setPositionX(moveX);
			currentPhoto.setPositionY(moveY);

			return true;
		}
	}

	/**
	 * Multiplies the stored scale and clamps it to the range 0.1 to 10. For example, 8 times 1.5
	 * gives 12, which is stored as 10.
	 */
	public class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scaleFactor = currentPhoto.getPhotoScale()
					* detector.getScaleFactor();
			scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));
			currentPhoto.setPhotoScale(scaleFactor);
			return true;
		}
	}

	public void onShareClick(View v) {

	}

}
