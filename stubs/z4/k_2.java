// Stands in for the material library's theme enforcement: reads the styled attributes.
package z4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class k_2 {
    public static TypedArray d(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
