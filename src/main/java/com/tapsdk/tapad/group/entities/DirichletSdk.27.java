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

    public interface LauncherAppInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        String getAppName();
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        ByteString
        getAppNameBytes();

        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        String getPackageName();
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        ByteString
        getPackageNameBytes();

        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        long getUpdateTime();

        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        long getInstallTime();

        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        String getVersion();
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        ByteString
        getVersionBytes();

        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        String getIconId();
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        ByteString
        getIconIdBytes();

        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        String getProcessName();
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        ByteString
        getProcessNameBytes();

        /**
         * <code>string storageId = 8;</code>
         */
        String getStorageId();
        /**
         * <code>string storageId = 8;</code>
         */
        ByteString
        getStorageIdBytes();

        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        boolean getIsSystem();

        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        boolean getIsInstantApp();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    /**
     * <pre>
     * 应用信息
     * </pre>
     */
    public  static final class LauncherAppInfo extends
            GeneratedMessageLite<
                    LauncherAppInfo, LauncherAppInfo.Builder> implements
            LauncherAppInfoOrBuilder {
        private LauncherAppInfo() {
            appName_ = "";
            packageName_ = "";
            version_ = "";
            iconId_ = "";
            processName_ = "";
            storageId_ = "";
        }
        public static final int APP_NAME_FIELD_NUMBER = 1;
        private String appName_;
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        @Override
        public String getAppName() {
            return appName_;
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        @Override
        public ByteString
        getAppNameBytes() {
            return ByteString.copyFromUtf8(appName_);
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void setAppName(
                String value) {
            value.getClass();

            appName_ = value;
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void clearAppName() {

            appName_ = getDefaultInstance().getAppName();
        }
        /**
         * <pre>
         * 应用名
         * </pre>
         *
         * <code>string appName = 1;</code>
         */
        private void setAppNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appName_ = value.toStringUtf8();
        }

        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        private String packageName_;
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        @Override
        public String getPackageName() {
            return packageName_;
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        @Override
        public ByteString
        getPackageNameBytes() {
            return ByteString.copyFromUtf8(packageName_);
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void setPackageName(
                String value) {
            value.getClass();

            packageName_ = value;
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void clearPackageName() {

            packageName_ = getDefaultInstance().getPackageName();
        }
        /**
         * <pre>
         * 包名
         * </pre>
         *
         * <code>string packageName = 2;</code>
         */
        private void setPackageNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            packageName_ = value.toStringUtf8();
        }

        public static final int UPDATE_TIME_FIELD_NUMBER = 3;
        private long updateTime_;
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        @Override
        public long getUpdateTime() {
            return updateTime_;
        }
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        private void setUpdateTime(long value) {

            updateTime_ = value;
        }
        /**
         * <pre>
         * 最近一次更新时间
         * </pre>
         *
         * <code>int64 updateTime = 3;</code>
         */
        private void clearUpdateTime() {

            updateTime_ = 0L;
        }

        public static final int INSTALL_TIME_FIELD_NUMBER = 4;
        private long installTime_;
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        @Override
        public long getInstallTime() {
            return installTime_;
        }
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        private void setInstallTime(long value) {

            installTime_ = value;
        }
        /**
         * <pre>
         * 安装时间
         * </pre>
         *
         * <code>int64 installTime = 4;</code>
         */
        private void clearInstallTime() {

            installTime_ = 0L;
        }

        public static final int VERSION_FIELD_NUMBER = 5;
        private String version_;
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        @Override
        public ByteString
        getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void setVersion(
                String value) {
            value.getClass();

            version_ = value;
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         * 版本名
         * </pre>
         *
         * <code>string version = 5;</code>
         */
        private void setVersionBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
        }

        public static final int ICON_ID_FIELD_NUMBER = 6;
        private String iconId_;
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        @Override
        public String getIconId() {
            return iconId_;
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        @Override
        public ByteString
        getIconIdBytes() {
            return ByteString.copyFromUtf8(iconId_);
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void setIconId(
                String value) {
            value.getClass();

            iconId_ = value;
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void clearIconId() {

            iconId_ = getDefaultInstance().getIconId();
        }
        /**
         * <pre>
         * iconId
         * </pre>
         *
         * <code>string iconId = 6;</code>
         */
        private void setIconIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            iconId_ = value.toStringUtf8();
        }

        public static final int PROCESS_NAME_FIELD_NUMBER = 7;
        private String processName_;
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        @Override
        public String getProcessName() {
            return processName_;
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        @Override
        public ByteString
        getProcessNameBytes() {
            return ByteString.copyFromUtf8(processName_);
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void setProcessName(
                String value) {
            value.getClass();

            processName_ = value;
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void clearProcessName() {

            processName_ = getDefaultInstance().getProcessName();
        }
        /**
         * <pre>
         * 进程名
         * </pre>
         *
         * <code>string processName = 7;</code>
         */
        private void setProcessNameBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            processName_ = value.toStringUtf8();
        }

        public static final int STORAGE_ID_FIELD_NUMBER = 8;
        private String storageId_;
        /**
         * <code>string storageId = 8;</code>
         */
        @Override
        public String getStorageId() {
            return storageId_;
        }
        /**
         * <code>string storageId = 8;</code>
         */
        @Override
        public ByteString
        getStorageIdBytes() {
            return ByteString.copyFromUtf8(storageId_);
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void setStorageId(
                String value) {
            value.getClass();

            storageId_ = value;
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void clearStorageId() {

            storageId_ = getDefaultInstance().getStorageId();
        }
        /**
         * <code>string storageId = 8;</code>
         */
        private void setStorageIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            storageId_ = value.toStringUtf8();
        }

        public static final int ISSYSTEM_FIELD_NUMBER = 9;
        private boolean isSystem_;
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        @Override
        public boolean getIsSystem() {
            return isSystem_;
        }
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        private void setIsSystem(boolean value) {

            isSystem_ = value;
        }
        /**
         * <pre>
         * 是否是系统应用
         * </pre>
         *
         * <code>bool isSystem = 9;</code>
         */
        private void clearIsSystem() {

            isSystem_ = false;
        }

        public static final int ISINSTANTAPP_FIELD_NUMBER = 10;
        private boolean isInstantApp_;
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        @Override
        public boolean getIsInstantApp() {
            return isInstantApp_;
        }
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        private void setIsInstantApp(boolean value) {

            isInstantApp_ = value;
        }
        /**
         * <pre>
         * 是否是即时应用
         * </pre>
         *
         * <code>bool isInstantApp = 10;</code>
         */
        private void clearIsInstantApp() {

            isInstantApp_ = false;
        }

        public static LauncherAppInfo parseFrom(
                ByteString data) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LauncherAppInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LauncherAppInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LauncherAppInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LauncherAppInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LauncherAppInfo parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LauncherAppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LauncherAppInfo parseFrom(
                CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LauncherAppInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(LauncherAppInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 应用信息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LauncherAppInfo, Builder> implements
                LauncherAppInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            @Override
            public String getAppName() {
                return instance.getAppName();
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            @Override
            public ByteString
            getAppNameBytes() {
                return instance.getAppNameBytes();
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder setAppName(
                    String value) {
                copyOnWrite();
                instance.setAppName(value);
                return this;
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder clearAppName() {
                copyOnWrite();
                instance.clearAppName();
                return this;
            }
            /**
             * <pre>
             * 应用名
             * </pre>
             *
             * <code>string appName = 1;</code>
             */
            public Builder setAppNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            @Override
            public String getPackageName() {
                return instance.getPackageName();
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            @Override
            public ByteString
            getPackageNameBytes() {
                return instance.getPackageNameBytes();
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder setPackageName(
                    String value) {
                copyOnWrite();
                instance.setPackageName(value);
                return this;
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder clearPackageName() {
                copyOnWrite();
                instance.clearPackageName();
                return this;
            }
            /**
             * <pre>
             * 包名
             * </pre>
             *
             * <code>string packageName = 2;</code>
             */
            public Builder setPackageNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPackageNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            @Override
            public long getUpdateTime() {
                return instance.getUpdateTime();
            }
            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            public Builder setUpdateTime(long value) {
                copyOnWrite();
                instance.setUpdateTime(value);
                return this;
            }
            /**
             * <pre>
             * 最近一次更新时间
             * </pre>
             *
             * <code>int64 updateTime = 3;</code>
             */
            public Builder clearUpdateTime() {
                copyOnWrite();
                instance.clearUpdateTime();
                return this;
            }

            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            @Override
            public long getInstallTime() {
                return instance.getInstallTime();
            }
            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            public Builder setInstallTime(long value) {
                copyOnWrite();
                instance.setInstallTime(value);
                return this;
            }
            /**
             * <pre>
             * 安装时间
             * </pre>
             *
             * <code>int64 installTime = 4;</code>
             */
            public Builder clearInstallTime() {
                copyOnWrite();
                instance.clearInstallTime();
                return this;
            }

            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             * 版本名
             * </pre>
             *
             * <code>string version = 5;</code>
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            @Override
            public String getIconId() {
                return instance.getIconId();
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            @Override
            public ByteString
            getIconIdBytes() {
                return instance.getIconIdBytes();
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder setIconId(
                    String value) {
                copyOnWrite();
                instance.setIconId(value);
                return this;
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder clearIconId() {
                copyOnWrite();
                instance.clearIconId();
                return this;
            }
            /**
             * <pre>
             * iconId
             * </pre>
             *
             * <code>string iconId = 6;</code>
             */
            public Builder setIconIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIconIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            @Override
            public String getProcessName() {
                return instance.getProcessName();
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            @Override
            public ByteString
            getProcessNameBytes() {
                return instance.getProcessNameBytes();
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder setProcessName(
                    String value) {
                copyOnWrite();
                instance.setProcessName(value);
                return this;
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder clearProcessName() {
                copyOnWrite();
                instance.clearProcessName();
                return this;
            }
            /**
             * <pre>
             * 进程名
             * </pre>
             *
             * <code>string processName = 7;</code>
             */
            public Builder setProcessNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProcessNameBytes(value);
                return this;
            }

            /**
             * <code>string storageId = 8;</code>
             */
            @Override
            public String getStorageId() {
                return instance.getStorageId();
            }
            /**
             * <code>string storageId = 8;</code>
             */
            @Override
            public ByteString
            getStorageIdBytes() {
                return instance.getStorageIdBytes();
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder setStorageId(
                    String value) {
                copyOnWrite();
                instance.setStorageId(value);
                return this;
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder clearStorageId() {
                copyOnWrite();
                instance.clearStorageId();
                return this;
            }
            /**
             * <code>string storageId = 8;</code>
             */
            public Builder setStorageIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStorageIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            @Override
            public boolean getIsSystem() {
                return instance.getIsSystem();
            }
            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            public Builder setIsSystem(boolean value) {
                copyOnWrite();
                instance.setIsSystem(value);
                return this;
            }
            /**
             * <pre>
             * 是否是系统应用
             * </pre>
             *
             * <code>bool isSystem = 9;</code>
             */
            public Builder clearIsSystem() {
                copyOnWrite();
                instance.clearIsSystem();
                return this;
            }

            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            @Override
            public boolean getIsInstantApp() {
                return instance.getIsInstantApp();
            }
            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            public Builder setIsInstantApp(boolean value) {
                copyOnWrite();
                instance.setIsInstantApp(value);
                return this;
            }
            /**
             * <pre>
             * 是否是即时应用
             * </pre>
             *
             * <code>bool isInstantApp = 10;</code>
             */
            public Builder clearIsInstantApp() {
                copyOnWrite();
                instance.clearIsInstantApp();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatch on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new LauncherAppInfo();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "appName_",
                            "packageName_",
                            "updateTime_",
                            "installTime_",
                            "version_",
                            "iconId_",
                            "processName_",
                            "storageId_",
                            "isSystem_",
                            "isInstantApp_",
                    };
                    String info =
                            "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0007\n\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<LauncherAppInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (LauncherAppInfo.class) {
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
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final LauncherAppInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LauncherAppInfo();
            GeneratedMessageLite.registerDefaultInstance(
                    LauncherAppInfo.class, DEFAULT_INSTANCE);
        }

        public static LauncherAppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LauncherAppInfo> PARSER;

        public static Parser<LauncherAppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
