/*
 * Tests the Office conversions end to end: uploading from the launcher to get a PDF, Word to HTML
 * and HTML formatting through the shared tool screen, and HTML to PDF and .doc/.docx to HTML
 * through the SDK singletons. It also covers the Word-to-PDF screen, which opens the file picker
 * itself. The static builders docx and copyDoc make the inputs and are also used by HelpersTest.
 * Results are read back as PDF text, HTML text or the files the HTML refers to, and result dialogs
 * are followed to the intents they start.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.BaseApp.FileChoseMainActivity;
import com.cyvidor.xycfilecompany.BaseApp.PdfViewActivity;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_HtmlSDK;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_WordSDK;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.TestFiles;
import com.cyvidor.xycfilecompany.Util.FileUtils;
import com.cyvidor.xycfilecompany.Waits;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.youyi.yyfilepickerlibrary.core.FilePickerActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfficeToolsTest {

    @Before
    public void setUp() throws Exception {
        ViewAD.mIsGDT = true;
        TestFiles.grantStorage();
    }

    /**
     * A .docx holding the text, and with picture a 20 x 20 PNG.
     */
    static File docx(String name, String text, boolean picture) throws Exception {
        XWPFDocument document = new XWPFDocument();
        document.createStyles();
        document.getDocument().getBody().addNewSectPr();
        XWPFRun run = document.createParagraph().createRun();
        run.setText(text);
        if (picture) {
            byte[] png = TestFiles.png(TestFiles.bitmap(20, 20, Color.RED));
            // The picture is 20 x 20 pixels shown at 20 x 9525 EMU per side, 9525 EMU being one
            // pixel at 96 dpi, so it displays at its pixel size.
            run.addPicture(new ByteArrayInputStream(png), XWPFDocument.PICTURE_TYPE_PNG, "dot.png", 20 * 9525, 20 * 9525);
        }
        File file = TestFiles.file(name);
        FileOutputStream out = new FileOutputStream(file);
        document.write(out);
        out.close();
        return file;
    }

    static File copyDoc(String name) throws Exception {
        File file = TestFiles.file(name);
        // Files.copy without options throws FileAlreadyExistsException if the target is already
        // there.
        Files.copy(OfficeToolsTest.class.getResourceAsStream("/sample.doc"), file.toPath());
        return file;
    }

    private static String pdfText(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        // Only page 1 is read, so text running onto a second page would be left out.
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        return text;
    }

    @Test
    public void uploadTurnsAnOfficeDocumentIntoAPdfThatShowsAndShares() throws Exception {
        docx("docs/letter.docx", "你好 office 文档", false);
        // The launcher stays open only when the app is debuggable, as MainScreenTest shows.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        final FileChoseMainActivity main = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        main.findViewById(R.id.bt_upload).performClick();
        Waits.pick("letter.docx");
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The converted PDF's path reaches the next screen in the "filePath" extra and is named
        // after the source with a .pdf ending.
        String pdf = intent.getStringExtra("filePath");
        assertTrue(pdf.endsWith("letter.pdf"));
        assertEquals("你好 office 文档", pdfText(pdf).trim());

        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // The PDF view's first child holds the pages, and this one-line document is expected to
        // give exactly one.
        ViewGroup pages = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.pdfView)).getChildAt(0);
        assertEquals(1, pages.getChildCount());
        Waits.titleBar(viewer, 2);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing wraps the send intent in a chooser, and the stream Uri comes from the app's file
        // provider instead of being a plain file path.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cyvidor.xycfilecompany.fileprovider", uri.getAuthority());
    }

    @Test
    public void uploadOfAFileThatIsNoOfficeDocumentShowsTheError() throws Exception {
        // Plain text bytes under a .docx name make the conversion fail; the test waits for a toast
        // with the conversion-failed prefix, then checks that the progress dialog is closed.
        Files.write(TestFiles.file("docs/fake.docx").toPath(), "plain text".getBytes());
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        FileChoseMainActivity main = Robolectric.buildActivity(FileChoseMainActivity.class).setup().get();
        main.findViewById(R.id.bt_upload).performClick();
        Waits.pick("fake.docx");
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("转换失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wordToHtmlConvertsDocxAndDocWithTheirPictures() throws Exception {
        File docx = docx("docs/pic.docx", "picture below", true);
        PdfToolsTest.run(ToolEnum.Word_Html, ToolBasicActivity.class, docx);
        // Outputs land in out, named after the source plus a fixed suffix, so pic.docx gives
        // pic_转html.html.
        String html = FileUtils.readFileToString(TestFiles.file("out/pic_转html.html"));
        assertTrue(html, html.contains("picture below") && html.contains("image/"));
        // Pictures from a .docx are written under out/image, keeping their package path
        // word/media/image1.png.
        assertTrue(TestFiles.file("out/image/word/media/image1.png").isFile());

        File doc = copyDoc("docs/old.doc");
        ToolBasicActivity activity = PdfToolsTest.run(ToolEnum.Word_Html, ToolBasicActivity.class, doc);
        String docHtml = FileUtils.readFileToString(TestFiles.file("out/old_转html.html"));
        assertTrue(docHtml, docHtml.contains("Hello doc") && docHtml.contains("<img src=\"image/"));
        // Adding 10 skips the ten characters before image/, leaving a relative path that ends at
        // the next quote and is resolved against out.
        String picture = docHtml.substring(docHtml.indexOf("<img src=\"image/") + 10);
        assertTrue(TestFiles.file("out/" + picture.substring(0, picture.indexOf('"'))).isFile());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result dialog's positive button opens the page with a text/html intent.
        assertEquals("text/html", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void docxWhoseExtensionLiesIsConvertedAsDoc() throws Exception {
        // The file holds .doc content under a .docx name, and docToHtml still succeeds with it.
        File lying = copyDoc("docs/lying.docx");
        FileResultBean result = Tool_WordSDK.getInstance().docToHtml(lying.getAbsolutePath(), TestFiles.file("out/lying.html").getAbsolutePath());
        assertTrue(result.getResultMsg(), result.isSuccess);
        assertTrue(FileUtils.readFileToString(TestFiles.file("out/lying.html")).contains("Hello doc"));

        // Bytes that are neither format fail with a message starting with the conversion-failed
        // prefix.
        Files.write(TestFiles.file("docs/neither.doc").toPath(), "neither".getBytes());
        FileResultBean failed = Tool_WordSDK.getInstance().docToHtml(TestFiles.file("docs/neither.doc").getAbsolutePath(),
                TestFiles.file("out/neither.html").getAbsolutePath());
        assertFalse(failed.isSuccess);
        assertTrue(failed.getResultMsg().startsWith("转换失败"));
    }

    @Test
    public void htmlFormattingWritesTheFormattedPage() throws Exception {
        File src = TestFiles.file("web/page.html");
        // The input has an inline width, an unclosed br and an unclosed p; the output must drop
        // the width and keep an empty style attribute, self-close the br and close the p.
        Files.write(src.toPath(), "<html><body><div style=\"width:900px\">一<br>二</div>\n<p>三</body></html>".getBytes("utf-8"));
        PdfToolsTest.run(ToolEnum.Html_Html, ToolBasicActivity.class, src);
        String html = FileUtils.readFileToString(TestFiles.file("out/page_格式化.html"));
        assertTrue(html, html.contains("<div style=\"\">"));
        assertTrue(html, html.contains("<br />") && html.contains("<p>三</p>"));
    }

    @Test
    public void htmlToPdfWritesThePdf() throws Exception {
        File src = TestFiles.file("web/doc.html");
        Files.write(src.toPath(), "<html><body><h1>标题</h1><p>Some <b>bold</b> text<br>next</p></body></html>".getBytes("utf-8"));
        String target = TestFiles.file("out/doc.pdf").getAbsolutePath();
        FileResultBean result = Tool_HtmlSDK.getInstance().htmlToPdf(src.getAbsolutePath(), target);
        assertTrue(result.getResultMsg(), result.isSuccess);
        String text = pdfText(target);
        assertTrue(text, text.contains("标题") && text.contains("Some bold text"));
        // A missing source file reports failure instead of throwing.
        assertFalse(Tool_HtmlSDK.getInstance().htmlToPdf(TestFiles.file("web/missing.html").getAbsolutePath(), target).isSuccess);
    }

    @Test
    public void wordToPdfScreenPostsTheSavedPathAndShares() throws Exception {
        docx("docs/memo.docx", "memo text", false);
        ToolWord2PdfActivity activity = Robolectric.buildActivity(ToolWord2PdfActivity.class).setup().get();
        // The screen starts the picker for a result as soon as it is created, so the test builds
        // the picker from that very intent.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pickIntent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pickIntent).setup().get();
        Waits.pick("memo.docx");
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so it is fed back by hand;
        // the conversion then runs until the result dialog shows.
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The saved PDF path is the message text after its first line break.
        String pdf = message.substring(message.indexOf('\n') + 1);
        assertEquals("memo text", pdfText(pdf).trim());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On this screen the positive button shares the PDF through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
