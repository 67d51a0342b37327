package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class DirichletSdk {


    // 穿山甲审核素材请求
    public interface GetCsjAuditMaterialRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The sdkRequestId.
         */
        String getSdkRequestId();

        /**
         * @return The bytes for sdkRequestId.
         */
        ByteString getSdkRequestIdBytes();

        /**
         * @return The spaceId.
         */
        long getSpaceId();

        /**
         * @return The mediaId.
         */
        long getMediaId();

        /**
         * @return Whether the sdkInfo field is set.
         */
        boolean hasSdkInfo();

        /**
         * @return The sdkInfo.
         */
        SdkObject getSdkInfo();

        /**
         * @return Whether the appInfo field is set.
         */
        boolean hasAppInfo();

        /**
         * @return The appInfo.
         */
        AppObject getAppInfo();

        /**
         * @return Whether the deviceInfo field is set.
         */
        boolean hasDeviceInfo();

        /**
         * @return The deviceInfo.
         */
        DeviceObject getDeviceInfo();

        /**
         * @return Whether the adnDevice field is set.
         */
        boolean hasAdnDevice();

        /**
         * @return The adnDevice.
         */
        SdkCommon.AdnDevice getAdnDevice();

        List<CsjNativeMaterial>
        getCsjNativeMaterialsList();

        CsjNativeMaterial getCsjNativeMaterials(int index);

        int getCsjNativeMaterialsCount();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class LuaScriptResponse extends
            GeneratedMessageLite<LuaScriptResponse, LuaScriptResponse.Builder> implements
            LuaScriptResponseOrBuilder {

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LuaScriptResponse, Builder> implements
                LuaScriptResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string lua_text = 1;</code>
             *
             * @return The luaText.
             */
            @Override
            public String getLuaText() {
                return instance.getLuaText();
            }

            /**
             * <code>string lua_text = 1;</code>
             *
             * @return The bytes for luaText.
             */
            @Override
            public ByteString
            getLuaTextBytes() {
                return instance.getLuaTextBytes();
            }

            /**
             * <code>string lua_text = 1;</code>
             *
             * @param value The luaText to set.
             * @return This builder for chaining.
             */
            public Builder setLuaText(
                    String value) {
                copyOnWrite();
                instance.setLuaText(value);
                return this;
            }

            /**
             * <code>string lua_text = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLuaText() {
                copyOnWrite();
                instance.clearLuaText();
                return this;
            }

            /**
             * <code>string lua_text = 1;</code>
             *
             * @param value The bytes for luaText to set.
             * @return This builder for chaining.
             */
            public Builder setLuaTextBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLuaTextBytes(value);
                return this;
            }

            /**
             * <code>string lua_name = 2;</code>
             *
             * @return The luaName.
             */
            @Override
            public String getLuaName() {
                return instance.getLuaName();
            }

            /**
             * <code>string lua_name = 2;</code>
             *
             * @return The bytes for luaName.
             */
            @Override
            public ByteString
            getLuaNameBytes() {
                return instance.getLuaNameBytes();
            }

            /**
             * <code>string lua_name = 2;</code>
             *
             * @param value The luaName to set.
             * @return This builder for chaining.
             */
            public Builder setLuaName(
                    String value) {
                copyOnWrite();
                instance.setLuaName(value);
                return this;
            }

            /**
             * <code>string lua_name = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLuaName() {
                copyOnWrite();
                instance.clearLuaName();
                return this;
            }

            /**
             * <code>string lua_name = 2;</code>
             *
             * @param value The bytes for luaName to set.
             * @return This builder for chaining.
             */
            public Builder setLuaNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLuaNameBytes(value);
                return this;
            }

            /**
             * <code>int64 period = 3;</code>
             *
             * @return The period.
             */
            @Override
            public long getPeriod() {
                return instance.getPeriod();
            }

            /**
             * <code>int64 period = 3;</code>
             *
             * @param value The period to set.
             * @return This builder for chaining.
             */
            public Builder setPeriod(long value) {
                copyOnWrite();
                instance.setPeriod(value);
                return this;
            }

            /**
             * <code>int64 period = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPeriod() {
                copyOnWrite();
                instance.clearPeriod();
                return this;
            }

            /**
             * <code>int64 time_out = 4;</code>
             *
             * @return The timeOut.
             */
            @Override
            public long getTimeOut() {
                return instance.getTimeOut();
            }

            /**
             * <code>int64 time_out = 4;</code>
             *
             * @param value The timeOut to set.
             * @return This builder for chaining.
             */
            public Builder setTimeOut(long value) {
                copyOnWrite();
                instance.setTimeOut(value);
                return this;
            }

            /**
             * <code>int64 time_out = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTimeOut() {
                copyOnWrite();
                instance.clearTimeOut();
                return this;
            }
        }

        private LuaScriptResponse() {}

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Cases follow the ordinals of MethodToInvoke
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[]{
                            "luaText_",
                            "luaName_",
                            "period_",
                            "timeOut_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0208\u0003\u0002\u0004\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 3: {
                    return new LuaScriptResponse();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<LuaScriptResponse> ref = PARSER;
                    if (ref == null) {
                        synchronized (LuaScriptResponse.class) {
                            ref = PARSER;
                            if (ref == null) {
                                ref = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = ref;
                            }
                        }
                    }
                    return ref;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final int LUA_TEXT_FIELD_NUMBER = 1;
        private String luaText_ = "";
        /**
         * <code>string lua_text = 1;</code>
         *
         * @return The luaText.
         */
        @Override
        public String getLuaText() {
            return luaText_;
        }
        /**
         * <code>string lua_text = 1;</code>
         *
         * @return The bytes for luaText.
         */
        @Override
        public ByteString
        getLuaTextBytes() {
            return ByteString.copyFromUtf8(luaText_);
        }
        /**
         * <code>string lua_text = 1;</code>
         *
         * @param value The luaText to set.
         */
        private void setLuaText(
                String value) {
            value.getClass();

            luaText_ = value;
        }
        /**
         * <code>string lua_text = 1;</code>
         */
        private void clearLuaText() {

            luaText_ = getDefaultInstance().getLuaText();
        }
        /**
         * <code>string lua_text = 1;</code>
         *
         * @param value The bytes for luaText to set.
         */
        private void setLuaTextBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            luaText_ = value.toStringUtf8();
        }

        public static final int LUA_NAME_FIELD_NUMBER = 2;
        private String luaName_ = "";
        /**
         * <code>string lua_name = 2;</code>
         *
         * @return The luaName.
         */
        @Override
        public String getLuaName() {
            return luaName_;
        }
        /**
         * <code>string lua_name = 2;</code>
         *
         * @return The bytes for luaName.
         */
        @Override
        public ByteString
        getLuaNameBytes() {
            return ByteString.copyFromUtf8(luaName_);
        }
        /**
         * <code>string lua_name = 2;</code>
         *
         * @param value The luaName to set.
         */
        private void setLuaName(
                String value) {
            value.getClass();

            luaName_ = value;
        }
        /**
         * <code>string lua_name = 2;</code>
         */
        private void clearLuaName() {

            luaName_ = getDefaultInstance().getLuaName();
        }
        /**
         * <code>string lua_name = 2;</code>
         *
         * @param value The bytes for luaName to set.
         */
        private void setLuaNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            luaName_ = value.toStringUtf8();
        }

        public static final int PERIOD_FIELD_NUMBER = 3;
        private long period_;
        /**
         * <code>int64 period = 3;</code>
         *
         * @return The period.
         */
        @Override
        public long getPeriod() {
            return period_;
        }
        /**
         * <code>int64 period = 3;</code>
         *
         * @param value The period to set.
         */
        private void setPeriod(long value) {

            period_ = value;
        }
        /**
         * <code>int64 period = 3;</code>
         */
        private void clearPeriod() {

            period_ = 0L;
        }

        public static final int TIME_OUT_FIELD_NUMBER = 4;
        private long timeOut_;
        /**
         * <code>int64 time_out = 4;</code>
         *
         * @return The timeOut.
         */
        @Override
        public long getTimeOut() {
            return timeOut_;
        }
        /**
         * <code>int64 time_out = 4;</code>
         *
         * @param value The timeOut to set.
         */
        private void setTimeOut(long value) {

            timeOut_ = value;
        }
        /**
         * <code>int64 time_out = 4;</code>
         */
        private void clearTimeOut() {

            timeOut_ = 0L;
        }

        public static LuaScriptResponse parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(
                byte[] data)
                {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LuaScriptResponse parseDelimitedFrom(InputStream input) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LuaScriptResponse parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(LuaScriptResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private static final LuaScriptResponse DEFAULT_INSTANCE;

        static {
            LuaScriptResponse defaultInstance = new LuaScriptResponse();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    LuaScriptResponse.class, defaultInstance);
        }

        public static LuaScriptResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LuaScriptResponse> PARSER;

        public static Parser<LuaScriptResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface LuaScriptResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string lua_text = 1;</code>
         *
         * @return The luaText.
         */
        String getLuaText();

        /**
         * <code>string lua_text = 1;</code>
         *
         * @return The bytes for luaText.
         */
        ByteString getLuaTextBytes();

        /**
         * <code>string lua_name = 2;</code>
         *
         * @return The luaName.
         */
        String getLuaName();

        /**
         * <code>string lua_name = 2;</code>
         *
         * @return The bytes for luaName.
         */
        ByteString getLuaNameBytes();

        /**
         * <code>int64 period = 3;</code>
         *
         * @return The period.
         */
        long getPeriod();

        /**
         * <code>int64 time_out = 4;</code>
         *
         * @return The timeOut.
         */
        long getTimeOut();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }


}
