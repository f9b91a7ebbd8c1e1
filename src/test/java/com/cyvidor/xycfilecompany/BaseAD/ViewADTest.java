/*
 * Runs ViewAD against a local AdHost that serves files from a temporary folder, with ViewAD.HOST
 * pointed at it before each test. Each test writes a noticText.txt config, triggers showAD or
 * freshAD, and then checks the stored settings, the ad screen that was started and the boolean
 * answer. The show helper drives any started ad screen under Robolectric until it answers, so one
 * call covers both launching and reporting back. setUp resets HOST and mIsGDT, and tearDown puts
 * back a plain OkHttp client, because both are shared static state.
 */
package com.cyvidor.xycfilecompany.BaseAD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import android.widget.GridView;

import com.cyvidor.xycfilecompany.BaseApp.FileChoseMainActivity;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.ToolBasicActivity;
import com.cyvidor.xycfilecompany.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.cyvidor.xycfilecompany.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import adhost.AdHost;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewADTest {
    private Application app;
    private File folder;
    private AdHost host;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = Files.createTempDirectory("adhost").toFile();
        host = new AdHost(folder);
        // Points ViewAD's downloads at the local host's download path for appFlag, so the config
        // written by config() into the host's folder is what ViewAD receives.
        ViewAD.HOST = host.url() + "/download/" + ViewAD.appFlag;
        // mIsGDT is static and changed by other tests, so each test starts with it false.
        ViewAD.mIsGDT = false;
    }

    @After
    public void tearDown() {
        host.stop();
        // Some tests install an intercepting client, and a plain one is restored so it cannot
        // affect the next test.
        OkHttpUtils.initClient(new OkHttpClient());
    }

    private void config(int adType, String uploadVersion) throws Exception {
        // The tests vary only adType and the uploadVersion list. The other ids are fixed so the
        // getters can be checked against known values.
        Files.write(new File(folder, "noticText.txt").toPath(), ("{\"adType\":" + adType + ",\"G_APPID\":\"g-app\",\"G_SPLASH_ID\":\"g-splash\","
                + "\"G_REWARD_VIDEO_ID3\":\"g-video-3\",\"T_APPID\":\"t-app\",\"T_SPLASH_ID\":\"t-splash\",\"T_REWARD_VIDEO_ID5\":\"t-video-5\","
                + "\"uploadVersion\":\"" + uploadVersion + "\"}").getBytes());
    }

    /**
     * Runs showAD; when an ad screen starts, runs that screen until it reports back. Answers the
     * screen's class, or null when none started.
     */
    private Class<?> show(boolean isSpash) throws Exception {
        // answers collects every boolean the listener receives, and clearing it lets each call be
        // checked on its own.
        answers.clear();
        ViewAD.getInstance().showAD(app, isSpash, answers::add);
        // Waits for whichever comes first, because showAD can either answer at once without a
        // screen or start an ad screen.
        Waits.until(() -> !answers.isEmpty() || shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent, so later checks see only newer starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        Waits.until(() -> !answers.isEmpty());
        // A screen that has answered must also have finished itself, and its first answer must be
        // true.
        assertTrue(activity.isFinishing());
        assertEquals(true, answers.get(0));
        return screen;
    }

    @Test
    public void showADStoresTheConfigAndStartsTheChosenScreenWhichReportsBack() throws Exception {
        config(0, "VV100,VV101");
        // With adType 0, a non-splash show picks ViewGt02VideoActivity.
        assertEquals(ViewGt02VideoActivity.class, show(false));
        assertEquals(0, ViewAD.getADType(app));
        assertEquals("g-app", ViewAD.getG_APPID(app));
        assertEquals("g-video-3", ViewAD.getG_REWARD_VIDEO_ID3(app));
        assertEquals("t-splash", ViewAD.getT_SPLASH_ID(app));
        // T_REWARD_VIDEO_ID1 is absent from the config, so the getter falls back to ViewAD's
        // default constant.
        assertEquals(ViewAD.T_REWARD_VIDEO_ID1, ViewAD.getT_REWARD_VIDEO_ID1(app));
        assertFalse(ViewAD.mIsGDT);
    }

    @Test
    public void freshADReadsTheWrittenOutAddressThroughTheClientSetting() throws Exception {
        config(1, "VV102");
        final HttpUrl local = HttpUrl.parse(host.url());
        // Rewrites every request to plain http on the local host and port, so whatever address
        // freshAD builds is answered by the test host.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build()).build())).build());
        // freshAD only refreshes the settings: it answers true, sets mIsGDT and starts no screen.
        ViewAD.getInstance().freshAD(app, answers::add);
        Waits.until(() -> !answers.isEmpty());
        assertEquals(true, answers.get(0));
        assertTrue(ViewAD.mIsGDT);
        assertEquals("t-app", ViewAD.getT_APPID(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unparseable config makes freshAD answer false.
        Files.write(new File(folder, "noticText.txt").toPath(), "not a config".getBytes());
        answers.clear();
        ViewAD.getInstance().freshAD(app, answers::add);
        Waits.until(() -> !answers.isEmpty());
        assertEquals(false, answers.get(0));
    }

    @Test
    public void eachAdTypeChoosesItsScreenAndTypeTwoAlternates() throws Exception {
        // With an empty uploadVersion, no ad screen starts and the answer is false. A started
        // screen would have made show assert true.
        config(1, "");
        show(false);
        assertEquals(false, answers.get(0));
        config(1, "VV100");
        // adType 1 picks the TT screens: ViewTT02VideoActivity for a video and ViewADTT01Activity
        // for a splash.
        assertEquals(ViewTT02VideoActivity.class, show(false));
        assertEquals("t-video-5", ViewAD.getT_REWARD_VIDEO_ID5(app));
        assertEquals(ViewADTT01Activity.class, show(true));
        config(0, "VV100");
        // adType 0 shows its splash with VeiwTTG01SplashActivity.
        assertEquals(VeiwTTG01SplashActivity.class, show(true));
        config(2, "VV100");
        // With adType 2, the splash calls here go ViewADTT01Activity, VeiwTTG01SplashActivity,
        // ViewADTT01Activity, and the video calls go ViewTT02VideoActivity and then
        // ViewGt02VideoActivity.
        assertEquals(ViewADTT01Activity.class, show(true));
        assertEquals(VeiwTTG01SplashActivity.class, show(true));
        assertEquals(ViewADTT01Activity.class, show(true));
        assertEquals(ViewTT02VideoActivity.class, show(false));
        assertEquals(ViewGt02VideoActivity.class, show(false));
    }

    @Test
    public void versionMatchNoNetworkAndDebugBuildsShowNoAd() throws Exception {
        Files.write(new File(folder, "noticText.txt").toPath(), "not a config".getBytes());
        // An unreadable config shows nothing and answers false.
        assertNull(show(false));
        assertEquals(false, answers.get(0));

        config(0, "VV101,VV102");
        // With this uploadVersion list, no ad shows and the answer is false, yet mIsGDT becomes
        // true.
        assertNull(show(false));
        assertEquals(false, answers.get(0));
        assertTrue(ViewAD.mIsGDT);

        config(0, "VV100");
        // With the app marked debuggable, an otherwise showing config starts no screen and leaves
        // mIsGDT false.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(show(false));
        assertEquals(false, answers.get(0));
        assertFalse(ViewAD.mIsGDT);

        // Removing the active network on top of the debug flag still gives no screen and a false
        // answer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(show(false));
        assertEquals(false, answers.get(0));
    }

    @Test
    public void aRewardScreenAnswersOnceWhenTheVideoCompletesAndThenCloses() {
        final AtomicInteger answered = new AtomicInteger();
        // Set directly because the screen is built here without going through showAD.
        ViewAD.mOnADResultListener = (isComplete, msg) -> answered.incrementAndGet();
        ViewGt02VideoActivity screen = Robolectric.buildActivity(ViewGt02VideoActivity.class).setup().get();
        // The completed video answers once. The close that follows must not answer again, but it
        // must finish the screen.
        screen.onVideoComplete();
        screen.onADClose();
        assertEquals(1, answered.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aToolCellsAdDrawDownloadsTheConfigAndTheToolOpensAfterIt() throws Exception {
        config(0, "VV100");
        // Marked debuggable so that, as in the test above, no ad screen starts and the tool waits
        // only for the ad flow's answer.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        final AtomicInteger downloads = new AtomicInteger();
        // Counts every HTTP request, so the test can check that the config is fetched exactly
        // once.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            downloads.incrementAndGet();
            return chain.proceed(chain.request());
        }).build());
        FileChoseMainActivity main = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.id_gridview);
        // the cell draws 1 to 5 and shows the ad on 2, where the tool waits for the ad's answer:
        // click until a click opened nothing at once
        Intent opened = new Intent();
        // The 100-click cap bounds the loop. Every click that opened a screen at once must have
        // opened the tool screen.
        for (int i = 0; i < 100 && opened != null; i++) {
            grid.getAdapter().getView(ToolEnum.Html_Html.ordinal(), null, grid).performClick();
            opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) {
                assertEquals(ToolBasicActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
        // After the deferred click, the tool screen appears only once the ad flow has answered.
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Exactly one request was made, so the clicks that opened the tool at once fetched
        // nothing.
        assertEquals(1, downloads.get());
        assertEquals(ToolBasicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored adType 0 shows that the downloaded config was saved.
        assertEquals(0, ViewAD.getADType(app));
    }
}
