/*
 * Hosts a DrawView in a dialog and returns the drawing as a bitmap. onCreate binds the canvas, the
 * palette and four tool buttons, reads three brush sizes from integer resources, and starts with
 * the medium size and the first palette entry marked as selected. Palette taps go through
 * selectPaintColor, which also ends erase mode. The draw and erase buttons each open a small size
 * picker, new asks before clearing, and save copies the view's drawing cache to the ReadyListener
 * and closes the dialog. selectedPaint is the shared palette state, tracking which swatch shows
 * the pressed image.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evritor.ads.Banner;
import com.evritor.collagelibs.R;
import com.evritor.view.ButtonIcon;
import com.evritor.view.DrawView;

public class Dialog_Painting  extends Dialog implements View.OnClickListener{
    /**
     * Receives the finished drawing once, when save is pressed.
     */
    public interface ReadyListener{
        public void onBitmapReady(Bitmap bitmap);
    }
    private  Activity act;
    /**
     * Swatch drawn as pressed; selectPaintColor swaps it so only one swatch looks selected.
     */
    private ImageButton selectedPaint;
    private DrawView drawView;
    private ButtonIcon drawButton;
    private ButtonIcon eraseButton;
    private ButtonIcon newButton;
    /**
     * Brush widths read from integer resources and stored as float for DrawView.
     */
    private float smallBrush;
    private float mediumBrush;
    private float largeBrush;
    private ReadyListener listener;
    private Button saveButton;
    /**
     * Stores the activity and listener; views are bound in onCreate.
     */
    public Dialog_Painting(Activity activity,ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        this.act=activity;
        this.listener=readyListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_panting);
        drawView = (DrawView)findViewById(R.id.drawing);
        // The first child of paint_colors starts as the selected swatch, so it must be an
        // ImageButton; its color is not sent to drawView here.
        selectedPaint =   (ImageButton)((LinearLayout)findViewById(R.id.paint_colors)).getChildAt(0);
        selectedPaint.setImageDrawable(act.getResources().getDrawable(R.drawable.dialogpaint_paint_pressed));
        smallBrush = act.getResources().getInteger(R.integer.small_size);
        mediumBrush = act.getResources().getInteger(R.integer.medium_size);
        largeBrush = act.getResources().getInteger(R.integer.large_size);
        drawButton = (ButtonIcon)findViewById(R.id.draw_btn);
        drawButton.setOnClickListener(this);
        // Drawing starts at the medium width.
        drawView.setBrushSize(mediumBrush);
        eraseButton = (ButtonIcon)findViewById(R.id.erase_btn);
        eraseButton.setOnClickListener(this);
        newButton = (ButtonIcon)findViewById(R.id.new_btn);
        newButton.setOnClickListener(this);
        saveButton = (Button)findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);

        // One listener serves all twelve swatches; the tapped view tells them apart.
        final View.OnClickListener colorListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaintColor(v);
            }
        };
        colorButton1 = (ImageButton)findViewById(R.id.c1);
        colorButton1.setOnClickListener(colorListener);
        colorButton2 = (ImageButton)findViewById(R.id.c2);
        colorButton2.setOnClickListener(colorListener);
        colorButton3 = (ImageButton)findViewById(R.id.c3);
        colorButton3.setOnClickListener(colorListener);
        colorButton4 = (ImageButton)findViewById(R.id.c4);
        colorButton4.setOnClickListener(colorListener);
        colorButton5 = (ImageButton)findViewById(R.id.c5);
        colorButton5.setOnClickListener(colorListener);
        colorButton6 = (ImageButton)findViewById(R.id.c6);
        colorButton6.setOnClickListener(colorListener);
        colorButton7 = (ImageButton)findViewById(R.id.c7);
        colorButton7.setOnClickListener(colorListener);
        colorButton8 = (ImageButton)findViewById(R.id.c8);
        colorButton8.setOnClickListener(colorListener);
        colorButton9 = (ImageButton)findViewById(R.id.c9);
        colorButton9.setOnClickListener(colorListener);
        colorButton10 = (ImageButton)findViewById(R.id.c10);
        colorButton10.setOnClickListener(colorListener);
        colorButton11 = (ImageButton)findViewById(R.id.c11);
        colorButton11.setOnClickListener(colorListener);
        colorButton12 = (ImageButton)findViewById(R.id.c12);
        colorButton12.setOnClickListener(colorListener);


        ImageView adview = (ImageView) findViewById(R.id.banner);
        new Banner(act, adview);
        Banner.release();
    }
    /**
     * Any swatch tap leaves erase mode and restores the last drawing width, even when the tapped
     * swatch is already selected. Only a different swatch changes the color. Its tag string is
     * passed to setColor, so each swatch needs a tag. The pressed image then moves from the old
     * swatch to the new one.
     */
    public final void selectPaintColor(View v)
    {
        drawView.setErase(false);
        drawView.setBrushSize(drawView.getLastBrushSize());

        if (v != selectedPaint) {
            ImageButton paintButton = (ImageButton) v;
            String color = v.getTag().toString();
            drawView.setColor(color);
            paintButton.setImageDrawable(act.getResources().getDrawable(R.drawable.dialogpaint_paint_pressed));
            selectedPaint.setImageDrawable(act.getResources().getDrawable(R.drawable.dialogpaint_paint));
            selectedPaint = (ImageButton) v;
        }
    }
    /**
     * Palette buttons; onCreate binds each one and gives it colorListener.
     */
    ImageButton colorButton1,colorButton2,colorButton3,colorButton4,colorButton5,colorButton6,colorButton7,colorButton8,colorButton9,colorButton10,colorButton11,colorButton12;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.draw_btn){
            // Builds a fresh size picker on every press. Each choice leaves erase mode, sets the
            // width and records it as the last drawing width, which selectPaintColor later
            // restores.
            final Dialog brushDialog = new Dialog(act);
            brushDialog.setTitle(act.getString(R.string.Brush) + " " + act.getString(R.string.Size) + ":");
            brushDialog.setContentView(R.layout.dialog_paintbrush);
            ImageButton smallBtn = (ImageButton)brushDialog.findViewById(R.id.small_brush);
            smallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawView.setErase(false);
                    drawView.setBrushSize(smallBrush);
                    drawView.setLastBrushSize(smallBrush);
                    brushDialog.dismiss();
                }
            });
            ImageButton mediumBtn = (ImageButton)brushDialog.findViewById(R.id.medium_brush);
            mediumBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    drawView.setErase(false);
                    drawView.setBrushSize(mediumBrush);
                    drawView.setLastBrushSize(mediumBrush);
                    brushDialog.dismiss();
                }
            });
            ImageButton largeBtn = (ImageButton)brushDialog.findViewById(R.id.large_brush);
            largeBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    drawView.setErase(false);
                    drawView.setBrushSize(largeBrush);
                    drawView.setLastBrushSize(largeBrush);
                    brushDialog.dismiss();
                }
            });
            brushDialog.show();
        }

        else if(view.getId() == R.id.erase_btn) {
            // The eraser picker shares the brush layout but sets only erase mode and width. It
            // leaves the last drawing width alone, so tapping a swatch after erasing at the large
            // width returns to the width last chosen for drawing.
            final Dialog brushDialog = new Dialog(act);
            brushDialog.setTitle(act.getString(R.string.Erase) + " " + act.getString(R.string.Size) + ":");
            brushDialog.setContentView(R.layout.dialog_paintbrush);
            ImageButton smallBtn = (ImageButton)brushDialog.findViewById(R.id.small_brush);
            smallBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    drawView.setErase(true);
                    drawView.setBrushSize(smallBrush);
                    brushDialog.dismiss();
                }
            });
            ImageButton mediumBtn = (ImageButton)brushDialog.findViewById(R.id.medium_brush);
            mediumBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    drawView.setErase(true);
                    drawView.setBrushSize(mediumBrush);
                    brushDialog.dismiss();
                }
            });
            ImageButton largeBtn = (ImageButton)brushDialog.findViewById(R.id.large_brush);
            largeBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    drawView.setErase(true);
                    drawView.setBrushSize(largeBrush);
                    brushDialog.dismiss();
                }
            });
            brushDialog.show();
        }

        else if(view.getId() == R.id.new_btn){
            // The canvas is cleared through startNew only after Yes; Cancel just closes the
            // prompt.
            AlertDialog.Builder newDialog = new AlertDialog.Builder(act);
            newDialog.setTitle(R.string.NewDrawing);
            newDialog.setMessage(R.string.NewDrawingMes );
            newDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    drawView.startNew();
                    dialog.dismiss();
                }
            });
            newDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            newDialog.show();
        }

        else if(view.getId() == R.id.save_btn){

            // Turns the cache on and copies it into a new bitmap for the listener. It then
            // destroys the cache and turns it off, so the next save renders afresh.
            drawView.setDrawingCacheEnabled(true);
            listener.onBitmapReady(Bitmap.createBitmap( drawView.getDrawingCache()));

            drawView.destroyDrawingCache();
            drawView.setDrawingCacheEnabled(false);
            // The dialog closes after each save.
            Dialog_Painting.this.dismiss();

        }
    }
}
