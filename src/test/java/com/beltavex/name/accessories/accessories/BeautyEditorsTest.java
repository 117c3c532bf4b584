/*
 * Runs the beauty screen under Robolectric on a generated picture, waits for its background face
 * detection, then opens each editor through its button, applies one edit and checks the pixels and
 * the saved result. beauty() must run first, because it sets the shared picture path, the activity
 * and the face regions that open() and check() read. open() keeps the start request in sent, and
 * check() later reads its request code and delivers the editor's result back through it. check()
 * demands changes inside the face part and none beyond a margin, then presses Save and feeds the
 * result back to the beauty screen.
 */
package com.beltavex.name.accessories.accessories;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.image.FaceRegions;

import app.image.AppStoragePaths;
import app.image.FacePoint;
import app.image2.BitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Function;

import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 8: each editor opened from the beauty screen edits its face part and returns its code and file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class BeautyEditorsTest {
    /**
     * Built by beauty(); open() clicks its buttons and check() hands editor results back to it and
     * reads its imagePath.
     */
    private Act_Beauty beauty;
    /**
     * The last start-for-result request made by the beauty screen, as recorded by open().
     */
    private IntentForResult sent;
    /**
     * Regions built from the detected points; null without a face, so colour() calls beauty(true)
     * before it applies the part function.
     */
    private FaceRegions face;

    /** The beauty screen as the crop screen opens it, on a skin oval (a face) or one flat colour (none). */
    private void beauty(boolean withFace) throws Exception {
        // Storage must be configured before tempDirectory is used below.
        AppStoragePaths.configure(RuntimeEnvironment.getApplication(), 4);
        new File(AppStoragePaths.tempDirectory).mkdirs();
        Bitmap b = Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF8899AA);
        Paint p = new Paint();
        p.setColor(0xFFE0C0A0);
        // Without a face the picture stays one colour, which the detection assertion below expects
        // to yield no points.
        if (withFace) new Canvas(b).drawOval(new RectF(230, 100, 490, 440), p);
        File f = new File(AppStoragePaths.tempDirectory, "crop.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The beauty screen loads its picture from this shared path, so it must be set before the
        // activity is built.
        BitmapHolder.text = f.getPath();
        beauty = Robolectric.buildActivity(Act_Beauty.class, new Intent(RuntimeEnvironment.getApplication(), Act_Beauty.class)).setup().get();
        // Detection runs in the background; its dialog closes when it is done.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A face must give exactly 68 points and no face none, or the later part bounds would be
        // meaningless.
        assertEquals(withFace ? 68 : 0, Act_Beauty.facePoints.size());
        face = withFace ? new FaceRegions(Act_Beauty.facePoints, Act_Beauty.faceBounds) : null;
    }

    private Activity open(int button) throws Exception {
        beauty.findViewById(button).performClick();
        sent = shadowOf(beauty).getNextStartedActivityForResult();
        // The editor class is taken from the intent's component and built with that same intent,
        // so it gets the extras the beauty screen sent.
        return Robolectric.buildActivity(Class.forName(sent.intent.getComponent().getClassName()).asSubclass(Activity.class), sent.intent).setup().get();
    }

    /**
     * Starts from the first point so the origin is never pulled into the box; an empty list
     * throws. A negative inset grows each side, e.g. x 100..200 with grow 10 gives 90..210.
     */
    private static RectF bounds(List<FacePoint> pts, float grow) {
        RectF r = new RectF(pts.get(0).point.x, pts.get(0).point.y, pts.get(0).point.x, pts.get(0).point.y);
        for (FacePoint p : pts) r.union(p.point.x, p.point.y);
        r.inset(-grow, -grow);
        return r;
    }

    /** Pixels changed in the part, none beyond margin px of it; Save returns the code and file the beauty screen takes. */
    private void check(Activity editor, Bitmap before, Bitmap after, RectF part, int margin, int code) {
        RectF near = new RectF(part);
        near.inset(-margin, -margin);
        int inside = 0;
        for (int y = 0; y < before.getHeight(); y++) {
            for (int x = 0; x < before.getWidth(); x++) {
                int a = before.getPixel(x, y), c = after.getPixel(x, y), d = 0;
                // Sums the absolute differences of the three low bytes and ignores alpha; e.g.
                // each channel off by 5 gives 15, which counts as a change.
                for (int bit = 0; bit < 24; bit += 8) d += Math.abs((a >> bit & 255) - (c >> bit & 255));
                // A total of 12 or less is treated as unchanged, which tolerates rounding.
                if (d > 12) {
                    assertTrue("changed at " + x + "," + y, near.contains(x, y));
                    if (part.contains(x, y)) inside++;
                }
            }
        }
        // More than 30 changed pixels inside the part are needed, so an edit that touches almost
        // nothing fails.
        assertTrue("changed in part: " + inside, inside > 30);
        editor.findViewById(R.id.editorSave).performClick();
        // The beauty screen's request code, the editor's result code and the expected code must
        // all agree.
        assertEquals(code, sent.requestCode);
        assertEquals(code, shadowOf(editor).getResultCode());
        Uri uri = shadowOf(editor).getResultIntent().getData();
        // The saved file must decode to exactly the edited bitmap.
        assertTrue(BitmapFactory.decodeFile(uri.getPath()).sameAs(after));
        // Delivers the result as the system would; the beauty screen then takes the returned file
        // path as its image.
        shadowOf(beauty).receiveResult(sent.intent, code, shadowOf(editor).getResultIntent());
        assertEquals(uri.getPath(), beauty.imagePath);
    }

    /** Lip colour, blush, foundation and eye: the first swatch paints the part. */
    private void colour(int button, Function<FaceRegions, RectF> part, int margin, int code) throws Exception {
        beauty(true);
        // All four colour editors open as Act_Beauty_Lip.
        Act_Beauty_Lip e = (Act_Beauty_Lip) open(button);
        ((LinearLayout) e.findViewById(R.id.editorColors)).getChildAt(0).performClick();
        check(e, e.originalBitmap, e.resultBitmap, part.apply(face), margin, code);
    }

    @Test
    public void lipColour() throws Exception {
        // Lips get a 6 px allowance beyond their point box.
        colour(R.id.linMainColor, f -> bounds(f.lips(), 0), 6, 200);
    }

    @Test
    public void blush() throws Exception {
        // The cheek box grows by a sixth of the face width on each side.
        colour(R.id.linMainBlush, f -> bounds(f.cheeks(), f.bounds.width() / 6f), 2, 200);
    }

    @Test
    public void foundation() throws Exception {
        // Foundation covers the whole face box and may spill 12 px.
        colour(R.id.linMainFoundation, f -> new RectF(f.bounds), 12, 200);
    }

    @Test
    public void eye() throws Exception {
        // The eye editor is the one that returns code 100 instead of 200.
        colour(R.id.linMainEye, f -> bounds(f.eyes(), 0), 2, 100);
    }

    @Test
    public void blurStroke() throws Exception {
        beauty(true);
        Act_Beauty_Blur e = (Act_Beauty_Blur) open(R.id.linMainBlur1);
        // A stroke across the oval's left edge at y 135, from picture to view coordinates.
        float[] at = {80, 135, 150, 135};
        // Maps the two picture points to view coordinates in place, so the touches land on those
        // picture pixels.
        e.imageView.getImageMatrix().mapPoints(at);
        long t = SystemClock.uptimeMillis();
        // Twelve events: down at i 0, moves at 1..10 stepping 7 picture px each (70 / 10), and up
        // at 11 held at the end point by Math.min.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            e.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, at[0] + (at[2] - at[0]) * Math.min(i, 10) / 10, at[1], 0));
        }
        // Half the 55 px stroke, plus its soft edge.
        check(e, e.originalBitmap, e.resultBitmap, new RectF(80, 110, 150, 160), 40, 400);
    }

    @Test
    public void noFaceToastsAndBackReturnsNothing() throws Exception {
        beauty(false);
        Act_Beauty_Lip e = (Act_Beauty_Lip) open(R.id.linMainColor);
        int toasts = ShadowToast.shownToastCount();
        ((LinearLayout) e.findViewById(R.id.editorColors)).getChildAt(0).performClick();
        // The swatch click must add exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        // With no face the result stays pixel for pixel the original.
        assertTrue(e.resultBitmap.sameAs(e.originalBitmap));
        e.onBackPressed();
        assertTrue(e.isFinishing());
        // Back sets no result, so the code stays 0.
        assertEquals(0, shadowOf(e).getResultCode());
    }
}
