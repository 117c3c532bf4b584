// Stand-in for the face-landmark library's detection result: a face box and its 68 points.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class VisionDetRet {
    private final int left, top, right, bottom;
    private final ArrayList<Point> landmarks;

    public VisionDetRet(int left, int top, int right, int bottom, ArrayList<Point> landmarks) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.landmarks = landmarks;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public ArrayList<Point> getFaceLandmarks() {
        return landmarks;
    }
}
