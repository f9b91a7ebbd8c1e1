/*
 * Hands local files to other apps. getUri wraps a path in a content address from the FileProvider
 * registered under the package name plus ".fileprovider". openFile sends that address in a view
 * intent whose type comes from the file's extension.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class MyIntent {

    /**
     * The file's address that other apps may read, through the app's FileProvider.
     */
    public static Uri getUri(Context context, String filePath) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
    }

    /**
     * Opens the file in an app that views its type.
     */
    public static void openFile(Context context, String filePath) {
        try {
            // For a path ending in photo.JPG, this gives JPG, which is lowercased to jpg before
            // the lookup.
            String ends = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ends.toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // An unknown extension falls back to any type, so the system offers every viewer.
            intent.setDataAndType(getUri(context, filePath), type == null ? "*/*" : type);
            // Read permission lets the viewer open the content address, and the new-task flag lets
            // a non-Activity context start it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("没有可以打开此文件的应用！");
        }
    }
}
