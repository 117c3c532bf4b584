// Stands in for the material library's theme-overlay wrapper. This app's styles name no theme
// overlay, so the context is handed back as it is.
package j5;

import android.content.Context;
import android.util.AttributeSet;

public class a_2 {
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
