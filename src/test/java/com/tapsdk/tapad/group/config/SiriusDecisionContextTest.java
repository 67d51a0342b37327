/*
 * Checks SiriusDecisionContext as built by fromParams from string params, where a value may be a
 * JSON object carrying a "_sirius" block. Consuming a param returns its value and reports an
 * exposure through the callback only for such experiment params. addTelemetryFields then records
 * the vids consumed. A payload whose block has only a vid makes the context invalid, and merging
 * it into an empty context stays invalid.
 */
package com.tapsdk.tapad.group.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tapsdk.tapad.Decision;
import com.tapsdk.tapad.ReportingDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SiriusDecisionContextTest {

    @Test
    public void experimentParamIsServedAndExposedOnlyWhenConsumed() {
        Map<String, String> params = new HashMap<>();
        params.put("plain", "7");
        params.put("reward_popup_template",
                "{\"value\":\"B\",\"_sirius\":{\"vid\":\"v2\",\"experiment_id\":\"e1\",\"unit\":\"request_id\"}}");
        SiriusDecisionContext context = SiriusDecisionContext.fromParams(params);
        assertTrue(context.isValid());
        assertTrue(context.isRequestScoped());

        final List<String> exposed = new ArrayList<>();
        ReportingDispatcher.ExposureCallback callback = new ReportingDispatcher.ExposureCallback() {
            @Override
            public boolean onExposure(Decision decision, String product, long deciderId, String unitId) {
                exposed.add(decision.vid + "@" + product);
                return true;
            }
        };
        // A plain value is parsed as an int and reports no exposure.
        assertEquals(7, context.consumeInt("plain", 0, "test", callback));
        assertTrue(exposed.isEmpty());
        assertEquals("B", context.consumeString("reward_popup_template", "A", "test", callback));
        // The experiment value "B" replaces the default "A", and the exposure is reported once as
        // vid@product, with product mediation.
        assertEquals("[v2@mediation]", exposed.toString());

        Map<String, Object> fields = new HashMap<>();
        context.addTelemetryFields(fields);
        assertEquals("v2", fields.get(SiriusDecisionContext.TELEMETRY_VIDS));
    }

    @Test
    public void malformedPayloadInvalidatesContextAndMerge() {
        Map<String, String> params = new HashMap<>();
        params.put("k", "{\"_sirius\":{\"vid\":\"v1\"}}");
        SiriusDecisionContext broken = SiriusDecisionContext.fromParams(params);
        assertFalse(broken.isValid());
        assertFalse(SiriusDecisionContext.empty().merge(broken).isValid());
    }
}
