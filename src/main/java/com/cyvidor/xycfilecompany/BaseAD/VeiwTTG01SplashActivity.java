/*
 * Fetches a GDT splash with the splash id from ViewAD and shows it in the layout's ad container.
 * When the ad closes or none arrives, it reports success to ViewAD's listener and finishes. The
 * activity is its own SplashADListener.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash: shows the splash ad in the screen and finishes when it is dismissed or no ad comes.
 */
public class VeiwTTG01SplashActivity extends Activity implements SplashADListener {

    private static final String TAG = VeiwTTG01SplashActivity.class.getSimpleName();
    /**
     * The fetch timeout in milliseconds, handed to SplashAD.
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gtt02);
        ViewGroup container = findViewById(R.id.id_ad_container);
        new SplashAD(this, ViewAD.getG_SPLASH_ID(BaseApp.getContext()), this, AD_TIME_OUT).fetchAndShowIn(container);
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "onADPresent");
    }

    @Override
    public void onADDismissed() {
        goToMainActivity();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Having no ad still gives a result of true, so the caller carries on just as it does
        // after a shown ad.
        Log.i(TAG, "onNoAD, error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
        goToMainActivity();
    }

    private void goToMainActivity() {
        // The listener is a static on ViewAD and may be unset; in that case the screen just
        // closes.
        if (ViewAD.mOnADResultListener != null) {
            ViewAD.mOnADResultListener.result(true, "");
        }
        finish();
    }
}
