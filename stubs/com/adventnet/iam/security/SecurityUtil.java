/*
 * Stand-in for the outside security library's SecurityUtil: a JDK XML parser set up so that it
 * refuses DOCTYPE declarations and external entities. Only the member this project calls is here.
 */
package com.adventnet.iam.security;

import java.util.Properties;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SecurityUtil {

    /**
     * Each feature is set to its boolean value before the safety features are applied, so a
     * caller cannot turn those off.
     */
    public static DocumentBuilder getDocumentBuilder(boolean namespaceAware, boolean validating, Properties features) throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(namespaceAware);
        factory.setValidating(validating);
        if (features != null) {
            for (String name : features.stringPropertyNames()) {
                factory.setFeature(name, Boolean.parseBoolean(features.getProperty(name)));
            }
        }
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return factory.newDocumentBuilder();
    }
}
