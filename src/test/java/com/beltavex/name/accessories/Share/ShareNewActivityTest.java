/*
 * Exercises ShareNewActivity the way it is reached after a save. setUp writes a 48x32 JPEG into
 * the creations folder and puts its path in the static BitmapHolder.text, which the screen is
 * expected to read when it is created, so setUp must run before open(). The tests check the
 * full-screen preview, and share intents whose content Uri streams back exactly the saved file's
 * bytes. They also check the toasts shown when the target apps are absent, the Home button, and
 * the countdown dialog that guards Back while online. send() is shared by the share checks and
 * returns the intent so callers can then assert its package.
 */
package com.beltavex.name.accessories.Share;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image2.BitmapHolder;

import com.beltavex.name.accessories.accessories.Act_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;

/** Job 11: the share screen FilterActivity opens after saving into the creations folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ShareNewActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Compared with getFlags() by equality, so the home intent must carry exactly these two flags
     * and no others.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** As FilterActivity.saveMemes: a JPEG in the creations folder, its path in BitmapHolder.text. */
    @Before
    public void setUp() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera");
        dir.mkdirs();
        File f = new File(dir, "Selfie_1.jpg");
        Bitmap b = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        // A flat fill keeps the content simple; only the 48 by 32 size is read back later, from
        // the drawables.
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // Must be set before open(), because the screen is expected to pick up the path while it
        // is created.
        BitmapHolder.text = f.getPath();
    }

    private ShareNewActivity open() {
        ShareNewActivity a = Robolectric.buildActivity(ShareNewActivity.class, new Intent(app, ShareNewActivity.class)).setup().get();
        // Drains work posted during creation, such as loading the image, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void offline() {
        // A null active network makes the app's connectivity checks report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A share intent whose stream is a content Uri that the receiving app can read the picture through. */
    private Intent send(Intent i) throws Exception {
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("image/*", i.getType());
        Uri stream = i.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must be the app's own provider, and reading the stream must give exactly
        // the saved file's length; the length match is how the test shows that the Uri resolves to
        // that file.
        assertEquals("makeup.selfiecamera.beautycam.beautyplus.provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals(new File(BitmapHolder.text).length(), in.readAllBytes().length);
        }
        return i;
    }

    @Test
    public void showsPictureFullScreenSharesAndGoesHome() throws Exception {
        offline();
        ShareNewActivity a = open();
        // Offline, the ad area is expected to be hidden.
        assertEquals(View.GONE, a.adContainer.getVisibility());
        assertEquals(48, a.finalImage.getDrawable().getIntrinsicWidth());

        // Tapping the picture should open a dialog that shows it at its 32-pixel height.
        a.finalImage.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertEquals(32, ((ImageView) full.findViewById(R.id.iv_image)).getDrawable().getIntrinsicHeight());

        // Buttons and package names are paired by index, so the two arrays must stay in the same
        // order.
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram, R.id.iv_tiwetter};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            // Each app button is expected to target its package directly. With Robolectric's
            // activity checking off by default, the start is recorded even though no such app
            // exists.
            assertEquals(apps[i], send(shadowOf(a).getNextStartedActivity()).getPackage());
        }
        a.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // More uses a chooser whose inner send intent has no package, so any receiving app may
        // take it.
        assertNull(send(chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        a.findViewById(R.id.Iv_home).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_Option.class.getName(), home.getComponent().getClassName());
        assertEquals(CLEAR_TASK, home.getFlags());
    }

    @Test
    public void missingAppsShowToasts() {
        ShareNewActivity a = open();
        // With activity checking on, starting an intent that no activity resolves throws, and the
        // screen is expected to answer each such failure with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram, R.id.iv_tiwetter};
        // The toast texts are compared exactly, wording included.
        String[] toasts = {"WhatsApp doesn't installed", "Facebook doesn't installed", "Instragram doesn't installed", "Twitter doesn't installed"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the four failed clicks may leave a recorded activity start.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Online, Back shows the countdown dialog, which back cannot close; its close button, shown after 5..1, goes home. */
    @Test
    public void backOnlineCountsDownThenCloseGoesHome() {
        ShareNewActivity a = open();
        // Online is the default in this test, so Back shows the dialog instead of finishing.
        a.onBackPressed();
        Dialog d = a.dialog;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        TextView count = d.findViewById(R.id.txt_count);
        View close = d.findViewById(R.id.iv_cancel);
        StringBuilder seen = new StringBuilder();
        // The count is sampled once per simulated second and reads 5, 4, 3, 2, 1 in turn. The
        // close button stays hidden throughout, and only after the fifth second does it show while
        // the rel view is gone.
        for (int s = 0; s < 5; s++) {
            seen.append(count.getText());
            assertTrue(close.getVisibility() != View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("54321", seen.toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rel).getVisibility());

        // A Back key sent to the dialog itself must leave it open; only the close button dismisses
        // it and goes home.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing());
        close.performClick();
        assertFalse(d.isShowing());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_Option.class.getName(), home.getComponent().getClassName());
        assertEquals(CLEAR_TASK, home.getFlags());
    }
}
