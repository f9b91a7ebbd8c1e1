/*
 * Runs the file conversion named by a ToolEnum by handing it to the PDF, Word or HTML helper that
 * does the work. Before that, it builds and creates the output file those helpers write to. A
 * single shared instance comes from getInstance and holds no state.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import android.text.TextUtils;

import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;

import java.io.File;

public class ToolSDK {
    private static final String TAG = ToolSDK.class.getSimpleName();
    private static final ToolSDK ourInstance = new ToolSDK();

    public static ToolSDK getInstance() {
        return ourInstance;
    }

    private ToolSDK() {
    }

    /**
     * 执行工具转换
     */
    public FileResultBean resloveTool(ToolEnum tool, String oriPath, String targetPath, String oldTxt, String newTxt) {
        try {
            File sourceFile = new File(oriPath);
            // Keeps the name up to its first dot, so "a.b.pdf" gives "a"; a name with no dot is
            // kept whole.
            String oriName = sourceFile.getName().split("\\.")[0];
            // The output extension is the first ending listed for the tool's destination type.
            String target_ends = tool.getDesFile().getEnds()[0];
            File targetFile = null;
            // When targetPath is empty nothing is created and targetFile stays null; the bitmap,
            // image and text extraction cases never read it.
            if (!TextUtils.isEmpty(targetPath)) {
                targetFile = new File(targetPath, oriName + tool.getSaveFlag() + "." + target_ends);
                if (!targetFile.exists()) {
                    // Missing parent folders are made first because createNewFile needs them; an
                    // output file that already exists is reused as it is.
                    File tFile = new File(targetFile.getParent());
                    tFile.mkdirs();
                    targetFile.createNewFile();
                }
            }
            switch (tool) {
                case PDF_Bitmaps:
                    return Tool_PdfSDK.getInstance().pdfToBitmaps(oriPath);
                case PDF_Word:
                    return Tool_PdfSDK.getInstance().pdfToWord(oriPath, targetFile.getAbsolutePath());
                case PDF_Insign_Pngs:
                    return Tool_PdfSDK.getInstance().getAllImgs(oriPath);
                case PDF_Insign_Txt:
                    return Tool_PdfSDK.getInstance().getAllText(oriPath);
                case PDF_Replace_Txt:
                    return Tool_PdfSDK.getInstance().repalceText(oriPath, targetFile.getAbsolutePath(), oldTxt, newTxt);
                case Word_Html:
                    return Tool_WordSDK.getInstance().docToHtml(oriPath, targetFile.getAbsolutePath());
                case Html_Html:
                    return Tool_HtmlSDK.getInstance().formateHtml(oriPath, targetFile.getAbsolutePath());
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
