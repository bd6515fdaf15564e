/*
 * Drives an Android camera through CameraX for video capture. Preview frames go into a
 * caller-supplied SurfaceTexture, and the controller exposes zoom, exposure, torch, tap-to-focus,
 * stabilization, face detection and ISO readings. startCapture runs on a worker thread and blocks
 * on a latch while provider lookup and use-case binding run on the main looper. That latch opens
 * when CameraX asks this object for a preview Surface, or when binding fails or capture stops.
 * Zoom and exposure settings are stored first and pushed to the camera once bound, and a per-frame
 * capture callback updates ISO and face rectangles.
 */
package com.tencent.liteav.videoproducer.capture.camerax;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.liteav.base.logging.LogThrottle;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.liteav.base.util.MathUtils;
import com.tencent.liteav.base.util.Rotation;
import com.tencent.liteav.base.util.Size;
import com.tencent.liteav.base.util.TaskRunner;
import com.tencent.liteav.videoproducer.capture.CameraCaptureParams;
import com.tencent.liteav.videoproducer.capture.CameraControllerInterface;
import com.tencent.liteav.videoproducer.capture.CameraEventCallback;
import com.tencent.liteav.videoproducer.capture.CaptureUtils;
import com.tencent.liteav.videoproducer.capture.FaceRect;
import com.tencent.liteav.videoproducer.capture.FaceRectProcessor;
import com.tencent.liteav.videoproducer.common.FpsRange;
import com.tencent.liteav.videoproducer.producer.ProducerDef;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Camera;
import unnamed.Camera2CameraControl;
import unnamed.Camera2CameraInfo;
import unnamed.Camera2InteropExtender;
import unnamed.CameraControl;
import unnamed.CameraInfo;
import unnamed.CameraSelector;
import unnamed.CameraState;
import unnamed.CaptureRequestOptions;
import unnamed.Consumer;
import unnamed.ExposureState;
import unnamed.FocusMeteringAction;
import unnamed.FocusMeteringResult;
import unnamed.LifecycleOwner;
import unnamed.ListenableFuture;
import unnamed.LiveDataObserver;
import unnamed.MeteringPoint;
import unnamed.Preview;
import unnamed.ProcessCameraProvider;
import unnamed.SurfaceOrientedMeteringPointFactory;
import unnamed.SurfaceRequest;
import unnamed.ZoomState;

/**
 * 基于 AndroidX CameraX 的相机视频采集控制器
 */
public class CameraXController extends CameraControllerInterface implements Preview.SurfaceProvider {
    private static final String TAG = "CameraXController";

    /**
     * Camera errors seen by the state observer are posted here, and the status check and callback
     * call both run on this runner.
     */
    private final TaskRunner              sdkTaskRunner;
    /**
     * Throttles the log written when an operation is superseded by a newer request, keyed by
     * operation name, so rapid zoom or exposure changes do not flood the log.
     */
    private final LogThrottle             requestTagger = new LogThrottle();
    private final Handler                 mainHandler;
    /**
     * Posts each task to the main-thread handler; provider listeners, surface release callbacks
     * and operation result logging all run through it.
     */
    private final Executor                mainExecutor;

    /**
     * Outcome of the bind handshake, read by startCaptureInternal after bindLatch opens; written
     * by startCaptureInternal, setBindResult and stopCapture.
     */
    private final AtomicBoolean           bindSuccess             = new AtomicBoolean(false);
    /**
     * One-shot latch the capture thread waits on; a fresh one is made per start, and a null or
     * replaced latch tells a late provider listener that this start was abandoned.
     */
    private       volatile CountDownLatch bindLatch;
    /**
     * Provider and lifecycle owner are assigned in bindPreview and cleared by the task stopCapture
     * posts; both of those run on the main looper.
     */
    private       ProcessCameraProvider   cameraProvider;
    private       SimpleLifecycleOwner    lifecycleOwner;
    /**
     * Non-null only between a successful bindToLifecycle and the unbind in stopCapture; most
     * methods copy it to a local first and do nothing when it is null.
     */
    private       volatile Camera         camera;
    /**
     * IDLE until startCapture succeeds, then PREVIEWING until stopCapture; startCapture refuses to
     * run unless the status is IDLE.
     */
    private       CameraControllerInterface.CameraStatus cameraStatus = CameraControllerInterface.CameraStatus.IDLE;
    private       volatile boolean        frontCamera             = true;
    private volatile Rotation             cameraSystemRotation    = Rotation.NORMAL;
    /**
     * Caller-set override for the capture rotation; null means the sensor rotation of the selected
     * camera is used when picking a size.
     */
    private volatile Rotation             correctionRotation      = null;
    /**
     * Passed unchanged to CaptureUtils.findBestMatchedSize both when binding and when checking
     * aspect ratio, so a change mid-session affects later checks and the next start only.
     */
    private volatile int                  resolutionStrategy      = 1;
    private volatile boolean              dynamicFpsEnabled       = false;
    private volatile CameraEventCallback  eventCallback;
    private volatile SurfaceTexture       surfaceTexture;

    /**
     * Set from the size CameraX requests in onSurfaceRequested and from the camera's
     * SurfaceTexture output sizes in bindPreview; both are null before binding and after
     * stopCapture.
     */
    private volatile Size                 previewSize;
    private volatile List<Size>           supportedPreviewSizes;
    /**
     * Zoom position from 0 to 1 and normalized exposure survive across sessions, since stopCapture
     * leaves them alone and startCaptureInternal reapplies them to each new camera.
     */
    private       float                   zoomFraction            = 0.0f;
    private       float                   exposureNormalization   = 0.0f;
    /**
     * Zoom ratio bounds read from the camera's ZoomState after binding; when no state is available
     * both stay 1.0, so isZoomSupported is false and every fraction maps to ratio 1.0.
     */
    private       float                   minZoomLevel            = 1.0f;
    private       float                   maxZoomLevel            = 1.0f;
    private       boolean                 torchEnabled            = false;
    private       boolean                 tapToFocusEnabled       = true;
    private       boolean                 focusPositionSupported  = false;
    /**
     * Lets only one focus and metering request run at a time; cleared when its result arrives,
     * when starting it throws, and on stop.
     */
    private final AtomicBoolean           autoFocusing            = new AtomicBoolean(false);
    private       ProducerDef.StabilizationMode stabilizationMode = ProducerDef.StabilizationMode.OFF;
    /**
     * OIS and EIS support is probed once per session, on the first stabilization change, and these
     * flags are cleared on start and on stop.
     */
    private       boolean                 stabilizationChecked    = false;
    private       boolean                 oisSupported            = false;
    private       boolean                 eisSupported            = false;

    private       volatile boolean        faceDetectionEnabled    = false;
    /**
     * True once bindPreview has put the face detect mode into the preview request; stopCapture
     * uses it to send the off request, and the capture callback needs it along with
     * faceDetectionEnabled to report faces.
     */
    private       volatile boolean        faceDetectionStarted    = false;
    /**
     * Receives face bounds with the active array and crop region, plus the preview size, sensor
     * rotation and facing set during binding and surface setup; getCameraFaceRect reads its
     * result.
     */
    private final FaceRectProcessor       faceRectHolder          = new FaceRectProcessor();
    private volatile Rect                 sensorActiveArray;
    private volatile int                  faceAeStrategy          = 0;
    /**
     * Sensor sensitivity from the latest completed capture, or 0 when the result lacks it or
     * capture has stopped.
     */
    private volatile int                  currentIso              = 0;

    public CameraXController(TaskRunner sdkTaskRunner) {
        this.sdkTaskRunner = sdkTaskRunner;
        mainHandler = new Handler(Looper.getMainLooper());
        // Wraps the main handler as an Executor so futures and CameraX callbacks can be pointed at
        // the main looper.
        mainExecutor = mainHandler::post;
    }

    @Override
    public void enableCameraDynamicFps(boolean enable) {
        // Read only in bindPreview when choosing the AE target FPS range, so it takes effect at
        // the next start.
        dynamicFpsEnabled = enable;
        LiteavLog.i(TAG, "enableCameraDynamicFps:" + enable);
    }

    @Override
    public void enableFaceDetection(boolean enable) {
        // Read when binding to decide whether to request face detection, and in every capture
        // callback; turning it off mid-session stops face updates but leaves the detect mode
        // requested until stopCapture.
        faceDetectionEnabled = enable;
        LiteavLog.i(TAG, "enable face detection is: " + enable);
    }

    @Override
    public void enableTapToFocus(boolean enable) {
        // The check against the current value keeps repeated calls from sending extra cancel
        // requests to the camera.
        if (tapToFocusEnabled != enable) {
            LiteavLog.i(TAG, "enableTapToFocus:" + enable);
            tapToFocusEnabled = enable;
            Camera targetCamera = camera;
            // 关闭时取消上一轮自动对焦，避免继续作用
            if (!tapToFocusEnabled && targetCamera != null) {
                addOperationListener(targetCamera.getCameraControl().cancelFocusAndMetering(),
                        "cancelFocusAndMetering", null);
            }
        }
    }

    @Override
    public FaceRect getCameraFaceRect() {
        return faceRectHolder.getFaceRect();
    }

    @Override
    public Rotation getCameraSystemRotation() {
        return cameraSystemRotation;
    }

    @Override
    public int getCameraSystemRotationValue() {
        return cameraSystemRotation.mValue;
    }

    @Override
    public int getCurrentCameraISO() {
        return currentIso;
    }

    @Override
    public float getExposureCompensationStep() {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            LiteavLog.e(TAG, "getExposureCompensationStep fail, mCameraStatus:" + cameraStatus);
            return 0;
        }
        Rational step = targetCamera.getCameraInfo().getExposureState().getExposureCompensationStep();
        // A NaN step, as Rational gives for 0/0, is reported as 0, the same as the no-camera case.
        if (step.isNaN()) {
            LiteavLog.e(TAG, "getExposureCompensationStep fail, step is NaN");
            return 0;
        }
        return step.floatValue();
    }

    @Override
    public int getMaxZoom() {
        // Rounds the upper ratio to the nearest integer, e.g. 2.5 gives 3 and 8.0 gives 8; with no
        // camera or no zoom state it is 1.
        return Math.round(maxZoomLevel);
    }

    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        Camera targetCamera = camera;
        // Support means the camera reports a maximum face count above zero, the same test
        // bindPreview uses before requesting face detection.
        return targetCamera != null && isFaceDetectionSupported(targetCamera.getCameraInfo());
    }

    @Override
    public boolean isCameraFocusPositionInPreviewSupported() {
        return focusPositionSupported;
    }

    @Override
    public boolean isCurrentPreviewSizeAspectRatioMatch(int targetWidth, int targetHeight,
                                                          boolean ignoreRotation) {
        // Both fields are read once into locals, since stopCapture may null them from another
        // thread between the check and the use.
        Size current = previewSize;
        List<Size> supported = supportedPreviewSizes;
        if (current == null || supported == null) {
            LiteavLog.w(TAG, "isCurrentPreviewSizeAspectRatioMatch fail, status:"
                    + cameraStatus);
            return false;
        }
        // Picks the rotation the same way bindPreview does, correction first and then the sensor
        // rotation stored at binding, so the size chosen for the new target is comparable with the
        // size in use.
        Rotation rotation = correctionRotation == null ? cameraSystemRotation : correctionRotation;
        Size expectSize = CaptureUtils.findBestMatchedSize(supported, rotation,
                targetWidth, targetHeight, resolutionStrategy);
        return CaptureUtils.isAspectRatioMatch(current, expectSize, ignoreRotation);
    }

    @Override
    public boolean isTorchSupported() {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            return false;
        }
        return targetCamera.getCameraInfo().hasFlashUnit();
    }

    @Override
    public boolean isZoomSupported() {
        // A ratio above 1.0 means the camera offers some zoom; the default 1.0 bounds mean not
        // bound or no zoom state.
        return maxZoomLevel > 1.0f;
    }

    /**
     * Called by CameraX when the Preview use case needs an output; this completes the bind
     * handshake that startCaptureInternal waits on.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        SurfaceTexture targetTexture = surfaceTexture;
        if (targetTexture == null) {
            // surfaceTexture 已释放，不再提供 Surface
            request.willNotProvideSurface();
            // Declining also records a failed bind and opens the latch, so a waiting start returns
            // false.
            setBindResult(false);
            return;
        }
        android.util.Size resolution = request.getResolution();
        previewSize = new Size(resolution.getWidth(), resolution.getHeight());
        // The face processor gets the same size the preview uses.
        faceRectHolder.setPreviewSize(resolution.getWidth(), resolution.getHeight());
        LiteavLog.i(TAG, "request surface, size:" + resolution.getWidth() + "x"
                + resolution.getHeight());
        // Frames written through a Surface made from a SurfaceTexture take the texture's default
        // buffer size, so it is set to the requested resolution before the Surface is created.
        targetTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface targetSurface = new Surface(targetTexture);
        // SurfaceReleaseListener releases this Surface once CameraX reports it is done with it, so
        // each request frees its own Surface.
        request.provideSurface(targetSurface, mainExecutor,
                new SurfaceReleaseListener(targetSurface));
        // Only here does startCapture's wait end with success; bindPreview itself never signals
        // success.
        setBindResult(true);
    }

    @Override
    public void setCameraRotationCorrectionValue(int cameraRotationCorrection) {
        // An invalid value clears the override, so the sensor rotation is used again at the next
        // bind; a session already bound keeps its rotation.
        correctionRotation = Rotation.isValid(cameraRotationCorrection) ?
                Rotation.fromValue(cameraRotationCorrection) : null;
        LiteavLog.i(TAG, "camera rotation correction is " + correctionRotation);
    }

    @Override
    public void setCameraStabilizationMode(int mode) {
        ProducerDef.StabilizationMode targetMode = ProducerDef.StabilizationMode.fromValue(mode);
        Camera targetCamera = camera;
        // Without a bound camera the call returns before storing the mode, so a mode only sticks
        // when set during capture; stopCapture resets it to OFF.
        if (targetMode == stabilizationMode || targetCamera == null) {
            return;
        }
        LiteavLog.i(TAG, "setCameraStabilizationMode:" + targetMode);
        // The probe runs once per session because stabilizationChecked is cleared at start and
        // stop, so each new camera is probed again.
        if (!stabilizationChecked) {
            stabilizationChecked = true;
            // 设备是否支持 EIS、OIS 视频防抖
            Camera checkCamera = camera;
            if (checkCamera == null) {
                LiteavLog.w(TAG, "checkCameraStabilizationAbility failed, status: "
                        + cameraStatus);
                oisSupported = false;
                eisSupported = false;
            } else {
                CameraInfo cameraInfo = checkCamera.getCameraInfo();
                // Both probes go through isModeAvailable, which looks for the
                // CONTROL_VIDEO_STABILIZATION_MODE_ON constant in the returned array; a missing
                // characteristic counts as unsupported.
                oisSupported = isModeAvailable(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION));
                eisSupported = isModeAvailable(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES));
                LiteavLog.i(TAG, "Front camera:" + frontCamera + ",check camera stabilization ability, "
                        + "OIS supported: " + oisSupported + ", EIS supported: "
                        + eisSupported);
            }
        }
        // The mode is stored before the request is built, so even if applying it fails the same
        // mode will not be sent again by a repeat call.
        stabilizationMode = targetMode;

        Camera actualCamera = camera;
        if (actualCamera == null) {
            LiteavLog.i(TAG, "applyStabilizationConfig skipped, camera is not ready");
            return;
        }
        try {
            CameraControllerInterface.StabilizationConfig config;
            // LOW passes (false, eisSupported), MEDIUM passes (true, false) when OIS is supported
            // and otherwise falls back to the LOW form, HIGH and AUTO pass both support flags, and
            // any other mode such as OFF passes (false, false). For example MEDIUM on a camera
            // with EIS but no OIS gives (false, true).
            switch (stabilizationMode) {
                case LOW:
                    config = new CameraControllerInterface.StabilizationConfig(false, eisSupported);
                    break;
                case MEDIUM:
                    config = oisSupported ? new CameraControllerInterface.StabilizationConfig(true, false) :
                            new CameraControllerInterface.StabilizationConfig(false, eisSupported);
                    break;
                case HIGH:
                case AUTO:
                    config = new CameraControllerInterface.StabilizationConfig(oisSupported, eisSupported);
                    break;
                default:
                    config = new CameraControllerInterface.StabilizationConfig(false, false);
                    break;
            }
            // The two config flags become the on or off constants of the matching Camera2 request
            // keys, built into one options bundle for the Camera2 interop control of the bound
            // camera.
            CaptureRequestOptions stabilizationConfig =
                    new CaptureRequestOptions.Builder()
                            .setCaptureRequestOption(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                                    config.opticalStabilizationEnabled
                                            ? CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON
                                            :
                                                    CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)
                            .setCaptureRequestOption(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                                    config.videoStabilizationEnabled
                                            ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
                                            :
                                                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)
                            .build();
            addOperationListener(
                    Camera2CameraControl.from(actualCamera.getCameraControl()).g(stabilizationConfig),
                    "applyStabilizationConfig",
                    "OIS:" + config.opticalStabilizationEnabled + ", EIS:" + config.videoStabilizationEnabled);
        } catch (Throwable e) {
            // Throwable is caught so a failure in the interop path only logs and does not reach
            // the caller.
            LiteavLog.e(TAG, "applyStabilizationConfig failed", e);
        }
    }

    @Override
    public void setExposureCompensation(int exposure) {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            LiteavLog.e(TAG, "setExposureCompensation fail, mCameraStatus:" + cameraStatus);
            return;
        }
        ExposureState exposureControl =
                targetCamera.getCameraInfo().getExposureState();
        if (!exposureControl.isExposureCompensationSupported()) {
            LiteavLog.i(TAG, "camera doesn't support exposure compensation");
            return;
        }
        Range<Integer> range = exposureControl.getExposureCompensationRange();
        // The raw index is clamped to the camera's range, e.g. 20 with range [-12, 12] becomes 12;
        // unlike the normalized setter this value is not stored, so a new session does not reapply
        // it.
        int targetValue = MathUtils.clamp(exposure,
                range.getLower(), range.getUpper());
        addOperationListener(targetCamera.getCameraControl().setExposureCompensationIndex(targetValue),
                "setExposureCompensation", "exposure: " + targetValue);
    }

    @Override
    public void setExposureCompensationNormalization(float exposureNormalization) {
        // The normalized value is kept even with no camera, and startCaptureInternal applies it
        // once binding succeeds.
        this.exposureNormalization = exposureNormalization;
        updateExposureCompensation();
    }

    @Override
    public void setFaceAEStrategy(int faceAEStrategy) {
        faceAeStrategy = faceAEStrategy;
        LiteavLog.i(TAG, "set enable camera face ae value is: " + faceAeStrategy);
    }

    @Override
    public void setResolutionStrategy(int resolutionStrategy) {
        // Takes effect at the next bind and in later aspect ratio checks.
        this.resolutionStrategy = resolutionStrategy;
    }

    @Override
    public void setZoom(float zoomFraction) {
        // Clamping first means 1.5 and 1.0 count as the same value, and the equality check skips a
        // repeat request for an unchanged fraction.
        float value = MathUtils.clamp(zoomFraction, 0.0f, 1.0f);
        if (this.zoomFraction == value) {
            return;
        }
        this.zoomFraction = value;
        applyZoom();
    }

    @Override
    public void startAutoFocusAtPosition(int x, int y) {
        // focusPositionSupported becomes true only after the metering probe in
        // startCaptureInternal, so taps before capture starts are ignored.
        if (!tapToFocusEnabled || !focusPositionSupported) {
            LiteavLog.i(TAG,
                    "startAutoFocusAtPosition ignored, tap to focus is disabled or camera does not "
                            + "support auto focus");
            return;
        }
        Camera targetCamera = camera;
        if (targetCamera == null) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition fail, mCameraStatus:" + cameraStatus);
            return;
        }
        Size size = previewSize;
        if (size == null || size.width <= 0 || size.height <= 0) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition fail, preview size is null");
            return;
        }
        // Coordinates are in preview pixels and must fall inside the current preview size; with
        // 1280x720, x = 1280 is rejected while x = 1279 is accepted.
        if (x < 0 || x >= size.width || y < 0 || y >= size.height) {
            LiteavLog.w(TAG, "startAutoFocusAtPosition invalid point (" + x + ", " + y + ")");
            return;
        }
        // compareAndSet claims the single in-flight slot, so a tap while a focus request is
        // pending is dropped rather than queued.
        if (!autoFocusing.compareAndSet(false, true)) {
            LiteavLog.i(TAG, "startAutoFocusAtPosition ignored, is auto focusing");
            return;
        }
        try {
            // 将预览坐标转换为测光点
            SurfaceOrientedMeteringPointFactory factory =
                    new SurfaceOrientedMeteringPointFactory(size.width, size.height);
            MeteringPoint point = factory.createPoint(x, y);
            FocusMeteringAction action =
                    new FocusMeteringAction.Builder(point, 3)
                            .build();
            // onAutoFocusResult releases the in-flight flag on the main looper once the future
            // completes; if building or starting the action throws, the catch below releases it
            // instead.
            ListenableFuture<FocusMeteringResult> resultFuture =
                    targetCamera.getCameraControl().startFocusAndMetering(action);
            resultFuture.addListener(() -> onAutoFocusResult(resultFuture, x, y),
                    mainExecutor);
        } catch (Exception e) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition failed, point:(" + x + ", " + y + ")", e);
            autoFocusing.set(false);
        }
    }

    @Override
    public boolean startCapture(CameraCaptureParams captureParams, SurfaceTexture surfaceTexture,
                                  CameraEventCallback eventCallback) {
        // Binding runs on the main looper while this thread blocks on bindLatch, so a call from
        // the main thread would wait on itself.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LiteavLog.e(TAG, "startCapture must not be called on the UI thread");
            return false;
        }
        if (captureParams == null || surfaceTexture == null) {
            LiteavLog.e(TAG, "captureParams or surfaceTexture is null");
            return false;
        }
        if (cameraStatus != CameraControllerInterface.CameraStatus.IDLE) {
            LiteavLog.e(TAG, "it's capturing, you should Stop first.");
            return false;
        }
        // Stored before binding; the state observer only hands errors to it once the status below
        // becomes PREVIEWING.
        this.eventCallback = eventCallback;
        boolean success = startCaptureInternal(captureParams, surfaceTexture);
        if (!success) {
            // A failed start still runs stopCapture to unbind whatever was bound and reset
            // per-session fields, leaving the status IDLE.
            stopCapture();
            return false;
        }
        cameraStatus = CameraControllerInterface.CameraStatus.PREVIEWING;
        return true;

    }

    @Override
    public void stopCapture() {
        // Opening the latch wakes a startCapture still waiting for binding, and nulling the field
        // makes a provider listener that fires later skip bindPreview.
        CountDownLatch currentBindLatch = bindLatch;
        if (currentBindLatch != null) {
            // 释放等待
            currentBindLatch.countDown();
        }
        bindLatch = null;
        // 先关闭人脸检测
        if (faceDetectionStarted) {
            faceDetectionStarted = false;
            Camera currentCamera = camera;
            if (currentCamera != null) {
                try {
                    CaptureRequestOptions stopRequest =
                            new CaptureRequestOptions.Builder()
                                    .setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                                            CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF)
                                    .build();
                    addOperationListener(Camera2CameraControl.from(currentCamera.getCameraControl())
                            .g(stopRequest), "stopFaceDetection", null);
                } catch (Throwable e) {
                    LiteavLog.w(TAG, "stopFaceDetection failed", e);
                }
            }
        }
        bindSuccess.set(false);
        // Unbinding has to run on the main looper like binding did, and this thread waits for it,
        // so stopCapture must not itself be called on the main thread.
        CountDownLatch unbindLatch = new CountDownLatch(1);
        mainHandler.post(() -> {
            try {
                if (cameraProvider != null) {
                    cameraProvider.unbindAll();
                }
            } catch (Exception e) {
                LiteavLog.w(TAG, "unbindAll failed", e);
            } finally {
                // The finally blocks clear provider and owner even when unbind or destroy throws,
                // so the next start begins from scratch.
                cameraProvider = null;
            }
            try {
                if (lifecycleOwner != null) {
                    lifecycleOwner.destroy();
                }
            } catch (Exception e) {
                LiteavLog.w(TAG, "destroy lifecycleOwner failed", e);
            } finally {
                lifecycleOwner = null;
            }
            // Clearing camera makes the setters and update helpers return early until the next
            // bind.
            camera = null;
            unbindLatch.countDown();
        });
        try {
            // 等待主线程完成解绑
            unbindLatch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, but the reset below still runs while the posted
            // unbind may be pending.
            LiteavLog.e(TAG, "stopCapture interrupted while waiting unbind preview", e);
        }
        // Per-session fields return to their defaults; zoom fraction, exposure normalization, face
        // detection, FPS, rotation correction and resolution settings stay as the caller set them.
        surfaceTexture = null;
        previewSize = null;
        supportedPreviewSizes = null;
        cameraSystemRotation = Rotation.NORMAL;
        torchEnabled = false;
        minZoomLevel = 1.0f;
        maxZoomLevel = 1.0f;
        focusPositionSupported = false;
        autoFocusing.set(false);
        stabilizationChecked = false;
        oisSupported = false;
        eisSupported = false;
        stabilizationMode = ProducerDef.StabilizationMode.OFF;
        sensorActiveArray = null;
        currentIso = 0;
        faceRectHolder.reset();
        cameraStatus = CameraControllerInterface.CameraStatus.IDLE;
        LiteavLog.i(TAG, "stopCapture success");
    }

    @Override
    public void turnOnTorch(boolean enable) {
        // The flag is kept even without a camera, where updateTorch only logs, and a flag set
        // before start is applied by startCaptureInternal; stopCapture clears it.
        if (torchEnabled == enable) {
            return;
        }
        LiteavLog.i(TAG, "turnOnTorch:" + enable);
        torchEnabled = enable;
        updateTorch();
    }

    /**
     * Falls back to NORMAL when no camera matched or the reported degrees cannot be turned into a
     * Rotation.
     */
    private static Rotation getSensorRotation(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            LiteavLog.w(TAG, "getSensorRotation fail, cameraInfo is null");
            return Rotation.NORMAL;
        }
        try {
            return Rotation.fromValue(cameraInfo.getSensorRotationDegrees());
        } catch (Exception e) {
            LiteavLog.e(TAG, "getSensorRotation failed", e);
            return Rotation.NORMAL;
        }
    }

    /**
     * Returns null rather than an empty list on any failure, and bindPreview passes that result
     * straight to findBestMatchedSize.
     */
    private static List<Size> getSupportedPreviewSizes(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            LiteavLog.e(TAG, "getSupportedPreviewSizes fail, cameraInfo is null");
            return null;
        }
        try {
            StreamConfigurationMap streamConfig = getCameraCharacteristic(
                    cameraInfo, CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfig == null) {
                LiteavLog.e(TAG, "getSupportedPreviewSizes fail, StreamConfigurationMap is null");
                return null;
            }
            // 预览用 SurfaceTexture 输出
            android.util.Size[] sizes = streamConfig.getOutputSizes(SurfaceTexture.class);
            if (sizes == null) {
                LiteavLog.e(TAG, "getSupportedPreviewSizes fail, output sizes is null");
                return null;
            }
            // Converts framework sizes to the SDK's Size type, keeping the order the stream map
            // returned.
            List<Size> previewSizes = new ArrayList<>(sizes.length);
            for (android.util.Size size : sizes) {
                previewSizes.add(new Size(size.getWidth(), size.getHeight()));
            }
            return previewSizes;
        } catch (Exception e) {
            LiteavLog.e(TAG, "getSupportedPreviewSizes failed", e);
            return null;
        }
    }

    /**
     * Maps the stored fraction linearly onto the camera's ratio range, e.g. fraction 0.5 with
     * range 1.0 to 8.0 gives 1.0 + 0.5 * 7.0 = 4.5, then clamps to the bounds.
     */
    private void applyZoom() {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            return;
        }
        float value = MathUtils.clamp(
                minZoomLevel + zoomFraction * (maxZoomLevel - minZoomLevel),
                minZoomLevel, maxZoomLevel);
        addOperationListener(targetCamera.getCameraControl().setZoomRatio(value), "setZoom",
                "zoomRatio: " + value);
    }

    /**
     * Runs on the caller's thread: records the texture and facing, starts the provider lookup, and
     * blocks until bindPreview fails, onSurfaceRequested answers or stopCapture intervenes, then
     * pushes stored settings to the new camera.
     */
    private boolean startCaptureInternal(CameraCaptureParams captureParams,
                                           SurfaceTexture surfaceTexture) {
        Context appContext = ContextUtils.getApplicationContext();
        if (appContext == null) {
            LiteavLog.e(TAG, "startCaptureInternal failed, application context is null");
            return false;
        }
        this.surfaceTexture = surfaceTexture;
        // A null facing in the params means the front camera.
        frontCamera = captureParams.frontCamera == null || captureParams.frontCamera;
        stabilizationChecked = false;
        try {
            bindSuccess.set(false);
            bindLatch = new CountDownLatch(1);
            // The listener compares against this local copy, so a stop or a newer start that
            // replaces bindLatch makes it skip binding.
            CountDownLatch currentBindLatch = bindLatch;
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(appContext);
            cameraProviderFuture.addListener(() -> {
                // 采集已停止时不再绑定
                if (bindLatch == currentBindLatch) {
                    bindPreview(cameraProviderFuture, captureParams);
                }
            }, mainExecutor);
            // There is no timeout: this returns only when setBindResult or stopCapture counts the
            // latch down, or the thread is interrupted.
            currentBindLatch.await();
        } catch (InterruptedException e) {
            LiteavLog.e(TAG, "startCapture interrupted while waiting bind preview", e);
            // setBindResult also opens the latch, which has no effect on this thread since it is
            // no longer waiting.
            setBindResult(false);
            return false;
        }
        // An open latch is not success on its own; a bindPreview failure, a declined surface or a
        // stop all leave this false.
        if (!bindSuccess.get()) {
            return false;
        }
        Camera targetCamera = camera;
        if (targetCamera != null) {
            // ZoomState comes from LiveData and may have no value yet, in which case the 1.0
            // bounds remain.
            ZoomState zoomState = targetCamera.getCameraInfo().getZoomState().getValue();
            if (zoomState == null) {
                LiteavLog.w(TAG, "updateZoomLevelRange fail, zoom state is null");
            } else {
                minZoomLevel = zoomState.getMinZoomRatio();
                maxZoomLevel = zoomState.getMaxZoomRatio();
                LiteavLog.i(TAG, "updateZoomLevelRange, minZoomLevel:" + minZoomLevel
                        + ", maxZoomLevel:" + maxZoomLevel);
            }
        }

        // Settings stored while idle are applied now that a camera exists; each call is
        // asynchronous and its outcome is only logged through addOperationListener.
        applyZoom();
        updateExposureCompensation();
        updateTorch();

        Camera currentCamera = camera;
        if (currentCamera == null) {
            LiteavLog.w(TAG, "checkFocusMeteringAbility failed, status: " + cameraStatus);
            focusPositionSupported = false;
        } else {
            // Probes focus support with a normalized 1x1 factory and its center point, so the
            // answer does not depend on the preview size.
            SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(1.0f, 1.0f);
            MeteringPoint defaultPoint = factory.createPoint(0.5f, 0.5f);
            FocusMeteringAction action =
                    new FocusMeteringAction.Builder(defaultPoint, 1)
                            .build();
            focusPositionSupported =
                    currentCamera.getCameraInfo().isFocusMeteringSupported(action);
            if (!focusPositionSupported) {
                LiteavLog.w(TAG, "Current " + (frontCamera ? "front" : "back")
                        + " camera is not support focus position in preview.");
            }
        }

        LiteavLog.i(TAG, "startCaptureInternal success, zoomRange: ("
                + minZoomLevel + "," + maxZoomLevel + "), supportFocusMetering: "
                + focusPositionSupported);
        return true;
        
    }

    /**
     * Runs on the main looper from the provider listener. On success it only binds and records
     * camera facts; the success signal comes later from onSurfaceRequested, while any exception
     * reports failure right away.
     */
    private void bindPreview(ListenableFuture<ProcessCameraProvider> cameraProviderFuture,
                             CameraCaptureParams captureParams) {
        Integer enabledMode = 1;
        try {
            // The future has already completed when its listener runs, so get returns at once and
            // the 5 second timeout only bounds an unexpected wait.
            cameraProvider = cameraProviderFuture.get(5000L, TimeUnit.MILLISECONDS);
            SimpleLifecycleOwner owner = new SimpleLifecycleOwner();
            lifecycleOwner = owner;
            ProcessCameraProvider provider = cameraProvider;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LiteavLog.e(TAG, "bindPreview must be called on UI thread");
                setBindResult(false);
                return;
            }
            // Unbinds any use cases left over so the new Preview is bound alone.
            provider.unbindAll();
            boolean front = frontCamera;
            CameraSelector cameraSelector;
            if (front) {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            } else {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            }
            // cameraInfo is null when no camera matches; the helpers below then return defaults or
            // null instead of throwing.
            CameraInfo cameraInfo = selectCameraInfo(provider, cameraSelector);
            Rotation sensorRotation = getSensorRotation(cameraInfo);
            // Size selection uses the caller's correction when set and otherwise the sensor
            // rotation, while the face processor and cameraSystemRotation always get the raw
            // sensor rotation.
            Rotation cameraRotation = correctionRotation;
            if (cameraRotation == null) {
                cameraRotation = sensorRotation;
            }
            List<Size> sizes = getSupportedPreviewSizes(cameraInfo);
            Size expectSize = CaptureUtils.findBestMatchedSize(sizes, cameraRotation,
                    captureParams.width, captureParams.height, resolutionStrategy);
            // 旋转 90/270 度时宽高互换
            android.util.Size targetResolution;
            if (cameraRotation != Rotation.ROTATION_90 && cameraRotation != Rotation.ROTATION_270) {
                targetResolution = new android.util.Size(expectSize.width, expectSize.height);
            } else {
                // For example, a 1280x720 match with ROTATION_90 requests a 720x1280 target
                // resolution.
                targetResolution = new android.util.Size(expectSize.height, expectSize.width);
            }
            int fps = captureParams.fps;
            Preview.Builder previewBuilder = new Preview.Builder().m(0).setTargetResolution(targetResolution);
            // The interop extender attaches the per-frame captureCallback and the Camera2 request
            // options to the Preview built from this builder.
            Camera2InteropExtender<Preview> extender = new Camera2InteropExtender<>(previewBuilder);
            extender.setSessionCaptureCallback(captureCallback);
            // Available AE ranges are cleaned by convertFpsRanges and CaptureUtils picks one for
            // the requested fps and dynamic mode; when it returns null no range option is set.
            FpsRange fpsRange = CaptureUtils.selectFpsRange(convertFpsRanges(getCameraCharacteristic(cameraInfo,
                    CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)), fps, dynamicFpsEnabled);
            if (fpsRange != null) {
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        new Range<>(fpsRange.min, fpsRange.max));
            }
            boolean faceDetection = faceDetectionEnabled && isFaceDetectionSupported(cameraInfo);
            int strategy = faceAeStrategy;
            boolean faceAe;
            // 0 关闭；2 仅前置摄像头；3 仅后置摄像头
            if (strategy != 0 && (strategy != 2 || front) && (strategy != 3 || !front)) {
                // For example strategy 2 on the back camera fails the middle test and yields
                // false, while strategy 1 tries it on either camera; support is then judged by
                // isModeAvailable over the available scene modes.
                faceAe = isModeAvailable(getCameraCharacteristic(cameraInfo,
                        CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES));
                if (!faceAe) {
                    LiteavLog.w(TAG, "enable face ae, but device not support.");
                }
            } else {
                faceAe = false;
            }
            if (faceDetection) {
                extender.setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE, enabledMode);
                // Only this branch marks detection started; the face AE branch below also sets the
                // detect mode but does not turn on face reporting in the capture callback.
                faceDetectionStarted = true;
            }
            if (faceAe) {
                extender.setCaptureRequestOption(CaptureRequest.STATISTICS_FACE_DETECT_MODE, enabledMode);
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_MODE, 2);
                extender.setCaptureRequestOption(CaptureRequest.CONTROL_SCENE_MODE, enabledMode);
            }
            LiteavLog.i(TAG, "createPreview, targetResolution:" + targetResolution + ", aeFpsRange:"
                    + fpsRange + ", faceDetection:" + faceDetection + ", faceAE:" + faceAe);
            Preview preview = previewBuilder.build();
            // Registering this object as the surface provider is what later triggers
            // onSurfaceRequested and ends the wait in startCapture.
            preview.setSurfaceProvider(this);
            // Binding happens while the owner is still CREATED; start() moves it to STARTED only
            // after the state observer is attached, so the observer is in place when the use case
            // becomes active.
            camera = provider.bindToLifecycle(owner, cameraSelector, preview);
            camera.getCameraInfo().getCameraState().observe(owner, new CameraStateObserver());
            owner.start();
            // Camera facts are recorded only after binding succeeds, so a failed bind leaves the
            // earlier defaults in place.
            faceRectHolder.sensorRotation = sensorRotation.mValue;
            faceRectHolder.frontCamera = front;
            cameraSystemRotation = sensorRotation;
            supportedPreviewSizes = sizes;
            sensorActiveArray = getCameraCharacteristic(cameraInfo,
                    CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            LiteavLog.i(TAG, "bindPreview success, front:" + front + ", sensorRotation:" + sensorRotation
                    + ", cameraRotation:" + cameraRotation + ", expectSize:" + expectSize
                    + ", targetResolution:" + targetResolution);
        } catch (Exception e) {
            // Any exception in the steps above reports failure so startCapture stops waiting.
            LiteavLog.e(TAG, "bindPreview failed.", e);
            setBindResult(false);
        }
    }

    /**
     * Minimal lifecycle for CameraX binding: CREATED when built, STARTED by start() after binding,
     * DESTROYED by destroy() in the task stopCapture posts.
     */
    public static class SimpleLifecycleOwner implements LifecycleOwner {
        private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        public SimpleLifecycleOwner() {
            mRegistry.setCurrentState(Lifecycle.State.CREATED);
        }

        public void destroy() {
            mRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }

        public void start() {
            mRegistry.setCurrentState(Lifecycle.State.STARTED);
        }
    }

    /**
     * Watches the CameraState of the bound camera; plain state changes are only logged, while
     * errors are mapped with toCameraErrorCode and forwarded through the SDK task runner.
     */
    public class CameraStateObserver implements LiveDataObserver<CameraState> {
        private CameraStateObserver() {
        }

        @Override
        public void onChanged(CameraState state) {
            if (state == null) {
                return;
            }
            CameraState.StateError error = state.getError();
            if (error == null) {
                LiteavLog.i(TAG, "camera state changed, type:" + state.getType());
                return;
            }
            LiteavLog.e(TAG, "camera state changed, type:%s, errorCode:%d, errorType:%s,"
                            + " cause:%s",
                    state.getType(), error.getCode(), error.getType(), error.getCause());
            int errorType = toCameraErrorCode(error.getCode());
            // The status check runs on the task runner, so an error arriving before startCapture
            // marks PREVIEWING, or after stop, is dropped.
            sdkTaskRunner.post(() -> {
                if (getOuter().cameraStatus != CameraControllerInterface.CameraStatus.PREVIEWING) {
                    LiteavLog.w(TAG, "camera occur error, but camera is not previewing.");
                    return;
                }
                CameraEventCallback eventCallback = getOuter().eventCallback;
                if (eventCallback == null) {
                    LiteavLog.w(TAG, "notify camera error ignored, "
                            + "callback is null, error:" + errorType);
                    return;
                }
                eventCallback.onCameraError(getOuter(), errorType);
            });
        }

        private CameraXController getOuter() {
            return CameraXController.this;
        }
    }

    /**
     * Completion consumer for a provided Surface; accept releases the Surface once CameraX reports
     * it is finished with it, whatever the result.
     */
    public class SurfaceReleaseListener implements Consumer<SurfaceRequest.Result> {
        private final Surface mSurface;

        public SurfaceReleaseListener(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void accept(SurfaceRequest.Result result) {
            mSurface.release();
        }
    }

    /**
     * Maps CameraState error codes to the callback's error values: 1 and 2 give 1, 3 and 6 give 4,
     * 5 and 7 give 2, 8 gives 5, and every other code, such as 4, gives 0.
     */
    public static int toCameraErrorCode(int cameraErrorCode) {
        switch (cameraErrorCode) {
            case 1:
            case 2:
                return 1;
            case 3:
            case 6:
                return 4;
            case 5:
            case 7:
                return 2;
            case 8:
                return 5;
            default:
                return 0;
        }
    }

    private static boolean isFaceDetectionSupported(CameraInfo cameraInfo) {
        Integer maxFaceCount = getCameraCharacteristic(cameraInfo,
                CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        return maxFaceCount != null && maxFaceCount > 0;
    }

    /**
     * Takes the first camera the selector accepts from the provider's list; null when none match
     * or the lookup throws.
     */
    private static CameraInfo selectCameraInfo(ProcessCameraProvider cameraProvider,
                                               CameraSelector cameraSelector) {
        try {
            List<CameraInfo> cameraSet =
                    cameraSelector.filter(cameraProvider.getAvailableCameraInfos());
            if (!cameraSet.isEmpty()) {
                return cameraSet.get(0);
            }
        } catch (Exception e) {
            LiteavLog.e(TAG, "selectCameraInfo failed", e);
        }
        LiteavLog.w(TAG, "selectCameraInfo fail, no camera matches the selector");
        return null;
    }

    /**
     * Reads a Camera2 characteristic through the interop wrapper; a null info or any Throwable
     * yields null, so callers must handle null for every key.
     */
    private static <T> T getCameraCharacteristic(
            CameraInfo cameraInfo, CameraCharacteristics.Key<T> key) {
        if (cameraInfo == null) {
            LiteavLog.w(TAG, "getCameraCharacteristic fail, cameraInfo is null, key:" + key);
            return null;
        }
        try {
            return Camera2CameraInfo.from(cameraInfo).getCameraCharacteristic(key);
        } catch (Throwable e) {
            LiteavLog.e(TAG, "getCameraCharacteristic failed, key:" + key, e);
            return null;
        }
    }

    /**
     * True when the array holds the value of CONTROL_VIDEO_STABILIZATION_MODE_ON; it is called for
     * OIS modes, video stabilization modes and scene modes, each time comparing against that one
     * constant.
     */
    private static boolean isModeAvailable(int[] modes) {
        if (modes == null) {
            return false;
        }
        for (int mode : modes) {
            if (mode == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops null or inverted ranges, e.g. [30, 15] is skipped while [15, 30] becomes an FpsRange;
     * null or empty input gives an empty array.
     */
    private static FpsRange[] convertFpsRanges(
            Range<Integer>[] fpsRanges) {
        if (fpsRanges == null || fpsRanges.length == 0) {
            return new FpsRange[0];
        }
        List<FpsRange> ranges = new ArrayList<>(fpsRanges.length);
        for (Range<Integer> fpsRange : fpsRanges) {
            if (fpsRange == null || fpsRange.getLower() == null || fpsRange.getUpper() == null
                    || fpsRange.getLower() > fpsRange.getUpper()) {
                continue;
            }
            ranges.add(new FpsRange(fpsRange.getLower(), fpsRange.getUpper()));
        }
        return ranges.toArray(new FpsRange[0]);
    }

    /**
     * Records the outcome before opening the latch, so the thread woken by countDown reads the
     * value just set; with no latch the result is only stored.
     */
    private void setBindResult(boolean result) {
        CountDownLatch currentBindLatch = bindLatch;
        bindSuccess.set(result);
        if (currentBindLatch != null) {
            currentBindLatch.countDown();
        }
    }

    /**
     * Runs on the main looper after the focus future completes; the finally releases the in-flight
     * flag on success, failure or cancellation.
     */
    private void onAutoFocusResult(
            ListenableFuture<FocusMeteringResult> resultFuture, int x, int y) {
        try {
            FocusMeteringResult actionResult = resultFuture.get();
            LiteavLog.i(TAG, "startAutoFocusAtPosition result:"
                    + actionResult.isFocusSuccessful() + ", point:(" + x + ", " + y + ")");
        } catch (Exception e) {
            LiteavLog.e(TAG, "startAutoFocusAtPosition failed, point:("
                    + x + ", " + y + ")", e);
        } finally {
            autoFocusing.set(false);
        }
    }

    /**
     * Maps exposureNormalization onto the camera's index range through CaptureUtils and sends it;
     * does nothing without a camera or without compensation support.
     */
    private void updateExposureCompensation() {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            return;
        }
        ExposureState exposureControl =
                targetCamera.getCameraInfo().getExposureState();
        if (!exposureControl.isExposureCompensationSupported()) {
            LiteavLog.i(TAG, "camera doesn't support exposure compensation");
            return;
        }
        Range<Integer> range = exposureControl.getExposureCompensationRange();
        int targetValue = CaptureUtils.mapExposureCompensation(exposureNormalization,
                range.getLower(), range.getUpper());
        addOperationListener(targetCamera.getCameraControl().setExposureCompensationIndex(targetValue),
                "setExposureCompensation", "exposure: " + targetValue);
    }

    /**
     * Sends the stored torch flag to the bound camera, skipping cameras without a flash unit.
     */
    private void updateTorch() {
        Camera targetCamera = camera;
        if (targetCamera == null) {
            LiteavLog.e(TAG, "updateTorch fail, mCameraStatus:" + cameraStatus);
            return;
        }
        if (!targetCamera.getCameraInfo().hasFlashUnit()) {
            LiteavLog.w(TAG, "updateTorch fail, current camera no support flash unit.");
            return;
        }
        boolean targetValue = torchEnabled;
        addOperationListener(targetCamera.getCameraControl().enableTorch(targetValue), "updateTorch",
                "enabled: " + targetValue);
    }

    /**
     * Attaches a main-looper listener that only logs the result of an asynchronous camera
     * operation; callers never wait on it. A plain cancel logs as info, a cause of
     * OperationCanceledException means a newer request replaced this one and is logged throttled
     * per operation, and other failures log as errors.
     */
    private void addOperationListener(ListenableFuture<?> future,
                                       String operation, String logMessage) {
        future.addListener(() -> {
            String message = logMessage == null ? "" : logMessage;
            try {
                future.get();
            } catch (CancellationException e) {
                LiteavLog.i(TAG, operation + " cancelled, " + message);
            } catch (ExecutionException e) {
                if (e.getCause() instanceof CameraControl.OperationCanceledException) {
                    LiteavLog.i(requestTagger.forKey(operation), TAG, "%s cancelled by a newer request, %s", operation, message);
                } else {
                    LiteavLog.e(TAG, operation + " failed, " + message, e);
                }
            } catch (Exception e) {
                LiteavLog.e(TAG, operation + " failed, " + message, e);
            }
        }, mainExecutor);
    }

    /**
     * Per-frame Camera2 callback attached to the preview through the interop extender in
     * bindPreview.
     */
    private final CameraCaptureSession.CaptureCallback captureCallback =
            new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session,
                                               CaptureRequest request, TotalCaptureResult result) {
                    Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
                    // ISO is updated for every completed frame, before the face checks, so it
                    // stays current even with face detection off.
                    currentIso = iso != null ? iso : 0;
                    if (!faceDetectionEnabled || !faceDetectionStarted) {
                        return;
                    }
                    Rect activeArray = sensorActiveArray;
                    if (activeArray == null) {
                        return;
                    }
                    Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
                    // Frames with no faces return without touching faceRectHolder.
                    if (faces == null || faces.length == 0) {
                        return;
                    }
                    List<Rect> faceBounds = new ArrayList<>(faces.length);
                    for (Face face : faces) {
                        faceBounds.add(face.getBounds());
                    }
                    // When the result carries no crop region, the full active array is passed as
                    // the crop.
                    Rect cropRegion = result.get(CaptureResult.SCALER_CROP_REGION);
                    faceRectHolder.updateFaces(faceBounds, activeArray,
                            cropRegion == null ? activeArray : cropRegion);
                }
            };
}
