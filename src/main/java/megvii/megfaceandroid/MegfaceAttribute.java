package megvii.megfaceandroid;

import android.content.Context;

import megvii.megfaceandroid.types.MegfaceImage;

/**
 * Base of the per-face attribute handles (pose, eye status, quality, brightness, mono). A handle
 * is initialised once, computes its results for one face at a time, and copyAttribute takes a
 * snapshot of those results.
 */
public abstract class MegfaceAttribute {

    public enum MegfaceAttributeType {
        POSE, EYESTATUS, QUALITY, BRIGHTNESS, MONO
    }

    public abstract MegfaceAttribute copyAttribute();

    public abstract boolean init(Context context);

    public abstract void release();

    public abstract void retrieveAttribute(MegfaceFace face, MegfaceImage image);

    public abstract void retrieveAttribute(MegfaceFace face);
}
