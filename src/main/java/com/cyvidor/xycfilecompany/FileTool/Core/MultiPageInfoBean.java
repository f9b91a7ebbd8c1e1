/*
 * Holds one positioned page item: a page number, an x/y coordinate, a text bean and an image bean,
 * with a boolean flag beside them. Values are stored exactly as passed to the constructor or
 * setters; nothing is validated or derived.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

public class MultiPageInfoBean {
    private int pageNum;//页数
    private boolean isText;//是否是文本类型
    private float x;//坐标x
    private float y;//坐标y
    private MatchTextBean textBean;
    private MatchImgBean imgBean;

    public MultiPageInfoBean(int pageNum, boolean isText, float x, float y, MatchTextBean textBean, MatchImgBean imgBean) {
        this.pageNum = pageNum;
        this.isText = isText;
        this.x = x;
        this.y = y;
        this.textBean = textBean;
        this.imgBean = imgBean;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isText() {
        return isText;
    }

    /**
     * Despite its name, this changes only the isText flag, not any text content.
     */
    public void setText(boolean text) {
        isText = text;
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

    public MatchTextBean getTextBean() {
        return textBean;
    }

    public void setTextBean(MatchTextBean textBean) {
        this.textBean = textBean;
    }

    public MatchImgBean getImgBean() {
        return imgBean;
    }

    public void setImgBean(MatchImgBean imgBean) {
        this.imgBean = imgBean;
    }
}
