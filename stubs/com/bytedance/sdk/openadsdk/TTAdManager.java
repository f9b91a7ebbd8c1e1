// Stand-in for the TT ad SDK's manager: its loaders answer "no ad" through onError on the UI
// thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    public static final int NO_AD = 20001;

    /**
     * Unlike the real SDK, neither loader requests an ad; each posts onError(NO_AD) to the main
     * looper, ignoring the splash timeout.
     */
    public TTAdNative createAdNative(Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad for " + adSlot.getCodeId());
                    }
                });
            }

            @Override
            public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad for " + adSlot.getCodeId());
                    }
                });
            }
        };
    }
}
