/*
 * Base for deferred links between a source object and a target object. apply decides whether
 * resolve may run yet, and each subclass's resolve decides where the target instance goes.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.core.StringHelper;

public abstract class Fixup {
    public ObjectRef source;
    public ObjectRef target;
    public Fixup sourceTypeRef;
    public Fixup targetTypeRef;

    public Fixup(ObjectRef source, ObjectRef target) {
        this.source = source;
        this.target = target;
    }

    public abstract void resolve(RowWindow graph);

    // Resolves only when both ends are ready; otherwise either reports false or fails on an unregistered object.
    public boolean apply(RowWindow graph, boolean throwIfMissing) {
        if (!source.isRegistered() || !target.isAvailable())
            if (!throwIfMissing)
                return false;
            else {
                if (!source.isRegistered())
                    throw new SerializationException(StringHelper.concat(new Object[]{"An object with ID ", Long.valueOf(source.id), " was included in a fixup, but it has not been registered"}));
                // A target that is registered but not yet available yields false even when
                // throwIfMissing is set; only unregistered objects throw.
                if (target.isRegistered()) {
                    return false;
                } else {
                    throw new SerializationException(StringHelper.concat(new Object[]{"An object with ID ", Long.valueOf(target.id), " was included in a fixup, but it has not been registered"}));
                }
            }
        resolve(graph);
        return true;
    }

}
