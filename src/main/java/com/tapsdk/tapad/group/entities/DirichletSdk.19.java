package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DirichletSdk {

    public interface AdSpaceBitConfigOrBuilder extends MessageLiteOrBuilder {
        AdCodeBitConfig getAdSpaceConfigs(int index);

        int getAdSpaceConfigsCount();

        List<AdCodeBitConfig> getAdSpaceConfigsList();

        long getBiddingTimeout();

        boolean getBoxItemFlag();

        int getCallbackVerify();

        int getConcurrentCount();

        int getCount();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean getDoubleWindow();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        String getGroupId();

        ByteString getGroupIdBytes();

        boolean getIsCached();

        boolean getIsPreload();

        int getScreenType();

        String getSpaceId();

        ByteString getSpaceIdBytes();

        long getVersion();

        long getWaterfallTimeout();

        @Override
        boolean isInitialized();
    }

    public static final class SpaceConfigResponse extends GeneratedMessageLite<SpaceConfigResponse, SpaceConfigResponse.Builder> implements SpaceConfigResponseOrBuilder {
        public static final int ADN_DEVICE_FIELD_NUMBER = 2;
        public static final int CONFIG_LIST_FIELD_NUMBER = 1;
        private static volatile Parser<SpaceConfigResponse> PARSER = null;
        public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 3;
        private static final SpaceConfigResponse DEFAULT_INSTANCE;
        private SdkCommon.AdnDevice adnDevice_;
        private Internal.ProtobufList<AdSpaceBitConfig> configList_ = GeneratedMessageLite.emptyProtobufList();
        private SdkCommon.SdkParam sdkDynamicParams_;

        private SpaceConfigResponse() {}

        private void addAllConfigList(Iterable<? extends AdSpaceBitConfig> values) {
            ensureConfigListIsMutable();
            AbstractMessageLite.addAll(values, this.configList_);
        }

        private void addConfigList(int index, AdSpaceBitConfig value) {
            value.getClass();
            ensureConfigListIsMutable();
            this.configList_.add(index, value);
        }

        private void addConfigList(AdSpaceBitConfig value) {
            value.getClass();
            ensureConfigListIsMutable();
            this.configList_.add(value);
        }

        private void clearAdnDevice() {
            this.adnDevice_ = null;
        }

        private void clearConfigList() {
            this.configList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearSdkDynamicParams() {
            this.sdkDynamicParams_ = null;
        }

        private void ensureConfigListIsMutable() {
            Internal.ProtobufList<AdSpaceBitConfig> protobufList = this.configList_;
            if (!protobufList.isModifiable()) {
                this.configList_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public static SpaceConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            SdkCommon.AdnDevice adnDevice = this.adnDevice_;
            if (adnDevice == null || adnDevice == SdkCommon.AdnDevice.getDefaultInstance()) {
                this.adnDevice_ = value;
            } else {
                this.adnDevice_ = SdkCommon.AdnDevice.newBuilder(this.adnDevice_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeSdkDynamicParams(SdkCommon.SdkParam value) {
            value.getClass();
            SdkCommon.SdkParam sdkParam = this.sdkDynamicParams_;
            if (sdkParam == null || sdkParam == SdkCommon.SdkParam.getDefaultInstance()) {
                this.sdkDynamicParams_ = value;
            } else {
                this.sdkDynamicParams_ = SdkCommon.SdkParam.newBuilder(this.sdkDynamicParams_).mergeFrom(value).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SpaceConfigResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SpaceConfigResponse parseDelimitedFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpaceConfigResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpaceConfigResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpaceConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpaceConfigResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(ByteBuffer buffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static SpaceConfigResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpaceConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<SpaceConfigResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeConfigList(int index) {
            ensureConfigListIsMutable();
            this.configList_.remove(index);
        }

        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            this.adnDevice_ = value;
        }

        private void setConfigList(int index, AdSpaceBitConfig value) {
            value.getClass();
            ensureConfigListIsMutable();
            this.configList_.set(index, value);
        }

        private void setSdkDynamicParams(SdkCommon.SdkParam value) {
            value.getClass();
            this.sdkDynamicParams_ = value;
        }

        static {
            SpaceConfigResponse spaceConfigResponse = new SpaceConfigResponse();
            DEFAULT_INSTANCE = spaceConfigResponse;
            GeneratedMessageLite.registerDefaultInstance(SpaceConfigResponse.class, spaceConfigResponse);
        }

        public SdkCommon.AdnDevice getAdnDevice() {
            SdkCommon.AdnDevice adnDevice = this.adnDevice_;
            return adnDevice == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice;
        }

        public AdSpaceBitConfig getConfigList(int index) {
            return this.configList_.get(index);
        }

        public int getConfigListCount() {
            return this.configList_.size();
        }

        public List<AdSpaceBitConfig> getConfigListList() {
            return this.configList_;
        }

        public AdSpaceBitConfigOrBuilder getConfigListOrBuilder(int index) {
            return this.configList_.get(index);
        }

        public List<? extends AdSpaceBitConfigOrBuilder> getConfigListOrBuilderList() {
            return this.configList_;
        }

        public SdkCommon.SdkParam getSdkDynamicParams() {
            SdkCommon.SdkParam sdkParam = this.sdkDynamicParams_;
            return sdkParam == null ? SdkCommon.SdkParam.getDefaultInstance() : sdkParam;
        }

        public boolean hasAdnDevice() {
            return this.adnDevice_ != null;
        }

        public boolean hasSdkDynamicParams() {
            return this.sdkDynamicParams_ != null;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE,
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t\u0003\t",
                            new Object[] {
                                    "configList_",
                                    AdSpaceBitConfig.class,
                                    "adnDevice_",
                                    "sdkDynamicParams_"
                            });
                case 3:
                    return new SpaceConfigResponse();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<SpaceConfigResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (SpaceConfigResponse.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<SpaceConfigResponse, Builder> implements SpaceConfigResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addAllConfigList(Iterable<? extends AdSpaceBitConfig> values) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).addAllConfigList(values);
                return this;
            }

            public Builder addConfigList(int index, AdSpaceBitConfig value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).addConfigList(index, value);
                return this;
            }

            public Builder addConfigList(int index, AdSpaceBitConfig.Builder builder) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).addConfigList(index, builder.build());
                return this;
            }

            public Builder addConfigList(AdSpaceBitConfig value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).addConfigList(value);
                return this;
            }

            public Builder addConfigList(AdSpaceBitConfig.Builder builder) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).addConfigList(builder.build());
                return this;
            }

            public Builder clearAdnDevice() {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).clearAdnDevice();
                return this;
            }

            public Builder clearConfigList() {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).clearConfigList();
                return this;
            }

            public Builder clearSdkDynamicParams() {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).clearSdkDynamicParams();
                return this;
            }

            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return ((SpaceConfigResponse) this.instance).getAdnDevice();
            }

            @Override
            public AdSpaceBitConfig getConfigList(int index) {
                return ((SpaceConfigResponse) this.instance).getConfigList(index);
            }

            @Override
            public int getConfigListCount() {
                return ((SpaceConfigResponse) this.instance).getConfigListCount();
            }

            @Override
            public List<AdSpaceBitConfig> getConfigListList() {
                return Collections.unmodifiableList(((SpaceConfigResponse) this.instance).getConfigListList());
            }

            @Override
            public SdkCommon.SdkParam getSdkDynamicParams() {
                return ((SpaceConfigResponse) this.instance).getSdkDynamicParams();
            }

            @Override
            public boolean hasAdnDevice() {
                return ((SpaceConfigResponse) this.instance).hasAdnDevice();
            }

            @Override
            public boolean hasSdkDynamicParams() {
                return ((SpaceConfigResponse) this.instance).hasSdkDynamicParams();
            }

            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).mergeAdnDevice(value);
                return this;
            }

            public Builder mergeSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).mergeSdkDynamicParams(value);
                return this;
            }

            public Builder removeConfigList(int index) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).removeConfigList(index);
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setAdnDevice(value);
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice.Builder builder) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setAdnDevice(builder.build());
                return this;
            }

            public Builder setConfigList(int index, AdSpaceBitConfig value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setConfigList(index, value);
                return this;
            }

            public Builder setConfigList(int index, AdSpaceBitConfig.Builder builder) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setConfigList(index, builder.build());
                return this;
            }

            public Builder setSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setSdkDynamicParams(value);
                return this;
            }

            public Builder setSdkDynamicParams(SdkCommon.SdkParam.Builder builder) {
                copyOnWrite();
                ((SpaceConfigResponse) this.instance).setSdkDynamicParams(builder.build());
                return this;
            }
        }
    }

    public interface SpaceConfigResponseOrBuilder extends MessageLiteOrBuilder {
        SdkCommon.AdnDevice getAdnDevice();

        AdSpaceBitConfig getConfigList(int index);

        int getConfigListCount();

        List<AdSpaceBitConfig> getConfigListList();

        @Override
        MessageLite getDefaultInstanceForType();

        SdkCommon.SdkParam getSdkDynamicParams();

        boolean hasAdnDevice();

        boolean hasSdkDynamicParams();

        @Override
        boolean isInitialized();
    }
}
