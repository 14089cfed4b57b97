/*
 * Stores the named parameters and extension objects handed to a transformation, along with its
 * event handlers. Parameters are keyed by a QualifiedName built from name and namespace, while
 * extensions are keyed by namespace URI alone. The setters reject null with ArgumentNullException.
 * Building the handlers field creates a HandlerList, which calls setRootHandler to point
 * rootHandler at an EventForwarder over that list.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.blobs.QualifiedName;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.math.ItemList;

public class XsltArgumentList
{
    public com.aspose.barcode.internal.collections.Dictionary parameters = new com.aspose.barcode.internal.collections.Dictionary();
    public com.aspose.barcode.internal.collections.Dictionary extensions = new com.aspose.barcode.internal.collections.Dictionary();
    public XsltEventHandler rootHandler;
    public XsltEventHandler eventHandler = null;
    /**
     * This initializer runs after the other fields. Because rootHandler has no initializer of its
     * own, the EventForwarder that HandlerList's constructor stores there stays in place.
     */
    public final ItemList<XsltEventHandler> handlers = new HandlerList(this);

    public static void checkNotNull(Object paramValue, String paramName)
    {
        if (paramValue == null)
        {
            throw new ArgumentNullException(paramName);
        }
    }

    /**
     * Assigns the root handler and returns the same value, so a caller can assign it and use it in
     * one expression.
     */
    public static XsltEventHandler setRootHandler(XsltArgumentList alist, XsltEventHandler value)
    {
        alist.rootHandler = value;
        return value;
    }

    public final Object getParameter(String name, String namespaceUri)
    {
        return parameters.get(new QualifiedName(name, namespaceUri));
    }

    public final Object getExtension(String namespaceUri)
    {
        return extensions.get(namespaceUri);
    }

    public final void setParameter(String name, String namespaceUri,
            Object parameter)
    {
        checkNotNull(name, "name");
        checkNotNull(namespaceUri, "namespaceUri");
        checkNotNull(parameter, "parameter");

        QualifiedName key = new QualifiedName(name, namespaceUri);
        // The key is verified before insertion, so an invalid name leaves the dictionary
        // unchanged.
        key.verify();
        parameters.add(key, parameter);
    }

    public final void setExtension(String namespaceUri, Object extension)
    {
        checkNotNull(namespaceUri, "namespaceUri");
        checkNotNull(extension, "extension");
        extensions.add(namespaceUri, extension);
    }

    /**
     * Reads the stored value before removing it, so the caller gets back what was held under that
     * key.
     */
    public final Object removeParameter(String name, String namespaceUri)
    {
        QualifiedName key = new QualifiedName(name, namespaceUri);
        Object value = parameters.get(key);
        parameters.remove(key);
        return value;
    }

    public final Object removeExtension(String namespaceUri)
    {
        Object value = extensions.get(namespaceUri);
        extensions.remove(namespaceUri);
        return value;
    }

    /**
     * Leaves rootHandler and the handlers list as they are; only the two dictionaries and
     * eventHandler are reset.
     */
    public final void clear()
    {
        parameters.clear();
        extensions.clear();
        eventHandler = null;
    }
}
