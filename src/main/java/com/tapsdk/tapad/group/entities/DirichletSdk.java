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
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteString data)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetCsjAuditMaterialResponse parseFrom(byte[] data)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(InputStream input)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseDelimitedFrom(InputStream input)
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            CodedInputStream input)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetCsjAuditMaterialResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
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

      public Builder(ConstructorMarker marker) {
        this();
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
          return new Builder(null);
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

  public interface CsjNativeMaterialOrBuilder extends MessageLiteOrBuilder {
    String getCallToAction();

    ByteString getCallToActionBytes();

    String getCreativeId();

    ByteString getCreativeIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getDescription();

    ByteString getDescriptionBytes();

    String getIconUrl();

    ByteString getIconUrlBytes();

    String getImageUrls(int index);

    ByteString getImageUrlsBytes(int index);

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
