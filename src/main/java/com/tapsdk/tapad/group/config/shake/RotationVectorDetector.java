/*
 * Turns rotation-vector readings into tilt triggers by tracking, for each axis, the widest range
 * of orientation angles seen since the last reset. Each event is converted to azimuth, pitch and
 * roll in whole degrees. The first event seeds the minimum and maximum, later events widen them,
 * and the listener is called when an enabled axis's range exceeds its configured degree threshold.
 * resetParams reloads thresholds and enable flags and restarts both the ranges and the detection
 * timer.
 */
package com.tapsdk.tapad.group.config.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.tapsdk.tapad.group.config.AdUIConfig;

/**
 * 陀螺仪角度传感器
 */
public class RotationVectorDetector implements SensorEventListener {
    private final ShakeDetectorListener listener;
    private boolean xEnable = false;
    private boolean yEnable = false;
    private boolean zEnable = false;

    private int xDegreeMax, xDegreeMin;
    private int yDegreeMax, yDegreeMin;
    private int zDegreeMax, zDegreeMin;
    private boolean isFirst = true;
    private long detectionStartTimeMillis;

    private int xCriticalDegree;
    private int yCriticalDegree;
    private int zCriticalDegree;

    public RotationVectorDetector(AdUIConfig config, ShakeDetectorListener listener) {
        resetParams(config);
        this.listener = listener;
    }

    private long getDetectionDurationMillis() {
        return Math.max(0, SystemClock.elapsedRealtime() - this.detectionStartTimeMillis);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        // A 16-element 4x4 matrix is a size that both getRotationMatrixFromVector and
        // getOrientation accept.
        float[] rotationMatrix = new float[16];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        float[] orientationAngles = new float[3];
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        if (isFirst) {
            // getOrientation returns azimuth, pitch and roll in radians; here azimuth feeds the z
            // range, pitch feeds x and roll feeds y. The int cast truncates toward zero, so 12.9
            // degrees counts as 12.
            zDegreeMax = zDegreeMin = (int) Math.toDegrees(orientationAngles[0]);
            xDegreeMax = xDegreeMin = (int) Math.toDegrees(orientationAngles[1]);
            yDegreeMax = yDegreeMin = (int) Math.toDegrees(orientationAngles[2]);
            isFirst = false;
            return;
        }
        // Ranges only grow until resetParams, so once a range passes its threshold, each later
        // event fires again.
        zDegreeMax = Math.max(zDegreeMax, (int) Math.toDegrees(orientationAngles[0]));
        xDegreeMax = Math.max(xDegreeMax, (int) Math.toDegrees(orientationAngles[1]));
        yDegreeMax = Math.max(yDegreeMax, (int) Math.toDegrees(orientationAngles[2]));
        zDegreeMin = Math.min(zDegreeMin, (int) Math.toDegrees(orientationAngles[0]));
        xDegreeMin = Math.min(xDegreeMin, (int) Math.toDegrees(orientationAngles[1]));
        yDegreeMin = Math.min(yDegreeMin, (int) Math.toDegrees(orientationAngles[2]));
        // Z is checked first, then Y, then X, and only the first match fires. Example: pitch seen
        // from -10 to 25 gives an x range of 35; with a 30-degree threshold and no z or y match,
        // code 4 is sent with 35.
        if (zEnable && zDegreeMax - zDegreeMin > zCriticalDegree) {
            listener.onShakeTrigger(6, zDegreeMax - zDegreeMin, getDetectionDurationMillis());
            return;
        }
        if (yEnable && yDegreeMax - yDegreeMin > yCriticalDegree) {
            listener.onShakeTrigger(5, yDegreeMax - yDegreeMin, getDetectionDurationMillis());
            return;
        }
        if (xEnable && xDegreeMax - xDegreeMin > xCriticalDegree) {
            listener.onShakeTrigger(4, xDegreeMax - xDegreeMin, getDetectionDurationMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void resetParams(AdUIConfig config) {
        xEnable = config.isxDegreeEnable();
        yEnable = config.isyDegreeEnable();
        zEnable = config.iszDegreeEnable();
        xCriticalDegree = config.getxDegree();
        yCriticalDegree = config.getyDegree();
        zCriticalDegree = config.getzDegree();
        // Reseeding on the next event discards the old minimum and maximum, so a new range starts
        // from the current orientation.
        isFirst = true;
        this.detectionStartTimeMillis = SystemClock.elapsedRealtime();
    }
}
