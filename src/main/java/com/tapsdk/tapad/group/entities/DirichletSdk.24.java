package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.ByteString;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the generated message types; it has no state of its own.
 */
public final class DirichletSdk {
  /**
   * Message carrying device, storage, memory and app details. Only message-typed fields have has*
   * methods, so a scalar set to 0 or false reads the same as one never set.
   */
  public static final class DeviceIdDynamicInfoKafka extends
          GeneratedMessageLite<
                  DeviceIdDynamicInfoKafka, DeviceIdDynamicInfoKafka.Builder> implements DeviceIdDynamicInfoKafkaOrBuilder {
    /**
     * Shared empty message that every new Builder starts from. Nothing may write to it, which is
     * why each Builder mutator calls copyOnWrite before touching instance.
     */
    private static final DeviceIdDynamicInfoKafka DEFAULT_INSTANCE = new DeviceIdDynamicInfoKafka();

    // Every mutator copies the wrapped message before changing it.
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DeviceIdDynamicInfoKafka, Builder> implements
        DeviceIdDynamicInfoKafkaOrBuilder {
      /**
       * Private, so Builders can only be created from inside the enclosing classes. The Builder
       * starts by wrapping the shared default and copies it on the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Getters read the Builder's current instance directly. They see every change made so far
       * and do no copying.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      @Override
      public ByteString getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * Stores the same field as setDeviceIdBytes. This overload takes a String, the other takes
       * raw ByteString content.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      public Builder setDeviceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      @Override
      public int getAdModelValue() {
        return instance.getAdModelValue();
      }
      /**
       * Takes the enum's wire number directly, so a number with no ADModel constant can be stored.
       * setAdModel takes the constant instead.
       */
      public Builder setAdModelValue(int value) {
        copyOnWrite();
        instance.setAdModelValue(value);
        return this;
      }
      @Override
      public ADModel getAdModel() {
        return instance.getAdModel();
      }
      public Builder setAdModel(ADModel value) {
        copyOnWrite();
        instance.setAdModel(value);
        return this;
      }
      public Builder clearAdModel() {
        copyOnWrite();
        instance.clearAdModel();
        return this;
      }

      @Override
      public int getAndroidApiVersion() {
        return instance.getAndroidApiVersion();
      }
      public Builder setAndroidApiVersion(int value) {
        copyOnWrite();
        instance.setAndroidApiVersion(value);
        return this;
      }
      /**
       * There is no hasAndroidApiVersion, so after clearing, the getter returns the field default,
       * the same as if it was never set. The same holds for every scalar clear below.
       */
      public Builder clearAndroidApiVersion() {
        copyOnWrite();
        instance.clearAndroidApiVersion();
        return this;
      }

      @Override
      public boolean getExtraSd() {
        return instance.getExtraSd();
      }
      public Builder setExtraSd(boolean value) {
        copyOnWrite();
        instance.setExtraSd(value);
        return this;
      }
      public Builder clearExtraSd() {
        copyOnWrite();
        instance.clearExtraSd();
        return this;
      }

      @Override
      public boolean getContainSd() {
        return instance.getContainSd();
      }
      public Builder setContainSd(boolean value) {
        copyOnWrite();
        instance.setContainSd(value);
        return this;
      }
      public Builder clearContainSd() {
        copyOnWrite();
        instance.clearContainSd();
        return this;
      }

      @Override
      public long getBuildTime() {
        return instance.getBuildTime();
      }
      public Builder setBuildTime(long value) {
        copyOnWrite();
        instance.setBuildTime(value);
        return this;
      }
      public Builder clearBuildTime() {
        copyOnWrite();
        instance.clearBuildTime();
        return this;
      }

      @Override
      public long getRamTotalSize() {
        return instance.getRamTotalSize();
      }
      public Builder setRamTotalSize(long value) {
        copyOnWrite();
        instance.setRamTotalSize(value);
        return this;
      }
      public Builder clearRamTotalSize() {
        copyOnWrite();
        instance.clearRamTotalSize();
        return this;
      }

      @Override
      public long getRamUsableSize() {
        return instance.getRamUsableSize();
      }
      public Builder setRamUsableSize(long value) {
        copyOnWrite();
        instance.setRamUsableSize(value);
        return this;
      }
      public Builder clearRamUsableSize() {
        copyOnWrite();
        instance.clearRamUsableSize();
        return this;
      }

      @Override
      public long getMemoryCardSize() {
        return instance.getMemoryCardSize();
      }
      public Builder setMemoryCardSize(long value) {
        copyOnWrite();
        instance.setMemoryCardSize(value);
        return this;
      }
      public Builder clearMemoryCardSize() {
        copyOnWrite();
        instance.clearMemoryCardSize();
        return this;
      }

      @Override
      public long getMemoryCardSizeUse() {
        return instance.getMemoryCardSizeUse();
      }
      public Builder setMemoryCardSizeUse(long value) {
        copyOnWrite();
        instance.setMemoryCardSizeUse(value);
        return this;
      }
      public Builder clearMemoryCardSizeUse() {
        copyOnWrite();
        instance.clearMemoryCardSizeUse();
        return this;
      }

      @Override
      public long getMemoryCardUsableSize() {
        return instance.getMemoryCardUsableSize();
      }
      public Builder setMemoryCardUsableSize(long value) {
        copyOnWrite();
        instance.setMemoryCardUsableSize(value);
        return this;
      }
      public Builder clearMemoryCardUsableSize() {
        copyOnWrite();
        instance.clearMemoryCardUsableSize();
        return this;
      }

      @Override
      public long getSystemMemorySize() {
        return instance.getSystemMemorySize();
      }
      public Builder setSystemMemorySize(long value) {
        copyOnWrite();
        instance.setSystemMemorySize(value);
        return this;
      }
      public Builder clearSystemMemorySize() {
        copyOnWrite();
        instance.clearSystemMemorySize();
        return this;
      }

      @Override
      public long getSystemMemoryAvailableSize() {
        return instance.getSystemMemoryAvailableSize();
      }
      public Builder setSystemMemoryAvailableSize(long value) {
        copyOnWrite();
        instance.setSystemMemoryAvailableSize(value);
        return this;
      }
      public Builder clearSystemMemoryAvailableSize() {
        copyOnWrite();
        instance.clearSystemMemoryAvailableSize();
        return this;
      }

      @Override
      public long getAppTotalMemory() {
        return instance.getAppTotalMemory();
      }
      public Builder setAppTotalMemory(long value) {
        copyOnWrite();
        instance.setAppTotalMemory(value);
        return this;
      }
      public Builder clearAppTotalMemory() {
        copyOnWrite();
        instance.clearAppTotalMemory();
        return this;
      }

      @Override
      public long getAppFreeMemory() {
        return instance.getAppFreeMemory();
      }
      public Builder setAppFreeMemory(long value) {
        copyOnWrite();
        instance.setAppFreeMemory(value);
        return this;
      }
      public Builder clearAppFreeMemory() {
        copyOnWrite();
        instance.clearAppFreeMemory();
        return this;
      }

      @Override
      public long getAppMaxMemory() {
        return instance.getAppMaxMemory();
      }
      public Builder setAppMaxMemory(long value) {
        copyOnWrite();
        instance.setAppMaxMemory(value);
        return this;
      }
      public Builder clearAppMaxMemory() {
        copyOnWrite();
        instance.clearAppMaxMemory();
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
      public Builder setSupportedAbis(
          String value) {
        copyOnWrite();
        instance.setSupportedAbis(value);
        return this;
      }
      public Builder clearSupportedAbis() {
        copyOnWrite();
        instance.clearSupportedAbis();
        return this;
      }
      public Builder setSupportedAbisBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSupportedAbisBytes(value);
        return this;
      }

      @Override
      public long getSystemDiskSize() {
        return instance.getSystemDiskSize();
      }
      public Builder setSystemDiskSize(long value) {
        copyOnWrite();
        instance.setSystemDiskSize(value);
        return this;
      }
      public Builder clearSystemDiskSize() {
        copyOnWrite();
        instance.clearSystemDiskSize();
        return this;
      }

      @Override
      public long getSystemAvailableSize() {
        return instance.getSystemAvailableSize();
      }
      public Builder setSystemAvailableSize(long value) {
        copyOnWrite();
        instance.setSystemAvailableSize(value);
        return this;
      }
      public Builder clearSystemAvailableSize() {
        copyOnWrite();
        instance.clearSystemAvailableSize();
        return this;
      }

      /**
       * Presence is tracked for this sub-message, so a caller can tell "unset" apart from "set to
       * an empty message". Check this before relying on getSdkInfo's contents.
       */
      @Override
      public boolean hasSdkInfo() {
        return instance.hasSdkInfo();
      }
      @Override
      public SdkObject getSdkInfo() {
        return instance.getSdkInfo();
      }
      public Builder setSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.setSdkInfo(value);
        return this;
      }
      /**
       * Calls build() at call time and stores the result. Later changes to builderForValue do not
       * reach this message. Every Builder-taking overload below works the same way.
       */
      public Builder setSdkInfo(
          SdkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setSdkInfo(builderForValue.build());
        return this;
      }
      /**
       * Hands value to the message's merge logic rather than replacing the field outright as
       * setSdkInfo does. Use setSdkInfo when the old contents must be discarded.
       */
      public Builder mergeSdkInfo(SdkObject value) {
        copyOnWrite();
        instance.mergeSdkInfo(value);
        return this;
      }
      public Builder clearSdkInfo() {
        copyOnWrite();
        instance.clearSdkInfo();
        return this;
      }

      @Override
      public boolean hasGeo() {
        return instance.hasGeo();
      }
      @Override
      public GeoObject getGeo() {
        return instance.getGeo();
      }
      public Builder setGeo(GeoObject value) {
        copyOnWrite();
        instance.setGeo(value);
        return this;
      }
      public Builder setGeo(
          GeoObject.Builder builderForValue) {
        copyOnWrite();
        instance.setGeo(builderForValue.build());
        return this;
      }
      public Builder mergeGeo(GeoObject value) {
        copyOnWrite();
        instance.mergeGeo(value);
        return this;
      }
      public Builder clearGeo() {
        copyOnWrite();
        instance.clearGeo();
        return this;
      }

      @Override
      public boolean hasNetwork() {
        return instance.hasNetwork();
      }
      @Override
      public NetworkObject getNetwork() {
        return instance.getNetwork();
      }
      public Builder setNetwork(NetworkObject value) {
        copyOnWrite();
        instance.setNetwork(value);
        return this;
      }
      public Builder setNetwork(
          NetworkObject.Builder builderForValue) {
        copyOnWrite();
        instance.setNetwork(builderForValue.build());
        return this;
      }
      public Builder mergeNetwork(NetworkObject value) {
        copyOnWrite();
        instance.mergeNetwork(value);
        return this;
      }
      public Builder clearNetwork() {
        copyOnWrite();
        instance.clearNetwork();
        return this;
      }

      @Override
      public List<String>
          getInstalledPackageList() {
        // Wraps the list read-only so callers cannot change it behind copyOnWrite. Edits must go
        // through the add, set and clear methods so the copy happens first.
        return Collections.unmodifiableList(
            instance.getInstalledPackageList());
      }
      @Override
      public int getInstalledPackageCount() {
        return instance.getInstalledPackageCount();
      }
      @Override
      public String getInstalledPackage(int index) {
        return instance.getInstalledPackage(index);
      }
      @Override
      public ByteString
          getInstalledPackageBytes(int index) {
        return instance.getInstalledPackageBytes(index);
      }
      /**
       * Replaces an element that already exists at index and does not grow the list. Use
       * addInstalledPackage to append.
       */
      public Builder setInstalledPackage(
          int index, String value) {
        copyOnWrite();
        instance.setInstalledPackage(index, value);
        return this;
      }
      public Builder addInstalledPackage(
          String value) {
        copyOnWrite();
        instance.addInstalledPackage(value);
        return this;
      }
      /**
       * Appends each element of values in iteration order after the existing entries. Existing
       * entries are kept; call clearInstalledPackage first to replace the whole list.
       */
      public Builder addAllInstalledPackage(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllInstalledPackage(values);
        return this;
      }
      public Builder clearInstalledPackage() {
        copyOnWrite();
        instance.clearInstalledPackage();
        return this;
      }
      /**
       * Appends raw ByteString content as a new element, the counterpart of
       * addInstalledPackage(String).
       */
      public Builder addInstalledPackageBytes(
          ByteString value) {
        copyOnWrite();
        instance.addInstalledPackageBytes(value);
        return this;
      }

      @Override
      public boolean hasAppInfo() {
        return instance.hasAppInfo();
      }
      @Override
      public AppObject getAppInfo() {
        return instance.getAppInfo();
      }
      public Builder setAppInfo(
          AppObject value) {
        copyOnWrite();
        instance.setAppInfo(value);
        return this;
      }
      public Builder setAppInfo(
          AppObject.Builder builderForValue) {
        copyOnWrite();
        instance.setAppInfo(builderForValue.build());
        return this;
      }
      public Builder mergeAppInfo(AppObject value) {
        copyOnWrite();
        instance.mergeAppInfo(value);
        return this;
      }
      public Builder clearAppInfo() {
        copyOnWrite();
        instance.clearAppInfo();
        return this;
      }

      @Override
      public boolean hasBatteryInfo() {
        return instance.hasBatteryInfo();
      }
      @Override
      public BatteryInfo getBatteryInfo() {
        return instance.getBatteryInfo();
      }
      public Builder setBatteryInfo(
          BatteryInfo value) {
        copyOnWrite();
        instance.setBatteryInfo(value);
        return this;
      }
      public Builder setBatteryInfo(
          BatteryInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setBatteryInfo(builderForValue.build());
        return this;
      }
      public Builder mergeBatteryInfo(BatteryInfo value) {
        copyOnWrite();
        instance.mergeBatteryInfo(value);
        return this;
      }
      public Builder clearBatteryInfo() {
        copyOnWrite();
        instance.clearBatteryInfo();
        return this;
      }

      @Override
      public List<LauncherAppInfo> getLauncherAppInfoListList() {
        // Read-only view for the same reason as getInstalledPackageList. Entries must be changed
        // through the Builder's methods.
        return Collections.unmodifiableList(
            instance.getLauncherAppInfoListList());
      }
      @Override
      public int getLauncherAppInfoListCount() {
        return instance.getLauncherAppInfoListCount();
      }
      @Override
      public LauncherAppInfo getLauncherAppInfoList(int index) {
        return instance.getLauncherAppInfoList(index);
      }
      public Builder addAllLauncherAppInfoList(
          Iterable<? extends LauncherAppInfo> values) {
        copyOnWrite();
        instance.addAllLauncherAppInfoList(values);
        return this;
      }
      public Builder addLauncherAppInfoList(LauncherAppInfo value) {
        copyOnWrite();
        instance.addLauncherAppInfoList(value);
        return this;
      }
      /**
       * Inserts at index and shifts the element already there, and all later ones, up by one. For
       * example, inserting x at 1 into [a, b] gives [a, x, b].
       */
      public Builder addLauncherAppInfoList(
          int index, LauncherAppInfo value) {
        copyOnWrite();
        instance.addLauncherAppInfoList(index, value);
        return this;
      }
      public Builder addLauncherAppInfoList(
          LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addLauncherAppInfoList(builderForValue.build());
        return this;
      }
      public Builder addLauncherAppInfoList(
          int index, LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addLauncherAppInfoList(index, builderForValue.build());
        return this;
      }
      /**
       * Overwrites the entry at index in place. The list length does not change.
       */
      public Builder setLauncherAppInfoList(
          int index, LauncherAppInfo value) {
        copyOnWrite();
        instance.setLauncherAppInfoList(index, value);
        return this;
      }
      public Builder setLauncherAppInfoList(
          int index, LauncherAppInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setLauncherAppInfoList(index, builderForValue.build());
        return this;
      }
      public Builder clearLauncherAppInfoList() {
        copyOnWrite();
        instance.clearLauncherAppInfoList();
        return this;
      }
      /**
       * Later entries shift down by one. Removing index 1 from [a, b, c] leaves [a, c], with c now
       * at index 1, so stored indices past the removed one become stale.
       */
      public Builder removeLauncherAppInfoList(int index) {
        copyOnWrite();
        instance.removeLauncherAppInfoList(index);
        return this;
      }

      @Override
      public long getInternalStorageTotal() {
        return instance.getInternalStorageTotal();
      }
      public Builder setInternalStorageTotal(long value) {
        copyOnWrite();
        instance.setInternalStorageTotal(value);
        return this;
      }
      public Builder clearInternalStorageTotal() {
        copyOnWrite();
        instance.clearInternalStorageTotal();
        return this;
      }

      @Override
      public long getInternalStorageUsable() {
        return instance.getInternalStorageUsable();
      }
      public Builder setInternalStorageUsable(long value) {
        copyOnWrite();
        instance.setInternalStorageUsable(value);
        return this;
      }
      public Builder clearInternalStorageUsable() {
        copyOnWrite();
        instance.clearInternalStorageUsable();
        return this;
      }

      @Override
      public long getMemoryCardFreeSize() {
        return instance.getMemoryCardFreeSize();
      }
      public Builder setMemoryCardFreeSize(long value) {
        copyOnWrite();
        instance.setMemoryCardFreeSize(value);
        return this;
      }
      public Builder clearMemoryCardFreeSize() {
        copyOnWrite();
        instance.clearMemoryCardFreeSize();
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
      public Builder setSettingInfo(
          SettingInfo value) {
        copyOnWrite();
        instance.setSettingInfo(value);
        return this;
      }
      public Builder setSettingInfo(
          SettingInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSettingInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSettingInfo(SettingInfo value) {
        copyOnWrite();
        instance.mergeSettingInfo(value);
        return this;
      }
      public Builder clearSettingInfo() {
        copyOnWrite();
        instance.clearSettingInfo();
        return this;
      }

      @Override
      public boolean hasStorageInf0() {
        return instance.hasStorageInf0();
      }
      /**
       * Follows the same presence rules as the other message fields: check hasStorageInf0 first to
       * tell an unset field from an empty one.
       */
      @Override
      public StorageInfo getStorageInf0() {
        return instance.getStorageInf0();
      }
      public Builder setStorageInf0(
          StorageInfo value) {
        copyOnWrite();
        instance.setStorageInf0(value);
        return this;
      }
      public Builder setStorageInf0(
          StorageInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setStorageInf0(builderForValue.build());
        return this;
      }
      public Builder mergeStorageInf0(StorageInfo value) {
        copyOnWrite();
        instance.mergeStorageInf0(value);
        return this;
      }
      public Builder clearStorageInf0() {
        copyOnWrite();
        instance.clearStorageInf0();
        return this;
      }
    }
  }
}
