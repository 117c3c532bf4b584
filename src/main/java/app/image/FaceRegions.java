/*
 * Splits a flat landmark list into the regions the makeup editors paint, using fixed index ranges
 * of the 68-point layout, and keeps the face's bounds.
 */
package app.image;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a detected face, taken from its 68 landmark points (jaw 0-16, brows 17-26, nose
 * 27-35, eyes 36-47, lips 48-67) and its bounds (left, top, right, bottom). When the list holds
 * several faces, the last 68 points are used: the face the bounds belong to. Fewer than 68 points
 * (no face) throws IndexOutOfBoundsException.
 */
public class FaceRegions {
    public final List<FacePoint> points;
    public Rect bounds;

    public FaceRegions(List<FacePoint> points, int[] bounds) {
        // subList keeps a view onto the caller's list, not a copy, so that list must not be
        // structurally changed while this object is in use.
        this.points = points.subList(points.size() - 68, points.size());
        // The array must hold at least four entries, in the order left, top, right, bottom.
        this.bounds = new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    /**
     * Both eye outlines: the picture's left eye (36-41), then the right one (42-47).
     */
    public List<FacePoint> eyes() {
        // The range is copied, so changing the returned list does not touch points.
        return new ArrayList<FacePoint>(points.subList(36, 48));
    }

    /**
     * The outer lip outline (48-59), then the inner one (60-67).
     */
    public List<FacePoint> lips() {
        return new ArrayList<FacePoint>(points.subList(48, 68));
    }

    /**
     * The centres of the picture's left cheek (index 0) and right cheek (index 1): each is the mean
     * of a jaw point, the nose wing and the lower eyelid on that side.
     */
    public List<FacePoint> cheeks() {
        List<FacePoint> cheeks = new ArrayList<FacePoint>();
        // Example: points 1, 31 and 41 at (10,100), (40,90) and (30,60) give a cheek centre of
        // (26.67, 83.33).
        cheeks.add(new FacePoint(mean(1, 31, 41), 0));
        cheeks.add(new FacePoint(mean(15, 35, 46), 1));
        return cheeks;
    }

    /**
     * The jaw line from the picture's left (0) to its right (16).
     */
    public List<FacePoint> jaw() {
        return new ArrayList<FacePoint>(points.subList(0, 17));
    }

    /**
     * Plain average of three landmark positions, taken separately on x and y.
     */
    private PointF mean(int i, int j, int k) {
        return new PointF((points.get(i).point.x + points.get(j).point.x + points.get(k).point.x) / 3.0f,
                (points.get(i).point.y + points.get(j).point.y + points.get(k).point.y) / 3.0f);
    }
}
