/*
 * Drives MyCreationActivity under Robolectric against a real folder on emulated external storage.
 * The helpers seed that folder with generated pictures and with junk files. The tests then check
 * the grid's order, the full-screen preview, the path from media scan to chooser when sharing, the
 * delete confirmation and the Back navigation. Every test goes through open(), which builds the
 * activity with setup() and then drains the main looper, so work posted during creation has run
 * before any assertion. The dir field is set in setUp and shared by both file helpers, which
 * create the folder on their first write.
 */
package com.beltavex.name.accessories.My_Creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltavex.name.accessories.accessories.Act_Option;

import creation.ui.ShareScanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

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
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Job 12: My Creation lists the creations folder, previews, shares and deletes its pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MyCreationActivityTest {
    /**
     * Robolectric's application context, used to build the launch intent and to reach the
     * connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() {
        // Only the File object is built here; no folder exists until a helper calls mkdirs, which
        // the missing-folder test relies on.
        dir = new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera");
    }

    /** A noisy 40x30 picture, well over 1 KB. */
    private File picture(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Seeding with the name's hash gives each file repeatable pixels that still differ between
        // names, and random opaque colours compress poorly, which keeps the file large.
        Random r = new Random(name.hashCode());
        for (int y = 0; y < 30; y++) for (int x = 0; x < 40; x++) b.setPixel(x, y, 0xFF000000 | r.nextInt());
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The format follows the extension: .png is written as PNG, and every other name,
            // .jpeg included, as JPEG at quality 100.
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    private File bytes(String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // Writes exactly size zero bytes, so the file has a known length but is not a decodable
        // picture; the first test expects both such files to stay out of the grid and stay on
        // disk.
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[size]); }
        return f;
    }

    /** Act_Option's My Creation button sends a plain intent. */
    private MyCreationActivity open() {
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent(app, MyCreationActivity.class)).setup().get();
        idle();
        return a;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * The index i counts the grid's child views, which match adapter positions only while the grid
     * is not scrolled.
     */
    private static View row(MyCreationActivity a, int i, int id) { return a.gridView.getChildAt(i).findViewById(id); }

    @Test
    public void listsPreviewsSharesDeletesAndGoesBack() throws Exception {
        List<String> shown = Arrays.asList(picture("a.jpg").getPath(), picture("b.png").getPath(), picture("c.jpeg").getPath());
        File small = bytes("small.jpg", 1024), text = bytes("notes.txt", 4096);
        List<String> expected = new ArrayList<>();
        // The expected order is the directory listing filtered to the three pictures and then
        // reversed; a listing of a, b, c gives c, b, a. listFiles guarantees no order, so the
        // order is derived here rather than written in by hand.
        for (File f : dir.listFiles()) if (shown.contains(f.getPath())) expected.add(f.getPath());
        Collections.reverse(expected);

        MyCreationActivity a = open();
        assertEquals(expected, a.adapter.paths);
        assertEquals(3, a.gridView.getChildCount());
        assertTrue(small.exists() && text.exists());

        // The preview dialog is expected to show the row's picture at its true 40-pixel width.
        row(a, 1, R.id.Iv_details_img).performClick();
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertEquals(40, full.getDrawable().getIntrinsicWidth());

        // Sharing first requests a media scan of the row's path. The test then calls
        // ShareScanListener itself with a content Uri and checks that the chooser's inner send
        // intent carries that same Uri as its stream.
        row(a, 0, R.id.Iv_share_img_list).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(expected.get(0)));
        Uri scanned = Uri.parse("content://media/external/images/media/7");
        new ShareScanListener(a.adapter).onScanCompleted(expected.get(0), scanned);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(a, 0, R.id.Iv_deledt_img_list).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and leave the file in place.
        confirm.findViewById(R.id.txt_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(new File(expected.get(0)).exists());
        // Each pass deletes row 0 and confirms; idle() runs the posted refresh, so the child count
        // drops 3, 2, 1, 0.
        for (int left = 3; left > 0; left--) {
            row(a, 0, R.id.Iv_deledt_img_list).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
            idle();
            assertEquals(left - 1, a.gridView.getChildCount());
        }
        for (String p : expected) assertFalse(new File(p).exists());
        // After the last picture is removed, the screen is expected to show the empty-folder
        // toast.
        assertEquals("No Images Found..", ShadowToast.getTextOfLatestToast());

        // Back is expected to start Act_Option and also finish this screen.
        a.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(Act_Option.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** A missing folder leaves the grid empty; reopening does not repeat entries; a row whose file is gone still deletes. */
    @Test
    public void missingFolderReopenAndVanishedFile() throws Exception {
        // With a null active network the app sees itself as offline, and the ad container is then
        // expected to be hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyCreationActivity a = open();
        // No helper has created the folder yet in this test, so the grid must have zero items.
        assertEquals(0, a.gridView.getCount());
        assertEquals(View.GONE, a.adContainer.getVisibility());

        File f = picture("x.png");
        picture("y.jpg");
        // The first reopen is discarded; only the second instance is checked for exactly the two
        // files.
        open();
        a = open();
        assertEquals(2, a.gridView.getCount());
        // The row index is looked up in the adapter because the listing order is not fixed.
        int at = a.adapter.paths.indexOf(f.getPath());
        // The file is deleted under the adapter; a confirmed delete must still drop its row, and
        // must not toast the empty message because one picture remains.
        assertTrue(f.delete());
        row(a, at, R.id.Iv_deledt_img_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        idle();
        assertEquals(1, a.gridView.getCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
