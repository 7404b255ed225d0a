package com.dralanor.scratch.core.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SCRATCHXmlUtils {
    /**
     * The text of the first element of that name under the node, or null.
     */
    public String getNodeValue(Node node, String name) {
        NodeList nodes = ((Element) node).getElementsByTagName(name);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
    }
}
