/*
 * Runs once per process before any activity. It stores the application context and itself in
 * statics for code that has no Context, tracks live activities through lifecycle callbacks, and
 * then starts PDFBox, the favourites database and ViewAD, in that order. getContext and
 * getInstance return null if they are called before onCreate.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.Bean.LoveBeanSqlUtil;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps the context, starts the PDF renderer, the favourites store and the ads,
 * and knows the open screens so that exit() can close them all.
 */
public class BaseApp extends Application {
    private static Context mContext;
    private static BaseApp mInstance;
    /**
     * Holds each activity from its creation to its destruction, so it can include activities that
     * are finishing but not yet destroyed.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity is added when created and removed when destroyed; the other
                // callbacks are left empty.
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // pdfbox-android needs its resources set up with a context before Tool_PdfSDK loads or
        // renders a document.
        PDFBoxResourceLoader.init(mContext);
        LoveBeanSqlUtil.getInstance().initDbHelp(mContext);
        // Ads start last, after the database and PDF setup, and receive this Application.
        ViewAD.getInstance().init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static BaseApp getInstance() {
        return mInstance;
    }

    /**
     * Closes every open screen, which ends the app.
     */
    public void exit() {
        // The loop runs over a copy, so entries that onActivityDestroyed removes cannot change the
        // list mid-loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
