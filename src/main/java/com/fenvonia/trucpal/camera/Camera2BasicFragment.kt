/*
 * Runs a Camera2 preview of the back camera on a TextureView and takes JPEG stills, handing each
 * to ImageSaver along with the last known address. onResume starts a background HandlerThread and
 * opens the camera once the surface exists. onOpened starts a session with both the preview and
 * the ImageReader as outputs, and setFlash, called once the session is configured, is what starts
 * the repeating preview. takePicture sends a still request into the same session, and the
 * ImageReader listener posts each image to the background thread. onPause closes everything and
 * quits the thread, so each resume starts from scratch.
 */
package com.fenvonia.trucpal.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseFragment
import com.fenvonia.trucpal.ext.toast

/**
 * The watermark camera: a 4:3 preview of the back camera; each shot is saved to the album with
 * the date, time and the current address drawn on it (ImageSaver).
 */
class Camera2BasicFragment : BaseFragment() {

    companion object {
        /**
         * The target shape for both the photo and the preview sizes.
         */
        private const val RATIO = 4f / 3f

        @JvmStatic
        fun newInstance() = Camera2BasicFragment()
    }

    private lateinit var textureView: AutoFitTextureView
    private lateinit var ivFlash: ImageView

    /**
     * A new thread is created in each onResume and quit in onPause; the camera and session
     * callbacks all run on it.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    /**
     * Kept so setFlash can change the flash mode and resubmit the repeating preview.
     */
    private var previewRequest: CaptureRequest.Builder? = null
    private var sensorOrientation = 0
    /**
     * Survives a pause; onConfigured reapplies it when the next session is ready.
     */
    private var flashOn = false

    /**
     * The address drawn on the photos; empty until a location arrives.
     */
    private var location = ""
    private var locationClient: AMapLocationClient? = null

    override fun getLayoutId() = R.layout.fragment_camera2_basic

    /**
     * Inflates the layout here and stores it in mRootView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textureView = view.findViewById(R.id.texture)
        ivFlash = view.findViewById(R.id.ivFlash)
        view.findViewById<View>(R.id.ivBack).setOnClickListener { mContext.finish() }
        ivFlash.setOnClickListener { setFlash(!flashOn) }
        view.findViewById<View>(R.id.tvTake).setOnClickListener { takePicture() }
        // Location starts only after both permissions are granted; without them, location stays
        // "".
        checkPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation()
        }
    }

    private fun startLocation() {
        locationClient = AMapLocationClient(mContext.applicationContext).apply {
            // Asks for a single fix. Only a result with errorCode 0 updates the address, and a
            // null address becomes "".
            setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })
            setLocationListener {
                if (it.errorCode == 0) location = it.address ?: ""
            }
            startLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
        // When the surface already exists, for example on return from a pause, the camera opens at
        // once; otherwise the listener opens it when the surface becomes available.
        if (textureView.isAvailable) {
            openCamera()
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) = openCamera()
                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
            }
        }
    }

    override fun onPause() {
        // The camera is closed before its callback thread is quit.
        closeCamera()
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
        super.onPause()
    }

    override fun onDestroy() {
        // The location client is only destroyed here, so a fix can still arrive while the fragment
        // is paused.
        locationClient?.onDestroy()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        val manager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Prefers a back-facing camera and falls back to the first one. An empty list makes
            // first() throw, which is caught below and shows the error dialog.
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: manager.cameraIdList.first()
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
            // The largest photo nearest 4:3, and a preview of the same shape no wider than 1920.
            val comparator = CompareSizesByRadio(RATIO)
            // Among sizes the comparator ranks equal, the larger area comes first, so 4000x3000
            // sorts ahead of 1600x1200 when both tie.
            val largest = map.getOutputSizes(ImageFormat.JPEG)
                .sortedWith(comparator.thenByDescending { it.width * it.height }).first()
            // If no size is 1920 wide or less, first() throws and the catch shows the error
            // dialog.
            val preview = map.getOutputSizes(SurfaceTexture::class.java)
                .filter { it.width <= 1920 }
                .sortedWith(comparator.thenByDescending { it.width * it.height }).first()
            // Height is passed first, so a 1440x1080 preview gives the view the ratio 1080:1440.
            textureView.setAspectRatio(preview.height, preview.width)
            // Stills are captured at the largest chosen size, with at most 2 images held at once.
            imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ reader ->
                    val image = reader.acquireNextImage()
                    // The address is read when the image arrives, so a fix that lands after the
                    // shot still makes it into that photo.
                    backgroundHandler?.post(ImageSaver(mContext.applicationContext, image, textureView.width, location, 1f))
                    // The toast runs as soon as the image arrives, before ImageSaver has run on
                    // the background thread.
                    mContext.runOnUiThread { toast("照片已保存到相册") }
                }, backgroundHandler)
            }
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    // Starts the preview at the size chosen above.
                    startPreview(preview)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                    showError()
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            showError()
        }
    }

    private fun showError() {
        // The error dialog is shown on the UI thread because the camera callbacks run on the
        // background thread.
        mContext.runOnUiThread {
            ErrorDialog.newInstance("相机打开失败").show(childFragmentManager, "dialog")
        }
    }

    private fun startPreview(size: Size) {
        // Returns silently if the camera has already closed or the surface is gone.
        val camera = cameraDevice ?: return
        val texture = textureView.surfaceTexture ?: return
        // Sizes the surface's buffer to the chosen preview size.
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)
        previewRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }
        @Suppress("DEPRECATION")
        camera.createCaptureSession(listOf(surface, imageReader!!.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(s: CameraCaptureSession) {
                // If the camera closed before configuration finished, the new session is not kept.
                if (cameraDevice == null) return
                session = s
                // This call sends the first repeating request, so it is what actually starts the
                // preview.
                setFlash(flashOn)
            }

            override fun onConfigureFailed(s: CameraCaptureSession) = showError()
        }, backgroundHandler)
    }

    private fun setFlash(on: Boolean) {
        flashOn = on
        // The icon change is posted to the view because setFlash also runs from onConfigured on
        // the background thread.
        ivFlash.post { ivFlash.setImageResource(if (on) R.mipmap.flashlight_on else R.mipmap.flashlight_off) }
        // Before a preview exists, only the flag and the icon change; onConfigured applies the
        // mode later.
        val request = previewRequest ?: return
        request.set(CaptureRequest.FLASH_MODE, if (on) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
        try {
            // With no session yet, nothing is sent.
            session?.setRepeatingRequest(request.build(), null, backgroundHandler)
        } catch (e: Exception) {
            showError()
        }
    }

    private fun takePicture() {
        // Both the camera and the session must be ready; otherwise the tap is ignored.
        val camera = cameraDevice ?: return
        val s = session ?: return
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(imageReader!!.surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.FLASH_MODE, if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
                set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation)
            }
            // No capture callback is passed; the result comes back through the ImageReader
            // listener.
            s.capture(request.build(), null, backgroundHandler)
        } catch (e: Exception) {
            showError()
        }
    }

    private fun closeCamera() {
        // Closed in this order: session, then device, then reader.
        session?.close()
        session = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
    }
}
