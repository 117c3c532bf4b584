/*
 * Switches a pan-and-zoom image view between two uses. In IMAGE mode touches reach the base
 * class's drag and pinch handling, and in DRAW mode they are refused. The next touch reads
 * whatever setDrawMode last set.
 */
package com.beltavex.name.accessories.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import imagezoom.TouchableImageBase;

/**
 * A zoomable image view with two modes: IMAGE pans and zooms on touch, DRAW leaves touches to the
 * view's touch listener, which paints the strokes into the shown bitmap.
 */
public class ImageViewTouchAndDraw extends TouchableImageBase {
    public enum DrawMode {
        DRAW, IMAGE
    }

    public DrawMode drawMode = DrawMode.DRAW;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && skips the base call entirely in DRAW mode and returns false, so the zoom matrix
        // stays still while drawing.
        return drawMode == DrawMode.IMAGE && super.onTouchEvent(event);
    }
}
