package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.AbstractMessageLite;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder class for the generated message types. It only nests them and carries no state of its
 * own.
 */
public final class DirichletSdk {

    /**
     * Immutable-from-outside message. Every setter, merge and clear is private, so only code
     * inside this class and its nested types can change a field. Callers build new values through
     * Builder.
     */
    public static final class DeviceObject extends
            GeneratedMessageLite<DeviceObject, DeviceObject.Builder> implements
            DeviceObjectOrBuilder {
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

        public static DeviceObject parseDelimitedFrom(InputStream input) {
            // Reads a varint length prefix first, then exactly that many bytes. Use this only with
            // data written in the length-delimited form. Plain parseFrom would consume the whole
            // stream instead.
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(
                ByteString data) {
            // All parse overloads pass DEFAULT_INSTANCE, so the result is always a DeviceObject
            // parsed with this type's schema. Malformed input throws rather than returning a
            // partial message.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceObject parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceObject parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceObject parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceObject parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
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
}
