/*
 * Turns a list of image paths into a looping animated GIF on a worker thread by overriding three
 * hooks of its parent screen: getTool names the GIF tool, convertImages writes the file and
 * reports through the listener, and showResult opens the GIF result screen for a written path.
 * Each path becomes one frame, and the frames keep the list's order. Any failure, including an
 * empty list or an image that cannot be decoded, is reported as false with a message instead of a
 * path.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.cyvidor.xycfilecompany.BaseApp.OnBasicListener;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Images to GIF: the images-to-PDF screen, writing one GIF frame per image in the shown order and
 * opening the GIF's result screen.
 */
public class ToolPng2GifActivity extends ToolPng2PdfActivity {

    @Override
    protected ToolEnum getTool() {
        return ToolEnum.PNG_Gif;
    }

    @Override
    protected void convertImages(final File desFile, final List<String> pathList, final OnBasicListener onBasicListener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // An empty list is refused before the output stream is opened, so no file is
                    // created for it.
                    if (pathList.size() == 0) {
                        throw new IllegalArgumentException("没有图片");
                    }
                    FileOutputStream out = new FileOutputStream(desFile);
                    AnimatedGifEncoder encoder = new AnimatedGifEncoder();
                    encoder.start(out);
                    // Repeat 0 makes the GIF loop forever, and each frame stays on screen for 500
                    // ms.
                    encoder.setRepeat(0);
                    encoder.setDelay(500);
                    for (String path : pathList) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // decodeFile answers null for a file it cannot decode, and one such image
                        // fails the whole conversion.
                        if (bitmap == null) {
                            throw new IllegalArgumentException("无法读取图片：" + path);
                        }
                        encoder.addFrame(bitmap);
                    }
                    encoder.finish();
                    out.close();
                    // The listener is called on this worker thread in both the success and failure
                    // cases, not on the main thread.
                    onBasicListener.result(true, desFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    onBasicListener.result(false, "操作失败：" + e.getMessage());
                }
            }
        }.start();
    }

    @Override
    protected void showResult(String filePath) {
        ToolGifResultActivity.jump(this, filePath);
    }
}
