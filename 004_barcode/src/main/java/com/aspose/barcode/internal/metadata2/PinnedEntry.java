/*
 * Holds a type, a pinned flag and an index, and renders them as text, adding (pinned) when the
 * flag is set.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

public class PinnedEntry {
    public boolean pinned;
    public int index;
    public RuntimeType type;

    public boolean isPinned() {
        return pinned;
    }

    public int getIndex() {
        // Masks to the low 16 bits, so 70000 gives 4464, yet toString prints the unmasked value.
        return index & 0xFFFF;
    }

    public RuntimeType getType() {
        return type;
    }

    @Override
    public String toString()
    {
        if (pinned)
            return StringHelper.format("{0} ({1}) (pinned)", type, index);
        return StringHelper.format("{0} ({1})", type, index);
    }
}
