/*
 * Pairs a landmark position with its number. cheeks() reuses the number field for 0 and 1 instead.
 */
package app.image;

import android.graphics.PointF;

/**
 * One face landmark: its position on the picture and its landmark number (0-67).
 */
public class FacePoint {
    public final PointF point;
    public final int index;

    public FacePoint(PointF point, int index) {
        this.point = point;
        this.index = index;
    }
}
