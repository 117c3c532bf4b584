/*
 * When a scan finishes, sends the content Uri the scanner reported, not the file path, through an
 * ACTION_SEND chooser started from the gallery adapter's activity.
 */
package creation.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once a gallery file is scanned, offers it to the share targets under the Uri the scan gave it.
 */
public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final GalleryAdapter adapter;

    public ShareScanListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser shows the share picker every time instead of reusing a default app.
        adapter.activity.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
