/*
 * Checks that MegfaceAttributeBrightness takes the mean and standard deviation of the luma plane
 * of an NV21 frame, and only inside the box spanned by the face's landmark points. Each frame is
 * 8x8, so the array holds 96 bytes: the Y plane is the first 64 and the interleaved chroma is the
 * last 32.
 */
package megvii.megfaceandroid;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import megvii.megfaceandroid.types.MegfaceImage;

import org.junit.Test;

/** J129: brightness is measured on the face (its landmarks' box), not on the whole frame. */
public class MegfaceAttributeBrightnessTest {

    @Test
    public void brightnessOfFaceCrop() {
        // Luma is 0 everywhere except the square of columns and rows 2 to 5, which holds 200, and
        // chroma is 200. A mean of 200 with zero spread therefore shows that the box from (2,2) to
        // (6,6) takes in no pixel of row or column 6.
        int w = 8, h = 8;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 200);
        for (int y = 2; y < 6; y++) {
            for (int x = 2; x < 6; x++) {
                nv21[y * w + x] = (byte) 200;
            }
        }
        MegfaceFace face = new MegfaceFace(new MegfaceLandmark(new int[]{0, 1}, new float[]{2, 2, 6, 6}));
        face.image = new MegfaceImage(nv21, w, h);
        MegfaceAttributeBrightness brightness = new MegfaceAttributeBrightness();
        brightness.retrieveAttribute(face);
        assertEquals(200f, brightness.brightness, 0.01f);
        assertEquals(0f, brightness.std, 0.01f);
    }

    @Test
    public void brightnessIgnoresChromaBytes() {
        int w = 8, h = 8;
        byte[] nv21 = new byte[w * h * 3 / 2];
        // With luma at 100 and chroma at 128, any chroma byte read into the box would move the
        // mean off 100 and make the spread nonzero.
        Arrays.fill(nv21, 0, w * h, (byte) 100);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        MegfaceFace face = new MegfaceFace(new MegfaceLandmark(new int[]{0, 1}, new float[]{2, 2, 6, 6}));
        face.image = new MegfaceImage(nv21, w, h);
        MegfaceAttributeBrightness brightness = new MegfaceAttributeBrightness();
        brightness.retrieveAttribute(face);
        assertEquals(100f, brightness.brightness, 0.01f);
        assertEquals(0f, brightness.std, 0.01f);
    }
}
