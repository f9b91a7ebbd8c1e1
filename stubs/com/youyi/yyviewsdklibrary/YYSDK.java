// Stand-in for the view library (com.youyi, not served): toasts, a popup menu, a confirm dialog, a
// big-image view, and the signature check. No signing key is known here, so isRightSign always
// refuses.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.AppGlobals;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public enum YToastEnum {
        success, err, warn, info
    }

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * The application, for the calls that take no context.
     */
    public static Context getContext() {
        return AppGlobals.getInitialApplication();
    }

    public static void toast(YToastEnum type, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * A menu of the items; a tap answers the item's position and text.
     */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    public void showSure(Context context, String title, String msg, String cancelText, String sureText, boolean cancelable,
                         boolean cancelOnTouchOutside, final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmListener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelListener.onCancel();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void showBigImg(Context context, ImageView srcView, File file, boolean canSave) {
        showBigImg(context, srcView, file.getAbsolutePath(), canSave);
    }

    /**
     * The image file full screen; a tap closes it.
     */
    public void showBigImg(Context context, ImageView srcView, String path, boolean canSave) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }
}
