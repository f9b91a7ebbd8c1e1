/*
 * Collects the raw bytes, drawn size and position of images that iText's content parser reports on
 * a PDF page, and ignores text callbacks. The caller sets the page number and page size first,
 * because renderImage copies both into each MatchImgBean it appends to allItems. allItems is never
 * cleared, so a reused listener keeps earlier pages' images unless setAllItems replaces the list.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

import android.util.Log;

import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfImageObject;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取 pdf 图片大小、位置信息
 */
public class KImagePositionListener implements RenderListener {
    private List<MatchImgBean> allItems = new ArrayList<MatchImgBean>();
    private Integer pageNumber;//第几页
    private Rectangle curPageSize;//当前页面的 pdf 尺寸
    public KImagePositionListener() {}

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Rectangle getCurPageSize() {
        return curPageSize;
    }

    public void setCurPageSize(Rectangle curPageSize) {
        this.curPageSize = curPageSize;
    }

    public List<MatchImgBean> getAllItems() {
        return allItems;
    }

    public void setAllItems(List<MatchImgBean> allItems) {
        this.allItems = allItems;
    }

    @Override
    public void beginTextBlock() {
    }

    @Override
    public void renderText(TextRenderInfo info) {
    }

    @Override
    public void endTextBlock() {
    }

    @Override
    public void renderImage(ImageRenderInfo renderInfo) {
        // Any exception is printed and that image is skipped while parsing continues. This covers
        // unreadable image data and curPageSize not yet being set.
        try {
            PdfImageObject image = renderInfo.getImage();
            if (image == null) {
                return;
            }
            byte[] imageByte = image.getImageAsBytes();
            // The returned Image is not kept; the call only makes bytes that iText cannot load
            // throw into the catch below.
            Image.getInstance(imageByte);
            float x = renderInfo.getStartPoint().get(0);
            float y = renderInfo.getStartPoint().get(1);
            MatchImgBean imgBean = new MatchImgBean();
            imgBean.setPageNum(pageNumber);
            imgBean.setImageByte(imageByte);
            renderInfo.getImage().getDictionary();
            // The CTM maps the image's unit square onto the page, so for an unrotated image I11
            // and I22 are its drawn width and height. For example, a CTM of [200 0 0 100 50 300]
            // gives 200 by 100 with the start point (50, 300) at the lower-left corner.
            float imgW = renderInfo.getImageCTM().get(Matrix.I11);
            float imgH = renderInfo.getImageCTM().get(Matrix.I22);

            Log.d("KeyImanListe00=1111",imgW + ":" + imgH);

            imgBean.setImgWidth(imgW);
            imgBean.setImgHeight(imgH);
            imgBean.setPageHeight(curPageSize.getHeight());
            imgBean.setPageWidth(curPageSize.getWidth());
            imgBean.setX(x);
            imgBean.setY(y);
            allItems.add(imgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
