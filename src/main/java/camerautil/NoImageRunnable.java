/*
 * Runnable for the picker returning no path; it shows a toast through Act_Camera's showToast.
 */
package camerautil;

import com.beltavex.name.accessories.selfie.Act_Camera;

/**
 * Shown when the picker returns no path; it shows the same text as the GIF case.
 */
public class NoImageRunnable implements Runnable {
    public final Act_Camera activity;

    public NoImageRunnable(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("Image format not supported..");
    }
}
