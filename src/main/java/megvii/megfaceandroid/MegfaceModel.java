package megvii.megfaceandroid;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A model file from the app's assets, loaded into native memory at modelAddr. Native handles are
 * built from it, after which it can be released.
 */
public class MegfaceModel {
    private static native long loadModel(byte[] data);
    private static native void releaseModel(long modelAddr);

    static {
        System.loadLibrary("megface-android");
    }

    public long modelAddr;

    private MegfaceModel(long modelAddr) {
        this.modelAddr = modelAddr;
    }

    /** Returns null when the asset cannot be read or the library refuses it. */
    public static MegfaceModel initModel(AssetManager assets, String name) {
        byte[] data;
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        long addr = loadModel(data);
        return addr == 0 ? null : new MegfaceModel(addr);
    }

    public void release() {
        if (modelAddr != 0) {
            releaseModel(modelAddr);
            modelAddr = 0;
        }
    }
}
