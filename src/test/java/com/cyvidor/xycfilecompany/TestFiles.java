package com.cyvidor.xycfilecompany;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Files made for a test under external storage, where the pickers look.
 */
public class TestFiles {

    /**
     * Grants the storage permissions, and forgets the FileProvider's folders, which it keeps in a
     * static cache that outlives the test that made them.
     */
    public static void grantStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Picks the folder "gone" through the screen's folder button, then puts a file where it was,
     * so the output can't be made in it.
     */
    public static void pickAFolderThatTurnsIntoAFile(Activity activity) throws Exception {
        file("gone/.keep").createNewFile();
        activity.findViewById(R.id.id_des_add).performClick();
        Waits.pick("/gone");
        file("gone/.keep").delete();
        file("gone").delete();
        file("gone").createNewFile();
    }

    public static File file(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        return file;
    }

    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static File pngFile(String name, int width, int height, int color) throws Exception {
        File file = file(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(png(bitmap(width, height, color)));
        out.close();
        return file;
    }

    /**
     * A PDF with one page a text; with an image, page 1 also shows it at 72 x 72 points.
     */
    public static File pdf(String name, Bitmap image, String... pages) throws Exception {
        File file = file(name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                document.newPage();
            }
            document.add(new Paragraph(pages[i]));
            if (i == 0 && image != null) {
                Image img = Image.getInstance(png(image));
                img.scaleAbsolute(72, 72);
                img.setAbsolutePosition(100, 500);
                document.add(img);
            }
        }
        document.close();
        return file;
    }
}
