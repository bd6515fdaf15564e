package megvii.megfaceandroid;

import java.util.HashMap;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfacePose;

/** One tracked face: its landmarks, the image it was found in, its pose and its attributes. */
public class MegfaceFace {
    public MegfaceLandmark landmark;
    public MegfaceImage image;
    public MegfacePose pose;
    public HashMap<MegfaceAttribute.MegfaceAttributeType, MegfaceAttribute> attributes =
            new HashMap<MegfaceAttribute.MegfaceAttributeType, MegfaceAttribute>();

    public MegfaceFace(MegfaceLandmark landmark) {
        this.landmark = landmark;
    }
}
