/*
 * Shows a folder's saved photos as a swipeable full-screen pager and lets the user share, edit,
 * delete, set as wallpaper or inspect the photo on the current page. onCreate reads the file
 * names, the folder path and the start index from the launching intent's extras, then attaches a
 * pager adapter that loads each page asynchronously with Universal Image Loader. Every action
 * builds its file path by joining picturePath and the name at viewPager.getCurrentItem(), so
 * picturePath must already end with its separator. Deleting removes the name from photoNames,
 * which is the adapter's data, so the pager shrinks.
 */
package com.evritor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evritor.collagelibs.R;
import com.evritor.dialog.Dialog_Detail;
import com.evritor.funtion.EditorFuns;
import com.evritor.funtion.FileControl;
import com.evritor.quickaction.ActionItem;
import com.evritor.quickaction.QuickAction;
import com.evritor.view.NumberProgressBar;
import com.evritor.view.imagezoom.ImageZoom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SavedPhotoActivity2 extends Activity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	
	private ImagePagerAdapter pagerAdapter;
	private DisplayImageOptions displayOptions;
	private String picturePath;
	/**
	 * File names relative to picturePath, replaced by the intent's "listItem" list in onCreate;
	 * the adapter's page count is its size, so removing a name drops a page.
	 */
	ArrayList<String> photoNames=new ArrayList<String>();
	/**
	 * Page shown first, taken from the "index" extra, so it should lie within 0 to
	 * photoNames.size() - 1.
	 */
	private int startIndex=0;
	//quick menu
	QuickAction quickAction = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_savedphoto2);
		Intent mIntent = getIntent();
		Bundle mBundle = mIntent.getExtras();
		photoNames = mBundle.getStringArrayList("listItem");
		picturePath=mBundle.getString("KEY_PATCH_PICTURE");
		startIndex=mBundle.getInt("index");

		// images are decoded downsampled and as RGB_565 to keep memory use low
		displayOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.showImageOnLoading(R.drawable.none)
		.showImageForEmptyUri(R.drawable.bgimgloaderor)
		.showImageOnFail(R.drawable.bgimgloaderor)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build()
		;
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(this);
		if (pagerAdapter == null) {
			pagerAdapter = new ImagePagerAdapter();
			viewPager.setAdapter(pagerAdapter);
		} else {
			viewPager.getAdapter().notifyDataSetChanged();
		}
		// Called after the adapter is attached so the pager has pages to select.
		viewPager.setCurrentItem(startIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	
	public void onShareClick(View v) {
		 Intent share = new Intent(Intent.ACTION_SEND);
		  share.putExtra(Intent.EXTRA_SUBJECT, "Share from \"" + getString(R.string.app_name) + "\"");
		  share.putExtra(Intent.EXTRA_TEXT, "");
		  share.setType("image/jpeg");
		  share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + picturePath+photoNames.get(viewPager.getCurrentItem())));
		  startActivity(Intent.createChooser(share, getString(R.string.Share)));
	}
	public void onEditorClick(View v) {
		String path=picturePath+photoNames.get(viewPager.getCurrentItem());
		EditorFuns.openEditor(SavedPhotoActivity2.this, v, path, null);
	}
    /**
     * Asks for confirmation; on yes, the file is deleted off the UI thread and the list and pager
     * are then updated back on the UI thread.
     */
    public void onDeleteClick(View v){
    	new AlertDialog.Builder(this)
        .setTitle(R.string.Delete)
        .setMessage(R.string.confirmdelete)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
            	new Thread(new Runnable() {
					public void run() {
						synchronized (this) {
							// The name is read before deletion so that the UI step can remove the
							// same entry by value.
							final String path=photoNames.get(viewPager.getCurrentItem());
							FileControl.deleteFile(picturePath+path);
							FileControl.notifyDeleted(SavedPhotoActivity2.this, picturePath+path);
							runOnUiThread(new Runnable() {
								public void run() {
									// The index is kept so the pager stays at the same position
									// after pages are rebuilt; deleting page 2 of 5 leaves index
									// 2, which now shows the photo that was page 3.
									final int index=	viewPager.getCurrentItem();
									photoNames.remove(path);
									if (pagerAdapter != null) {
										// Because getItemPosition returns POSITION_NONE, this
										// rebuilds every page from the shortened list.
										pagerAdapter.notifyDataSetChanged();
									}
									viewPager.setCurrentItem(index);
								}
							});
						}
					}
				}).start();
            }})
         .setNegativeButton(android.R.string.no, null).show();
       
    }
    public void onBackClick(View v){
    	finish();
    }
    /**
     * The menu is built on the first click and reused after that; the ids 1 and 2 given to the
     * items are the cases handled in the switch below.
     */
    public void onMenuClick(View v){
    	if (quickAction == null) {
			quickAction = new QuickAction(this);
			ActionItem item1 = new ActionItem(1, R.string.SetWallpaper, R.drawable.ico_wallpaper_w);
			ActionItem item2 = new ActionItem(2, R.string.Detail, R.drawable.ico_detail);
			quickAction.addActionItem(item1);
			quickAction.addActionItem(item2);
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public final void onItemClick(int actionId) {
					switch (actionId) {
						case 1:
							try { 
								// ACTION_ATTACH_DATA with an image type asks the system for apps
								// that can use the photo, such as a wallpaper setter; if no
								// activity can handle it, the catch shows a toast instead.
								Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								intent.setDataAndType(Uri.parse("file://" + picturePath+photoNames.get(viewPager.getCurrentItem())), "image/jpeg");
								intent.putExtra("mimeType", "image/jpeg");
								startActivity(Intent.createChooser(intent, "Set as:"));
								}catch (ActivityNotFoundException e) { Toast.makeText(SavedPhotoActivity2.this,"Activity Not Found Exception", Toast.LENGTH_LONG).show(); }
							break;
						case 2:
							new Dialog_Detail(SavedPhotoActivity2.this, new File(picturePath+photoNames.get(viewPager.getCurrentItem()))).show();
							break;
					}
				}
			});
		}
		quickAction.show(v);
    }
	/**
	 * Reads photoNames and picturePath from the activity directly, so it always reflects the
	 * current list.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater = getLayoutInflater();
		/**
		 * URIs whose image has already faded in; on the first load of a URI the fade animation
		 * plays, and later loads of it, such as after pages are rebuilt, show it at once.
		 */
		final List<String> loadedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override	public int getCount() { return photoNames.size();}
		/**
		 * The key object for each page is the page's own view, as returned by instantiateItem.
		 */
		@Override 	public boolean isViewFromObject(View view, Object object) {return view.equals(object);}
		// forces pages to be recreated after an item is deleted
		@Override	public int getItemPosition(Object object) { return POSITION_NONE; }
		/**
		 * Inflates the page, adds it to the pager, and starts the asynchronous load; the progress
		 * bar is shown while the image loads and hidden on success or failure.
		 */
		@Override 	public Object instantiateItem(View container, int position) {
			View imageLayout = inflater.inflate(R.layout.item_savedphoto2, null);
			final ImageZoom imageView = (ImageZoom) imageLayout.findViewById(R.id.img);
			final NumberProgressBar progressBar = (NumberProgressBar) imageLayout.findViewById(R.id.prbLoader);
			String imageUrl=picturePath+photoNames.get(position);
			((ViewPager) container).addView(imageLayout, 0);
			ImageLoader.getInstance().displayImage("file://"+imageUrl, imageView, displayOptions ,  new SimpleImageLoadingListener() {
						@Override public void onLoadingStarted(String imageUri, View view) { 
							progressBar.setProgress(0); 
							progressBar.setVisibility(View.VISIBLE);
						}
						@Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) { progressBar.setVisibility(View.GONE);}
						@Override public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
							boolean firstDisplay = !loadedImages.contains(imageUri);
							if (loadedImage != null && firstDisplay) {
								FadeInBitmapDisplayer.animate(imageView, 300);
								loadedImages.add(imageUri);
							}
						}}, new ImageLoadingProgressListener()  {
							@Override
							public void onProgressUpdate(String imageUri, View view, int current, int total) {
								// Converts bytes read into a percentage, for example 512 of 2048
								// gives 25.
								int progress= Math.round(100.0f * current / total);
								progressBar.setProgress(progress);
							} });
			return imageLayout;
		}
		/**
		 * Because the key object is the page view, removing it from the pager is all the cleanup a
		 * page needs.
		 */
		@Override public void destroyItem(View container, int position, Object object) { ((ViewPager) container).removeView((View) object); }
		@Override public void restoreState(Parcelable state, ClassLoader loader) {}
		/**
		 * No adapter state is saved, which matches the empty restoreState above.
		 */
		@Override	public Parcelable saveState() {	return null; }
		@Override public void finishUpdate(View container) {}
		@Override public void startUpdate(View container) {}
	}

	/**
	 * Page-change callbacks do nothing; the actions read viewPager.getCurrentItem() when they run
	 * instead of tracking the page here.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		
	}
}
