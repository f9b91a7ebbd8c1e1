// Stand-in for the photo picker library (com.youyi, not served): a list of the images under
// external storage, through the file picker stand-in.
package com.youyi.yychosesdk.SDK;

import android.content.Context;

import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each picked path in a Photo; showCamera is ignored, isOriginal is always false, and
 * closing the list calls onCancel.
 */
public class YYChoseSDK {
    private final Context mContext;

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean showCamera, int maxCount, final OnSelectListener listener) {
        YYPickSDK.getInstance(mContext).choseFileList(maxCount, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean success, String msg, List<String> list) {
                if (!success) {
                    listener.onCancel();
                    return;
                }
                ArrayList<Photo> photos = new ArrayList<>();
                for (String path : list) {
                    photos.add(new Photo(path));
                }
                listener.onResult(photos, false);
            }
        }, "png", "jpg", "jpeg", "bmp", "webp");
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }
}
