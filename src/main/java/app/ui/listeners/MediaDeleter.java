package app.ui.listeners;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Removes a file from storage and its row from the MediaStore, so galleries stop listing it.
 */
public class MediaDeleter {
    public void removeFromGallery(Context context, String path, int sdk) {
        new File(path).delete();
        // The Files table (SDK 11 and up) holds every media type; older systems only have the
        // images table.
        Uri table = sdk >= 11 ? MediaStore.Files.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
    }
}
