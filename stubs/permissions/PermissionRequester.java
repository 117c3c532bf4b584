package permissions;

import android.app.Activity;

// Stands in for the support library's activity compat permission request.
public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
