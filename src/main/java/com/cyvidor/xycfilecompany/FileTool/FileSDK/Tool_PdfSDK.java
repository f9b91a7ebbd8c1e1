/*
 * Puts three libraries behind one singleton: iText (PdfReader for page counts, text and content
 * parsing, PdfStamper for writing edited copies), PDFBox for rendering pages to bitmaps, and POI
 * for writing .docx files. Work that needs positions goes page by page through
 * PdfReaderContentParser, with OnPageInfoListener collecting text chunks and
 * KImagePositionListener collecting images. The ids that readImages assigns link getAllImgaData to
 * repalceImg: a caller reads the images, picks ids, and passes a map of replacements. Each call
 * opens its own reader, and no state is kept between calls.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvidor.xycfilecompany.FileTool.Core.KImagePositionListener;
import com.cyvidor.xycfilecompany.FileTool.Core.MatchImgBean;
import com.cyvidor.xycfilecompany.FileTool.Core.MatchTextBean;
import com.cyvidor.xycfilecompany.FileTool.Core.OnPageInfoListener;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ResultEnum;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The PDF tools. Each answers with a FileResultBean; a failure is a failed bean with the error's
 * text, never an exception.
 */
public class Tool_PdfSDK {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final Tool_PdfSDK ourInstance = new Tool_PdfSDK();

    public static Tool_PdfSDK getInstance() {
        return ourInstance;
    }

    private Tool_PdfSDK() {
    }

    /**
     * The page count, or 0 when the file is no readable PDF.
     */
    public int getPdfSize(String pdfPath) {
        try {
            PdfReader reader = new PdfReader(pdfPath);
            int count = reader.getNumberOfPages();
            reader.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Renders every page, in page order, at twice the PDF's 72 dpi.
     */
    public FileResultBean pdfToBitmaps(String pdfPath) {
        PDDocument document = null;
        try {
            document = PDDocument.load(new File(pdfPath));
            PDFRenderer renderer = new PDFRenderer(document);
            List<Bitmap> bitmapList = new ArrayList<>();
            // PDFBox numbers pages from 0, while the iText loops here run from 1 to
            // getNumberOfPages.
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                bitmapList.add(renderer.renderImage(i, 2));
            }
            return new FileResultBean(true, "转换成功", ResultEnum.bitmapList, null, bitmapList);
        } catch (Exception e) {
            return fail("转换失败：", e);
        } finally {
            try {
                if (document != null) {
                    document.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the PDF's text into a .docx, a paragraph a line, each page after a page break.
     */
    public FileResultBean pdfToWord(String pdfPath, String targetPath) {
        try {
            PdfReader reader = new PdfReader(pdfPath);
            XWPFDocument document = new XWPFDocument();
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // split drops empty strings at the end, but a page with no text still gives one
                // empty line, so that page still gets its page break.
                String[] lines = PdfTextExtractor.getTextFromPage(reader, i).split("\n");
                for (int j = 0; j < lines.length; j++) {
                    XWPFParagraph paragraph = document.createParagraph();
                    paragraph.setPageBreak(i > 1 && j == 0);
                    paragraph.createRun().setText(lines[j]);
                }
            }
            reader.close();
            // targetPath is opened only after every page has been read, so a read error leaves no
            // output file.
            FileOutputStream out = new FileOutputStream(targetPath);
            document.write(out);
            out.close();
            return new FileResultBean(true, "转换成功", ResultEnum.file, targetPath, null);
        } catch (Exception e) {
            return fail("转换失败：", e);
        }
    }

    /**
     * Every image embedded in the PDF, as bitmaps.
     */
    public FileResultBean getAllImgs(String pdfPath) {
        try {
            List<Bitmap> bitmapList = new ArrayList<>();
            for (MatchImgBean imgBean : readImages(pdfPath)) {
                byte[] bytes = imgBean.getImageByte();
                // A null result, for bytes BitmapFactory cannot read, is skipped, so the list can
                // be shorter than the number of images.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    bitmapList.add(bitmap);
                }
            }
            return new FileResultBean(true, "提取成功", ResultEnum.bitmapList, null, bitmapList);
        } catch (Exception e) {
            return fail("提取失败：", e);
        }
    }

    /**
     * The text of all pages, in page order.
     */
    public FileResultBean getAllText(String pdfPath) {
        try {
            PdfReader reader = new PdfReader(pdfPath);
            StringBuilder text = new StringBuilder();
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // One newline goes between pages and none at either end; three pages give two
                // separators.
                if (i > 1) {
                    text.append("\n");
                }
                text.append(PdfTextExtractor.getTextFromPage(reader, i));
            }
            reader.close();
            return new FileResultBean(true, "提取成功", ResultEnum.text, text.toString(), null);
        } catch (Exception e) {
            return fail("提取失败：", e);
        }
    }

    /**
     * Writes a copy of the PDF in which every text chunk holding oldText is covered and drawn
     * again, at its place, size and colour, with newText in oldText's place.
     */
    public FileResultBean repalceText(String pdfPath, String targetPath, String oldText, String newText) {
        try {
            PdfReader reader = new PdfReader(pdfPath);
            PdfReaderContentParser parser = new PdfReaderContentParser(reader);
            List<MatchTextBean> matchList = new ArrayList<>();
            // Each page gets a fresh listener, told its number and size before parsing, so every
            // chunk it records carries its page.
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                OnPageInfoListener listener = new OnPageInfoListener();
                listener.setPageNum(i);
                listener.setCurPageSize(reader.getPageSize(i));
                parser.processContent(i, listener);
                for (MatchTextBean textBean : listener.getTextBeanList()) {
                    // Matching happens within one chunk's content. A chunk is added once, however
                    // many times it holds oldText, and every occurrence in it is replaced below.
                    if (textBean.getContent() != null && textBean.getContent().contains(oldText)) {
                        matchList.add(textBean);
                    }
                }
            }
            // With no match, the reader is closed and no output file is made, because the stamper
            // has not been opened yet.
            if (matchList.size() == 0) {
                reader.close();
                return new FileResultBean(false, "PDF中没有找到文字：" + oldText, null, null, null);
            }
            // iText's STSongStd-Light CJK font with a horizontal Unicode encoding, not embedded in
            // the output, so Chinese replacement text can be drawn. It is created once per call,
            // and only when there is something to replace.
            BaseFont font = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(targetPath));
            for (MatchTextBean textBean : matchList) {
                float size = textBean.getFontHeight();
                PdfContentByte canvas = stamper.getOverContent(textBean.getPageNum());
                // saveState and restoreState keep the white fill confined to the box, before the
                // text colour is set.
                canvas.saveState();
                canvas.setColorFill(BaseColor.WHITE);
                // The box starts at the chunk's descent-line y and rises 1.2 times the font size;
                // for size 10 at y 100, it covers 100 to 112.
                canvas.rectangle(textBean.getX(), textBean.getY(), textBean.getFontWidth(), size * 1.2f);
                canvas.fill();
                canvas.restoreState();
                canvas.beginText();
                canvas.setFontAndSize(font, size);
                canvas.setColorFill(textBean.getBaseColor() == null ? BaseColor.BLACK : textBean.getBaseColor());
                // The baseline sits 0.2 times the size above the descent line, so with size 10 and
                // y 100 the new text sits on 102.
                canvas.setTextMatrix(textBean.getX(), textBean.getY() + size * 0.2f);
                // Example: content "Total 5", oldText "5" and newText "6" draw "Total 6".
                canvas.showText(textBean.getContent().replace(oldText, newText));
                canvas.endText();
            }
            // Closing the stamper writes the output file; the reader is closed after that.
            stamper.close();
            reader.close();
            return new FileResultBean(true, "替换成功", ResultEnum.file, targetPath, null);
        } catch (Exception e) {
            return fail("替换失败：", e);
        }
    }

    /**
     * The PDF's images with their page, place, size, bytes and id; an empty list when the file
     * cannot be read.
     */
    public List<MatchImgBean> getAllImgaData(String pdfPath) {
        try {
            // Errors are printed and turned into an empty list, so a caller cannot tell an
            // unreadable file from one with no images.
            return readImages(pdfPath);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Writes a copy of the PDF in which each image whose id is in replaceMap is drawn over by its
     * bitmap, at the same place and size.
     */
    public FileResultBean repalceImg(String pdfPath, String targetPath, Map<String, Bitmap> replaceMap) {
        try {
            // The images are located first with readImages' own reader, which it closes, and a
            // second reader then feeds the stamper.
            List<MatchImgBean> imgList = readImages(pdfPath);
            PdfReader reader = new PdfReader(pdfPath);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(targetPath));
            for (MatchImgBean imgBean : imgList) {
                // An image whose id is not in replaceMap stays as it is, and map keys that match
                // no image are ignored.
                Bitmap bitmap = replaceMap.get(imgBean.getImgID());
                if (bitmap == null) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Image image = Image.getInstance(out.toByteArray());
                // The image is scaled to the old image's size in PDF points and placed at the old
                // image's lower-left x, y, whatever the bitmap's own pixel size.
                image.scaleAbsolute(imgBean.getImgWidth(), imgBean.getImgHeight());
                image.setAbsolutePosition(imgBean.getX(), imgBean.getY());
                stamper.getOverContent(imgBean.getPageNum()).addImage(image);
            }
            stamper.close();
            reader.close();
            return new FileResultBean(true, "替换成功", ResultEnum.file, targetPath, null);
        } catch (Exception e) {
            return fail("替换失败：", e);
        }
    }

    /**
     * Reads every page's images; an image's id is its page and its place in that page's order.
     */
    private List<MatchImgBean> readImages(String pdfPath) throws Exception {
        PdfReader reader = new PdfReader(pdfPath);
        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
        List<MatchImgBean> imgList = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            KImagePositionListener listener = new KImagePositionListener();
            listener.setPageNumber(i);
            listener.setCurPageSize(reader.getPageSize(i));
            parser.processContent(i, listener);
            List<MatchImgBean> pageList = listener.getAllItems();
            for (int j = 0; j < pageList.size(); j++) {
                // Ids depend only on the page and the order images are found, so reading the same
                // unchanged file again gives the same ids; the second image on page 3 is "3_1".
                pageList.get(j).setImgID(i + "_" + j);
                imgList.add(pageList.get(j));
            }
        }
        reader.close();
        return imgList;
    }

    private FileResultBean fail(String msg, Exception e) {
        e.printStackTrace();
        // The message is the prefix plus the exception's message, which can be null, in which case
        // it reads as the prefix followed by "null". On failure, resultEnum and value are null.
        return new FileResultBean(false, msg + e.getMessage(), null, null, null);
    }
}
