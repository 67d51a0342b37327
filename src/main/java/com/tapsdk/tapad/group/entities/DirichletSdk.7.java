package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

public final class DirichletSdk {

    public static final class SdkEventsRequest extends GeneratedMessageLite<SdkEventsRequest, SdkEventsRequest.Builder> implements SdkEventsRequestOrBuilder {
        private static final SdkEventsRequest DEFAULT_INSTANCE = new SdkEventsRequest();
        private static volatile Parser<SdkEventsRequest> PARSER;
        private SdkCommon.AdnDevice adnDevice_;
        private String adnTrackId_ = "";
        private String adCodeSpaceId_ = "";
        private AppObject appInfo_;
        private DeviceObject deviceInfo_;
        private long eventTime_;
        private int eventType_;
        private String extraInfo_ = "";
        private long mediaId_;
        private int networkType_;
        private int offset_;
        private long price_;
        private int rebate_;
        private long requestTime_;
        private SdkObject sdkInfo_;
        private long spaceId_;
        private String trackId_ = "";
        private long winPrice_;
        private long minaId_;
        private String groupId_ = "";

        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            SdkCommon.AdnDevice adnDevice_ = this.adnDevice_;
            return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
        }

        @Override
        public String getAdnTrackId() {
            return this.adnTrackId_;
        }

        @Override
        public ByteString getAdnTrackIdBytes() {
            return ByteString.copyFromUtf8(this.adnTrackId_);
        }

        @Override
        public String getAdCodeSpaceId() {
            return this.adCodeSpaceId_;
        }

        @Override
        public ByteString getAdCodeSpaceIdBytes() {
            return ByteString.copyFromUtf8(this.adCodeSpaceId_);
        }

        @Override
        public AppObject getAppInfo() {
            AppObject appInfo_ = this.appInfo_;
            return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
        }

        @Override
        public DeviceObject getDeviceInfo() {
            DeviceObject deviceInfo_ = this.deviceInfo_;
            return deviceInfo_ == null ? DeviceObject.getDefaultInstance() : deviceInfo_;
        }

        @Override
        public long getEventTime() {
            return this.eventTime_;
        }

        @Override
        public int getEventTypeValue() {
            return this.eventType_;
        }

        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(this.eventType_);
            return result == null ? EventType.UNRECOGNIZED : result;
        }

        private void setEventTypeValue(int value) {
            this.eventType_ = value;
        }

        @Override
        public String getExtraInfo() {
            return this.extraInfo_;
        }

        @Override
        public ByteString getExtraInfoBytes() {
            return ByteString.copyFromUtf8(this.extraInfo_);
        }

        @Override
        public String getGroupId() {
            return this.groupId_;
        }

        @Override
        public ByteString getGroupIdBytes() {
            return ByteString.copyFromUtf8(this.groupId_);
        }

        @Override
        public long getMediaId() {
            return this.mediaId_;
        }

        @Override
        public long getMinaId() {
            return this.minaId_;
        }

        @Override
        public AdNetworkType getNetworkType() {
            AdNetworkType result = AdNetworkType.forNumber(this.networkType_);
            return result == null ? AdNetworkType.UNRECOGNIZED : result;
        }

        @Override
        public int getNetworkTypeValue() {
            return this.networkType_;
        }

        private void setNetworkTypeValue(int value) {
            this.networkType_ = value;
        }

        @Override
        public int getOffset() {
            return this.offset_;
        }

        @Override
        public long getPrice() {
            return this.price_;
        }

        @Override
        public int getRebate() {
            return this.rebate_;
        }

        @Override
        public long getRequestTime() {
            return this.requestTime_;
        }

        @Override
        public SdkObject getSdkInfo() {
            SdkObject sdkInfo_ = this.sdkInfo_;
            return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
        }

        @Override
        public long getSpaceId() {
            return this.spaceId_;
        }

        @Override
        public String getTrackId() {
            return this.trackId_;
        }

        @Override
        public ByteString getTrackIdBytes() {
            return ByteString.copyFromUtf8(this.trackId_);
        }

        @Override
        public long getWinPrice() {
            return this.winPrice_;
        }

        @Override
        public boolean hasAdnDevice() {
            return this.adnDevice_ != null;
        }

        @Override
        public boolean hasAppInfo() {
            return this.appInfo_ != null;
        }

        @Override
        public boolean hasDeviceInfo() {
            return this.deviceInfo_ != null;
        }

        @Override
        public boolean hasSdkInfo() {
            return this.sdkInfo_ != null;
        }

        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            this.adnDevice_ = value;
        }

        private void setAdnTrackId(String value) {
            value.getClass();

            this.adnTrackId_ = value;
        }

        private void setAdnTrackIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.adnTrackId_ = value.toStringUtf8();
        }

        private void setAdCodeSpaceId(String value) {
            value.getClass();

            this.adCodeSpaceId_ = value;
        }

        private void setAdCodeSpaceIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.adCodeSpaceId_ = value.toStringUtf8();
        }

        private void setAppInfo(AppObject value) {
            value.getClass();
            this.appInfo_ = value;
        }

        private void setDeviceInfo(DeviceObject value) {
            value.getClass();
            this.deviceInfo_ = value;
        }

        private void setEventTime(long value) {

            this.eventTime_ = value;
        }

        private void setEventType(EventType value) {
            this.eventType_ = value.getNumber();
        }

        private void setExtraInfo(String value) {
            value.getClass();

            this.extraInfo_ = value;
        }

        private void setExtraInfoBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.extraInfo_ = value.toStringUtf8();
        }

        private void setGroupId(String value) {
            value.getClass();

            this.groupId_ = value;
        }

        private void setGroupIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        private void setMediaId(long value) {

            this.mediaId_ = value;
        }

        private void setMinaId(long value) {

            this.minaId_ = value;
        }

        private void setNetworkType(AdNetworkType value) {
            this.networkType_ = value.getNumber();
        }

        private void setOffset(int value) {

            this.offset_ = value;
        }

        private void setPrice(long value) {

            this.price_ = value;
        }

        private void setRebate(int value) {

            this.rebate_ = value;
        }

        private void setRequestTime(long value) {

            this.requestTime_ = value;
        }

        private void setSdkInfo(SdkObject value) {
            value.getClass();
            this.sdkInfo_ = value;
        }

        private void setSpaceId(long value) {

            this.spaceId_ = value;
        }

        private void setTrackId(String value) {
            value.getClass();

            this.trackId_ = value;
        }

        private void setTrackIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.trackId_ = value.toStringUtf8();
        }

        private void setWinPrice(long value) {

            this.winPrice_ = value;
        }

        // Merges into an existing non-default value, otherwise replaces it.
        private void mergeAppInfo(AppObject value) {
            value.getClass();
            AppObject current = this.appInfo_;
            if (current != null && current != AppObject.getDefaultInstance()) {
                this.appInfo_ = AppObject.newBuilder(this.appInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.appInfo_ = value;
        }

        private void mergeDeviceInfo(DeviceObject value) {
            value.getClass();
            DeviceObject current = this.deviceInfo_;
            if (current != null && current != DeviceObject.getDefaultInstance()) {
                this.deviceInfo_ = DeviceObject.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.deviceInfo_ = value;
        }

        private void mergeSdkInfo(SdkObject value) {
            value.getClass();
            SdkObject current = this.sdkInfo_;
            if (current != null && current != SdkObject.getDefaultInstance()) {
                this.sdkInfo_ = SdkObject.newBuilder(this.sdkInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.sdkInfo_ = value;
        }

        public static Parser<SdkEventsRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new SdkEventsRequest();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // message layout info
                    Object[] objects = new Object[]{
                            "trackId_",
                            "eventType_",
                            "eventTime_",
                            "mediaId_",
                            "spaceId_",
                            "offset_",
                            "adCodeSpaceId_",
                            "networkType_",
                            "deviceInfo_",
                            "appInfo_",
                            "sdkInfo_",
                            "price_",
                            "rebate_",
                            "requestTime_",
                            "winPrice_",
                            "adnTrackId_",
                            "extraInfo_",
                            "minaId_",
                            "adnDevice_",
                            "groupId_"
                    };
                    String info =
                            "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0002\u0004\u0002"
                                    + "\u0005\u0002\u0006\u0004\u0007\u0208\b\f\t\t\n\t\u000b\t\f\u0002\r\u0004\u000e\u0002\u000f\u0002\u0010"
                                    + "\u0208\u0011\u0208\u0012\u0002\u0013\t\u0014\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // parser, created lazily
                    Parser<SdkEventsRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkEventsRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: // memoized "is initialized" flag
                    return (byte) 1;
                case 1:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SdkEventsRequest, Builder> implements SdkEventsRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setAdnDevice(SdkCommon.AdnDevice.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnDevice(value.build());
                return this;
            }


            public Builder setAppInfo(AppObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAppInfo(value.build());
                return this;
            }


            public Builder setDeviceInfo(DeviceObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setDeviceInfo(value.build());
                return this;
            }


            public Builder setSdkInfo(SdkObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSdkInfo(value.build());
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnDevice(value);
                return this;
            }

            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAppInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSdkInfo(value);
                return this;
            }

            public Builder clearAdCodeSpaceId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdCodeSpaceId();
                return this;
            }

            public Builder clearAdnDevice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdnDevice();
                return this;
            }

            public Builder clearAdnTrackId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdnTrackId();
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAppInfo();
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearDeviceInfo();
                return this;
            }

            public Builder clearEventTime() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearEventTime();
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearEventType();
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearExtraInfo();
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearGroupId();
                return this;
            }

            public Builder clearMediaId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearMediaId();
                return this;
            }

            public Builder clearMinaId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearMinaId();
                return this;
            }

            public Builder clearNetworkType() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearNetworkType();
                return this;
            }

            public Builder clearOffset() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearOffset();
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearPrice();
                return this;
            }

            public Builder clearRebate() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearRebate();
                return this;
            }

            public Builder clearRequestTime() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearRequestTime();
                return this;
            }

            public Builder clearSdkInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearSdkInfo();
                return this;
            }

            public Builder clearSpaceId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearSpaceId();
                return this;
            }

            public Builder clearTrackId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearTrackId();
                return this;
            }

            public Builder clearWinPrice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearWinPrice();
                return this;
            }

            @Override
            public String getAdCodeSpaceId() {
                return ((SdkEventsRequest) this.instance).getAdCodeSpaceId();
            }

            @Override
            public ByteString getAdCodeSpaceIdBytes() {
                return ((SdkEventsRequest) this.instance).getAdCodeSpaceIdBytes();
            }

            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return ((SdkEventsRequest) this.instance).getAdnDevice();
            }

            @Override
            public String getAdnTrackId() {
                return ((SdkEventsRequest) this.instance).getAdnTrackId();
            }

            @Override
            public ByteString getAdnTrackIdBytes() {
                return ((SdkEventsRequest) this.instance).getAdnTrackIdBytes();
            }

            @Override
            public AppObject getAppInfo() {
                return ((SdkEventsRequest) this.instance).getAppInfo();
            }

            @Override
            public DeviceObject getDeviceInfo() {
                return ((SdkEventsRequest) this.instance).getDeviceInfo();
            }

            @Override
            public long getEventTime() {
                return ((SdkEventsRequest) this.instance).getEventTime();
            }

            @Override
            public EventType getEventType() {
                return ((SdkEventsRequest) this.instance).getEventType();
            }

            @Override
            public int getEventTypeValue() {
                return ((SdkEventsRequest) this.instance).getEventTypeValue();
            }

            @Override
            public String getExtraInfo() {
                return ((SdkEventsRequest) this.instance).getExtraInfo();
            }

            @Override
            public ByteString getExtraInfoBytes() {
                return ((SdkEventsRequest) this.instance).getExtraInfoBytes();
            }

            @Override
            public String getGroupId() {
                return ((SdkEventsRequest) this.instance).getGroupId();
            }

            @Override
            public ByteString getGroupIdBytes() {
                return ((SdkEventsRequest) this.instance).getGroupIdBytes();
            }

            @Override
            public long getMediaId() {
                return ((SdkEventsRequest) this.instance).getMediaId();
            }

            @Override
            public long getMinaId() {
                return ((SdkEventsRequest) this.instance).getMinaId();
            }

            @Override
            public AdNetworkType getNetworkType() {
                return ((SdkEventsRequest) this.instance).getNetworkType();
            }

            @Override
            public int getNetworkTypeValue() {
                return ((SdkEventsRequest) this.instance).getNetworkTypeValue();
            }

            @Override
            public int getOffset() {
                return ((SdkEventsRequest) this.instance).getOffset();
            }

            @Override
            public long getPrice() {
                return ((SdkEventsRequest) this.instance).getPrice();
            }

            @Override
            public int getRebate() {
                return ((SdkEventsRequest) this.instance).getRebate();
            }

            @Override
            public long getRequestTime() {
                return ((SdkEventsRequest) this.instance).getRequestTime();
            }

            @Override
            public SdkObject getSdkInfo() {
                return ((SdkEventsRequest) this.instance).getSdkInfo();
            }

            @Override
            public long getSpaceId() {
                return ((SdkEventsRequest) this.instance).getSpaceId();
            }

            @Override
            public String getTrackId() {
                return ((SdkEventsRequest) this.instance).getTrackId();
            }

            @Override
            public ByteString getTrackIdBytes() {
                return ((SdkEventsRequest) this.instance).getTrackIdBytes();
            }

            @Override
            public long getWinPrice() {
                return ((SdkEventsRequest) this.instance).getWinPrice();
            }

            @Override
            public boolean hasAdnDevice() {
                return ((SdkEventsRequest) this.instance).hasAdnDevice();
            }

            @Override
            public boolean hasAppInfo() {
                return ((SdkEventsRequest) this.instance).hasAppInfo();
            }

            @Override
            public boolean hasDeviceInfo() {
                return ((SdkEventsRequest) this.instance).hasDeviceInfo();
            }

            @Override
            public boolean hasSdkInfo() {
                return ((SdkEventsRequest) this.instance).hasSdkInfo();
            }

            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeAdnDevice(value);
                return this;
            }


            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeAppInfo(value);
                return this;
            }


            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeDeviceInfo(value);
                return this;
            }


            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeSdkInfo(value);
                return this;
            }

            public Builder setAdCodeSpaceId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdCodeSpaceId(value);
                return this;
            }

            public Builder setAdCodeSpaceIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdCodeSpaceIdBytes(value);
                return this;
            }

            public Builder setAdnTrackId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnTrackId(value);
                return this;
            }

            public Builder setAdnTrackIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnTrackIdBytes(value);
                return this;
            }

            public Builder setEventTime(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventTime(value);
                return this;
            }

            public Builder setEventTypeValue(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventTypeValue(value);
                return this;
            }

            public Builder setEventType(EventType value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventType(value);
                return this;
            }

            public Builder setExtraInfo(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setExtraInfo(value);
                return this;
            }

            public Builder setExtraInfoBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setExtraInfoBytes(value);
                return this;
            }

            public Builder setGroupId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setGroupId(value);
                return this;
            }

            public Builder setGroupIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setGroupIdBytes(value);
                return this;
            }

            public Builder setMediaId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setMediaId(value);
                return this;
            }

            public Builder setMinaId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setMinaId(value);
                return this;
            }

            public Builder setNetworkType(AdNetworkType value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setNetworkType(value);
                return this;
            }

            public Builder setNetworkTypeValue(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setNetworkTypeValue(value);
                return this;
            }

            public Builder setOffset(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setOffset(value);
                return this;
            }

            public Builder setPrice(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setPrice(value);
                return this;
            }

            public Builder setRebate(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setRebate(value);
                return this;
            }

            public Builder setRequestTime(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setRequestTime(value);
                return this;
            }

            public Builder setSpaceId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSpaceId(value);
                return this;
            }

            public Builder setTrackId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setTrackId(value);
                return this;
            }

            public Builder setTrackIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setTrackIdBytes(value);
                return this;
            }

            public Builder setWinPrice(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setWinPrice(value);
                return this;
            }

        }

    }
}
