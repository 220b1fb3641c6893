/* Stand-in for the support library's AppOpsManagerCompat: the platform's AppOpsManager. */
package android.support.v4.app;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsManagerCompat {
    public static final int MODE_ALLOWED = AppOpsManager.MODE_ALLOWED;
    public static final int MODE_IGNORED = AppOpsManager.MODE_IGNORED;
    public static final int MODE_DEFAULT = AppOpsManager.MODE_DEFAULT;

    /** The app-op of a permission, or null when the permission has none. */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /** Notes the op on behalf of the package; a null op has nothing to refuse. */
    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        if (op == null) {
            return MODE_ALLOWED;
        }
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        return appOps.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
