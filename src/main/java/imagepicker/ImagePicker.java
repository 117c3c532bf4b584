/*
 * Runs a single-image pick in two steps. pickImage fixes a cache path and starts the chooser. The
 * host then passes the result to handleResult, which on a worker thread either copies the content
 * to that path or looks up its MediaStore file path. listener and shouldCopyToApp must be set
 * before handleResult runs.
 */
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system image picker and turns the picked Uri into a readable file path.
 */
public class ImagePicker {
    public final Activity activity;
    public final int requestCode;
    public final boolean localOnly;
    public ImagePickListener listener;
    // When set, the picked image is copied to pickedPath instead of being read where it lies.
    public boolean shouldCopyToApp;
    // Where a copied image is written, less its extension; the caller keeps it across a
    // recreation.
    public String pickedPath;

    public ImagePicker(Activity activity, int requestCode, boolean localOnly) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.localOnly = localOnly;
    }

    /**
     * Starts the picker for result requestCode and returns the path a copy will be written to.
     */
    public String pickImage() {
        // A new millisecond timestamp on each call gives each pick its own copy name; only the
        // base is fixed here, and copyToFile adds the extension.
        pickedPath = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis()).getPath();
        // Without a gallery app that answers ACTION_PICK, the document picker is used.
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        // When localOnly is true, EXTRA_LOCAL_ONLY asks the picker to offer only items already on
        // the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, localOnly);
        activity.startActivityForResult(intent, requestCode);
        return pickedPath;
    }

    /**
     * Resolves the picked Uri off the UI thread, then reports onImagePicked or onError.
     */
    public void handleResult(int code, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = data.getData();
                    String path = shouldCopyToApp ? copyToFile(uri) : queryPath(uri);
                    // The listener is called on this worker thread, so any UI work in it must be
                    // posted to the main thread.
                    listener.onImagePicked(new PickedImage(path));
                } catch (Exception e) {
                    // Any failure is reported, including a null data Intent or a read error;
                    // String.valueOf turns a null message into the text "null".
                    listener.onError(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    public String queryPath(Uri uri) {
        // file Uris carry their path directly; all others, such as content Uris, go through the
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested; the path stays null when the provider returns no
        // cursor or no row.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The copy keeps the picked type's extension, so callers can still tell a GIF by its name.
     */
    public String copyToFile(Uri uri) throws Exception {
        // getType gives a MIME type such as image/gif, which MimeTypeMap turns into gif; an
        // unknown type falls back to jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        String path = pickedPath + "." + (extension == null ? "jpg" : extension);
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(path);
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        return path;
    }
}
