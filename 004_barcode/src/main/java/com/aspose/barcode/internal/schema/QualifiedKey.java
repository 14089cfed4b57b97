/*
 * Key for a name within a schema. It pairs the name with the schema's source URI and keeps the
 * schema itself only when that URI's text is empty. Keys from schemas that have a URI therefore
 * match by name and URI alone, while keys without one also need the same Schema instance.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.UriReference;
import com.aspose.barcode.internal.math.NumberUtil;

public class QualifiedKey {
    public String name;
    public UriReference namespace;
    public Schema type;
    public int hash;
    
    public QualifiedKey(final String name, final Schema type) {
        this.name = name;
        this.namespace = type.getSourceUri();
        if (this.namespace.getText().length() == 0) {
            this.type = type;
        }
    }
    
    @Override
    public int hashCode() {
        // The hash is computed on first use and cached, so name, namespace and type must not
        // change after hashCode is first called.
        if (this.hash == 0) {
            final int sum = this.name.hashCode() + this.namespace.hashCode();
            final Schema current;
            final int typeHash = ((current = this.type) == null) ? 0 : current.hashCode();
            this.hash = sum + typeHash;
        }
        return this.hash;
    }
    
    @Override
    public boolean equals(Object other) {
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        final QualifiedKey key;
        if ((key = NumberUtil.tryCast(other, QualifiedKey.class)) != null) {
            // The type is compared by reference. Two keys with empty URIs match only for the same
            // Schema object; with a URI present both types are null and match.
            return StringHelper.areEqual(this.name, key.name) && this.namespace.equals(key.namespace) && ObjectUtil.referenceEquals(this.type, key.type);
        }
        return false;
    }
}
