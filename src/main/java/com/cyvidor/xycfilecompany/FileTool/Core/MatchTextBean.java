/*
 * Carries one text chunk found by the page listener to Tool_PdfSDK.repalceText. That method tests
 * content for the search text and, on a match, covers the chunk and redraws it using x, y,
 * fontWidth, fontHeight and baseColor.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

import com.itextpdf.text.BaseColor;

/**
 * One text chunk of a PDF page: its text, page, place (on the descent line), size and colour.
 */
public class MatchTextBean {
    /**
     * keyWord, pageWidth, pageHeight and textColor are set but have no getter, so nothing here
     * reads them back.
     */
    private String keyWord;
    private String content;
    private int pageNum;
    /**
     * Used as the font size of the redrawn text and, multiplied by 1.2, as the height of the cover
     * box.
     */
    private float fontHeight;
    /**
     * The width of the white cover box. The new text is drawn without regard to it, so a longer
     * replacement runs past the box.
     */
    private float fontWidth;
    private float pageWidth;
    private float pageHeight;
    private float x;
    private float y;
    private String textColor;
    /**
     * When this is null, repalceText draws in black.
     */
    private BaseColor baseColor;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public float getFontHeight() {
        return fontHeight;
    }

    public void setFontHeight(float fontHeight) {
        this.fontHeight = fontHeight;
    }

    public float getFontWidth() {
        return fontWidth;
    }

    public void setFontWidth(float fontWidth) {
        this.fontWidth = fontWidth;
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

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public BaseColor getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(BaseColor baseColor) {
        this.baseColor = baseColor;
    }
}
