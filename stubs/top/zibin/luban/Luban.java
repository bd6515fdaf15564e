// Stand-in for Luban (not served): re-encodes an image file as a JPEG (quality 60) in the app's
// cache folder and hands the new file to the listener.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private final Context context;
    private File source;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.source = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs synchronously on the calling thread and never scales the image down, while the library
     * compresses in the background, shrinks the image and reports on the main thread.
     */
    public void launch() {
        listener.onStart();
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            listener.onError(new IOException("cannot decode image " + source));
            return;
        }
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(out);
    }
}
