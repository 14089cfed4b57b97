/*
 * Contract for objects that hold one XmlElement through a setter and getter.
 */
package com.aspose.barcode.internal.xml;

public interface ElementHolder {
    void setElement(XmlElement element);

    XmlElement getElement();
}
