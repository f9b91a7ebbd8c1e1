// Stand-in for the view library's (com.youyi, not served) loading dialog: one at a time.
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog sDialog;

    public enum DialogType {
        CENTER, FULL
    }

    public static void show(Context context, DialogType type, boolean cancelable) {
        show(context, type, cancelable, "加载中……");
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(msg);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
