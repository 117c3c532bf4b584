/*
 * Holds the static folder paths the screens share; configure must run before any screen builds a
 * path from tempDirectory.
 */
package app.image;

import android.content.Context;
import android.os.Environment;

/**
 * The folders the screens share. tempDirectory is the working folder, the one CropActivity saves
 * its crops into: captures, picked copies and edited intermediates are written there, and Back on
 * the start and beauty screens clears it. It ends with a separator, so a file name can be appended
 * directly. Finished pictures go elsewhere, to the folder My Creation lists.
 */
public class AppStoragePaths {
    /**
     * A static field is null until configure has run, so every path built from it depends on that
     * call coming first.
     */
    public static String tempDirectory;
    // Folder under Pictures that the filter screens' save task writes into.
    public static final String folderName = "Face Beauty Makeup";

    /**
     * The code is not used; every call sets the same folders from the current external storage.
     */
    public static void configure(Context context, int code) {
        // Each call rebuilds the path from the current external storage root, so repeated calls
        // give the same value.
        tempDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Selfie Beauty Camera1/";
    }
}
