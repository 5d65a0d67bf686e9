/*
 * Configures the collage editor inherited from IPhotoCollage for this app's school frames.
 * initExtras reads the incoming photo URI and starts loading it, initData fills the functions list
 * with the editor's tool entries in display order, and initViews sets the save, temp and cache
 * paths. Each method sets its fields first and calls the superclass method last, so the base class
 * sees the values already in place.
 */
package com.evritor.main;

import android.content.Intent;
import android.net.Uri;

import com.evritor.bean.ObjHLFuns;
import com.evritor.bean.ObjPhoto;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.data.DataEnimo;
import com.evritor.data.DataFonts;
import com.evritor.data.DataMes;
import com.evritor.data.DataOverlay;
import com.evritor.data.DataSticker;
import com.evritor.data.DataStyle;
import com.evritor.data.Data_School;
import com.evritor.funtion.SharePref;

import java.util.List;
import java.util.Random;

public class PhotoCollageActivity extends IPhotoCollage {

	@Override
	public void initExtras() {

		mode = modeFile;

		/** Get intent, action and MIME type */
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		/*** get URI */
		if (action != null && action.equals(Intent.ACTION_SEND) && type != null) {

			if (type.startsWith("image/")) {
				tempPhotoUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
			}

		} else if (action != null && action.equals(Intent.ACTION_SEND)
				&& type == null) {
			tempPhotoUri = intent.getData();
		}

		// Loading starts only when one of the branches found a URI; other actions or non-image
		// types leave tempPhotoUri as it was.
		if (tempPhotoUri != null) {
			ImageFileAsync imageAsyncId = new ImageFileAsync(0);
			imageAsyncId.execute(0);
		}

		Random r = new Random();
		// nextInt(1) can only return 0, so the first font URL is always the one added.
		addObjectPhoto(DataFonts.loadFontUrls().get(r.nextInt(1)));

		extraPath = "YOUR_APP_ID";

		super.initExtras();
	}


	@Override
	public void initData() {

		// frame
		functions.add(new ObjHLFuns( R.drawable.hl_frames));
		functions.add(new ObjHLFuns(
				getString(R.string.Frames), com.evritor.schoolphotoframes.R.drawable.ff_frames, Data_School.getSchoolPhotos(), (List) null));


		// Tools
		functions.add(new ObjHLFuns( R.drawable.hl_tools));		
		List<ObjPhoto> listFilters = DataOverlay.getOverlayPhotos();
		if (functions != null) {
			// The same overlay list is given as the entry's items and to its ObjectSelectListener,
			// so a selection indexes the list that is shown.
			functions.add(new ObjHLFuns(
					getString(R.string.Effect), R.drawable.f_ovelay,  listFilters, new ObjectSelectListener(this, listFilters)));
		}

		
		functions.add(new ObjHLFuns(
				getString(R.string.Text), R.drawable.f_sms, null, DataMes.getMessages()));

		functions.add(new ObjHLFuns(
				getString(R.string.AddPhoto),R.drawable.f_addphoto,5));

		if (functions != null) {
			functions.add(new ObjHLFuns(
					getString(R.string.paint), R.drawable.f_paint, new PaintingOpenListener(this)));
		}
		
		
		//Styles
		functions.add(new ObjHLFuns(  R.drawable.hl_styles));
		functions.add(new ObjHLFuns(
				getString(R.string.Hat), R.drawable.f_hat, DataStyle.getHats()));

		
		functions.add(new ObjHLFuns(
				getString(R.string.Hair), R.drawable.f_toc, DataStyle.getHairs()));

		functions.add(new ObjHLFuns(
				getString(R.string.Glasses), R.drawable.f_glass, DataStyle.getGlasses()));

		
		functions.add(new ObjHLFuns(
				getString(R.string.Beard), R.drawable.f_rau, DataStyle.getBeards()));

		
		functions.add(new ObjHLFuns(
				getString(R.string.Tattoo), R.drawable.f_tattoo, DataStyle.getTattoos()));

		
		//Stickers
		functions.add(new ObjHLFuns(R.drawable.hl_sticker));
		
		
		functions.add(new ObjHLFuns(
				"Cute", R.drawable.f_cute, DataSticker.getCuteStickers()));

		
		functions.add(new ObjHLFuns(
				getString(R.string.Trace), R.drawable.f_trace, DataSticker.getTraceStickers()));

		
		functions.add(new ObjHLFuns(
				"Valentine", R.drawable.f_valentin, DataSticker.getValentineStickers()));
		
		
		functions.add(new ObjHLFuns(
				getString(R.string.Love), R.drawable.f_love1, DataSticker.getLoveStickers()));
		
		
		functions.add(new ObjHLFuns(
				getString(R.string.Flower), R.drawable.f_fllower, DataSticker.getFlowerStickers()));
		
		
		functions.add(new ObjHLFuns(
				getString(R.string.TrollFace), R.drawable.f_mene, DataEnimo
						.loadEnimoPhotos()));

		functions.add(new ObjHLFuns(
				"XMas", R.drawable.f_noen, DataSticker.getXmasStickers()));
		
		functions.add(new ObjHLFuns(
				getString(R.string.Tree), R.drawable.f_tree, DataSticker.getTreeStickers()));
		
		
		//other
		functions.add(new ObjHLFuns(R.drawable.hl_other));
		
		functions.add(new ObjHLFuns(
				getString(R.string.Review), R.drawable.f_review,3));
		
		functions.add(new ObjHLFuns(
				getString(R.string.MoreApp), com.evritor.schoolphotoframes.R.drawable.ico_gift,4));

		super.initData();
	}

	@Override
	public void initViews() {

		// The save folder comes from the stored "KEY_PATH_GALLAEY" preference and falls back to
		// Config.galleryPath; tempPath reuses that same folder.
		saveDir = new SharePref(getBaseContext()).getString(
				"KEY_PATH_GALLAEY", Config.galleryPath);

		tempPath = saveDir;
		cachePath= Config.cacheDir;

		super.initViews();
	}

}
