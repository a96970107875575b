/*
 * Checks WorkEngineUtil's URL guard in cloud mode, with the localipcheck system property switched
 * per test and cleared after each. When the check is on, loopback, unspecified, private and
 * bracketed IPv6 hosts throw a RuntimeException with the REFUSED message. A public address passes,
 * and a bare path fails as an invalid domain. One test also shows the old-path-fetch setting is
 * cached at its first read.
 */
package com.adventnet.workengine.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Cloud mode: com.zoho.onpermise.privateip is not set. */
class UrlCheckTest {

    /**
     * Shared with OnPremiseUrlCheckTest so both modes are held to the same message text.
     */
    static final String REFUSED = "Local IP range are not allowed to access";

    @AfterEach
    void clear() {
        // System properties are JVM-wide, so a "true" left here would turn the check on in the
        // next test.
        System.clearProperty("localipcheck");
    }

    @Test
    void readsOldPathFetchSettingOnce() {
        System.setProperty("useoldpathfetchcode", "true");
        assertTrue(WorkEngineUtil.isUseOldPathFetchCode());
        System.clearProperty("useoldpathfetchcode");
        // Still true after the property is cleared, because the value was read and kept on the
        // first call.
        assertTrue(WorkEngineUtil.isUseOldPathFetchCode());
    }

    @Test
    void refusesLocalAndPrivateHosts() {
        System.setProperty("localipcheck", "true");
        // The user:pw@ part does not hide the host; the address after it is still refused.
        for (String url : List.of("http://127.0.0.1/a", "http://0.0.0.0:8080/", "http://10.1.2.3/", "http://user:pw@10.1.2.3/")) {
            assertEquals(REFUSED, assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL(url)).getMessage(), url);
        }
        WorkEngineUtil.checkIPBasedURL("https://8.8.8.8/search");
        assertEquals("Invalid Domain : /app/page",
                assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL("/app/page")).getMessage());
    }

    @Test
    void checksOnlyWhenEnabled() {
        WorkEngineUtil.checkIPBasedURL("http://127.0.0.1/");
        System.setProperty("localipcheck", "yes");
        // Only the exact value "true" enables the check, so "yes" lets a private address through.
        WorkEngineUtil.checkIPBasedURL("http://10.0.0.1/");
        System.setProperty("localipcheck", "true");
        assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL("http://10.0.0.1/"));
        System.clearProperty("localipcheck");
        WorkEngineUtil.checkIPBasedURL("http://10.0.0.1/");
        // isPrivateIP throws on a private host even with localipcheck cleared, unlike
        // checkIPBasedURL on the line above.
        assertThrows(RuntimeException.class, () -> WorkEngineUtil.isPrivateIP("http://10.0.0.1/"));
    }

    @Test
    void refusesBracketedIpv6Hosts() {
        System.setProperty("localipcheck", "true");
        for (String url : List.of("http://[::1]:8080/", "http://[fd12::5]/")) {
            assertEquals(REFUSED, assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL(url)).getMessage(), url);
        }
    }
}
