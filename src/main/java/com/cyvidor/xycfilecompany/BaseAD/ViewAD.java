/*
 * Downloads a remote ad configuration, saves it in the "DataUtil_1" shared preferences, and starts
 * a splash or reward-video screen for one of two ad SDKs. showAD and freshAD each check the
 * network, download noticText.txt into the app's files directory as nt.xy, parse it with Gson into
 * BaseADBean and save every id and the ad type through the static setters. showAD then goes
 * through admethod and adMethod to pick and start an activity, while freshAD only reports whether
 * parsing worked. The getters fall back to the static default fields, and init reads them to start
 * both SDKs, so init uses ids saved by an earlier download.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qq.e.comm.managers.GDTAdSdk;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.Util.DebugUtli;
import com.cyvidor.xycfilecompany.Util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

/**
 * One eager singleton reached through getInstance. Most state lives in the static fields and in
 * the "DataUtil_1" preferences, so it is shared by every caller, not held per instance.
 */
public class ViewAD {
    private static final String TAG = "ADSDK00";
    /**
     * Compared by substring against the uploadVersion field of the downloaded config. When that
     * field contains this value, no ad is shown and mIsGDT becomes true.
     */
    public static String nowCheckVersion = "VV102";//当前检查的版本
    /**
     * These values are saved under "setADType" and drive the switch in adMethod: 0 starts the GDT
     * screens, 1 the TT screens, and 2 alternates between them on each call.
     */
    private static final int ADTYPE_GDT = 0;//广点通
    private static final int ADTYPE_TT = 1;//穿山甲
    private static final int ADTYPE_TTAndGDT = 2;//都展示

    /**
     * Set from each parsed config: true when uploadVersion contains nowCheckVersion, false
     * otherwise. It keeps its old value when the download or parse fails, or when showAD finds an
     * empty uploadVersion.
     */
    public static boolean mIsGDT = false;
    /**
     * Kept between calls. Each adMethod call writes it in the matched case before starting the
     * activity.
     */
    private Intent mIntent;
    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static final ViewAD ourInstance = new ViewAD();
    public static ViewAD getInstance() {
        return ourInstance;
    }
    private ViewAD() {
    }

    /**
     * Static, so it can be read outside adMethod while the ad screen runs. Each adMethod call
     * replaces it.
     */
    public static OnADResultListener mOnADResultListener;
    //app标记，上传服务器要对应
    public static String appFlag = "xycfilecompany";
    /**
     * Built once when the class initialises, using appFlag's value at that moment, which works
     * because appFlag is declared above it. Reassigning appFlag later leaves HOST unchanged, while
     * freshAD builds its URL from appFlag on every call.
     */
    public static String HOST = "https://www.download-host.example/download/"+appFlag;
    /**
     * This and the fields below are fallbacks that the matching getters return when no value is
     * saved. Setters store server values under separate preference keys and never change these
     * fields.
     */
    public static String T_APPID = "YOUR_TT_APP_ID";
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";
    public static String G_APPID = "YOUR_GDT_APP_ID";
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";

    /**
     * 广告初始化
     * @param context
     */
    public void init(Context context) {
        // Any exception from either SDK start is only printed, so init never throws to its caller.
        try {
            // Ids come from the saved preferences through the application context, and fall back
            // to the static defaults before any config has been downloaded.
            GDTAdSdk.init(context,getG_APPID(BaseApp.getContext()));
            //穿山甲
            ViewTTAd.init(context,getT_APPID(BaseApp.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 关于String filePath = context.getFilesDir().getAbsolutePath();
     * 1、这个是内存卡存放位置下的路径，就是该Application的files目录
     * 2、例如:/data/data/packageName/files,当然，这只是其中一部分，前面还有一部分
     * 3、如果你想要pa'cka'ge路径下的文件，可以用context.getFileStreamPath("").getAbsolutePath();
     */
    public void showAD(final Context context, boolean isSpash, final OnADFinishListener onADFinishListener) {
        // Without a network connection no request is made, and the listener gets false at once.
        if (isNetworkConnected(BaseApp.getContext())) {
            // FileCallBack saves the response body under this directory as nt.xy and passes that
            // File to onResponse.
            String filePath = context.getFilesDir().getAbsolutePath();//下载路径
            String url = HOST + "/" + "noticText.txt";
            LogUtil.d(TAG, "url:" + url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(filePath, "nt.xy")
                    {

                        // Any request failure ends with false, so the caller always gets exactly
                        // one result on this path.
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d(TAG, "远程文件不存在");
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }

                        @Override
                        public void onResponse(File file) {
                            // A null file is handled like a bad config: the listener gets false.
                            if (file != null) {
                                String response=readFileToString(file);
                                LogUtil.d(TAG, "readFileToString:" + response);

                                Gson gson = new Gson();
                                // Gson returns null for an empty string. readFileToString yields
                                // "" when reading fails, so that case lands in the else branch
                                // below, and so does a file that is not a config.
                                BaseADBean adBean = null;
                                try {
                                    adBean = gson.fromJson(response, BaseADBean.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                // All ids and the ad type are saved before the version check. So
                                // even when no ad is shown, later init and getter calls use the
                                // new values.
                                if (adBean != null) {
                                    // Passing a null string to putString removes the key, so a
                                    // field missing from the JSON makes its getter fall back to
                                    // the static default.
                                    setADType(BaseApp.getContext(),adBean.getAdType());
                                    setT_APPID(BaseApp.getContext(),adBean.getT_APPID());
                                    setT_SPLASH_ID(BaseApp.getContext(),adBean.getT_SPLASH_ID());
                                    setT_REWARD_VIDEO_ID1(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID1());
                                    setT_REWARD_VIDEO_ID2(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID2());
                                    setT_REWARD_VIDEO_ID3(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID3());
                                    setT_REWARD_VIDEO_ID4(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID4());
                                    setT_REWARD_VIDEO_ID5(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID5());
                                    setG_APPID(BaseApp.getContext(),adBean.getG_APPID());
                                    setG_SPLASH_ID(BaseApp.getContext(),adBean.getG_SPLASH_ID());
                                    setG_REWARD_VIDEO_ID1(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID1());
                                    setG_REWARD_VIDEO_ID2(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID2());
                                    setG_REWARD_VIDEO_ID3(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID3());
                                    setG_REWARD_VIDEO_ID4(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID4());
                                    setG_REWARD_VIDEO_ID5(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID5());
                                    // The version field decides the next step: empty means no ad,
                                    // containing nowCheckVersion means no ad with mIsGDT set, and
                                    // anything else goes on to admethod.
                                    String uploadedVersion = adBean.getUploadVersion();
                                    try {
                                        // An empty or null uploadVersion reports false and leaves
                                        // mIsGDT as it was.
                                        if (TextUtils.isEmpty(uploadedVersion)) {
                                            if (onADFinishListener != null) {
                                                onADFinishListener.result(false);
                                            }
                                        } else {
                                            // Substring match, for example "VV101,VV102" contains
                                            // "VV102", and so does "VV1020". Either one suppresses
                                            // the ad.
                                            if (uploadedVersion.contains(nowCheckVersion)) {
                                                onADFinishListener.result(false);
                                                mIsGDT = true;
                                            } else {
                                                mIsGDT = false;
                                                // Only this branch can start an ad screen. The
                                                // listener is then called from admethod, not here.
                                                admethod(context,isSpash,onADFinishListener);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Exceptions from the version check or from starting the
                                        // ad screen are printed, and the listener gets false, as
                                        // when no ad is shown.
                                        e.printStackTrace();
                                        if (onADFinishListener != null) {
                                            onADFinishListener.result(false);
                                        }
                                    }
                                } else {
                                    // A null bean covers an empty or missing file, a JSON null and
                                    // a parse error caught above.
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(false);
                                    }
                                }

                            } else {
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(false);
                                }
                            }
                        }

                        // Download progress is ignored, because the result is only used once the
                        // file is complete.
                        @Override
                        public void inProgress(float progress, long total) {

                        }

                    });
        } else {
            // The listener is called here without a null check, unlike the other branches.
            LogUtil.d(TAG, "网络不通");
            onADFinishListener.result(false);
        }
    }

    /**
     * 刷新广告配置
     * @param context
     * @param onADFinishListener
     */
    public void freshAD(final Context context, final OnADFinishListener onADFinishListener) {
        // Downloads the same config as showAD and saves it the same way, but never starts an ad.
        // The listener gets true only when a bean was parsed.
        if (isNetworkConnected(BaseApp.getContext())) {
            String filePath = context.getFilesDir().getAbsolutePath();//下载路径
            // The URL is rebuilt from appFlag on each call instead of reading HOST.
            String url = "https://www.download-host.example/download/" + appFlag + "/" + "noticText.txt";
            LogUtil.d(TAG, "url:" + url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(filePath, "nt.xy")
                    {

                        // Request failures report false and leave the saved config and mIsGDT
                        // unchanged.
                        @Override
                        public void onError(Call call, Exception e) {
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }

                        @Override
                        public void onResponse(File file) {
                            // As in showAD, the file contents are joined into one string before
                            // Gson parses them.
                            if (file != null) {
                                String response=readFileToString(file);
                                Gson gson = new Gson();
                                BaseADBean adBean = null;
                                try {
                                    adBean = gson.fromJson(response, BaseADBean.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                // Every id and the ad type are overwritten here. A null field
                                // removes its key, so its getter returns the default again.
                                if (adBean != null) {
                                    setADType(BaseApp.getContext(),adBean.getAdType());
                                    setT_APPID(BaseApp.getContext(),adBean.getT_APPID());
                                    setT_SPLASH_ID(BaseApp.getContext(),adBean.getT_SPLASH_ID());
                                    setT_REWARD_VIDEO_ID1(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID1());
                                    setT_REWARD_VIDEO_ID2(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID2());
                                    setT_REWARD_VIDEO_ID3(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID3());
                                    setT_REWARD_VIDEO_ID4(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID4());
                                    setT_REWARD_VIDEO_ID5(BaseApp.getContext(),adBean.getT_REWARD_VIDEO_ID5());
                                    setG_APPID(BaseApp.getContext(),adBean.getG_APPID());
                                    setG_SPLASH_ID(BaseApp.getContext(),adBean.getG_SPLASH_ID());
                                    setG_REWARD_VIDEO_ID1(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID1());
                                    setG_REWARD_VIDEO_ID2(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID2());
                                    setG_REWARD_VIDEO_ID3(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID3());
                                    setG_REWARD_VIDEO_ID4(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID4());
                                    setG_REWARD_VIDEO_ID5(BaseApp.getContext(),adBean.getG_REWARD_VIDEO_ID5());
                                    String uploadedVersion = adBean.getUploadVersion();
                                    // Unlike showAD, an empty version here sets mIsGDT to false
                                    // instead of leaving it alone. Example: "VV102" sets true,
                                    // while "" or "VV103" sets false.
                                    if (!TextUtils.isEmpty(uploadedVersion) && uploadedVersion.contains(nowCheckVersion)) {
                                        mIsGDT = true;
                                    } else {
                                        mIsGDT = false;
                                    }
                                    // True means the config was parsed and saved. It does not say
                                    // whether ads are allowed, and callers must read mIsGDT for
                                    // that.
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(true);
                                    }
                                } else {
                                    // Parse failure or an empty file reports false, and the saved
                                    // values stay as they were.
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(false);
                                    }
                                }

                            } else {
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(false);
                                }
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total) {

                        }

                    });
        } else {
            // No network: the listener gets false without a null check, and no request is made.
            onADFinishListener.result(false);
        }
    }

    /**
     * showAD sends false when no ad screen is started and true once one has reported back. freshAD
     * sends true when the config was parsed.
     */
    public interface OnADFinishListener {
        public void result(boolean isFinish);
    }

    /**
     * isComplete and msg come from the ad screen. admethod only logs them.
     */
    public interface OnADResultListener {
        public void result(boolean isComplete, String msg);
    }

    /**
     * 网络是否可用
     *
     * @param ctx context对象
     * @return true可用 false 不可用
     */
    public boolean isNetworkConnected(Context ctx) {
        // A null context counts as offline.
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // The active network must exist and report itself available. Otherwise the result is
            // false.
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Debug builds, as judged by DebugUtli, never start an ad. The listener gets false instead.
     */
    private void admethod(final Context context, boolean isSpash, final OnADFinishListener onADFinishListener) {
        if (DebugUtli.isDebugVersion(BaseApp.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            // Any result from the ad screen becomes true for the outer listener, whatever
            // isComplete says. So true means "an ad screen finished", not "the reward was earned".
            adMethod(context,isSpash, new OnADResultListener() {
                @Override
                public void result(boolean isComplete, String msg) {
                    LogUtil.d(TAG, "测试结果：" + isComplete + "：" + msg);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(true);
                    }
                }
            });
        }
    }

    /**
     * 广告逻辑
     *
     * @param context
     * @param onADResultListener
     */
    private void adMethod(final Context context,boolean isSpash, OnADResultListener onADResultListener) {
        // Saved before the activity starts, so the started screen can find it through the static
        // field.
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(BaseApp.getContext()));
        // The type comes from preferences and defaults to ADTYPE_TT when no config has been saved.
        switch (getADType(BaseApp.getContext())) {
            case ViewAD.ADTYPE_GDT:
                if (isSpash) {
                    //广点通开屏
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    mIntent = new Intent(context, VeiwTTG01SplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, for example the application context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    //广点通的激励视频
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    mIntent = new Intent(context, ViewGt02VideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            // Type 1 always uses the TT screens, the splash or the reward video depending on
            // isSpash.
            case ViewAD.ADTYPE_TT:
                if (isSpash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, ViewADTT01Activity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, ViewTT02VideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            // Type 2 alternates screens using two separate saved flags, one for splashes and one
            // for reward videos, so each kind takes turns independently.
            case ViewAD.ADTYPE_TTAndGDT:
                if (isSpash) {
                    // The flag defaults to true. So the first splash is TT, which stores false,
                    // and the next is GDT, which stores true again: TT, GDT, TT and so on, even
                    // across restarts.
                    if (getShowGDT(BaseApp.getContext())) {
                        //TT显示
                        setShowGDT(BaseApp.getContext(),false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, ViewADTT01Activity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        //gdt显示
                        setShowGDT(BaseApp.getContext(),true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        mIntent = new Intent(context, VeiwTTG01SplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    // Same alternation as the splash, using its own key, so the first reward video
                    // is also TT.
                    if (getShowGDTReword(BaseApp.getContext())) {
                        //TT显示
                        setShowGDTReword(BaseApp.getContext(),false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, ViewTT02VideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        //gdt显示
                        setShowGDTReword(BaseApp.getContext(),true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        mIntent = new Intent(context, ViewGt02VideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
            default:
                break;
        }
        // Starts whichever screen the switch chose. The result reaches the caller only through
        // mOnADResultListener.
        context.startActivity(mIntent);
    }

    //广点通激励视频次数
    public static void setGDTRewardNum(Context context, int next) {
        // commit writes synchronously on the calling thread. Its boolean result is ignored here
        // and in the other setters.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setGDTRewardNum", next)
                .commit();

    }

    public static int getGDTRewardNum(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns 1 until a count has been saved.
        return preferences.getInt("setGDTRewardNum", 1);
    }

    //穿山甲激励视频次数
    public static void setTTRewardNum(Context context, int next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setTTRewardNum", next)
                .commit();

    }

    public static int getTTRewardNum(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns 1 until a count has been saved, stored under its own key next to the GDT count.
        return preferences.getInt("setTTRewardNum", 1);
    }

    public static void setShowGDT(Context context, boolean next) {
        // Holds the splash alternation flag for ad type 2. adMethod flips it on each splash.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("setShowGDT", next)
                .commit();

    }

    public static boolean getShowGDT(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true, which makes the first type-2 splash a TT one.
        return preferences.getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean next) {
        // The reward-video counterpart of setShowGDT, flipped by adMethod on each type-2 reward
        // video.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("setShowGDTReword", next)
                .commit();

    }

    public static boolean getShowGDTReword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true, which makes the first type-2 reward video a TT one.
        return preferences.getBoolean("setShowGDTReword", true);
    }

    public static void setT_APPID(Context context, String next) {
        // The preference key carries a "set" prefix. The matching getter must read the same key,
        // which the other id pairs below also follow.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_APPID", next)
                .commit();

    }

    public static String getT_APPID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The static field is only a fallback. A saved value, even an empty string, takes its
        // place.
        return preferences.getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_SPLASH_ID", next)
                .commit();

    }

    public static String getT_SPLASH_ID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID1", next)
                .commit();

    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID2", next)
                .commit();

    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID3", next)
                .commit();

    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID4", next)
                .commit();

    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID5", next)
                .commit();

    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }


    /**
     * Read by init to start GDTAdSdk, so a new value takes effect the next time init runs.
     */
    public static void setG_APPID(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_APPID", next)
                .commit();

    }

    public static String getG_APPID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Used by init. It returns the static default until a downloaded config has saved one.
        return preferences.getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_SPLASH_ID", next)
                .commit();

    }

    public static String getG_SPLASH_ID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID1", next)
                .commit();

    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID2", next)
                .commit();

    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID3", next)
                .commit();

    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID4", next)
                .commit();

    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID5", next)
                .commit();

    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    /**
     * Writes the value that adMethod's switch reads. Values other than 0, 1 and 2 match only the
     * default case.
     */
    public static void setADType(Context context, int next) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setADType", next)
                .commit();

    }

    /**
     * Without a stored type only TT screens are started.
     */
    public static int getADType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return preferences.getInt("setADType", ADTYPE_TT);
    }

    /**
     * Returns null when the file does not exist, and the text read so far, usually "", when
     * reading fails. Both cases make Gson yield a null bean in the callers.
     */
    public static String readFileToString(File file){
        String str = "";
        if (file.exists()) {
            FileInputStream input = null;
            BufferedReader reader = null;
            try {
                input = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(input));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped, so the lines {"adType":2, and
                    // "uploadVersion":"VV102"} become one JSON text. This is harmless for JSON
                    // unless a string value spans lines.
                    str += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing happens in finally, so the streams are released even after a read error.
                // Exceptions from closing are only printed.
                if (reader != null) {
                    try {
                        reader.close();
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return str;
        } else {
            return null;
        }
    }
}
