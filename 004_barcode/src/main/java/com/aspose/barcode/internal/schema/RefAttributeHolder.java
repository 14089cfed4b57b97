/*
 * Annotated object with a qualified-name ref attribute mapped for serialization. The field starts
 * as QualifiedName.EMPTY, and the setter turns null into EMPTY as well.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.AttributeMapping;
import com.aspose.barcode.internal.xml.QualifiedName;

public class RefAttributeHolder extends AnnotatedObject {
    public QualifiedName ref = QualifiedName.EMPTY;

    @AttributeMapping(attributeName = "ref")
    public final QualifiedName getRef() {
        return this.ref;
    }

    @AttributeMapping(attributeName = "ref")
    public final void setRef(QualifiedName value) {
       if(value == null)  value = QualifiedName.EMPTY;
        this.ref = value;
    }
}
