package com.tapsdk.tapad.group.entities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SdkCommon {

    private SdkCommon() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface SdkParamOrBuilder extends
            MessageLiteOrBuilder {

        boolean containsParams(String key);

        @Override
        MessageLite getDefaultInstanceForType();

        @Deprecated
        Map<String, String> getParams();

        int getParamsCount();

        Map<String, String> getParamsMap();

        String getParamsOrDefault(String key, String defaultValue);

        String getParamsOrThrow(String key);

        long getSdkParamVersion();

        @Override
        boolean isInitialized();
    }

    public static final class SdkParam extends
            GeneratedMessageLite<SdkParam, SdkParam.Builder> implements
            SdkParamOrBuilder {
        private static volatile Parser<SdkParam> PARSER;
        public static final int SDK_PARAM_VERSION_FIELD_NUMBER = 1;
        private long sdkParamVersion_;
        public static final int PARAMS_FIELD_NUMBER = 2;

        public static final class ParamsDefaults {
            public static final MapEntryLite<String, String> DEFAULT_ENTRY =
                    MapEntryLite.<String, String>newDefaultInstance(
                            WireFormat.FieldType.STRING, "",
                            WireFormat.FieldType.STRING, "");
        }

        private MapFieldLite<String, String> params_ = MapFieldLite.emptyMapField();

        private SdkParam() {
        }

        private MapFieldLite<String, String>
        internalGetParams() {
            return params_;
        }

        private MapFieldLite<String, String>
        internalGetMutableParams() {
            // Copy the map first unless it is already mutable
            if (!params_.isMutable()) {
                params_ = params_.mutableCopy();
            }
            return params_;
        }

        private Map<String, String> getMutableParamsMap() {
            return internalGetMutableParams();
        }

        @Override
        public int getParamsCount() {
            return internalGetParams().size();
        }

        @Override
        public boolean containsParams(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetParams().containsKey(key);
        }

        @Deprecated
        @Override
        public Map<String, String> getParams() {
            return getParamsMap();
        }

        @Override
        public Map<String, String> getParamsMap() {
            return Collections.unmodifiableMap(
                    internalGetParams());
        }

        @Override
        public String getParamsOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            MapFieldLite<String, String> map =
                    internalGetParams();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getParamsOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            MapFieldLite<String, String> map =
                    internalGetParams();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public static SdkParam parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SdkParam parseFrom(ByteBuffer data,
                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkParam parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkParam parseFrom(byte[] data,
                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkParam parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkParam parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkParam parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkParam parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkParam parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkParam parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SdkParam prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new SdkParam();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // build message info
                    Object[] objects = new Object[]{
                            "sdkParamVersion_",
                            "params_",
                            ParamsDefaults.DEFAULT_ENTRY,
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001\u0002" +
                                    "\u00022";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // lazily created parser
                    Parser<SdkParam> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkParam.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SdkParam>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: { // memoized isInitialized
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public long getSdkParamVersion() {
            return sdkParamVersion_;
        }

        private void setSdkParamVersion(long value) {
            sdkParamVersion_ = value;
        }

        private void clearSdkParamVersion() {
            sdkParamVersion_ = 0L;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SdkParam, Builder> implements
                SdkParamOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getSdkParamVersion() {
                return instance.getSdkParamVersion();
            }

            public Builder setSdkParamVersion(long value) {
                copyOnWrite();
                instance.setSdkParamVersion(value);
                return this;
            }

            public Builder clearSdkParamVersion() {
                copyOnWrite();
                instance.clearSdkParamVersion();
                return this;
            }

            @Override
            public int getParamsCount() {
                return instance.getParamsMap().size();
            }

            @Override
            public boolean containsParams(String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getParamsMap().containsKey(key);
            }

            public Builder clearParams() {
                copyOnWrite();
                instance.getMutableParamsMap().clear();
                return this;
            }

            public Builder removeParams(String key) {
                if (key == null) {
                    throw new NullPointerException();
                }

                copyOnWrite();
                instance.getMutableParamsMap().remove(key);
                return this;
            }

            @Deprecated
            @Override
            public Map<String, String> getParams() {
                return getParamsMap();
            }

            @Override
            public Map<String, String> getParamsMap() {
                return Collections.unmodifiableMap(
                        instance.getParamsMap());
            }

            @Override
            public String getParamsOrDefault(
                    String key,
                    String defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getParamsMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getParamsOrThrow(String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getParamsMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putParams(
                    String key,
                    String value) {
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableParamsMap().put(key, value);
                return this;
            }

            public Builder putAllParams(
                    Map<String, String> values) {
                copyOnWrite();
                instance.getMutableParamsMap().putAll(values);
                return this;
            }
        }

        private static final SdkParam DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SdkParam();
            GeneratedMessageLite.registerDefaultInstance(
                    SdkParam.class, DEFAULT_INSTANCE);
        }

        public static SdkParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SdkParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ATagOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        String getVersion();

        ByteString getVersionBytes();

        String getValue();

        ByteString getValueBytes();

        @Override
        boolean isInitialized();
    }

    public static final class ATag extends
            GeneratedMessageLite<ATag, ATag.Builder> implements
            ATagOrBuilder {
        private static volatile Parser<ATag> PARSER;
        public static final int VERSION_FIELD_NUMBER = 1;
        private String version_ = "";

        private ATag() {
        }

        @Override
        public String getVersion() {
            return version_;
        }

        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }

        private void setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
        }

        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }

        private void setVersionBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_ = "";

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        private void setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            value_ = value;
        }

        private void clearValue() {

            value_ = getDefaultInstance().getValue();
        }

        private void setValueBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            value_ = value.toStringUtf8();
        }

        public static ATag parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ATag parseFrom(ByteBuffer data,
                                     ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ATag parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ATag parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ATag parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ATag parseFrom(byte[] data,
                                     ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ATag parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ATag parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ATag parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ATag parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ATag parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ATag parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ATag prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new ATag();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // build message info
                    Object[] objects = new Object[]{
                            "version_",
                            "value_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // lazily created parser
                    Parser<ATag> parser = PARSER;
                    if (parser == null) {
                        synchronized (ATag.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ATag>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: { // memoized isInitialized
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ATag, Builder> implements
                ATagOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getVersion() {
                return instance.getVersion();
            }

            @Override
            public ByteString getVersionBytes() {
                return instance.getVersionBytes();
            }

            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            public Builder setValue(
                    String value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }
        }

        private static final ATag DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ATag();
            GeneratedMessageLite.registerDefaultInstance(
                    ATag.class, DEFAULT_INSTANCE);
        }

        public static ATag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ATag> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface AdnDeviceOrBuilder extends
            MessageLiteOrBuilder {

        String getAdnDid();

        ByteString getAdnDidBytes();

        String getAppInstallId();

        ByteString getAppInstallIdBytes();

        List<ATag>
        getATagsList();

        ATag getATags(int index);

        int getATagsCount();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class AdnDevice extends
            GeneratedMessageLite<AdnDevice, AdnDevice.Builder> implements
            AdnDeviceOrBuilder {
        private static volatile Parser<AdnDevice> PARSER;
        public static final int ADN_DID_FIELD_NUMBER = 1;
        private String adnDid_ = "";

        private AdnDevice() {
        }

        @Override
        public String getAdnDid() {
            return adnDid_;
        }

        @Override
        public ByteString getAdnDidBytes() {
            return ByteString.copyFromUtf8(adnDid_);
        }

        private void setAdnDid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            adnDid_ = value;
        }

        private void clearAdnDid() {

            adnDid_ = getDefaultInstance().getAdnDid();
        }

        private void setAdnDidBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adnDid_ = value.toStringUtf8();
        }

        public static final int APP_INSTALL_ID_FIELD_NUMBER = 2;
        private String appInstallId_ = "";

        @Override
        public String getAppInstallId() {
            return appInstallId_;
        }

        @Override
        public ByteString getAppInstallIdBytes() {
            return ByteString.copyFromUtf8(appInstallId_);
        }

        private void setAppInstallId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appInstallId_ = value;
        }

        private void clearAppInstallId() {

            appInstallId_ = getDefaultInstance().getAppInstallId();
        }

        private void setAppInstallIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appInstallId_ = value.toStringUtf8();
        }

        public static final int A_TAGS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<ATag> aTags_ = GeneratedMessageLite.emptyProtobufList();

        @Override
        public List<ATag> getATagsList() {
            return aTags_;
        }

        public List<? extends ATagOrBuilder>
        getATagsOrBuilderList() {
            return aTags_;
        }

        @Override
        public int getATagsCount() {
            return aTags_.size();
        }

        @Override
        public ATag getATags(int index) {
            return aTags_.get(index);
        }

        public ATagOrBuilder getATagsOrBuilder(
                int index) {
            return aTags_.get(index);
        }

        private void ensureATagsIsMutable() {
            Internal.ProtobufList<ATag> tmp =
                    aTags_;
            // Copy the list first unless it is already modifiable
            if (!tmp.isModifiable()) {
                aTags_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setATags(
                int index, ATag value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureATagsIsMutable();
            aTags_.set(index, value);
        }

        private void addATags(ATag value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureATagsIsMutable();
            aTags_.add(value);
        }

        private void addATags(
                int index, ATag value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureATagsIsMutable();
            aTags_.add(index, value);
        }

        private void addAllATags(
                Iterable<? extends ATag> values) {
            ensureATagsIsMutable();
            AbstractMessageLite.addAll(
                    values, aTags_);
        }

        private void clearATags() {
            aTags_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeATags(int index) {
            ensureATagsIsMutable();
            aTags_.remove(index);
        }

        public static AdnDevice parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AdnDevice parseFrom(ByteBuffer data,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdnDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdnDevice parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdnDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdnDevice parseFrom(byte[] data,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdnDevice parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdnDevice parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdnDevice parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdnDevice parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdnDevice parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdnDevice parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AdnDevice prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new AdnDevice();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // build message info
                    Object[] objects = new Object[]{
                            "adnDid_",
                            "appInstallId_",
                            "aTags_",
                            ATag.class,
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208" +
                                    "\u0002\u0208\u0003\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // lazily created parser
                    Parser<AdnDevice> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdnDevice.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AdnDevice>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: { // memoized isInitialized
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AdnDevice, Builder> implements
                AdnDeviceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getAdnDid() {
                return instance.getAdnDid();
            }

            @Override
            public ByteString getAdnDidBytes() {
                return instance.getAdnDidBytes();
            }

            public Builder setAdnDid(
                    String value) {
                copyOnWrite();
                instance.setAdnDid(value);
                return this;
            }

            public Builder clearAdnDid() {
                copyOnWrite();
                instance.clearAdnDid();
                return this;
            }

            public Builder setAdnDidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAdnDidBytes(value);
                return this;
            }

            @Override
            public String getAppInstallId() {
                return instance.getAppInstallId();
            }

            @Override
            public ByteString getAppInstallIdBytes() {
                return instance.getAppInstallIdBytes();
            }

            public Builder setAppInstallId(
                    String value) {
                copyOnWrite();
                instance.setAppInstallId(value);
                return this;
            }

            public Builder clearAppInstallId() {
                copyOnWrite();
                instance.clearAppInstallId();
                return this;
            }

            public Builder setAppInstallIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppInstallIdBytes(value);
                return this;
            }

            @Override
            public List<ATag>
            getATagsList() {
                return Collections.unmodifiableList(
                        instance.getATagsList());
            }

            @Override
            public int getATagsCount() {
                return instance.getATagsCount();
            }

            @Override
            public ATag getATags(int index) {
                return instance.getATags(index);
            }

            public Builder setATags(
                    int index, ATag value) {
                copyOnWrite();
                instance.setATags(index, value);
                return this;
            }

            public Builder setATags(
                    int index, ATag.Builder builderForValue) {
                copyOnWrite();
                instance.setATags(index, builderForValue.build());
                return this;
            }

            public Builder addATags(ATag value) {
                copyOnWrite();
                instance.addATags(value);
                return this;
            }

            public Builder addATags(
                    int index, ATag value) {
                copyOnWrite();
                instance.addATags(index, value);
                return this;
            }

            public Builder addATags(
                    ATag.Builder builderForValue) {
                copyOnWrite();
                instance.addATags(builderForValue.build());
                return this;
            }

            public Builder addATags(
                    int index, ATag.Builder builderForValue) {
                copyOnWrite();
                instance.addATags(index, builderForValue.build());
                return this;
            }

            public Builder addAllATags(
                    Iterable<? extends ATag> values) {
                copyOnWrite();
                instance.addAllATags(values);
                return this;
            }

            public Builder clearATags() {
                copyOnWrite();
                instance.clearATags();
                return this;
            }

            public Builder removeATags(int index) {
                copyOnWrite();
                instance.removeATags(index);
                return this;
            }
        }

        private static final AdnDevice DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AdnDevice();
            GeneratedMessageLite.registerDefaultInstance(
                    AdnDevice.class, DEFAULT_INSTANCE);
        }

        public static AdnDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AdnDevice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
