package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import android.graphics.Bitmap;

import com.cyvidor.xycfilecompany.FileTool.FileEnum.ResultEnum;

import java.util.List;

/**
 * A tool's answer: success, the message to show, and what it made (a file path or text in value,
 * or bitmaps), as resultEnum tells.
 */
public class FileResultBean {
    public boolean isSuccess;
    private String resultMsg;
    private ResultEnum resultEnum;
    private String value;
    private List<Bitmap> bitmapList;

    public FileResultBean(boolean isSuccess, String resultMsg, ResultEnum resultEnum, String value, List<Bitmap> bitmapList) {
        this.isSuccess = isSuccess;
        this.resultMsg = resultMsg;
        this.resultEnum = resultEnum;
        this.value = value;
        this.bitmapList = bitmapList;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultEnum getResultEnum() {
        return resultEnum;
    }

    public String getValue() {
        return value;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
