package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.f3;
import com.tapsdk.tapad.ke;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;
import com.tapsdk.tapad.tg;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirichletSdk {
    public static final class SdkObject extends
            GeneratedMessageLite<SdkObject, SdkObject.Builder> implements
            SdkObjectOrBuilder {
        private SdkObject() {
            sdkVersionName_ = "";
            csjSdkVersion_ = "";
            gdtSdkVersion_ = "";
            csjSdkAdapterVersion_ = "";
            gdtSdkAdapterVersion_ = "";
            iqySdkVersion_ = "";
            iqySdkAdapterVersion_ = "";
            bdSdkVersion_ = "";
            bdSdkAdapterVersion_ = "";
        }
        public static final int SDK_VERSION_CODE_FIELD_NUMBER = 1;
        private long sdkVersionCode_;
        public long getSdkVersionCode() {
            return sdkVersionCode_;
        }
        private void setSdkVersionCode(long value) {

            sdkVersionCode_ = value;
        }
        private void clearSdkVersionCode() {

            sdkVersionCode_ = 0L;
        }

        public static final int SDK_VERSION_NAME_FIELD_NUMBER = 2;
        private String sdkVersionName_;
        public String getSdkVersionName() {
            return sdkVersionName_;
        }
        public f3
        getSdkVersionNameBytes() {
            return f3.a(sdkVersionName_);
        }
        private void setSdkVersionName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sdkVersionName_ = value;
        }
        private void clearSdkVersionName() {

            sdkVersionName_ = getDefaultInstance().getSdkVersionName();
        }
        private void setSdkVersionNameBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            sdkVersionName_ = value.g();
        }

        public static final int CSJ_SDK_VERSION_FIELD_NUMBER = 3;
        private String csjSdkVersion_;
        public String getCsjSdkVersion() {
            return csjSdkVersion_;
        }
        public f3
        getCsjSdkVersionBytes() {
            return f3.a(csjSdkVersion_);
        }
        private void setCsjSdkVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            csjSdkVersion_ = value;
        }
        private void clearCsjSdkVersion() {

            csjSdkVersion_ = getDefaultInstance().getCsjSdkVersion();
        }
        private void setCsjSdkVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            csjSdkVersion_ = value.g();
        }

        public static final int GDT_SDK_VERSION_FIELD_NUMBER = 4;
        private String gdtSdkVersion_;
        public String getGdtSdkVersion() {
            return gdtSdkVersion_;
        }
        public f3
        getGdtSdkVersionBytes() {
            return f3.a(gdtSdkVersion_);
        }
        private void setGdtSdkVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gdtSdkVersion_ = value;
        }
        private void clearGdtSdkVersion() {

            gdtSdkVersion_ = getDefaultInstance().getGdtSdkVersion();
        }
        private void setGdtSdkVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            gdtSdkVersion_ = value.g();
        }

        public static final int CSJ_SDK_ADAPTER_VERSION_FIELD_NUMBER = 5;
        private String csjSdkAdapterVersion_;
        public String getCsjSdkAdapterVersion() {
            return csjSdkAdapterVersion_;
        }
        public f3
        getCsjSdkAdapterVersionBytes() {
            return f3.a(csjSdkAdapterVersion_);
        }
        private void setCsjSdkAdapterVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            csjSdkAdapterVersion_ = value;
        }
        private void clearCsjSdkAdapterVersion() {

            csjSdkAdapterVersion_ = getDefaultInstance().getCsjSdkAdapterVersion();
        }
        private void setCsjSdkAdapterVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            csjSdkAdapterVersion_ = value.g();
        }

        public static final int GDT_SDK_ADAPTER_VERSION_FIELD_NUMBER = 6;
        private String gdtSdkAdapterVersion_;
        public String getGdtSdkAdapterVersion() {
            return gdtSdkAdapterVersion_;
        }
        public f3
        getGdtSdkAdapterVersionBytes() {
            return f3.a(gdtSdkAdapterVersion_);
        }
        private void setGdtSdkAdapterVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gdtSdkAdapterVersion_ = value;
        }
        private void clearGdtSdkAdapterVersion() {

            gdtSdkAdapterVersion_ = getDefaultInstance().getGdtSdkAdapterVersion();
        }
        private void setGdtSdkAdapterVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            gdtSdkAdapterVersion_ = value.g();
        }

        public static final int SDK_PARAM_VERSION_FIELD_NUMBER = 7;
        private long sdkParamVersion_;
        public long getSdkParamVersion() {
            return sdkParamVersion_;
        }
        private void setSdkParamVersion(long value) {

            sdkParamVersion_ = value;
        }
        private void clearSdkParamVersion() {

            sdkParamVersion_ = 0L;
        }

        public static final int IQY_SDK_VERSION_FIELD_NUMBER = 8;
        private String iqySdkVersion_;
        public String getIqySdkVersion() {
            return iqySdkVersion_;
        }
        public f3
        getIqySdkVersionBytes() {
            return f3.a(iqySdkVersion_);
        }
        private void setIqySdkVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            iqySdkVersion_ = value;
        }
        private void clearIqySdkVersion() {

            iqySdkVersion_ = getDefaultInstance().getIqySdkVersion();
        }
        private void setIqySdkVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            iqySdkVersion_ = value.g();
        }

        public static final int IQY_SDK_ADAPTER_VERSION_FIELD_NUMBER = 9;
        private String iqySdkAdapterVersion_;
        public String getIqySdkAdapterVersion() {
            return iqySdkAdapterVersion_;
        }
        public f3
        getIqySdkAdapterVersionBytes() {
            return f3.a(iqySdkAdapterVersion_);
        }
        private void setIqySdkAdapterVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            iqySdkAdapterVersion_ = value;
        }
        private void clearIqySdkAdapterVersion() {

            iqySdkAdapterVersion_ = getDefaultInstance().getIqySdkAdapterVersion();
        }
        private void setIqySdkAdapterVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            iqySdkAdapterVersion_ = value.g();
        }

        public static final int BD_SDK_VERSION_FIELD_NUMBER = 10;
        private String bdSdkVersion_;
        public String getBdSdkVersion() {
            return bdSdkVersion_;
        }
        public f3
        getBdSdkVersionBytes() {
            return f3.a(bdSdkVersion_);
        }
        private void setBdSdkVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bdSdkVersion_ = value;
        }
        private void clearBdSdkVersion() {

            bdSdkVersion_ = getDefaultInstance().getBdSdkVersion();
        }
        private void setBdSdkVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            bdSdkVersion_ = value.g();
        }

        public static final int BD_SDK_ADAPTER_VERSION_FIELD_NUMBER = 11;
        private String bdSdkAdapterVersion_;
        public String getBdSdkAdapterVersion() {
            return bdSdkAdapterVersion_;
        }
        public f3
        getBdSdkAdapterVersionBytes() {
            return f3.a(bdSdkAdapterVersion_);
        }
        private void setBdSdkAdapterVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bdSdkAdapterVersion_ = value;
        }
        private void clearBdSdkAdapterVersion() {

            bdSdkAdapterVersion_ = getDefaultInstance().getBdSdkAdapterVersion();
        }
        private void setBdSdkAdapterVersionBytes(
                f3 value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            bdSdkAdapterVersion_ = value.g();
        }

        public static SdkObject parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SdkObject parseFrom(
                f3 data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                f3 data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SdkObject parseFrom(
                byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkObject parseFrom(
                InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkObject parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SdkObject parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SdkObject prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code SdkObject}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SdkObject, Builder> implements
                SdkObjectOrBuilder {
            // Construct using DirichletSdk.SdkObject.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public long getSdkVersionCode() {
                return instance.getSdkVersionCode();
            }
            /**
             * @param value The sdkVersionCode to set.
             * @return This builder for chaining.
             */
            public Builder setSdkVersionCode(long value) {
                copyOnWrite();
                instance.setSdkVersionCode(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearSdkVersionCode() {
                copyOnWrite();
                instance.clearSdkVersionCode();
                return this;
            }

            public String getSdkVersionName() {
                return instance.getSdkVersionName();
            }
            public f3
            getSdkVersionNameBytes() {
                return instance.getSdkVersionNameBytes();
            }
            /**
             * @param value The sdkVersionName to set.
             * @return This builder for chaining.
             */
            public Builder setSdkVersionName(
                    String value) {
                copyOnWrite();
                instance.setSdkVersionName(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearSdkVersionName() {
                copyOnWrite();
                instance.clearSdkVersionName();
                return this;
            }
            /**
             * @param value The bytes for sdkVersionName to set.
             * @return This builder for chaining.
             */
            public Builder setSdkVersionNameBytes(
                    f3 value) {
                copyOnWrite();
                instance.setSdkVersionNameBytes(value);
                return this;
            }

            public String getCsjSdkVersion() {
                return instance.getCsjSdkVersion();
            }
            public f3
            getCsjSdkVersionBytes() {
                return instance.getCsjSdkVersionBytes();
            }
            /**
             * @param value The csjSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCsjSdkVersion(
                    String value) {
                copyOnWrite();
                instance.setCsjSdkVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearCsjSdkVersion() {
                copyOnWrite();
                instance.clearCsjSdkVersion();
                return this;
            }
            /**
             * @param value The bytes for csjSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCsjSdkVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setCsjSdkVersionBytes(value);
                return this;
            }

            public String getGdtSdkVersion() {
                return instance.getGdtSdkVersion();
            }
            public f3
            getGdtSdkVersionBytes() {
                return instance.getGdtSdkVersionBytes();
            }
            /**
             * @param value The gdtSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setGdtSdkVersion(
                    String value) {
                copyOnWrite();
                instance.setGdtSdkVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearGdtSdkVersion() {
                copyOnWrite();
                instance.clearGdtSdkVersion();
                return this;
            }
            /**
             * @param value The bytes for gdtSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setGdtSdkVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setGdtSdkVersionBytes(value);
                return this;
            }

            public String getCsjSdkAdapterVersion() {
                return instance.getCsjSdkAdapterVersion();
            }
            public f3
            getCsjSdkAdapterVersionBytes() {
                return instance.getCsjSdkAdapterVersionBytes();
            }
            /**
             * @param value The csjSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCsjSdkAdapterVersion(
                    String value) {
                copyOnWrite();
                instance.setCsjSdkAdapterVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearCsjSdkAdapterVersion() {
                copyOnWrite();
                instance.clearCsjSdkAdapterVersion();
                return this;
            }
            /**
             * @param value The bytes for csjSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCsjSdkAdapterVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setCsjSdkAdapterVersionBytes(value);
                return this;
            }

            public String getGdtSdkAdapterVersion() {
                return instance.getGdtSdkAdapterVersion();
            }
            public f3
            getGdtSdkAdapterVersionBytes() {
                return instance.getGdtSdkAdapterVersionBytes();
            }
            /**
             * @param value The gdtSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setGdtSdkAdapterVersion(
                    String value) {
                copyOnWrite();
                instance.setGdtSdkAdapterVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearGdtSdkAdapterVersion() {
                copyOnWrite();
                instance.clearGdtSdkAdapterVersion();
                return this;
            }
            /**
             * @param value The bytes for gdtSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setGdtSdkAdapterVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setGdtSdkAdapterVersionBytes(value);
                return this;
            }

            public long getSdkParamVersion() {
                return instance.getSdkParamVersion();
            }
            /**
             * @param value The sdkParamVersion to set.
             * @return This builder for chaining.
             */
            public Builder setSdkParamVersion(long value) {
                copyOnWrite();
                instance.setSdkParamVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearSdkParamVersion() {
                copyOnWrite();
                instance.clearSdkParamVersion();
                return this;
            }

            public String getIqySdkVersion() {
                return instance.getIqySdkVersion();
            }
            public f3
            getIqySdkVersionBytes() {
                return instance.getIqySdkVersionBytes();
            }
            /**
             * @param value The iqySdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setIqySdkVersion(
                    String value) {
                copyOnWrite();
                instance.setIqySdkVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearIqySdkVersion() {
                copyOnWrite();
                instance.clearIqySdkVersion();
                return this;
            }
            /**
             * @param value The bytes for iqySdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setIqySdkVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setIqySdkVersionBytes(value);
                return this;
            }

            public String getIqySdkAdapterVersion() {
                return instance.getIqySdkAdapterVersion();
            }
            public f3
            getIqySdkAdapterVersionBytes() {
                return instance.getIqySdkAdapterVersionBytes();
            }
            /**
             * @param value The iqySdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setIqySdkAdapterVersion(
                    String value) {
                copyOnWrite();
                instance.setIqySdkAdapterVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearIqySdkAdapterVersion() {
                copyOnWrite();
                instance.clearIqySdkAdapterVersion();
                return this;
            }
            /**
             * @param value The bytes for iqySdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setIqySdkAdapterVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setIqySdkAdapterVersionBytes(value);
                return this;
            }

            public String getBdSdkVersion() {
                return instance.getBdSdkVersion();
            }
            public f3
            getBdSdkVersionBytes() {
                return instance.getBdSdkVersionBytes();
            }
            /**
             * @param value The bdSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setBdSdkVersion(
                    String value) {
                copyOnWrite();
                instance.setBdSdkVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearBdSdkVersion() {
                copyOnWrite();
                instance.clearBdSdkVersion();
                return this;
            }
            /**
             * @param value The bytes for bdSdkVersion to set.
             * @return This builder for chaining.
             */
            public Builder setBdSdkVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setBdSdkVersionBytes(value);
                return this;
            }

            public String getBdSdkAdapterVersion() {
                return instance.getBdSdkAdapterVersion();
            }
            public f3
            getBdSdkAdapterVersionBytes() {
                return instance.getBdSdkAdapterVersionBytes();
            }
            /**
             * @param value The bdSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setBdSdkAdapterVersion(
                    String value) {
                copyOnWrite();
                instance.setBdSdkAdapterVersion(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearBdSdkAdapterVersion() {
                copyOnWrite();
                instance.clearBdSdkAdapterVersion();
                return this;
            }
            /**
             * @param value The bytes for bdSdkAdapterVersion to set.
             * @return This builder for chaining.
             */
            public Builder setBdSdkAdapterVersionBytes(
                    f3 value) {
                copyOnWrite();
                instance.setBdSdkAdapterVersionBytes(value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "sdkVersionCode_",
                            "sdkVersionName_",
                            "csjSdkVersion_",
                            "gdtSdkVersion_",
                            "csjSdkAdapterVersion_",
                            "gdtSdkAdapterVersion_",
                            "sdkParamVersion_",
                            "iqySdkVersion_",
                            "iqySdkAdapterVersion_",
                            "bdSdkVersion_",
                            "bdSdkAdapterVersion_",
                    };
                    String info =
                            "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000"
                                    + "\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005"
                                    + "\u0208\u0006\u0208\u0007\u0002\b\u0208\t\u0208\n\u0208"
                                    + "\u000b\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 3: {
                    return new SdkObject();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    tg<SdkObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<SdkObject>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final SdkObject DEFAULT_INSTANCE;
        static {
            SdkObject defaultInstance = new SdkObject();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SdkObject.class, defaultInstance);
        }

        public static SdkObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile tg<SdkObject> PARSER;

        public static tg<SdkObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface SdkObjectOrBuilder extends
            ke {

        /**
         * @return The sdkVersionCode.
         */
        long getSdkVersionCode();

        /**
         * @return The sdkVersionName.
         */
        String getSdkVersionName();
        /**
         * @return The bytes for sdkVersionName.
         */
        f3
        getSdkVersionNameBytes();

        /**
         * @return The csjSdkVersion.
         */
        String getCsjSdkVersion();
        /**
         * @return The bytes for csjSdkVersion.
         */
        f3
        getCsjSdkVersionBytes();

        /**
         * @return The gdtSdkVersion.
         */
        String getGdtSdkVersion();
        /**
         * @return The bytes for gdtSdkVersion.
         */
        f3
        getGdtSdkVersionBytes();

        /**
         * @return The csjSdkAdapterVersion.
         */
        String getCsjSdkAdapterVersion();
        /**
         * @return The bytes for csjSdkAdapterVersion.
         */
        f3
        getCsjSdkAdapterVersionBytes();

        /**
         * @return The gdtSdkAdapterVersion.
         */
        String getGdtSdkAdapterVersion();
        /**
         * @return The bytes for gdtSdkAdapterVersion.
         */
        f3
        getGdtSdkAdapterVersionBytes();

        /**
         * @return The sdkParamVersion.
         */
        long getSdkParamVersion();

        /**
         * @return The iqySdkVersion.
         */
        String getIqySdkVersion();
        /**
         * @return The bytes for iqySdkVersion.
         */
        f3
        getIqySdkVersionBytes();

        /**
         * @return The iqySdkAdapterVersion.
         */
        String getIqySdkAdapterVersion();
        /**
         * @return The bytes for iqySdkAdapterVersion.
         */
        f3
        getIqySdkAdapterVersionBytes();

        /**
         * @return The bdSdkVersion.
         */
        String getBdSdkVersion();
        /**
         * @return The bytes for bdSdkVersion.
         */
        f3
        getBdSdkVersionBytes();

        /**
         * @return The bdSdkAdapterVersion.
         */
        String getBdSdkAdapterVersion();
        /**
         * @return The bytes for bdSdkAdapterVersion.
         */
        f3
        getBdSdkAdapterVersionBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
