// Stand-in for the face-landmark library's shared landmark list (the last face's 68 points).
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceLandmark {
    public static ArrayList<Point> mLandmarkPoints = new ArrayList<>();
}
