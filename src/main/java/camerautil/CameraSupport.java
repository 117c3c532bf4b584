package camerautil;

import android.hardware.Camera;

/**
 * Answers which cameras the device has.
 */
public class CameraSupport {
    /**
     * facing is a Camera.CameraInfo.CAMERA_FACING_* value. The search stops at the first camera
     * that matches, and a device with zero cameras gives false.
     */
    public boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
