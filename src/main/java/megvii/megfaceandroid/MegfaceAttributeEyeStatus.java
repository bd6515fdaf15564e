/*
 * Classifies the left and right eye state of a detected face with a native model: init loads
 * eye_status.bin from the assets and builds a native handle, retrieveAttribute passes the landmark
 * tags and points with the full frame to that handle, and release frees it, so init must succeed
 * before the other two are called.
 */
package megvii.megfaceandroid;

import android.content.Context;
import android.util.Log;

import megvii.megfaceandroid.types.MegfaceImage;

/**
 * 眼睛状态获取类. <br>
 * 使用方法如下: 
 * <pre>
 * MegfaceAttributeEyeStatus statusHandle = new MegfaceAttributeEyeStatus(); 
 * statusHandle.init(context); 
 * statusHandle.retrieveAttribute(face, faceIamge); //face和faceIamge一一对应，不能乱用
 * </pre>
 * 
 *
 */
public class MegfaceAttributeEyeStatus extends MegfaceAttribute {
	private native long initAttribute(long modelAddr, int numThreads);
	private native void release(long handle);
	private native int[] getEyeStatus(int[] pointTags, float[] points, byte[] image, 
		int width, int height, long handle);

	/**
	 * Native handle from initAttribute; it stays 0 until init succeeds.
	 */
	private long attributor;
	public int leftEye;		//左眼状态
	public int rightEye;    //右眼同上
	
    static {
        System.loadLibrary("megface-android");
    }

	@Override
	public MegfaceAttribute copyAttribute() {
		MegfaceAttributeEyeStatus status = new MegfaceAttributeEyeStatus();
		status.leftEye = this.leftEye;
		status.rightEye = this.rightEye;
		return status;
	}

	@Override
	public boolean init(Context context) {
		MegfaceModel eyeModel = MegfaceModel.initModel(context.getAssets(), "eye_status.bin");
		if(eyeModel == null) {
			Log.wtf("MegfaceAttribute", "init eye model failed!");
			return false;
		}
		this.attributor = initAttribute(eyeModel.modelAddr, 0);
		eyeModel.release();
		return true;
	}

	@Override
	public void release() {
		release(attributor);
		return;
	}

	/**
	 * 获取眼睛状态信息.
	 * 注意：初始化是耗时操作，请预先初始化，然后在非UI线程中计算，用回调接口返回UI线程
	 */
	@Override
	public void retrieveAttribute(MegfaceFace face, MegfaceImage image) {
	    MegfaceLandmark landmark = face.landmark;
    	int[] status = getEyeStatus(landmark.tags, landmark.points, 
    			image.image, image.width, image.height, attributor);
		// The native result holds the left eye at index 0 and the right eye at index 1; both
		// fields are overwritten on each call, so callers that keep them per face use
		// copyAttribute.
		this.leftEye = status[0];
		this.rightEye = status[1];
		return ;
	}
	@Override
	public void retrieveAttribute(MegfaceFace face){
	    retrieveAttribute(face, face.image);
	}

}
