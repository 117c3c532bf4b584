// Stands in for the material library's resource helper: the colour state list at an index.
package c5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class c_2 {
    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
