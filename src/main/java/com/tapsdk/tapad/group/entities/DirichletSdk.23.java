package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.util.List;

public final class DirichletSdk {
    public interface LauncherAppInfoOrBuilder extends MessageLiteOrBuilder {
        String getAppName();

        ByteString getAppNameBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getIconId();

        ByteString getIconIdBytes();

        long getInstallTime();

        boolean getIsInstantApp();

        boolean getIsSystem();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getProcessName();

        ByteString getProcessNameBytes();

        String getStorageId();

        ByteString getStorageIdBytes();

        long getUpdateTime();

        String getVersion();

        ByteString getVersionBytes();

        @Override
        boolean isInitialized();
    }

    public static final class DeviceIdDynamicInfoKafka extends
            GeneratedMessageLite<DeviceIdDynamicInfoKafka, DeviceIdDynamicInfoKafka.Builder> implements
            DeviceIdDynamicInfoKafkaOrBuilder {
        private static final DeviceIdDynamicInfoKafka DEFAULT_INSTANCE = new DeviceIdDynamicInfoKafka();
        private static volatile Parser<DeviceIdDynamicInfoKafka> PARSER;
        private int adModel_;
        private int androidApiVersion_;
        private long appFreeMemory_;
        private AppObject appInfo_;
        private long appMaxMemory_;
        private long appTotalMemory_;
        private BatteryInfo batteryInfo_;
        private long buildTime_;
        private boolean containSd_;
        private String deviceId_ = "";
        private boolean extraSd_;
        private GeoObject geo_;
        // 内部存储总内存大小
        private long internalStorageTotal_;
        // 内部存储可用内存大小
        private long internalStorageUsable_;
        private long memoryCardFreeSize_;
        // 内存卡总内存大小
        private long memoryCardSize_;
        // 内存卡已用内存大小
        private long memoryCardSizeUse_;
        private long memoryCardUsableSize_;
        private NetworkObject network_;
        // RAM总内存大小
        private long ramTotalSize_;
        // RAM可用内存大小
        private long ramUsableSize_;
        private SdkObject sdkInfo_;
        private SettingInfo settingInfo_;
        private StorageInfo storageInf0_;
        private long systemAvailableSize_;
        private long systemDiskSize_;
        // 可用的剩余内存空间大小
        private long systemMemoryAvailableSize_;
        private long systemMemorySize_;
        private Internal.ProtobufList<String> installedPackage_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<LauncherAppInfo> launcherAppInfoList_ = GeneratedMessageLite.emptyProtobufList();
        private String supportedAbis_ = "";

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
                    return new Builder(null);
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

    }

}
