/*
 * Models one XML element as a mutable tree node: a tag, optional text, a list of name/value
 * attributes and a list of child elements, with parsing from a string through XmlParser and output
 * through writeTo. Text and attribute values are validated in raw, escaped form on the way in,
 * stored unescaped, and escaped again when written. Attribute and child lists stay null until
 * first needed. Children are held by reference, so one element can appear under several parents.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.metadata2.ClassMarker;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.parsing.XmlParser;

@ClassMarker
public final class XmlElement {

    /**
     * Rejected in tag names; ATTR_NAME_FORBIDDEN_CHARS holds the same three characters.
     */
    public static final char[] TAG_FORBIDDEN_CHARS = new char[]{' ', '<', '>'};
    public static final char[] ANGLE_BRACKETS = new char[]{'<', '>'};
    public static final char[] ATTR_NAME_FORBIDDEN_CHARS = new char[]{' ', '<', '>'};
    /**
     * Attribute values reject a double quote but not an apostrophe, so single quotes may arrive
     * raw while double quotes must arrive as &quot;.
     */
    public static final char[] ATTR_VALUE_FORBIDDEN_CHARS = new char[]{'\"', '<', '>'};
    /**
     * The characters escape rewrites, also used as its quick test for whether any rewriting is
     * needed.
     */
    public static final char[] TEXT_FORBIDDEN_CHARS = new char[]{'<', '>', '\"', '\'', '&'};
    /**
     * Held unescaped; setText unescapes on the way in and writeTo escapes on the way out.
     */
    public String text;
    /**
     * Tag name.
     */
    public String tag;
    /**
     * Attributes.
     */
    public ObjectList attributes;
    /**
     * Child elements.
     */
    public ObjectList children;

    public XmlElement(String tag) {
        this(tag, null);
    }

    /**
     * Null text is allowed and leaves text null. The null check comes first so a null tag gets
     * ArgumentNullException rather than ArgumentException.
     */
    public XmlElement(final String tag, final String text) {
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        }
        this.tag = tag;
        this.setText(text);
    }

    /**
     * Attributes are re-added by name and escaped value, so they pass validation again and keep
     * their value. Children are shared by reference, not deep-copied.
     */
    public XmlElement(final XmlElement source) {
        this.setTag(source.getTag());
        // Text is escaped before setText unescapes it, so the copy stores the same text as the
        // source.
        this.setText(escape(source.getText()));
        if (source.attributes != null) {
            for (final Attribute a : (Iterable<Attribute>) source.attributes) {
                this.addAttribute(a.getName(), escape(a.getValue()));
            }
        }
        if (source.children != null) {
            for (final XmlElement child : (Iterable<XmlElement>) source.children) {
                this.addChild(child);
            }
        }
    }

    /**
     * Returns the same string when no listed character occurs; otherwise each is replaced by its
     * entity, so "a<b & c" becomes "a&lt;b &amp; c". An existing entity is escaped again: "&lt;"
     * becomes "&amp;lt;".
     */
    public static String escape(final String text) {
        if (text == null) {
            return null;
        }
        if (StringHelper.indexOfAny(text, TEXT_FORBIDDEN_CHARS) == -1) {
            return text;
        }
        final StringBuilder escaped = new StringBuilder();
        for (int i = 0, length = text.length(); i < length; ++i) {
            final char ch = text.charAt(i);
            switch (ch) {
                case '>':
                    escaped.append("&gt;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(ch);
                    break;
            }
        }
        return escaped.toString();
    }

    /**
     * Only the five entities escape produces are replaced; numeric references such as &#60; are
     * left as they are.
     */
    public static String unescape(final String value) {
        if (value == null) {
            return null;
        }
        final StringBuilder unescaped = new StringBuilder(value);
        // Replacing "&amp;" last means "&amp;lt;" or "&amp;quot;" becomes "&lt;" or "&quot;"
        // rather than "<" or a quote. Reordering these steps changes the results.
        unescaped.replace("&lt;", "<");
        unescaped.replace("&gt;", ">");
        unescaped.replace("&quot;", "\"");
        unescaped.replace("&apos;", "\'");
        unescaped.replace("&amp;", "&");
        return unescaped.toString();
    }

    /**
     * Parses an XML string.
     *
     * @param xml XML string.
     * @return {@link XmlElement}.
     */
    public static XmlElement parse(final String xml) {
        // Null and empty input are rejected before any parsing.
        if (xml == null) {
            throw new ArgumentNullException("xml");
        }
        if (xml.length() == 0) {
            throw new XmlException("Empty string.");
        }
        // Only SystemException from the parser is wrapped in XmlException with the cause kept;
        // other exceptions propagate unchanged.
        try {
            final XmlParser parser = new XmlParser();
            parser.loadXml(xml);
            return parser.getRoot();
        } catch (SystemException ex) {
            throw new XmlException("Invalid XML.", ex);
        }
    }

    /**
     * Each validator returns false for null and otherwise only scans for its forbidden characters.
     */
    public static boolean isValidAttributeName(final String name) {
        if (name == null) {
            return false;
        }
        if (StringHelper.indexOfAny(name, ATTR_NAME_FORBIDDEN_CHARS) != -1) {
            return false;
        }
        return true;
    }

    public static boolean isValidAttributeValue(final String value) {
        if (value == null) {
            return false;
        }
        if (StringHelper.indexOfAny(value, ATTR_VALUE_FORBIDDEN_CHARS) != -1) {
            return false;
        }
        return true;
    }

    public static boolean isValidTagName(final String tag) {
        if (tag == null) {
            return false;
        }
        if (StringHelper.indexOfAny(tag, TAG_FORBIDDEN_CHARS) != -1) {
            return false;
        }
        return true;
    }

    /**
     * Content only forbids angle brackets, so entities such as &amp; may be passed in and are then
     * unescaped by setText.
     */
    public static boolean isValidContent(final String content) {
        if (content == null) {
            return false;
        }
        if (StringHelper.indexOfAny(content, ANGLE_BRACKETS) != -1) {
            return false;
        }
        return true;
    }

    public static String unescapeValue(final String value) {
        return unescape(value);
    }

    /**
     * Returns null, not an empty map, when no attribute was ever added; map values are the stored
     * unescaped ones.
     */
    public Dictionary toMap() {
        if (this.attributes == null) {
            return null;
        }
        final Dictionary map = new Dictionary(this.attributes.size());
        for (final Attribute attribute : (Iterable<Attribute>) this.attributes) {
            map.put(attribute.getName(), attribute.getValue());
        }
        return map;
    }

    /**
     * A null or empty map clears the list but keeps the list object. Otherwise each entry goes
     * through the Attribute constructor, so keys and values must be Strings that pass validation,
     * and values are unescaped. An invalid entry throws after earlier entries were added, leaving
     * a partial list.
     */
    public void setAttributes(final Dictionary map) {
        if (map == null || map.size() == 0) {
            if (this.attributes != null) {
                this.attributes.clear();
            }
            return;
        }
        if (this.attributes == null) {
            this.attributes = new ObjectList();
        } else {
            this.attributes.clear();
        }
        for (final Object o : map) {
            final DictionaryEntry iter = (DictionaryEntry) o;
            this.attributes.add(new Attribute((String) iter.getKey(), (String) iter.getValue()));
        }
    }

    /**
     * Gets the child elements.
     *
     * @return {ObjectList} Child elements.
     */
    public ObjectList getChildren() {
        // Returns the live list, or null if no child was ever added; changing it changes this
        // element.
        return this.children;
    }

    /**
     * Every entry is checked for null before assignment, so a rejected list leaves the old
     * children in place; the list itself is stored, not copied.
     */
    public void setChildren(final ObjectList children) {
        if (children != null) {
            for (final Object child : children) {
                if (child == null) {
                    throw new ArgumentNullException();
                }
            }
        }
        this.children = children;
    }

    /**
     * Gets tag name
     */
    public String getTag() {
        return this.tag;
    }

    /**
     * Same checks as the constructor, so a tag such as "a b" or "a>" throws and leaves the old tag
     * unchanged.
     */
    public void setTag(final String tag) {
        if (tag == null) {
            throw new ArgumentNullException("Tag");
        }
        if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        }
        this.tag = tag;
    }

    /**
     * Gets tag content
     */
    public String getText() {
        return this.text;
    }

    /**
     * Validates the raw text, then stores it unescaped: "x &amp; y" is stored as "x & y". Null
     * skips validation and sets text to null.
     */
    public void setText(final String text) {
        if (text != null && !isValidContent(text)) {
            throw new ArgumentException("Invalid XML string: " + text);
        }
        this.text = unescape(text);
    }

    /**
     * Add an attribute.
     *
     * @param name  Attribute name.
     * @param value Attribute value.
     */
    public void addAttribute(final String name, final String value) {
        // Duplicate names are detected through findAttribute. The value is then validated and
        // unescaped by Attribute, so a raw double quote throws while &quot; is stored as a quote.
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (this.findAttribute(name) != null) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Duplicate attribute : ", name}));
        }
        if (this.attributes == null) {
            this.attributes = new ObjectList();
        }
        this.attributes.add(new Attribute(name, value));
    }

    /**
     * Add a child element.
     *
     * @param child The child element.
     */
    public void addChild(final XmlElement child) {
        // Creates the list on first use and appends by reference; the same child may be added more
        // than once.
        if (child == null) {
            throw new ArgumentNullException("child");
        }
        if (this.children == null) {
            this.children = new ObjectList();
        }
        this.children.add(child);
    }

    /**
     * Gets attribute value.
     *
     * @param name Attribute name.
     * @return Attribute value.
     */
    public String getAttribute(final String name) {
        // Returns the unescaped stored value, or null when no attribute has that name.
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        final Attribute attr = this.findAttribute(name);
        return (attr == null) ? null : attr.getValue();
    }

    public XmlElement copy() {
        return new XmlElement(this);
    }

    /**
     * Whether this element and its sub-elements equal to another element.
     *
     * @param other Other element.
     * @return {@code true} if equals
     */
    public boolean deepEquals(final XmlElement other) {
        // A null list and an empty list count as equal. Attributes must have equal counts and
        // every name here must be found in other with an equal value, regardless of order;
        // children must match pairwise in order, recursively. So <a x="1" y="2"/> equals <a y="2"
        // x="1"/>, but two children in swapped order do not.
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!StringHelper.isEqual(this.tag, other.tag)) {
            return false;
        }
        if (!StringHelper.isEqual(this.text, other.text)) {
            return false;
        }
        if (this.attributes == null && other.attributes != null && other.attributes.size() != 0) {
            return false;
        }
        if (other.attributes == null && this.attributes != null && this.attributes.size() != 0) {
            return false;
        }
        if (this.attributes != null && other.attributes != null) {
            if (this.attributes.size() != other.attributes.size()) {
                return false;
            }
            for (Object o : this.attributes) {
                Attribute a = (Attribute) o;
                Attribute otherAttribute = other.findAttribute(a.getName());
                if (otherAttribute == null) {
                    return false;
                }
                if (!StringHelper.isEqual(a.getValue(), otherAttribute.getValue())) {
                    return false;
                }
            }
        }
        if (this.children == null && other.children != null && other.children.size() != 0) {
            return false;
        }
        if (other.children == null && this.children != null && this.children.size() != 0) {
            return false;
        }
        if (this.children != null && other.children != null) {
            if (this.children.size() != other.children.size()) {
                return false;
            }
            for (int i = 0, size = this.children.size(); i < size; ++i) {
                final XmlElement element = (XmlElement) this.children.get(i);
                final XmlElement otherElement = (XmlElement) other.children.get(i);
                if (!element.deepEquals(otherElement)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Find child element by its tag name.
     *
     * @param tag Tag name.
     * @return {@link XmlElement}.
     */
    public XmlElement findChild(final String tag) {
        // Searches direct children only and returns the first whose tag matches; grandchildren are
        // not visited.
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        if (this.children == null) {
            return null;
        }
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            final XmlElement child = (XmlElement) this.children.get(i);
            if (StringHelper.isEqual(child.getTag(), tag)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Find text under a child element which has the specified tag name.
     *
     * @param tag Tag name.
     * @return Element text.
     */
    public String findText(final String tag) {
        // Depth-first, visiting this element before its children. A child subtree that yields null
        // lets the search move on to the next child, but if this element itself matches, its text
        // is returned even when null, without looking at children.
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        if (StringHelper.isEqual(this.tag, tag)) {
            return this.text;
        }
        if (this.children == null) {
            return null;
        }
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            final XmlElement child = (XmlElement) this.children.get(i);
            final String result = child.findText(tag);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns a string that represents this element.
     *
     * @return A string that represents this element.
     */
    public String toString() {
        // A one-element array lets every recursive writeTo call append to the same builder.
        final StringBuilder[] sb = new StringBuilder[]{new StringBuilder()};
        this.writeTo(sb, 0);
        return sb[0].toString();
    }

    /**
     * Linear scan returning the first attribute with that name, or null; a null attribute list is
     * treated as empty.
     */
    public Attribute findAttribute(final String name) {
        if (this.attributes != null) {
            for (final Attribute a : (Iterable<Attribute>) this.attributes) {
                if (StringHelper.isEqual(a.getName(), name)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Attributes follow one space, each as name="escaped value", separated by line separators. An
     * attribute list that exists but is empty still emits the space, giving "<a />".
     */
    public final void writeTo(final StringBuilder[] sb, final int depth) {
        sb[0].append("<");
        sb[0].append(this.tag);
        if (this.attributes != null) {
            sb[0].append(" ");
            for (int i = 0, size = this.attributes.size(); i < size; ++i) {
                final Attribute attribute = (Attribute) this.attributes.get(i);
                sb[0].append(attribute.getName())
                        .append("=\"")
                        .append(escape(attribute.getValue()))
                        .append("\"");
                if (i != size - 1) {
                    sb[0].append(SystemEnvironment.lineSeparator);
                }
            }
        }
        // Self-closes when text is null or empty and there is no child; tag a with attribute x="1"
        // and nothing else writes <a x="1"/> followed by a line separator.
        if ((this.text == null || StringHelper.isEqual(this.text, StringHelper.empty))
                && (this.children == null || this.children.size() == 0)) {
            sb[0].append("/>")
                    .append(SystemEnvironment.lineSeparator);
        } else {
            // Stored text is escaped again here, so text "a<b" is written as a&lt;b.
            sb[0].append(">")
                    .append(escape(this.text));
            // Children start on a new line and each ends with its own line separator before the
            // closing tag follows.
            if (this.children != null) {
                sb[0].append(SystemEnvironment.lineSeparator);
                for (final XmlElement child : (Iterable<XmlElement>) this.children) {
                    child.writeTo(sb, depth + 1);
                }
            }
            sb[0].append("</")
                    .append(this.tag)
                    .append(">")
                    .append(SystemEnvironment.lineSeparator);
        }
    }

    /**
     * Name/value pair whose value is validated in escaped form and stored unescaped; the fields
     * are public, so direct assignment skips both steps.
     */
    public static class Attribute {

        public String name;
        public String value;

        /**
         * Names reject spaces and angle brackets and values reject double quotes and angle
         * brackets, so "a &lt; b" is accepted and stored as "a < b".
         */
        public Attribute(final String name, final String value) {
            if (!isValidAttributeName(name)) {
                throw new ArgumentException("Invalid XML attribute name: " + name);
            }
            if (!isValidAttributeValue(value)) {
                throw new ArgumentException("Invalid XML attribute value: " + value);
            }
            this.name = name;
            this.value = unescapeValue(value);
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }
}
