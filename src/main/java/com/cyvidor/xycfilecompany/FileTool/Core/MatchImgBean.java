/*
 * Carries one image from the page listener to Tool_PdfSDK. The listener fills in the page, bytes,
 * place and size, and readImages then sets imgID. repalceImg draws a new image at x, y with size
 * imgWidth by imgHeight, so these values must stay in PDF points.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

/**
 * One image of a PDF page: its bytes, page, place and size in PDF points, and an id that is the
 * same each time the same PDF is read.
 */
public class MatchImgBean {
    /**
     * Has the form "page_index", with the index counted from 0 within the page; "2_0" is the first
     * image found on page 2.
     */
    private String imgID;
    private int pageNum;
    /**
     * These bytes may not decode as a bitmap; getAllImgs drops the ones that do not.
     */
    private byte[] imageByte;
    private float imgWidth;
    private float imgHeight;
    /**
     * The page size is written but has no getter here.
     */
    private float pageWidth;
    private float pageHeight;
    private float x;
    private float y;

    public String getImgID() {
        return imgID;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public byte[] getImageByte() {
        return imageByte;
    }

    public void setImageByte(byte[] imageByte) {
        this.imageByte = imageByte;
    }

    public float getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(float imgWidth) {
        this.imgWidth = imgWidth;
    }

    public float getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
