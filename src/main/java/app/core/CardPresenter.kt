package app.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import dralalio.launcher.purchase.ui.PurchaseProActivity

/**
 * Tilts the pro card with the phone: while shown it listens to the gravity sensor and turns the
 * card a few degrees towards the way the phone leans, so the light seems to move over it.
 * [recycleTask] puts the card back flat.
 */
class CardPresenter(
    @JvmField val activity: PurchaseProActivity,
    @JvmField val card: View,
    @JvmField val container: ViewGroup,
) : SensorEventListener {

    @JvmField
    var active = false

    @JvmField
    val sensorManager: SensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @JvmField
    val recycleTask = RecycleTask(card)

    /** Starts following the sensor; a second call while active does nothing. */
    fun show() {
        if (active) return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
            ?: sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: return
        active = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // x and y are the gravity along the screen's axes (±9.81 m/s² at most): a phone tipped
        // fully to one side turns the card by MAX_TILT degrees.
        val x = event.values[0].coerceIn(-SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH)
        val y = event.values[1].coerceIn(-SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH)
        card.rotationY = -x / SensorManager.GRAVITY_EARTH * MAX_TILT
        card.rotationX = (y / SensorManager.GRAVITY_EARTH - 0.5f) * MAX_TILT
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /** Lays the card flat again once the sensor no longer drives it. */
    class RecycleTask(private val card: View) {
        fun recycle() {
            card.animate().rotationX(0f).rotationY(0f).setDuration(200).start()
        }
    }

    companion object {
        const val MAX_TILT = 8f
    }
}
