package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.util.List;

/**
 * Outer holder for the device message, its builder and the read interface both implement.
 */
public final class DirichletSdk {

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

    /**
     * Message form of the device description. Builder changes it only through the instance's own
     * setters and merges, each preceded by copyOnWrite.
     */
    public static final class DeviceObject extends GeneratedMessageLite<DeviceObject, DeviceObject.Builder>
            implements DeviceObjectOrBuilder {

        /**
         * The builder wraps one DeviceObject instance and forwards each getter to it, so reads
         * reflect every setter and merge called so far. Every mutator returns this, so calls can
         * be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceObject, Builder>
                implements DeviceObjectOrBuilder {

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
    }
}
