/*
 * A mutable four-edge box; MegfaceUtil takes its width as right minus left and its height as
 * bottom minus top.
 */
package megvii.megfaceandroid.types;

/** A box in pixels. */
public class MegfaceRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public MegfaceRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
