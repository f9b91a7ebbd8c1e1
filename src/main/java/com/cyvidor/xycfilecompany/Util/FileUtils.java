/*
 * Loads an entire file into memory in 8 KB chunks and decodes the bytes only at the end. The
 * stream is closed even when reading fails.
 */
package com.cyvidor.xycfilecompany.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The whole file as UTF-8 text, line breaks kept.
     */
    public static String readFileToString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding once at the end keeps a multibyte character that straddles two chunks
            // intact.
            return new String(out.toByteArray(), "utf-8");
        } finally {
            in.close();
        }
    }
}
