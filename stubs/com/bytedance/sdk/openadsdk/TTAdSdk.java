// Stand-in for the TT (穿山甲) ad SDK, an ad service that is not rebuilt here: starting it does
// nothing, and its ads answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
