/*
 * Runs face tracking on a background thread and delivers results on the main thread. Callers queue
 * frames with track into a bounded buffer; the thread started by start takes each frame, runs the
 * native tracker, computes the pose and every requested attribute for each face, and posts the
 * faces with the frames to the listener through a main-looper Handler. The native tracker and all
 * attribute handles belong to this object and are freed by releaseTracker when the thread ends
 * after close, or when construction fails.
 */
package megvii.megfaceandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfacePose;
import megvii.megfaceandroid.util.MegfaceUtil;

/**
 * 该类提供人脸的跟踪检测功能. <br>
 * 使用方法如下: 
 * <pre>
 * // 用于完成所有人脸检测及其各种属性<br>
 * List<MegfaceAttribute.MegfaceAttributeType> types = new ArrayList<MegfaceAttribute.MegfaceAttributeType>();<br>
 * types. add(MegfaceAttribute.MegfaceAttributeType.POSE);<br>
 * MegfaceCompleteTracker tracker = new MegfaceCompleteTracker(this, "tracker.bin", this, 1, types);<br>
 * tracker.start();<br>
 * MegfaceImage image;<br>
 * boolean ret = tracker.track(image);<br>
 * </pre>
 * 
 *
 */
public class MegfaceCompleteTracker {
	protected static final String DEBUG_TAG = "MegfaceCompleteTracker";
	public static native MegfaceFace[] track(long tracker, byte[] image,
			int width, int height);
    static {
        System.loadLibrary("megface-android");
    }
	public interface MegfaceTrackerListener {
		void onDetect(List<MegfaceFace> faces, MegfaceImage faceImage, MegfaceImage rawImage);
	}
	private long tracker;
	private Handler mHandler;
	private MegfaceTrackerListener listener;
	private BlockingQueue<MegfaceImage> buffer;
	private MegfaceAttributePose poseHandle;
	private HashMap<MegfaceAttribute.MegfaceAttributeType,MegfaceAttribute> attributes;
	/**
	 * Builds the native tracker from the named asset model, then the mandatory pose handle, then
	 * one handle per requested type; each failure frees what was already created before throwing
	 * MegfaceException. bufferSize must be at least 1, since ArrayBlockingQueue rejects smaller
	 * capacities.
	 */
	public MegfaceCompleteTracker(Context context, String modelName, MegfaceTrackerListener listener, int bufferSize, List<MegfaceAttribute.MegfaceAttributeType> types) throws MegfaceException {
	    MegfaceModel trackerModel = MegfaceModel.initModel(context.getAssets(), modelName);
	    if(trackerModel == null) throw new MegfaceException("init model failed!");
	    this.tracker = MegfaceTracker.initTracker(trackerModel.modelAddr, 0);
	    trackerModel.release();
	    
	    //必须初始化pose handle，每个人脸都会计算姿态
	    this.poseHandle = new MegfaceAttributePose();
		if (!poseHandle.init(context)) {
			MegfaceTracker.releaseTracker(this.tracker);
			throw new MegfaceException("init attribute pose failed");
		}
		
		//初始化其他属性
		this.attributes = new HashMap<MegfaceAttribute.MegfaceAttributeType,MegfaceAttribute>();
		for (MegfaceAttribute.MegfaceAttributeType type : types)
		{
			MegfaceAttribute handle;
			try {
				handle = initAttributeHandle(context, type);
			} catch (MegfaceException e) {
				// The map already holds the handles created so far, so releaseTracker frees them
				// together with the pose handle and the tracker.
				releaseTracker();
				throw e;
			}
			attributes.put(type, handle);
		}
	    
		this.listener = listener;
        this.buffer = new ArrayBlockingQueue<MegfaceImage>(bufferSize);
        this.mHandler = new Handler(Looper.getMainLooper());     
        this.trackThread = new TrackThread();
    }
	/**
	 * Frees the pose handle, the attribute handles and the native tracker. The track thread calls
	 * this when it ends, so native handles are not freed while a frame is still being processed;
	 * the constructor calls it when an attribute handle fails to initialise.
	 */
	private void releaseTracker() {
		this.poseHandle.release();
		if (this.attributes != null)
		{
			Collection<MegfaceAttribute> values = this.attributes.values();
			for (MegfaceAttribute handle : values)
			{
				handle.release();
			}
		}
		
		MegfaceTracker.releaseTracker(this.tracker);
	}
	/**
	 * 用于完成人脸检测、跟踪及属性计算. <br>
	 */
	public class TrackThread extends Thread {
		
		public class FaceInfo
		{
			public int count;
			public MegfaceFace face;

			private FaceInfo() {}
		}
		private boolean interruptFlag = false;
		
		/**
		 * The flag stops the loop at its next check, and super.interrupt wakes the thread if it is
		 * blocked in take.
		 */
		@Override
		public void interrupt() {
			this.interruptFlag = true;
			super.interrupt();
		}
		@Override
		public void run() {
			try {
				while (interruptFlag == false) {
					//阻塞型函数，当被interrupt，会抛出一个interrupt exception
					final MegfaceImage originalImage = MegfaceCompleteTracker.this.buffer.take();
					
					final MegfaceImage finalImage = MegfaceUtil.prepareImage(originalImage);

					final MegfaceFace[] faces = MegfaceCompleteTracker.track(
							MegfaceCompleteTracker.this.tracker, finalImage.image,
							finalImage.width, finalImage.height);
					final ArrayList<MegfaceFace> tracks	= new ArrayList<MegfaceFace>();
					//侦测到人脸
					if (faces != null && faces.length > 0) {
						int faceNum = faces.length;
						
						for (int i = 0; i < faceNum; i++){
							// Each face keeps the prepared frame, so the single-argument
							// retrieveAttribute and the listener can reach its image.
							faces[i].image = finalImage;
							tracks.add(faces[i]);
							
							MegfaceCompleteTracker.this.poseHandle.retrieveAttribute(faces[i], finalImage);
							// poseHandle is shared by all faces and overwritten on each call, so
							// its values are copied into a new MegfacePose right away.
							MegfacePose pose = new MegfacePose(poseHandle.roll, poseHandle.pitch, poseHandle.yaw);
							faces[i].pose = pose;
							
							if (attributes != null)		//填充其他的属性值
							{
								Set<Map.Entry<MegfaceAttribute.MegfaceAttributeType,MegfaceAttribute>> attrs = attributes.entrySet();
								for(Map.Entry<MegfaceAttribute.MegfaceAttributeType,MegfaceAttribute> entry : attrs)
								{
									MegfaceAttribute.MegfaceAttributeType type = entry.getKey();
									MegfaceAttribute handle = entry.getValue();
									handle.retrieveAttribute(faces[i], finalImage);
									// The handle is reused for the next face, so a copy of its
									// result is stored in the face's map under its type.
									MegfaceAttribute attr = handle.copyAttribute();
									faces[i].attributes.put(type, attr);
								}
							}
						}
					}
					// The listener runs on the main thread for every frame, with an empty list
					// when no face was found; tracks and finalImage are final so the Runnable can
					// capture them.
					MegfaceCompleteTracker.this.mHandler.post(new Runnable() {
						public void run() {
							MegfaceCompleteTracker.this.listener.onDetect(tracks, finalImage, originalImage);
						}
					});
				}
			} catch (InterruptedException e) {
				// close() ended the wait in take; the handles are freed in finally.
			}catch(Exception e) {
				e.printStackTrace();
			} finally {
				// Every exit (flag, interrupt or error) frees the native handles, exactly once.
				releaseTracker();
			}
		}
	}
	/**
	 * Maps each attribute type to a new initialised handle; a failing init or an unknown type
	 * throws MegfaceException. The brightness and mono init calls always return true. A POSE entry
	 * gets its own handle apart from the mandatory poseHandle.
	 */
	private MegfaceAttribute initAttributeHandle(Context context,MegfaceAttribute.MegfaceAttributeType type) throws MegfaceException
	{
		switch(type)
		{
			case EYESTATUS:
				MegfaceAttribute eyeStatusHandle = new MegfaceAttributeEyeStatus();
				if(!eyeStatusHandle.init(context)) {
					throw new MegfaceException("init eye status failed");
				}
				return eyeStatusHandle;
			case QUALITY:
				MegfaceAttribute qualityHandle = new MegfaceAttributeQuality();
				if(!qualityHandle.init(context)) {
					throw new MegfaceException("init quality failed");
				}
				return qualityHandle;
			case POSE:
				MegfaceAttribute poseHandle = new MegfaceAttributePose();
				if (!poseHandle.init(context))
					throw new MegfaceException("init pose failed");
				return poseHandle;
			case BRIGHTNESS:
				MegfaceAttribute brightnessHandle = new MegfaceAttributeBrightness();
				brightnessHandle.init(context);
				return brightnessHandle;
			case MONO:
				MegfaceAttribute monoHandle = new MegfaceAttributeMono();
				monoHandle.init(context);
				return monoHandle;
			default:
			    throw new MegfaceException("Unsupported attribute");
		}
		
	}
		
		/**
		 * Tracks with the pose as the only attribute.
		 */
		public MegfaceCompleteTracker(Context context, String modelName, MegfaceTrackerListener listener, int bufferSize) throws MegfaceException {
			this(context, modelName, listener, bufferSize, new ArrayList<MegfaceAttribute.MegfaceAttributeType>());
		}
	private TrackThread trackThread;
	/**
	 * 终止跟踪线程，清除内存
	 */
	public void close() {
		// Only signals the thread; the native handles are freed in the thread's finally block,
		// after any frame in progress.
		this.trackThread.interrupt();
	}
	/**
	 * 检查能否接受一个单位的image
	 * @return 缓冲区还有空位时返回true
	 */
	public boolean canOffer() {
		// The capacity can change between this check and track, so the return value of track is
		// the one to rely on.
		return this.buffer.remainingCapacity() > 0;
	}
	/**
	 * 开始跟踪线程
	 */
	public void start() {
		// Thread.start throws IllegalThreadStateException on a second call, so call this once.
		this.trackThread.start();
	}
	/**
	 * 提供一帧图像进行人脸检测跟踪
	 * @param image 待检测的图像
	 * @return 图像是否已放入缓冲区
	 */
	public boolean track(MegfaceImage image) {
	    // offer does not block: when the buffer is full the frame is dropped and false is
	    // returned.
	    return this.buffer.offer(image);
	}
}
