package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;

/**
 * Holds the device-info message type and its read interface as nested classes.
 */
public final class DirichletSdk {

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
     * Instances are not changed after build(). All changes go through Builder, which works on its
     * own copy. Readers should go through the DeviceIdFixedInfoKafkaOrBuilder methods so that the
     * same code also works on a builder.
     */
    public static final class DeviceIdFixedInfoKafka extends
            GeneratedMessageLite<DeviceIdFixedInfoKafka, DeviceIdFixedInfoKafka.Builder> implements
            DeviceIdFixedInfoKafkaOrBuilder {
        /**
         * This single shared instance has every field at its default value. It serves as the empty
         * message of this type and as the starting point of every Builder, so nothing may write
         * into it directly.
         */
        private static final DeviceIdFixedInfoKafka DEFAULT_INSTANCE = new DeviceIdFixedInfoKafka();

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

    }

}
