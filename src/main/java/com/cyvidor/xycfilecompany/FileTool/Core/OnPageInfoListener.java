/*
 * Turns the text chunks and images that iText's content parser reports on a PDF page into
 * MatchTextBean and MatchImgBean records, and ignores text-block boundaries. Callers must set the
 * page number and page size before parsing a page, because every bean copies both at the moment it
 * is created. Records are appended to two lists that persist across pages until the setters
 * replace them, and callers read them back through the getters.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

import android.graphics.Color;
import android.util.Log;

import com.itextpdf.awt.geom.Rectangle2D;
import com.itextpdf.text.BaseColor;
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
 * 获取 pdf 信息处理类
 */
public class OnPageInfoListener implements RenderListener {

    private Integer pageNum;//第几页
    private Rectangle curPageSize;//当前页面的 pdf 尺寸
    private List<MatchImgBean> mImgBeanList = new ArrayList<MatchImgBean>();
    private List<MatchTextBean> mTextBeanList = new ArrayList<MatchTextBean>();

    public OnPageInfoListener() {
    }

    public Rectangle getCurPageSize() {
        return curPageSize;
    }

    public void setCurPageSize(Rectangle curPageSize) {
        this.curPageSize = curPageSize;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public List<MatchImgBean> getImgBeanList() {
        return mImgBeanList;
    }

    public void setImgBeanList(List<MatchImgBean> mImgBeanList) {
        this.mImgBeanList = mImgBeanList;
    }

    public List<MatchTextBean> getTextBeanList() {
        return mTextBeanList;
    }

    public void setTextBeanList(List<MatchTextBean> mTextBeanList) {
        this.mTextBeanList = mTextBeanList;
    }

    @Override
    public void beginTextBlock() {

    }

    @Override
    public void renderText(TextRenderInfo renderInfo) {
        String text = renderInfo.getText();

        // The descent line runs under the chunk at the font's descent, so its bounding box gives
        // the chunk's left x, the y below the baseline and the advance width. For flat horizontal
        // text the box height is 0, and then 12 is stored as the font height instead.
        Rectangle2D.Float descentRectangle = renderInfo.getDescentLine().getBoundingRectange();

        MatchTextBean textBean = new MatchTextBean();
        textBean.setKeyWord(text);
        textBean.setContent(text);
        textBean.setPageNum(pageNum);
        textBean.setFontHeight(descentRectangle.height == 0.0f ? 12.0f : descentRectangle.height);
        textBean.setFontWidth(descentRectangle.width);
        textBean.setPageHeight(curPageSize.getHeight());
        textBean.setPageWidth(curPageSize.getWidth());
        textBean.setX((float) descentRectangle.getX());
        textBean.setY((float) descentRectangle.getY());
        // renderText has no try/catch, so an exception here reaches the parser, unlike in
        // renderImage.
        // No fill colour set means the PDF default, black.
        BaseColor color = renderInfo.getFillColor() == null ? BaseColor.BLACK : renderInfo.getFillColor();
        // The colour is kept twice, as a #RRGGBB string and as the BaseColor itself.
        textBean.setTextColor(colorIntToRGB(color.getRGB()));
        textBean.setBaseColor(color);
        mTextBeanList.add(textBean);

    }

    /**
     * Builds an uppercase #RRGGBB string from an ARGB int, dropping alpha and zero-padding each
     * channel to two hex digits. For example, red 255, green 8 and blue 0 give ff, 08 and 00, so
     * the result is #FF0800.
     */
    private String colorIntToRGB(int color) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("#");
        String res = Integer.toHexString(Color.red(color));
        buffer.append(res.length() == 1 ? "0" + res : res);
        res = Integer.toHexString(Color.green(color));
        buffer.append(res.length() == 1 ? "0" + res : res);
        res = Integer.toHexString(Color.blue(color));
        buffer.append(res.length() == 1 ? "0" + res : res);
        return buffer.toString().toUpperCase();
    }

    @Override
    public void endTextBlock() {
    }

    @Override
    public void renderImage(ImageRenderInfo renderInfo) {
        // The extraction matches the position listener's. An exception, including one from a
        // missing page size, is printed and the image skipped. The CTM's I11 and I22 give an
        // unrotated image's drawn width and height, and the start point is its lower-left corner.
        try {
            PdfImageObject image = renderInfo.getImage();
            if (image == null) {
                return;
            }
            byte[] imageByte = image.getImageAsBytes();
            Image.getInstance(imageByte);
            float x = renderInfo.getStartPoint().get(0);
            float y = renderInfo.getStartPoint().get(1);
            MatchImgBean imgBean = new MatchImgBean();
            imgBean.setPageNum(pageNum);
            imgBean.setImageByte(imageByte);
            renderInfo.getImage().getDictionary();
            float imgW = renderInfo.getImageCTM().get(Matrix.I11);
            float imgH = renderInfo.getImageCTM().get(Matrix.I22);

            Log.d("KeyImanListe00=1111",imgW + ":" + imgH);

            imgBean.setImgWidth(imgW);
            imgBean.setImgHeight(imgH);
            imgBean.setPageHeight(curPageSize.getHeight());
            imgBean.setPageWidth(curPageSize.getWidth());
            imgBean.setX(x);
            imgBean.setY(y);
            mImgBeanList.add(imgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
