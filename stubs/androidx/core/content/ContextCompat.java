// Stands in for the core library's context compat helpers: colours, permission checks, starting activities.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
