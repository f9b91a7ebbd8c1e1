package com.cyvidor.xycfilecompany.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class StateBarUtil {

    /**
     * Draws the screen under a see-through status bar.
     */
    public static void immersive(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Moves the view down by the status bar's height, so the bar does not cover it.
     */
    public static void setPadding(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
