/*
 * Wraps one long tag as a Value whose equality and hash depend only on that tag.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.math.NumberUtil;

public class TaggedLong extends Value {
    public long tag;

    public TaggedLong(long tag) {
        this.tag = tag;
    }

    public TaggedLong(TaggedLong taggedLong) {
        this.tag = 2L;
        // The copy takes the source tag, so it equals the source.
        this.tag = taggedLong.tag;
    }

    @Override
    public boolean equals(Object obj) {
        TaggedLong other = NumberUtil.asType(obj, TaggedLong.class);
        if (other != null) {
            return this.tag == other.tag;
        }
        return false;
    }

    public int hashCode() {
        return Int64Utilities.hashOf(this.tag);
    }
}
