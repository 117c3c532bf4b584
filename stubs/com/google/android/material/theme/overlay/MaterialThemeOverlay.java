// Stands in for the material library's theme-overlay wrapper. This app's styles name no theme
// overlay, so the context is handed back as it is.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
