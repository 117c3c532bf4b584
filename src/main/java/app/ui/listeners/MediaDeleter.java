/*
 * Deletes a file from disk, then looks up its MediaStore row by path and deletes that row by id.
 */
package app.ui.listeners;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

/**
 * Removes a file from storage and its row from the MediaStore, so galleries stop listing it.
 */
public class MediaDeleter {
    /**
     * The sdk argument, not the running system, picks which MediaStore table is searched.
     */
    public void removeFromGallery(Context context, String path, int sdk) {
        // The result of the delete is ignored; the row lookup below runs either way.
        new File(path).delete();
        // The Files table holds every media type; older systems only have the
        // images table.
        Uri table = sdk >= Build.VERSION_CODES.HONEYCOMB ? MediaStore.Files.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The row is removed by its id; a path the store has no row for has nothing to remove
        // (the store refuses a delete that matches no row).
        Cursor row = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null);
        // Only the first matching row is removed, even if the path appears more than once.
        if (row != null && row.moveToFirst()) {
            context.getContentResolver().delete(ContentUris.withAppendedId(table, row.getLong(0)), null, null);
        }
        // The cursor is closed whether or not a row matched.
        if (row != null) {
            row.close();
        }
    }
}
