package com.evritor.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evritor.collagelibs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an app's .apk off the UI thread and hands it to the package installer.
 */
public class StartDownload {

	/**
	 * The file keeps the link's last path segment as its name, in dir. The download thread is named
	 * after pkName, the class that asked for it.
	 */
	public void download(final Context context, final String url, final String dir, String pkName) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					new File(dir).mkdirs();
					File file = new File(dir, Uri.parse(url).getLastPathSegment());
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;)
						out.write(buffer, 0, n);
					out.close();
					in.close();

					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainHandler.post(new Runnable() {
						public void run() {
							context.startActivity(intent);
						}
					});
				} catch (IOException e) {
					mainHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(context, R.string.DownloadFail, Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}, pkName).start();
	}
}
