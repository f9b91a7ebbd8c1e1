/*
 * Robolectric tests of the launcher screen FileChoseMainActivity, with ViewAD.mIsGDT set before
 * each test. One test builds the launcher with the app marked debuggable and checks three things:
 * the version label, that the grid shows each ToolEnum value's name and detail, and that tapping a
 * cell starts that tool's screen. The other test builds the launcher without the flag and expects
 * the screen to be finishing right after setup.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void noAds() {
        ViewAD.mIsGDT = true;
    }

    @Test
    public void launcherShowsEveryToolAndACellOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        // Without this flag the screen finishes during setup, as the second test expects, so the
        // flag has to be set before buildActivity.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        FileChoseMainActivity activity = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertFalse(DataUtil.getFisrtData(app));
        assertEquals("当前版本：1.0.2", ((TextView) activity.findViewById(R.id.id_version)).getText().toString());

        GridView grid = activity.findViewById(R.id.id_gridview);
        ListAdapter adapter = grid.getAdapter();
        ToolEnum[] tools = ToolEnum.values();
        // The loop compares cell i with ToolEnum.values()[i], so the grid's order has to follow
        // the enum's declaration order.
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < tools.length; i++) {
            View cell = adapter.getView(i, null, grid);
            assertEquals(tools[i].getName(), ((TextView) cell.findViewById(R.id.id_name)).getText().toString());
            assertEquals(tools[i].getDetail(), ((TextView) cell.findViewById(R.id.id_detail)).getText().toString());
        }
        adapter.getView(ToolEnum.PDF_Word.ordinal(), null, grid).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolEnum.PDF_Word.getCls().getName(), started.getComponent().getClassName());
    }

    @Test
    public void outsideDebugBuildsTheSignatureCheckClosesTheApp() {
        // Robolectric gives each test a fresh application, so the debuggable flag set in the test
        // above is absent here.
        FileChoseMainActivity activity = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
