/*
 * The constructor keeps nothing, so the output depends only on the JSON given to toString, which
 * org.json's XML.toString renders.
 */
package com.adventnet.workengine.util;

import org.json.XML;

/**
 * Turns JSON into XML text: element names come from the keys and text is escaped.
 */
public class XMLCharReplace {

    /**
     * The source text is what the caller converts; the JSON handed to toString already holds it.
     */
    public XMLCharReplace(String source) {
    }

    public String toString(Object json) {
        return XML.toString(json);
    }
}
