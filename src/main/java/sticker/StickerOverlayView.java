/*
 * Keeps the sticker's position and size in frame, which is placed on the first draw once the view
 * has a size and is then moved by drags. A touch on the handle calls onDelete. A touch inside
 * frame raises the view and calls onEdit and then onTop, and the owner switches the frame on
 * through setInEdit.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the whole container: its bitmap is drawn at an offset that a drag moves. While
 * in edit it shows a frame and a delete handle on its top-right corner.
 */
public class StickerOverlayView extends View {

    public interface OperationListener {
        void onEdit(StickerOverlayView view);

        void onTop(StickerOverlayView view);

        void onDelete();
    }

    public Bitmap bitmap;
    public OperationListener operationListener;
    public boolean inEdit;
    /**
     * Stays null until the first onDraw with a nonzero width; while it is null, touches are
     * declined.
     */
    public RectF frame;
    public float lastX, lastY;
    /**
     * 14 dp in pixels, for example 42 px at density 3; it sets both the drawn handle and its hit
     * radius.
     */
    public float handleRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerOverlayView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing frame makes the next draw recentre and resize the sticker for the new bitmap.
        frame = null;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        if (frame == null) {
            // First placement: centred, shrunk to at most half the view.
            float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            frame = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        // A null source rect draws the whole bitmap stretched into frame.
        canvas.drawBitmap(bitmap, null, frame, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(frame.right, frame.top, handleRadius, paint);
            paint.setColor(Color.WHITE);
            // Each arm of the white cross reaches half the handle radius from its centre on each
            // axis.
            float d = handleRadius / 2;
            canvas.drawLine(frame.right - d, frame.top - d, frame.right + d, frame.top + d, paint);
            canvas.drawLine(frame.right + d, frame.top - d, frame.right - d, frame.top + d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested before the frame because its circle sits on the frame's
                // corner and lies partly outside it.
                if (inEdit && Math.hypot(x - frame.right, y - frame.top) <= handleRadius) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                // Touches outside the sticker go on to the views beneath it.
                if (!frame.contains(x, y)) {
                    return false;
                }
                // bringToFront draws this view above its siblings and gives it first pick of later
                // touches.
                bringToFront();
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves arrive only after an accepted down, which set lastX and lastY, so each
                // move shifts frame by the finger's delta.
                frame.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
