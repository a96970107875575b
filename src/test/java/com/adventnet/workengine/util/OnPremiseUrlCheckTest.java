/*
 * Runs WorkEngineUtil's URL guard with the on-premise private-IP property already set, so a
 * private address and a plain local path pass. Loopback and the unspecified address are still
 * refused, and so is a local path with a query string.
 */
package com.adventnet.workengine.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

/** On-premise mode: set before WorkEngineUtil loads, which reads it once. */
class OnPremiseUrlCheckTest {

    static {
        System.setProperty("com.zoho.onpermise.privateip", "true");
    }

    @Test
    void allowsPrivateHostsAndLocalPaths() {
        System.setProperty("localipcheck", "true");
        for (String url : List.of("http://10.1.2.3/", "/app/page")) {
            WorkEngineUtil.checkIPBasedURL(url);
        }
        for (String url : List.of("http://127.0.0.1/a", "http://0.0.0.0/")) {
            // These hosts get the same refusal message that UrlCheckTest asserts in cloud mode, so
            // on-premise mode relaxes only the private ranges.
            assertEquals(UrlCheckTest.REFUSED, assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL(url)).getMessage(), url);
        }
        assertThrows(RuntimeException.class, () -> WorkEngineUtil.checkIPBasedURL("/app/page?next=1"));
        // isPrivateIP gets a bare path with no host here, and it throws instead of answering.
        assertThrows(RuntimeException.class, () -> WorkEngineUtil.isPrivateIP("/app/page"));
    }

    @Test
    void oldPathFetchNeedsExactTrue() {
        // Uppercase "TRUE" is expected to read as false, so only the exact lowercase value turns
        // the old path fetch on.
        System.setProperty("useoldpathfetchcode", "TRUE");
        assertFalse(WorkEngineUtil.isUseOldPathFetchCode());
    }
}
