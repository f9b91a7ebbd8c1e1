// Stand-in for the file picker library (com.youyi, not served): a list of the files with the asked
// extensions, or of the folders, under external storage; a tap answers the chosen path, closing
// the list answers false.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Each call scans all of external storage, sorted by name within each folder, and shows the paths
 * in one list dialog whose single answer goes to the listener.
 */
public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFile(String end, int maxCount, boolean showHide, OnPickListener listener) {
        choseFileList(maxCount, showHide, listener, end);
    }

    /**
     * maxCount and showHide are ignored: the list gives back at most one path, hidden files are
     * listed like any other, and extensions match whatever their case.
     */
    public void choseFileList(int maxCount, boolean showHide, final OnPickListener listener, String... ends) {
        final List<String> paths = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), ends, paths);
        showList(paths, new OnChoseListener() {
            @Override
            public void result(String path) {
                List<String> list = new ArrayList<>();
                if (path != null) {
                    list.add(path);
                }
                listener.result(path != null, path != null ? "" : "没有选择文件", list);
            }
        });
    }

    public void choseFolder(final OnFolderListener listener) {
        final List<String> paths = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), null, paths);
        showList(paths, new OnChoseListener() {
            @Override
            public void result(String path) {
                listener.result(path != null, path != null ? "" : "没有选择目录", path);
            }
        });
    }

    /**
     * Adds the files under dir whose name ends with one of ends, or with ends null every folder.
     */
    private static void collect(File dir, String[] ends, List<String> paths) {
        if (ends == null) {
            paths.add(dir.getAbsolutePath());
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>();
        Collections.addAll(list, files);
        Collections.sort(list);
        for (File file : list) {
            if (file.isDirectory()) {
                collect(file, ends, paths);
            } else if (ends != null) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String end : ends) {
                    if (name.endsWith("." + end.toLowerCase(Locale.ROOT))) {
                        paths.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
    }

    private void showList(final List<String> paths, final OnChoseListener listener) {
        // A tap sets answered before the dialog dismisses itself, so the dismiss listener adds no
        // second, empty answer.
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(mContext)
                .setTitle(paths.isEmpty() ? "没有找到文件" : "请选择")
                .setItems(paths.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        listener.result(paths.get(which));
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!answered[0]) {
                            answered[0] = true;
                            listener.result(null);
                        }
                    }
                })
                .show();
    }

    private interface OnChoseListener {
        void result(String path);
    }

    public interface OnPickListener {
        void result(boolean success, String msg, List<String> list);
    }

    public interface OnFolderListener {
        void result(boolean success, String msg, String path);
    }
}
