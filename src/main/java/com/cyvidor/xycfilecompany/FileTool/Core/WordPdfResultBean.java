package com.cyvidor.xycfilecompany.FileTool.Core;

/**
 * EventBus message of a Word-to-PDF conversion: the saved PDF's path.
 */
public class WordPdfResultBean {
    private String msg;

    public WordPdfResultBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
