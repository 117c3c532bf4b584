/*
 * Opens Act_TextEffect as FilterActivity starts it and drives its buttons, seek bars, font spinner
 * and colour dialogs. Results are read back from demoText's typeface, paint flags, gravity,
 * shader, colours and shadow, or by counting pixels drawn in textFrame. Save must finish with
 * RESULT_OK and leave a bitmap trimmed to the text in the static resultBitmap. setUp clears that
 * field because it outlives each activity. Other tests cover refused saves and closing, which tab
 * panels show, the hidden banner when offline, and the colour picker dialog.
 */
package com.beltavex.name.accessories.Filter.TextDemo_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: the text screen FilterActivity starts for result 200. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActTextEffectTest {
    /**
     * The application context, used for intents and the connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Act_TextEffect a;

    @Before
    public void setUp() {
        Act_TextEffect.resultBitmap = null;
        a = open();
    }

    private Act_TextEffect open() {
        // Idling after setup runs any work posted during start-up before the test reads views.
        Act_TextEffect t = Robolectric.buildActivity(Act_TextEffect.class, new Intent(app, Act_TextEffect.class)).setup().get();
        idle();
        return t;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Clicks each id in order and idles once at the end, so posted updates from all clicks have
     * run before the asserts.
     */
    private void click(int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
        idle();
    }

    private int visible(int id) { return a.findViewById(id).getVisibility(); }

    /** The text area as drawn, and how many of its pixels are near the given colour. */
    private int count(int colour) {
        // Draws textFrame at its laid-out size, so the count covers shader, colour and shadow as
        // they appear on screen.
        View v = a.textFrame;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return count(b, colour);
    }

    private static int count(Bitmap b, int colour) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            int p = b.getPixel(x, y);
            // Only fully opaque pixels count, and only when their summed channel difference is
            // under 30, so partly transparent glyph edges are skipped.
            if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                    + Math.abs(Color.blue(p) - Color.blue(colour)) < 30) n++;
        }
        return n;
    }

    /** Picks full saturation and brightness of the current hue in the open colour dialog, then OK. */
    private void pickInColourDialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        // In the dialog's saturation and brightness square, the top-right corner (x = width, y =
        // 0) gives full saturation and full brightness.
        View square = d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, square.getWidth(), 0, 0));
        // The positive button applies the picked colour.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void styledTextSavesAsTrimmedBitmap() {
        a.demoText.setText("Hi");
        // Bold, underline, right gravity, then the colour tab and swatch c1, which the asserts
        // expect to be red, so no black glyph pixels remain.
        click(R.id.bold, R.id.underline, R.id.g3, R.id.la_color, R.id.c1);
        assertEquals(0, count(Color.BLACK));
        assertTrue(count(Color.RED) > 20);

        click(R.id.ivSave);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap r = Act_TextEffect.resultBitmap;
        // The saved bitmap must be under half the frame in each direction, which shows the empty
        // area around the text was trimmed.
        assertTrue(r.getWidth() < a.textFrame.getWidth() / 2 && r.getHeight() < a.textFrame.getHeight() / 2);
        assertTrue(count(r, Color.RED) > 20);
        int w = r.getWidth(), h = r.getHeight();
        boolean top = false, bottom = false, left = false, right = false;
        // Every edge row and column must hold a visible pixel, so the trim stops exactly at the
        // drawn text and leaves no blank margin.
        for (int x = 0; x < w; x++) { top |= Color.alpha(r.getPixel(x, 0)) > 0; bottom |= Color.alpha(r.getPixel(x, h - 1)) > 0; }
        for (int y = 0; y < h; y++) { left |= Color.alpha(r.getPixel(0, y)) > 0; right |= Color.alpha(r.getPixel(w - 1, y)) > 0; }
        assertTrue(top && bottom && left && right);
    }

    /** Blank text still returns OK but with no bitmap; an empty field asks for text; the back icon and Back close with no result. */
    @Test
    public void saveRefusalsAndClosing() {
        // Text of spaces only counts as blank and still ends with OK. The empty field below is
        // refused with an error instead.
        a.demoText.setText("   ");
        click(R.id.ivSave);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(Act_TextEffect.resultBitmap);

        a = open();
        click(R.id.ivSave);
        // An empty field gets this error on demoText, and the screen stays open.
        assertEquals("Please Enter Text", a.demoText.getError().toString());
        assertFalse(a.isFinishing());
        click(R.id.ivBack);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        a = open();
        // Back also finishes the screen; its result code is not checked here.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Bold and italic toggle one style bit each; underline and strike one paint flag each; three gravities. */
    @Test
    public void styleFlagsAndGravity() {
        // Each row holds a button and the style expected after it, starting from NORMAL. Bold and
        // italic each flip one bit, so bold then italic gives BOLD_ITALIC, and bold again leaves
        // ITALIC.
        int[][] steps = {{R.id.bold, Typeface.BOLD}, {R.id.italic, Typeface.BOLD_ITALIC}, {R.id.bold, Typeface.ITALIC},
                {R.id.bold, Typeface.BOLD_ITALIC}, {R.id.italic, Typeface.BOLD}, {R.id.bold, Typeface.NORMAL},
                {R.id.italic, Typeface.ITALIC}, {R.id.italic, Typeface.NORMAL}};
        for (int[] s : steps) {
            click(s[0]);
            assertEquals(s[1], a.demoText.getTypeface().getStyle());
        }
        click(R.id.underline, R.id.strike);
        // Underline and strike are separate paint flags, and masking with both checks only those
        // two bits.
        int both = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        assertEquals(both, a.demoText.getPaintFlags() & both);
        click(R.id.underline);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, a.demoText.getPaintFlags() & both);
        click(R.id.strike);
        assertEquals(0, a.demoText.getPaintFlags() & both);

        int[][] gravity = {{R.id.g1, Gravity.LEFT}, {R.id.g2, Gravity.CENTER_HORIZONTAL}, {R.id.g3, Gravity.RIGHT}};
        for (int[] g : gravity) {
            click(g[0]);
            // Gravity is masked to its horizontal part, so any vertical bits don't affect the
            // comparison.
            assertEquals(g[1], a.demoText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    /** The four tab buttons open their panel and close the others; a second press closes it. Offline hides the ad strip. */
    @Test
    public void panelsAndBanner() {
        assertEquals(View.VISIBLE, visible(R.id.gBanner));
        int[] panels = {R.id.top_option, R.id.opacity_rel, R.id.color_rel, R.id.shader_rel, R.id.shadow_rel};
        // Each row holds the tab button pressed and the panel expected open afterwards, with 0 for
        // none. The size panel top_option opens opacity_rel with it, and pressing an open tab's
        // button again closes it.
        int[][] steps = {{R.id.la_color, R.id.color_rel}, {R.id.la_shader, R.id.shader_rel}, {R.id.la_shadow, R.id.shadow_rel},
                {R.id.la_size, R.id.top_option}, {R.id.la_size, 0}, {R.id.la_shadow, R.id.shadow_rel}, {R.id.la_shadow, 0}};
        for (int[] s : steps) {
            click(s[0]);
            for (int p : panels) {
                boolean open = p == s[1] || (p == R.id.opacity_rel && s[1] == R.id.top_option);
                assertEquals(open ? View.VISIBLE : View.GONE, visible(p));
            }
        }
        // With no active network set, a freshly opened screen hides the banner and its Ad label
        // from start-up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = open();
        assertEquals(View.GONE, visible(R.id.gBanner));
        assertEquals(View.GONE, visible(R.id.txt_Ad));
    }

    /** Opacity fades the colour; a bitmap shader or gradient fills the glyphs; a swatch clears the shader and restores full opacity; the picker sets any colour. */
    @Test
    public void coloursShadersGradientAndOpacity() {
        a.demoText.setText("Hello");
        // Progress 51 gives text alpha 51, so the opacity bar maps straight onto alpha 0..255.
        a.opacitySeek.setProgress(51);
        assertEquals(51, Color.alpha(a.demoText.getCurrentTextColor()));

        // The top-left pixel of the sh1 tile, looked for in the drawn text once its shader is
        // applied.
        int tile = BitmapFactory.decodeResource(a.getResources(), R.drawable.sh1).getPixel(0, 0);
        click(R.id.sh1);
        assertTrue(a.demoText.getPaint().getShader() instanceof BitmapShader);
        // Full opacity again so the tile colours draw opaque and pass the count.
        a.opacitySeek.setProgress(255);
        assertTrue(count(tile) > 20);

        click(R.id.c2);
        assertNull(a.demoText.getPaint().getShader());
        assertEquals(0xFF00FF00, a.demoText.getCurrentTextColor());
        click(R.id.gradiend_color);
        assertTrue(a.demoText.getPaint().getShader() instanceof LinearGradient);
        // While the gradient is on, no plain green shows in the glyphs; sh then removes the shader
        // and the green comes back.
        assertEquals(0, count(Color.GREEN));
        click(R.id.sh);
        assertNull(a.demoText.getPaint().getShader());
        assertTrue(count(Color.GREEN) > 20);

        // Opacity is lowered to 100 first, so the check below shows that a swatch resets it to
        // 255.
        a.opacitySeek.setProgress(100);
        click(R.id.c3);
        assertEquals(255, a.opacitySeek.getProgress());
        assertEquals(0xFF0000FF, a.demoText.getCurrentTextColor());

        // A dark red start gives the dialog a red hue, and full saturation and brightness of that
        // hue is Color.RED.
        a.demoText.setTextColor(0xFF400000);
        click(R.id.colorpicker);
        pickInColourDialog();
        assertEquals(Color.RED, a.demoText.getCurrentTextColor());
    }

    /** Shadow radius from its seek bar, shadow colour from its dialog (radius kept); size in sp; each font from the spinner. */
    @Test
    public void shadowSizeAndFonts() {
        a.shadowSeek.setProgress(8);
        assertEquals(8f, a.demoText.getShadowRadius(), 0f);
        assertEquals(Color.BLACK, a.demoText.getShadowColor());
        // A dark green shadow gives the dialog a green hue, so its full-strength pick is
        // Color.GREEN, while the radius of 8 stays.
        a.demoText.setShadowLayer(8, 0, 0, 0xFF004000);
        click(R.id.sd_color);
        pickInColourDialog();
        assertEquals(Color.GREEN, a.demoText.getShadowColor());
        assertEquals(8f, a.demoText.getShadowRadius(), 0f);
        // Changing the radius afterwards keeps the picked shadow colour.
        a.shadowSeek.setProgress(3);
        assertEquals(Color.GREEN, a.demoText.getShadowColor());

        a.sizeSeek.setProgress(50);
        // Size is set in sp, and the mdpi qualifier gives a density of 1, so 50 sp reads back as
        // 50 px.
        assertEquals(50f, a.demoText.getTextSize(), 0f);

        // The spinner holds 18 fonts; positions 5 and 17 sample one from the middle and the last.
        assertEquals(18, a.fontSpinner.getCount());
        for (int i : new int[]{5, 17}) {
            a.fontSpinner.setSelection(i);
            idle();
            // Selecting a position sets demoText's typeface to the same object held at that index
            // in fontList.
            assertEquals(a.fontList.get(i), a.demoText.getTypeface());
        }
    }
}
