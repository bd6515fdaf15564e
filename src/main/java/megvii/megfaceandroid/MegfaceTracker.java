package megvii.megfaceandroid;

/** The native face tracker handle, built from a tracker model. */
public class MegfaceTracker {
    static {
        System.loadLibrary("megface-android");
    }

    public static native long initTracker(long modelAddr, int numThreads);

    public static native void releaseTracker(long tracker);
}
