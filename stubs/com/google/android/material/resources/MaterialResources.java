// Stands in for the material library's resource helper: the colour state list at an index.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class MaterialResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
