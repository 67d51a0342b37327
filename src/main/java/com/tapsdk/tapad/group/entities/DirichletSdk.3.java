package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.Parser;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DirichletSdk  {

    public interface CsjNativeMaterialOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The iconUrl.
         */
        String getIconUrl();
        /**
         * @return The bytes for iconUrl.
         */
        com.tapsdk.tapad.ByteString
                getIconUrlBytes();

        /**
         * @return A list containing the imageUrls.
         */
        List<String>
                getImageUrlsList();
        /**
         * @return The count of imageUrls.
         */
        int getImageUrlsCount();
        /**
         * @param index The index of the element to return.
         * @return The imageUrls at the given index.
         */
        String getImageUrls(int index);
        /**
         * @param index The index of the value to return.
         * @return The bytes of the imageUrls at the given index.
         */
        com.tapsdk.tapad.ByteString
                getImageUrlsBytes(int index);

        /**
         * @return The price.
         */
        long getPrice();

        /**
         * @return The title.
         */
        String getTitle();
        /**
         * @return The bytes for title.
         */
        com.tapsdk.tapad.ByteString
                getTitleBytes();

        /**
         * @return The description.
         */
        String getDescription();
        /**
         * @return The bytes for description.
         */
        com.tapsdk.tapad.ByteString
                getDescriptionBytes();

        /**
         * @return The callToAction.
         */
        String getCallToAction();
        /**
         * @return The bytes for callToAction.
         */
        com.tapsdk.tapad.ByteString
                getCallToActionBytes();

        /**
         * @return The sdkAdId.
         */
        String getSdkAdId();
        /**
         * @return The bytes for sdkAdId.
         */
        com.tapsdk.tapad.ByteString
                getSdkAdIdBytes();

        /**
         * @return The creativeId.
         */
        String getCreativeId();
        /**
         * @return The bytes for creativeId.
         */
        com.tapsdk.tapad.ByteString
                getCreativeIdBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface GetCsjAuditMaterialRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The sdkRequestId.
         */
        String getSdkRequestId();
        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The bytes for sdkRequestId.
         */
        com.tapsdk.tapad.ByteString
                getSdkRequestIdBytes();

        /**
         * <code>int64 media_id = 2;</code>
         * @return The mediaId.
         */
        long getMediaId();

        /**
         * <code>int64 space_id = 3;</code>
         * @return The spaceId.
         */
        long getSpaceId();

        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return Whether the deviceInfo field is set.
         */
        boolean hasDeviceInfo();
        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return The deviceInfo.
         */
        DeviceObject getDeviceInfo();

        /**
         * <code>AppObject app_info = 5;</code>
         * @return Whether the appInfo field is set.
         */
        boolean hasAppInfo();
        /**
         * <code>AppObject app_info = 5;</code>
         * @return The appInfo.
         */
        AppObject getAppInfo();

        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return Whether the sdkInfo field is set.
         */
        boolean hasSdkInfo();
        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return The sdkInfo.
         */
        SdkObject getSdkInfo();

        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return Whether the adnDevice field is set.
         */
        boolean hasAdnDevice();
        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return The adnDevice.
         */
        SdkCommon.AdnDevice getAdnDevice();

        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        List<CsjNativeMaterial>
                getCsjNativeMaterialsList();
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        CsjNativeMaterial getCsjNativeMaterials(int index);
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        int getCsjNativeMaterialsCount();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class GetCsjAuditMaterialRequest extends
            com.tapsdk.tapad.protobuf.GeneratedMessageLite<
                    GetCsjAuditMaterialRequest, GetCsjAuditMaterialRequest.Builder> implements
            GetCsjAuditMaterialRequestOrBuilder {
        private GetCsjAuditMaterialRequest() {
            sdkRequestId_ = "";
            csjNativeMaterials_ = emptyProtobufList();
        }
        public static final int SDK_REQUEST_ID_FIELD_NUMBER = 1;
        private String sdkRequestId_ ;
        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The sdkRequestId.
         */
        @Override
        public String getSdkRequestId() {
            return sdkRequestId_;
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @return The bytes for sdkRequestId.
         */
        @Override
        public com.tapsdk.tapad.ByteString
        getSdkRequestIdBytes() {
            return com.tapsdk.tapad.ByteString.copyFromUtf8(sdkRequestId_);
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @param value The sdkRequestId to set.
         */
        private void setSdkRequestId(
                String value) {
            value.getClass();
            sdkRequestId_ = value;
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         */
        private void clearSdkRequestId() {

            sdkRequestId_ = getDefaultInstance().getSdkRequestId();
        }
        /**
         * <code>string sdk_request_id = 1;</code>
         * @param value The bytes for sdkRequestId to set.
         */
        private void setSdkRequestIdBytes(
                com.tapsdk.tapad.ByteString value) {
            checkByteStringIsUtf8(value);
            sdkRequestId_ = value.toStringUtf8();

        }

        public static final int MEDIA_ID_FIELD_NUMBER = 2;
        private long mediaId_;
        /**
         * <code>int64 media_id = 2;</code>
         * @return The mediaId.
         */
        @Override
        public long getMediaId() {
            return mediaId_;
        }
        /**
         * <code>int64 media_id = 2;</code>
         * @param value The mediaId to set.
         */
        private void setMediaId(long value) {

            mediaId_ = value;
        }
        /**
         * <code>int64 media_id = 2;</code>
         */
        private void clearMediaId() {

            mediaId_ = 0L;
        }

        public static final int SPACE_ID_FIELD_NUMBER = 3;
        private long spaceId_;
        /**
         * <code>int64 space_id = 3;</code>
         * @return The spaceId.
         */
        @Override
        public long getSpaceId() {
            return spaceId_;
        }
        /**
         * <code>int64 space_id = 3;</code>
         * @param value The spaceId to set.
         */
        private void setSpaceId(long value) {

            spaceId_ = value;
        }
        /**
         * <code>int64 space_id = 3;</code>
         */
        private void clearSpaceId() {

            spaceId_ = 0L;
        }

        public static final int DEVICE_INFO_FIELD_NUMBER = 4;
        private DeviceObject deviceInfo_;
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        @Override
        public boolean hasDeviceInfo() {
            return deviceInfo_ != null;
        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         * @return The deviceInfo.
         */
        @Override
        public DeviceObject getDeviceInfo() {
            return deviceInfo_ == null ? DeviceObject.getDefaultInstance() : deviceInfo_;
        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void setDeviceInfo(DeviceObject value) {
            value.getClass();
            deviceInfo_ = value;

        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void mergeDeviceInfo(DeviceObject value) {
            value.getClass();

            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceObject.getDefaultInstance()) {
                deviceInfo_ =
                        DeviceObject.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }

        }
        /**
         * <code>DeviceObject device_info = 4;</code>
         */
        private void clearDeviceInfo() {  deviceInfo_ = null;

        }

        public static final int APP_INFO_FIELD_NUMBER = 5;
        private AppObject appInfo_;
        /**
         * <code>AppObject app_info = 5;</code>
         */
        @Override
        public boolean hasAppInfo() {
            return appInfo_ != null;
        }
        /**
         * <code>AppObject app_info = 5;</code>
         * @return The appInfo.
         */
        @Override
        public AppObject getAppInfo() {
            return appInfo_ == null ? AppObject.getDefaultInstance() : appInfo_;
        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void setAppInfo(AppObject value) {
            value.getClass();
            appInfo_ = value;

        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void mergeAppInfo(AppObject value) {
            value.getClass();

            if (appInfo_ != null &&
                    appInfo_ != AppObject.getDefaultInstance()) {
                appInfo_ =
                        AppObject.newBuilder(appInfo_).mergeFrom(value).buildPartial();
            } else {
                appInfo_ = value;
            }

        }
        /**
         * <code>AppObject app_info = 5;</code>
         */
        private void clearAppInfo() {  appInfo_ = null;

        }

        public static final int SDK_INFO_FIELD_NUMBER = 6;
        private SdkObject sdkInfo_;
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        @Override
        public boolean hasSdkInfo() {
            return sdkInfo_ != null;
        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         * @return The sdkInfo.
         */
        @Override
        public SdkObject getSdkInfo() {
            return sdkInfo_ == null ? SdkObject.getDefaultInstance() : sdkInfo_;
        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void setSdkInfo(SdkObject value) {
            value.getClass();
            sdkInfo_ = value;

        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void mergeSdkInfo(SdkObject value) {
            value.getClass();

            if (sdkInfo_ != null &&
                    sdkInfo_ != SdkObject.getDefaultInstance()) {
                sdkInfo_ =
                        SdkObject.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
            } else {
                sdkInfo_ = value;
            }

        }
        /**
         * <code>SdkObject sdk_info = 6;</code>
         */
        private void clearSdkInfo() {  sdkInfo_ = null;

        }

        public static final int ADN_DEVICE_FIELD_NUMBER = 7;
        private SdkCommon.AdnDevice adnDevice_;
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        @Override
        public boolean hasAdnDevice() {
            return adnDevice_ != null;
        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         * @return The adnDevice.
         */
        @Override
        public SdkCommon.AdnDevice getAdnDevice() {
            return adnDevice_ == null ? SdkCommon.AdnDevice.getDefaultInstance() : adnDevice_;
        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void setAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();
            adnDevice_ = value;

        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void mergeAdnDevice(SdkCommon.AdnDevice value) {
            value.getClass();

            if (adnDevice_ != null &&
                    adnDevice_ != SdkCommon.AdnDevice.getDefaultInstance()) {
                adnDevice_ =
                        SdkCommon.AdnDevice.newBuilder(adnDevice_).mergeFrom(value).buildPartial();
            } else {
                adnDevice_ = value;
            }

        }
        /**
         * <code>AdnDevice adn_device = 7;</code>
         */
        private void clearAdnDevice() {  adnDevice_ = null;

        }

        public static final int CSJ_NATIVE_MATERIALS_FIELD_NUMBER = 8;
        private Internal.ProtobufList<CsjNativeMaterial> csjNativeMaterials_;
        @Override
        public List<CsjNativeMaterial> getCsjNativeMaterialsList() {
            return csjNativeMaterials_;
        }
        public List<? extends CsjNativeMaterialOrBuilder>
        getCsjNativeMaterialsOrBuilderList() {
            return csjNativeMaterials_;
        }
        @Override
        public int getCsjNativeMaterialsCount() {
            return csjNativeMaterials_.size();
        }
        @Override
        public CsjNativeMaterial getCsjNativeMaterials(int index) {
            return csjNativeMaterials_.get(index);
        }
        public CsjNativeMaterialOrBuilder getCsjNativeMaterialsOrBuilder(
                int index) {
            return csjNativeMaterials_.get(index);
        }
        // Replaces a frozen list with a mutable copy before it is changed.
        private void ensureCsjNativeMaterialsIsMutable() {
            Internal.ProtobufList<CsjNativeMaterial> tmp = csjNativeMaterials_;
            if (!tmp.isModifiable()) {
                csjNativeMaterials_ =
                        com.tapsdk.tapad.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void setCsjNativeMaterials(
                int index, CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.set(index, value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addCsjNativeMaterials(CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.add(value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addCsjNativeMaterials(
                int index, CsjNativeMaterial value) {
            value.getClass();
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.add(index, value);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void addAllCsjNativeMaterials(
                Iterable<? extends CsjNativeMaterial> values) {
            ensureCsjNativeMaterialsIsMutable();
            com.tapsdk.tapad.protobuf.AbstractMessageLite.addAll(
                    values, csjNativeMaterials_);
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void clearCsjNativeMaterials() {  csjNativeMaterials_ = emptyProtobufList();
        }
        /**
         * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
         */
        private void removeCsjNativeMaterials(int index) {
            ensureCsjNativeMaterialsIsMutable();
            csjNativeMaterials_.remove(index);
        }

        public static GetCsjAuditMaterialRequest parseFrom(
                ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(com.tapsdk.tapad.ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                com.tapsdk.tapad.ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseDelimitedFrom(InputStream input) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetCsjAuditMaterialRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GetCsjAuditMaterialRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetCsjAuditMaterialRequest, Builder> implements
                GetCsjAuditMaterialRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string sdk_request_id = 1;</code>
             * @return The sdkRequestId.
             */
            @Override
            public String getSdkRequestId() {
                return instance.getSdkRequestId();
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @return The bytes for sdkRequestId.
             */
            @Override
            public com.tapsdk.tapad.ByteString
            getSdkRequestIdBytes() {
                return instance.getSdkRequestIdBytes();
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @param value The sdkRequestId to set.
             * @return This builder for chaining.
             */
            public Builder setSdkRequestId(
                    String value) {
                copyOnWrite();
                instance.setSdkRequestId(value);
                return this;
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearSdkRequestId() {
                copyOnWrite();
                instance.clearSdkRequestId();
                return this;
            }
            /**
             * <code>string sdk_request_id = 1;</code>
             * @param value The bytes for sdkRequestId to set.
             * @return This builder for chaining.
             */
            public Builder setSdkRequestIdBytes(
                    com.tapsdk.tapad.ByteString value) {
                copyOnWrite();
                instance.setSdkRequestIdBytes(value);
                return this;
            }

            /**
             * <code>int64 media_id = 2;</code>
             * @return The mediaId.
             */
            @Override
            public long getMediaId() {
                return instance.getMediaId();
            }
            /**
             * <code>int64 media_id = 2;</code>
             * @param value The mediaId to set.
             * @return This builder for chaining.
             */
            public Builder setMediaId(long value) {
                copyOnWrite();
                instance.setMediaId(value);
                return this;
            }
            /**
             * <code>int64 media_id = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMediaId() {
                copyOnWrite();
                instance.clearMediaId();
                return this;
            }

            /**
             * <code>int64 space_id = 3;</code>
             * @return The spaceId.
             */
            @Override
            public long getSpaceId() {
                return instance.getSpaceId();
            }
            /**
             * <code>int64 space_id = 3;</code>
             * @param value The spaceId to set.
             * @return This builder for chaining.
             */
            public Builder setSpaceId(long value) {
                copyOnWrite();
                instance.setSpaceId(value);
                return this;
            }
            /**
             * <code>int64 space_id = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearSpaceId() {
                copyOnWrite();
                instance.clearSpaceId();
                return this;
            }

            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             * @return The deviceInfo.
             */
            @Override
            public DeviceObject getDeviceInfo() {
                return instance.getDeviceInfo();
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder setDeviceInfo(DeviceObject value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder setDeviceInfo(
                    DeviceObject.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder mergeDeviceInfo(DeviceObject value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }
            /**
             * <code>DeviceObject device_info = 4;</code>
             */
            public Builder clearDeviceInfo() { copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }

            /**
             * <code>AppObject app_info = 5;</code>
             */
            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }
            /**
             * <code>AppObject app_info = 5;</code>
             * @return The appInfo.
             */
            @Override
            public AppObject getAppInfo() {
                return instance.getAppInfo();
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder setAppInfo(AppObject value) {
                copyOnWrite();
                instance.setAppInfo(value);
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder setAppInfo(
                    AppObject.Builder builderForValue) {
                copyOnWrite();
                instance.setAppInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder mergeAppInfo(AppObject value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }
            /**
             * <code>AppObject app_info = 5;</code>
             */
            public Builder clearAppInfo() { copyOnWrite();
                instance.clearAppInfo();
                return this;
            }

            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            @Override
            public boolean hasSdkInfo() {
                return instance.hasSdkInfo();
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             * @return The sdkInfo.
             */
            @Override
            public SdkObject getSdkInfo() {
                return instance.getSdkInfo();
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder setSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.setSdkInfo(value);
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder setSdkInfo(
                    SdkObject.Builder builderForValue) {
                copyOnWrite();
                instance.setSdkInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder mergeSdkInfo(SdkObject value) {
                copyOnWrite();
                instance.mergeSdkInfo(value);
                return this;
            }
            /**
             * <code>SdkObject sdk_info = 6;</code>
             */
            public Builder clearSdkInfo() { copyOnWrite();
                instance.clearSdkInfo();
                return this;
            }

            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            @Override
            public boolean hasAdnDevice() {
                return instance.hasAdnDevice();
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             * @return The adnDevice.
             */
            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return instance.getAdnDevice();
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.setAdnDevice(value);
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder setAdnDevice(
                    SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                instance.setAdnDevice(builderForValue.build());
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.mergeAdnDevice(value);
                return this;
            }
            /**
             * <code>AdnDevice adn_device = 7;</code>
             */
            public Builder clearAdnDevice() { copyOnWrite();
                instance.clearAdnDevice();
                return this;
            }

            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public List<CsjNativeMaterial> getCsjNativeMaterialsList() {
                return Collections.unmodifiableList(
                        instance.getCsjNativeMaterialsList());
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public int getCsjNativeMaterialsCount() {
                return instance.getCsjNativeMaterialsCount();
            }/**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            @Override
            public CsjNativeMaterial getCsjNativeMaterials(int index) {
                return instance.getCsjNativeMaterials(index);
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder setCsjNativeMaterials(
                    int index, CsjNativeMaterial value) {
                copyOnWrite();
                instance.setCsjNativeMaterials(index, value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder setCsjNativeMaterials(
                    int index, CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.setCsjNativeMaterials(
                        index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(CsjNativeMaterial value) {
                copyOnWrite();
                instance.addCsjNativeMaterials(value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    int index, CsjNativeMaterial value) {
                copyOnWrite();
                instance.addCsjNativeMaterials(index, value);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.addCsjNativeMaterials(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addCsjNativeMaterials(
                    int index, CsjNativeMaterial.Builder builderForValue) {
                copyOnWrite();
                instance.addCsjNativeMaterials(
                        index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder addAllCsjNativeMaterials(
                    Iterable<? extends CsjNativeMaterial> values) {
                copyOnWrite();
                instance.addAllCsjNativeMaterials(values);
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder clearCsjNativeMaterials() {
                copyOnWrite();
                instance.clearCsjNativeMaterials();
                return this;
            }
            /**
             * <code>repeated CsjNativeMaterial csj_native_materials = 8;</code>
             */
            public Builder removeCsjNativeMaterials(int index) {
                copyOnWrite();
                instance.removeCsjNativeMaterials(index);
                return this;
            }
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: {
                    return new GetCsjAuditMaterialRequest();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "sdkRequestId_",
                            "mediaId_",
                            "spaceId_",
                            "deviceInfo_",
                            "appInfo_",
                            "sdkInfo_",
                            "adnDevice_",
                            "csjNativeMaterials_",
                            CsjNativeMaterial.class,
                    };
                    String info =
                            "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0002\u0003\u0002" +
                                    "\u0004\t\u0005\t\u0006\t\u0007\t\b\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<GetCsjAuditMaterialRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetCsjAuditMaterialRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<GetCsjAuditMaterialRequest>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final GetCsjAuditMaterialRequest DEFAULT_INSTANCE;
        static {
            GetCsjAuditMaterialRequest defaultInstance = new GetCsjAuditMaterialRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GetCsjAuditMaterialRequest.class, defaultInstance);
        }

        public static GetCsjAuditMaterialRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetCsjAuditMaterialRequest> PARSER;
        public static Parser<GetCsjAuditMaterialRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
