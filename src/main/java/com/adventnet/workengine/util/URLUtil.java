/*
 * Reads rebrand.url once, when the class loads, so later changes to the setting are not seen.
 */
package com.adventnet.workengine.util;

import com.zoho.conf.Configuration;

public class URLUtil {

    /**
     * Base location of the rebranded resources, the setting rebrand.url; empty when it is unset.
     */
    public static final String rebrand_URL = Configuration.getString("rebrand.url") == null ? "" : Configuration.getString("rebrand.url");
}
