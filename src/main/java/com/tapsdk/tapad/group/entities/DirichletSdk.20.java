package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MapEntryLite;
import com.tapsdk.tapad.protobuf.MapFieldLite;
import com.tapsdk.tapad.protobuf.MessageLite;
import com.tapsdk.tapad.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class DirichletSdk {

  public interface SpaceConfigRequestOrBuilder extends
      MessageLiteOrBuilder {

    long getMediaId();

    int getSpaceVersionMapCount();
    boolean containsSpaceVersionMap(
        long key);
    /**
     * Use {@link #getSpaceVersionMapMap()} instead.
     */
    @Deprecated
    Map<Long, Long>
    getSpaceVersionMap();
    Map<Long, Long>
    getSpaceVersionMapMap();

    long getSpaceVersionMapOrDefault(
        long key,
        long defaultValue);

    long getSpaceVersionMapOrThrow(
        long key);

    boolean hasDeviceInfo();
    DeviceObject getDeviceInfo();

    boolean hasAppInfo();
    AppObject getAppInfo();

    boolean hasSdkInfo();
    SdkObject getSdkInfo();

    long getMinaId();

    boolean hasAdnDevice();
    SdkCommon.AdnDevice getAdnDevice();

    String getExtraInfo();
    ByteString
        getExtraInfoBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public static final class SpaceConfigRequest extends
      GeneratedMessageLite<
          SpaceConfigRequest, SpaceConfigRequest.Builder> implements
      SpaceConfigRequestOrBuilder {
    private SpaceConfigRequest() {
      spaceVersionMap_ = MapFieldLite.emptyMapField();
      extraInfo_ = "";
    }
    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;
    @Override
    public long getMediaId() {
      return mediaId_;
    }
    private void setMediaId(long value) {
      
      mediaId_ = value;
    }
    private void clearMediaId() {
      
      mediaId_ = 0L;
    }

    public static final int SPACE_VERSION_MAP_FIELD_NUMBER = 2;
    public static final class SpaceVersionMapMetadata {
      public static final MapEntryLite<
          Long, Long> entryMetadata = new MapEntryLite<Long, Long>(
              WireFormat.FieldType.INT64,
              0L,
              WireFormat.FieldType.INT64,
              0L);
    }
    private MapFieldLite<
        Long, Long> spaceVersionMap_;
    private MapFieldLite<Long, Long>
    internalGetSpaceVersionMap() {
      return spaceVersionMap_;
    }
    // Replaces a read-only map with a mutable copy before it is changed.
    private MapFieldLite<Long, Long>
    internalGetMutableSpaceVersionMap() {
      if (!spaceVersionMap_.isMutable) {
        spaceVersionMap_ = spaceVersionMap_.isEmpty()
            ? new MapFieldLite<Long, Long>()
            : new MapFieldLite<Long, Long>(spaceVersionMap_);
      }
      return spaceVersionMap_;
    }
    @Override
    public int getSpaceVersionMapCount() {
      return internalGetSpaceVersionMap().size();
    }
    @Override
    public boolean containsSpaceVersionMap(
        long key) {
      

      return internalGetSpaceVersionMap().containsKey(key);
    }
    /**
     * Use {@link #getSpaceVersionMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Long, Long> getSpaceVersionMap() {
      return getSpaceVersionMapMap();
    }
    @Override
    public Map<Long, Long> getSpaceVersionMapMap() {
      return Collections.unmodifiableMap(
          internalGetSpaceVersionMap());
    }
    @Override
    public long getSpaceVersionMapOrDefault(
        long key,
        long defaultValue) {
      MapFieldLite<Long, Long> map =
          internalGetSpaceVersionMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public long getSpaceVersionMapOrThrow(
        long key) {
      MapFieldLite<Long, Long> map =
          internalGetSpaceVersionMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<Long, Long>
    getMutableSpaceVersionMapMap() {
      return internalGetMutableSpaceVersionMap();
    }

    public static final int DEVICE_INFO_FIELD_NUMBER = 3;
    private DeviceObject deviceInfo_;
    @Override
    public boolean hasDeviceInfo() {
      return deviceInfo_ != null;
    }
    @Override
    public DeviceObject getDeviceInfo() {
      return deviceInfo_ == null
          ? DeviceObject.getDefaultInstance()
          : deviceInfo_;
    }
    private void setDeviceInfo(DeviceObject value) {
      value.getClass();
  deviceInfo_ = value;
      
      }
    private void mergeDeviceInfo(DeviceObject value) {
      value.getClass();
      if (deviceInfo_ != null &&
          deviceInfo_ != DeviceObject.getDefaultInstance()) {
        deviceInfo_ =
          DeviceObject.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
      } else {
        deviceInfo_ = value;
      }
    }
    private void clearDeviceInfo() {  deviceInfo_ = null;
      
    }

    public static final int APP_INFO_FIELD_NUMBER = 4;
    private AppObject appInfo_;
    @Override
    public boolean hasAppInfo() {
      return appInfo_ != null;
    }
    @Override
    public AppObject getAppInfo() {
      return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
    }
    private void setAppInfo(AppObject value) {
      value.getClass();
  appInfo_ = value;
      
      }
    private void mergeAppInfo(AppObject value) {
      value.getClass();
      if (appInfo_ != null &&
          appInfo_ != AppObject.getDefaultInstance()) {
        appInfo_ =
          AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
      } else {
        appInfo_ = value;
      }
    }
    private void clearAppInfo() {  appInfo_ = null;
      
    }

    public static final int SDK_INFO_FIELD_NUMBER = 5;
    private SdkObject sdkInfo_;
    @Override
    public boolean hasSdkInfo() {
      return sdkInfo_ != null;
    }
    @Override
    public SdkObject getSdkInfo() {
      return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
    }
    private void setSdkInfo(SdkObject value) {
      value.getClass();
  sdkInfo_ = value;
      
      }
    private void mergeSdkInfo(SdkObject value) {
      value.getClass();
      if (sdkInfo_ != null &&
          sdkInfo_ != SdkObject.getDefaultInstance()) {
        sdkInfo_ =
          SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
      } else {
        sdkInfo_ = value;
      }
    }
    private void clearSdkInfo() {  sdkInfo_ = null;
      
    }

    public static final int MINA_ID_FIELD_NUMBER = 6;
    private long minaId_;
    @Override
    public long getMinaId() {
      return minaId_;
    }
    private void setMinaId(long value) {
      
      minaId_ = value;
    }
    private void clearMinaId() {
      
      minaId_ = 0L;
    }

    public static final int ADN_DEVICE_FIELD_NUMBER = 7;
    private SdkCommon.AdnDevice adnDevice_;
    @Override
    public boolean hasAdnDevice() {
      return adnDevice_ != null;
    }
    @Override
    public SdkCommon.AdnDevice getAdnDevice() {
      return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
    }
    private void setAdnDevice(SdkCommon.AdnDevice value) {
      value.getClass();
  adnDevice_ = value;
      
      }
    private void mergeAdnDevice(SdkCommon.AdnDevice value) {
      value.getClass();
      if (adnDevice_ != null &&
          adnDevice_ != SdkCommon.AdnDevice.getDefaultInstance()) {
        adnDevice_ =
          SdkCommon.AdnDevice.newBuilder(adnDevice_).mergeFrom(value).buildPartial();
      } else {
        adnDevice_ = value;
      }
    }
    private void clearAdnDevice() {  adnDevice_ = null;
      
    }

    public static final int EXTRA_INFO_FIELD_NUMBER = 8;
    private String extraInfo_;
    @Override
    public String getExtraInfo() {
      return extraInfo_;
    }
    @Override
    public ByteString
        getExtraInfoBytes() {
      return ByteString.copyFromUtf8(extraInfo_);
    }
    private void setExtraInfo(
        String value) {
      value.getClass();
  extraInfo_ = value;
      
      }
    private void clearExtraInfo() {
      
      extraInfo_ = getDefaultInstance().getExtraInfo();
    }
    private void setExtraInfoBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      extraInfo_ = value.toStringUtf8();
      
    }

    public static SpaceConfigRequest parseFrom(
        ByteBuffer data)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry
        ) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(
        ByteString data)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry
        ) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(byte[] data)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry
        ) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(InputStream input)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry
        ) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpaceConfigRequest parseDelimitedFrom(InputStream input)
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry
        ) {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(
        CodedInputStream input)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry
        ) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SpaceConfigRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SpaceConfigRequest, Builder> implements
        SpaceConfigRequestOrBuilder {
      // Construct using com.tapsdk.tapad.group.entities.DirichletSdk.SpaceConfigRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getMediaId() {
        return instance.getMediaId();
      }
      public Builder setMediaId(long value) {
        copyOnWrite();
        instance.setMediaId(value);
        return this;
      }
      public Builder clearMediaId() {
        copyOnWrite();
        instance.clearMediaId();
        return this;
      }

      @Override
      public int getSpaceVersionMapCount() {
        return instance.getSpaceVersionMapMap().size();
      }
      @Override

      public boolean containsSpaceVersionMap(
          long key) {
        

        return instance.getSpaceVersionMapMap().containsKey(key);
      }
      /**
       * Use {@link #getSpaceVersionMapMap()} instead.
       */
      @Override
      @Deprecated
      public Map<Long, Long> getSpaceVersionMap() {
        return getSpaceVersionMapMap();
      }
      @Override

      public Map<Long, Long> getSpaceVersionMapMap() {
        return Collections.unmodifiableMap(
            instance.getSpaceVersionMapMap());
      }
      @Override

      public long getSpaceVersionMapOrDefault(
          long key,
          long defaultValue) {

        Map<Long, Long> map = instance.getSpaceVersionMapMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override

      public long getSpaceVersionMapOrThrow(
          long key) {

        Map<Long, Long> map = instance.getSpaceVersionMapMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public Builder clearSpaceVersionMap() {
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().clear();
        return this;
      }

      public Builder removeSpaceVersionMap(
          long key) {
        
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().remove(key);
        return this;
      }

      public Builder putSpaceVersionMap(
          long key,
          long value) {
        
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().put(key, value);
        return this;
      }

      public Builder putAllSpaceVersionMap(
          Map<Long, Long> values) {
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().putAll(values);
        return this;
      }

      @Override
      public boolean hasDeviceInfo() {
        return instance.hasDeviceInfo();
      }
      @Override
      public DeviceObject getDeviceInfo() {
        return instance.getDeviceInfo();
      }
      public Builder setDeviceInfo(DeviceObject value) {
        copyOnWrite();
        instance.setDeviceInfo(value);
        return this;
        }
      public Builder setDeviceInfo(
          DeviceObject.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceInfo(builderForValue.build());
        return this;
      }
      public Builder mergeDeviceInfo(DeviceObject value) {
        copyOnWrite();
        instance.mergeDeviceInfo(value);
        return this;
      }
      public Builder clearDeviceInfo() {  copyOnWrite();
        instance.clearDeviceInfo();
        return this;
      }

      @Override
      public boolean hasAppInfo() {
        return instance.hasAppInfo();
      }
      @Override
      public AppObject getAppInfo() {
        return instance.getAppInfo();
      }
      public Builder setAppInfo(AppObject value) {
        copyOnWrite();
        instance.setAppInfo(value);
        return this;
        }
      public Builder setAppInfo(
          AppObject.Builder builderForValue) {
        copyOnWrite();
        instance.setAppInfo(builderForValue.build());
        return this;
      }
      public Builder mergeAppInfo(AppObject value) {
        copyOnWrite();
        instance.mergeAppInfo(value);
        return this;
      }
      public Builder clearAppInfo() {  copyOnWrite();
        instance.clearAppInfo();
        return this;
      }

      @Override
      public boolean hasSdkInfo() {
        return instance.hasSdkInfo();
      }
      @Override
      public SdkObject getSdkInfo() {
        return instance.getSdkInfo();
      }
      public Builder setSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.setSdkInfo(value);
        return this;
        }
      public Builder setSdkInfo(
          SdkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setSdkInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.mergeSdkInfo(value);
        return this;
      }
      public Builder clearSdkInfo() {  copyOnWrite();
        instance.clearSdkInfo();
        return this;
      }

      @Override
      public long getMinaId() {
        return instance.getMinaId();
      }
      public Builder setMinaId(long value) {
        copyOnWrite();
        instance.setMinaId(value);
        return this;
      }
      public Builder clearMinaId() {
        copyOnWrite();
        instance.clearMinaId();
        return this;
      }

      @Override
      public boolean hasAdnDevice() {
        return instance.hasAdnDevice();
      }
      @Override
      public SdkCommon.AdnDevice getAdnDevice() {
        return instance.getAdnDevice();
      }
      public Builder setAdnDevice(SdkCommon.AdnDevice value) {
        copyOnWrite();
        instance.setAdnDevice(value);
        return this;
        }
      public Builder setAdnDevice(
          SdkCommon.AdnDevice.Builder builderForValue) {
        copyOnWrite();
        instance.setAdnDevice(builderForValue.build());
        return this;
      }
      public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
        copyOnWrite();
        instance.mergeAdnDevice(value);
        return this;
      }
      public Builder clearAdnDevice() {  copyOnWrite();
        instance.clearAdnDevice();
        return this;
      }

      @Override
      public String getExtraInfo() {
        return instance.getExtraInfo();
      }
      @Override
      public ByteString
          getExtraInfoBytes() {
        return instance.getExtraInfoBytes();
      }
      public Builder setExtraInfo(
          String value) {
        copyOnWrite();
        instance.setExtraInfo(value);
        return this;
      }
      public Builder clearExtraInfo() {
        copyOnWrite();
        instance.clearExtraInfo();
        return this;
      }
      public Builder setExtraInfoBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExtraInfoBytes(value);
        return this;
      }

    }
    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new SpaceConfigRequest();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            // Field names in declaration order, followed by the encoded field layout.
            Object[] objects = new Object[] {
              "mediaId_",
              "spaceVersionMap_",
              SpaceVersionMapMetadata.entryMetadata,
              "deviceInfo_",
              "appInfo_",
              "sdkInfo_",
              "minaId_",
              "adnDevice_",
              "extraInfo_",
            };
            return newMessageInfo(
                DEFAULT_INSTANCE,
                "\u0000\b\u0000\u0000\u0001\b\b\u0001\u0000\u0000\u0001\u0002\u00022\u0003\t\u0004\t" +
                "\u0005\t\u0006\u0002\u0007\t\b\u0208",
                objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<SpaceConfigRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SpaceConfigRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<SpaceConfigRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final SpaceConfigRequest DEFAULT_INSTANCE;
    static {
      SpaceConfigRequest defaultInstance = new SpaceConfigRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SpaceConfigRequest.class, defaultInstance);
    }

    public static SpaceConfigRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpaceConfigRequest> PARSER;

    public static Parser<SpaceConfigRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
