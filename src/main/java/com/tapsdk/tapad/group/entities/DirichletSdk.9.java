package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DirichletSdk {

    public interface SdkFillRequestOrBuilder extends MessageLiteOrBuilder {
        String getRequestId();

        ByteString getRequestIdBytes();

        long getRequestTime();

        String getGroupId();

        ByteString getGroupIdBytes();

        long getMediaId();

        long getSpaceId();

        boolean hasDeviceInfo();

        DeviceObject getDeviceInfo();

        boolean hasAppInfo();

        AppObject getAppInfo();

        boolean hasSdkInfo();

        SdkObject getSdkInfo();

        List<FillMessage> getFillListList();

        FillMessage getFillList(int index);

        int getFillListCount();

        long getAdNum();

        long getMinaId();

        boolean hasAdnDevice();

        SdkCommon.AdnDevice getAdnDevice();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class SdkFillRequest extends GeneratedMessageLite<SdkFillRequest, SdkFillRequest.Builder> implements SdkFillRequestOrBuilder {
        private static final SdkFillRequest DEFAULT_INSTANCE = new SdkFillRequest();
        private static volatile Parser<SdkFillRequest> PARSER;
        private long adNum_;
        private SdkCommon.AdnDevice adnDevice_;
        private AppObject appInfo_;
        private DeviceObject deviceInfo_;
        private long mediaId_;
        private long minaId_;
        private long requestTime_;
        private SdkObject sdkInfo_;
        private long spaceId_;
        private String requestId_ = "";
        private String groupId_ = "";
        private Internal.ProtobufList<FillMessage> fillList_ = emptyProtobufList();
        private String extraInfo_ = "";

        private SdkFillRequest() {
        }

        private void addAllFillList(Iterable<? extends FillMessage> values) {
            ensureFillListIsMutable();
            com.tapsdk.tapad.protobuf.AbstractMessageLite.addAll(values, this.fillList_);
        }

        private void clearAdNum() {
            this.adNum_ = 0L;
        }

        private void clearAdnDevice() {
            this.adnDevice_ = null;
        }

        private void clearAppInfo() {
            this.appInfo_ = null;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        private void clearExtraInfo() {
            this.extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        private void clearFillList() {
            this.fillList_ = emptyProtobufList();
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void clearMediaId() {
            this.mediaId_ = 0L;
        }

        private void clearMinaId() {
            this.minaId_ = 0L;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void clearRequestTime() {
            this.requestTime_ = 0L;
        }

        private void clearSdkInfo() {
            this.sdkInfo_ = null;
        }

        private void clearSpaceId() {
            this.spaceId_ = 0L;
        }

        private void ensureFillListIsMutable() {
            Internal.ProtobufList<FillMessage> tmp = this.fillList_;
            if (!tmp.isModifiable()) {
                this.fillList_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static SdkFillRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice value) {
            Objects.requireNonNull(value);
            if (this.adnDevice_ == null || this.adnDevice_ == SdkCommon.AdnDevice.getDefaultInstance()) {
                this.adnDevice_ = value;
            } else {
                this.adnDevice_ = SdkCommon.AdnDevice.newBuilder(this.adnDevice_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeAppInfo(AppObject value) {
            Objects.requireNonNull(value);
            if (this.appInfo_ == null || this.appInfo_ == AppObject.getDefaultInstance()) {
                this.appInfo_ = value;
            } else {
                this.appInfo_ = AppObject.newBuilder(this.appInfo_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeDeviceInfo(DeviceObject value) {
            Objects.requireNonNull(value);
            if (this.deviceInfo_ == null || this.deviceInfo_ == DeviceObject.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceObject.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeSdkInfo(SdkObject value) {
            Objects.requireNonNull(value);
            if (this.sdkInfo_ == null || this.sdkInfo_ == SdkObject.getDefaultInstance()) {
                this.sdkInfo_ = value;
            } else {
                this.sdkInfo_ = SdkObject.newBuilder(this.sdkInfo_).mergeFrom(value).buildPartial();
            }
        }

        public static SdkFillRequest parseFrom(byte[] data) {
            return (SdkFillRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return (SdkFillRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<SdkFillRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeFillList(int index) {
            ensureFillListIsMutable();
            this.fillList_.remove(index);
        }

        private void setAdNum(long value) {
            this.adNum_ = value;
        }

        private void setAdnDevice(SdkCommon.AdnDevice value) {
            Objects.requireNonNull(value);
            this.adnDevice_ = value;
        }

        private void setAppInfo(AppObject value) {
            Objects.requireNonNull(value);
            this.appInfo_ = value;
        }

        private void setDeviceInfo(DeviceObject value) {
            Objects.requireNonNull(value);
            this.deviceInfo_ = value;
        }

        private void setExtraInfo(String value) {
            Objects.requireNonNull(value);
            this.extraInfo_ = value;
        }

        private void setExtraInfoBytes(ByteString value) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.extraInfo_ = value.toStringUtf8();
        }

        private void setFillList(int index, FillMessage value) {
            Objects.requireNonNull(value);
            ensureFillListIsMutable();
            this.fillList_.set(index, value);
        }

        private void setGroupId(String value) {
            Objects.requireNonNull(value);
            this.groupId_ = value;
        }

        private void setGroupIdBytes(ByteString value) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        private void setMediaId(long value) {
            this.mediaId_ = value;
        }

        private void setMinaId(long value) {
            this.minaId_ = value;
        }

        private void setRequestId(String value) {
            Objects.requireNonNull(value);
            this.requestId_ = value;
        }

        private void setRequestIdBytes(ByteString value) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        private void setRequestTime(long value) {
            this.requestTime_ = value;
        }

        private void setSdkInfo(SdkObject value) {
            Objects.requireNonNull(value);
            this.sdkInfo_ = value;
        }

        private void setSpaceId(long value) {
            this.spaceId_ = value;
        }

        @Override
        public long getAdNum() {
            return this.adNum_;
        }

        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            return this.adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : this.adnDevice_;
        }

        @Override
        public AppObject getAppInfo() {
            return this.appInfo_ == null ? AppObject.getDefaultInstance() : this.appInfo_;
        }

        @Override
        public DeviceObject getDeviceInfo() {
            return this.deviceInfo_ == null ? DeviceObject.getDefaultInstance() : this.deviceInfo_;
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
        public FillMessage getFillList(int index) {
            return this.fillList_.get(index);
        }

        @Override
        public int getFillListCount() {
            return this.fillList_.size();
        }

        @Override
        public List<FillMessage> getFillListList() {
            return this.fillList_;
        }

        public FillMessageOrBuilder getFillListOrBuilder(int index) {
            return this.fillList_.get(index);
        }

        public List<? extends FillMessageOrBuilder> getFillListOrBuilderList() {
            return this.fillList_;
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
        public String getRequestId() {
            return this.requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        @Override
        public long getRequestTime() {
            return this.requestTime_;
        }

        @Override
        public SdkObject getSdkInfo() {
            return this.sdkInfo_ == null ? SdkObject.getDefaultInstance() : this.sdkInfo_;
        }

        @Override
        public long getSpaceId() {
            return this.spaceId_;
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

        // Dispatches on the ordinal of the runtime's method selector.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0001\u0000\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0002\u0005\u0002\u0006\t\u0007\t\b\t\t\u001b\n\u0002\u000b\u0002\f\t\r\u0208", new Object[]{"requestId_", "requestTime_", "groupId_", "mediaId_", "spaceId_", "deviceInfo_", "appInfo_", "sdkInfo_", "fillList_", FillMessage.class, "adNum_", "minaId_", "adnDevice_", "extraInfo_"});
                case 3:
                    return new SdkFillRequest();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<SdkFillRequest> ps = PARSER;
                    if (ps == null) {
                        synchronized (SdkFillRequest.class) {
                            ps = PARSER;
                            if (ps == null) {
                                ps = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = ps;
                            }
                        }
                    }
                    return ps;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SdkFillRequest, Builder> implements SdkFillRequestOrBuilder {
            private Builder() {
                super(SdkFillRequest.DEFAULT_INSTANCE);
            }

            public Builder addAllFillList(Iterable<? extends FillMessage> values) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).addAllFillList(values);
                return this;
            }

            public Builder addFillList(int index, FillMessage.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).addFillList(index, (FillMessage) builderForValue.build());
                return this;
            }

            public Builder addFillList(int index, FillMessage value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).addFillList(index, value);
                return this;
            }

            public Builder addFillList(FillMessage.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).addFillList((FillMessage) builderForValue.build());
                return this;
            }

            public Builder addFillList(FillMessage value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).addFillList(value);
                return this;
            }

            public Builder clearAdNum() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearAdNum();
                return this;
            }

            public Builder clearAdnDevice() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearAdnDevice();
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearAppInfo();
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearDeviceInfo();
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearExtraInfo();
                return this;
            }

            public Builder clearFillList() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearFillList();
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearGroupId();
                return this;
            }

            public Builder clearMediaId() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearMediaId();
                return this;
            }

            public Builder clearMinaId() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearMinaId();
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearRequestId();
                return this;
            }

            public Builder clearRequestTime() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearRequestTime();
                return this;
            }

            public Builder clearSdkInfo() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearSdkInfo();
                return this;
            }

            public Builder clearSpaceId() {
                copyOnWrite();
                ((SdkFillRequest) this.instance).clearSpaceId();
                return this;
            }

            @Override
            public long getAdNum() {
                return ((SdkFillRequest) this.instance).getAdNum();
            }

            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return ((SdkFillRequest) this.instance).getAdnDevice();
            }

            @Override
            public AppObject getAppInfo() {
                return ((SdkFillRequest) this.instance).getAppInfo();
            }

            @Override
            public DeviceObject getDeviceInfo() {
                return ((SdkFillRequest) this.instance).getDeviceInfo();
            }

            @Override
            public String getExtraInfo() {
                return ((SdkFillRequest) this.instance).getExtraInfo();
            }

            @Override
            public ByteString getExtraInfoBytes() {
                return ((SdkFillRequest) this.instance).getExtraInfoBytes();
            }

            @Override
            public FillMessage getFillList(int index) {
                return ((SdkFillRequest) this.instance).getFillList(index);
            }

            @Override
            public int getFillListCount() {
                return ((SdkFillRequest) this.instance).getFillListCount();
            }

            @Override
            public List<FillMessage> getFillListList() {
                return Collections.unmodifiableList(((SdkFillRequest) this.instance).getFillListList());
            }

            @Override
            public String getGroupId() {
                return ((SdkFillRequest) this.instance).getGroupId();
            }

            @Override
            public ByteString getGroupIdBytes() {
                return ((SdkFillRequest) this.instance).getGroupIdBytes();
            }

            @Override
            public long getMediaId() {
                return ((SdkFillRequest) this.instance).getMediaId();
            }

            @Override
            public long getMinaId() {
                return ((SdkFillRequest) this.instance).getMinaId();
            }

            @Override
            public String getRequestId() {
                return ((SdkFillRequest) this.instance).getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return ((SdkFillRequest) this.instance).getRequestIdBytes();
            }

            @Override
            public long getRequestTime() {
                return ((SdkFillRequest) this.instance).getRequestTime();
            }

            @Override
            public SdkObject getSdkInfo() {
                return ((SdkFillRequest) this.instance).getSdkInfo();
            }

            @Override
            public long getSpaceId() {
                return ((SdkFillRequest) this.instance).getSpaceId();
            }

            @Override
            public boolean hasAdnDevice() {
                return ((SdkFillRequest) this.instance).hasAdnDevice();
            }

            @Override
            public boolean hasAppInfo() {
                return ((SdkFillRequest) this.instance).hasAppInfo();
            }

            @Override
            public boolean hasDeviceInfo() {
                return ((SdkFillRequest) this.instance).hasDeviceInfo();
            }

            @Override
            public boolean hasSdkInfo() {
                return ((SdkFillRequest) this.instance).hasSdkInfo();
            }

            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).mergeAdnDevice(value);
                return this;
            }

            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).mergeAppInfo(value);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).mergeDeviceInfo(value);
                return this;
            }

            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).mergeSdkInfo(value);
                return this;
            }

            public Builder removeFillList(int index) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).removeFillList(index);
                return this;
            }

            public Builder setAdNum(long value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setAdNum(value);
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setAdnDevice((SdkCommon.AdnDevice) builderForValue.build());
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setAdnDevice(value);
                return this;
            }

            public Builder setAppInfo(AppObject.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setAppInfo((AppObject) builderForValue.build());
                return this;
            }

            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setAppInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceObject.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setDeviceInfo((DeviceObject) builderForValue.build());
                return this;
            }

            public Builder setDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setExtraInfo(String value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setExtraInfo(value);
                return this;
            }

            public Builder setExtraInfoBytes(ByteString value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setExtraInfoBytes(value);
                return this;
            }

            public Builder setFillList(int index, FillMessage.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setFillList(index, (FillMessage) builderForValue.build());
                return this;
            }

            public Builder setFillList(int index, FillMessage value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setFillList(index, value);
                return this;
            }

            public Builder setGroupId(String value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setGroupId(value);
                return this;
            }

            public Builder setGroupIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setGroupIdBytes(value);
                return this;
            }

            public Builder setMediaId(long value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setMediaId(value);
                return this;
            }

            public Builder setMinaId(long value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setMinaId(value);
                return this;
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setRequestId(value);
                return this;
            }

            public Builder setRequestIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setRequestIdBytes(value);
                return this;
            }

            public Builder setRequestTime(long value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setRequestTime(value);
                return this;
            }

            public Builder setSdkInfo(SdkObject.Builder builderForValue) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setSdkInfo((SdkObject) builderForValue.build());
                return this;
            }

            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setSdkInfo(value);
                return this;
            }

            public Builder setSpaceId(long value) {
                copyOnWrite();
                ((SdkFillRequest) this.instance).setSpaceId(value);
                return this;
            }
        }
    }

    public interface FillMessageOrBuilder extends MessageLiteOrBuilder {
        long getFillTime();

        int getIsWin();

        String getTrackId();

        ByteString getTrackIdBytes();

        long getPrice();

        int getRebate();

        AdNetworkType getNetworkType();

        int getNetworkTypeValue();

        String getAdnTrackId();

        ByteString getAdnTrackIdBytes();

        int getOffset();

        long getFirstPrice();

        long getSecondPrice();

        long getLuaPrice();

        String getCodeSpaceId();

        ByteString getCodeSpaceIdBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
