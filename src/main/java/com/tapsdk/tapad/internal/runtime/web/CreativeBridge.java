/*
 * Connects an Android WebView that shows a web ad creative to the SDK runtime through a JavaScript
 * interface. The constructor copies the creative context, merges the default and context
 * allow-lists, and requires a session identity. attach registers the object on a WebView, and
 * injectBridge then installs a page-side API that stamps each message it sends with that identity.
 * Each string the page posts is size-checked in postMessage, run through normalizeMessage for
 * rate, identity, type and schema checks, rebuilt from vetted fields, and forwarded to the runtime
 * and the listener. Action requests are answered through postResult, and detach unregisters the
 * interface so that later messages are dropped.
 */
package com.tapsdk.tapad.internal.runtime.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreativeBridge {
    /**
     * The object appears under this name as window.DirichletCreativeHost, and the injected script
     * reads that global, so the two must match.
     */
    static final String INTERFACE_NAME = "DirichletCreativeHost";
    /**
     * Caps the UTF-8 size of a whole incoming message; postMessage checks it before any JSON
     * parsing.
     */
    private static final int MAX_MESSAGE_BYTES = 16 * 1024;
    /**
     * The page-side helper checks 4096 characters of JSON text, but this cap counts UTF-8 bytes,
     * so a payload of multi-byte text can pass the page and still be rejected here.
     */
    private static final int MAX_PAYLOAD_BYTES = 4 * 1024;
    /**
     * The count includes rejected messages, so the 241st message in a window, and every one after
     * it, is refused until the window resets.
     */
    private static final int MAX_MESSAGES_PER_MINUTE = 240;
    private static final int MAX_IDENTIFIER_LENGTH = 128;
    /**
     * A creative.media message may carry only these event names; they are checked instead of
     * allowedEvents, and quartile is listed so the page's quartile reports pass.
     */
    public static final Set MEDIA_EVENTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "loadedmetadata", "play", "playing", "pause", "ended", "error", "quartile")));

    /**
     * A deep copy made in the constructor, so later edits to the caller's object do not change
     * what is checked or injected.
     */
    public final JSONObject context;
    public final DirichletRuntime runtime;
    public final String nonce;
    public final int slotId;
    public final int creativeIndex;
    public final String sessionId;
    public final CreativeEventListener eventListener;
    /**
     * The union of the default actions and the context's allowed_actions array, frozen as
     * unmodifiable.
     */
    public final Set allowedActions;
    public final Set allowedEvents;
    public final String creativeKey;
    public final String packageHash;
    public volatile boolean attached;
    public volatile WebView webView;
    /**
     * Start of the current rate-limit window; reset on attach and whenever a message arrives 60
     * seconds or more after it.
     */
    public long windowStartMillis = System.currentTimeMillis();
    public int messageCount;

    public CreativeBridge(DirichletRuntime runtime,
                   int slotId, int creativeIndex,
                   JSONObject context,
                   Set defaultAllowedEvents,
                   HashSet defaultAllowedActions,
                   CreativeEventListener eventListener) {
        this.runtime = runtime;
        this.slotId = slotId;
        this.creativeIndex = creativeIndex;
        try {
            // Round-tripping through text gives an independent copy; a null context becomes an
            // empty object, which then fails the identity check below.
            this.context = context == null ? new JSONObject() : new JSONObject(context.toString());
        } catch (JSONException err) {
            throw new IllegalArgumentException("invalid creative context", err);
        }
        this.nonce = this.context.optString("nonce", "");
        this.sessionId = this.context.optString("session_id", "");
        this.creativeKey = this.context.optString("creative_key", "");
        this.packageHash = this.context.optString("package_hash", "");

        // Empty names are dropped and duplicates collapse in the set; the page receives this same
        // merged list, so the page and the host enforce one list.
        JSONArray contextEvents = this.context.optJSONArray("allowed_events");
        HashSet events = new HashSet();
        if (defaultAllowedEvents != null) events.addAll(defaultAllowedEvents);
        if (contextEvents != null) {
            for (int index = 0; index < contextEvents.length(); index++) {
                String name = contextEvents.optString(index, null);
                if (name != null && name.length() > 0) events.add(name);
            }
        }
        this.allowedEvents = Collections.unmodifiableSet(events);

        JSONArray contextActions = this.context.optJSONArray("allowed_actions");
        HashSet actions = new HashSet();
        // The default actions are added without a null check, so callers must pass a set here.
        actions.addAll(defaultAllowedActions);
        if (contextActions != null) {
            for (int index = 0; index < contextActions.length(); index++) {
                String name = contextActions.optString(index, null);
                if (name != null && name.length() > 0) actions.add(name);
            }
        }
        this.allowedActions = Collections.unmodifiableSet(actions);

        this.eventListener = eventListener;

        // A missing bridge_version counts as the supported one; any other value aborts
        // construction.
        if (!"web-creative-bridge/v1".equals(
                this.context.optString("bridge_version", "web-creative-bridge/v1"))) {
            throw new IllegalArgumentException("unsupported bridge_version");
        }
        // package_hash may be empty, and an empty one turns off the hash comparison in
        // normalizeMessage.
        if (this.nonce.length() == 0 || this.sessionId.length() == 0 || this.creativeKey.length() == 0) {
            throw new IllegalArgumentException("creative bridge context is missing session identity");
        }
    }

    /**
     * Moving to a different WebView first unregisters the interface from the old one, and
     * re-attaching restarts the rate window at zero. Per Android's WebView contract, the added
     * object becomes visible to page script only after the next page load.
     */
    public final void attach(WebView webView) {
        WebView previous = this.webView;
        if (previous != null && previous != webView) {
            previous.removeJavascriptInterface(INTERFACE_NAME);
        }
        this.webView = webView;
        this.attached = true;
        this.windowStartMillis = System.currentTimeMillis();
        this.messageCount = 0;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /**
     * Reads the field once, so a concurrent detach cannot null it between the check and the post;
     * before attach it does nothing.
     */
    public final void injectBridge() {
        final WebView target = webView;
        if (target == null) return;
        target.post(() -> injectScript(target));
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // After detach, attached is false and every message is ignored.
        if (!attached || message == null) return;
        // The limit is measured in bytes, not characters: 16384 ASCII characters fit, or at most
        // 5461 three-byte characters.
        if (message.getBytes(StandardCharsets.UTF_8).length > MAX_MESSAGE_BYTES) return;
        try {
            JSONObject incoming = normalizeMessage(new JSONObject(message));
            String type = incoming.optString("type", "");
            // The runtime receives the normalized JSON text, not the raw message; a null runtime
            // or a false return leaves accepted false, and the listener hears only accepted
            // messages.
            boolean accepted = runtime != null && runtime.dispatchPlaybackEvent(slotId, creativeIndex, incoming.toString());
            if (accepted && eventListener != null) eventListener.onCreativeEvent(incoming);
            // Only action requests get a reply, carrying the normalized event_id, which is the
            // page's own id or a generated one.
            if ("creative.action_request".equals(type)) {
                postResult(incoming.optString("event_id", ""),
                        incoming.optString("action", ""),
                        accepted,
                        accepted ? "sdk_dispatched" : "runtime_unavailable");
            }
        } catch (BridgeException denied) {
            // A rejected, unparsable or failing message is dropped without any reply to the page,
            // even when it is an action request.
            denied.getMessage();
        } catch (JSONException invalid) {
            invalid.getMessage();
        } catch (Throwable unexpected) {
        }
    }

    public final void detach() {
        WebView target = webView;
        attached = false;
        webView = null;
        if (target != null) target.removeJavascriptInterface(INTERFACE_NAME);
    }

    /**
     * Checks run in a fixed order: rate count, version, nonce, session, creative key, package
     * hash, type, payload size, then rules for each type. The first failure throws a
     * BridgeException whose code names it. The count is raised before any other check, so rejected
     * messages also use up the per-minute quota.
     */
    public final JSONObject normalizeMessage(JSONObject raw) throws BridgeException, JSONException {
        // Per-minute rate limiting window
        long now = System.currentTimeMillis();
        // The window is fixed, not sliding: with a start at 0 ms, a message at 59999 ms counts in
        // the old window and one at 60000 ms opens a new one.
        if (now - windowStartMillis >= 60000L) {
            windowStartMillis = now;
            messageCount = 0;
        }
        messageCount++;
        if (messageCount > MAX_MESSAGES_PER_MINUTE) {
            throw new BridgeException("BRIDGE_RATE_LIMITED", "too many creative bridge messages");
        }
        // Unlike the constructor, a message must name the version explicitly, since a missing
        // field yields an empty string.
        if (!"web-creative-bridge/v1".equals(raw.optString("bridge_version", ""))) {
            throw new BridgeException("BRIDGE_VERSION_UNSUPPORTED", "bridge_version");
        }
        if (!nonce.equals(raw.optString("nonce", ""))) {
            throw new BridgeException("BRIDGE_NONCE_INVALID", "nonce does not match the session");
        }
        if (!sessionId.equals(raw.optString("session_id", ""))) {
            throw new BridgeException("BRIDGE_SESSION_INVALID", "session_id does not match the session");
        }
        if (!creativeKey.equals(raw.optString("creative_key", ""))) {
            throw new BridgeException("BRIDGE_CREATIVE_KEY_MISMATCH", "creative_key does not match the package");
        }
        // Read through optionalField, so a package_hash that is present but empty or over 128
        // characters throws even when the session has no hash.
        String nestedHash = optionalField(MAX_IDENTIFIER_LENGTH, "package_hash", raw);
        // With a session hash set, a missing package_hash comes back as null and also fails the
        // equals check.
        if (packageHash.length() > 0 && !packageHash.equals(nestedHash)) {
            throw new BridgeException("BRIDGE_PACKAGE_HASH_MISMATCH", "package_hash does not match the verified package");
        }
        String type = raw.optString("type", "");
        if (!Arrays.asList("creative.ready", "creative.event", "creative.action_request", "creative.media")
                .contains(type)) {
            throw new BridgeException("BRIDGE_TYPE_UNSUPPORTED", "unsupported message type");
        }
        // Any JSON value may be the payload, but only an object can satisfy a telemetry schema;
        // size is measured on its text form, so a string payload is measured without its quotes.
        Object rawPayload = raw.opt("payload");
        JSONObject payloadObject = null;
        if (rawPayload != null && rawPayload != JSONObject.NULL) {
            if (rawPayload.toString().getBytes(StandardCharsets.UTF_8).length > MAX_PAYLOAD_BYTES) {
                throw new BridgeException("BRIDGE_PAYLOAD_TOO_LARGE", "payload exceeds 4KB");
            }
            if (rawPayload instanceof JSONObject) payloadObject = (JSONObject) rawPayload;
        }
        // Both fields are validated for every message type, so an event longer than 64 characters
        // rejects even an action request.
        String event = optionalField(64, "event", raw);
        String action = optionalField(32, "action", raw);
        if ("creative.event".equals(type)) {
            if (event == null || !allowedEvents.contains(event)) {
                throw new BridgeException("BRIDGE_EVENT_NOT_ALLOWED", "event is not declared by telemetry intent");
            }
            // The schema is looked up by event name; an absent or empty schema accepts any
            // payload, including none.
            JSONObject schemas = context.optJSONObject("telemetry_schema");
            JSONObject schema = schemas == null ? null : schemas.optJSONObject(event);
            if (schema != null && schema.length() != 0) {
                if (payloadObject == null) {
                    throw new BridgeException("BRIDGE_PAYLOAD_OBJECT_REQUIRED", "event payload must be an object");
                }
                Iterator<String> names = schema.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    JSONObject property = schema.optJSONObject(name);
                    if (property == null) continue;
                    // A required property must be present and non-null; an absent optional one is
                    // skipped, but one present as null fails the type check below.
                    if (property.optBoolean("required", false) && (!payloadObject.has(name) || payloadObject.isNull(name))) {
                        throw new BridgeException("BRIDGE_PROPERTY_REQUIRED:" + name, "required telemetry property missing");
                    }
                    if (!payloadObject.has(name)) continue;

                    Object value = payloadObject.opt(name);
                    String expected = property.optString("type", "");
                    boolean valid;
                    if (value == null || value == JSONObject.NULL) {
                        valid = false;
                    } else if ("string".equals(expected)) {
                        valid = value instanceof String;
                    } else if ("integer".equals(expected)) {
                        // An integer is a number with no fractional part: 3 and 3.0 pass, while
                        // 3.5 fails because rint(3.5) is 4.0.
                        valid = value instanceof Number && Math.rint(((Number) value).doubleValue()) == ((Number) value).doubleValue();
                    } else if ("number".equals(expected)) {
                        valid = value instanceof Number;
                    } else if ("boolean".equals(expected)) {
                        valid = value instanceof Boolean;
                    } else if ("array".equals(expected)) {
                        valid = value instanceof JSONArray;
                    } else if ("object".equals(expected)) {
                        valid = value instanceof JSONObject;
                    } else {
                        // A schema type that is missing or not one of the six names rejects any
                        // value for that property.
                        valid = false;
                    }
                    if (!valid) {
                        throw new BridgeException("BRIDGE_PROPERTY_TYPE_INVALID:" + name, "telemetry property type mismatch");
                    }
                }
            }
        } else if ("creative.action_request".equals(type)) {
            if (action == null || !allowedActions.contains(action)) {
                throw new BridgeException("BRIDGE_ACTION_NOT_ALLOWED", "action is not allowed by host policy");
            }
        } else if ("creative.media".equals(type)) {
            if (event == null || !MEDIA_EVENTS.contains(event)) {
                throw new BridgeException("BRIDGE_MEDIA_EVENT_UNSUPPORTED", "unsupported media event");
            }
            // quartile is compared as text, so a number 25 passes as "25", while "100" fails.
            if (raw.has("quartile") && !raw.isNull("quartile")
                    && !Arrays.asList("25", "50", "75").contains(raw.optString("quartile", ""))) {
                throw new BridgeException("BRIDGE_QUARTILE_INVALID", "quartile must be 25, 50 or 75");
            }
        }

        // The forwarded message is rebuilt from vetted fields only: identity fields come from the
        // session, not the page, and unknown keys in the raw message are dropped.
        JSONObject normalized = new JSONObject();
        normalized.put("type", type);
        normalized.put("bridge_version", "web-creative-bridge/v1");
        normalized.put("nonce", nonce);
        normalized.put("session_id", sessionId);
        normalized.put("creative_key", creativeKey);
        if (nestedHash != null) normalized.put("package_hash", nestedHash);
        String requestedEventId = optionalField(96, "event_id", raw);
        // A missing or null event_id gets "evt-" plus a random UUID; a present one must be 1 to 96
        // characters.
        normalized.put("event_id", requestedEventId == null ? "evt-" + UUID.randomUUID() : raw.optString("event_id"));
        if (event != null) normalized.put("event", event);
        if (action != null) normalized.put("action", action);
        String nodeId = optionalField(96, "node_id", raw);
        if (nodeId != null) normalized.put("node_id", nodeId);
        if (rawPayload != null && rawPayload != JSONObject.NULL) normalized.put("payload", rawPayload);
        // Only finite numbers are copied, clamped at zero: -3.2 becomes 0.0 and 12.5 stays, while
        // strings, NaN and infinities are left out.
        if (raw.has("current_time") && !raw.isNull("current_time")) {
            Object value = raw.opt("current_time");
            if (value instanceof Number) {
                double currentTime = ((Number) value).doubleValue();
                if (!Double.isNaN(currentTime) && !Double.isInfinite(currentTime)) {
                    normalized.put("current_time", Math.max(0d, currentTime));
                }
            }
        }
        if (raw.has("duration") && !raw.isNull("duration")) {
            Object value = raw.opt("duration");
            if (value instanceof Number) {
                double duration = ((Number) value).doubleValue();
                if (!Double.isNaN(duration) && !Double.isInfinite(duration)) {
                    normalized.put("duration", Math.max(0d, duration));
                }
            }
        }
        // Copied as text for any message type, but its value is checked only for creative.media.
        if (raw.has("quartile") && !raw.isNull("quartile")) {
            normalized.put("quartile", raw.optString("quartile"));
        }
        return normalized;
    }

    /**
     * Returns null when the field is absent or JSON null, and otherwise its text form. An empty or
     * over-limit value throws with a code built from the field name, for example
     * BRIDGE_EVENT_ID_INVALID for event_id.
     */
    public static String optionalField(int limit, String name, JSONObject object) throws BridgeException {
        if (!object.has(name) || object.isNull(name)) return null;
        String value = object.optString(name, null);
        if (value == null || value.length() == 0 || value.length() > limit) {
            throw new BridgeException("BRIDGE_" + name.toUpperCase() + "_INVALID", name + " is invalid");
        }
        return value;
    }

    /**
     * Sends the outcome of an action request to the page as a creative.host_result window message.
     * The injected script passes it to onHostResult callbacks only when its nonce matches. Without
     * an attached WebView it does nothing.
     */
    public final void postResult(String eventId, String action, boolean accepted, String reason) {
        final WebView target = webView;
        if (target == null) return;
        try {
            JSONObject result = new JSONObject();
            result.put("type", "creative.host_result");
            result.put("bridge_version", "web-creative-bridge/v1");
            result.put("nonce", nonce);
            result.put("session_id", sessionId);
            result.put("creative_key", creativeKey);
            result.put("event_id", eventId == null ? JSONObject.NULL : eventId);
            result.put("action", action == null ? JSONObject.NULL : action);
            result.put("accepted", accepted);
            result.put("reason", reason);
            // The page-side listener accepts this only when the event's source is the page's own
            // window, which holds for a message the page posts to itself.
            String script = "window.postMessage("
                    + result.toString().replace("<", "\\u003c").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                    + ", '*');";
            // postMessage calls this from the bridge thread, and evaluateJavascript must run on
            // the WebView's thread, hence the post.
            target.post(() -> target.evaluateJavascript(script, null));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Runs the script directly, so it must be called on the WebView's thread, as injectBridge
     * arranges.
     */
    public final void injectScript(final WebView target) {
        // Escape characters that would break out of the inline script literal
        String creativeContext = context.toString()
                .replace("<", "\\u003c")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        // The page checks against the same merged allow-lists that the host enforces.
        String eventList = new JSONArray(allowedEvents).toString()
                .replace("<", "\\u003c")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        String actionList = new JSONArray(allowedActions).toString()
                .replace("<", "\\u003c")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        // The script returns early if an API of the same version already exists, so repeated
        // injection installs nothing twice. track and requestAction throw in the page for names
        // outside the lists, while media does no page-side check. Each post carries the context's
        // identity fields and a fresh page-made event_id. Boot waits for DOMContentLoaded while
        // the page is loading and runs on a zero timeout otherwise.
        String script = "(function(ctx){'use strict';"+
"var TYPE='web-creative-bridge/v1';if(window.DirichletCreative&&window.DirichletCreative.version===TYPE)return;"+
"var host=window.DirichletCreativeHost,listeners=[],ready=false,events="+eventList+",actions="+actionList+";"+
"function id(){return 'evt-'+Date.now()+'-'+Math.random().toString(16).slice(2)};"+
"function payload(v){if(v===undefined)return undefined;try{if(JSON.stringify(v).length>4096)return {bridge_error:'payload_too_large'};return v}catch(e){return {bridge_error:'payload_not_serializable'}}}"+
"function post(type,extra){var m=Object.assign({type:type,bridge_version:TYPE,nonce:ctx.nonce,session_id:ctx.session_id,creative_key:ctx.creative_key,package_hash:ctx.package_hash||undefined,event_id:id()},extra||{});host.postMessage(JSON.stringify(m));return m.event_id;}"+
"var api={version:TYPE,context:Object.freeze(ctx),ready:function(){if(!ready){ready=true;post('creative.ready',{package_hash:ctx.package_hash||null})}return Promise.resolve(ctx)},track:function(e,p,n){if(events.indexOf(e)<0)throw Error('creative event is not allowed: '+e);return post('creative.event',{event:e,payload:payload(p),node_id:n||undefined})},requestAction:function(a,p,n){if(actions.indexOf(a)<0)throw Error('creative action is not allowed: '+a);return post('creative.action_request',{action:a,payload:payload(p),node_id:n||undefined})},media:function(e,d){d=d||{};return post('creative.media',{event:e,node_id:d.node_id||d.nodeId||undefined,current_time:Number(d.current_time||d.currentTime||0),duration:Number(d.duration||0),quartile:d.quartile==null?undefined:String(d.quartile)})},onHostResult:function(cb){if(typeof cb==='function')listeners.push(cb);return function(){var i=listeners.indexOf(cb);if(i>=0)listeners.splice(i,1)}}};"+
"window.DirichletCreative=api;"+
"window.addEventListener('message',function(e){var m=e.data;if(e.source!==window||!m||m.type!=='creative.host_result'||m.nonce!==ctx.nonce)return;listeners.slice().forEach(function(cb){try{cb(m)}catch(_){}})});"+
"function bind(v,i){if(typeof window.__dirichletWebMediaMuted!=='boolean')window.__dirichletWebMediaMuted=!!ctx.media_muted;v.muted=window.__dirichletWebMediaMuted;if(v.dataset.creativeBridgeBound)return;v.dataset.creativeBridgeBound='1';var real=ctx.ad&&ctx.ad.video&&ctx.ad.video.source==='ad.video'?ctx.ad.video.url:'',id=v.dataset.creativeVideo||v.id||'video-'+i,seen={};function emit(e,q){api.media(e,{node_id:id,current_time:Number(v.currentTime||0),duration:Number(v.duration||0),quartile:q||null})}"+
"['loadedmetadata','play','playing','pause','ended','error'].forEach(function(e){v.addEventListener(e,function(){emit(e)})});"+
"v.addEventListener('timeupdate',function(){var d=Number(v.duration||0),p=d?Number(v.currentTime||0)/d:0;[[.25,'25'],[.5,'50'],[.75,'75']].forEach(function(x){if(p>=x[0]&&!seen[x[1]]){seen[x[1]]=1;emit('quartile',x[1])}})});"+
"if(real&&(i===0||v.dataset.creativeSource==='ad.video')){v.pause();v.removeAttribute('src');while(v.firstChild&&v.firstChild.tagName==='SOURCE')v.removeChild(v.firstChild);if(/\\.m3u8(?:$|[?#])/i.test(real)||/[?&]format=m3u8(?:&|$)/i.test(real))v.setAttribute('data-dirichlet-hls-src',real);else{var t=setTimeout(function(){v.dataset.dirichletMediaError='REAL_MEDIA_FIRST_FRAME_TIMEOUT';console.error('[DirichletCreative] '+v.dataset.dirichletMediaError);v.dispatchEvent(new Event('error'))},15000);function clear(){if(t){clearTimeout(t);t=0}}v.addEventListener('playing',clear,{once:true});v.addEventListener('error',clear,{once:true});v.addEventListener('loadedmetadata',function(){var p=v.play();if(p&&p.catch)p.catch(function(e){v.dataset.dirichletMediaError='REAL_MEDIA_PLAY_REJECTED:'+(e&&e.name||'unknown');console.error('[DirichletCreative] '+v.dataset.dirichletMediaError);v.dispatchEvent(new Event('error'))})},{once:true});v.src=real;}}}"+
"function media(){Array.prototype.forEach.call(document.querySelectorAll('video'),bind);if(window.MutationObserver){new MutationObserver(function(){Array.prototype.forEach.call(document.querySelectorAll('video'),bind)}).observe(document.documentElement||document,{childList:true,subtree:true})}}"+
"function boot(){api.ready();media()}"+
"if(document.readyState==='loading')document.addEventListener('DOMContentLoaded',boot);else setTimeout(boot,0);"+
"})(" + creativeContext + ");";
        // The script binds each video once, including videos added later, which a MutationObserver
        // finds. It applies the shared mute state, reports media events, and reports each quartile
        // once: with duration 120, currentTime 30 gives 0.25 and emits "25". When ad.video's
        // source is "ad.video", the first video, or one marked data-creative-source="ad.video", is
        // switched to that URL. HLS URLs go to data-dirichlet-hls-src instead. Other URLs report
        // an error if play is rejected or no frame plays within 15 seconds.
        target.evaluateJavascript(script, null);
    }
}
