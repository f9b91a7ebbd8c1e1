/*
 * Turns an HTML file into either a PDF or a reformatted HTML file, and both start from
 * OfficeToPdfUtil.formatHtml applied to the whole file text. The shared instance from getInstance
 * holds no state, so the two methods need no call order. Neither throws: each returns a
 * FileResultBean, which carries the target path on success and the exception message on failure.
 * ToolSDK routes its Html_Html tool to formateHtml.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import com.cyvidor.xycfilecompany.FileTool.Core.OfficeToPdfUtil;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ResultEnum;
import com.cyvidor.xycfilecompany.Util.FileUtils;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class Tool_HtmlSDK {
    private static final Tool_HtmlSDK ourInstance = new Tool_HtmlSDK();

    public static Tool_HtmlSDK getInstance() {
        return ourInstance;
    }

    private Tool_HtmlSDK() {
    }

    /**
     * Writes the PDF of the HTML file at target. The HTML is first made well-formed by formatHtml;
     * text is set in a font that shows Chinese.
     */
    public FileResultBean htmlToPdf(String oriPath, String target) {
        try {
            String xhtml = OfficeToPdfUtil.formatHtml(FileUtils.readFileToString(new File(oriPath)));
            final BaseFont baseFont = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Document document = new Document();
            FileOutputStream out = new FileOutputStream(target);
            PdfWriter writer = PdfWriter.getInstance(document, out);
            document.open();
            // The string is encoded as UTF-8 and the same charset is passed to the parser, so the
            // bytes and their decoding agree.
            XMLWorkerHelper.getInstance().parseXHtml(writer, document, new ByteArrayInputStream(xhtml.getBytes("utf-8")),
                    Charset.forName("utf-8"), new FontProvider() {
                        @Override
                        public boolean isRegistered(String fontname) {
                            return true;
                        }

                        @Override
                        public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color) {
                            // A size of zero or below becomes 12, so an unsized run gets 12 points
                            // while a 14-point one stays 14.
                            return new Font(baseFont, size <= 0 ? 12 : size, style, color);
                        }
                    });
            // The document is closed before the stream so iText can finish writing the PDF into
            // it.
            document.close();
            out.close();
            return new FileResultBean(true, "转换成功", ResultEnum.file, target, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new FileResultBean(false, "转换失败：" + e.getMessage(), null, null, null);
        }
    }

    public FileResultBean formateHtml(String oriPath, String target) {
        try {
            // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
            ToolBaseOfficUtils.saveBytpeToFile(OfficeToPdfUtil.formatHtml(FileUtils.readFileToString(new File(oriPath))).getBytes(), new File(target));
            return new FileResultBean(true, "格式化成功", ResultEnum.file, target, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new FileResultBean(false, "格式化失败：" + e.getMessage(), null, null, null);
        }
    }
}
