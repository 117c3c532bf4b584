/*
 * Keeps the whole display transform in one Matrix. The scale listener and onTouchEvent post
 * changes onto it and push it with setImageMatrix, while fitToView replaces it outright.
 * fitPending carries a fit request to onLayout when the view has no size yet.
 */
package imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view drawn through its own Matrix: one finger drags the image and two fingers pinch
 * it around their focus. A displayed bitmap can be fitted and centred in the view.
 */
public class TouchableImageBase extends ImageView {
    public Matrix matrix = new Matrix();
    public boolean fitPending = false;
    public float lastX;
    public float lastY;
    public ScaleGestureDetector scaleDetector;

    public TouchableImageBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only under the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale composes each pinch step onto the current transform around the focus
                // point, so the spot under the fingers stays in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Shows the bitmap; with fit set, the zoom is reset so the whole bitmap fits the view, centred
     * (at the next layout if the view has no size yet).
     */
    public void displayBitmap(Bitmap bitmap, boolean fit) {
        setImageBitmap(bitmap);
        if (fit) {
            fitPending = true;
            fitToView();
        }
    }

    public void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes both sides fit: a 2000x1000 bitmap in a 1000x1000 view gets
        // min(0.5, 1.0) = 0.5 and shows at 1000x500.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(scale, scale);
        // Centres the scaled image; in that example the offsets are 0 horizontally and (1000 -
        // 500) / 2 = 250 vertically.
        matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(matrix);
        fitPending = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (fitPending) {
            fitToView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track two-finger gestures; while it
        // reports a scale in progress, a move does not also drag.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // After a finger lifts, the drag goes on from the finger that stays.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // lastX and lastY are updated on every event, so each move adds only the delta since the
        // previous event.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
