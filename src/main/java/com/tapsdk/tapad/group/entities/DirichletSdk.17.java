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
import java.util.List;

public final class DirichletSdk {

    public interface AdSpaceBitConfigOrBuilder extends MessageLiteOrBuilder {
        AdCodeBitConfig getAdSpaceConfigs(int i);

        int getAdSpaceConfigsCount();

        List<AdCodeBitConfig> getAdSpaceConfigsList();

        /**
         * 竞价超时时间
         *
         * @return The biddingTimeout.
         */
        long getBiddingTimeout();

        boolean getBoxItemFlag();

        int getCallbackVerify();

        /**
         * 请求并发数
         *
         * @return The concurrentCount.
         */
        int getConcurrentCount();

        /**
         * 请求最大返回数量
         *
         * @return The count.
         */
        int getCount();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * 是否是双窗口模式
         *
         * @return The doubleWindow.
         */
        boolean getDoubleWindow();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        /**
         * 编组器id
         *
         * @return The groupId.
         */
        String getGroupId();

        ByteString getGroupIdBytes();

        boolean getIsCached();

        /**
         * 是否是预下载模式
         *
         * @return The isPreload.
         */
        boolean getIsPreload();

        int getScreenType();

        /**
         * 广告空间
         *
         * @return The spaceId.
         */
        String getSpaceId();

        ByteString getSpaceIdBytes();

        long getVersion();

        /**
         * 瀑布轮询超时时间
         *
         * @return The waterfallTimeout.
         */
        long getWaterfallTimeout();

        @Override
        boolean isInitialized();
    }

    /**
     * <pre>
     * 广告空间配置
     * </pre>
     */
    public static final class AdSpaceBitConfig extends GeneratedMessageLite<AdSpaceBitConfig, AdSpaceBitConfig.Builder> implements AdSpaceBitConfigOrBuilder {
        /**
         * <pre>
         * 广告空间配置
         * </pre>
         */
        public static final int AD_SPACE_CONFIGS_FIELD_NUMBER = 2;
        /**
         * <pre>
         * 竞价超时时间
         * </pre>
         */
        public static final int BIDDING_TIMEOUT_FIELD_NUMBER = 9;
        public static final int BOX_ITEM_FLAG_FIELD_NUMBER = 14;
        public static final int CALLBACK_VERIFY_FIELD_NUMBER = 10;
        /**
         * <pre>
         * 请求并发数
         * </pre>
         */
        public static final int CONCURRENT_COUNT_FIELD_NUMBER = 3;
        /**
         * <pre>
         * 请求最大返回数量
         * </pre>
         */
        public static final int COUNT_FIELD_NUMBER = 8;
        public static final int DOUBLE_WINDOW_FIELD_NUMBER = 12;
        public static final int EXTRA_INFO_FIELD_NUMBER = 15;
        /**
         * <pre>
         * 编组器id
         * </pre>
         */
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int IS_CACHED_FIELD_NUMBER = 11;
        /**
         * <pre>
         * 是否是预下载模式
         * </pre>
         */
        public static final int IS_PRELOAD_FIELD_NUMBER = 5;
        private static final AdSpaceBitConfig DEFAULT_INSTANCE = new AdSpaceBitConfig();
        public static final int SCREEN_TYPE_FIELD_NUMBER = 13;
        /**
         * <pre>
         * 广告空间
         * </pre>
         */
        public static final int SPACE_ID_FIELD_NUMBER = 7;
        public static final int VERSION_FIELD_NUMBER = 6;
        /**
         * <pre>
         * 瀑布轮询超时时间
         * </pre>
         */
        public static final int WATERFALL_TIMEOUT_FIELD_NUMBER = 4;
        private static volatile Parser<AdSpaceBitConfig> PARSER;
        private long biddingTimeout_;
        private boolean boxItemFlag_;
        private int callbackVerify_;
        private Internal.ProtobufList<AdCodeBitConfig> adSpaceConfigs_ = emptyProtobufList();
        private int concurrentCount_;
        private int count_;
        private boolean doubleWindow_;
        private String groupId_ = "";
        private boolean isCached_;
        private boolean isPreload_;
        private int screenType_;
        private String spaceId_ = "";
        private long version_;
        private long waterfallTimeout_;

        private String extraInfo_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AdSpaceBitConfig.class, DEFAULT_INSTANCE);
        }

        private void addAdSpaceConfigs(AdCodeBitConfig adCodeBitConfig) {
            adCodeBitConfig.getClass();
            ensureAdSpaceConfigsIsMutable();
            adSpaceConfigs_.add(adCodeBitConfig);
        }

        private void addAdSpaceConfigs(int i, AdCodeBitConfig adCodeBitConfig) {
            adCodeBitConfig.getClass();
            ensureAdSpaceConfigsIsMutable();
            adSpaceConfigs_.add(i, adCodeBitConfig);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AdSpaceBitConfig parseDelimitedFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdSpaceBitConfig parseFrom(ByteBuffer byteBuffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Builder newBuilder(AdSpaceBitConfig adSpaceBitConfig) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(adSpaceBitConfig);
        }

        public static AdSpaceBitConfig parseFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdSpaceBitConfig parseFrom(ByteString byteString) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AdSpaceBitConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdSpaceBitConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }
    }

    public interface AdCodeBitConfigOrBuilder extends MessageLiteOrBuilder {
        AdSpaceType getAdType();

        int getAdTypeValue();

        @Override
        MessageLite getDefaultInstanceForType();

        String getExtra();

        ByteString getExtraBytes();

        int getInsertStyle();

        boolean getIsCached();

        /**
         * 编组器级别
         *
         * @return The level.
         */
        int getLevel();

        /**
         * 渠道广告空间id
         *
         * @return The networkSpaceId.
         */
        String getNetworkSpaceId();

        ByteString getNetworkSpaceIdBytes();

        /**
         * 广告渠道类型
         *
         * @return The networkType.
         */
        AdNetworkType getNetworkType();

        int getNetworkTypeValue();

        /**
         * 广告出价价格
         *
         * @return The price.
         */
        long getPrice();

        long getPriceAfterRebate();

        /**
         * 渠道返点
         *
         * @return The rebate.
         */
        long getRebate();

        /**
         * 广告层详单级别超时配置
         *
         * @return The timeout.
         */
        long getTimeout();

        /**
         * 广告出价类型
         *
         * @return The type.
         */
        BiddingType getType();

        int getTypeValue();

        @Override
        boolean isInitialized();
    }

    /**
     * <pre>
     * 广告编组器配置
     * </pre>
     */
    public static final class AdCodeBitConfig extends GeneratedMessageLite<AdCodeBitConfig, AdCodeBitConfig.Builder> implements AdCodeBitConfigOrBuilder {
        /**
         * <pre>
         * 广告类型
         * </pre>
         */
        public static final int ADTYPE_FIELD_NUMBER = 11;
        public static final int EXTRA_FIELD_NUMBER = 12;
        public static final int INSERT_STYLE_FIELD_NUMBER = 8;
        /**
         * <pre>
         * 是否开启缓存 默认否
         * </pre>
         */
        public static final int IS_CACHED_FIELD_NUMBER = 10;
        /**
         * <pre>
         * 编组器级别
         * </pre>
         */
        public static final int LEVEL_FIELD_NUMBER = 3;
        /**
         * <pre>
         * 渠道广告空间id
         * </pre>
         */
        public static final int NETWORK_SPACE_ID_FIELD_NUMBER = 5;
        /**
         * <pre>
         * 广告渠道类型
         * </pre>
         */
        public static final int NETWORK_TYPE_FIELD_NUMBER = 6;
        private static volatile Parser<AdCodeBitConfig> PARSER;
        /**
         * <pre>
         * 广告出价价格
         * </pre>
         */
        public static final int PRICE_FIELD_NUMBER = 1;
        /**
         * <pre>
         * 广告出价减去返点后的最终价格
         * </pre>
         */
        public static final int PRICE_AFTER_REBATE_FIELD_NUMBER = 9;
        /**
         * <pre>
         * 渠道返点
         * </pre>
         */
        public static final int REBATE_FIELD_NUMBER = 7;
        /**
         * <pre>
         * 广告层详单级别超时配置
         * </pre>
         */
        public static final int TIMEOUT_FIELD_NUMBER = 4;
        /**
         * <pre>
         * 广告出价类型
         * </pre>
         */
        public static final int TYPE_FIELD_NUMBER = 2;
        private static final AdCodeBitConfig DEFAULT_INSTANCE = new AdCodeBitConfig();
        private int adType_;
        private int insertStyle_;
        private boolean isCached_;
        private int level_;
        private int networkType_;
        private long priceAfterRebate_;
        private long price_;
        private long rebate_;
        private long timeout_;
        private int type_;
        private String networkSpaceId_ = "";
        private String extra_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AdCodeBitConfig.class, DEFAULT_INSTANCE);
        }

        private AdCodeBitConfig() {
        }

        private void clearAdType() {
            adType_ = 0;
        }

        private void clearExtra() {
            extra_ = getDefaultInstance().getExtra();
        }

        private void clearInsertStyle() {
            insertStyle_ = 0;
        }

        private void clearIsCached() {
            isCached_ = false;
        }

        private void clearLevel() {
            level_ = 0;
        }

        private void clearNetworkSpaceId() {
            networkSpaceId_ = getDefaultInstance().getNetworkSpaceId();
        }

        private void clearNetworkType() {
            networkType_ = 0;
        }

        private void clearPrice() {
            price_ = 0;
        }

        private void clearPriceAfterRebate() {
            priceAfterRebate_ = 0;
        }

        private void clearRebate() {
            rebate_ = 0;
        }

        private void clearTimeout() {
            timeout_ = 0;
        }

        private void clearType() {
            type_ = 0;
        }

        public static AdCodeBitConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AdCodeBitConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AdCodeBitConfig parseDelimitedFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdCodeBitConfig parseFrom(ByteBuffer byteBuffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Builder newBuilder(AdCodeBitConfig adCodeBitConfig) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(adCodeBitConfig);
        }

        public static AdCodeBitConfig parseFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdCodeBitConfig parseFrom(ByteString byteString) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AdCodeBitConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdCodeBitConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(byte[] bytes) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AdCodeBitConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        private void setAdType(AdSpaceType adSpaceType) {
            adType_ = adSpaceType.getNumber();
        }

        private void setAdTypeValue(int i) {
            adType_ = i;
        }

        private void setExtra(String str) {
            str.getClass();
            extra_ = str;
        }

        private void setExtraBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            extra_ = byteString.toStringUtf8();
        }

        private void setInsertStyle(int i) {
            insertStyle_ = i;
        }

        private void setIsCached(boolean z) {
            isCached_ = z;
        }

        private void setLevel(int i) {
            level_ = i;
        }

        private void setNetworkSpaceId(String str) {
            str.getClass();
            networkSpaceId_ = str;
        }

        private void setNetworkSpaceIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            networkSpaceId_ = byteString.toStringUtf8();
        }

        private void setNetworkType(AdNetworkType adNetworkType) {
            networkType_ = adNetworkType.getNumber();
        }

        private void setNetworkTypeValue(int i) {
            networkType_ = i;
        }

        private void setPrice(long j) {
            price_ = j;
        }

        private void setPriceAfterRebate(long j) {
            priceAfterRebate_ = j;
        }

        private void setRebate(long j) {
            rebate_ = j;
        }

        private void setTimeout(long j) {
            timeout_ = j;
        }

        private void setType(BiddingType biddingType) {
            type_ = biddingType.getNumber();
        }

        private void setTypeValue(int i) {
            type_ = i;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\f\0\0\u0001\f\f\0\0\0\u0001\u0002\u0002\f\u0003\u0004\u0004\u0002\u0005\u0208\u0006\f\u0007\u0002\b\u0004\t\u0002\n\u0007\u000b\f\f\u0208", new Object[]{"price_", "type_", "level_", "timeout_", "networkSpaceId_", "networkType_", "rebate_", "insertStyle_", "priceAfterRebate_", "isCached_", "adType_", "extra_"});
                case 3:
                    return new AdCodeBitConfig();
                case 4:
                    return new Builder(null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AdCodeBitConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdCodeBitConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public AdSpaceType getAdType() {
            AdSpaceType forNumber = AdSpaceType.forNumber(adType_);
            return forNumber == null ? AdSpaceType.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getAdTypeValue() {
            return adType_;
        }

        @Override
        public String getExtra() {
            return extra_;
        }

        @Override
        public ByteString getExtraBytes() {
            return ByteString.copyFromUtf8(extra_);
        }

        @Override
        public int getInsertStyle() {
            return insertStyle_;
        }

        @Override
        public boolean getIsCached() {
            return isCached_;
        }

        @Override
        public int getLevel() {
            return level_;
        }

        @Override
        public String getNetworkSpaceId() {
            return networkSpaceId_;
        }

        @Override
        public ByteString getNetworkSpaceIdBytes() {
            return ByteString.copyFromUtf8(networkSpaceId_);
        }

        @Override
        public AdNetworkType getNetworkType() {
            AdNetworkType forNumber = AdNetworkType.forNumber(networkType_);
            return forNumber == null ? AdNetworkType.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getNetworkTypeValue() {
            return networkType_;
        }

        @Override
        public long getPrice() {
            return price_;
        }

        @Override
        public long getPriceAfterRebate() {
            return priceAfterRebate_;
        }

        @Override
        public long getRebate() {
            return rebate_;
        }

        @Override
        public long getTimeout() {
            return timeout_;
        }

        @Override
        public BiddingType getType() {
            BiddingType forNumber = BiddingType.forNumber(type_);
            return forNumber == null ? BiddingType.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * 广告编组器配置
         * </pre>
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AdCodeBitConfig, Builder> implements AdCodeBitConfigOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder(ConstructorMarker constructorMarker) {
                this();
            }

            public Builder clearAdType() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearAdType();
                return this;
            }

            public Builder clearExtra() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearExtra();
                return this;
            }

            public Builder clearInsertStyle() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearInsertStyle();
                return this;
            }

            public Builder clearIsCached() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearIsCached();
                return this;
            }

            public Builder clearLevel() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearLevel();
                return this;
            }

            public Builder clearNetworkSpaceId() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearNetworkSpaceId();
                return this;
            }

            public Builder clearNetworkType() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearNetworkType();
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearPrice();
                return this;
            }

            public Builder clearPriceAfterRebate() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearPriceAfterRebate();
                return this;
            }

            public Builder clearRebate() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearRebate();
                return this;
            }

            public Builder clearTimeout() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearTimeout();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((AdCodeBitConfig) instance).clearType();
                return this;
            }

            @Override
            public AdSpaceType getAdType() {
                return ((AdCodeBitConfig) instance).getAdType();
            }

            @Override
            public int getAdTypeValue() {
                return ((AdCodeBitConfig) instance).getAdTypeValue();
            }

            @Override
            public String getExtra() {
                return ((AdCodeBitConfig) instance).getExtra();
            }

            @Override
            public ByteString getExtraBytes() {
                return ((AdCodeBitConfig) instance).getExtraBytes();
            }

            @Override
            public int getInsertStyle() {
                return ((AdCodeBitConfig) instance).getInsertStyle();
            }

            @Override
            public boolean getIsCached() {
                return ((AdCodeBitConfig) instance).getIsCached();
            }

            @Override
            public int getLevel() {
                return ((AdCodeBitConfig) instance).getLevel();
            }

            @Override
            public String getNetworkSpaceId() {
                return ((AdCodeBitConfig) instance).getNetworkSpaceId();
            }

            @Override
            public ByteString getNetworkSpaceIdBytes() {
                return ((AdCodeBitConfig) instance).getNetworkSpaceIdBytes();
            }

            @Override
            public AdNetworkType getNetworkType() {
                return ((AdCodeBitConfig) instance).getNetworkType();
            }

            @Override
            public int getNetworkTypeValue() {
                return ((AdCodeBitConfig) instance).getNetworkTypeValue();
            }

            @Override
            public long getPrice() {
                return ((AdCodeBitConfig) instance).getPrice();
            }

            @Override
            public long getPriceAfterRebate() {
                return ((AdCodeBitConfig) instance).getPriceAfterRebate();
            }

            @Override
            public long getRebate() {
                return ((AdCodeBitConfig) instance).getRebate();
            }

            @Override
            public long getTimeout() {
                return ((AdCodeBitConfig) instance).getTimeout();
            }

            @Override
            public BiddingType getType() {
                return ((AdCodeBitConfig) instance).getType();
            }

            @Override
            public int getTypeValue() {
                return ((AdCodeBitConfig) instance).getTypeValue();
            }

            public Builder setAdType(AdSpaceType adSpaceType) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setAdType(adSpaceType);
                return this;
            }

            public Builder setAdTypeValue(int i) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setAdTypeValue(i);
                return this;
            }

            public Builder setExtra(String str) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setExtra(str);
                return this;
            }

            public Builder setExtraBytes(ByteString byteString) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setExtraBytes(byteString);
                return this;
            }

            public Builder setInsertStyle(int i) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setInsertStyle(i);
                return this;
            }

            public Builder setIsCached(boolean z) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setIsCached(z);
                return this;
            }

            public Builder setLevel(int i) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setLevel(i);
                return this;
            }

            public Builder setNetworkSpaceId(String str) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setNetworkSpaceId(str);
                return this;
            }

            public Builder setNetworkSpaceIdBytes(ByteString byteString) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setNetworkSpaceIdBytes(byteString);
                return this;
            }

            public Builder setNetworkType(AdNetworkType adNetworkType) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setNetworkType(adNetworkType);
                return this;
            }

            public Builder setNetworkTypeValue(int i) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setNetworkTypeValue(i);
                return this;
            }

            public Builder setPrice(long j) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setPrice(j);
                return this;
            }

            public Builder setPriceAfterRebate(long j) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setPriceAfterRebate(j);
                return this;
            }

            public Builder setRebate(long j) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setRebate(j);
                return this;
            }

            public Builder setTimeout(long j) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setTimeout(j);
                return this;
            }

            public Builder setType(BiddingType biddingType) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setType(biddingType);
                return this;
            }

            public Builder setTypeValue(int i) {
                copyOnWrite();
                ((AdCodeBitConfig) instance).setTypeValue(i);
                return this;
            }
        }
    }
}
