/*
 * Pairs a numeric code with a name and a description. Equality and hashing both use only the code,
 * so two entries with the same code but different names are equal and share a hash bucket.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.math.NumberUtil;

public final class CodeEntry {

    public int code;
    public String name;
    public String description;

    public CodeEntry(int code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

    public final int getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * The kind is not stored; CharsetCodec.fromCode looks it up from the code on each call.
     */
    public final CharsetCodec getKind() {
        return CharsetCodec.fromCode(code);
    }

    @Override
    public boolean equals(Object obj) {
        CodeEntry lObj = NumberUtil.tryCast(obj, CodeEntry.class);
        return lObj != null ? getCode() == lObj.getCode() : false;
    }

    @Override
    public int hashCode() {
        return getCode();
    }
}
