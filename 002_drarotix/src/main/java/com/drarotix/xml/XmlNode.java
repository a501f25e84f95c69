/*
 * Wraps one dom4j node in a mutable holder and offers lookup, editing, XPath selection and
 * serialization on it. Every parsing constructor and parse method reads through a SAXReader with
 * external entities switched off, then moves the wrapper from the parsed document onto its root
 * element, so callers start at the document element. Most lookups come in pairs: one form returns
 * a caller-given default when nothing matches, the other throws XmlNodeNotFoundException. Results
 * that hold several nodes come back as XmlNodes lists of fresh wrappers. Two wrappers are equal
 * when their dom4j unique paths are equal, not when they hold the same node object.
 */
package com.drarotix.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.AbstractElement;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlNode {

    /**
     * The only state: every method reaches the tree through getNode, so setNode retargets the
     * whole wrapper. It stays null after the no-argument constructor until setNode, parse or
     * newDocument runs, and until then any method that calls getNode().something fails with
     * NullPointerException.
     */
    private Node _node;

    /**
     * Returns a new <code>SAXReader</code> that does not resolve external
     * entities.
     * 
     * @return A new SAXReader.
     */
    protected static SAXReader createSAXReader() {
        SAXReader reader = new SAXReader();
        // With both features off, the parser does not fetch external general or parameter entities
        // that the input refers to.
        disableFeature(reader, "http://xml.org/sax/features/external-general-entities");
        disableFeature(reader, "http://xml.org/sax/features/external-parameter-entities");
        return reader;
    }

    /**
     * A parser that does not support a feature throws SAXException; swallowing it leaves that
     * feature unchanged and still returns a usable reader.
     */
    private static void disableFeature(SAXReader reader, String feature) {
        try {
            reader.setFeature(feature, false);
        }
        catch (SAXException e) {
            // the underlying parser does not support this feature
        }
    }

    public XmlNode() {}

    // -------------------------------------------------------------------------

    public XmlNode(Node node) {
        setNode(node);
    }

    /**
     * Shares the other wrapper's dom4j node rather than copying it, so edits made through either
     * wrapper change the same tree.
     */
    public XmlNode(XmlNode node) {
        this(node.getNode());
    }

    public XmlNode(File xmlFile) {
        // Reading yields a Document, and the second step moves the wrapper onto its root element.
        // Any exception from either step is rethrown as XmlException, and these constructors
        // declare no checked exceptions.
        try {
            setNode(createSAXReader().read(xmlFile));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public XmlNode(InputSource xmlSource) {
        try {
            setNode(createSAXReader().read(xmlSource));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public XmlNode(InputStream in) {
        try {
            setNode(createSAXReader().read(in));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public XmlNode(Reader xmlReader) {
        try {
            setNode(createSAXReader().read(xmlReader));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public XmlNode(URL xmlUrl) {
        parse(xmlUrl);
    }

    /**
     * The string is a root tag name, not XML text: new XmlNode("a") builds a new document whose
     * root is an empty a element.
     */
    public XmlNode(String rootElement) {
        newDocument(rootElement);
    }

    /**
     * The boolean is never read; it only selects this overload, so new XmlNode("<a/>", false)
     * parses the text.
     */
    public XmlNode(String xml, boolean ignore) {
        parse(xml);
    }

    // -------------------------------------------------------------------------

    /**
     * Creates a new document node.
     */
    public void newDocument() {
        // Leaves the wrapper on a Document that has no root element yet; newDocument(String) adds
        // the root and moves onto it.
        setNode(DocumentHelper.createDocument());
    }

    // -------------------------------------------------------------------------

    public void parse(String xml) {
        try {
            setNode(createSAXReader().read(new StringReader(xml)));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public void parse(URL xmlUrl) {
        try {
            setNode(createSAXReader().read(xmlUrl));
            setNodeToDocumentElement();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    /**
     * Creates a new document, with the given root element.
     * 
     * @param documentElement Root element tag.
     */
    public void newDocument(String documentElement) {
        newDocument();
        getNode().getDocument().addElement(documentElement);
        setNodeToDocumentElement();
    }

    public void setNodeToDocumentElement() {
        // Only the node of the temporary root wrapper is kept. If the document has no root
        // element, _node becomes null.
        setNode(getDocumentElement().getNode());
    }

    // -------------------------------------------------------------------------

    public XmlNode addOnce(String name) {
        // Reuses the first existing child with this name, so calling addOnce("x") twice leaves a
        // single x child.
        XmlNode result = get(name, null);
        if (result == null) {
            result = add(name);
        }
        return result;
    }

    public XmlNode add(String name) {
        return new XmlNode(asElement().addElement(name));
    }

    public XmlNode add(XmlNode childNode) {
        asElement().add(childNode.getNode());
        // Returns the argument itself, which now sits under this element, so the caller can keep
        // building on it.
        return childNode;
    }

    public void addChildren(XmlNode from) {
        final Element aThis = asElement();
        // The list is a fresh XmlNodes that holds every child element, then every attribute, of
        // from. Detaching each node while the loop runs therefore does not disturb the loop, and
        // from ends up without those children and attributes.
        from.getAllElementsAndAttributes().forEach(new XmlNodes.Method() {
            public void run(XmlNode item) {
                aThis.add(item.getNode().detach());
            }
        });
    }

    public XmlNodes getAll() {
        // Only element children are wrapped; text, comments and attributes are left out.
        return XmlNodes.create(asElement().elements());
    }

    public XmlNodes getAll(String name) {
        return XmlNodes.create(asElement().elements(name));
    }

    public XmlNode get(String name, XmlNode defaultValue) {
        // element(name) yields the first child element with that name, or null, which turns into
        // defaultValue.
        Element result = asElement().element(name);
        XmlNode node = result == null ? defaultValue : new XmlNode(result);
        return node;
    }

    public boolean has(String name) {
        if (get(name, null) != null) {
            return true;
        }
        else {
            return false;
        }
    }

    public XmlNode get(String name) {
        XmlNode result = get(name, null);
        if (result == null) {
            throw new XmlNodeNotFoundException(name);
        }
        return result;
    }

    public XmlNode getFirstChild() {
        XmlNode result = getFirstChild(null);
        if (result == null) {
            throw new XmlNodeNotFoundException("<first child>");
        }
        return result;
    }

    public XmlNode getFirstChild(XmlNode defaultValue) {
        XmlNode result = null;
        // For the Document wrapper, the first child is the root element. Otherwise it is the first
        // child element, and text before it is skipped.
        if (isRoot()) {
            result = getDocumentElement();
        } else {
            List c = asElement().elements();
            if (!c.isEmpty()) {
                result = new XmlNode((Node) c.get(0));
            }
        }
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    public XmlNode getParentNode() {
        Node parent = getNode().getParent();
        // Unlike getParent, which wraps whatever dom4j returns, this falls back to the document
        // wrapper when there is no parent element, as for the root element.
        XmlNode result = parent != null ? new XmlNode(parent) : getRoot();
        return result;
    }

    public XmlNode getDocumentElement() {
        return new XmlNode(getNode().getDocument().getRootElement());
    }

    public XmlNode getRoot() {
        return new XmlNode(getDocument());
    }

    public void remove() {
        Node n = getNode();
        // Needs a parent element; the node is taken out of that parent's content.
        n.getParent().remove(n);
    }

    // -------------------------------------------------------------------------

    public void save(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compact format, no indentation, written in the UTF-8 that the declaration names. Any
            // failure becomes XmlException, and the file is closed either way.
            XMLWriter writer = new XMLWriter(out, OutputFormat.createCompactFormat());
            writer.write(getNode());
            writer.flush();
            writer.close();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    // -------------------------------------------------------------------------

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        else if (!(o instanceof XmlNode)) {
            return false;
        }
        // Comparing unique paths such as /root/item[2] makes two separate wrappers of one node
        // equal. It also makes nodes at the same position in different documents equal, and
        // hashCode uses the same path so the two stay consistent.
        return ((XmlNode) o).getUniquePath().equals(getUniquePath());
    }

    public int hashCode() {
        return getUniquePath().hashCode();
    }

    public boolean isDocumentElement() {
        return equals(getDocumentElement());
    }

    public boolean isRoot() {
        return equals(getRoot());
    }

    public String getAttribute(String name, String defaultValue) {
        // attributeValue gives null only when the attribute is missing, so an attribute present
        // with an empty value yields "" rather than defaultValue.
        String result = asElement().attributeValue(name);
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    public boolean hasAttribute(String name) {
        if (getAttribute(name, null) != null) {
            return true;
        }
        else {
            return false;
        }
    }

    public String getAttribute(String name) {
        // A missing attribute is reported as "@name" in the exception message, the same form
        // getAttributeNode uses.
        if (!hasAttribute(name)) {
            throw new XmlNodeNotFoundException("@" + name);
        }
        return getAttribute(name, null);
    }

    public XmlNode setAttribute(String key, String value) {
        // addAttribute overwrites any existing value under the same name; the attribute is then
        // looked up again to return its wrapper.
        asElement().addAttribute(key, value);
        return getAttributeNode(key);
    }

    public XmlNode getAttributeNode(String key) {
        XmlNode result = getAttributeNode(key, null);
        if (result == null) {
            throw new XmlNodeNotFoundException("@" + key);
        }
        return result;
    }

    public XmlNode getAttributeNode(String key, XmlNode defaultValue) {
        Attribute result = asElement().attribute(key);
        XmlNode node = result != null ? new XmlNode(result) : defaultValue;
        return node;
    }

    public XmlNodes getAllAttributes() {
        XmlNodes result = XmlNodes.create(asElement().attributes());
        return result;
    }

    // -------------------------------------------------------------------------

    public Element asElement() {
        // Throws ClassCastException when the wrapper holds a Document or an Attribute, which is
        // why add, get and getAttribute all need an element wrapper.
        return (Element) getNode();
    }

    public Attribute asAttribute() {
        return (Attribute) getNode();
    }

    // -------------------------------------------------------------------------

    public String toPrettyXml() {
        return toPrettyXml(null);
    }

    public String toPrettyXml(OutputFormat format) {
        try {
            // A null format means pretty printing, with indentation and line breaks.
            if (format == null) {
                format = OutputFormat.createPrettyPrint();
            }
            StringWriter out = new StringWriter();
            XMLWriter writer = new XMLWriter(out, format);
            writer.write(getNode());
            writer.flush();
            return out.toString();
        }
        catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public DocumentSource getSource() {
        return new DocumentSource(getNode());
    }

    public InputSource getInputSource() {
        return getSource().getInputSource();
    }

    // -------------------------------------------------------------------------

    public XmlNode getParent() {
        return new XmlNode(getNode().getParent());
    }

    /**
     * Returns the 1-based position among sibling elements with the same qualified name. For the
     * third of three item siblings, indexOf gives 2 and the result is 3. A sole such sibling, the
     * document element or a non-element node each give 1.
     */
    public int getIndex() {
        int result = 0;
        if (isElement() && !isDocumentElement()) {
            Element i = asElement();
            List<?> c = getParent().asElement().elements(i.getQName());
            if (c.size() > 1) {
                result = c.indexOf(i);
            }
        }
        return result + 1;
    }

    public String toXml() {
        return getNode().asXML();
    }

    public Object clone() {
        // Wraps dom4j's clone of the node, so the new wrapper holds a separate node rather than
        // sharing this one.
        return new XmlNode((Node) getNode().clone());
    }

    public XmlNode getDocument() {
        return new XmlNode(getNode().getDocument());
    }

    public Node detach() {
        return getNode().detach();
    }

    public Reader getReader() {
        return getInputSource().getCharacterStream();
    }

    // -------------------------------------------------------------------------

    public boolean isAttribute() {
        return isOfType(Node.ATTRIBUTE_NODE);
    }

    public boolean isElement() {
        return isOfType(Node.ELEMENT_NODE);
    }

    public boolean isDocument() {
        return isOfType(Node.DOCUMENT_NODE);
    }

    /**
     * Compares dom4j's numeric node type codes, for example Node.ELEMENT_NODE in isElement.
     */
    public boolean isOfType(short nodeType) {
        if (getNodeType() == nodeType) {
            return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------

    public short getNodeType() {
        return getNode().getNodeType();
    }

    public String getNodeTypeName() {
        return getNode().getNodeTypeName();
    }

    public String getPath() {
        return getNode().getPath();
    }

    public String getPath(XmlNode context) {
        return getNode().getPath(context.asElement());
    }

    // -------------------------------------------------------------------------

    public String getUniquePath() {
        return getNode().getUniquePath();
    }

    /**
     * @param context Context node for relative uniqueness.
     * @return The unique path.
     */
    public String getUniquePath(XmlNode context) {
        // The context must wrap an element, because asElement casts it.
        return getNode().getUniquePath(context.asElement());
    }

    public boolean isTrue() {
        String value = getValue();
        // Only the exact texts "true" and "1" count as true. "TRUE", "yes", " true" and null all
        // give false, so isFalse is true for every other value.
        if (Boolean.TRUE.toString().equals(value) || "1".equals(value)) {
            return true;
        }
        else {
            return false;
        }
    }

    // -------------------------------------------------------------------------

    public String getValue() {
        return getNode().getText();
    }

    /**
     * Returns the name of this node's content.
     * 
     * <p>
     * What this node's content contains is dependent on the node's type:
     * </p>
     * <ul>
     * <li>Element node - tag name</li>
     * <li>Attribute nod - attribute name</li>
     * </ul>
     * 
     * @return the name of the node.
     */
    public String getName() {
        return getNode().getName();
    }

    public void setValue(String value) {
        getNode().setText(value);
    }

    public boolean isFalse() {
        return !isTrue();
    }

    public void setTrue() {
        // Writes "true", which isTrue accepts on the next read.
        setValue(String.valueOf(true));
    }

    public void setFalse() {
        setValue(String.valueOf(false));
    }

    // -------------------------------------------------------------------------

    public Node getNode() {
        return _node;
    }

    public void setNode(Node node) {
        _node = node;
    }

    // -------------------------------------------------------------------------

    public String getValue(String name) {
        return get(name).getValue();
    }

    public String getValue(String name, String defaultValue) {
        // Checks presence first so a missing child gives defaultValue instead of an exception. A
        // present child with no text returns "".
        return has(name) ? getValue(name) : defaultValue;
    }

    // -------------------------------------------------------------------------

    public XmlNode selectFirst(String xpath) {
        // The XPath is evaluated against this node, so relative paths start here while absolute
        // ones start at the document.
        Node n = getNode().selectSingleNode(xpath);
        if (n == null) {
            throw new XmlNodeNotFoundException(xpath);
        }
        return new XmlNode(n);
    }

    public XmlNode selectFirst(String xpath, XmlNode defaultValue) {
        Node n = getNode().selectSingleNode(xpath);
        XmlNode result = n != null ? new XmlNode(n) : defaultValue;
        return result;
    }

    public String selectValue(String xpath) {
        return selectFirst(xpath).getValue();
    }

    public String selectValue(String xpath, String defaultValue) {
        XmlNode node = selectFirst(xpath, null);
        return node != null ? node.getValue() : defaultValue;
    }

    public XmlNodes select(String xpath) {
        return XmlNodes.create(getNode().selectNodes(xpath));
    }

    public void removeNamespace() {
        // Recurses depth-first through element children before clearing this element's own
        // namespace. Attributes are not visited.
        getAll().forEach(new XmlNodes.Method() {
            public void run(XmlNode item) {
                item.removeNamespace();
            }
        });
        ((AbstractElement) asElement()).setNamespace(null);
    }

    public XmlNodes getAllElementsAndAttributes() {
        // Copies into a new list, child elements first and attributes after, so adding to the
        // result does not change what getAll returned.
        XmlNodes result = new XmlNodes(getAll());
        result.addAll(getAllAttributes());
        return result;
    }

    public boolean exists(String xpath) {
        // True when the XPath selects at least one node.
        if (selectFirst(xpath, null) != null) {
            return true;
        }
        else {
            return false;
        }
    }

}
