package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the screens that draw their own top bar, so the window shows no title bar.
 */
public class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
