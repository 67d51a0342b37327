/*
 * Round-trips a DirichletSdk.SpaceConfigRequest through its encoded bytes. The builder sets every
 * field, including one space-version map entry and a nested SdkObject, and parseFrom reads them
 * back from a stream. Each field is compared, then the whole message with equals.
 */
package com.tapsdk.tapad.group.entities;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class DirichletSdkTest {

    @Test
    public void spaceConfigRequestEncodesAndParsesBack() throws Exception {
        DirichletSdk.SpaceConfigRequest request = DirichletSdk.SpaceConfigRequest.newBuilder()
                .setMediaId(1001L)
                .putSpaceVersionMap(7L, 3L)
                .setSdkInfo(DirichletSdk.SdkObject.newBuilder()
                        .setSdkVersionCode(42L)
                        .setSdkVersionName("4.2.0"))
                .setMinaId(9L)
                .setExtraInfo("{\"k\":1}")
                .build();

        DirichletSdk.SpaceConfigRequest parsed = DirichletSdk.SpaceConfigRequest.parseFrom(
                new ByteArrayInputStream(request.toByteArray()));

        assertEquals(1001L, parsed.getMediaId());
        // The map getter yields boxed Long values, hence Long.valueOf for the entry 7 to 3.
        assertEquals(Long.valueOf(3L), parsed.getSpaceVersionMapMap().get(7L));
        assertEquals(42L, parsed.getSdkInfo().getSdkVersionCode());
        assertEquals("4.2.0", parsed.getSdkInfo().getSdkVersionName());
        assertEquals(9L, parsed.getMinaId());
        assertEquals("{\"k\":1}", parsed.getExtraInfo());
        assertEquals(request, parsed);
    }
}
