/*
 * Provides two XPath helpers: a check that an expression compiles, and a formatter that joins a
 * NodeList's values into one string. The check binds every prefix to a made-up URI, so prefixed
 * expressions compile without their document. The formatter serializes the document node, and any
 * element that has child elements, with a Transformer; from every other node it takes the text.
 */
package com.adventnet.workengine.util;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import javax.xml.namespace.NamespaceContext;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLJsonUtil {

    /**
     * True when the text compiles as an XPath expression. Any prefix is accepted here, since the
     * document that declares it is only read later.
     */
    public boolean isValidXPathExpression(String expression) {
        // Null or blank text is refused before any XPath object is built.
        if (expression == null || expression.trim().isEmpty()) {
            return false;
        }
        try {
            javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
            // Every prefix resolves, p to urn:p for example, so an expression such as /p:a/p:b
            // compiles here.
            xpath.setNamespaceContext(new NamespaceContext() {
                public String getNamespaceURI(String prefix) {
                    return "urn:" + prefix;
                }
                public String getPrefix(String uri) {
                    return null;
                }
                public Iterator getPrefixes(String uri) {
                    return null;
                }
            });
            xpath.compile(expression);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The value of the selected nodes in order: the text of a text, attribute or text-only element
     * node, and the XML of an element that has child elements or of the document node. No node
     * gives "".
     */
    public String getXMLNodeValueFromNodeList(NodeList nodeList, HashMap nsMap) throws Exception {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            // For the text <a><b>1</b><b>2</b></a>, the path /a/b[2] selects a b element with only
            // text, which gives "2". The path /a selects an element with children, which gives its
            // full markup.
            if (node.getNodeType() == Node.DOCUMENT_NODE
                    || node.getNodeType() == Node.ELEMENT_NODE && hasChildElement(node)) {
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                // Without the declaration, each serialized node is just its own markup, so the
                // appended values join cleanly.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                StringWriter writer = new StringWriter();
                transformer.transform(new DOMSource(node), new StreamResult(writer));
                value.append(writer);
            } else {
                // For a text-only element, getTextContent joins all its descendant text. For an
                // attribute or text node, it is the node's value.
                value.append(node.getTextContent());
            }
        }
        return value.toString();
    }

    /**
     * Only direct children are checked, and text or comment children do not count.
     */
    private static boolean hasChildElement(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }
}
