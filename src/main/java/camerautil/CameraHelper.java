/*
 * Holds a CameraSupport for asking which cameras exist; nothing is kept from the activity.
 */
package camerautil;

import android.app.Activity;

public class CameraHelper {
    public final CameraSupport support;

    /**
     * The activity argument is not stored.
     */
    public CameraHelper(Activity activity) {
        support = new CameraSupport();
    }
}
