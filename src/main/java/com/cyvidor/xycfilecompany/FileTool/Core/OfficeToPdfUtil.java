/*
 * Converts Word files to HTML with Apache POI and tidies HTML with jsoup. docToHtml reads a legacy
 * .doc file, has doc2HtmlMethod render it to an HTML string, then writes that string to the target
 * path. docxToHtml instead streams a .docx straight into the target file. Both save embedded
 * pictures to an image folder beside the HTML file and reference them as image/<name>, so the HTML
 * file and that folder must stay in one directory.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolBaseOfficUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.PictureType;
import org.apache.poi.xwpf.converter.core.BasicURIResolver;
import org.apache.poi.xwpf.converter.core.FileImageExtractor;
import org.apache.poi.xwpf.converter.core.utils.StringUtils;
import org.apache.poi.xwpf.converter.xhtml.XHTMLConverter;
import org.apache.poi.xwpf.converter.xhtml.XHTMLOptions;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;

public class OfficeToPdfUtil {


    /**
     * Returns the HTML for a .doc stream, or null if conversion fails before the output buffer
     * exists; pictures are written under pathString/image.
     */
    public static String doc2HtmlMethod(InputStream inputStream, String pathString) {
        String content = null;
        File imgfolder = new File(pathString+"/image");
        if (!imgfolder.exists()) {
            imgfolder.mkdirs();
        }
        ByteArrayOutputStream baos = null;
        try {
            HWPFDocument wordDocument = new HWPFDocument(inputStream);
            WordToHtmlConverter wordToHtmlConverter = new WordToHtmlConverter(
                    DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder().newDocument());

            // Each picture is written to the image folder under its own name, and the returned
            // relative path becomes its src in the HTML. A later picture with the same name
            // overwrites the file, and a failed write is only printed, so the src points at a file
            // that is not there.
            wordToHtmlConverter.setPicturesManager(new PicturesManager() {
                FileOutputStream out=null;

                @Override
                public String savePicture(byte[] bytes, PictureType pictureType, String name, float width, float height) {
                    try {
                        out=new FileOutputStream(imgfolder+"/"+name);
                        out.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return "image/"+name;
                }
            });

            wordToHtmlConverter.processDocument(wordDocument);
            Document htmlDocument = wordToHtmlConverter.getDocument();
            DOMSource domSource = new DOMSource(htmlDocument);
            baos = new ByteArrayOutputStream();
            StreamResult streamResult = new StreamResult(baos);
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer serializer = factory.newTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The html output method makes the transformer emit HTML syntax instead of XML, and
            // INDENT puts the markup on separate lines.
            serializer.setOutputProperty(OutputKeys.METHOD, "html");
            serializer.transform(domSource, streamResult);
            content = new String(baos.toByteArray(),"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (baos != null) {
                try {
                    // Decoding again here means that if the transform fails part-way, whatever
                    // reached the buffer is returned instead of null.
                    content = new String(baos.toByteArray(),"utf-8");
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return content;
    }

    /**
     * doc2html
     */
    public static String docToHtml(String sourceFile, String targetFilePath) throws Exception {
        InputStream is = new FileInputStream(sourceFile);
        try {
            File targetFile = new File(targetFilePath);
            // Pictures are saved in an image folder inside the target HTML file's parent
            // directory.
            String content = doc2HtmlMethod(is, targetFile.getParent());
            // If doc2HtmlMethod returned null, getBytes throws NullPointerException; the finally
            // block still closes the input stream before it propagates.
            ToolBaseOfficUtils.saveBytpeToFile(content.getBytes(), new File(targetFilePath));
        } finally {
            is.close();
        }
        return targetFilePath;
    }


    /**
     * docx2html
     */
    public static String docxToHtml(String sourceFile, String targetFilePath) throws Exception {
        File htmlFile = new File(targetFilePath);
        String imagePathStr = htmlFile.getParent() + "/image";
        File imagePath = new File(imagePathStr);
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }

        XWPFDocument document = new XWPFDocument(new FileInputStream(sourceFile));
        XHTMLOptions options = null;
        // 获得文档中的图片对象
        List<XWPFPictureData> pictures = document.getAllPictures();
        // 若文档中有图片，则将图片提取到 image 目录并以相对URI引用
        if (pictures.size() > 0) {
            // Options are built only when pictures exist, and otherwise convert receives null
            // options. The extractor writes each picture into imagePath, and the resolver prefixes
            // each src with image so links resolve relative to the HTML file.
            options = XHTMLOptions.getDefault().indent(4);
            options.setExtractor(new FileImageExtractor(imagePath));
            options.URIResolver(new BasicURIResolver("image"));
        }

        File outFile = new File(targetFilePath);
        outFile.getParentFile().mkdirs();

        OutputStream out = new FileOutputStream(outFile);
        try {
            XHTMLConverter.getInstance().convert(document, out, options);
        } finally {
            out.close();
        }

        return targetFilePath;
    }


    //格式化html
    public static String formatHtml(String content) {
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        String style = doc.attr("style");
        if (StringUtils.isNotEmpty(style)) {
            if (style.contains("width")) {
                doc.attr("style", "");
            }
        }
        // Any div whose style mentions width loses its whole style. For example,
        // style="width:600px;color:red" becomes empty, losing the colour too, and a max-width
        // value matches as well.
        Elements div = doc.select("div");
        for (Element e : div) {
            String divStyle = e.attr("style");
            if (StringUtils.isNotEmpty(divStyle)) {
                if (divStyle.contains("width")) {
                    e.attr("style", "");
                }
            }
        }
        // XML syntax with XHTML escaping makes the output well-formed, for example void elements
        // are self-closed as <br />.
        doc.outputSettings().syntax(org.jsoup.nodes.Document.OutputSettings.Syntax.xml);
        doc.outputSettings().escapeMode(Entities.EscapeMode.xhtml);
        return doc.html();
    }




}
