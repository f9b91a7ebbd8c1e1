/*
 * Loads one TT reward video as soon as the screen is created, using an id picked at random from
 * ViewAD's five, and shows it over this activity the moment it loads. Every ending (load error,
 * video complete or ad closed) goes through goToMainActivity, which reports true to ViewAD's
 * listener once and finishes. Picking the id also stores in ViewAD which slot comes next.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.LogUtil;
import com.cyvidor.xycfilecompany.Util.RandomUtil;

/**
 * TT reward video: loads one on creation, shows it as soon as it loads, and finishes after the
 * video completes, the ad closes or an error occurs.
 */
public class ViewTT02VideoActivity extends Activity {

    private static final String TAG = ViewTT02VideoActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gtt02);
        // The load starts right after the layout is set; nothing waits for user input.
        loadAD();
    }

    private void loadAD() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getPosID()).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error is shown to the user as a long toast and logged before the screen
                // ends.
                String str = "onError, error code: " + code + ", error msg: " + message;
                Toast.makeText(ViewTT02VideoActivity.this, str, Toast.LENGTH_LONG).show();
                Log.i(TAG, str);
                goToMainActivity();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is attached before showRewardVideoAd, so the close and complete
                // callbacks are in place when the video appears.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoComplete() {
                        goToMainActivity();
                    }
                });
                // The video shows over this activity, which stays underneath until a callback
                // finishes it.
                ad.showRewardVideoAd(ViewTT02VideoActivity.this);
            }
        });
    }

    /**
     * Picks one of the five reward video ids at random and stores the next slot, as
     * ViewGt02VideoActivity does for GDT.
     */
    private String getPosID() {
        int rand = RandomUtil.getRandomNum(1, 5);
        LogUtil.d(TAG, "AD类型———————————TT激励" + rand);
        // Any value other than 1 to 4 takes the default branch. Each branch stores the number
        // after its own, wrapping from 5 back to 1. For example, rand 3 returns T_REWARD_VIDEO_ID3
        // and stores 4, and rand 5 returns ID5 and stores 1.
        switch (rand) {
            case 1:
                ViewAD.setTTRewardNum(BaseApp.getContext(), 2);
                return ViewAD.getT_REWARD_VIDEO_ID1(BaseApp.getContext());
            case 2:
                ViewAD.setTTRewardNum(BaseApp.getContext(), 3);
                return ViewAD.getT_REWARD_VIDEO_ID2(BaseApp.getContext());
            case 3:
                ViewAD.setTTRewardNum(BaseApp.getContext(), 4);
                return ViewAD.getT_REWARD_VIDEO_ID3(BaseApp.getContext());
            case 4:
                ViewAD.setTTRewardNum(BaseApp.getContext(), 5);
                return ViewAD.getT_REWARD_VIDEO_ID4(BaseApp.getContext());
            default:
                ViewAD.setTTRewardNum(BaseApp.getContext(), 1);
                return ViewAD.getT_REWARD_VIDEO_ID5(BaseApp.getContext());
        }
    }

    /**
     * Only the first call answers: a watched video brings both completion and close.
     */
    private void goToMainActivity() {
        // finish() makes isFinishing true at once, before the activity is destroyed, and that is
        // what stops the second call.
        if (isFinishing()) {
            return;
        }
        if (ViewAD.mOnADResultListener != null) {
            ViewAD.mOnADResultListener.result(true, "");
        }
        finish();
    }
}
