// Stand-in for the GDT ad SDK's reward video: an ad service, not rebuilt here. Loading answers
// "no ad" through onError on the UI thread; it never grants a reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(AdError.NO_AD, "no ad for " + posId));
            }
        });
    }

    public void showAD() {
    }
}
