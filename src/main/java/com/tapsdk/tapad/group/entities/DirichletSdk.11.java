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
import java.util.Objects;

public final class DirichletSdk  {
    public interface CAIDOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string version = 1;</code>
         */
        String getVersion();
        /**
         * <code>string version = 1;</code>
         */
        ByteString
        getVersionBytes();

        /**
         * <code>string caid = 2;</code>
         */
        String getCaid();
        /**
         * <code>string caid = 2;</code>
         */
        ByteString
        getCaidBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
    /**
     * Protobuf type {@code CAID}
     */
    public static final class CAID extends
            GeneratedMessageLite<
                    CAID, CAID.Builder> implements
            CAIDOrBuilder {
        private CAID() {
            version_ = "";
            caid_ = "";
        }
        public static final int VERSION_FIELD_NUMBER = 1;
        private String version_;
        /**
         * <code>string version = 1;</code>
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <code>string version = 1;</code>
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <code>string version = 1;</code>
         */
        private void setVersion(
                String value) {
            Objects.requireNonNull(value);

            version_ = value;
        }
        /**
         * <code>string version = 1;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <code>string version = 1;</code>
         */
        private void setVersionBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
        }

        public static final int CAID_FIELD_NUMBER = 2;
        private String caid_;
        /**
         * <code>string caid = 2;</code>
         */
        @Override
        public String getCaid() {
            return caid_;
        }
        /**
         * <code>string caid = 2;</code>
         */
        @Override
        public ByteString
        getCaidBytes() {
            return ByteString.copyFromUtf8(caid_);
        }
        /**
         * <code>string caid = 2;</code>
         */
        private void setCaid(
                String value) {
            Objects.requireNonNull(value);

            caid_ = value;
        }
        /**
         * <code>string caid = 2;</code>
         */
        private void clearCaid() {

            caid_ = getDefaultInstance().getCaid();
        }
        /**
         * <code>string caid = 2;</code>
         */
        private void setCaidBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            caid_ = value.toStringUtf8();
        }

        public static CAID parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CAID getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code CAID}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CAID, Builder> implements
                CAIDOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string version = 1;</code>
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <code>string version = 1;</code>
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <code>string caid = 2;</code>
             */
            @Override
            public String getCaid() {
                return instance.getCaid();
            }
            /**
             * <code>string caid = 2;</code>
             */
            @Override
            public ByteString
            getCaidBytes() {
                return instance.getCaidBytes();
            }
            /**
             * <code>string caid = 2;</code>
             */
            public Builder setCaid(
                    String value) {
                copyOnWrite();
                instance.setCaid(value);
                return this;
            }
            /**
             * <code>string caid = 2;</code>
             */
            public Builder clearCaid() {
                copyOnWrite();
                instance.clearCaid();
                return this;
            }
            /**
             * <code>string caid = 2;</code>
             */
            public Builder setCaidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCaidBytes(value);
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new CAID();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "version_",
                            "caid_",
                    };
                    String info =
                            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<CAID> parser = PARSER;
                    if (parser == null) {
                        synchronized (CAID.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<CAID> PARSER;
        private static final CAID DEFAULT_INSTANCE;
        static {
            CAID defaultInstance = new CAID();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CAID.class, defaultInstance);
        }

        public static Parser<CAID> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CAID prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CAID parseDelimitedFrom(InputStream input) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(
                ByteString data) {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CAID parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CAID parseFrom(
                CodedInputStream input) {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(InputStream input) {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CAID parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CAID parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

    }

    public interface DIRIDOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>string version = 1;</code>
         */
        String getVersion();
        /**
         * <code>string version = 1;</code>
         */
        ByteString
        getVersionBytes();

        /**
         * <code>string dirId = 2;</code>
         */
        String getDirId();
        /**
         * <code>string dirId = 2;</code>
         */
        ByteString
        getDirIdBytes();

        @Override
        boolean isInitialized();
    }
    /**
     * Protobuf type {@code DIRID}
     */
    public static final class DIRID extends
            GeneratedMessageLite<
                    DIRID, DIRID.Builder> implements
            DIRIDOrBuilder {
        private DIRID() {
            version_ = "";
            dirId_ = "";
        }
        public static final int VERSION_FIELD_NUMBER = 1;
        private String version_;
        /**
         * <code>string version = 1;</code>
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <code>string version = 1;</code>
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <code>string version = 1;</code>
         */
        private void setVersion(
                String value) {
            Objects.requireNonNull(value);

            version_ = value;
        }
        /**
         * <code>string version = 1;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <code>string version = 1;</code>
         */
        private void setVersionBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
        }

        public static final int DIR_ID_FIELD_NUMBER = 2;
        private String dirId_;
        /**
         * <code>string dirId = 2;</code>
         */
        @Override
        public String getDirId() {
            return dirId_;
        }
        /**
         * <code>string dirId = 2;</code>
         */
        @Override
        public ByteString
        getDirIdBytes() {
            return ByteString.copyFromUtf8(dirId_);
        }
        /**
         * <code>string dirId = 2;</code>
         */
        private void setDirId(
                String value) {
            Objects.requireNonNull(value);

            dirId_ = value;
        }
        /**
         * <code>string dirId = 2;</code>
         */
        private void clearDirId() {

            dirId_ = getDefaultInstance().getDirId();
        }
        /**
         * <code>string dirId = 2;</code>
         */
        private void setDirIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            dirId_ = value.toStringUtf8();
        }

        public static DIRID parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DIRID getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code DIRID}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DIRID, Builder> implements
                DIRIDOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string version = 1;</code>
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <code>string version = 1;</code>
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <code>string version = 1;</code>
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <code>string dirId = 2;</code>
             */
            @Override
            public String getDirId() {
                return instance.getDirId();
            }
            /**
             * <code>string dirId = 2;</code>
             */
            @Override
            public ByteString
            getDirIdBytes() {
                return instance.getDirIdBytes();
            }
            /**
             * <code>string dirId = 2;</code>
             */
            public Builder setDirId(
                    String value) {
                copyOnWrite();
                instance.setDirId(value);
                return this;
            }
            /**
             * <code>string dirId = 2;</code>
             */
            public Builder clearDirId() {
                copyOnWrite();
                instance.clearDirId();
                return this;
            }
            /**
             * <code>string dirId = 2;</code>
             */
            public Builder setDirIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDirIdBytes(value);
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new DIRID();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "version_",
                            "dirId_",
                    };
                    String info =
                            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<DIRID> parser = PARSER;
                    if (parser == null) {
                        synchronized (DIRID.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<DIRID> PARSER;
        private static final DIRID DEFAULT_INSTANCE;
        static {
            DIRID defaultInstance = new DIRID();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DIRID.class, defaultInstance);
        }

        public static Parser<DIRID> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(DIRID prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DIRID parseDelimitedFrom(InputStream input) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(
                ByteString data) {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DIRID parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DIRID parseFrom(
                CodedInputStream input) {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(InputStream input) {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DIRID parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DIRID parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

    }

}
