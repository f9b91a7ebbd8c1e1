// Stand-in for the image crop library (com.youyi, not served): cuts the image's middle to the
// asked width-to-height ratio and scales it to that size.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Cuts and scales on the calling thread and answers before cutBySize returns; fixed is ignored,
 * and an unreadable image or a size at or below zero fails.
 */
public class YYCutSDK {

    private YYCutSDK() {
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK();
    }

    public void cutBySize(String path, boolean fixed, int width, int height, OnYYCutListener listener) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || width <= 0 || height <= 0) {
            listener.result(false, "无法裁剪图片", null);
            return;
        }
        int cutWidth = source.getWidth();
        int cutHeight = cutWidth * height / width;
        if (cutHeight > source.getHeight()) {
            cutHeight = source.getHeight();
            cutWidth = cutHeight * width / height;
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cutWidth) / 2, (source.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        listener.result(true, "", Bitmap.createScaledBitmap(cut, width, height, true));
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String msg, Bitmap bitmap);
    }
}
