package androidx.appcompat.widget;

import android.graphics.PointF;
import android.graphics.Rect;

import app.image.FacePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a detected face, taken from its 68 landmark points (jaw 0-16, brows 17-26, nose
 * 27-35, eyes 36-47, lips 48-67) and its bounds (left, top, right, bottom). When the list holds
 * several faces, the last 68 points are used: the face the bounds belong to. Fewer than 68 points
 * (no face) throws IndexOutOfBoundsException.
 */
public class m_2 {
    public final List<FacePoint> a;
    public Rect b;

    public m_2(List<FacePoint> points, int[] bounds) {
        this.a = points.subList(points.size() - 68, points.size());
        this.b = new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    /**
     * Both eye outlines: the picture's left eye (36-41), then the right one (42-47).
     */
    public List<FacePoint> t() {
        return new ArrayList<FacePoint>(a.subList(36, 48));
    }

    /**
     * The outer lip outline (48-59), then the inner one (60-67).
     */
    public List<FacePoint> w() {
        return new ArrayList<FacePoint>(a.subList(48, 68));
    }

    /**
     * The centres of the picture's left cheek (index 0) and right cheek (index 1): each is the mean
     * of a jaw point, the nose wing and the lower eyelid on that side.
     */
    public List<FacePoint> u() {
        List<FacePoint> cheeks = new ArrayList<FacePoint>();
        cheeks.add(new FacePoint(mean(1, 31, 41), 0));
        cheeks.add(new FacePoint(mean(15, 35, 46), 1));
        return cheeks;
    }

    /**
     * The jaw line from the picture's left (0) to its right (16).
     */
    public List<FacePoint> x() {
        return new ArrayList<FacePoint>(a.subList(0, 17));
    }

    private PointF mean(int i, int j, int k) {
        return new PointF((a.get(i).point.x + a.get(j).point.x + a.get(k).point.x) / 3.0f,
                (a.get(i).point.y + a.get(j).point.y + a.get(k).point.y) / 3.0f);
    }
}
