/*
 * Wraps a ValidatingReaderCore and exposes it through the XmlReaderBase, XmlReaderView and
 * XmlNamespaceLookup contracts. Each constructor first builds the handler list, then creates the
 * core from a reader, a string fragment or a stream fragment, and registers itself as the core's
 * outer reader. Nearly every method then forwards straight to the core, so position, attributes,
 * depth, line info and validation state all live there. Only two add logic: namespace lookup turns
 * an empty result into null, and readString prepares the core before the inherited implementation
 * runs.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.collections4.EqualityUtil;
import com.aspose.barcode.internal.math.ItemList;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.schema.ExceptionHolder;
import com.aspose.barcode.internal.schema.Validator;
import com.aspose.barcode.internal.schema.ValidatorStateInfo;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.config2.CharsetCodec;

@Deprecated
public class ValidatingXmlReader extends XmlReaderBase implements XmlReaderView, XmlNamespaceLookup
{
    /**
     * The core that owns all reading and validation state; each constructor assigns it last, after
     * eventHandlers exists, and a fragment constructor that throws leaves it unset.
     */
    public ValidatingReaderCore inner;
    /**
     * Fan-out Validator created inside the handler list's initializer; invoking it calls each
     * Validator in that list's items in order with the same sender and ExceptionHolder.
     */
    public Validator eventHandler;
    /**
     * Adding and removing through this list act on the core's handlers collection, so the list can
     * be used only once inner is set.
     */
    public final ItemList<Validator> eventHandlers;

    /**
     * The handler list, and with it eventHandler, is built before the core, then the given reader
     * is wrapped and the core is pointed back at this wrapper.
     */
    public ValidatingXmlReader(XmlReaderBase reader) {
        this.eventHandlers = new ItemList<Validator>() {

            @Override
            public void addUnique(Validator handler) {
                // Null handlers are dropped here and never reach the core.
                if (handler != null) {
                    ValidatingXmlReader.this.inner.handlers.addUnique(handler);
                }
            }

            @Override
            public void removeByKey(Validator handler) {
                // Removal is passed to the core as is, null included.
                ValidatingXmlReader.this.inner.handlers.removeByKey(handler);
            }
            {
                // This instance initializer runs while the anonymous list is being constructed, so
                // eventHandler is set before the constructor body reaches inner.
                ValidatingXmlReader.this.eventHandler = new Validator() {

                    @Override
                    public String getDelegateName() {
                        return "com.aspose.ms.System.Xml.XmlValidatingReader";
                    }

                    @Override
                    public void invoke(Object sender, ExceptionHolder e) {
                        // items is read at each call, so the handlers present at that moment are
                        // the ones notified.
                        for (final Validator handler : items) {
                            handler.invoke(sender, e);
                        }
                    }
                };
            }
        };
        this.inner = new ValidatingReaderCore(reader);
        this.inner.setOuterReader(this);
    }

    /**
     * A null fragment throws ArgumentNullException only after the handler list is built; fragType
     * and context go to the core unchanged.
     */
    public ValidatingXmlReader(String xmlFragment, int fragType, NodeNameInfo context) {
        this.eventHandlers = new ItemList<Validator>() {

            @Override
            public void addUnique(Validator handler) {
                if (handler != null) {
                    ValidatingXmlReader.this.inner.handlers.addUnique(handler);
                }
            }

            @Override
            public void removeByKey(Validator handler) {
                ValidatingXmlReader.this.inner.handlers.removeByKey(handler);
            }
            {
                ValidatingXmlReader.this.eventHandler = new Validator() {

                    @Override
                    public String getDelegateName() {
                        return "com.aspose.ms.System.Xml.XmlValidatingReader";
                    }

                    @Override
                    public void invoke(Object sender, ExceptionHolder e) {
                        for (final Validator handler : items) {
                            handler.invoke(sender, e);
                        }
                    }
                };
            }
        };
        if (xmlFragment != null) {
            this.inner = new ValidatingReaderCore(xmlFragment, fragType, context);
            this.inner.setOuterReader(this);
        }
        else {
            throw new ArgumentNullException("xmlFragment");
        }
    }

    /**
     * Same as the string-fragment constructor, except that the core reads the fragment from a
     * StreamBase.
     */
    public ValidatingXmlReader(StreamBase xmlFragment, int fragType, NodeNameInfo context) {
        this.eventHandlers = new ItemList<Validator>() {

            @Override
            public void addUnique(Validator handler) {
                if (handler != null) {
                    ValidatingXmlReader.this.inner.handlers.addUnique(handler);
                }
            }

            @Override
            public void removeByKey(Validator handler) {
                ValidatingXmlReader.this.inner.handlers.removeByKey(handler);
            }
            {
                ValidatingXmlReader.this.eventHandler = new Validator() {

                    @Override
                    public String getDelegateName() {
                        return "com.aspose.ms.System.Xml.XmlValidatingReader";
                    }

                    @Override
                    public void invoke(Object sender, ExceptionHolder e) {
                        for (final Validator handler : items) {
                            handler.invoke(sender, e);
                        }
                    }
                };
            }
        };
        if (xmlFragment != null) {
            this.inner = new ValidatingReaderCore(xmlFragment, fragType, context);
            this.inner.setOuterReader(this);
        }
        else {
            throw new ArgumentNullException("xmlFragment");
        }
    }

    /**
     * Like the getters below, this returns the core's value; this class keeps no node, attribute
     * or cursor state of its own.
     */
    @Override
    public int getAttributeCount() {
        return this.inner.getAttributeCount();
    }

    @Override
    public String getBaseUri() {
        return this.inner.getBaseUri();
    }

    @Override
    public String getLocalName() {
        return this.inner.getLocalName();
    }

    @Override
    public String getNamespaceUri() {
        return this.inner.getNamespaceUri();
    }

    @Override
    public String getName() {
        return this.inner.getName();
    }

    @Override
    public boolean hasAttributes() {
        return this.inner.hasAttributes();
    }

    @Override
    public String getValue() {
        return this.inner.getValue();
    }

    @Override
    public int getNodeType() {
        return this.inner.getNodeType();
    }

    @Override
    public String getPrefix() {
        return this.inner.getPrefix();
    }

    @Override
    public boolean hasValue() {
        return this.inner.hasValue();
    }

    @Override
    public boolean isEof() {
        return this.inner.isEof();
    }

    @Override
    public char getQuoteChar() {
        return this.inner.getQuoteChar();
    }

    @Override
    public int getXmlSpace() {
        return this.inner.getXmlSpace();
    }

    @Override
    public String getXmlLang() {
        return this.inner.getXmlLang();
    }

    @Override
    public int getDepth() {
        return this.inner.getDepth();
    }

    @Override
    public String getAttribute(String name) {
        return this.inner.getAttribute(name);
    }

    @Override
    public String getAttributeWithNamespace(String name, String ns) {
        return this.inner.getAttributeWithNamespace(name, ns);
    }

    @Override
    public String getAttributeAt(int index) {
        return this.inner.getAttributeAt(index);
    }

    /**
     * The navigation methods return the core's answer; no attribute index is held here.
     */
    @Override
    public boolean moveToAttribute(String name) {
        return this.inner.moveToAttribute(name);
    }

    @Override
    public boolean moveToAttributeWithNamespace(String name, String ns) {
        return this.inner.moveToAttributeWithNamespace(name, ns);
    }

    @Override
    public void moveToAttributeAt(int index) {
        this.inner.moveToAttributeAt(index);
    }

    /**
     * All reading progress lives in the core, so reading through the object from getDelegate also
     * advances this wrapper.
     */
    @Override
    public boolean read() {
        return this.inner.read();
    }

    @Override
    public boolean moveToElement() {
        return this.inner.moveToElement();
    }

    @Override
    public boolean moveToFirstAttribute() {
        return this.inner.moveToFirstAttribute();
    }

    @Override
    public boolean moveToNextAttribute() {
        return this.inner.moveToNextAttribute();
    }

    @Override
    public XmlSchemaInfo getSchemaInfo() {
        return this.inner.getSchemaInfo();
    }

    @Override
    public boolean readAttributeValue() {
        return this.inner.readAttributeValue();
    }

    /**
     * lookupNamespaceUri and resolveNamespace both end here, so all three lookups map an empty
     * namespace to null while a null result passes through.
     */
    @Override
    public String lookupNamespace(String prefix) {
        final String s = this.inner.lookupNamespace(prefix);
        // An empty namespace counts as unresolved.
        return (s != null && s.length() == 0) ? null : s;
    }

    @Override
    public boolean isEmptyElement() {
        return this.inner.isEmptyElement();
    }

    @Override
    public void close() {
        this.inner.close();
    }

    @Override
    public int getReadState() {
        return this.inner.getReadState();
    }

    @Override
    public NameTable getNameTable() {
        return this.inner.getNameTable();
    }

    /**
     * Goes through resolveNamespace instead of the core directly, so a subclass overriding
     * resolveNamespace changes this result too.
     */
    @Override
    public String lookupNamespaceUri(String prefix) {
        return this.resolveNamespace(prefix);
    }

    @Override
    public String resolveNamespace(String prefix) {
        return this.lookupNamespace(prefix);
    }

    /**
     * Reports true without consulting the core; resolveEntity forwards to the core.
     */
    @Override
    public boolean canResolveEntity() {
        return true;
    }

    @Override
    public void resolveEntity() {
        this.inner.resolveEntity();
    }

    /**
     * Reports true without consulting the core; the four binary readers below pass the array,
     * offset and length to the core and return its count.
     */
    @Override
    public boolean canReadBinaryContent() {
        return true;
    }

    @Override
    public int readContentAsBase64(byte[] array, int offset, int len) {
        return this.inner.readContentAsBase64(array, offset, len);
    }

    @Override
    public int readContentAsBinHex(byte[] array, int offset, int len) {
        return this.inner.readContentAsBinHex(array, offset, len);
    }

    @Override
    public int readElementContentAsBase64(byte[] array, int offset, int len) {
        return this.inner.readElementContentAsBase64(array, offset, len);
    }

    @Override
    public int readElementContentAsBinHex(byte[] array, int offset, int len) {
        return this.inner.readElementContentAsBinHex(array, offset, len);
    }

    /**
     * Order matters: the core is prepared before the inherited readString starts reading.
     */
    @Override
    public String readString() {
        this.inner.prepareReadString();
        return super.readString();
    }

    /**
     * Line info is reported as available without a check; the line and position getters return the
     * core's values.
     */
    @Override
    public final boolean hasLineInfo() {
        return true;
    }

    @Override
    public final int getCurrentLine() {
        return this.inner.getCurrentLine();
    }

    @Override
    public final int getLinePosition() {
        return this.inner.getLinePosition();
    }

    @Override
    public final EqualityUtil<String, String> getNamespacesInScope(int scope) {
        return this.inner.getNamespacesInScope(scope);
    }

    @Override
    public final String lookupPrefix(String name) {
        return this.inner.lookupPrefix(name);
    }

    public final Object getReaderValue() {
        return this.inner.getReaderValue();
    }

    public final XmlReaderBase getBaseReader() {
        return this.inner.getBaseReader();
    }

    public final int getLineNumber() {
        return this.inner.getLineNumber();
    }

    /**
     * setSchemaType, setFragmentType, setResolver and setNormalization forward to the core; this
     * wrapper keeps no copy of these settings.
     */
    public final void setSchemaType(int schemaType) {
        this.inner.setSchemaType(schemaType);
    }

    public final ValidatorStateInfo getValidatorState() {
        return this.inner.getValidatorState();
    }

    public final int getDepthCount() {
        return this.inner.getDepthCount();
    }

    public final void setFragmentType(int fragType) {
        this.inner.setFragmentType(fragType);
    }

    public final void setResolver(XmlResolver resolver) {
        this.inner.setResolver(resolver);
    }

    /**
     * Validity, the typed value and the validator state all come from the core.
     */
    public final boolean isValid() {
        return this.inner.isValid();
    }

    public final void setNormalization(boolean value) {
        this.inner.setNormalization(value);
    }

    public final Object getTypedValue() {
        return this.inner.getTypedValue();
    }

    public final CharsetCodec getXmlOptions() {
        return this.inner.getXmlOptions();
    }

    /**
     * Returns the same core every forwarding method uses, so changes made through it are seen by
     * this wrapper.
     */
    public final ValidatingReaderCore getDelegate() {
        return this.inner;
    }
}
