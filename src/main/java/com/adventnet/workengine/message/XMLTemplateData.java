/*
 * A mutable holder for one string. The XPath test passes one in and reads the selected value back
 * from it afterwards.
 */
package com.adventnet.workengine.message;

import java.io.Serializable;

/**
 * Holds XML text after it has been parsed or converted.
 */
public class XMLTemplateData implements Serializable {

    private String parsedXMLContent;

    public String getParsedXMLContent() {
        return parsedXMLContent;
    }

    public void setParsedXMLContent(String parsedXMLContent) {
        this.parsedXMLContent = parsedXMLContent;
    }
}
