/*
 * Singleton with two background jobs and a writing helper. The first job builds a PDF from image
 * files, one page per image sized to that image. The second converts a Word file to HTML with
 * Apache POI and saves its embedded pictures in a folder next to the Word file. Each job starts a
 * new Thread stored in the shared static field and reports through OnBasicListener.result: true
 * with the output path, or false with a failure message. That callback runs on the worker thread,
 * not on the caller's thread. writeFile saves the serialized HTML synchronously as UTF-8.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.youyi.yyfilepickerlibrary.core.util.FileUtils;
import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.BaseApp.OnBasicListener;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.PictureType;

public class ToolPDFUtils {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final ToolPDFUtils ourInstance = new ToolPDFUtils();

    public static ToolPDFUtils getInstance() {
        return ourInstance;
    }

    private ToolPDFUtils() {
    }


    /**
     * Each job overwrites this reference, so it points only at the most recently started thread;
     * earlier threads keep running to completion.
     */
    private static Thread thread;

    /**
     * 将图片逐张写入PDF，每张图片一页
     *
     * @param outFile
     * @param image
     */
    public void imagesToPdf(File outFile, List<String> image, OnBasicListener onBasicListener) {
        // The method returns as soon as the thread starts; the result arrives only through the
        // listener.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = new Document();
                    // Zero margins let each image fill its page edge to edge.
                    document.setMargins(0, 0, 0, 0);
                    PdfWriter.getInstance(document, new FileOutputStream(outFile.getAbsolutePath()));
                    document.open();
                    for (int i = 0; i < image.size(); i++) {
                        // Loads the image from its path; one unreadable entry throws and abandons
                        // the whole document, leading to the failure callback.
                        Image itextImage = Image.getInstance(image.get(i));
                        itextImage.setAlignment(Image.ALIGN_CENTER);

                        // 根据图片大小设置画布大小
                        document.setPageSize(
                                new Rectangle(
                                        itextImage.getWidth(),
                                        itextImage.getHeight()
                                )
                        );
                        // setPageSize applies to the next page started, which is why it is called
                        // before newPage; each page then matches its own image's width and height.
                        document.newPage();

                        document.add(itextImage);
                    }

                    // The PDF is complete only after close, so the success callback waits until
                    // after this call.
                    document.close();
                    if (onBasicListener != null) {
                        onBasicListener.result(true, outFile.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onBasicListener != null) {
                        // The failure message is a fixed prefix followed by the exception message,
                        // which can be the text null.
                        onBasicListener.result(false, "操作失败：" + e.getMessage());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Converts a Word file with HWPFDocument, which parses the binary .doc format, to
     * saveName.html under the external storage folder named by ViewAD.appFlag. The listener
     * receives the HTML path on success.
     */
    public void convert2Html(final String wordPath, final String saveName, final OnBasicListener onBasicListener) {
        Log.d("ToolPDFUtils", wordPath);
        thread = new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    // Creates the output folder under external storage if it is missing; the
                    // result of mkdirs is not checked.
                    File path = new File(Environment.getExternalStorageDirectory() + "/" + ViewAD.appFlag);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    File htmlFile = new File(Environment.getExternalStorageDirectory() + "/" + ViewAD.appFlag, saveName + ".html");
                    // Creates an empty HTML file if none exists; writeFile later replaces its
                    // contents.
                    if (!htmlFile.exists()) {
                        new File(htmlFile.getParent()).mkdirs();
                        htmlFile.createNewFile();
                    }

                    // HWPFDocument reads only the binary .doc format, so a .docx input throws here
                    // and ends in the failure callback.
                    HWPFDocument wordDocument = new HWPFDocument(new FileInputStream(wordPath));
                    WordToHtmlConverter wordToHtmlConverter = new WordToHtmlConverter(
                            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                    .newDocument());
                    // The returned string becomes each image's src in the HTML. It is the Word
                    // path cut at its first dot plus a slash and the name: /sdcard/a/report.doc
                    // gives /sdcard/a/report/ plus the name, but /sdcard/my.dir/report.doc is cut
                    // to /sdcard/my.
                    wordToHtmlConverter.setPicturesManager( new PicturesManager()
                    {
                        public String savePicture(byte[] content,
                                                  PictureType pictureType, String suggestedName,
                                                  float widthInches, float heightInches )
                        {
                            return wordPath.substring(0,wordPath.indexOf("."))+"/" + suggestedName;
                        }
                    } );
                    // Pictures are written to disk before the conversion, using the same folder
                    // prefix as the src paths above. A FileNotFoundException skips only that
                    // picture, while any other IOException aborts the whole conversion.
                    List<Picture> pics = wordDocument.getPicturesTable().getAllPictures();
                    if (pics != null) {
                        for (int i = 0; i < pics.size(); i++) {
                            Picture pic = pics.get(i);
                            try {
                                String wordFile=wordPath.substring(0,wordPath.indexOf("."));
                                String picFile=wordFile+"/" + pic.suggestFullFileName();
                                FileUtils.makeDirs( picFile);
                                FileOutputStream picOut = new FileOutputStream(picFile);
                                pic.writeImageContent(picOut);
                                picOut.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Fills the converter's DOM, which getDocument then returns for serialization.
                    wordToHtmlConverter.processDocument(wordDocument);

                    org.w3c.dom.Document htmlDocument = wordToHtmlConverter.getDocument();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    DOMSource domSource = new DOMSource(htmlDocument);
                    StreamResult streamResult = new StreamResult(out);

                    // Serializes the DOM into memory as indented HTML in UTF-8.
                    TransformerFactory tf = TransformerFactory.newInstance();
                    Transformer serializer = tf.newTransformer();
                    serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                    serializer.setOutputProperty(OutputKeys.INDENT, "yes");
                    serializer.setOutputProperty(OutputKeys.METHOD, "html");
                    serializer.transform(domSource, streamResult);
                    out.close();

                    // new String uses the platform default charset, which is UTF-8 on Android,
                    // matching the serializer's encoding before writeFile encodes it again as
                    // UTF-8.
                    writeFile(new String(out.toByteArray()), htmlFile.getAbsolutePath());

                    // writeFile does not throw on failure, so this success callback runs even if
                    // writing the HTML failed.
                    if (onBasicListener != null) {
                        onBasicListener.result(true, htmlFile.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onBasicListener != null) {
                        onBasicListener.result(false, "操作失败：" + e.getMessage());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Creates the file if needed and replaces its contents with the text as UTF-8; I/O errors are
     * printed and not passed to the caller.
     */
    public void writeFile(String content, String path) {
        File file = null;
        OutputStream fos = null;
        BufferedWriter bw = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(content);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Closing the writer flushes its buffer and closes the underlying stream; the
                // later close of fos acts on a stream that is already closed.
                if (bw != null) {
                    bw.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ie) {
            }
        }
    }
}
