/*
 * Keeps at most one platform progress dialog alive through a singleton. Each showProDialog first
 * dismisses the previous dialog, and hide dismisses and forgets it. Callers must call hide when
 * their work ends, since nothing here closes the dialog on completion.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * One progress dialog at a time, shown while a tool runs.
 */
public class ProgressDialog {
    private static final ProgressDialog ourInstance = new ProgressDialog();
    private android.app.ProgressDialog mDialog;

    public static ProgressDialog getInstance() {
        return ourInstance;
    }

    private ProgressDialog() {
    }

    public void showProDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside, String msg, final OnCancelListener listener) {
        // Dismissing first means a second show replaces the dialog rather than stacking another on
        // top.
        hide();
        mDialog = new android.app.ProgressDialog(context);
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Runs only on a real cancel, such as the back key or an outside touch, and always passes
        // true. The dismiss in hide does not trigger it.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.result(true);
                }
            }
        });
        mDialog.show();
    }

    public void hide() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field makes a repeated hide harmless and drops the dialog's hold on the
            // context.
            mDialog = null;
        }
    }

    public interface OnCancelListener {
        void result(boolean isCancel);
    }
}
