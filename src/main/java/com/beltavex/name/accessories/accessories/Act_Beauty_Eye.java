/*
 * Reuses the lip editor's screen, save path and colour-tap flow. It overrides the painting to draw
 * a translucent, blurred circle at the centre of each eye, clipped to that eye's outline.
 */
package com.beltavex.name.accessories.accessories;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.image.FaceRegions;

import app.image.FacePoint;

import java.util.List;

/**
 * Eye colour: the lip editor's screen and flow, with the chosen colour laid on the iris of each
 * eye, kept inside the eye's outline.
 */
public class Act_Beauty_Eye extends Act_Beauty_Lip {
    {
        // The initializer runs after Act_Beauty_Lip's field initialisers and before onCreate, so
        // these values replace the lip ones.
        resultCode = 100;
        header = "Eye Color";
        colors = new int[]{0xFF1E88E5, 0xFF43A047, 0xFF8D6E63, 0xFF90A4AE, 0xFF7E57C2};
    }

    @Override
    public void paintPart(Canvas canvas, Paint paint, FaceRegions face) {
        List<FacePoint> eyes = face.eyes();
        // Setting the alpha after the paint colour overrides the swatch's own alpha.
        paint.setAlpha(0x70);
        paint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
        // Runs for from = 0 and from = 6: the picture's left eye, then its right eye.
        for (int from = 0; from < 12; from += 6) {
            Path eye = new Path();
            outline(eye, eyes, from, from + 6);
            RectF bounds = new RectF();
            eye.computeBounds(bounds, true);
            // save and restore keep each eye's clip from carrying over to the next eye.
            canvas.save();
            canvas.clipPath(eye);
            // An iris is about two fifths of the eye's width across.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 5.0f, paint);
            canvas.restore();
        }
    }
}
