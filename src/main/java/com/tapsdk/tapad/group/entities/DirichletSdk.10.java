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

    public interface NetworkObjectOrBuilder extends MessageLiteOrBuilder {
        ConnectType getConnectType();

        int getConnectTypeValue();

        @Override
        MessageLite getDefaultInstanceForType();

        String getIpv4();

        ByteString getIpv4Bytes();

        String getIpv6();

        ByteString getIpv6Bytes();

        int getMobileDbm();

        @Override
        boolean isInitialized();
    }


    public interface GeoObjectOrBuilder extends MessageLiteOrBuilder {
        String getCity();

        ByteString getCityBytes();

        String getCountry();

        ByteString getCountryBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDistrict();

        ByteString getDistrictBytes();

        double getLat();

        double getLng();

        boolean getMockLocation();

        String getProvince();

        ByteString getProvinceBytes();

        @Override
        boolean isInitialized();
    }


    public static final class NetworkObject extends
            GeneratedMessageLite<NetworkObject, NetworkObject.Builder> implements
            NetworkObjectOrBuilder {
        public static final int CONNECT_TYPE_FIELD_NUMBER = 1;
        public static final int IPV4_FIELD_NUMBER = 2;
        public static final int IPV6_FIELD_NUMBER = 3;
        public static final int MOBILE_DBM_FIELD_NUMBER = 4;
        private static final NetworkObject DEFAULT_INSTANCE;
        private static volatile Parser<NetworkObject> PARSER;
        private int connectType_;
        private int mobileDbm_;
        private String ipv4_ = "";
        private String ipv6_ = "";

        static {
            DEFAULT_INSTANCE = new NetworkObject();
            GeneratedMessageLite.registerDefaultInstance(NetworkObject.class, DEFAULT_INSTANCE);
        }

        private NetworkObject() {
        }

        private void clearConnectType() {
            connectType_ = 0;
        }

        private void clearIpv4() {
            ipv4_ = getDefaultInstance().getIpv4();
        }

        private void clearIpv6() {
            ipv6_ = getDefaultInstance().getIpv6();
        }

        private void clearMobileDbm() {
            mobileDbm_ = 0;
        }

        public static NetworkObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NetworkObject prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static NetworkObject parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkObject parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(
                ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkObject parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkObject parseFrom(
                ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkObject parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NetworkObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setConnectType(ConnectType value) {
            connectType_ = value.getNumber();
        }

        private void setConnectTypeValue(int value) {
            connectType_ = value;
        }

        private void setIpv4(String value) {
            value.getClass();
            ipv4_ = value;
        }

        private void setIpv4Bytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ipv4_ = value.g();
        }

        private void setIpv6(String value) {
            value.getClass();
            ipv6_ = value;
        }

        private void setIpv6Bytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ipv6_ = value.g();
        }

        private void setMobileDbm(int value) {
            mobileDbm_ = value;
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{
                            "connectType_",
                            "ipv4_",
                            "ipv6_",
                            "mobileDbm_",
                    };
                    String info =
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\f\u0002\u0208\u0003\u0208\u0004\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case 3:
                    return new NetworkObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<NetworkObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (NetworkObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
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
        public ConnectType getConnectType() {
            ConnectType result = ConnectType.forNumber(connectType_);
            return result == null ? ConnectType.UNRECOGNIZED : result;
        }

        @Override
        public int getConnectTypeValue() {
            return connectType_;
        }

        @Override
        public String getIpv4() {
            return ipv4_;
        }

        @Override
        public ByteString getIpv4Bytes() {
            return ByteString.a(ipv4_);
        }

        @Override
        public String getIpv6() {
            return ipv6_;
        }

        @Override
        public ByteString getIpv6Bytes() {
            return ByteString.a(ipv6_);
        }

        @Override
        public int getMobileDbm() {
            return mobileDbm_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NetworkObject, Builder> implements
                NetworkObjectOrBuilder {
            private Builder() {
                super(NetworkObject.DEFAULT_INSTANCE);
            }

            public Builder clearConnectType() {
                copyOnWrite();
                ((NetworkObject) instance).clearConnectType();
                return this;
            }

            public Builder clearIpv4() {
                copyOnWrite();
                ((NetworkObject) instance).clearIpv4();
                return this;
            }

            public Builder clearIpv6() {
                copyOnWrite();
                ((NetworkObject) instance).clearIpv6();
                return this;
            }

            public Builder clearMobileDbm() {
                copyOnWrite();
                ((NetworkObject) instance).clearMobileDbm();
                return this;
            }

            @Override
            public ConnectType getConnectType() {
                return ((NetworkObject) instance).getConnectType();
            }

            @Override
            public int getConnectTypeValue() {
                return ((NetworkObject) instance).getConnectTypeValue();
            }

            @Override
            public String getIpv4() {
                return ((NetworkObject) instance).getIpv4();
            }

            @Override
            public ByteString getIpv4Bytes() {
                return ((NetworkObject) instance).getIpv4Bytes();
            }

            @Override
            public String getIpv6() {
                return ((NetworkObject) instance).getIpv6();
            }

            @Override
            public ByteString getIpv6Bytes() {
                return ((NetworkObject) instance).getIpv6Bytes();
            }

            @Override
            public int getMobileDbm() {
                return ((NetworkObject) instance).getMobileDbm();
            }

            public Builder setConnectType(ConnectType value) {
                copyOnWrite();
                ((NetworkObject) instance).setConnectType(value);
                return this;
            }

            public Builder setConnectTypeValue(int value) {
                copyOnWrite();
                ((NetworkObject) instance).setConnectTypeValue(value);
                return this;
            }

            public Builder setIpv4(
                    String value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv4(value);
                return this;
            }

            public Builder setIpv4Bytes(ByteString value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv4Bytes(value);
                return this;
            }

            public Builder setIpv6(
                    String value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv6(value);
                return this;
            }

            public Builder setIpv6Bytes(ByteString value) {
                copyOnWrite();
                ((NetworkObject) instance).setIpv6Bytes(value);
                return this;
            }

            public Builder setMobileDbm(int value) {
                copyOnWrite();
                ((NetworkObject) instance).setMobileDbm(value);
                return this;
            }
        }
    }


    public static final class GeoObject extends
            GeneratedMessageLite<GeoObject, GeoObject.Builder> implements
            GeoObjectOrBuilder {
        public static final int LAT_FIELD_NUMBER = 1;
        public static final int LNG_FIELD_NUMBER = 2;
        public static final int MOCK_LOCATION_FIELD_NUMBER = 3;
        public static final int COUNTRY_FIELD_NUMBER = 4;
        public static final int PROVINCE_FIELD_NUMBER = 5;
        public static final int CITY_FIELD_NUMBER = 6;
        public static final int DISTRICT_FIELD_NUMBER = 7;
        private static final GeoObject DEFAULT_INSTANCE;
        private static volatile Parser<GeoObject> PARSER;
        private double lat_;
        private double lng_;
        private boolean mockLocation_;
        private String country_ = "";
        private String province_ = "";
        private String city_ = "";
        private String district_ = "";

        static {
            DEFAULT_INSTANCE = new GeoObject();
            GeneratedMessageLite.registerDefaultInstance(GeoObject.class, DEFAULT_INSTANCE);
        }

        private GeoObject() {
        }

        private void clearLat() {

            lat_ = 0D;
        }

        private void clearLng() {

            lng_ = 0D;
        }

        private void clearMockLocation() {

            mockLocation_ = false;
        }

        private void clearCountry() {

            country_ = getDefaultInstance().getCountry();
        }

        private void clearProvince() {

            province_ = getDefaultInstance().getProvince();
        }

        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }

        private void clearDistrict() {

            district_ = getDefaultInstance().getDistrict();
        }

        public static GeoObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GeoObject prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GeoObject parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoObject parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoObject parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(
                ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoObject parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoObject parseFrom(
                ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoObject parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<GeoObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setLat(double value) {

            lat_ = value;
        }

        private void setLng(double value) {

            lng_ = value;
        }

        private void setMockLocation(boolean value) {

            mockLocation_ = value;
        }

        private void setCountry(
                String value) {
            value.getClass();

            country_ = value;
        }

        private void setCountryBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            country_ = value.g();
        }

        private void setProvince(
                String value) {
            value.getClass();

            province_ = value;
        }

        private void setProvinceBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            province_ = value.g();
        }

        private void setCity(
                String value) {
            value.getClass();

            city_ = value;
        }

        private void setCityBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            city_ = value.g();
        }

        private void setDistrict(
                String value) {
            value.getClass();

            district_ = value;
        }

        private void setDistrictBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            district_ = value.g();
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{
                            "lat_",
                            "lng_",
                            "mockLocation_",
                            "country_",
                            "province_",
                            "city_",
                            "district_",
                    };
                    String info =
                            "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\0\u0002\0\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case 3:
                    return new GeoObject();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GeoObject> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeoObject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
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
        public double getLat() {
            return lat_;
        }

        @Override
        public double getLng() {
            return lng_;
        }

        @Override
        public boolean getMockLocation() {
            return mockLocation_;
        }

        @Override
        public String getCountry() {
            return country_;
        }

        @Override
        public ByteString getCountryBytes() {
            return ByteString.a(country_);
        }

        @Override
        public String getProvince() {
            return province_;
        }

        @Override
        public ByteString getProvinceBytes() {
            return ByteString.a(province_);
        }

        @Override
        public String getCity() {
            return city_;
        }

        @Override
        public ByteString getCityBytes() {
            return ByteString.a(city_);
        }

        @Override
        public String getDistrict() {
            return district_;
        }

        @Override
        public ByteString getDistrictBytes() {
            return ByteString.a(district_);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GeoObject, Builder> implements
                GeoObjectOrBuilder {
            private Builder() {
                super(GeoObject.DEFAULT_INSTANCE);
            }

            public Builder clearLat() {
                copyOnWrite();
                ((GeoObject) instance).clearLat();
                return this;
            }

            public Builder clearLng() {
                copyOnWrite();
                ((GeoObject) instance).clearLng();
                return this;
            }

            public Builder clearMockLocation() {
                copyOnWrite();
                ((GeoObject) instance).clearMockLocation();
                return this;
            }

            public Builder clearCountry() {
                copyOnWrite();
                ((GeoObject) instance).clearCountry();
                return this;
            }

            public Builder clearProvince() {
                copyOnWrite();
                ((GeoObject) instance).clearProvince();
                return this;
            }

            public Builder clearCity() {
                copyOnWrite();
                ((GeoObject) instance).clearCity();
                return this;
            }

            public Builder clearDistrict() {
                copyOnWrite();
                ((GeoObject) instance).clearDistrict();
                return this;
            }

            @Override
            public double getLat() {
                return ((GeoObject) instance).getLat();
            }

            @Override
            public double getLng() {
                return ((GeoObject) instance).getLng();
            }

            @Override
            public boolean getMockLocation() {
                return ((GeoObject) instance).getMockLocation();
            }

            @Override
            public String getCountry() {
                return ((GeoObject) instance).getCountry();
            }

            @Override
            public ByteString getCountryBytes() {
                return ((GeoObject) instance).getCountryBytes();
            }

            @Override
            public String getProvince() {
                return ((GeoObject) instance).getProvince();
            }

            @Override
            public ByteString getProvinceBytes() {
                return ((GeoObject) instance).getProvinceBytes();
            }

            @Override
            public String getCity() {
                return ((GeoObject) instance).getCity();
            }

            @Override
            public ByteString getCityBytes() {
                return ((GeoObject) instance).getCityBytes();
            }

            @Override
            public String getDistrict() {
                return ((GeoObject) instance).getDistrict();
            }

            @Override
            public ByteString getDistrictBytes() {
                return ((GeoObject) instance).getDistrictBytes();
            }

            public Builder setLat(double value) {
                copyOnWrite();
                ((GeoObject) instance).setLat(value);
                return this;
            }

            public Builder setLng(double value) {
                copyOnWrite();
                ((GeoObject) instance).setLng(value);
                return this;
            }

            public Builder setMockLocation(boolean value) {
                copyOnWrite();
                ((GeoObject) instance).setMockLocation(value);
                return this;
            }

            public Builder setCountry(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setCountry(value);
                return this;
            }

            public Builder setCountryBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setCountryBytes(value);
                return this;
            }

            public Builder setProvince(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setProvince(value);
                return this;
            }

            public Builder setProvinceBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setProvinceBytes(value);
                return this;
            }

            public Builder setCity(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setCity(value);
                return this;
            }

            public Builder setCityBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setCityBytes(value);
                return this;
            }

            public Builder setDistrict(
                    String value) {
                copyOnWrite();
                ((GeoObject) instance).setDistrict(value);
                return this;
            }

            public Builder setDistrictBytes(
                    ByteString value) {
                copyOnWrite();
                ((GeoObject) instance).setDistrictBytes(value);
                return this;
            }
        }
    }
}
