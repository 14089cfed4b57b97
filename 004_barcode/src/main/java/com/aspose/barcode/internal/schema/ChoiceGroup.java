/*
 * Holds the particles of a schema choice group. The mappings on getParticle read element, group,
 * choice, sequence and any children into one collection, so a choice can nest other choices and
 * sequences.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.ElementMapping;

public class ChoiceGroup extends ContentModel {
    /**
     * Starts as an empty collection, so getParticle returns a collection until setParticle
     * replaces it.
     */
    public ParticleCollection particle = new ParticleCollection();
    
    @Override
    @ElementMapping.Multiple({ @ElementMapping(elementName = "element", type = ElementDecl.class), @ElementMapping(elementName = "group", type = GroupReference.class), @ElementMapping(elementName = "choice", type = ChoiceGroup.class), @ElementMapping(elementName = "sequence", type = SequenceGroup.class), @ElementMapping(elementName = "any", type = AnyParticle.class) })
    public ParticleCollection getParticle() {
        return this.particle;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
    
    @Override
    public void setParticle(final ParticleCollection particle) {
        this.particle = particle;
    }
}
