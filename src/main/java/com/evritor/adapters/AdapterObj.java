/*
 * Supplies image tiles for whichever ObjHLFuns setCurrentItem selects. setCurrentItem copies that
 * item's photos (modes 0, 8 and 10), messages (modes 2 and 7) or names (mode 1) into local lists
 * and refreshes the view. getCount and getView then choose the collection by mode. getView loads
 * every tile through the shared Universal Image Loader, showing a NumberProgressBar while loading
 * and fading each URI in only once. Photo tiles retry with a fallback URL when a load fails, and
 * failCount and retryEnabled are shared by all tiles to decide when the fallback is requested
 * first.
 */
package com.evritor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evritor.bean.ObjHLFuns;
import com.evritor.bean.ObjPhoto;
import com.evritor.bean.ObjSMS;
import com.evritor.collagelibs.R;
import com.evritor.view.NumberProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class AdapterObj extends BaseAdapter {
	private Activity activity;
	/**
	 * URIs that have already faded in; entries are only ever added, so each URI fades in at most
	 * once for the life of this adapter.
	 */
	private final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());
	private ObjHLFuns currentItem;
	private List<ObjPhoto> photos = new ArrayList<ObjPhoto>();
	private List<String> paths = new ArrayList<String>();
	private List<ObjSMS> smsList = new ArrayList<ObjSMS>();
	int itemLayoutRes = R.layout.item_hl_obj;
	/**
	 * -111 means no background resource, and getView then paints the row transparent;
	 * resetBackground restores this value.
	 */
	int backgroundRes = -111;
	private DisplayImageOptions displayOptions;
	/**
	 * Net count of primary photo-load failures across all tiles: it goes up on each failure and
	 * down on each success, but only while retryEnabled is true.
	 */
	int failCount = 0;
	/**
	 * Set to false by the first failure that finds failCount above 10, and nothing in this class
	 * sets it back; from then on failCount is frozen and getView asks for fallback URLs first.
	 */
	boolean retryEnabled = true;

	public AdapterObj(Activity act) {
		this.activity = act;
		// One options object shared by every tile: power-of-two downsampling, RGB_565 bitmaps,
		// memory and disk caching, one drawable while loading and another for empty or failed
		// URIs.
		displayOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.showImageOnLoading(R.drawable.none)
		.showImageForEmptyUri(R.drawable.bgimgloaderor)
		.showImageOnFail(R.drawable.bgimgloaderor)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	public final void resetBackground(){
		backgroundRes = -111;
	}
	public final int getBackgroundRes(){
		return backgroundRes;
	} 
	public final ObjHLFuns getCurrentItem(){
		return currentItem;
	}
	public final List<ObjSMS> getSmsList(){
		return smsList;
	}
	/**
	 * Returns 0 when no item is set.
	 */
	public final int getItemType(){
		if (currentItem != null) {
			return currentItem.getMode();
		}
		return 0;
	}
	@Override
	public int getCount() {
		// Sizes are read from the current item's own collections, not from the copies made in
		// setCurrentItem; any mode not listed yields zero rows.
		if ( currentItem != null && (currentItem.getMode() == 0 || currentItem.getMode() == 8 || currentItem.getMode() == 10)) {
			return currentItem.getPhotos().size();
		}else if ( currentItem != null && (currentItem.getMode() == 2 || currentItem.getMode() == 7)) {
			return currentItem.getMessages().size();
		}else if ( currentItem != null && currentItem.getMode() == 1) {
			return currentItem.getNames().size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Only modes 0, 10, 2 and 1 return an element; every other mode returns null.
		if ( currentItem != null && currentItem.getMode() == 0) {
			return photos.get(position);
		}else if ( currentItem != null && currentItem.getMode() == 10) {
			return photos.get(position);
		}else if ( currentItem != null && currentItem.getMode() == 2) {
			return smsList.get(position);
		}else if ( currentItem != null && currentItem.getMode() == 1) {
			return paths.get(position);
		}
		
		return null;
	}
	
	public final ObjPhoto getPhoto(int index){
		// Returns null only when no item is set or the list is empty; an out-of-range index still
		// throws from List.get.
		if (currentItem != null && photos != null && photos.size() > 0) {
			return photos.get(index);
		}else {
			return null;
		}
	}
	
	public final String getPath(int index){
		if (currentItem != null && paths != null && paths.size() > 0) {
			return paths.get(index);
		}else {
			return null;
		}
	}
	
	public final ObjSMS getSms(int index){
		if (currentItem != null && smsList != null && smsList.size() > 0) {
			return smsList.get(index);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Clears all three lists first so nothing from the previous item remains, and null leaves an
	 * empty adapter. Each mode fills exactly one list before notifyDataSetChanged makes the view
	 * query getCount and getView again.
	 */
	public final void setCurrentItem(ObjHLFuns item){
		photos.clear();
		smsList.clear();
		paths.clear();
		this.currentItem = item;
		if (this.currentItem != null && this.currentItem.getMode() == 0) {
			photos.addAll(this.currentItem.getPhotos());
		}
		if (this.currentItem != null && this.currentItem.getMode() == 10) {
			photos.addAll(this.currentItem.getPhotos());
		}
		if (this.currentItem != null && this.currentItem.getMode() == 8) {
			photos.addAll(this.currentItem.getPhotos());
		}
		if (this.currentItem != null && this.currentItem.getMode() == 2) {
			smsList.addAll(this.currentItem.getMessages());
		}
		if (this.currentItem != null && this.currentItem.getMode() == 7) {
			smsList.addAll(this.currentItem.getMessages());
		}
		if (this.currentItem != null && this.currentItem.getMode() == 1) {
			paths.addAll(this.currentItem.getNames());
		}
		notifyDataSetChanged();
		
	}

	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		final ViewHolder holder;
		final int finalIndex = index;
		// A row is inflated and its child views cached in the tag only when no recycled view is
		// offered.
		if(view == null){
			view = activity.getLayoutInflater().inflate(itemLayoutRes, viewgroup, false);
			holder = new ViewHolder();
			assert view != null;
			holder.image = (ImageView)view.findViewById(R.id.img);
			holder.progressBar = (NumberProgressBar) view.findViewById(R.id.prbLoader);
			view.setTag(holder);
		}else {
			holder = (ViewHolder)view.getTag();
		}
		// The background is set on every bind because a recycled view still carries whatever
		// background it had before.
		if (backgroundRes != -111) {
			view.setBackgroundResource(backgroundRes);
		}else {
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		
		if ( currentItem != null && (currentItem.getMode() == 0 || currentItem.getMode() == 8 || currentItem.getMode() == 10)) {
			final ObjPhoto photo = photos.get(finalIndex);
			// Random starting fill from 0 to 19. Progress updates below it are ignored, so the bar
			// never drops under its starting fill.
			final int threshold = new Random().nextInt(20);
			String imageUrl = photo.getUrl();
			// after too many failures, load the fallback url directly
			if (failCount > 10 && !retryEnabled) {
				imageUrl = photo.getFallbackUrl();
			}
			final ViewHolder finalHolder = holder;
			ImageLoader.getInstance().displayImage(imageUrl , holder.image, displayOptions ,new SimpleImageLoadingListener() { 
				@Override 
				public final void onLoadingStarted(String imageUri, View view) {
					finalHolder.progressBar.setProgress(threshold); 
					finalHolder.progressBar.setVisibility(View.VISIBLE);
				}
				
				@Override
				public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					finalHolder.progressBar.setVisibility(View.GONE);
					// Checked before the increment, so with failCount at 11 the twelfth net
					// failure turns retrying off instead of raising the count to 12.
					if (failCount > 10) {
						retryEnabled = false;
					} 
					if (retryEnabled) {
						failCount++;
					}
					ImageLoader.getInstance().displayImage(photo.getFallbackUrl(), finalHolder.image, displayOptions ,new SimpleImageLoadingListener() {
						@Override 
						public final void onLoadingStarted(String imageUri, View view) {
							finalHolder.progressBar.setProgress(threshold); 
							finalHolder.progressBar.setVisibility(View.VISIBLE);
						}
						
						@Override
						public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							finalHolder.progressBar.setVisibility(View.GONE);
						}
						
						@Override
						public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							finalHolder.progressBar.setVisibility(View.GONE);
							// Only the first successful load of a URI fades in; later binds of the
							// same URI, such as cache hits while scrolling, appear without
							// animation.
							boolean firstDisplay = !shownUrls.contains(imageUri);
							if (loadedImage != null && firstDisplay) {
								FadeInBitmapDisplayer.animate(finalHolder.image, 300);
								shownUrls.add(imageUri);
							}
						}
					}, new ImageLoadingProgressListener() { 
						@Override 
						public final void onProgressUpdate(String imageUri, View view, int current, int total) { 
							// Example: 30000 of 120000 bytes gives Math.round(25.0) = 25, which is
							// applied only if it is at least the threshold.
							final int percent = Math.round(100 * ((float) current) / total); 
							if (percent >= threshold) { 								
								finalHolder.progressBar.setProgress(percent); 
								 
							} 
						} 
					});
				}
				
				@Override
				public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					finalHolder.progressBar.setVisibility(View.GONE);
					// A primary success pays back one failure and never goes below zero, so
					// occasional errors do not build up toward turning retrying off.
					if (retryEnabled) {
						if (failCount > 0) {
							failCount--;
						}
					}
					boolean firstDisplay = !shownUrls.contains(imageUri);
					if (loadedImage != null && firstDisplay) {
						FadeInBitmapDisplayer.animate(finalHolder.image, 300);
						shownUrls.add(imageUri);
					}
				}
			} , new ImageLoadingProgressListener() { 
				@Override 
				public final void onProgressUpdate(String imageUri, View view, int current, int total) { 
					final int percent = Math.round(100 * ((float) current) / total); 
					if (percent >= threshold) { 								
						finalHolder.progressBar.setProgress(percent); 
						 
					} 
				} 
			});
		}
		if ( currentItem != null && (currentItem.getMode() == 2 || currentItem.getMode() == 7)) {
			final ObjSMS sms = smsList.get(finalIndex);
			final int threshold = new Random().nextInt(20);
			final ViewHolder finalHolder = holder;
			ImageLoader.getInstance().displayImage("drawable://" + sms.getImageRes() , holder.image, displayOptions ,new SimpleImageLoadingListener() {
				
				@Override 
				public final void onLoadingStarted(String imageUri,  View view) {
					finalHolder.progressBar.setProgress(threshold); 
					finalHolder.progressBar.setVisibility(View.VISIBLE);
				}
				
				@Override
				public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
					finalHolder.progressBar.setVisibility(View.GONE);
				}
				
				@Override
				public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					finalHolder.progressBar.setVisibility(View.GONE);
					boolean firstDisplay = !shownUrls.contains(imageUri);
					if (loadedImage != null && firstDisplay) {
						FadeInBitmapDisplayer.animate(finalHolder.image, 300);
						shownUrls.add(imageUri);
					}
				}
			}, new ImageLoadingProgressListener() {
				@Override 
				public final void onProgressUpdate(String imageUri, View view, int current, int total) { 
					final int percent = Math.round(100 * ((float) current) / total); 
					if (percent >= threshold) { 								
						finalHolder.progressBar.setProgress(percent); 
						 
					} 
				} 
			}); 
		}
		
		if ( currentItem != null &&  currentItem.getMode() == 1) {
			final String path = paths.get(finalIndex);
			final int threshold = new Random().nextInt(20);
			final ViewHolder finalHolder = holder;
			// Entries from getNames are handed to the loader unchanged as image URIs.
			ImageLoader.getInstance().displayImage(path , holder.image, displayOptions ,new SimpleImageLoadingListener() { 
				@Override 
				public final void onLoadingStarted(String imageUri,  View view) {
					finalHolder.progressBar.setProgress(threshold); 
					finalHolder.progressBar.setVisibility(View.VISIBLE);
				}
				
				@Override
				public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					finalHolder.progressBar.setVisibility(View.GONE);
				}
				
				@Override
				public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					finalHolder.progressBar.setVisibility(View.GONE);
					boolean firstDisplay = !shownUrls.contains(imageUri);
					if (loadedImage != null && firstDisplay) {
						FadeInBitmapDisplayer.animate(finalHolder.image, 300);
						shownUrls.add(imageUri);
					}
				}
			}, new ImageLoadingProgressListener() {
				@Override 
				public final void onProgressUpdate(String imageUri, View view, int current, int total) { 
					final int percent = Math.round(100 * ((float) current) / total); 
					if (percent >= threshold) { 								
						finalHolder.progressBar.setProgress(percent); 
						 
					} 
				} 
			});
		}
		return view;
	}
    /**
     * Caches a row's progress bar and image so rebinding a recycled view skips findViewById.
     */
    class ViewHolder { 
    	NumberProgressBar progressBar; 
        ImageView image; 
    }
}
