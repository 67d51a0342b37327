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

public final class DirichletSdk {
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
                ByteBuffer data) {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(
                ByteString data) {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(byte[] data) {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaConfig parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaConfig parseDelimitedFrom(InputStream input) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaConfig parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MediaConfig parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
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

}
