/*
 * Exercises the drawer of FileChoseMainActivity under Robolectric with the app marked debuggable.
 * It covers opening the drawer, the feedback mail, the update check, the service and privacy
 * pages, the exit confirmation, the warning when no mail app exists, and the developer screen
 * opened by a long press on the version. Each click and dialog answer is followed by idling the
 * main looper, so the work it posted runs before the checks.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvidor.xycfilecompany.AD.ycffDevActivity001;
import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private FileChoseMainActivity activity;

    @Before
    public void setUp() {
        // Set before the screen is built. ViewADTest shows that a debuggable app starts no ad
        // screen, so drawer actions are not interrupted by one.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        activity = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as a dialog, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int button) {
        // Presses a button on the dialog the last click opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensAndItsEntriesDoTheirWork() {
        Waits.titleBar(activity, 0);
        DrawerLayout drawer = activity.findViewById(R.id.id_drawlayout);
        // the drawer slides in as frames are drawn
        for (int i = 0; i < 10; i++) {
            // computeScroll is called by hand so the drawer animation advances. Ten 100 ms steps
            // give it a second to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        click(R.id.id_bt_quetion);
        // Confirming the feedback dialog sends a mail intent: the subject carries the app version,
        // and the body starts with the brand, model and Android release.
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("问题反馈-版本1.0.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("【手机品牌】:" + Build.BRAND + "\n【手机型号】:" + Build.MODEL + "\n【手机版本】: Android" + Build.VERSION.RELEASE));

        click(R.id.id_bt_update);
        // The update entry reports that the app is current with a toast.
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());

        click(R.id.id_server);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The service entry opens H5Activity, which shows its title in the title bar's second
        // child and loads server.html under ViewAD.HOST.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
        assertEquals("《服务协议》", ((TextView) ((ViewGroup) h5.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        assertEquals(ViewAD.HOST + "/server.html", shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
        // The title bar's first control closes the page.
        Waits.titleBar(h5, 0);
        assertTrue(h5.isFinishing());
        click(R.id.id_private);
        // The privacy entry passes its title in the title extra.
        assertEquals("《隐私政策》", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        click(R.id.id_bt_exit);
        // Cancelling the exit dialog keeps the screen, and confirming it finishes the screen.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(R.id.id_bt_exit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAMailAppTheWarningShows() {
        // checkActivities makes starting an intent that no activity can handle fail. The mail
        // intent then has no handler, so the warning toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.id_bt_quetion);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("没有找到可以发送邮件的应用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnTheVersionOpensTheDeveloperScreen() {
        // The stored adType 2 must open the developer screen's text, next to the G_SPLASH_ID
        // default.
        ViewAD.setADType(activity, 2);
        activity.findViewById(R.id.id_version).performLongClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ycffDevActivity001.class.getName(), intent.getComponent().getClassName());
        ycffDevActivity001 dev = Robolectric.buildActivity(ycffDevActivity001.class, intent).setup().get();
        // The developer screen's layout holds a closing control in its first child and, in its
        // second child, the text listing the stored ad settings.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dev.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) layout.getChildAt(1)).getText().toString();
        assertTrue(text, text.startsWith("adType：2") && text.contains("G_SPLASH_ID：" + ViewAD.G_SPLASH_ID));
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first child's first control finishes the developer screen.
        assertTrue(dev.isFinishing());
    }
}
