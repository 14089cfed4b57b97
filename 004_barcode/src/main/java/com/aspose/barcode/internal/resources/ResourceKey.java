/*
 * Identifies a resource either by a name or by a numeric id.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.core.StringHelper;

public class ResourceKey {

    public String name;

    public int id;

    /**
     * Leaves id at 0, so getId alone cannot tell a named key from id 0; check hasName first.
     */
    public ResourceKey(String name) {
        this.name = name;
    }

    /**
     * Leaves name null, so hasName is false and toString prints the id; new ResourceKey(7) prints
     * Id(7).
     */
    public ResourceKey(int id) {
        this.id = id;
    }

    public boolean hasName() {
        return this.name != null;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        if (name != null) {
            return StringHelper.concat("Name(", name, ")");
        } else {
            return StringHelper.concat("Id(", id, ")");
        }
    }
}
