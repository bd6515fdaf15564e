package megvii.megfaceandroid;

import android.content.Context;
import android.util.Log;

import megvii.megfaceandroid.types.MegfaceImage;

/**
 * face pose 获取类. <br>
 * 使用方法如下: 
 * <pre>
 * MegfaceAttributePose poseHandle = new MegfaceAttributePose(); 
 * poseHandle.init(context); 
 * poseHandle.retrieveAttribute(face, faceIamge); //face和faceIamge一一对应，不能乱用
 * </pre>
 * 
 *
 */
public class MegfaceAttributePose extends MegfaceAttribute {
	private native long initAttribute(long modelAddr, int numThreads);
	private native void release(long handle);
	private native float[] get3DPose(int[] pointTags, float[] points, 
			byte[] image, int width, int height, long handle);
	
	private long attributor;
	public float pitch;
	public float roll;
	public float yaw;
	
    static {
        System.loadLibrary("megface-android");
    }
	
	@Override
	public MegfaceAttribute copyAttribute() {
		// The copy holds only the three angles, not the native handle.
		MegfaceAttributePose pose = new MegfaceAttributePose();
		pose.roll = this.roll;
		pose.pitch = this.pitch;
		pose.yaw = this.yaw;
		return pose;
	}

	@Override
	public boolean init(Context context) {
		// The model is needed only while the native handle is built and is released right after.
		MegfaceModel poseModel = MegfaceModel.initModel(context.getAssets(), "pose.bin");
		if(poseModel == null) {
			Log.wtf("MegfaceAttribute", "init pose model failed!");
			return false;
		}
		this.attributor = initAttribute(poseModel.modelAddr, 0);
		poseModel.release();
		return true;
	}

	@Override
	public void release() {
		release(this.attributor);
		return;
	}

	/**
	 * 获取人脸姿态信息.
	 * 注意：初始化是耗时操作，请预先初始化，然后在非UI线程中计算，用回调接口返回UI线程
	 */
	@Override
	public void retrieveAttribute(MegfaceFace face, MegfaceImage image) {
	    MegfaceLandmark landmark = face.landmark;
		float[] pose = get3DPose(landmark.tags, landmark.points, 
				image.image, image.width, image.height, this.attributor);
		// If the result is null, roll, pitch and yaw are reset to their initial values so that
		// nothing from the previous call is kept for the current face.
		if(pose != null) {
			// The result holds roll, pitch and yaw, in that order.
			this.roll = pose[0];
			this.pitch = pose[1];
			this.yaw = pose[2];
		} else {
			this.roll = 0f;
			this.pitch = 0f;
			this.yaw = 0f;
		}
	}
	
	@Override
	public void retrieveAttribute(MegfaceFace face){
	    retrieveAttribute(face, face.image);
	}


}
