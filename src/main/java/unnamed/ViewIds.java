/*
 * Holds fourteen names as public static non-final ints, so any code may reassign them. Their
 * values rise in alphabetical name order, from 2131361950 for bottom to 2131364415 for wrap.
 */
package unnamed;

public final class ViewIds {
    public static int bottom = 2131361950;

    public static int end = 2131362320;

    public static int gone = 2131362454;

    public static int invisible = 2131362620;

    public static int left = 2131362778;

    public static int packed = 2131363103;

    public static int parent = 2131363105;

    public static int percent = 2131363116;

    public static int right = 2131363247;

    public static int spread = 2131363464;

    public static int spread_inside = 2131363465;

    public static int start = 2131363481;

    public static int top = 2131363574;

    public static int wrap = 2131364415;
}
