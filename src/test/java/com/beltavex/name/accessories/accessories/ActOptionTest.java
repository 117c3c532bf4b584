package com.beltavex.name.accessories.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.beltavex.name.accessories.Crop.CropActivity;
import com.beltavex.name.accessories.My_Creation.MyCreationActivity;
import com.beltavex.name.accessories.selfie.Act_Camera;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.ExitActivity;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;
import makeup.selfiecamera.beautycam.beautyplus.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4: the home screen's buttons, the picker to crop, the camera promo, links and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ActOptionTest {
    /**
     * Granted together in start(), and expected as the three permissions requested when they are
     * missing.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Act_Option> controller;
    private Act_Option home;

    /** The gallery: serves files by path under content://media, knows no MediaStore rows. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * An empty cursor with the requested columns, so any lookup through a query finds no row.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        /**
         * The type comes only from the path's ending: .gif gives image/gif and every other path
         * image/png, whatever the content.
         */
        @Override public String getType(Uri u) { return u.getPath().endsWith(".gif") ? "image/gif" : "image/png"; }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // Opens the file named by the Uri's path read-only; a missing file makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(new File(u.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes are ignored, since the tests only read through this provider.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        LauncherActivity.adConfig.load(app);
        // Robolectric's MimeTypeMap starts with no mappings, so the two extensions the tests use
        // are registered here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    private void start(boolean online, boolean granted) {
        // A null active network means offline; permissions are granted before the build so the
        // screen sees them from the start.
        if (!online) shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        if (granted) shadowOf(app).grantPermissions(PERMS);
        controller = Robolectric.buildActivity(Act_Option.class, new Intent(app, Act_Option.class)).setup();
        home = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so "Beauty" also finds "Beauty
        // Camera"; only a view whose whole text equals the label is clicked, and the test fails
        // with the label if none does.
        home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (label.contentEquals(((TextView) v).getText())) { v.performClick(); return; }
        }
        fail(label);
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Taps Beauty, answers the picker with the given file and waits for the copy thread. */
    private ShadowActivity.IntentForResult pick(File picked) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap("Beauty");
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        // A start for result is recorded on both of Robolectric's queues, so the same intent is
        // popped from the plain queue to keep later next() calls aligned.
        assertEquals(req.intent, next());
        // Threads alive before the result is delivered, so settle() joins only the ones the copy
        // starts.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media" + picked.getPath())));
        settle(before);
        return req;
    }

    /** Waits for the threads started since {@code before} (the picker's worker), then runs what they posted. */
    private static void settle(java.util.Set<Thread> before) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Each new thread is joined for at most 5 seconds; one that outlives the wait is left
            // running, and the looper is drained either way.
            if (!before.contains(t)) t.join(5000);
        }
        idle();
    }

    /** A second tap within a second is ignored. */
    private static void waitTapGuard() {
        // Advancing the clock one second clears the tap guard so that the next tap is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A null array writes a valid 40x30 PNG; any other array is written as given, for
            // unreadable or undecodable files.
            if (bytes != null) out.write(bytes);
            else Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void beautyPicksAPhotoThenOpensCropOnACopy() throws Exception {
        start(true, true);
        ShadowActivity.IntentForResult req = pick(file("photo.png", null));
        assertEquals(291, req.requestCode);
        assertEquals("image/*", req.intent.getType());
        Intent crop = next();
        assertEquals(CropActivity.class.getName(), target(crop));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(crop.getStringExtra("imagePath"), o);
        assertEquals(40, o.outWidth);
        assertTrue(Act_Option.cropEnabled);
    }

    @Test
    public void beautyCameraCountsDownOnlineAndOpensAtOnceOffline() {
        start(true, true);
        tap("Beauty Camera");
        Dialog promo = ShadowDialog.getLatestDialog();
        TextView count = promo.findViewById(R.id.txt_count);
        View close = promo.findViewById(R.id.iv_cancel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the dialog takes a moment to show
        // The label counts 5 down to 1, one per second, with close hidden throughout; afterwards
        // rel is gone and close opens the camera.
        for (int s = 5; s >= 1; s--) {
            assertEquals(String.valueOf(s), count.getText().toString());
            assertFalse(close.isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, promo.findViewById(R.id.rel).getVisibility());
        close.performClick();
        assertEquals(Act_Camera.class.getName(), target(next()));
        assertFalse(promo.isShowing());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap("Beauty Camera");
        // Offline, the camera opens at once and no new dialog appears: the latest dialog is still
        // the closed promo.
        assertEquals(Act_Camera.class.getName(), target(next()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeButtonsLinksAndBackOnline() throws Exception {
        start(true, true);
        tap("My Creation");
        assertEquals(MyCreationActivity.class.getName(), target(next()));
        tap("More Apps");
        // Each link is compared with the app's string resources, so changing a resource changes
        // what is expected.
        assertEquals(Uri.parse(app.getString(R.string.ad_moreapps)), next().getData());
        tap("Privacy");
        assertEquals(WebViewActivity.class.getName(), target(next()));
        tap("Games");
        Intent tab = next();
        // Games opens a custom tab: a fixed browser package, the banner string as data, and the
        // custom-tabs session key among the extras.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse(app.getString(R.string.ad_admob_banner1)), tab.getData());
        assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        home.findViewById(R.id.gBanner).performClick();
        assertEquals(Uri.parse(app.getString(R.string.ad_admob_app_id)), next().getData());

        File work = workFolder();
        // Back must delete the working folder recursively, sub-folder included, before showing the
        // exit promo.
        home.onBackPressed();
        assertFalse(work.exists());
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.iv_predchamp).performClick();
        assertEquals(Uri.parse(app.getString(R.string.ad_admob_inter)), next().getData());
        // Six simulated seconds outlast the five-second countdown, so the close button is showing
        // and leads to ExitActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        promo.findViewById(R.id.iv_cancel).performClick();
        assertEquals(ExitActivity.class.getName(), target(next()));
        assertFalse(promo.isShowing());
    }

    /** The working folder, holding a file and a folder with a file. */
    private static File workFolder() throws Exception {
        // A folder separate from the creations folder used by My Creation and Share; only this one
        // is expected to be removed on Back.
        File work = new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera1");
        new File(work, "sub").mkdirs();
        file("Selfie Beauty Camera1/a.jpg", new byte[]{1});
        file("Selfie Beauty Camera1/sub/b.jpg", new byte[]{2});
        return work;
    }

    @Test
    public void offlineHidesAdsLinksToastAndBackOpensExitScreen() throws Exception {
        start(false, true);
        // Offline hides the banner and the ad area; Games toasts and starts nothing, and Back
        // skips the promo and goes straight to ExitActivity.
        assertEquals(View.GONE, home.findViewById(R.id.gBanner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_ad).getVisibility());
        tap("Games");
        assertEquals("Check Internet Connection....", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        File work = workFolder();
        home.onBackPressed();
        assertFalse(work.exists());
        assertEquals(ExitActivity.class.getName(), target(next()));
    }

    @Test
    public void deniedPermissionShowsDialogLaterClosesDoneOpensSettings() {
        start(true, false);
        tap("Beauty");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(555, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
        // Robolectric records the permission request as an activity start with this action;
        // popping it lets the next check prove that no picker opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(next()); // no picker
        // Each -1 is PackageManager.PERMISSION_DENIED; a denial shows the dialog, and Later only
        // closes it.
        home.onRequestPermissionsResult(555, asked.requestedPermissions, new int[]{-1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());

        home.onRequestPermissionsResult(555, asked.requestedPermissions, new int[]{-1, -1, -1});
        dialog = ShadowDialog.getLatestDialog();
        // Done opens the app-details settings page for this package.
        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // An empty result array, as from a cancelled request, must not open another dialog.
        home.onRequestPermissionsResult(555, asked.requestedPermissions, new int[0]);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickErrorsUnreadableGifUndecodableAndMissingPath() throws Exception {
        start(true, true);
        pick(new File(Environment.getExternalStorageDirectory(), "gone.png"));
        // Each case must pass through the tap guard: a missing file toasts the select message, a
        // GIF toasts unsupported format, and an undecodable PNG adds no toast and starts nothing.
        assertEquals("Please select the image", ShadowToast.getTextOfLatestToast());
        waitTapGuard();
        pick(file("anim.gif", new byte[]{'G', 'I', 'F', '8', '9', 'a'}));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        waitTapGuard();
        int toasts = ShadowToast.shownToastCount();
        pick(file("junk.png", "not a picture".getBytes()));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(next());

        // Recreated while the picker was open: the rebuilt picker looks the path up, and the
        // gallery has none.
        waitTapGuard();
        tap("Beauty");
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(req.intent, next());
        // The request intent from the old instance is answered on the rebuilt one. The Uri names
        // no existing file, so exactly one more unsupported-format toast must follow and nothing
        // starts.
        home = controller.recreate().get();
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        settle(before);
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(next());
    }
}
