/*
 * Tests the PDF tools: PDF to images from the launcher grid, PDF to Word, image and text
 * extraction, text and image replacement, Tool_PdfSDK's failure results, and splitting a PDF into
 * three-page pieces. The static run helper, also used by OfficeToolsTest, sets DataUtil.mToolEnum
 * and fills a screen's source, folder and word fields. It then taps start and waits for the
 * progress dialog to close. Results are read from the written files or from the static
 * DataUtil.mBitmapList and DataUtil.mText, and result dialogs are followed to the intents they
 * start. TestFiles.pdf gives one page per text passed, with an optional image.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.BaseApp.FileChoseMainActivity;
import com.cyvidor.xycfilecompany.FileTool.Core.MatchImgBean;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolBaseOfficUtils;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_PdfSDK;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.TestFiles;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.Waits;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfToolsTest {

    @Before
    public void setUp() throws Exception {
        ViewAD.mIsGDT = true;
        TestFiles.grantStorage();
    }

    /**
     * Opens the tool's screen, picks the source (and the folder "out" when the tool needs one),
     * taps start and waits until the progress dialog is gone.
     */
    static <T extends Activity> T run(ToolEnum tool, Class<T> screen, File src, String... words) throws Exception {
        // Set before the screen is built, so the screen is created with this tool.
        DataUtil.mToolEnum = tool;
        T activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.id_src_add).performClick();
        Waits.pick(src.getName());
        // When the tool reports isNeedSaveFolder, the out folder is created and picked as the
        // target.
        if (tool.isNeedSaveFolder()) {
            TestFiles.file("out/.keep").createNewFile();
            activity.findViewById(R.id.id_des_add).performClick();
            Waits.pick("/out");
        }
        // Words come as a pair, the text to find in words[0] and its replacement in words[1];
        // passing only one throws ArrayIndexOutOfBoundsException.
        if (words.length > 0) {
            ((EditText) activity.findViewById(R.id.edit_src)).setText(words[0]);
            ((EditText) activity.findViewById(R.id.edit_des)).setText(words[1]);
        }
        activity.findViewById(R.id.bt_start).performClick();
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        Waits.until(() -> !progress.isShowing());
        return activity;
    }

    private static String text(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs from 1 to the page count inclusive.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i));
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void pdfToImagesFromTheGridCellShowsEveryPage() throws Exception {
        // green: Robolectric's desktop Skia keeps pixel buffers as BGRA where Android keeps RGBA,
        // which swaps red and blue in images that pdfbox-android copies from a buffer
        TestFiles.pdf("pages.pdf", TestFiles.bitmap(10, 10, Color.GREEN), "one", "two", "three");
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        final FileChoseMainActivity main = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.id_gridview);
        // Tapping the PDF_Bitmaps cell opens the picker straight away, and the rendered pages are
        // passed on to ToolShowBitmapListActivity.
        grid.getAdapter().getView(ToolEnum.PDF_Bitmaps.ordinal(), null, grid).performClick();
        Waits.pick("pages.pdf");
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolShowBitmapListActivity.class.getName(), intent.getComponent().getClassName());

        ToolShowBitmapListActivity list = Robolectric.buildActivity(ToolShowBitmapListActivity.class, intent).setup().get();
        ListAdapter adapter = ((GridView) list.findViewById(R.id.id_gridview)).getAdapter();
        assertEquals(3, adapter.getCount());
        Bitmap page = DataUtil.mBitmapList.get(0);
        // 1190 is the 595-point page width rendered at scale 2.
        assertEquals(1190, page.getWidth());
        // the image drawn at x 100..172, y from the top 842-572..842-500, rendered at scale 2
        assertEquals(Color.GREEN, page.getPixel(272, 600));
        // (600, 1000) lies outside the image, on the page's white background.
        assertEquals(Color.WHITE, page.getPixel(600, 1000));
        adapter.getView(0, null, null).performClick();
        // Tapping a page shows it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pdfToWordWritesTheTextIntoADocxThatOpens() throws Exception {
        File src = TestFiles.pdf("report.pdf", null, "first page", "second page");
        ToolBasicActivity activity = run(ToolEnum.PDF_Word, ToolBasicActivity.class, src);
        // The Word file is written to out under the source's base name plus _转word.
        File docx = TestFiles.file("out/report_转word.docx");
        String text = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(docx))).getText();
        assertTrue(text, text.contains("first page") && text.contains("second page"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The result dialog's positive button opens the .docx with the Word MIME type.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", open.getType());
    }

    @Test
    public void imageExtractionListsTheEmbeddedImages() throws Exception {
        File src = TestFiles.pdf("photo.pdf", TestFiles.bitmap(20, 10, Color.BLUE), "with image");
        ToolBasicActivity activity = run(ToolEnum.PDF_Insign_Pngs, ToolBasicActivity.class, src);
        assertEquals(ToolShowBitmapListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, DataUtil.mBitmapList.size());
        // The embedded image comes back at its own 20 x 10 pixel size.
        assertEquals(20, DataUtil.mBitmapList.get(0).getWidth());
        assertEquals(Color.BLUE, DataUtil.mBitmapList.get(0).getPixel(5, 5));

        File plain = TestFiles.pdf("plain.pdf", null, "no image");
        run(ToolEnum.PDF_Insign_Pngs, ToolBasicActivity.class, plain);
        // A PDF without images ends in the zero-count toast instead of a list screen.
        assertEquals("图片数量为0！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textExtractionShowsTheTextAndCopiesIt() throws Exception {
        File src = TestFiles.pdf("words.pdf", null, "hello", "world");
        ToolBasicActivity activity = run(ToolEnum.PDF_Insign_Txt, ToolBasicActivity.class, src);
        // Page texts are joined with a line break, so the two one-word pages read "hello", then
        // "world".
        assertEquals("hello\nworld", DataUtil.mText);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ToolBasicGetTextActivity textScreen = Robolectric.buildActivity(ToolBasicGetTextActivity.class, intent).setup().get();
        assertEquals("hello\nworld", ((EditText) textScreen.findViewById(R.id.id_result)).getText().toString());
        // After Waits.titleBar with 2, the clipboard is expected to hold the extracted text.
        Waits.titleBar(textScreen, 2);
        ClipboardManager clipboard = (ClipboardManager) textScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello\nworld", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void textReplacementDrawsTheNewWordInPlace() throws Exception {
        File src = TestFiles.pdf("contract.pdf", null, "Price: apple pie", "no match here");
        // "apple" on page 1 is replaced; page 2 has no match and must still be there, so the
        // output keeps two pages.
        run(ToolEnum.PDF_Replace_Txt, ToolPdfGetTextActivity.class, src, "apple", "苹果");
        File out = TestFiles.file("out/contract_文字替换.pdf");
        String text = text(out);
        assertTrue(text, text.contains("Price: 苹果 pie"));
        assertEquals(2, Tool_PdfSDK.getInstance().getPdfSize(out.getAbsolutePath()));
    }

    @Test
    public void imageReplacementDrawsThePickedImageOverTheChosenOne() throws Exception {
        File src = TestFiles.pdf("album.pdf", TestFiles.bitmap(30, 30, Color.GREEN), "album");
        TestFiles.pngFile("pics/new.png", 60, 40, Color.MAGENTA);
        // Set by hand because this screen is built directly instead of through run.
        DataUtil.mToolEnum = ToolEnum.PDF_Replace_Img;
        ToolPdfGetImgActivity activity = Robolectric.buildActivity(ToolPdfGetImgActivity.class).setup().get();
        activity.findViewById(R.id.id_src_add).performClick();
        Waits.pick("album.pdf");
        final GridView grid = activity.findViewById(R.id.id_gridview);
        Waits.until(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.id_replac).performClick();
        Waits.pick("new.png");
        TestFiles.file("out/.keep").createNewFile();
        activity.findViewById(R.id.id_des_add).performClick();
        Waits.pick("/out");
        activity.findViewById(R.id.bt_start).performClick();
        final File out = TestFiles.file("out/album_图片替换.pdf");
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        Waits.until(() -> !progress.isShowing());

        // Two images are found and the picked one is second, so the replacement is drawn over the
        // original image, which stays in the content.
        List<MatchImgBean> images = Tool_PdfSDK.getInstance().getAllImgaData(out.getAbsolutePath());
        assertEquals(2, images.size());
        MatchImgBean drawn = images.get(1);
        assertEquals(100f, drawn.getX(), 0.01f);
        // The picked 60 x 40 image comes out at x 100 and 72 units wide, the box of the image it
        // covers, and it decodes to a bitmap 72 pixels wide with magenta at the centre.
        assertEquals(72f, drawn.getImgWidth(), 0.01f);
        Bitmap bitmap = BitmapFactory.decodeByteArray(drawn.getImageByte(), 0, drawn.getImageByte().length);
        assertEquals(72, bitmap.getWidth());
        assertEquals(Color.MAGENTA, bitmap.getPixel(36, 36));
    }

    @Test
    public void imageReplacementOpensAHandedPdfKeepsOnlyItsCroppedPicksAndReportsAFailedSave() throws Exception {
        File first = TestFiles.pdf("first.pdf", TestFiles.bitmap(30, 30, Color.GREEN), "first");
        TestFiles.pdf("second.pdf", TestFiles.bitmap(30, 30, Color.BLUE), "second");
        TestFiles.pngFile("pics/new.png", 60, 40, Color.MAGENTA);
        java.nio.file.Files.write(TestFiles.file("pics/bad.png").toPath(), "not an image".getBytes());
        DataUtil.mToolEnum = ToolEnum.PDF_Replace_Img;
        Intent intent = new Intent().putExtra("filePath", first.getAbsolutePath());
        // The PDF is handed in the filePath extra, so the screen loads its images without a pick.
        ToolPdfGetImgActivity activity = Robolectric.buildActivity(ToolPdfGetImgActivity.class, intent).setup().get();
        final GridView grid = activity.findViewById(R.id.id_gridview);
        Waits.until(() -> grid.getAdapter() != null);
        final ListAdapter firstImages = grid.getAdapter();
        // a picture that can't be cropped replaces nothing
        firstImages.getView(0, null, grid).findViewById(R.id.id_replac).performClick();
        Waits.pick("bad.png");
        // The delete button stays hidden while a cell has no replacement, so its visibility shows
        // whether a pick took effect.
        assertEquals(View.GONE, firstImages.getView(0, null, grid).findViewById(R.id.id_del).getVisibility());
        // a pick for the first PDF is not carried over to the next one
        firstImages.getView(0, null, grid).findViewById(R.id.id_replac).performClick();
        Waits.pick("new.png");
        assertEquals(View.VISIBLE, firstImages.getView(0, null, grid).findViewById(R.id.id_del).getVisibility());
        // Removing the source and picking a second PDF sets a new adapter; waiting for a different
        // adapter object avoids reading the old one.
        activity.findViewById(R.id.id_src_del).performClick();
        activity.findViewById(R.id.id_src_add).performClick();
        Waits.pick("second.pdf");
        Waits.until(() -> grid.getAdapter() != firstImages);
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_del).getVisibility());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_replac).performClick();
        Waits.pick("new.png");
        // With a folder that turns into a file, the save fails, and the failure toast follows once
        // the progress dialog closes.
        TestFiles.pickAFolderThatTurnsIntoAFile(activity);
        activity.findViewById(R.id.bt_start).performClick();
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        Waits.until(() -> !progress.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
    }

    @Test
    public void emptyFieldsKeepTheirWarnings() throws Exception {
        DataUtil.mToolEnum = ToolEnum.PDF_Replace_Txt;
        ToolPdfGetTextActivity activity = Robolectric.buildActivity(ToolPdfGetTextActivity.class).setup().get();
        activity.findViewById(R.id.bt_start).performClick();
        // Starting with no source file ends in the warning toast.
        Waits.until(() -> "请先选择要转换的文件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingTextAndBrokenPdfsFailWithTheirMessage() throws Exception {
        Tool_PdfSDK sdk = Tool_PdfSDK.getInstance();
        File src = TestFiles.pdf("short.pdf", null, "nothing to see");
        FileResultBean notFound = sdk.repalceText(src.getAbsolutePath(), TestFiles.file("out/x.pdf").getAbsolutePath(), "apple", "pear");
        assertFalse(notFound.isSuccess);
        // The failure message names the word that was not found.
        assertEquals("PDF中没有找到文字：apple", notFound.getResultMsg());

        File broken = TestFiles.file("broken.pdf");
        java.nio.file.Files.write(broken.toPath(), "not a pdf".getBytes());
        // For bytes that are not a PDF, nothing throws: the conversions report failure and text
        // extraction's message carries its failure prefix. Image listing returns an empty list and
        // the page count is 0.
        assertFalse(sdk.pdfToBitmaps(broken.getAbsolutePath()).isSuccess);
        assertFalse(sdk.getAllText(broken.getAbsolutePath()).isSuccess);
        assertTrue(sdk.getAllText(broken.getAbsolutePath()).getResultMsg().startsWith("提取失败："));
        assertTrue(sdk.getAllImgaData(broken.getAbsolutePath()).isEmpty());
        assertEquals(0, sdk.getPdfSize(broken.getAbsolutePath()));
    }

    @Test
    public void realPdfListSplitsIntoPiecesOfThreePages() throws Exception {
        File src = TestFiles.pdf("seven.pdf", null, "1", "2", "3", "4", "5", "6", "7");
        // Seven pages split into pieces of at most three pages give 3, 3 and 1 pages, so three
        // files; each file is named after its page range, and the last one covers pages 7 to 7.
        List<String> pieces = ToolBaseOfficUtils.getRealPdfList(src.getAbsolutePath());
        assertEquals(3, pieces.size());
        assertTrue(pieces.get(2).endsWith("seven_from_7_to_7.pdf"));
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            counts[i] = Tool_PdfSDK.getInstance().getPdfSize(pieces.get(i));
        }
        assertArrayEquals(new int[]{3, 3, 1}, counts);
        File two = TestFiles.pdf("two.pdf", null, "1", "2");
        // Two pages fit in a single piece.
        assertEquals(1, ToolBaseOfficUtils.getRealPdfList(two.getAbsolutePath()).size());
    }
}
