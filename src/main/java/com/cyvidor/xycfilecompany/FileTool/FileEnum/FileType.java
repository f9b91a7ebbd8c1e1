package com.cyvidor.xycfilecompany.FileTool.FileEnum;

import com.cyvidor.xycfilecompany.R;

/**
 * File kinds a tool reads or writes: the extensions the picker accepts (the first one is the
 * output's) and the icon.
 */
public enum FileType {
    PDF(R.drawable.f_pdf, "pdf"),
    PNG(R.drawable.f_png, "png", "jpg", "jpeg"),
    Word(R.drawable.f_word, "docx", "doc"),
    Txt(R.drawable.f_get_text, "txt"),
    Gif(R.drawable.f_gif, "gif"),
    Html(R.drawable.f_html, "html", "htm");

    private int img;
    private String[] ends;

    FileType(int img, String... ends) {
        this.img = img;
        this.ends = ends;
    }

    public int getImg() {
        return img;
    }

    public String[] getEnds() {
        return ends;
    }
}
