/*
 * Stand-in for the outside configuration service com.zoho.conf.Configuration. Every setting lives
 * in the Java system properties (-Dkey=value); only the members this project calls are here.
 */
package com.zoho.conf;

public class Configuration {

    /**
     * True only when the setting is exactly "true"; missing or any other text gives false.
     */
    public static boolean getBoolean(String key) {
        return "true".equals(System.getProperty(key));
    }

    /**
     * The setting's text, or null when it is not set.
     */
    public static String getString(String key) {
        return System.getProperty(key);
    }
}
