// Stand-in for the GDT (广点通) ad SDK, an ad service that is not rebuilt here: starting it does
// nothing, and its ads answer "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
