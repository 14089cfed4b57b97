/*
 * Supplies a PrintService skeleton whose subclasses provide the name, the attribute set, the
 * supported categories and the default values. Every instance starts out offering the
 * service-formatted PAGEABLE and PRINTABLE flavors, and creates ServicePrintJob instances bound to
 * itself. Attribute and category lookups scan what the subclass returns and test each class with
 * TypeUtils.isAssignable. Listener registration shares one lazily built AttributeListenerSet
 * guarded by the service's own monitor. isAttributeValueSupported always answers false,
 * getUnsupportedAttributes answers null, and getServiceUIFactory throws.
 */
package com.aspose.barcode.internal.printing;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.util.TypeUtils;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintServiceAttributeListener;

public abstract class BasePrintService implements PrintService {
    /**
     * Protected and mutable, so subclasses can add flavors beyond the two the constructor adds;
     * getSupportedDocFlavors and isDocFlavorSupported both read it directly.
     */
    protected ElementList<DocFlavor> supportedFlavors = new ElementList<DocFlavor>();

    public BasePrintService() {
        supportedFlavors.addItem(DocFlavor.SERVICE_FORMATTED.PAGEABLE);
        supportedFlavors.addItem(DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }

    public abstract String getName();

    @Override
    public DocPrintJob createPrintJob() {
        return new ServicePrintJob(this);
    }

    /**
     * Created on the first non-null listener and dropped again when the last one is removed, so
     * null means no listeners. Every access here is synchronized on this service.
     */
    private AttributeListenerSet attributeListeners = null;

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        synchronized (this) {
            if (listener == null) {
                return;
            }
            if (attributeListeners == null) {
                attributeListeners = new AttributeListenerSet(this);
            }
            attributeListeners.addListener(listener);
        }
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        synchronized (this) {
            if (listener == null || attributeListeners == null) {
                return;
            }
            attributeListeners.removeListener(listener);
            // Disposing and clearing the set once it empties lets the next add start a fresh one.
            if (attributeListeners.isEmpty()) {
                attributeListeners.dispose();
                attributeListeners = null;
            }
        }
    }

    /**
     * Package-private hook that does nothing while no listener is registered.
     */
    void notifyListeners() {
        synchronized (this) {
            if (attributeListeners != null) {
                attributeListeners.notifyListeners();
            }
        }
    }

    public abstract PrintServiceAttributeSet getAttributes();

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        // Returns the first attribute, in the order toArray yields them, whose class
        // TypeUtils.isAssignable accepts against the category, and null when none matches.
        for (Attribute attribute : getAttributes().toArray()) {
            if (TypeUtils.isAssignable(attribute.getClass(), category)) {
                return (T) attribute;
            }
        }
        return null;
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return supportedFlavors.toArray(new DocFlavor[supportedFlavors.size()]);
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        return supportedFlavors.contains(flavor);
    }

    @Override
    public abstract Class<?>[] getSupportedAttributeCategories();

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        for (Class c : getSupportedAttributeCategories()) {
            if (TypeUtils.isAssignable(c, category)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public abstract Object getDefaultAttributeValue(Class<? extends Attribute> category);

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
                                              AttributeSet attributes) {
        // Only the unfiltered query is handled: a non-null flavor or attribute set throws
        // NotImplementedException, and the plain query answers null.
        if (flavor != null) {
            throw new NotImplementedException();
        }
        if (attributes != null) {
            throw new NotImplementedException();
        }
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
        return false;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // A subclass named Tray1 shows as Custom: Tray1.
        return "Custom: " + getName();
    }

    /**
     * Returns null while no listener is registered.
     */
    public AttributeListenerSet getAttributeListeners() {
        return attributeListeners;
    }
}
