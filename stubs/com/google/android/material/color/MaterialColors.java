// Stands in for the material library's colour helper: a theme attribute's colour, and a colour layered
// over another at an alpha.
package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

public class MaterialColors {
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme attribute not set: " + attr);
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    // Source-over compositing of overlay, its alpha scaled by overlayAlpha, onto background.
    public static int layer(int background, int overlay, float overlayAlpha) {
        int fa = Math.round((overlay >>> 24) * overlayAlpha);
        int ba = background >>> 24;
        int a = 255 - (255 - ba) * (255 - fa) / 255;
        int color = a << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int fc = (overlay >> shift) & 0xff;
            int bc = (background >> shift) & 0xff;
            int c = a == 0 ? 0 : (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
            color |= c << shift;
        }
        return color;
    }
}
