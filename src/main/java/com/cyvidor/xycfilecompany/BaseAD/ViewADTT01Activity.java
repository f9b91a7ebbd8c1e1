/*
 * Loads a TT splash with the splash id from ViewAD and, once it arrives, puts its view into the ad
 * container. Each ending (error, timeout, skip or time over) reports true to ViewAD's listener and
 * finishes. After a load, the screen stays open until one of the two interaction callbacks fires.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.R;

/**
 * TT splash: loads the splash ad into the screen and finishes when it is skipped, runs out, times
 * out or fails.
 */
public class ViewADTT01Activity extends Activity {

    private static final String TAG = ViewADTT01Activity.class.getSimpleName();
    /**
     * Passed as the last argument of loadSplashAd: the milliseconds to wait before onTimeout.
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gtt02);
        // Final because the load callback, which runs later, adds the splash view to it.
        final ViewGroup container = findViewById(R.id.id_ad_container);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ViewAD.getT_SPLASH_ID(BaseApp.getContext())).build();
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error is only logged; the user sees nothing and the app carries on.
                Log.i(TAG, "onError, error code: " + code + ", error msg: " + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                container.addView(ad.getSplashView());
                // Set after the view is added; only skip and time over are handled, and each one
                // ends the screen.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Reports true on every path, failure included, so the caller cannot tell a shown splash from
     * a failed one.
     */
    private void goToMainActivity() {
        if (ViewAD.mOnADResultListener != null) {
            ViewAD.mOnADResultListener.result(true, "");
        }
        finish();
    }
}
