// Stand-in for the native face-landmark detector and its model. It needs a readable model file,
// and finds one face in any picture that is not a single flat colour: the 68 points (jaw 0-16,
// brows 17-26, nose 27-35, eyes 36-47, lips 48-67) of a fixed face template centred and scaled
// to the picture.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeopleDet {

    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String modelPath) {
        List<VisionDetRet> faces = new ArrayList<>();
        if (bitmap == null || !modelReadable(modelPath) || isFlat(bitmap)) {
            return faces;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float boxH = Math.min(w, h) * 0.6f, boxW = boxH * 0.8f;
        float left = (w - boxW) / 2, top = (h - boxH) / 2;
        // Template in face-box units: x from 0 (left) to 1, y from 0 (top) to 1 (chin).
        float[] u = new float[68], v = new float[68];
        for (int i = 0; i <= 16; i++) {
            double t = Math.PI * i / 16;
            u[i] = (float) (0.5 - 0.5 * Math.cos(t));
            v[i] = (float) (0.3 + 0.7 * Math.sin(t));
        }
        for (int i = 0; i < 5; i++) {
            float arch = (float) (0.04 * Math.sin(Math.PI * i / 4));
            u[17 + i] = 0.15f + 0.07f * i;
            v[17 + i] = 0.25f - arch;
            u[22 + i] = 0.58f + 0.07f * i;
            v[22 + i] = 0.25f - arch;
        }
        for (int i = 0; i < 4; i++) {
            u[27 + i] = 0.5f;
            v[27 + i] = 0.35f + 0.08f * i;
        }
        for (int i = 0; i < 5; i++) {
            u[31 + i] = 0.4f + 0.05f * i;
            v[31 + i] = i == 2 ? 0.67f : 0.65f;
        }
        ring(u, v, 36, 6, 0.3f, 0.38f, 0.09f, 0.035f);
        ring(u, v, 42, 6, 0.7f, 0.38f, 0.09f, 0.035f);
        ring(u, v, 48, 12, 0.5f, 0.8f, 0.18f, 0.07f);
        ring(u, v, 60, 8, 0.5f, 0.8f, 0.12f, 0.03f);
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < 68; i++) {
            points.add(new Point(Math.round(left + u[i] * boxW), Math.round(top + v[i] * boxH)));
        }
        faces.add(new VisionDetRet(Math.round(left), Math.round(top),
                Math.round(left + boxW), Math.round(top + boxH), points));
        return faces;
    }

    /** n points round an ellipse, from its left end over the top to the right and back below. */
    private static void ring(float[] u, float[] v, int first, int n, float cx, float cy, float rx, float ry) {
        for (int k = 0; k < n; k++) {
            double a = Math.PI - 2 * Math.PI * k / n;
            u[first + k] = (float) (cx + rx * Math.cos(a));
            v[first + k] = (float) (cy - ry * Math.sin(a));
        }
    }

    private static boolean modelReadable(String modelPath) {
        try (FileInputStream in = new FileInputStream(modelPath)) {
            return in.read() >= 0;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    private static boolean isFlat(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int[] row = new int[w];
        int first = bitmap.getPixel(0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int c : row) {
                if (c != first) {
                    return false;
                }
            }
        }
        return true;
    }
}
