/*
 * Runnable that shows the "Image format not supported.." toast through Act_Camera's showToast.
 */
package camerautil;

import com.beltavex.name.accessories.selfie.Act_Camera;

/**
 * Tells the user that a picked GIF cannot be edited.
 */
public class GifImageRunnable implements Runnable {
    public final Act_Camera activity;

    public GifImageRunnable(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("Image format not supported..");
    }
}
