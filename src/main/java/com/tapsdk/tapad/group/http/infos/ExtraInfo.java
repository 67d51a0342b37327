/*
 * Collects hardware and install details of the device into one lazily created shared instance and
 * hands them out as a tracking map or a JSON string. The constructor first fills fields from a
 * shared-preferences cache. It then reads screen metrics directly and loads or creates a persisted
 * install id and time. CPU frequency, cameras, sensors and radio version are probed through
 * ThreadManager.asyncExecute, which writes the cache again when done. A caller reading right after
 * creation may therefore see values cached by an earlier run, or zeros and empty strings on a
 * first run.
 */
package com.tapsdk.tapad.group.http.infos;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;

import com.tapsdk.tapad.internal.runtime.PublisherSettings;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.internal.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfo {
    /**
     * The same file name is used by SettingsInfo, so every key written here carries the
     * "extraInfo_" prefix to stay apart from its keys.
     */
    private static final String SP_NAME = "dirichlet_device_http_infos_cache";
    private static volatile ExtraInfo extraInfo;
    /**
     * Holds the first line of a cpufreq sysfs file, parsed as a long; it is 0 when neither file
     * could be read.
     */
    long cpuFre;
    int cameraCount;
    long cameraMaxPixels;
    float cameraMaxZoom;
    int sensorCount;
    /**
     * Formatted as "widthxheight", for example "1080x2400"; this value and screenDpi are never
     * cached, only read in the constructor.
     */
    String screenResolution = "";
    int screenDpi;
    String radioVersion = "";
    /**
     * The install id and time live in the separate "tapad_device_info" preferences file, not in
     * the cache file.
     */
    String tapadnInstallId = "";
    long tapadnInstallTime = 0;

    private ExtraInfo() {
        // Loading the cache first means the async probe fields hold last run's values until the
        // background task overwrites them.
        loadFromCache();
        initScreenInfo();
        try {
            // If either read throws, the id is reset to empty, which makes the block below
            // generate a fresh id and time.
            tapadnInstallId = AppContextHolder.appContext.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE).getString("fInstallId", "");
            tapadnInstallTime = AppContextHolder.appContext.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE).getLong("fInstall", 0L);
        } catch (Exception e) {
            tapadnInstallId = "";
        }
        // An empty id (first run or failed read) gets a random UUID and the current time; if
        // storing throws, they still stay in memory for this process.
        if (TextUtils.isEmpty(tapadnInstallId)) {
            try {
                tapadnInstallId = UUID.randomUUID().toString();
                tapadnInstallTime = System.currentTimeMillis();
                AppContextHolder.appContext.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE).edit().putString("fInstallId", tapadnInstallId).apply();
                AppContextHolder.appContext.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE).edit().putLong("fInstall", tapadnInstallTime).apply();
            } catch (Exception e) {
            }
        }
        // saveToCache runs last in the task so the cache receives the values just probed; these
        // fields are written from the background thread.
        ThreadManager.asyncExecute(() -> {
            cpuFre = readCpuMaxFrequency();
            initCameraInfo();
            initSensorInfo();
            initRadioVersion();
            saveToCache();
        });
    }

    /**
     * cameraCount is set before the loop, but the pixel and zoom maxima are assigned only after
     * it, so an unexpected exception mid-loop keeps their cached values.
     */
    private void initCameraInfo() {
        try {
            CameraManager cm = (CameraManager) AppContextHolder.appContext.getSystemService(Context.CAMERA_SERVICE);
            if (cm == null) return;

            String[] ids = cm.getCameraIdList();
            cameraCount = ids.length;

            long maxPixels = 0;
            float maxZoom = 0f;

            for (String id : ids) {
                try {
                    CameraCharacteristics chars = cm.getCameraCharacteristics(id);

                    Size pixelArraySize = chars.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                    if (pixelArraySize != null) {
                        // Widening to long before multiplying keeps the product exact; for example
                        // 4000 x 3000 gives 12000000.
                        long pixels = (long) pixelArraySize.getWidth() * pixelArraySize.getHeight();
                        if (pixels > maxPixels) {
                            maxPixels = pixels;
                        }
                    }

                    Float maxDigitalZoom = chars.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    if (maxDigitalZoom != null && maxDigitalZoom > maxZoom) {
                        maxZoom = maxDigitalZoom;
                    }
                } catch (CameraAccessException e) {
                    // 忽略无法访问的摄像头
                }
            }

            cameraMaxPixels = maxPixels;
            cameraMaxZoom = maxZoom;
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty radio version leaves the cached value in place.
     */
    private void initRadioVersion() {
        try {
            String radio = Build.getRadioVersion();
            if (radio != null && !radio.isEmpty()) {
                radioVersion = radio;
            }
        } catch (Exception e) {
        }
    }

    private void initScreenInfo() {
        try {
            DisplayMetrics metrics = AppContextHolder.appContext.getResources().getDisplayMetrics();
            screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
            screenDpi = metrics.densityDpi;
        } catch (Exception e) {
        }
    }

    private void initSensorInfo() {
        try {
            SensorManager sm = (SensorManager) AppContextHolder.appContext.getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
                sensorCount = sensors != null ? sensors.size() : 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keys absent on a first run give 0, 0f or "" as defaults.
     */
    private void loadFromCache() {
        try {
            SharedPreferences sp = AppContextHolder.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            cpuFre = sp.getLong("extraInfo_cpuFre", 0L);
            cameraCount = sp.getInt("extraInfo_cameraCount", 0);
            cameraMaxPixels = sp.getLong("extraInfo_cameraMaxPixels", 0L);
            cameraMaxZoom = sp.getFloat("extraInfo_cameraMaxZoom", 0f);
            sensorCount = sp.getInt("extraInfo_sensorCount", 0);
            radioVersion = sp.getString("extraInfo_radioVersion", "");
        } catch (Exception e) {
        }
    }

    /**
     * Returns the one shared instance; only the first call runs the constructor with its disk
     * reads and async probing.
     */
    public static synchronized ExtraInfo newInstance() {
        if (extraInfo == null) {
            synchronized (DeviceInfo.class) {
                if (extraInfo == null) {
                    extraInfo = new ExtraInfo();
                }
            }
        }
        return extraInfo;
    }

    /**
     * Only cpu0 is read; scaling_max_freq is tried when cpuinfo_max_freq gives 0 because it is
     * missing, empty or unparsable.
     */
    private static long readCpuMaxFrequency() {
        long result = readFrequencyFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        if (result > 0) return result;
        result = readFrequencyFromFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
        return result;
    }

    /**
     * Parses the trimmed first line, so "2841600\n" yields 2841600; a missing file, empty line or
     * any exception, including a parse error, yields 0.
     */
    private static long readFrequencyFromFile(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) return 0;
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            reader.close();
            if (line != null && !line.trim().isEmpty()) {
                return Long.parseLong(line.trim());
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Screen values and the install id and time are not written here.
     */
    private void saveToCache() {
        try {
            SharedPreferences.Editor editor = AppContextHolder.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong("extraInfo_cpuFre", cpuFre);
            editor.putInt("extraInfo_cameraCount", cameraCount);
            editor.putLong("extraInfo_cameraMaxPixels", cameraMaxPixels);
            editor.putFloat("extraInfo_cameraMaxZoom", cameraMaxZoom);
            editor.putInt("extraInfo_sensorCount", sensorCount);
            editor.putString("extraInfo_radioVersion", radioVersion);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public String getTapadnInstallId() {
        return tapadnInstallId;
    }

    public long getTapadnInstallTime() {
        return tapadnInstallTime;
    }

    /**
     * Adds eight snake_case entries to the caller's map, replacing any existing values under those
     * keys.
     */
    public void recordTrackingInitMap(Map<String, Object> m) {
        m.put("cpu_fre", cpuFre);
        m.put("screen_resolution", screenResolution);
        m.put("screen_dpi", screenDpi);
        m.put("camera_count", cameraCount);
        m.put("camera_max_pixels", cameraMaxPixels);
        m.put("camera_max_zoom", cameraMaxZoom);
        m.put("sensor_count", sensorCount);
        m.put("radio_version", radioVersion);
    }

    /**
     * The install id is included but the install time is not; string fields fall back to "", and a
     * JSONException makes the whole result "".
     */
    public String toJsonString() {
        try {
            JSONObject object = new JSONObject();
            object.put("media_global_settings", PublisherSettings.readSettingsJson());
            object.put("cpuFre", cpuFre);
            object.put("screenResolution", screenResolution != null ? screenResolution : "");
            object.put("screenDpi", screenDpi);
            object.put("cameraCount", cameraCount);
            object.put("cameraMaxPixels", cameraMaxPixels);
            object.put("cameraMaxZoom", cameraMaxZoom);
            object.put("sensorCount", sensorCount);
            object.put("radioVersion", radioVersion != null ? radioVersion : "");
            object.put("installId", tapadnInstallId != null ? tapadnInstallId : "");
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
