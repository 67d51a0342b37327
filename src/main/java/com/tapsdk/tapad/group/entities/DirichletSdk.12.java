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

    public interface CAIDOrBuilder extends MessageLiteOrBuilder {

        String getCaid();

        ByteString getCaidBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getVersion();

        ByteString getVersionBytes();

        @Override
        boolean isInitialized();
    }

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

    public static final class DeviceIds extends
            GeneratedMessageLite<DeviceIds, DeviceIds.Builder> implements DeviceIdsOrBuilder {
        private static final DeviceIds DEFAULT_INSTANCE = new DeviceIds();
        private static volatile Parser<DeviceIds> PARSER;
        private String androidId_ = "";
        private String androidIdMd5_ = "";
        private Internal.ProtobufList<CAID> caids_ = GeneratedMessageLite.emptyProtobufList();
        private TapIds tapIds_;
        private String idfa_ = "";
        private String idfaMd5_ = "";
        private String imei_ = "";
        private String imeiMd5_ = "";
        private String oaidMd5_ = "";
        private String oaidManufacturer_ = "";
        private String gaid_ = "";
        private String oaidClient_ = "";
        private String idfv_ = "";
        private String drmId_ = "";
        private String oaid_ = "";
        private Internal.ProtobufList<DIRID> dirIds_ = GeneratedMessageLite.emptyProtobufList();

        private void setOaidManufacturerBytes(ByteString value) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oaidManufacturer_ = value.toStringUtf8();
        }

        private void setOaidMd5(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.oaidMd5_ = value;
            }
        }

        private void setOaidMd5Bytes(ByteString value) {
            com.tapsdk.tapad.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oaidMd5_ = value.toStringUtf8();
        }

        private void setTapIds(TapIds value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.tapIds_ = value;
            }
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Cases follow the declaration order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"idfa_", "idfaMd5_", "imei_", "imeiMd5_", "androidId_", "androidIdMd5_", "oaid_",
                            "oaidMd5_", "caids_", CAID.class, "tapIds_", "oaidManufacturer_", "gaid_",
                            "oaidClient_", "idfv_", "drmId_", "dirIds_", DIRID.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0010\0\0\u0001\u0010\u0010\0\u0002\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u001b\n\t\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u001b",
                            objects);
                }
                case 3:
                    return new DeviceIds();
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<DeviceIds> parser = PARSER;
                    if (parser == null) {
                        Parser<DeviceIds> newParser;
                        synchronized (DeviceIds.class) {
                            newParser = PARSER;
                            if (newParser == null) {
                                newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = newParser;
                            }
                            return newParser;
                        }
                    } else {
                        return parser;
                    }
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getAndroidId() {
            return androidId_;
        }

        @Override
        public ByteString getAndroidIdBytes() {
            return ByteString.copyFromUtf8(androidId_);
        }

        @Override
        public String getAndroidIdMd5() {
            return androidIdMd5_;
        }

        @Override
        public ByteString getAndroidIdMd5Bytes() {
            return ByteString.copyFromUtf8(androidIdMd5_);
        }

        @Override
        @Deprecated
        public CAID getCaids(int index) {
            return caids_.get(index);
        }

        @Override
        @Deprecated
        public int getCaidsCount() {
            return caids_.size();
        }

        @Override
        @Deprecated
        public List<CAID> getCaidsList() {
            return caids_;
        }

        @Deprecated
        public CAIDOrBuilder getCaidsOrBuilder(int index) {
            return caids_.get(index);
        }

        @Deprecated
        public List<? extends CAIDOrBuilder> getCaidsOrBuilderList() {
            return caids_;
        }

        @Override
        public DIRID getDirIds(int index) {
            return dirIds_.get(index);
        }

        @Override
        public int getDirIdsCount() {
            return dirIds_.size();
        }

        @Override
        public List<DIRID> getDirIdsList() {
            return dirIds_;
        }

        public DIRIDOrBuilder getDirIdsOrBuilder(int index) {
            return dirIds_.get(index);
        }

        public List<? extends DIRIDOrBuilder> getDirIdsOrBuilderList() {
            return dirIds_;
        }

        @Override
        public String getDrmId() {
            return drmId_;
        }

        @Override
        public ByteString getDrmIdBytes() {
            return ByteString.copyFromUtf8(drmId_);
        }

        @Override
        public String getGaid() {
            return gaid_;
        }

        @Override
        public ByteString getGaidBytes() {
            return ByteString.copyFromUtf8(gaid_);
        }

        @Override
        public String getIdfa() {
            return idfa_;
        }

        @Override
        public ByteString getIdfaBytes() {
            return ByteString.copyFromUtf8(idfa_);
        }

        @Override
        public String getIdfaMd5() {
            return idfaMd5_;
        }

        @Override
        public ByteString getIdfaMd5Bytes() {
            return ByteString.copyFromUtf8(idfaMd5_);
        }

        @Override
        public String getIdfv() {
            return idfv_;
        }

        @Override
        public ByteString getIdfvBytes() {
            return ByteString.copyFromUtf8(idfv_);
        }

        @Override
        public String getImei() {
            return imei_;
        }

        @Override
        public ByteString getImeiBytes() {
            return ByteString.copyFromUtf8(imei_);
        }

        @Override
        public String getImeiMd5() {
            return imeiMd5_;
        }

        @Override
        public ByteString getImeiMd5Bytes() {
            return ByteString.copyFromUtf8(imeiMd5_);
        }

        @Override
        public String getOaid() {
            return oaid_;
        }

        @Override
        public ByteString getOaidBytes() {
            return ByteString.copyFromUtf8(oaid_);
        }

        @Override
        public String getOaidClient() {
            return oaidClient_;
        }

        @Override
        public ByteString getOaidClientBytes() {
            return ByteString.copyFromUtf8(oaidClient_);
        }

        @Override
        public String getOaidManufacturer() {
            return oaidManufacturer_;
        }

        @Override
        public ByteString getOaidManufacturerBytes() {
            return ByteString.copyFromUtf8(oaidManufacturer_);
        }

        @Override
        public String getOaidMd5() {
            return oaidMd5_;
        }

        @Override
        public ByteString getOaidMd5Bytes() {
            return ByteString.copyFromUtf8(oaidMd5_);
        }

        @Override
        public TapIds getTapIds() {
            return tapIds_
                    == null
                    ? TapIds.getDefaultInstance()
                    : tapIds_;
        }

        @Override
        public boolean hasTapIds() {
            return tapIds_ != null;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<DeviceIds, Builder> implements
                DeviceIdsOrBuilder {
            private Builder() {
                super(DeviceIds.DEFAULT_INSTANCE);
            }

            @Deprecated
            public Builder addCaids(int index, CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(index, builderForValue.build());
                return this;
            }

            public Builder addDirIds(int index, DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(index, builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder setCaids(
                    int index, CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setCaids(index, builderForValue.build());
                return this;
            }

            public Builder setDirIds(int index, DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setDirIds(index, builderForValue.build());
                return this;
            }

            public Builder setTapIds(TapIds.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).setTapIds(
                        builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder addCaids(int index, CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(index, value);
                return this;
            }

            public Builder addDirIds(int index, DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(index, value);
                return this;
            }

            @Deprecated
            public Builder setCaids(int index, CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).setCaids(index, value);
                return this;
            }

            public Builder setDirIds(int index, DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).setDirIds(index, value);
                return this;
            }

            public Builder setTapIds(TapIds value) {
                copyOnWrite();
                ((DeviceIds) instance).setTapIds(value);
                return this;
            }

            @Deprecated
            public Builder addCaids(CAID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(builderForValue.build());
                return this;
            }

            public Builder addDirIds(DIRID.Builder builderForValue) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(builderForValue.build());
                return this;
            }

            @Deprecated
            public Builder addCaids(CAID value) {
                copyOnWrite();
                ((DeviceIds) instance).addCaids(value);
                return this;
            }

            public Builder addDirIds(DIRID value) {
                copyOnWrite();
                ((DeviceIds) instance).addDirIds(value);
                return this;
            }

            @Deprecated
            public Builder addAllCaids(
                    Iterable<? extends CAID> values) {
                copyOnWrite();
                ((DeviceIds) instance).addAllCaids(values);
                return this;
            }

            public Builder addAllDirIds(
                    Iterable<? extends DIRID> values) {
                copyOnWrite();
                ((DeviceIds) instance).addAllDirIds(values);
                return this;
            }

            public Builder clearAndroidId() {
                copyOnWrite();
                ((DeviceIds) instance).clearAndroidId();
                return this;
            }

            public Builder clearAndroidIdMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearAndroidIdMd5();
                return this;
            }

            @Deprecated
            public Builder clearCaids() {
                copyOnWrite();
                ((DeviceIds) instance).clearCaids();
                return this;
            }

            public Builder clearDirIds() {
                copyOnWrite();
                ((DeviceIds) instance).clearDirIds();
                return this;
            }

            public Builder clearDrmId() {
                copyOnWrite();
                ((DeviceIds) instance).clearDrmId();
                return this;
            }

            public Builder clearGaid() {
                copyOnWrite();
                ((DeviceIds) instance).clearGaid();
                return this;
            }

            public Builder clearIdfa() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfa();
                return this;
            }

            public Builder clearIdfaMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfaMd5();
                return this;
            }

            public Builder clearIdfv() {
                copyOnWrite();
                ((DeviceIds) instance).clearIdfv();
                return this;
            }

            public Builder clearImei() {
                copyOnWrite();
                ((DeviceIds) instance).clearImei();
                return this;
            }

            public Builder clearImeiMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearImeiMd5();
                return this;
            }

            public Builder clearOaid() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaid();
                return this;
            }

            public Builder clearOaidClient() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidClient();
                return this;
            }

            public Builder clearOaidManufacturer() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidManufacturer();
                return this;
            }

            public Builder clearOaidMd5() {
                copyOnWrite();
                ((DeviceIds) instance).clearOaidMd5();
                return this;
            }

            public Builder clearTapIds() {
                copyOnWrite();
                ((DeviceIds) instance).clearTapIds();
                return this;
            }

            @Override
            public String getAndroidId() {
                return instance.getAndroidId();
            }

            @Override
            public ByteString getAndroidIdBytes() {
                return instance.getAndroidIdBytes();
            }

            @Override
            public String getAndroidIdMd5() {
                return instance.getAndroidIdMd5();
            }

            @Override
            public ByteString getAndroidIdMd5Bytes() {
                return instance.getAndroidIdMd5Bytes();
            }

            @Override
            @Deprecated
            public CAID getCaids(int index) {
                return instance.getCaids(index);
            }

            @Override
            @Deprecated
            public int getCaidsCount() {
                return instance.getCaidsCount();
            }

            @Override
            @Deprecated
            public List<CAID> getCaidsList() {
                return Collections.unmodifiableList(
                        instance.getCaidsList());
            }

            @Override
            public DIRID getDirIds(int index) {
                return instance.getDirIds(index);
            }

            @Override
            public int getDirIdsCount() {
                return instance.getDirIdsCount();
            }

            @Override
            public List<DIRID> getDirIdsList() {
                return Collections.unmodifiableList(
                        instance.getDirIdsList());
            }

            @Override
            public String getDrmId() {
                return instance.getDrmId();
            }

            @Override
            public ByteString getDrmIdBytes() {
                return instance.getDrmIdBytes();
            }

            @Override
            public String getGaid() {
                return instance.getGaid();
            }

            @Override
            public ByteString getGaidBytes() {
                return instance.getGaidBytes();
            }

            @Override
            public String getIdfa() {
                return instance.getIdfa();
            }

            @Override
            public ByteString getIdfaBytes() {
                return instance.getIdfaBytes();
            }

            @Override
            public String getIdfaMd5() {
                return instance.getIdfaMd5();
            }

            @Override
            public ByteString getIdfaMd5Bytes() {
                return instance.getIdfaMd5Bytes();
            }

            @Override
            public String getIdfv() {
                return instance.getIdfv();
            }

            @Override
            public ByteString getIdfvBytes() {
                return instance.getIdfvBytes();
            }

            @Override
            public String getImei() {
                return instance.getImei();
            }

            @Override
            public ByteString getImeiBytes() {
                return instance.getImeiBytes();
            }

            @Override
            public String getImeiMd5() {
                return instance.getImeiMd5();
            }

            @Override
            public ByteString getImeiMd5Bytes() {
                return instance.getImeiMd5Bytes();
            }

            @Override
            public String getOaid() {
                return instance.getOaid();
            }

            @Override
            public ByteString getOaidBytes() {
                return instance.getOaidBytes();
            }

            @Override
            public String getOaidClient() {
                return instance.getOaidClient();
            }

            @Override
            public ByteString getOaidClientBytes() {
                return instance.getOaidClientBytes();
            }

            @Override
            public String getOaidManufacturer() {
                return instance.getOaidManufacturer();
            }

            @Override
            public ByteString getOaidManufacturerBytes() {
                return instance.getOaidManufacturerBytes();
            }

            @Override
            public String getOaidMd5() {
                return instance.getOaidMd5();
            }

            @Override
            public ByteString getOaidMd5Bytes() {
                return instance.getOaidMd5Bytes();
            }

            @Override
            public TapIds getTapIds() {
                return instance.getTapIds();
            }

            @Override
            public boolean hasTapIds() {
                return instance.hasTapIds();
            }

            public Builder mergeTapIds(TapIds value) {
                copyOnWrite();
                ((DeviceIds) instance).mergeTapIds(value);
                return this;
            }

            @Deprecated
            public Builder removeCaids(int index) {
                copyOnWrite();
                ((DeviceIds) instance).removeCaids(index);
                return this;
            }

            public Builder removeDirIds(int index) {
                copyOnWrite();
                ((DeviceIds) instance).removeDirIds(index);
                return this;
            }

            public Builder setAndroidId(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidId(value);
                return this;
            }

            public Builder setAndroidIdBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdBytes(value);
                return this;
            }

            public Builder setAndroidIdMd5(
                    String value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdMd5(value);
                return this;
            }

            public Builder setAndroidIdMd5Bytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setAndroidIdMd5Bytes(value);
                return this;
            }

            public Builder setDrmId(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setDrmId(value);
                return this;
            }

            public Builder setDrmIdBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setDrmIdBytes(value);
                return this;
            }

            public Builder setGaid(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setGaid(value);
                return this;
            }

            public Builder setGaidBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setGaidBytes(value);
                return this;
            }

            public Builder setIdfa(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfa(value);
                return this;
            }

            public Builder setIdfaBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaBytes(value);
                return this;
            }

            public Builder setIdfaMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaMd5(value);
                return this;
            }

            public Builder setIdfaMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfaMd5Bytes(value);
                return this;
            }

            public Builder setIdfv(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfv(value);
                return this;
            }

            public Builder setIdfvBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setIdfvBytes(value);
                return this;
            }

            public Builder setImei(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setImei(value);
                return this;
            }

            public Builder setImeiBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiBytes(value);
                return this;
            }

            public Builder setImeiMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiMd5(value);
                return this;
            }

            public Builder setImeiMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setImeiMd5Bytes(value);
                return this;
            }

            public Builder setOaid(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaid(value);
                return this;
            }

            public Builder setOaidBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidBytes(value);
                return this;
            }

            public Builder setOaidClient(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidClient(value);
                return this;
            }

            public Builder setOaidClientBytes(
                    ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidClientBytes(value);
                return this;
            }

            public Builder setOaidManufacturer(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidManufacturer(value);
                return this;
            }

            public Builder setOaidManufacturerBytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidManufacturerBytes(value);
                return this;
            }

            public Builder setOaidMd5(String value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidMd5(value);
                return this;
            }

            public Builder setOaidMd5Bytes(ByteString value) {
                copyOnWrite();
                ((DeviceIds) instance).setOaidMd5Bytes(value);
                return this;
            }
        }
    }

    public interface DeviceIdsOrBuilder extends
            MessageLiteOrBuilder {

        String getAndroidId();

        ByteString getAndroidIdBytes();

        String getAndroidIdMd5();

        ByteString getAndroidIdMd5Bytes();

        @Deprecated
        CAID getCaids(int index);

        @Deprecated
        int getCaidsCount();

        @Deprecated
        List<CAID> getCaidsList();

        @Override
        MessageLite getDefaultInstanceForType();

        DIRID getDirIds(int index);

        int getDirIdsCount();

        List<DIRID> getDirIdsList();

        String getDrmId();

        ByteString getDrmIdBytes();

        String getGaid();

        ByteString getGaidBytes();

        String getIdfa();

        ByteString getIdfaBytes();

        String getIdfaMd5();

        ByteString getIdfaMd5Bytes();

        String getIdfv();

        ByteString getIdfvBytes();

        String getImei();

        ByteString getImeiBytes();

        String getImeiMd5();

        ByteString getImeiMd5Bytes();

        String getOaid();

        ByteString getOaidBytes();

        String getOaidClient();

        ByteString getOaidClientBytes();

        String getOaidManufacturer();

        ByteString getOaidManufacturerBytes();

        String getOaidMd5();

        ByteString getOaidMd5Bytes();

        TapIds getTapIds();

        boolean hasTapIds();

        @Override
        boolean isInitialized();
    }

}
