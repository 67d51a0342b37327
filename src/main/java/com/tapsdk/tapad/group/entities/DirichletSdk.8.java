package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class DirichletSdk {

    public interface SdkFillRequestOrBuilder extends
            MessageLiteOrBuilder {

        String getRequestId();

        ByteString getRequestIdBytes();

        long getRequestTime();

        /**
         * 组ID
         */
        String getGroupId();
        /**
         * 组ID
         */
        ByteString
        getGroupIdBytes();

        /**
         * 媒体Id
         */
        long getMediaId();

        /**
         * 广告位id
         */
        long getSpaceId();

        /**
         * 设备信息
         */
        boolean hasDeviceInfo();
        /**
         * 设备信息
         */
        DeviceObject getDeviceInfo();

        /**
         * app信息
         */
        boolean hasAppInfo();
        /**
         * app信息
         */
        AppObject getAppInfo();

        /**
         * sdk信息
         */
        boolean hasSdkInfo();
        /**
         * sdk信息
         */
        SdkObject getSdkInfo();

        List<FillMessage>
        getFillListList();

        FillMessage getFillList(int index);

        int getFillListCount();

        long getMinaId();

        /**
         * 广告数量
         */
        long getAdNum();

        /**
         * 广告厂商设备信息
         */
        boolean hasAdnDevice();
        /**
         * 广告厂商设备信息
         */
        SdkCommon.AdnDevice getAdnDevice();

        /**
         * 额外信息
         */
        String getExtraInfo();
        /**
         * 额外信息
         */
        ByteString getExtraInfoBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface SdkEventsRequestOrBuilder extends
            MessageLiteOrBuilder {

        String getAdCodeSpaceId();

        ByteString getAdCodeSpaceIdBytes();

        SdkCommon.AdnDevice getAdnDevice();

        String getAdnTrackId();

        ByteString getAdnTrackIdBytes();

        AppObject getAppInfo();

        @Override
        MessageLite getDefaultInstanceForType();

        DeviceObject getDeviceInfo();

        long getEventTime();

        EventType getEventType();

        int getEventTypeValue();

        String getExtraInfo();

        ByteString getExtraInfoBytes();

        String getGroupId();

        ByteString getGroupIdBytes();

        long getMediaId();

        long getMinaId();

        AdNetworkType getNetworkType();

        int getNetworkTypeValue();

        int getOffset();

        long getPrice();

        int getRebate();

        long getRequestTime();

        SdkObject getSdkInfo();

        long getSpaceId();

        String getTrackId();

        ByteString getTrackIdBytes();

        long getWinPrice();

        boolean hasAdnDevice();

        boolean hasAppInfo();

        boolean hasDeviceInfo();

        boolean hasSdkInfo();

        @Override
        boolean isInitialized();
    }

    public interface FillMessageOrBuilder extends
            MessageLiteOrBuilder {

        String getCodeSpaceId();

        ByteString getCodeSpaceIdBytes();

        /**
         * 网络类型
         */
        int getNetworkTypeValue();
        /**
         * 网络类型
         */
        AdNetworkType getNetworkType();

        /**
         * 追踪ID
         */
        String getTrackId();
        /**
         * 追踪ID
         */
        ByteString
        getTrackIdBytes();

        int getOffset();

        long getPrice();

        long getFillTime();

        /**
         * 返利
         */
        int getRebate();

        String getAdnTrackId();

        ByteString
        getAdnTrackIdBytes();

        int getIsWin();

        long getFirstPrice();

        long getSecondPrice();

        long getLuaPrice();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class FillMessage extends
            GeneratedMessageLite<
                    FillMessage, FillMessage.Builder> implements
            FillMessageOrBuilder {
        private FillMessage() {
            codeSpaceId_ = "";
            trackId_ = "";
            adnTrackId_ = "";
        }

        private static volatile Parser<FillMessage> PARSER;
        private static final FillMessage DEFAULT_INSTANCE = new FillMessage();

        static {
            GeneratedMessageLite.registerDefaultInstance(FillMessage.class, DEFAULT_INSTANCE);
        }

        public static final int CODE_SPACE_ID_FIELD_NUMBER = 1;
        private String codeSpaceId_;

        @Override
        public String getCodeSpaceId() {
            return codeSpaceId_;
        }

        @Override
        public ByteString getCodeSpaceIdBytes() {
            return ByteString.copyFromUtf8(codeSpaceId_);
        }

        private void setCodeSpaceId(String value) {
            value.getClass();

            codeSpaceId_ = value;
        }

        private void setCodeSpaceIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            codeSpaceId_ = value.toStringUtf8();
        }

        private void clearCodeSpaceId() {
            codeSpaceId_ = getDefaultInstance().getCodeSpaceId();
        }

        public static final int NETWORK_TYPE_FIELD_NUMBER = 2;
        private int networkType_;
        /**
         * 网络类型
         */
        @Override
        public int getNetworkTypeValue() {
            return networkType_;
        }
        /**
         * 网络类型
         */
        @Override
        public AdNetworkType getNetworkType() {
            AdNetworkType result = AdNetworkType.forNumber(networkType_);
            return result == null ? AdNetworkType.UNRECOGNIZED : result;
        }

        /**
         * 网络类型
         */
        private void setNetworkTypeValue(int value) {
            networkType_ = value;
        }
        /**
         * 网络类型
         */
        private void setNetworkType(AdNetworkType value) {
            networkType_ = value.getNumber();

        }
        /**
         * 网络类型
         */
        private void clearNetworkType() {

            networkType_ = 0;
        }

        public static final int TRACK_ID_FIELD_NUMBER = 3;
        private String trackId_;
        /**
         * 追踪ID
         */
        @Override
        public String getTrackId() {
            return trackId_;
        }
        /**
         * 追踪ID
         */
        @Override
        public ByteString
        getTrackIdBytes() {
            return ByteString.copyFromUtf8(trackId_);
        }
        /**
         * 追踪ID
         */
        private void setTrackId(String value) {
            value.getClass();

            trackId_ = value;
        }
        /**
         * 追踪ID
         */
        private void setTrackIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            trackId_ = value.toStringUtf8();
        }

        /**
         * 追踪ID
         */
        private void clearTrackId() {
            trackId_ = getDefaultInstance().getTrackId();
        }

        public static final int OFFSET_FIELD_NUMBER = 4;
        private int offset_;

        @Override
        public int getOffset() {
            return offset_;
        }

        private void setOffset(int value) {

            offset_ = value;
        }

        private void clearOffset() {

            offset_ = 0;
        }

        public static final int PRICE_FIELD_NUMBER = 5;
        private long price_;

        @Override
        public long getPrice() {
            return price_;
        }

        private void setPrice(long value) {

            price_ = value;
        }

        private void clearPrice() {

            price_ = 0L;
        }

        public static final int FILL_TIME_FIELD_NUMBER = 6;
        private long fillTime_;

        @Override
        public long getFillTime() {
            return fillTime_;
        }

        private void setFillTime(long value) {

            fillTime_ = value;
        }

        private void clearFillTime() {

            fillTime_ = 0L;
        }

        public static final int REBATE_FIELD_NUMBER = 7;
        private int rebate_;
        /**
         * 返利
         */
        @Override
        public int getRebate() {
            return rebate_;
        }
        /**
         * 返利
         */
        private void setRebate(int value) {

            rebate_ = value;
        }

        /**
         * 返利
         */
        private void clearRebate() {

            rebate_ = 0;
        }

        public static final int ADN_TRACK_ID_FIELD_NUMBER = 8;
        private String adnTrackId_;

        @Override
        public String getAdnTrackId() {
            return adnTrackId_;
        }

        @Override
        public ByteString
        getAdnTrackIdBytes() {
            return ByteString.copyFromUtf8(adnTrackId_);
        }

        private void setAdnTrackId(String value) {
            value.getClass();

            adnTrackId_ = value;
        }

        private void setAdnTrackIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            adnTrackId_ = value.toStringUtf8();
        }

        private void clearAdnTrackId() {
            adnTrackId_ = getDefaultInstance().getAdnTrackId();
        }

        public static final int IS_WIN_FIELD_NUMBER = 9;
        private int isWin_;

        @Override
        public int getIsWin() {
            return isWin_;
        }

        private void setIsWin(int value) {

            isWin_ = value;
        }

        private void clearIsWin() {

            isWin_ = 0;
        }

        public static final int FIRST_PRICE_FIELD_NUMBER = 10;
        private long firstPrice_;

        @Override
        public long getFirstPrice() {
            return firstPrice_;
        }

        private void setFirstPrice(long value) {

            firstPrice_ = value;
        }

        private void clearFirstPrice() {

            firstPrice_ = 0L;
        }

        public static final int SECOND_PRICE_FIELD_NUMBER = 11;
        private long secondPrice_;

        @Override
        public long getSecondPrice() {
            return secondPrice_;
        }

        private void setSecondPrice(long value) {

            secondPrice_ = value;
        }

        private void clearSecondPrice() {

            secondPrice_ = 0L;
        }

        public static final int LUA_PRICE_FIELD_NUMBER = 12;
        private long luaPrice_;

        @Override
        public long getLuaPrice() {
            return luaPrice_;
        }

        private void setLuaPrice(long value) {

            luaPrice_ = value;
        }

        private void clearLuaPrice() {

            luaPrice_ = 0L;
        }

        public static FillMessage parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FillMessage parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FillMessage parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FillMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FillMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // 按 MethodToInvoke 的序号分派
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"codeSpaceId_", "networkType_", "trackId_", "offset_", "price_", "fillTime_",
                            "rebate_", "adnTrackId_", "isWin_", "firstPrice_", "secondPrice_", "luaPrice_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\f\0\0\u0001\f\f\0\0\0\u0001\u0208\u0002\f\u0003\u0208\u0004\u0004\u0005\u0002\u0006\u0002\u0007\u0004\b\u0208\t\u0004\n\u0002\u000b\u0002\f\u0002",
                            objects);
                }
                case 3:
                    return new FillMessage();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // 双重检查，延迟创建解析器
                    Parser<FillMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (FillMessage.class) {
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

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FillMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FillMessage, Builder> implements
                FillMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getCodeSpaceId() {
                return instance.getCodeSpaceId();
            }

            @Override
            public ByteString getCodeSpaceIdBytes() {
                return instance.getCodeSpaceIdBytes();
            }

            public Builder setCodeSpaceId(
                    String value) {
                copyOnWrite();
                instance.setCodeSpaceId(value);
                return this;
            }

            public Builder setCodeSpaceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCodeSpaceIdBytes(value);
                return this;
            }

            public Builder clearCodeSpaceId() {
                copyOnWrite();
                instance.clearCodeSpaceId();
                return this;
            }

            /**
             * 网络类型
             */
            @Override
            public int getNetworkTypeValue() {
                return instance.getNetworkTypeValue();
            }
            /**
             * 网络类型
             */
            public Builder setNetworkTypeValue(int value) {
                copyOnWrite();
                instance.setNetworkTypeValue(value);
                return this;
            }

            /**
             * 网络类型
             */
            @Override
            public AdNetworkType getNetworkType() {
                return instance.getNetworkType();
            }
            /**
             * 网络类型
             */
            public Builder setNetworkType(AdNetworkType value) {
                copyOnWrite();
                instance.setNetworkType(value);
                return this;
            }
            /**
             * 网络类型
             */
            public Builder clearNetworkType() {
                copyOnWrite();
                instance.clearNetworkType();
                return this;
            }

            /**
             * 追踪ID
             */
            @Override
            public String getTrackId() {
                return instance.getTrackId();
            }
            /**
             * 追踪ID
             */
            @Override
            public ByteString
            getTrackIdBytes() {
                return instance.getTrackIdBytes();
            }
            /**
             * 追踪ID
             */
            public Builder setTrackId(
                    String value) {
                copyOnWrite();
                instance.setTrackId(value);
                return this;
            }
            /**
             * 追踪ID
             */
            public Builder setTrackIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTrackIdBytes(value);
                return this;
            }
            /**
             * 追踪ID
             */
            public Builder clearTrackId() {
                copyOnWrite();
                instance.clearTrackId();
                return this;
            }

            @Override
            public int getOffset() {
                return instance.getOffset();
            }

            public Builder setOffset(int value) {
                copyOnWrite();
                instance.setOffset(value);
                return this;
            }

            public Builder clearOffset() {
                copyOnWrite();
                instance.clearOffset();
                return this;
            }

            @Override
            public long getPrice() {
                return instance.getPrice();
            }

            public Builder setPrice(long value) {
                copyOnWrite();
                instance.setPrice(value);
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                instance.clearPrice();
                return this;
            }

            @Override
            public long getFillTime() {
                return instance.getFillTime();
            }

            public Builder setFillTime(long value) {
                copyOnWrite();
                instance.setFillTime(value);
                return this;
            }

            public Builder clearFillTime() {
                copyOnWrite();
                instance.clearFillTime();
                return this;
            }

            /**
             * 返利
             */
            @Override
            public int getRebate() {
                return instance.getRebate();
            }
            /**
             * 返利
             */
            public Builder setRebate(int value) {
                copyOnWrite();
                instance.setRebate(value);
                return this;
            }
            /**
             * 返利
             */
            public Builder clearRebate() {
                copyOnWrite();
                instance.clearRebate();
                return this;
            }

            @Override
            public String getAdnTrackId() {
                return instance.getAdnTrackId();
            }

            @Override
            public ByteString
            getAdnTrackIdBytes() {
                return instance.getAdnTrackIdBytes();
            }

            public Builder setAdnTrackId(
                    String value) {
                copyOnWrite();
                instance.setAdnTrackId(value);
                return this;
            }

            public Builder setAdnTrackIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAdnTrackIdBytes(value);
                return this;
            }

            public Builder clearAdnTrackId() {
                copyOnWrite();
                instance.clearAdnTrackId();
                return this;
            }

            @Override
            public int getIsWin() {
                return instance.getIsWin();
            }

            public Builder setIsWin(int value) {
                copyOnWrite();
                instance.setIsWin(value);
                return this;
            }

            public Builder clearIsWin() {
                copyOnWrite();
                instance.clearIsWin();
                return this;
            }

            @Override
            public long getFirstPrice() {
                return instance.getFirstPrice();
            }

            public Builder setFirstPrice(long value) {
                copyOnWrite();
                instance.setFirstPrice(value);
                return this;
            }

            public Builder clearFirstPrice() {
                copyOnWrite();
                instance.clearFirstPrice();
                return this;
            }

            @Override
            public long getSecondPrice() {
                return instance.getSecondPrice();
            }

            public Builder setSecondPrice(long value) {
                copyOnWrite();
                instance.setSecondPrice(value);
                return this;
            }

            public Builder clearSecondPrice() {
                copyOnWrite();
                instance.clearSecondPrice();
                return this;
            }

            @Override
            public long getLuaPrice() {
                return instance.getLuaPrice();
            }

            public Builder setLuaPrice(long value) {
                copyOnWrite();
                instance.setLuaPrice(value);
                return this;
            }

            public Builder clearLuaPrice() {
                copyOnWrite();
                instance.clearLuaPrice();
                return this;
            }
        }
    }

    /**
     * sdkFill请求
     */
    public static final class SdkFillRequest extends GeneratedMessageLite<SdkFillRequest, SdkFillRequest.Builder> implements SdkFillRequestOrBuilder{
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private String requestId_ = "";

        public static final int REQUEST_TIME_FIELD_NUMBER = 2;
        private long requestTime_;

        public static final int GROUP_ID_FIELD_NUMBER = 3;
        private String groupId_ = "";

        public static final int MEDIA_ID_FIELD_NUMBER = 4;
        private long mediaId_;

        public static final int SPACE_ID_FIELD_NUMBER = 5;
        private long spaceId_;

        public static final int DEVICE_INFO_FIELD_NUMBER = 6;
        private DeviceObject deviceInfo_;

        public static final int APP_INFO_FIELD_NUMBER = 7;
        private AppObject appInfo_;

        public static final int SDK_INFO_FIELD_NUMBER = 8;
        private SdkObject sdkInfo_;

        public static final int FILL_LIST_FIELD_NUMBER = 9;
        private Internal.ProtobufList<FillMessage> fillList_ = emptyProtobufList();

        public static final int MINA_ID_FIELD_NUMBER = 11;
        private long minaId_;

        public static final int AD_NUM_FIELD_NUMBER = 10;
        private long adNum_;

        public static final int ADN_DEVICE_FIELD_NUMBER = 12;
        private SdkCommon.AdnDevice adnDevice_;

        public static final int EXTRA_INFO_FIELD_NUMBER = 13;
        private String extraInfo_ = "";

        private static volatile Parser<SdkFillRequest> PARSER;
        private static final SdkFillRequest DEFAULT_INSTANCE = new SdkFillRequest();

        static {
            GeneratedMessageLite.registerDefaultInstance(SdkFillRequest.class, DEFAULT_INSTANCE);
        }

        private void addFillList(FillMessage value) {
            value.getClass();
            ensureFillListIsMutable();
            fillList_.add(value);
        }

        private void addFillList(
                int index, FillMessage value) {
            value.getClass();
            ensureFillListIsMutable();
            fillList_.add(index, value);
        }

        public static SdkFillRequest parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SdkFillRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
    }
}
