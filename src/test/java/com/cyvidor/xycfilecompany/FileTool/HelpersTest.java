/*
 * Tests file helpers without any screen. ToolBaseOfficUtils merges bitmaps and saves bitmaps and
 * raw bytes, Tool_WordSDK merges and appends .docx files, and ToolPDFUtils converts a .doc to HTML
 * in the app's folder on external storage. Two private helpers build a .docx holding one-colour
 * pictures and read those colours back, so the append check can compare colours in document order.
 * The .docx and .doc inputs come from OfficeToolsTest's static builders.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolBaseOfficUtils;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolPDFUtils;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_WordSDK;
import com.cyvidor.xycfilecompany.TestFiles;
import com.cyvidor.xycfilecompany.Util.FileUtils;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Extracts the document's whole plain text, so order checks can use indexOf on the result.
     */
    private static String docxText(File file) throws Exception {
        return new XWPFWordExtractor(new XWPFDocument(new FileInputStream(file))).getText();
    }

    /**
     * A docx with one small picture a colour, all in one run.
     */
    private static File pictures(String name, int... colors) throws Exception {
        // Each picture is a 4 x 4 PNG filled with one colour, added to the same run at 9525 by
        // 9525 EMU, which is one pixel at 96 dpi.
        XWPFDocument document = new XWPFDocument();
        document.getDocument().getBody().addNewSectPr();
        XWPFRun run = document.createParagraph().createRun();
        for (int color : colors) {
            byte[] png = TestFiles.png(TestFiles.bitmap(4, 4, color));
            run.addPicture(new ByteArrayInputStream(png), XWPFDocument.PICTURE_TYPE_PNG, "p.png", 9525, 9525);
        }
        File file = TestFiles.file(name);
        FileOutputStream out = new FileOutputStream(file);
        document.write(out);
        out.close();
        return file;
    }

    /**
     * The colour of each picture the document's runs show, in order.
     */
    private static List<Integer> pictureColors(File file) throws Exception {
        // Walks paragraphs, then runs, then each run's pictures, so the list follows document
        // order; pixel (0, 0) is enough because every picture is a single flat colour.
        List<Integer> colors = new ArrayList<>();
        for (XWPFParagraph paragraph : new XWPFDocument(new FileInputStream(file)).getParagraphs()) {
            for (XWPFRun run : paragraph.getRuns()) {
                for (XWPFPicture picture : run.getEmbeddedPictures()) {
                    byte[] data = picture.getPictureData().getData();
                    colors.add(BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(0, 0));
                }
            }
        }
        return colors;
    }

    @Test
    public void bitmapsMergeAndSave() throws Exception {
        // With these arguments the images stack: the width is the wider image's 40, and the
        // expected height 70 is the heights 20 and 30 plus 20 more, so (5, 25) falls in white
        // spacing under the red image. The narrower blue image is centred at x 10 to 29, so x 20
        // is blue while x 5 beside it stays white.
        Bitmap merged = ToolBaseOfficUtils.mergeBitmapList(true, 10, TestFiles.bitmap(40, 20, Color.RED), TestFiles.bitmap(20, 30, Color.BLUE));
        assertEquals(40, merged.getWidth());
        assertEquals(70, merged.getHeight());
        assertEquals(Color.WHITE, merged.getPixel(5, 25));
        assertEquals(Color.BLUE, merged.getPixel(20, 40));
        assertEquals(Color.WHITE, merged.getPixel(5, 40));

        File png = TestFiles.file("saved/merged.png");
        assertEquals(png.getAbsolutePath(), ToolBaseOfficUtils.saveBitmpToFile(merged, png));
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(png.getAbsolutePath()).getPixel(20, 40));
        File bytes = TestFiles.file("saved/raw.bin");
        assertEquals(bytes.getAbsolutePath(), ToolBaseOfficUtils.saveBytpeToFile(new byte[]{1, 2, 3}, bytes));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(bytes.toPath()));
        // Saving onto a path that is an existing folder gives an empty result instead of a path or
        // an exception.
        assertEquals("", ToolBaseOfficUtils.saveBytpeToFile(new byte[]{1}, TestFiles.file("saved")));
    }

    @Test
    public void docxFilesMergeInOrder() throws Exception {
        File one = OfficeToolsTest.docx("merge/one.docx", "first part", false);
        File two = OfficeToolsTest.docx("merge/two.docx", "second part", false);
        File merged = TestFiles.file("merge/merged.docx");
        Tool_WordSDK.getInstance().mergeDoc(merged.getAbsolutePath(), one.getAbsolutePath(), two.getAbsolutePath());
        String text = docxText(merged);
        // Fails unless "first part" is present and comes before "second part"; a missing second
        // part gives indexOf -1, which also fails the comparison.
        assertTrue(text, text.indexOf("first part") < text.indexOf("second part") && text.indexOf("first part") >= 0);

        File appended = TestFiles.file("merge/appended.docx");
        Tool_WordSDK.appendDocx(appended.getAbsolutePath(), one.getAbsolutePath(), two.getAbsolutePath());
        String appendedText = docxText(appended);
        assertTrue(appendedText, appendedText.indexOf("first part") < appendedText.indexOf("second part")
                && appendedText.indexOf("first part") >= 0);

        // the appended pictures' relation ids overlap the ones the base gives them
        File base = pictures("merge/base.docx", Color.RED);
        File more = pictures("merge/more.docx", Color.GREEN, Color.BLUE, Color.YELLOW);
        // The earlier appended.docx is overwritten. Base holds one red picture and more holds
        // green, blue and yellow, so a picture bound to the wrong relation would show here as a
        // wrong or repeated colour.
        Tool_WordSDK.appendDocx(appended.getAbsolutePath(), base.getAbsolutePath(), more.getAbsolutePath());
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW), pictureColors(appended));

        // a part that is no Word document fails the merge, which leaves no output behind
        XSSFWorkbook workbook = new XSSFWorkbook();
        workbook.createSheet();
        FileOutputStream sheet = new FileOutputStream(TestFiles.file("merge/sheet.xlsx"));
        workbook.write(sheet);
        sheet.close();
        File failed = TestFiles.file("merge/failed.docx");
        Tool_WordSDK.getInstance().mergeDoc(failed.getAbsolutePath(), one.getAbsolutePath(), TestFiles.file("merge/sheet.xlsx").getAbsolutePath());
        assertFalse(failed.exists());
    }

    @Test
    public void docConvertsToHtmlUnderTheAppFolder() throws Exception {
        // The .doc is a copy of the test resource sample.doc, whose text includes "Hello doc".
        File doc = OfficeToolsTest.copyDoc("conv/old.doc");
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        // The conversion answers through a callback, so the answer is handed to the test thread
        // through a one-slot queue.
        ToolPDFUtils.getInstance().convert2Html(doc.getAbsolutePath(), "old", (success, message) -> answers.add(success + ":" + message));
        // poll returns null when no answer comes within 60 seconds, which then fails the equality
        // check below.
        String answer = answers.poll(60, TimeUnit.SECONDS);
        // The second argument "old" becomes the output's base name, placed in the folder named by
        // ViewAD.appFlag on external storage.
        File html = new File(Environment.getExternalStorageDirectory() + "/" + ViewAD.appFlag, "old.html");
        assertEquals("true:" + html.getAbsolutePath(), answer);
        assertTrue(FileUtils.readFileToString(html).contains("Hello doc"));
        // The img src is read as a file path, so the extracted picture must exist at that path and
        // be non-empty.
        File picture = new File(Jsoup.parse(html, "UTF-8").select("img").attr("src"));
        assertTrue(picture.getPath(), picture.isFile() && picture.length() > 0);
    }
}
