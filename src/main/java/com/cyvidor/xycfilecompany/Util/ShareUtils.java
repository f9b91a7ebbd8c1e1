/*
 * Shares one file through the system chooser, sending its FileProvider address from MyIntent with
 * read access granted to the receiving app.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class ShareUtils {
    private static final ShareUtils ourInstance = new ShareUtils();

    public static ShareUtils getInstance() {
        return ourInstance;
    }

    private ShareUtils() {
    }

    /**
     * Offers the file to the apps that take a shared file.
     */
    public void shareFile(Context context, String filePath) {
        // A null or empty path shows an error toast and starts nothing.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, MyIntent.getUri(context, filePath));
        // The any-type filter lets every app that accepts a shared stream appear in the chooser.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
