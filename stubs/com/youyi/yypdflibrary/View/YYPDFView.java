// Stand-in for the PDF library's (com.youyi, not served) viewer: renders every page with
// pdfbox-android, one under the other, and reports the page count.
package com.youyi.yypdflibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

/**
 * Renders every page at once, on the calling thread, into image views; showPageNum is ignored, and
 * this view never calls onPageChagne.
 */
public class YYPDFView extends ScrollView {
    private final LinearLayout mPages;

    public YYPDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages);
    }

    public void intiPdf(String filePath, boolean showPageNum, OnPdfListenreer listener) {
        mPages.removeAllViews();
        try {
            PDFBoxResourceLoader.init(getContext().getApplicationContext());
            PDDocument document = PDDocument.load(new File(filePath));
            PDFRenderer renderer = new PDFRenderer(document);
            int count = document.getNumberOfPages();
            for (int i = 0; i < count; i++) {
                ImageView page = new ImageView(getContext());
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                mPages.addView(page);
            }
            document.close();
            listener.result(true, "", count);
        } catch (Exception e) {
            e.printStackTrace();
            // The old pages are already cleared, so a failure leaves the view empty and reports a
            // count of 0.
            listener.result(false, e.getMessage(), 0);
        }
    }

    public interface OnPdfListenreer {
        void result(boolean success, String msg, int count);

        void onPageChagne(int page, int size);
    }
}
