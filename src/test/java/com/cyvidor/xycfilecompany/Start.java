/*
 * Starts the launcher activity, drains the main looper so work posted from other threads can land,
 * renders the decor view into a PNG, then prints each grid cell's name and detail and the version
 * label. main runs this class through JUnit and turns the outcome into an exit code.
 */
package com.cyvidor.xycfilecompany;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvidor.xycfilecompany.BaseApp.FileChoseMainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; asserts nothing): starts the app under Robolectric as Android would, the
 * Application and then the manifest's launcher screen, writes that screen to
 * target/main-screen.png and prints what it shows. Run: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        // Only failures print, as stack traces; the exit code below, 0 on success and 1 otherwise,
        // is what a script checks.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // adapter exist before the loop.
        FileChoseMainActivity activity = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        // Twenty rounds of idle plus a 50 ms sleep give other threads about one second to post
        // work; idle alone runs only what is already queued.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi, where one dp is two pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        System.out.println("Main screen written to " + png.getAbsolutePath());
        GridView grid = activity.findViewById(R.id.id_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // With a null convertView the adapter builds a new cell for every position, so cells
            // that are off screen are printed too.
            View cell = grid.getAdapter().getView(i, null, grid);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.id_name)).getText()
                    + " - " + ((TextView) cell.findViewById(R.id.id_detail)).getText());
        }
        System.out.println(((TextView) activity.findViewById(R.id.id_version)).getText());
        if (activity.isFinishing()) {
            System.out.println("This is no debug build and the signature check refused (no signing key is known here): "
                    + "BaseApp.exit() closed the app.");
        }
    }
}
