package megvii.megfaceandroid.types;

/** A camera frame in NV21 (image), with its BGR conversion once one has been made (bgrimage). */
public class MegfaceImage {
    public byte[] image;
    public byte[] bgrimage;
    public int width;
    public int height;

    public MegfaceImage(byte[] image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }
}
