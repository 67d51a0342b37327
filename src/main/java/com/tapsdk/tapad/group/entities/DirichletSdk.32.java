package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirichletSdk {

  public static final class AdNetworkCapability
      extends GeneratedMessageLite<AdNetworkCapability, AdNetworkCapability.Builder>
      implements AdNetworkCapabilityOrBuilder {
    public static final int ADAPTER_PRESENT_FIELD_NUMBER = 2;
    public static final int ADAPTER_VERSION_FIELD_NUMBER = 4;
    public static final int AVAILABLE_FIELD_NUMBER = 6;
    private static volatile Parser<AdNetworkCapability> PARSER;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 1;
    public static final int SDK_PRESENT_FIELD_NUMBER = 3;
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    public static final int UNAVAILABLE_REASON_FIELD_NUMBER = 7;
    private static final AdNetworkCapability DEFAULT_INSTANCE = new AdNetworkCapability();
    private boolean adapterPresent_;
    private boolean available_;
    private int networkType_;
    private boolean sdkPresent_;
    private String adapterVersion_ = "";
    private String sdkVersion_ = "";
    private String unavailableReason_ = "";

    static {
      GeneratedMessageLite.registerDefaultInstance(AdNetworkCapability.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdNetworkCapability parseDelimitedFrom(InputStream stream) {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static AdNetworkCapability parseFrom(ByteString byteString) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Builder newBuilder(AdNetworkCapability capability) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(capability);
    }

    public static AdNetworkCapability parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AdNetworkCapability parseFrom(ByteString byteString, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    public static AdNetworkCapability parseFrom(CodedInputStream input) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability parseFrom(InputStream stream) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AdNetworkCapability parseFrom(InputStream stream, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AdNetworkCapability parseFrom(ByteBuffer input) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(ByteBuffer input, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability parseFrom(byte[] input) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(byte[] input, ExtensionRegistryLite registry) {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AdNetworkCapability> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private AdNetworkCapability() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object p0, Object p1) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          Object[] objects = {
              "networkType_",
              "adapterPresent_",
              "sdkPresent_",
              "adapterVersion_",
              "sdkVersion_",
              "available_",
              "unavailableReason_"
          };
          String info =
              "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\f\u0002\u0007\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0007\u0007\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new AdNetworkCapability();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<AdNetworkCapability> parser = PARSER;
          if (parser == null) {
            synchronized (AdNetworkCapability.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<AdNetworkCapability, Builder>
        implements AdNetworkCapabilityOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setAdapterPresent(boolean value) {
        copyOnWrite();
        instance.setAdapterPresent(value);
        return this;
      }

      public Builder setSdkPresent(boolean value) {
        copyOnWrite();
        instance.setSdkPresent(value);
        return this;
      }

      public Builder setAdapterVersion(String value) {
        copyOnWrite();
        instance.setAdapterVersion(value);
        return this;
      }

      public Builder setSdkVersion(String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }

      public Builder setAvailable(boolean value) {
        copyOnWrite();
        instance.setAvailable(value);
        return this;
      }

      public Builder setUnavailableReason(String value) {
        copyOnWrite();
        instance.setUnavailableReason(value);
        return this;
      }

      public Builder clearAdapterVersion() {
        copyOnWrite();
        instance.clearAdapterVersion();
        return this;
      }

      public Builder clearAdapterPresent() {
        copyOnWrite();
        instance.clearAdapterPresent();
        return this;
      }

      public Builder clearAvailable() {
        copyOnWrite();
        instance.clearAvailable();
        return this;
      }

      public Builder clearNetworkType() {
        copyOnWrite();
        instance.clearNetworkType();
        return this;
      }

      public Builder clearSdkPresent() {
        copyOnWrite();
        instance.clearSdkPresent();
        return this;
      }

      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }

      public Builder clearUnavailableReason() {
        copyOnWrite();
        instance.clearUnavailableReason();
        return this;
      }

      @Override
      public boolean getAdapterPresent() {
        return instance.getAdapterPresent();
      }

      @Override
      public String getAdapterVersion() {
        return instance.getAdapterVersion();
      }

      @Override
      public ByteString getAdapterVersionBytes() {
        return instance.getAdapterVersionBytes();
      }

      @Override
      public boolean getAvailable() {
        return instance.getAvailable();
      }

      @Override
      public AdNetworkType getNetworkType() {
        return instance.getNetworkType();
      }

      @Override
      public int getNetworkTypeValue() {
        return instance.getNetworkTypeValue();
      }

      @Override
      public boolean getSdkPresent() {
        return instance.getSdkPresent();
      }

      @Override
      public String getSdkVersion() {
        return instance.getSdkVersion();
      }

      @Override
      public ByteString getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }

      @Override
      public String getUnavailableReason() {
        return instance.getUnavailableReason();
      }

      @Override
      public ByteString getUnavailableReasonBytes() {
        return instance.getUnavailableReasonBytes();
      }

      public Builder setAdapterVersionBytes(ByteString value) {
        copyOnWrite();
        instance.setAdapterVersionBytes(value);
        return this;
      }

      public Builder setNetworkType(AdNetworkType value) {
        copyOnWrite();
        instance.setNetworkType(value);
        return this;
      }

      public Builder setNetworkTypeValue(int value) {
        copyOnWrite();
        instance.setNetworkTypeValue(value);
        return this;
      }

      public Builder setSdkVersionBytes(ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      public Builder setUnavailableReasonBytes(ByteString value) {
        copyOnWrite();
        instance.setUnavailableReasonBytes(value);
        return this;
      }
    }

    private void setAdapterPresent(boolean value) {
      adapterPresent_ = value;
    }

    private void clearAdapterPresent() {
      adapterPresent_ = false;
    }

    private void clearAdapterVersion() {
      adapterVersion_ = getDefaultInstance().getAdapterVersion();
    }

    private void setAdapterVersion(String value) {
      value.getClass();
      adapterVersion_ = value;
    }

    private void setAdapterVersionBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      adapterVersion_ = value.toStringUtf8();
    }

    private void setSdkPresent(boolean value) {
      sdkPresent_ = value;
    }

    private void clearSdkPresent() {
      sdkPresent_ = false;
    }

    @Override
    public String getAdapterVersion() {
      return adapterVersion_;
    }

    @Override
    public ByteString getAdapterVersionBytes() {
      return ByteString.copyFromUtf8(adapterVersion_);
    }

    @Override
    public boolean getAdapterPresent() {
      return adapterPresent_;
    }

    @Override
    public AdNetworkType getNetworkType() {
      AdNetworkType result = AdNetworkType.forNumber(networkType_);
      return result == null ? AdNetworkType.UNRECOGNIZED : result;
    }

    @Override
    public int getNetworkTypeValue() {
      return networkType_;
    }

    private void setNetworkType(AdNetworkType value) {
      networkType_ = value.getNumber();
    }

    private void clearNetworkType() {
      networkType_ = 0;
    }

    private void setNetworkTypeValue(int value) {
      networkType_ = value;
    }

    private void clearSdkVersion() {
      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void setSdkVersion(String value) {
      value.getClass();
      sdkVersion_ = value;
    }

    private void setSdkVersionBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();
    }

    @Override
    public boolean getSdkPresent() {
      return sdkPresent_;
    }

    private void setAvailable(boolean value) {
      available_ = value;
    }

    private void clearAvailable() {
      available_ = false;
    }

    private void clearUnavailableReason() {
      unavailableReason_ = getDefaultInstance().getUnavailableReason();
    }

    private void setUnavailableReason(String value) {
      value.getClass();
      unavailableReason_ = value;
    }

    @Override
    public String getSdkVersion() {
      return sdkVersion_;
    }

    @Override
    public ByteString getSdkVersionBytes() {
      return ByteString.copyFromUtf8(sdkVersion_);
    }

    @Override
    public boolean getAvailable() {
      return available_;
    }

    private void setUnavailableReasonBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      unavailableReason_ = value.toStringUtf8();
    }

    @Override
    public String getUnavailableReason() {
      return unavailableReason_;
    }

    @Override
    public ByteString getUnavailableReasonBytes() {
      return ByteString.copyFromUtf8(unavailableReason_);
    }
  }

  public interface AdNetworkCapabilityOrBuilder extends MessageLiteOrBuilder {
    AdNetworkType getNetworkType();

    int getNetworkTypeValue();

    boolean getAdapterPresent();

    boolean getSdkPresent();

    String getAdapterVersion();

    ByteString getAdapterVersionBytes();

    String getSdkVersion();

    ByteString getSdkVersionBytes();

    boolean getAvailable();

    String getUnavailableReason();

    ByteString getUnavailableReasonBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
