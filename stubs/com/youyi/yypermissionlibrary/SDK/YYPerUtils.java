// Stand-in for the permission library (com.youyi, not served): answers from the real state of the
// storage permissions; when they are missing it asks the system for them (given a screen) and
// answers false with the missing ones.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class YYPerUtils {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void sd(OnPerListener listener) {
        check(YYSDK.getContext(), null, listener);
    }

    public static void sdThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, activity, listener);
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, activity, listener);
    }

    private static void check(Context context, Activity activity, OnPerListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.result(true, "");
            return;
        }
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
        listener.result(false, TextUtils.join(",", missing));
    }
}
