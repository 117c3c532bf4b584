/*
 * Keeps a mutable copy of the picture and, with the same size, a blurred copy used as a shader.
 * Touches are mapped into picture coordinates and stroked onto the copy with that shader, so a
 * stroke reveals the blurred pixels under it. Save hands the copy to Act_Beauty_Lip.saveAndReturn.
 */
package com.beltavex.name.accessories.accessories;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.image.ScaledBitmapLoader;

import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * Blurs what a finger strokes: each stroke paints from a blurred copy of the picture.
 */
public class Act_Beauty_Blur extends Activity implements View.OnTouchListener {
    /**
     * Zero, the same value as Activity.RESULT_CANCELED.
     */
    public static final int NO_RESULT = 0;
    /**
     * The result code the calling screen receives on save.
     */
    public int resultCode = 400;

    public String imagePath;
    public Bitmap originalBitmap;
    /**
     * Strokes are drawn into this copy; originalBitmap is left untouched.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public ImageView imageView;
    public Paint paint;
    /**
     * Holds only the segment being drawn; it is reset after every draw.
     */
    public Path strokePath = new Path();
    /**
     * The last touch, in picture coordinates, not view coordinates.
     */
    public float lastTouchX;
    public float lastTouchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_activity_blur);

        imagePath = getIntent().getStringExtra("imagePath");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Decoded at the screen width, as Act_Beauty decoded it.
        originalBitmap = new ScaledBitmapLoader().decodeScaledBitmap(imagePath, dm.widthPixels);
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // A Canvas needs a mutable bitmap, and a decoded bitmap may not be one, hence the mutable
        // copy.
        resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);

        // Halved three times, each step averaging pixel pairs, and filtered back up to full size,
        // the copy loses its fine detail.
        Bitmap blurred = originalBitmap;
        // Example: 1080x1440 becomes 540x720, then 270x360, then 135x180, before scaling back.
        // Math.max keeps very small pictures at least 1 px wide.
        for (int i = 0; i < 3; i++) {
            blurred = Bitmap.createScaledBitmap(blurred, Math.max(1, blurred.getWidth() / 2), Math.max(1, blurred.getHeight() / 2), true);
        }
        blurred = Bitmap.createScaledBitmap(blurred, width, height, true);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader works in the same coordinates as the picture, so a stroke shows the blurred
        // pixels at the same place. CLAMP repeats the edge pixels past the border.
        paint.setShader(new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in picture pixels; the mask filter then softens the stroke's edge by a
        // radius of 15.
        paint.setStrokeWidth(55.0f);
        paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));

        imageView = findViewById(R.id.editorImage);
        imageView.setImageBitmap(resultBitmap);
        imageView.setOnTouchListener(this);
        findViewById(R.id.editorSave).setOnClickListener(new SaveClickListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are mapped from the view onto the picture through the inverse image matrix.
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        float[] touch = {event.getX(), event.getY()};
        // Example: with an image matrix that scales by 0.5, a touch at (100,200) lands on picture
        // pixel (200,400).
        inverse.mapPoints(touch);
        float x = touch[0];
        float y = touch[1];

        // getAction is not masked, so secondary-pointer events carry pointer bits and match none
        // of the branches.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            strokePath.reset();
            strokePath.moveTo(x, y);
            // A tap blurs a dot.
            resultCanvas.drawPoint(x, y, paint);
            lastTouchX = x;
            lastTouchY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves of less than one picture pixel on both axes are skipped.
            if (Math.abs(x - lastTouchX) >= 1.0f || Math.abs(y - lastTouchY) >= 1.0f) {
                // As in Act_Beauty_White: a curve to the midpoint, drawn alone, then restarted there.
                strokePath.quadTo(lastTouchX, lastTouchY, (lastTouchX + x) / 2.0f, (lastTouchY + y) / 2.0f);
                resultCanvas.drawPath(strokePath, paint);
                strokePath.reset();
                strokePath.moveTo((lastTouchX + x) / 2.0f, (lastTouchY + y) / 2.0f);
                lastTouchX = x;
                lastTouchY = y;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            strokePath.reset();
        }
        // The bitmap was changed in place, so the view has to be told to redraw.
        imageView.invalidate();
        // Returning true keeps the move and up events coming to this listener.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity.
        setResult(NO_RESULT);
        super.onBackPressed();
    }

    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Act_Beauty_Lip.saveAndReturn(Act_Beauty_Blur.this, resultBitmap, resultCode);
        }
    }
}
