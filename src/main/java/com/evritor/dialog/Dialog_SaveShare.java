/*
 * Shows the result of a save and offers follow-up actions on the saved file. onCreate fills an
 * optional preview and path label, then wires three buttons. Effects goes to a ReadyListener if
 * one is set, or else to an external editor app or a prompt to install it. Set as sends an
 * ACTION_ATTACH_DATA chooser for fileUri, and share sends an ACTION_SEND chooser with a file URI
 * built from filePath. setBitmap and setFileUri update the same views once the dialog is showing.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evritor.appstore.AInstall;
import com.evritor.appstore.AppConfig;
import com.evritor.collagelibs.R;
import com.evritor.funtion.EditorFuns;
import com.evritor.view.ScaleImageView;

public class Dialog_SaveShare extends Dialog {
   public interface ReadyListener {
        public abstract void onEffectsRequested();
    }
    Activity activity;
    Uri fileUri;
    String filePath;
    ReadyListener listener;
    private Bitmap bitmap ;
    /**
     * filePath is the saved file's path, used for the label and the share stream.
     * fileUri is used for "Set as" and the editor. The preview and label are skipped when their
     * value is null.
     */
    public Dialog_SaveShare(Activity activity, Bitmap bitmap, String filePath,Uri fileUri) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.bitmap = bitmap;
        this.fileUri=fileUri;
        this.filePath = filePath;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_saveshare);
       if(bitmap!=null) {
           ScaleImageView scaleImageView = (ScaleImageView) findViewById(R.id.imgIcon);
           scaleImageView.setVisibility(View.VISIBLE);
           scaleImageView.setImageBitmap(bitmap);
       }
        if(filePath!=null)
        {
            TextView savePatch = (TextView)findViewById(R.id.savepatch);
            savePatch.setText("Save to " + filePath);
        }

        // Effects is styled and enabled here in code. Both editor paths read fileUri.getPath(), so
        // fileUri must be set before this button is pressed.
        Button btnEffects=(Button) findViewById(R.id.btnEffects);
        btnEffects.setBackgroundResource(R.drawable.button_effect);
        btnEffects.setText(R.string.Editoreffects);
        btnEffects.setEnabled(true);
        btnEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    listener.onEffectsRequested();
                }
                else{
                    if(AInstall.isInstalled(activity, AppConfig.getEditorPackage())){
                        EditorFuns.openEditor(activity, AppConfig.getEditorPackage(),AppConfig.getEditorClassName(), fileUri.getPath());
                    }else{
                        EditorFuns.promptEditorInstall(activity, v,fileUri.getPath(), activity.getString(R.string.Editoreffects));
                    }
                }
            }
        });
        findViewById(R.id.btnSetWallpaper2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Offers every app that accepts a JPEG for this URI in a chooser titled "Set
                    // as:"; the toast covers the case where none can be started.
                    Intent filetoattach = new Intent(Intent.ACTION_ATTACH_DATA);
                    filetoattach.addCategory(Intent.CATEGORY_DEFAULT);
                    filetoattach.setDataAndType(fileUri, "image/jpeg");
                    filetoattach.putExtra("mimeType", "image/jpeg");
                    activity.startActivity(Intent.createChooser(filetoattach, "Set as:"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Activity Not Found Exception", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.btnOther).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A worker thread posts the work back through runOnUiThread, so the share intent
                // is built and started on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized(this)
                        {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share from \"" + activity.getString(R.string.app_name) + "\"");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                                    shareIntent.setType("image/jpeg");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ filePath));
                                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.Share)));
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }
    /**
     * Fills the preview once the dialog is showing, since the views exist only after onCreate; a
     * null bitmap is stored but leaves the preview as it was.
     */
    public final void setBitmap(Bitmap bitmap) {

        this.bitmap = bitmap;
        if(bitmap!=null) {
            ScaleImageView scaleImageView = (ScaleImageView) findViewById(R.id.imgIcon);
            scaleImageView.setVisibility(View.VISIBLE);
            scaleImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Points the label, share, "Set as" and effects at the newly saved file.
     */
    public final void setFileUri(Uri fileUri)
    {
        // fileUri must not be null and onCreate must have run, because the path is read from it
        // and the label is looked up right after.
        this.fileUri = fileUri;
        this.filePath = fileUri.getPath();
        ((TextView) findViewById(R.id.savepatch)).setText("Save to " + filePath);
    }
}
