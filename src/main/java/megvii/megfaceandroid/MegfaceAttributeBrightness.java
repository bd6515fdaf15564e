/*
 * Computes the mean luma and its standard deviation over the face region of an NV21 frame:
 * retrieveAttribute crops the face with MegfaceUtil, getBrightness scans the crop's buffer into
 * the public brightness and std fields, and copyAttribute snapshots those two fields into a new
 * object.
 */
package megvii.megfaceandroid;

import android.content.Context;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.util.MegfaceUtil;

/**
 * 亮度计算类. <br>
 * 使用方法如下: 
 * <pre>
 * MegfaceAttributeBrightness brightnessHandle = new MegfaceAttributeBrightness(); 
 * brightnessHandle.init(context); 
 * brightnessHandle.retrieveAttribute(face, faceImage); //face和faceIamge一一对应，不能乱用
 * </pre>
 * 
 *
 */
public class MegfaceAttributeBrightness extends MegfaceAttribute {
    public float brightness;
    public float std;
    
    
    //计算亮度均值和标准差
    private void getBrightness(byte[] nv21Image)
    {
        byte[] y = nv21Image;
        // The luma plane is the first two thirds of an NV21 buffer.
        int n = y.length * 2 / 3;
        float bright = 0.f,std = 0.f;
        for(int i = 0; i < n; i++)
        {
            // Java bytes are signed, so negative values are shifted by 256 to get the 0 to 255
            // luma; a byte of -1 becomes 255.
            int t = (y[i] < 0) ? (256+y[i]) : y[i];
            bright += t;
            std += t*t;
        }
        bright = bright / n;
        std = std / n;
        // Variance is the mean of squares minus the squared mean; for two pixels 10 and 30 that is
        // 500 - 400 = 100, so std becomes 10. With an empty buffer n is 0 and both results are
        // NaN.
        std = std - bright*bright;
        this.brightness = bright;
        this.std = (float)Math.sqrt(std);
        return;
    }
    
    @Override
    public MegfaceAttribute copyAttribute() {
        MegfaceAttributeBrightness brightness = new MegfaceAttributeBrightness();
        brightness.brightness = this.brightness;
        brightness.std = this.std;
        return brightness;
    }

    @Override
    public boolean init(Context context) {
        return true;
    }


    @Override
    public void release() {
    }

    /**
     * 计算亮度信息
     */
    @Override
    public void retrieveAttribute(MegfaceFace face, MegfaceImage image) {
        MegfaceImage cropImage = MegfaceUtil.cropFaceNv21Image(face,image);
        getBrightness(cropImage.image);
        
        return;
    }
    @Override
    public void retrieveAttribute(MegfaceFace face){
        retrieveAttribute(face, face.image);
    }
    
}
