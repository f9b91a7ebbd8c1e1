/*
 * Loads a rewarded video ad as soon as the screen is created, and plays it the moment loading
 * succeeds. The ad slot is picked at random from five ids, and getPosID stores a matching number
 * through ViewAD before it returns the id. Video completion, ad close and errors all lead to
 * goToMainActivity, which reports to ViewAD's static result listener and finishes the activity.
 * The adLoaded flag is cleared on each load and set only in onADLoad, so showAD cannot play an ad
 * whose load callback has not arrived.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.LogUtil;
import com.cyvidor.xycfilecompany.Util.RandomUtil;

import java.util.Locale;
import java.util.Map;

public class ViewGt02VideoActivity extends Activity implements RewardVideoADListener {

    private static final String TAG = ViewGt02VideoActivity.class.getSimpleName();
    private RewardVideoAD rewardVideoAD;
    /**
     * Set only by onADLoad; loadAD clears it, so a new RewardVideoAD object is never shown before
     * its own load succeeds.
     */
    private boolean adLoaded;
    private boolean videoCached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gtt02);
        // Loading starts straight away with no user action, because onADLoad shows the ad itself.
        loadAD();
    }

    /**
     * 显示广告
     */
    private void showAD() {
        if (!adLoaded || rewardVideoAD==null) {
            Toast.makeText(this,"成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
            return;
        }
        rewardVideoAD.showAD();
    }

    /**
     * 加载广告
     */
    private void loadAD() {
        // The activity is passed as the listener, so every SDK callback below arrives on this
        // instance; getPosID runs first and also records the reward number.
        rewardVideoAD = new RewardVideoAD(this, getPosID(), this, false);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    private String getPosID() {
        //随机获取 5中激励视频id
        int rand = RandomUtil.getRandomNum(1,5);
        switch (rand){
            case 1:
                // Cases 1 to 4 store a number one above the case, and the default stores 1; for
                // example, rand 3 stores 4 and returns ID3.
                ViewAD.setGDTRewardNum(BaseApp.getContext(),2);
                LogUtil.d(TAG,"AD类型———————————Gdt激励1");
                return ViewAD.getG_REWARD_VIDEO_ID1(BaseApp.getContext());
            case 2:
                ViewAD.setGDTRewardNum(BaseApp.getContext(),3);
                LogUtil.d(TAG,"AD类型———————————Gdt激励2");
                return ViewAD.getG_REWARD_VIDEO_ID2(BaseApp.getContext());
            case 3:
                ViewAD.setGDTRewardNum(BaseApp.getContext(),4);
                LogUtil.d(TAG,"AD类型———————————Gdt激励3");
                return ViewAD.getG_REWARD_VIDEO_ID3(BaseApp.getContext());
            case 4:
                ViewAD.setGDTRewardNum(BaseApp.getContext(),5);
                LogUtil.d(TAG,"AD类型———————————Gdt激励4");
                return ViewAD.getG_REWARD_VIDEO_ID4(BaseApp.getContext());
            default:
                ViewAD.setGDTRewardNum(BaseApp.getContext(),1);
                LogUtil.d(TAG,"AD类型———————————Gdt激励5");
                return ViewAD.getG_REWARD_VIDEO_ID5(BaseApp.getContext());
        }
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADLoad() {
        adLoaded=true;
        // Showing here plays the ad as soon as it is ready; the guard in showAD passes because
        // adLoaded was just set.
        showAD();
    }

    /**
     * 视频素材缓存成功，可在此回调后进行广告展示
     */
    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 广告显示回调
     */
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    /**
     * 广告达到激励条件回调
     *
     * @param map
     */
    @Override
    public void onReward(Map<String, Object> map) {
    }

    /**
     * 视频播放完成回调
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        goToMainActivity();
    }

    /**
     * 广告被关闭的回调
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        goToMainActivity();
    }

    /**
     * 广告发生错误的回调
     *
     * @param adError
     */
    @Override
    public void onError(AdError adError) {
        // The formatted text uses the default locale, and the same string goes to both the toast
        // and the log.
        String str = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(this,str, Toast.LENGTH_LONG).show();
        Log.i(TAG, "onError, adError=" + str);
        //发生错误的话给出响应提示，并且跳转页面
        goToMainActivity();
    }

    /**
     * Every path reports true with an empty message, including onError, then closes this screen.
     * Only the first call answers: a watched video brings both completion and close.
     */
    private void goToMainActivity(){
        if (isFinishing()) {
            return;
        }
        // The listener is a static field on ViewAD, so the null check lets this screen run when
        // nothing is waiting for the result.
        if (ViewAD.mOnADResultListener!=null){
            ViewAD.mOnADResultListener.result(true,"");
        }
        finish();
    }
}
