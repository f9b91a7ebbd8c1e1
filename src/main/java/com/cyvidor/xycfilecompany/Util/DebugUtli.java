/*
 * Checks the debuggable bit in the running app's flags, and a failed lookup counts as a release
 * build.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * True when the app is built debuggable.
     */
    public static boolean isDebugVersion(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
