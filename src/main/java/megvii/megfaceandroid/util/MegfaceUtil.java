package megvii.megfaceandroid.util;

import megvii.megfaceandroid.MegfaceFace;
import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfaceRect;

/** Crops of NV21 frames around a face; the face box is the bounding box of its landmarks. */
public class MegfaceUtil {

    /** The frame as tracking takes it: NV21 needs even sides, so an odd last row/column is cut. */
    public static MegfaceImage prepareImage(MegfaceImage image) {
        int w = image.width & ~1;
        int h = image.height & ~1;
        if (w == image.width && h == image.height) {
            return image;
        }
        return crop(image, 0, 0, w, h);
    }

    /** The face box of the frame, as an NV21 image. */
    public static MegfaceImage cropFaceNv21Image(MegfaceFace face, MegfaceImage image) {
        MegfaceRect box = faceBox(face, image, 0f);
        return crop(image, box.left, box.top, box.right - box.left, box.bottom - box.top);
    }

    /**
     * The face box grown by scale of its size on each side (kept inside the frame), as an NV21
     * image. faceBox receives where the face itself lies inside that crop.
     */
    public static MegfaceImage cropBigFace(MegfaceFace face, MegfaceImage image, float scale, MegfaceRect faceBox) {
        MegfaceRect inner = faceBox(face, image, 0f);
        MegfaceRect outer = faceBox(face, image, scale);
        faceBox.left = inner.left - outer.left;
        faceBox.top = inner.top - outer.top;
        faceBox.right = inner.right - outer.left;
        faceBox.bottom = inner.bottom - outer.top;
        return crop(image, outer.left, outer.top, outer.right - outer.left, outer.bottom - outer.top);
    }

    private static MegfaceRect faceBox(MegfaceFace face, MegfaceImage image, float scale) {
        float[] p = face.landmark.points;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < p.length; i += 2) {
            minX = Math.min(minX, p[i]);
            maxX = Math.max(maxX, p[i]);
            minY = Math.min(minY, p[i + 1]);
            maxY = Math.max(maxY, p[i + 1]);
        }
        float mx = (maxX - minX) * scale, my = (maxY - minY) * scale;
        // Even left/top keep the crop on the NV21 chroma grid; even sizes keep it a valid NV21.
        int left = Math.max(0, (int) (minX - mx)) & ~1;
        int top = Math.max(0, (int) (minY - my)) & ~1;
        int right = Math.min(image.width, (int) Math.ceil(maxX + mx));
        int bottom = Math.min(image.height, (int) Math.ceil(maxY + my));
        right = left + (Math.max(2, right - left) & ~1);
        bottom = top + (Math.max(2, bottom - top) & ~1);
        return new MegfaceRect(left, top, Math.min(right, image.width & ~1), Math.min(bottom, image.height & ~1));
    }

    private static MegfaceImage crop(MegfaceImage image, int left, int top, int w, int h) {
        byte[] src = image.image;
        byte[] out = new byte[w * h * 3 / 2];
        for (int j = 0; j < h; j++) {
            System.arraycopy(src, (top + j) * image.width + left, out, j * w, w);
        }
        int srcUv = image.width * image.height;
        for (int j = 0; j < h / 2; j++) {
            System.arraycopy(src, srcUv + (top / 2 + j) * image.width + left, out, w * h + j * w, w);
        }
        return new MegfaceImage(out, w, h);
    }
}
