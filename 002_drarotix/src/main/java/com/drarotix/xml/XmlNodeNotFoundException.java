package com.drarotix.xml;

public class XmlNodeNotFoundException extends XmlException {

    /**
     * Sole constructor.
     * 
     * @param path Path to the node.
     */
    public XmlNodeNotFoundException(String path) {
        // Attribute lookups pass "@" plus the name, e.g. "'@id' could not be found".
        super("'" + path + "' could not be found");
    }

}
