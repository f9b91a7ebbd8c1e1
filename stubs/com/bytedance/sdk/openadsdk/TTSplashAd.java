// Stand-in for the TT ad SDK's loaded splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
