package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.f3;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

public final class DirichletSdk {
  /**
   * Protobuf-lite message holding a device's fixed details. Every field reads back a default
   * rather than null when unset, so only deviceIds can tell unset from empty.
   */
  public static final class DeviceIdFixedInfoKafka extends
      GeneratedMessageLite<
              DeviceIdFixedInfoKafka,DeviceIdFixedInfoKafka.Builder> implements
          DeviceIdFixedInfoKafkaOrBuilder {
    private DeviceIds deviceIds_;

    @Override
    public boolean hasDeviceIds() {
      return deviceIds_ != null;
    }

    @Override
    public DeviceIds getDeviceIds() {
      // Reads the field once so the null check and the returned value refer to the same reference.
      DeviceIds deviceIds_ = this.deviceIds_;
      // Falls back to the shared default instance, so callers get no null here. Use hasDeviceIds
      // to tell an unset field from an empty one.
      return deviceIds_ == null ? DeviceIds.getDefaultInstance() : deviceIds_;
    }

    /**
     * String fields start as "" and have no has-method, so an unset value reads the same as an
     * empty one.
     */
    private String deviceId_ = "";

    @Override
    public f3
        getDeviceIdBytes() {
      return f3.a(deviceId_);
    }

    private String osVersion_ = "";

    @Override
    public String getOsVersion() {
      return osVersion_;
    }

    @Override
    public f3
        getOsVersionBytes() {
      return f3.a(osVersion_);
    }

    private String model_ = "";

    @Override
    public String getModel() {
      return model_;
    }

    @Override
    public f3
        getModelBytes() {
      return f3.a(model_);
    }

    private String userAgent_ = "";

    @Override
    public String getUserAgent() {
      return userAgent_;
    }

    @Override
    public f3
        getUserAgentBytes() {
      return f3.a(userAgent_);
    }

    private String updateMark_ = "";

    @Override
    public String getUpdateMark() {
      return updateMark_;
    }

    @Override
    public f3
        getUpdateMarkBytes() {
      return f3.a(updateMark_);
    }

    private String updateTime_ = "";

    @Override
    public String getUpdateTime() {
      return updateTime_;
    }

    @Override
    public f3
        getUpdateTimeBytes() {
      return f3.a(updateTime_);
    }

    private String fingerprint_ = "";

    @Override
    public String getFingerprint() {
      return fingerprint_;
    }

    @Override
    public f3
        getFingerprintBytes() {
      return f3.a(fingerprint_);
    }

    private int osType_;

    @Override
    public int getOsTypeValue() {
      return osType_;
    }

    @Override
    public OsType getOsType() {
      // Numbers with no known constant map to UNRECOGNIZED rather than null. getOsTypeValue still
      // returns the raw number, so it keeps values this build does not know.
      OsType result = OsType.forNumber(osType_);
      return result == null ? OsType.UNRECOGNIZED : result;
    }

    private int deviceType_;

    @Override
    public int getDeviceTypeValue() {
      return deviceType_;
    }

    @Override
    public DeviceType getDeviceType() {
      // Same rule as osType: unknown numbers give UNRECOGNIZED, and the raw value stays available
      // through getDeviceTypeValue.
      DeviceType result = DeviceType.forNumber(deviceType_);
      return result == null ? DeviceType.UNRECOGNIZED : result;
    }

    private String product_ = "";

    @Override
    public String getProduct() {
      return product_;
    }

    @Override
    public f3
        getProductBytes() {
      return f3.a(product_);
    }

    private String manufacturer_ = "";

    @Override
    public String getManufacturer() {
      return manufacturer_;
    }

    @Override
    public f3
        getManufacturerBytes() {
      return f3.a(manufacturer_);
    }

    private String deviceName_ = "";

    @Override
    public String getDeviceName() {
      return deviceName_;
    }

    @Override
    public f3
        getDeviceNameBytes() {
      return f3.a(deviceName_);
    }

    private String hardware_ = "";

    @Override
    public String getHardware() {
      return hardware_;
    }

    @Override
    public f3
        getHardwareBytes() {
      return f3.a(hardware_);
    }

    private String language_ = "";

    @Override
    public String getLanguage() {
      return language_;
    }

    @Override
    public f3
        getLanguageBytes() {
      return f3.a(language_);
    }

    private String modelCode_ = "";

    @Override
    public String getModelCode() {
      return modelCode_;
    }

    @Override
    public f3
        getModelCodeBytes() {
      return f3.a(modelCode_);
    }

    /**
     * Starts at 0, and with no has-method a zero height cannot be told apart from an unset one.
     * The same holds for screenWidth.
     */
    private int screenHeight_;

    @Override
    public int getScreenHeight() {
      return screenHeight_;
    }

    private int screenWidth_;

    @Override
    public int getScreenWidth() {
      return screenWidth_;
    }

    private String timeZone_ = "";

    @Override
    public String getTimeZone() {
      return timeZone_;
    }

    @Override
    public f3
        getTimeZoneBytes() {
      return f3.a(timeZone_);
    }

    private String deviceNickName_ = "";

    @Override
    public String getDeviceNickName() {
      return deviceNickName_;
    }

    @Override
    public f3
        getDeviceNickNameBytes() {
      return f3.a(deviceNickName_);
    }

    private String serial_ = "";

    @Override
    public String getSerial() {
      return serial_;
    }

    @Override
    public f3
        getSerialBytes() {
      return f3.a(serial_);
    }

  }
}
