// Stand-in for androidx.core:core's ContextCompat (not served as a jar): the platform calls.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.concurrent.Executor;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * API 28 and up only; ContextCompat also serves older releases.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
