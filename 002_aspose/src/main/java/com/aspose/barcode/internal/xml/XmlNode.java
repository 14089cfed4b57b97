/*
 * Abstract XML node built on TextSource: toString returns getText, and the ICloneable deepClone
 * delegates to the subclass's deepCopy. It also holds two character sets, one for text content and
 * one for attribute values.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.ms.System.ICloneable;

public abstract class XmlNode extends TextSource implements ICloneable {
    static char[] TEXT_ENTITIES = {'&', '<', '>'};
    /**
     * The attribute set repeats the text characters and adds the double quote, carriage return and
     * line feed.
     */
    static char[] ATTR_ENTITIES = {'"', '&', '<', '>', '\r', '\n'};

    public abstract String getValue();

    @Override
    public String toString() {
        return getText();
    }
    public abstract XmlNode deepCopy();

    @Override
    public Object deepClone() {
        return deepCopy();
    }
}
