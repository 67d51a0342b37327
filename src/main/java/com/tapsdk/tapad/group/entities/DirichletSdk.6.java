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
    public static final class AppObject extends GeneratedMessageLite<AppObject, AppObject.Builder> implements AppObjectOrBuilder {
        public static final int AGGREGATION_CHANNEL_FIELD_NUMBER = 4;
        public static final int APP_VERSION_FIELD_NUMBER = 2;
        public static final int CHANNEL_FIELD_NUMBER = 3;
        private static final AppObject DEFAULT_INSTANCE = new AppObject();
        public static final int INITIATING_PACKAGE_NAME_FIELD_NUMBER = 6;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
        public static final int PACKAGE_SOURCE_FIELD_NUMBER = 7;
        private static volatile Parser<AppObject> PARSER = null;
        public static final int PROCESS_NAME_FIELD_NUMBER = 8;
        public static final int SHA1_FIELD_NUMBER = 5;
        private String aggregationChannel_ = "";
        private String appVersion_ = "";
        private String channel_ = "";
        private String initiatingPackageName_ = "";
        private String packageName_ = "";
        private int packageSource_;
        private String processName_ = "";
        private String sha1_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AppObject.class, DEFAULT_INSTANCE);
        }

        private AppObject() {
        }

        private void clearAggregationChannel() {
            this.aggregationChannel_ = getDefaultInstance().getAggregationChannel();
        }

        private void clearAppVersion() {
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void clearChannel() {
            this.channel_ = getDefaultInstance().getChannel();
        }

        private void clearInitiatingPackageName() {
            this.initiatingPackageName_ = getDefaultInstance().getInitiatingPackageName();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void clearPackageSource() {
            this.packageSource_ = 0;
        }

        private void clearProcessName() {
            this.processName_ = getDefaultInstance().getProcessName();
        }

        private void clearSha1() {
            this.sha1_ = getDefaultInstance().getSha1();
        }

        public static AppObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAggregationChannel(String str) {
            str.getClass();
            this.aggregationChannel_ = str;
        }

        private void setAggregationChannelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.aggregationChannel_ = byteString.toStringUtf8();
        }

        private void setAppVersion(String str) {
            str.getClass();
            this.appVersion_ = str;
        }

        private void setAppVersionBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.appVersion_ = byteString.toStringUtf8();
        }

        private void setChannel(String str) {
            str.getClass();
            this.channel_ = str;
        }

        private void setChannelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.channel_ = byteString.toStringUtf8();
        }

        private void setInitiatingPackageName(String str) {
            str.getClass();
            this.initiatingPackageName_ = str;
        }

        private void setInitiatingPackageNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.initiatingPackageName_ = byteString.toStringUtf8();
        }

        private void setPackageName(String str) {
            str.getClass();
            this.packageName_ = str;
        }

        private void setPackageNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.packageName_ = byteString.toStringUtf8();
        }

        private void setPackageSource(int packageSource) {
            this.packageSource_ = packageSource;
        }

        private void setProcessName(String str) {
            str.getClass();
            this.processName_ = str;
        }

        private void setProcessNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.processName_ = byteString.toStringUtf8();
        }

        private void setSha1(String str) {
            str.getClass();
            this.sha1_ = str;
        }

        private void setSha1Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sha1_ = byteString.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0208", new Object[]{"packageName_", "appVersion_", "channel_", "aggregationChannel_", "sha1_", "initiatingPackageName_", "packageSource_", "processName_"});
                case 3:
                    return new AppObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AppObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getAggregationChannel() {
            return this.aggregationChannel_;
        }

        @Override
        public ByteString getAggregationChannelBytes() {
            return ByteString.copyFromUtf8(this.aggregationChannel_);
        }

        @Override
        public String getAppVersion() {
            return this.appVersion_;
        }

        @Override
        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        @Override
        public String getChannel() {
            return this.channel_;
        }

        @Override
        public ByteString getChannelBytes() {
            return ByteString.copyFromUtf8(this.channel_);
        }

        @Override
        public String getInitiatingPackageName() {
            return this.initiatingPackageName_;
        }

        @Override
        public ByteString getInitiatingPackageNameBytes() {
            return ByteString.copyFromUtf8(this.initiatingPackageName_);
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        @Override
        public int getPackageSource() {
            return this.packageSource_;
        }

        @Override
        public String getProcessName() {
            return this.processName_;
        }

        @Override
        public ByteString getProcessNameBytes() {
            return ByteString.copyFromUtf8(this.processName_);
        }

        @Override
        public String getSha1() {
            return this.sha1_;
        }

        @Override
        public ByteString getSha1Bytes() {
            return ByteString.copyFromUtf8(this.sha1_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AppObject, Builder> implements AppObjectOrBuilder {
            private Builder() {
                super(AppObject.DEFAULT_INSTANCE);
            }

            public Builder clearAggregationChannel() {
                copyOnWrite();
                ((AppObject) this.instance).clearAggregationChannel();
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                ((AppObject) this.instance).clearAppVersion();
                return this;
            }

            public Builder clearChannel() {
                copyOnWrite();
                ((AppObject) this.instance).clearChannel();
                return this;
            }

            public Builder clearInitiatingPackageName() {
                copyOnWrite();
                ((AppObject) this.instance).clearInitiatingPackageName();
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                ((AppObject) this.instance).clearPackageName();
                return this;
            }

            public Builder clearPackageSource() {
                copyOnWrite();
                ((AppObject) this.instance).clearPackageSource();
                return this;
            }

            public Builder clearProcessName() {
                copyOnWrite();
                ((AppObject) this.instance).clearProcessName();
                return this;
            }

            public Builder clearSha1() {
                copyOnWrite();
                ((AppObject) this.instance).clearSha1();
                return this;
            }

            @Override
            public String getAggregationChannel() {
                return ((AppObject) this.instance).getAggregationChannel();
            }

            @Override
            public ByteString getAggregationChannelBytes() {
                return ((AppObject) this.instance).getAggregationChannelBytes();
            }

            @Override
            public String getAppVersion() {
                return ((AppObject) this.instance).getAppVersion();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return ((AppObject) this.instance).getAppVersionBytes();
            }

            @Override
            public String getChannel() {
                return ((AppObject) this.instance).getChannel();
            }

            @Override
            public ByteString getChannelBytes() {
                return ((AppObject) this.instance).getChannelBytes();
            }

            @Override
            public String getInitiatingPackageName() {
                return ((AppObject) this.instance).getInitiatingPackageName();
            }

            @Override
            public ByteString getInitiatingPackageNameBytes() {
                return ((AppObject) this.instance).getInitiatingPackageNameBytes();
            }

            @Override
            public String getPackageName() {
                return ((AppObject) this.instance).getPackageName();
            }

            @Override
            public ByteString getPackageNameBytes() {
                return ((AppObject) this.instance).getPackageNameBytes();
            }

            @Override
            public int getPackageSource() {
                return ((AppObject) this.instance).getPackageSource();
            }

            @Override
            public String getProcessName() {
                return ((AppObject) this.instance).getProcessName();
            }

            @Override
            public ByteString getProcessNameBytes() {
                return ((AppObject) this.instance).getProcessNameBytes();
            }

            @Override
            public String getSha1() {
                return ((AppObject) this.instance).getSha1();
            }

            @Override
            public ByteString getSha1Bytes() {
                return ((AppObject) this.instance).getSha1Bytes();
            }

            public Builder setAggregationChannel(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setAggregationChannel(str);
                return this;
            }

            public Builder setAggregationChannelBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setAggregationChannelBytes(byteString);
                return this;
            }

            public Builder setAppVersion(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setAppVersion(str);
                return this;
            }

            public Builder setAppVersionBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setAppVersionBytes(byteString);
                return this;
            }

            public Builder setChannel(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setChannel(str);
                return this;
            }

            public Builder setChannelBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setChannelBytes(byteString);
                return this;
            }

            public Builder setInitiatingPackageName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setInitiatingPackageName(str);
                return this;
            }

            public Builder setInitiatingPackageNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setInitiatingPackageNameBytes(byteString);
                return this;
            }

            public Builder setPackageName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageName(str);
                return this;
            }

            public Builder setPackageNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageNameBytes(byteString);
                return this;
            }

            public Builder setPackageSource(int packageSource) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageSource(packageSource);
                return this;
            }

            public Builder setProcessName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setProcessName(str);
                return this;
            }

            public Builder setProcessNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setProcessNameBytes(byteString);
                return this;
            }

            public Builder setSha1(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setSha1(str);
                return this;
            }

            public Builder setSha1Bytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setSha1Bytes(byteString);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AppObject parseDelimitedFrom(InputStream inputStream) {
            return (AppObject) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppObject parseFrom(ByteString byteString) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Builder newBuilder(AppObject appObject) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(appObject);
        }

        public static AppObject parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AppObject parseFrom(CodedInputStream codedInputStream) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AppObject parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(InputStream inputStream) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppObject parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(ByteBuffer byteBuffer) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static AppObject parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static AppObject parseFrom(byte[] bytes) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AppObject parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }
    }

    public interface AppObjectOrBuilder extends MessageLiteOrBuilder {
        String getAggregationChannel();

        ByteString getAggregationChannelBytes();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getChannel();

        ByteString getChannelBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getInitiatingPackageName();

        ByteString getInitiatingPackageNameBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        int getPackageSource();

        String getProcessName();

        ByteString getProcessNameBytes();

        String getSha1();

        ByteString getSha1Bytes();

        @Override
        boolean isInitialized();
    }

    public static final class SdkEventsRequest extends GeneratedMessageLite<SdkEventsRequest, SdkEventsRequest.Builder> implements SdkEventsRequestOrBuilder {
        public static final int ADN_DEVICE_FIELD_NUMBER = 19;
        public static final int ADN_TRACK_ID_FIELD_NUMBER = 16;
        public static final int AD_CODE_SPACE_ID_FIELD_NUMBER = 7;
        public static final int APP_INFO_FIELD_NUMBER = 10;
        private static final SdkEventsRequest DEFAULT_INSTANCE = new SdkEventsRequest();
        public static final int DEVICE_INFO_FIELD_NUMBER = 9;
        public static final int EVENT_TIME_FIELD_NUMBER = 3;
        public static final int EVENT_TYPE_FIELD_NUMBER = 2;
        public static final int EXTRA_INFO_FIELD_NUMBER = 17;
        public static final int GROUP_ID_FIELD_NUMBER = 20;
        public static final int MEDIA_ID_FIELD_NUMBER = 4;
        public static final int MINA_ID_FIELD_NUMBER = 18;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 8;
        public static final int OFFSET_FIELD_NUMBER = 6;
        private static volatile Parser<SdkEventsRequest> PARSER = null;
        public static final int PRICE_FIELD_NUMBER = 12;
        public static final int REBATE_FIELD_NUMBER = 13;
        public static final int REQUEST_TIME_FIELD_NUMBER = 14;
        public static final int SDK_INFO_FIELD_NUMBER = 11;
        public static final int SPACE_ID_FIELD_NUMBER = 5;
        public static final int TRACK_ID_FIELD_NUMBER = 1;
        public static final int WIN_PRICE_FIELD_NUMBER = 15;
        private String adCodeSpaceId_ = "";
        private SdkCommon.AdnDevice adnDevice_;
        private String adnTrackId_ = "";
        private AppObject appInfo_;
        private DeviceObject deviceInfo_;
        private long eventTime_;
        private int eventType_;
        private String extraInfo_ = "";
        private String groupId_ = "";
        private long mediaId_;
        private long minaId_;
        private int networkType_;
        private int offset_;
        private long price_;
        private int rebate_;
        private long requestTime_;
        private SdkObject sdkInfo_;
        private long spaceId_;
        private String trackId_ = "";
        private long winPrice_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SdkEventsRequest.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SdkEventsRequest parseDelimitedFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SdkEventsRequest parseFrom(ByteString byteString) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Builder newBuilder(SdkEventsRequest request) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(request);
        }

        public static SdkEventsRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(CodedInputStream codedInputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SdkEventsRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SdkEventsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(ByteBuffer byteBuffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SdkEventsRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(byte[] bytes) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static SdkEventsRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        private SdkEventsRequest() {
        }

        private void clearAdCodeSpaceId() {
            this.adCodeSpaceId_ = getDefaultInstance().getAdCodeSpaceId();
        }

        private void clearAdnDevice() {
            this.adnDevice_ = null;
        }

        private void clearAdnTrackId() {
            this.adnTrackId_ = getDefaultInstance().getAdnTrackId();
        }

        private void clearAppInfo() {
            this.appInfo_ = null;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        private void clearEventTime() {
            this.eventTime_ = 0;
        }

        private void clearEventType() {
            this.eventType_ = 0;
        }

        private void clearExtraInfo() {
            this.extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearMinaId() {
            this.minaId_ = 0;
        }

        private void clearNetworkType() {
            this.networkType_ = 0;
        }

        private void clearOffset() {
            this.offset_ = 0;
        }

        private void clearPrice() {
            this.price_ = 0;
        }

        private void clearRebate() {
            this.rebate_ = 0;
        }

        private void clearRequestTime() {
            this.requestTime_ = 0;
        }

        private void clearSdkInfo() {
            this.sdkInfo_ = null;
        }

        private void clearSpaceId() {
            this.spaceId_ = 0;
        }

        private void clearTrackId() {
            this.trackId_ = getDefaultInstance().getTrackId();
        }

        private void clearWinPrice() {
            this.winPrice_ = 0;
        }

        public static SdkEventsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice adnDevice) {
            adnDevice.getClass();
            SdkCommon.AdnDevice currentAdnDevice = this.adnDevice_;
            if (currentAdnDevice == null || currentAdnDevice == SdkCommon.AdnDevice.getDefaultInstance()) {
                this.adnDevice_ = adnDevice;
            } else {
                this.adnDevice_ = SdkCommon.AdnDevice.newBuilder(this.adnDevice_).mergeFrom(adnDevice).buildPartial();
            }
        }
    }
}
