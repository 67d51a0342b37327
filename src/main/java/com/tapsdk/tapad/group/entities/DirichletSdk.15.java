package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import java.util.Collections;
import java.util.List;

public final class DirichletSdk {

    public static final class DeviceObject extends com.tapsdk.tapad.protobuf.GeneratedMessageLite<DeviceObject, DeviceObject.Builder> implements DeviceObjectOrBuilder {

        private static volatile Parser<DeviceObject> PARSER;

        private static final DeviceObject DEFAULT_INSTANCE = new DeviceObject();
        private int androidApiVersion_;
        private int screenHeight_;
        private int screenWidth_;
        private GeoObject geo_;
        private int adModel_;
        private DeviceIds deviceIds_;
        private NetworkObject network_;
        private SettingInfo settingInfo_;
        private Internal.ProtobufList<String> installedPackage_ = GeneratedMessageLite.emptyProtobufList();
        private int osType_;
        private int deviceType_;
        private int cpuCount_;
        private long systemMemorySize_;
        private long systemAvailableSize_;
        private long systemDiskSize_;
        private long systemMemoryAvailableSize_;
        private long buildTime_;
        private String osVersion_ = "";
        private String model_ = "";
        private String brand_ = "";
        private String userAgent_ = "";
        private String bootMark_ = "";
        private String updateMark_ = "";
        private String birthTime_ = "";
        private String bootTime_ = "";
        private String updateTime_ = "";
        private String fingerprint_ = "";
        private String product_ = "";
        private String manufacturer_ = "";
        private String deviceName_ = "";
        private String hardware_ = "";
        private String country_ = "";
        private String language_ = "";
        private String carrier_ = "";
        private String modelCode_ = "";
        private String timeZone_ = "";
        private String deviceNickName_ = "";
        private String board_ = "";
        private String serial_ = "";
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
        }
    }
}
