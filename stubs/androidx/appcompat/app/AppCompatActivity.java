// Stands in for the AppCompat activity base: a plain Activity with a back dispatcher whose default back
// action finishes it.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    /**
     * The fallback here calls finish directly, while the library's falls back to the platform
     * Activity's own back handling.
     */
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }
}
