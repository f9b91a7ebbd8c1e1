/*
 * Collects device and app details: the app's version name, the build's brand, model and Android
 * release, and a device identifier. The lookups that can throw answer a fallback instead of
 * failing.
 */
package com.cyvidor.xycfilecompany.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyvidor.xycfilecompany.BaseApp.BaseApp;

public class PhoneUtil {

    /**
     * Uses the application context from BaseApp, so callers need no context. An empty string means
     * the package lookup failed.
     */
    public static String getAPPVersion() {
        try {
            Context context = BaseApp.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id where the system allows it, else the Android id.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Throwing here, or answering null, falls through to the Android id below.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
