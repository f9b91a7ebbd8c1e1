package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import com.cyvidor.xycfilecompany.FileTool.Core.OfficeToPdfUtil;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ResultEnum;
import com.cyvidor.xycfilecompany.Util.FileUtils;

import java.io.File;

public class Tool_HtmlSDK {
    private static final Tool_HtmlSDK ourInstance = new Tool_HtmlSDK();

    public static Tool_HtmlSDK getInstance() {
        return ourInstance;
    }

    private Tool_HtmlSDK() {
    }

    public FileResultBean htmlToPdf(String oriPath, String target) {
        try {
            return new FileResultBean(true, "", ResultEnum.file, target, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole file into memory and writes the formatted text with getBytes(), which uses
     * the platform default charset.
     */
    public FileResultBean formateHtml(String oriPath, String target) {
        try {
            ToolBaseOfficUtils.saveBytpeToFile(OfficeToPdfUtil.formatHtml(FileUtils.readFileToString(new File(oriPath))).getBytes(), new File(target));
            return new FileResultBean(true, "格式化成功", ResultEnum.file, target, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new FileResultBean(false, "格式化失败：" + e.getMessage(), null, null, null);
        }
    }
}
