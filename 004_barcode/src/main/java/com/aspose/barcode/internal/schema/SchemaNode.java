/*
 * Read-only view of a schema node: its order, mixed and nillable flags, particle type, parent
 * type, element and annotation.
 */
package com.aspose.barcode.internal.schema;

public interface SchemaNode
{
    int getOrder();

    boolean isMixed();

    boolean isNillable();

    SimpleTypeDefinition getParticleType();

    TypeDefinition getParent();

    ElementDecl getElement();

    NodeAnnotation getAnnotation();
}
