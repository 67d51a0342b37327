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
import java.util.Collections;
import java.util.List;

public final class DirichletSdk {

    public static final class CsjNativeMaterial extends GeneratedMessageLite<CsjNativeMaterial, CsjNativeMaterial.Builder> implements CsjNativeMaterialOrBuilder {
        public static final int CALL_TO_ACTION_FIELD_NUMBER = 4;
        public static final int CREATIVE_ID_FIELD_NUMBER = 1;
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        private static final CsjNativeMaterial DEFAULT_INSTANCE;
        public static final int ICON_URL_FIELD_NUMBER = 5;
        public static final int IMAGE_URLS_FIELD_NUMBER = 6;
        private static volatile Parser<CsjNativeMaterial> PARSER = null;
        public static final int PRICE_FIELD_NUMBER = 7;
        public static final int SDK_AD_ID_FIELD_NUMBER = 8;
        public static final int TITLE_FIELD_NUMBER = 2;
        private String callToAction_ = "";
        private String creativeId_ = "";
        private String description_ = "";
        private String iconUrl_ = "";
        private Internal.ProtobufList<String> imageUrls_ = GeneratedMessageLite.emptyProtobufList();
        private long price_;
        private String sdkAdId_ = "";
        private String title_ = "";

        static {
            CsjNativeMaterial defaultInstance = new CsjNativeMaterial();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CsjNativeMaterial.class, defaultInstance);
        }

        private CsjNativeMaterial() {
        }

        private void addAllImageUrls(Iterable<String> iterable) {
            ensureImageUrlsIsMutable();
            com.tapsdk.tapad.protobuf.AbstractMessageLite.addAll(iterable, this.imageUrls_);
        }

        private void addImageUrls(String str) {
            str.getClass();
            ensureImageUrlsIsMutable();
            this.imageUrls_.add(str);
        }

        private void addImageUrlsBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureImageUrlsIsMutable();
            this.imageUrls_.add(byteString.g());
        }

        private void clearCallToAction() {
            this.callToAction_ = getDefaultInstance().getCallToAction();
        }

        private void clearCreativeId() {
            this.creativeId_ = getDefaultInstance().getCreativeId();
        }

        private void clearDescription() {
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearIconUrl() {
            this.iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void clearImageUrls() {
            this.imageUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearPrice() {
            this.price_ = 0;
        }

        private void clearSdkAdId() {
            this.sdkAdId_ = getDefaultInstance().getSdkAdId();
        }

        private void clearTitle() {
            this.title_ = getDefaultInstance().getTitle();
        }

        private void ensureImageUrlsIsMutable() {
            Internal.ProtobufList<String> internalGetMutableImageUrls = this.imageUrls_;
            if (!internalGetMutableImageUrls.d()) {
                this.imageUrls_ = GeneratedMessageLite.mutableCopy(internalGetMutableImageUrls);
            }
        }

        public static CsjNativeMaterial getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static CsjNativeMaterial parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CsjNativeMaterial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CsjNativeMaterial parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(ByteBuffer byteBuffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CsjNativeMaterial parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(byte[] bArr) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CsjNativeMaterial parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static Parser<CsjNativeMaterial> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCallToAction(String str) {
            str.getClass();
            this.callToAction_ = str;
        }

        private void setCallToActionBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.callToAction_ = byteString.g();
        }

        private void setCreativeId(String str) {
            str.getClass();
            this.creativeId_ = str;
        }

        private void setCreativeIdBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.creativeId_ = byteString.g();
        }

        private void setDescription(String str) {
            str.getClass();
            this.description_ = str;
        }

        private void setDescriptionBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.description_ = byteString.g();
        }

        private void setIconUrl(String str) {
            str.getClass();
            this.iconUrl_ = str;
        }

        private void setIconUrlBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.iconUrl_ = byteString.g();
        }

        private void setImageUrls(int i, String str) {
            str.getClass();
            ensureImageUrlsIsMutable();
            this.imageUrls_.set(i, str);
        }

        private void setPrice(long j) {
            this.price_ = j;
        }

        private void setSdkAdId(String str) {
            str.getClass();
            this.sdkAdId_ = str;
        }

        private void setSdkAdIdBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sdkAdId_ = byteString.g();
        }

        private void setTitle(String str) {
            str.getClass();
            this.title_ = str;
        }

        private void setTitleBytes(ByteString byteString) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.title_ = byteString.g();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CsjNativeMaterial, Builder> implements CsjNativeMaterialOrBuilder {
            public Builder addAllImageUrls(Iterable<String> iterable) {
                copyOnWrite();
                instance.addAllImageUrls(iterable);
                return this;
            }

            public Builder addImageUrls(String str) {
                copyOnWrite();
                instance.addImageUrls(str);
                return this;
            }

            public Builder addImageUrlsBytes(ByteString byteString) {
                copyOnWrite();
                instance.addImageUrlsBytes(byteString);
                return this;
            }

            public Builder clearCallToAction() {
                copyOnWrite();
                instance.clearCallToAction();
                return this;
            }

            public Builder clearCreativeId() {
                copyOnWrite();
                instance.clearCreativeId();
                return this;
            }

            public Builder clearDescription() {
                copyOnWrite();
                instance.clearDescription();
                return this;
            }

            public Builder clearIconUrl() {
                copyOnWrite();
                instance.clearIconUrl();
                return this;
            }

            public Builder clearImageUrls() {
                copyOnWrite();
                instance.clearImageUrls();
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                instance.clearPrice();
                return this;
            }

            public Builder clearSdkAdId() {
                copyOnWrite();
                instance.clearSdkAdId();
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            @Override
            public String getCallToAction() {
                return instance.getCallToAction();
            }

            @Override
            public ByteString getCallToActionBytes() {
                return instance.getCallToActionBytes();
            }

            @Override
            public String getCreativeId() {
                return instance.getCreativeId();
            }

            @Override
            public ByteString getCreativeIdBytes() {
                return instance.getCreativeIdBytes();
            }

            @Override
            public String getDescription() {
                return instance.getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return instance.getDescriptionBytes();
            }

            @Override
            public String getIconUrl() {
                return instance.getIconUrl();
            }

            @Override
            public ByteString getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }

            @Override
            public String getImageUrls(int i) {
                return instance.getImageUrls(i);
            }

            @Override
            public ByteString getImageUrlsBytes(int i) {
                return instance.getImageUrlsBytes(i);
            }

            @Override
            public int getImageUrlsCount() {
                return instance.getImageUrlsCount();
            }

            @Override
            public List<String> getImageUrlsList() {
                return Collections.unmodifiableList(instance.getImageUrlsList());
            }

            @Override
            public long getPrice() {
                return instance.getPrice();
            }

            @Override
            public String getSdkAdId() {
                return instance.getSdkAdId();
            }

            @Override
            public ByteString getSdkAdIdBytes() {
                return instance.getSdkAdIdBytes();
            }

            @Override
            public String getTitle() {
                return instance.getTitle();
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            public Builder setCallToAction(String str) {
                copyOnWrite();
                instance.setCallToAction(str);
                return this;
            }

            public Builder setCallToActionBytes(ByteString byteString) {
                copyOnWrite();
                instance.setCallToActionBytes(byteString);
                return this;
            }

            public Builder setCreativeId(String str) {
                copyOnWrite();
                instance.setCreativeId(str);
                return this;
            }

            public Builder setCreativeIdBytes(ByteString byteString) {
                copyOnWrite();
                instance.setCreativeIdBytes(byteString);
                return this;
            }

            public Builder setDescription(String str) {
                copyOnWrite();
                instance.setDescription(str);
                return this;
            }

            public Builder setDescriptionBytes(ByteString byteString) {
                copyOnWrite();
                instance.setDescriptionBytes(byteString);
                return this;
            }

            public Builder setIconUrl(String str) {
                copyOnWrite();
                instance.setIconUrl(str);
                return this;
            }

            public Builder setIconUrlBytes(ByteString byteString) {
                copyOnWrite();
                instance.setIconUrlBytes(byteString);
                return this;
            }

            public Builder setImageUrls(int i, String str) {
                copyOnWrite();
                instance.setImageUrls(i, str);
                return this;
            }

            public Builder setPrice(long j) {
                copyOnWrite();
                instance.setPrice(j);
                return this;
            }

            public Builder setSdkAdId(String str) {
                copyOnWrite();
                instance.setSdkAdId(str);
                return this;
            }

            public Builder setSdkAdIdBytes(ByteString byteString) {
                copyOnWrite();
                instance.setSdkAdIdBytes(byteString);
                return this;
            }

            public Builder setTitle(String str) {
                copyOnWrite();
                instance.setTitle(str);
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                copyOnWrite();
                instance.setTitleBytes(byteString);
                return this;
            }

            private Builder() {
                super(CsjNativeMaterial.DEFAULT_INSTANCE);
            }
        }

        public static Builder newBuilder(CsjNativeMaterial csjNativeMaterial) {
            return DEFAULT_INSTANCE.createBuilder(csjNativeMaterial);
        }

        public static CsjNativeMaterial parseDelimitedFrom(InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CsjNativeMaterial parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(ByteString byteString) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CsjNativeMaterial parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
            switch (method.ordinal()) {
                case 3: // new mutable instance
                    return new CsjNativeMaterial();
                case 4: // new builder
                    return new Builder();
                case 2: { // build message info
                    Object[] objArr = {"creativeId_", "title_", "description_", "callToAction_", "iconUrl_", "imageUrls_", "price_", "sdkAdId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u021a\u0007\u0002\b\u0208", objArr);
                }
                case 5: // default instance
                    return DEFAULT_INSTANCE;
                case 6: { // parser
                    Parser<CsjNativeMaterial> parser = PARSER;
                    if (parser == null) {
                        synchronized (CsjNativeMaterial.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: // memoized "is initialized"
                    return (byte) 1;
                case 1: // set memoized "is initialized"
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getCallToAction() {
            return this.callToAction_;
        }

        @Override
        public ByteString getCallToActionBytes() {
            return ByteString.a(this.callToAction_);
        }

        @Override
        public String getCreativeId() {
            return this.creativeId_;
        }

        @Override
        public ByteString getCreativeIdBytes() {
            return ByteString.a(this.creativeId_);
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.a(this.description_);
        }

        @Override
        public String getIconUrl() {
            return this.iconUrl_;
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.a(this.iconUrl_);
        }

        @Override
        public String getImageUrls(int i) {
            return this.imageUrls_.get(i);
        }

        @Override
        public ByteString getImageUrlsBytes(int i) {
            return ByteString.a(this.imageUrls_.get(i));
        }

        @Override
        public int getImageUrlsCount() {
            return this.imageUrls_.size();
        }

        @Override
        public List<String> getImageUrlsList() {
            return this.imageUrls_;
        }

        @Override
        public long getPrice() {
            return this.price_;
        }

        @Override
        public String getSdkAdId() {
            return this.sdkAdId_;
        }

        @Override
        public ByteString getSdkAdIdBytes() {
            return ByteString.a(this.sdkAdId_);
        }

        @Override
        public String getTitle() {
            return this.title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.a(this.title_);
        }
    }

    public interface CsjNativeMaterialOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getCallToAction();

        ByteString getCallToActionBytes();

        String getCreativeId();

        ByteString getCreativeIdBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getIconUrl();

        ByteString getIconUrlBytes();

        String getImageUrls(int i);

        ByteString getImageUrlsBytes(int i);

        int getImageUrlsCount();

        List<String> getImageUrlsList();

        long getPrice();

        String getSdkAdId();

        ByteString getSdkAdIdBytes();

        String getTitle();

        ByteString getTitleBytes();

        @Override
        boolean isInitialized();
    }

}
