package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.f3;
import com.tapsdk.tapad.ke;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.MessageLite;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the generated message types of this group. It is final and has no members of its own
 * beyond the nested types.
 */
public final class DirichletSdk {

    /**
     * Read-only view shared by MediaConfigResponse and its Builder, so code that only reads can
     * take either one. Only AdnDevice and SdkDynamicParams have has-methods. For every other field
     * here, a stored zero, false or empty string reads the same as one never set.
     */
    public interface MediaConfigResponseOrBuilder extends ke {

        boolean hasAdnDevice();

        SdkCommon.AdnDevice getAdnDevice();

        boolean getAggregated();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDeviceId();

        f3 getDeviceIdBytes();

        boolean getSdkStatusOpen();

        boolean hasSdkDynamicParams();

        SdkCommon.SdkParam getSdkDynamicParams();

        long getMediaId();

        /**
         * Each repeated field comes as a list, an indexed getter and a count. Valid indexes run
         * from 0 to count minus 1.
         */
        List<DirichletSdk.MediaConfig> getMediaConfigsList();

        DirichletSdk.MediaConfig getMediaConfigs(int index);

        int getMediaConfigsCount();

        List<DirichletSdk.DIRID> getDirIdInfoList();

        DirichletSdk.DIRID getDirIdInfo(int index);

        int getDirIdInfoCount();

        long getFirstInitTimeout();

        /**
         * Each repeated string field also has an f3 accessor per element, next to the String one.
         */
        List<String> getWhiteFieldsList();

        int getWhiteFieldsCount();

        String getWhiteFields(int index);

        f3 getWhiteFieldsBytes(int index);

        List<String> getCountlyEventsList();

        int getCountlyEventsCount();

        String getCountlyEvents(int index);

        f3 getCountlyEventsBytes(int index);

        /**
         * This is a plain int field of its own, not the size of any list. Compare
         * getCountlyEventsCount and getCountlyServersCount.
         */
        int getCountlyCount();

        List<String> getCountlyServersList();

        int getCountlyServersCount();

        String getCountlyServers(int index);

        f3 getCountlyServersBytes(int index);

        List<String> getCountlyBlackEventsList();

        int getCountlyBlackEventsCount();

        String getCountlyBlackEvents(int index);

        f3 getCountlyBlackEventsBytes(int index);

        @Override
        boolean isInitialized();
    }

    /**
     * DEFAULT_INSTANCE is the single shared default message, and every Builder starts from it.
     */
    public static final class MediaConfigResponse
            extends GeneratedMessageLite<MediaConfigResponse, MediaConfigResponse.Builder>
            implements MediaConfigResponseOrBuilder {

        /**
         * This must be in place before any Builder is created, because Builder() passes it to the
         * superclass. Being the first static field, it is set when the class loads.
         */
        private static final MediaConfigResponse DEFAULT_INSTANCE = new MediaConfigResponse();
        
        /**
         * Every mutator follows the same order: copyOnWrite, then change instance, then return
         * this for chaining. Getters read instance directly and never copy, since they change
         * nothing.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<MediaConfigResponse, Builder>
                implements MediaConfigResponseOrBuilder {
            /**
             * Private, so only code inside DirichletSdk can create a Builder.
             */
            private Builder() {
                // The new builder starts from the shared default rather than from any earlier
                // message.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasAdnDevice() {
                return instance.hasAdnDevice();
            }
            @Override
            public SdkCommon.AdnDevice getAdnDevice() {
                return instance.getAdnDevice();
            }
            public Builder setAdnDevice(SdkCommon.AdnDevice value) {
                // copyOnWrite has to run before the change. In the protobuf lite base class, it
                // gives the builder its own copy once a message has been built from it. Without
                // it, this setter would also change messages already returned by build().
                copyOnWrite();
                instance.setAdnDevice(value);
                return this;
            }
            public Builder setAdnDevice(
                    SdkCommon.AdnDevice.Builder builderForValue) {
                copyOnWrite();
                // The value is built here, at the time of the call. Later edits to builderForValue
                // do not reach this message.
                instance.setAdnDevice(builderForValue.build());
                return this;
            }
            /**
             * Unlike setAdnDevice, this combines value with the current AdnDevice instead of
             * replacing it.
             */
            public Builder mergeAdnDevice(SdkCommon.AdnDevice value) {
                copyOnWrite();
                instance.mergeAdnDevice(value);
                return this;
            }
            /**
             * Clearing is a mutation too, so it also copies first. Afterwards hasAdnDevice reports
             * the field as unset.
             */
            public Builder clearAdnDevice() {  copyOnWrite();
                instance.clearAdnDevice();
                return this;
            }

            @Override
            public boolean getAggregated() {
                return instance.getAggregated();
            }
            public Builder setAggregated(boolean value) {
                copyOnWrite();
                instance.setAggregated(value);
                return this;
            }
            /**
             * Returns the flag to its default, which reads the same as never set.
             */
            public Builder clearAggregated() {  copyOnWrite();
                instance.clearAggregated();
                return this;
            }


            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }
            @Override
            public f3
                getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }
            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }
            public Builder clearDeviceId() {  copyOnWrite();
                instance.clearDeviceId();
                return this;
            }
            public Builder setDeviceIdBytes(
                    f3 value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            @Override
            public boolean getSdkStatusOpen() {
                return instance.getSdkStatusOpen();
            }
            public Builder setSdkStatusOpen(boolean value) {
                copyOnWrite();
                instance.setSdkStatusOpen(value);
                return this;
            }
            public Builder clearSdkStatusOpen() {  copyOnWrite();
                instance.clearSdkStatusOpen();
                return this;
            }

            @Override
            public boolean hasSdkDynamicParams() {
                return instance.hasSdkDynamicParams();
            }
            @Override
            public SdkCommon.SdkParam getSdkDynamicParams() {
                return instance.getSdkDynamicParams();
            }
            public Builder setSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                instance.setSdkDynamicParams(value);
                return this;
            }
            public Builder setSdkDynamicParams(
                    SdkCommon.SdkParam.Builder builderForValue) {
                copyOnWrite();
                // As with setAdnDevice, the builder is built at the time of the call, not when
                // this message is built.
                instance.setSdkDynamicParams(builderForValue.build());
                return this;
            }
            /**
             * Combines value with the current SdkDynamicParams instead of replacing it.
             */
            public Builder mergeSdkDynamicParams(SdkCommon.SdkParam value) {
                copyOnWrite();
                instance.mergeSdkDynamicParams(value);
                return this;
            }
            public Builder clearSdkDynamicParams() {  copyOnWrite();
                instance.clearSdkDynamicParams();
                return this;
            }

            @Override
            public long getMediaId() {
                return instance.getMediaId();
            }
            public Builder setMediaId(long value) {
                copyOnWrite();
                instance.setMediaId(value);
                return this;
            }
            public Builder clearMediaId() {  copyOnWrite();
                instance.clearMediaId();
                return this;
            }

            @Override
            public List<DirichletSdk.MediaConfig> getMediaConfigsList() {
                // This is a view that blocks add and remove, not a snapshot. It wraps the list
                // held by instance at the time of the call, so change the field through the
                // Builder methods only.
                return Collections.unmodifiableList(
                        instance.getMediaConfigsList());
            }
            @Override
            public DirichletSdk.MediaConfig getMediaConfigs(int index) {
                return instance.getMediaConfigs(index);
            }
            @Override
            public int getMediaConfigsCount() {
                return instance.getMediaConfigsCount();
            }public Builder setMediaConfigs(
                    int index, DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.setMediaConfigs(index, value);
                return this;
            }
            public Builder setMediaConfigs(
                    int index, DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.setMediaConfigs(index, builderForValue.build());
                return this;
            }
            public Builder addMediaConfigs(DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.addMediaConfigs(value);
                return this;
            }
            public Builder addMediaConfigs(
                    int index, DirichletSdk.MediaConfig value) {
                copyOnWrite();
                instance.addMediaConfigs(index, value);
                return this;
            }
            public Builder addMediaConfigs(
                    DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addMediaConfigs(builderForValue.build());
                return this;
            }
            public Builder addMediaConfigs(
                    int index, DirichletSdk.MediaConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addMediaConfigs(index, builderForValue.build());
                return this;
            }
            /**
             * A single copyOnWrite covers the whole batch of values.
             */
            public Builder addAllMediaConfigs(
                    Iterable<? extends DirichletSdk.MediaConfig> values) {
                copyOnWrite();
                instance.addAllMediaConfigs(values);
                return this;
            }
            public Builder clearMediaConfigs() {  copyOnWrite();
                instance.clearMediaConfigs();
                return this;
            }
            /**
             * Removing also copies first, so previously built messages keep their elements.
             */
            public Builder removeMediaConfigs(int index) {  copyOnWrite();
                instance.removeMediaConfigs(index);
                return this;
            }

            @Override
            public List<DirichletSdk.DIRID> getDirIdInfoList() {
                // Same view rule as getMediaConfigsList: it is read-only and wraps the current
                // instance list.
                return Collections.unmodifiableList(
                        instance.getDirIdInfoList());
            }
            @Override
            public DirichletSdk.DIRID getDirIdInfo(int index) {
                return instance.getDirIdInfo(index);
            }
            @Override
            public int getDirIdInfoCount() {
                return instance.getDirIdInfoCount();
            }public Builder setDirIdInfo(
                    int index, DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.setDirIdInfo(index, value);
                return this;
            }
            public Builder setDirIdInfo(
                    int index, DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.setDirIdInfo(index, builderForValue.build());
                return this;
            }
            public Builder addDirIdInfo(DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.addDirIdInfo(value);
                return this;
            }
            public Builder addDirIdInfo(
                    int index, DirichletSdk.DIRID value) {
                copyOnWrite();
                instance.addDirIdInfo(index, value);
                return this;
            }
            public Builder addDirIdInfo(
                    DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.addDirIdInfo(builderForValue.build());
                return this;
            }
            public Builder addDirIdInfo(
                    int index, DirichletSdk.DIRID.Builder builderForValue) {
                copyOnWrite();
                instance.addDirIdInfo(index, builderForValue.build());
                return this;
            }
            /**
             * A single copyOnWrite covers the whole batch.
             */
            public Builder addAllDirIdInfo(
                    Iterable<? extends DirichletSdk.DIRID> values) {
                copyOnWrite();
                instance.addAllDirIdInfo(values);
                return this;
            }
            public Builder clearDirIdInfo() {  copyOnWrite();
                instance.clearDirIdInfo();
                return this;
            }
            public Builder removeDirIdInfo(int index) {  copyOnWrite();
                instance.removeDirIdInfo(index);
                return this;
            }

            @Override
            public long getFirstInitTimeout() {
                return instance.getFirstInitTimeout();
            }
            public Builder setFirstInitTimeout(long value) {
                copyOnWrite();
                instance.setFirstInitTimeout(value);
                return this;
            }
            public Builder clearFirstInitTimeout() {  copyOnWrite();
                instance.clearFirstInitTimeout();
                return this;
            }

            @Override
            public List<String>
                    getWhiteFieldsList() {
                // The list holds String elements. getWhiteFieldsBytes gives the f3 form of one
                // element by index.
                return Collections.unmodifiableList(
                        instance.getWhiteFieldsList());
            }
            @Override
            public int getWhiteFieldsCount() {
                return instance.getWhiteFieldsCount();
            }
            @Override
            public String getWhiteFields(int index) {
                return instance.getWhiteFields(index);
            }
            @Override
            public f3
                getWhiteFieldsBytes(int index) {
                return instance.getWhiteFieldsBytes(index);
            }
            public Builder setWhiteFields(
                    int index, String value) {
                copyOnWrite();
                instance.setWhiteFields(index, value);
                return this;
            }
            public Builder addWhiteFields(
                    String value) {
                copyOnWrite();
                instance.addWhiteFields(value);
                return this;
            }
            /**
             * A single copyOnWrite covers all appended strings.
             */
            public Builder addAllWhiteFields(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllWhiteFields(values);
                return this;
            }
            public Builder clearWhiteFields() {  copyOnWrite();
                instance.clearWhiteFields();
                return this;
            }
            /**
             * Appends one element in f3 form. This form is append-only here; there is no indexed
             * setter for it.
             */
            public Builder addWhiteFieldsBytes(
                    f3 value) {
                copyOnWrite();
                instance.addWhiteFieldsBytes(value);
                return this;
            }

            /**
             * Kept as a separate list from getCountlyBlackEventsList. Nothing in this Builder
             * links the two.
             */
            @Override
            public List<String> getCountlyEventsList() {
                return Collections.unmodifiableList(
                        instance.getCountlyEventsList());
            }
            @Override
            public int getCountlyEventsCount() {
                return instance.getCountlyEventsCount();
            }
            @Override
            public String getCountlyEvents(int index) {
                return instance.getCountlyEvents(index);
            }
            @Override
            public f3
            getCountlyEventsBytes(int index) {
                return instance.getCountlyEventsBytes(index);
            }
            public Builder setCountlyEvents(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyEvents(index, value);
                return this;
            }
            public Builder addCountlyEvents(
                    String value) {
                copyOnWrite();
                instance.addCountlyEvents(value);
                return this;
            }
            public Builder addAllCountlyEvents(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyEvents(values);
                return this;
            }
            public Builder clearCountlyEvents() {
                copyOnWrite();
                instance.clearCountlyEvents();
                return this;
            }
            /**
             * Appends one element in f3 form. It is append-only, like addWhiteFieldsBytes.
             */
            public Builder addCountlyEventsBytes(
                    f3 value) {
                copyOnWrite();
                instance.addCountlyEventsBytes(value);
                return this;
            }

            /**
             * This is independent of both countly list sizes. Setting it does not add or remove
             * list elements, and changing the lists does not update it.
             */
            @Override
            public int getCountlyCount() {
                return instance.getCountlyCount();
            }
            /**
             * Stores the int as given. This Builder does not check its range or sign.
             */
            public Builder setCountlyCount(int value) {
                copyOnWrite();
                instance.setCountlyCount(value);
                return this;
            }
            public Builder clearCountlyCount() {
                copyOnWrite();
                instance.clearCountlyCount();
                return this;
            }

            /**
             * Read-only view over the current server list, the same as the other repeated fields.
             */
            @Override
            public List<String> getCountlyServersList() {
                return Collections.unmodifiableList(
                        instance.getCountlyServersList());
            }
            @Override
            public int getCountlyServersCount() {
                return instance.getCountlyServersCount();
            }
            @Override
            public String getCountlyServers(int index) {
                return instance.getCountlyServers(index);
            }
            @Override
            public f3
            getCountlyServersBytes(int index) {
                return instance.getCountlyServersBytes(index);
            }
            public Builder setCountlyServers(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyServers(index, value);
                return this;
            }
            public Builder addCountlyServers(
                    String value) {
                copyOnWrite();
                instance.addCountlyServers(value);
                return this;
            }
            public Builder addAllCountlyServers(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyServers(values);
                return this;
            }
            public Builder clearCountlyServers() {
                copyOnWrite();
                instance.clearCountlyServers();
                return this;
            }
            /**
             * Appends one server entry in f3 form.
             */
            public Builder addCountlyServersBytes(
                    f3 value) {
                copyOnWrite();
                instance.addCountlyServersBytes(value);
                return this;
            }

            /**
             * Separate from getCountlyEventsList. An event string may appear in both lists,
             * because nothing here checks for that.
             */
            @Override
            public List<String> getCountlyBlackEventsList() {
                return Collections.unmodifiableList(
                        instance.getCountlyBlackEventsList());
            }
            @Override
            public int getCountlyBlackEventsCount() {
                return instance.getCountlyBlackEventsCount();
            }
            @Override
            public String getCountlyBlackEvents(int index) {
                return instance.getCountlyBlackEvents(index);
            }
            @Override
            public f3
            getCountlyBlackEventsBytes(int index) {
                return instance.getCountlyBlackEventsBytes(index);
            }
            public Builder setCountlyBlackEvents(
                    int index, String value) {
                copyOnWrite();
                instance.setCountlyBlackEvents(index, value);
                return this;
            }
            public Builder addCountlyBlackEvents(
                    String value) {
                copyOnWrite();
                instance.addCountlyBlackEvents(value);
                return this;
            }
            public Builder addAllCountlyBlackEvents(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCountlyBlackEvents(values);
                return this;
            }
            public Builder clearCountlyBlackEvents() {
                copyOnWrite();
                instance.clearCountlyBlackEvents();
                return this;
            }
            /**
             * Appends one blacklisted event in f3 form.
             */
            public Builder addCountlyBlackEventsBytes(
                    f3 value) {
                copyOnWrite();
                instance.addCountlyBlackEventsBytes(value);
                return this;
            }
        }

    }

}
