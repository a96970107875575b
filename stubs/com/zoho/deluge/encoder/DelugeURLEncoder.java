/*
 * Stand-in for the outside script engine's DelugeURLEncoder: percent-encodes what may not stand in
 * a URL and leaves the rest, reserved characters and existing %XX escapes included.
 */
package com.zoho.deluge.encoder;

import java.nio.charset.StandardCharsets;

public class DelugeURLEncoder {

    private static final String UNSAFE = " \"<>\\^`{|}";

    public static String escape(String url) {
        StringBuilder escaped = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c < 0x21 || c > 0x7e || UNSAFE.indexOf(c) >= 0) {
                escaped.append('%').append(String.format("%02X", c));
            } else {
                escaped.append((char) c);
            }
        }
        return escaped.toString();
    }
}
