package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.util.Collections;
import java.util.List;

public final class DirichletSdk {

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


    public interface LauncherAppInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * @return The appName.
         */
        String getAppName();
        /**
         * <pre>
         * 应用名称
         * </pre>
         *
         * @return The bytes for appName.
         */
        ByteString
        getAppNameBytes();

        /**
         * <pre>
         * icon id
         * </pre>
         *
         * @return The iconId.
         */
        String getIconId();
        /**
         * <pre>
         * icon id
         * </pre>
         *
         * @return The bytes for iconId.
         */
        ByteString
        getIconIdBytes();

        /**
         * <pre>
         * 安装应用的包名
         * </pre>
         *
         * @return The packageName.
         */
        String getPackageName();
        /**
         * <pre>
         * 安装应用的包名
         * </pre>
         *
         * @return The bytes for packageName.
         */
        ByteString
        getPackageNameBytes();

        /**
         * @return The storageId.
         */
        String getStorageId();
        /**
         * @return The bytes for storageId.
         */
        ByteString
        getStorageIdBytes();

        /**
         * <pre>
         * 应用安装时间
         * </pre>
         *
         * @return The installTime.
         */
        long getInstallTime();

        /**
         * <pre>
         * 应用更新时间
         * </pre>
         *
         * @return The updateTime.
         */
        long getUpdateTime();

        /**
         * <pre>
         * 应用版本号
         * </pre>
         *
         * @return The version.
         */
        String getVersion();
        /**
         * <pre>
         * 应用版本号
         * </pre>
         *
         * @return The bytes for version.
         */
        ByteString
        getVersionBytes();

        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * @return The isSystem.
         */
        boolean getIsSystem();

        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * @return The isInstantApp.
         */
        boolean getIsInstantApp();

        /**
         * <pre>
         * 应用进程名
         * </pre>
         *
         * @return The processName.
         */
        String getProcessName();
        /**
         * <pre>
         * 应用进程名
         * </pre>
         *
         * @return The bytes for processName.
         */
        ByteString
        getProcessNameBytes();

        @Override
        MessageLite getDefaultInstanceForType();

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
}
