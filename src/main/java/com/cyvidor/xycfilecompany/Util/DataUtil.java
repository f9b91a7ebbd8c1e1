/*
 * The static fields are shared by every caller and last only while the process runs, while the
 * flag is stored in preferences and survives restarts.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;

import java.util.List;

/**
 * Values handed between screens, and the first-run flag kept in the "DataUtil" preferences.
 */
public class DataUtil {
    public static ToolEnum mToolEnum;
    public static List<Bitmap> mBitmapList;
    /**
     * Starts as an empty string, so readers never see null before a screen sets it.
     */
    public static String mText = "";

    /**
     * Answers true until setFisrtData has stored a value, so a fresh install counts as a first
     * run.
     */
    public static boolean getFisrtData(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean fisrtData) {
        // commit writes synchronously, so the value is already stored when the call returns.
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("fisrtData", fisrtData).commit();
    }
}
