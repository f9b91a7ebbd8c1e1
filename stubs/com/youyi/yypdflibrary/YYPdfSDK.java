// Stand-in for the PDF library (com.youyi, not served): officeToPdf reads an office document's
// text with Apache POI (Word, Excel cells, PowerPoint slides) and writes it into a PDF with iText,
// in a font that shows Chinese. It works off the UI thread and answers on it.
package com.youyi.yypdflibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.poi.POITextExtractor;
import org.apache.poi.extractor.ExtractorFactory;

import java.io.File;
import java.io.FileOutputStream;

public class YYPdfSDK {
    private static final YYPdfSDK ourInstance = new YYPdfSDK();

    public static YYPdfSDK getInstance() {
        return ourInstance;
    }

    private YYPdfSDK() {
    }

    /**
     * Writes files/pdf/NAME.pdf; the listener gets (true, the PDF's path) or (false, the error).
     */
    public void officeToPdf(final Context context, final String filePath, final OnPdfListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    File source = new File(filePath);
                    POITextExtractor extractor = ExtractorFactory.createExtractor(source);
                    String text = extractor.getText();
                    File dir = new File(context.getFilesDir(), "pdf");
                    dir.mkdirs();
                    String name = source.getName();
                    File pdf = new File(dir, name.substring(0, name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length()) + ".pdf");
                    Document document = new Document();
                    FileOutputStream out = new FileOutputStream(pdf);
                    PdfWriter.getInstance(document, out);
                    document.open();
                    BaseFont baseFont = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
                    document.add(new Paragraph(text.trim().isEmpty() ? " " : text, new Font(baseFont, 12)));
                    document.close();
                    out.close();
                    success = true;
                    result = pdf.getAbsolutePath();
                } catch (Throwable e) {
                    e.printStackTrace();
                    success = false;
                    result = "转换失败：" + e.getMessage();
                }
                final boolean finalSuccess = success;
                final String finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(finalSuccess, finalResult);
                    }
                });
            }
        }.start();
    }

    public interface OnPdfListener {
        void result(boolean isScuess, String resultPath);
    }
}
