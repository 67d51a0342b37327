/*
 * Rewrites plain-HTTP URLs to HTTPS, but only for a fixed set of hosts and only on the default
 * port. Every other input is returned unchanged, including null, other schemes, explicit non-80
 * ports, URLs without a host and unparsable URLs.
 */
package com.tapsdk.tapad.group.adapter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public abstract class UrlSchemeUpgrader {
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    public static String upgradeToHttps(String url) {
        if (url == null
                || !url.regionMatches(true, 0, HTTP_PREFIX, 0,
                HTTP_PREFIX.length())) {
            return url;
        }
        try {
            URI uri = new URI(url);
            int port = uri.getPort();
            if (port != -1 && port != 80) {
                return url;
            }
            String host = uri.getHost();
            if (host == null) {
                return url;
            }
            String normalizedHost = host.toLowerCase(Locale.ROOT);
            // The first host matches exactly or as any subdomain; the second matches only exactly,
            // after lowercasing.
            boolean supportedHost =
                    normalizedHost.equals("pglstatp-toutiao.com")
                            || normalizedHost.endsWith(".pglstatp-toutiao.com")
                            || normalizedHost
                            .equals("mobads-pre-config.cdn.bcebos.com");
            if (!supportedHost) {
                return url;
            }
            if (port == 80) {
                // drop the explicit ":80" from the authority
                String authority = uri.getRawAuthority();
                String httpsAuthority = authority.substring(0,
                        authority.lastIndexOf(':'));
                return HTTPS_PREFIX + httpsAuthority
                        + url.substring(HTTP_PREFIX.length() + authority.length());
            }
            return HTTPS_PREFIX + url.substring(HTTP_PREFIX.length());
        } catch (URISyntaxException exception) {
            return url;
        }
    }
}
