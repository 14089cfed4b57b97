/*
 * Base for particles that hold a collection of child particles behind an abstract accessor pair.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.IgnoreMember;

public abstract class ContentModel extends Particle
{
    @IgnoreMember
    public abstract ParticleCollection getParticle();

    public abstract void setParticle(ParticleCollection particle);
}
