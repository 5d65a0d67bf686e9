/*
 * Lets the user type a message over a background taken from a list of messages, style it, and hand
 * the result back as a bitmap. The constructor only stores the activity, listener, starting
 * message and list. onCreate builds the views and restores the last text and text size from
 * SharePref, so the views exist only once the dialog has been shown. onClick serves every button:
 * Back and Next change only the background, the style and font buttons share the typeface field,
 * and the capture button renders the EditText to a bitmap, passes it to the ReadyListener and
 * dismisses. Text is written back to preferences on dismiss or cancel, and the size on each
 * change.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.bean.ObjSMS;
import com.evritor.collagelibs.R;
import com.evritor.funtion.SharePref;
import com.evritor.quickaction.ActionItemFont;
import com.evritor.quickaction.QuickActionFont;
import com.evritor.view.ButtonIcon;

import java.util.List;

public class Dialog_Message extends Dialog implements android.view.View.OnClickListener {
    /**
     * Receives the rendered message once per capture press, just before the dialog dismisses
     * itself.
     */
    public interface ReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }
    EditText tvw;
    Activity act;
    ReadyListener onReadyListener;
    private Button btnSetWallpaper, btnClear,btnBack,btnNext , btnB,btnI,btnBI,btnN;
    private ButtonIcon btnAlignLeft,btnAlignCenter,btnColor,btnSizeAdd,btnSizeSub;
    private TextView tvwFontSize;
    private Button btnFont;
    QuickActionFont fontMenu;
    /**
     * Text size in sp, read from KEY_TEXTSIZE with a default of 17 in onCreate and saved again on
     * each size change.
     */
    private int textSize ;
    private SharePref prefs;
    /**
     * Message whose background is shown; Back and Next replace it with a neighbour taken from
     * messages.
     */
    private  ObjSMS currentMsg ;
    /**
     * Caller's list; Back and Next look up currentMsg in it to find their starting index.
     */
    private List<ObjSMS> messages  ;
    /**
     * Family picked from the font menu. It is null until a font is chosen, and until then the
     * style buttons apply their style to the default family.
     */
    Typeface typeface ;
    /**
     * Stores its arguments only; no view is touched until onCreate.
     */
    public Dialog_Message(Activity activity,ReadyListener readyListener,ObjSMS entity,List<ObjSMS> lstPatterns) {
        super(activity, R.style.DialogTheme);
        this.act=activity;
        this.onReadyListener = readyListener;
        this.currentMsg=entity;
        this.messages =lstPatterns;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        // Preferences must be ready before the size and text are read further down.
        prefs=new SharePref(act);
        tvw = (EditText) findViewById(R.id.tvw);
        btnSetWallpaper = (Button) findViewById(R.id.btnSetWallpaper);
        btnClear=(Button) findViewById(R.id.btnClear);
        btnB=(Button) findViewById(R.id.btnB);
        btnI=(Button) findViewById(R.id.btnI);
        btnBI=(Button) findViewById(R.id.btnBI);
        btnN=(Button) findViewById(R.id.btnN);

        btnAlignLeft=(ButtonIcon) findViewById(R.id.btnLeft);
        btnAlignCenter=(ButtonIcon) findViewById(R.id.btnCenter);
        btnColor=(ButtonIcon) findViewById(R.id.btnColor);
        btnFont=(Button) findViewById(R.id.btnF);
        btnSizeAdd=(ButtonIcon) findViewById(R.id.btnAdd);
        btnSizeSub=(ButtonIcon) findViewById(R.id.btnSub);
        btnBack=(Button) findViewById(R.id.btnBack);
        btnNext=(Button) findViewById(R.id.btnNext);
        tvwFontSize=(TextView) findViewById(R.id.tvwFontSize);

        // Restores the size left by the last dialog; on first use it is 17, so the label reads
        // "<FontSize>: 17".
        textSize =prefs.getInt("KEY_TEXTSIZE", 17);
        // Background and text color come from the starting message, while the text itself comes
        // from preferences.
        tvw.setBackgroundResource(currentMsg.getBackgroundRes());
        tvw.setTextColor(currentMsg.getTextColor());
        tvw.setTextSize(textSize);
        String text = prefs.getString("KEY_SMSTEXT_DIALOG", "");
        tvw.setText(text);
        tvwFontSize.setText(act.getString(R.string.FontSize) + ": " + textSize);
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnSetWallpaper.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnBI.setOnClickListener(this);
        btnN.setOnClickListener(this);
        btnI.setOnClickListener(this);

        btnAlignLeft.setOnClickListener(this);
        btnAlignCenter.setOnClickListener(this);
        btnFont.setOnClickListener(this);
        btnColor.setOnClickListener(this);
        btnSizeAdd.setOnClickListener(this);
        btnSizeSub.setOnClickListener(this);
    }

    /**
     * Saves the current text under KEY_SMSTEXT_DIALOG so the next dialog reopens with it. The null
     * check covers a dismiss before onCreate has bound the views.
     */
    @Override
    public void dismiss() {
        if(tvw!=null)
            prefs.putString("KEY_SMSTEXT_DIALOG", tvw.getText().toString());
        super.dismiss();
    }

    /**
     * Saves the text the same way as dismiss, so backing out of the dialog keeps it too.
     */
    @Override
    public void cancel() {
        if(tvw!=null)
            prefs.putString("KEY_SMSTEXT_DIALOG", tvw.getText().toString());
        super.cancel();
    }


    @Override
    public void onClick(View v) {
        // Capture path: composing text and focus are taken off the field before its drawing cache
        // is read, and focus is not given back because the dialog closes right after.
        if (v.equals(btnSetWallpaper)) {
            tvw.clearComposingText();
            tvw.setFocusable(false);
            tvw.setFocusableInTouchMode(false);
            tvw.setDrawingCacheEnabled(true);
            // createBitmap takes its own bitmap from the cache, so the image stays usable after
            // the cache is switched off on the next line.
            Bitmap bm = Bitmap.createBitmap(tvw.getDrawingCache());
            tvw.setDrawingCacheEnabled(false);
            onReadyListener.onBitmapReady(bm);
            Dialog_Message.this.dismiss();
        }
        if (v.equals(btnBack)) {
            // Steps back one place and stops at the first message. With three messages, index 1
            // goes to 0 and index 0 stays 0. Only the background changes; text, color and style
            // stay.
            int currentIndex=messages.indexOf(currentMsg);
            if(currentIndex!=0)
                currentIndex--;
            currentMsg=messages.get(currentIndex);
            tvw.setBackgroundResource(currentMsg.getBackgroundRes());
        }
        if (v.equals(btnNext)) {
            // Steps forward and stops at the last index, size - 1. With three messages, index 2
            // stays 2.
            int currentIndex=messages.indexOf(currentMsg);
            if(currentIndex!=messages.size()-1)
                currentIndex++;
            currentMsg=messages.get(currentIndex);
            tvw.setBackgroundResource(currentMsg.getBackgroundRes());
        }
        if (v.equals(btnClear)) {
            tvw.setTypeface(null, Typeface.NORMAL);
            tvw.setGravity(Gravity.LEFT);
        }
        // Each style button reapplies the picked family with one style. It replaces any earlier
        // style rather than adding to it.
        if (v.equals(btnB)) {
            tvw.setTypeface(typeface, Typeface.BOLD);
        }
        if (v.equals(btnI)) {
            tvw.setTypeface(typeface, Typeface.ITALIC);
        }
        if (v.equals(btnN)) {
            tvw.setTypeface(typeface, Typeface.NORMAL);
        }
        if (v.equals(btnBI)) {
            tvw.setTypeface(typeface, Typeface.BOLD_ITALIC);
        }
        // Centres lines vertically. With no horizontal flag, the text keeps to the left.
        if (v.equals(btnAlignLeft)) {
            tvw.setGravity(Gravity.CENTER_VERTICAL );
        }
        // Centres the text on both axes.
        if (v.equals(btnAlignCenter)) {
            tvw.setGravity(Gravity.CENTER );

        }
        if (v.equals(btnFont)) {
            // The menu is built and filled on the first press only, and later presses show the
            // same instance, so the entries are never added twice.
            if (fontMenu == null) {
                fontMenu = new QuickActionFont(act);
                fontMenu.init();
                fontMenu.addActionItem(new ActionItemFont(1, "Impact", R.drawable.ico_fonts, "fonts/impact2.otf"));
                fontMenu.addActionItem(new ActionItemFont(26, "Aachen", R.drawable.ico_fonts, "fonts/aachenb.ttf"));
                fontMenu.addActionItem(new ActionItemFont(21, "CODE Bold", R.drawable.ico_fonts, "fonts/CODE Bold.otf"));
                fontMenu.addActionItem(new ActionItemFont(22, "Quick End", R.drawable.ico_fonts, "fonts/quick_end_jerk.ttf"));
                fontMenu.addActionItem(new ActionItemFont(23, "Top Secret", R.drawable.ico_fonts, "fonts/Top_Secret.ttf"));
                fontMenu.addActionItem(new ActionItemFont(24, "Troika", R.drawable.ico_fonts, "fonts/troika.otf"));
                fontMenu.addActionItem(new ActionItemFont(25, "Utm Avo", R.drawable.ico_fonts, "fonts/utm-avo.ttf"));

                fontMenu.addActionItem(new ActionItemFont(19, "Roboto Condensed", R.drawable.ico_fonts, "fonts/Roboto-Condensed.ttf"));
                fontMenu.addActionItem(new ActionItemFont(20, "Roboto Thin", R.drawable.ico_fonts, "fonts/Roboto-Thin.ttf"));

                fontMenu.addActionItem(new ActionItemFont(2, "Amazone", R.drawable.ico_fonts, "fonts/amazone.ttf"));
                fontMenu.addActionItem(new ActionItemFont(3, "Brush", R.drawable.ico_fonts, "fonts/brushsbi.ttf"));
                fontMenu.addActionItem(new ActionItemFont(4, "Fiolex Girl", R.drawable.ico_fonts, "fonts/FiolexGirlVH.ttf"));
                fontMenu.addActionItem(new ActionItemFont(7, "Century", R.drawable.ico_fonts, "fonts/UVF Century 2.ttf"));
                fontMenu.addActionItem(new ActionItemFont(8, "Daddys Girl", R.drawable.ico_fonts, "fonts/UVF Daddys Girl.ttf"));
                fontMenu.addActionItem(new ActionItemFont(9, "Dartangnon", R.drawable.ico_fonts, "fonts/UVF DartangnonStd.ttf"));
                fontMenu.addActionItem(new ActionItemFont(10, "Frosting", R.drawable.ico_fonts, "fonts/UVF Frosting-for-Breakfast_regular.otf"));
                fontMenu.addActionItem(new ActionItemFont(11, "Mussica Swash", R.drawable.ico_fonts, "fonts/UVF MussicaSwash.ttf"));
                fontMenu.addActionItem(new ActionItemFont(12, "Porcelain", R.drawable.ico_fonts, "fonts/UVF Porcelain.ttf"));
                fontMenu.addActionItem(new ActionItemFont(13, "Quattrocento", R.drawable.ico_fonts, "fonts/UVF Quattrocento-Regular.ttf"));
                fontMenu.addActionItem(new ActionItemFont(14, "Souci", R.drawable.ico_fonts, "fonts/UVF SouciSansNF.ttf"));

                fontMenu.addActionItem(new ActionItemFont(15, "Verdanai", R.drawable.ico_fonts, "fonts/verdanai.ttf"));
                fontMenu.addActionItem(new ActionItemFont(16, "Victoria", R.drawable.ico_fonts, "fonts/victoria.ttf"));
                fontMenu.addActionItem(new ActionItemFont(17, "Zapfchmi", R.drawable.ico_fonts, "fonts/zapfchmi.ttf"));
                fontMenu.setOnActionItemClickListener(new QuickActionFont.OnActionItemFontClickListener() {

                    @Override
                    public void onFontSelected(final int pos) {
                        typeface =Typeface.createFromAsset(act.getAssets(), fontMenu.getActionItem(pos).getFontPath());
                        tvw.setTypeface(typeface);
                    }
                });
            }
            fontMenu.show(v);
        }
        if (v.equals(btnColor)) {
            // Opens a new color picker on each press; a returned value of 0 leaves the text color
            // unchanged.
            new Dialog_Color(act,new Dialog_Color.ReadyListener() {
                @Override
                public void onColorSelected(int value) {
                    if (value != 0)
                        tvw.setTextColor(value);

                }
            }).show();
        }
        if (v.equals(btnSizeSub)) {
            // Each press changes the size by 1 (sp, the default unit of setTextSize). It is saved
            // at once, so later dialogs open at this size. Example: 17 becomes 16 and the label
            // reads "<FontSize>: 16". The size stops at 1.
            if (textSize > 1)
                textSize--;
            prefs.putInt("KEY_TEXTSIZE", textSize);
            tvwFontSize.setText(act.getString(R.string.FontSize) + ": " + textSize);
            tvw.setTextSize(textSize);
        }
        if (v.equals(btnSizeAdd)) {
            // There is no upper limit. Each press adds 1 sp, saves it and updates the label, as
            // the minus button does.
            textSize++;
            prefs.putInt("KEY_TEXTSIZE", textSize);
            tvwFontSize.setText(act.getString(R.string.FontSize) + ": " + textSize);
            tvw.setTextSize(textSize);
        }
    }
}
