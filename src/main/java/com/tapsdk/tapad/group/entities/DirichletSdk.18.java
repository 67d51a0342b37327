package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DirichletSdk {

    public interface AdCodeBitConfigOrBuilder extends MessageLiteOrBuilder {

        AdSpaceType getAdType();

        int getAdTypeValue();

        @Override
        MessageLite getDefaultInstanceForType();

        java.lang.String getExtra();

        ByteString getExtraBytes();

        int getInsertStyle();

        boolean getIsCached();

        int getLevel();

        java.lang.String getNetworkSpaceId();

        ByteString getNetworkSpaceIdBytes();

        AdNetworkType getNetworkType();

        int getNetworkTypeValue();

        long getPrice();

        long getPriceAfterRebate();

        long getRebate();

        long getTimeout();

        BiddingType getType();

        int getTypeValue();

        @Override
        boolean isInitialized();
    }

    public static final class AdSpaceBitConfig extends
            GeneratedMessageLite<
                    AdSpaceBitConfig, AdSpaceBitConfig.Builder> implements
            AdSpaceBitConfigOrBuilder {
        private static volatile Parser<AdSpaceBitConfig> PARSER;
        private static final AdSpaceBitConfig DEFAULT_INSTANCE = new AdSpaceBitConfig();
        private long biddingTimeout_;
        private boolean boxItemFlag_;
        private int callbackVerify_;
        private int concurrentCount_;
        private int count_;
        private boolean doubleWindow_;
        private boolean isCached_;
        private boolean isPreload_;
        private int screenType_;
        private long version_;
        private long waterfallTimeout_;
        private java.lang.String groupId_ = "";
        private Internal.ProtobufList<AdCodeBitConfig> adSpaceConfigs_ =
                emptyProtobufList();
        private java.lang.String spaceId_ = "";
        private java.lang.String extraInfo_ = "";

        public static AdSpaceBitConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdSpaceBitConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private AdSpaceBitConfig() {}

        private void addAllAdSpaceConfigs(Iterable<? extends AdCodeBitConfig> values) {
            ensureAdSpaceConfigsIsMutable();
            AbstractMessageLite.addAll(values, adSpaceConfigs_);
        }

        private void clearAdSpaceConfigs() {
            adSpaceConfigs_ = emptyProtobufList();
        }

        private void clearBiddingTimeout() {
            biddingTimeout_ = 0L;
        }

        private void clearBoxItemFlag() {
            boxItemFlag_ = false;
        }

        private void clearCallbackVerify() {
            callbackVerify_ = 0;
        }

        private void clearConcurrentCount() {
            concurrentCount_ = 0;
        }

        private void clearCount() {
            count_ = 0;
        }

        private void clearDoubleWindow() {
            doubleWindow_ = false;
        }

        private void clearExtraInfo() {
            extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        private void clearGroupId() {
            groupId_ = getDefaultInstance().getGroupId();
        }

        private void clearIsCached() {
            isCached_ = false;
        }

        private void clearIsPreload() {
            isPreload_ = false;
        }

        private void clearScreenType() {
            screenType_ = 0;
        }

        private void clearSpaceId() {
            spaceId_ = getDefaultInstance().getSpaceId();
        }

        private void clearVersion() {
            version_ = 0L;
        }

        private void clearWaterfallTimeout() {
            waterfallTimeout_ = 0L;
        }

        // Replaces a shared immutable list with a modifiable copy before the first change.
        private void ensureAdSpaceConfigsIsMutable() {
            Internal.ProtobufList<AdCodeBitConfig> tmp = adSpaceConfigs_;
            if (!tmp.isModifiable()) {
                adSpaceConfigs_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static AdSpaceBitConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AdSpaceBitConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeAdSpaceConfigs(int index) {
            ensureAdSpaceConfigsIsMutable();
            adSpaceConfigs_.remove(index);
        }

        private void setAdSpaceConfigs(
                int index, AdCodeBitConfig value) {
            value.getClass();
            ensureAdSpaceConfigsIsMutable();
            adSpaceConfigs_.set(index, value);
        }

        private void setBiddingTimeout(long value) {
            biddingTimeout_ = value;
        }

        private void setBoxItemFlag(boolean value) {
            boxItemFlag_ = value;
        }

        private void setCallbackVerify(int value) {
            callbackVerify_ = value;
        }

        private void setConcurrentCount(int value) {
            concurrentCount_ = value;
        }

        private void setCount(int value) {
            count_ = value;
        }

        private void setDoubleWindow(boolean value) {
            doubleWindow_ = value;
        }

        private void setExtraInfo(java.lang.String value) {
            value.getClass();
            extraInfo_ = value;
        }

        private void setExtraInfoBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            extraInfo_ = value.toStringUtf8();
        }

        private void setGroupId(java.lang.String value) {
            value.getClass();
            groupId_ = value;
        }

        private void setGroupIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            groupId_ = value.toStringUtf8();
        }

        private void setIsCached(boolean value) {
            isCached_ = value;
        }

        private void setIsPreload(boolean value) {
            isPreload_ = value;
        }

        private void setScreenType(int value) {
            screenType_ = value;
        }

        private void setSpaceId(
                java.lang.String value) {
            value.getClass();
            spaceId_ = value;
        }

        private void setSpaceIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            spaceId_ = value.toStringUtf8();
        }

        private void setVersion(long value) {
            version_ = value;
        }

        private void setWaterfallTimeout(long value) {
            waterfallTimeout_ = value;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final java.lang.Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    // memoized "is initialized" state
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    // field names and wire layout used by the runtime schema
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "groupId_",
                            "adSpaceConfigs_",
                            AdCodeBitConfig.class,
                            "concurrentCount_",
                            "waterfallTimeout_",
                            "isPreload_",
                            "version_",
                            "spaceId_",
                            "count_",
                            "biddingTimeout_",
                            "callbackVerify_",
                            "isCached_",
                            "doubleWindow_",
                            "screenType_",
                            "boxItemFlag_",
                            "extraInfo_",
                    };
                    java.lang.String info =
                            "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0001\u0000\u0001\u0208"
                                    + "\u0002\u001b\u0003\u0004\u0004\u0002\u0005\u0007\u0006\u0002\u0007\u0208"
                                    + "\b\u0004\t\u0002\n\u0004\u000b\u0007\f\u0007\r\u0004\u000e\u0007"
                                    + "\u000f\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 3:
                    return new AdSpaceBitConfig();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<AdSpaceBitConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdSpaceBitConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceParser<
                                                AdSpaceBitConfig>(DEFAULT_INSTANCE);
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

        @Override
        public AdCodeBitConfig getAdSpaceConfigs(int index) {
            return adSpaceConfigs_.get(index);
        }

        @Override
        public int getAdSpaceConfigsCount() {
            return adSpaceConfigs_.size();
        }

        @Override
        public List<AdCodeBitConfig> getAdSpaceConfigsList() {
            return adSpaceConfigs_;
        }

        public AdCodeBitConfigOrBuilder getAdSpaceConfigsOrBuilder(
                int index) {
            return adSpaceConfigs_.get(index);
        }

        public List<? extends AdCodeBitConfigOrBuilder>
        getAdSpaceConfigsOrBuilderList() {
            return adSpaceConfigs_;
        }

        @Override
        public long getBiddingTimeout() {
            return biddingTimeout_;
        }

        @Override
        public boolean getBoxItemFlag() {
            return boxItemFlag_;
        }

        @Override
        public int getCallbackVerify() {
            return callbackVerify_;
        }

        @Override
        public int getConcurrentCount() {
            return concurrentCount_;
        }

        @Override
        public int getCount() {
            return count_;
        }

        @Override
        public boolean getDoubleWindow() {
            return doubleWindow_;
        }

        @Override
        public java.lang.String getExtraInfo() {
            return extraInfo_;
        }

        @Override
        public ByteString getExtraInfoBytes() {
            return ByteString.copyFromUtf8(extraInfo_);
        }

        @Override
        public java.lang.String getGroupId() {
            return groupId_;
        }

        @Override
        public ByteString
        getGroupIdBytes() {
            return ByteString.copyFromUtf8(groupId_);
        }

        @Override
        public boolean getIsCached() {
            return isCached_;
        }

        @Override
        public boolean getIsPreload() {
            return isPreload_;
        }

        @Override
        public int getScreenType() {
            return screenType_;
        }

        @Override
        public java.lang.String getSpaceId() {
            return spaceId_;
        }

        @Override
        public ByteString
        getSpaceIdBytes() {
            return ByteString.copyFromUtf8(spaceId_);
        }

        @Override
        public long getVersion() {
            return version_;
        }

        @Override
        public long getWaterfallTimeout() {
            return waterfallTimeout_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AdSpaceBitConfig, Builder> implements
                AdSpaceBitConfigOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addAdSpaceConfigs(int index, AdCodeBitConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addAdSpaceConfigs(index, builderForValue.build());
                return this;
            }

            public Builder setAdSpaceConfigs(int index, AdCodeBitConfig.Builder builderForValue) {
                copyOnWrite();
                instance.setAdSpaceConfigs(index, builderForValue.build());
                return this;
            }

            public Builder addAdSpaceConfigs(int index, AdCodeBitConfig value) {
                copyOnWrite();
                instance.addAdSpaceConfigs(index, value);
                return this;
            }

            public Builder setAdSpaceConfigs(int index, AdCodeBitConfig value) {
                copyOnWrite();
                instance.setAdSpaceConfigs(index, value);
                return this;
            }

            public Builder addAdSpaceConfigs(AdCodeBitConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addAdSpaceConfigs(builderForValue.build());
                return this;
            }

            public Builder addAdSpaceConfigs(AdCodeBitConfig value) {
                copyOnWrite();
                instance.addAdSpaceConfigs(value);
                return this;
            }

            public Builder addAllAdSpaceConfigs(Iterable<? extends AdCodeBitConfig> values) {
                copyOnWrite();
                instance.addAllAdSpaceConfigs(values);
                return this;
            }

            public Builder clearAdSpaceConfigs() {
                copyOnWrite();
                instance.clearAdSpaceConfigs();
                return this;
            }

            public Builder clearBiddingTimeout() {
                copyOnWrite();
                instance.clearBiddingTimeout();
                return this;
            }

            public Builder clearBoxItemFlag() {
                copyOnWrite();
                instance.clearBoxItemFlag();
                return this;
            }

            public Builder clearCallbackVerify() {
                copyOnWrite();
                instance.clearCallbackVerify();
                return this;
            }

            public Builder clearConcurrentCount() {
                copyOnWrite();
                instance.clearConcurrentCount();
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }

            public Builder clearDoubleWindow() {
                copyOnWrite();
                instance.clearDoubleWindow();
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                instance.clearExtraInfo();
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            public Builder clearIsCached() {
                copyOnWrite();
                instance.clearIsCached();
                return this;
            }

            public Builder clearIsPreload() {
                copyOnWrite();
                instance.clearIsPreload();
                return this;
            }

            public Builder clearScreenType() {
                copyOnWrite();
                instance.clearScreenType();
                return this;
            }

            public Builder clearSpaceId() {
                copyOnWrite();
                instance.clearSpaceId();
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            public Builder clearWaterfallTimeout() {
                copyOnWrite();
                instance.clearWaterfallTimeout();
                return this;
            }

            @Override
            public AdCodeBitConfig getAdSpaceConfigs(int index) {
                return instance.getAdSpaceConfigs(index);
            }

            @Override
            public int getAdSpaceConfigsCount() {
                return instance.getAdSpaceConfigsCount();
            }

            @Override
            public List<AdCodeBitConfig> getAdSpaceConfigsList() {
                return Collections.unmodifiableList(instance.getAdSpaceConfigsList());
            }

            @Override
            public long getBiddingTimeout() {
                return instance.getBiddingTimeout();
            }

            @Override
            public boolean getBoxItemFlag() {
                return instance.getBoxItemFlag();
            }

            @Override
            public int getCallbackVerify() {
                return instance.getCallbackVerify();
            }

            @Override
            public int getConcurrentCount() {
                return instance.getConcurrentCount();
            }

            @Override
            public int getCount() {
                return instance.getCount();
            }

            @Override
            public boolean getDoubleWindow() {
                return instance.getDoubleWindow();
            }

            @Override
            public java.lang.String getExtraInfo() {
                return instance.getExtraInfo();
            }

            @Override
            public ByteString
            getExtraInfoBytes() {
                return instance.getExtraInfoBytes();
            }

            @Override
            public java.lang.String getGroupId() {
                return instance.getGroupId();
            }

            @Override
            public ByteString
            getGroupIdBytes() {
                return instance.getGroupIdBytes();
            }

            @Override
            public boolean getIsCached() {
                return instance.getIsCached();
            }

            @Override
            public boolean getIsPreload() {
                return instance.getIsPreload();
            }

            @Override
            public int getScreenType() {
                return instance.getScreenType();
            }

            @Override
            public java.lang.String getSpaceId() {
                return instance.getSpaceId();
            }

            @Override
            public ByteString
            getSpaceIdBytes() {
                return instance.getSpaceIdBytes();
            }

            @Override
            public long getVersion() {
                return instance.getVersion();
            }

            @Override
            public long getWaterfallTimeout() {
                return instance.getWaterfallTimeout();
            }

            public Builder removeAdSpaceConfigs(int index) {
                copyOnWrite();
                instance.removeAdSpaceConfigs(index);
                return this;
            }

            public Builder setBiddingTimeout(long value) {
                copyOnWrite();
                instance.setBiddingTimeout(value);
                return this;
            }

            public Builder setBoxItemFlag(boolean value) {
                copyOnWrite();
                instance.setBoxItemFlag(value);
                return this;
            }

            public Builder setCallbackVerify(int value) {
                copyOnWrite();
                instance.setCallbackVerify(value);
                return this;
            }

            public Builder setConcurrentCount(int value) {
                copyOnWrite();
                instance.setConcurrentCount(value);
                return this;
            }

            public Builder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder setDoubleWindow(boolean value) {
                copyOnWrite();
                instance.setDoubleWindow(value);
                return this;
            }

            public Builder setExtraInfo(
                    java.lang.String value) {
                copyOnWrite();
                instance.setExtraInfo(value);
                return this;
            }

            public Builder setExtraInfoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtraInfoBytes(value);
                return this;
            }

            public Builder setGroupId(
                    java.lang.String value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            public Builder setGroupIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGroupIdBytes(value);
                return this;
            }

            public Builder setIsCached(boolean value) {
                copyOnWrite();
                instance.setIsCached(value);
                return this;
            }

            public Builder setIsPreload(boolean value) {
                copyOnWrite();
                instance.setIsPreload(value);
                return this;
            }

            public Builder setScreenType(int value) {
                copyOnWrite();
                instance.setScreenType(value);
                return this;
            }

            public Builder setSpaceId(
                    java.lang.String value) {
                copyOnWrite();
                instance.setSpaceId(value);
                return this;
            }

            public Builder setSpaceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSpaceIdBytes(value);
                return this;
            }

            public Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder setWaterfallTimeout(long value) {
                copyOnWrite();
                instance.setWaterfallTimeout(value);
                return this;
            }
        }
    }

    public interface AdSpaceBitConfigOrBuilder extends
            MessageLiteOrBuilder {

        java.lang.String getGroupId();

        ByteString
        getGroupIdBytes();

        List<AdCodeBitConfig>
        getAdSpaceConfigsList();

        AdCodeBitConfig getAdSpaceConfigs(int index);

        int getAdSpaceConfigsCount();

        int getConcurrentCount();

        long getWaterfallTimeout();

        boolean getIsPreload();

        long getVersion();

        java.lang.String getSpaceId();

        ByteString
        getSpaceIdBytes();

        int getCount();

        long getBiddingTimeout();

        int getCallbackVerify();

        boolean getIsCached();

        boolean getDoubleWindow();

        int getScreenType();

        boolean getBoxItemFlag();

        java.lang.String getExtraInfo();

        ByteString
        getExtraInfoBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

}
