// Stand-in for the crop-view library's CropImageView: a picture view that turns its picture by
// quarters, outlines the crop frame, and crops the centred largest frame of the chosen ratio
// (the whole picture for FREE and FIT_IMAGE; CIRCLE masks the square to a circle).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, CIRCLE_SQUARE }

    // Width and height of each mode's frame, in CropMode order; 0 means the whole picture.
    private static final int[] RATIOS = {0, 0, 0, 0, 1, 1, 3, 4, 4, 3, 9, 16, 16, 9, 1, 1, 1, 1};

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap picture;
    private int ratioWidth, ratioHeight;
    private boolean circleFrame, circleMask;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        picture = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        ratioWidth = RATIOS[2 * mode.ordinal()];
        ratioHeight = RATIOS[2 * mode.ordinal() + 1];
        circleMask = mode == CropMode.CIRCLE;
        circleFrame = circleMask || mode == CropMode.CIRCLE_SQUARE;
        invalidate();
    }

    public void setCustomRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        circleFrame = circleMask = false;
        invalidate();
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Turns the picture a quarter: ROTATE_90D to the right, ROTATE_M90D to the left. */
    public void rotateImage(RotateDegrees degrees) {
        if (picture == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (picture == null) {
            return null;
        }
        Rect frame = frame();
        Bitmap cropped = Bitmap.createBitmap(picture, frame.left, frame.top, frame.width(), frame.height());
        if (!circleMask) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, frame.width(), frame.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    /** The centred largest frame of the current ratio inside the picture. */
    private Rect frame() {
        int w = picture.getWidth(), h = picture.getHeight();
        if (ratioWidth > 0 && ratioHeight > 0) {
            if ((long) w * ratioHeight > (long) h * ratioWidth) {
                w = Math.max(1, (int) ((long) h * ratioWidth / ratioHeight));
            } else {
                h = Math.max(1, (int) ((long) w * ratioHeight / ratioWidth));
            }
        }
        int left = (picture.getWidth() - w) / 2, top = (picture.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only an outline is drawn, with none of the dimmed surround or handles that the library
        // draws.
        super.onDraw(canvas);
        if (picture == null || getDrawable() == null) {
            return;
        }
        RectF outline = new RectF(frame());
        float scale = (float) getDrawable().getIntrinsicWidth() / picture.getWidth();
        outline.set(outline.left * scale, outline.top * scale, outline.right * scale, outline.bottom * scale);
        getImageMatrix().mapRect(outline);
        outline.offset(getPaddingLeft(), getPaddingTop());
        if (circleFrame) {
            canvas.drawOval(outline, framePaint);
        } else {
            canvas.drawRect(outline, framePaint);
        }
    }
}
