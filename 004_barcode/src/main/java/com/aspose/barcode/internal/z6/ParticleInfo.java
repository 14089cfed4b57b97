/*
 * Exposes the node, name and namespace of the first item, so every getter needs at least one item
 * and that item must be a ParticleMember.
 */
package com.aspose.barcode.internal.z6;

public class ParticleInfo extends ContentParticle {
    public SchemaNode getChild() {
        return ((ParticleMember) getItems().getItem(
            0)).getNode();
    }

    public String getName() {
        return ((ParticleMember) getItems().getItem(
            0)).getName();
    }

    public String getNamespace() {
        return ((ParticleMember) getItems().getItem(
            0)).getNamespace();
    }
}
