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

    public static final class SettingInfo extends GeneratedMessageLite<SettingInfo, Builder> implements SettingInfoOrBuilder {

        public static final int ACCESSIBILITY_ENABLED_FIELD_NUMBER = 13;
        public static final int AIRPLANE_MODE_FIELD_NUMBER = 6;
        public static final int BLUETOOTH_NAME_FIELD_NUMBER = 9;
        public static final int DATA_ROAMING_FIELD_NUMBER = 12;
        public static final int DEFAULT_INPUT_METHOD_FIELD_NUMBER = 1;
        public static final int DEVELOPMENT_SETTINGS_ENABLED_FIELD_NUMBER = 3;
        public static final int ELAPESE_REAL_TIME_FIELD_NUMBER = 5;
        public static final int IS_SIMULATOR_FIELD_NUMBER = 11;
        public static final int LOCALE_DISPLAY_LANGUAGE_FIELD_NUMBER = 10;
        public static final int LOCAL_ISO3_COUNTRY_FIELD_NUMBER = 7;
        public static final int LOCAL_ISO3_LANGUAGE_FIELD_NUMBER = 2;
        public static final int TOUCH_EXPLORATION_ENABLED_FIELD_NUMBER = 8;
        public static final int USE_DEBUG_FIELD_NUMBER = 4;

        private String defaultInputMethod_ = "";

        private String localIso3Language_ = "";

        private boolean developmentSettingsEnabled_;

        private boolean useDebug_;

        private long elapeseRealTime_;

        private boolean airplaneMode_;

        private String localIso3Country_ = "";

        private boolean touchExplorationEnabled_;

        private String bluetoothName_ = "";

        private String localeDisplayLanguage_ = "";

        private boolean isSimulator_;

        private boolean dataRoaming_;

        private boolean accessibilityEnabled_;

        private SettingInfo() {
        }

        @Override
        public String getDefaultInputMethod() {
            return defaultInputMethod_;
        }

        @Override
        public ByteString
        getDefaultInputMethodBytes() {
            return ByteString.copyFromUtf8(defaultInputMethod_);
        }

        private void setDefaultInputMethod(
                String value) {
            value.getClass();

            defaultInputMethod_ = value;
        }

        private void setDefaultInputMethodBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            defaultInputMethod_ = value.toStringUtf8();
        }

        private void clearDefaultInputMethod() {

            defaultInputMethod_ = getDefaultInstance().getDefaultInputMethod();
        }

        @Override
        public String getLocalIso3Language() {
            return localIso3Language_;
        }

        @Override
        public ByteString
        getLocalIso3LanguageBytes() {
            return ByteString.copyFromUtf8(localIso3Language_);
        }

        private void setLocalIso3Language(
                String value) {
            value.getClass();

            localIso3Language_ = value;
        }

        private void setLocalIso3LanguageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localIso3Language_ = value.toStringUtf8();
        }

        private void clearLocalIso3Language() {

            localIso3Language_ = getDefaultInstance().getLocalIso3Language();
        }

        @Override
        public boolean getDevelopmentSettingsEnabled() {
            return developmentSettingsEnabled_;
        }

        private void setDevelopmentSettingsEnabled(boolean value) {

            developmentSettingsEnabled_ = value;
        }

        private void clearDevelopmentSettingsEnabled() {

            developmentSettingsEnabled_ = false;
        }

        @Override
        public boolean getUseDebug() {
            return useDebug_;
        }

        private void setUseDebug(boolean value) {

            useDebug_ = value;
        }

        private void clearUseDebug() {

            useDebug_ = false;
        }

        @Override
        public long getElapeseRealTime() {
            return elapeseRealTime_;
        }

        private void setElapeseRealTime(long value) {

            elapeseRealTime_ = value;
        }

        private void clearElapeseRealTime() {

            elapeseRealTime_ = 0L;
        }

        @Override
        public boolean getAirplaneMode() {
            return airplaneMode_;
        }

        private void setAirplaneMode(boolean value) {

            airplaneMode_ = value;
        }

        private void clearAirplaneMode() {

            airplaneMode_ = false;
        }

        @Override
        public String getLocalIso3Country() {
            return localIso3Country_;
        }

        @Override
        public ByteString
        getLocalIso3CountryBytes() {
            return ByteString.copyFromUtf8(localIso3Country_);
        }

        private void setLocalIso3Country(
                String value) {
            value.getClass();

            localIso3Country_ = value;
        }

        private void setLocalIso3CountryBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localIso3Country_ = value.toStringUtf8();
        }

        private void clearLocalIso3Country() {

            localIso3Country_ = getDefaultInstance().getLocalIso3Country();
        }

        @Override
        public boolean getTouchExplorationEnabled() {
            return touchExplorationEnabled_;
        }

        private void setTouchExplorationEnabled(boolean value) {

            touchExplorationEnabled_ = value;
        }

        private void clearTouchExplorationEnabled() {

            touchExplorationEnabled_ = false;
        }

        @Override
        public String getBluetoothName() {
            return bluetoothName_;
        }

        @Override
        public ByteString
        getBluetoothNameBytes() {
            return ByteString.copyFromUtf8(bluetoothName_);
        }

        private void setBluetoothName(
                String value) {
            value.getClass();

            bluetoothName_ = value;
        }

        private void setBluetoothNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            bluetoothName_ = value.toStringUtf8();
        }

        private void clearBluetoothName() {

            bluetoothName_ = getDefaultInstance().getBluetoothName();
        }

        @Override
        public String getLocaleDisplayLanguage() {
            return localeDisplayLanguage_;
        }

        @Override
        public ByteString
        getLocaleDisplayLanguageBytes() {
            return ByteString.copyFromUtf8(localeDisplayLanguage_);
        }

        private void setLocaleDisplayLanguage(
                String value) {
            value.getClass();

            localeDisplayLanguage_ = value;
        }

        private void setLocaleDisplayLanguageBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            localeDisplayLanguage_ = value.toStringUtf8();
        }

        private void clearLocaleDisplayLanguage() {

            localeDisplayLanguage_ = getDefaultInstance().getLocaleDisplayLanguage();
        }

        @Override
        public boolean getIsSimulator() {
            return isSimulator_;
        }

        private void setIsSimulator(boolean value) {

            isSimulator_ = value;
        }

        private void clearIsSimulator() {

            isSimulator_ = false;
        }

        @Override
        public boolean getDataRoaming() {
            return dataRoaming_;
        }

        private void setDataRoaming(boolean value) {

            dataRoaming_ = value;
        }

        private void clearDataRoaming() {

            dataRoaming_ = false;
        }

        @Override
        public boolean getAccessibilityEnabled() {
            return accessibilityEnabled_;
        }

        private void setAccessibilityEnabled(boolean value) {

            accessibilityEnabled_ = value;
        }

        private void clearAccessibilityEnabled() {

            accessibilityEnabled_ = false;
        }

        public static SettingInfo parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SettingInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SettingInfo parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SettingInfo parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SettingInfo parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SettingInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SettingInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SettingInfo, Builder> implements SettingInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getDefaultInputMethod() {
                return instance.getDefaultInputMethod();
            }

            @Override
            public ByteString getDefaultInputMethodBytes() {
                return instance.getDefaultInputMethodBytes();
            }

            public Builder setDefaultInputMethod(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setDefaultInputMethod(value);
                return this;
            }

            public Builder setDefaultInputMethodBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setDefaultInputMethodBytes(value);
                return this;
            }

            public Builder clearDefaultInputMethod() {
                copyOnWrite();
                ((SettingInfo) instance).clearDefaultInputMethod();
                return this;
            }

            @Override
            public String getLocalIso3Language() {
                return instance.getLocalIso3Language();
            }

            @Override
            public ByteString getLocalIso3LanguageBytes() {
                return instance.getLocalIso3LanguageBytes();
            }

            public Builder setLocalIso3Language(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3Language(value);
                return this;
            }

            public Builder setLocalIso3LanguageBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3LanguageBytes(value);
                return this;
            }

            public Builder clearLocalIso3Language() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocalIso3Language();
                return this;
            }

            @Override
            public boolean getDevelopmentSettingsEnabled() {
                return instance.getDevelopmentSettingsEnabled();
            }

            public Builder setDevelopmentSettingsEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setDevelopmentSettingsEnabled(value);
                return this;
            }

            public Builder clearDevelopmentSettingsEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearDevelopmentSettingsEnabled();
                return this;
            }

            @Override
            public boolean getUseDebug() {
                return instance.getUseDebug();
            }

            public Builder setUseDebug(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setUseDebug(value);
                return this;
            }

            public Builder clearUseDebug() {
                copyOnWrite();
                ((SettingInfo) instance).clearUseDebug();
                return this;
            }

            @Override
            public long getElapeseRealTime() {
                return instance.getElapeseRealTime();
            }

            public Builder setElapeseRealTime(long value) {
                copyOnWrite();
                ((SettingInfo) instance).setElapeseRealTime(value);
                return this;
            }

            public Builder clearElapeseRealTime() {
                copyOnWrite();
                ((SettingInfo) instance).clearElapeseRealTime();
                return this;
            }

            @Override
            public boolean getAirplaneMode() {
                return instance.getAirplaneMode();
            }

            public Builder setAirplaneMode(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setAirplaneMode(value);
                return this;
            }

            public Builder clearAirplaneMode() {
                copyOnWrite();
                ((SettingInfo) instance).clearAirplaneMode();
                return this;
            }

            @Override
            public String getLocalIso3Country() {
                return instance.getLocalIso3Country();
            }

            @Override
            public ByteString getLocalIso3CountryBytes() {
                return instance.getLocalIso3CountryBytes();
            }

            public Builder setLocalIso3Country(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3Country(value);
                return this;
            }

            public Builder setLocalIso3CountryBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocalIso3CountryBytes(value);
                return this;
            }

            public Builder clearLocalIso3Country() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocalIso3Country();
                return this;
            }

            @Override
            public boolean getTouchExplorationEnabled() {
                return instance.getTouchExplorationEnabled();
            }

            public Builder setTouchExplorationEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setTouchExplorationEnabled(value);
                return this;
            }

            public Builder clearTouchExplorationEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearTouchExplorationEnabled();
                return this;
            }

            @Override
            public String getBluetoothName() {
                return instance.getBluetoothName();
            }

            @Override
            public ByteString getBluetoothNameBytes() {
                return instance.getBluetoothNameBytes();
            }

            public Builder setBluetoothName(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setBluetoothName(value);
                return this;
            }

            public Builder setBluetoothNameBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setBluetoothNameBytes(value);
                return this;
            }

            public Builder clearBluetoothName() {
                copyOnWrite();
                ((SettingInfo) instance).clearBluetoothName();
                return this;
            }

            @Override
            public String getLocaleDisplayLanguage() {
                return instance.getLocaleDisplayLanguage();
            }

            @Override
            public ByteString getLocaleDisplayLanguageBytes() {
                return instance.getLocaleDisplayLanguageBytes();
            }

            public Builder setLocaleDisplayLanguage(
                    String value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocaleDisplayLanguage(value);
                return this;
            }

            public Builder setLocaleDisplayLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                ((SettingInfo) instance).setLocaleDisplayLanguageBytes(value);
                return this;
            }

            public Builder clearLocaleDisplayLanguage() {
                copyOnWrite();
                ((SettingInfo) instance).clearLocaleDisplayLanguage();
                return this;
            }

            @Override
            public boolean getIsSimulator() {
                return instance.getIsSimulator();
            }

            public Builder setIsSimulator(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setIsSimulator(value);
                return this;
            }

            public Builder clearIsSimulator() {
                copyOnWrite();
                ((SettingInfo) instance).clearIsSimulator();
                return this;
            }

            @Override
            public boolean getDataRoaming() {
                return instance.getDataRoaming();
            }

            public Builder setDataRoaming(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setDataRoaming(value);
                return this;
            }

            public Builder clearDataRoaming() {
                copyOnWrite();
                ((SettingInfo) instance).clearDataRoaming();
                return this;
            }

            @Override
            public boolean getAccessibilityEnabled() {
                return instance.getAccessibilityEnabled();
            }

            public Builder setAccessibilityEnabled(boolean value) {
                copyOnWrite();
                ((SettingInfo) instance).setAccessibilityEnabled(value);
                return this;
            }

            public Builder clearAccessibilityEnabled() {
                copyOnWrite();
                ((SettingInfo) instance).clearAccessibilityEnabled();
                return this;
            }
        }

        private static final SettingInfo DEFAULT_INSTANCE;

        static {
            SettingInfo defaultInstance = new SettingInfo();
            GeneratedMessageLite.registerDefaultInstance(SettingInfo.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        /**
         * Returns the default instance of this type.
         *
         * @return The default instance of this type.
         */
        public static SettingInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SettingInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"defaultInputMethod_", "localIso3Language_", "developmentSettingsEnabled_",
                            "useDebug_", "elapeseRealTime_", "airplaneMode_", "localIso3Country_",
                            "touchExplorationEnabled_", "bluetoothName_", "localeDisplayLanguage_", "isSimulator_",
                            "dataRoaming_", "accessibilityEnabled_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\r\0\0\u0001\r\r\0\0\0\u0001\u0208\u0002\u0208\u0003\u0007\u0004\u0007\u0005\u0002\u0006\u0007\u0007\u0208\b\u0007\t\u0208\n\u0208\u000b\u0007\f\u0007\r\u0007",
                            objects);
                }
                case 3: {
                    return new SettingInfo();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<SettingInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (SettingInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static volatile Parser<SettingInfo> PARSER;

    }

    public interface SettingInfoOrBuilder extends MessageLiteOrBuilder {

        String getDefaultInputMethod();

        ByteString
        getDefaultInputMethodBytes();

        String getLocalIso3Language();

        ByteString
        getLocalIso3LanguageBytes();

        boolean getDevelopmentSettingsEnabled();

        boolean getUseDebug();

        long getElapeseRealTime();

        boolean getAirplaneMode();

        String getLocalIso3Country();

        ByteString
        getLocalIso3CountryBytes();

        boolean getTouchExplorationEnabled();

        String getBluetoothName();

        ByteString
        getBluetoothNameBytes();

        String getLocaleDisplayLanguage();

        ByteString
        getLocaleDisplayLanguageBytes();

        boolean getIsSimulator();

        boolean getDataRoaming();

        boolean getAccessibilityEnabled();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class DeviceObject extends GeneratedMessageLite<DeviceObject, DeviceObject.Builder> implements DeviceObjectOrBuilder {
        public static final int AD_MODEL_FIELD_NUMBER = 13;
        public static final int ANDROID_API_VERSION_FIELD_NUMBER = 44;
        public static final int BIRTH_TIME_FIELD_NUMBER = 19;
        public static final int BOARD_FIELD_NUMBER = 35;
        public static final int BOOT_MARK_FIELD_NUMBER = 17;
        public static final int BOOT_TIME_FIELD_NUMBER = 20;
        public static final int BRAND_FIELD_NUMBER = 5;
        public static final int BUILD_TIME_FIELD_NUMBER = 43;
        public static final int CARRIER_FIELD_NUMBER = 30;
        public static final int COUNTRY_FIELD_NUMBER = 28;
        public static final int CPU_COUNT_FIELD_NUMBER = 34;
        public static final int DEVICE_IDS_FIELD_NUMBER = 8;
        public static final int DEVICE_NAME_FIELD_NUMBER = 25;
        public static final int DEVICE_NICK_NAME_FIELD_NUMBER = 33;
        public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
        public static final int FINGERPRINT_FIELD_NUMBER = 22;
        public static final int GEO_FIELD_NUMBER = 10;
        public static final int HARDWARE_FIELD_NUMBER = 26;
        public static final int INSTALLED_PACKAGE_FIELD_NUMBER = 9;
        public static final int LANGUAGE_FIELD_NUMBER = 29;
        public static final int MANUFACTURER_FIELD_NUMBER = 24;
        public static final int MODEL_CODE_FIELD_NUMBER = 31;
        public static final int MODEL_FIELD_NUMBER = 4;
        public static final int NETWORK_FIELD_NUMBER = 12;
        public static final int OS_TYPE_FIELD_NUMBER = 2;
        public static final int OS_VERSION_FIELD_NUMBER = 3;
        private static volatile Parser<DeviceObject> PARSER;
        public static final int PRODUCT_FIELD_NUMBER = 23;
    }

}
