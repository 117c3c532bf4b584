// Stands in for the support library's context compat helpers: colours, permission checks, starting activities.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public class ColorCompat {
    public static final Object defaultOptions = new Object();

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static class CustomTabsLauncher {
        public static void launch(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
