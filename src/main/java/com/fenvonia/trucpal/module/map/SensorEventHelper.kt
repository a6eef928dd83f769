/*
 * Listens to the deprecated orientation sensor and turns currentMarker to the heading, corrected
 * for display rotation. registerSensorListener does nothing when the device lacks that sensor.
 * unRegisterSensorListener removes this listener from all sensors. Events still update lastTime
 * and angle while no marker is set, but nothing turns.
 */
package com.fenvonia.trucpal.module.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager
import com.amap.api.maps.model.Marker
import kotlin.math.abs

/**
 * Turns the location marker with the phone's heading, from the orientation sensor.
 */
class SensorEventHelper(private val context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Suppress("DEPRECATION")
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)

    private var lastTime = 0L
    private var angle = 0f
    var currentMarker: Marker? = null

    fun registerSensorListener() {
        sensor?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun unRegisterSensorListener() {
        sensorManager.unregisterListener(this)
    }

    /**
     * The var's own setter already compiles to setCurrentMarker(Marker), so this function needs
     * another JVM name; Java sees it as currentMarkerTo.
     */
    @JvmName("currentMarkerTo")
    fun setCurrentMarker(marker: Marker?) {
        currentMarker = marker
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // At most ten turns a second, and none under 3 degrees.
        val now = System.currentTimeMillis()
        // lastTime moves on every event past 100 ms, including events that the 3-degree check then
        // drops.
        if (now - lastTime < 100) return
        lastTime = now
        // Adding 360 keeps the sum non-negative before the modulo. For example, values[0] of 10 at
        // ROTATION_270 gives (10 - 90 + 360) % 360 = 280.
        val heading = (event.values[0] + screenRotation() + 360) % 360
        if (abs(heading - angle) < 3) return
        angle = heading
        // The marker turns counter-clockwise, the heading clockwise.
        currentMarker?.setRotateAngle(360 - angle)
    }

    @Suppress("DEPRECATION")
    private fun screenRotation() =
        when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
            // The display rotation is read on each event, so turning the screen takes effect at
            // once.
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> -90
            else -> 0
        }
}
