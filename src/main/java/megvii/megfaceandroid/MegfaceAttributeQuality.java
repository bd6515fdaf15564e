package megvii.megfaceandroid;

import android.content.Context;
import android.util.Log;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.util.MegfaceCV;

/**
 * 质量评估信息类. <br>
 * 使用方法如下: 
 * <pre>
 * MegfaceAttributeQuality qualityHandle = new MegfaceAttributeQuality(); 
 * qualityHandle.init(context); 
 * qualityHandle.retrieveAttribute(face, faceIamge); //face和faceIamge一一对应，不能乱用
 * </pre>
 *
 * 
 */
public class MegfaceAttributeQuality extends MegfaceAttribute {

    private long attributor;
    public float quality;

    static {
        System.loadLibrary("megface-android");
    }

    private native float getQuality(int[] pointTags, float[] points, byte[] bgrImage, int width,
            int height, long handle);

    private native long initAttribute(long modelAddr, int numThreads);

    private native void release(long handle);

    @Override
    public MegfaceAttribute copyAttribute() {
        MegfaceAttributeQuality quality = new MegfaceAttributeQuality();
        quality.quality = this.quality;
        return quality;
    }

    @Override
    public boolean init(Context context) {
        MegfaceModel qualityModel = MegfaceModel.initModel(context.getAssets(), "quality.bin");
        if (qualityModel == null) {
            Log.wtf("MegfaceAttribute", "init quality model failed!");
            return false;
        }
        // The model is needed only while the native handle is built and is released right after.
        attributor = this.initAttribute(qualityModel.modelAddr, 0);
        qualityModel.release();
        return true;
    }

    @Override
    public void release() {
        this.release(attributor);
        return;
    }

    /**
     * 计算人脸质量信息
     * <p>
     * 注意：初始化是耗时操作，请预先初始化，然后在非UI线程中计算，用回调接口返回UI线程
     * 
     * @param face 人脸特征点信息
     * @param image 原图信息
     */
    @Override
    public void retrieveAttribute(MegfaceFace face, MegfaceImage image) {
        // The BGR conversion is stored on the caller's image, so later calls with the same image
        // skip the conversion.
        byte[] bgrimage = image.bgrimage;
        if (bgrimage == null) {
            bgrimage = MegfaceCV.convertNv21ToBGR(image.image, image.width, image.height);
            image.bgrimage = bgrimage;
        }
        MegfaceLandmark landmark = face.landmark;
        
        float quality =
                getQuality(landmark.tags, landmark.points, bgrimage, image.width,
                    image.height, this.attributor);
        // A result of -1 (no quality for this face) is stored as 0, the initial value, so the
        // previous face's quality is not copied to the current face.
        this.quality = (quality != -1) ? quality : 0f;
    }

    @Override
    public void retrieveAttribute(MegfaceFace face) {
        retrieveAttribute(face, face.image);
    }
}
