package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.nio.ByteBuffer;
import java.util.List;

public final class DirichletSdk {

    public interface DIRIDOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDirId();

        ByteString getDirIdBytes();

        String getVersion();

        ByteString getVersionBytes();

        @Override
        boolean isInitialized();
    }

    public interface MediaConfigOrBuilder extends MessageLiteOrBuilder {
        long getChannel();

        @Override
        MessageLite getDefaultInstanceForType();

        int getDirectDownloadNetType();

        String getExtra();

        ByteString getExtraBytes();

        boolean getIsAdxServerAd();

        boolean getIsAllowShowNotify();

        boolean getIsCanListeningInstall();

        boolean getIsCanUsePhoneMacAddress();

        boolean getIsCanUserRecordAudio();

        boolean getIsPersonalSeverAd();

        boolean getIsPreload();

        boolean getIsSoate();

        boolean getIsSupportMultiProcess();

        String getNetworkMediaId();

        ByteString getNetworkMediaIdBytes();

        AdNetworkType getNetworkType();

        int getNetworkTypeValue();

        boolean getSdkVersionNoLimited();

        int getTheme();

        @Override
        boolean isInitialized();
    }

    public static final class MediaConfigResponse extends GeneratedMessageLite<MediaConfigResponse, MediaConfigResponse.Builder> implements MediaConfigResponseOrBuilder {
        private SdkCommon.AdnDevice adnDevice_;
        private boolean aggregated_;
        private long firstInitTimeout_;
        private long mediaId_;
        private SdkCommon.SdkParam sdkDynamicParams_;
        private boolean sdkStatusOpen_;
        private static final MediaConfigResponse DEFAULT_INSTANCE = new MediaConfigResponse();
        private int countlyCount_;
        private Internal.ProtobufList<MediaConfig> mediaConfigs_ = emptyProtobufList();
        private Internal.ProtobufList<DIRID> dirIdInfo_ = emptyProtobufList();
        private String deviceId_ = "";
        private Internal.ProtobufList<String> countlyServers_ = emptyProtobufList();
        private Internal.ProtobufList<String> countlyEvents_ = emptyProtobufList();
        private Internal.ProtobufList<String> whiteFields_ = emptyProtobufList();
        private Internal.ProtobufList<String> countlyBlackEvents_ = emptyProtobufList();
        private static volatile Parser<MediaConfigResponse> PARSER;

        public static MediaConfigResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static MediaConfigResponse parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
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

        @Override // com.tapsdk.tapad.protobuf.GeneratedMessageLite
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
                return new Builder(null);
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
                        parser = new GeneratedMessageLite.DefaultInstanceParser<>(DEFAULT_INSTANCE);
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
    }
}
