/*
 * Drives the image-to-PDF and image-to-GIF screens under Robolectric, starting each test from
 * three PNGs of known sizes and colours and an empty static image list. Helpers add images through
 * the add tile and the file picker, and lay out the RecyclerView so each tile has a view holder.
 * They also reorder tiles through the screen's drag listener, pick the out folder and tap start,
 * then wait for the progress dialog to close. The outputs are checked page by page or frame by
 * frame, and the result dialogs' share, open and delete actions are followed to what they start.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.TestFiles;
import com.cyvidor.xycfilecompany.Waits;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {

    @Before
    public void setUp() throws Exception {
        ViewAD.mIsGDT = true;
        TestFiles.grantStorage();
        // the screen keeps its images in a static list that outlives a test
        Field field = ToolPng2PdfActivity.class.getDeclaredField("mStringList");
        field.setAccessible(true);
        ((List<?>) field.get(null)).clear();
        // Sizes and colours differ so each page or frame can be told apart: a is 100 x 50 red, b
        // is 60 x 80 green and c is 40 x 40 blue.
        TestFiles.pngFile("pics/a.png", 100, 50, Color.RED);
        TestFiles.pngFile("pics/b.png", 60, 80, Color.GREEN);
        TestFiles.pngFile("pics/c.png", 40, 40, Color.BLUE);
        // Creating a file inside out makes the folder exist, so the picker can select "/out".
        TestFiles.file("out/.keep").createNewFile();
    }

    private static RecyclerView tiles(ToolPng2PdfActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.id_swip_recycleview);
        // Runs pending main-thread work first, so adapter changes caused by clicks are in place
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // measured and laid out at 720 x 2000 on every call.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 2000);
        return recycler;
    }

    private static View tile(ToolPng2PdfActivity activity, int position, int id) {
        return tiles(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Adds a, b and c through the add tile (each goes first, so the shown order is c, b, a).
     */
    private static void addImages(ToolPng2PdfActivity activity) {
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // The add tile is the last item, so its position is the item count minus one.
            int last = tiles(activity).getAdapter().getItemCount() - 1;
            tile(activity, last, R.id.id_add).performClick();
            Waits.pick(name);
        }
        // Three images plus the add tile.
        assertEquals(4, tiles(activity).getAdapter().getItemCount());
    }

    /**
     * Drags the tile at from onto the tile at to, through the screen's drag listener.
     */
    private static boolean drag(ToolPng2PdfActivity activity, int from, int to) {
        RecyclerView recycler = tiles(activity);
        // An ItemTouchHelper attaches itself as an item decoration, so the drag helper is found
        // among the decorations and its move listener is called directly; the boolean it returns
        // says whether the move was accepted.
        for (int i = 0; i < recycler.getItemDecorationCount(); i++) {
            if (recycler.getItemDecorationAt(i) instanceof DefaultItemTouchHelper) {
                return ((DefaultItemTouchHelper) recycler.getItemDecorationAt(i)).getOnItemMoveListener().onItemMove(
                        recycler.findViewHolderForAdapterPosition(from), recycler.findViewHolderForAdapterPosition(to));
            }
        }
        throw new AssertionError("no drag helper");
    }

    private static void start(ToolPng2PdfActivity activity) throws Exception {
        activity.findViewById(R.id.id_des_add).performClick();
        Waits.pick("/out");
        activity.findViewById(R.id.bt_start).performClick();
        // Taken straight after the tap, the latest dialog is the progress dialog that start shows.
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        Waits.until(() -> !progress.isShowing());
    }

    @Test
    public void imagesToPdfWritesOnePagePerImageInTheShownOrder() throws Exception {
        ToolPng2PdfActivity activity = Robolectric.buildActivity(ToolPng2PdfActivity.class).setup().get();
        addImages(activity);
        // c, b, a: c goes to the next row's first place and b and a move up, and the add tile
        // stays last
        assertTrue(drag(activity, 0, 2));
        // Dropping an image onto the add tile is refused, and so is moving the add tile itself.
        assertFalse(drag(activity, 0, 3));
        assertFalse(drag(activity, 3, 1));
        start(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The PDF path is the text after the first line break in the result dialog's message.
        String pdf = message.substring(message.indexOf('\n') + 1);
        assertTrue(pdf, pdf.endsWith(".pdf"));
        PdfReader reader = new PdfReader(pdf);
        assertEquals(3, reader.getNumberOfPages());
        // After the drag the order is b, a, c, and each page takes its image's pixel size: 60 wide
        // for b, 100 x 50 for a, and 40 wide for c.
        Rectangle[] sizes = {reader.getPageSize(1), reader.getPageSize(2), reader.getPageSize(3)};
        reader.close();
        assertEquals(60, sizes[0].getWidth(), 0.01);
        assertEquals(100, sizes[1].getWidth(), 0.01);
        assertEquals(50, sizes[1].getHeight(), 0.01);
        assertEquals(40, sizes[2].getWidth(), 0.01);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void aHandedImageStartsTheListAfresh() throws Exception {
        Intent intent = new Intent().putExtra("filePath", TestFiles.file("pics/a.png").getAbsolutePath());
        Robolectric.buildActivity(ToolPng2PdfActivity.class, intent).setup().get().finish();
        intent.putExtra("filePath", TestFiles.file("pics/b.png").getAbsolutePath());
        ToolPng2PdfActivity activity = Robolectric.buildActivity(ToolPng2PdfActivity.class, intent).setup().get();
        // The first screen, handed a.png, was finished; this one, handed b.png, shows only b and
        // the add tile, so a handed image replaces what the static list held instead of adding to
        // it.
        assertEquals(2, tiles(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(activity, 1, R.id.id_add).getVisibility());
    }

    @Test
    public void imagesToGifWritesOneFramePerImageThenSharesAndDeletesIt() throws Exception {
        ToolPng2GifActivity activity = Robolectric.buildActivity(ToolPng2GifActivity.class).setup().get();
        addImages(activity);
        // In the order c, b, a, tile 2 is a, so deleting it leaves c, b and the add tile.
        tile(activity, 2, R.id.img_del).performClick();
        assertEquals(3, tiles(activity).getAdapter().getItemCount());
        start(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolGifResultActivity.class.getName(), intent.getComponent().getClassName());

        ToolGifResultActivity result = Robolectric.buildActivity(ToolGifResultActivity.class, intent).setup().get();
        String text = ((android.widget.TextView) result.findViewById(R.id.id_result)).getText().toString();
        File gif = new File(text.substring(text.indexOf('\n') + 1));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        ImageInputStream in = ImageIO.createImageInputStream(gif);
        reader.setInput(in);
        // Two frames, one per remaining image, with c first: 40 wide and opaque blue.
        assertEquals(2, reader.getNumImages(true));
        assertEquals(40, reader.read(0).getWidth());
        assertEquals(0xFF0000FF, reader.read(0).getRGB(20, 20));
        in.close();

        Waits.titleBar(result, 2);
        // Item 0 of the title bar's dialog shares the GIF through a chooser; item 1 asks for
        // confirmation, and confirming deletes the file and finishes the result screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).getNextStartedActivity().getAction());
        Waits.titleBar(result, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gif.exists());
        assertTrue(result.isFinishing());
    }

    @Test
    public void startWithoutFolderWarnsAndAFailedConversionClosesTheProgress() throws Exception {
        ToolPng2PdfActivity activity = Robolectric.buildActivity(ToolPng2PdfActivity.class).setup().get();
        // With no target folder chosen, start only warns with a toast.
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择要保存到的目录", ShadowToast.getTextOfLatestToast());

        // With the folder from pickAFolderThatTurnsIntoAFile the run fails, the progress dialog
        // closes and a toast with the failure prefix is shown.
        TestFiles.pickAFolderThatTurnsIntoAFile(activity);
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("操作失败："));

        // No image was added in this test, so even with the real out folder the run ends in the
        // failure toast.
        start(activity);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("操作失败："));
    }
}
