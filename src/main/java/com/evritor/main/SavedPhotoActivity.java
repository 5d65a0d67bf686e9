/*
 * Lists the jpg and png files of the save folder in a grid, newest name first, and opens
 * SavedPhotoActivity2 at a tapped photo. onCreate fixes the folder, from the stored setting or
 * Config's default, and wires an adapter over photoNames. onResume refills photoNames from disk
 * each time the screen comes back, so the grid and the names passed on a tap come from the same
 * read. The folder always ends with the path separator, because it is joined directly to bare file
 * names, both for the image loader and in the intent extras.
 */
package com.evritor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.funtion.SharePref;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The saved photos of the save folder as thumbnails, newest name first. A tap pages through them
 * in SavedPhotoActivity2, starting at that photo.
 */
public class SavedPhotoActivity extends Activity {
	/**
	 * Bare names without the folder. onResume fills it, and the adapter and the click listener
	 * read it by position, so a grid position is also an index here.
	 */
	private final ArrayList<String> photoNames = new ArrayList<String>();
	private String folder;
	private BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_savedphoto);

		folder = new SharePref(this).getString("KEY_PATH_GALLAEY", Config.galleryPath);
		// Adds the missing separator, so a setting of "dir" becomes "dir/" and folder + name is a
		// full path.
		if (!folder.endsWith(File.separator))
			folder += File.separator;

		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return photoNames.size();
			}

			@Override
			public Object getItem(int position) {
				return photoNames.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is. Only a fresh one gets the 240-pixel grid
				// height and the centre crop.
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(SavedPhotoActivity.this);
					image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// The loader is asked on every bind, recycled or not, so a reused cell shows the
				// photo of its new position.
				ImageLoader.getInstance().displayImage("file://" + folder + photoNames.get(position), image);
				return image;
			}
		};
		GridView grid = (GridView) findViewById(R.id.gvPhotos);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SavedPhotoActivity.this, SavedPhotoActivity2.class);
				intent.putStringArrayListExtra("listItem", photoNames);
				intent.putExtra("KEY_PATCH_PICTURE", folder);
				// position indexes photoNames, the same list the adapter reads, so
				// SavedPhotoActivity2 starts at the photo that was tapped.
				intent.putExtra("index", position);
				startActivity(intent);
			}
		});
	}

	/**
	 * Reads the folder again each time, so photos deleted in SavedPhotoActivity2 are gone.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		photoNames.clear();
		// File.list returns null for a missing or unreadable folder. The list then stays empty and
		// the empty text is shown.
		String[] names = new File(folder).list();
		if (names != null)
			for (String name : names)
				if (name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".png"))
					photoNames.add(name);
		// Reverse string order, so "p9.jpg" comes before "p10.jpg", since '9' sorts after '1'.
		Collections.sort(photoNames, Collections.reverseOrder());
		// Must follow the refill, or the grid keeps drawing counts and names from the previous
		// read.
		adapter.notifyDataSetChanged();
		findViewById(R.id.tvwEmpty).setVisibility(photoNames.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onBackClick(View v) {
		finish();
	}
}
