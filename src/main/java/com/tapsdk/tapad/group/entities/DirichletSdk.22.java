package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirichletSdk {

  public interface TapAidObjectOrBuilder extends
      com.tapsdk.tapad.MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string version = 1;</code>
     * @return The version.
     */
    java.lang.String getVersion();
    /**
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    com.tapsdk.tapad.ByteString
        getVersionBytes();

    /**
     * <code>string tapaid = 2;</code>
     * @return The tapaid.
     */
    java.lang.String getTapaid();
    /**
     * <code>string tapaid = 2;</code>
     * @return The bytes for tapaid.
     */
    com.tapsdk.tapad.ByteString
        getTapaidBytes();

    @Override
    boolean isInitialized();
  }

  public static final class TapAidObject extends
      com.tapsdk.tapad.protobuf.GeneratedMessageLite<
          TapAidObject, TapAidObject.Builder> implements
      TapAidObjectOrBuilder {
    private TapAidObject() {
      version_ = "";
      tapaid_ = "";
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private String version_;
    /**
     * <code>string version = 1;</code>
     * @return The version.
     */
    @Override
    public java.lang.String getVersion() {
      return version_;
    }
    /**
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    @Override
    public com.tapsdk.tapad.ByteString
        getVersionBytes() {
      return com.tapsdk.tapad.ByteString.copyFromUtf8(version_);
    }
    /**
     * <code>string version = 1;</code>
     * @param value The version to set.
     */
    private void setVersion(
        java.lang.String value) {
      value.getClass();
      version_ = value;
    }
    /**
     * <code>string version = 1;</code>
     */
    private void clearVersion() {
      version_ = getDefaultInstance().getVersion();
    }
    /**
     * <code>string version = 1;</code>
     * @param value The bytes for version to set.
     */
    private void setVersionBytes(
        com.tapsdk.tapad.ByteString value) {
      com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      version_ = value.toStringUtf8();
    }

    public static final int TAPAID_FIELD_NUMBER = 2;
    private String tapaid_;
    /**
     * <code>string tapaid = 2;</code>
     * @return The tapaid.
     */
    @Override
    public java.lang.String getTapaid() {
      return tapaid_;
    }
    /**
     * <code>string tapaid = 2;</code>
     * @return The bytes for tapaid.
     */
    @Override
    public com.tapsdk.tapad.ByteString
        getTapaidBytes() {
      return com.tapsdk.tapad.ByteString.copyFromUtf8(tapaid_);
    }
    /**
     * <code>string tapaid = 2;</code>
     * @param value The tapaid to set.
     */
    private void setTapaid(
        java.lang.String value) {
      value.getClass();
      tapaid_ = value;
    }
    /**
     * <code>string tapaid = 2;</code>
     */
    private void clearTapaid() {
      tapaid_ = getDefaultInstance().getTapaid();
    }
    /**
     * <code>string tapaid = 2;</code>
     * @param value The bytes for tapaid to set.
     */
    private void setTapaidBytes(
        com.tapsdk.tapad.ByteString value) {
      com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      tapaid_ = value.toStringUtf8();
    }

    public static TapAidObject parseFrom(
        java.nio.ByteBuffer data) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        java.nio.ByteBuffer data,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(
        com.tapsdk.tapad.ByteString data) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        com.tapsdk.tapad.ByteString data,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(byte[] data) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        byte[] data,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(java.io.InputStream input) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseFrom(
        java.io.InputStream input,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TapAidObject parseDelimitedFrom(java.io.InputStream input) {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseDelimitedFrom(
        java.io.InputStream input,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TapAidObject parseFrom(
        com.tapsdk.tapad.protobuf.CodedInputStream input) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseFrom(
        com.tapsdk.tapad.protobuf.CodedInputStream input,
        com.tapsdk.tapad.protobuf.ExtensionRegistryLite extensionRegistry) {
      return com.tapsdk.tapad.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TapAidObject prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.tapsdk.tapad.protobuf.GeneratedMessageLite.Builder<
          TapAidObject, Builder> implements
        TapAidObjectOrBuilder {
      // Construct using com.tapsdk.tapad.group.entities.DirichletSdk.TapAidObject.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string version = 1;</code>
       * @return The version.
       */
      @Override
      public java.lang.String getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>string version = 1;</code>
       * @return The bytes for version.
       */
      @Override
      public com.tapsdk.tapad.ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      /**
       * <code>string version = 1;</code>
       * @param value The version to set.
       * @return This builder for chaining.
       */
      public Builder setVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>string version = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
      /**
       * <code>string version = 1;</code>
       * @param value The bytes for version to set.
       * @return This builder for chaining.
       */
      public Builder setVersionBytes(
          com.tapsdk.tapad.ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      /**
       * <code>string tapaid = 2;</code>
       * @return The tapaid.
       */
      @Override
      public java.lang.String getTapaid() {
        return instance.getTapaid();
      }
      /**
       * <code>string tapaid = 2;</code>
       * @return The bytes for tapaid.
       */
      @Override
      public com.tapsdk.tapad.ByteString
          getTapaidBytes() {
        return instance.getTapaidBytes();
      }
      /**
       * <code>string tapaid = 2;</code>
       * @param value The tapaid to set.
       * @return This builder for chaining.
       */
      public Builder setTapaid(
          java.lang.String value) {
        copyOnWrite();
        instance.setTapaid(value);
        return this;
      }
      /**
       * <code>string tapaid = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTapaid() {
        copyOnWrite();
        instance.clearTapaid();
        return this;
      }
      /**
       * <code>string tapaid = 2;</code>
       * @param value The bytes for tapaid to set.
       * @return This builder for chaining.
       */
      public Builder setTapaidBytes(
          com.tapsdk.tapad.ByteString value) {
        copyOnWrite();
        instance.setTapaidBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.tapsdk.tapad.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Cases are the ordinals of MethodToInvoke.
      switch (method.ordinal()) {
        case 3: {
          // new mutable instance
          return new TapAidObject();
        }
        case 4: {
          // new builder
          return new Builder();
        }
        case 2: {
            // build message info
            Object[] objects = new Object[] {
              "version_",
              "tapaid_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          // default instance
          return DEFAULT_INSTANCE;
        }
        case 6: {
          // parser, created lazily
          com.tapsdk.tapad.Parser<TapAidObject> parser = PARSER;
          if (parser == null) {
            synchronized (TapAidObject.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.tapsdk.tapad.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TapAidObject>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 0: {
        // memoized is-initialized
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TapAidObject DEFAULT_INSTANCE;
    static {
      TapAidObject defaultInstance = new TapAidObject();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TapAidObject.class, defaultInstance);
    }

    public static TapAidObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.tapsdk.tapad.Parser<TapAidObject> PARSER;

    public static com.tapsdk.tapad.Parser<TapAidObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class DeviceIdDynamicInfoKafka extends
      com.tapsdk.tapad.protobuf.GeneratedMessageLite<
          DeviceIdDynamicInfoKafka, DeviceIdDynamicInfoKafka.Builder> implements
      DeviceIdDynamicInfoKafkaOrBuilder {
    public static final int AD_MODEL_FIELD_NUMBER = 7;
    public static final int ANDROID_API_VERSION_FIELD_NUMBER = 44;
    public static final int APP_FREE_MEMORY_FIELD_NUMBER = 27;
    public static final int APP_INFO_FIELD_NUMBER = 2;
    public static final int APP_MAX_MEMORY_FIELD_NUMBER = 25;
    public static final int APP_TOTAL_MEMORY_FIELD_NUMBER = 26;
    public static final int BATTERY_INFO_FIELD_NUMBER = 39;
    public static final int BUILD_TIME_FIELD_NUMBER = 43;
    public static final int CONTAIN_SD_FIELD_NUMBER = 36;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    public static final int EXTRA_SD_FIELD_NUMBER = 37;
    public static final int GEO_FIELD_NUMBER = 5;
    public static final int INSTALLED_PACKAGE_FIELD_NUMBER = 4;
    public static final int INTERNAL_STORAGE_TOTAL_FIELD_NUMBER = 31;
    public static final int INTERNAL_STORAGE_USABLE_FIELD_NUMBER = 30;
    public static final int LAUNCHER_APP_INFO_LIST_FIELD_NUMBER = 38;
    public static final int MEMORY_CARD_FREE_SIZE_FIELD_NUMBER = 33;
    public static final int MEMORY_CARD_SIZE_FIELD_NUMBER = 32;
    public static final int MEMORY_CARD_SIZE_USE_FIELD_NUMBER = 35;
    public static final int MEMORY_CARD_USABLE_SIZE_FIELD_NUMBER = 34;
    public static final int NETWORK_FIELD_NUMBER = 6;
    private static volatile Parser<DeviceIdDynamicInfoKafka> PARSER;
    public static final int RAM_TOTAL_SIZE_FIELD_NUMBER = 28;
    public static final int RAM_USABLE_SIZE_FIELD_NUMBER = 29;
    public static final int SDK_INFO_FIELD_NUMBER = 3;
    public static final int SETTING_INFO_FIELD_NUMBER = 41;
    public static final int STORAGE_INF0_FIELD_NUMBER = 40;
    public static final int SUPPORTED_ABIS_FIELD_NUMBER = 42;
    public static final int SYSTEM_AVAILABLE_SIZE_FIELD_NUMBER = 12;
    public static final int SYSTEM_DISK_SIZE_FIELD_NUMBER = 11;
    public static final int SYSTEM_MEMORY_AVAILABLE_SIZE_FIELD_NUMBER = 24;
    public static final int SYSTEM_MEMORY_SIZE_FIELD_NUMBER = 13;
    private static final DeviceIdDynamicInfoKafka DEFAULT_INSTANCE = new DeviceIdDynamicInfoKafka();
    private int adModel_;
    private int androidApiVersion_;
    private long appFreeMemory_;
    private AppObject appInfo_;
    private long appMaxMemory_;
    private long appTotalMemory_;
    private BatteryInfo batteryInfo_;
    private long buildTime_;
    private boolean containSd_;
    private boolean extraSd_;
    private GeoObject geo_;
    private long internalStorageTotal_;
    private long internalStorageUsable_;
    private long memoryCardFreeSize_;
    private long memoryCardSizeUse_;
    private long memoryCardSize_;
    private long memoryCardUsableSize_;
    private NetworkObject network_;
    private long ramTotalSize_;
    private long ramUsableSize_;
    private SdkObject sdkInfo_;
    private SettingInfo settingInfo_;
    private StorageInfo storageInf0_;
    private long systemAvailableSize_;
    private long systemDiskSize_;
    private long systemMemoryAvailableSize_;
    private long systemMemorySize_;
    private String deviceId_;
    private Internal.ProtobufList<String> installedPackage_;
    private Internal.ProtobufList<LauncherAppInfo> launcherAppInfoList_;
    private String supportedAbis_;

    static {
      GeneratedMessageLite.registerDefaultInstance(
        DeviceIdDynamicInfoKafka.class, DEFAULT_INSTANCE);
    }

    private void addLauncherAppInfoList(int index, LauncherAppInfo value) {
      value.getClass();
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.add(index, value);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceIdDynamicInfoKafka parseDelimitedFrom(InputStream input) {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(ByteString data) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addLauncherAppInfoList(LauncherAppInfo value) {
      value.getClass();
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.add(value);
    }

    public static Builder newBuilder(DeviceIdDynamicInfoKafka prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceIdDynamicInfoKafka parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(CodedInputStream input) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(InputStream input) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(ByteBuffer data) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(byte[] data) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private DeviceIdDynamicInfoKafka() {
      deviceId_ = "";
      installedPackage_ =
          emptyProtobufList();
      launcherAppInfoList_ = emptyProtobufList();
      supportedAbis_ = "";
    }

    private void addAllInstalledPackage(Iterable<String> values) {
      ensureInstalledPackageIsMutable();
      com.tapsdk.tapad.protobuf.AbstractMessageLite.addAll(values, installedPackage_);
    }

    private void addAllLauncherAppInfoList(Iterable<? extends LauncherAppInfo> values) {
      ensureLauncherAppInfoListIsMutable();
      com.tapsdk.tapad.protobuf.AbstractMessageLite.addAll(values, launcherAppInfoList_);
    }

    private void addInstalledPackage(String value) {
      value.getClass();
      ensureInstalledPackageIsMutable();
      installedPackage_.add(value);
    }

    private void addInstalledPackageBytes(ByteString value) {
      com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureInstalledPackageIsMutable();
      installedPackage_.add(value.toStringUtf8());
    }

    private void clearAdModel() {
      adModel_ = 0;
    }

    private void clearAndroidApiVersion() {
      androidApiVersion_ = 0;
    }

    private void clearAppFreeMemory() {
      appFreeMemory_ = 0L;
    }

    private void clearAppInfo() {
      appInfo_ = null;
    }

    private void clearAppMaxMemory() {
      appMaxMemory_ = 0L;
    }

    private void clearAppTotalMemory() {
      appTotalMemory_ = 0L;
    }

    private void clearBatteryInfo() {
      batteryInfo_ = null;
    }

    private void clearBuildTime() {
      buildTime_ = 0L;
    }

    private void clearContainSd() {
      containSd_ = false;
    }

    private void clearDeviceId() {
      deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void clearExtraSd() {
      extraSd_ = false;
    }

    private void clearGeo() {
      geo_ = null;
    }

    private void clearInstalledPackage() {
      installedPackage_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearInternalStorageTotal() {
      internalStorageTotal_ = 0L;
    }

    private void clearInternalStorageUsable() {
      internalStorageUsable_ = 0L;
    }

    private void clearLauncherAppInfoList() {
      launcherAppInfoList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMemoryCardFreeSize() {
      memoryCardFreeSize_ = 0L;
    }

    private void clearMemoryCardSize() {
      memoryCardSize_ = 0L;
    }

    private void clearMemoryCardSizeUse() {
      memoryCardSizeUse_ = 0L;
    }

    private void clearMemoryCardUsableSize() {
      memoryCardUsableSize_ = 0L;
    }

    private void clearNetwork() {
      network_ = null;
    }

    private void clearRamTotalSize() {
      ramTotalSize_ = 0L;
    }

    private void clearRamUsableSize() {
      ramUsableSize_ = 0L;
    }

    private void clearSdkInfo() {
      sdkInfo_ = null;
    }

    private void clearSettingInfo() {
      settingInfo_ = null;
    }

    private void clearStorageInf0() {
      storageInf0_ = null;
    }

    private void clearSupportedAbis() {
      supportedAbis_ = getDefaultInstance().getSupportedAbis();
    }

    private void clearSystemAvailableSize() {
      systemAvailableSize_ = 0L;
    }

    private void clearSystemDiskSize() {
      systemDiskSize_ = 0L;
    }

    private void clearSystemMemoryAvailableSize() {
      systemMemoryAvailableSize_ = 0L;
    }

    private void clearSystemMemorySize() {
      systemMemorySize_ = 0L;
    }

    private void ensureInstalledPackageIsMutable() {
      Internal.ProtobufList<String> list = installedPackage_;
      if (!list.isModifiable()) {
        installedPackage_ = GeneratedMessageLite.mutableCopy(list);
      }
    }

    private void ensureLauncherAppInfoListIsMutable() {
      Internal.ProtobufList<LauncherAppInfo> list = launcherAppInfoList_;
      if (!list.isModifiable()) {
        launcherAppInfoList_ = GeneratedMessageLite.mutableCopy(list);
      }
    }

    public static DeviceIdDynamicInfoKafka getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private void mergeAppInfo(AppObject value) {
      value.getClass();
      AppObject current = appInfo_;
      if (current != null && current != AppObject.getDefaultInstance()) {
        appInfo_ = AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
        return;
      }
      appInfo_ = value;
    }

    private void mergeBatteryInfo(BatteryInfo value) {
      value.getClass();
      BatteryInfo current = batteryInfo_;
      if (current != null && current != BatteryInfo.getDefaultInstance()) {
        batteryInfo_ = BatteryInfo.newBuilder(batteryInfo_).mergeFrom(value).buildPartial();
        return;
      }
      batteryInfo_ = value;
    }

    private void mergeGeo(GeoObject value) {
      value.getClass();
      GeoObject current = geo_;
      if (current != null && current != GeoObject.getDefaultInstance()) {
        geo_ = GeoObject.newBuilder(geo_).mergeFrom(value).buildPartial();
        return;
      }
      geo_ = value;
    }

    private void mergeNetwork(NetworkObject value) {
      value.getClass();
      NetworkObject current = network_;
      if (current != null && current != NetworkObject.getDefaultInstance()) {
        network_ = NetworkObject.newBuilder(network_).mergeFrom(value).buildPartial();
        return;
      }
      network_ = value;
    }

    private void mergeSdkInfo(SdkObject value) {
      value.getClass();
      SdkObject current = sdkInfo_;
      if (current != null && current != SdkObject.getDefaultInstance()) {
        sdkInfo_ = SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
        return;
      }
      sdkInfo_ = value;
    }

    private void mergeSettingInfo(SettingInfo value) {
      value.getClass();
      SettingInfo current = settingInfo_;
      if (current != null && current != SettingInfo.getDefaultInstance()) {
        settingInfo_ = SettingInfo.newBuilder(settingInfo_).mergeFrom(value).buildPartial();
        return;
      }
      settingInfo_ = value;
    }

    private void mergeStorageInf0(StorageInfo value) {
      value.getClass();
      StorageInfo current = storageInf0_;
      if (current != null && current != StorageInfo.getDefaultInstance()) {
        storageInf0_ = StorageInfo.newBuilder(storageInf0_).mergeFrom(value).buildPartial();
        return;
      }
      storageInf0_ = value;
    }

    public static Parser<DeviceIdDynamicInfoKafka> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeLauncherAppInfoList(int index) {
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.remove(index);
    }

    private void setAdModel(ADModel value) {
      adModel_ = value.getNumber();
    }

    private void setAdModelValue(int value) {
      adModel_ = value;
    }
  }
}
