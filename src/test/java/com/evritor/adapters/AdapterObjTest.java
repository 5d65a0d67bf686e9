/*
 * Checks that the frame list's rows move from the photo host to the fallback host after enough
 * failed loads. The fallback setting points at the running content host, while the photo host is
 * set to a closed port, so every thumbnail load from the photo host fails.
 */
package com.evritor.adapters;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;

import com.evritor.TestSupport;
import com.evritor.collagelibs.R;
import com.evritor.data.Config;
import com.evritor.data.Data_School;
import com.evritor.main.PhotoCollageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class AdapterObjTest {
	private ContentHost host;

	@After
	public void tearDown() {
		// host is set inside the test, and stopping it here frees the port.
		host.stop();
	}

	/**
	 * The URL that the row's thumbnail is being loaded from (the loader's key adds the size).
	 */
	private String loadingUrl(AdapterObj adapter, int index, PhotoCollageActivity editor) {
		View row = adapter.getView(index, null, editor.objectList);
		String key = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.img));
		// Cuts the loader's key at the last underscore, leaving only the URL.
		return key.substring(0, key.lastIndexOf('_'));
	}

	@Test
	public void afterElevenPhotoHostFailuresRowsAskTheFallbackHostFirst() throws Exception {
		host = TestSupport.startHost();
		Config.photoHost = "http://localhost:9/photos/";
		PhotoCollageActivity editor = TestSupport.openEditor(TestSupport.writePhoto("base.png", 400, 300));
		TestSupport.function(editor, "Frames").performClick();
		final AdapterObj adapter = editor.objectAdapter;
		// Before any failures, row 3 asks the photo host.
		assertEquals(Data_School.getSchoolPhotos().get(3).getUrl(), loadingUrl(adapter, 3, editor));

		// Polls until the adapter turns retrying off, after which the count and the switch of URL
		// are checked.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !adapter.retryEnabled;
			}
		});
		assertEquals(11, adapter.failCount);
		assertEquals(Data_School.getSchoolPhotos().get(3).getFallbackUrl(), loadingUrl(adapter, 3, editor));
	}
}
