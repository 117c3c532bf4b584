// Stands in for the support library's activity compat permission request.
package permissions;

import android.app.Activity;

public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
