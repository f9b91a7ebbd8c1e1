/*
 * Converts Word files to HTML and merges several Word documents into one file. docToHtml picks the
 * doc or docx converter from the file extension and, if that one throws, retries with the other.
 * Both merge routines open every source and treat the first as the base. They splice each later
 * body's XML in after the base's content, then write the base to the output path. mergeDoc copies
 * body XML only, while appendDocx first copies each later document's pictures into the base and
 * rewrites their relationship IDs to match.
 */
package com.cyvidor.xycfilecompany.FileTool.FileSDK;

import com.cyvidor.xycfilecompany.FileTool.Core.OfficeToPdfUtil;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ResultEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.xmlbeans.XmlOptions;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;

public class Tool_WordSDK {
    private static final Tool_WordSDK ourInstance = new Tool_WordSDK();

    public static Tool_WordSDK getInstance() {
        return ourInstance;
    }

    private Tool_WordSDK() {
    }

    /**
     * Converts a .doc or .docx file to HTML at targetPath. When both converters fail, only the
     * fallback's message reaches the returned failure; the first exception is only printed.
     */
    public FileResultBean docToHtml(String oriPath, String targetPath) {
        try {
            // The test is case-sensitive: "a.DOCX" is tried as doc first and reaches docx
            // conversion only through the fallback.
            if (oriPath.endsWith("docx")) {
                try {
                    OfficeToPdfUtil.docxToHtml(oriPath, targetPath);
                    return new FileResultBean(true, "转换成功", ResultEnum.file, targetPath, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    //扩展名可能与实际格式不符，改按doc转换
                    try {
                        OfficeToPdfUtil.docToHtml(oriPath, targetPath);
                        return new FileResultBean(true, "转换成功", ResultEnum.file, targetPath, null);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        return new FileResultBean(false, "转换失败，请检查doc文档格式" + ee.getMessage(),
                                null, null, null);
                    }
                }
            } else {
                try {
                    OfficeToPdfUtil.docToHtml(oriPath, targetPath);
                    return new FileResultBean(true, "转换成功", ResultEnum.file, targetPath, null);
                } catch (Exception e) {
                    e.printStackTrace();

                    //扩展名可能与实际格式不符，改按docx转换
                    try {
                        OfficeToPdfUtil.docxToHtml(oriPath, targetPath);
                        return new FileResultBean(true, "转换成功", ResultEnum.file, targetPath, null);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        return new FileResultBean(false, "转换失败，请检查doc文档格式" + ee.getMessage(), null, null, null);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new FileResultBean(false, "转换失败" + ex.getMessage(), null, null, null);
        }
    }

    /**
     * 合并word文档
     *
     * @param outPath 合并后的文件路径
     * @param docs    要合并的文件
     */
    public void mergeDoc(String outPath, String... docs) {
        XWPFDocument document = null;
        FileOutputStream out = null;
        List<OPCPackage> opcPackList = new ArrayList<>();
        // A null docs array counts as empty. Paths that fail to open are printed and skipped, so
        // the first path that opens becomes the base document.
        int docSize = docs == null ? 0 : docs.length;
        for (int i = 0; i < docSize; i++) {
            OPCPackage document1 = null;
            try {
                document1 = OPCPackage.open(docs[i]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (document1 != null) {
                opcPackList.add(document1);
            }
        }
        int listSize = opcPackList.size();
        // With nothing opened, the method returns before the output file is created.
        if (listSize <= 0) {
            return;
        }
        try {
            // The output file is opened, and so created or truncated, before any document is
            // parsed. A failure after that removes it again.
            out = new FileOutputStream(outPath);
            XWPFDocument src1Document = new XWPFDocument(opcPackList.get(0));
            CTBody src1Body = src1Document.getDocument().getBody();
            CTBody src2Body = null;
            if (listSize > 1) {
                for (int i = 1; i < listSize; i++) {
                    // Each later body is appended to the first in argument order. This overload
                    // copies body XML only, so relationship IDs such as image references inside it
                    // are left unchanged.
                    src2Body = new XWPFDocument(opcPackList.get(i)).getDocument().getBody();
                    appendBody(src1Body, src2Body);
                }
            }
            document = src1Document;
            document.write(out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(outPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
            new File(outPath).delete();
        } finally {
            IOUtils.closeQuietly(out);
            // The sources were only read, so they are closed without saving.
            for (OPCPackage opcPackage : opcPackList) {
                opcPackage.revert();
            }
        }
    }

    /**
     * 将文档追加入另一个文档末尾
     */
    private void appendBody(CTBody src, CTBody append) throws Exception {
        XmlOptions optionsOuter = new XmlOptions();
        // setSaveOuter keeps the element's own tag in the text, so the strip below removes that
        // tag rather than part of the content.
        optionsOuter.setSaveOuter();
        String appendString = append.xmlText(optionsOuter);

        String srcString = src.xmlText();
        // The splice assumes each serialised body is an opening tag, then content, then a closing
        // tag: the first '>' ends the opening tag and the last '<' starts the closing one. For src
        // "<a>X</a>" and append "<b>Y</b>", prefix is "<a>", mainPart "X", addPart "Y" and sufix
        // "</a>", giving "<a>XY</a>".
        String prefix = srcString.substring(0, srcString.indexOf(">") + 1);
        String mainPart = srcString.substring(srcString.indexOf(">") + 1, srcString.lastIndexOf("<"));
        String sufix = srcString.substring(srcString.lastIndexOf("<"));
        String addPart = appendString.substring(appendString.indexOf(">") + 1, appendString.lastIndexOf("<"));
        CTBody makeBody = CTBody.Factory.parse(prefix + mainPart + addPart + sufix);
        // set replaces the body's content in place, so src stays attached to its document and the
        // caller's document sees the merged body.
        src.set(makeBody);
    }

    /**
     * Merges docs into one document at outPath, with the first path as the base. Before each later
     * document is copied, an empty paragraph marked with a page break is added at its end, and its
     * pictures are carried over.
     */
    public static void appendDocx(String outPath, String... docs) {
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            out = new FileOutputStream(new File(outPath));
            ArrayList<XWPFDocument> doclist = new ArrayList<>();
            XWPFDocument doc = null;
            OPCPackage p = null;
            // docs must be non-null and every path readable. Any failure aborts the whole merge
            // with only a stack trace, and removes the output file. OPCPackage.open closes each
            // stream once it has read it; in is left open only when that read fails.
            for (int i = 0; i < docs.length; i++) {
                in = new FileInputStream(docs[i]);
                p = OPCPackage.open(in);
                doclist.add(new XWPFDocument(p));
            }
            // doc is always the first document; index 0 is skipped so it is not appended to
            // itself. With no docs, doc stays null, the write throws and the catch deletes the
            // output.
            for (int i = 0; i < doclist.size(); i++) {
                doc = doclist.get(0);
                if (i != 0) {
                    //塞入分页符封装实体
                    doclist.get(i).createParagraph().setPageBreak(true);
                    appendBody(doc, doclist.get(i));
                }
            }
            doc.write(out);
        } catch (Exception ex) {
            ex.printStackTrace();
            new File(outPath).delete();
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 将文档追加入另一个文档末尾
     *
     * @param src   合并到的文档
     * @param appen 合并文档
     * @throws Exception
     */
    public static void appendBody(XWPFDocument src, XWPFDocument appen) throws Exception {
        CTBody src1Body = src.getDocument().getBody();
        CTBody src2Body = appen.getDocument().getBody();
        //处理image，主要是重新设置关系
        List<XWPFPictureData> allPictures = appen.getAllPictures();
        Map<String, String> map = new HashMap<>();
        // record the pictures' relationship
        for (XWPFPictureData picture : allPictures) {
            String before = appen.getRelationId(picture);
            //将原文档中的图片加入到目标文档中
            String after = src.addPictureData(picture.getData(), 6);
            map.put(before, after);
        }
        appendBody(src1Body, src2Body, map);
    }

    /**
     * 将文档追加入另一个文档末尾，并替换图片关系ID
     */
    private static void appendBody(CTBody src, CTBody append, Map<String, String> map) throws Exception {
        XmlOptions optionsOuter = new XmlOptions();
        optionsOuter.setSaveOuter();
        String appendString = append.xmlText(optionsOuter);

        String srcString = src.xmlText();
        String prefix = srcString.substring(0, srcString.indexOf(">") + 1);
        String mainPart = srcString.substring(srcString.indexOf(">") + 1, srcString.lastIndexOf("<"));
        String sufix = srcString.substring(srcString.lastIndexOf("<"));
        // From the appended part only, this removes paragraph and text IDs and rsidP/rsidRPr marks
        // made of one to ten letters or digits; for example, w14:paraId="1A2B3C4D" disappears. The
        // default header and footer references with exactly these IDs, and every xsi:nil="true",
        // are removed as well.
        String addPart = appendString.substring(appendString.indexOf(">") + 1, appendString.lastIndexOf("<"))
                .replaceAll("w14:paraId=\"[A-Za-z0-9]{1,10}\"", "")
                .replaceAll("w14:textId=\"[A-Za-z0-9]{1,10}\"", "")
                .replaceAll("w:rsidP=\"[A-Za-z0-9]{1,10}\"", "")
                .replaceAll("w:rsidRPr=\"[A-Za-z0-9]{1,10}\"", "")
                .replace("<w:headerReference r:id=\"rId8\" w:type=\"default\"/>", "")
                .replace("<w:footerReference r:id=\"rId9\" w:type=\"default\"/>", "")
                .replace("xsi:nil=\"true\"", "");
        //替换图片ID
        if (map != null && !map.isEmpty()) {
            //对XML字符串中图片ID进行替换
            // Each attribute value that is a whole old ID is replaced, all in one pass, so an ID
            // that starts another, or equals a new one, is neither rewritten wrongly nor twice.
            Matcher matcher = Pattern.compile("=\"([^\"]*)\"").matcher(addPart);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                String after = map.get(matcher.group(1));
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(after == null ? matcher.group() : "=\"" + after + "\""));
            }
            addPart = matcher.appendTail(buffer).toString();
        }
        //将两个文档的XML字符串拼接并解析生成新的文档对象
        CTBody makeBody = CTBody.Factory.parse(prefix + mainPart + addPart + sufix);
        src.set(makeBody);
    }

}
