/*
 * Finds the alias target for one font family in a fontconfig-style XML string. parse runs the
 * inherited parser with this object as its own handler. The element callbacks keep a stack of
 * lowercased names, and onChars tests the path they form. After family text equal to the requested
 * name, the first prefer/family text is kept for getResolvedFamily, which stays null otherwise.
 */
package com.aspose.barcode.internal.fontconfig;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.io.StringTextReader;
import com.aspose.barcode.internal.xml.SimpleXmlParser;

import java.util.Iterator;

/**
 * Reads a fontconfig document and picks the first preferred family of the alias
 * whose family matches the requested one.
 */
class FontAliasResolver extends SimpleXmlParser
        implements SimpleXmlParser.ContentHandler {

    /**
     * Open element names, outermost first, which toString joins into the path that onChars tests.
     */
    private ElementList<String> aliasStack = new ElementList<String>();
    private static final String FAMILY_PATH = "/fontconfig/alias/family";
    private static final String PREFER_FAMILY_PATH = "/fontconfig/alias/prefer/family";

    /**
     * Compared as given with lowercased text, so only a lowercase value can match.
     */
    private String requestedFamily = null;
    private String resolvedFamily = null;
    /**
     * Never cleared once set, so a prefer/family in any later alias also qualifies.
     */
    private boolean familyMatched = false;
    private boolean preferMatched = false;
    private boolean aliasSeen = false;

    FontAliasResolver(String requestedFamily) {
        this.requestedFamily = requestedFamily;
    }

    /**
     * Only the stack is reset, so a result from an earlier parse is kept.
     */
    public void parse(String xmlString) {
        aliasStack.clear();
        parseDocument(new StringTextReader(xmlString), this);
    }

    public String getResolvedFamily() {
        return resolvedFamily;
    }

    private void setResolvedFamilyIfAbsent(String family) {
        if (this.resolvedFamily == null)
            this.resolvedFamily = family;
    }

    /**
     * Element names are lowercased on push, so <Alias> still matches /fontconfig/alias.
     */
    private boolean matchesPath(String path) {
        return path.equals(this.toString());
    }

    private boolean isFamilyPath() {
        return matchesPath(FAMILY_PATH);
    }

    private boolean isPreferFamilyPath() {
        return matchesPath(PREFER_FAMILY_PATH);
    }

    /** Returns the path of the currently open elements, e.g. "/fontconfig/alias/family". */
    @Override
    public String toString() {
        StringBuilder path = new StringBuilder();
        Iterator iterator = aliasStack.getEnumerator();
        while (iterator.hasNext()) {
            String alias = (String) iterator.next();
            path.append("/").append(alias);
        }
        return path.toString();
    }

    public void onStartParsing(SimpleXmlParser parser) {
    }

    public void onEndParsing(SimpleXmlParser parser) {
    }

    public void onStartElement(String name, SimpleXmlParser.AttributeList attributes) {
        aliasStack.add(name.toLowerCase());
    }

    public void onEndElement(String element) {
        // Drops the innermost name, restoring the parent path.
        aliasStack.removeAt(aliasStack.size() - 1);
    }

    public void onProcessingInstruction(String element, String attribute) {
    }

    public void onChars(String attributeValue) {
        if (isFamilyPath() && attributeValue.toLowerCase().equals(requestedFamily)) {
            familyMatched = true;
            return;
        }
        if (isPreferFamilyPath() && familyMatched) {
            setResolvedFamilyIfAbsent(attributeValue);
            return;
        }
    }

    public void onIgnorableWhitespace(String elementText) {
    }
}
