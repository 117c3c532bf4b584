package base;

import android.app.Activity;

/**
 * Common base of the crop, creation and share screens; they use only what Activity gives.
 */
public class BaseActivity extends Activity {
}
