package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.f3;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;
import com.tapsdk.tapad.protobuf.f_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DirichletSdk {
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
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseDelimitedFrom(InputStream input)
         {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseFrom(
        f3 data)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
        f3 data,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StorageInfo parseFrom(
        f_2 input)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StorageInfo parseFrom(
        f_2 input,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StorageInfo parseFrom(ByteBuffer data)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StorageInfo parseFrom(
            byte[] data)
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StorageInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            {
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

}
