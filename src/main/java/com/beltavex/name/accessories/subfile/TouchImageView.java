/*
 * Adds no behaviour of its own; it uses TouchableImageBase's matrix-based drag and pinch zoom as
 * it is.
 */
package com.beltavex.name.accessories.subfile;

import android.content.Context;
import android.util.AttributeSet;

import imagezoom.TouchableImageBase;

/**
 * A plain pan and pinch zoom image view.
 */
public class TouchImageView extends TouchableImageBase {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
