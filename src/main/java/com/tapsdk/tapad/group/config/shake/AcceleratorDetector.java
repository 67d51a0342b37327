/*
 * Turns accelerometer readings into shake triggers. The first event after construction or
 * resetParams only records a baseline. Later events, sampled at most once per 70 ms of wall-clock
 * time, compare each axis with the previous sample and call the listener when an enabled axis
 * changes faster than its threshold. resetParams supplies the thresholds, the enabled axes and the
 * detection start time, and also restarts the baseline.
 */
package com.tapsdk.tapad.group.config.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.tapsdk.tapad.group.config.AdUIConfig;

public class AcceleratorDetector implements SensorEventListener {
    private final ShakeDetectorListener listener;
    private static final int UPDATE_TIME_INTERVAL = 70;
    private long lastUpdateTime;
    private float lastX, lastY, lastZ;
    private boolean isFirst = true;
    private long detectionStartTimeMillis;

    /**
     * Defaults that the constructor's resetParams call overwrites, along with the enable flags.
     */
    private float xCriticalSpeed = 150;
    private float yCriticalSpeed = 150;
    private float zCriticalSpeed = 150;

    private boolean xEnable = false;
    private boolean yEnable = false;
    private boolean zEnable = false;

    public AcceleratorDetector(AdUIConfig config, ShakeDetectorListener listener) {
        resetParams(config);
        this.listener = listener;
    }

    private long getDetectionDurationMillis() {
        // Time since the last resetParams on the monotonic clock, clamped so it is never negative.
        return Math.max(0, SystemClock.elapsedRealtime() - this.detectionStartTimeMillis);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        if (isFirst) {
            float[] values = event.values;
            lastX = values[0];
            lastY = values[1];
            lastZ = values[2];
            lastUpdateTime = System.currentTimeMillis();
            isFirst = false;
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Events within 70 ms of the last sample are dropped without moving the baseline, so each
        // change is measured over at least that interval.
        if (currentTime - lastUpdateTime < UPDATE_TIME_INTERVAL) {
            return;
        }
        // 更新时间戳
        lastUpdateTime = currentTime;

        // 计算各个轴的速度
        float xSpeed = Math.abs(event.values[0] - lastX) * 100;
        float ySpeed = Math.abs(event.values[1] - lastY) * 100;
        float zSpeed = Math.abs(event.values[2] - lastZ) * 100;
        // Speeds are absolute per-sample differences scaled by 100. Example: X going from 1.0 to
        // 3.0 gives 200, which exceeds a threshold of 150. The new readings then become the
        // baseline for the next comparison.
        float[] values = event.values;
        lastX = values[0];
        lastY = values[1];
        lastZ = values[2];
        // Z轴摇动优先级 > Y轴摇动优先级 > X轴摇动优先级
        if (zEnable && zSpeed > zCriticalSpeed) {
            // At most one axis fires per event. The listener gets code 9, 8 or 7 for Z, Y or X,
            // with the measured speed and the elapsed detection time, and fires again on each
            // later sample that still passes.
            listener.onShakeTrigger(9, zSpeed, getDetectionDurationMillis());
        } else if (yEnable && ySpeed > yCriticalSpeed) {
            listener.onShakeTrigger(8, ySpeed, getDetectionDurationMillis());
        } else if (xEnable && xSpeed > xCriticalSpeed) {
            listener.onShakeTrigger(7, xSpeed, getDetectionDurationMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 重置传感器的摇动阈值参数
     */
    public void resetParams(AdUIConfig config) {
        xEnable = config.isxSpeedEnable();
        yEnable = config.isySpeedEnable();
        zEnable = config.iszSpeedEnable();
        xCriticalSpeed = config.getxSpeed();
        yCriticalSpeed = config.getySpeed();
        zCriticalSpeed = config.getzSpeed();
        isFirst = true;
        this.detectionStartTimeMillis = SystemClock.elapsedRealtime();
    }
}
