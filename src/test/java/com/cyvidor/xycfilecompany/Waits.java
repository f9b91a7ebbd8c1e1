package com.cyvidor.xycfilecompany;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: run the UI thread until work that other threads post to it is done, and answer
 * the file picker stand-in's list.
 */
public class Waits {

    /**
     * Runs the main looper until the condition holds, for at most 60 seconds.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Taps a title bar button: 0 back, 1 title, 2 menu.
     */
    public static void titleBar(Activity activity, int button) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the item of the latest list dialog whose text ends with the given end.
     */
    public static void pick(String end) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().endsWith(end)) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no item " + end);
    }
}
