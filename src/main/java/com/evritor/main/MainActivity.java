/*
 * Home screen that sets a loaded background, shows the version name and a frame count, and routes
 * taps to the photo picker, the app list, saved photos, the editor, review and a pop-up menu.
 * Picked images come back through onActivityResult, which turns the result into photoUri and
 * forwards it to PhotoCollageActivity as an ACTION_SEND intent carrying the URI as data.
 * MobicoreControl is set up in onCreate, and its sticky view is shown again on every resume. BACK
 * presses go through a timed double-press check before the activity finishes.
 */
package com.evritor.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evritor.ads.MobicoreControl;
import com.evritor.appstore.AppCommon;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.dialog.Dialog_About;
import com.evritor.dialog.Dialog_Update;
import com.evritor.funtion.EditorFuns;
import com.evritor.funtion.FileControl;
import com.evritor.funtion.ImgConfig;
import com.evritor.quickaction.ActionItem;
import com.evritor.quickaction.QuickAction;

public class MainActivity extends Activity {
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		LinearLayout root = (LinearLayout) findViewById(com.evritor.schoolphotoframes.R.id.root);
		BitmapDrawable background = new BitmapDrawable(getResources(),
				ImgConfig.loadBackground(this));

		// setBackground exists only from API 16 (Jelly Bean), so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			root.setBackgroundDrawable(background);
		} else {
			root.setBackground(background);
		}

		AppCommon.init(this);

		// If the package lookup fails, the exception is only printed and the version label keeps
		// its layout text.
		try {
			String strVerName = "";
			PackageInfo pInfo;
			pInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			strVerName = pInfo.versionName;
			((TextView) findViewById(com.evritor.schoolphotoframes.R.id.ver))
					.setText("ver " + strVerName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		((TextView) findViewById(R.id.numframes)).setText(300 + " "+getString(R.string.Frames).toLowerCase());

		MobicoreControl.initMobileCore(this);
		MobicoreControl.showStickee(this);
	}

	@Override
	protected void onResume() {
		MobicoreControl.showStickee(this);
		super.onResume();
	}

	/**
	 * backPressed stays true for 1200 ms after a first BACK; exitRequested is set by the first
	 * press inside that window and is never cleared.
	 */
	boolean backPressed = false;
	boolean exitRequested = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean defRet = true;
		// Trace: BACK at 0 ms sets backPressed and shows the toast; BACK at 500 ms shows the exit
		// interstitial and sets exitRequested without finishing; from then on, any BACK while
		// backPressed is true also finishes. BACK always returns true, so the key is consumed,
		// while other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (backPressed) {
				MobicoreControl.showExitInterstitial(this);
				if (exitRequested) {
					finish();
				}
				exitRequested = true;
			} else {
				final Runnable r = new Runnable() {
					public void run() {
						backPressed = false;
					}
				};

				backPressed = true;
				Toast.makeText(this, "Please click BACK again to exit",
						Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(r, 1200);
			}
		} else {
			defRet = super.onKeyDown(keyCode, event);
		}
		return defRet;
	}

	public void onStartClick(View v) {

		Intent photoPickerIntent = new Intent();
		photoPickerIntent.setType("image/*");
		photoPickerIntent.setAction(Intent.ACTION_PICK);
		// Request code 22 is the one the first case of onActivityResult handles.
		startActivityForResult(
				Intent.createChooser(photoPickerIntent, "Pick photo using"),
				22);
	}

	public void onRecomandClick(View v) {
		Intent intent = new Intent(MainActivity.this, AppStoActivity.class);
		startActivity(intent);
	}

	public void onReviewClick(View v) {
		AppCommon.openReview(this);
	}

	public void onEditorClick(View v) {
		EditorFuns.openEditor(this, v);
	}

	public void onSavedPhotoClick(View v) {
		Intent i = new Intent(this, SavedPhotoActivity.class);
		startActivity(i);
	}

	public void showMenu(View v) {

		final QuickAction quickAction = new QuickAction(this);
		ActionItem actItem3 = new ActionItem(3, R.string.MoreApp,
				com.evritor.schoolphotoframes.R.drawable.ico_gift);

		ActionItem actItem4 = new ActionItem(4, R.string.About,
				R.drawable.ico_home);

		ActionItem actItem5 = new ActionItem(5,
				com.evritor.schoolphotoframes.R.string.Update,
				R.drawable.ico_update);

		ActionItem actItem6 = new ActionItem(6, R.string.Review,
				R.drawable.ico_review);

		quickAction.addActionItem(actItem6);
		quickAction.addActionItem(actItem5);
		quickAction.addActionItem(actItem3);
		quickAction.addActionItem(actItem4);

		// actionId is compared with the ids 3 to 6 given to the action items above, not with their
		// display order.
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(int actionId) {
				Intent intent;
				if (actionId == 4) {
					Dialog_About d_Help = new Dialog_About(MainActivity.this);
					d_Help.show();

				}

				if (actionId == 6) {
					AppCommon.openReview(MainActivity.this);
				}

				if (actionId == 5) {
					Dialog_Update d_Update = new Dialog_Update(MainActivity.this);
					d_Update.show();

				}

				if (actionId == 3) {
					intent = new Intent(MainActivity.this, AppStoActivity.class);
					startActivity(intent);
				}
			}
		});
		quickAction.show(v);
	}

	@Override
	protected void onDestroy() {
		// Removes temp.jpg from Config.tempDir when this screen is destroyed.
		FileControl.deleteFile(Config.tempDir + "temp.jpg");
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results return before the switch, so photoUri keeps its earlier value; result
		// codes other than OK are ignored as well.
		if (resultCode == Activity.RESULT_CANCELED)
			return;

		if (resultCode == Activity.RESULT_OK) {
			Intent intent;
			switch (requestCode) {

			// Result of onStartClick's picker: the picked data URI is stored in photoUri and sent
			// on; if data is null, the earlier photoUri is sent instead.
			case 22:
				if (data != null) {
					photoUri = data.getData();
				}

				intent = new Intent(MainActivity.this,
						PhotoCollageActivity.class);
				intent.setAction(Intent.ACTION_SEND);
				intent.setData(photoUri);
				startActivity(intent);
				break;

			case 3:
				if (data != null) {
					String path = data.getStringExtra("single_path");
					if (path == null || path.equals("")) {
						photoUri = data.getData();
					} else {
						photoUri = Uri.parse("file://" + path);
					}
				}
				intent = new Intent(MainActivity.this,
						PhotoCollageActivity.class);
				intent.setAction(Intent.ACTION_SEND);
				intent.setData(photoUri);
				startActivity(intent);
				break;

			case 200:
				if (data != null) {
					String path = data.getStringExtra("single_path");
					if (path == null || path.equals("")) {
						photoUri = data.getData();
					} else {
						photoUri = Uri.parse("file://" + path);
					}
				}

				intent = new Intent(MainActivity.this,
						PhotoCollageActivity.class);
				intent.setAction(Intent.ACTION_SEND);
				intent.setData(photoUri);
				startActivity(intent);
				break;

				
			// The URI is turned into a path by FileControl.getPath and sent as the "patch" extra
			// on an implicit intent with a custom action; if no activity handles it, a long toast
			// is shown and the exception goes no further.
			case 305:
				if (data != null)
					photoUri = data.getData();
				Intent sendIntent = new Intent();
				sendIntent.setAction("go.com.atsdev.hdphotoeditor");
				sendIntent.putExtra("patch", FileControl.getPath(MainActivity.this, photoUri));

				try {
					startActivity(sendIntent);

				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(getBaseContext(), "ActivityNotFoundException", Toast.LENGTH_LONG).show();

				}

				break;

			// Reads nothing from data and forwards whatever photoUri already holds from an earlier
			// result.
			case 11:
				intent = new Intent(MainActivity.this,
						PhotoCollageActivity.class);
				intent.setAction(Intent.ACTION_SEND);
				intent.setData(photoUri);
				startActivity(intent);

				break;

			default:
				break;
			}
		}
	}
}
