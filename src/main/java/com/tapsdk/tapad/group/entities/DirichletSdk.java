package com.tapsdk.tapad.group.entities;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DirichletSdk {
  private DirichletSdk() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }


  public static final class GetCsjAuditMaterialResponse extends
          GeneratedMessageLite<
                  GetCsjAuditMaterialResponse, GetCsjAuditMaterialResponse.Builder> implements
          GetCsjAuditMaterialResponseOrBuilder {
    private GetCsjAuditMaterialResponse() {
      message_ = "";
      csjAuditMaterial_ = emptyProtobufList();
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @Override
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {

      code_ = value;
    }
    private void clearCode() {

      code_ = 0;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private String message_;
    @Override
    public String getMessage() {
      return message_;
    }
    @Override
    public ByteString
        getMessageBytes() {
      return ByteString.copyFromUtf8(message_);
    }
    private void setMessage(
        String value) {
      value.getClass();

      message_ = value;
    }
    private void clearMessage() {

      message_ = getDefaultInstance().getMessage();
    }
    private void setMessageBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      message_ = value.toStringUtf8();

    }

    public static final int CSJ_AUDIT_MATERIAL_FIELD_NUMBER = 3;
    private Internal.ProtobufList<CsjNativeMaterial> csjAuditMaterial_;
    @Override
    public List<CsjNativeMaterial> getCsjAuditMaterialList() {
      return csjAuditMaterial_;
    }
    public List<? extends CsjNativeMaterialOrBuilder>
    getCsjAuditMaterialOrBuilderList() {
      return csjAuditMaterial_;
    }
    @Override
    public int getCsjAuditMaterialCount() {
      return csjAuditMaterial_.size();
    }
    @Override
    public CsjNativeMaterial getCsjAuditMaterial(int index) {
      return csjAuditMaterial_.get(index);
    }
    public CsjNativeMaterialOrBuilder getCsjAuditMaterialOrBuilder(
        int index) {
      return csjAuditMaterial_.get(index);
    }
    private void ensureCsjAuditMaterialIsMutable() {
      Internal.ProtobufList<CsjNativeMaterial> tmp = csjAuditMaterial_;
      if (!tmp.isModifiable()) {
        csjAuditMaterial_ =
            mutableCopy(tmp);
      }
    }

    private void setCsjAuditMaterial(
        int index, CsjNativeMaterial value) {
      value.getClass();
      ensureCsjAuditMaterialIsMutable();
      csjAuditMaterial_.set(index, value);
    }
    private void addCsjAuditMaterial(CsjNativeMaterial value) {
      value.getClass();
      ensureCsjAuditMaterialIsMutable();
      csjAuditMaterial_.add(value);
    }
    private void addCsjAuditMaterial(
        int index, CsjNativeMaterial value) {
      value.getClass();
      ensureCsjAuditMaterialIsMutable();
      csjAuditMaterial_.add(index, value);
    }
    private void addAllCsjAuditMaterial(
        Iterable<? extends CsjNativeMaterial> values) {
      ensureCsjAuditMaterialIsMutable();
      AbstractMessageLite.addAll(
          values, csjAuditMaterial_);
    }
    private void clearCsjAuditMaterial() {
      csjAuditMaterial_ = emptyProtobufList();
    }
    private void removeCsjAuditMaterial(int index) {
      ensureCsjAuditMaterialIsMutable();
      csjAuditMaterial_.remove(index);
    }

    public static GetCsjAuditMaterialResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetCsjAuditMaterialResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GetCsjAuditMaterialResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GetCsjAuditMaterialResponse, Builder> implements
            GetCsjAuditMaterialResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public String getMessage() {
        return instance.getMessage();
      }
      @Override
      public ByteString
          getMessageBytes() {
        return instance.getMessageBytes();
      }
      public Builder setMessage(
          String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
      public Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      public Builder setMessageBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }

      @Override
      public List<CsjNativeMaterial> getCsjAuditMaterialList() {
        return Collections.unmodifiableList(
            instance.getCsjAuditMaterialList());
      }
      @Override
      public int getCsjAuditMaterialCount() {
        return instance.getCsjAuditMaterialCount();
      }
      @Override
      public CsjNativeMaterial getCsjAuditMaterial(int index) {
        return instance.getCsjAuditMaterial(index);
      }
      public Builder setCsjAuditMaterial(
              int index, CsjNativeMaterial value) {
        copyOnWrite();
        instance.setCsjAuditMaterial(index, value);
        return this;
      }
      public Builder setCsjAuditMaterial(
              int index, CsjNativeMaterial.Builder builderForValue) {
        copyOnWrite();
        instance.setCsjAuditMaterial(index, builderForValue.build());
        return this;
      }
      public Builder addCsjAuditMaterial(CsjNativeMaterial value) {
        copyOnWrite();
        instance.addCsjAuditMaterial(value);
        return this;
      }
      public Builder addCsjAuditMaterial(
              int index, CsjNativeMaterial value) {
        copyOnWrite();
        instance.addCsjAuditMaterial(index, value);
        return this;
      }
      public Builder addCsjAuditMaterial(
              CsjNativeMaterial.Builder builderForValue) {
        copyOnWrite();
        instance.addCsjAuditMaterial(builderForValue.build());
        return this;
      }
      public Builder addCsjAuditMaterial(
              int index, CsjNativeMaterial.Builder builderForValue) {
        copyOnWrite();
        instance.addCsjAuditMaterial(index, builderForValue.build());
        return this;
      }
      public Builder addAllCsjAuditMaterial(
              Iterable<? extends CsjNativeMaterial> values) {
        copyOnWrite();
        instance.addAllCsjAuditMaterial(values);
        return this;
      }
      public Builder clearCsjAuditMaterial() {
        copyOnWrite();
        instance.clearCsjAuditMaterial();
        return this;
      }
      public Builder removeCsjAuditMaterial(int index) {
        copyOnWrite();
        instance.removeCsjAuditMaterial(index);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      // dispatched on the ordinal of the requested operation
      switch (method.ordinal()) {
        case 3: {
          return new GetCsjAuditMaterialResponse();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
          Object[] objects = new Object[] {
                  "code_",
                  "message_",
                  "csjAuditMaterial_",
                  CsjNativeMaterial.class,
          };
          String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002"
                          + "\u0208\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<GetCsjAuditMaterialResponse> parser = PARSER;
          if (parser == null) {
            synchronized (GetCsjAuditMaterialResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GetCsjAuditMaterialResponse>(
                                DEFAULT_INSTANCE);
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


    private static final GetCsjAuditMaterialResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetCsjAuditMaterialResponse();
      GeneratedMessageLite.registerDefaultInstance(
          GetCsjAuditMaterialResponse.class, DEFAULT_INSTANCE);
    }
    public static GetCsjAuditMaterialResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetCsjAuditMaterialResponse> PARSER;

    public static Parser<GetCsjAuditMaterialResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GetCsjAuditMaterialResponseOrBuilder extends
          MessageLiteOrBuilder {

    int getCode();

    String getMessage();
    ByteString
        getMessageBytes();

    List<CsjNativeMaterial> getCsjAuditMaterialList();
    CsjNativeMaterial getCsjAuditMaterial(int index);
    int getCsjAuditMaterialCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }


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
            com.google.protobuf.AbstractMessageLite.addAll(iterable, this.imageUrls_);
        }

        private void addImageUrls(String str) {
            str.getClass();
            ensureImageUrlsIsMutable();
            this.imageUrls_.add(str);
        }

        private void addImageUrlsBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureImageUrlsIsMutable();
            this.imageUrls_.add(byteString.toStringUtf8());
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
            if (!internalGetMutableImageUrls.isModifiable()) {
                this.imageUrls_ = GeneratedMessageLite.mutableCopy(internalGetMutableImageUrls);
            }
        }

        public static CsjNativeMaterial getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static CsjNativeMaterial parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CsjNativeMaterial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CsjNativeMaterial parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CsjNativeMaterial parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CsjNativeMaterial parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.callToAction_ = byteString.toStringUtf8();
        }

        private void setCreativeId(String str) {
            str.getClass();
            this.creativeId_ = str;
        }

        private void setCreativeIdBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.creativeId_ = byteString.toStringUtf8();
        }

        private void setDescription(String str) {
            str.getClass();
            this.description_ = str;
        }

        private void setDescriptionBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.description_ = byteString.toStringUtf8();
        }

        private void setIconUrl(String str) {
            str.getClass();
            this.iconUrl_ = str;
        }

        private void setIconUrlBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.iconUrl_ = byteString.toStringUtf8();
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
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sdkAdId_ = byteString.toStringUtf8();
        }

        private void setTitle(String str) {
            str.getClass();
            this.title_ = str;
        }

        private void setTitleBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.title_ = byteString.toStringUtf8();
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

        public static CsjNativeMaterial parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CsjNativeMaterial parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CsjNativeMaterial parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CsjNativeMaterial parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return ByteString.copyFromUtf8(this.callToAction_);
        }

        @Override
        public String getCreativeId() {
            return this.creativeId_;
        }

        @Override
        public ByteString getCreativeIdBytes() {
            return ByteString.copyFromUtf8(this.creativeId_);
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        @Override
        public String getIconUrl() {
            return this.iconUrl_;
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(this.iconUrl_);
        }

        @Override
        public String getImageUrls(int i) {
            return this.imageUrls_.get(i);
        }

        @Override
        public ByteString getImageUrlsBytes(int i) {
            return ByteString.copyFromUtf8(this.imageUrls_.get(i));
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
            return ByteString.copyFromUtf8(this.sdkAdId_);
        }

        @Override
        public String getTitle() {
            return this.title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }
    }

  public interface CsjNativeMaterialOrBuilder extends MessageLiteOrBuilder {
        /**
         * @return The callToAction.
         */
        String getCallToAction();

    ByteString getCallToActionBytes();

        /**
         * @return The creativeId.
         */
        String getCreativeId();

    ByteString getCreativeIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

        /**
         * @return The description.
         */
        String getDescription();

    ByteString getDescriptionBytes();


        /**
         * @return The iconUrl.
         */
        String getIconUrl();

    ByteString getIconUrlBytes();
        /**
         * @param index The index of the element to return.
         * @return The imageUrls at the given index.
         */
        String getImageUrls(int index);

    ByteString getImageUrlsBytes(int index);
        /**
         * @return The count of imageUrls.
         */
        int getImageUrlsCount();

        /**
         * @return A list containing the imageUrls.
         */
        List<String>
                getImageUrlsList();

        /**
         * @return The price.
         */
        long getPrice();

        /**
         * @return The sdkAdId.
         */
        String getSdkAdId();

    ByteString getSdkAdIdBytes();

        /**
         * @return The title.
         */
        String getTitle();

    ByteString getTitleBytes();

    @Override
    boolean isInitialized();
  }

    public interface GetCsjAuditMaterialRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The sdkRequestId.
         */
        String getSdkRequestId();

        /**
         * @return The bytes for sdkRequestId.
         */
        ByteString getSdkRequestIdBytes();

        /**
         * <code>int64 media_id = 2;</code>
         * @return The mediaId.
         */
        long getMediaId();

        /**
         * <code>int64 space_id = 3;</code>
         * @return The spaceId.
         */
        long getSpaceId();

        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return Whether the deviceInfo field is set.
         */
        boolean hasDeviceInfo();
        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return The deviceInfo.
         */
        DeviceObject getDeviceInfo();

        /**
         * <code>AppObject app_info = 5;</code>
         * @return Whether the appInfo field is set.
         */
        boolean hasAppInfo();
        /**
         * <code>AppObject app_info = 5;</code>
         * @return The appInfo.
         */
        AppObject getAppInfo();

        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return Whether the sdkInfo field is set.
         */
        boolean hasSdkInfo();
        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return The sdkInfo.
         */
        SdkObject getSdkInfo();

        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return Whether the adnDevice field is set.
         */
        boolean hasAdnDevice();
        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return The adnDevice.
         */
        SdkCommon.AdnDevice getAdnDevice();

        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        List<CsjNativeMaterial>
                getCsjNativeMaterialsList();
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        CsjNativeMaterial getCsjNativeMaterials(int index);
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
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

        public static LuaScriptResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LuaScriptResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LuaScriptResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LuaScriptResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LuaScriptResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LuaScriptResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

    public static final class GetCsjAuditMaterialRequest extends
            com.google.protobuf.GeneratedMessageLite<
                    GetCsjAuditMaterialRequest, GetCsjAuditMaterialRequest.Builder> implements
            GetCsjAuditMaterialRequestOrBuilder {
        private GetCsjAuditMaterialRequest() {
            sdkRequestId_ = "";
            csjNativeMaterials_ = emptyProtobufList();
        }
        public static final int SDK_REQUEST_ID_FIELD_NUMBER = 1;
        private String sdkRequestId_ ;
        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The sdkRequestId.
         */
        @Override
        public String getSdkRequestId() {
            return sdkRequestId_;
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The bytes for sdkRequestId.
         */
        @Override
        public ByteString
        getSdkRequestIdBytes() {
            return ByteString.copyFromUtf8(sdkRequestId_);
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @param value The sdkRequestId to set.
         */
        private void setSdkRequestId(
                String value) {
            value.getClass();
            sdkRequestId_ = value;
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         */
        private void clearSdkRequestId() {

            sdkRequestId_ = getDefaultInstance().getSdkRequestId();
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @param value The bytes for sdkRequestId to set.
         */
        private void setSdkRequestIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            sdkRequestId_ = value.toStringUtf8();

        }

        public static final int MEDIA_ID_FIELD_NUMBER = 2;
        private long mediaId_;
        /**
         * <code>int64 media_id = 2;</code>
         * @return The mediaId.
         */
        @Override
        public long getMediaId() {
            return mediaId_;
        }
        /**
         * <code>int64 media_id = 2;</code>
         * @param value The mediaId to set.
         */
        private void setMediaId(long value) {

            mediaId_ = value;
        }
        /**
         * <code>int64 media_id = 2;</code>
         */
        private void clearMediaId() {

            mediaId_ = 0L;
        }

        public static final int SPACE_ID_FIELD_NUMBER = 3;
        private long spaceId_;
        /**
         * <code>int64 space_id = 3;</code>
         * @return The spaceId.
         */
        @Override
        public long getSpaceId() {
            return spaceId_;
        }
        /**
         * <code>int64 space_id = 3;</code>
         * @param value The spaceId to set.
         */
        private void setSpaceId(long value) {

            spaceId_ = value;
        }
        /**
         * <code>int64 space_id = 3;</code>
         */
        private void clearSpaceId() {

            spaceId_ = 0L;
        }

        public static final int DEVICE_INFO_FIELD_NUMBER = 4;
        private DeviceObject deviceInfo_;
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        @Override
        public boolean hasDeviceInfo() {
            return deviceInfo_ != null;
        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return The deviceInfo.
         */
        @Override
        public DeviceObject getDeviceInfo() {
            return deviceInfo_ == null ? DeviceObject.getDefaultInstance() : deviceInfo_;
        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void setDeviceInfo(DeviceObject value) {
            value.getClass();
            deviceInfo_ = value;

        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void mergeDeviceInfo(DeviceObject value) {
            value.getClass();

            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceObject.getDefaultInstance()) {
                deviceInfo_ =
                        DeviceObject.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }

        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void clearDeviceInfo() {  deviceInfo_ = null;

        }

        public static final int APP_INFO_FIELD_NUMBER = 5;
        private AppObject appInfo_;
        /**
         * <code>AppObject app_info = 5;</code>
         */
        @Override
        public boolean hasAppInfo() {
            return appInfo_ != null;
        }
        /**
         * <code>AppObject app_info = 5;</code>
         * @return The appInfo.
         */
        @Override
        public AppObject getAppInfo() {
            return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void setAppInfo(AppObject value) {
            value.getClass();
            appInfo_ = value;

        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void mergeAppInfo(AppObject value) {
            value.getClass();

            if (appInfo_ != null &&
                    appInfo_ != AppObject.getDefaultInstance()) {
                appInfo_ =
                        AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
            } else {
                appInfo_ = value;
            }

        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void clearAppInfo() {  appInfo_ = null;

        }

        public static final int SDK_INFO_FIELD_NUMBER = 6;
        private SdkObject sdkInfo_;
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        @Override
        public boolean hasSdkInfo() {
            return sdkInfo_ != null;
        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return The sdkInfo.
         */
        @Override
        public SdkObject getSdkInfo() {
            return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void setSdkInfo(SdkObject value) {
            value.getClass();
            sdkInfo_ = value;

        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void mergeSdkInfo(SdkObject value) {
            value.getClass();

            if (sdkInfo_ != null &&
                    sdkInfo_ != SdkObject.getDefaultInstance()) {
                sdkInfo_ =
                        SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
            } else {
                sdkInfo_ = value;
            }

        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void clearSdkInfo() {  sdkInfo_ = null;

        }

        public static final int ADN_DEVICE_FIELD_NUMBER = 7;
        private SdkCommon.AdnDevice adnDevice_;
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        @Override
        public boolean hasAdnDevice() {
            return adnDevice_ != null;
        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return The adnDevice.
         */
        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            adnDevice_ = value;

        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void mergeAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();

            if (adnDevice_ != null &&
                    adnDevice_ != SdkCommon.AdnDevice.getDefaultInstance()) {
                adnDevice_ =
                        SdkCommon.AdnDevice.newBuilder(adnDevice_).mergeFrom(value).buildPartial();
            } else {
                adnDevice_ = value;
            }

        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void clearAdnDevice() {  adnDevice_ = null;

        }

        public static final int CSJ_NATIVE_MATERIALS_FIELD_NUMBER = 8;
        private Internal.ProtobufList<CsjNativeMaterial> csjNativeMaterials_;
        @Override
        public List<CsjNativeMaterial> getCsjNativeMaterialsList() {
            return csjNativeMaterials_;
        }
        public List<? extends CsjNativeMaterialOrBuilder>
        getCsjNativeMaterialsOrBuilderList() {
            return csjNativeMaterials_;
        }
        @Override
        public int getCsjNativeMaterialsCount() {
            return csjNativeMaterials_.size();
        }
        @Override
        public CsjNativeMaterial getCsjNativeMaterials(int index) {
            return csjNativeMaterials_.get(index);
        }
        public CsjNativeMaterialOrBuilder getCsjNativeMaterialsOrBuilder(
                int index) {
            return csjNativeMaterials_.get(index);
        }
        // Replaces a frozen list with a mutable copy before it is changed.
        private void ensureCsjNativeMaterialsIsMutable() {
            Internal.ProtobufList<CsjNativeMaterial> tmp = csjNativeMaterials_;
            if (!tmp.isModifiable()) {
                csjNativeMaterials_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void setCsjNativeMaterials(
                int index, CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.set(index, value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addCsjNativeMaterials(CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.add(value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addCsjNativeMaterials(
                int index, CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.add(index, value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addAllCsjNativeMaterials(
                Iterable<? extends CsjNativeMaterial> values) {
            ensureCsjNativeMaterialsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, csjNativeMaterials_);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void clearCsjNativeMaterials() {  csjNativeMaterials_ = emptyProtobufList();
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void removeCsjNativeMaterials(int index) {
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.remove(index);
        }

        public static GetCsjAuditMaterialRequest parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GetCsjAuditMaterialRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetCsjAuditMaterialRequest, Builder> implements
                GetCsjAuditMaterialRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string sdk_request_id = 1;</code>
             * @return The sdkRequestId.
             */
            @Override
            public String getSdkRequestId() {
                return instance.getSdkRequestId();
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @return The bytes for sdkRequestId.
             */
            @Override
            public ByteString
            getSdkRequestIdBytes() {
                return instance.getSdkRequestIdBytes();
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @param value The sdkRequestId to set.
             * @return This builder for chaining.
             */
            public Builder setSdkRequestId(
                    String value) {
                copyOnWrite();
                instance.setSdkRequestId(value);
                return this;
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearSdkRequestId() {
                copyOnWrite();
                instance.clearSdkRequestId();
                return this;
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @param value The bytes for sdkRequestId to set.
             * @return This builder for chaining.
             */
            public Builder setSdkRequestIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSdkRequestIdBytes(value);
                return this;
            }

            /**
             * <code>int64 media_id = 2;</code>
             * @return The mediaId.
             */
            @Override
            public long getMediaId() {
                return instance.getMediaId();
            }
            /**
             * <code>int64 media_id = 2;</code>
             * @param value The mediaId to set.
             * @return This builder for chaining.
             */
            public Builder setMediaId(long value) {
                copyOnWrite();
                instance.setMediaId(value);
                return this;
            }
            /**
             * <code>int64 media_id = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMediaId() {
                copyOnWrite();
                instance.clearMediaId();
                return this;
            }

            /**
             * <code>int64 space_id = 3;</code>
             * @return The spaceId.
             */
            @Override
            public long getSpaceId() {
                return instance.getSpaceId();
            }
            /**
             * <code>int64 space_id = 3;</code>
             * @param value The spaceId to set.
             * @return This builder for chaining.
             */
            public Builder setSpaceId(long value) {
                copyOnWrite();
                instance.setSpaceId(value);
                return this;
            }
            /**
             * <code>int64 space_id = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearSpaceId() {
                copyOnWrite();
                instance.clearSpaceId();
                return this;
            }

            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             * @return The deviceInfo.
             */
            @Override
            public DeviceObject getDeviceInfo() {
                return instance.getDeviceInfo();
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder setDeviceInfo(DeviceObject value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder setDeviceInfo(
                    DeviceObject.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder clearDeviceInfo() { copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }

            /**
             * <code>AppObject app_info = 5;</code>
             */
            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }
            /**
             * <code>AppObject app_info = 5;</code>
             * @return The appInfo.
             */
            @Override
            public AppObject getAppInfo() {
                return instance.getAppInfo();
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                instance.setAppInfo(value);
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder setAppInfo(
                    AppObject.Builder builderForValue) {
                copyOnWrite();
                instance.setAppInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder clearAppInfo() { copyOnWrite();
                instance.clearAppInfo();
                return this;
            }

            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            @Override
            public boolean hasSdkInfo() {
                return instance.hasSdkInfo();
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             * @return The sdkInfo.
             */
            @Override
            public SdkObject getSdkInfo() {
                return instance.getSdkInfo();
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.setSdkInfo(value);
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder setSdkInfo(
                    SdkObject.Builder builderForValue) {
                copyOnWrite();
                instance.setSdkInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.mergeSdkInfo(value);
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder clearSdkInfo() { copyOnWrite();
                instance.clearSdkInfo();
                return this;
            }

            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            @Override
            public boolean hasAdnDevice() {
                return instance.hasAdnDevice();
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             * @return The adnDevice.
             */
            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return instance.getAdnDevice();
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.setAdnDevice(value);
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder setAdnDevice(
                    SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                instance.setAdnDevice(builderForValue.build());
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.mergeAdnDevice(value);
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder clearAdnDevice() { copyOnWrite();
                instance.clearAdnDevice();
                return this;
            }

            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public List<CsjNativeMaterial> getCsjNativeMaterialsList() {
                return Collections.unmodifiableList(
                        instance.getCsjNativeMaterialsList());
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public int getCsjNativeMaterialsCount() {
                return instance.getCsjNativeMaterialsCount();
            }/**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public CsjNativeMaterial getCsjNativeMaterials(int index) {
                return instance.getCsjNativeMaterials(index);
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder setCsjNativeMaterials(
                    int index, CsjNativeMaterial value) {
                copyOnWrite();
                instance.setCsjNativeMaterials(index, value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder setCsjNativeMaterials(
                    int index, CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.setCsjNativeMaterials(
                        index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(CsjNativeMaterial value) {
                copyOnWrite();
                instance.addCsjNativeMaterials(value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    int index, CsjNativeMaterial value) {
                copyOnWrite();
                instance.addCsjNativeMaterials(index, value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.addCsjNativeMaterials(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    int index, CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.addCsjNativeMaterials(
                        index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addAllCsjNativeMaterials(
                    Iterable<? extends CsjNativeMaterial> values) {
                copyOnWrite();
                instance.addAllCsjNativeMaterials(values);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder clearCsjNativeMaterials() {
                copyOnWrite();
                instance.clearCsjNativeMaterials();
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder removeCsjNativeMaterials(int index) {
                copyOnWrite();
                instance.removeCsjNativeMaterials(index);
                return this;
            }
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: {
                    return new GetCsjAuditMaterialRequest();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "sdkRequestId_",
                            "mediaId_",
                            "spaceId_",
                            "deviceInfo_",
                            "appInfo_",
                            "sdkInfo_",
                            "adnDevice_",
                            "csjNativeMaterials_",
                            CsjNativeMaterial.class,
                    };
                    String info =
                            "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0002\u0003\u0002" +
                                    "\u0004\t\u0005\t\u0006\t\u0007\t\b\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<GetCsjAuditMaterialRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetCsjAuditMaterialRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<GetCsjAuditMaterialRequest>(DEFAULT_INSTANCE);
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

        private static final GetCsjAuditMaterialRequest DEFAULT_INSTANCE;
        static {
            GetCsjAuditMaterialRequest defaultInstance = new GetCsjAuditMaterialRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GetCsjAuditMaterialRequest.class, defaultInstance);
        }

        public static GetCsjAuditMaterialRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetCsjAuditMaterialRequest> PARSER;
        public static Parser<GetCsjAuditMaterialRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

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
        public ByteString
        getSdkVersionNameBytes() {
            return ByteString.copyFromUtf8(sdkVersionName_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            sdkVersionName_ = value.toStringUtf8();
        }

        public static final int CSJ_SDK_VERSION_FIELD_NUMBER = 3;
        private String csjSdkVersion_;
        public String getCsjSdkVersion() {
            return csjSdkVersion_;
        }
        public ByteString
        getCsjSdkVersionBytes() {
            return ByteString.copyFromUtf8(csjSdkVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            csjSdkVersion_ = value.toStringUtf8();
        }

        public static final int GDT_SDK_VERSION_FIELD_NUMBER = 4;
        private String gdtSdkVersion_;
        public String getGdtSdkVersion() {
            return gdtSdkVersion_;
        }
        public ByteString
        getGdtSdkVersionBytes() {
            return ByteString.copyFromUtf8(gdtSdkVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            gdtSdkVersion_ = value.toStringUtf8();
        }

        public static final int CSJ_SDK_ADAPTER_VERSION_FIELD_NUMBER = 5;
        private String csjSdkAdapterVersion_;
        public String getCsjSdkAdapterVersion() {
            return csjSdkAdapterVersion_;
        }
        public ByteString
        getCsjSdkAdapterVersionBytes() {
            return ByteString.copyFromUtf8(csjSdkAdapterVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            csjSdkAdapterVersion_ = value.toStringUtf8();
        }

        public static final int GDT_SDK_ADAPTER_VERSION_FIELD_NUMBER = 6;
        private String gdtSdkAdapterVersion_;
        public String getGdtSdkAdapterVersion() {
            return gdtSdkAdapterVersion_;
        }
        public ByteString
        getGdtSdkAdapterVersionBytes() {
            return ByteString.copyFromUtf8(gdtSdkAdapterVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            gdtSdkAdapterVersion_ = value.toStringUtf8();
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
        public ByteString
        getIqySdkVersionBytes() {
            return ByteString.copyFromUtf8(iqySdkVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            iqySdkVersion_ = value.toStringUtf8();
        }

        public static final int IQY_SDK_ADAPTER_VERSION_FIELD_NUMBER = 9;
        private String iqySdkAdapterVersion_;
        public String getIqySdkAdapterVersion() {
            return iqySdkAdapterVersion_;
        }
        public ByteString
        getIqySdkAdapterVersionBytes() {
            return ByteString.copyFromUtf8(iqySdkAdapterVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            iqySdkAdapterVersion_ = value.toStringUtf8();
        }

        public static final int BD_SDK_VERSION_FIELD_NUMBER = 10;
        private String bdSdkVersion_;
        public String getBdSdkVersion() {
            return bdSdkVersion_;
        }
        public ByteString
        getBdSdkVersionBytes() {
            return ByteString.copyFromUtf8(bdSdkVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            bdSdkVersion_ = value.toStringUtf8();
        }

        public static final int BD_SDK_ADAPTER_VERSION_FIELD_NUMBER = 11;
        private String bdSdkAdapterVersion_;
        public String getBdSdkAdapterVersion() {
            return bdSdkAdapterVersion_;
        }
        public ByteString
        getBdSdkAdapterVersionBytes() {
            return ByteString.copyFromUtf8(bdSdkAdapterVersion_);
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
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            bdSdkAdapterVersion_ = value.toStringUtf8();
        }

        public static SdkObject parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SdkObject parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SdkObject parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SdkObject parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkObject parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkObject parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SdkObject parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SdkObject parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setSdkVersionNameBytes(value);
                return this;
            }

            public String getCsjSdkVersion() {
                return instance.getCsjSdkVersion();
            }
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setCsjSdkVersionBytes(value);
                return this;
            }

            public String getGdtSdkVersion() {
                return instance.getGdtSdkVersion();
            }
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setGdtSdkVersionBytes(value);
                return this;
            }

            public String getCsjSdkAdapterVersion() {
                return instance.getCsjSdkAdapterVersion();
            }
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setCsjSdkAdapterVersionBytes(value);
                return this;
            }

            public String getGdtSdkAdapterVersion() {
                return instance.getGdtSdkAdapterVersion();
            }
            public ByteString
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
                    ByteString value) {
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
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setIqySdkVersionBytes(value);
                return this;
            }

            public String getIqySdkAdapterVersion() {
                return instance.getIqySdkAdapterVersion();
            }
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setIqySdkAdapterVersionBytes(value);
                return this;
            }

            public String getBdSdkVersion() {
                return instance.getBdSdkVersion();
            }
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setBdSdkVersionBytes(value);
                return this;
            }

            public String getBdSdkAdapterVersion() {
                return instance.getBdSdkAdapterVersion();
            }
            public ByteString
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
                    ByteString value) {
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
                    Parser<SdkObject> parser = PARSER;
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

        private static volatile Parser<SdkObject> PARSER;

        public static Parser<SdkObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface SdkObjectOrBuilder extends
            MessageLiteOrBuilder {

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
        ByteString
        getSdkVersionNameBytes();

        /**
         * @return The csjSdkVersion.
         */
        String getCsjSdkVersion();
        /**
         * @return The bytes for csjSdkVersion.
         */
        ByteString
        getCsjSdkVersionBytes();

        /**
         * @return The gdtSdkVersion.
         */
        String getGdtSdkVersion();
        /**
         * @return The bytes for gdtSdkVersion.
         */
        ByteString
        getGdtSdkVersionBytes();

        /**
         * @return The csjSdkAdapterVersion.
         */
        String getCsjSdkAdapterVersion();
        /**
         * @return The bytes for csjSdkAdapterVersion.
         */
        ByteString
        getCsjSdkAdapterVersionBytes();

        /**
         * @return The gdtSdkAdapterVersion.
         */
        String getGdtSdkAdapterVersion();
        /**
         * @return The bytes for gdtSdkAdapterVersion.
         */
        ByteString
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
        ByteString
        getIqySdkVersionBytes();

        /**
         * @return The iqySdkAdapterVersion.
         */
        String getIqySdkAdapterVersion();
        /**
         * @return The bytes for iqySdkAdapterVersion.
         */
        ByteString
        getIqySdkAdapterVersionBytes();

        /**
         * @return The bdSdkVersion.
         */
        String getBdSdkVersion();
        /**
         * @return The bytes for bdSdkVersion.
         */
        ByteString
        getBdSdkVersionBytes();

        /**
         * @return The bdSdkAdapterVersion.
         */
        String getBdSdkAdapterVersion();
        /**
         * @return The bytes for bdSdkAdapterVersion.
         */
        ByteString
        getBdSdkAdapterVersionBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class AppObject extends GeneratedMessageLite<AppObject, AppObject.Builder> implements AppObjectOrBuilder {
        public static final int AGGREGATION_CHANNEL_FIELD_NUMBER = 4;
        public static final int APP_VERSION_FIELD_NUMBER = 2;
        public static final int CHANNEL_FIELD_NUMBER = 3;
        private static final AppObject DEFAULT_INSTANCE = new AppObject();
        public static final int INITIATING_PACKAGE_NAME_FIELD_NUMBER = 6;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
        public static final int PACKAGE_SOURCE_FIELD_NUMBER = 7;
        private static volatile Parser<AppObject> PARSER = null;
        public static final int PROCESS_NAME_FIELD_NUMBER = 8;
        public static final int SHA1_FIELD_NUMBER = 5;
        private String aggregationChannel_ = "";
        private String appVersion_ = "";
        private String channel_ = "";
        private String initiatingPackageName_ = "";
        private String packageName_ = "";
        private int packageSource_;
        private String processName_ = "";
        private String sha1_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AppObject.class, DEFAULT_INSTANCE);
        }

        private AppObject() {
        }

        private void clearAggregationChannel() {
            this.aggregationChannel_ = getDefaultInstance().getAggregationChannel();
        }

        private void clearAppVersion() {
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void clearChannel() {
            this.channel_ = getDefaultInstance().getChannel();
        }

        private void clearInitiatingPackageName() {
            this.initiatingPackageName_ = getDefaultInstance().getInitiatingPackageName();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void clearPackageSource() {
            this.packageSource_ = 0;
        }

        private void clearProcessName() {
            this.processName_ = getDefaultInstance().getProcessName();
        }

        private void clearSha1() {
            this.sha1_ = getDefaultInstance().getSha1();
        }

        public static AppObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAggregationChannel(String str) {
            str.getClass();
            this.aggregationChannel_ = str;
        }

        private void setAggregationChannelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.aggregationChannel_ = byteString.toStringUtf8();
        }

        private void setAppVersion(String str) {
            str.getClass();
            this.appVersion_ = str;
        }

        private void setAppVersionBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.appVersion_ = byteString.toStringUtf8();
        }

        private void setChannel(String str) {
            str.getClass();
            this.channel_ = str;
        }

        private void setChannelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.channel_ = byteString.toStringUtf8();
        }

        private void setInitiatingPackageName(String str) {
            str.getClass();
            this.initiatingPackageName_ = str;
        }

        private void setInitiatingPackageNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.initiatingPackageName_ = byteString.toStringUtf8();
        }

        private void setPackageName(String str) {
            str.getClass();
            this.packageName_ = str;
        }

        private void setPackageNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.packageName_ = byteString.toStringUtf8();
        }

        private void setPackageSource(int packageSource) {
            this.packageSource_ = packageSource;
        }

        private void setProcessName(String str) {
            str.getClass();
            this.processName_ = str;
        }

        private void setProcessNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.processName_ = byteString.toStringUtf8();
        }

        private void setSha1(String str) {
            str.getClass();
            this.sha1_ = str;
        }

        private void setSha1Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sha1_ = byteString.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0208", new Object[]{"packageName_", "appVersion_", "channel_", "aggregationChannel_", "sha1_", "initiatingPackageName_", "packageSource_", "processName_"});
                case 3:
                    return new AppObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AppObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppObject.class) {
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
        public String getAggregationChannel() {
            return this.aggregationChannel_;
        }

        @Override
        public ByteString getAggregationChannelBytes() {
            return ByteString.copyFromUtf8(this.aggregationChannel_);
        }

        @Override
        public String getAppVersion() {
            return this.appVersion_;
        }

        @Override
        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        @Override
        public String getChannel() {
            return this.channel_;
        }

        @Override
        public ByteString getChannelBytes() {
            return ByteString.copyFromUtf8(this.channel_);
        }

        @Override
        public String getInitiatingPackageName() {
            return this.initiatingPackageName_;
        }

        @Override
        public ByteString getInitiatingPackageNameBytes() {
            return ByteString.copyFromUtf8(this.initiatingPackageName_);
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        @Override
        public int getPackageSource() {
            return this.packageSource_;
        }

        @Override
        public String getProcessName() {
            return this.processName_;
        }

        @Override
        public ByteString getProcessNameBytes() {
            return ByteString.copyFromUtf8(this.processName_);
        }

        @Override
        public String getSha1() {
            return this.sha1_;
        }

        @Override
        public ByteString getSha1Bytes() {
            return ByteString.copyFromUtf8(this.sha1_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AppObject, Builder> implements AppObjectOrBuilder {
            private Builder() {
                super(AppObject.DEFAULT_INSTANCE);
            }

            public Builder clearAggregationChannel() {
                copyOnWrite();
                ((AppObject) this.instance).clearAggregationChannel();
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                ((AppObject) this.instance).clearAppVersion();
                return this;
            }

            public Builder clearChannel() {
                copyOnWrite();
                ((AppObject) this.instance).clearChannel();
                return this;
            }

            public Builder clearInitiatingPackageName() {
                copyOnWrite();
                ((AppObject) this.instance).clearInitiatingPackageName();
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                ((AppObject) this.instance).clearPackageName();
                return this;
            }

            public Builder clearPackageSource() {
                copyOnWrite();
                ((AppObject) this.instance).clearPackageSource();
                return this;
            }

            public Builder clearProcessName() {
                copyOnWrite();
                ((AppObject) this.instance).clearProcessName();
                return this;
            }

            public Builder clearSha1() {
                copyOnWrite();
                ((AppObject) this.instance).clearSha1();
                return this;
            }

            @Override
            public String getAggregationChannel() {
                return ((AppObject) this.instance).getAggregationChannel();
            }

            @Override
            public ByteString getAggregationChannelBytes() {
                return ((AppObject) this.instance).getAggregationChannelBytes();
            }

            @Override
            public String getAppVersion() {
                return ((AppObject) this.instance).getAppVersion();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return ((AppObject) this.instance).getAppVersionBytes();
            }

            @Override
            public String getChannel() {
                return ((AppObject) this.instance).getChannel();
            }

            @Override
            public ByteString getChannelBytes() {
                return ((AppObject) this.instance).getChannelBytes();
            }

            @Override
            public String getInitiatingPackageName() {
                return ((AppObject) this.instance).getInitiatingPackageName();
            }

            @Override
            public ByteString getInitiatingPackageNameBytes() {
                return ((AppObject) this.instance).getInitiatingPackageNameBytes();
            }

            @Override
            public String getPackageName() {
                return ((AppObject) this.instance).getPackageName();
            }

            @Override
            public ByteString getPackageNameBytes() {
                return ((AppObject) this.instance).getPackageNameBytes();
            }

            @Override
            public int getPackageSource() {
                return ((AppObject) this.instance).getPackageSource();
            }

            @Override
            public String getProcessName() {
                return ((AppObject) this.instance).getProcessName();
            }

            @Override
            public ByteString getProcessNameBytes() {
                return ((AppObject) this.instance).getProcessNameBytes();
            }

            @Override
            public String getSha1() {
                return ((AppObject) this.instance).getSha1();
            }

            @Override
            public ByteString getSha1Bytes() {
                return ((AppObject) this.instance).getSha1Bytes();
            }

            public Builder setAggregationChannel(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setAggregationChannel(str);
                return this;
            }

            public Builder setAggregationChannelBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setAggregationChannelBytes(byteString);
                return this;
            }

            public Builder setAppVersion(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setAppVersion(str);
                return this;
            }

            public Builder setAppVersionBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setAppVersionBytes(byteString);
                return this;
            }

            public Builder setChannel(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setChannel(str);
                return this;
            }

            public Builder setChannelBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setChannelBytes(byteString);
                return this;
            }

            public Builder setInitiatingPackageName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setInitiatingPackageName(str);
                return this;
            }

            public Builder setInitiatingPackageNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setInitiatingPackageNameBytes(byteString);
                return this;
            }

            public Builder setPackageName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageName(str);
                return this;
            }

            public Builder setPackageNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageNameBytes(byteString);
                return this;
            }

            public Builder setPackageSource(int packageSource) {
                copyOnWrite();
                ((AppObject) this.instance).setPackageSource(packageSource);
                return this;
            }

            public Builder setProcessName(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setProcessName(str);
                return this;
            }

            public Builder setProcessNameBytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setProcessNameBytes(byteString);
                return this;
            }

            public Builder setSha1(String str) {
                copyOnWrite();
                ((AppObject) this.instance).setSha1(str);
                return this;
            }

            public Builder setSha1Bytes(ByteString byteString) {
                copyOnWrite();
                ((AppObject) this.instance).setSha1Bytes(byteString);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AppObject parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppObject parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Builder newBuilder(AppObject appObject) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(appObject);
        }

        public static AppObject parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AppObject parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AppObject parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AppObject parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AppObject parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static AppObject parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static AppObject parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AppObject parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (AppObject) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }
    }

    public interface AppObjectOrBuilder extends MessageLiteOrBuilder {
        String getAggregationChannel();

        ByteString getAggregationChannelBytes();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getChannel();

        ByteString getChannelBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getInitiatingPackageName();

        ByteString getInitiatingPackageNameBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        int getPackageSource();

        String getProcessName();

        ByteString getProcessNameBytes();

        String getSha1();

        ByteString getSha1Bytes();

        @Override
        boolean isInitialized();
    }

    public static final class SdkEventsRequest extends GeneratedMessageLite<SdkEventsRequest, SdkEventsRequest.Builder> implements SdkEventsRequestOrBuilder {
        public static final int ADN_DEVICE_FIELD_NUMBER = 19;
        public static final int ADN_TRACK_ID_FIELD_NUMBER = 16;
        public static final int AD_CODE_SPACE_ID_FIELD_NUMBER = 7;
        public static final int APP_INFO_FIELD_NUMBER = 10;
        private static final SdkEventsRequest DEFAULT_INSTANCE = new SdkEventsRequest();
        public static final int DEVICE_INFO_FIELD_NUMBER = 9;
        public static final int EVENT_TIME_FIELD_NUMBER = 3;
        public static final int EVENT_TYPE_FIELD_NUMBER = 2;
        public static final int EXTRA_INFO_FIELD_NUMBER = 17;
        public static final int GROUP_ID_FIELD_NUMBER = 20;
        public static final int MEDIA_ID_FIELD_NUMBER = 4;
        public static final int MINA_ID_FIELD_NUMBER = 18;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 8;
        public static final int OFFSET_FIELD_NUMBER = 6;
        private static volatile Parser<SdkEventsRequest> PARSER = null;
        public static final int PRICE_FIELD_NUMBER = 12;
        public static final int REBATE_FIELD_NUMBER = 13;
        public static final int REQUEST_TIME_FIELD_NUMBER = 14;
        public static final int SDK_INFO_FIELD_NUMBER = 11;
        public static final int SPACE_ID_FIELD_NUMBER = 5;
        public static final int TRACK_ID_FIELD_NUMBER = 1;
        public static final int WIN_PRICE_FIELD_NUMBER = 15;
        private String adCodeSpaceId_ = "";
        private SdkCommon.AdnDevice adnDevice_;
        private String adnTrackId_ = "";
        private AppObject appInfo_;
        private DeviceObject deviceInfo_;
        private long eventTime_;
        private int eventType_;
        private String extraInfo_ = "";
        private String groupId_ = "";

        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            SdkCommon.AdnDevice adnDevice_ = this.adnDevice_;
            return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
        }

        @Override
        public String getAdnTrackId() {
            return this.adnTrackId_;
        }

        @Override
        public ByteString getAdnTrackIdBytes() {
            return ByteString.copyFromUtf8(this.adnTrackId_);
        }

        @Override
        public String getAdCodeSpaceId() {
            return this.adCodeSpaceId_;
        }

        @Override
        public ByteString getAdCodeSpaceIdBytes() {
            return ByteString.copyFromUtf8(this.adCodeSpaceId_);
        }

        @Override
        public AppObject getAppInfo() {
            AppObject appInfo_ = this.appInfo_;
            return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
        }

        @Override
        public DeviceObject getDeviceInfo() {
            DeviceObject deviceInfo_ = this.deviceInfo_;
            return deviceInfo_ == null ? DeviceObject.getDefaultInstance() : deviceInfo_;
        }

        @Override
        public long getEventTime() {
            return this.eventTime_;
        }

        @Override
        public int getEventTypeValue() {
            return this.eventType_;
        }

        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(this.eventType_);
            return result == null ? EventType.UNRECOGNIZED : result;
        }

        private void setEventTypeValue(int value) {
            this.eventType_ = value;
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
        public AdNetworkType getNetworkType() {
            AdNetworkType result = AdNetworkType.forNumber(this.networkType_);
            return result == null ? AdNetworkType.UNRECOGNIZED : result;
        }

        @Override
        public int getNetworkTypeValue() {
            return this.networkType_;
        }

        private void setNetworkTypeValue(int value) {
            this.networkType_ = value;
        }

        @Override
        public int getOffset() {
            return this.offset_;
        }

        @Override
        public long getPrice() {
            return this.price_;
        }

        @Override
        public int getRebate() {
            return this.rebate_;
        }

        @Override
        public long getRequestTime() {
            return this.requestTime_;
        }

        @Override
        public SdkObject getSdkInfo() {
            SdkObject sdkInfo_ = this.sdkInfo_;
            return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
        }

        @Override
        public long getSpaceId() {
            return this.spaceId_;
        }

        @Override
        public String getTrackId() {
            return this.trackId_;
        }

        @Override
        public ByteString getTrackIdBytes() {
            return ByteString.copyFromUtf8(this.trackId_);
        }

        @Override
        public long getWinPrice() {
            return this.winPrice_;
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

        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            this.adnDevice_ = value;
        }

        private void setAdnTrackId(String value) {
            value.getClass();

            this.adnTrackId_ = value;
        }

        private void setAdnTrackIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.adnTrackId_ = value.toStringUtf8();
        }

        private void setAdCodeSpaceId(String value) {
            value.getClass();

            this.adCodeSpaceId_ = value;
        }

        private void setAdCodeSpaceIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.adCodeSpaceId_ = value.toStringUtf8();
        }

        private void setAppInfo(AppObject value) {
            value.getClass();
            this.appInfo_ = value;
        }

        private void setDeviceInfo(DeviceObject value) {
            value.getClass();
            this.deviceInfo_ = value;
        }

        private void setEventTime(long value) {

            this.eventTime_ = value;
        }

        private void setEventType(EventType value) {
            this.eventType_ = value.getNumber();
        }

        private void setExtraInfo(String value) {
            value.getClass();

            this.extraInfo_ = value;
        }

        private void setExtraInfoBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.extraInfo_ = value.toStringUtf8();
        }

        private void setGroupId(String value) {
            value.getClass();

            this.groupId_ = value;
        }

        private void setGroupIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.groupId_ = value.toStringUtf8();
        }

        private void setMediaId(long value) {

            this.mediaId_ = value;
        }

        private void setMinaId(long value) {

            this.minaId_ = value;
        }

        private void setNetworkType(AdNetworkType value) {
            this.networkType_ = value.getNumber();
        }

        private void setOffset(int value) {

            this.offset_ = value;
        }

        private void setPrice(long value) {

            this.price_ = value;
        }

        private void setRebate(int value) {

            this.rebate_ = value;
        }

        private void setRequestTime(long value) {

            this.requestTime_ = value;
        }

        private void setSdkInfo(SdkObject value) {
            value.getClass();
            this.sdkInfo_ = value;
        }

        private void setSpaceId(long value) {

            this.spaceId_ = value;
        }

        private void setTrackId(String value) {
            value.getClass();

            this.trackId_ = value;
        }

        private void setTrackIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.trackId_ = value.toStringUtf8();
        }

        private void setWinPrice(long value) {

            this.winPrice_ = value;
        }

        // Merges into an existing non-default value, otherwise replaces it.
        private void mergeAppInfo(AppObject value) {
            value.getClass();
            AppObject current = this.appInfo_;
            if (current != null && current != AppObject.getDefaultInstance()) {
                this.appInfo_ = AppObject.newBuilder(this.appInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.appInfo_ = value;
        }

        private void mergeDeviceInfo(DeviceObject value) {
            value.getClass();
            DeviceObject current = this.deviceInfo_;
            if (current != null && current != DeviceObject.getDefaultInstance()) {
                this.deviceInfo_ = DeviceObject.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.deviceInfo_ = value;
        }

        private void mergeSdkInfo(SdkObject value) {
            value.getClass();
            SdkObject current = this.sdkInfo_;
            if (current != null && current != SdkObject.getDefaultInstance()) {
                this.sdkInfo_ = SdkObject.newBuilder(this.sdkInfo_).mergeFrom(value).buildPartial();
                return;
            }
            this.sdkInfo_ = value;
        }

        public static Parser<SdkEventsRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new SdkEventsRequest();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // message layout info
                    Object[] objects = new Object[]{
                            "trackId_",
                            "eventType_",
                            "eventTime_",
                            "mediaId_",
                            "spaceId_",
                            "offset_",
                            "adCodeSpaceId_",
                            "networkType_",
                            "deviceInfo_",
                            "appInfo_",
                            "sdkInfo_",
                            "price_",
                            "rebate_",
                            "requestTime_",
                            "winPrice_",
                            "adnTrackId_",
                            "extraInfo_",
                            "minaId_",
                            "adnDevice_",
                            "groupId_"
                    };
                    String info =
                            "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0002\u0004\u0002"
                                    + "\u0005\u0002\u0006\u0004\u0007\u0208\b\f\t\t\n\t\u000b\t\f\u0002\r\u0004\u000e\u0002\u000f\u0002\u0010"
                                    + "\u0208\u0011\u0208\u0012\u0002\u0013\t\u0014\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // parser, created lazily
                    Parser<SdkEventsRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkEventsRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: // memoized "is initialized" flag
                    return (byte) 1;
                case 1:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SdkEventsRequest, Builder> implements SdkEventsRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setAdnDevice(SdkCommon.AdnDevice.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnDevice(value.build());
                return this;
            }


            public Builder setAppInfo(AppObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAppInfo(value.build());
                return this;
            }


            public Builder setDeviceInfo(DeviceObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setDeviceInfo(value.build());
                return this;
            }


            public Builder setSdkInfo(SdkObject.Builder value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSdkInfo(value.build());
                return this;
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnDevice(value);
                return this;
            }

            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAppInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setDeviceInfo(value);
                return this;
            }

            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSdkInfo(value);
                return this;
            }

            public Builder clearAdCodeSpaceId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdCodeSpaceId();
                return this;
            }

            public Builder clearAdnDevice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdnDevice();
                return this;
            }

            public Builder clearAdnTrackId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAdnTrackId();
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearAppInfo();
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearDeviceInfo();
                return this;
            }

            public Builder clearEventTime() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearEventTime();
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearEventType();
                return this;
            }

            public Builder clearExtraInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearExtraInfo();
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearGroupId();
                return this;
            }

            public Builder clearMediaId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearMediaId();
                return this;
            }

            public Builder clearMinaId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearMinaId();
                return this;
            }

            public Builder clearNetworkType() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearNetworkType();
                return this;
            }

            public Builder clearOffset() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearOffset();
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearPrice();
                return this;
            }

            public Builder clearRebate() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearRebate();
                return this;
            }

            public Builder clearRequestTime() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearRequestTime();
                return this;
            }

            public Builder clearSdkInfo() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearSdkInfo();
                return this;
            }

            public Builder clearSpaceId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearSpaceId();
                return this;
            }

            public Builder clearTrackId() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearTrackId();
                return this;
            }

            public Builder clearWinPrice() {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).clearWinPrice();
                return this;
            }

            @Override
            public String getAdCodeSpaceId() {
                return ((SdkEventsRequest) this.instance).getAdCodeSpaceId();
            }

            @Override
            public ByteString getAdCodeSpaceIdBytes() {
                return ((SdkEventsRequest) this.instance).getAdCodeSpaceIdBytes();
            }

            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return ((SdkEventsRequest) this.instance).getAdnDevice();
            }

            @Override
            public String getAdnTrackId() {
                return ((SdkEventsRequest) this.instance).getAdnTrackId();
            }

            @Override
            public ByteString getAdnTrackIdBytes() {
                return ((SdkEventsRequest) this.instance).getAdnTrackIdBytes();
            }

            @Override
            public AppObject getAppInfo() {
                return ((SdkEventsRequest) this.instance).getAppInfo();
            }

            @Override
            public DeviceObject getDeviceInfo() {
                return ((SdkEventsRequest) this.instance).getDeviceInfo();
            }

            @Override
            public long getEventTime() {
                return ((SdkEventsRequest) this.instance).getEventTime();
            }

            @Override
            public EventType getEventType() {
                return ((SdkEventsRequest) this.instance).getEventType();
            }

            @Override
            public int getEventTypeValue() {
                return ((SdkEventsRequest) this.instance).getEventTypeValue();
            }

            @Override
            public String getExtraInfo() {
                return ((SdkEventsRequest) this.instance).getExtraInfo();
            }

            @Override
            public ByteString getExtraInfoBytes() {
                return ((SdkEventsRequest) this.instance).getExtraInfoBytes();
            }

            @Override
            public String getGroupId() {
                return ((SdkEventsRequest) this.instance).getGroupId();
            }

            @Override
            public ByteString getGroupIdBytes() {
                return ((SdkEventsRequest) this.instance).getGroupIdBytes();
            }

            @Override
            public long getMediaId() {
                return ((SdkEventsRequest) this.instance).getMediaId();
            }

            @Override
            public long getMinaId() {
                return ((SdkEventsRequest) this.instance).getMinaId();
            }

            @Override
            public AdNetworkType getNetworkType() {
                return ((SdkEventsRequest) this.instance).getNetworkType();
            }

            @Override
            public int getNetworkTypeValue() {
                return ((SdkEventsRequest) this.instance).getNetworkTypeValue();
            }

            @Override
            public int getOffset() {
                return ((SdkEventsRequest) this.instance).getOffset();
            }

            @Override
            public long getPrice() {
                return ((SdkEventsRequest) this.instance).getPrice();
            }

            @Override
            public int getRebate() {
                return ((SdkEventsRequest) this.instance).getRebate();
            }

            @Override
            public long getRequestTime() {
                return ((SdkEventsRequest) this.instance).getRequestTime();
            }

            @Override
            public SdkObject getSdkInfo() {
                return ((SdkEventsRequest) this.instance).getSdkInfo();
            }

            @Override
            public long getSpaceId() {
                return ((SdkEventsRequest) this.instance).getSpaceId();
            }

            @Override
            public String getTrackId() {
                return ((SdkEventsRequest) this.instance).getTrackId();
            }

            @Override
            public ByteString getTrackIdBytes() {
                return ((SdkEventsRequest) this.instance).getTrackIdBytes();
            }

            @Override
            public long getWinPrice() {
                return ((SdkEventsRequest) this.instance).getWinPrice();
            }

            @Override
            public boolean hasAdnDevice() {
                return ((SdkEventsRequest) this.instance).hasAdnDevice();
            }

            @Override
            public boolean hasAppInfo() {
                return ((SdkEventsRequest) this.instance).hasAppInfo();
            }

            @Override
            public boolean hasDeviceInfo() {
                return ((SdkEventsRequest) this.instance).hasDeviceInfo();
            }

            @Override
            public boolean hasSdkInfo() {
                return ((SdkEventsRequest) this.instance).hasSdkInfo();
            }

            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeAdnDevice(value);
                return this;
            }


            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeAppInfo(value);
                return this;
            }


            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeDeviceInfo(value);
                return this;
            }


            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).mergeSdkInfo(value);
                return this;
            }

            public Builder setAdCodeSpaceId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdCodeSpaceId(value);
                return this;
            }

            public Builder setAdCodeSpaceIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdCodeSpaceIdBytes(value);
                return this;
            }

            public Builder setAdnTrackId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnTrackId(value);
                return this;
            }

            public Builder setAdnTrackIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setAdnTrackIdBytes(value);
                return this;
            }

            public Builder setEventTime(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventTime(value);
                return this;
            }

            public Builder setEventTypeValue(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventTypeValue(value);
                return this;
            }

            public Builder setEventType(EventType value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setEventType(value);
                return this;
            }

            public Builder setExtraInfo(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setExtraInfo(value);
                return this;
            }

            public Builder setExtraInfoBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setExtraInfoBytes(value);
                return this;
            }

            public Builder setGroupId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setGroupId(value);
                return this;
            }

            public Builder setGroupIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setGroupIdBytes(value);
                return this;
            }

            public Builder setMediaId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setMediaId(value);
                return this;
            }

            public Builder setMinaId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setMinaId(value);
                return this;
            }

            public Builder setNetworkType(AdNetworkType value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setNetworkType(value);
                return this;
            }

            public Builder setNetworkTypeValue(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setNetworkTypeValue(value);
                return this;
            }

            public Builder setOffset(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setOffset(value);
                return this;
            }

            public Builder setPrice(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setPrice(value);
                return this;
            }

            public Builder setRebate(int value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setRebate(value);
                return this;
            }

            public Builder setRequestTime(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setRequestTime(value);
                return this;
            }

            public Builder setSpaceId(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setSpaceId(value);
                return this;
            }

            public Builder setTrackId(String value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setTrackId(value);
                return this;
            }

            public Builder setTrackIdBytes(ByteString value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setTrackIdBytes(value);
                return this;
            }

            public Builder setWinPrice(long value) {
                copyOnWrite();
                ((SdkEventsRequest) this.instance).setWinPrice(value);
                return this;
            }

        }
        private long mediaId_;
        private long minaId_;
        private int networkType_;
        private int offset_;
        private long price_;
        private int rebate_;
        private long requestTime_;
        private SdkObject sdkInfo_;
        private long spaceId_;
        private String trackId_ = "";
        private long winPrice_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SdkEventsRequest.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SdkEventsRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SdkEventsRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Builder newBuilder(SdkEventsRequest request) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(request);
        }

        public static SdkEventsRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SdkEventsRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SdkEventsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SdkEventsRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static SdkEventsRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static SdkEventsRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        private SdkEventsRequest() {
        }

        private void clearAdCodeSpaceId() {
            this.adCodeSpaceId_ = getDefaultInstance().getAdCodeSpaceId();
        }

        private void clearAdnDevice() {
            this.adnDevice_ = null;
        }

        private void clearAdnTrackId() {
            this.adnTrackId_ = getDefaultInstance().getAdnTrackId();
        }

        private void clearAppInfo() {
            this.appInfo_ = null;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        private void clearEventTime() {
            this.eventTime_ = 0;
        }

        private void clearEventType() {
            this.eventType_ = 0;
        }

        private void clearExtraInfo() {
            this.extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        private void clearGroupId() {
            this.groupId_ = getDefaultInstance().getGroupId();
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearMinaId() {
            this.minaId_ = 0;
        }

        private void clearNetworkType() {
            this.networkType_ = 0;
        }

        private void clearOffset() {
            this.offset_ = 0;
        }

        private void clearPrice() {
            this.price_ = 0;
        }

        private void clearRebate() {
            this.rebate_ = 0;
        }

        private void clearRequestTime() {
            this.requestTime_ = 0;
        }

        private void clearSdkInfo() {
            this.sdkInfo_ = null;
        }

        private void clearSpaceId() {
            this.spaceId_ = 0;
        }

        private void clearTrackId() {
            this.trackId_ = getDefaultInstance().getTrackId();
        }

        private void clearWinPrice() {
            this.winPrice_ = 0;
        }

        public static SdkEventsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice adnDevice) {
            adnDevice.getClass();
            SdkCommon.AdnDevice currentAdnDevice = this.adnDevice_;
            if (currentAdnDevice == null || currentAdnDevice == SdkCommon.AdnDevice.getDefaultInstance()) {
                this.adnDevice_ = adnDevice;
            } else {
                this.adnDevice_ = SdkCommon.AdnDevice.newBuilder(this.adnDevice_).mergeFrom(adnDevice).buildPartial();
            }
        }
    }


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

        public static FillMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FillMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FillMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FillMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FillMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FillMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

        private SdkFillRequest() {
        }

        private void addAllFillList(Iterable<? extends FillMessage> values) {
            ensureFillListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.fillList_);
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

        public static SdkFillRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SdkFillRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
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
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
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
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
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

        public static SdkFillRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkFillRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkFillRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkFillRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SdkFillRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
    }


    public interface NetworkObjectOrBuilder extends MessageLiteOrBuilder {
        ConnectType getConnectType();

        int getConnectTypeValue();

        @Override
        MessageLite getDefaultInstanceForType();

        String getIpv4();

        ByteString getIpv4Bytes();

        String getIpv6();

        ByteString getIpv6Bytes();

        int getMobileDbm();

        @Override
        boolean isInitialized();
    }


    public interface GeoObjectOrBuilder extends MessageLiteOrBuilder {
        String getCity();

        ByteString getCityBytes();

        String getCountry();

        ByteString getCountryBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDistrict();

        ByteString getDistrictBytes();

        double getLat();

        double getLng();

        boolean getMockLocation();

        String getProvince();

        ByteString getProvinceBytes();

        @Override
        boolean isInitialized();
    }


    public static final class NetworkObject extends
            GeneratedMessageLite<NetworkObject, NetworkObject.Builder> implements
            NetworkObjectOrBuilder {
        public static final int CONNECT_TYPE_FIELD_NUMBER = 1;
        public static final int IPV4_FIELD_NUMBER = 2;
        public static final int IPV6_FIELD_NUMBER = 3;
        public static final int MOBILE_DBM_FIELD_NUMBER = 4;
        private static final NetworkObject DEFAULT_INSTANCE;
        private static volatile Parser<NetworkObject> PARSER;
        private int connectType_;
        private int mobileDbm_;
        private String ipv4_ = "";
        private String ipv6_ = "";

        static {
            DEFAULT_INSTANCE = new NetworkObject();
            GeneratedMessageLite.registerDefaultInstance(NetworkObject.class, DEFAULT_INSTANCE);
        }

        private NetworkObject() {
        }

        private void clearConnectType() {
            connectType_ = 0;
        }

        private void clearIpv4() {
            ipv4_ = getDefaultInstance().getIpv4();
        }

        private void clearIpv6() {
            ipv6_ = getDefaultInstance().getIpv6();
        }

        private void clearMobileDbm() {
            mobileDbm_ = 0;
        }

        public static NetworkObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NetworkObject prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static NetworkObject parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(
                ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NetworkObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setConnectType(ConnectType value) {
            connectType_ = value.getNumber();
        }

        private void setConnectTypeValue(int value) {
            connectType_ = value;
        }

        private void setIpv4(String value) {
            value.getClass();
            ipv4_ = value;
        }

        private void setIpv4Bytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ipv4_ = value.toStringUtf8();
        }

        private void setIpv6(String value) {
            value.getClass();
            ipv6_ = value;
        }

        private void setIpv6Bytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ipv6_ = value.toStringUtf8();
        }

        private void setMobileDbm(int value) {
            mobileDbm_ = value;
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{
                            "connectType_",
                            "ipv4_",
                            "ipv6_",
                            "mobileDbm_",
                    };
                    String info =
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\f\u0002\u0208\u0003\u0208\u0004\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case 3:
                    return new NetworkObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<NetworkObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (NetworkObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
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
        public ConnectType getConnectType() {
            ConnectType result = ConnectType.forNumber(connectType_);
            return result == null ? ConnectType.UNRECOGNIZED : result;
        }

        @Override
        public int getConnectTypeValue() {
            return connectType_;
        }

        @Override
        public String getIpv4() {
            return ipv4_;
        }

        @Override
        public ByteString getIpv4Bytes() {
            return ByteString.copyFromUtf8(ipv4_);
        }

        @Override
        public String getIpv6() {
            return ipv6_;
        }

        @Override
        public ByteString getIpv6Bytes() {
            return ByteString.copyFromUtf8(ipv6_);
        }

        @Override
        public int getMobileDbm() {
            return mobileDbm_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NetworkObject, Builder> implements
                NetworkObjectOrBuilder {
            private Builder() {
                super(NetworkObject.DEFAULT_INSTANCE);
            }

            public Builder clearConnectType() {
                copyOnWrite();
                ((NetworkObject) instance).clearConnectType();
                return this;
            }

            public Builder clearIpv4() {
                copyOnWrite();
                ((NetworkObject) instance).clearIpv4();
                return this;
            }

            public Builder clearIpv6() {
                copyOnWrite();
                ((NetworkObject) instance).clearIpv6();
                return this;
            }

            public Builder clearMobileDbm() {
                copyOnWrite();
                ((NetworkObject) instance).clearMobileDbm();
                return this;
            }

            @Override
            public ConnectType getConnectType() {
                return ((NetworkObject) instance).getConnectType();
            }

            @Override
            public int getConnectTypeValue() {
                return ((NetworkObject) instance).getConnectTypeValue();
            }

            @Override
            public String getIpv4() {
                return ((NetworkObject) instance).getIpv4();
            }

            @Override
            public ByteString getIpv4Bytes() {
                return ((NetworkObject) instance).getIpv4Bytes();
            }

            @Override
            public String getIpv6() {
                return ((NetworkObject) instance).getIpv6();
            }

            @Override
            public ByteString getIpv6Bytes() {
                return ((NetworkObject) instance).getIpv6Bytes();
            }

            @Override
            public int getMobileDbm() {
                return ((NetworkObject) instance).getMobileDbm();
            }

            public Builder setConnectType(ConnectType value) {
                copyOnWrite();
                ((NetworkObject) instance).setConnectType(value);
                return this;
            }

            public Builder setConnectTypeValue(int value) {
                copyOnWrite();
                ((NetworkObject) instance).setConnectTypeValue(value);
                return this;
            }

            public Builder setIpv4(
                    String value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv4(value);
                return this;
            }

            public Builder setIpv4Bytes(ByteString value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv4Bytes(value);
                return this;
            }

            public Builder setIpv6(
                    String value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv6(value);
                return this;
            }

            public Builder setIpv6Bytes(ByteString value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv6Bytes(value);
                return this;
            }

            public Builder setMobileDbm(int value) {
                copyOnWrite();
                ((NetworkObject) instance).setMobileDbm(value);
                return this;
            }
        }
    }


    public static final class GeoObject extends
            GeneratedMessageLite<GeoObject, GeoObject.Builder> implements
            GeoObjectOrBuilder {
        public static final int LAT_FIELD_NUMBER = 1;
        public static final int LNG_FIELD_NUMBER = 2;
        public static final int MOCK_LOCATION_FIELD_NUMBER = 3;
        public static final int COUNTRY_FIELD_NUMBER = 4;
        public static final int PROVINCE_FIELD_NUMBER = 5;
        public static final int CITY_FIELD_NUMBER = 6;
        public static final int DISTRICT_FIELD_NUMBER = 7;
        private static final GeoObject DEFAULT_INSTANCE;
        private static volatile Parser<GeoObject> PARSER;
        private double lat_;
        private double lng_;
        private boolean mockLocation_;
        private String country_ = "";
        private String province_ = "";
        private String city_ = "";
        private String district_ = "";

        static {
            DEFAULT_INSTANCE = new GeoObject();
            GeneratedMessageLite.registerDefaultInstance(GeoObject.class, DEFAULT_INSTANCE);
        }

        private GeoObject() {
        }

        private void clearLat() {

            lat_ = 0D;
        }

        private void clearLng() {

            lng_ = 0D;
        }

        private void clearMockLocation() {

            mockLocation_ = false;
        }

        private void clearCountry() {

            country_ = getDefaultInstance().getCountry();
        }

        private void clearProvince() {

            province_ = getDefaultInstance().getProvince();
        }

        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }

        private void clearDistrict() {

            district_ = getDefaultInstance().getDistrict();
        }

        public static GeoObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GeoObject prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GeoObject parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(
                ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoObject parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<GeoObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setLat(double value) {

            lat_ = value;
        }

        private void setLng(double value) {

            lng_ = value;
        }

        private void setMockLocation(boolean value) {

            mockLocation_ = value;
        }

        private void setCountry(
                String value) {
            value.getClass();

            country_ = value;
        }

        private void setCountryBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            country_ = value.toStringUtf8();
        }

        private void setProvince(
                String value) {
            value.getClass();

            province_ = value;
        }

        private void setProvinceBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            province_ = value.toStringUtf8();
        }

        private void setCity(
                String value) {
            value.getClass();

            city_ = value;
        }

        private void setCityBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            city_ = value.toStringUtf8();
        }

        private void setDistrict(
                String value) {
            value.getClass();

            district_ = value;
        }

        private void setDistrictBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            district_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{
                            "lat_",
                            "lng_",
                            "mockLocation_",
                            "country_",
                            "province_",
                            "city_",
                            "district_",
                    };
                    String info =
                            "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\0\u0002\0\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case 3:
                    return new GeoObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GeoObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeoObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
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
        public double getLat() {
            return lat_;
        }

        @Override
        public double getLng() {
            return lng_;
        }

        @Override
        public boolean getMockLocation() {
            return mockLocation_;
        }

        @Override
        public String getCountry() {
            return country_;
        }

        @Override
        public ByteString getCountryBytes() {
            return ByteString.copyFromUtf8(country_);
        }

        @Override
        public String getProvince() {
            return province_;
        }

        @Override
        public ByteString getProvinceBytes() {
            return ByteString.copyFromUtf8(province_);
        }

        @Override
        public String getCity() {
            return city_;
        }

        @Override
        public ByteString getCityBytes() {
            return ByteString.copyFromUtf8(city_);
        }

        @Override
        public String getDistrict() {
            return district_;
        }

        @Override
        public ByteString getDistrictBytes() {
            return ByteString.copyFromUtf8(district_);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GeoObject, Builder> implements
                GeoObjectOrBuilder {
            private Builder() {
                super(GeoObject.DEFAULT_INSTANCE);
            }

            public Builder clearLat() {
                copyOnWrite();
                ((GeoObject) instance).clearLat();
                return this;
            }

            public Builder clearLng() {
                copyOnWrite();
                ((GeoObject) instance).clearLng();
                return this;
            }

            public Builder clearMockLocation() {
                copyOnWrite();
                ((GeoObject) instance).clearMockLocation();
                return this;
            }

            public Builder clearCountry() {
                copyOnWrite();
                ((GeoObject) instance).clearCountry();
                return this;
            }

            public Builder clearProvince() {
                copyOnWrite();
                ((GeoObject) instance).clearProvince();
                return this;
            }

            public Builder clearCity() {
                copyOnWrite();
                ((GeoObject) instance).clearCity();
                return this;
            }

            public Builder clearDistrict() {
                copyOnWrite();
                ((GeoObject) instance).clearDistrict();
                return this;
            }

            @Override
            public double getLat() {
                return ((GeoObject) instance).getLat();
            }

            @Override
            public double getLng() {
                return ((GeoObject) instance).getLng();
            }

            @Override
            public boolean getMockLocation() {
                return ((GeoObject) instance).getMockLocation();
            }

            @Override
            public String getCountry() {
                return ((GeoObject) instance).getCountry();
            }

            @Override
            public ByteString getCountryBytes() {
                return ((GeoObject) instance).getCountryBytes();
            }

            @Override
            public String getProvince() {
                return ((GeoObject) instance).getProvince();
            }

            @Override
            public ByteString getProvinceBytes() {
                return ((GeoObject) instance).getProvinceBytes();
            }

            @Override
            public String getCity() {
                return ((GeoObject) instance).getCity();
            }

            @Override
            public ByteString getCityBytes() {
                return ((GeoObject) instance).getCityBytes();
            }

            @Override
            public String getDistrict() {
                return ((GeoObject) instance).getDistrict();
            }

            @Override
            public ByteString getDistrictBytes() {
                return ((GeoObject) instance).getDistrictBytes();
            }

            public Builder setLat(double value) {
                copyOnWrite();
                ((GeoObject) instance).setLat(value);
                return this;
            }

            public Builder setLng(double value) {
                copyOnWrite();
                ((GeoObject) instance).setLng(value);
                return this;
            }

            public Builder setMockLocation(boolean value) {
                copyOnWrite();
                ((GeoObject) instance).setMockLocation(value);
                return this;
            }

            public Builder setCountry(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setCountry(value);
                return this;
            }

            public Builder setCountryBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setCountryBytes(value);
                return this;
            }

            public Builder setProvince(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setProvince(value);
                return this;
            }

            public Builder setProvinceBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setProvinceBytes(value);
                return this;
            }

            public Builder setCity(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setCity(value);
                return this;
            }

            public Builder setCityBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setCityBytes(value);
                return this;
            }

            public Builder setDistrict(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setDistrict(value);
                return this;
            }

            public Builder setDistrictBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setDistrictBytes(value);
                return this;
            }
        }
    }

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
                ByteBuffer data) throws InvalidProtocolBufferException {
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

        public static CAID parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CAID parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CAID parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CAID parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CAID parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CAID parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CAID parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

    public static final class DeviceIds extends
            GeneratedMessageLite<DeviceIds, DeviceIds.Builder> implements DeviceIdsOrBuilder {
        private static final DeviceIds DEFAULT_INSTANCE = new DeviceIds();
        private static volatile Parser<DeviceIds> PARSER;
        private String androidId_ = "";
        private String androidIdMd5_ = "";
        private Internal.ProtobufList<CAID> caids_ = GeneratedMessageLite.emptyProtobufList();
        private TapIds tapIds_;
        private String idfa_ = "";
        private String idfaMd5_ = "";
        private String imei_ = "";
        private String imeiMd5_ = "";
        private String oaidMd5_ = "";
        private String oaidManufacturer_ = "";
        private String gaid_ = "";
        private String oaidClient_ = "";
        private String idfv_ = "";
        private String drmId_ = "";
        private String oaid_ = "";
        private Internal.ProtobufList<DIRID> dirIds_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(DeviceIds.class, DEFAULT_INSTANCE);
        }

        private DeviceIds() {
        }

        public static DeviceIds getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceIds prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<DeviceIds> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setOaidManufacturerBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oaidManufacturer_ = value.toStringUtf8();
        }

        private void setOaidMd5(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.oaidMd5_ = value;
            }
        }

        private void setOaidMd5Bytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oaidMd5_ = value.toStringUtf8();
        }

        private void setTapIds(TapIds value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.tapIds_ = value;
            }
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Cases follow the declaration order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"idfa_", "idfaMd5_", "imei_", "imeiMd5_", "androidId_", "androidIdMd5_", "oaid_",
                            "oaidMd5_", "caids_", CAID.class, "tapIds_", "oaidManufacturer_", "gaid_",
                            "oaidClient_", "idfv_", "drmId_", "dirIds_", DIRID.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0010\0\0\u0001\u0010\u0010\0\u0002\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u001b\n\t\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u001b",
                            objects);
                }
                case 3:
                    return new DeviceIds();
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<DeviceIds> parser = PARSER;
                    if (parser == null) {
                        Parser<DeviceIds> newParser;
                        synchronized (DeviceIds.class) {
                            newParser = PARSER;
                            if (newParser == null) {
                                newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = newParser;
                            }
                            return newParser;
                        }
                    } else {
                        return parser;
                    }
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getAndroidId() {
            return androidId_;
        }

        @Override
        public ByteString getAndroidIdBytes() {
            return ByteString.copyFromUtf8(androidId_);
        }

        @Override
        public String getAndroidIdMd5() {
            return androidIdMd5_;
        }

        @Override
        public ByteString getAndroidIdMd5Bytes() {
            return ByteString.copyFromUtf8(androidIdMd5_);
        }

        @Override
        @Deprecated
        public CAID getCaids(int index) {
            return caids_.get(index);
        }

        @Override
        @Deprecated
        public int getCaidsCount() {
            return caids_.size();
        }

        @Override
        @Deprecated
        public List<CAID> getCaidsList() {
            return caids_;
        }

        @Deprecated
        public CAIDOrBuilder getCaidsOrBuilder(int index) {
            return caids_.get(index);
        }

        @Deprecated
        public List<? extends CAIDOrBuilder> getCaidsOrBuilderList() {
            return caids_;
        }

        @Override
        public DIRID getDirIds(int index) {
            return dirIds_.get(index);
        }

        @Override
        public int getDirIdsCount() {
            return dirIds_.size();
        }

        @Override
        public List<DIRID> getDirIdsList() {
            return dirIds_;
        }

        public DIRIDOrBuilder getDirIdsOrBuilder(int index) {
            return dirIds_.get(index);
        }

        public List<? extends DIRIDOrBuilder> getDirIdsOrBuilderList() {
            return dirIds_;
        }

        @Override
        public String getDrmId() {
            return drmId_;
        }

        @Override
        public ByteString getDrmIdBytes() {
            return ByteString.copyFromUtf8(drmId_);
        }

        @Override
        public String getGaid() {
            return gaid_;
        }

        @Override
        public ByteString getGaidBytes() {
            return ByteString.copyFromUtf8(gaid_);
        }

        @Override
        public String getIdfa() {
            return idfa_;
        }

        @Override
        public ByteString getIdfaBytes() {
            return ByteString.copyFromUtf8(idfa_);
        }

        @Override
        public String getIdfaMd5() {
            return idfaMd5_;
        }

        @Override
        public ByteString getIdfaMd5Bytes() {
            return ByteString.copyFromUtf8(idfaMd5_);
        }

        @Override
        public String getIdfv() {
            return idfv_;
        }

        @Override
        public ByteString getIdfvBytes() {
            return ByteString.copyFromUtf8(idfv_);
        }

        @Override
        public String getImei() {
            return imei_;
        }

        @Override
        public ByteString getImeiBytes() {
            return ByteString.copyFromUtf8(imei_);
        }

        @Override
        public String getImeiMd5() {
            return imeiMd5_;
        }

        @Override
        public ByteString getImeiMd5Bytes() {
            return ByteString.copyFromUtf8(imeiMd5_);
        }

        @Override
        public String getOaid() {
            return oaid_;
        }

        @Override
        public ByteString getOaidBytes() {
            return ByteString.copyFromUtf8(oaid_);
        }

        @Override
        public String getOaidClient() {
            return oaidClient_;
        }

        @Override
        public ByteString getOaidClientBytes() {
            return ByteString.copyFromUtf8(oaidClient_);
        }

        @Override
        public String getOaidManufacturer() {
            return oaidManufacturer_;
        }

        @Override
        public ByteString getOaidManufacturerBytes() {
            return ByteString.copyFromUtf8(oaidManufacturer_);
        }

        @Override
        public String getOaidMd5() {
            return oaidMd5_;
        }

        @Override
        public ByteString getOaidMd5Bytes() {
            return ByteString.copyFromUtf8(oaidMd5_);
        }

        @Override
        public TapIds getTapIds() {
            return tapIds_
                    == null
                    ? TapIds.getDefaultInstance()
                    : tapIds_;
        }

        @Override
        public boolean hasTapIds() {
            return tapIds_ != null;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<DeviceIds, Builder> implements
                DeviceIdsOrBuilder {
            private Builder() {
                super(DeviceIds.DEFAULT_INSTANCE);
            }

            @Deprecated
            public Builder addCaids(int index, CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(index, builderForValue.build());
                return this;
            }

            public Builder addDirIds(int index, DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(index, builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder setCaids(
                    int index, CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setCaids(index, builderForValue.build());
                return this;
            }

            public Builder setDirIds(int index, DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setDirIds(index, builderForValue.build());
                return this;
            }

            public Builder setTapIds(TapIds.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setTapIds(
                        builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder addCaids(int index, CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(index, value);
                return this;
            }

            public Builder addDirIds(int index, DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(index, value);
                return this;
            }

            @Deprecated
            public Builder setCaids(int index, CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).setCaids(index, value);
                return this;
            }

            public Builder setDirIds(int index, DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).setDirIds(index, value);
                return this;
            }

            public Builder setTapIds(TapIds value) {
                copyOnWrite();
                ((DeviceIds) instance).setTapIds(value);
                return this;
            }

            @Deprecated
            public Builder addCaids(CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(builderForValue.build());
                return this;
            }

            public Builder addDirIds(DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder addCaids(CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(value);
                return this;
            }

            public Builder addDirIds(DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(value);
                return this;
            }

            @Deprecated
            public Builder addAllCaids(
                    Iterable<? extends CAID> values) {
                copyOnWrite();
                ((DeviceIds) instance).addAllCaids(values);
                return this;
            }

            public Builder addAllDirIds(
                    Iterable<? extends DIRID> values) {
                copyOnWrite();
                ((DeviceIds) instance).addAllDirIds(values);
                return this;
            }

            public Builder clearAndroidId() {
                copyOnWrite();
                ((DeviceIds) instance).clearAndroidId();
                return this;
            }

            public Builder clearAndroidIdMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearAndroidIdMd5();
                return this;
            }

            @Deprecated
            public Builder clearCaids() {
                copyOnWrite();
                ((DeviceIds) instance).clearCaids();
                return this;
            }

            public Builder clearDirIds() {
                copyOnWrite();
                ((DeviceIds) instance).clearDirIds();
                return this;
            }

            public Builder clearDrmId() {
                copyOnWrite();
                ((DeviceIds) instance).clearDrmId();
                return this;
            }

            public Builder clearGaid() {
                copyOnWrite();
                ((DeviceIds) instance).clearGaid();
                return this;
            }

            public Builder clearIdfa() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfa();
                return this;
            }

            public Builder clearIdfaMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfaMd5();
                return this;
            }

            public Builder clearIdfv() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfv();
                return this;
            }

            public Builder clearImei() {
                copyOnWrite();
                ((DeviceIds) instance).clearImei();
                return this;
            }

            public Builder clearImeiMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearImeiMd5();
                return this;
            }

            public Builder clearOaid() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaid();
                return this;
            }

            public Builder clearOaidClient() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidClient();
                return this;
            }

            public Builder clearOaidManufacturer() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidManufacturer();
                return this;
            }

            public Builder clearOaidMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidMd5();
                return this;
            }

            public Builder clearTapIds() {
                copyOnWrite();
                ((DeviceIds) instance).clearTapIds();
                return this;
            }

            @Override
            public String getAndroidId() {
                return instance.getAndroidId();
            }

            @Override
            public ByteString getAndroidIdBytes() {
                return instance.getAndroidIdBytes();
            }

            @Override
            public String getAndroidIdMd5() {
                return instance.getAndroidIdMd5();
            }

            @Override
            public ByteString getAndroidIdMd5Bytes() {
                return instance.getAndroidIdMd5Bytes();
            }

            @Override
            @Deprecated
            public CAID getCaids(int index) {
                return instance.getCaids(index);
            }

            @Override
            @Deprecated
            public int getCaidsCount() {
                return instance.getCaidsCount();
            }

            @Override
            @Deprecated
            public List<CAID> getCaidsList() {
                return Collections.unmodifiableList(
                        instance.getCaidsList());
            }

            @Override
            public DIRID getDirIds(int index) {
                return instance.getDirIds(index);
            }

            @Override
            public int getDirIdsCount() {
                return instance.getDirIdsCount();
            }

            @Override
            public List<DIRID> getDirIdsList() {
                return Collections.unmodifiableList(
                        instance.getDirIdsList());
            }

            @Override
            public String getDrmId() {
                return instance.getDrmId();
            }

            @Override
            public ByteString getDrmIdBytes() {
                return instance.getDrmIdBytes();
            }

            @Override
            public String getGaid() {
                return instance.getGaid();
            }

            @Override
            public ByteString getGaidBytes() {
                return instance.getGaidBytes();
            }

            @Override
            public String getIdfa() {
                return instance.getIdfa();
            }

            @Override
            public ByteString getIdfaBytes() {
                return instance.getIdfaBytes();
            }

            @Override
            public String getIdfaMd5() {
                return instance.getIdfaMd5();
            }

            @Override
            public ByteString getIdfaMd5Bytes() {
                return instance.getIdfaMd5Bytes();
            }

            @Override
            public String getIdfv() {
                return instance.getIdfv();
            }

            @Override
            public ByteString getIdfvBytes() {
                return instance.getIdfvBytes();
            }

            @Override
            public String getImei() {
                return instance.getImei();
            }

            @Override
            public ByteString getImeiBytes() {
                return instance.getImeiBytes();
            }

            @Override
            public String getImeiMd5() {
                return instance.getImeiMd5();
            }

            @Override
            public ByteString getImeiMd5Bytes() {
                return instance.getImeiMd5Bytes();
            }

            @Override
            public String getOaid() {
                return instance.getOaid();
            }

            @Override
            public ByteString getOaidBytes() {
                return instance.getOaidBytes();
            }

            @Override
            public String getOaidClient() {
                return instance.getOaidClient();
            }

            @Override
            public ByteString getOaidClientBytes() {
                return instance.getOaidClientBytes();
            }

            @Override
            public String getOaidManufacturer() {
                return instance.getOaidManufacturer();
            }

            @Override
            public ByteString getOaidManufacturerBytes() {
                return instance.getOaidManufacturerBytes();
            }

            @Override
            public String getOaidMd5() {
                return instance.getOaidMd5();
            }

            @Override
            public ByteString getOaidMd5Bytes() {
                return instance.getOaidMd5Bytes();
            }

            @Override
            public TapIds getTapIds() {
                return instance.getTapIds();
            }

            @Override
            public boolean hasTapIds() {
                return instance.hasTapIds();
            }

            public Builder mergeTapIds(TapIds value) {
                copyOnWrite();
                ((DeviceIds) instance).mergeTapIds(value);
                return this;
            }

            @Deprecated
            public Builder removeCaids(int index) {
                copyOnWrite();
                ((DeviceIds) instance).removeCaids(index);
                return this;
            }

            public Builder removeDirIds(int index) {
                copyOnWrite();
                ((DeviceIds) instance).removeDirIds(index);
                return this;
            }

            public Builder setAndroidId(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidId(value);
                return this;
            }

            public Builder setAndroidIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdBytes(value);
                return this;
            }

            public Builder setAndroidIdMd5(
                    String value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdMd5(value);
                return this;
            }

            public Builder setAndroidIdMd5Bytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdMd5Bytes(value);
                return this;
            }

            public Builder setDrmId(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setDrmId(value);
                return this;
            }

            public Builder setDrmIdBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setDrmIdBytes(value);
                return this;
            }

            public Builder setGaid(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setGaid(value);
                return this;
            }

            public Builder setGaidBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setGaidBytes(value);
                return this;
            }

            public Builder setIdfa(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfa(value);
                return this;
            }

            public Builder setIdfaBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaBytes(value);
                return this;
            }

            public Builder setIdfaMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaMd5(value);
                return this;
            }

            public Builder setIdfaMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaMd5Bytes(value);
                return this;
            }

            public Builder setIdfv(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfv(value);
                return this;
            }

            public Builder setIdfvBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfvBytes(value);
                return this;
            }

            public Builder setImei(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setImei(value);
                return this;
            }

            public Builder setImeiBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiBytes(value);
                return this;
            }

            public Builder setImeiMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiMd5(value);
                return this;
            }

            public Builder setImeiMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiMd5Bytes(value);
                return this;
            }

            public Builder setOaid(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaid(value);
                return this;
            }

            public Builder setOaidBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidBytes(value);
                return this;
            }

            public Builder setOaidClient(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidClient(value);
                return this;
            }

            public Builder setOaidClientBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidClientBytes(value);
                return this;
            }

            public Builder setOaidManufacturer(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidManufacturer(value);
                return this;
            }

            public Builder setOaidManufacturerBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidManufacturerBytes(value);
                return this;
            }

            public Builder setOaidMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidMd5(value);
                return this;
            }

            public Builder setOaidMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidMd5Bytes(value);
                return this;
            }
        }

        private void ensureCaidsIsMutable() {
            Internal.ProtobufList<CAID> tmp = caids_;
            if (!tmp.isModifiable()) {
                caids_ =
                    GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addCaids(int index, CAID value) {
            value.getClass();
            ensureCaidsIsMutable();
            caids_.add(index, value);
        }

        private void ensureDirIdsIsMutable() {
            Internal.ProtobufList<DIRID> tmp = dirIds_;
            if (!tmp.isModifiable()) {
                dirIds_ =
                    GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addDirIds(int index, DIRID value) {
            value.getClass();
            ensureDirIdsIsMutable();
            dirIds_.add(index, value);
        }

        private void setCaids(int index, CAID value) {
            value.getClass();
            ensureCaidsIsMutable();
            caids_.set(index, value);
        }

        private void setDirIds(int index, DIRID value) {
            value.getClass();
            ensureDirIdsIsMutable();
            dirIds_.set(index, value);
        }

        private void addCaids(CAID value) {
            value.getClass();
            ensureCaidsIsMutable();
            caids_.add(value);
        }

        private void addDirIds(DIRID value) {
            value.getClass();
            ensureDirIdsIsMutable();
            dirIds_.add(value);
        }

        private void addAllCaids(
                Iterable<? extends CAID> values) {
            ensureCaidsIsMutable();
            AbstractMessageLite.addAll(
                values, caids_);
        }

        private void addAllDirIds(
                Iterable<? extends DIRID> values) {
            ensureDirIdsIsMutable();
            AbstractMessageLite.addAll(
                values, dirIds_);
        }

        private void clearAndroidId() {
            androidId_ = getDefaultInstance().getAndroidId();
        }

        private void clearAndroidIdMd5() {
            androidIdMd5_ = getDefaultInstance().getAndroidIdMd5();
        }

        private void clearCaids() {
            caids_ = emptyProtobufList();
        }

        private void clearDirIds() {
            dirIds_ = emptyProtobufList();
        }

        private void clearDrmId() {
            drmId_ = getDefaultInstance().getDrmId();
        }

        private void clearGaid() {
            gaid_ = getDefaultInstance().getGaid();
        }

        private void clearIdfa() {
            idfa_ = getDefaultInstance().getIdfa();
        }

        private void clearIdfaMd5() {
            idfaMd5_ = getDefaultInstance().getIdfaMd5();
        }

        private void clearIdfv() {
            idfv_ = getDefaultInstance().getIdfv();
        }

        private void clearImei() {
            imei_ = getDefaultInstance().getImei();
        }

        private void clearImeiMd5() {
            imeiMd5_ = getDefaultInstance().getImeiMd5();
        }

        private void clearOaid() {
            oaid_ = getDefaultInstance().getOaid();
        }

        private void clearOaidClient() {
            oaidClient_ = getDefaultInstance().getOaidClient();
        }

        private void clearOaidManufacturer() {
            oaidManufacturer_ = getDefaultInstance().getOaidManufacturer();
        }

        private void clearOaidMd5() {
            oaidMd5_ = getDefaultInstance().getOaidMd5();
        }

        private void clearTapIds() {
            tapIds_ = null;
        }

        private void mergeTapIds(TapIds value) {
            value.getClass();
            if (tapIds_ != null &&
                    tapIds_ != TapIds.getDefaultInstance()) {
                tapIds_ =
                    TapIds.newBuilder(tapIds_).mergeFrom(value).buildPartial();
            } else {
                tapIds_ = value;
            }
        }

        private void removeCaids(int index) {
            ensureCaidsIsMutable();
            caids_.remove(index);
        }

        private void removeDirIds(int index) {
            ensureDirIdsIsMutable();
            dirIds_.remove(index);
        }

        private void setAndroidId(String value) {
            value.getClass();
            androidId_ = value;
        }

        private void setAndroidIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            androidId_ = value.toStringUtf8();
        }

        private void setAndroidIdMd5(String value) {
            value.getClass();
            androidIdMd5_ = value;
        }

        private void setAndroidIdMd5Bytes(ByteString value) {
            checkByteStringIsUtf8(value);
            androidIdMd5_ = value.toStringUtf8();
        }

        private void setDrmId(String value) {
            value.getClass();
            drmId_ = value;
        }

        private void setDrmIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            drmId_ = value.toStringUtf8();
        }

        private void setGaid(String value) {
            value.getClass();
            gaid_ = value;
        }

        private void setGaidBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            gaid_ = value.toStringUtf8();
        }

        private void setIdfa(String value) {
            value.getClass();
            idfa_ = value;
        }

        private void setIdfaBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            idfa_ = value.toStringUtf8();
        }

        private void setIdfaMd5(String value) {
            value.getClass();
            idfaMd5_ = value;
        }

        private void setIdfaMd5Bytes(ByteString value) {
            checkByteStringIsUtf8(value);
            idfaMd5_ = value.toStringUtf8();
        }

        private void setIdfv(String value) {
            value.getClass();
            idfv_ = value;
        }

        private void setIdfvBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            idfv_ = value.toStringUtf8();
        }

        private void setImei(String value) {
            value.getClass();
            imei_ = value;
        }

        private void setImeiBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            imei_ = value.toStringUtf8();
        }

        private void setImeiMd5(String value) {
            value.getClass();
            imeiMd5_ = value;
        }

        private void setImeiMd5Bytes(ByteString value) {
            checkByteStringIsUtf8(value);
            imeiMd5_ = value.toStringUtf8();
        }

        private void setOaid(String value) {
            value.getClass();
            oaid_ = value;
        }

        private void setOaidBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            oaid_ = value.toStringUtf8();
        }

        private void setOaidClient(String value) {
            value.getClass();
            oaidClient_ = value;
        }

        private void setOaidClientBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            oaidClient_ = value.toStringUtf8();
        }

        private void setOaidManufacturer(String value) {
            value.getClass();
            oaidManufacturer_ = value;
        }
    }

    public interface DeviceIdsOrBuilder extends
            MessageLiteOrBuilder {

        String getAndroidId();

        ByteString getAndroidIdBytes();

        String getAndroidIdMd5();

        ByteString getAndroidIdMd5Bytes();

        @Deprecated
        CAID getCaids(int index);

        @Deprecated
        int getCaidsCount();

        @Deprecated
        List<CAID> getCaidsList();

        @Override
        MessageLite getDefaultInstanceForType();

        DIRID getDirIds(int index);

        int getDirIdsCount();

        List<DIRID> getDirIdsList();

        String getDrmId();

        ByteString getDrmIdBytes();

        String getGaid();

        ByteString getGaidBytes();

        String getIdfa();

        ByteString getIdfaBytes();

        String getIdfaMd5();

        ByteString getIdfaMd5Bytes();

        String getIdfv();

        ByteString getIdfvBytes();

        String getImei();

        ByteString getImeiBytes();

        String getImeiMd5();

        ByteString getImeiMd5Bytes();

        String getOaid();

        ByteString getOaidBytes();

        String getOaidClient();

        ByteString getOaidClientBytes();

        String getOaidManufacturer();

        ByteString getOaidManufacturerBytes();

        String getOaidMd5();

        ByteString getOaidMd5Bytes();

        TapIds getTapIds();

        boolean hasTapIds();

        @Override
        boolean isInitialized();
    }

    public interface TapIdsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class TapIds extends
            GeneratedMessageLite<TapIds, TapIds.Builder> implements TapIdsOrBuilder {
        private static final TapIds DEFAULT_INSTANCE = new TapIds();
        private static volatile Parser<TapIds> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(TapIds.class, DEFAULT_INSTANCE);
        }

        private TapIds() {
        }

        public static TapIds getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TapIds prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<TapIds> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // No fields are known here; the bytes of any field are kept as unknown fields.
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
                case 3:
                    return new TapIds();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<TapIds> parser = PARSER;
                    if (parser == null) {
                        synchronized (TapIds.class) {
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

        public static final class Builder extends
                GeneratedMessageLite.Builder<TapIds, Builder> implements TapIdsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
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
                ByteBuffer data) throws InvalidProtocolBufferException {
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

        public static DIRID parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DIRID parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DIRID parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DIRID parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DIRID parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DIRID parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DIRID parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

    }


    public static final class SettingInfo extends GeneratedMessageLite<SettingInfo, SettingInfo.Builder> implements SettingInfoOrBuilder {

        public static final int ACCESSIBILITY_ENABLED_FIELD_NUMBER = 13;
        public static final int AIRPLANE_MODE_FIELD_NUMBER = 6;
        public static final int BLUETOOTH_NAME_FIELD_NUMBER = 9;
        public static final int DATA_ROAMING_FIELD_NUMBER = 12;
        public static final int DEFAULT_INPUT_METHOD_FIELD_NUMBER = 1;
        public static final int DEVELOPMENT_SETTINGS_ENABLED_FIELD_NUMBER = 3;
        public static final int ELAPESE_REAL_TIME_FIELD_NUMBER = 5;
        public static final int IS_SIMULATOR_FIELD_NUMBER = 11;
        public static final int LOCALE_DISPLAY_LANGUAGE_FIELD_NUMBER = 10;
        public static final int LOCAL_ISO3_COUNTRY_FIELD_NUMBER = 7;
        public static final int LOCAL_ISO3_LANGUAGE_FIELD_NUMBER = 2;
        public static final int TOUCH_EXPLORATION_ENABLED_FIELD_NUMBER = 8;
        public static final int USE_DEBUG_FIELD_NUMBER = 4;

        private String defaultInputMethod_ = "";

        private String localIso3Language_ = "";

        private boolean developmentSettingsEnabled_;

        private boolean useDebug_;

        private long elapeseRealTime_;

        private boolean airplaneMode_;

        private String localIso3Country_ = "";

        private boolean touchExplorationEnabled_;

        private String bluetoothName_ = "";

        private String localeDisplayLanguage_ = "";

        private boolean isSimulator_;

        private boolean dataRoaming_;

        private boolean accessibilityEnabled_;

        private SettingInfo() {
        }

        @Override
        public String getDefaultInputMethod() {
            return defaultInputMethod_;
        }

        @Override
        public ByteString
        getDefaultInputMethodBytes() {
            return ByteString.copyFromUtf8(defaultInputMethod_);
        }

        private void setDefaultInputMethod(
                String value) {
            value.getClass();

            defaultInputMethod_ = value;
        }

        private void setDefaultInputMethodBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            defaultInputMethod_ = value.toStringUtf8();
        }

        private void clearDefaultInputMethod() {

            defaultInputMethod_ = getDefaultInstance().getDefaultInputMethod();
        }

        @Override
        public String getLocalIso3Language() {
            return localIso3Language_;
        }

        @Override
        public ByteString
        getLocalIso3LanguageBytes() {
            return ByteString.copyFromUtf8(localIso3Language_);
        }

        private void setLocalIso3Language(
                String value) {
            value.getClass();

            localIso3Language_ = value;
        }

        private void setLocalIso3LanguageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localIso3Language_ = value.toStringUtf8();
        }

        private void clearLocalIso3Language() {

            localIso3Language_ = getDefaultInstance().getLocalIso3Language();
        }

        @Override
        public boolean getDevelopmentSettingsEnabled() {
            return developmentSettingsEnabled_;
        }

        private void setDevelopmentSettingsEnabled(boolean value) {

            developmentSettingsEnabled_ = value;
        }

        private void clearDevelopmentSettingsEnabled() {

            developmentSettingsEnabled_ = false;
        }

        @Override
        public boolean getUseDebug() {
            return useDebug_;
        }

        private void setUseDebug(boolean value) {

            useDebug_ = value;
        }

        private void clearUseDebug() {

            useDebug_ = false;
        }

        @Override
        public long getElapeseRealTime() {
            return elapeseRealTime_;
        }

        private void setElapeseRealTime(long value) {

            elapeseRealTime_ = value;
        }

        private void clearElapeseRealTime() {

            elapeseRealTime_ = 0L;
        }

        @Override
        public boolean getAirplaneMode() {
            return airplaneMode_;
        }

        private void setAirplaneMode(boolean value) {

            airplaneMode_ = value;
        }

        private void clearAirplaneMode() {

            airplaneMode_ = false;
        }

        @Override
        public String getLocalIso3Country() {
            return localIso3Country_;
        }

        @Override
        public ByteString
        getLocalIso3CountryBytes() {
            return ByteString.copyFromUtf8(localIso3Country_);
        }

        private void setLocalIso3Country(
                String value) {
            value.getClass();

            localIso3Country_ = value;
        }

        private void setLocalIso3CountryBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localIso3Country_ = value.toStringUtf8();
        }

        private void clearLocalIso3Country() {

            localIso3Country_ = getDefaultInstance().getLocalIso3Country();
        }

        @Override
        public boolean getTouchExplorationEnabled() {
            return touchExplorationEnabled_;
        }

        private void setTouchExplorationEnabled(boolean value) {

            touchExplorationEnabled_ = value;
        }

        private void clearTouchExplorationEnabled() {

            touchExplorationEnabled_ = false;
        }

        @Override
        public String getBluetoothName() {
            return bluetoothName_;
        }

        @Override
        public ByteString
        getBluetoothNameBytes() {
            return ByteString.copyFromUtf8(bluetoothName_);
        }

        private void setBluetoothName(
                String value) {
            value.getClass();

            bluetoothName_ = value;
        }

        private void setBluetoothNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            bluetoothName_ = value.toStringUtf8();
        }

        private void clearBluetoothName() {

            bluetoothName_ = getDefaultInstance().getBluetoothName();
        }

        @Override
        public String getLocaleDisplayLanguage() {
            return localeDisplayLanguage_;
        }

        @Override
        public ByteString
        getLocaleDisplayLanguageBytes() {
            return ByteString.copyFromUtf8(localeDisplayLanguage_);
        }

        private void setLocaleDisplayLanguage(
                String value) {
            value.getClass();

            localeDisplayLanguage_ = value;
        }

        private void setLocaleDisplayLanguageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localeDisplayLanguage_ = value.toStringUtf8();
        }

        private void clearLocaleDisplayLanguage() {

            localeDisplayLanguage_ = getDefaultInstance().getLocaleDisplayLanguage();
        }

        @Override
        public boolean getIsSimulator() {
            return isSimulator_;
        }

        private void setIsSimulator(boolean value) {

            isSimulator_ = value;
        }

        private void clearIsSimulator() {

            isSimulator_ = false;
        }

        @Override
        public boolean getDataRoaming() {
            return dataRoaming_;
        }

        private void setDataRoaming(boolean value) {

            dataRoaming_ = value;
        }

        private void clearDataRoaming() {

            dataRoaming_ = false;
        }

        @Override
        public boolean getAccessibilityEnabled() {
            return accessibilityEnabled_;
        }

        private void setAccessibilityEnabled(boolean value) {

            accessibilityEnabled_ = value;
        }

        private void clearAccessibilityEnabled() {

            accessibilityEnabled_ = false;
        }

        public static SettingInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SettingInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SettingInfo parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SettingInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SettingInfo, Builder> implements SettingInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getDefaultInputMethod() {
                return instance.getDefaultInputMethod();
            }

            @Override
            public ByteString getDefaultInputMethodBytes() {
                return instance.getDefaultInputMethodBytes();
            }

            public Builder setDefaultInputMethod(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setDefaultInputMethod(value);
                return this;
            }

            public Builder setDefaultInputMethodBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setDefaultInputMethodBytes(value);
                return this;
            }

            public Builder clearDefaultInputMethod() {
                copyOnWrite();
                ((SettingInfo) instance).clearDefaultInputMethod();
                return this;
            }

            @Override
            public String getLocalIso3Language() {
                return instance.getLocalIso3Language();
            }

            @Override
            public ByteString getLocalIso3LanguageBytes() {
                return instance.getLocalIso3LanguageBytes();
            }

            public Builder setLocalIso3Language(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3Language(value);
                return this;
            }

            public Builder setLocalIso3LanguageBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3LanguageBytes(value);
                return this;
            }

            public Builder clearLocalIso3Language() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocalIso3Language();
                return this;
            }

            @Override
            public boolean getDevelopmentSettingsEnabled() {
                return instance.getDevelopmentSettingsEnabled();
            }

            public Builder setDevelopmentSettingsEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setDevelopmentSettingsEnabled(value);
                return this;
            }

            public Builder clearDevelopmentSettingsEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearDevelopmentSettingsEnabled();
                return this;
            }

            @Override
            public boolean getUseDebug() {
                return instance.getUseDebug();
            }

            public Builder setUseDebug(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setUseDebug(value);
                return this;
            }

            public Builder clearUseDebug() {
                copyOnWrite();
                ((SettingInfo) instance).clearUseDebug();
                return this;
            }

            @Override
            public long getElapeseRealTime() {
                return instance.getElapeseRealTime();
            }

            public Builder setElapeseRealTime(long value) {
                copyOnWrite();
                ((SettingInfo) instance).setElapeseRealTime(value);
                return this;
            }

            public Builder clearElapeseRealTime() {
                copyOnWrite();
                ((SettingInfo) instance).clearElapeseRealTime();
                return this;
            }

            @Override
            public boolean getAirplaneMode() {
                return instance.getAirplaneMode();
            }

            public Builder setAirplaneMode(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setAirplaneMode(value);
                return this;
            }

            public Builder clearAirplaneMode() {
                copyOnWrite();
                ((SettingInfo) instance).clearAirplaneMode();
                return this;
            }

            @Override
            public String getLocalIso3Country() {
                return instance.getLocalIso3Country();
            }

            @Override
            public ByteString getLocalIso3CountryBytes() {
                return instance.getLocalIso3CountryBytes();
            }

            public Builder setLocalIso3Country(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3Country(value);
                return this;
            }

            public Builder setLocalIso3CountryBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3CountryBytes(value);
                return this;
            }

            public Builder clearLocalIso3Country() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocalIso3Country();
                return this;
            }

            @Override
            public boolean getTouchExplorationEnabled() {
                return instance.getTouchExplorationEnabled();
            }

            public Builder setTouchExplorationEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setTouchExplorationEnabled(value);
                return this;
            }

            public Builder clearTouchExplorationEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearTouchExplorationEnabled();
                return this;
            }

            @Override
            public String getBluetoothName() {
                return instance.getBluetoothName();
            }

            @Override
            public ByteString getBluetoothNameBytes() {
                return instance.getBluetoothNameBytes();
            }

            public Builder setBluetoothName(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setBluetoothName(value);
                return this;
            }

            public Builder setBluetoothNameBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setBluetoothNameBytes(value);
                return this;
            }

            public Builder clearBluetoothName() {
                copyOnWrite();
                ((SettingInfo) instance).clearBluetoothName();
                return this;
            }

            @Override
            public String getLocaleDisplayLanguage() {
                return instance.getLocaleDisplayLanguage();
            }

            @Override
            public ByteString getLocaleDisplayLanguageBytes() {
                return instance.getLocaleDisplayLanguageBytes();
            }

            public Builder setLocaleDisplayLanguage(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocaleDisplayLanguage(value);
                return this;
            }

            public Builder setLocaleDisplayLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocaleDisplayLanguageBytes(value);
                return this;
            }

            public Builder clearLocaleDisplayLanguage() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocaleDisplayLanguage();
                return this;
            }

            @Override
            public boolean getIsSimulator() {
                return instance.getIsSimulator();
            }

            public Builder setIsSimulator(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setIsSimulator(value);
                return this;
            }

            public Builder clearIsSimulator() {
                copyOnWrite();
                ((SettingInfo) instance).clearIsSimulator();
                return this;
            }

            @Override
            public boolean getDataRoaming() {
                return instance.getDataRoaming();
            }

            public Builder setDataRoaming(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setDataRoaming(value);
                return this;
            }

            public Builder clearDataRoaming() {
                copyOnWrite();
                ((SettingInfo) instance).clearDataRoaming();
                return this;
            }

            @Override
            public boolean getAccessibilityEnabled() {
                return instance.getAccessibilityEnabled();
            }

            public Builder setAccessibilityEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setAccessibilityEnabled(value);
                return this;
            }

            public Builder clearAccessibilityEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearAccessibilityEnabled();
                return this;
            }
        }

        private static final SettingInfo DEFAULT_INSTANCE;

        static {
            SettingInfo defaultInstance = new SettingInfo();
            GeneratedMessageLite.registerDefaultInstance(SettingInfo.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        /**
         * Returns the default instance of this type.
         *
         * @return The default instance of this type.
         */
        public static SettingInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SettingInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"defaultInputMethod_", "localIso3Language_", "developmentSettingsEnabled_",
                            "useDebug_", "elapeseRealTime_", "airplaneMode_", "localIso3Country_",
                            "touchExplorationEnabled_", "bluetoothName_", "localeDisplayLanguage_", "isSimulator_",
                            "dataRoaming_", "accessibilityEnabled_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\r\0\0\u0001\r\r\0\0\0\u0001\u0208\u0002\u0208\u0003\u0007\u0004\u0007\u0005\u0002\u0006\u0007\u0007\u0208\b\u0007\t\u0208\n\u0208\u000b\u0007\f\u0007\r\u0007",
                            objects);
                }
                case 3: {
                    return new SettingInfo();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<SettingInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (SettingInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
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

        private static volatile Parser<SettingInfo> PARSER;

    }

    public interface SettingInfoOrBuilder extends MessageLiteOrBuilder {

        String getDefaultInputMethod();

        ByteString
        getDefaultInputMethodBytes();

        String getLocalIso3Language();

        ByteString
        getLocalIso3LanguageBytes();

        boolean getDevelopmentSettingsEnabled();

        boolean getUseDebug();

        long getElapeseRealTime();

        boolean getAirplaneMode();

        String getLocalIso3Country();

        ByteString
        getLocalIso3CountryBytes();

        boolean getTouchExplorationEnabled();

        String getBluetoothName();

        ByteString
        getBluetoothNameBytes();

        String getLocaleDisplayLanguage();

        ByteString
        getLocaleDisplayLanguageBytes();

        boolean getIsSimulator();

        boolean getDataRoaming();

        boolean getAccessibilityEnabled();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }


    /**
     * Only the nested message fields (geo, network, device ids, setting info) have has-methods.
     * Strings and numbers do not, so a field that was never set reads the same as one set to its
     * default, an empty string or 0.
     */
    public interface DeviceObjectOrBuilder extends MessageLiteOrBuilder {
        boolean hasGeo();

        GeoObject getGeo();

        boolean hasNetwork();

        NetworkObject getNetwork();

        boolean hasDeviceIds();

        DeviceIds getDeviceIds();

        boolean hasSettingInfo();

        SettingInfo getSettingInfo();

        int getAndroidApiVersion();

        String getCountry();

        ByteString getCountryBytes();

        int getScreenHeight();

        int getScreenWidth();

        String getTimeZone();

        ByteString getTimeZoneBytes();

        String getBrand();

        ByteString getBrandBytes();

        int getCpuCount();

        String getOsVersion();

        ByteString getOsVersionBytes();

        /**
         * The list, count and indexed accessors below all read one repeated field.
         * getInstalledPackage(i) is valid for 0 <= i < getInstalledPackageCount().
         */
        List<String> getInstalledPackageList();

        int getInstalledPackageCount();

        String getInstalledPackage(int index);

        ByteString getInstalledPackageBytes(int index);

        int getOsTypeValue();

        OsType getOsType();

        String getSerial();

        ByteString getSerialBytes();

        int getAdModelValue();

        ADModel getAdModel();

        int getDeviceTypeValue();

        DeviceType getDeviceType();

        String getProduct();

        ByteString getProductBytes();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        String getDeviceNickName();

        ByteString getDeviceNickNameBytes();

        String getModel();

        ByteString getModelBytes();

        String getModelCode();

        ByteString getModelCodeBytes();

        String getSupportedAbis();

        ByteString getSupportedAbisBytes();

        long getSystemMemorySize();

        long getSystemMemoryAvailableSize();

        long getSystemDiskSize();

        long getSystemAvailableSize();

        String getBootMark();

        ByteString getBootMarkBytes();

        String getBoard();

        ByteString getBoardBytes();

        String getCarrier();

        ByteString getCarrierBytes();

        String getBootTime();

        ByteString getBootTimeBytes();

        long getBuildTime();

        String getFingerprint();

        ByteString getFingerprintBytes();

        String getHardware();

        ByteString getHardwareBytes();

        String getManufacturer();

        ByteString getManufacturerBytes();

        String getBirthTime();

        ByteString getBirthTimeBytes();

        String getUpdateTime();

        ByteString getUpdateTimeBytes();

        String getUserAgent();

        ByteString getUserAgentBytes();

        String getUpdateMark();

        ByteString getUpdateMarkBytes();

        String getLanguage();

        ByteString getLanguageBytes();

        /**
         * Redeclared here to pin the return type to MessageLite for every implementation of this
         * interface.
         */
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class DeviceObject extends GeneratedMessageLite<DeviceObject, DeviceObject.Builder> implements DeviceObjectOrBuilder {
        public static final int AD_MODEL_FIELD_NUMBER = 13;
        public static final int ANDROID_API_VERSION_FIELD_NUMBER = 44;
        public static final int BIRTH_TIME_FIELD_NUMBER = 19;
        public static final int BOARD_FIELD_NUMBER = 35;
        public static final int BOOT_MARK_FIELD_NUMBER = 17;
        public static final int BOOT_TIME_FIELD_NUMBER = 20;
        public static final int BRAND_FIELD_NUMBER = 5;
        public static final int BUILD_TIME_FIELD_NUMBER = 43;
        public static final int CARRIER_FIELD_NUMBER = 30;
        public static final int COUNTRY_FIELD_NUMBER = 28;
        public static final int CPU_COUNT_FIELD_NUMBER = 34;
        public static final int DEVICE_IDS_FIELD_NUMBER = 8;
        public static final int DEVICE_NAME_FIELD_NUMBER = 25;
        public static final int DEVICE_NICK_NAME_FIELD_NUMBER = 33;
        public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
        public static final int FINGERPRINT_FIELD_NUMBER = 22;
        public static final int GEO_FIELD_NUMBER = 10;
        public static final int HARDWARE_FIELD_NUMBER = 26;
        public static final int INSTALLED_PACKAGE_FIELD_NUMBER = 9;
        public static final int LANGUAGE_FIELD_NUMBER = 29;
        public static final int MANUFACTURER_FIELD_NUMBER = 24;
        public static final int MODEL_CODE_FIELD_NUMBER = 31;
        public static final int MODEL_FIELD_NUMBER = 4;
        public static final int NETWORK_FIELD_NUMBER = 12;
        public static final int OS_TYPE_FIELD_NUMBER = 2;
        public static final int OS_VERSION_FIELD_NUMBER = 3;
        private static volatile Parser<DeviceObject> PARSER;
        public static final int PRODUCT_FIELD_NUMBER = 23;

        /**
         * Shared empty message that all parse calls and newBuilder() start from. It must never be
         * changed after the class has loaded.
         */
        private static final DeviceObject DEFAULT_INSTANCE = new DeviceObject();

        static {
            // This runs after DEFAULT_INSTANCE is assigned on the line above, because static
            // initializers run in source order. The registered instance is therefore never null.
            // Moving this block above the field would register null.
            GeneratedMessageLite.registerDefaultInstance(DeviceObject.class, DEFAULT_INSTANCE);
        }

        /**
         * Private, so outside code cannot create instances. They come only from DEFAULT_INSTANCE,
         * builders or parsing.
         */
        private DeviceObject() {
        }

        private int osType_;

        /**
         * Stores the raw number unchecked. Numbers with no matching OsType constant are kept as
         * they are.
         */
        private void setOsTypeValue(int value) {
            osType_ = value;
        }

        /**
         * A null value throws NullPointerException from getNumber() before osType_ changes.
         */
        private void setOsType(OsType value) {
            osType_ = value.getNumber();

        }

        private void clearOsType() {

            // Zero is the unset value. It is the same number a freshly constructed message holds.
            osType_ = 0;
        }

        private String osVersion_ = "";

        private void setOsVersion(
                String value) {
            // getClass() is used only as a null check. A null argument throws NullPointerException
            // here, so osVersion_ is never null. All string setters below follow the same rule.
            value.getClass();

            osVersion_ = value;
        }

        private void clearOsVersion() {

            // Resets to whatever the shared default instance holds, not to a literal. Every string
            // clear method below follows this pattern.
            osVersion_ = getDefaultInstance().getOsVersion();
        }

        private void setOsVersionBytes(
                ByteString value) {
            // Bytes that are not valid UTF-8 are rejected here, before the field is touched, so
            // the old value stays on failure.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            osVersion_ = value.toStringUtf8();
        }

        private String model_ = "";

        private void setModel(
                String value) {
            value.getClass();

            model_ = value;
        }

        private void clearModel() {

            model_ = getDefaultInstance().getModel();
        }

        private void setModelBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            model_ = value.toStringUtf8();
        }

        private String brand_ = "";

        private void setBrand(
                String value) {
            value.getClass();

            brand_ = value;
        }

        private void clearBrand() {

            brand_ = getDefaultInstance().getBrand();
        }

        private void setBrandBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            brand_ = value.toStringUtf8();
        }

        /**
         * Starts as the shared immutable empty list. Nothing may add to it until
         * ensureInstalledPackageIsMutable() has swapped in a private copy.
         */
        private Internal.ProtobufList<String> installedPackage_ = emptyProtobufList();

        // Replaces the list with a mutable copy before the first change.
        private void ensureInstalledPackageIsMutable() {
            Internal.ProtobufList<String> tmp = installedPackage_;
            // Copies only once. Later calls see a modifiable list and mutate it in place.
            if (!tmp.isModifiable()) {
                installedPackage_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setInstalledPackage(
                int index, String value) {
            // The null check comes first, so a null element never triggers the copy. An index
            // outside 0..size-1 throws from set() after the copy.
            value.getClass();
            ensureInstalledPackageIsMutable();
            installedPackage_.set(index, value);
        }

        private void addInstalledPackage(
                String value) {
            // Null check before the copy, so a rejected add leaves installedPackage_ unchanged.
            value.getClass();
            ensureInstalledPackageIsMutable();
            installedPackage_.add(value);
        }

        private void addAllInstalledPackage(
                Iterable<String> values) {
            // The copy is made before values is read. A failing addAll can therefore leave the
            // list already replaced by a mutable copy.
            ensureInstalledPackageIsMutable();
            AbstractMessageLite.addAll(
                    values, installedPackage_);
        }

        private void clearInstalledPackage() {
            // Swaps back to the shared empty list instead of clearing in place. A later add makes
            // a fresh copy again.
            installedPackage_ = emptyProtobufList();
        }

        private void addInstalledPackageBytes(
                ByteString value) {
            // Validation runs before the copy, so invalid UTF-8 leaves the list as it was.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureInstalledPackageIsMutable();
            installedPackage_.add(value.toStringUtf8());
        }

        /**
         * Wire field numbers identify fields in encoded data. Changing any of these constants
         * breaks reading bytes written with the old number.
         */
        public static final int SCREEN_WIDTH_FIELD_NUMBER = 6;
        private int screenWidth_;

        private void setScreenWidth(int value) {

            screenWidth_ = value;
        }

        private void clearScreenWidth() {

            screenWidth_ = 0;
        }

        public static final int SCREEN_HEIGHT_FIELD_NUMBER = 7;
        private int screenHeight_;

        private void setScreenHeight(int value) {

            screenHeight_ = value;
        }

        private void clearScreenHeight() {

            screenHeight_ = 0;
        }

        /**
         * Null means unset. clearGeo() restores null rather than the default instance.
         */
        private GeoObject geo_;

        private void setGeo(GeoObject value) {
            // Stores the given object itself, not a copy.
            value.getClass();
            geo_ = value;

        }

        // Merges into the current value unless it is unset or the default instance.
        private void mergeGeo(GeoObject value) {
            value.getClass();
            // Null and the default instance both count as having nothing to merge into. In those
            // cases value replaces the field directly.
            if (geo_ != null &&
                    geo_ != GeoObject.getDefaultInstance()) {
                // buildPartial() skips any completeness check. For example, merging a value into
                // an already set geo_ copies geo_ into a builder, overlays value's fields, and
                // stores the new object. The previous geo_ object is left unchanged.
                geo_ =
                        GeoObject.newBuilder(geo_).mergeFrom(value).buildPartial();
            } else {
                geo_ = value;
            }

        }

        private void clearGeo() {
            // Back to unset. Merge treats this the same as the default instance.
            geo_ = null;

        }

        private NetworkObject network_;

        private void setNetwork(NetworkObject value) {
            value.getClass();
            network_ = value;

        }

        // Merges into the current value unless it is unset or the default instance.
        private void mergeNetwork(NetworkObject value) {
            value.getClass();
            // Same rule as mergeGeo: null or the default instance is replaced outright, anything
            // else is merged field by field.
            if (network_ != null &&
                    network_ != NetworkObject.getDefaultInstance()) {
                network_ =
                        NetworkObject.newBuilder(network_).mergeFrom(value).buildPartial();
            } else {
                network_ = value;
            }

        }

        private void clearNetwork() {
            network_ = null;

        }

        public static final int USER_AGENT_FIELD_NUMBER = 11;
        private String userAgent_ = "";

        private void setUserAgent(
                String value) {
            value.getClass();

            userAgent_ = value;
        }

        private void clearUserAgent() {

            userAgent_ = getDefaultInstance().getUserAgent();
        }

        private void setUserAgentBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            userAgent_ = value.toStringUtf8();
        }

        public static final int SYSTEM_DISK_SIZE_FIELD_NUMBER = 14;
        private long systemDiskSize_;

        private void setSystemDiskSize(long value) {

            systemDiskSize_ = value;
        }

        private void clearSystemDiskSize() {

            systemDiskSize_ = 0L;
        }

        public static final int SYSTEM_AVAILABLE_SIZE_FIELD_NUMBER = 15;
        private long systemAvailableSize_;

        private void setSystemAvailableSize(long value) {

            systemAvailableSize_ = value;
        }

        private void clearSystemAvailableSize() {

            systemAvailableSize_ = 0L;
        }

        public static final int SYSTEM_MEMORY_SIZE_FIELD_NUMBER = 16;
        private long systemMemorySize_;

        private void setSystemMemorySize(long value) {

            systemMemorySize_ = value;
        }

        private void clearSystemMemorySize() {

            systemMemorySize_ = 0L;
        }

        public static final int UPDATE_MARK_FIELD_NUMBER = 18;
        private String updateMark_ = "";

        private void setUpdateMark(
                String value) {
            value.getClass();

            updateMark_ = value;
        }

        private void clearUpdateMark() {

            updateMark_ = getDefaultInstance().getUpdateMark();
        }

        private void setUpdateMarkBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            updateMark_ = value.toStringUtf8();
        }

        private String birthTime_ = "";

        private void setBirthTime(
                String value) {
            value.getClass();

            birthTime_ = value;
        }

        private void clearBirthTime() {

            birthTime_ = getDefaultInstance().getBirthTime();
        }

        private void setBirthTimeBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            birthTime_ = value.toStringUtf8();
        }

        private String bootTime_ = "";

        private void setBootTime(
                String value) {
            value.getClass();

            bootTime_ = value;
        }

        private void clearBootTime() {

            bootTime_ = getDefaultInstance().getBootTime();
        }

        private void setBootTimeBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            bootTime_ = value.toStringUtf8();
        }

        public static final int UPDATE_TIME_FIELD_NUMBER = 21;
        private String updateTime_ = "";

        private void setUpdateTime(
                String value) {
            value.getClass();

            updateTime_ = value;
        }

        private void clearUpdateTime() {

            updateTime_ = getDefaultInstance().getUpdateTime();
        }

        private void setUpdateTimeBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            updateTime_ = value.toStringUtf8();
        }

        public static final int SYSTEM_MEMORY_AVAILABLE_SIZE_FIELD_NUMBER = 27;
        private long systemMemoryAvailableSize_;

        private void setSystemMemoryAvailableSize(long value) {

            systemMemoryAvailableSize_ = value;
        }

        private void clearSystemMemoryAvailableSize() {

            systemMemoryAvailableSize_ = 0L;
        }

        public static final int TIME_ZONE_FIELD_NUMBER = 32;
        private String timeZone_ = "";

        private void setTimeZone(
                String value) {
            value.getClass();

            timeZone_ = value;
        }

        private void clearTimeZone() {

            timeZone_ = getDefaultInstance().getTimeZone();
        }

        private void setTimeZoneBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            timeZone_ = value.toStringUtf8();
        }

        private String deviceNickName_ = "";

        private void setDeviceNickName(
                String value) {
            value.getClass();

            deviceNickName_ = value;
        }

        private void clearDeviceNickName() {

            deviceNickName_ = getDefaultInstance().getDeviceNickName();
        }

        private void setDeviceNickNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            deviceNickName_ = value.toStringUtf8();
        }

        public static final int SERIAL_FIELD_NUMBER = 36;
        private String serial_ = "";

        private void setSerial(
                String value) {
            value.getClass();

            serial_ = value;
        }

        private void clearSerial() {

            serial_ = getDefaultInstance().getSerial();
        }

        private void setSerialBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            serial_ = value.toStringUtf8();
        }

        public static final int SUPPORTED_ABIS_FIELD_NUMBER = 42;
        private String supportedAbis_ = "";

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] fv = new Object[]{
                            "deviceType_",
                            "osType_",
                            "osVersion_",
                            "model_",
                            "brand_",
                            "screenWidth_",
                            "screenHeight_",
                            "deviceIds_",
                            "installedPackage_",
                            "geo_",
                            "userAgent_",
                            "network_",
                            "adModel_",
                            "systemDiskSize_",
                            "systemAvailableSize_",
                            "systemMemorySize_",
                            "bootMark_",
                            "updateMark_",
                            "birthTime_",
                            "bootTime_",
                            "updateTime_",
                            "fingerprint_",
                            "product_",
                            "manufacturer_",
                            "deviceName_",
                            "hardware_",
                            "systemMemoryAvailableSize_",
                            "country_",
                            "language_",
                            "carrier_",
                            "modelCode_",
                            "timeZone_",
                            "deviceNickName_",
                            "cpuCount_",
                            "board_",
                            "serial_",
                            "supportedAbis_",
                            "buildTime_",
                            "androidApiVersion_",
                            "settingInfo_",
                    };
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0(\0\0\u0001-(\0\u0001\0\u0001\f\u0002\f\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004\b\t\t\u021a\n\t\u000b\u0208\f\t\r\f\u000e\u0002\u000f\u0002\u0010\u0002\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0002\u001c\u0208\u001d\u0208\u001e\u0208\u001f\u0208 \u0208!\u0208\"\u0004#\u0208$\u0208*\u0208+\u0002,\u0004-\t", fv);
                }
                case 3:
                    return new DeviceObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<DeviceObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }

            }
            throw new UnsupportedOperationException();
        }

        @Override
        public ADModel getAdModel() {
            return ADModel.forNumber(adModel_) == null ? ADModel.UNRECOGNIZED : ADModel.forNumber(adModel_);
        }

        @Override
        public int getAdModelValue() {
            return adModel_;
        }

        @Override
        public int getAndroidApiVersion() {
            return androidApiVersion_;
        }

        @Override
        public String getBirthTime() {
            return birthTime_;
        }

        @Override
        public ByteString getBirthTimeBytes() {
            return ByteString.copyFromUtf8(birthTime_);
        }

        @Override
        public String getBoard() {
            return board_;
        }

        @Override
        public ByteString getBoardBytes() {
            return ByteString.copyFromUtf8(board_);
        }

        @Override
        public String getBootMark() {
            return bootMark_;
        }

        @Override
        public ByteString getBootMarkBytes() {
            return ByteString.copyFromUtf8(bootMark_);
        }

        @Override
        public String getBootTime() {
            return bootTime_;
        }

        @Override
        public ByteString getBootTimeBytes() {
            return ByteString.copyFromUtf8(bootTime_);
        }

        @Override
        public String getBrand() {
            return brand_;
        }

        @Override
        public ByteString getBrandBytes() {
            return ByteString.copyFromUtf8(brand_);
        }

        @Override
        public long getBuildTime() {
            return buildTime_;
        }

        @Override
        public String getCarrier() {
            return carrier_;
        }

        @Override
        public ByteString getCarrierBytes() {
            return ByteString.copyFromUtf8(carrier_);
        }

        @Override
        public String getCountry() {
            return country_;
        }

        @Override
        public ByteString getCountryBytes() {
            return ByteString.copyFromUtf8(country_);
        }

        @Override
        public int getCpuCount() {
            return cpuCount_;
        }

        @Override
        public DeviceIds getDeviceIds() {
            return deviceIds_ == null ? DeviceIds.getDefaultInstance() : deviceIds_;
        }

        @Override
        public String getDeviceName() {
            return deviceName_;
        }

        @Override
        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        @Override
        public String getDeviceNickName() {
            return deviceNickName_;
        }

        @Override
        public ByteString getDeviceNickNameBytes() {
            return ByteString.copyFromUtf8(deviceNickName_);
        }

        @Override
        public DeviceType getDeviceType() {
            return DeviceType.forNumber(deviceType_) == null ? DeviceType.UNRECOGNIZED : DeviceType.forNumber(deviceType_);
        }

        @Override
        public int getDeviceTypeValue() {
            return deviceType_;
        }

        @Override
        public String getFingerprint() {
            return fingerprint_;
        }

        @Override
        public ByteString getFingerprintBytes() {
            return ByteString.copyFromUtf8(fingerprint_);
        }

        @Override
        public GeoObject getGeo() {
            return geo_ == null ? GeoObject.getDefaultInstance() : geo_;
        }

        @Override
        public String getHardware() {
            return hardware_;
        }

        @Override
        public ByteString getHardwareBytes() {
            return ByteString.copyFromUtf8(hardware_);
        }

        @Override
        public String getInstalledPackage(int index) {
            return installedPackage_.get(index);
        }

        @Override
        public ByteString getInstalledPackageBytes(int index) {
            return ByteString.copyFromUtf8(installedPackage_.get(index));
        }

        @Override
        public int getInstalledPackageCount() {
            return installedPackage_.size();
        }

        @Override
        public List<String> getInstalledPackageList() {
            return installedPackage_;
        }

        @Override
        public String getLanguage() {
            return language_;
        }

        @Override
        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(language_);
        }

        @Override
        public String getManufacturer() {
            return manufacturer_;
        }

        @Override
        public ByteString getManufacturerBytes() {
            return ByteString.copyFromUtf8(manufacturer_);
        }

        @Override
        public String getModel() {
            return model_;
        }

        @Override
        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(model_);
        }

        @Override
        public String getModelCode() {
            return modelCode_;
        }

        @Override
        public ByteString getModelCodeBytes() {
            return ByteString.copyFromUtf8(modelCode_);
        }

        @Override
        public NetworkObject getNetwork() {
            return network_ == null ? NetworkObject.getDefaultInstance() : network_;
        }

        @Override
        public OsType getOsType() {
            return OsType.forNumber(osType_) == null ? OsType.UNRECOGNIZED : OsType.forNumber(osType_);
        }

        @Override
        public int getOsTypeValue() {
            return osType_;
        }

        @Override
        public String getOsVersion() {
            return osVersion_;
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(osVersion_);
        }

        @Override
        public String getProduct() {
            return product_;
        }

        @Override
        public ByteString getProductBytes() {
            return ByteString.copyFromUtf8(product_);
        }

        @Override
        public int getScreenHeight() {
            return screenHeight_;
        }

        @Override
        public int getScreenWidth() {
            return screenWidth_;
        }

        @Override
        public String getSerial() {
            return serial_;
        }

        @Override
        public ByteString getSerialBytes() {
            return ByteString.copyFromUtf8(serial_);
        }

        @Override
        public SettingInfo getSettingInfo() {
            return settingInfo_ == null ? SettingInfo.getDefaultInstance() : settingInfo_;
        }

        @Override
        public String getSupportedAbis() {
            return supportedAbis_;
        }

        @Override
        public ByteString getSupportedAbisBytes() {
            return ByteString.copyFromUtf8(supportedAbis_);
        }

        @Override
        public long getSystemAvailableSize() {
            return systemAvailableSize_;
        }

        @Override
        public long getSystemDiskSize() {
            return systemDiskSize_;
        }

        @Override
        public long getSystemMemoryAvailableSize() {
            return systemMemoryAvailableSize_;
        }

        @Override
        public long getSystemMemorySize() {
            return systemMemorySize_;
        }

        @Override
        public String getTimeZone() {
            return timeZone_;
        }

        @Override
        public ByteString getTimeZoneBytes() {
            return ByteString.copyFromUtf8(timeZone_);
        }

        @Override
        public String getUpdateMark() {
            return updateMark_;
        }

        @Override
        public ByteString getUpdateMarkBytes() {
            return ByteString.copyFromUtf8(updateMark_);
        }

        @Override
        public String getUpdateTime() {
            return updateTime_;
        }

        @Override
        public ByteString getUpdateTimeBytes() {
            return ByteString.copyFromUtf8(updateTime_);
        }

        @Override
        public String getUserAgent() {
            return userAgent_;
        }

        @Override
        public ByteString getUserAgentBytes() {
            return ByteString.copyFromUtf8(userAgent_);
        }

        @Override
        public boolean hasDeviceIds() {
            return deviceIds_ != null;
        }

        @Override
        public boolean hasGeo() {
            return geo_ != null;
        }

        @Override
        public boolean hasNetwork() {
            return network_ != null;
        }

        @Override
        public boolean hasSettingInfo() {
            return settingInfo_ != null;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeviceObject, Builder> implements DeviceObjectOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addAllInstalledPackage(Iterable<String> value) {
                copyOnWrite();
                ((DeviceObject) instance).addAllInstalledPackage(value);
                return this;
            }

            public Builder addInstalledPackage(String value) {
                copyOnWrite();
                ((DeviceObject) instance).addInstalledPackage(value);
                return this;
            }

            public Builder addInstalledPackageBytes(ByteString value) {
                copyOnWrite();
                ((DeviceObject) instance).addInstalledPackageBytes(value);
                return this;
            }

            public Builder clearAdModel() {
                copyOnWrite();
                ((DeviceObject) instance).clearAdModel();
                return this;
            }

            public Builder clearAndroidApiVersion() {
                copyOnWrite();
                ((DeviceObject) instance).clearAndroidApiVersion();
                return this;
            }

            public Builder clearBirthTime() {
                copyOnWrite();
                ((DeviceObject) instance).clearBirthTime();
                return this;
            }

            public Builder clearBoard() {
                copyOnWrite();
                ((DeviceObject) instance).clearBoard();
                return this;
            }

            public Builder clearBootMark() {
                copyOnWrite();
                ((DeviceObject) instance).clearBootMark();
                return this;
            }

            public Builder clearBootTime() {
                copyOnWrite();
                ((DeviceObject) instance).clearBootTime();
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                ((DeviceObject) instance).clearBrand();
                return this;
            }

            public Builder clearBuildTime() {
                copyOnWrite();
                ((DeviceObject) instance).clearBuildTime();
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                ((DeviceObject) instance).clearCarrier();
                return this;
            }

            public Builder clearCountry() {
                copyOnWrite();
                ((DeviceObject) instance).clearCountry();
                return this;
            }

            public Builder clearCpuCount() {
                copyOnWrite();
                ((DeviceObject) instance).clearCpuCount();
                return this;
            }

            public Builder clearDeviceIds() {
                copyOnWrite();
                ((DeviceObject) instance).clearDeviceIds();
                return this;
            }

            public Builder clearDeviceName() {
                copyOnWrite();
                ((DeviceObject) instance).clearDeviceName();
                return this;
            }

            public Builder clearDeviceNickName() {
                copyOnWrite();
                ((DeviceObject) instance).clearDeviceNickName();
                return this;
            }

            public Builder clearDeviceType() {
                copyOnWrite();
                ((DeviceObject) instance).clearDeviceType();
                return this;
            }

            public Builder clearFingerprint() {
                copyOnWrite();
                ((DeviceObject) instance).clearFingerprint();
                return this;
            }

            public Builder clearGeo() {
                copyOnWrite();
                ((DeviceObject) instance).clearGeo();
                return this;
            }

            public Builder clearHardware() {
                copyOnWrite();
                ((DeviceObject) instance).clearHardware();
                return this;
            }

            public Builder clearInstalledPackage() {
                copyOnWrite();
                ((DeviceObject) instance).clearInstalledPackage();
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                ((DeviceObject) instance).clearLanguage();
                return this;
            }

            public Builder clearManufacturer() {
                copyOnWrite();
                ((DeviceObject) instance).clearManufacturer();
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                ((DeviceObject) instance).clearModel();
                return this;
            }

            public Builder clearModelCode() {
                copyOnWrite();
                ((DeviceObject) instance).clearModelCode();
                return this;
            }

            public Builder clearNetwork() {
                copyOnWrite();
                ((DeviceObject) instance).clearNetwork();
                return this;
            }

            public Builder clearOsType() {
                copyOnWrite();
                ((DeviceObject) instance).clearOsType();
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                ((DeviceObject) instance).clearOsVersion();
                return this;
            }

            public Builder clearProduct() {
                copyOnWrite();
                ((DeviceObject) instance).clearProduct();
                return this;
            }

            public Builder clearScreenHeight() {
                copyOnWrite();
                ((DeviceObject) instance).clearScreenHeight();
                return this;
            }

            public Builder clearScreenWidth() {
                copyOnWrite();
                ((DeviceObject) instance).clearScreenWidth();
                return this;
            }

            public Builder clearSerial() {
                copyOnWrite();
                ((DeviceObject) instance).clearSerial();
                return this;
            }

            public Builder clearSettingInfo() {
                copyOnWrite();
                ((DeviceObject) instance).clearSettingInfo();
                return this;
            }

            public Builder clearSupportedAbis() {
                copyOnWrite();
                ((DeviceObject) instance).clearSupportedAbis();
                return this;
            }

            public Builder clearSystemAvailableSize() {
                copyOnWrite();
                ((DeviceObject) instance).clearSystemAvailableSize();
                return this;
            }

            public Builder clearSystemDiskSize() {
                copyOnWrite();
                ((DeviceObject) instance).clearSystemDiskSize();
                return this;
            }

            public Builder clearSystemMemoryAvailableSize() {
                copyOnWrite();
                ((DeviceObject) instance).clearSystemMemoryAvailableSize();
                return this;
            }

            public Builder clearSystemMemorySize() {
                copyOnWrite();
                ((DeviceObject) instance).clearSystemMemorySize();
                return this;
            }

            public Builder clearTimeZone() {
                copyOnWrite();
                ((DeviceObject) instance).clearTimeZone();
                return this;
            }

            public Builder clearUpdateMark() {
                copyOnWrite();
                ((DeviceObject) instance).clearUpdateMark();
                return this;
            }

            public Builder clearUpdateTime() {
                copyOnWrite();
                ((DeviceObject) instance).clearUpdateTime();
                return this;
            }

            public Builder clearUserAgent() {
                copyOnWrite();
                ((DeviceObject) instance).clearUserAgent();
                return this;
            }

            @Override
            public ADModel getAdModel() {
                return instance.getAdModel();
            }

            @Override
            public int getAdModelValue() {
                return instance.getAdModelValue();
            }

            @Override
            public int getAndroidApiVersion() {
                return instance.getAndroidApiVersion();
            }

            @Override
            public String getBirthTime() {
                return instance.getBirthTime();
            }

            @Override
            public ByteString getBirthTimeBytes() {
                return instance.getBirthTimeBytes();
            }

            @Override
            public String getBoard() {
                return instance.getBoard();
            }

            @Override
            public ByteString getBoardBytes() {
                return instance.getBoardBytes();
            }

            @Override
            public String getBootMark() {
                return instance.getBootMark();
            }

            @Override
            public ByteString getBootMarkBytes() {
                return instance.getBootMarkBytes();
            }

            @Override
            public String getBootTime() {
                return instance.getBootTime();
            }

            @Override
            public ByteString getBootTimeBytes() {
                return instance.getBootTimeBytes();
            }

            @Override
            public String getBrand() {
                return instance.getBrand();
            }

            @Override
            public ByteString getBrandBytes() {
                return instance.getBrandBytes();
            }

            @Override
            public long getBuildTime() {
                return instance.getBuildTime();
            }

            @Override
            public String getCarrier() {
                return instance.getCarrier();
            }

            @Override
            public ByteString getCarrierBytes() {
                return instance.getCarrierBytes();
            }

            @Override
            public String getCountry() {
                return instance.getCountry();
            }

            @Override
            public ByteString getCountryBytes() {
                return instance.getCountryBytes();
            }

            @Override
            public int getCpuCount() {
                return instance.getCpuCount();
            }

            @Override
            public DeviceIds getDeviceIds() {
                return instance.getDeviceIds();
            }

            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            @Override
            public String getDeviceNickName() {
                return instance.getDeviceNickName();
            }

            @Override
            public ByteString getDeviceNickNameBytes() {
                return instance.getDeviceNickNameBytes();
            }

            @Override
            public DeviceType getDeviceType() {
                return instance.getDeviceType();
            }

            @Override
            public int getDeviceTypeValue() {
                return instance.getDeviceTypeValue();
            }

            @Override
            public String getFingerprint() {
                return instance.getFingerprint();
            }

            @Override
            public ByteString getFingerprintBytes() {
                return instance.getFingerprintBytes();
            }

            @Override
            public GeoObject getGeo() {
                return instance.getGeo();
            }

            @Override
            public String getHardware() {
                return instance.getHardware();
            }

            @Override
            public ByteString getHardwareBytes() {
                return instance.getHardwareBytes();
            }

            @Override
            public String getInstalledPackage(int index) {
                return instance.getInstalledPackage(index);
            }

            @Override
            public ByteString getInstalledPackageBytes(int index) {
                return instance.getInstalledPackageBytes(index);
            }

            @Override
            public int getInstalledPackageCount() {
                return instance.getInstalledPackageCount();
            }

            @Override
            public List<String> getInstalledPackageList() {
                return Collections.unmodifiableList(instance.getInstalledPackageList());
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }

            @Override
            public ByteString getLanguageBytes() {
                return instance.getLanguageBytes();
            }

            @Override
            public String getManufacturer() {
                return instance.getManufacturer();
            }

            @Override
            public ByteString getManufacturerBytes() {
                return instance.getManufacturerBytes();
            }

            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString getModelBytes() {
                return instance.getModelBytes();
            }

            @Override
            public String getModelCode() {
                return instance.getModelCode();
            }

            @Override
            public ByteString getModelCodeBytes() {
                return instance.getModelCodeBytes();
            }

            @Override
            public NetworkObject getNetwork() {
                return instance.getNetwork();
            }

            @Override
            public OsType getOsType() {
                return instance.getOsType();
            }

            @Override
            public int getOsTypeValue() {
                return instance.getOsTypeValue();
            }

            @Override
            public String getOsVersion() {
                return instance.getOsVersion();
            }

            public Builder setDeviceIds(DeviceIds value) {
                copyOnWrite();
                ((DeviceObject) instance).setDeviceIds(value);
                return this;
            }

            public Builder setDeviceIds(DeviceIds.Builder builderForValue) {
                copyOnWrite();
                ((DeviceObject) instance).setDeviceIds(builderForValue.build());
                return this;
            }

            public Builder setGeo(GeoObject value) {
                copyOnWrite();
                ((DeviceObject) instance).setGeo(value);
                return this;
            }

            public Builder setGeo(GeoObject.Builder builderForValue) {
                copyOnWrite();
                ((DeviceObject) instance).setGeo(builderForValue.build());
                return this;
            }

            public Builder setNetwork(NetworkObject value) {
                copyOnWrite();
                ((DeviceObject) instance).setNetwork(value);
                return this;
            }

            public Builder setNetwork(NetworkObject.Builder builderForValue) {
                copyOnWrite();
                ((DeviceObject) instance).setNetwork(builderForValue.build());
                return this;
            }

            public Builder setSettingInfo(SettingInfo value) {
                copyOnWrite();
                ((DeviceObject) instance).setSettingInfo(value);
                return this;
            }

            public Builder setSettingInfo(SettingInfo.Builder builderForValue) {
                copyOnWrite();
                ((DeviceObject) instance).setSettingInfo(builderForValue.build());
                return this;
            }


            @Override
            public boolean hasGeo() {
                return instance.hasGeo();
            }

            /**
             * Merges into any geo object already present instead of replacing it. Fields set in
             * value overwrite the current ones, and fields left unset in value keep what was
             * there. When no geo is present yet, value is simply taken as the field.
             */
            public Builder mergeGeo(GeoObject value) {
                // copyOnWrite must run before the wrapped instance is changed. A message already
                // returned by build() can share that instance, and changing it in place would
                // alter that built message as well. Every setter and merge in this builder keeps
                // the same order: copy first, then mutate, then return this.
                copyOnWrite();
                instance.mergeGeo(value);
                return this;
            }

            @Override
            public boolean hasNetwork() {
                return instance.hasNetwork();
            }

            @Override
            public boolean hasDeviceIds() {
                return instance.hasDeviceIds();
            }

            /**
             * Same merge rule as mergeGeo. Device ids already set survive unless value sets them
             * too.
             */
            public Builder mergeDeviceIds(DeviceIds value) {
                copyOnWrite();
                instance.mergeDeviceIds(value);
                return this;
            }

            @Override
            public boolean hasSettingInfo() {
                return instance.hasSettingInfo();
            }

            @Override
            public SettingInfo getSettingInfo() {
                return instance.getSettingInfo();
            }

            /**
             * Same merge rule as mergeGeo, applied to the setting info.
             */
            public Builder mergeSettingInfo(SettingInfo value) {
                copyOnWrite();
                instance.mergeSettingInfo(value);
                return this;
            }

            /**
             * Same merge rule as mergeGeo, applied to the network object.
             */
            public Builder mergeNetwork(NetworkObject value) {
                copyOnWrite();
                instance.mergeNetwork(value);
                return this;
            }

            public Builder setAndroidApiVersion(int value) {
                copyOnWrite();
                instance.setAndroidApiVersion(value);
                return this;
            }

            public Builder setCountry(String value) {
                copyOnWrite();
                instance.setCountry(value);
                return this;
            }

            /**
             * The String and ByteString setters write the same country field. Whichever runs last
             * wins, and getCountry and getCountryBytes then both reflect it. The same pairing
             * holds for every other text field with a Bytes variant.
             */
            public Builder setCountryBytes(ByteString value) {
                copyOnWrite();
                instance.setCountryBytes(value);
                return this;
            }

            @Override
            public int getScreenHeight() {
                return instance.getScreenHeight();
            }

            /**
             * Forwarded without any range check in this builder. Zero or negative sizes are passed
             * through as given.
             */
            public Builder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }

            @Override
            public int getScreenWidth() {
                return instance.getScreenWidth();
            }

            /**
             * Forwarded unchecked, like setScreenHeight. Width and height are separate fields, and
             * setting one leaves the other as it was.
             */
            public Builder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }

            @Override
            public String getTimeZone() {
                return instance.getTimeZone();
            }

            @Override
            public ByteString getTimeZoneBytes() {
                return instance.getTimeZoneBytes();
            }

            public Builder setTimeZone(String value) {
                copyOnWrite();
                instance.setTimeZone(value);
                return this;
            }

            /**
             * Writes the same time zone field as setTimeZone. Calling both leaves only the later
             * value.
             */
            public Builder setTimeZoneBytes(ByteString value) {
                copyOnWrite();
                instance.setTimeZoneBytes(value);
                return this;
            }

            public Builder setBrand(String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public Builder setBrandBytes(ByteString value) {
                copyOnWrite();
                instance.setBrandBytes(value);
                return this;
            }

            /**
             * Forwarded without a range check in this builder. Zero or a negative count is passed
             * through.
             */
            public Builder setCpuCount(int value) {
                copyOnWrite();
                instance.setCpuCount(value);
                return this;
            }

            @Override
            public ByteString getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public Builder setOsVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setOsVersionBytes(value);
                return this;
            }

            /**
             * Replaces the package name at index in the repeated field rather than appending. The
             * index must already exist, in 0 to getInstalledPackageCount() - 1; for example, with
             * 3 entries, only indexes 0, 1 and 2 are valid.
             */
            public Builder setInstalledPackage(int index, String value) {
                copyOnWrite();
                instance.setInstalledPackage(index, value);
                return this;
            }

            /**
             * Takes the raw enum number, so a number with no OsType constant is kept rather than
             * rejected. getOsTypeValue returns such a number unchanged, but getOsType cannot map
             * it to a named constant.
             */
            public Builder setOsTypeValue(int value) {
                copyOnWrite();
                instance.setOsTypeValue(value);
                return this;
            }

            /**
             * Stores the number of the given constant. A value set this way always maps back to a
             * named OsType.
             */
            public Builder setOsType(OsType value) {
                copyOnWrite();
                instance.setOsType(value);
                return this;
            }

            @Override
            public String getSerial() {
                return instance.getSerial();
            }

            @Override
            public ByteString getSerialBytes() {
                return instance.getSerialBytes();
            }

            public Builder setSerial(String value) {
                copyOnWrite();
                instance.setSerial(value);
                return this;
            }

            public Builder setSerialBytes(ByteString value) {
                copyOnWrite();
                instance.setSerialBytes(value);
                return this;
            }

            /**
             * Raw-number counterpart of setAdModel, with the same rule as setOsTypeValue: unknown
             * numbers are kept and only getAdModelValue shows them.
             */
            public Builder setAdModelValue(int value) {
                copyOnWrite();
                instance.setAdModelValue(value);
                return this;
            }

            public Builder setAdModel(ADModel value) {
                copyOnWrite();
                instance.setAdModel(value);
                return this;
            }

            /**
             * Raw-number counterpart of setDeviceType. Numbers without a DeviceType constant are
             * kept as given.
             */
            public Builder setDeviceTypeValue(int value) {
                copyOnWrite();
                instance.setDeviceTypeValue(value);
                return this;
            }

            public Builder setDeviceType(final DeviceType value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            @Override
            public String getProduct() {
                return instance.getProduct();
            }

            @Override
            public ByteString getProductBytes() {
                return instance.getProductBytes();
            }

            public Builder setProduct(final String val) {
                copyOnWrite();
                instance.setProduct(val);
                return this;
            }

            public Builder setProductBytes(final ByteString val) {
                copyOnWrite();
                instance.setProductBytes(val);
                return this;
            }

            public Builder setDeviceName(final String val) {
                copyOnWrite();
                instance.setDeviceName(val);
                return this;
            }

            public Builder setDeviceNameBytes(final ByteString val) {
                copyOnWrite();
                instance.setDeviceNameBytes(val);
                return this;
            }

            public Builder setDeviceNickName(String val) {
                copyOnWrite();
                instance.setDeviceNickName(val);
                return this;
            }

            public Builder setDeviceNickNameBytes(ByteString val) {
                copyOnWrite();
                instance.setDeviceNickNameBytes(val);
                return this;
            }

            public Builder setModel(String val) {
                copyOnWrite();
                instance.setModel(val);
                return this;
            }

            public Builder setModelBytes(ByteString val) {
                copyOnWrite();
                instance.setModelBytes(val);
                return this;
            }

            public Builder setModelCode(String val) {
                copyOnWrite();
                instance.setModelCode(val);
                return this;
            }

            public Builder setModelCodeBytes(ByteString val) {
                copyOnWrite();
                instance.setModelCodeBytes(val);
                return this;
            }

            @Override
            public String getSupportedAbis() {
                return instance.getSupportedAbis();
            }

            @Override
            public ByteString getSupportedAbisBytes() {
                return instance.getSupportedAbisBytes();
            }

            public Builder setSupportedAbis(String val) {
                copyOnWrite();
                instance.setSupportedAbis(val);
                return this;
            }

            public Builder setSupportedAbisBytes(ByteString val) {
                copyOnWrite();
                instance.setSupportedAbisBytes(val);
                return this;
            }

            @Override
            public long getSystemMemorySize() {
                return instance.getSystemMemorySize();
            }

            /**
             * The memory and disk size setters below all take long, so sizes beyond the int range
             * fit without overflow. This builder does not check that an available size stays at or
             * below its total.
             */
            public Builder setSystemMemorySize(long val) {
                copyOnWrite();
                instance.setSystemMemorySize(val);
                return this;
            }

            @Override
            public long getSystemMemoryAvailableSize() {
                return instance.getSystemMemoryAvailableSize();
            }

            public Builder setSystemMemoryAvailableSize(long val) {
                copyOnWrite();
                instance.setSystemMemoryAvailableSize(val);
                return this;
            }

            @Override
            public long getSystemDiskSize() {
                return instance.getSystemDiskSize();
            }

            public Builder setSystemDiskSize(long val) {
                copyOnWrite();
                instance.setSystemDiskSize(val);
                return this;
            }

            @Override
            public long getSystemAvailableSize() {
                return instance.getSystemAvailableSize();
            }

            public Builder setSystemAvailableSize(long val) {
                copyOnWrite();
                instance.setSystemAvailableSize(val);
                return this;
            }

            public Builder setBootMark(String val) {
                copyOnWrite();
                instance.setBootMark(val);
                return this;
            }

            public Builder setBootMarkBytes(ByteString val) {
                copyOnWrite();
                instance.setBootMarkBytes(val);
                return this;
            }

            public Builder setBoard(String val) {
                copyOnWrite();
                instance.setBoard(val);
                return this;
            }

            public Builder setBoardBytes(ByteString val) {
                copyOnWrite();
                instance.setBoardBytes(val);
                return this;
            }

            public Builder setCarrier(String val) {
                copyOnWrite();
                instance.setCarrier(val);
                return this;
            }

            public Builder setCarrierBytes(ByteString val) {
                copyOnWrite();
                instance.setCarrierBytes(val);
                return this;
            }

            public Builder setBootTime(String value) {
                copyOnWrite();
                instance.setBootTime(value);
                return this;
            }

            public Builder setBootTimeBytes(ByteString value) {
                copyOnWrite();
                instance.setBootTimeBytes(value);
                return this;
            }

            /**
             * Build time is a long, unlike the boot, birth and update times, which are stored as
             * strings. Convert the value before passing it, not here.
             */
            public Builder setBuildTime(long value) {
                copyOnWrite();
                instance.setBuildTime(value);
                return this;
            }

            public Builder setFingerprint(String value) {
                copyOnWrite();
                instance.setFingerprint(value);
                return this;
            }

            public Builder setFingerprintBytes(ByteString value) {
                copyOnWrite();
                instance.setFingerprintBytes(value);
                return this;
            }

            public Builder setHardware(String value) {
                copyOnWrite();
                instance.setHardware(value);
                return this;
            }

            public Builder setHardwareBytes(ByteString value) {
                copyOnWrite();
                instance.setHardwareBytes(value);
                return this;
            }

            public Builder setManufacturer(String value) {
                copyOnWrite();
                instance.setManufacturer(value);
                return this;
            }

            public Builder setManufacturerBytes(ByteString value) {
                copyOnWrite();
                instance.setManufacturerBytes(value);
                return this;
            }

            public Builder setBirthTime(String value) {
                copyOnWrite();
                instance.setBirthTime(value);
                return this;
            }

            public Builder setBirthTimeBytes(ByteString value) {
                copyOnWrite();
                instance.setBirthTimeBytes(value);
                return this;
            }

            @Override
            public String getUpdateTime() {
                return instance.getUpdateTime();
            }

            @Override
            public ByteString getUpdateTimeBytes() {
                return instance.getUpdateTimeBytes();
            }

            public Builder setUpdateTime(String value) {
                copyOnWrite();
                instance.setUpdateTime(value);
                return this;
            }

            public Builder setUpdateTimeBytes(ByteString value) {
                copyOnWrite();
                instance.setUpdateTimeBytes(value);
                return this;
            }

            @Override
            public String getUserAgent() {
                return instance.getUserAgent();
            }

            @Override
            public ByteString getUserAgentBytes() {
                return instance.getUserAgentBytes();
            }

            public Builder setUserAgent(String value) {
                copyOnWrite();
                instance.setUserAgent(value);
                return this;
            }

            public Builder setUserAgentBytes(ByteString value) {
                copyOnWrite();
                instance.setUserAgentBytes(value);
                return this;
            }

            @Override
            public String getUpdateMark() {
                return instance.getUpdateMark();
            }

            @Override
            public ByteString getUpdateMarkBytes() {
                return instance.getUpdateMarkBytes();
            }

            public Builder setUpdateMark(String value) {
                copyOnWrite();
                instance.setUpdateMark(value);
                return this;
            }

            public Builder setUpdateMarkBytes(ByteString value) {
                copyOnWrite();
                instance.setUpdateMarkBytes(value);
                return this;
            }

            public Builder setLanguage(String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }

            public Builder setLanguageBytes(ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }
        }

        private void setSupportedAbis(
                String value) {
            value.getClass();

            supportedAbis_ = value;
        }

        private void clearSupportedAbis() {

            supportedAbis_ = getDefaultInstance().getSupportedAbis();
        }

        private void setSupportedAbisBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);

            supportedAbis_ = value.toStringUtf8();
        }

        public static final int SETTING_INFO_FIELD_NUMBER = 45;
        private SettingInfo settingInfo_;

        private void setSettingInfo(SettingInfo value) {
            value.getClass();
            settingInfo_ = value;

        }

        // Merges into the current value unless it is unset or the default instance.
        private void mergeSettingInfo(SettingInfo value) {
            value.getClass();
            // Same merge rule as mergeGeo. The shared default SettingInfo is never used as a merge
            // base, so it is never copied into.
            if (settingInfo_ != null &&
                    settingInfo_ != SettingInfo.getDefaultInstance()) {
                settingInfo_ =
                        SettingInfo.newBuilder(settingInfo_).mergeFrom(value).buildPartial();
            } else {
                settingInfo_ = value;
            }

        }

        private void clearSettingInfo() {
            settingInfo_ = null;

        }

        private int adModel_;

        /**
         * A null value throws NullPointerException before adModel_ changes. setAdModelValue
         * accepts any int, including numbers with no ADModel constant.
         */
        private void setAdModel(ADModel value) {
            adModel_ = value.getNumber();
        }

        private void setAdModelValue(int value) {
            adModel_ = value;
        }

        private void clearAdModel() {
            adModel_ = 0;
        }

        private int androidApiVersion_;

        private void setAndroidApiVersion(int value) {
            androidApiVersion_ = value;
        }

        private void clearAndroidApiVersion() {
            androidApiVersion_ = 0;
        }

        private long buildTime_;

        private void setBuildTime(long value) {
            buildTime_ = value;
        }

        private void clearBuildTime() {
            buildTime_ = 0L;
        }

        private int cpuCount_;

        private void setCpuCount(int value) {
            cpuCount_ = value;
        }

        private void clearCpuCount() {
            cpuCount_ = 0;
        }

        private DeviceIds deviceIds_;

        private void setDeviceIds(DeviceIds value) {
            value.getClass();
            deviceIds_ = value;
        }

        // Merges into the current value unless it is unset or the default instance.
        private void mergeDeviceIds(DeviceIds value) {
            value.getClass();
            // Same merge rule as mergeGeo. When deviceIds_ is unset, the argument object is stored
            // as is, without a copy.
            if (deviceIds_ != null &&
                    deviceIds_ != DeviceIds.getDefaultInstance()) {
                deviceIds_ =
                        DeviceIds.newBuilder(deviceIds_).mergeFrom(value).buildPartial();
            } else {
                deviceIds_ = value;
            }
        }

        private void clearDeviceIds() {
            deviceIds_ = null;
        }

        private int deviceType_;

        /**
         * A null value throws NullPointerException from getNumber(). Use setDeviceTypeValue to
         * keep a raw number with no DeviceType constant.
         */
        private void setDeviceType(DeviceType value) {
            deviceType_ = value.getNumber();
        }

        private void setDeviceTypeValue(int value) {
            deviceType_ = value;
        }

        private void clearDeviceType() {
            deviceType_ = 0;
        }

        private String bootMark_ = "";

        private void setBootMark(
                String value) {
            value.getClass();
            bootMark_ = value;
        }

        private void clearBootMark() {
            bootMark_ = getDefaultInstance().getBootMark();
        }

        private void setBootMarkBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            bootMark_ = value.toStringUtf8();
        }

        private String fingerprint_ = "";

        private void setFingerprint(
                String value) {
            value.getClass();
            fingerprint_ = value;
        }

        private void clearFingerprint() {
            fingerprint_ = getDefaultInstance().getFingerprint();
        }

        private void setFingerprintBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            fingerprint_ = value.toStringUtf8();
        }

        private String product_ = "";

        private void setProduct(
                String value) {
            value.getClass();
            product_ = value;
        }

        private void clearProduct() {
            product_ = getDefaultInstance().getProduct();
        }

        private void setProductBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            product_ = value.toStringUtf8();
        }

        private String manufacturer_ = "";

        private void setManufacturer(
                String value) {
            value.getClass();
            manufacturer_ = value;
        }

        private void clearManufacturer() {
            manufacturer_ = getDefaultInstance().getManufacturer();
        }

        private void setManufacturerBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            manufacturer_ = value.toStringUtf8();
        }

        private String deviceName_ = "";

        private void setDeviceName(
                String value) {
            value.getClass();
            deviceName_ = value;
        }

        private void clearDeviceName() {
            deviceName_ = getDefaultInstance().getDeviceName();
        }

        private void setDeviceNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();
        }

        private String hardware_ = "";

        private void setHardware(
                String value) {
            value.getClass();
            hardware_ = value;
        }

        private void clearHardware() {
            hardware_ = getDefaultInstance().getHardware();
        }

        private void setHardwareBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            hardware_ = value.toStringUtf8();
        }

        private String country_ = "";

        private void setCountry(
                String value) {
            value.getClass();
            country_ = value;
        }

        private void clearCountry() {
            country_ = getDefaultInstance().getCountry();
        }

        private void setCountryBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            country_ = value.toStringUtf8();
        }

        private String language_ = "";

        private void setLanguage(
                String value) {
            value.getClass();
            language_ = value;
        }

        private void clearLanguage() {
            language_ = getDefaultInstance().getLanguage();
        }

        private void setLanguageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            language_ = value.toStringUtf8();
        }

        private String carrier_ = "";

        private void setCarrier(
                String value) {
            value.getClass();
            carrier_ = value;
        }

        private void clearCarrier() {
            carrier_ = getDefaultInstance().getCarrier();
        }

        private void setCarrierBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            carrier_ = value.toStringUtf8();
        }

        private String modelCode_ = "";

        private void setModelCode(
                String value) {
            value.getClass();
            modelCode_ = value;
        }

        private void clearModelCode() {
            modelCode_ = getDefaultInstance().getModelCode();
        }

        private void setModelCodeBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            modelCode_ = value.toStringUtf8();
        }

        private String board_ = "";

        private void setBoard(
                String value) {
            value.getClass();
            board_ = value;
        }

        private void clearBoard() {
            board_ = getDefaultInstance().getBoard();
        }

        private void setBoardBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            board_ = value.toStringUtf8();
        }

        public static Builder newBuilder() {
            // The builder starts from the empty default instance, with all numbers at 0, strings
            // "" and message fields unset.
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceObject prototype) {
            // The builder starts with prototype's field values. Changes made through the builder
            // do not affect prototype.
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DeviceObject parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix first, then exactly that many bytes. Use this only with
            // data written in the length-delimited form. Plain parseFrom would consume the whole
            // stream instead.
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            // All parse overloads pass DEFAULT_INSTANCE, so the result is always a DeviceObject
            // parsed with this type's schema. Malformed input throws rather than returning a
            // partial message.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceObject parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceObject getDefaultInstance() {
            // Always the same object. Comparing a field against a type's getDefaultInstance() by
            // reference, as the merge methods do, relies on this.
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceObject> parser() {
            // Parser shared by all callers, taken from the default instance.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface AdSpaceBitConfigOrBuilder extends MessageLiteOrBuilder {
        AdCodeBitConfig getAdSpaceConfigs(int i);

        int getAdSpaceConfigsCount();

        List<AdCodeBitConfig>
        getAdSpaceConfigsList();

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

        ByteString
        getSpaceIdBytes();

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

        public static SpaceConfigResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpaceConfigResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpaceConfigResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpaceConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SpaceConfigResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static SpaceConfigResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static SpaceConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpaceConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
        private Internal.ProtobufList<AdCodeBitConfig> adSpaceConfigs_ =
                emptyProtobufList();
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

        public static AdSpaceBitConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdSpaceBitConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<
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

        public static AdSpaceBitConfig parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdSpaceBitConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Builder newBuilder(AdSpaceBitConfig adSpaceBitConfig) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(adSpaceBitConfig);
        }

        public static AdSpaceBitConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdSpaceBitConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AdSpaceBitConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdSpaceBitConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdSpaceBitConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

        public static AdCodeBitConfig parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdCodeBitConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Builder newBuilder(AdCodeBitConfig adCodeBitConfig) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(adCodeBitConfig);
        }

        public static AdCodeBitConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdCodeBitConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AdCodeBitConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdCodeBitConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static AdCodeBitConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AdCodeBitConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    return new Builder();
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


  public interface SpaceConfigRequestOrBuilder extends
      MessageLiteOrBuilder {

    long getMediaId();

    int getSpaceVersionMapCount();
    boolean containsSpaceVersionMap(
        long key);
    /**
     * Use {@link #getSpaceVersionMapMap()} instead.
     */
    @Deprecated
    Map<Long, Long>
    getSpaceVersionMap();
    Map<Long, Long>
    getSpaceVersionMapMap();

    long getSpaceVersionMapOrDefault(
        long key,
        long defaultValue);

    long getSpaceVersionMapOrThrow(
        long key);

    boolean hasDeviceInfo();
    DeviceObject getDeviceInfo();

    boolean hasAppInfo();
    AppObject getAppInfo();

    boolean hasSdkInfo();
    SdkObject getSdkInfo();

    long getMinaId();

    boolean hasAdnDevice();
    SdkCommon.AdnDevice getAdnDevice();

    String getExtraInfo();
    ByteString
        getExtraInfoBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public static final class SpaceConfigRequest extends
      GeneratedMessageLite<
          SpaceConfigRequest, SpaceConfigRequest.Builder> implements
      SpaceConfigRequestOrBuilder {
    private SpaceConfigRequest() {
      spaceVersionMap_ = MapFieldLite.emptyMapField();
      extraInfo_ = "";
    }
    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;
    @Override
    public long getMediaId() {
      return mediaId_;
    }
    private void setMediaId(long value) {
      
      mediaId_ = value;
    }
    private void clearMediaId() {
      
      mediaId_ = 0L;
    }

    public static final int SPACE_VERSION_MAP_FIELD_NUMBER = 2;
    public static final class SpaceVersionMapMetadata {
      public static final MapEntryLite<
          Long, Long> entryMetadata = MapEntryLite.<Long, Long>newDefaultInstance(
              WireFormat.FieldType.INT64,
              0L,
              WireFormat.FieldType.INT64,
              0L);
    }
    private MapFieldLite<
        Long, Long> spaceVersionMap_;
    private MapFieldLite<Long, Long>
    internalGetSpaceVersionMap() {
      return spaceVersionMap_;
    }
    // Replaces a read-only map with a mutable copy before it is changed.
    private MapFieldLite<Long, Long>
    internalGetMutableSpaceVersionMap() {
      if (!spaceVersionMap_.isMutable()) {
        spaceVersionMap_ = spaceVersionMap_.mutableCopy();
      }
      return spaceVersionMap_;
    }
    @Override
    public int getSpaceVersionMapCount() {
      return internalGetSpaceVersionMap().size();
    }
    @Override
    public boolean containsSpaceVersionMap(
        long key) {
      

      return internalGetSpaceVersionMap().containsKey(key);
    }
    /**
     * Use {@link #getSpaceVersionMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Long, Long> getSpaceVersionMap() {
      return getSpaceVersionMapMap();
    }
    @Override
    public Map<Long, Long> getSpaceVersionMapMap() {
      return Collections.unmodifiableMap(
          internalGetSpaceVersionMap());
    }
    @Override
    public long getSpaceVersionMapOrDefault(
        long key,
        long defaultValue) {
      MapFieldLite<Long, Long> map =
          internalGetSpaceVersionMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public long getSpaceVersionMapOrThrow(
        long key) {
      MapFieldLite<Long, Long> map =
          internalGetSpaceVersionMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<Long, Long>
    getMutableSpaceVersionMapMap() {
      return internalGetMutableSpaceVersionMap();
    }

    public static final int DEVICE_INFO_FIELD_NUMBER = 3;
    private DeviceObject deviceInfo_;
    @Override
    public boolean hasDeviceInfo() {
      return deviceInfo_ != null;
    }
    @Override
    public DeviceObject getDeviceInfo() {
      return deviceInfo_ == null
          ? DeviceObject.getDefaultInstance()
          : deviceInfo_;
    }
    private void setDeviceInfo(DeviceObject value) {
      value.getClass();
  deviceInfo_ = value;
      
      }
    private void mergeDeviceInfo(DeviceObject value) {
      value.getClass();
      if (deviceInfo_ != null &&
          deviceInfo_ != DeviceObject.getDefaultInstance()) {
        deviceInfo_ =
          DeviceObject.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
      } else {
        deviceInfo_ = value;
      }
    }
    private void clearDeviceInfo() {  deviceInfo_ = null;
      
    }

    public static final int APP_INFO_FIELD_NUMBER = 4;
    private AppObject appInfo_;
    @Override
    public boolean hasAppInfo() {
      return appInfo_ != null;
    }
    @Override
    public AppObject getAppInfo() {
      return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
    }
    private void setAppInfo(AppObject value) {
      value.getClass();
  appInfo_ = value;
      
      }
    private void mergeAppInfo(AppObject value) {
      value.getClass();
      if (appInfo_ != null &&
          appInfo_ != AppObject.getDefaultInstance()) {
        appInfo_ =
          AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
      } else {
        appInfo_ = value;
      }
    }
    private void clearAppInfo() {  appInfo_ = null;
      
    }

    public static final int SDK_INFO_FIELD_NUMBER = 5;
    private SdkObject sdkInfo_;
    @Override
    public boolean hasSdkInfo() {
      return sdkInfo_ != null;
    }
    @Override
    public SdkObject getSdkInfo() {
      return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
    }
    private void setSdkInfo(SdkObject value) {
      value.getClass();
  sdkInfo_ = value;
      
      }
    private void mergeSdkInfo(SdkObject value) {
      value.getClass();
      if (sdkInfo_ != null &&
          sdkInfo_ != SdkObject.getDefaultInstance()) {
        sdkInfo_ =
          SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
      } else {
        sdkInfo_ = value;
      }
    }
    private void clearSdkInfo() {  sdkInfo_ = null;
      
    }

    public static final int MINA_ID_FIELD_NUMBER = 6;
    private long minaId_;
    @Override
    public long getMinaId() {
      return minaId_;
    }
    private void setMinaId(long value) {
      
      minaId_ = value;
    }
    private void clearMinaId() {
      
      minaId_ = 0L;
    }

    public static final int ADN_DEVICE_FIELD_NUMBER = 7;
    private SdkCommon.AdnDevice adnDevice_;
    @Override
    public boolean hasAdnDevice() {
      return adnDevice_ != null;
    }
    @Override
    public SdkCommon.AdnDevice getAdnDevice() {
      return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
    }
    private void setAdnDevice(SdkCommon.AdnDevice value) {
      value.getClass();
  adnDevice_ = value;
      
      }
    private void mergeAdnDevice(SdkCommon.AdnDevice value) {
      value.getClass();
      if (adnDevice_ != null &&
          adnDevice_ != SdkCommon.AdnDevice.getDefaultInstance()) {
        adnDevice_ =
          SdkCommon.AdnDevice.newBuilder(adnDevice_).mergeFrom(value).buildPartial();
      } else {
        adnDevice_ = value;
      }
    }
    private void clearAdnDevice() {  adnDevice_ = null;
      
    }

    public static final int EXTRA_INFO_FIELD_NUMBER = 8;
    private String extraInfo_;
    @Override
    public String getExtraInfo() {
      return extraInfo_;
    }
    @Override
    public ByteString
        getExtraInfoBytes() {
      return ByteString.copyFromUtf8(extraInfo_);
    }
    private void setExtraInfo(
        String value) {
      value.getClass();
  extraInfo_ = value;
      
      }
    private void clearExtraInfo() {
      
      extraInfo_ = getDefaultInstance().getExtraInfo();
    }
    private void setExtraInfoBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      extraInfo_ = value.toStringUtf8();
      
    }

    public static SpaceConfigRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SpaceConfigRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpaceConfigRequest parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpaceConfigRequest parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SpaceConfigRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry
        ) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SpaceConfigRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            SpaceConfigRequest, Builder> implements
        SpaceConfigRequestOrBuilder {
      // Construct using com.tapsdk.tapad.group.entities.DirichletSdk.SpaceConfigRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getMediaId() {
        return instance.getMediaId();
      }
      public Builder setMediaId(long value) {
        copyOnWrite();
        instance.setMediaId(value);
        return this;
      }
      public Builder clearMediaId() {
        copyOnWrite();
        instance.clearMediaId();
        return this;
      }

      @Override
      public int getSpaceVersionMapCount() {
        return instance.getSpaceVersionMapMap().size();
      }
      @Override

      public boolean containsSpaceVersionMap(
          long key) {
        

        return instance.getSpaceVersionMapMap().containsKey(key);
      }
      /**
       * Use {@link #getSpaceVersionMapMap()} instead.
       */
      @Override
      @Deprecated
      public Map<Long, Long> getSpaceVersionMap() {
        return getSpaceVersionMapMap();
      }
      @Override

      public Map<Long, Long> getSpaceVersionMapMap() {
        return Collections.unmodifiableMap(
            instance.getSpaceVersionMapMap());
      }
      @Override

      public long getSpaceVersionMapOrDefault(
          long key,
          long defaultValue) {

        Map<Long, Long> map = instance.getSpaceVersionMapMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override

      public long getSpaceVersionMapOrThrow(
          long key) {

        Map<Long, Long> map = instance.getSpaceVersionMapMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public Builder clearSpaceVersionMap() {
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().clear();
        return this;
      }

      public Builder removeSpaceVersionMap(
          long key) {
        
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().remove(key);
        return this;
      }

      public Builder putSpaceVersionMap(
          long key,
          long value) {
        
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().put(key, value);
        return this;
      }

      public Builder putAllSpaceVersionMap(
          Map<Long, Long> values) {
        copyOnWrite();
        instance.getMutableSpaceVersionMapMap().putAll(values);
        return this;
      }

      @Override
      public boolean hasDeviceInfo() {
        return instance.hasDeviceInfo();
      }
      @Override
      public DeviceObject getDeviceInfo() {
        return instance.getDeviceInfo();
      }
      public Builder setDeviceInfo(DeviceObject value) {
        copyOnWrite();
        instance.setDeviceInfo(value);
        return this;
        }
      public Builder setDeviceInfo(
          DeviceObject.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceInfo(builderForValue.build());
        return this;
      }
      public Builder mergeDeviceInfo(DeviceObject value) {
        copyOnWrite();
        instance.mergeDeviceInfo(value);
        return this;
      }
      public Builder clearDeviceInfo() {  copyOnWrite();
        instance.clearDeviceInfo();
        return this;
      }

      @Override
      public boolean hasAppInfo() {
        return instance.hasAppInfo();
      }
      @Override
      public AppObject getAppInfo() {
        return instance.getAppInfo();
      }
      public Builder setAppInfo(AppObject value) {
        copyOnWrite();
        instance.setAppInfo(value);
        return this;
        }
      public Builder setAppInfo(
          AppObject.Builder builderForValue) {
        copyOnWrite();
        instance.setAppInfo(builderForValue.build());
        return this;
      }
      public Builder mergeAppInfo(AppObject value) {
        copyOnWrite();
        instance.mergeAppInfo(value);
        return this;
      }
      public Builder clearAppInfo() {  copyOnWrite();
        instance.clearAppInfo();
        return this;
      }

      @Override
      public boolean hasSdkInfo() {
        return instance.hasSdkInfo();
      }
      @Override
      public SdkObject getSdkInfo() {
        return instance.getSdkInfo();
      }
      public Builder setSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.setSdkInfo(value);
        return this;
        }
      public Builder setSdkInfo(
          SdkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setSdkInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.mergeSdkInfo(value);
        return this;
      }
      public Builder clearSdkInfo() {  copyOnWrite();
        instance.clearSdkInfo();
        return this;
      }

      @Override
      public long getMinaId() {
        return instance.getMinaId();
      }
      public Builder setMinaId(long value) {
        copyOnWrite();
        instance.setMinaId(value);
        return this;
      }
      public Builder clearMinaId() {
        copyOnWrite();
        instance.clearMinaId();
        return this;
      }

      @Override
      public boolean hasAdnDevice() {
        return instance.hasAdnDevice();
      }
      @Override
      public SdkCommon.AdnDevice getAdnDevice() {
        return instance.getAdnDevice();
      }
      public Builder setAdnDevice(SdkCommon.AdnDevice value) {
        copyOnWrite();
        instance.setAdnDevice(value);
        return this;
        }
      public Builder setAdnDevice(
          SdkCommon.AdnDevice.Builder builderForValue) {
        copyOnWrite();
        instance.setAdnDevice(builderForValue.build());
        return this;
      }
      public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
        copyOnWrite();
        instance.mergeAdnDevice(value);
        return this;
      }
      public Builder clearAdnDevice() {  copyOnWrite();
        instance.clearAdnDevice();
        return this;
      }

      @Override
      public String getExtraInfo() {
        return instance.getExtraInfo();
      }
      @Override
      public ByteString
          getExtraInfoBytes() {
        return instance.getExtraInfoBytes();
      }
      public Builder setExtraInfo(
          String value) {
        copyOnWrite();
        instance.setExtraInfo(value);
        return this;
      }
      public Builder clearExtraInfo() {
        copyOnWrite();
        instance.clearExtraInfo();
        return this;
      }
      public Builder setExtraInfoBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExtraInfoBytes(value);
        return this;
      }

    }
    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 3: {
          return new SpaceConfigRequest();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            // Field names in declaration order, followed by the encoded field layout.
            Object[] objects = new Object[] {
              "mediaId_",
              "spaceVersionMap_",
              SpaceVersionMapMetadata.entryMetadata,
              "deviceInfo_",
              "appInfo_",
              "sdkInfo_",
              "minaId_",
              "adnDevice_",
              "extraInfo_",
            };
            return newMessageInfo(
                DEFAULT_INSTANCE,
                "\u0000\b\u0000\u0000\u0001\b\b\u0001\u0000\u0000\u0001\u0002\u00022\u0003\t\u0004\t" +
                "\u0005\t\u0006\u0002\u0007\t\b\u0208",
                objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<SpaceConfigRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SpaceConfigRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<SpaceConfigRequest>(DEFAULT_INSTANCE);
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


    private static final SpaceConfigRequest DEFAULT_INSTANCE;
    static {
      SpaceConfigRequest defaultInstance = new SpaceConfigRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SpaceConfigRequest.class, defaultInstance);
    }

    public static SpaceConfigRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpaceConfigRequest> PARSER;

    public static Parser<SpaceConfigRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    public static final class MediaConfig extends
            GeneratedMessageLite<MediaConfig, MediaConfig.Builder> implements
            MediaConfigOrBuilder {
        private MediaConfig() {
        }

        public static final int NETWORK_MEDIAID_FIELD_NUMBER = 1;
        private String networkMediaId_ = "";

        @Override
        public String getNetworkMediaId() {
            return networkMediaId_;
        }

        @Override
        public ByteString
        getNetworkMediaIdBytes() {
            return ByteString.copyFromUtf8(networkMediaId_);
        }

        private void setNetworkMediaId(
                String value) {
            value.getClass();

            networkMediaId_ = value;
        }

        private void clearNetworkMediaId() {

            networkMediaId_ = getDefaultInstance().getNetworkMediaId();
        }

        private void setNetworkMediaIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            networkMediaId_ = value.toStringUtf8();
        }

        public static final int NETWORK_TYPE_FIELD_NUMBER = 2;
        private int networkType_;

        @Override
        public int getNetworkTypeValue() {
            return networkType_;
        }

        @Override
        public AdNetworkType getNetworkType() {
            AdNetworkType result = AdNetworkType.forNumber(networkType_);
            return result == null ? AdNetworkType.UNRECOGNIZED : result;
        }

        private void setNetworkTypeValue(int value) {
            networkType_ = value;
        }

        private void setNetworkType(AdNetworkType value) {
            networkType_ = value.getNumber();

        }

        private void clearNetworkType() {

            networkType_ = 0;
        }

        public static final int CHANNEL_FIELD_NUMBER = 3;
        private long channel_;

        @Override
        public long getChannel() {
            return channel_;
        }

        private void setChannel(long value) {

            channel_ = value;
        }

        private void clearChannel() {

            channel_ = 0L;
        }

        public static final int THEME_FIELD_NUMBER = 4;
        private int theme_;

        @Override
        public int getTheme() {
            return theme_;
        }

        private void setTheme(int value) {

            theme_ = value;
        }

        private void clearTheme() {

            theme_ = 0;
        }

        public static final int DIRECT_DOWNLOAD_NET_TYPE_FIELD_NUMBER = 5;
        private int directDownloadNetType_;

        @Override
        public int getDirectDownloadNetType() {
            return directDownloadNetType_;
        }

        private void setDirectDownloadNetType(int value) {

            directDownloadNetType_ = value;
        }

        private void clearDirectDownloadNetType() {

            directDownloadNetType_ = 0;
        }

        public static final int IS_ALLOW_SHOW_NOTIFY_FIELD_NUMBER = 6;
        private boolean isAllowShowNotify_;

        @Override
        public boolean getIsAllowShowNotify() {
            return isAllowShowNotify_;
        }

        private void setIsAllowShowNotify(boolean value) {

            isAllowShowNotify_ = value;
        }

        private void clearIsAllowShowNotify() {

            isAllowShowNotify_ = false;
        }

        public static final int IS_SUPPORT_MULTI_PROCESS_FIELD_NUMBER = 7;
        private boolean isSupportMultiProcess_;

        @Override
        public boolean getIsSupportMultiProcess() {
            return isSupportMultiProcess_;
        }

        private void setIsSupportMultiProcess(boolean value) {

            isSupportMultiProcess_ = value;
        }

        private void clearIsSupportMultiProcess() {

            isSupportMultiProcess_ = false;
        }

        public static final int IS_CAN_USER_RECORD_AUDIO_FIELD_NUMBER = 8;
        private boolean isCanUserRecordAudio_;

        @Override
        public boolean getIsCanUserRecordAudio() {
            return isCanUserRecordAudio_;
        }

        private void setIsCanUserRecordAudio(boolean value) {

            isCanUserRecordAudio_ = value;
        }

        private void clearIsCanUserRecordAudio() {

            isCanUserRecordAudio_ = false;
        }

        public static final int IS_SOATE_FIELD_NUMBER = 9;
        private boolean isSoate_;

        @Override
        public boolean getIsSoate() {
            return isSoate_;
        }

        private void setIsSoate(boolean value) {

            isSoate_ = value;
        }

        private void clearIsSoate() {

            isSoate_ = false;
        }

        public static final int IS_PRELOAD_FIELD_NUMBER = 10;
        private boolean isPreload_;

        @Override
        public boolean getIsPreload() {
            return isPreload_;
        }

        private void setIsPreload(boolean value) {

            isPreload_ = value;
        }

        private void clearIsPreload() {

            isPreload_ = false;
        }

        public static final int EXTRA_FIELD_NUMBER = 11;
        private String extra_ = "";

        @Override
        public String getExtra() {
            return extra_;
        }

        @Override
        public ByteString
        getExtraBytes() {
            return ByteString.copyFromUtf8(extra_);
        }

        private void setExtra(
                String value) {
            value.getClass();

            extra_ = value;
        }

        private void clearExtra() {

            extra_ = getDefaultInstance().getExtra();
        }

        private void setExtraBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            extra_ = value.toStringUtf8();
        }

        public static final int SDK_VERSION_NO_LIMITED_FIELD_NUMBER = 12;
        private boolean sdkVersionNoLimited_;

        @Override
        public boolean getSdkVersionNoLimited() {
            return sdkVersionNoLimited_;
        }

        private void setSdkVersionNoLimited(boolean value) {

            sdkVersionNoLimited_ = value;
        }

        private void clearSdkVersionNoLimited() {

            sdkVersionNoLimited_ = false;
        }

        public static final int ISCANUSEPHONEMACADDRESS_FIELD_NUMBER = 15;
        private boolean isCanUsePhoneMacAddress_;

        @Override
        public boolean getIsCanUsePhoneMacAddress() {
            return isCanUsePhoneMacAddress_;
        }

        private void setIsCanUsePhoneMacAddress(boolean value) {

            isCanUsePhoneMacAddress_ = value;
        }

        private void clearIsCanUsePhoneMacAddress() {

            isCanUsePhoneMacAddress_ = false;
        }

        public static final int ISPERSONALSEVERAD_FIELD_NUMBER = 16;
        private boolean isPersonalSeverAd_;

        @Override
        public boolean getIsPersonalSeverAd() {
            return isPersonalSeverAd_;
        }

        private void setIsPersonalSeverAd(boolean value) {

            isPersonalSeverAd_ = value;
        }

        private void clearIsPersonalSeverAd() {

            isPersonalSeverAd_ = false;
        }

        public static final int ISADXSERVERAD_FIELD_NUMBER = 17;
        private boolean isAdxServerAd_;

        @Override
        public boolean getIsAdxServerAd() {
            return isAdxServerAd_;
        }

        private void setIsAdxServerAd(boolean value) {

            isAdxServerAd_ = value;
        }

        private void clearIsAdxServerAd() {

            isAdxServerAd_ = false;
        }

        public static final int ISCANLISTENINGINSTALL_FIELD_NUMBER = 18;
        private boolean isCanListeningInstall_;

        @Override
        public boolean getIsCanListeningInstall() {
            return isCanListeningInstall_;
        }

        private void setIsCanListeningInstall(boolean value) {

            isCanListeningInstall_ = value;
        }

        private void clearIsCanListeningInstall() {

            isCanListeningInstall_ = false;
        }

        public static MediaConfig parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaConfig parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaConfig parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MediaConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MediaConfig, Builder>
                implements
                MediaConfigOrBuilder {
            private Builder() {
                super(MediaConfig.DEFAULT_INSTANCE);
            }


            @Override
            public String getNetworkMediaId() {
                return instance.getNetworkMediaId();
            }

            @Override
            public ByteString
            getNetworkMediaIdBytes() {
                return instance.getNetworkMediaIdBytes();
            }

            public Builder setNetworkMediaId(
                    String value) {
                copyOnWrite();
                instance.setNetworkMediaId(value);
                return this;
            }

            public Builder clearNetworkMediaId() {
                copyOnWrite();
                instance.clearNetworkMediaId();
                return this;
            }

            public Builder setNetworkMediaIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNetworkMediaIdBytes(value);
                return this;
            }

            @Override
            public int getNetworkTypeValue() {
                return instance.getNetworkTypeValue();
            }

            public Builder setNetworkTypeValue(int value) {
                copyOnWrite();
                instance.setNetworkTypeValue(value);
                return this;
            }

            @Override
            public AdNetworkType getNetworkType() {
                return instance.getNetworkType();
            }

            public Builder setNetworkType(AdNetworkType value) {
                copyOnWrite();
                instance.setNetworkType(value);
                return this;
            }

            public Builder clearNetworkType() {
                copyOnWrite();
                instance.clearNetworkType();
                return this;
            }

            @Override
            public long getChannel() {
                return instance.getChannel();
            }

            public Builder setChannel(long value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }

            public Builder clearChannel() {
                copyOnWrite();
                instance.clearChannel();
                return this;
            }

            @Override
            public int getTheme() {
                return instance.getTheme();
            }

            public Builder setTheme(int value) {
                copyOnWrite();
                instance.setTheme(value);
                return this;
            }

            public Builder clearTheme() {
                copyOnWrite();
                instance.clearTheme();
                return this;
            }

            @Override
            public int getDirectDownloadNetType() {
                return instance.getDirectDownloadNetType();
            }

            public Builder setDirectDownloadNetType(int value) {
                copyOnWrite();
                instance.setDirectDownloadNetType(value);
                return this;
            }

            public Builder clearDirectDownloadNetType() {
                copyOnWrite();
                instance.clearDirectDownloadNetType();
                return this;
            }

            @Override
            public boolean getIsAllowShowNotify() {
                return instance.getIsAllowShowNotify();
            }

            public Builder setIsAllowShowNotify(boolean value) {
                copyOnWrite();
                instance.setIsAllowShowNotify(value);
                return this;
            }

            public Builder clearIsAllowShowNotify() {
                copyOnWrite();
                instance.clearIsAllowShowNotify();
                return this;
            }

            @Override
            public boolean getIsSupportMultiProcess() {
                return instance.getIsSupportMultiProcess();
            }

            public Builder setIsSupportMultiProcess(boolean value) {
                copyOnWrite();
                instance.setIsSupportMultiProcess(value);
                return this;
            }

            public Builder clearIsSupportMultiProcess() {
                copyOnWrite();
                instance.clearIsSupportMultiProcess();
                return this;
            }

            @Override
            public boolean getIsCanUserRecordAudio() {
                return instance.getIsCanUserRecordAudio();
            }

            public Builder setIsCanUserRecordAudio(boolean value) {
                copyOnWrite();
                instance.setIsCanUserRecordAudio(value);
                return this;
            }

            public Builder clearIsCanUserRecordAudio() {
                copyOnWrite();
                instance.clearIsCanUserRecordAudio();
                return this;
            }

            @Override
            public boolean getIsSoate() {
                return instance.getIsSoate();
            }

            public Builder setIsSoate(boolean value) {
                copyOnWrite();
                instance.setIsSoate(value);
                return this;
            }

            public Builder clearIsSoate() {
                copyOnWrite();
                instance.clearIsSoate();
                return this;
            }

            @Override
            public boolean getIsPreload() {
                return instance.getIsPreload();
            }

            public Builder setIsPreload(boolean value) {
                copyOnWrite();
                instance.setIsPreload(value);
                return this;
            }

            public Builder clearIsPreload() {
                copyOnWrite();
                instance.clearIsPreload();
                return this;
            }

            @Override
            public String getExtra() {
                return instance.getExtra();
            }

            @Override
            public ByteString
            getExtraBytes() {
                return instance.getExtraBytes();
            }

            public Builder setExtra(
                    String value) {
                copyOnWrite();
                instance.setExtra(value);
                return this;
            }

            public Builder clearExtra() {
                copyOnWrite();
                instance.clearExtra();
                return this;
            }

            public Builder setExtraBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtraBytes(value);
                return this;
            }

            @Override
            public boolean getSdkVersionNoLimited() {
                return instance.getSdkVersionNoLimited();
            }

            public Builder setSdkVersionNoLimited(boolean value) {
                copyOnWrite();
                instance.setSdkVersionNoLimited(value);
                return this;
            }

            public Builder clearSdkVersionNoLimited() {
                copyOnWrite();
                instance.clearSdkVersionNoLimited();
                return this;
            }

            @Override
            public boolean getIsCanUsePhoneMacAddress() {
                return instance.getIsCanUsePhoneMacAddress();
            }

            public Builder setIsCanUsePhoneMacAddress(boolean value) {
                copyOnWrite();
                instance.setIsCanUsePhoneMacAddress(value);
                return this;
            }

            public Builder clearIsCanUsePhoneMacAddress() {
                copyOnWrite();
                instance.clearIsCanUsePhoneMacAddress();
                return this;
            }

            @Override
            public boolean getIsPersonalSeverAd() {
                return instance.getIsPersonalSeverAd();
            }

            public Builder setIsPersonalSeverAd(boolean value) {
                copyOnWrite();
                instance.setIsPersonalSeverAd(value);
                return this;
            }

            public Builder clearIsPersonalSeverAd() {
                copyOnWrite();
                instance.clearIsPersonalSeverAd();
                return this;
            }

            @Override
            public boolean getIsAdxServerAd() {
                return instance.getIsAdxServerAd();
            }

            public Builder setIsAdxServerAd(boolean value) {
                copyOnWrite();
                instance.setIsAdxServerAd(value);
                return this;
            }

            public Builder clearIsAdxServerAd() {
                copyOnWrite();
                instance.clearIsAdxServerAd();
                return this;
            }

            @Override
            public boolean getIsCanListeningInstall() {
                return instance.getIsCanListeningInstall();
            }

            public Builder setIsCanListeningInstall(boolean value) {
                copyOnWrite();
                instance.setIsCanListeningInstall(value);
                return this;
            }

            public Builder clearIsCanListeningInstall() {
                copyOnWrite();
                instance.clearIsCanListeningInstall();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new MediaConfig();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[]{
                            "networkMediaId_",
                            "networkType_",
                            "channel_",
                            "theme_",
                            "directDownloadNetType_",
                            "isAllowShowNotify_",
                            "isSupportMultiProcess_",
                            "isCanUserRecordAudio_",
                            "isSoate_",
                            "isPreload_",
                            "extra_",
                            "sdkVersionNoLimited_",
                            "isCanUsePhoneMacAddress_",
                            "isPersonalSeverAd_",
                            "isAdxServerAd_",
                            "isCanListeningInstall_",
                    };
                    String info =
                            "\u0000\u0010\u0000\u0000\u0001\u0012\u0010\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\f\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u0007\b\u0007" +
                                    "\t\u0007\n\u0007\u000b\u0208\f\u0007\u000f\u0007\u0010\u0007\u0011\u0007" +
                                    "\u0012\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<MediaConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (MediaConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MediaConfig>(
                                                DEFAULT_INSTANCE);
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

        private static final MediaConfig DEFAULT_INSTANCE;

        static {
            MediaConfig defaultInstance = new MediaConfig();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MediaConfig.class, defaultInstance);
        }

        public static MediaConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MediaConfig> PARSER;

        public static Parser<MediaConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface MediaConfigOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        String getNetworkMediaId();

        ByteString getNetworkMediaIdBytes();

        int getNetworkTypeValue();

        AdNetworkType getNetworkType();

        long getChannel();

        int getTheme();

        int getDirectDownloadNetType();

        boolean getIsAllowShowNotify();

        boolean getIsSupportMultiProcess();

        boolean getIsCanUserRecordAudio();

        boolean getIsSoate();

        boolean getIsPreload();

        String getExtra();

        ByteString getExtraBytes();

        boolean getSdkVersionNoLimited();

        boolean getIsCanUsePhoneMacAddress();

        boolean getIsPersonalSeverAd();

        boolean getIsAdxServerAd();

        boolean getIsCanListeningInstall();

        @Override
        boolean isInitialized();
    }


  public interface TapAidObjectOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string version = 1;</code>
     * @return The version.
     */
    java.lang.String getVersion();
    /**
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    ByteString
        getVersionBytes();

    /**
     * <code>string tapaid = 2;</code>
     * @return The tapaid.
     */
    java.lang.String getTapaid();
    /**
     * <code>string tapaid = 2;</code>
     * @return The bytes for tapaid.
     */
    ByteString
        getTapaidBytes();

    @Override
    boolean isInitialized();
  }

  public static final class TapAidObject extends
      com.google.protobuf.GeneratedMessageLite<
          TapAidObject, TapAidObject.Builder> implements
      TapAidObjectOrBuilder {
    private TapAidObject() {
      version_ = "";
      tapaid_ = "";
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private String version_;
    /**
     * <code>string version = 1;</code>
     * @return The version.
     */
    @Override
    public java.lang.String getVersion() {
      return version_;
    }
    /**
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    @Override
    public ByteString
        getVersionBytes() {
      return ByteString.copyFromUtf8(version_);
    }
    /**
     * <code>string version = 1;</code>
     * @param value The version to set.
     */
    private void setVersion(
        java.lang.String value) {
      value.getClass();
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
     * @param value The bytes for version to set.
     */
    private void setVersionBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      version_ = value.toStringUtf8();
    }

    public static final int TAPAID_FIELD_NUMBER = 2;
    private String tapaid_;
    /**
     * <code>string tapaid = 2;</code>
     * @return The tapaid.
     */
    @Override
    public java.lang.String getTapaid() {
      return tapaid_;
    }
    /**
     * <code>string tapaid = 2;</code>
     * @return The bytes for tapaid.
     */
    @Override
    public ByteString
        getTapaidBytes() {
      return ByteString.copyFromUtf8(tapaid_);
    }
    /**
     * <code>string tapaid = 2;</code>
     * @param value The tapaid to set.
     */
    private void setTapaid(
        java.lang.String value) {
      value.getClass();
      tapaid_ = value;
    }
    /**
     * <code>string tapaid = 2;</code>
     */
    private void clearTapaid() {
      tapaid_ = getDefaultInstance().getTapaid();
    }
    /**
     * <code>string tapaid = 2;</code>
     * @param value The bytes for tapaid to set.
     */
    private void setTapaidBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      tapaid_ = value.toStringUtf8();
    }

    public static TapAidObject parseFrom(
        java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(
        ByteString data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TapAidObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TapAidObject parseFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TapAidObject parseDelimitedFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TapAidObject parseFrom(
        com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TapAidObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TapAidObject prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TapAidObject, Builder> implements
        TapAidObjectOrBuilder {
      // Construct using com.tapsdk.tapad.group.entities.DirichletSdk.TapAidObject.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string version = 1;</code>
       * @return The version.
       */
      @Override
      public java.lang.String getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>string version = 1;</code>
       * @return The bytes for version.
       */
      @Override
      public ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      /**
       * <code>string version = 1;</code>
       * @param value The version to set.
       * @return This builder for chaining.
       */
      public Builder setVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>string version = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
      /**
       * <code>string version = 1;</code>
       * @param value The bytes for version to set.
       * @return This builder for chaining.
       */
      public Builder setVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      /**
       * <code>string tapaid = 2;</code>
       * @return The tapaid.
       */
      @Override
      public java.lang.String getTapaid() {
        return instance.getTapaid();
      }
      /**
       * <code>string tapaid = 2;</code>
       * @return The bytes for tapaid.
       */
      @Override
      public ByteString
          getTapaidBytes() {
        return instance.getTapaidBytes();
      }
      /**
       * <code>string tapaid = 2;</code>
       * @param value The tapaid to set.
       * @return This builder for chaining.
       */
      public Builder setTapaid(
          java.lang.String value) {
        copyOnWrite();
        instance.setTapaid(value);
        return this;
      }
      /**
       * <code>string tapaid = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTapaid() {
        copyOnWrite();
        instance.clearTapaid();
        return this;
      }
      /**
       * <code>string tapaid = 2;</code>
       * @param value The bytes for tapaid to set.
       * @return This builder for chaining.
       */
      public Builder setTapaidBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTapaidBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Cases are the ordinals of MethodToInvoke.
      switch (method.ordinal()) {
        case 3: {
          // new mutable instance
          return new TapAidObject();
        }
        case 4: {
          // new builder
          return new Builder();
        }
        case 2: {
            // build message info
            Object[] objects = new Object[] {
              "version_",
              "tapaid_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          // default instance
          return DEFAULT_INSTANCE;
        }
        case 6: {
          // parser, created lazily
          Parser<TapAidObject> parser = PARSER;
          if (parser == null) {
            synchronized (TapAidObject.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TapAidObject>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 0: {
        // memoized is-initialized
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TapAidObject DEFAULT_INSTANCE;
    static {
      TapAidObject defaultInstance = new TapAidObject();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TapAidObject.class, defaultInstance);
    }

    public static TapAidObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TapAidObject> PARSER;

    public static Parser<TapAidObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


    public static final class MediaConfigRequest extends
            GeneratedMessageLite<MediaConfigRequest,
                    MediaConfigRequest.Builder> implements
            MediaConfigRequestOrBuilder {

        /**
         * <pre>
         * 媒体id
         * </pre>
         *
         * <code>int64 media_id = 1;</code>
         */
        private long mediaId_;

        /**
         * <code>int64 media_id = 1;</code>
         *
         * @return The mediaId.
         */
        @Override
        public long getMediaId() {
            return mediaId_;
        }

        /**
         * <pre>
         * 设备信息
         * </pre>
         */
        private DeviceObject deviceInfo_;

        /**
         * <pre>
         * 设备信息
         * </pre>
         */
        @Override
        public boolean hasDeviceInfo() {
            return deviceInfo_ != null;
        }

        /**
         * <pre>
         * 设备信息
         * </pre>
         */
        @Override
        public DeviceObject getDeviceInfo() {
            return deviceInfo_ == null ? DeviceObject.getDefaultInstance() : deviceInfo_;
        }

        /**
         * <pre>
         * app信息
         * </pre>
         */
        private AppObject appInfo_;

        /**
         * <pre>
         * app信息
         * </pre>
         */
        @Override
        public boolean hasAppInfo() {
            return appInfo_ != null;
        }

        /**
         * <pre>
         * app信息
         * </pre>
         */
        @Override
        public AppObject getAppInfo() {
            return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
        }

        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        private SdkObject sdkInfo_;

        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        @Override
        public boolean hasSdkInfo() {
            return sdkInfo_ != null;
        }

        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        @Override
        public SdkObject getSdkInfo() {
            return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
        }

        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        private void setSdkInfo(SdkObject value) {
            value.getClass();
            sdkInfo_ = value;
        }

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        private Internal.ProtobufList<LauncherAppInfo> launcherAppInfoList_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        @Override
        public List<LauncherAppInfo> getLauncherAppInfoListList() {
            return launcherAppInfoList_;
        }

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        public List<? extends LauncherAppInfoOrBuilder>
        getLauncherAppInfoListOrBuilderList() {
            return launcherAppInfoList_;
        }

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        @Override
        public int getLauncherAppInfoListCount() {
            return launcherAppInfoList_.size();
        }
        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        @Override
        public LauncherAppInfo getLauncherAppInfoList(int index) {
            return launcherAppInfoList_.get(index);
        }

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        public LauncherAppInfoOrBuilder getLauncherAppInfoListOrBuilder(
                int index) {
            return launcherAppInfoList_.get(index);
        }

        /**
         * <pre>
         * 电池信息
         * </pre>
         */
        private BatteryInfo batteryInfo_;

        /**
         * <pre>
         * 电池信息
         * </pre>
         */
        @Override
        public boolean hasBatteryInfo() {
            return batteryInfo_ != null;
        }

        /**
         * <pre>
         * 电池信息
         * </pre>
         */
        @Override
        public BatteryInfo getBatteryInfo() {
            return batteryInfo_ == null ? BatteryInfo.getDefaultInstance() : batteryInfo_;
        }

        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        private StorageInfo storageInfo_;

        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        @Override
        public boolean hasStorageInfo() {
            return storageInfo_ != null;
        }

        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        @Override
        public StorageInfo getStorageInfo() {
            return storageInfo_ == null ? StorageInfo.getDefaultInstance() : storageInfo_;
        }

        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        
        private void setStorageInfo(StorageInfo value) {
            value.getClass();
            storageInfo_ = value;
        }

        private String extraInfo_ = "";

        /**
         * <pre>
         * 额外信息
         * </pre>
         *
         * <code>string extra_info = 8;</code>
         *
         * @return The extraInfo.
         */
        @Override
        public String getExtraInfo() {
            return extraInfo_;
        }
        /**
         * <pre>
         * 额外信息
         * </pre>
         *
         * <code>string extra_info = 8;</code>
         *
         * @return The bytes for extraInfo.
         */
        @Override
        public ByteString
        getExtraInfoBytes() {
            return ByteString.copyFromUtf8(extraInfo_);
        }

        private SdkCommon.AdnDevice adnDevice_;

        @Override
        public boolean hasAdnDevice() {
            return adnDevice_ != null;
        }

        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
        }

        /**
         * <pre>
         * 客户端支持的广告网络能力
         * </pre>
         */
        private ClientAdNetworkCapabilities adNetworkCapabilities_;
        /**
         * <pre>
         * 客户端支持的广告网络能力
         * </pre>
         */
        @Override
        public boolean hasAdNetworkCapabilities() {
            return adNetworkCapabilities_ != null;
        }
        /**
         * <pre>
         * 客户端支持的广告网络能力
         * </pre>
         */
        @Override
        public ClientAdNetworkCapabilities getAdNetworkCapabilities() {
            return adNetworkCapabilities_ == null ? ClientAdNetworkCapabilities.getDefaultInstance() : adNetworkCapabilities_;
        }


        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Cases follow the declaration order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    // Field names in schema order for the message-info descriptor below.
                    Object[] objects = {"mediaId_", "deviceInfo_", "appInfo_", "sdkInfo_", "launcherAppInfoList_",
                            LauncherAppInfo.class, "batteryInfo_", "storageInfo_", "extraInfo_", "adnDevice_",
                            "adNetworkCapabilities_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\n\0\0\u0001\n\n\0\u0001\0\u0001\u0002\u0002\t\u0003\t\u0004\t\u0005\u001b\u0006\t\u0007\t\b\u0208\t\t\n\t",
                            objects);
                }
                case 3: {
                    return new MediaConfigRequest();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<MediaConfigRequest> parser = PARSER;
                    if (parser == null) {    synchronized (MediaConfigRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }}
                    return parser;
                }
                default:throw new UnsupportedOperationException();
            }
        }
        private static final MediaConfigRequest DEFAULT_INSTANCE = new MediaConfigRequest();

        private static volatile Parser<MediaConfigRequest> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(MediaConfigRequest.class, DEFAULT_INSTANCE);
        }

        private MediaConfigRequest() {
        }

        public static MediaConfigRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MediaConfigRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MediaConfigRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<MediaConfigRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MediaConfigRequest, Builder> implements
                MediaConfigRequestOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 媒体id
             * </pre>
             *
             * <code>int64 media_id = 1;</code>
             * @return The mediaId.
             */
            @Override
            public long getMediaId() {
                return instance.getMediaId();
            }
            /**
             * <pre>
             * 媒体id
             * </pre>
             *
             * <code>int64 media_id = 1;</code>
             * @param value The mediaId to set.
             * @return This builder for chaining.
             */
            public Builder setMediaId(long value) {
                copyOnWrite();
                instance.setMediaId(value);
                return this;
            }

            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }
            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            @Override
            public DeviceObject getDeviceInfo() {
                return instance.getDeviceInfo();
            }
            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            public Builder setDeviceInfo(
                    DeviceObject value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }
            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            public Builder setDeviceInfo(
                    DeviceObject.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }
            /**
             * <pre>
             * 设备信息
             * </pre>
             */
            public Builder clearDeviceInfo() {  copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }

            /**
             * <pre>
             * app信息
             * </pre>
             */
            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }
            /**
             * <pre>
             * app信息
             * </pre>
             */
            @Override
            public AppObject getAppInfo() {
                return instance.getAppInfo();
            }
            /**
             * <pre>
             * app信息
             * </pre>
             */
            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                instance.setAppInfo(value);
                return this;
            }
            /**
             * <pre>
             * app信息
             * </pre>
             */
            public Builder setAppInfo(
                    AppObject.Builder builderForValue) {
                copyOnWrite();
                instance.setAppInfo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * app信息
             * </pre>
             */
            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }
            /**
             * <pre>
             * app信息
             * </pre>
             */
            public Builder clearAppInfo() {  copyOnWrite();
                instance.clearAppInfo();
                return this;
            }

            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            @Override
            public boolean hasSdkInfo() {
                return instance.hasSdkInfo();
            }
            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            @Override
            public SdkObject getSdkInfo() {
                return instance.getSdkInfo();
            }
            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.setSdkInfo(value);
                return this;
            }
            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            public Builder setSdkInfo(
                    SdkObject.Builder builderForValue) {
                copyOnWrite();
                instance.setSdkInfo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.mergeSdkInfo(value);
                return this;
            }
            /**
             * <pre>
             * sdk信息
             * </pre>
             */
            public Builder clearSdkInfo() {  copyOnWrite();
                instance.clearSdkInfo();
                return this;
            }

            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            @Override
            public List<LauncherAppInfo> getLauncherAppInfoListList() {
                return Collections.unmodifiableList(
                        instance.getLauncherAppInfoListList());
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            @Override
            public int getLauncherAppInfoListCount() {
                return instance.getLauncherAppInfoListCount();
            }/**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            @Override
            public LauncherAppInfo getLauncherAppInfoList(int index) {
                return instance.getLauncherAppInfoList(index);
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder setLauncherAppInfoList(
                    int index, LauncherAppInfo value) {
                copyOnWrite();
                instance.setLauncherAppInfoList(index, value);
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder setLauncherAppInfoList(
                    int index, LauncherAppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setLauncherAppInfoList(index, builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder addLauncherAppInfoList(LauncherAppInfo value) {
                copyOnWrite();
                instance.addLauncherAppInfoList(value);
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder addLauncherAppInfoList(
                    int index, LauncherAppInfo value) {
                copyOnWrite();
                instance.addLauncherAppInfoList(index, value);
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder addLauncherAppInfoList(
                    LauncherAppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addLauncherAppInfoList(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder addLauncherAppInfoList(
                    int index, LauncherAppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addLauncherAppInfoList(index, builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder addAllLauncherAppInfoList(
                    Iterable<? extends LauncherAppInfo> values) {
                copyOnWrite();
                instance.addAllLauncherAppInfoList(values);
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder clearLauncherAppInfoList() {
                copyOnWrite();
                instance.clearLauncherAppInfoList();
                return this;
            }
            /**
             * <pre>
             * 应用信息集合
             * </pre>
             */
            public Builder removeLauncherAppInfoList(int index) {
                copyOnWrite();
                instance.removeLauncherAppInfoList(index);
                return this;
            }

            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            @Override
            public boolean hasBatteryInfo() {
                return instance.hasBatteryInfo();
            }
            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            @Override
            public BatteryInfo getBatteryInfo() {
                return instance.getBatteryInfo();
            }
            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            public Builder setBatteryInfo(BatteryInfo value) {
                copyOnWrite();
                instance.setBatteryInfo(value);
                return this;
            }
            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            public Builder setBatteryInfo(
                    BatteryInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setBatteryInfo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            public Builder mergeBatteryInfo(BatteryInfo value) {
                copyOnWrite();
                instance.mergeBatteryInfo(value);
                return this;
            }
            /**
             * <pre>
             * 电池信息
             * </pre>
             */
            public Builder clearBatteryInfo() {  copyOnWrite();
                instance.clearBatteryInfo();
                return this;
            }

            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            @Override
            public boolean hasStorageInfo() {
                return instance.hasStorageInfo();
            }
            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            @Override
            public StorageInfo getStorageInfo() {
                return instance.getStorageInfo();
            }
            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            public Builder setStorageInfo(StorageInfo value) {
                copyOnWrite();
                instance.setStorageInfo(value);
                return this;
            }
            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            public Builder setStorageInfo(
                    StorageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setStorageInfo(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            public Builder mergeStorageInfo(StorageInfo value) {
                copyOnWrite();
                instance.mergeStorageInfo(value);
                return this;
            }
            /**
             * <pre>
             * 存储信息
             * </pre>
             */
            public Builder clearStorageInfo() {  copyOnWrite();
                instance.clearStorageInfo();
                return this;
            }

            /**
             * <pre>
             * 额外信息
             * </pre>
             *
             * <code>string extra_info = 8;</code>
             * @return The extraInfo.
             */
            @Override
            public String getExtraInfo() {
                return instance.getExtraInfo();
            }
            /**
             * <pre>
             * 额外信息
             * </pre>
             *
             * <code>string extra_info = 8;</code>
             * @return The bytes for extraInfo.
             */
            @Override
            public ByteString
            getExtraInfoBytes() {
                return instance.getExtraInfoBytes();
            }
            /**
             * <pre>
             * 额外信息
             * </pre>
             *
             * <code>string extra_info = 8;</code>
             * @param value The extraInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtraInfo(
                    String value) {
                copyOnWrite();
                instance.setExtraInfo(value);
                return this;
            }
            /**
             * <pre>
             * 额外信息
             * </pre>
             *
             * <code>string extra_info = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearExtraInfo() {
                copyOnWrite();
                instance.clearExtraInfo();
                return this;
            }
            /**
             * <pre>
             * 额外信息
             * </pre>
             *
             * <code>string extra_info = 8;</code>
             * @param value The bytes for extraInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtraInfoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtraInfoBytes(value);
                return this;
            }

            @Override
            public boolean hasAdnDevice() {
                return instance.hasAdnDevice();
            }

            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return instance.getAdnDevice();
            }

            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.setAdnDevice(value);
                return this;
            }

            public Builder setAdnDevice(
                    SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                instance.setAdnDevice(builderForValue.build());
                return this;
            }

            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.mergeAdnDevice(value);
                return this;
            }

            public Builder clearAdnDevice() {  copyOnWrite();
                instance.clearAdnDevice();
                return this;
            }

            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            @Override
            public boolean hasAdNetworkCapabilities() {
                return instance.hasAdNetworkCapabilities();
            }
            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            @Override
            public ClientAdNetworkCapabilities getAdNetworkCapabilities() {
                return instance.getAdNetworkCapabilities();
            }
            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            public Builder setAdNetworkCapabilities(ClientAdNetworkCapabilities value) {
                copyOnWrite();
                instance.setAdNetworkCapabilities(value);
                return this;
            }
            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            public Builder setAdNetworkCapabilities(
                    ClientAdNetworkCapabilities.Builder builderForValue) {
                copyOnWrite();
                instance.setAdNetworkCapabilities(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            public Builder mergeAdNetworkCapabilities(ClientAdNetworkCapabilities value) {
                copyOnWrite();
                instance.mergeAdNetworkCapabilities(value);
                return this;
            }
            /**
             * <pre>
             * 客户端支持的广告网络能力
             * </pre>
             */
            public Builder clearAdNetworkCapabilities() {  copyOnWrite();
                instance.clearAdNetworkCapabilities();
                return this;
            }
        }


        private void setMediaId(long value) {
            mediaId_ = value;
        }

        private void setDeviceInfo(DeviceObject value) {
            value.getClass();
            deviceInfo_ = value;
        }

        private void mergeDeviceInfo(DeviceObject value) {
            value.getClass();
            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceObject.getDefaultInstance()) {
                deviceInfo_ =
                    DeviceObject.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
        }

        private void clearDeviceInfo() {
            deviceInfo_ = null;
        }

        private void setAppInfo(AppObject value) {
            value.getClass();
            appInfo_ = value;
        }

        private void mergeAppInfo(AppObject value) {
            value.getClass();
            if (appInfo_ != null &&
                    appInfo_ != AppObject.getDefaultInstance()) {
                appInfo_ =
                    AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
            } else {
                appInfo_ = value;
            }
        }

        private void clearAppInfo() {
            appInfo_ = null;
        }

        private void mergeSdkInfo(SdkObject value) {
            value.getClass();
            if (sdkInfo_ != null &&
                    sdkInfo_ != SdkObject.getDefaultInstance()) {
                sdkInfo_ =
                    SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
            } else {
                sdkInfo_ = value;
            }
        }

        private void clearSdkInfo() {
            sdkInfo_ = null;
        }

        private void ensureLauncherAppInfoListIsMutable() {
            Internal.ProtobufList<LauncherAppInfo> tmp = launcherAppInfoList_;
            if (!tmp.isModifiable()) {
                launcherAppInfoList_ =
                    GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setLauncherAppInfoList(int index, LauncherAppInfo value) {
            value.getClass();
            ensureLauncherAppInfoListIsMutable();
            launcherAppInfoList_.set(index, value);
        }

        private void addLauncherAppInfoList(LauncherAppInfo value) {
            value.getClass();
            ensureLauncherAppInfoListIsMutable();
            launcherAppInfoList_.add(value);
        }

        private void addLauncherAppInfoList(int index, LauncherAppInfo value) {
            value.getClass();
            ensureLauncherAppInfoListIsMutable();
            launcherAppInfoList_.add(index, value);
        }

        private void addAllLauncherAppInfoList(
                Iterable<? extends LauncherAppInfo> values) {
            ensureLauncherAppInfoListIsMutable();
            AbstractMessageLite.addAll(
                values, launcherAppInfoList_);
        }

        private void clearLauncherAppInfoList() {
            launcherAppInfoList_ = emptyProtobufList();
        }

        private void removeLauncherAppInfoList(int index) {
            ensureLauncherAppInfoListIsMutable();
            launcherAppInfoList_.remove(index);
        }

        private void setBatteryInfo(BatteryInfo value) {
            value.getClass();
            batteryInfo_ = value;
        }

        private void mergeBatteryInfo(BatteryInfo value) {
            value.getClass();
            if (batteryInfo_ != null &&
                    batteryInfo_ != BatteryInfo.getDefaultInstance()) {
                batteryInfo_ =
                    BatteryInfo.newBuilder(batteryInfo_).mergeFrom(value).buildPartial();
            } else {
                batteryInfo_ = value;
            }
        }

        private void clearBatteryInfo() {
            batteryInfo_ = null;
        }

        private void mergeStorageInfo(StorageInfo value) {
            value.getClass();
            if (storageInfo_ != null &&
                    storageInfo_ != StorageInfo.getDefaultInstance()) {
                storageInfo_ =
                    StorageInfo.newBuilder(storageInfo_).mergeFrom(value).buildPartial();
            } else {
                storageInfo_ = value;
            }
        }

        private void clearStorageInfo() {
            storageInfo_ = null;
        }

        private void setExtraInfo(String value) {
            value.getClass();
            extraInfo_ = value;
        }

        private void clearExtraInfo() {
            extraInfo_ = getDefaultInstance().getExtraInfo();
        }

        private void setExtraInfoBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            extraInfo_ = value.toStringUtf8();
        }

        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            adnDevice_ = value;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            if (adnDevice_ != null &&
                    adnDevice_ != SdkCommon.AdnDevice.getDefaultInstance()) {
                adnDevice_ =
                    SdkCommon.AdnDevice.newBuilder(adnDevice_).mergeFrom(value).buildPartial();
            } else {
                adnDevice_ = value;
            }
        }

        private void clearAdnDevice() {
            adnDevice_ = null;
        }

        private void setAdNetworkCapabilities(ClientAdNetworkCapabilities value) {
            value.getClass();
            adNetworkCapabilities_ = value;
        }

        private void mergeAdNetworkCapabilities(ClientAdNetworkCapabilities value) {
            value.getClass();
            if (adNetworkCapabilities_ != null &&
                    adNetworkCapabilities_ != ClientAdNetworkCapabilities.getDefaultInstance()) {
                adNetworkCapabilities_ =
                    ClientAdNetworkCapabilities.newBuilder(adNetworkCapabilities_).mergeFrom(value).buildPartial();
            } else {
                adNetworkCapabilities_ = value;
            }
        }

        private void clearAdNetworkCapabilities() {
            adNetworkCapabilities_ = null;
        }
    }
    public interface MediaConfigRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 媒体id
         * </pre>
         *
         * <code>int64 media_id = 1;</code>
         * @return The mediaId.
         */
        long getMediaId();

        /**
         * <pre>
         * 设备信息
         * </pre>
         */
        boolean hasDeviceInfo();
        /**
         * <pre>
         * 设备信息
         * </pre>
         */
        DeviceObject getDeviceInfo();

        /**
         * <pre>
         * app信息
         * </pre>
         */
        boolean hasAppInfo();
        /**
         * <pre>
         * app信息
         * </pre>
         */
        AppObject getAppInfo();

        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        boolean hasSdkInfo();
        /**
         * <pre>
         * sdk信息
         * </pre>
         */
        SdkObject getSdkInfo();

        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        List<LauncherAppInfo>
        getLauncherAppInfoListList();
        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        LauncherAppInfo getLauncherAppInfoList(int index);
        /**
         * <pre>
         * 应用信息集合
         * </pre>
         */
        int getLauncherAppInfoListCount();

        /**
         * <pre>
         * 电池信息
         * </pre>
         */
        boolean hasBatteryInfo();
        /**
         * <pre>
         * 电池信息
         * </pre>
         */
        BatteryInfo getBatteryInfo();

        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        boolean hasStorageInfo();
        /**
         * <pre>
         * 存储信息
         * </pre>
         */
        StorageInfo getStorageInfo();

        /**
         * <pre>
         * 额外信息
         * </pre>
         *
         * <code>string extra_info = 8;</code>
         * @return The extraInfo.
         */
        String getExtraInfo();
        /**
         * <pre>
         * 额外信息
         * </pre>
         *
         * <code>string extra_info = 8;</code>
         * @return The bytes for extraInfo.
         */
        ByteString
        getExtraInfoBytes();

        boolean hasAdnDevice();

        SdkCommon.AdnDevice getAdnDevice();

        /**
         * <pre>
         * 客户端支持的广告网络能力
         * </pre>
         */
        boolean hasAdNetworkCapabilities();
        /**
         * <pre>
         * 客户端支持的广告网络能力
         * </pre>
         */
        ClientAdNetworkCapabilities getAdNetworkCapabilities();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface LauncherAppInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        String getAppName();
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        ByteString
        getAppNameBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        String getIconId();
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        ByteString
        getIconIdBytes();

        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        long getInstallTime();

        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        boolean getIsInstantApp();

        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        boolean getIsSystem();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getProcessName();

        ByteString getProcessNameBytes();

        /**
         * <code>string storageId = 8;</code>
         */
        String getStorageId();
        /**
         * <code>string storageId = 8;</code>
         */
        ByteString
        getStorageIdBytes();

        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        long getUpdateTime();

        String getVersion();
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        ByteString
        getVersionBytes();

        @Override
        boolean isInitialized();
    }

    public enum EventType
            implements Internal.EnumLite {
        /**
         * <code>EventType_unknown = 0;</code>
         */
        EventType_unknown(0),
        /**
         * <code>EventType_fill = 1;</code>
         */
        EventType_fill(1),
        /**
         * <code>EventType_win = 2;</code>
         */
        EventType_win(2),
        /**
         * <code>EventType_view = 3;</code>
         */
        EventType_view(3),
        /**
         * <code>EventType_click = 4;</code>
         */
        EventType_click(4),
        /**
         * <code>EventType_video_start = 5;</code>
         */
        EventType_video_start(5),
        /**
         * <code>EventType_video_end = 6;</code>
         */
        EventType_video_end(6),
        /**
         * <code>EventType_video_pause = 7;</code>
         */
        EventType_video_pause(7),
        /**
         * <code>EventType_close = 8;</code>
         */
        EventType_close(8),
        /**
         * <code>EventType_download = 9;</code>
         */
        EventType_download(9),
        /**
         * <code>EventType_downloaded = 10;</code>
         */
        EventType_downloaded(10),
        /**
         * <code>EventType_installed = 11;</code>
         */
        EventType_installed(11),
        /**
         * <code>EventType_skipped = 12;</code>
         */
        EventType_skipped(12),
        /**
         * <code>EventType_media_win = 13;</code>
         */
        EventType_media_win(13),
        /**
         * <code>EventType_media_loss = 14;</code>
         */
        EventType_media_loss(14),
        /**
         * <code>EventType_item_view = 15;</code>
         */
        EventType_item_view(15),
        /**
         * <code>EventType_item_click = 16;</code>
         */
        EventType_item_click(16),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>EventType_unknown = 0;</code>
         */
        public static final int EventType_unknown_VALUE = 0;
        /**
         * <code>EventType_fill = 1;</code>
         */
        public static final int EventType_fill_VALUE = 1;
        /**
         * <code>EventType_win = 2;</code>
         */
        public static final int EventType_win_VALUE = 2;
        /**
         * <code>EventType_view = 3;</code>
         */
        public static final int EventType_view_VALUE = 3;
        /**
         * <code>EventType_click = 4;</code>
         */
        public static final int EventType_click_VALUE = 4;
        /**
         * <code>EventType_video_start = 5;</code>
         */
        public static final int EventType_video_start_VALUE = 5;
        /**
         * <code>EventType_video_end = 6;</code>
         */
        public static final int EventType_video_end_VALUE = 6;
        /**
         * <code>EventType_video_pause = 7;</code>
         */
        public static final int EventType_video_pause_VALUE = 7;
        /**
         * <code>EventType_close = 8;</code>
         */
        public static final int EventType_close_VALUE = 8;
        /**
         * <code>EventType_download = 9;</code>
         */
        public static final int EventType_download_VALUE = 9;
        /**
         * <code>EventType_downloaded = 10;</code>
         */
        public static final int EventType_downloaded_VALUE = 10;
        /**
         * <code>EventType_installed = 11;</code>
         */
        public static final int EventType_installed_VALUE = 11;
        /**
         * <code>EventType_skipped = 12;</code>
         */
        public static final int EventType_skipped_VALUE = 12;
        /**
         * <code>EventType_media_win = 13;</code>
         */
        public static final int EventType_media_win_VALUE = 13;
        /**
         * <code>EventType_media_loss = 14;</code>
         */
        public static final int EventType_media_loss_VALUE = 14;
        /**
         * <code>EventType_item_view = 15;</code>
         */
        public static final int EventType_item_view_VALUE = 15;
        /**
         * <code>EventType_item_click = 16;</code>
         */
        public static final int EventType_item_click_VALUE = 16;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static EventType forNumber(int value) {
            switch (value) {
                case 0: return EventType_unknown;
                case 1: return EventType_fill;
                case 2: return EventType_win;
                case 3: return EventType_view;
                case 4: return EventType_click;
                case 5: return EventType_video_start;
                case 6: return EventType_video_end;
                case 7: return EventType_video_pause;
                case 8: return EventType_close;
                case 9: return EventType_download;
                case 10: return EventType_downloaded;
                case 11: return EventType_installed;
                case 12: return EventType_skipped;
                case 13: return EventType_media_win;
                case 14: return EventType_media_loss;
                case 15: return EventType_item_view;
                case 16: return EventType_item_click;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<EventType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                EventType> internalValueMap =
                new Internal.EnumLiteMap() {
                    @Override
                    public final Internal.EnumLite findValueByNumber(int number) {
                        return EventType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return EventTypeVerifier.INSTANCE;
        }

        public static final class EventTypeVerifier implements
                Internal.EnumVerifier {
            public static final EventTypeVerifier
                    INSTANCE = new EventTypeVerifier();
            @Override
            public final boolean isInRange(int number) {
                return EventType.forNumber(number) != null;
            }
        };

        private final int value;

        EventType(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 应用信息
     * </pre>
     */
    public  static final class LauncherAppInfo extends
            GeneratedMessageLite<
                    LauncherAppInfo, LauncherAppInfo.Builder> implements
            LauncherAppInfoOrBuilder {
        private LauncherAppInfo() {
            appName_ = "";
            packageName_ = "";
            version_ = "";
            iconId_ = "";
            processName_ = "";
            storageId_ = "";
        }
        public static final int APP_NAME_FIELD_NUMBER = 1;
        private String appName_;
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        @Override
        public String getAppName() {
            return appName_;
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        @Override
        public ByteString
        getAppNameBytes() {
            return ByteString.copyFromUtf8(appName_);
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void setAppName(
                String value) {
            value.getClass();

            appName_ = value;
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void clearAppName() {

            appName_ = getDefaultInstance().getAppName();
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void setAppNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appName_ = value.toStringUtf8();
        }

        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        private String packageName_;
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        @Override
        public String getPackageName() {
            return packageName_;
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        @Override
        public ByteString
        getPackageNameBytes() {
            return ByteString.copyFromUtf8(packageName_);
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void setPackageName(
                String value) {
            value.getClass();

            packageName_ = value;
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void clearPackageName() {

            packageName_ = getDefaultInstance().getPackageName();
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void setPackageNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            packageName_ = value.toStringUtf8();
        }

        public static final int UPDATE_TIME_FIELD_NUMBER = 3;
        private long updateTime_;
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        @Override
        public long getUpdateTime() {
            return updateTime_;
        }
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        private void setUpdateTime(long value) {

            updateTime_ = value;
        }
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        private void clearUpdateTime() {

            updateTime_ = 0L;
        }

        public static final int INSTALL_TIME_FIELD_NUMBER = 4;
        private long installTime_;
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        @Override
        public long getInstallTime() {
            return installTime_;
        }
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        private void setInstallTime(long value) {

            installTime_ = value;
        }
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        private void clearInstallTime() {

            installTime_ = 0L;
        }

        public static final int VERSION_FIELD_NUMBER = 5;
        private String version_;
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void setVersion(
                String value) {
            value.getClass();

            version_ = value;
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void setVersionBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
        }

        public static final int ICON_ID_FIELD_NUMBER = 6;
        private String iconId_;
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        @Override
        public String getIconId() {
            return iconId_;
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        @Override
        public ByteString
        getIconIdBytes() {
            return ByteString.copyFromUtf8(iconId_);
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void setIconId(
                String value) {
            value.getClass();

            iconId_ = value;
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void clearIconId() {

            iconId_ = getDefaultInstance().getIconId();
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void setIconIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            iconId_ = value.toStringUtf8();
        }

        public static final int PROCESS_NAME_FIELD_NUMBER = 7;
        private String processName_;
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        @Override
        public String getProcessName() {
            return processName_;
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        @Override
        public ByteString
        getProcessNameBytes() {
            return ByteString.copyFromUtf8(processName_);
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void setProcessName(
                String value) {
            value.getClass();

            processName_ = value;
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void clearProcessName() {

            processName_ = getDefaultInstance().getProcessName();
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void setProcessNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            processName_ = value.toStringUtf8();
        }

        public static final int STORAGE_ID_FIELD_NUMBER = 8;
        private String storageId_;
        /**
         * <code>string storageId = 8;</code>
         */
        @Override
        public String getStorageId() {
            return storageId_;
        }
        /**
         * <code>string storageId = 8;</code>
         */
        @Override
        public ByteString
        getStorageIdBytes() {
            return ByteString.copyFromUtf8(storageId_);
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void setStorageId(
                String value) {
            value.getClass();

            storageId_ = value;
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void clearStorageId() {

            storageId_ = getDefaultInstance().getStorageId();
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void setStorageIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            storageId_ = value.toStringUtf8();
        }

        public static final int ISSYSTEM_FIELD_NUMBER = 9;
        private boolean isSystem_;
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        @Override
        public boolean getIsSystem() {
            return isSystem_;
        }
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        private void setIsSystem(boolean value) {

            isSystem_ = value;
        }
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        private void clearIsSystem() {

            isSystem_ = false;
        }

        public static final int ISINSTANTAPP_FIELD_NUMBER = 10;
        private boolean isInstantApp_;
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        @Override
        public boolean getIsInstantApp() {
            return isInstantApp_;
        }
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        private void setIsInstantApp(boolean value) {

            isInstantApp_ = value;
        }
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        private void clearIsInstantApp() {

            isInstantApp_ = false;
        }

        public static LauncherAppInfo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LauncherAppInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LauncherAppInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LauncherAppInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LauncherAppInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LauncherAppInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LauncherAppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LauncherAppInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(LauncherAppInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 应用信息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LauncherAppInfo, Builder> implements
                LauncherAppInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            @Override
            public String getAppName() {
                return instance.getAppName();
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            @Override
            public ByteString
            getAppNameBytes() {
                return instance.getAppNameBytes();
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder setAppName(
                    String value) {
                copyOnWrite();
                instance.setAppName(value);
                return this;
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder clearAppName() {
                copyOnWrite();
                instance.clearAppName();
                return this;
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder setAppNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            @Override
            public String getPackageName() {
                return instance.getPackageName();
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            @Override
            public ByteString
            getPackageNameBytes() {
                return instance.getPackageNameBytes();
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder setPackageName(
                    String value) {
                copyOnWrite();
                instance.setPackageName(value);
                return this;
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder clearPackageName() {
                copyOnWrite();
                instance.clearPackageName();
                return this;
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder setPackageNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPackageNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            @Override
            public long getUpdateTime() {
                return instance.getUpdateTime();
            }
            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            public Builder setUpdateTime(long value) {
                copyOnWrite();
                instance.setUpdateTime(value);
                return this;
            }
            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            public Builder clearUpdateTime() {
                copyOnWrite();
                instance.clearUpdateTime();
                return this;
            }

            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            @Override
            public long getInstallTime() {
                return instance.getInstallTime();
            }
            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            public Builder setInstallTime(long value) {
                copyOnWrite();
                instance.setInstallTime(value);
                return this;
            }
            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            public Builder clearInstallTime() {
                copyOnWrite();
                instance.clearInstallTime();
                return this;
            }

            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            @Override
            public String getIconId() {
                return instance.getIconId();
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            @Override
            public ByteString
            getIconIdBytes() {
                return instance.getIconIdBytes();
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder setIconId(
                    String value) {
                copyOnWrite();
                instance.setIconId(value);
                return this;
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder clearIconId() {
                copyOnWrite();
                instance.clearIconId();
                return this;
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder setIconIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIconIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            @Override
            public String getProcessName() {
                return instance.getProcessName();
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            @Override
            public ByteString
            getProcessNameBytes() {
                return instance.getProcessNameBytes();
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder setProcessName(
                    String value) {
                copyOnWrite();
                instance.setProcessName(value);
                return this;
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder clearProcessName() {
                copyOnWrite();
                instance.clearProcessName();
                return this;
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder setProcessNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProcessNameBytes(value);
                return this;
            }

            /**
             * <code>string storageId = 8;</code>
             */
            @Override
            public String getStorageId() {
                return instance.getStorageId();
            }
            /**
             * <code>string storageId = 8;</code>
             */
            @Override
            public ByteString
            getStorageIdBytes() {
                return instance.getStorageIdBytes();
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder setStorageId(
                    String value) {
                copyOnWrite();
                instance.setStorageId(value);
                return this;
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder clearStorageId() {
                copyOnWrite();
                instance.clearStorageId();
                return this;
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder setStorageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStorageIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            @Override
            public boolean getIsSystem() {
                return instance.getIsSystem();
            }
            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            public Builder setIsSystem(boolean value) {
                copyOnWrite();
                instance.setIsSystem(value);
                return this;
            }
            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            public Builder clearIsSystem() {
                copyOnWrite();
                instance.clearIsSystem();
                return this;
            }

            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            @Override
            public boolean getIsInstantApp() {
                return instance.getIsInstantApp();
            }
            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            public Builder setIsInstantApp(boolean value) {
                copyOnWrite();
                instance.setIsInstantApp(value);
                return this;
            }
            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            public Builder clearIsInstantApp() {
                copyOnWrite();
                instance.clearIsInstantApp();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatch on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new LauncherAppInfo();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "appName_",
                            "packageName_",
                            "updateTime_",
                            "installTime_",
                            "version_",
                            "iconId_",
                            "processName_",
                            "storageId_",
                            "isSystem_",
                            "isInstantApp_",
                    };
                    String info =
                            "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0007\n\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<LauncherAppInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (LauncherAppInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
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


        private static final LauncherAppInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LauncherAppInfo();
            GeneratedMessageLite.registerDefaultInstance(
                    LauncherAppInfo.class, DEFAULT_INSTANCE);
        }

        public static LauncherAppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LauncherAppInfo> PARSER;

        public static Parser<LauncherAppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

  public interface DeviceIdDynamicInfoKafkaOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    ADModel getAdModel();
    int getAdModelValue();
    int getAndroidApiVersion();
    long getAppFreeMemory();
    AppObject getAppInfo();
    long getAppMaxMemory();
    long getAppTotalMemory();
    BatteryInfo getBatteryInfo();
    long getBuildTime();
    boolean getContainSd();
    String getDeviceId();
    ByteString getDeviceIdBytes();
    boolean getExtraSd();
    GeoObject getGeo();
    String getInstalledPackage(int index);
    ByteString getInstalledPackageBytes(int index);
    int getInstalledPackageCount();
    List<String> getInstalledPackageList();
    long getInternalStorageTotal();
    long getInternalStorageUsable();
    LauncherAppInfo getLauncherAppInfoList(int index);
    int getLauncherAppInfoListCount();
    List<LauncherAppInfo> getLauncherAppInfoListList();
    long getMemoryCardFreeSize();
    long getMemoryCardSize();
    long getMemoryCardSizeUse();
    long getMemoryCardUsableSize();
    NetworkObject getNetwork();
    long getRamTotalSize();
    long getRamUsableSize();
    SdkObject getSdkInfo();
    SettingInfo getSettingInfo();
    StorageInfo getStorageInf0();
    String getSupportedAbis();
    ByteString getSupportedAbisBytes();
    long getSystemAvailableSize();
    long getSystemDiskSize();
    long getSystemMemoryAvailableSize();
    long getSystemMemorySize();
    boolean hasAppInfo();
    boolean hasBatteryInfo();
    boolean hasGeo();
    boolean hasNetwork();
    boolean hasSdkInfo();
    boolean hasSettingInfo();
    boolean hasStorageInf0();

    @Override
    boolean isInitialized();
  }

  public static final class DeviceIdDynamicInfoKafka extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceIdDynamicInfoKafka, DeviceIdDynamicInfoKafka.Builder> implements
      DeviceIdDynamicInfoKafkaOrBuilder {
    public static final int AD_MODEL_FIELD_NUMBER = 7;
    public static final int ANDROID_API_VERSION_FIELD_NUMBER = 44;
    public static final int APP_FREE_MEMORY_FIELD_NUMBER = 27;
    public static final int APP_INFO_FIELD_NUMBER = 2;
    public static final int APP_MAX_MEMORY_FIELD_NUMBER = 25;
    public static final int APP_TOTAL_MEMORY_FIELD_NUMBER = 26;
    public static final int BATTERY_INFO_FIELD_NUMBER = 39;
    public static final int BUILD_TIME_FIELD_NUMBER = 43;
    public static final int CONTAIN_SD_FIELD_NUMBER = 36;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    public static final int EXTRA_SD_FIELD_NUMBER = 37;
    public static final int GEO_FIELD_NUMBER = 5;
    public static final int INSTALLED_PACKAGE_FIELD_NUMBER = 4;
    public static final int INTERNAL_STORAGE_TOTAL_FIELD_NUMBER = 31;
    public static final int INTERNAL_STORAGE_USABLE_FIELD_NUMBER = 30;
    public static final int LAUNCHER_APP_INFO_LIST_FIELD_NUMBER = 38;
    public static final int MEMORY_CARD_FREE_SIZE_FIELD_NUMBER = 33;
    public static final int MEMORY_CARD_SIZE_FIELD_NUMBER = 32;
    public static final int MEMORY_CARD_SIZE_USE_FIELD_NUMBER = 35;
    public static final int MEMORY_CARD_USABLE_SIZE_FIELD_NUMBER = 34;
    public static final int NETWORK_FIELD_NUMBER = 6;
    private static volatile Parser<DeviceIdDynamicInfoKafka> PARSER;
    public static final int RAM_TOTAL_SIZE_FIELD_NUMBER = 28;
    public static final int RAM_USABLE_SIZE_FIELD_NUMBER = 29;
    public static final int SDK_INFO_FIELD_NUMBER = 3;
    public static final int SETTING_INFO_FIELD_NUMBER = 41;
    public static final int STORAGE_INF0_FIELD_NUMBER = 40;
    public static final int SUPPORTED_ABIS_FIELD_NUMBER = 42;
    public static final int SYSTEM_AVAILABLE_SIZE_FIELD_NUMBER = 12;
    public static final int SYSTEM_DISK_SIZE_FIELD_NUMBER = 11;
    public static final int SYSTEM_MEMORY_AVAILABLE_SIZE_FIELD_NUMBER = 24;
    public static final int SYSTEM_MEMORY_SIZE_FIELD_NUMBER = 13;

    /**
     * Shared empty message that every new Builder starts from. Nothing may write to it, which is
     * why each Builder mutator calls copyOnWrite before touching instance.
     */
    private static final DeviceIdDynamicInfoKafka DEFAULT_INSTANCE = new DeviceIdDynamicInfoKafka();

    // Every mutator copies the wrapped message before changing it.
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DeviceIdDynamicInfoKafka, Builder> implements
        DeviceIdDynamicInfoKafkaOrBuilder {
      /**
       * Private, so Builders can only be created from inside the enclosing classes. The Builder
       * starts by wrapping the shared default and copies it on the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Getters read the Builder's current instance directly. They see every change made so far
       * and do no copying.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      @Override
      public ByteString getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * Stores the same field as setDeviceIdBytes. This overload takes a String, the other takes
       * raw ByteString content.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      public Builder setDeviceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      @Override
      public int getAdModelValue() {
        return instance.getAdModelValue();
      }
      /**
       * Takes the enum's wire number directly, so a number with no ADModel constant can be stored.
       * setAdModel takes the constant instead.
       */
      public Builder setAdModelValue(int value) {
        copyOnWrite();
        instance.setAdModelValue(value);
        return this;
      }
      @Override
      public ADModel getAdModel() {
        return instance.getAdModel();
      }
      public Builder setAdModel(ADModel value) {
        copyOnWrite();
        instance.setAdModel(value);
        return this;
      }
      public Builder clearAdModel() {
        copyOnWrite();
        instance.clearAdModel();
        return this;
      }

      @Override
      public int getAndroidApiVersion() {
        return instance.getAndroidApiVersion();
      }
      public Builder setAndroidApiVersion(int value) {
        copyOnWrite();
        instance.setAndroidApiVersion(value);
        return this;
      }
      /**
       * There is no hasAndroidApiVersion, so after clearing, the getter returns the field default,
       * the same as if it was never set. The same holds for every scalar clear below.
       */
      public Builder clearAndroidApiVersion() {
        copyOnWrite();
        instance.clearAndroidApiVersion();
        return this;
      }

      @Override
      public boolean getExtraSd() {
        return instance.getExtraSd();
      }
      public Builder setExtraSd(boolean value) {
        copyOnWrite();
        instance.setExtraSd(value);
        return this;
      }
      public Builder clearExtraSd() {
        copyOnWrite();
        instance.clearExtraSd();
        return this;
      }

      @Override
      public boolean getContainSd() {
        return instance.getContainSd();
      }
      public Builder setContainSd(boolean value) {
        copyOnWrite();
        instance.setContainSd(value);
        return this;
      }
      public Builder clearContainSd() {
        copyOnWrite();
        instance.clearContainSd();
        return this;
      }

      @Override
      public long getBuildTime() {
        return instance.getBuildTime();
      }
      public Builder setBuildTime(long value) {
        copyOnWrite();
        instance.setBuildTime(value);
        return this;
      }
      public Builder clearBuildTime() {
        copyOnWrite();
        instance.clearBuildTime();
        return this;
      }

      @Override
      public long getRamTotalSize() {
        return instance.getRamTotalSize();
      }
      public Builder setRamTotalSize(long value) {
        copyOnWrite();
        instance.setRamTotalSize(value);
        return this;
      }
      public Builder clearRamTotalSize() {
        copyOnWrite();
        instance.clearRamTotalSize();
        return this;
      }

      @Override
      public long getRamUsableSize() {
        return instance.getRamUsableSize();
      }
      public Builder setRamUsableSize(long value) {
        copyOnWrite();
        instance.setRamUsableSize(value);
        return this;
      }
      public Builder clearRamUsableSize() {
        copyOnWrite();
        instance.clearRamUsableSize();
        return this;
      }

      @Override
      public long getMemoryCardSize() {
        return instance.getMemoryCardSize();
      }
      public Builder setMemoryCardSize(long value) {
        copyOnWrite();
        instance.setMemoryCardSize(value);
        return this;
      }
      public Builder clearMemoryCardSize() {
        copyOnWrite();
        instance.clearMemoryCardSize();
        return this;
      }

      @Override
      public long getMemoryCardSizeUse() {
        return instance.getMemoryCardSizeUse();
      }
      public Builder setMemoryCardSizeUse(long value) {
        copyOnWrite();
        instance.setMemoryCardSizeUse(value);
        return this;
      }
      public Builder clearMemoryCardSizeUse() {
        copyOnWrite();
        instance.clearMemoryCardSizeUse();
        return this;
      }

      @Override
      public long getMemoryCardUsableSize() {
        return instance.getMemoryCardUsableSize();
      }
      public Builder setMemoryCardUsableSize(long value) {
        copyOnWrite();
        instance.setMemoryCardUsableSize(value);
        return this;
      }
      public Builder clearMemoryCardUsableSize() {
        copyOnWrite();
        instance.clearMemoryCardUsableSize();
        return this;
      }

      @Override
      public long getSystemMemorySize() {
        return instance.getSystemMemorySize();
      }
      public Builder setSystemMemorySize(long value) {
        copyOnWrite();
        instance.setSystemMemorySize(value);
        return this;
      }
      public Builder clearSystemMemorySize() {
        copyOnWrite();
        instance.clearSystemMemorySize();
        return this;
      }

      @Override
      public long getSystemMemoryAvailableSize() {
        return instance.getSystemMemoryAvailableSize();
      }
      public Builder setSystemMemoryAvailableSize(long value) {
        copyOnWrite();
        instance.setSystemMemoryAvailableSize(value);
        return this;
      }
      public Builder clearSystemMemoryAvailableSize() {
        copyOnWrite();
        instance.clearSystemMemoryAvailableSize();
        return this;
      }

      @Override
      public long getAppTotalMemory() {
        return instance.getAppTotalMemory();
      }
      public Builder setAppTotalMemory(long value) {
        copyOnWrite();
        instance.setAppTotalMemory(value);
        return this;
      }
      public Builder clearAppTotalMemory() {
        copyOnWrite();
        instance.clearAppTotalMemory();
        return this;
      }

      @Override
      public long getAppFreeMemory() {
        return instance.getAppFreeMemory();
      }
      public Builder setAppFreeMemory(long value) {
        copyOnWrite();
        instance.setAppFreeMemory(value);
        return this;
      }
      public Builder clearAppFreeMemory() {
        copyOnWrite();
        instance.clearAppFreeMemory();
        return this;
      }

      @Override
      public long getAppMaxMemory() {
        return instance.getAppMaxMemory();
      }
      public Builder setAppMaxMemory(long value) {
        copyOnWrite();
        instance.setAppMaxMemory(value);
        return this;
      }
      public Builder clearAppMaxMemory() {
        copyOnWrite();
        instance.clearAppMaxMemory();
        return this;
      }

      @Override
      public String getSupportedAbis() {
        return instance.getSupportedAbis();
      }
      @Override
      public ByteString getSupportedAbisBytes() {
        return instance.getSupportedAbisBytes();
      }
      public Builder setSupportedAbis(
          String value) {
        copyOnWrite();
        instance.setSupportedAbis(value);
        return this;
      }
      public Builder clearSupportedAbis() {
        copyOnWrite();
        instance.clearSupportedAbis();
        return this;
      }
      public Builder setSupportedAbisBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSupportedAbisBytes(value);
        return this;
      }

      @Override
      public long getSystemDiskSize() {
        return instance.getSystemDiskSize();
      }
      public Builder setSystemDiskSize(long value) {
        copyOnWrite();
        instance.setSystemDiskSize(value);
        return this;
      }
      public Builder clearSystemDiskSize() {
        copyOnWrite();
        instance.clearSystemDiskSize();
        return this;
      }

      @Override
      public long getSystemAvailableSize() {
        return instance.getSystemAvailableSize();
      }
      public Builder setSystemAvailableSize(long value) {
        copyOnWrite();
        instance.setSystemAvailableSize(value);
        return this;
      }
      public Builder clearSystemAvailableSize() {
        copyOnWrite();
        instance.clearSystemAvailableSize();
        return this;
      }

      /**
       * Presence is tracked for this sub-message, so a caller can tell "unset" apart from "set to
       * an empty message". Check this before relying on getSdkInfo's contents.
       */
      @Override
      public boolean hasSdkInfo() {
        return instance.hasSdkInfo();
      }
      @Override
      public SdkObject getSdkInfo() {
        return instance.getSdkInfo();
      }
      public Builder setSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.setSdkInfo(value);
        return this;
      }
      /**
       * Calls build() at call time and stores the result. Later changes to builderForValue do not
       * reach this message. Every Builder-taking overload below works the same way.
       */
      public Builder setSdkInfo(
          SdkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setSdkInfo(builderForValue.build());
        return this;
      }
      /**
       * Hands value to the message's merge logic rather than replacing the field outright as
       * setSdkInfo does. Use setSdkInfo when the old contents must be discarded.
       */
      public Builder mergeSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.mergeSdkInfo(value);
        return this;
      }
      public Builder clearSdkInfo() {
        copyOnWrite();
        instance.clearSdkInfo();
        return this;
      }

      @Override
      public boolean hasGeo() {
        return instance.hasGeo();
      }
      @Override
      public GeoObject getGeo() {
        return instance.getGeo();
      }
      public Builder setGeo(GeoObject value) {
        copyOnWrite();
        instance.setGeo(value);
        return this;
      }
      public Builder setGeo(
          GeoObject.Builder builderForValue) {
        copyOnWrite();
        instance.setGeo(builderForValue.build());
        return this;
      }
      public Builder mergeGeo(GeoObject value) {
        copyOnWrite();
        instance.mergeGeo(value);
        return this;
      }
      public Builder clearGeo() {
        copyOnWrite();
        instance.clearGeo();
        return this;
      }

      @Override
      public boolean hasNetwork() {
        return instance.hasNetwork();
      }
      @Override
      public NetworkObject getNetwork() {
        return instance.getNetwork();
      }
      public Builder setNetwork(NetworkObject value) {
        copyOnWrite();
        instance.setNetwork(value);
        return this;
      }
      public Builder setNetwork(
          NetworkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setNetwork(builderForValue.build());
        return this;
      }
      public Builder mergeNetwork(NetworkObject value) {
        copyOnWrite();
        instance.mergeNetwork(value);
        return this;
      }
      public Builder clearNetwork() {
        copyOnWrite();
        instance.clearNetwork();
        return this;
      }

      @Override
      public List<String>
          getInstalledPackageList() {
        // Wraps the list read-only so callers cannot change it behind copyOnWrite. Edits must go
        // through the add, set and clear methods so the copy happens first.
        return Collections.unmodifiableList(
            instance.getInstalledPackageList());
      }
      @Override
      public int getInstalledPackageCount() {
        return instance.getInstalledPackageCount();
      }
      @Override
      public String getInstalledPackage(int index) {
        return instance.getInstalledPackage(index);
      }
      @Override
      public ByteString
          getInstalledPackageBytes(int index) {
        return instance.getInstalledPackageBytes(index);
      }
      /**
       * Replaces an element that already exists at index and does not grow the list. Use
       * addInstalledPackage to append.
       */
      public Builder setInstalledPackage(
          int index, String value) {
        copyOnWrite();
        instance.setInstalledPackage(index, value);
        return this;
      }
      public Builder addInstalledPackage(
          String value) {
        copyOnWrite();
        instance.addInstalledPackage(value);
        return this;
      }
      /**
       * Appends each element of values in iteration order after the existing entries. Existing
       * entries are kept; call clearInstalledPackage first to replace the whole list.
       */
      public Builder addAllInstalledPackage(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllInstalledPackage(values);
        return this;
      }
      public Builder clearInstalledPackage() {
        copyOnWrite();
        instance.clearInstalledPackage();
        return this;
      }
      /**
       * Appends raw ByteString content as a new element, the counterpart of
       * addInstalledPackage(String).
       */
      public Builder addInstalledPackageBytes(
          ByteString value) {
        copyOnWrite();
        instance.addInstalledPackageBytes(value);
        return this;
      }

      @Override
      public boolean hasAppInfo() {
        return instance.hasAppInfo();
      }
      @Override
      public AppObject getAppInfo() {
        return instance.getAppInfo();
      }
      public Builder setAppInfo(
          AppObject value) {
        copyOnWrite();
        instance.setAppInfo(value);
        return this;
      }
      public Builder setAppInfo(
          AppObject.Builder builderForValue) {
        copyOnWrite();
        instance.setAppInfo(builderForValue.build());
        return this;
      }
      public Builder mergeAppInfo(AppObject value) {
        copyOnWrite();
        instance.mergeAppInfo(value);
        return this;
      }
      public Builder clearAppInfo() {
        copyOnWrite();
        instance.clearAppInfo();
        return this;
      }

      @Override
      public boolean hasBatteryInfo() {
        return instance.hasBatteryInfo();
      }
      @Override
      public BatteryInfo getBatteryInfo() {
        return instance.getBatteryInfo();
      }
      public Builder setBatteryInfo(
          BatteryInfo value) {
        copyOnWrite();
        instance.setBatteryInfo(value);
        return this;
      }
      public Builder setBatteryInfo(
          BatteryInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setBatteryInfo(builderForValue.build());
        return this;
      }
      public Builder mergeBatteryInfo(BatteryInfo value) {
        copyOnWrite();
        instance.mergeBatteryInfo(value);
        return this;
      }
      public Builder clearBatteryInfo() {
        copyOnWrite();
        instance.clearBatteryInfo();
        return this;
      }

      @Override
      public List<LauncherAppInfo> getLauncherAppInfoListList() {
        // Read-only view for the same reason as getInstalledPackageList. Entries must be changed
        // through the Builder's methods.
        return Collections.unmodifiableList(
            instance.getLauncherAppInfoListList());
      }
      @Override
      public int getLauncherAppInfoListCount() {
        return instance.getLauncherAppInfoListCount();
      }
      @Override
      public LauncherAppInfo getLauncherAppInfoList(int index) {
        return instance.getLauncherAppInfoList(index);
      }
      public Builder addAllLauncherAppInfoList(
          Iterable<? extends LauncherAppInfo> values) {
        copyOnWrite();
        instance.addAllLauncherAppInfoList(values);
        return this;
      }
      public Builder addLauncherAppInfoList(LauncherAppInfo value) {
        copyOnWrite();
        instance.addLauncherAppInfoList(value);
        return this;
      }
      /**
       * Inserts at index and shifts the element already there, and all later ones, up by one. For
       * example, inserting x at 1 into [a, b] gives [a, x, b].
       */
      public Builder addLauncherAppInfoList(
          int index, LauncherAppInfo value) {
        copyOnWrite();
        instance.addLauncherAppInfoList(index, value);
        return this;
      }
      public Builder addLauncherAppInfoList(
          LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addLauncherAppInfoList(builderForValue.build());
        return this;
      }
      public Builder addLauncherAppInfoList(
          int index, LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addLauncherAppInfoList(index, builderForValue.build());
        return this;
      }
      /**
       * Overwrites the entry at index in place. The list length does not change.
       */
      public Builder setLauncherAppInfoList(
          int index, LauncherAppInfo value) {
        copyOnWrite();
        instance.setLauncherAppInfoList(index, value);
        return this;
      }
      public Builder setLauncherAppInfoList(
          int index, LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setLauncherAppInfoList(index, builderForValue.build());
        return this;
      }
      public Builder clearLauncherAppInfoList() {
        copyOnWrite();
        instance.clearLauncherAppInfoList();
        return this;
      }
      /**
       * Later entries shift down by one. Removing index 1 from [a, b, c] leaves [a, c], with c now
       * at index 1, so stored indices past the removed one become stale.
       */
      public Builder removeLauncherAppInfoList(int index) {
        copyOnWrite();
        instance.removeLauncherAppInfoList(index);
        return this;
      }

      @Override
      public long getInternalStorageTotal() {
        return instance.getInternalStorageTotal();
      }
      public Builder setInternalStorageTotal(long value) {
        copyOnWrite();
        instance.setInternalStorageTotal(value);
        return this;
      }
      public Builder clearInternalStorageTotal() {
        copyOnWrite();
        instance.clearInternalStorageTotal();
        return this;
      }

      @Override
      public long getInternalStorageUsable() {
        return instance.getInternalStorageUsable();
      }
      public Builder setInternalStorageUsable(long value) {
        copyOnWrite();
        instance.setInternalStorageUsable(value);
        return this;
      }
      public Builder clearInternalStorageUsable() {
        copyOnWrite();
        instance.clearInternalStorageUsable();
        return this;
      }

      @Override
      public long getMemoryCardFreeSize() {
        return instance.getMemoryCardFreeSize();
      }
      public Builder setMemoryCardFreeSize(long value) {
        copyOnWrite();
        instance.setMemoryCardFreeSize(value);
        return this;
      }
      public Builder clearMemoryCardFreeSize() {
        copyOnWrite();
        instance.clearMemoryCardFreeSize();
        return this;
      }

      @Override
      public boolean hasSettingInfo() {
        return instance.hasSettingInfo();
      }
      @Override
      public SettingInfo getSettingInfo() {
        return instance.getSettingInfo();
      }
      public Builder setSettingInfo(
          SettingInfo value) {
        copyOnWrite();
        instance.setSettingInfo(value);
        return this;
      }
      public Builder setSettingInfo(
          SettingInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSettingInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSettingInfo(SettingInfo value) {
        copyOnWrite();
        instance.mergeSettingInfo(value);
        return this;
      }
      public Builder clearSettingInfo() {
        copyOnWrite();
        instance.clearSettingInfo();
        return this;
      }

      @Override
      public boolean hasStorageInf0() {
        return instance.hasStorageInf0();
      }
      /**
       * Follows the same presence rules as the other message fields: check hasStorageInf0 first to
       * tell an unset field from an empty one.
       */
      @Override
      public StorageInfo getStorageInf0() {
        return instance.getStorageInf0();
      }
      public Builder setStorageInf0(
          StorageInfo value) {
        copyOnWrite();
        instance.setStorageInf0(value);
        return this;
      }
      public Builder setStorageInf0(
          StorageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setStorageInf0(builderForValue.build());
        return this;
      }
      public Builder mergeStorageInf0(StorageInfo value) {
        copyOnWrite();
        instance.mergeStorageInf0(value);
        return this;
      }
      public Builder clearStorageInf0() {
        copyOnWrite();
        instance.clearStorageInf0();
        return this;
      }
    }
    private int adModel_;
    private int androidApiVersion_;
    private long appFreeMemory_;
    private AppObject appInfo_;
    private long appMaxMemory_;
    private long appTotalMemory_;
    private BatteryInfo batteryInfo_;
    private long buildTime_;
    private boolean containSd_;
    private boolean extraSd_;
    private GeoObject geo_;
    private long internalStorageTotal_;
    private long internalStorageUsable_;
    private long memoryCardFreeSize_;
    private long memoryCardSizeUse_;
    private long memoryCardSize_;
    private long memoryCardUsableSize_;
    private NetworkObject network_;
    private long ramTotalSize_;
    private long ramUsableSize_;
    private SdkObject sdkInfo_;
    private SettingInfo settingInfo_;
    private StorageInfo storageInf0_;
    private long systemAvailableSize_;
    private long systemDiskSize_;
    private long systemMemoryAvailableSize_;
    private long systemMemorySize_;
    private String deviceId_;
    private Internal.ProtobufList<String> installedPackage_;
    private Internal.ProtobufList<LauncherAppInfo> launcherAppInfoList_;
    private String supportedAbis_;

        private void setAndroidApiVersion(int value) {
            androidApiVersion_ = value;
        }

        private void setAppFreeMemory(long value) {
            appFreeMemory_ = value;
        }

        private void setAppInfo(AppObject appObject) {
            appObject.getClass();
            appInfo_ = appObject;
        }

        private void setAppMaxMemory(long value) {
            appMaxMemory_ = value;
        }

        private void setAppTotalMemory(long value) {
            appTotalMemory_ = value;
        }

        private void setBatteryInfo(BatteryInfo batteryInfo) {
            batteryInfo.getClass();
            batteryInfo_ = batteryInfo;
        }

        private void setBuildTime(long value) {
            buildTime_ = value;
        }

        private void setContainSd(boolean value) {
            containSd_ = value;
        }

        private void setDeviceId(String str) {
            str.getClass();
            deviceId_ = str;
        }

        private void setDeviceIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            deviceId_ = byteString.toStringUtf8();
        }

        private void setExtraSd(boolean value) {
            extraSd_ = value;
        }

        private void setGeo(GeoObject geoObject) {
            geoObject.getClass();
            geo_ = geoObject;
        }

        private void setInstalledPackage(int index, String str) {
            str.getClass();
            ensureInstalledPackageIsMutable();
            installedPackage_.set(index, str);
        }

        private void setInternalStorageTotal(long value) {
            internalStorageTotal_ = value;
        }

        private void setInternalStorageUsable(long value) {
            internalStorageUsable_ = value;
        }

        private void setLauncherAppInfoList(int index, LauncherAppInfo launcherAppInfo) {
            launcherAppInfo.getClass();
            ensureLauncherAppInfoListIsMutable();
            launcherAppInfoList_.set(index, launcherAppInfo);
        }

        private void setMemoryCardFreeSize(long value) {
            memoryCardFreeSize_ = value;
        }

        private void setMemoryCardSize(long value) {
            memoryCardSize_ = value;
        }

        private void setMemoryCardSizeUse(long value) {
            memoryCardSizeUse_ = value;
        }

        private void setMemoryCardUsableSize(long value) {
            memoryCardUsableSize_ = value;
        }

        private void setNetwork(NetworkObject networkObject) {
            networkObject.getClass();
            network_ = networkObject;
        }

        private void setRamTotalSize(long value) {
            ramTotalSize_ = value;
        }

        private void setRamUsableSize(long value) {
            ramUsableSize_ = value;
        }

        private void setSdkInfo(SdkObject sdkObject) {
            sdkObject.getClass();
            sdkInfo_ = sdkObject;
        }

        private void setSettingInfo(SettingInfo settingInfo) {
            settingInfo.getClass();
            settingInfo_ = settingInfo;
        }

        private void setStorageInf0(StorageInfo storageInfo) {
            storageInfo.getClass();
            storageInf0_ = storageInfo;
        }

        private void setSupportedAbis(String str) {
            str.getClass();
            supportedAbis_ = str;
        }

        private void setSupportedAbisBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            supportedAbis_ = byteString.toStringUtf8();
        }

        private void setSystemAvailableSize(long value) {
            systemAvailableSize_ = value;
        }

        private void setSystemDiskSize(long value) {
            systemDiskSize_ = value;
        }

        private void setSystemMemoryAvailableSize(long value) {
            systemMemoryAvailableSize_ = value;
        }

        private void setSystemMemorySize(long value) {
            systemMemorySize_ = value;
        }

        // Dispatches the protobuf-lite runtime operations by their ordinal.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objArr = new Object[32];
                    objArr[0] = "deviceId_";
                    objArr[1] = "appInfo_";
                    objArr[2] = "sdkInfo_";
                    objArr[3] = "installedPackage_";
                    objArr[4] = "geo_";
                    objArr[5] = "network_";
                    objArr[6] = "adModel_";
                    objArr[7] = "systemDiskSize_";
                    objArr[8] = "systemAvailableSize_";
                    objArr[9] = "systemMemorySize_";
                    objArr[10] = "systemMemoryAvailableSize_";
                    objArr[11] = "appMaxMemory_";
                    objArr[12] = "appTotalMemory_";
                    objArr[13] = "appFreeMemory_";
                    objArr[14] = "ramTotalSize_";
                    objArr[15] = "ramUsableSize_";
                    objArr[16] = "internalStorageUsable_";
                    objArr[17] = "internalStorageTotal_";
                    objArr[18] = "memoryCardSize_";
                    objArr[19] = "memoryCardFreeSize_";
                    objArr[20] = "memoryCardUsableSize_";
                    objArr[21] = "memoryCardSizeUse_";
                    objArr[22] = "containSd_";
                    objArr[23] = "extraSd_";
                    objArr[24] = "launcherAppInfoList_";
                    objArr[25] = LauncherAppInfo.class;
                    objArr[26] = "batteryInfo_";
                    objArr[27] = "storageInf0_";
                    objArr[28] = "settingInfo_";
                    objArr[29] = "supportedAbis_";
                    objArr[30] = "buildTime_";
                    objArr[31] = "androidApiVersion_";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001f\u0000\u0000\u0001,\u001f\u0000\u0002\u0000\u0001\u0208\u0002\t\u0003\t\u0004\u021a\u0005\t\u0006\t\u0007\f\u000b\u0002\f\u0002\r\u0002\u0018\u0002\u0019\u0002\u001a\u0002\u001b\u0002\u001c\u0002\u001d\u0002\u001e\u0002\u001f\u0002 \u0002!\u0002\"\u0002#\u0002$\u0007%\u0007&\u001b'\t(\t)\t*\u0208+\u0002,\u0004", objArr);
                case 3:
                    return new DeviceIdDynamicInfoKafka();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<DeviceIdDynamicInfoKafka> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceIdDynamicInfoKafka.class) {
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
        public ADModel getAdModel() {
            ADModel forNumber = ADModel.forNumber(adModel_);
            return forNumber == null ? ADModel.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getAdModelValue() {
            return adModel_;
        }

        @Override
        public int getAndroidApiVersion() {
            return androidApiVersion_;
        }

        @Override
        public long getAppFreeMemory() {
            return appFreeMemory_;
        }

        @Override
        public AppObject getAppInfo() {
            AppObject appObject = appInfo_;
            return appObject == null ? AppObject.getDefaultInstance() : appObject;
        }

        @Override
        public long getAppMaxMemory() {
            return appMaxMemory_;
        }

        @Override
        public long getAppTotalMemory() {
            return appTotalMemory_;
        }

        @Override
        public BatteryInfo getBatteryInfo() {
            BatteryInfo batteryInfo = batteryInfo_;
            return batteryInfo == null ? BatteryInfo.getDefaultInstance() : batteryInfo;
        }

        @Override
        public long getBuildTime() {
            return buildTime_;
        }

        @Override
        public boolean getContainSd() {
            return containSd_;
        }

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }

        @Override
        public boolean getExtraSd() {
            return extraSd_;
        }

        @Override
        public GeoObject getGeo() {
            GeoObject geoObject = geo_;
            return geoObject == null ? GeoObject.getDefaultInstance() : geoObject;
        }

        @Override
        public String getInstalledPackage(int index) {
            return installedPackage_.get(index);
        }

        @Override
        public ByteString getInstalledPackageBytes(int index) {
            return ByteString.copyFromUtf8(installedPackage_.get(index));
        }

        @Override
        public int getInstalledPackageCount() {
            return installedPackage_.size();
        }

        @Override
        public List<String> getInstalledPackageList() {
            return installedPackage_;
        }

        @Override
        public long getInternalStorageTotal() {
            return internalStorageTotal_;
        }

        @Override
        public long getInternalStorageUsable() {
            return internalStorageUsable_;
        }

        @Override
        public LauncherAppInfo getLauncherAppInfoList(int index) {
            return launcherAppInfoList_.get(index);
        }

        @Override
        public int getLauncherAppInfoListCount() {
            return launcherAppInfoList_.size();
        }

        @Override
        public List<LauncherAppInfo> getLauncherAppInfoListList() {
            return launcherAppInfoList_;
        }

        public LauncherAppInfoOrBuilder getLauncherAppInfoListOrBuilder(int index) {
            return launcherAppInfoList_.get(index);
        }

        public List<? extends LauncherAppInfoOrBuilder> getLauncherAppInfoListOrBuilderList() {
            return launcherAppInfoList_;
        }

        @Override
        public long getMemoryCardFreeSize() {
            return memoryCardFreeSize_;
        }

        @Override
        public long getMemoryCardSize() {
            return memoryCardSize_;
        }

        @Override
        public long getMemoryCardSizeUse() {
            return memoryCardSizeUse_;
        }

        @Override
        public long getMemoryCardUsableSize() {
            return memoryCardUsableSize_;
        }

        @Override
        public NetworkObject getNetwork() {
            NetworkObject networkObject = network_;
            return networkObject == null ? NetworkObject.getDefaultInstance() : networkObject;
        }

        @Override
        public long getRamTotalSize() {
            return ramTotalSize_;
        }

        @Override
        public long getRamUsableSize() {
            return ramUsableSize_;
        }

        @Override
        public SdkObject getSdkInfo() {
            SdkObject sdkObject = sdkInfo_;
            return sdkObject == null ? SdkObject.getDefaultInstance() : sdkObject;
        }

        @Override
        public SettingInfo getSettingInfo() {
            SettingInfo settingInfo = settingInfo_;
            return settingInfo == null ? SettingInfo.getDefaultInstance() : settingInfo;
        }

        @Override
        public StorageInfo getStorageInf0() {
            StorageInfo storageInfo = storageInf0_;
            return storageInfo == null ? StorageInfo.getDefaultInstance() : storageInfo;
        }

        @Override
        public String getSupportedAbis() {
            return supportedAbis_;
        }

        @Override
        public ByteString getSupportedAbisBytes() {
            return ByteString.copyFromUtf8(supportedAbis_);
        }

        @Override
        public long getSystemAvailableSize() {
            return systemAvailableSize_;
        }

        @Override
        public long getSystemDiskSize() {
            return systemDiskSize_;
        }

        @Override
        public long getSystemMemoryAvailableSize() {
            return systemMemoryAvailableSize_;
        }

        @Override
        public long getSystemMemorySize() {
            return systemMemorySize_;
        }

        @Override
        public boolean hasAppInfo() {
            return appInfo_ != null;
        }

        @Override
        public boolean hasBatteryInfo() {
            return batteryInfo_ != null;
        }

        @Override
        public boolean hasGeo() {
            return geo_ != null;
        }

        @Override
        public boolean hasNetwork() {
            return network_ != null;
        }

        @Override
        public boolean hasSdkInfo() {
            return sdkInfo_ != null;
        }

        @Override
        public boolean hasSettingInfo() {
            return settingInfo_ != null;
        }

        @Override
        public boolean hasStorageInf0() {
            return storageInf0_ != null;
        }

    static {
      GeneratedMessageLite.registerDefaultInstance(
        DeviceIdDynamicInfoKafka.class, DEFAULT_INSTANCE);
    }

    private void addLauncherAppInfoList(int index, LauncherAppInfo value) {
      value.getClass();
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.add(index, value);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceIdDynamicInfoKafka parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addLauncherAppInfoList(LauncherAppInfo value) {
      value.getClass();
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.add(value);
    }

    public static Builder newBuilder(DeviceIdDynamicInfoKafka prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceIdDynamicInfoKafka parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceIdDynamicInfoKafka parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private DeviceIdDynamicInfoKafka() {
      deviceId_ = "";
      installedPackage_ =
          emptyProtobufList();
      launcherAppInfoList_ = emptyProtobufList();
      supportedAbis_ = "";
    }

    private void addAllInstalledPackage(Iterable<String> values) {
      ensureInstalledPackageIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, installedPackage_);
    }

    private void addAllLauncherAppInfoList(Iterable<? extends LauncherAppInfo> values) {
      ensureLauncherAppInfoListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, launcherAppInfoList_);
    }

    private void addInstalledPackage(String value) {
      value.getClass();
      ensureInstalledPackageIsMutable();
      installedPackage_.add(value);
    }

    private void addInstalledPackageBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureInstalledPackageIsMutable();
      installedPackage_.add(value.toStringUtf8());
    }

    private void clearAdModel() {
      adModel_ = 0;
    }

    private void clearAndroidApiVersion() {
      androidApiVersion_ = 0;
    }

    private void clearAppFreeMemory() {
      appFreeMemory_ = 0L;
    }

    private void clearAppInfo() {
      appInfo_ = null;
    }

    private void clearAppMaxMemory() {
      appMaxMemory_ = 0L;
    }

    private void clearAppTotalMemory() {
      appTotalMemory_ = 0L;
    }

    private void clearBatteryInfo() {
      batteryInfo_ = null;
    }

    private void clearBuildTime() {
      buildTime_ = 0L;
    }

    private void clearContainSd() {
      containSd_ = false;
    }

    private void clearDeviceId() {
      deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void clearExtraSd() {
      extraSd_ = false;
    }

    private void clearGeo() {
      geo_ = null;
    }

    private void clearInstalledPackage() {
      installedPackage_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearInternalStorageTotal() {
      internalStorageTotal_ = 0L;
    }

    private void clearInternalStorageUsable() {
      internalStorageUsable_ = 0L;
    }

    private void clearLauncherAppInfoList() {
      launcherAppInfoList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMemoryCardFreeSize() {
      memoryCardFreeSize_ = 0L;
    }

    private void clearMemoryCardSize() {
      memoryCardSize_ = 0L;
    }

    private void clearMemoryCardSizeUse() {
      memoryCardSizeUse_ = 0L;
    }

    private void clearMemoryCardUsableSize() {
      memoryCardUsableSize_ = 0L;
    }

    private void clearNetwork() {
      network_ = null;
    }

    private void clearRamTotalSize() {
      ramTotalSize_ = 0L;
    }

    private void clearRamUsableSize() {
      ramUsableSize_ = 0L;
    }

    private void clearSdkInfo() {
      sdkInfo_ = null;
    }

    private void clearSettingInfo() {
      settingInfo_ = null;
    }

    private void clearStorageInf0() {
      storageInf0_ = null;
    }

    private void clearSupportedAbis() {
      supportedAbis_ = getDefaultInstance().getSupportedAbis();
    }

    private void clearSystemAvailableSize() {
      systemAvailableSize_ = 0L;
    }

    private void clearSystemDiskSize() {
      systemDiskSize_ = 0L;
    }

    private void clearSystemMemoryAvailableSize() {
      systemMemoryAvailableSize_ = 0L;
    }

    private void clearSystemMemorySize() {
      systemMemorySize_ = 0L;
    }

    private void ensureInstalledPackageIsMutable() {
      Internal.ProtobufList<String> list = installedPackage_;
      if (!list.isModifiable()) {
        installedPackage_ = GeneratedMessageLite.mutableCopy(list);
      }
    }

    private void ensureLauncherAppInfoListIsMutable() {
      Internal.ProtobufList<LauncherAppInfo> list = launcherAppInfoList_;
      if (!list.isModifiable()) {
        launcherAppInfoList_ = GeneratedMessageLite.mutableCopy(list);
      }
    }

    public static DeviceIdDynamicInfoKafka getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private void mergeAppInfo(AppObject value) {
      value.getClass();
      AppObject current = appInfo_;
      if (current != null && current != AppObject.getDefaultInstance()) {
        appInfo_ = AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
        return;
      }
      appInfo_ = value;
    }

    private void mergeBatteryInfo(BatteryInfo value) {
      value.getClass();
      BatteryInfo current = batteryInfo_;
      if (current != null && current != BatteryInfo.getDefaultInstance()) {
        batteryInfo_ = BatteryInfo.newBuilder(batteryInfo_).mergeFrom(value).buildPartial();
        return;
      }
      batteryInfo_ = value;
    }

    private void mergeGeo(GeoObject value) {
      value.getClass();
      GeoObject current = geo_;
      if (current != null && current != GeoObject.getDefaultInstance()) {
        geo_ = GeoObject.newBuilder(geo_).mergeFrom(value).buildPartial();
        return;
      }
      geo_ = value;
    }

    private void mergeNetwork(NetworkObject value) {
      value.getClass();
      NetworkObject current = network_;
      if (current != null && current != NetworkObject.getDefaultInstance()) {
        network_ = NetworkObject.newBuilder(network_).mergeFrom(value).buildPartial();
        return;
      }
      network_ = value;
    }

    private void mergeSdkInfo(SdkObject value) {
      value.getClass();
      SdkObject current = sdkInfo_;
      if (current != null && current != SdkObject.getDefaultInstance()) {
        sdkInfo_ = SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
        return;
      }
      sdkInfo_ = value;
    }

    private void mergeSettingInfo(SettingInfo value) {
      value.getClass();
      SettingInfo current = settingInfo_;
      if (current != null && current != SettingInfo.getDefaultInstance()) {
        settingInfo_ = SettingInfo.newBuilder(settingInfo_).mergeFrom(value).buildPartial();
        return;
      }
      settingInfo_ = value;
    }

    private void mergeStorageInf0(StorageInfo value) {
      value.getClass();
      StorageInfo current = storageInf0_;
      if (current != null && current != StorageInfo.getDefaultInstance()) {
        storageInf0_ = StorageInfo.newBuilder(storageInf0_).mergeFrom(value).buildPartial();
        return;
      }
      storageInf0_ = value;
    }

    public static Parser<DeviceIdDynamicInfoKafka> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeLauncherAppInfoList(int index) {
      ensureLauncherAppInfoListIsMutable();
      launcherAppInfoList_.remove(index);
    }

    private void setAdModel(ADModel value) {
      adModel_ = value.getNumber();
    }

    private void setAdModelValue(int value) {
      adModel_ = value;
    }
  }


    /**
     * This is the read side shared by DeviceIdFixedInfoKafka and its Builder, so code that only
     * reads fields can accept either. Each string field has two getters over one stored value: the
     * String form and the ByteString form holding its UTF-8 bytes.
     */
    public interface DeviceIdFixedInfoKafkaOrBuilder
            extends
            MessageLiteOrBuilder {

        /**
         * DeviceIds is the only field with a presence check. For every string, int and enum field,
         * an unset value and its default read the same (empty string, 0, or enum number 0). A
         * caller therefore cannot tell a field that was never sent from one sent as empty or zero.
         */
        boolean hasDeviceIds();

        String getBirthTime();

        ByteString getBirthTimeBytes();

        String getBoard();

        ByteString getBoardBytes();

        String getBootMark();

        ByteString getBootMarkBytes();

        String getBootTime();

        ByteString getBootTimeBytes();

        String getBrand();

        ByteString getBrandBytes();

        String getCarrier();

        ByteString getCarrierBytes();

        String getCountry();

        ByteString getCountryBytes();

        /**
         * Returns 0 when unset. With no presence check, a reported count of 0 and a missing count
         * look alike.
         */
        int getCpuCount();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        DeviceIds getDeviceIds();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        String getDeviceNickName();

        ByteString getDeviceNickNameBytes();

        DeviceType getDeviceType();

        /**
         * This is the raw wire number of the device type. It is kept as received even when
         * DeviceType declares no constant for it, so use this getter when the exact number
         * matters.
         */
        int getDeviceTypeValue();

        String getFingerprint();

        ByteString getFingerprintBytes();

        String getHardware();

        ByteString getHardwareBytes();

        String getLanguage();

        ByteString getLanguageBytes();

        String getManufacturer();

        ByteString getManufacturerBytes();

        String getModel();

        ByteString getModelBytes();

        String getModelCode();

        ByteString getModelCodeBytes();

        OsType getOsType();

        /**
         * This is the raw wire number of the OS type, kept as received even when OsType declares
         * no constant for it.
         */
        int getOsTypeValue();

        String getOsVersion();

        ByteString getOsVersionBytes();

        String getProduct();

        ByteString getProductBytes();

        /**
         * Returns 0 when unset, and the same holds for getScreenWidth. A device that reports no
         * screen size cannot be told apart from one that never sent it.
         */
        int getScreenHeight();

        int getScreenWidth();

        String getSerial();

        ByteString getSerialBytes();

        String getTimeZone();

        ByteString getTimeZoneBytes();

        String getUpdateMark();

        ByteString getUpdateMarkBytes();

        String getUpdateTime();

        ByteString getUpdateTimeBytes();

        String getUserAgent();

        ByteString getUserAgentBytes();

        @Override
        boolean isInitialized();
    }

  /**
   * Protobuf-lite message holding a device's fixed details. Every field reads back a default
   * rather than null when unset, so only deviceIds can tell unset from empty.
   */
  public static final class DeviceIdFixedInfoKafka extends
      GeneratedMessageLite<
              DeviceIdFixedInfoKafka,DeviceIdFixedInfoKafka.Builder> implements
          DeviceIdFixedInfoKafkaOrBuilder {
    private DeviceIds deviceIds_;

    @Override
    public boolean hasDeviceIds() {
      return deviceIds_ != null;
    }

    @Override
    public DeviceIds getDeviceIds() {
      // Reads the field once so the null check and the returned value refer to the same reference.
      DeviceIds deviceIds_ = this.deviceIds_;
      // Falls back to the shared default instance, so callers get no null here. Use hasDeviceIds
      // to tell an unset field from an empty one.
      return deviceIds_ == null ? DeviceIds.getDefaultInstance() : deviceIds_;
    }

    /**
     * String fields start as "" and have no has-method, so an unset value reads the same as an
     * empty one.
     */
    private String deviceId_ = "";

    @Override
    public ByteString
        getDeviceIdBytes() {
      return ByteString.copyFromUtf8(deviceId_);
    }

    private String osVersion_ = "";

    @Override
    public String getOsVersion() {
      return osVersion_;
    }

    @Override
    public ByteString
        getOsVersionBytes() {
      return ByteString.copyFromUtf8(osVersion_);
    }

    private String model_ = "";

    @Override
    public String getModel() {
      return model_;
    }

    @Override
    public ByteString
        getModelBytes() {
      return ByteString.copyFromUtf8(model_);
    }

    private String userAgent_ = "";

    @Override
    public String getUserAgent() {
      return userAgent_;
    }

    @Override
    public ByteString
        getUserAgentBytes() {
      return ByteString.copyFromUtf8(userAgent_);
    }

    private String updateMark_ = "";

    @Override
    public String getUpdateMark() {
      return updateMark_;
    }

    @Override
    public ByteString
        getUpdateMarkBytes() {
      return ByteString.copyFromUtf8(updateMark_);
    }

    private String updateTime_ = "";

    @Override
    public String getUpdateTime() {
      return updateTime_;
    }

    @Override
    public ByteString
        getUpdateTimeBytes() {
      return ByteString.copyFromUtf8(updateTime_);
    }

    private String fingerprint_ = "";

    @Override
    public String getFingerprint() {
      return fingerprint_;
    }

    @Override
    public ByteString
        getFingerprintBytes() {
      return ByteString.copyFromUtf8(fingerprint_);
    }

    private int osType_;

    @Override
    public int getOsTypeValue() {
      return osType_;
    }

    @Override
    public OsType getOsType() {
      // Numbers with no known constant map to UNRECOGNIZED rather than null. getOsTypeValue still
      // returns the raw number, so it keeps values this build does not know.
      OsType result = OsType.forNumber(osType_);
      return result == null ? OsType.UNRECOGNIZED : result;
    }

    private int deviceType_;

    @Override
    public int getDeviceTypeValue() {
      return deviceType_;
    }

    @Override
    public DeviceType getDeviceType() {
      // Same rule as osType: unknown numbers give UNRECOGNIZED, and the raw value stays available
      // through getDeviceTypeValue.
      DeviceType result = DeviceType.forNumber(deviceType_);
      return result == null ? DeviceType.UNRECOGNIZED : result;
    }

    private String product_ = "";

    @Override
    public String getProduct() {
      return product_;
    }

    @Override
    public ByteString
        getProductBytes() {
      return ByteString.copyFromUtf8(product_);
    }

    private String manufacturer_ = "";

    @Override
    public String getManufacturer() {
      return manufacturer_;
    }

    @Override
    public ByteString
        getManufacturerBytes() {
      return ByteString.copyFromUtf8(manufacturer_);
    }

    private String deviceName_ = "";

    @Override
    public String getDeviceName() {
      return deviceName_;
    }

    @Override
    public ByteString
        getDeviceNameBytes() {
      return ByteString.copyFromUtf8(deviceName_);
    }

    private String hardware_ = "";

    @Override
    public String getHardware() {
      return hardware_;
    }

    @Override
    public ByteString
        getHardwareBytes() {
      return ByteString.copyFromUtf8(hardware_);
    }

    private String language_ = "";

    @Override
    public String getLanguage() {
      return language_;
    }

    @Override
    public ByteString
        getLanguageBytes() {
      return ByteString.copyFromUtf8(language_);
    }

    private String modelCode_ = "";

    @Override
    public String getModelCode() {
      return modelCode_;
    }

    @Override
    public ByteString
        getModelCodeBytes() {
      return ByteString.copyFromUtf8(modelCode_);
    }

    /**
     * Starts at 0, and with no has-method a zero height cannot be told apart from an unset one.
     * The same holds for screenWidth.
     */
    private int screenHeight_;

    @Override
    public int getScreenHeight() {
      return screenHeight_;
    }

    private int screenWidth_;

    @Override
    public int getScreenWidth() {
      return screenWidth_;
    }

    private String timeZone_ = "";

    @Override
    public String getTimeZone() {
      return timeZone_;
    }

    @Override
    public ByteString
        getTimeZoneBytes() {
      return ByteString.copyFromUtf8(timeZone_);
    }

    private String deviceNickName_ = "";

    @Override
    public String getDeviceNickName() {
      return deviceNickName_;
    }

    @Override
    public ByteString
        getDeviceNickNameBytes() {
      return ByteString.copyFromUtf8(deviceNickName_);
    }

    private String serial_ = "";

    @Override
    public String getSerial() {
      return serial_;
    }

    @Override
    public ByteString
        getSerialBytes() {
      return ByteString.copyFromUtf8(serial_);
    }

    private String brand_ = "";
    private String board_ = "";
    private String bootMark_ = "";
    private String bootTime_ = "";
    private String birthTime_ = "";
    private String carrier_ = "";
    private String country_ = "";
    private int cpuCount_;

        /**
         * This single shared instance has every field at its default value. It serves as the empty
         * message of this type and as the starting point of every Builder, so nothing may write
         * into it directly.
         */
        private static final DeviceIdFixedInfoKafka DEFAULT_INSTANCE = new DeviceIdFixedInfoKafka();

        private static volatile Parser<DeviceIdFixedInfoKafka> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(DeviceIdFixedInfoKafka.class, DEFAULT_INSTANCE);
        }

        private DeviceIdFixedInfoKafka() {
        }

        public static DeviceIdFixedInfoKafka getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceIdFixedInfoKafka prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<DeviceIdFixedInfoKafka> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    // No field numbers were given for this message; these follow the order in
                    // which the fields are declared above.
                    Object[] objects = {"deviceIds_", "deviceId_", "osVersion_", "model_", "userAgent_", "updateMark_", "updateTime_", "fingerprint_", "osType_", "deviceType_", "product_", "manufacturer_", "deviceName_", "hardware_", "language_", "modelCode_", "screenHeight_", "screenWidth_", "timeZone_", "deviceNickName_", "serial_", "brand_", "board_", "bootMark_", "bootTime_", "birthTime_", "carrier_", "country_", "cpuCount_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u001d\0\0\u0001\u001d\u001d\0\0\0\u0001\t\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\f\n\f\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0004\u0012\u0004\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0004",
                            objects);
                }
                case 3:
                    return new DeviceIdFixedInfoKafka();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<DeviceIdFixedInfoKafka> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceIdFixedInfoKafka.class) {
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

        // Every mutator copies the message instance before changing it and delegates to it.
        public static final class Builder extends
                GeneratedMessageLite.Builder<DeviceIdFixedInfoKafka, Builder> implements
                DeviceIdFixedInfoKafkaOrBuilder {
            /**
             * The constructor is private, so builders can only be created from inside
             * DeviceIdFixedInfoKafka.
             */
            private Builder() {
                // The builder is seeded from the shared DEFAULT_INSTANCE, so a fresh builder reads
                // every field as its default until something is set. The base builder works on its
                // own mutable instance, which leaves the shared default untouched.
                super(DeviceIdFixedInfoKafka.DEFAULT_INSTANCE);
            }

            @Override
            public DeviceIds getDeviceIds() {
                // Builder getters read the working instance directly and do not copy it. They
                // reflect every set and clear made so far, including changes that have not been
                // built yet.
                return instance.getDeviceIds();
            }

            @Override
            public boolean hasDeviceIds() {
                return instance.hasDeviceIds();
            }

            public Builder setDeviceIds(
                    DeviceIds value) {
                // This must run before the write. If build() has already handed out the current
                // instance, it first makes a private copy, so a message that was already built
                // keeps the values it had. Every mutator below follows the same order for the same
                // reason.
                copyOnWrite();
                instance.setDeviceIds(value);
                // Returns this so calls can be chained. Every mutator in this builder does the
                // same.
                return this;
            }

            public Builder setDeviceIds(
                    DeviceIds.Builder builderForValue) {
                copyOnWrite();
                // builderForValue is built at this point. Changes made to that builder afterwards
                // do not reach this message; call setDeviceIds again to pick them up.
                instance.setDeviceIds(builderForValue.build());
                return this;
            }

            public Builder mergeDeviceIds(DeviceIds value) {
                // Unlike setDeviceIds, this combines value with any DeviceIds already held, field
                // by field, instead of replacing the whole submessage.
                copyOnWrite();
                instance.mergeDeviceIds(value);
                return this;
            }

            /**
             * This drops the submessage. Afterwards hasDeviceIds returns false and getDeviceIds
             * returns the default DeviceIds.
             */
            public Builder clearDeviceIds() {
                copyOnWrite();
                instance.clearDeviceIds();
                return this;
            }

            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }

            @Override
            public ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }

            /**
             * The string is stored as the new value of the field. Later reads from this builder,
             * and from any message built afterwards, see it. Messages built before this call do
             * not.
             */
            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            /**
             * This resets the field to the empty string, the same value an unset field reads as.
             */
            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            /**
             * This is the byte form of setDeviceId and writes the same field. getDeviceIdBytes
             * returns the stored bytes, and getDeviceId reads them as text. Every setXxxBytes
             * method below follows this pattern for its own field.
             */
            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            @Override
            public String getManufacturer() {
                return instance.getManufacturer();
            }

            @Override
            public ByteString
            getManufacturerBytes() {
                return instance.getManufacturerBytes();
            }

            public Builder setManufacturer(
                    String value) {
                copyOnWrite();
                instance.setManufacturer(value);
                return this;
            }

            public Builder clearManufacturer() {
                copyOnWrite();
                instance.clearManufacturer();
                return this;
            }

            public Builder setManufacturerBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setManufacturerBytes(value);
                return this;
            }

            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString
            getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(
                    String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setModelBytes(value);
                return this;
            }

            @Override
            public String getBootTime() {
                return instance.getBootTime();
            }

            @Override
            public ByteString
            getBootTimeBytes() {
                return instance.getBootTimeBytes();
            }

            /**
             * Boot, update and birth times are held as plain strings. Nothing in this class parses
             * or checks their format, so any conversion belongs to the code that fills or reads
             * them.
             */
            public Builder setBootTime(
                    String value) {
                copyOnWrite();
                instance.setBootTime(value);
                return this;
            }

            public Builder clearBootTime() {
                copyOnWrite();
                instance.clearBootTime();
                return this;
            }

            public Builder setBootTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBootTimeBytes(value);
                return this;
            }

            @Override
            public String getSerial() {
                return instance.getSerial();
            }

            @Override
            public ByteString
            getSerialBytes() {
                return instance.getSerialBytes();
            }

            public Builder setSerial(
                    String value) {
                copyOnWrite();
                instance.setSerial(value);
                return this;
            }

            public Builder clearSerial() {
                copyOnWrite();
                instance.clearSerial();
                return this;
            }

            public Builder setSerialBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSerialBytes(value);
                return this;
            }

            @Override
            public int getOsTypeValue() {
                return instance.getOsTypeValue();
            }

            /**
             * The number is stored as given, without checking it against OsType. Unknown values
             * pass through unchanged, and getOsType may then have no declared constant that
             * matches.
             */
            public Builder setOsTypeValue(int value) {
                copyOnWrite();
                instance.setOsTypeValue(value);
                return this;
            }

            @Override
            public OsType getOsType() {
                return instance.getOsType();
            }

            public Builder setOsType(OsType value) {
                copyOnWrite();
                instance.setOsType(value);
                return this;
            }

            /**
             * This resets the stored number to 0, the value an unset enum field reads as.
             */
            public Builder clearOsType() {
                copyOnWrite();
                instance.clearOsType();
                return this;
            }

            @Override
            public String getOsVersion() {
                return instance.getOsVersion();
            }

            @Override
            public ByteString
            getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }

            public Builder setOsVersion(
                    String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                instance.clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOsVersionBytes(value);
                return this;
            }

            @Override
            public String getHardware() {
                return instance.getHardware();
            }

            @Override
            public ByteString
            getHardwareBytes() {
                return instance.getHardwareBytes();
            }

            public Builder setHardware(
                    String value) {
                copyOnWrite();
                instance.setHardware(value);
                return this;
            }

            public Builder clearHardware() {
                copyOnWrite();
                instance.clearHardware();
                return this;
            }

            public Builder setHardwareBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHardwareBytes(value);
                return this;
            }

            @Override
            public String getUpdateMark() {
                return instance.getUpdateMark();
            }

            @Override
            public ByteString
            getUpdateMarkBytes() {
                return instance.getUpdateMarkBytes();
            }

            public Builder setUpdateMark(
                    String value) {
                copyOnWrite();
                instance.setUpdateMark(value);
                return this;
            }

            public Builder clearUpdateMark() {
                copyOnWrite();
                instance.clearUpdateMark();
                return this;
            }

            public Builder setUpdateMarkBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUpdateMarkBytes(value);
                return this;
            }

            @Override
            public String getUpdateTime() {
                return instance.getUpdateTime();
            }

            @Override
            public ByteString
            getUpdateTimeBytes() {
                return instance.getUpdateTimeBytes();
            }

            public Builder setUpdateTime(
                    String value) {
                copyOnWrite();
                instance.setUpdateTime(value);
                return this;
            }

            public Builder clearUpdateTime() {
                copyOnWrite();
                instance.clearUpdateTime();
                return this;
            }

            public Builder setUpdateTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUpdateTimeBytes(value);
                return this;
            }

            @Override
            public String getDeviceNickName() {
                return instance.getDeviceNickName();
            }

            @Override
            public ByteString
            getDeviceNickNameBytes() {
                return instance.getDeviceNickNameBytes();
            }

            public Builder setDeviceNickName(
                    String value) {
                copyOnWrite();
                instance.setDeviceNickName(value);
                return this;
            }

            public Builder clearDeviceNickName() {
                copyOnWrite();
                instance.clearDeviceNickName();
                return this;
            }

            public Builder setDeviceNickNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNickNameBytes(value);
                return this;
            }

            @Override
            public String getUserAgent() {
                return instance.getUserAgent();
            }

            @Override
            public ByteString
            getUserAgentBytes() {
                return instance.getUserAgentBytes();
            }

            public Builder setUserAgent(
                    String value) {
                copyOnWrite();
                instance.setUserAgent(value);
                return this;
            }

            public Builder clearUserAgent() {
                copyOnWrite();
                instance.clearUserAgent();
                return this;
            }

            public Builder setUserAgentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUserAgentBytes(value);
                return this;
            }

            @Override
            public String getModelCode() {
                return instance.getModelCode();
            }

            @Override
            public ByteString
            getModelCodeBytes() {
                return instance.getModelCodeBytes();
            }

            public Builder setModelCode(
                    String value) {
                copyOnWrite();
                instance.setModelCode(value);
                return this;
            }

            public Builder clearModelCode() {
                copyOnWrite();
                instance.clearModelCode();
                return this;
            }

            public Builder setModelCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setModelCodeBytes(value);
                return this;
            }

            @Override
            public String getProduct() {
                return instance.getProduct();
            }

            @Override
            public ByteString
            getProductBytes() {
                return instance.getProductBytes();
            }

            public Builder setProduct(
                    String value) {
                copyOnWrite();
                instance.setProduct(value);
                return this;
            }

            public Builder clearProduct() {
                copyOnWrite();
                instance.clearProduct();
                return this;
            }

            public Builder setProductBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProductBytes(value);
                return this;
            }

            @Override
            public String getTimeZone() {
                return instance.getTimeZone();
            }

            @Override
            public ByteString
            getTimeZoneBytes() {
                return instance.getTimeZoneBytes();
            }

            public Builder setTimeZone(
                    String value) {
                copyOnWrite();
                instance.setTimeZone(value);
                return this;
            }

            public Builder clearTimeZone() {
                copyOnWrite();
                instance.clearTimeZone();
                return this;
            }

            public Builder setTimeZoneBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTimeZoneBytes(value);
                return this;
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }

            @Override
            public ByteString
            getLanguageBytes() {
                return instance.getLanguageBytes();
            }

            public Builder setLanguage(
                    String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                instance.clearLanguage();
                return this;
            }

            public Builder setLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }

            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            @Override
            public ByteString
            getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }

            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            @Override
            public String getCountry() {
                return instance.getCountry();
            }

            @Override
            public ByteString
            getCountryBytes() {
                return instance.getCountryBytes();
            }

            public Builder setCountry(
                    String value) {
                copyOnWrite();
                instance.setCountry(value);
                return this;
            }

            public Builder clearCountry() {
                copyOnWrite();
                instance.clearCountry();
                return this;
            }

            public Builder setCountryBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCountryBytes(value);
                return this;
            }

            @Override
            public String getFingerprint() {
                return instance.getFingerprint();
            }

            @Override
            public ByteString
            getFingerprintBytes() {
                return instance.getFingerprintBytes();
            }

            public Builder setFingerprint(
                    String value) {
                copyOnWrite();
                instance.setFingerprint(value);
                return this;
            }

            public Builder clearFingerprint() {
                copyOnWrite();
                instance.clearFingerprint();
                return this;
            }

            public Builder setFingerprintBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFingerprintBytes(value);
                return this;
            }

            @Override
            public String getCarrier() {
                return instance.getCarrier();
            }

            @Override
            public ByteString
            getCarrierBytes() {
                return instance.getCarrierBytes();
            }

            public Builder setCarrier(
                    String value) {
                copyOnWrite();
                instance.setCarrier(value);
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                instance.clearCarrier();
                return this;
            }

            public Builder setCarrierBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCarrierBytes(value);
                return this;
            }

            @Override
            public int getDeviceTypeValue() {
                return instance.getDeviceTypeValue();
            }

            /**
             * The number is stored as given, without checking it against DeviceType. Unknown
             * values pass through unchanged, just as with setOsTypeValue.
             */
            public Builder setDeviceTypeValue(int value) {
                copyOnWrite();
                instance.setDeviceTypeValue(value);
                return this;
            }

            @Override
            public DeviceType getDeviceType() {
                return instance.getDeviceType();
            }

            public Builder setDeviceType(DeviceType value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            /**
             * This resets the stored number to 0, the value an unset enum field reads as.
             */
            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }

            @Override
            public int getCpuCount() {
                return instance.getCpuCount();
            }

            /**
             * There is no range check here. Zero and negative counts are stored exactly as given.
             */
            public Builder setCpuCount(int value) {
                copyOnWrite();
                instance.setCpuCount(value);
                return this;
            }

            /**
             * This resets the count to 0, which then reads the same as a count that was never set.
             */
            public Builder clearCpuCount() {
                copyOnWrite();
                instance.clearCpuCount();
                return this;
            }

            @Override
            public int getScreenWidth() {
                return instance.getScreenWidth();
            }

            /**
             * Any int is accepted, including 0 and negative values. Nothing here ties the width to
             * the height.
             */
            public Builder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }

            public Builder clearScreenWidth() {
                copyOnWrite();
                instance.clearScreenWidth();
                return this;
            }

            @Override
            public int getScreenHeight() {
                return instance.getScreenHeight();
            }

            public Builder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }

            public Builder clearScreenHeight() {
                copyOnWrite();
                instance.clearScreenHeight();
                return this;
            }

            @Override
            public String getBoard() {
                return instance.getBoard();
            }

            @Override
            public ByteString
            getBoardBytes() {
                return instance.getBoardBytes();
            }

            public Builder setBoard(
                    String value) {
                copyOnWrite();
                instance.setBoard(value);
                return this;
            }

            public Builder clearBoard() {
                copyOnWrite();
                instance.clearBoard();
                return this;
            }

            public Builder setBoardBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBoardBytes(value);
                return this;
            }

            @Override
            public String getBrand() {
                return instance.getBrand();
            }

            @Override
            public ByteString
            getBrandBytes() {
                return instance.getBrandBytes();
            }

            public Builder setBrand(
                    String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                instance.clearBrand();
                return this;
            }

            public Builder setBrandBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBrandBytes(value);
                return this;
            }

            @Override
            public String getBootMark() {
                return instance.getBootMark();
            }

            @Override
            public ByteString
            getBootMarkBytes() {
                return instance.getBootMarkBytes();
            }

            public Builder setBootMark(
                    String value) {
                copyOnWrite();
                instance.setBootMark(value);
                return this;
            }

            public Builder clearBootMark() {
                copyOnWrite();
                instance.clearBootMark();
                return this;
            }

            public Builder setBootMarkBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBootMarkBytes(value);
                return this;
            }

            @Override
            public String getBirthTime() {
                return instance.getBirthTime();
            }

            @Override
            public ByteString
            getBirthTimeBytes() {
                return instance.getBirthTimeBytes();
            }

            public Builder setBirthTime(
                    String value) {
                copyOnWrite();
                instance.setBirthTime(value);
                return this;
            }

            public Builder clearBirthTime() {
                copyOnWrite();
                instance.clearBirthTime();
                return this;
            }

            public Builder setBirthTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBirthTimeBytes(value);
                return this;
            }
        }


    private void setDeviceIds(DeviceIds value) {
        value.getClass();
        deviceIds_ = value;
    }

    private void mergeDeviceIds(DeviceIds value) {
        value.getClass();
        if (deviceIds_ != null &&
                deviceIds_ != DeviceIds.getDefaultInstance()) {
            deviceIds_ =
                DeviceIds.newBuilder(deviceIds_).mergeFrom(value).buildPartial();
        } else {
            deviceIds_ = value;
        }
    }

    private void clearDeviceIds() {
        deviceIds_ = null;
    }

    @Override

    public String getDeviceId() {
        return deviceId_;
    }

    private void setDeviceId(String value) {
        value.getClass();
        deviceId_ = value;
    }

    private void clearDeviceId() {
        deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();
    }

    private void setManufacturer(String value) {
        value.getClass();
        manufacturer_ = value;
    }

    private void clearManufacturer() {
        manufacturer_ = getDefaultInstance().getManufacturer();
    }

    private void setManufacturerBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        manufacturer_ = value.toStringUtf8();
    }

    private void setModel(String value) {
        value.getClass();
        model_ = value;
    }

    private void clearModel() {
        model_ = getDefaultInstance().getModel();
    }

    private void setModelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        model_ = value.toStringUtf8();
    }

    @Override

    public String getBootTime() {
        return bootTime_;
    }

    @Override

    public ByteString getBootTimeBytes() {
        return ByteString.copyFromUtf8(bootTime_);
    }

    private void setBootTime(String value) {
        value.getClass();
        bootTime_ = value;
    }

    private void clearBootTime() {
        bootTime_ = getDefaultInstance().getBootTime();
    }

    private void setBootTimeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        bootTime_ = value.toStringUtf8();
    }

    private void setSerial(String value) {
        value.getClass();
        serial_ = value;
    }

    private void clearSerial() {
        serial_ = getDefaultInstance().getSerial();
    }

    private void setSerialBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        serial_ = value.toStringUtf8();
    }

    private void setOsTypeValue(int value) {
        osType_ = value;
    }

    private void setOsType(OsType value) {
        osType_ = value.getNumber();
    }

    private void clearOsType() {
        osType_ = 0;
    }

    private void setOsVersion(String value) {
        value.getClass();
        osVersion_ = value;
    }

    private void clearOsVersion() {
        osVersion_ = getDefaultInstance().getOsVersion();
    }

    private void setOsVersionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        osVersion_ = value.toStringUtf8();
    }

    private void setHardware(String value) {
        value.getClass();
        hardware_ = value;
    }

    private void clearHardware() {
        hardware_ = getDefaultInstance().getHardware();
    }

    private void setHardwareBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        hardware_ = value.toStringUtf8();
    }

    private void setUpdateMark(String value) {
        value.getClass();
        updateMark_ = value;
    }

    private void clearUpdateMark() {
        updateMark_ = getDefaultInstance().getUpdateMark();
    }

    private void setUpdateMarkBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        updateMark_ = value.toStringUtf8();
    }

    private void setUpdateTime(String value) {
        value.getClass();
        updateTime_ = value;
    }

    private void clearUpdateTime() {
        updateTime_ = getDefaultInstance().getUpdateTime();
    }

    private void setUpdateTimeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        updateTime_ = value.toStringUtf8();
    }

    private void setDeviceNickName(String value) {
        value.getClass();
        deviceNickName_ = value;
    }

    private void clearDeviceNickName() {
        deviceNickName_ = getDefaultInstance().getDeviceNickName();
    }

    private void setDeviceNickNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        deviceNickName_ = value.toStringUtf8();
    }

    private void setUserAgent(String value) {
        value.getClass();
        userAgent_ = value;
    }

    private void clearUserAgent() {
        userAgent_ = getDefaultInstance().getUserAgent();
    }

    private void setUserAgentBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        userAgent_ = value.toStringUtf8();
    }

    private void setModelCode(String value) {
        value.getClass();
        modelCode_ = value;
    }

    private void clearModelCode() {
        modelCode_ = getDefaultInstance().getModelCode();
    }

    private void setModelCodeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        modelCode_ = value.toStringUtf8();
    }

    private void setProduct(String value) {
        value.getClass();
        product_ = value;
    }

    private void clearProduct() {
        product_ = getDefaultInstance().getProduct();
    }

    private void setProductBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        product_ = value.toStringUtf8();
    }

    private void setTimeZone(String value) {
        value.getClass();
        timeZone_ = value;
    }

    private void clearTimeZone() {
        timeZone_ = getDefaultInstance().getTimeZone();
    }

    private void setTimeZoneBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        timeZone_ = value.toStringUtf8();
    }

    private void setLanguage(String value) {
        value.getClass();
        language_ = value;
    }

    private void clearLanguage() {
        language_ = getDefaultInstance().getLanguage();
    }

    private void setLanguageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        language_ = value.toStringUtf8();
    }

    private void setDeviceName(String value) {
        value.getClass();
        deviceName_ = value;
    }

    private void clearDeviceName() {
        deviceName_ = getDefaultInstance().getDeviceName();
    }

    private void setDeviceNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        deviceName_ = value.toStringUtf8();
    }

    @Override

    public String getCountry() {
        return country_;
    }

    @Override

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(country_);
    }

    private void setCountry(String value) {
        value.getClass();
        country_ = value;
    }

    private void clearCountry() {
        country_ = getDefaultInstance().getCountry();
    }

    private void setCountryBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        country_ = value.toStringUtf8();
    }

    private void setFingerprint(String value) {
        value.getClass();
        fingerprint_ = value;
    }

    private void clearFingerprint() {
        fingerprint_ = getDefaultInstance().getFingerprint();
    }

    private void setFingerprintBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        fingerprint_ = value.toStringUtf8();
    }

    @Override

    public String getCarrier() {
        return carrier_;
    }

    @Override

    public ByteString getCarrierBytes() {
        return ByteString.copyFromUtf8(carrier_);
    }

    private void setCarrier(String value) {
        value.getClass();
        carrier_ = value;
    }

    private void clearCarrier() {
        carrier_ = getDefaultInstance().getCarrier();
    }

    private void setCarrierBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        carrier_ = value.toStringUtf8();
    }

    private void setDeviceTypeValue(int value) {
        deviceType_ = value;
    }

    private void setDeviceType(DeviceType value) {
        deviceType_ = value.getNumber();
    }

    private void clearDeviceType() {
        deviceType_ = 0;
    }

    @Override

    public int getCpuCount() {
        return cpuCount_;
    }

    private void setCpuCount(int value) {
        cpuCount_ = value;
    }

    private void clearCpuCount() {
        cpuCount_ = 0;
    }

    private void setScreenWidth(int value) {
        screenWidth_ = value;
    }

    private void clearScreenWidth() {
        screenWidth_ = 0;
    }

    private void setScreenHeight(int value) {
        screenHeight_ = value;
    }

    private void clearScreenHeight() {
        screenHeight_ = 0;
    }

    @Override

    public String getBoard() {
        return board_;
    }

    @Override

    public ByteString getBoardBytes() {
        return ByteString.copyFromUtf8(board_);
    }

    private void setBoard(String value) {
        value.getClass();
        board_ = value;
    }

    private void clearBoard() {
        board_ = getDefaultInstance().getBoard();
    }

    private void setBoardBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        board_ = value.toStringUtf8();
    }

    @Override

    public String getBrand() {
        return brand_;
    }

    @Override

    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(brand_);
    }

    private void setBrand(String value) {
        value.getClass();
        brand_ = value;
    }

    private void clearBrand() {
        brand_ = getDefaultInstance().getBrand();
    }

    private void setBrandBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        brand_ = value.toStringUtf8();
    }

    @Override

    public String getBootMark() {
        return bootMark_;
    }

    @Override

    public ByteString getBootMarkBytes() {
        return ByteString.copyFromUtf8(bootMark_);
    }

    private void setBootMark(String value) {
        value.getClass();
        bootMark_ = value;
    }

    private void clearBootMark() {
        bootMark_ = getDefaultInstance().getBootMark();
    }

    private void setBootMarkBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        bootMark_ = value.toStringUtf8();
    }

    @Override

    public String getBirthTime() {
        return birthTime_;
    }

    @Override

    public ByteString getBirthTimeBytes() {
        return ByteString.copyFromUtf8(birthTime_);
    }

    private void setBirthTime(String value) {
        value.getClass();
        birthTime_ = value;
    }

    private void clearBirthTime() {
        birthTime_ = getDefaultInstance().getBirthTime();
    }

    private void setBirthTimeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        birthTime_ = value.toStringUtf8();
    }
  }

  public interface StorageInfoOrBuilder extends
      MessageLiteOrBuilder {

    long getAppMaxMemory();

    long getAppTotalMemory();

    long getAppFreeMemory();

    long getRamTotalSize();

    long getRamUsableSize();

    long getInternalStorageUsable();

    long getInternalStorageTotal();

    long getMemoryCardSize();

    long getMemoryCardFreeSize();

    long getMemoryCardUsableSize();

    long getMemoryCardSizeUse();

    boolean getContainSd();

    boolean getExtraSd();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public  static final class StorageInfo extends
      GeneratedMessageLite<
          StorageInfo, StorageInfo.Builder> implements
      StorageInfoOrBuilder {
    private StorageInfo() {
    }

    @Override
    public long getAppMaxMemory() {
      return appMaxMemory_;
    }

    private long appMaxMemory_;
    public static final int APP_MAX_MEMORY_FIELD_NUMBER = 1;

    private void setAppMaxMemory(long value) {

      appMaxMemory_ = value;
    }

    private void clearAppMaxMemory() {

      appMaxMemory_ = 0L;
    }

    public static final int APP_TOTAL_MEMORY_FIELD_NUMBER = 2;
    private long appTotalMemory_;

    @Override
    public long getAppTotalMemory() {
      return appTotalMemory_;
    }

    private void setAppTotalMemory(long value) {

      appTotalMemory_ = value;
    }

    private void clearAppTotalMemory() {

      appTotalMemory_ = 0L;
    }

    public static final int APP_FREE_MEMORY_FIELD_NUMBER = 3;
    private long appFreeMemory_;

    @Override
    public long getAppFreeMemory() {
      return appFreeMemory_;
    }

    private void setAppFreeMemory(long value) {

      appFreeMemory_ = value;
    }

    private void clearAppFreeMemory() {

      appFreeMemory_ = 0L;
    }

    public static final int RAM_TOTAL_SIZE_FIELD_NUMBER = 4;
    private long ramTotalSize_;

    @Override
    public long getRamTotalSize() {
      return ramTotalSize_;
    }

    private void setRamTotalSize(long value) {

      ramTotalSize_ = value;
    }

    private void clearRamTotalSize() {

      ramTotalSize_ = 0L;
    }

    public static final int RAM_USABLE_SIZE_FIELD_NUMBER = 5;
    private long ramUsableSize_;

    @Override
    public long getRamUsableSize() {
      return ramUsableSize_;
    }

    private void setRamUsableSize(long value) {

      ramUsableSize_ = value;
    }

    private void clearRamUsableSize() {

      ramUsableSize_ = 0L;
    }

    public static final int INTERNAL_STORAGE_USABLE_FIELD_NUMBER = 6;
    private long internalStorageUsable_;

    @Override
    public long getInternalStorageUsable() {
      return internalStorageUsable_;
    }

    private void setInternalStorageUsable(long value) {

      internalStorageUsable_ = value;
    }

    private void clearInternalStorageUsable() {

      internalStorageUsable_ = 0L;
    }

    public static final int INTERNAL_STORAGE_TOTAL_FIELD_NUMBER = 7;
    private long internalStorageTotal_;

    @Override
    public long getInternalStorageTotal() {
      return internalStorageTotal_;
    }

    private void setInternalStorageTotal(long value) {

      internalStorageTotal_ = value;
    }

    private void clearInternalStorageTotal() {

      internalStorageTotal_ = 0L;
    }

    public static final int MEMORY_CARD_SIZE_FIELD_NUMBER = 8;
    private long memoryCardSize_;

    @Override
    public long getMemoryCardSize() {
      return memoryCardSize_;
    }

    private void setMemoryCardSize(long value) {

      memoryCardSize_ = value;
    }

    private void clearMemoryCardSize() {

      memoryCardSize_ = 0L;
    }

    public static final int MEMORY_CARD_FREE_SIZE_FIELD_NUMBER = 9;
    private long memoryCardFreeSize_;

    @Override
    public long getMemoryCardFreeSize() {
      return memoryCardFreeSize_;
    }

    private void setMemoryCardFreeSize(long value) {

      memoryCardFreeSize_ = value;
    }

    private void clearMemoryCardFreeSize() {

      memoryCardFreeSize_ = 0L;
    }

    public static final int MEMORY_CARD_USABLE_SIZE_FIELD_NUMBER = 10;
    private long memoryCardUsableSize_;

    @Override
    public long getMemoryCardUsableSize() {
      return memoryCardUsableSize_;
    }

    private void setMemoryCardUsableSize(long value) {

      memoryCardUsableSize_ = value;
    }

    private void clearMemoryCardUsableSize() {

      memoryCardUsableSize_ = 0L;
    }

    public static final int MEMORY_CARD_SIZE_USE_FIELD_NUMBER = 11;
    private long memoryCardSizeUse_;

    @Override
    public long getMemoryCardSizeUse() {
      return memoryCardSizeUse_;
    }

    private void setMemoryCardSizeUse(long value) {

      memoryCardSizeUse_ = value;
    }

    private void clearMemoryCardSizeUse() {

      memoryCardSizeUse_ = 0L;
    }

    public static final int CONTAIN_SD_FIELD_NUMBER = 12;
    private boolean containSd_;

    @Override
    public boolean getContainSd() {
      return containSd_;
    }

    private void setContainSd(boolean value) {

      containSd_ = value;
    }

    private void clearContainSd() {

      containSd_ = false;
    }

    public static final int EXTRA_SD_FIELD_NUMBER = 13;
    private boolean extraSd_;

    @Override
    public boolean getExtraSd() {
      return extraSd_;
    }

    private void setExtraSd(boolean value) {

      extraSd_ = value;
    }

    private void clearExtraSd() {

      extraSd_ = false;
    }

    public static StorageInfo parseFrom(
        InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseDelimitedFrom(InputStream input)
         throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StorageInfo parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StorageInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(StorageInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            StorageInfo, Builder> implements
        StorageInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public long getAppMaxMemory() {
        return instance.getAppMaxMemory();
      }

      public Builder clearAppMaxMemory() {
        copyOnWrite();
        instance.clearAppMaxMemory();
        return this;
      }

      @Override
      public long getAppTotalMemory() {
        return instance.getAppTotalMemory();
      }

      public Builder clearAppTotalMemory() {
        copyOnWrite();
        instance.clearAppTotalMemory();
        return this;
      }

      @Override
      public long getAppFreeMemory() {
        return instance.getAppFreeMemory();
      }

      public Builder clearAppFreeMemory() {
        copyOnWrite();
        instance.clearAppFreeMemory();
        return this;
      }

      @Override
      public long getRamTotalSize() {
        return instance.getRamTotalSize();
      }

      public Builder clearRamTotalSize() {
        copyOnWrite();
        instance.clearRamTotalSize();
        return this;
      }

      @Override
      public long getRamUsableSize() {
        return instance.getRamUsableSize();
      }

      public Builder clearRamUsableSize() {
        copyOnWrite();
        instance.clearRamUsableSize();
        return this;
      }

      @Override
      public long getInternalStorageUsable() {
        return instance.getInternalStorageUsable();
      }

      public Builder clearInternalStorageUsable() {
        copyOnWrite();
        instance.clearInternalStorageUsable();
        return this;
      }

      @Override
      public long getInternalStorageTotal() {
        return instance.getInternalStorageTotal();
      }

      public Builder clearInternalStorageTotal() {
        copyOnWrite();
        instance.clearInternalStorageTotal();
        return this;
      }

      @Override
      public long getMemoryCardSize() {
        return instance.getMemoryCardSize();
      }

      public Builder clearMemoryCardSize() {
        copyOnWrite();
        instance.clearMemoryCardSize();
        return this;
      }

      @Override
      public long getMemoryCardFreeSize() {
        return instance.getMemoryCardFreeSize();
      }

      public Builder clearMemoryCardFreeSize() {
        copyOnWrite();
        instance.clearMemoryCardFreeSize();
        return this;
      }

      @Override
      public long getMemoryCardUsableSize() {
        return instance.getMemoryCardUsableSize();
      }

      public Builder clearMemoryCardUsableSize() {
        copyOnWrite();
        instance.clearMemoryCardUsableSize();
        return this;
      }

      @Override
      public long getMemoryCardSizeUse() {
        return instance.getMemoryCardSizeUse();
      }

      public Builder clearMemoryCardSizeUse() {
        copyOnWrite();
        instance.clearMemoryCardSizeUse();
        return this;
      }

      @Override
      public boolean getContainSd() {
        return instance.getContainSd();
      }

      public Builder clearContainSd() {
        copyOnWrite();
        instance.clearContainSd();
        return this;
      }

      @Override
      public boolean getExtraSd() {
        return instance.getExtraSd();
      }

      public Builder clearExtraSd() {
        copyOnWrite();
        instance.clearExtraSd();
        return this;
      }

      public Builder setAppMaxMemory(long value) {
        copyOnWrite();
        instance.setAppMaxMemory(value);
        return this;
      }

      public Builder setAppTotalMemory(long value) {
        copyOnWrite();
        instance.setAppTotalMemory(value);
        return this;
      }

      public Builder setAppFreeMemory(long value) {
        copyOnWrite();
        instance.setAppFreeMemory(value);
        return this;
      }

      public Builder setRamTotalSize(long value) {
        copyOnWrite();
        instance.setRamTotalSize(value);
        return this;
      }

      public Builder setRamUsableSize(long value) {
        copyOnWrite();
        instance.setRamUsableSize(value);
        return this;
      }

      public Builder setInternalStorageUsable(long value) {
        copyOnWrite();
        instance.setInternalStorageUsable(value);
        return this;
      }

      public Builder setInternalStorageTotal(long value) {
        copyOnWrite();
        instance.setInternalStorageTotal(value);
        return this;
      }

      public Builder setMemoryCardSize(long value) {
        copyOnWrite();
        instance.setMemoryCardSize(value);
        return this;
      }

      public Builder setMemoryCardFreeSize(long value) {
        copyOnWrite();
        instance.setMemoryCardFreeSize(value);
        return this;
      }

      public Builder setMemoryCardUsableSize(long value) {
        copyOnWrite();
        instance.setMemoryCardUsableSize(value);
        return this;
      }

      public Builder setMemoryCardSizeUse(long value) {
        copyOnWrite();
        instance.setMemoryCardSizeUse(value);
        return this;
      }

      public Builder setContainSd(boolean value) {
        copyOnWrite();
        instance.setContainSd(value);
        return this;
      }

      public Builder setExtraSd(boolean value) {
        copyOnWrite();
        instance.setExtraSd(value);
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // The requested operation is selected by its ordinal.
      switch (method.ordinal()) {
        case 3: {
          return new StorageInfo();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[] {
              "appMaxMemory_",
              "appTotalMemory_",
              "appFreeMemory_",
              "ramTotalSize_",
              "ramUsableSize_",
              "internalStorageUsable_",
              "internalStorageTotal_",
              "memoryCardSize_",
              "memoryCardFreeSize_",
              "memoryCardUsableSize_",
              "memoryCardSizeUse_",
              "containSd_",
              "extraSd_",
            };
            String info =
                "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0002\u0002\u0002"
                    + "\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002"
                    + "\t\u0002\n\u0002\u000b\u0002\f\u0007\r\u0007";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<StorageInfo> parser = PARSER;
          if (parser == null) {
            synchronized (StorageInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final StorageInfo DEFAULT_INSTANCE;
    static {
      StorageInfo defaultInstance = new StorageInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        StorageInfo.class, defaultInstance);
    }

    public static StorageInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StorageInfo> PARSER;

    public static Parser<StorageInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


    /**
     * Read-only view shared by MediaConfigResponse and its Builder, so code that only reads can
     * take either one. Only AdnDevice and SdkDynamicParams have has-methods. For every other field
     * here, a stored zero, false or empty string reads the same as one never set.
     */
    public interface MediaConfigResponseOrBuilder extends MessageLiteOrBuilder {

        boolean hasAdnDevice();

        SdkCommon.AdnDevice getAdnDevice();

        boolean getAggregated();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        boolean getSdkStatusOpen();

        boolean hasSdkDynamicParams();

        SdkCommon.SdkParam getSdkDynamicParams();

        long getMediaId();

        /**
         * Each repeated field comes as a list, an indexed getter and a count. Valid indexes run
         * from 0 to count minus 1.
         */
        List<DirichletSdk.MediaConfig> getMediaConfigsList();

        DirichletSdk.MediaConfig getMediaConfigs(int index);

        int getMediaConfigsCount();

        List<DirichletSdk.DIRID> getDirIdInfoList();

        DirichletSdk.DIRID getDirIdInfo(int index);

        int getDirIdInfoCount();

        long getFirstInitTimeout();

        /**
         * Each repeated string field also has an ByteString accessor per element, next to the String one.
         */
        List<String> getWhiteFieldsList();

        int getWhiteFieldsCount();

        String getWhiteFields(int index);

        ByteString getWhiteFieldsBytes(int index);

        List<String> getCountlyEventsList();

        int getCountlyEventsCount();

        String getCountlyEvents(int index);

        ByteString getCountlyEventsBytes(int index);

        /**
         * This is a plain int field of its own, not the size of any list. Compare
         * getCountlyEventsCount and getCountlyServersCount.
         */
        int getCountlyCount();

        List<String> getCountlyServersList();

        int getCountlyServersCount();

        String getCountlyServers(int index);

        ByteString getCountlyServersBytes(int index);

        List<String> getCountlyBlackEventsList();

        int getCountlyBlackEventsCount();

        String getCountlyBlackEvents(int index);

        ByteString getCountlyBlackEventsBytes(int index);

        @Override
        boolean isInitialized();
    }


  public static final class MediaConfigResponse extends
      GeneratedMessageLite<
          MediaConfigResponse, MediaConfigResponse.Builder> implements
      MediaConfigResponseOrBuilder {
    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;

    public static final int MEDIA_CONFIGS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<MediaConfig> mediaConfigs_ = emptyProtobufList();

    public static final int DIR_ID_INFO_FIELD_NUMBER = 3;
    private Internal.ProtobufList<DIRID> dirIdInfo_ = emptyProtobufList();

    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    private String deviceId_ = "";

    public static final int SDK_STATUS_OPEN_FIELD_NUMBER = 5;
    private boolean sdkStatusOpen_;

    public static final int COUNTLY_SERVERS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<String> countlyServers_ = emptyProtobufList();

    public static final int COUNTLY_EVENTS_FIELD_NUMBER = 7;
    private Internal.ProtobufList<String> countlyEvents_ = emptyProtobufList();

    public static final int COUNTLY_COUNT_FIELD_NUMBER = 8;
    private int countlyCount_;

    public static final int WHITE_FIELDS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<String> whiteFields_ = emptyProtobufList();

    public static final int ADN_DEVICE_FIELD_NUMBER = 10;
    private SdkCommon.AdnDevice adnDevice_;

    public static final int AGGREGATED_FIELD_NUMBER = 11;
    private boolean aggregated_;

    public static final int FIRST_INIT_TIMEOUT_FIELD_NUMBER = 12;
    private long firstInitTimeout_;

    public static final int COUNTLY_BLACK_EVENTS_FIELD_NUMBER = 13;
    private Internal.ProtobufList<String> countlyBlackEvents_ = emptyProtobufList();

    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 14;
    private SdkCommon.SdkParam sdkDynamicParams_;

    private static volatile Parser<MediaConfigResponse> PARSER;

        public static MediaConfigResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static MediaConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private MediaConfigResponse() {
        }

        private void addAllCountlyBlackEvents(Iterable<String> iterable) {
            ensureCountlyBlackEventsIsMutable();
            AbstractMessageLite.addAll(iterable, this.countlyBlackEvents_);
        }

        private void addAllCountlyEvents(Iterable<String> iterable) {
            ensureCountlyEventsIsMutable();
            AbstractMessageLite.addAll(iterable, this.countlyEvents_);
        }

        private void addAllCountlyServers(Iterable<String> iterable) {
            ensureCountlyServersIsMutable();
            AbstractMessageLite.addAll(iterable, this.countlyServers_);
        }

        private void addAllDirIdInfo(Iterable<? extends DIRID> iterable) {
            ensureDirIdInfoIsMutable();
            AbstractMessageLite.addAll(iterable, this.dirIdInfo_);
        }

        private void addAllMediaConfigs(Iterable<? extends MediaConfig> iterable) {
            ensureMediaConfigsIsMutable();
            AbstractMessageLite.addAll(iterable, this.mediaConfigs_);
        }

        private void addAllWhiteFields(Iterable<String> iterable) {
            ensureWhiteFieldsIsMutable();
            AbstractMessageLite.addAll(iterable, this.whiteFields_);
        }

        private void addCountlyBlackEvents(String str) {
            str.getClass();
            ensureCountlyBlackEventsIsMutable();
            this.countlyBlackEvents_.add(str);
        }

        private void addCountlyBlackEventsBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureCountlyBlackEventsIsMutable();
            this.countlyBlackEvents_.add(byteString.toStringUtf8());
        }

        private void addCountlyEvents(String str) {
            str.getClass();
            ensureCountlyEventsIsMutable();
            this.countlyEvents_.add(str);
        }

        private void addCountlyEventsBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureCountlyEventsIsMutable();
            this.countlyEvents_.add(byteString.toStringUtf8());
        }

        private void addCountlyServers(String str) {
            str.getClass();
            ensureCountlyServersIsMutable();
            this.countlyServers_.add(str);
        }

        private void addCountlyServersBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureCountlyServersIsMutable();
            this.countlyServers_.add(byteString.toStringUtf8());
        }

        private void addWhiteFields(String str) {
            str.getClass();
            ensureWhiteFieldsIsMutable();
            this.whiteFields_.add(str);
        }

        private void addWhiteFieldsBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureWhiteFieldsIsMutable();
            this.whiteFields_.add(byteString.toStringUtf8());
        }

        private void clearAdnDevice() {
            this.adnDevice_ = null;
        }

        private void clearAggregated() {
            this.aggregated_ = false;
        }

        private void clearCountlyBlackEvents() {
            this.countlyBlackEvents_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearCountlyCount() {
            this.countlyCount_ = 0;
        }

        private void clearCountlyEvents() {
            this.countlyEvents_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearCountlyServers() {
            this.countlyServers_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDeviceId() {
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void clearDirIdInfo() {
            this.dirIdInfo_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFirstInitTimeout() {
            this.firstInitTimeout_ = 0L;
        }

        private void clearMediaConfigs() {
            this.mediaConfigs_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearMediaId() {
            this.mediaId_ = 0L;
        }

        private void clearSdkDynamicParams() {
            this.sdkDynamicParams_ = null;
        }

        private void clearSdkStatusOpen() {
            this.sdkStatusOpen_ = false;
        }

        private void clearWhiteFields() {
            this.whiteFields_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureCountlyBlackEventsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.countlyBlackEvents_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.countlyBlackEvents_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void ensureCountlyEventsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.countlyEvents_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.countlyEvents_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void ensureCountlyServersIsMutable() {
            Internal.ProtobufList<String> protobufList = this.countlyServers_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.countlyServers_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void ensureDirIdInfoIsMutable() {
            Internal.ProtobufList<DIRID> protobufList = this.dirIdInfo_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.dirIdInfo_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void ensureMediaConfigsIsMutable() {
            Internal.ProtobufList<MediaConfig> protobufList = this.mediaConfigs_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.mediaConfigs_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void ensureWhiteFieldsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.whiteFields_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.whiteFields_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        public static MediaConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAdnDevice(SdkCommon.AdnDevice adnDevice) {
            adnDevice.getClass();
            SdkCommon.AdnDevice current = this.adnDevice_;
            if (current == null || current == SdkCommon.AdnDevice.getDefaultInstance()) {
                this.adnDevice_ = adnDevice;
                return;
            }
            this.adnDevice_ = SdkCommon.AdnDevice.newBuilder(this.adnDevice_).mergeFrom(adnDevice).buildPartial();
        }

        private void mergeSdkDynamicParams(SdkCommon.SdkParam sdkParam) {
            sdkParam.getClass();
            SdkCommon.SdkParam current = this.sdkDynamicParams_;
            if (current == null || current == SdkCommon.SdkParam.getDefaultInstance()) {
                this.sdkDynamicParams_ = sdkParam;
                return;
            }
            this.sdkDynamicParams_ = SdkCommon.SdkParam.newBuilder(this.sdkDynamicParams_).mergeFrom(sdkParam).buildPartial();
        }

        public static Parser<MediaConfigResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeDirIdInfo(int index) {
            ensureDirIdInfoIsMutable();
            this.dirIdInfo_.remove(index);
        }

        private void removeMediaConfigs(int index) {
            ensureMediaConfigsIsMutable();
            this.mediaConfigs_.remove(index);
        }

        private void setAdnDevice(SdkCommon.AdnDevice adnDevice) {
            adnDevice.getClass();
            this.adnDevice_ = adnDevice;
        }

        private void setAggregated(boolean value) {
            this.aggregated_ = value;
        }

        private void setCountlyBlackEvents(int index, String str) {
            str.getClass();
            ensureCountlyBlackEventsIsMutable();
            this.countlyBlackEvents_.set(index, str);
        }

        private void setCountlyCount(int value) {
            this.countlyCount_ = value;
        }

        private void setCountlyEvents(int index, String str) {
            str.getClass();
            ensureCountlyEventsIsMutable();
            this.countlyEvents_.set(index, str);
        }

        private void setCountlyServers(int index, String str) {
            str.getClass();
            ensureCountlyServersIsMutable();
            this.countlyServers_.set(index, str);
        }

        private void setDeviceId(String str) {
            str.getClass();
            this.deviceId_ = str;
        }

        private void setDeviceIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.deviceId_ = byteString.toStringUtf8();
        }

        private void setDirIdInfo(int index, DIRID dirId) {
            dirId.getClass();
            ensureDirIdInfoIsMutable();
            this.dirIdInfo_.set(index, dirId);
        }

        private void setFirstInitTimeout(long value) {
            this.firstInitTimeout_ = value;
        }

        private void setMediaConfigs(int index, MediaConfig mediaConfig) {
            mediaConfig.getClass();
            ensureMediaConfigsIsMutable();
            this.mediaConfigs_.set(index, mediaConfig);
        }

        private void setMediaId(long value) {
            this.mediaId_ = value;
        }

        private void setSdkDynamicParams(SdkCommon.SdkParam sdkParam) {
            sdkParam.getClass();
            this.sdkDynamicParams_ = sdkParam;
        }

        private void setSdkStatusOpen(boolean value) {
            this.sdkStatusOpen_ = value;
        }

        private void setWhiteFields(int index, String str) {
            str.getClass();
            ensureWhiteFieldsIsMutable();
            this.whiteFields_.set(index, str);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            int ordinal = methodToInvoke.ordinal();
            if (ordinal == 0) {
                return (byte) 1;
            }
            if (ordinal == 1) {
                return null;
            }
            if (ordinal == 2) {
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000e\0\0\u0001\u000e\u000e\0\u0006\0\u0001\u0002\u0002\u001b\u0003\u001b\u0004\u0208\u0005\u0007\u0006\u021a\u0007\u021a\b\u0004\t\u021a\n\t\u000b\u0007\f\u0002\r\u021a\u000e\t", new Object[]{"mediaId_", "mediaConfigs_", MediaConfig.class, "dirIdInfo_", DIRID.class, "deviceId_", "sdkStatusOpen_", "countlyServers_", "countlyEvents_", "countlyCount_", "whiteFields_", "adnDevice_", "aggregated_", "firstInitTimeout_", "countlyBlackEvents_", "sdkDynamicParams_"});
            }
            if (ordinal == 3) {
                return new MediaConfigResponse();
            }
            if (ordinal == 4) {
                return new Builder();
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                throw new UnsupportedOperationException();
            }
            Parser<MediaConfigResponse> parser = PARSER;
            if (parser == null) {
                synchronized (MediaConfigResponse.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public SdkCommon.AdnDevice getAdnDevice() {
            SdkCommon.AdnDevice adnDevice = this.adnDevice_;
            return adnDevice == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public boolean getAggregated() {
            return this.aggregated_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public String getCountlyBlackEvents(int index) {
            return this.countlyBlackEvents_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public ByteString getCountlyBlackEventsBytes(int index) {
            return ByteString.copyFromUtf8(this.countlyBlackEvents_.get(index));
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getCountlyBlackEventsCount() {
            return this.countlyBlackEvents_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<String> getCountlyBlackEventsList() {
            return this.countlyBlackEvents_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getCountlyCount() {
            return this.countlyCount_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public String getCountlyEvents(int index) {
            return this.countlyEvents_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public ByteString getCountlyEventsBytes(int index) {
            return ByteString.copyFromUtf8(this.countlyEvents_.get(index));
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getCountlyEventsCount() {
            return this.countlyEvents_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<String> getCountlyEventsList() {
            return this.countlyEvents_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public String getCountlyServers(int index) {
            return this.countlyServers_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public ByteString getCountlyServersBytes(int index) {
            return ByteString.copyFromUtf8(this.countlyServers_.get(index));
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getCountlyServersCount() {
            return this.countlyServers_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<String> getCountlyServersList() {
            return this.countlyServers_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public String getDeviceId() {
            return this.deviceId_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(this.deviceId_);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public DIRID getDirIdInfo(int index) {
            return this.dirIdInfo_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getDirIdInfoCount() {
            return this.dirIdInfo_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<DIRID> getDirIdInfoList() {
            return this.dirIdInfo_;
        }

        public DIRIDOrBuilder getDirIdInfoOrBuilder(int index) {
            return this.dirIdInfo_.get(index);
        }

        public List<? extends DIRIDOrBuilder> getDirIdInfoOrBuilderList() {
            return this.dirIdInfo_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public long getFirstInitTimeout() {
            return this.firstInitTimeout_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public MediaConfig getMediaConfigs(int index) {
            return this.mediaConfigs_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getMediaConfigsCount() {
            return this.mediaConfigs_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<MediaConfig> getMediaConfigsList() {
            return this.mediaConfigs_;
        }

        public MediaConfigOrBuilder getMediaConfigsOrBuilder(int index) {
            return this.mediaConfigs_.get(index);
        }

        public List<? extends MediaConfigOrBuilder> getMediaConfigsOrBuilderList() {
            return this.mediaConfigs_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public long getMediaId() {
            return this.mediaId_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public SdkCommon.SdkParam getSdkDynamicParams() {
            SdkCommon.SdkParam sdkParam = this.sdkDynamicParams_;
            return sdkParam == null ? SdkCommon.SdkParam.getDefaultInstance() : sdkParam;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public boolean getSdkStatusOpen() {
            return this.sdkStatusOpen_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public String getWhiteFields(int index) {
            return this.whiteFields_.get(index);
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public ByteString getWhiteFieldsBytes(int index) {
            return ByteString.copyFromUtf8(this.whiteFields_.get(index));
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public int getWhiteFieldsCount() {
            return this.whiteFields_.size();
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public List<String> getWhiteFieldsList() {
            return this.whiteFields_;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public boolean hasAdnDevice() {
            return this.adnDevice_ != null;
        }

        @Override // com.tapsdk.tapad.group.entities.DirichletSdk.MediaConfigResponseOrBuilder
        public boolean hasSdkDynamicParams() {
            return this.sdkDynamicParams_ != null;
        }


        /**
         * This must be in place before any Builder is created, because Builder() passes it to the
         * superclass. Being the first static field, it is set when the class loads.
         */
        private static final MediaConfigResponse DEFAULT_INSTANCE = new MediaConfigResponse();
        
        /**
         * Every mutator follows the same order: copyOnWrite, then change instance, then return
         * this for chaining. Getters read instance directly and never copy, since they change
         * nothing.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<MediaConfigResponse, Builder>
                implements MediaConfigResponseOrBuilder {
            /**
             * Private, so only code inside DirichletSdk can create a Builder.
             */
            private Builder() {
                // The new builder starts from the shared default rather than from any earlier
                // message.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasAdnDevice() {
                return instance.hasAdnDevice();
            }
            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return instance.getAdnDevice();
            }
            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                // copyOnWrite has to run before the change. In the protobuf lite base class, it
                // gives the builder its own copy once a message has been built from it. Without
                // it, this setter would also change messages already returned by build().
                copyOnWrite();
                instance.setAdnDevice(value);
                return this;
            }
            public Builder setAdnDevice(
                    SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                // The value is built here, at the time of the call. Later edits to builderForValue
                // do not reach this message.
                instance.setAdnDevice(builderForValue.build());
                return this;
            }
            /**
             * Unlike setAdnDevice, this combines value with the current AdnDevice instead of
             * replacing it.
             */
            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.mergeAdnDevice(value);
                return this;
            }
            /**
             * Clearing is a mutation too, so it also copies first. Afterwards hasAdnDevice reports
             * the field as unset.
             */
            public Builder clearAdnDevice() {  copyOnWrite();
                instance.clearAdnDevice();
                return this;
            }

            @Override
            public boolean getAggregated() {
                return instance.getAggregated();
            }
            public Builder setAggregated(boolean value) {
                copyOnWrite();
                instance.setAggregated(value);
                return this;
            }
            /**
             * Returns the flag to its default, which reads the same as never set.
             */
            public Builder clearAggregated() {  copyOnWrite();
                instance.clearAggregated();
                return this;
            }


            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }
            @Override
            public ByteString
                getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }
            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }
            public Builder clearDeviceId() {  copyOnWrite();
                instance.clearDeviceId();
                return this;
            }
            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            @Override
            public boolean getSdkStatusOpen() {
                return instance.getSdkStatusOpen();
            }
            public Builder setSdkStatusOpen(boolean value) {
                copyOnWrite();
                instance.setSdkStatusOpen(value);
                return this;
            }
            public Builder clearSdkStatusOpen() {  copyOnWrite();
                instance.clearSdkStatusOpen();
                return this;
            }

            @Override
            public boolean hasSdkDynamicParams() {
                return instance.hasSdkDynamicParams();
            }
            @Override
            public SdkCommon.SdkParam getSdkDynamicParams() {
                return instance.getSdkDynamicParams();
            }
            public Builder setSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                instance.setSdkDynamicParams(value);
                return this;
            }
            public Builder setSdkDynamicParams(
                    SdkCommon.SdkParam.Builder builderForValue) {
                copyOnWrite();
                // As with setAdnDevice, the builder is built at the time of the call, not when
                // this message is built.
                instance.setSdkDynamicParams(builderForValue.build());
                return this;
            }
            /**
             * Combines value with the current SdkDynamicParams instead of replacing it.
             */
            public Builder mergeSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                instance.mergeSdkDynamicParams(value);
                return this;
            }
            public Builder clearSdkDynamicParams() {  copyOnWrite();
                instance.clearSdkDynamicParams();
                return this;
            }

            @Override
            public long getMediaId() {
                return instance.getMediaId();
            }
            public Builder setMediaId(long value) {
                copyOnWrite();
                instance.setMediaId(value);
                return this;
            }
            public Builder clearMediaId() {  copyOnWrite();
                instance.clearMediaId();
                return this;
            }

            @Override
            public List<DirichletSdk.MediaConfig> getMediaConfigsList() {
                // This is a view that blocks add and remove, not a snapshot. It wraps the list
                // held by instance at the time of the call, so change the field through the
                // Builder methods only.
                return Collections.unmodifiableList(
                        instance.getMediaConfigsList());
            }
            @Override
            public DirichletSdk.MediaConfig getMediaConfigs(int index) {
                return instance.getMediaConfigs(index);
            }
            @Override
            public int getMediaConfigsCount() {
                return instance.getMediaConfigsCount();
            }public Builder setMediaConfigs(
                    int index, DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.setMediaConfigs(index, value);
                return this;
            }
            public Builder setMediaConfigs(
                    int index, DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.setMediaConfigs(index, builderForValue.build());
                return this;
            }
            public Builder addMediaConfigs(DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.addMediaConfigs(value);
                return this;
            }
            public Builder addMediaConfigs(
                    int index, DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.addMediaConfigs(index, value);
                return this;
            }
            public Builder addMediaConfigs(
                    DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addMediaConfigs(builderForValue.build());
                return this;
            }
            public Builder addMediaConfigs(
                    int index, DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addMediaConfigs(index, builderForValue.build());
                return this;
            }
            /**
             * A single copyOnWrite covers the whole batch of values.
             */
            public Builder addAllMediaConfigs(
                    Iterable<? extends DirichletSdk.MediaConfig> values) {
                copyOnWrite();
                instance.addAllMediaConfigs(values);
                return this;
            }
            public Builder clearMediaConfigs() {  copyOnWrite();
                instance.clearMediaConfigs();
                return this;
            }
            /**
             * Removing also copies first, so previously built messages keep their elements.
             */
            public Builder removeMediaConfigs(int index) {  copyOnWrite();
                instance.removeMediaConfigs(index);
                return this;
            }

            @Override
            public List<DirichletSdk.DIRID> getDirIdInfoList() {
                // Same view rule as getMediaConfigsList: it is read-only and wraps the current
                // instance list.
                return Collections.unmodifiableList(
                        instance.getDirIdInfoList());
            }
            @Override
            public DirichletSdk.DIRID getDirIdInfo(int index) {
                return instance.getDirIdInfo(index);
            }
            @Override
            public int getDirIdInfoCount() {
                return instance.getDirIdInfoCount();
            }public Builder setDirIdInfo(
                    int index, DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.setDirIdInfo(index, value);
                return this;
            }
            public Builder setDirIdInfo(
                    int index, DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.setDirIdInfo(index, builderForValue.build());
                return this;
            }
            public Builder addDirIdInfo(DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.addDirIdInfo(value);
                return this;
            }
            public Builder addDirIdInfo(
                    int index, DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.addDirIdInfo(index, value);
                return this;
            }
            public Builder addDirIdInfo(
                    DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.addDirIdInfo(builderForValue.build());
                return this;
            }
            public Builder addDirIdInfo(
                    int index, DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.addDirIdInfo(index, builderForValue.build());
                return this;
            }
            /**
             * A single copyOnWrite covers the whole batch.
             */
            public Builder addAllDirIdInfo(
                    Iterable<? extends DirichletSdk.DIRID> values) {
                copyOnWrite();
                instance.addAllDirIdInfo(values);
                return this;
            }
            public Builder clearDirIdInfo() {  copyOnWrite();
                instance.clearDirIdInfo();
                return this;
            }
            public Builder removeDirIdInfo(int index) {  copyOnWrite();
                instance.removeDirIdInfo(index);
                return this;
            }

            @Override
            public long getFirstInitTimeout() {
                return instance.getFirstInitTimeout();
            }
            public Builder setFirstInitTimeout(long value) {
                copyOnWrite();
                instance.setFirstInitTimeout(value);
                return this;
            }
            public Builder clearFirstInitTimeout() {  copyOnWrite();
                instance.clearFirstInitTimeout();
                return this;
            }

            @Override
            public List<String>
                    getWhiteFieldsList() {
                // The list holds String elements. getWhiteFieldsBytes gives the ByteString form of one
                // element by index.
                return Collections.unmodifiableList(
                        instance.getWhiteFieldsList());
            }
            @Override
            public int getWhiteFieldsCount() {
                return instance.getWhiteFieldsCount();
            }
            @Override
            public String getWhiteFields(int index) {
                return instance.getWhiteFields(index);
            }
            @Override
            public ByteString
                getWhiteFieldsBytes(int index) {
                return instance.getWhiteFieldsBytes(index);
            }
            public Builder setWhiteFields(
                    int index, String value) {
                copyOnWrite();
                instance.setWhiteFields(index, value);
                return this;
            }
            public Builder addWhiteFields(
                    String value) {
                copyOnWrite();
                instance.addWhiteFields(value);
                return this;
            }
            /**
             * A single copyOnWrite covers all appended strings.
             */
            public Builder addAllWhiteFields(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllWhiteFields(values);
                return this;
            }
            public Builder clearWhiteFields() {  copyOnWrite();
                instance.clearWhiteFields();
                return this;
            }
            /**
             * Appends one element in ByteString form. This form is append-only here; there is no indexed
             * setter for it.
             */
            public Builder addWhiteFieldsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addWhiteFieldsBytes(value);
                return this;
            }

            /**
             * Kept as a separate list from getCountlyBlackEventsList. Nothing in this Builder
             * links the two.
             */
            @Override
            public List<String> getCountlyEventsList() {
                return Collections.unmodifiableList(
                        instance.getCountlyEventsList());
            }
            @Override
            public int getCountlyEventsCount() {
                return instance.getCountlyEventsCount();
            }
            @Override
            public String getCountlyEvents(int index) {
                return instance.getCountlyEvents(index);
            }
            @Override
            public ByteString
            getCountlyEventsBytes(int index) {
                return instance.getCountlyEventsBytes(index);
            }
            public Builder setCountlyEvents(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyEvents(index, value);
                return this;
            }
            public Builder addCountlyEvents(
                    String value) {
                copyOnWrite();
                instance.addCountlyEvents(value);
                return this;
            }
            public Builder addAllCountlyEvents(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyEvents(values);
                return this;
            }
            public Builder clearCountlyEvents() {
                copyOnWrite();
                instance.clearCountlyEvents();
                return this;
            }
            /**
             * Appends one element in ByteString form. It is append-only, like addWhiteFieldsBytes.
             */
            public Builder addCountlyEventsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addCountlyEventsBytes(value);
                return this;
            }

            /**
             * This is independent of both countly list sizes. Setting it does not add or remove
             * list elements, and changing the lists does not update it.
             */
            @Override
            public int getCountlyCount() {
                return instance.getCountlyCount();
            }
            /**
             * Stores the int as given. This Builder does not check its range or sign.
             */
            public Builder setCountlyCount(int value) {
                copyOnWrite();
                instance.setCountlyCount(value);
                return this;
            }
            public Builder clearCountlyCount() {
                copyOnWrite();
                instance.clearCountlyCount();
                return this;
            }

            /**
             * Read-only view over the current server list, the same as the other repeated fields.
             */
            @Override
            public List<String> getCountlyServersList() {
                return Collections.unmodifiableList(
                        instance.getCountlyServersList());
            }
            @Override
            public int getCountlyServersCount() {
                return instance.getCountlyServersCount();
            }
            @Override
            public String getCountlyServers(int index) {
                return instance.getCountlyServers(index);
            }
            @Override
            public ByteString
            getCountlyServersBytes(int index) {
                return instance.getCountlyServersBytes(index);
            }
            public Builder setCountlyServers(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyServers(index, value);
                return this;
            }
            public Builder addCountlyServers(
                    String value) {
                copyOnWrite();
                instance.addCountlyServers(value);
                return this;
            }
            public Builder addAllCountlyServers(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyServers(values);
                return this;
            }
            public Builder clearCountlyServers() {
                copyOnWrite();
                instance.clearCountlyServers();
                return this;
            }
            /**
             * Appends one server entry in ByteString form.
             */
            public Builder addCountlyServersBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addCountlyServersBytes(value);
                return this;
            }

            /**
             * Separate from getCountlyEventsList. An event string may appear in both lists,
             * because nothing here checks for that.
             */
            @Override
            public List<String> getCountlyBlackEventsList() {
                return Collections.unmodifiableList(
                        instance.getCountlyBlackEventsList());
            }
            @Override
            public int getCountlyBlackEventsCount() {
                return instance.getCountlyBlackEventsCount();
            }
            @Override
            public String getCountlyBlackEvents(int index) {
                return instance.getCountlyBlackEvents(index);
            }
            @Override
            public ByteString
            getCountlyBlackEventsBytes(int index) {
                return instance.getCountlyBlackEventsBytes(index);
            }
            public Builder setCountlyBlackEvents(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyBlackEvents(index, value);
                return this;
            }
            public Builder addCountlyBlackEvents(
                    String value) {
                copyOnWrite();
                instance.addCountlyBlackEvents(value);
                return this;
            }
            public Builder addAllCountlyBlackEvents(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyBlackEvents(values);
                return this;
            }
            public Builder clearCountlyBlackEvents() {
                copyOnWrite();
                instance.clearCountlyBlackEvents();
                return this;
            }
            /**
             * Appends one blacklisted event in ByteString form.
             */
            public Builder addCountlyBlackEventsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addCountlyBlackEventsBytes(value);
                return this;
            }
        }

    static {
      GeneratedMessageLite.registerDefaultInstance(
          MediaConfigResponse.class, DEFAULT_INSTANCE);
    }

    private void addDirIdInfo(
        int index, DIRID value) {
      value.getClass();
  ensureDirIdInfoIsMutable();
      dirIdInfo_.add(index, value);
    }

    private void addMediaConfigs(
        int index, MediaConfig value) {
      value.getClass();
  ensureMediaConfigsIsMutable();
      mediaConfigs_.add(index, value);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static MediaConfigResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addDirIdInfo(DIRID value) {
      value.getClass();
  ensureDirIdInfoIsMutable();
      dirIdInfo_.add(value);
    }

    private void addMediaConfigs(MediaConfig value) {
      value.getClass();
  ensureMediaConfigsIsMutable();
      mediaConfigs_.add(value);
    }

    public static Builder newBuilder(MediaConfigResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MediaConfigResponse parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MediaConfigResponse parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MediaConfigResponse parseFrom(ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
  }

  public interface BatteryInfoOrBuilder extends
      MessageLiteOrBuilder {
    int getBatteryLevel();

    double getBatteryMax();

    double getBatteryNow();

    int getBatteryPropertyCurrentNow();

    long getChargeCounter();

    boolean getCharging();

    @Override
    MessageLite getDefaultInstanceForType();

    int getHealth();

    int getIcon();

    int getPlugged();

    boolean getPresent();

    int getScale();

    int getStatus();

    String getTechnology();

    ByteString getTechnologyBytes();

    int getTemperature();

    long getTimeLeft();

    int getVoltage();

    @Override
    boolean isInitialized();
  }

  public static final class BatteryInfo extends
      GeneratedMessageLite<
          BatteryInfo, BatteryInfo.Builder> implements
      BatteryInfoOrBuilder {
    private BatteryInfo() {
      technology_ = "";
    }
    public static final int BATTERY_MAX_FIELD_NUMBER = 1;
    private double batteryMax_;
    @Override
    public double getBatteryMax() {
      return batteryMax_;
    }
    private void setBatteryMax(double value) {
      
      batteryMax_ = value;
    }
    private void clearBatteryMax() {
      
      batteryMax_ = 0D;
    }

    public static final int BATTERY_NOW_FIELD_NUMBER = 2;
    private double batteryNow_;
    @Override
    public double getBatteryNow() {
      return batteryNow_;
    }
    private void setBatteryNow(double value) {
      
      batteryNow_ = value;
    }
    private void clearBatteryNow() {
      
      batteryNow_ = 0D;
    }

    public static final int TIME_LEFT_FIELD_NUMBER = 3;
    private long timeLeft_;
    @Override
    public long getTimeLeft() {
      return timeLeft_;
    }
    private void setTimeLeft(long value) {
      
      timeLeft_ = value;
    }
    private void clearTimeLeft() {
      
      timeLeft_ = 0L;
    }

    public static final int BATTERY_LEVEL_FIELD_NUMBER = 4;
    private int batteryLevel_;
    @Override
    public int getBatteryLevel() {
      return batteryLevel_;
    }
    private void setBatteryLevel(int value) {
      
      batteryLevel_ = value;
    }
    private void clearBatteryLevel() {
      
      batteryLevel_ = 0;
    }

    public static final int BATTERY_PROPERTY_CURRENT_NOW_FIELD_NUMBER = 5;
    private int batteryPropertyCurrentNow_;
    @Override
    public int getBatteryPropertyCurrentNow() {
      return batteryPropertyCurrentNow_;
    }
    private void setBatteryPropertyCurrentNow(int value) {
      
      batteryPropertyCurrentNow_ = value;
    }
    private void clearBatteryPropertyCurrentNow() {
      
      batteryPropertyCurrentNow_ = 0;
    }

    public static final int PLUGGED_FIELD_NUMBER = 6;
    private int plugged_;
    @Override
    public int getPlugged() {
      return plugged_;
    }
    private void setPlugged(int value) {
      
      plugged_ = value;
    }
    private void clearPlugged() {
      
      plugged_ = 0;
    }

    public static final int HEALTH_FIELD_NUMBER = 7;
    private int health_;
    @Override
    public int getHealth() {
      return health_;
    }
    private void setHealth(int value) {
      
      health_ = value;
    }
    private void clearHealth() {
      
      health_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 8;
    private int status_;
    @Override
    public int getStatus() {
      return status_;
    }
    private void setStatus(int value) {
      
      status_ = value;
    }
    private void clearStatus() {
      
      status_ = 0;
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 9;
    private int temperature_;
    @Override
    public int getTemperature() {
      return temperature_;
    }
    private void setTemperature(int value) {
      
      temperature_ = value;
    }
    private void clearTemperature() {
      
      temperature_ = 0;
    }

    public static final int TECHNOLOGY_FIELD_NUMBER = 10;
    private String technology_;
    @Override
    public String getTechnology() {
      return technology_;
    }
    @Override
    public ByteString
        getTechnologyBytes() {
      return ByteString.copyFromUtf8(technology_);
    }
    private void setTechnology(
        String value) {
      value.getClass();

      technology_ = value;
    }
    private void clearTechnology() {

      technology_ = getDefaultInstance().getTechnology();
    }
    private void setTechnologyBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      technology_ = value.toStringUtf8();
    }

    public static final int VOLTAGE_FIELD_NUMBER = 11;
    private int voltage_;
    @Override
    public int getVoltage() {
      return voltage_;
    }
    private void setVoltage(int value) {
      
      voltage_ = value;
    }
    private void clearVoltage() {
      
      voltage_ = 0;
    }

    public static final int SCALE_FIELD_NUMBER = 12;
    private int scale_;
    @Override
    public int getScale() {
      return scale_;
    }
    private void setScale(int value) {
      
      scale_ = value;
    }
    private void clearScale() {
      
      scale_ = 0;
    }

    public static final int ICON_FIELD_NUMBER = 13;
    private int icon_;
    @Override
    public int getIcon() {
      return icon_;
    }
    private void setIcon(int value) {
      
      icon_ = value;
    }
    private void clearIcon() {
      
      icon_ = 0;
    }

    public static final int CHARGE_COUNTER_FIELD_NUMBER = 14;
    private long chargeCounter_;
    @Override
    public long getChargeCounter() {
      return chargeCounter_;
    }
    private void setChargeCounter(long value) {
      
      chargeCounter_ = value;
    }
    private void clearChargeCounter() {
      
      chargeCounter_ = 0L;
    }

    public static final int PRESENT_FIELD_NUMBER = 15;
    private boolean present_;
    @Override
    public boolean getPresent() {
      return present_;
    }
    private void setPresent(boolean value) {
      
      present_ = value;
    }
    private void clearPresent() {
      
      present_ = false;
    }

    public static final int CHARGING_FIELD_NUMBER = 16;
    private boolean charging_;
    @Override
    public boolean getCharging() {
      return charging_;
    }
    private void setCharging(boolean value) {
      
      charging_ = value;
    }
    private void clearCharging() {
      
      charging_ = false;
    }

    private static volatile Parser<BatteryInfo> PARSER;
    private static final BatteryInfo DEFAULT_INSTANCE = new BatteryInfo();

    static {
      GeneratedMessageLite.registerDefaultInstance(
          BatteryInfo.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BatteryInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BatteryInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BatteryInfo parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BatteryInfo parseFrom(ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo parseFrom(byte[] data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BatteryInfo parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BatteryInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<BatteryInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BatteryInfo, Builder> implements
        BatteryInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearBatteryLevel() {
        copyOnWrite();
        instance.clearBatteryLevel();
        return this;
      }

      public Builder clearBatteryMax() {
        copyOnWrite();
        instance.clearBatteryMax();
        return this;
      }

      public Builder clearBatteryNow() {
        copyOnWrite();
        instance.clearBatteryNow();
        return this;
      }

      public Builder clearBatteryPropertyCurrentNow() {
        copyOnWrite();
        instance.clearBatteryPropertyCurrentNow();
        return this;
      }

      public Builder clearChargeCounter() {
        copyOnWrite();
        instance.clearChargeCounter();
        return this;
      }

      public Builder clearCharging() {
        copyOnWrite();
        instance.clearCharging();
        return this;
      }

      public Builder clearHealth() {
        copyOnWrite();
        instance.clearHealth();
        return this;
      }

      public Builder clearIcon() {
        copyOnWrite();
        instance.clearIcon();
        return this;
      }

      public Builder clearPlugged() {
        copyOnWrite();
        instance.clearPlugged();
        return this;
      }

      public Builder clearPresent() {
        copyOnWrite();
        instance.clearPresent();
        return this;
      }

      public Builder clearScale() {
        copyOnWrite();
        instance.clearScale();
        return this;
      }

      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      public Builder clearTechnology() {
        copyOnWrite();
        instance.clearTechnology();
        return this;
      }

      public Builder clearTemperature() {
        copyOnWrite();
        instance.clearTemperature();
        return this;
      }

      public Builder clearTimeLeft() {
        copyOnWrite();
        instance.clearTimeLeft();
        return this;
      }

      public Builder clearVoltage() {
        copyOnWrite();
        instance.clearVoltage();
        return this;
      }

      @Override
      public int getBatteryLevel() {
        return instance.getBatteryLevel();
      }

      @Override
      public double getBatteryMax() {
        return instance.getBatteryMax();
      }

      @Override
      public double getBatteryNow() {
        return instance.getBatteryNow();
      }

      @Override
      public int getBatteryPropertyCurrentNow() {
        return instance.getBatteryPropertyCurrentNow();
      }

      @Override
      public long getChargeCounter() {
        return instance.getChargeCounter();
      }

      @Override
      public boolean getCharging() {
        return instance.getCharging();
      }

      @Override
      public int getHealth() {
        return instance.getHealth();
      }

      @Override
      public int getIcon() {
        return instance.getIcon();
      }

      @Override
      public int getPlugged() {
        return instance.getPlugged();
      }

      @Override
      public boolean getPresent() {
        return instance.getPresent();
      }

      @Override
      public int getScale() {
        return instance.getScale();
      }

      @Override
      public int getStatus() {
        return instance.getStatus();
      }

      @Override
      public String getTechnology() {
        return instance.getTechnology();
      }

      @Override
      public ByteString getTechnologyBytes() {
        return instance.getTechnologyBytes();
      }

      @Override
      public int getTemperature() {
        return instance.getTemperature();
      }

      @Override
      public long getTimeLeft() {
        return instance.getTimeLeft();
      }

      @Override
      public int getVoltage() {
        return instance.getVoltage();
      }

      public Builder setBatteryLevel(int value) {
        copyOnWrite();
        instance.setBatteryLevel(value);
        return this;
      }

      public Builder setBatteryMax(double value) {
        copyOnWrite();
        instance.setBatteryMax(value);
        return this;
      }

      public Builder setBatteryNow(double value) {
        copyOnWrite();
        instance.setBatteryNow(value);
        return this;
      }

      public Builder setBatteryPropertyCurrentNow(int value) {
        copyOnWrite();
        instance.setBatteryPropertyCurrentNow(value);
        return this;
      }

      public Builder setChargeCounter(long value) {
        copyOnWrite();
        instance.setChargeCounter(value);
        return this;
      }

      public Builder setCharging(boolean value) {
        copyOnWrite();
        instance.setCharging(value);
        return this;
      }

      public Builder setHealth(int value) {
        copyOnWrite();
        instance.setHealth(value);
        return this;
      }

      public Builder setIcon(int value) {
        copyOnWrite();
        instance.setIcon(value);
        return this;
      }

      public Builder setPlugged(int value) {
        copyOnWrite();
        instance.setPlugged(value);
        return this;
      }

      public Builder setPresent(boolean value) {
        copyOnWrite();
        instance.setPresent(value);
        return this;
      }

      public Builder setScale(int value) {
        copyOnWrite();
        instance.setScale(value);
        return this;
      }

      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }

      public Builder setTechnology(String value) {
        copyOnWrite();
        instance.setTechnology(value);
        return this;
      }

      public Builder setTechnologyBytes(ByteString value) {
        copyOnWrite();
        instance.setTechnologyBytes(value);
        return this;
      }

      public Builder setTemperature(int value) {
        copyOnWrite();
        instance.setTemperature(value);
        return this;
      }

      public Builder setTimeLeft(long value) {
        copyOnWrite();
        instance.setTimeLeft(value);
        return this;
      }

      public Builder setVoltage(int value) {
        copyOnWrite();
        instance.setVoltage(value);
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Cases by ordinal: 0/1 memoized initialization state, 2 message info,
      // 3 new instance, 4 new builder, 5 default instance, 6 parser.
      switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            "batteryMax_",
            "batteryNow_",
            "timeLeft_",
            "batteryLevel_",
            "batteryPropertyCurrentNow_",
            "plugged_",
            "health_",
            "status_",
            "temperature_",
            "technology_",
            "voltage_",
            "scale_",
            "icon_",
            "chargeCounter_",
            "present_",
            "charging_",
          };
          String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0000\u0002\u0000"
              + "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0208"
              + "\u000b\u0004\f\u0004\r\u0004\u000e\u0002\u000f\u0007\u0010\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BatteryInfo();
      }
      case 4: {
        return new BatteryInfo.Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<BatteryInfo> parser = PARSER;
        if (parser == null) {
          synchronized (BatteryInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<BatteryInfo>(
                      DEFAULT_INSTANCE);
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

  }


  public static final class AdNetworkCapability
      extends GeneratedMessageLite<AdNetworkCapability, AdNetworkCapability.Builder>
      implements AdNetworkCapabilityOrBuilder {
    public static final int ADAPTER_PRESENT_FIELD_NUMBER = 2;
    public static final int ADAPTER_VERSION_FIELD_NUMBER = 4;
    public static final int AVAILABLE_FIELD_NUMBER = 6;
    private static volatile Parser<AdNetworkCapability> PARSER;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 1;
    public static final int SDK_PRESENT_FIELD_NUMBER = 3;
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    public static final int UNAVAILABLE_REASON_FIELD_NUMBER = 7;
    private static final AdNetworkCapability DEFAULT_INSTANCE = new AdNetworkCapability();
    private boolean adapterPresent_;
    private boolean available_;
    private int networkType_;
    private boolean sdkPresent_;
    private String adapterVersion_ = "";
    private String sdkVersion_ = "";
    private String unavailableReason_ = "";

    static {
      GeneratedMessageLite.registerDefaultInstance(AdNetworkCapability.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdNetworkCapability parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static AdNetworkCapability parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Builder newBuilder(AdNetworkCapability capability) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(capability);
    }

    public static AdNetworkCapability parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AdNetworkCapability parseFrom(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
    }

    public static AdNetworkCapability parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AdNetworkCapability parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AdNetworkCapability parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(ByteBuffer input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability parseFrom(byte[] input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdNetworkCapability parseFrom(byte[] input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AdNetworkCapability getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AdNetworkCapability> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private AdNetworkCapability() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object p0, Object p1) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          Object[] objects = {
              "networkType_",
              "adapterPresent_",
              "sdkPresent_",
              "adapterVersion_",
              "sdkVersion_",
              "available_",
              "unavailableReason_"
          };
          String info =
              "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\f\u0002\u0007\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0007\u0007\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new AdNetworkCapability();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<AdNetworkCapability> parser = PARSER;
          if (parser == null) {
            synchronized (AdNetworkCapability.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AdNetworkCapability, Builder>
        implements AdNetworkCapabilityOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setAdapterPresent(boolean value) {
        copyOnWrite();
        instance.setAdapterPresent(value);
        return this;
      }

      public Builder setSdkPresent(boolean value) {
        copyOnWrite();
        instance.setSdkPresent(value);
        return this;
      }

      public Builder setAdapterVersion(String value) {
        copyOnWrite();
        instance.setAdapterVersion(value);
        return this;
      }

      public Builder setSdkVersion(String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }

      public Builder setAvailable(boolean value) {
        copyOnWrite();
        instance.setAvailable(value);
        return this;
      }

      public Builder setUnavailableReason(String value) {
        copyOnWrite();
        instance.setUnavailableReason(value);
        return this;
      }

      public Builder clearAdapterVersion() {
        copyOnWrite();
        instance.clearAdapterVersion();
        return this;
      }

      public Builder clearAdapterPresent() {
        copyOnWrite();
        instance.clearAdapterPresent();
        return this;
      }

      public Builder clearAvailable() {
        copyOnWrite();
        instance.clearAvailable();
        return this;
      }

      public Builder clearNetworkType() {
        copyOnWrite();
        instance.clearNetworkType();
        return this;
      }

      public Builder clearSdkPresent() {
        copyOnWrite();
        instance.clearSdkPresent();
        return this;
      }

      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }

      public Builder clearUnavailableReason() {
        copyOnWrite();
        instance.clearUnavailableReason();
        return this;
      }

      @Override
      public boolean getAdapterPresent() {
        return instance.getAdapterPresent();
      }

      @Override
      public String getAdapterVersion() {
        return instance.getAdapterVersion();
      }

      @Override
      public ByteString getAdapterVersionBytes() {
        return instance.getAdapterVersionBytes();
      }

      @Override
      public boolean getAvailable() {
        return instance.getAvailable();
      }

      @Override
      public AdNetworkType getNetworkType() {
        return instance.getNetworkType();
      }

      @Override
      public int getNetworkTypeValue() {
        return instance.getNetworkTypeValue();
      }

      @Override
      public boolean getSdkPresent() {
        return instance.getSdkPresent();
      }

      @Override
      public String getSdkVersion() {
        return instance.getSdkVersion();
      }

      @Override
      public ByteString getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }

      @Override
      public String getUnavailableReason() {
        return instance.getUnavailableReason();
      }

      @Override
      public ByteString getUnavailableReasonBytes() {
        return instance.getUnavailableReasonBytes();
      }

      public Builder setAdapterVersionBytes(ByteString value) {
        copyOnWrite();
        instance.setAdapterVersionBytes(value);
        return this;
      }

      public Builder setNetworkType(AdNetworkType value) {
        copyOnWrite();
        instance.setNetworkType(value);
        return this;
      }

      public Builder setNetworkTypeValue(int value) {
        copyOnWrite();
        instance.setNetworkTypeValue(value);
        return this;
      }

      public Builder setSdkVersionBytes(ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      public Builder setUnavailableReasonBytes(ByteString value) {
        copyOnWrite();
        instance.setUnavailableReasonBytes(value);
        return this;
      }
    }

    private void setAdapterPresent(boolean value) {
      adapterPresent_ = value;
    }

    private void clearAdapterPresent() {
      adapterPresent_ = false;
    }

    private void clearAdapterVersion() {
      adapterVersion_ = getDefaultInstance().getAdapterVersion();
    }

    private void setAdapterVersion(String value) {
      value.getClass();
      adapterVersion_ = value;
    }

    private void setAdapterVersionBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      adapterVersion_ = value.toStringUtf8();
    }

    private void setSdkPresent(boolean value) {
      sdkPresent_ = value;
    }

    private void clearSdkPresent() {
      sdkPresent_ = false;
    }

    @Override
    public String getAdapterVersion() {
      return adapterVersion_;
    }

    @Override
    public ByteString getAdapterVersionBytes() {
      return ByteString.copyFromUtf8(adapterVersion_);
    }

    @Override
    public boolean getAdapterPresent() {
      return adapterPresent_;
    }

    @Override
    public AdNetworkType getNetworkType() {
      AdNetworkType result = AdNetworkType.forNumber(networkType_);
      return result == null ? AdNetworkType.UNRECOGNIZED : result;
    }

    @Override
    public int getNetworkTypeValue() {
      return networkType_;
    }

    private void setNetworkType(AdNetworkType value) {
      networkType_ = value.getNumber();
    }

    private void clearNetworkType() {
      networkType_ = 0;
    }

    private void setNetworkTypeValue(int value) {
      networkType_ = value;
    }

    private void clearSdkVersion() {
      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void setSdkVersion(String value) {
      value.getClass();
      sdkVersion_ = value;
    }

    private void setSdkVersionBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();
    }

    @Override
    public boolean getSdkPresent() {
      return sdkPresent_;
    }

    private void setAvailable(boolean value) {
      available_ = value;
    }

    private void clearAvailable() {
      available_ = false;
    }

    private void clearUnavailableReason() {
      unavailableReason_ = getDefaultInstance().getUnavailableReason();
    }

    private void setUnavailableReason(String value) {
      value.getClass();
      unavailableReason_ = value;
    }

    @Override
    public String getSdkVersion() {
      return sdkVersion_;
    }

    @Override
    public ByteString getSdkVersionBytes() {
      return ByteString.copyFromUtf8(sdkVersion_);
    }

    @Override
    public boolean getAvailable() {
      return available_;
    }

    private void setUnavailableReasonBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      unavailableReason_ = value.toStringUtf8();
    }

    @Override
    public String getUnavailableReason() {
      return unavailableReason_;
    }

    @Override
    public ByteString getUnavailableReasonBytes() {
      return ByteString.copyFromUtf8(unavailableReason_);
    }
  }

  public interface AdNetworkCapabilityOrBuilder extends MessageLiteOrBuilder {
    AdNetworkType getNetworkType();

    int getNetworkTypeValue();

    boolean getAdapterPresent();

    boolean getSdkPresent();

    String getAdapterVersion();

    ByteString getAdapterVersionBytes();

    String getSdkVersion();

    ByteString getSdkVersionBytes();

    boolean getAvailable();

    String getUnavailableReason();

    ByteString getUnavailableReasonBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public interface ClientAdNetworkCapabilitiesOrBuilder extends MessageLiteOrBuilder {
    int getSchemaVersion();

    List<AdNetworkCapability> getNetworksList();

    AdNetworkCapability getNetworks(int index);

    int getNetworksCount();
  }

  public static final class ClientAdNetworkCapabilities
      extends GeneratedMessageLite<ClientAdNetworkCapabilities, ClientAdNetworkCapabilities.Builder>
      implements ClientAdNetworkCapabilitiesOrBuilder {
    public static final int SCHEMA_VERSION_FIELD_NUMBER = 1;
    public static final int NETWORKS_FIELD_NUMBER = 2;
    private static volatile Parser<ClientAdNetworkCapabilities> PARSER;
    private static final ClientAdNetworkCapabilities DEFAULT_INSTANCE = new ClientAdNetworkCapabilities();
    private int schemaVersion_;
    private Internal.ProtobufList<AdNetworkCapability> networks_ = emptyProtobufList();

    static {
      GeneratedMessageLite.registerDefaultInstance(ClientAdNetworkCapabilities.class, DEFAULT_INSTANCE);
    }

    private ClientAdNetworkCapabilities() {
    }

    public static ClientAdNetworkCapabilities getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ClientAdNetworkCapabilities prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ClientAdNetworkCapabilities> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSchemaVersion() {
      return schemaVersion_;
    }

    private void setSchemaVersion(int value) {
      schemaVersion_ = value;
    }

    @Override
    public List<AdNetworkCapability> getNetworksList() {
      return networks_;
    }

    @Override
    public AdNetworkCapability getNetworks(int index) {
      return networks_.get(index);
    }

    @Override
    public int getNetworksCount() {
      return networks_.size();
    }

    private void addNetworks(AdNetworkCapability value) {
      value.getClass();
      if (!networks_.isModifiable()) {
        networks_ = GeneratedMessageLite.mutableCopy(networks_);
      }
      networks_.add(value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object p0, Object p1) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          Object[] objects = {
              "schemaVersion_",
              "networks_",
              AdNetworkCapability.class
          };
          String info = "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0004\u0002\u001b";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 3:
          return new ClientAdNetworkCapabilities();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<ClientAdNetworkCapabilities> parser = PARSER;
          if (parser == null) {
            synchronized (ClientAdNetworkCapabilities.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ClientAdNetworkCapabilities, Builder>
        implements ClientAdNetworkCapabilitiesOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setSchemaVersion(int value) {
        copyOnWrite();
        instance.setSchemaVersion(value);
        return this;
      }

      public Builder addNetworks(AdNetworkCapability value) {
        copyOnWrite();
        instance.addNetworks(value);
        return this;
      }

      public Builder addNetworks(AdNetworkCapability.Builder builderForValue) {
        copyOnWrite();
        instance.addNetworks(builderForValue.build());
        return this;
      }

      @Override
      public int getSchemaVersion() {
        return instance.getSchemaVersion();
      }

      @Override
      public List<AdNetworkCapability> getNetworksList() {
        return Collections.unmodifiableList(instance.getNetworksList());
      }

      @Override
      public AdNetworkCapability getNetworks(int index) {
        return instance.getNetworks(index);
      }

      @Override
      public int getNetworksCount() {
        return instance.getNetworksCount();
      }
    }
  }


    /**
     * Each constant carries a fixed number, and that number identifies the value when it is stored
     * or sent, not its name or position. Numbers of existing constants must therefore never change
     * or be reused.
     */
    public enum AdNetworkType
            implements Internal.EnumLite {
        /**
         * In protobuf, an enum field left unset reads as number 0, so this constant also stands
         * for a value that was never given.
         */
        Network_unknown(0),
        CSJ(1),
        GDT(2),
        TAPADN(3),
        IQY(4),
        BD(5),
        /**
         * Stands for a received number that this enum does not list. forNumber never returns it,
         * because unlisted numbers map to null.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * These constants must match the constructor arguments above and the cases in forNumber.
         * Unlike getNumber(), they are compile-time constants, so they can serve as case labels in
         * a switch over raw numbers.
         */
        public static final int Network_unknown_VALUE = 0;
        public static final int CSJ_VALUE = 1;
        public static final int GDT_VALUE = 2;
        public static final int TAPADN_VALUE = 3;
        public static final int IQY_VALUE = 4;
        public static final int BD_VALUE = 5;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no number of its own. Its -1 is only a marker, so asking for its
            // number throws instead of handing back -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AdNetworkType valueOf(int value) {
            // This takes an int, so it overloads the implicit valueOf(String) that every Java enum
            // has. It does not replace that method, which looks up by constant name.
            return forNumber(value);
        }

        public static AdNetworkType forNumber(int value) {
            // Adding a constant means adding it in three places: the constant list with its
            // number, a _VALUE constant and a case here. Otherwise its number is looked up as
            // null.
            switch (value) {
                case 0:
                    return Network_unknown;
                case 1:
                    return CSJ;
                case 2:
                    return GDT;
                case 3:
                    return TAPADN;
                case 4:
                    return IQY;
                case 5:
                    return BD;
                default:
                    // Any number not listed here comes back as null rather than UNRECOGNIZED. That
                    // includes -1 and any number a newer sender may add, so callers must check for
                    // null before using the result.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AdNetworkType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created once with the enum class and shared by every caller of internalGetValueMap.
         */
        private static final Internal.EnumLiteMap<
                AdNetworkType> internalValueMap =

                new Internal.EnumLiteMap<AdNetworkType>() {
                    @Override
                    public final AdNetworkType findValueByNumber(int number) {
                        // This uses the same lookup as forNumber, so an unlisted number yields
                        // null here too, not UNRECOGNIZED.
                        return AdNetworkType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AdNetworkTypeVerifier.INSTANCE;
        }

        public static final class AdNetworkTypeVerifier implements
                Internal.EnumVerifier {
            /**
             * Holds no state, so this one shared instance serves every caller.
             */
            public static final AdNetworkTypeVerifier
                    INSTANCE = new AdNetworkTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True exactly for the numbers forNumber maps, 0 to 5 here, and false for -1 or 6.
                // A constant added to the list without a matching case in forNumber would be
                // reported as out of range here.
                return AdNetworkType.forNumber(number) != null;
            }
        }

        /**
         * The number used for this value. For the listed constants, declaration order gives
         * ordinals 0 to 5, the same as these numbers. UNRECOGNIZED has ordinal 6 but value -1, so
         * use getNumber(), not ordinal().
         */
        private final int value;

        AdNetworkType(int value) {
            this.value = value;
        }

    }

    public enum ConnectType
            implements Internal.EnumLite {
        /**
         * Number 0, so this is also what an unset field reads as.
         */
        ConnectType_unknown(0),
        ConnectType_ethernet(1),
        ConnectType_wifi(2),
        ConnectType_mobile(3),
        ConnectType_2G(4),
        ConnectType_3G(5),
        ConnectType_4G(6),
        ConnectType_5G(7),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int ConnectType_unknown_VALUE = 0;
        public static final int ConnectType_ethernet_VALUE = 1;
        public static final int ConnectType_wifi_VALUE = 2;
        public static final int ConnectType_mobile_VALUE = 3;
        public static final int ConnectType_2G_VALUE = 4;
        public static final int ConnectType_3G_VALUE = 5;
        public static final int ConnectType_4G_VALUE = 6;
        public static final int ConnectType_5G_VALUE = 7;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConnectType valueOf(int value) {
            return forNumber(value);
        }

        public static ConnectType forNumber(int value) {
            switch (value) {
                case 0:
                    return ConnectType_unknown;
                case 1:
                    return ConnectType_ethernet;
                case 2:
                    return ConnectType_wifi;
                case 3:
                    return ConnectType_mobile;
                case 4:
                    return ConnectType_2G;
                case 5:
                    return ConnectType_3G;
                case 6:
                    return ConnectType_4G;
                case 7:
                    return ConnectType_5G;
                default:
                    // Unlisted numbers, such as -1 or 8, give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ConnectType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ConnectType> internalValueMap =

                new Internal.EnumLiteMap<ConnectType>() {
                    @Override
                    public final ConnectType findValueByNumber(int number) {
                        return ConnectType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ConnectTypeVerifier.INSTANCE;
        }

        public static final class ConnectTypeVerifier implements
                Internal.EnumVerifier {
            public static final ConnectTypeVerifier
                    INSTANCE = new ConnectTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 7.
                return ConnectType.forNumber(number) != null;
            }
        }

        private final int value;

        ConnectType(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * OS 类型
     * </pre>
     */
    public enum OsType
            implements Internal.EnumLite {
        /**
         * <code>OsType_unknown = 0;</code>
         */
        OsType_unknown(0),
        /**
         * <code>OsType_android = 1;</code>
         */
        OsType_android(1),
        /**
         * <code>OsType_ios = 2;</code>
         */
        OsType_ios(2),
        /**
         * <code>OsType_macos = 3;</code>
         */
        OsType_macos(3),
        /**
         * <code>OsType_windows = 4;</code>
         */
        OsType_windows(4),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>OsType_unknown = 0;</code>
         */
        public static final int OsType_unknown_VALUE = 0;
        /**
         * <code>OsType_android = 1;</code>
         */
        public static final int OsType_android_VALUE = 1;
        /**
         * <code>OsType_ios = 2;</code>
         */
        public static final int OsType_ios_VALUE = 2;
        /**
         * <code>OsType_macos = 3;</code>
         */
        public static final int OsType_macos_VALUE = 3;
        /**
         * <code>OsType_windows = 4;</code>
         */
        public static final int OsType_windows_VALUE = 4;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static OsType valueOf(int value) {
            return forNumber(value);
        }

        public static OsType forNumber(int value) {
            switch (value) {
                case 0:
                    return OsType_unknown;
                case 1:
                    return OsType_android;
                case 2:
                    return OsType_ios;
                case 3:
                    return OsType_macos;
                case 4:
                    return OsType_windows;
                default:
                    // Numbers outside 0 to 4 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                OsType> internalValueMap =

                new Internal.EnumLiteMap<OsType>() {
                    @Override
                    public final OsType findValueByNumber(int number) {
                        return OsType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return OsTypeVerifier.INSTANCE;
        }

        public static final class OsTypeVerifier implements
                Internal.EnumVerifier {
            public static final OsTypeVerifier
                    INSTANCE = new OsTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 4.
                return OsType.forNumber(number) != null;
            }
        }

        private final int value;

        OsType(int value) {
            this.value = value;
        }

    }

    public enum DeviceType
            implements Internal.EnumLite {
        /**
         * Number 0, so this is also what an unset field reads as.
         */
        DeviceType_unknown(0),

        DeviceType_mobile(1),
        DeviceType_pad(2),

        DeviceType_pc(3),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int DeviceType_unknown_VALUE = 0;

        public static final int DeviceType_mobile_VALUE = 1;
        public static final int DeviceType_pad_VALUE = 2;

        public static final int DeviceType_pc_VALUE = 3;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            return forNumber(value);
        }

        public static DeviceType forNumber(int value) {
            switch (value) {
                case 0:
                    return DeviceType_unknown;
                case 1:
                    return DeviceType_mobile;
                case 2:
                    return DeviceType_pad;
                case 3:
                    return DeviceType_pc;
                default:
                    // Numbers outside 0 to 3 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                DeviceType> internalValueMap =

                new Internal.EnumLiteMap<DeviceType>() {
                    @Override
                    public final DeviceType findValueByNumber(int number) {
                        return DeviceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return DeviceTypeVerifier.INSTANCE;
        }

        public static final class DeviceTypeVerifier implements
                Internal.EnumVerifier {
            public static final DeviceTypeVerifier
                    INSTANCE = new DeviceTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 3.
                return DeviceType.forNumber(number) != null;
            }
        }

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

    }

    /**
     * Unlike most enums in this file, this one has no separate unknown constant: number 0 is
     * ADmodel_default. An unset field therefore reads as the default model.
     */
    public enum ADModel
            implements Internal.EnumLite {
        /**
         * <code>ADmodel_default = 0;</code>
         */
        ADmodel_default(0),
        /**
         * <code>ADModel_intelligence_advertisement_Off = 1;</code>
         */
        ADModel_intelligence_advertisement_Off(1),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>ADmodel_default = 0;</code>
         */
        public static final int ADmodel_default_VALUE = 0;
        /**
         * <code>ADModel_intelligence_advertisement_Off = 1;</code>
         */
        public static final int ADModel_intelligence_advertisement_Off_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ADModel valueOf(int value) {
            return forNumber(value);
        }

        public static ADModel forNumber(int value) {
            switch (value) {
                case 0:
                    return ADmodel_default;
                case 1:
                    return ADModel_intelligence_advertisement_Off;
                default:
                    // Anything other than 0 or 1 gives null, including -1.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ADModel> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ADModel> internalValueMap =

                new Internal.EnumLiteMap<ADModel>() {
                    @Override
                    public final ADModel findValueByNumber(int number) {
                        return ADModel.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ADModelVerifier.INSTANCE;
        }

        public static final class ADModelVerifier implements
                Internal.EnumVerifier {
            public static final ADModelVerifier
                    INSTANCE = new ADModelVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 and 1.
                return ADModel.forNumber(number) != null;
            }
        }

        private final int value;

        ADModel(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * 广告类型
     * </pre>
     */
    public enum AdSpaceType
            implements Internal.EnumLite {
        /**
         * <code>SpaceTypeUNKNOWN = 0;</code>
         */
        SpaceTypeUNKNOWN(0),
        /**
         * <code>NativeFeedAd = 1;</code>
         */
        NativeFeedAd(1),
        /**
         * <code>BannerAd = 2;</code>
         */
        BannerAd(2),
        /**
         * <code>RewardedAd = 3;</code>
         */
        RewardedAd(3),
        /**
         * <code>SplashAd = 4;</code>
         */
        SplashAd(4),
        /**
         * <code>ExpressFeedAd = 5;</code>
         */
        ExpressFeedAd(5),
        /**
         * <code>InterstitialAd = 6;</code>
         */
        InterstitialAd(6),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SpaceTypeUNKNOWN = 0;</code>
         */
        public static final int SpaceTypeUNKNOWN_VALUE = 0;
        /**
         * <code>NativeFeedAd = 1;</code>
         */
        public static final int NativeFeedAd_VALUE = 1;
        /**
         * <code>BannerAd = 2;</code>
         */
        public static final int BannerAd_VALUE = 2;
        /**
         * <code>RewardedAd = 3;</code>
         */
        public static final int RewardedAd_VALUE = 3;
        /**
         * <code>SplashAd = 4;</code>
         */
        public static final int SplashAd_VALUE = 4;
        /**
         * <code>ExpressFeedAd = 5;</code>
         */
        public static final int ExpressFeedAd_VALUE = 5;
        /**
         * <code>InterstitialAd = 6;</code>
         */
        public static final int InterstitialAd_VALUE = 6;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AdSpaceType valueOf(int value) {
            return forNumber(value);
        }

        public static AdSpaceType forNumber(int value) {
            switch (value) {
                case 0:
                    return SpaceTypeUNKNOWN;
                case 1:
                    return NativeFeedAd;
                case 2:
                    return BannerAd;
                case 3:
                    return RewardedAd;
                case 4:
                    return SplashAd;
                case 5:
                    return ExpressFeedAd;
                case 6:
                    return InterstitialAd;
                default:
                    // Numbers outside 0 to 6 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AdSpaceType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                AdSpaceType> internalValueMap =

                new Internal.EnumLiteMap<AdSpaceType>() {
                    @Override
                    public final AdSpaceType findValueByNumber(int number) {
                        return AdSpaceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AdSpaceTypeVerifier.INSTANCE;
        }

        public static final class AdSpaceTypeVerifier implements
                Internal.EnumVerifier {
            public static final AdSpaceTypeVerifier
                    INSTANCE = new AdSpaceTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 6.
                return AdSpaceType.forNumber(number) != null;
            }
        }

        private final int value;

        AdSpaceType(int value) {
            this.value = value;
        }

    }

    public enum BiddingType
            implements Internal.EnumLite {
        /**
         * Waterfall is number 0, so an unset field reads as Waterfall. No separate unknown value
         * sits in between, unlike the enums that reserve 0 for an unknown constant.
         */
        Waterfall(0),
        Bidding(1),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int Waterfall_VALUE = 0;
        public static final int Bidding_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BiddingType valueOf(int value) {
            return forNumber(value);
        }

        public static BiddingType forNumber(int value) {
            switch (value) {
                case 0:
                    return Waterfall;
                case 1:
                    return Bidding;
                default:
                    // Anything other than 0 or 1 gives null, including -1.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<BiddingType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                BiddingType> internalValueMap =

                new Internal.EnumLiteMap<BiddingType>() {
                    @Override
                    public final BiddingType findValueByNumber(int number) {
                        return BiddingType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return BiddingTypeVerifier.INSTANCE;
        }

        public static final class BiddingTypeVerifier implements
                Internal.EnumVerifier {
            public static final BiddingTypeVerifier
                    INSTANCE = new BiddingTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 and 1.
                return BiddingType.forNumber(number) != null;
            }
        }

        private final int value;

        BiddingType(int value) {
            this.value = value;
        }

    }
}
