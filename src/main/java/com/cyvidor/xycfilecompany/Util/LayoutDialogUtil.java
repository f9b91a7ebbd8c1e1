/*
 * Builds and immediately shows platform alert dialogs. One is a title-and-message confirm dialog
 * whose buttons report through OnResultClickListener, and the other holds a single image decoded
 * from a file path. showSureDialog is static, while showImgDialog needs the instance from
 * getInstance. Both return the dialog after showing it, so callers can dismiss it later.
 */
package com.cyvidor.xycfilecompany.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * The app's confirm dialog and image dialog.
 */
public class LayoutDialogUtil {
    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * The sure button answers true, the cancel button false; onlySure leaves the cancel button out.
     */
    public static AlertDialog showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOnTouchOutside,
                                             String cancelText, String sureText, final OnResultClickListener listener, boolean onlySure) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the button then only closes the dialog.
                        if (listener != null) {
                            listener.result(true);
                        }
                    }
                });
        // With onlySure set, cancelText is ignored and the dialog has a single button.
        if (!onlySure) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Set on the built dialog because the builder has no such setter. A cancel by back key or
        // outside touch calls neither button, so the listener hears nothing.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the image file at imgPath.
     */
    public AlertDialog showImgDialog(Context context, String imgPath) {
        ImageView imageView = new ImageView(context);
        // An unreadable path gives a null bitmap, which leaves the image view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(imageView).create();
        dialog.show();
        return dialog;
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
