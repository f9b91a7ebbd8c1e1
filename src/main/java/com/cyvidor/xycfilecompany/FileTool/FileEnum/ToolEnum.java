/*
 * Catalogue of file-conversion tools. Each constant bundles a display name, source and target
 * drawable ids, a description, the input and output FileType, a file-name suffix, a save-folder
 * flag, and the class that handles the tool. The constructor calls in the constant list fix the
 * starting values and the getters read them. The setters overwrite fields on the single shared
 * constant, so a change made through any setter is seen by every later caller for the rest of the
 * process.
 */
package com.cyvidor.xycfilecompany.FileTool.FileEnum;

import com.cyvidor.xycfilecompany.FileTool.ToolBasicActivity;
import com.cyvidor.xycfilecompany.FileTool.ToolPdfGetImgActivity;
import com.cyvidor.xycfilecompany.FileTool.ToolPdfGetTextActivity;
import com.cyvidor.xycfilecompany.FileTool.ToolPng2GifActivity;
import com.cyvidor.xycfilecompany.FileTool.ToolPng2PdfActivity;
import com.cyvidor.xycfilecompany.R;

public enum ToolEnum {
    /**
     * The four arguments after the description are srcFile, saveFlag, desFile and needSaveFolder;
     * here the suffix is empty and the flag false.
     */
    PDF_Bitmaps("PDF转图片", R.drawable.f_pdf, R.drawable.f_pdf_png, "将PDF每一页转为图片并提取处理，支持分享", FileType.PDF, "", FileType.PNG, false, ToolBasicActivity.class),
    /**
     * Every non-empty saveFlag, like this one, begins with an underscore, and every such entry
     * also has needSaveFolder set to true.
     */
    PDF_Word("PDF转Word", R.drawable.f_pdf, R.drawable.f_word, "将PDF转为Word文档，部分复杂结构word格式稍有偏差", FileType.PDF, "_转word", FileType.Word, true, ToolBasicActivity.class),
    PDF_Insign_Pngs("PDF图片提取", R.drawable.f_pdf, R.drawable.f_get_png, "提取PDF里面所有图片，支持保存和分享", FileType.PDF, "", FileType.PNG, false, ToolBasicActivity.class),
    PDF_Insign_Txt("PDF文字提取", R.drawable.f_pdf, R.drawable.f_get_text, "提取PDF里面所有文字，支持保存和复杂", FileType.PDF, "", FileType.Txt, false, ToolBasicActivity.class),
    /**
     * Only the two replace entries and the two image-merge entries name their own class; every
     * other entry routes to ToolBasicActivity.
     */
    PDF_Replace_Txt("PDF文字替换", R.drawable.f_pdf, R.drawable.f_replace_text, "替换PDF里面的关键文字，替换PDF里面任意关键文字", FileType.PDF, "_文字替换", FileType.PDF, true, ToolPdfGetTextActivity.class),
    PDF_Replace_Img("PDF图片替换", R.drawable.f_pdf, R.drawable.f_replace_img, "替换PDF里面的指定图片，替换PDF里面任意图片", FileType.PDF, "_图片替换", FileType.PDF, true, ToolPdfGetImgActivity.class),
    PNG_PDF("图片转PDF", R.drawable.f_png, R.drawable.f_pdf, "将多个图片合并成PDF文件，支持排序后再合并", FileType.PNG, "", FileType.PDF, true, ToolPng2PdfActivity.class),
    PNG_Gif("图片转Gif", R.drawable.f_png, R.drawable.f_gif, "将多个图片合并成Gif文件，支持排序后再生成", FileType.PNG, "", FileType.Gif, true, ToolPng2GifActivity.class),

    /**
     * Html_Html is the one entry whose input and output FileType are the same.
     */
    Word_Html("Word转Html", R.drawable.f_word, R.drawable.f_html, "将Wrod文档转为Html文件，支持doc和docx", FileType.Word, "_转html", FileType.Html, true, ToolBasicActivity.class),
    Html_Html("Html格式化", R.drawable.f_html, R.drawable.f_format, "可以实现对html代码进行重新排列格式、结构化", FileType.Html, "_格式化", FileType.Html, true, ToolBasicActivity.class),
    ;


    /**
     * Display text returned by getName; the inherited final name() still returns the constant
     * identifier, such as PDF_Bitmaps.
     */
    private String name;
    /**
     * srcIcon and desIcon hold drawable resource ids from R, not image data.
     */
    private int srcIcon;
    private int desIcon;
    private String detail;
    private FileType srcFile;
    /**
     * Empty for the entries that take no suffix, never null in the declared constants.
     */
    private String saveFlag;
    private FileType desFile;
    private boolean needSaveFolder;
    /**
     * Typed as Class<?>, so the compiler does not require it to be an Activity subclass.
     */
    private Class<?> cls;

    ToolEnum(String name, int srcIcon, int desIcon, String detail, FileType srcFile, String saveFlag, FileType desFile, boolean needSaveFolder, Class<?> cls) {
        this.name = name;
        this.srcIcon = srcIcon;
        this.desIcon = desIcon;
        this.detail = detail;
        this.srcFile = srcFile;
        this.saveFlag = saveFlag;
        this.desFile = desFile;
        this.needSaveFolder = needSaveFolder;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    /**
     * Mutates the enum constant itself, which is shared by all code in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getSrcIcon() {
        return srcIcon;
    }

    public void setSrcIcon(int srcIcon) {
        this.srcIcon = srcIcon;
    }

    public int getDesIcon() {
        return desIcon;
    }

    public void setDesIcon(int desIcon) {
        this.desIcon = desIcon;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public FileType getSrcFile() {
        return srcFile;
    }

    public void setSrcFile(FileType srcFile) {
        this.srcFile = srcFile;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public FileType getDesFile() {
        return desFile;
    }

    public void setDesFile(FileType desFile) {
        this.desFile = desFile;
    }

    public boolean isNeedSaveFolder() {
        return needSaveFolder;
    }

    public void setNeedSaveFolder(boolean needSaveFolder) {
        this.needSaveFolder = needSaveFolder;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
