/*
 * Scores face sharpness: retrieveAttribute cuts a region around the face out of the NV21 frame,
 * converts that crop to BGR and hands it with a face box to the static native getMono, storing the
 * score in mono. No model or native handle is involved, so init and release do nothing.
 */
package megvii.megfaceandroid;

import android.content.Context;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfaceRect;
import megvii.megfaceandroid.util.MegfaceCV;
import megvii.megfaceandroid.util.MegfaceUtil;

/**
 * 人脸清晰度信息类. <br>
 * 使用方法如下: 
 * <pre>
 * MegfaceAttributeMono monoHandle = new MegfaceAttributeMono(); 
 * monoHandle.init(context); 
 * monoHandle.retrieveAttribute(face, faceIamge); //face和faceIamge一一对应，不能乱用
 * </pre>
 * 
 *
 */
public class MegfaceAttributeMono extends MegfaceAttribute {

    public static native float getMono(byte[] bgrImage, int width, int height, int left, int top,
        int right, int bottom);

    public float mono;

    @Override
    public MegfaceAttribute copyAttribute() {
        MegfaceAttributeMono mono = new MegfaceAttributeMono();
        mono.mono = this.mono;
        return mono;
    }

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void release() {
    }

    /**
     * 计算人脸清晰度信息
     * <p>
     * 注意：初始化是耗时操作，请预先初始化，然后在非UI线程中计算，用回调接口返回UI线程
     * 
     * @param face 人脸特征点信息
     * @param image 原图信息 nv21格式
     */
    @Override
    public void retrieveAttribute(MegfaceFace face, MegfaceImage image) {
        // The zeroed box is passed to cropBigFace together with the crop argument 0.5f, and its
        // four edges are read afterward as the face box handed to getMono with the cropped image's
        // width and height.
        MegfaceRect newBox = new MegfaceRect(0, 0, 0, 0);
        MegfaceImage newImage = MegfaceUtil.cropBigFace(face, image, 0.5f, newBox);
        mono =
                getMono(MegfaceCV.convertNv21ToBGR(newImage.image, newImage.width, newImage.height),
                    newImage.width, newImage.height, newBox.left, newBox.top, newBox.right,
                    newBox.bottom);
        return;
    }

    @Override
    public void retrieveAttribute(MegfaceFace face) {
        retrieveAttribute(face, face.image);
    }
}
