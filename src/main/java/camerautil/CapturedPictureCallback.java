/*
 * Camera picture callback that decodes the JPEG bytes into a bitmap and either hands it to
 * Act_Camera to save and preview, or parks it while storage permission is requested.
 */
package camerautil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.beltavex.name.accessories.selfie.Act_Camera;

import androidx.core.app.ActivityCompat;

/**
 * Receives the taken JPEG. With storage permission it is saved and previewed at once; otherwise it
 * waits in pendingBitmap until request 110 is answered.
 */
public class CapturedPictureCallback implements Camera.PictureCallback {
    public final Act_Camera activity;

    public CapturedPictureCallback(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // decodeByteArray returns null for bytes it cannot decode, and that null is passed on
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (activity.hasPermission(activity.permissions[1])) {
            activity.saveAndOpenPreview(bitmap);
        } else {
            activity.pendingBitmap = bitmap;
            // The answer arrives with request code 110; pendingBitmap holds the only reference to
            // the picture until then.
            ActivityCompat.requestPermissions(activity, new String[]{activity.permissions[1]}, 110);
        }
    }
}
