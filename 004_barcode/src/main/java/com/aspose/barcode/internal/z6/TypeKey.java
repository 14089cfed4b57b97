/*
 * Identifies a type mapping by its runtime type, element descriptor and attribute map, plus the
 * anonymous name and base types handled by TypeKeyBase. The constructor reduces the descriptor and
 * the attribute map to strings once, so equality compares text rather than object references;
 * hashCode uses only the type.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

public class TypeKey extends TypeKeyBase {
    public TypeKey(RuntimeType type, ElementDescriptor attr, AttributeMap atts,
        String anonymousName, RuntimeType[] base) {
        super(anonymousName, base);
        // convert attributes map to string
        if (atts != null) {
            StringBuilder sb = new StringBuilder();
            atts.writeXml(sb);
            attributeKey = sb.toString();
        }

        // convert element attribute to string
        if (attr != null) {
            StringBuilder sb = new StringBuilder();
            AttributeWriter.write(attr, sb);
            elementKey = sb.toString();
        }

        typeRef = type;
    }

    public String attributeKey;
    public String elementKey;
    public RuntimeType typeRef;

    // override Equals to compare based on fields
    @Override
    public boolean equals(Object obj) {
        // Compares the type class, then the element text, then the attribute text, then the base
        // part, and stops at the first difference.
        TypeKey rhs = obj instanceof TypeKey ? (TypeKey) obj : null;
        if (rhs == null) {
            return false;
        }

        if (!typeRef.isSameClass(rhs.typeRef)) {
            return false;
        }

        if (!StringHelper.isEqual(elementKey, rhs.elementKey)) {
            return false;
        }

        if (!StringHelper.isEqual(attributeKey, rhs.attributeKey)) {
            return false;
        }

        return super.equalsKey(rhs);
    }

    // must provide hashCode override when overriding equals
    @Override
    public int hashCode() {
        // All keys for one type share the same hash, so keys that differ only in attribute or
        // element text land in the same bucket and are told apart by equals.
        return typeRef.hashCode();
    }
}
