/*
 * An Android activity for styling a single line of text and returning it as a picture. onCreate
 * inflates the layout, registers this activity as the click listener for every style button and
 * panel tab, and gives the seek bars, the font spinner and the back button their own listener
 * objects, each built with this activity. onClick then changes demoText directly: its typeface,
 * paint flags, gravity, color, paint shader and shadow. It also shows or hides one option panel at
 * a time. Saving draws textFrame into a bitmap, trims it to its visible pixels, stores it in the
 * static resultBitmap, and finishes with RESULT_OK. A banner is shown only when a network is
 * connected at creation, and tapping it opens a configured URL in a custom tab.
 */
package com.beltavex.name.accessories.Filter.TextDemo_New;

import texteffect.BackClickListener;
import texteffect.FontListAdapter;
import texteffect.FontLoader;
import texteffect.FontSelectListener;
import texteffect.GradientShaderFactory;
import texteffect.OpacitySeekListener;
import texteffect.ShadowSeekListener;
import texteffect.SizeSeekListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.util.ArrayList;
import java.util.Random;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

/**
 * Acts as the one View.OnClickListener for its buttons and layouts. The seek bar, spinner and back
 * listeners receive this instance, so every field here is public and can be read or changed by
 * them.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the cropped image stays reachable after this activity finishes. The save branch
     * assigns it, and it can hold null when cropToContent finds no pixel with alpha above zero.
     */
    public static Bitmap resultBitmap;

    /**
     * Holds the last gradient picked by the gradient button. The texture buttons set their
     * BitmapShader on the paint directly and do not store it here.
     */
    public Shader currentShader;

    /**
     * The edited text view. It is looked up in onCreate before any listener can fire, and nearly
     * every branch of onClick and the helper methods reads or restyles it.
     */
    public EditText demoText;
    public Spinner fontSpinner;
    /**
     * Built in onCreate from fontList. Its positions therefore follow the order in which the fonts
     * were loaded.
     */
    public FontListAdapter fontAdapter;

    /**
     * Rebuilt on each gradient tap from demoText's size at that moment, so a gradient always
     * matches the box as it was when the user tapped.
     */
    public GradientShaderFactory gradientFactory;

    /**
     * The width and height of demoText in pixels, captured only by the gradient branch and passed
     * to the factory as a Point.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * onCreate gives sizeSeek a maximum of 70 and a starting progress of 30. shadowSeek starts at
     * progress 1.
     */
    public SeekBar sizeSeek;
    public SeekBar shadowSeek;
    /**
     * The container drawn into the saved bitmap. Everything visible inside it, not just the text,
     * ends up in resultBitmap.
     */
    public FrameLayout textFrame;

    /**
     * The option panels. The la_* tabs show at most one panel at a time, except la_size, which
     * shows topOptionPanel and opacityPanel together.
     */
    public RelativeLayout topOptionPanel;
    public RelativeLayout opacityPanel;
    public LinearLayout shaderPanel;
    public RelativeLayout shadowPanel;
    public RelativeLayout colorPanel;

    /**
     * resetSelectionAndHideKeyboard fills these. When demoText has no focus, they cover the whole
     * text, 0 to its length. When it is focused, they hold the current selection, ordered so that
     * start <= end.
     */
    public int selectionStart = 0;
    public int selectionEnd = 0;

    /**
     * onClick compares these three fields with fixed strings. With their initial values, colors,
     * shaders and shadow colors go to the whole view's paint rather than through the span helpers.
     */
    public String colorTarget = "textclr";
    public String shaderTarget = "textshader";
    public String shadowTarget = "textshadow";

    /**
     * Seeds the shadow color dialog. The sd_color branch refreshes it from the view's current
     * shadow before opening, and a chosen color replaces it.
     */
    public int shadowColor = Color.BLACK;
    /**
     * Every swatch pick and every color confirmed in the color dialog moves this back to 255, the
     * full 8-bit alpha value.
     */
    public SeekBar opacitySeek;
    /**
     * Filled in onCreate in the order f1 to f18, so spinner position 0 is f1 and the last position
     * is f18.
     */
    public ArrayList<Typeface> fontList;
    public boolean shouldRefresh = true;

    /**
     * Both views are made visible or gone once in onCreate, according to connectivity at that
     * moment. They do not follow later network changes.
     */
    public LinearLayout bannerLayout;
    public TextView adTextView;

    /**
     * One instance is reused for every gradient tap to pick among three gradients.
     */
    public Random random = new Random();

    /**
     * Hands the back press to the androidx dispatcher. Registered OnBackPressedCallbacks get the
     * event first, and the activity's default back handling runs only when none of them is
     * enabled.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Dispatches on the clicked view's id. Most cases end in return. The colorpicker case ends in
     * break, which has the same effect because no code follows the switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bold:
                // Toggles bold while keeping italic. From exactly BOLD, the family's plain variant
                // is set. From BOLD_ITALIC (3), the style is dropped to 0 and italic is added
                // back, giving ITALIC (2). Any other style goes to the OR branch.
                if (demoText.getTypeface().getStyle() == Typeface.BOLD) {
                    // Typeface.create with NORMAL picks the plain variant of the current family.
                    // Passing NORMAL as the style also makes TextView turn off fake bold and text
                    // skew, so no synthetic styling remains.
                    demoText.setTypeface(Typeface.create(demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (demoText.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    demoText.setTypeface(Typeface.create(demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // The typeface read here is the one set by the line above, so the OR adds
                    // ITALIC to the plain style rather than to the old BOLD_ITALIC.
                    demoText.setTypeface(demoText.getTypeface(), Typeface.ITALIC | demoText.getTypeface().getStyle());
                } else {
                    // The OR keeps any italic bit, so NORMAL (0) becomes 1
                    // and ITALIC (2) becomes 3. When the font lacks the requested style, TextView
                    // fakes it with fake bold or skew.
                    demoText.setTypeface(demoText.getTypeface(), Typeface.BOLD | demoText.getTypeface().getStyle());
                }
                // Forces a redraw and a new measure pass, because bold glyphs can be wider and the
                // line may need to wrap differently.
                demoText.invalidate();
                demoText.requestLayout();
                return;
            // Each swatch case runs the same steps with a different color. It first refreshes the
            // selection fields and hides the keyboard, then resets opacity, then either recolors
            // the whole view or goes through the span helpers.
            case R.id.c1:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    // A paint shader takes precedence over the text color when glyphs are drawn.
                    // Without clearing it, a texture or gradient chosen earlier would keep showing
                    // instead of the swatch color.
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    // setTextColor also redraws the view, so the color shows without a further
                    // call.
                    demoText.setTextColor(Color.RED);
                    return;
                }
                // This is the path for a colorTarget other than "textclr". It first passes the
                // "null" marker to remove any texture, and only then applies the color.
                applyShaderResource("null");
                applyColorSpan(Color.RED);
                return;
            case R.id.c11:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    // Same steps as c1, with a packed ARGB int literal in place of a Color
                    // constant.
                    demoText.setTextColor(-1702802);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(-1702802);
                return;
            case R.id.c12:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(-223198);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(-223198);
                return;
            case R.id.c13:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(-5366888);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(-5366888);
                return;
            case R.id.c14:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(-16238219);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(-16238219);
                return;
            case R.id.c2:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    // Same steps as c1, with the platform's Color.GREEN.
                    demoText.setTextColor(Color.GREEN);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(Color.GREEN);
                return;
            case R.id.c3:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(Color.BLUE);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(Color.BLUE);
                return;
            case R.id.c4:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(Color.YELLOW);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(Color.YELLOW);
                return;
            case R.id.c5:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(Color.WHITE);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(Color.WHITE);
                return;
            case R.id.c6:
                resetSelectionAndHideKeyboard();
                opacitySeek.setProgress(255);
                if (colorTarget.equals("textclr")) {
                    demoText.getPaint().setShader(null);
                    demoText.postInvalidate();
                    demoText.requestLayout();
                    demoText.setTextColor(Color.BLACK);
                    return;
                }
                applyShaderResource("null");
                applyColorSpan(Color.BLACK);
                return;
            // When colorTarget is "textclr", the else branch opens the color dialog. The value the
            // user confirms is applied only in onOk.
            case R.id.colorpicker:
                resetSelectionAndHideKeyboard();
                if (!colorTarget.equals("textclr")) {
                    if (!demoText.getTag().equals("text_tv") && !demoText.getTag().equals("text_tv1")
                            && !demoText.getTag().equals("text_tv2") && !demoText.getTag().equals("text_tv3")) {
                        demoText.getTag().equals("text_tv4");
                    }
                    throw new NullPointerException();
                } else {
                    // The dialog opens on the color demoText currently shows, so a user who
                    // confirms without moving the picker keeps that color.
                    int currentColor = demoText.getCurrentTextColor();
                    new AmbilWarnaDialog(this, currentColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            if (colorTarget.equals("textclr")) {
                                demoText.postInvalidate();
                                demoText.requestLayout();
                                demoText.setTextColor(color);
                            } else {
                                applyShaderResource("null");
                                applyColorSpan(color);
                            }
                            // Runs only on confirmation, so cancelling leaves the opacity slider
                            // where it was.
                            opacitySeek.setProgress(255);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    }).show();
                    // Leaves the switch after show(), since the color is applied later, from the
                    // dialog callback.
                    break;
                }
            case R.id.g1:
                // TextView.setGravity replaces the whole gravity and adds TOP when no vertical bit
                // is given. Any vertical centering set in the layout is therefore replaced by TOP
                // here, and the same holds for the two cases below.
                demoText.setGravity(Gravity.LEFT);

                return;
            case R.id.g2:
                demoText.setGravity(Gravity.CENTER_HORIZONTAL);

                return;
            case R.id.g3:
                demoText.setGravity(Gravity.RIGHT);

                return;
            case R.id.gradiend_color: {


                // Reads the view's laid-out size at tap time. The gradient covers this box, and
                // text that later grows beyond it does not get a new gradient until the button is
                // tapped again.
                this.viewWidth = demoText.getWidth();
                this.viewHeight = demoText.getHeight();
                this.gradientFactory = new GradientShaderFactory(this, new Point(this.viewWidth, this.viewHeight));
                // nextInt(3) returns 0, 1 or 2 with equal chance. 0 selects the first gradient, 1
                // the second and 2 the third, so repeated taps can produce the same gradient twice
                // in a row.
                int randomNumber = random.nextInt(3);
                if (randomNumber == 0)
                    currentShader = gradientFactory.createFirst();
                else if (randomNumber == 1)
                    currentShader = gradientFactory.createSecond();
                else
                    currentShader = gradientFactory.createThird();

                // Switches the view to a software layer before the shader is set, the same step
                // each texture case takes.
                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The shader now colors the glyphs instead of the text color, until a swatch or
                // the plain-shader button sets it back to null.
                demoText.getPaint().setShader(currentShader);

                return;
            }
            case com.unity3d.ads.R.id.italic:
                // Mirrors the bold toggle. From exactly ITALIC, the plain variant is set. From
                // BOLD_ITALIC (3), the style drops to 0 and bold is added back, giving BOLD (1).
                if (demoText.getTypeface().getStyle() == Typeface.ITALIC) {
                    demoText.setTypeface(Typeface.create(demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (demoText.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    demoText.setTypeface(Typeface.create(demoText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // As in the bold case, getStyle() here reads the plain typeface just set, so
                    // the OR yields BOLD.
                    demoText.setTypeface(demoText.getTypeface(), demoText.getTypeface().getStyle() | Typeface.BOLD);
                } else {
                    // BOLD (1) becomes BOLD_ITALIC (3) and NORMAL (0)
                    // becomes 2.
                    demoText.setTypeface(demoText.getTypeface(), Typeface.ITALIC | demoText.getTypeface().getStyle());
                }
                return;
            case R.id.ivSave:

                // Clearing focus removes the cursor, and clearing composing text removes the
                // keyboard's composing underline. Without this, the snapshot drawn below could
                // contain them.
                demoText.clearFocus();
                demoText.clearComposingText();

                // Empty text shows an inline error on the field and keeps the activity open. No
                // bitmap is stored in that case.
                if (!demoText.getText().toString().isEmpty()) {
                    // This can store null when nothing visible was drawn, and the activity still
                    // finishes with RESULT_OK.
                    resultBitmap = cropToContent(textFrame);
                    // The result code is set before finish so the calling activity receives
                    // RESULT_OK together with the finish.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    demoText.setError("Please Enter Text");
                }
                return;

            // Hides the other four panels before toggling the color panel, so tapping a tab always
            // leaves only that tab's panel open, or none.
            case R.id.la_color:
                topOptionPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                // A panel that is INVISIBLE or GONE opens and a visible one
                // closes. The other panels are hidden first, so at most one of these stays open.
                if (colorPanel.getVisibility() != View.VISIBLE) {
                    colorPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    colorPanel.setVisibility(View.GONE);
                    return;
                }
            // The same one-panel toggle, for the shader panel.
            case R.id.la_shader:
                opacityPanel.setVisibility(View.GONE);
                topOptionPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (shaderPanel.getVisibility() != View.VISIBLE) {
                    shaderPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    shaderPanel.setVisibility(View.GONE);
                    return;
                }
            // The same one-panel toggle, for the shadow panel.
            case R.id.la_shadow:
                opacityPanel.setVisibility(View.GONE);
                topOptionPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                if (shadowPanel.getVisibility() != View.VISIBLE) {
                    shadowPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    shadowPanel.setVisibility(View.GONE);
                    return;
                }
            // Unlike the other tabs, this one toggles a pair. opacityPanel is forced visible
            // first, then both follow topOptionPanel's state. If the top panel is hidden, both are
            // shown; if it is visible, both are hidden. opacityPanel's own earlier state never
            // matters.
            case R.id.la_size:
                colorPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.VISIBLE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (topOptionPanel.getVisibility() != View.VISIBLE) {
                    topOptionPanel.setVisibility(View.VISIBLE);
                    opacityPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    topOptionPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    return;
                }
            // Opens a color dialog for the shadow. It returns right after show(), and the color is
            // applied later, from the callback.
            case R.id.sd_color:

                // Reads the view's live shadow color so the dialog opens on it, rather than on a
                // stale value from an earlier pick.
                if (shadowTarget.equals("textshadow")) {
                    shadowColor = demoText.getShadowColor();
                }

                new AmbilWarnaDialog(this, shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // This runs only when a color is delivered to onOk, not when onCancel is called.
                        resetSelectionAndHideKeyboard();
                        if (shadowTarget.equals("textshadow")) {
                            // Keeps the current radius and offsets and changes only the color.
                            // Paint removes the shadow layer when the radius is 0, so the new
                            // color becomes visible only once a radius above 0 has been set.
                            demoText.setShadowLayer(demoText.getShadowRadius(), demoText.getShadowDx(), demoText.getShadowDy(), color);
                            // Stored so the next time the dialog opens it starts from the color
                            // the user just chose.
                            shadowColor = color;
                        }
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                }).show();

                return;
            // The no-texture button. For the view-wide target, it clears the paint shader so the
            // plain text color shows again. For other targets, it passes the "null" marker to the
            // span helper.
            case R.id.sh:
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("null");
                    return;
                }
                // Takes the same software-layer step as the texture cases, so the layer type does
                // not depend on which shader button was pressed last.
                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(null);
                demoText.invalidate();
                demoText.requestLayout();

                return;
            case R.id.sh1:
                // Each texture case decodes its drawable and wraps it in a BitmapShader that
                // repeats with MIRROR on both axes. For a 100 px wide texture, x 0 to 99 is drawn
                // as is and 100 to 199 is flipped, so adjacent tiles meet without a hard seam.
                BitmapShader shader1 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1),
                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                // The bitmap above is decoded before this target check, so it is built even when
                // the span path is taken and the local shader is never set.
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    // The string passed must equal the drawable's resource name, because
                    // applyShaderResource looks it up by name with getIdentifier. Renaming a
                    // drawable means changing both the R.drawable reference and this string.
                    applyShaderResource("sh1");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Setting the shader on the view's own paint restyles the whole text at once.
                // invalidate and requestLayout then make the view redraw with it.
                demoText.getPaint().setShader(shader1);
                demoText.invalidate();
                demoText.requestLayout();

                return;
            case R.id.sh10:
                // Same steps as sh1, with the sh10 drawable and the matching name for the span
                // path.
                BitmapShader shader10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh10");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader10);
                demoText.invalidate();
                demoText.requestLayout();

                return;
            case R.id.sh11:
                BitmapShader shader11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh11");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader11);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh12:
                BitmapShader shader12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh12");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader12);
                demoText.invalidate();
                demoText.requestLayout();

                return;
            case R.id.sh13:
                BitmapShader shader13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh13");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader13);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh14:
                // Same steps as sh1, with the sh14 drawable. Note that the case order follows
                // string order of the ids, not numeric order.
                BitmapShader shader14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh14");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader14);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh15:
                BitmapShader shader15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh15");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader15);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh16:
                BitmapShader shader16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh16");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader16);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh17:
                BitmapShader shader17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh17");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader17);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh18:
                BitmapShader shader18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh18");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader18);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh19:
                BitmapShader shader19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh19");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader19);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh2:
                BitmapShader shader2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh2");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader2);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh20:
                // Same steps as sh1, with the sh20 drawable.
                BitmapShader shader20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh20");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader20);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh21:
                BitmapShader shader21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh21");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader21);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh22:
                BitmapShader shader22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh22");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader22);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh23:
                BitmapShader shader23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh23");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader23);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh24:
                BitmapShader shader24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh24");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader24);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh25:
                BitmapShader shader25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh25");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader25);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh26:
                BitmapShader shader26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh26");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader26);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh27:
                // Same steps as sh1, with the sh27 drawable.
                BitmapShader shader27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh27");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader27);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh28:
                BitmapShader shader28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh28");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader28);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh29:
                BitmapShader shader29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh29");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader29);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh3:
                BitmapShader shader3 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh3");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader3);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh30:
                BitmapShader shader30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh30");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader30);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh31:
                BitmapShader shader31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh31");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader31);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh32:
                // Same steps as sh1, with the sh32 drawable.
                BitmapShader shader32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh32");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader32);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh33:
                BitmapShader shader33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh33");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader33);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh34:
                BitmapShader shader34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh34");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader34);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh35:
                BitmapShader shader35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh35");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader35);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh36:
                // Same steps as sh1, with the sh36 drawable, the highest-numbered texture
                // registered in onCreate.
                BitmapShader shader36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36),
                                                         Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh36");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader36);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh4:
                BitmapShader shader4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh4");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader4);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh5:
                BitmapShader shader5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh5");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader5);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh6:
                BitmapShader shader6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh6");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader6);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh7:
                // Same steps as sh1, with the sh7 drawable.
                BitmapShader shader7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh7");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader7);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh8:
                BitmapShader shader8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh8");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader8);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.sh9:
                // Same steps as sh1, with the sh9 drawable, the last texture case before the flag
                // toggles.
                BitmapShader shader9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9),
                                                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                resetSelectionAndHideKeyboard();
                if (!shaderTarget.equals("textshader")) {
                    applyShaderResource("sh9");
                    return;
                }

                demoText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                demoText.getPaint().setShader(shader9);
                demoText.invalidate();
                demoText.requestLayout();
                return;
            case R.id.strike:

                // Tests only the strike bit. If it is clear, OR sets it. If it is set, AND with
                // its complement clears it and leaves every other flag unchanged, including
                // underline.
                if ((demoText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != Paint.STRIKE_THRU_TEXT_FLAG) {
                    demoText.setPaintFlags(demoText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    demoText.setPaintFlags(demoText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                return;
            case R.id.underline:
                // The same single-bit toggle, for the underline flag. Strike and underline can be
                // on together because each case touches only its own bit.
                if ((demoText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != Paint.UNDERLINE_TEXT_FLAG) {
                    demoText.setPaintFlags(demoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    demoText.setPaintFlags(demoText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                return;
            // Any id without a case, including views not registered in onCreate, is ignored.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate must run before setContentView and the findViewById calls, so the
        // activity's window and restored state are ready.
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_effect);
        bannerLayout = (LinearLayout) findViewById(R.id.gBanner);
        adTextView = (TextView) findViewById(R.id.txt_Ad);
        // Connectivity is checked once, here. getActiveNetworkInfo returns null when no network is
        // active, which the null check treats as not connected.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected) {
            bannerLayout.setVisibility(View.VISIBLE);
            adTextView.setVisibility(View.VISIBLE);

        } else {
            bannerLayout.setVisibility(View.GONE);
            adTextView.setVisibility(View.GONE);

        }
        // The banner opens a URL in a custom tab. The intent is assembled by hand from the
        // custom-tab extras rather than through CustomTabsIntent.Builder.
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                final CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
                // ORing with 0xFF000000 sets the alpha byte to full, so the toolbar color is
                // opaque even if the color resource has transparency.
                colorSchemeBuilder.toolbarColor = ContextCompat.getColor(Act_TextEffect.this, R.color.colorPrimary)
                                                            | 0xFF000000;

                // A newly created Intent has no extras, so this test always passes. The session
                // extra is then added with a null binder; its presence is what marks the intent as
                // a custom-tab request when there is no session.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                }

                // Asks the browser to allow instant apps to handle the URL.
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                // Toolbar colour goes into its own extras bundle
                Integer toolbarColor = colorSchemeBuilder.toolbarColor;
                Bundle colorBundle = new Bundle();
                // toolbarColor was assigned just above from an int, so it is not null here and the color is
                // always put.
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                // putExtras merges the color bundle into the intent's existing extras, so the
                // session extra added earlier is kept.
                intent.putExtras(colorBundle);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                // Wraps the prepared intent; the null second argument means no start animation
                // bundle is passed.
                final CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                // Pins the intent to one browser package, so no other app can handle it. When that
                // package is not installed, starting the intent throws ActivityNotFoundException.
                customTabsIntent.intent.setPackage("com.android.chrome");
                // The URL comes from the config object held by LauncherActivity. It is read at tap
                // time, not at creation.
                customTabsIntent.launchUrl(Act_TextEffect.this, Uri.parse(LauncherActivity.adConfig.getAdMobBanner1()));
            }
        });

        // Looked up before the click listeners are attached, because every click handler depends
        // on demoText.
        demoText = (EditText) findViewById(R.id.texteffect_tabtxt_demo);

        ((Button) findViewById(R.id.g1)).setOnClickListener(this);
        ((Button) findViewById(R.id.g2)).setOnClickListener(this);
        ((Button) findViewById(R.id.g3)).setOnClickListener(this);
        ((Button) findViewById(R.id.bold)).setOnClickListener(this);
        ((Button) findViewById(com.unity3d.ads.R.id.italic)).setOnClickListener(this);
        ((Button) findViewById(R.id.underline)).setOnClickListener(this);
        ((Button) findViewById(R.id.strike)).setOnClickListener(this);
        // Assigned to the field before OpacitySeekListener is created, so the listener can reach
        // it through the activity it receives.
        this.opacitySeek = (SeekBar) findViewById(R.id.opacity_seek);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));
        this.opacitySeek.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        ((LinearLayout) findViewById(R.id.la_size)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.la_color)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.la_shader)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.la_shadow)).setOnClickListener(this);
        // These panels are looked up after their tab listeners are registered. That order is
        // harmless, because click callbacks arrive only after onCreate returns.
        this.topOptionPanel = (RelativeLayout) findViewById(R.id.top_option);
        this.shadowPanel = (RelativeLayout) findViewById(R.id.shadow_rel);
        this.colorPanel = (RelativeLayout) findViewById(R.id.color_rel);
        this.opacityPanel = (RelativeLayout) findViewById(R.id.opacity_rel);
        this.shaderPanel = (LinearLayout) findViewById(R.id.shader_rel);
        this.textFrame = (FrameLayout) findViewById(R.id.FLText);
        // Asset paths are case-sensitive, so each name must match its file exactly, including the
        // mixed .TTF and .ttf extensions. The order of these calls fixes each font's spinner
        // position.
        this.fontList = new ArrayList<>();
        FontLoader.loadFont(this, "font/f1.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f2.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f3.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f4.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f5.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f6.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f7.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f8.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f9.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f10.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f11.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f12.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f13.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f14.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f15.TTF", this.fontList);
        FontLoader.loadFont(this, "font/f16.ttf", this.fontList);
        FontLoader.loadFont(this, "font/f17.TTF", this.fontList);
        // The last font is added directly with createFromAsset, which throws a RuntimeException if
        // the asset is not found. That would stop onCreate.
        this.fontList
                .add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));


        this.fontSpinner = (Spinner) findViewById(R.id.spinnerFont);
        // The adapter gets the filled list. Fonts added to fontList after this point would not
        // appear unless the adapter is notified.
        this.fontAdapter = new FontListAdapter(this, this.fontList, "Font");

        ((Button) findViewById(R.id.gradiend_color)).setOnClickListener(this);

        // Spinner reports its initial selection once it is laid out. FontSelectListener therefore
        // also runs for position 0 without a user tap.
        this.fontSpinner.setAdapter(this.fontAdapter);
        this.fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));
        ((Button) findViewById(R.id.sh)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh1)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh2)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh3)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh4)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh5)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh6)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh7)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh8)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh9)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh10)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh11)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh12)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh13)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh14)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh15)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh16)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh17)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh18)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh19)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh20)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh21)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh22)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh23)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh24)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh25)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh26)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh27)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh28)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh29)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh30)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh31)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh32)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh33)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh34)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh35)).setOnClickListener(this);
        ((Button) findViewById(R.id.sh36)).setOnClickListener(this);
        ((Button) findViewById(R.id.sd_color)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivSave)).setOnClickListener(this);

        // The progress is set before the listener is attached. ShadowSeekListener is therefore not
        // called for this starting value, and the view's shadow is unchanged at startup.
        shadowSeek = (SeekBar) findViewById(R.id.shadow_seekBar);
        shadowSeek.setProgress(1);
        shadowSeek.setOnSeekBarChangeListener(new ShadowSeekListener(this));
        sizeSeek = (SeekBar) findViewById(R.id.size_seek);
        // The maximum is set before the progress, so 30 is checked against 70 rather than an
        // earlier maximum. The listener is also attached afterwards, so the initial text size is
        // not changed by the seek bar.
        sizeSeek.setMax(70);
        sizeSeek.setProgress(30);

        sizeSeek.setOnSeekBarChangeListener(new SizeSeekListener(this));

    }

    /**
     * Refreshes selectionStart and selectionEnd and may hide the soft keyboard. Every color and
     * texture branch calls it first, so the fields reflect the selection at the moment of the tap.
     */
    public void resetSelectionAndHideKeyboard() {
        selectionStart = 0;
        selectionEnd = demoText.getText().length();
        // Hides the cursor so it is not drawn over the styled text. Nothing shown here turns it
        // back on.
        demoText.setCursorVisible(false);
        if (demoText.isFocused()) {
            int selectionStart = demoText.getSelectionStart();
            int selectionEnd = demoText.getSelectionEnd();
            // getSelectionStart and getSelectionEnd return -1 when there is no selection, and can
            // be reversed when the user selects backwards. Taking min and max, then clamping at 0,
            // covers both. For example, start 7 and end 3 give fields 3 and 7, while -1 and -1
            // give 0 and 0.
            this.selectionStart = Math.max(0, Math.min(selectionStart, selectionEnd));
            this.selectionEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
        }
        // The locals from the block above are out of scope here, so this compares the fields. If
        // the range is 0 to the full length, the keyboard is left alone. For example, unfocused
        // "Hello" gives 0 and 5, so nothing more runs; a focused cursor at 2 gives 2 and 2, so the
        // keyboard is hidden.
        if (selectionStart != 0 || selectionEnd != demoText.length()) {
            selectionStart = 0;
            selectionEnd = demoText.getText().length();
            if (demoText.isFocused()) {
                demoText.getSelectionStart();
                demoText.getSelectionEnd();
                int selectionStart2 = demoText.getSelectionStart();
                int selectionEnd2 = demoText.getSelectionEnd();
                // The fields are recomputed the same way as above. No local selectionStart exists
                // at this point, so this assignment writes the field.
                selectionStart = Math.max(0, Math.min(selectionStart2, selectionEnd2));
                // Stores the larger end in the field and keeps a copy in i for the empty-range
                // test below.
                int i = this.selectionEnd = Math.max(0, Math.max(selectionStart2, selectionEnd2));
                // With a cursor and no selected range, start equals end, so this block is skipped
                // and only the keyboard hiding below runs.
                if (selectionStart != i) {

                    // Divides the pixel size by the display density and truncates. For example, 48
                    // px at density 3.0 gives 16.
                    float textSizeSp = (int) (demoText.getTextSize() / getResources().getDisplayMetrics().density);
                    int currentTextColor = demoText.getCurrentTextColor();
                    if (!demoText.getTag().equals("text_tv") && !demoText.getTag().equals("text_tv1")
                            && !demoText.getTag().equals("text_tv2") && !demoText.getTag().equals("text_tv3")) {
                        demoText.getTag().equals("text_tv4");
                    }
                    if (!demoText.getTag().equals("text_tv") && !demoText.getTag().equals("text_tv1")
                            && !demoText.getTag().equals("text_tv2") && !demoText.getTag().equals("text_tv3")) {
                        demoText.getTag().equals("text_tv4");
                    }
                    demoText.getShadowDx();
                    demoText.getShadowDy();
                    demoText.getShadowRadius();
                    int shadowColor2 = demoText.getShadowColor();
                    if (demoText.getTag().equals("text_tv")) {
                        throw new NullPointerException();
                    }
                    if (demoText.getTag().equals("text_tv1")) {
                        throw new NullPointerException();
                    }
                    if (demoText.getTag().equals("text_tv2")) {
                        throw new NullPointerException();
                    }
                    if (demoText.getTag().equals("text_tv3")) {
                        throw new NullPointerException();
                    }
                    if (demoText.getTag().equals("text_tv4")) {
                        throw new NullPointerException();
                    }
                }
            }
            // The soft keyboard is hidden through the focused view's window token. If no view has
            // focus, nothing is hidden.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size, then cuts it down to the
     * smallest box holding every pixel whose alpha is above zero. createBitmap throws
     * IllegalArgumentException when the width or height is 0, so the view must already be laid
     * out.
     */
    public final Bitmap cropToContent(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Draws the view and its children as they currently look, including the paint shader,
        // shadow and flags applied by onClick.
        view.draw(c);
        // Left and top start at width and height, right and bottom at -1, letting the first visible
        // pixel set all four.
        int left = bmp.getWidth(), top = bmp.getHeight(), right = -1, bottom = -1;
        // Calls getPixel on every pixel once, so the cost grows with the area. A 1080 by 400 frame
        // means 432,000 calls.
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int color = bmp.getPixel(x, y);
                // Shifting right by 24 and masking with 255 isolates the top byte, which is alpha.
                // For example, 0x80FF0000 gives 128, so that pixel counts as visible.
                int alpha = (color >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // If no pixel has alpha above zero, right stays at -1, below left, so an all-transparent
        // frame gives null rather than a bitmap.
        if (right < left || bottom < top)
            return null;
        // The bounds are inclusive, hence the +1. If left is 10 and right is 19, the crop is 10 px
        // wide, starting at x 10.
        return (Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1));
    }

    /**
     * Rebuilds demoText's text from a plain copy. toString discards every span, so styling
     * attached to parts of the text is lost. Calling getTag().equals needs a non-null tag on
     * demoText; a missing tag throws a NullPointerException at the first check.
     */
    public void applyColorSpan(int color) {
        SpannableString content2 = new SpannableString(demoText.getText().toString());
        if (demoText.getTag().equals("text_tv")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv1")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv2")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv3")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv4")) {
            throw new NullPointerException();
        }
        // The builder holds the same characters as content2, so subSequence over its full length
        // yields an unstyled copy, which replaces the editor's text.
        SpannableStringBuilder builder = new SpannableStringBuilder().append(content2);
        demoText.setText(builder.subSequence(0, builder.length()));
        // Sets the same characters a second time. content2.toString().length() equals the
        // builder's length, so the whole text is kept.
        demoText.setText(new SpannableStringBuilder().append(content2).subSequence(0, content2.toString().length()));
    }

    /**
     * Takes a drawable resource name, or the string "null" to mean no texture. Like
     * applyColorSpan, it needs a non-null tag on demoText and replaces the text with a plain,
     * span-free copy at the end.
     */
    public void applyShaderResource(String name) {
        SpannableString content2 = new SpannableString(demoText.getText().toString());
        if (demoText.getTag().equals("text_tv")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv1")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv2")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv3")) {
            throw new NullPointerException();
        }
        if (demoText.getTag().equals("text_tv4")) {
            throw new NullPointerException();
        }
        // This compares against the four-character string "null", not the Java null value. Passing
        // an actual null would throw a NullPointerException here.
        if (!name.equals("null")) {

            // getIdentifier resolves the name among this package's drawables at run time and
            // returns 0 when no drawable has that name. The name must match the resource exactly.
            BitmapShader shader1 = new BitmapShader(BitmapFactory.decodeResource(getResources(),
                                                                                 getResources()
                                                                                         .getIdentifier(name, "drawable", getPackageName())),
                                                    Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        }

        // Whatever the name, the text ends up replaced by a plain copy of its own characters.
        SpannableStringBuilder builder = new SpannableStringBuilder().append(content2);
        demoText.setText(builder.subSequence(0, builder.length()));
    }

}
