/*
 * Converts NV21 frames to packed BGR pixel by pixel, with full-range YCbCr coefficients and each
 * channel clamped to 0..255.
 */
package megvii.megfaceandroid.util;

/** Colour conversions of camera frames. */
public class MegfaceCV {

    /** NV21 (Y plane, then interleaved V/U at half resolution) to packed BGR, 3 bytes a pixel. */
    public static byte[] convertNv21ToBGR(byte[] nv21, int width, int height) {
        byte[] bgr = new byte[width * height * 3];
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            // One chroma row serves two luma rows: rows 4 and 5 both read the V/U row at frameSize
            // + 2*width.
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = nv21[j * width + i] & 0xff;
                // Masking to an even column makes pixel pairs share chroma: pixels 6 and 7 both
                // read V at uvRow+6 and U at uvRow+7.
                int uvIndex = uvRow + (i & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int r = clamp(Math.round(y + 1.402f * v));
                int g = clamp(Math.round(y - 0.344f * u - 0.714f * v));
                int b = clamp(Math.round(y + 1.772f * u));
                int o = (j * width + i) * 3;
                bgr[o] = (byte) b;
                bgr[o + 1] = (byte) g;
                bgr[o + 2] = (byte) r;
            }
        }
        return bgr;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
