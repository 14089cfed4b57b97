/*
 * Particle that names a group through its ref attribute. The resolved content model and an
 * annotation are kept alongside it, and IgnoreMember keeps both out of mapping.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.AttributeMapping;
import com.aspose.barcode.internal.serialization.IgnoreMember;
import com.aspose.barcode.internal.xml.QualifiedName;

public class GroupReference extends Particle {
    /**
     * Defaults to QualifiedName.EMPTY, so the attribute starts as a value rather than null.
     */
    public QualifiedName ref = QualifiedName.EMPTY;
    public ContentModel particle;
    public Annotation annotation;

    @AttributeMapping(attributeName = "ref")
    public final QualifiedName getRef() {
        return this.ref;
    }

    @AttributeMapping(attributeName = "ref")
    public final void setRef(QualifiedName value) {
        // Null is mapped to EMPTY so that getRef does not return null after a call to this setter.
        if(value == null) {
            value = QualifiedName.EMPTY;
        }
        this.ref = value;
    }

    @IgnoreMember
    public final ContentModel getParticle() {
        return this.particle;
    }

    public final void setParticle(final ContentModel particle) {
        this.particle = particle;
    }
    
    @IgnoreMember
    public final Annotation getAnnotation() {
        return this.annotation;
    }
    
    @IgnoreMember
    public final void setAnnotation(final Annotation annotation) {
        this.annotation = annotation;
    }
}
