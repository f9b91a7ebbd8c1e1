/*
 * Initialises TTAdSdk with the given app id and a fixed app name; the TT splash and reward screens
 * then get their ad manager from TTAdSdk.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the TT (穿山甲) ad SDK.
 */
public class ViewTTAd {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName("文件工具")
                .build());
    }
}
