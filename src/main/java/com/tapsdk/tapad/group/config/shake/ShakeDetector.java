/*
 * Process-wide singleton that attaches the accelerometer and rotation-vector detectors to the
 * system SensorManager for one shake-enabled ad config at a time. registerShakeDetector builds
 * both detectors with the same listener and registers them, and the flag blocks a second
 * registration until unregisterShakeDetector clears it. resetShakeParms pushes a new config into
 * existing detectors. clearShakeDetector unregisters and drops them, after which resetShakeParms
 * does nothing.
 */
package com.tapsdk.tapad.group.config.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.group.config.AdUIConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShakeDetector {
    private static volatile ShakeDetector instance = null;
    AtomicBoolean flag = new AtomicBoolean(false);
    AcceleratorDetector acceleratorDetector;
    RotationVectorDetector rotationVectorDetector;

    private ShakeDetector() {
    }

    public static ShakeDetector getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (ShakeDetector.class) {
                if (instance == null)
                    instance = new ShakeDetector();
            }
        }
        return instance;
    }

    public void clearShakeDetector() {
        unregisterShakeDetector();
        acceleratorDetector = null;
        rotationVectorDetector = null;
    }

    public void registerShakeDetector(AdUIConfig config, final ShakeDetectorListener listener) {
        if (config == null || !config.isShake()) {
            return;
        }
        // Only the first caller since the last unregister gets past here; later calls return
        // without replacing the current detectors or listener.
        if (!flag.compareAndSet(false, true)) {
            return;
        }
        try {
            // Uses the application context held by AppContextHolder. Any exception during lookup
            // or registration is swallowed by the catch below.
            SensorManager sensorManager = (SensorManager) AppContextHolder.appContext.getSystemService(Context.SENSOR_SERVICE);

            Sensor accelerator = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

            acceleratorDetector = new AcceleratorDetector(config, listener);
            rotationVectorDetector = new RotationVectorDetector(config, listener);

            // SENSOR_DELAY_NORMAL sets the delivery rate; the accelerometer detector further thins
            // events to one per 70 ms.
            sensorManager.registerListener(acceleratorDetector, accelerator, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(rotationVectorDetector, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception exception) {
            // Sensor registration failures are ignored.
        }
    }

    public void resetShakeParms(AdUIConfig config) {
        if (acceleratorDetector != null) {
            acceleratorDetector.resetParams(config);
        }
        if (rotationVectorDetector != null) {
            rotationVectorDetector.resetParams(config);
        }
    }

    public void unregisterShakeDetector() {
        // The flag is cleared first, so a new registration is allowed even if unregistering below
        // throws.
        flag.compareAndSet(true, false);
        try {
            SensorManager sensorManager = (SensorManager) AppContextHolder.appContext.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(acceleratorDetector);
            sensorManager.unregisterListener(rotationVectorDetector);
        } catch (Exception exception) {
        }
    }
}
