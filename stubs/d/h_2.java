// Stands in for the AppCompat activity base: a plain Activity whose q.b() runs the default back action.
package d;

import android.app.Activity;

public class h_2 extends Activity {
    public final BackDispatcher q = new BackDispatcher();

    public class BackDispatcher {
        // No back callbacks are registered here, so the default action runs: the activity finishes.
        public void b() {
            finish();
        }
    }
}
