/*
 * Static helpers that write bitmaps or byte arrays to files, stitch bitmaps into one image, and
 * cut a PDF into files of at most three pages. getRealPdfList drives the PDF path. It asks
 * Tool_PdfSDK for the page count, groups the zero-based page indexes with splitList, and calls
 * spitPDF once per group to write a new file beside the source. The static pathList field is
 * reassigned on each call, and the list returned is that same field.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.google.gson.Gson;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ToolBaseOfficUtils {

    private static final String TAG = "ToolBaseOfficUtils";

    /**
     * Compresses the bitmap to PNG in memory, copies it through a second in-memory buffer, and
     * writes it to outFile in one write; it returns the absolute path, or an empty string after
     * any exception.
     */
    public static String saveBitmpToFile(Bitmap bitmap, File outFile) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            InputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            OutputStream fos = new FileOutputStream(outFile);
            // The copy loop reads ten bytes at a time until read returns -1, so the whole PNG ends
            // up in myOut before anything is written to the file.
            byte[] buf = new byte[10];
            int len = 0;
            ByteArrayOutputStream myOut = new ByteArrayOutputStream();
            while ((len = inputStream.read(buf)) != -1) {
                myOut.write(buf, 0, len);
            }
            fos.write(myOut.toByteArray());
            myOut.close();
            inputStream.close();
            fos.flush();
            fos.close();
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string, not null, is the failure result callers must check for.
            return "";
        }
    }


    /**
     * Lays the bitmaps in one row or column on a white backdrop, each centred across the other
     * axis and followed by a gap of space pixels. With no bitmaps the size stays 0 and createBitmap
     * throws.
     */
    public static Bitmap mergeBitmapList(boolean isVertical, int space, Bitmap... preBitmaps) {
        // Both totals count a trailing gap after the last bitmap, so the stitched image is space
        // pixels longer than its content along the stacking axis.
        int rWidth = 0, rHeight = 0;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        for (Bitmap pre : preBitmaps
        ) {
            if (isVertical) {
                //如果是上下放，高度就相加，宽度选择其中的最大值
                rHeight += (pre.getHeight() + space);
                if (pre.getWidth() > rWidth) {
                    rWidth = pre.getWidth();
                }
            } else {
                //如果是横排放就自增宽度，高度选择其中的最大值
                rWidth += (pre.getWidth() + space);
                if (pre.getHeight() > rHeight) {
                    rHeight = pre.getHeight();
                }
            }

        }
        //生成模板图片
        Bitmap resultPic = Bitmap.createBitmap(rWidth, rHeight, config);
        //在画布上合成一张图片
        Canvas canvas = new Canvas(resultPic);

        // The white rectangle covers the whole canvas, so gaps, the margins of narrower bitmaps
        // and any transparent pixels show as white.
        Rect rect = new Rect(0, 0, rWidth, rHeight);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // 绘制矩形
        canvas.drawRect(rect, paint);

        int left = 0, top = 0;
        for (Bitmap bitmap : preBitmaps
        ) {
            if (isVertical) {
                //判断能够居中显示的左边距，在宽度相同时可以为0
                left = (rWidth - bitmap.getWidth()) / 2;
                Log.d(TAG, "drawBitmap:" + top + ":" + rHeight);
                canvas.drawBitmap(bitmap, left, top, null);
                top += space + bitmap.getHeight();
            } else {
                //判断居中显示的位置，在高度相同时可以为0
                top = (rHeight - bitmap.getHeight()) / 2;
                canvas.drawBitmap(bitmap, left, top, null);
                left += space + bitmap.getWidth();
            }
        }
        return resultPic;
    }


    /**
     * Holds the result of the latest getRealPdfList call; each call replaces it with a new list.
     */
    private static List<String> pathList;

    /**
     * With a count of 2 or less, including 0, the list holds only the original path; with more
     * pages, it holds one split file per three-page group.
     */
    public static List<String> getRealPdfList(String pdfPath) {
        pathList = new ArrayList<>();
        int count = Tool_PdfSDK.getInstance().getPdfSize(pdfPath);
        Log.d(TAG, "realPdfList页数count:" + count);
        // Example: 7 pages give indexes 0 to 6, groups [0,1,2], [3,4,5] and [6], and calls
        // spitPDF(1,3), spitPDF(4,6) and spitPDF(7,7); a 3-page file still becomes one new copy.
        if (count > 2) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(i);
            }
            List<List<Integer>> splitList = splitList(list, 3);
            Log.d(TAG, "realPdfList:" + splitList.size());
            Log.d(TAG, "realPdfList:" + new Gson().toJson(splitList));
            for (int i = 0; i < splitList.size(); i++) {
                try {
                    List<Integer> integers = splitList.get(i);
                    // Adding 1 turns zero-based list indexes into the one-based page numbers that
                    // PdfReader expects.
                    int start = integers.get(0) + 1;
                    int end = integers.get(integers.size() - 1) + 1;
                    String path = spitPDF(pdfPath, start, end);
                    // spitPDF reports failure by returning null rather than throwing, so a failed
                    // group adds a null entry; the catch only covers exceptions raised while
                    // reading the group.
                    pathList.add(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            pathList.add(pdfPath);
        }
        return pathList;
    }


    /**
     * Copies pages from to to, one-based and inclusive, into a new file; a to of 0 means through
     * the last page.
     */
    public static String spitPDF(String pdfPath, int from, int to) {
        try {
            PdfReader pdfReader = new PdfReader(pdfPath);
            int totalPageNum = pdfReader.getNumberOfPages();
            if (to == 0) {
                to = totalPageNum;
            }

            List<String> outPutFiles = new ArrayList<>();
            // 单个输出文件按原来的名字后面加上 _from_*_to_*.pdf
            String outPutPdfFile = pdfPath.substring(0, pdfPath.lastIndexOf(".pdf")) + "_from_" + from + "_to_" + to + ".pdf";
            outPutFiles.add(outPutPdfFile);
            File file1 = new File(outPutPdfFile);
            // The document takes the size of the source's first page.
            Document document = new Document(pdfReader.getPageSize(1));
            PdfCopy pdfCopy = new PdfCopy(document, new FileOutputStream(outPutFiles.get(0)));
            document.open();
            for (int i = from; i <= to; i++) {
                document.newPage();
                PdfImportedPage page = pdfCopy.getImportedPage(pdfReader, i);
                pdfCopy.addPage(page);
            }
            // Closing the document finishes writing the output file, so it must happen before the
            // path is returned.
            document.close();
            pdfReader.close();
            return file1.getAbsolutePath();
        } catch (Exception e) {
            // Every failure, including an out-of-range page number or an unreadable source, ends
            // here and returns null.
            return null;
        }
    }


    /**
     * Splits a list into consecutive chunks of pageSize elements, the last one possibly shorter;
     * each chunk is a subList view backed by the input list.
     */
    public static <T> List<List<T>> splitList(List<T> list, int pageSize) {
        int listSize = list.size();
        // Rounds the division up: 7 items with pageSize 3 give (7+2)/3 = 3 chunks. An empty list
        // gives 0 chunks, and a pageSize of 0 throws ArithmeticException.
        int page = (listSize + (pageSize - 1)) / pageSize;
        List<List<T>> listArray = new ArrayList<List<T>>(page);
        for (int i = 0; i < page; i++) {
            int fromIndex = i * pageSize;
            // Clamps the end index to the list size so the last chunk stops at the final element.
            int toIndex = ((i + 1) * pageSize >= listSize) ? listSize : (i + 1) * pageSize;
            listArray.add(list.subList(fromIndex, toIndex));
        }
        return listArray;
    }

    /**
     * Writes the byte array to outFile with the same buffered copy as saveBitmpToFile; it returns
     * the absolute path, or an empty string after any exception.
     */
    public static String saveBytpeToFile(byte[] data, File outFile) {
        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            OutputStream fos = new FileOutputStream(outFile);
            byte[] buf = new byte[10];
            int len = 0;
            ByteArrayOutputStream myOut = new ByteArrayOutputStream();
            while ((len = inputStream.read(buf)) != -1) {
                myOut.write(buf, 0, len);
            }
            fos.write(myOut.toByteArray());
            myOut.close();
            inputStream.close();
            fos.flush();
            fos.close();
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
