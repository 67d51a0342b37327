/*
 * Detects shake gestures from the accelerometer and the rotation-vector sensor, then dispatches a
 * runtime event that carries targetId and a direction code from 1 to 6. start() registers this
 * listener for each enabled sensor that exists, and stop() unregisters it. onSensorChanged turns
 * accelerometer readings into scaled per-axis deltas kept in an eight-slot history that
 * isAxisShaking checks. It turns orientation angles into accumulated per-axis sums that
 * isAngleShaking checks. clearState resets the shared baselines on start and on accuracy changes,
 * a trigger resets them partly, and a 3 s cooldown follows each trigger.
 */
package com.tapsdk.tapad.internal.runtime.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.PrivacyState;

public class ShakeManager implements SensorEventListener {

    /**
     * Fraction of a threshold used as a lower bar: the three newest accelerometer deltas must each
     * exceed it, and a reversed angle swing must exceed it. For example, a threshold of 20 gives a
     * bar of 10.
     */
    private static final float SHAKE_RATIO = 0.5f;

    /**
     * Maximum age, measured from the current event, of a history entry that may count toward an
     * accelerometer shake.
     */
    private static final long WINDOW_MS = 400L;
    private static final long COOLDOWN_MS = 3000L;
    /**
     * Rotation sums start again from a fresh baseline once this much time passes without a
     * trigger.
     */
    private static final long ROTATION_WINDOW_MS = 3000L;

    /**
     * Events are dropped for this long after lastEventTime is set by the first event following
     * clearState.
     */
    private static final long ACCURACY_WARMUP_MS = 500L;

    /**
     * Angle steps beyond ±180 degrees are taken to be wrap-arounds and are folded back by 360.
     */
    private static final float DEG_WRAP_THRESHOLD = 180.0f;

    private static final int SAMPLE_COUNT = 8;
    /**
     * The newest three history entries must all be recent and above the SHAKE_RATIO bar before a
     * reversal is searched for.
     */
    private static final int MIN_CONSEC_SAMPLES = 3;

    /**
     * Readings closer than 50 ms to the last stored sample are dropped without updating the
     * baseline.
     */
    private static final long MIN_INTERVAL_MS = 50L;

    /**
     * A gap longer than this between samples discards the history and restarts from a new
     * baseline.
     */
    private static final long MAX_SAMPLE_GAP_MS = 400L;
    /**
     * Raw deltas are multiplied by 10 before comparison, so a threshold of 20 means a change of 2
     * between consecutive readings.
     */
    private static final float DELTA_SCALE = 10.0f;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor gyroscope;
    public boolean listening = false;

    /**
     * Select which sensors start() registers; both default to false, so start() registers nothing
     * until one is set.
     */
    public boolean useAccelerometer = false;
    public boolean useGyroscope = false;

    /**
     * Accelerometer axis switches and thresholds, compared against the scaled deltas stored in
     * accelHistory.
     */
    public boolean xEnabled, yEnabled, zEnabled;
    public float xThreshold, yThreshold, zThreshold;

    /**
     * Angle switches and thresholds in degrees, compared against accumulated rotation in
     * isAngleShaking.
     */
    public boolean pitchEnabled, rollEnabled, azimuthEnabled;
    public int pitchThreshold, rollThreshold, azimuthThreshold;

    /**
     * No event is dispatched while this is negative, although detection still runs and fills
     * state.
     */
    public int targetId = -1;
    /**
     * -1 means no cooldown is in force; otherwise it holds the time of the last dispatch.
     */
    public long lastTriggerTime = -1;

    /**
     * Holds the time of the first event after clearState, not of the latest event; -1 means it is
     * not yet set.
     */
    public long lastEventTime = -1;

    public boolean needsBaseline = true;

    /**
     * Previous raw reading and its time, against which the next delta is computed; sampleCount is
     * the number of valid history slots.
     */
    public float lastX, lastY, lastZ;
    public long lastSampleTime;
    public int sampleCount;

    /**
     * accelHistory[axis][i] holds scaled deltas, oldest first, and historyTimes[i] holds the time
     * of the earlier reading of each pair.
     */
    public final float[][] accelHistory = new float[3][SAMPLE_COUNT];
    public final long[] historyTimes = new long[SAMPLE_COUNT];

    /**
     * State of the rotation window: lastAngles holds the previous angles, angleSums holds the
     * unwrapped rotation since the baseline, minAngles and maxAngles hold its extremes, and
     * angleDirections holds +1 or -1 once the first swing is seen.
     */
    public long rotationWindowStart;
    public boolean rotationNeedsBaseline = true;
    public final float[] lastAngles = new float[3];
    public final float[] angleSums = new float[3];
    public final float[] minAngles = new float[3];
    public final float[] maxAngles = new float[3];
    public final int[] angleDirections = new int[3];

    /**
     * Scratch buffers reused on every rotation event, filled by
     * SensorManager.getRotationMatrixFromVector and getOrientation.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] orientation = new float[3];

    /**
     * Last reported accuracy per sensor, used only to detect a change in onAccuracyChanged.
     */
    public int accelAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
    public int gyroAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;

    /**
     * When sensor use is not permitted, the sensor fields stay null and start() later returns
     * false.
     */
    public ShakeManager(Context context) {
        if (!PrivacyState.canUseSensor()) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
    }

    /**
     * Same as clearState.
     */
    public final void reset() {
        clearState();
    }

    /**
     * History arrays are left as they are; a sampleCount of 0 and needsBaseline make their old
     * contents unused. The cooldown and the warm-up are both cleared here.
     */
    public final void clearState() {
        needsBaseline = true;
        sampleCount = 0;
        rotationNeedsBaseline = true;
        rotationWindowStart = 0;
        lastTriggerTime = -1;
        lastEventTime = -1;
    }

    /**
     * Returns true if listening afterwards; when permission is revoked it also stops any active
     * listening.
     */
    public final boolean start() {
        if (!PrivacyState.canUseSensor()) {
            stop();
            return false;
        }
        // An active session is kept as is, without re-registering or resetting state.
        if (listening) return true;
        if (sensorManager == null) return listening;
        boolean registered = false;
        if (useAccelerometer && accelerometer != null) {
            registered = sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
        if (useGyroscope && gyroscope != null) {
            // The results are ORed, so listening begins if at least one of the two sensors
            // registers.
            registered |= sensorManager.registerListener(this, gyroscope,
                    SensorManager.SENSOR_DELAY_GAME);
        }
        if (registered) {
            // State is cleared only on a successful registration, so each new session starts with
            // fresh baselines and a warm-up.
            clearState();
            listening = true;
        }
        return listening;
    }

    /**
     * Unregisters from every sensor but leaves detection state alone; the next start() clears it.
     */
    public final void stop() {
        if (!listening) return;
        if (sensorManager != null) sensorManager.unregisterListener(this);
        listening = false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor == null) return;
        int prev;
        switch (sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                prev = accelAccuracy;
                accelAccuracy = accuracy;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                prev = gyroAccuracy;
                gyroAccuracy = accuracy;
                break;
            default:
                return;
        }
        if (prev != accuracy) {
            sensor.getName();
            clearState();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!PrivacyState.canUseSensor()) {
            stop();
            return;
        }
        if (!listening || event == null || event.sensor == null) return;
        // Uses wall-clock time; the now < lastSampleTime and now < rotationWindowStart checks
        // below restart baselines if the clock moves backwards.
        long now = System.currentTimeMillis();
        // The first event after clearState starts the 500 ms warm-up that the check two lines down
        // enforces.
        if (lastEventTime < 0) lastEventTime = now;
        if (lastTriggerTime >= 0 && now - lastTriggerTime < COOLDOWN_MS) return;
        if (lastEventTime >= 0 && now - lastEventTime < ACCURACY_WARMUP_MS) return;

        int direction = 0;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                if (event.values.length < 3) break;
                float ax = event.values[0];
                float ay = event.values[1];
                float az = event.values[2];

                // The first reading, a backwards clock or a gap over 400 ms only records a
                // baseline and empties the history.
                if (needsBaseline || now < lastSampleTime
                        || (now - lastSampleTime) > MAX_SAMPLE_GAP_MS) {
                    lastX = ax;
                    lastY = ay;
                    lastZ = az;
                    lastSampleTime = now;
                    sampleCount = 0;
                    needsBaseline = false;
                    break;
                }

                long sinceLastSample = now - lastSampleTime;
                if (sinceLastSample < MIN_INTERVAL_MS) {
                    break;
                }

                // Example: ax going from 1.0 to 3.5 stores a deltaX of 25.
                float deltaX = (ax - lastX) * DELTA_SCALE;
                float deltaY = (ay - lastY) * DELTA_SCALE;
                float deltaZ = (az - lastZ) * DELTA_SCALE;
                long sampleTime = lastSampleTime;

                // When all 8 slots are full, every row shifts left by one so the new delta lands
                // in the last slot.
                if (sampleCount == SAMPLE_COUNT) {
                    for (float[] axisHistory : accelHistory) {
                        System.arraycopy(axisHistory, 1, axisHistory, 0, SAMPLE_COUNT - 1);
                    }
                    System.arraycopy(historyTimes, 1, historyTimes, 0, SAMPLE_COUNT - 1);
                    sampleCount--;
                }

                accelHistory[0][sampleCount] = deltaX;
                accelHistory[1][sampleCount] = deltaY;
                accelHistory[2][sampleCount] = deltaZ;
                historyTimes[sampleCount] = sampleTime;
                sampleCount++;

                lastSampleTime = now;
                lastX = ax;
                lastY = ay;
                lastZ = az;

                // Checks z before y before x, so only one axis is reported; codes are 3, 2 and 1.
                if (zEnabled && isAxisShaking(2, zThreshold, now)) direction = 3;
                else if (yEnabled && isAxisShaking(1, yThreshold, now)) direction = 2;
                else if (xEnabled && isAxisShaking(0, xThreshold, now)) direction = 1;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                SensorManager.getOrientation(rotationMatrix, orientation);

                // getOrientation yields azimuth, pitch and roll in radians at indexes 0, 1 and 2;
                // these are converted to degrees.
                float pitch = (float) Math.toDegrees(orientation[1]);
                float roll = (float) Math.toDegrees(orientation[2]);
                float azimuth = (float) Math.toDegrees(orientation[0]);

                // The first event, a backwards clock, or more than 3 s since the window start
                // resets all three rotation accumulators and records angles only.
                if (rotationNeedsBaseline
                        || now < rotationWindowStart
                        || (now - rotationWindowStart) > ROTATION_WINDOW_MS) {
                    lastAngles[0] = pitch;
                    lastAngles[1] = roll;
                    lastAngles[2] = azimuth;
                    for (int i = 0; i < 3; i++) {
                        angleSums[i] = 0;
                        minAngles[i] = 0;
                        maxAngles[i] = 0;
                        angleDirections[i] = 0;
                    }
                    rotationNeedsBaseline = false;
                    rotationWindowStart = now;
                    break;
                }

                // All three axes are updated on every event whatever their enabled flags, so their
                // sums stay continuous.
                boolean pitchShake = isAngleShaking(pitch, 0, pitchThreshold);
                boolean rollShake = isAngleShaking(roll, 1, rollThreshold);
                boolean azimuthShake = isAngleShaking(azimuth, 2, azimuthThreshold);

                // Checks azimuth before roll before pitch; codes are 6, 5 and 4.
                if (azimuthEnabled && azimuthShake) direction = 6;
                else if (rollEnabled && rollShake) direction = 5;
                else if (pitchEnabled && pitchShake) direction = 4;
                break;
        }

        // lastEventTime is left set, so there is no new warm-up after a trigger, only the
        // cooldown.
        if (direction != 0 && targetId >= 0) {
            lastTriggerTime = now;
            // Reset sampling state but keep the trigger time for the cooldown.
            needsBaseline = true;
            sampleCount = 0;
            rotationNeedsBaseline = true;
            rotationWindowStart = 0;
            // Dispatches event type 1 with the payload {targetId, direction, -1}.
            DirichletRuntime.getInstance().dispatchEvent(1, new int[]{targetId, direction, -1}, null);
        }

    }

    /**
     * Reports a shake when the newest delta exceeds the threshold, the three newest deltas are all
     * within 400 ms and above half the threshold, and an earlier delta within 400 ms exceeds the
     * threshold with the opposite sign. Example, threshold 20: the deltas -25, 15, 30 pass,
     * because 30 > 20, all three are > 10, and -25 < -20.
     */
    public final boolean isAxisShaking(int axis, float threshold, long now) {
        if (sampleCount < MIN_CONSEC_SAMPLES) return false;
        float[] hist = accelHistory[axis];
        float current = hist[sampleCount - 1];
        if (Math.abs(current) <= threshold) return false;
        float baseline = threshold * SHAKE_RATIO;

        for (int i = sampleCount - MIN_CONSEC_SAMPLES; i < sampleCount; i++) {
            if (now - historyTimes[i] > WINDOW_MS) return false;
            if (Math.abs(hist[i]) <= baseline) return false;
        }

        // Scans backwards from the second-newest entry and stops at the first entry older than the
        // window.
        for (int i = sampleCount - 2; i >= 0; i--) {
            if (now - historyTimes[i] > WINDOW_MS) break;
            float opposite = hist[i];

            if ((current > 0 && opposite < -threshold)
                    || (current < 0 && opposite > threshold)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the wrapped change in angle to the running sum and reports a shake once a first swing
     * beyond the threshold is followed by a swing back of more than half the threshold. Wrap
     * example: going from 170 to -175 gives -345, which becomes +15.
     */
    public final boolean isAngleShaking(float currentAngle, int axis, int threshold) {
        angleSums[axis] += (((currentAngle - lastAngles[axis]) % 360) +
                (((currentAngle - lastAngles[axis]) % 360) > DEG_WRAP_THRESHOLD ? -360 :
                        (((currentAngle - lastAngles[axis]) % 360) < -DEG_WRAP_THRESHOLD ? 360 : 0)));
        lastAngles[axis] = currentAngle;
        minAngles[axis] = Math.min(minAngles[axis], angleSums[axis]);
        maxAngles[axis] = Math.max(maxAngles[axis], angleSums[axis]);
        // First phase: a rise of more than the threshold from the minimum marks direction +1, and
        // a fall of more than the threshold from the maximum marks -1.
        if (angleDirections[axis] == 0) {
            if (angleSums[axis] - minAngles[axis] > threshold) {
                angleDirections[axis] = 1;
            } else if (maxAngles[axis] - angleSums[axis] > threshold) {
                angleDirections[axis] = -1;
            }
        } else {
            // Second phase: measures the retreat from the extreme reached in the first direction.
            // Example, threshold 30: the sum rises to 35, marking +1, then falls to 19, a swing of
            // 16 > 15, which counts as a shake.
            float swing = angleDirections[axis] > 0
                    ? maxAngles[axis] - angleSums[axis]
                    : angleSums[axis] - minAngles[axis];
            if (swing > threshold * SHAKE_RATIO) {
                return true;
            }
        }
        return false;
    }
}
