package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirichletSdk {

  public static final class MediaConfigResponse extends
      GeneratedMessageLite<
          MediaConfigResponse, MediaConfigResponse.Builder> implements
      MediaConfigResponseOrBuilder {
    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;

    public static final int MEDIA_CONFIGS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<MediaConfig> mediaConfigs_ = emptyProtobufList();

    public static final int DIR_ID_INFO_FIELD_NUMBER = 3;
    private Internal.ProtobufList<DIRID> dirIdInfo_ = emptyProtobufList();

    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    private String deviceId_ = "";

    public static final int SDK_STATUS_OPEN_FIELD_NUMBER = 5;
    private boolean sdkStatusOpen_;

    public static final int COUNTLY_SERVERS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<String> countlyServers_ = emptyProtobufList();

    public static final int COUNTLY_EVENTS_FIELD_NUMBER = 7;
    private Internal.ProtobufList<String> countlyEvents_ = emptyProtobufList();

    public static final int COUNTLY_COUNT_FIELD_NUMBER = 8;
    private int countlyCount_;

    public static final int WHITE_FIELDS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<String> whiteFields_ = emptyProtobufList();

    public static final int ADN_DEVICE_FIELD_NUMBER = 10;
    private SdkCommon.AdnDevice adnDevice_;

    public static final int AGGREGATED_FIELD_NUMBER = 11;
    private boolean aggregated_;

    public static final int FIRST_INIT_TIMEOUT_FIELD_NUMBER = 12;
    private long firstInitTimeout_;

    public static final int COUNTLY_BLACK_EVENTS_FIELD_NUMBER = 13;
    private Internal.ProtobufList<String> countlyBlackEvents_ = emptyProtobufList();

    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 14;
    private SdkCommon.SdkParam sdkDynamicParams_;

    private static volatile Parser<MediaConfigResponse> PARSER;
    private static final MediaConfigResponse DEFAULT_INSTANCE = new MediaConfigResponse();

    static {
      GeneratedMessageLite.registerDefaultInstance(
          MediaConfigResponse.class, DEFAULT_INSTANCE);
    }

    private void addDirIdInfo(
        int index, DIRID value) {
      value.getClass();
  ensureDirIdInfoIsMutable();
      dirIdInfo_.add(index, value);
    }

    private void addMediaConfigs(
        int index, MediaConfig value) {
      value.getClass();
  ensureMediaConfigsIsMutable();
      mediaConfigs_.add(index, value);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static MediaConfigResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addDirIdInfo(DIRID value) {
      value.getClass();
  ensureDirIdInfoIsMutable();
      dirIdInfo_.add(value);
    }

    private void addMediaConfigs(MediaConfig value) {
      value.getClass();
  ensureMediaConfigsIsMutable();
      mediaConfigs_.add(value);
    }

    public static Builder newBuilder(MediaConfigResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MediaConfigResponse parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
  }

  public interface BatteryInfoOrBuilder extends
      MessageLiteOrBuilder {
    int getBatteryLevel();

    double getBatteryMax();

    double getBatteryNow();

    int getBatteryPropertyCurrentNow();

    long getChargeCounter();

    boolean getCharging();

    @Override
    MessageLite getDefaultInstanceForType();

    int getHealth();

    int getIcon();

    int getPlugged();

    boolean getPresent();

    int getScale();

    int getStatus();

    String getTechnology();

    ByteString getTechnologyBytes();

    int getTemperature();

    long getTimeLeft();

    int getVoltage();

    @Override
    boolean isInitialized();
  }

  public static final class BatteryInfo extends
      GeneratedMessageLite<
          BatteryInfo, BatteryInfo.Builder> implements
      BatteryInfoOrBuilder {
    private BatteryInfo() {
      technology_ = "";
    }
    public static final int BATTERY_MAX_FIELD_NUMBER = 1;
    private double batteryMax_;
    @Override
    public double getBatteryMax() {
      return batteryMax_;
    }
    private void setBatteryMax(double value) {
      
      batteryMax_ = value;
    }
    private void clearBatteryMax() {
      
      batteryMax_ = 0D;
    }

    public static final int BATTERY_NOW_FIELD_NUMBER = 2;
    private double batteryNow_;
    @Override
    public double getBatteryNow() {
      return batteryNow_;
    }
    private void setBatteryNow(double value) {
      
      batteryNow_ = value;
    }
    private void clearBatteryNow() {
      
      batteryNow_ = 0D;
    }

    public static final int TIME_LEFT_FIELD_NUMBER = 3;
    private long timeLeft_;
    @Override
    public long getTimeLeft() {
      return timeLeft_;
    }
    private void setTimeLeft(long value) {
      
      timeLeft_ = value;
    }
    private void clearTimeLeft() {
      
      timeLeft_ = 0L;
    }

    public static final int BATTERY_LEVEL_FIELD_NUMBER = 4;
    private int batteryLevel_;
    @Override
    public int getBatteryLevel() {
      return batteryLevel_;
    }
    private void setBatteryLevel(int value) {
      
      batteryLevel_ = value;
    }
    private void clearBatteryLevel() {
      
      batteryLevel_ = 0;
    }

    public static final int BATTERY_PROPERTY_CURRENT_NOW_FIELD_NUMBER = 5;
    private int batteryPropertyCurrentNow_;
    @Override
    public int getBatteryPropertyCurrentNow() {
      return batteryPropertyCurrentNow_;
    }
    private void setBatteryPropertyCurrentNow(int value) {
      
      batteryPropertyCurrentNow_ = value;
    }
    private void clearBatteryPropertyCurrentNow() {
      
      batteryPropertyCurrentNow_ = 0;
    }

    public static final int PLUGGED_FIELD_NUMBER = 6;
    private int plugged_;
    @Override
    public int getPlugged() {
      return plugged_;
    }
    private void setPlugged(int value) {
      
      plugged_ = value;
    }
    private void clearPlugged() {
      
      plugged_ = 0;
    }

    public static final int HEALTH_FIELD_NUMBER = 7;
    private int health_;
    @Override
    public int getHealth() {
      return health_;
    }
    private void setHealth(int value) {
      
      health_ = value;
    }
    private void clearHealth() {
      
      health_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 8;
    private int status_;
    @Override
    public int getStatus() {
      return status_;
    }
    private void setStatus(int value) {
      
      status_ = value;
    }
    private void clearStatus() {
      
      status_ = 0;
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 9;
    private int temperature_;
    @Override
    public int getTemperature() {
      return temperature_;
    }
    private void setTemperature(int value) {
      
      temperature_ = value;
    }
    private void clearTemperature() {
      
      temperature_ = 0;
    }

    public static final int TECHNOLOGY_FIELD_NUMBER = 10;
    private String technology_;
    @Override
    public String getTechnology() {
      return technology_;
    }
    @Override
    public ByteString
        getTechnologyBytes() {
      return ByteString.copyFromUtf8(technology_);
    }
    private void setTechnology(
        String value) {
      value.getClass();

      technology_ = value;
    }
    private void clearTechnology() {

      technology_ = getDefaultInstance().getTechnology();
    }
    private void setTechnologyBytes(
        ByteString value) {
      com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      technology_ = value.toStringUtf8();
    }

    public static final int VOLTAGE_FIELD_NUMBER = 11;
    private int voltage_;
    @Override
    public int getVoltage() {
      return voltage_;
    }
    private void setVoltage(int value) {
      
      voltage_ = value;
    }
    private void clearVoltage() {
      
      voltage_ = 0;
    }

    public static final int SCALE_FIELD_NUMBER = 12;
    private int scale_;
    @Override
    public int getScale() {
      return scale_;
    }
    private void setScale(int value) {
      
      scale_ = value;
    }
    private void clearScale() {
      
      scale_ = 0;
    }

    public static final int ICON_FIELD_NUMBER = 13;
    private int icon_;
    @Override
    public int getIcon() {
      return icon_;
    }
    private void setIcon(int value) {
      
      icon_ = value;
    }
    private void clearIcon() {
      
      icon_ = 0;
    }

    public static final int CHARGE_COUNTER_FIELD_NUMBER = 14;
    private long chargeCounter_;
    @Override
    public long getChargeCounter() {
      return chargeCounter_;
    }
    private void setChargeCounter(long value) {
      
      chargeCounter_ = value;
    }
    private void clearChargeCounter() {
      
      chargeCounter_ = 0L;
    }

    public static final int PRESENT_FIELD_NUMBER = 15;
    private boolean present_;
    @Override
    public boolean getPresent() {
      return present_;
    }
    private void setPresent(boolean value) {
      
      present_ = value;
    }
    private void clearPresent() {
      
      present_ = false;
    }

    public static final int CHARGING_FIELD_NUMBER = 16;
    private boolean charging_;
    @Override
    public boolean getCharging() {
      return charging_;
    }
    private void setCharging(boolean value) {
      
      charging_ = value;
    }
    private void clearCharging() {
      
      charging_ = false;
    }

    private static volatile Parser<BatteryInfo> PARSER;
    private static final BatteryInfo DEFAULT_INSTANCE = new BatteryInfo();

    static {
      GeneratedMessageLite.registerDefaultInstance(
          BatteryInfo.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BatteryInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BatteryInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo parseFrom(byte[] data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<BatteryInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BatteryInfo, Builder> implements
        BatteryInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearBatteryLevel() {
        copyOnWrite();
        instance.clearBatteryLevel();
        return this;
      }

      public Builder clearBatteryMax() {
        copyOnWrite();
        instance.clearBatteryMax();
        return this;
      }

      public Builder clearBatteryNow() {
        copyOnWrite();
        instance.clearBatteryNow();
        return this;
      }

      public Builder clearBatteryPropertyCurrentNow() {
        copyOnWrite();
        instance.clearBatteryPropertyCurrentNow();
        return this;
      }

      public Builder clearChargeCounter() {
        copyOnWrite();
        instance.clearChargeCounter();
        return this;
      }

      public Builder clearCharging() {
        copyOnWrite();
        instance.clearCharging();
        return this;
      }

      public Builder clearHealth() {
        copyOnWrite();
        instance.clearHealth();
        return this;
      }

      public Builder clearIcon() {
        copyOnWrite();
        instance.clearIcon();
        return this;
      }

      public Builder clearPlugged() {
        copyOnWrite();
        instance.clearPlugged();
        return this;
      }

      public Builder clearPresent() {
        copyOnWrite();
        instance.clearPresent();
        return this;
      }

      public Builder clearScale() {
        copyOnWrite();
        instance.clearScale();
        return this;
      }

      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      public Builder clearTechnology() {
        copyOnWrite();
        instance.clearTechnology();
        return this;
      }

      public Builder clearTemperature() {
        copyOnWrite();
        instance.clearTemperature();
        return this;
      }

      public Builder clearTimeLeft() {
        copyOnWrite();
        instance.clearTimeLeft();
        return this;
      }

      public Builder clearVoltage() {
        copyOnWrite();
        instance.clearVoltage();
        return this;
      }

      @Override
      public int getBatteryLevel() {
        return instance.getBatteryLevel();
      }

      @Override
      public double getBatteryMax() {
        return instance.getBatteryMax();
      }

      @Override
      public double getBatteryNow() {
        return instance.getBatteryNow();
      }

      @Override
      public int getBatteryPropertyCurrentNow() {
        return instance.getBatteryPropertyCurrentNow();
      }

      @Override
      public long getChargeCounter() {
        return instance.getChargeCounter();
      }

      @Override
      public boolean getCharging() {
        return instance.getCharging();
      }

      @Override
      public int getHealth() {
        return instance.getHealth();
      }

      @Override
      public int getIcon() {
        return instance.getIcon();
      }

      @Override
      public int getPlugged() {
        return instance.getPlugged();
      }

      @Override
      public boolean getPresent() {
        return instance.getPresent();
      }

      @Override
      public int getScale() {
        return instance.getScale();
      }

      @Override
      public int getStatus() {
        return instance.getStatus();
      }

      @Override
      public String getTechnology() {
        return instance.getTechnology();
      }

      @Override
      public ByteString getTechnologyBytes() {
        return instance.getTechnologyBytes();
      }

      @Override
      public int getTemperature() {
        return instance.getTemperature();
      }

      @Override
      public long getTimeLeft() {
        return instance.getTimeLeft();
      }

      @Override
      public int getVoltage() {
        return instance.getVoltage();
      }

      public Builder setBatteryLevel(int value) {
        copyOnWrite();
        instance.setBatteryLevel(value);
        return this;
      }

      public Builder setBatteryMax(double value) {
        copyOnWrite();
        instance.setBatteryMax(value);
        return this;
      }

      public Builder setBatteryNow(double value) {
        copyOnWrite();
        instance.setBatteryNow(value);
        return this;
      }

      public Builder setBatteryPropertyCurrentNow(int value) {
        copyOnWrite();
        instance.setBatteryPropertyCurrentNow(value);
        return this;
      }

      public Builder setChargeCounter(long value) {
        copyOnWrite();
        instance.setChargeCounter(value);
        return this;
      }

      public Builder setCharging(boolean value) {
        copyOnWrite();
        instance.setCharging(value);
        return this;
      }

      public Builder setHealth(int value) {
        copyOnWrite();
        instance.setHealth(value);
        return this;
      }

      public Builder setIcon(int value) {
        copyOnWrite();
        instance.setIcon(value);
        return this;
      }

      public Builder setPlugged(int value) {
        copyOnWrite();
        instance.setPlugged(value);
        return this;
      }

      public Builder setPresent(boolean value) {
        copyOnWrite();
        instance.setPresent(value);
        return this;
      }

      public Builder setScale(int value) {
        copyOnWrite();
        instance.setScale(value);
        return this;
      }

      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }

      public Builder setTechnology(String value) {
        copyOnWrite();
        instance.setTechnology(value);
        return this;
      }

      public Builder setTechnologyBytes(ByteString value) {
        copyOnWrite();
        instance.setTechnologyBytes(value);
        return this;
      }

      public Builder setTemperature(int value) {
        copyOnWrite();
        instance.setTemperature(value);
        return this;
      }

      public Builder setTimeLeft(long value) {
        copyOnWrite();
        instance.setTimeLeft(value);
        return this;
      }

      public Builder setVoltage(int value) {
        copyOnWrite();
        instance.setVoltage(value);
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Cases by ordinal: 0/1 memoized initialization state, 2 message info,
      // 3 new instance, 4 new builder, 5 default instance, 6 parser.
      switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            "batteryMax_",
            "batteryNow_",
            "timeLeft_",
            "batteryLevel_",
            "batteryPropertyCurrentNow_",
            "plugged_",
            "health_",
            "status_",
            "temperature_",
            "technology_",
            "voltage_",
            "scale_",
            "icon_",
            "chargeCounter_",
            "present_",
            "charging_",
          };
          String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0000\u0002\u0000"
              + "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0208"
              + "\u000b\u0004\f\u0004\r\u0004\u000e\u0002\u000f\u0007\u0010\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BatteryInfo();
      }
      case 4: {
        return new BatteryInfo.Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<BatteryInfo> parser = PARSER;
        if (parser == null) {
          synchronized (BatteryInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<BatteryInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }

  }

}
