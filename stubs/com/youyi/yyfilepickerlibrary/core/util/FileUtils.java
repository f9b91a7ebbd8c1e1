// Stand-in for the file picker library's (com.youyi, not served) file helpers.
package com.youyi.yyfilepickerlibrary.core.util;

import java.io.File;

public class FileUtils {

    /**
     * Makes the folders that the file path lies in.
     */
    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath).getParentFile();
        return folder != null && (folder.exists() || folder.mkdirs());
    }
}
