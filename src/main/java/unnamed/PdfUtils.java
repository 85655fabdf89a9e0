package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;
import java.io.FileOutputStream;

/** Exports a mail page to PDF: a picture of the view first, then the PDF file of that picture. */
public final class PdfUtils {

    private PdfUtils() {
    }

    /** Draws the view (at its laid-out size) into a bitmap; told on the listener. */
    public static void captureBitmap(Activity activity, View view, ApiEventListener<Bitmap> listener) {
        view.post(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {
                listener.onException("1001", "view not laid out");
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onDataReceived(bitmap);
        });
    }

    /** Writes the bitmap as a one-page PDF at the path; null when it could not be written. */
    public static File createPdf(Activity activity, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(
                new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            return file;
        } catch (Exception e) {
            MailLog.error("PdfUtils", "write pdf fail", e);
            return null;
        } finally {
            document.close();
        }
    }
}
